/*
 * Closes the bottom sheet, then asks for MainActivity.requiredPermissions through the activity's
 * launcher. The grant map goes to whatever callback that launcher was registered with.
 */
package listeners

import android.view.View
import com.galvetro.findphone.ui.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetClickListener(
    private val bottomSheetDialog: BottomSheetDialog,
    private val activity: MainActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        bottomSheetDialog.dismiss()
        activity.permissionLauncher.launch(MainActivity.requiredPermissions)
    }
}
