/*
 * On click, dismisses the bottom sheet first, then sends a premium event from the tune playing
 * screen, tagged with its own label and -1.
 */
package listeners

import android.view.View
import com.galvetro.findphone.ui.TunePlayActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import launcher.PremiumLauncher

class TunePlayPremiumListener(private val bottomSheetDialog: BottomSheetDialog, private val tunePlayActivity: TunePlayActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        bottomSheetDialog.dismiss()
        com.zipoapps.premiumhelper.d_2.a_2.a()

        PremiumLauncher.sendEvent(
            tunePlayActivity,
            "tune-play-premium",
            -1
        )
    }

}
