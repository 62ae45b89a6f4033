/*
 * Handles the grant map from a multi-permission request. If every entry is true, it toggles the
 * MainActivity service. Otherwise it opens this app's system details screen and shows a short
 * reminder toast.
 */
package listeners

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import com.galvetro.findphone.R
import com.galvetro.findphone.ui.MainActivity

class MainPermissionResultCallback(private val activity: MainActivity) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // all returns true for an empty map, so a result with no entries also toggles the service.
        if (result.values.all { it }) {
            activity.toggleService()
        } else {
            // A permission was denied: send the user to the app's system settings page
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                // The package: URI scopes the settings screen to this app's own details page.
                data = Uri.parse("package:${activity.packageName}")
            }
            activity.startActivity(intent)
            Toast.makeText(activity, R.string.grant_permission, Toast.LENGTH_SHORT).show()
        }
    }
}
