/*
 * Opens the language selection screen above settings with an explicit intent, so settings stays in
 * the back stack beneath it.
 */
package listeners

import android.content.Intent
import android.view.View
import com.galvetro.findphone.ui.LanguageSelectionActivity
import com.galvetro.findphone.ui.SettingsActivity

class SettingsLanguageClickListener(private val settingsActivity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        settingsActivity.startActivity(Intent(settingsActivity, LanguageSelectionActivity::class.java))
    }

}
