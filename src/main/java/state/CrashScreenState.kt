package state

import app.report.CrashReport
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of the crash screen: the recorded report, the launcher activity's class name, and whether
 * the report's details (true) or only the launcher screen (false) show.
 */
object CrashScreenState {
    val crashReport = MutableStateFlow<CrashReport?>(null)
    val launcherActivity = MutableStateFlow("")
    var showDetails = true
}
