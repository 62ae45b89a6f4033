/*
 * Builds and shows a bottom sheet for picking the app theme. The saved theme is read into one
 * mutable int holder. That same holder goes to each mode listener, the save listener and the
 * dismiss listener, so a pick made in the sheet is seen by all of them at save or dismissal.
 */
package listeners

import android.content.Context
import android.view.View
import app.binding.ImageTripleBinding
import com.galvetro.findphone.R
import com.galvetro.findphone.ui.SettingsActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

class ThemePickerClickListener(private val settingsActivity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = settingsActivity
        // Reads the saved theme from app_pref, using -1 when none has been stored.
        val currentTheme = Ref.IntRef().apply {
            element = activity.getSharedPreferences("app_pref", Context.MODE_PRIVATE).getInt("app_theme", -1)
        }

        val sheetView = activity.layoutInflater.inflate(R.layout.bottom_sheet_theme_mode, null)
        val themeBinding = ImageTripleBinding.bind(sheetView)
        val dialog = BottomSheetDialog(activity)

        dialog.setContentView(sheetView)
        // Marks the current choice in the sheet's icons before the sheet is shown.
        SettingsActivity.updateThemeIcons(themeBinding, currentTheme.element)

        themeBinding.closeButton.setOnClickListener { dialog.dismiss() }
        themeBinding.modeTwoLayout.setOnClickListener(ThemeModeTwoClickListener(currentTheme, activity, themeBinding))
        themeBinding.modeOneLayout.setOnClickListener(ThemeModeOneClickListener(currentTheme, activity, themeBinding))
        themeBinding.modeSystemLayout.setOnClickListener(ThemeModeSystemClickListener(currentTheme, activity, themeBinding))
        themeBinding.saveButton.setOnClickListener(ThemeSaveClickListener(activity, currentTheme, dialog))
        // Any dismissal, including close and swipe, refreshes the theme label and applies the
        // choice shown, when the saved theme differs from the active one.
        dialog.setOnDismissListener(ThemeDismissListener(activity, currentTheme))

        dialog.show()
    }

}
