/*
 * On each click, calls c_2.a() and then b_2.a with the settings activity, in that order.
 */
package listeners

import L8.b_2
import android.view.View
import com.galvetro.findphone.ui.SettingsActivity
import com.zipoapps.premiumhelper.c_2

class SettingsConsentClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        c_2.a()
        b_2.a(activity)
    }
}
