/*
 * Opens VibrationSelectionActivity on any click, with MainActivity as the starting context. Unlike
 * torch selection, no permission is checked first.
 */
package listeners

import android.content.Intent
import android.view.View
import com.galvetro.findphone.ui.MainActivity
import com.galvetro.findphone.ui.VibrationSelectionActivity

class VibrationSelectionClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent(activity, VibrationSelectionActivity::class.java))
    }
}
