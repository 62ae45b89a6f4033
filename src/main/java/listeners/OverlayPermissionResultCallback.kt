package listeners

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.galvetro.findphone.ui.MainActivity

/**
 * The permission sheet's result: once every permission is granted, the overlay step follows (the
 * system's overlay screen, or straight on when overlays are already allowed) and MainResultCallback
 * toggles the service or opens the torch screen; a denial goes to MainPermissionResultCallback.
 */
class OverlayPermissionResultCallback(private val activity: MainActivity) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        if (!result.values.all { it }) {
            MainPermissionResultCallback(activity).onActivityResult(result)
        } else if (Settings.canDrawOverlays(activity)) {
            MainResultCallback(activity).onActivityResult(ActivityResult(Activity.RESULT_OK, null))
        } else {
            activity.startActivityLauncher.launch(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${activity.packageName}"))
            )
        }
    }
}
