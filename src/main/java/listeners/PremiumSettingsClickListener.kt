/*
 * Starts PHSettingsActivity with extras built from an a_2 object, which carries two string
 * resources and a single true flag. c_2.a() is called before anything else.
 */
package listeners

import android.content.Intent
import android.view.View
import com.galvetro.findphone.ui.SettingsActivity
import com.zipoapps.premiumhelper.c_2
import com.zipoapps.premiumhelper.ui.settings.PHSettingsActivity
import com.zipoapps.premiumhelper.ui.settings.a_2

class PremiumSettingsClickListener(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        c_2.a()
        val firstText = activity.getString(2131952151)
        val secondText = activity.getString(2131952152)
        // Arguments are positional, so each null and the lone true must keep their slots. Moving
        // one would hand it to a different parameter.
        val settingsConfig = a_2(firstText, secondText,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, true, null)
        val intent = Intent(activity, PHSettingsActivity::class.java)
        intent.putExtras(settingsConfig.a())
        activity.startActivity(intent)
    }
}
