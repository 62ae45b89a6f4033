/*
 * Opens TuneSelectionActivity for the clicked tune and then finishes the current activity. Any
 * exception, such as a failed cast, is caught and ignored, so the click then does nothing.
 */
package app.adapters

import android.app.Activity
import android.content.Intent
import android.view.View
import com.galvetro.findphone.ui.TuneSelectionActivity
import app.repository.ToneRepository

class TuneSelectClickListener(
    private val adapter: TuneAdapter,
    private val holder: TuneAdapter.TuneViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        try {
            val activity = view.context as Activity
            val pos = holder.adapterPosition
            val tune = adapter.tunes[pos]
            // Looks up the tune's index in the full ToneRepository list, not its row in this
            // adapter. The index is -1 if the tune is absent.
            val index = ToneRepository.tones.indexOf(tune)

            // Reopen tune selection, marking it as coming from the exit flow
            view.context.startActivity(
                Intent(view.context, TuneSelectionActivity::class.java)
                    .putExtra("position", index)
                    .putExtra("tune", tune)
                    .putExtra("from_exit", true)
            )

            // Runs after startActivity, so the screen closes only once the new one is launched.
            activity.finish()
        } catch (e: Exception) {
        }
    }
}
