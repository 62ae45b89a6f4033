/*
 * On click, takes the settings activity's support fragment manager and passes it, with -1 and two
 * nulls, to a static library call.
 */
package listeners

import android.view.View
import com.galvetro.findphone.ui.SettingsActivity

class SettingsPremiumDialogListener(private val settingsActivity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val supportFragmentManager = settingsActivity.supportFragmentManager
        com.zipoapps.premiumhelper.d_2.a_2.a().o.e(supportFragmentManager, -1, null, null)
    }

}
