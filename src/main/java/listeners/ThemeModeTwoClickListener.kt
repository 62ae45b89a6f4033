/*
 * Records choice 2, AppCompatDelegate.MODE_NIGHT_YES, in the shared Ref.IntRef and redraws the
 * three theme icons to match. Nothing is persisted here.
 */
package listeners

import android.view.View
import com.galvetro.findphone.ui.SettingsActivity
import app.binding.ImageTripleBinding
import kotlin.jvm.internal.Ref

class ThemeModeTwoClickListener(
    private val currentTheme: Ref.IntRef,
    private val activity: SettingsActivity,
    private val themeLayout: ImageTripleBinding
) : View.OnClickListener {
    override fun onClick(view: View) {
        currentTheme.element = 2
        SettingsActivity.updateThemeIcons(themeLayout, 2)
    }
}
