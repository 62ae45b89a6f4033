/*
 * Handles a click on a tune in the selection list, and does nothing while selectionEnabled is
 * false. A premium tune that fails the c_2.b() check opens a bottom sheet. The sheet offers three
 * actions, and each handler receives the dialog. Every other tune opens TunePlayActivity with its
 * position and the tune as extras.
 */
package app.adapters

import android.content.Intent
import android.view.View
import app.binding.ItemMenuBinding
import com.galvetro.findphone.ui.TunePlayActivity
import com.galvetro.findphone.ui.TuneSelectionActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import listeners.DispatchClickListener
import listeners.TuneSelectionPremiumListener
import listeners.TuneSelectionRewardedListener

class TuneItemClickListener(
    private val adapter: TuneSelectionAdapter,
    private val holder: TuneSelectionAdapter.TuneSelectionViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Only proceed if selection is enabled
        if (!adapter.selectionEnabled) return

        // The row's context must be a TuneSelectionActivity, or this cast throws.
        val activity = view.context as TuneSelectionActivity
        val position = holder.adapterPosition
        val tune = adapter.tunes[position]

        // Same condition the adapter uses to show the premium badge, so the sheet appears only for
        // badged rows.
        if (tune.premium && !com.zipoapps.premiumhelper.c_2.b()) {
            val dialogBinding = ItemMenuBinding.inflate(activity.layoutInflater)
            val dialog = BottomSheetDialog(activity).apply {
                setContentView(dialogBinding.rootLayout)
                show()
            }

            dialogBinding.iconView.setImageResource(tune.iconRes)
            dialog.show()

            // The menu button is given the dialog and the value 0.
            dialogBinding.menuButton.setOnClickListener(DispatchClickListener(dialog, 0))

            dialogBinding.topPanel.setOnClickListener(
                TuneSelectionPremiumListener(dialog, activity)
            )
            // The bottom panel also receives the position and tune, so its handler knows which
            // tune was chosen.
            dialogBinding.bottomPanel.setOnClickListener(
                TuneSelectionRewardedListener(dialog, activity, position, tune)
            )
        } else {
            // The tune goes in as an extra, so ToneModel must be a type that Intent.putExtra
            // accepts.
            view.context.startActivity(
                Intent(view.context, TunePlayActivity::class.java)
                    .putExtra("position", position)
                    .putExtra("tune", tune)
            )

        }
    }
}
