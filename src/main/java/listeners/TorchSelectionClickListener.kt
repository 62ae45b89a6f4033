/*
 * Opens TorchSelectionActivity only when CAMERA is granted. Otherwise it marks MainActivity as not
 * ready and shows its permission bottom sheet.
 */
package listeners

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import com.galvetro.findphone.ui.MainActivity
import com.galvetro.findphone.ui.TorchSelectionActivity

class TorchSelectionClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            activity.startActivity(Intent(activity, TorchSelectionActivity::class.java))
        } else {
            // false makes MainResultCallback open TorchSelectionActivity, rather than toggle the
            // service, once permissions are held.
            activity.isReady = false
            activity.showBottomSheet()
        }
    }
}
