/*
 * Runs when the theme dialog closes. It reads the saved app_theme preference. If that differs from
 * the current default night mode, it refreshes the theme label and applies the shared currentTheme
 * value.
 */
package listeners

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatDelegate
import com.galvetro.findphone.ui.SettingsActivity
import kotlin.jvm.internal.Ref

class ThemeDismissListener(
    private val activity: SettingsActivity,
    private val currentTheme: Ref.IntRef
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        val prefs = activity.getSharedPreferences("app_pref", Context.MODE_PRIVATE)
        // -1 is the fallback when nothing is saved. It equals
        // AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, so an unsaved choice matches a follow-system
        // default.
        val savedTheme = prefs.getInt("app_theme", -1)
        // Only re-apply the night mode when the saved theme differs from the active one
        if (savedTheme != AppCompatDelegate.getDefaultNightMode()) {
            activity.updateThemeText()
            AppCompatDelegate.setDefaultNightMode(currentTheme.element)
        }
    }
}
