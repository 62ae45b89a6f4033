package launcher

import android.app.Activity
import com.zipoapps.premiumhelper.d_2

/**
 * Opens the premium offer for a screen; the source label tells which button asked.
 */
object PremiumLauncher {
    // Every caller passes -1 as the last argument; it is not used.
    @JvmStatic
    fun sendEvent(activity: Activity, source: String, mode: Int) {
        d_2.a().showPremiumOffering(activity, source)
    }
}
