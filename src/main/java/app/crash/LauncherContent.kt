/*
 * Collects the crash report and launcher name from CrashScreenState. Inside ThemeSetting, it picks
 * the detail screen or the launcher screen.
 */
package app.crash

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.report.CrashReport
import app.theme.ThemeSetting
import state.CrashScreenState

val content: @Composable () -> Unit = {

    val item: CrashReport? by CrashScreenState.crashReport.collectAsState()
    val launcher: String by CrashScreenState.launcherActivity.collectAsState()

    ThemeSetting {
        // Nothing is shown until an item is available.
        if (item != null) {
            if (CrashScreenState.showDetails) {
                // A delegated property cannot be smart-cast, so !! restates the null check.
                ErrorScreen(launcher, item!!)
            } else {
                LauncherScreen(launcher = launcher)
            }
        }
    }
}
