/*
 * Tests the settings screen: melody length and clap sensitivity choices, the theme sheet, and the
 * premium and rating parts. Before each test, host() calls startHost and then framesWithTheClock.
 * openSettings goes through the main screen's closeButton and builds SettingsActivity from the
 * intent that click recorded. saveTheme opens the theme sheet, clicks a mode layout by view id,
 * saves, and idles 100 ms so that the sheet's dismissal, which applies the theme, has run. The
 * night mode from AppCompatDelegate is process-wide, so each theme test resets it to follow-system
 * before asserting.
 */
package com.galvetro.findphone.ui

import com.galvetro.findphone.framesWithTheClock
import com.galvetro.findphone.startHost
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.galvetro.findphone.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zipoapps.premiumhelper.d_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun host() {
        startHost()
        framesWithTheClock()
    }
    /**
     * The store where length and sensitivity are saved.
     */
    private val prefs = app.getSharedPreferences("SETTINGS_PREF", 0)

    /** Opens Settings the way the main screen's settings button does. */
    private fun openSettings(): SettingsActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.closeButton.performClick()
        val intent = shadowOf(main).nextStartedActivity
        // Fails early if closeButton opened any other screen.
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
    }

    @Test
    fun lengthAndSensitivityChoicesAreSavedAndHighlighted() {
        val settings = openSettings()
        val b = settings.binding
        // The selected choice has white text; by default these are "forever" and 80.
        assertEquals("defaults: forever and 80", Color.WHITE, b.melodyForever.currentTextColor)
        assertEquals(Color.WHITE, b.clap80.currentTextColor)

        b.melodyFiveSec.performClick()
        b.clap95.performClick()
        // Five seconds is stored as 5000 ms, and sensitivity as the plain number 95.
        assertEquals(5000, prefs.getInt("key_melody_length", 0))
        assertEquals(95, prefs.getInt("key_clap_sensitivity", 0))
        assertEquals(Color.WHITE, b.melodyFiveSec.currentTextColor)
        // Choices that are no longer selected take the radio_selected colour.
        assertEquals(settings.getColor(R.color.radio_selected), b.melodyForever.currentTextColor)
        assertEquals(settings.getColor(R.color.radio_selected), b.clap80.currentTextColor)

        b.melodyForever.performClick()
        // "Forever" is stored as Int.MAX_VALUE (2147483647 ms).
        assertEquals(Int.MAX_VALUE, prefs.getInt("key_melody_length", 0))
    }

    /** Picks a theme in the sheet and saves it; the sheet applies it as it closes. */
    private fun saveTheme(settings: SettingsActivity, mode: Int) {
        settings.binding.themeButton.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // mode is the view id of a layout inside the sheet, not a night-mode constant.
        sheet.findViewById<View>(mode)!!.performClick()
        sheet.findViewById<View>(R.id.saveButton)!!.performClick()
        // The next frame lifts the layout's barrier; then the sheet's dismissal message runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun themeSheetSavesAndAppliesDark() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        saveTheme(settings, R.id.modeTwoLayout)
        // Read before the reset on the next line, which would otherwise overwrite it.
        val applied = AppCompatDelegate.getDefaultNightMode()
        // The mode is static (it outlives this test), so it goes back before the checks.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, applied)
        // The choice is also saved as app_theme in the "app_pref" store.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, app.getSharedPreferences("app_pref", 0).getInt("app_theme", 0))
    }

    @Test
    fun aSavedThemeThatKeepsTheLookStillShowsItsName() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        saveTheme(settings, R.id.modeOneLayout)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // After the light theme is saved, the label reads theme_light even though the look does
        // not change.
        assertEquals(app.getString(R.string.theme_light), settings.binding.themeText.text.toString())
    }

    @Test
    fun ratingCardWhileUnpaidAndTheAdsButtonReachesThePremiumOffer() {
        val settings = openSettings()
        // The rating card shows while the user is unpaid.
        assertEquals(View.VISIBLE, settings.binding.ratingInclude.root.visibility)
        settings.binding.adsButton.performClick()
        // The ads button asks for the offer labelled "settings-ads-button".
        assertTrue(d_2.a().requests.contains("offer:settings-ads-button"))

        d_2.a().premium = true
        val paid = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // A screen built after premium is set hides the rating card.
        assertEquals(View.GONE, paid.binding.ratingInclude.root.visibility)
    }
}
