/*
 * On click, hands the settings activity to a single static call and does nothing else.
 */
package listeners

import android.view.View
import com.galvetro.findphone.ui.SettingsActivity

class SettingsPremiumClickListener(private val settingsActivity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        com.zipoapps.premiumhelper.c_2.a_2.a(settingsActivity)
    }

}
