/*
 * Opens HowToUseActivity on any click, with MainActivity as the starting context. The clicked view
 * is ignored.
 */
package listeners

import android.content.Intent
import android.view.View
import com.galvetro.findphone.ui.HowToUseActivity
import com.galvetro.findphone.ui.MainActivity

class HowToUseClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent(activity, HowToUseActivity::class.java))
    }
}
