/*
 * Robolectric tests of the crash screen: an error escaping a thread must kill the process and
 * start CrashActivity, whose Compose nodes the tests read and click. crash() maps each node to a
 * key made of its texts and content descriptions, so a test presses a button by its label. The
 * tests check that the error's class and message show, that copy puts the stack trace on the
 * clipboard, and that restarting or starting the app opens MainActivity and finishes the crash
 * screen. showDetails chooses between the two screens and is shared object state, so it must be
 * put back after changing it.
 */
package app.crash

import android.app.Activity
import android.content.ClipboardManager
import android.os.Process
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.core.view.children
import com.galvetro.findphone.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import state.CrashScreenState

@RunWith(RobolectricTestRunner::class)
class CrashScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Searches the view tree depth first and returns the first view that is a Compose root, or
     * null if there is none.
     */
    private fun View.composeRoot(): ViewRootForTest? =
        this as? ViewRootForTest ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.composeRoot() }

    /**
     * Lets an error escape a thread of the app, opens the screen it starts in a new process (the
     * crashed one ended); returns it and its labelled click actions.
     */
    private fun crash(error: Throwable = IllegalStateException("boom")): Pair<Activity, Map<String, () -> Unit>> {
        // join() waits until the thread's uncaught error has been handled, so the checks below see
        // what the handler did.
        Thread { throw error }.apply { start(); join() }
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        // Clears the stored report, so the screen built next has only the started intent to go on,
        // as in a fresh process.
        CrashScreenState.crashReport.value = null
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CrashActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(CrashActivity::class.java, intent).setup().get()
        val nodes = activity.window.decorView.composeRoot()!!.semanticsOwner.getAllSemanticsNodes(true)
        // A node with text "Restart the app" and no description gets that key; nodes with equal
        // keys keep only the last. Each value clicks its node and throws only when called on a
        // node without a click action.
        return activity to nodes.associate {
            (it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.joinToString { t -> t.text } +
                it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }.joinToString()) to
                { it.config[SemanticsActions.OnClick].action!!() }
        }
    }

    /**
     * The launcher screen must have been started from this activity, and the crash screen must be
     * finishing.
     */
    private fun assertStartedLauncher(activity: Activity) {
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun uncaughtErrorOpensCrashScreenThatCopiesAndRestarts() {
        val error = IllegalStateException("boom")
        val (activity, labels) = crash(error)
        assertTrue(labels.keys.containsAll(listOf("IllegalStateException", "boom")))
        labels.getValue("copy")()
        assertEquals(error.stackTraceToString(), app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        labels.getValue("Restart the app")()
        assertStartedLauncher(activity)
    }

    @Test
    fun anErrorWithoutAMessageIsHeadedByItsClass() {
        // With a null message the class name still shows as a label.
        assertTrue("IllegalStateException" in crash(IllegalStateException()).second)
    }

    @Test
    fun withoutVariantListTheLauncherScreenStartsTheApp() {
        // showDetails is global object state, so finally restores it for the other tests whether
        // this one passes or fails.
        CrashScreenState.showDetails = false
        try {
            val (activity, labels) = crash()
            assertTrue("boom" !in labels)
            labels.getValue("Start the app")()
            assertStartedLauncher(activity)
        } finally {
            CrashScreenState.showDetails = true
        }
    }
}
