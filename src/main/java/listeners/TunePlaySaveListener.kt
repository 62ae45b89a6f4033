/*
 * Delegates the click to the tune playing screen's saveSelectedTone, adding no logic of its own.
 */
package listeners

import android.view.View
import com.galvetro.findphone.ui.TunePlayActivity

class TunePlaySaveListener(private val tunePlayActivity: TunePlayActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        tunePlayActivity.saveSelectedTone()
    }

}
