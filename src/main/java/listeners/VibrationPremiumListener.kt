/*
 * On click, sends a premium event through the launcher from the vibration selection screen, tagged
 * with its own label and -1.
 */
package listeners

import android.view.View
import com.galvetro.findphone.ui.VibrationSelectionActivity
import launcher.PremiumLauncher

class VibrationPremiumListener(private val vibrationSelectionActivity: VibrationSelectionActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        com.zipoapps.premiumhelper.d_2.a_2.a()

        PremiumLauncher.sendEvent(
            vibrationSelectionActivity,
            "vibration-selection-premium",
            -1
        )
    }

}
