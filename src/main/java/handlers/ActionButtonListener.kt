package handlers

import android.view.View
import com.galvetro.findphone.ui.MainActivity

/**
 * The main screen's stop button: it shows only while the service listens, so a tap stops it.
 */
class ActionButtonListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.toggleService()
    }
}
