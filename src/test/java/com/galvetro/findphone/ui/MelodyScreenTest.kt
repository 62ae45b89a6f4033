/*
 * Tests follow the melody path from the main screen to TuneSelectionActivity and TunePlayActivity
 * and back, including how unpaid and paid users are treated. openListScreen clicks the main
 * screen's subtitle, takes the intent that click recorded, and builds the list from it. It returns
 * the controller so a test can later drive the list's lifecycle; openList unwraps it to the
 * activity. row casts a laid-out view holder to its binding, and openRow clicks a row and returns
 * the intent that click started. Choices are checked in the "SETTINGS_PREF" store and then read
 * again by a freshly built MainActivity.
 */
package com.galvetro.findphone.ui

import com.galvetro.findphone.startHost
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.repository.ToneRepository
import com.galvetro.findphone.R
import com.github.iielse.switchbutton.SwitchView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zipoapps.premiumhelper.d_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MelodyScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun host() {
        startHost()
    }

    private fun openList() = openListScreen().get()

    /** Opens the melody list the way the main screen's "Change melody" line does. */
    private fun openListScreen(): ActivityController<TuneSelectionActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.subtitleText.performClick()
        val intent = shadowOf(main).nextStartedActivity
        // Fails early if the subtitle opened any other screen.
        assertEquals(TuneSelectionActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(TuneSelectionActivity::class.java, intent).setup()
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so the cast
     * fails for any position off screen after setup.
     */
    private fun row(list: RecyclerView, position: Int) =
        (list.findViewHolderForAdapterPosition(position) as app.adapters.TuneSelectionAdapter.TuneSelectionViewHolder).binding

    private fun openRow(list: TuneSelectionActivity, position: Int): Intent {
        row(list.findViewById(R.id.tuneSelectionList), position).root.performClick()
        return shadowOf(list).nextStartedActivity
    }

    @Test
    fun premiumRowWhileUnpaidOpensTheSheetAndTheRewardedChoiceToasts() {
        val list = openList()
        val rows = list.findViewById<RecyclerView>(R.id.tuneSelectionList)
        // Row 0 shows no centre badge, while row 3, a premium melody, shows it to an unpaid user.
        assertEquals(View.GONE, row(rows, 0).centerIcon.visibility)
        assertEquals(View.VISIBLE, row(rows, 3).centerIcon.visibility)

        // For an unpaid user a premium row opens the bottom sheet and starts no activity.
        row(rows, 3).root.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // The rewarded choice closes the sheet; with no rewarded ad available it shows the
        // ad_not_ready toast.
        sheet.findViewById<View>(R.id.menuTrigger)!!.performClick()
        assertFalse(sheet.isShowing)
        assertEquals(app.getString(R.string.ad_not_ready), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun melodySavedOnTheMelodyScreenShowsOnTheMainScreen() {
        val screen = openListScreen()
        val list = screen.get()
        // The switch starts on, so its click calls the listener's toggleToOff, which saves false
        // and moves the switch.
        list.findViewById<SwitchView>(R.id.musicSwitch).performClick()
        // The default is true, so false proves that a write happened.
        assertFalse(app.getSharedPreferences("SETTINGS_PREF", 0).getBoolean("KEY_MUSIC_STATUS", true))
        assertFalse(list.findViewById<SwitchView>(R.id.musicSwitch).isOpened())

        // Row 1 passes its tone as the Serializable extra "tune", equal to
        // ToneRepository.tones[1].
        val intent = openRow(list, 1)
        assertEquals(ToneRepository.tones[1], intent.getSerializableExtra("tune"))
        val play = Robolectric.buildActivity(TunePlayActivity::class.java, intent).setup().get()
        val tuneRows = play.binding.tuneList
        (tuneRows.findViewHolderForAdapterPosition(2) as app.adapters.ToneListAdapter.ToneViewHolder).binding.root.performClick()
        // Picking position 2 in the play screen's tone list retitles the screen to the siren
        // melody.
        assertEquals("Siren", play.title)
        // Play, pause, play (Robolectric's player decodes nothing: each melody lasts 5 s); the
        // paused player is released when a new one replaces it.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        // The first click creates a player and starts it.
        play.binding.playButton.performClick()
        val first = play.mediaPlayer!!
        assertTrue(first.isPlaying)
        // The second click pauses; the third creates a new player, and the paused one ends in
        // state END, meaning it was released.
        repeat(2) { play.binding.playButton.performClick() }
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).state)
        assertTrue(play.mediaPlayer!!.isPlaying)
        // Picks the one-minute length; the save button is then found by its action_refresh text,
        // because it is not looked up by id.
        play.binding.oneMinuteButton.performClick()
        val save = ArrayList<View>()
        play.window.decorView.findViewsWithText(save, play.getString(R.string.action_refresh), View.FIND_VIEWS_WITH_TEXT)
        save.first().performClick()

        // One minute is stored as 60000 ms.
        assertEquals(60000, app.getSharedPreferences("SETTINGS_PREF", 0).getInt("key_melody_length", 0))
        // Restarting the list controller makes the list re-read the saved melody; idling runs the
        // rebinding this posts.
        screen.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // Row 2 now shows its selected mark.
        assertEquals(View.VISIBLE, row(list.findViewById(R.id.tuneSelectionList), 2).rightIcon.visibility)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A fresh main screen reads the same saved melody and shows the siren title.
        assertEquals(app.getString(R.string.tone_siren), main.binding.titleText.text.toString())
    }

    @Test
    fun paidUsersSeeNoBadgeOrProButtonAndPremiumRowsOpenDirectly() {
        // d_2.a() keeps one instance per running application, so this flag lasts only for this
        // test's application.
        d_2.a().premium = true
        val list = openList()
        // Paid users see no badge on row 3, and a click opens TunePlayActivity with no sheet.
        assertEquals(View.GONE, row(list.findViewById(R.id.tuneSelectionList), 3).centerIcon.visibility)
        assertEquals(TunePlayActivity::class.java.name, openRow(list, 3).component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(View.GONE, main.binding.btnPro.visibility)
    }
}
