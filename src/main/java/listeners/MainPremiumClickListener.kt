package listeners

import android.view.View
import com.galvetro.findphone.ui.MainActivity
import com.zipoapps.premiumhelper.d_2
import launcher.PremiumLauncher

class MainPremiumClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // d_2.a() runs before PremiumLauncher.sendEvent is called with the label.
        d_2.a()
        PremiumLauncher.sendEvent(activity, "main-pro-button", -1)
    }
}
