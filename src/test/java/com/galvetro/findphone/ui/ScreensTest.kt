/*
 * Tests walk the app's other screens: the first-run intro, the language choice, torch patterns,
 * vibration, how-to-use and the exit screen. main() builds MainActivity twice, because the first
 * build starts the intro; it clears that start so the second build acts as a later run. next()
 * takes the next start recorded on the application, checks its class, and builds that activity
 * from its intent, as Android would. row() idles the looper before reading a RecyclerView position
 * so that rows are bound. idle(ms) moves the main looper's clock forward, running delayed
 * messages, and the torch test uses it to step through the blink timing.
 */
package com.galvetro.findphone.ui

import com.galvetro.findphone.framesWithTheClock
import com.galvetro.findphone.startHost
import android.Manifest
import android.app.Activity
import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.repository.ToneRepository
import com.galvetro.findphone.R
import com.zipoapps.premiumhelper.d_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import java.time.Duration

/** Jobs 1, 5, 6, 7, 10 and 11 from the app's start, then the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The store the screens write their choices to; tests read it directly.
     */
    private val settings = app.getSharedPreferences("SETTINGS_PREF", Context.MODE_PRIVATE)
    /**
     * The camera service whose shadow records the torch mode for each camera id.
     */
    private val cameras = app.getSystemService(CameraManager::class.java)

    @Before
    fun host() {
        startHost()
    }

    /**
     * With the default 0 this runs only the messages that are already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The launcher screen on a later run (the intro seen once). */
    private fun main(): MainActivity {
        // This first build records the intro start, which the next line discards.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(app).clearNextStartedActivities()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Opens the next activity the app asked for, as Android would. */
    private fun <T : Activity> next(type: Class<T>): T {
        // This is null when nothing was started, and then the component access fails.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun row(list: RecyclerView, position: Int): View {
        idle()
        // The !! fails if the position has not been bound.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    @Test
    fun introShowsOnTheFirstRunOnlyAndEndsWithLetsStart() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // The first run opens the intro.
        val intro = next(IntroScreenActivity::class.java)
        assertEquals("Skip", intro.binding.titleView.text)
        // Jumps to page 2, the last page, without animation; the title changes from "Skip" to
        // "Let's start" there.
        intro.binding.viewPager.setCurrentItem(2, false)
        assertEquals("Let's start", intro.binding.titleView.text)
        // Clicking the title on the last page finishes the intro.
        intro.binding.titleView.performClick()
        assertTrue(intro.isFinishing)

        Robolectric.buildActivity(MainActivity::class.java).setup()
        // A second build starts nothing, so the intro is shown on the first run only.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aLanguageChoiceSwitchesTheAppsStringsAndTheSettingsLabel() {
        main()
        val languages = Robolectric.buildActivity(LanguageSelectionActivity::class.java).setup().get()
        // Row 1 is the Spanish choice, as the checks below show.
        row(languages.findViewById(R.id.languageList), 1).performClick()
        click(languages, R.id.saveButton)

        // Saving restarts MainActivity, and its strings are now Spanish ("Omitir" for skip).
        val restarted = next(MainActivity::class.java)
        assertEquals("Omitir", restarted.getString(R.string.skip))
        framesWithTheClock()
        restarted.binding.closeButton.performClick()
        // The settings screen's language label also shows the new choice.
        assertEquals("Español", next(SettingsActivity::class.java).binding.languageText.text.toString())
    }

    @Test
    fun aTorchPatternTapWithFlashOnBlinksTheTorchForFiveSecondsAndSaveStoresIt() {
        // Adds camera "0" so torch calls have a device, and grants CAMERA so the torch line opens
        // the screen with no sheet.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        main().binding.messageText.performClick()
        val torch = next(TorchSelectionActivity::class.java)
        // The flash switch starts on.
        assertTrue(torch.binding.toggleSwitchView.isOpened())

        // With interval i for pattern 2, the torch is lit at the tap, off at i, lit again at 2i,
        // and off by 2i + 5000 ms.
        row(torch.binding.recyclerView, 2).performClick()
        idle()
        assertTrue(shadowOf(cameras).getTorchMode("0"))
        idle(ToneRepository.torches[2].interval)
        assertFalse(shadowOf(cameras).getTorchMode("0"))
        idle(ToneRepository.torches[2].interval)
        assertTrue(shadowOf(cameras).getTorchMode("0"))
        idle(5000)
        assertFalse(shadowOf(cameras).getTorchMode("0"))

        click(torch, R.id.premiumCard)
        // The premium card asks for the offer labelled "torch-card-premium".
        assertTrue(d_2.a().requests.contains("offer:torch-card-premium"))
        click(torch, R.id.saveButton)
        // Save stores the tapped index 2 and closes the screen.
        assertEquals(2, settings.getInt("KEY_SELECTED_TORCH", 0))
        assertTrue(torch.isFinishing)
    }

    @Test
    fun withFlashSwitchedOffATapNeitherSelectsNorLights() {
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        // The torch starts off, so any light later could only come from the tap.
        cameras.setTorchMode("0", false)
        val torch = Robolectric.buildActivity(TorchSelectionActivity::class.java).setup().get()
        // Switching the flash off saves false; the default of true means false proves a write.
        torch.binding.toggleSwitchView.performClick()
        assertFalse(settings.getBoolean("KEY_FLASH_STATUS", true))
        assertFalse(torch.binding.toggleSwitchView.isOpened())

        row(torch.binding.recyclerView, 1).performClick()
        idle()
        // With the flash off, a tap on row 1 keeps selection 0 and leaves the torch dark.
        assertEquals(0, torch.adapter.selectedPosition)
        assertFalse(shadowOf(cameras).getTorchMode("0"))
    }

    @Test
    fun vibrationSwitchAndPatternAreSaved() {
        // The footer line opens the vibration screen.
        main().binding.footerText.performClick()
        val vibration = next(VibrationSelectionActivity::class.java)
        vibration.binding.toggleSwitchView.performClick()
        assertFalse(settings.getBoolean("KEY_VIBRATE_STATUS", true))
        assertFalse(vibration.binding.toggleSwitchView.isOpened())
        // Selects pattern 1, which is saved below even though the switch is off.
        row(vibration.binding.recyclerView, 1).performClick()

        click(vibration, R.id.premiumCard)
        assertTrue(d_2.a().requests.contains("offer:vibration-selection-premium"))
        click(vibration, R.id.saveButton)
        assertEquals(1, settings.getInt("KEY_SELECTED_VIBRATION", 0))
    }

    @Test
    fun howToUseOpensFromMain() {
        // The main screen's backButton opens HowToUseActivity.
        main().binding.backButton.performClick()
        assertEquals(app.getString(R.string.how_to_use_title), next(HowToUseActivity::class.java).title)
    }

    @Test
    fun backTwiceOnMainOpensTheExitScreenWhoseExitButtonLeaves() {
        val main = main()
        // Two back presses open the exit screen; the main screen stays open behind it.
        main.onBackPressedDispatcher.onBackPressed()
        main.onBackPressedDispatcher.onBackPressed()
        val exit = next(ExitScreen::class.java)
        assertFalse(main.isFinishing)
        // The exit screen's title button finishes it.
        exit.binding.titleView.performClick()
        assertTrue(exit.isFinishing)
    }

    @Test
    fun theExitScreensOtherButtonReturnsAndAMelodyRowOpensTheMelodyList() {
        val exit = Robolectric.buildActivity(ExitScreen::class.java).setup().get()
        // The subtitle button also finishes the exit screen, returning to the caller.
        exit.binding.subtitleView.performClick()
        assertTrue(exit.isFinishing)

        val again = Robolectric.buildActivity(ExitScreen::class.java).setup().get()
        // A melody row on the exit screen opens the melody list with from_exit set and its
        // position.
        row(again.binding.includedRecycler, 1).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(TuneSelectionActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getBooleanExtra("from_exit", false))
        // The default of -1 tells a missing extra apart from position 0.
        assertEquals(1, intent.getIntExtra("position", -1))
        val list = Robolectric.buildActivity(TuneSelectionActivity::class.java, intent).setup().get()
        // frame is the row's mark (ImageCardBinding.rightIcon).
        assertEquals(View.VISIBLE, row(list.findViewById(R.id.tuneSelectionList), 1).findViewById<View>(R.id.frame).visibility)
    }
}
