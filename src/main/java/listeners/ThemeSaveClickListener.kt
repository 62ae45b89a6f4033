/*
 * Writes the pending currentTheme value to app_theme in app_pref, then closes the bottom sheet.
 */
package listeners

import android.content.Context
import android.view.View
import androidx.core.content.edit
import com.galvetro.findphone.ui.SettingsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

class ThemeSaveClickListener(
    private val activity: SettingsActivity,
    private val currentTheme: Ref.IntRef,
    private val bottomSheet: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The edit block applies without a synchronous commit, but the in-memory preferences
        // update at once. A dismiss listener that reads app_theme afterwards therefore sees the
        // new value.
        activity.getSharedPreferences("app_pref", Context.MODE_PRIVATE).edit {
            putInt("app_theme", currentTheme.element)
        }
        bottomSheet.dismiss()
    }
}
