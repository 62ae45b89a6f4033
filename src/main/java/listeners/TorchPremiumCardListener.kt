/*
 * On click, sends a premium event through the launcher from the torch selection screen, tagged
 * with its own label and -1.
 */
package listeners

import android.view.View
import com.galvetro.findphone.ui.TorchSelectionActivity
import launcher.PremiumLauncher

class TorchPremiumCardListener(private val torchSelectionActivity: TorchSelectionActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        com.zipoapps.premiumhelper.d_2.a_2.a()

        PremiumLauncher.sendEvent(
            torchSelectionActivity,
            "torch-card-premium",
            -1
        )
    }

}
