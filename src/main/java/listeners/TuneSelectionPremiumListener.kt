/*
 * On click, dismisses the bottom sheet first, then sends a premium event from the tune selection
 * screen, tagged with this card's label and -1.
 */
package listeners

import android.view.View
import com.galvetro.findphone.ui.TuneSelectionActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import launcher.PremiumLauncher

class TuneSelectionPremiumListener(private val bottomSheetDialog: BottomSheetDialog, private val tuneSelectionActivity: TuneSelectionActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        bottomSheetDialog.dismiss()
        com.zipoapps.premiumhelper.d_2.a_2.a()

        PremiumLauncher.sendEvent(
            tuneSelectionActivity,
            "tune-selection-pemium-card",
            -1
        )
    }

}
