/*
 * Robolectric tests drive MainActivity through its views and check what it starts: the
 * clap-listening service, the system permission request, the app-details settings, the
 * overlay-permission screen and the torch screen. The @Before hook calls startHost for every test,
 * and tests that need its result call it again and keep it to read isStarted. start() builds the
 * activity and then drains the main looper, so work posted during setup has run before any
 * assertion. Permission answers go through answerSheet, which closes the bottom sheet, reads the
 * request the activity made, and returns the user's answer to the activity.
 */
package com.galvetro.findphone.ui

import com.galvetro.findphone.startHost
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.galvetro.findphone.R
import com.galvetro.findphone.service.ClapListenService
import com.google.android.material.bottomsheet.BottomSheetDialog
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * The Robolectric application; its shared preferences are the same store the activity reads
     * and writes, so tests can seed values before a start and check them afterwards.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun host() {
        startHost()
    }

    /**
     * setup() runs the activity through create, start and resume; idle() then runs the messages
     * posted during those steps.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun showsTheSavedMelodyAndTheProButtonWhileUnpaid() {
        // commit() writes synchronously, so the value is already stored when onCreate reads it;
        // the stored "2" is expected to show as the siren title.
        app.getSharedPreferences("SETTINGS_PREF", 0).edit().putString("KEY_CURRENT_TONE_URI", "2").commit()
        val main = start()
        assertEquals(app.getString(R.string.tone_siren), main.binding.titleText.text.toString())
        // The pro button stays visible because d_2.a().premium starts false for each new
        // application.
        assertEquals(View.VISIBLE, main.binding.btnPro.visibility)
    }

    @Test
    fun withPermissionsStartListensInTheForegroundAndStopEndsIt() {
        // Every permission in requiredPermissions is granted and overlays are allowed, so a click
        // needs no sheet and goes straight to the service.
        shadowOf(app).grantPermissions(*MainActivity.requiredPermissions)
        ShadowSettings.setCanDrawOverlays(true)
        val service = startHost()
        val main = start()

        main.binding.successAnimation.performClick()
        // nextStartedService removes the start it returns, so the stop check below sees only later
        // calls.
        assertEquals(ClapListenService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals(View.VISIBLE, main.binding.actionButton.visibility)
        assertEquals(View.VISIBLE, main.binding.loadingAnimation.visibility)
        // The default here is true, so false can only come from the activity having written the
        // "show" flag on this first start.
        assertFalse("review asked once", app.getSharedPreferences("review", 0).getBoolean("show", true))

        main.binding.actionButton.performClick()
        assertFalse(service.isStarted)
        assertEquals(ClapListenService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals(View.VISIBLE, main.binding.successAnimation.visibility)
    }

    /** Answers the permission sheet's system request as the user would. */
    private fun answerSheet(main: MainActivity, answer: Int) {
        (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<View>(R.id.close)!!.performClick()
        // The activity's last requestPermissions call; reusing its requestCode lets
        // onRequestPermissionsResult match the answer to its own request.
        val request = shadowOf(main).lastRequestedPermission
        // Grants are applied only on a grant, so later checkSelfPermission calls agree with the
        // result array; a denial leaves everything ungranted.
        if (answer == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(*request.requestedPermissions)
        // Every slot gets the same answer, e.g. two denied permissions give [-1, -1].
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { answer })
    }

    @Test
    fun withoutPermissionsTheSheetAsksADenialOpensTheAppSettingsAndAGrantGoesThroughTheOverlayStep() {
        val service = startHost()
        val main = start()
        // Drops the starts recorded during setup, so nextStartedActivity returns what the clicks
        // below cause.
        shadowOf(app).clearNextStartedActivities()
        main.binding.successAnimation.performClick()
        answerSheet(main, PackageManager.PERMISSION_DENIED)
        // A denial sends the user to the app's details page in system settings and shows the
        // grant_permission toast.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(main).nextStartedActivity.action)
        assertEquals(app.getString(R.string.grant_permission), ShadowToast.getTextOfLatestToast())

        main.binding.successAnimation.performClick()
        answerSheet(main, PackageManager.PERMISSION_GRANTED)
        // Permissions are now granted but overlays are not, so the activity asks for the overlay
        // screen for a result and leaves the service off.
        val overlay = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.action)
        assertEquals("package:${app.packageName}", overlay.dataString)
        assertFalse(service.isStarted)

        ShadowSettings.setCanDrawOverlays(true)
        // The result is RESULT_CANCELED, yet the service starts, so the activity decides by
        // re-reading canDrawOverlays and not by the result code.
        shadowOf(main).receiveResult(overlay, Activity.RESULT_CANCELED, null)
        assertTrue(service.isStarted)
    }

    @Test
    fun torchButtonWithoutTheCameraPermissionOpensTheTorchScreenOnceAllowed() {
        // Overlays are allowed but CAMERA is not granted, so the torch line has to go through the
        // permission sheet first.
        ShadowSettings.setCanDrawOverlays(true)
        val service = startHost()
        val main = start()
        shadowOf(app).clearNextStartedActivities()
        main.binding.messageText.performClick()
        answerSheet(main, PackageManager.PERMISSION_GRANTED)
        assertEquals(TorchSelectionActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // Opening the torch screen does not start the listening service.
        assertFalse(service.isStarted)
    }
}
