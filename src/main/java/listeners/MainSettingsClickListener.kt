/*
 * Opens SettingsActivity on any click, with MainActivity as the starting context. The clicked view
 * is not used.
 */
package listeners

import android.content.Intent
import android.view.View
import com.galvetro.findphone.ui.MainActivity
import com.galvetro.findphone.ui.SettingsActivity

class MainSettingsClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent(activity, SettingsActivity::class.java))
    }
}
