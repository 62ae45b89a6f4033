/*
 * Toggles MainActivity's service when the required permissions are held. Otherwise it sets isReady
 * so MainResultCallback toggles later, then shows the bottom sheet.
 */
package listeners

import android.view.View
import com.galvetro.findphone.ui.MainActivity

class TorchToggleClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (MainActivity.hasRequiredPermissions(activity)) {
            activity.toggleService()
        } else {
            activity.isReady = true
            activity.showBottomSheet()
        }
    }
}
