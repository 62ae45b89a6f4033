/*
 * When an activity result returns, re-checks MainActivity's permissions whatever the result code
 * was, and then picks the next step.
 */
package listeners

import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.galvetro.findphone.R
import com.galvetro.findphone.ui.MainActivity
import com.galvetro.findphone.ui.TorchSelectionActivity

class MainResultCallback(private val activity: MainActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (MainActivity.hasRequiredPermissions(activity)) {
            // TorchToggleClickListener sets isReady to true and TorchSelectionClickListener sets
            // it to false before showing the bottom sheet. It therefore follows whichever of those
            // buttons was pressed last.
            if (activity.isReady) {
                activity.toggleService()
            } else {
                activity.startActivity(Intent(activity, TorchSelectionActivity::class.java))
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.allow_overlay), Toast.LENGTH_SHORT).show()
        }
    }
}
