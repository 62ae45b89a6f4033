package app.crash

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Process
import androidx.activity.compose.setContent
import app.report.CrashReport
import base.BaseActivity
import state.CrashScreenState

/**
 * Hosts [content]: the crash screen of the report that its intent carries; its restart opens the
 * launcher activity named in the intent.
 */
class CrashActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CrashScreenState.launcherActivity.value = intent.getStringExtra(EXTRA_LAUNCHER).orEmpty()
        CrashScreenState.crashReport.value = intent.getSerializableExtra(EXTRA_REPORT) as CrashReport?
        setContent(content = content)
    }

    companion object {
        private const val EXTRA_LAUNCHER = "launcher"
        private const val EXTRA_REPORT = "report"

        /**
         * Makes an uncaught error anywhere in the app open this screen with its report, then ends
         * the crashed process (its main thread may be dead).
         */
        fun install(app: Application) = Thread.setDefaultUncaughtExceptionHandler { _, e ->
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)?.component?.className
            app.startActivity(
                Intent(app, CrashActivity::class.java).putExtra(EXTRA_LAUNCHER, launcher).putExtra(EXTRA_REPORT, CrashReport(e))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            Process.killProcess(Process.myPid())
        }
    }
}
