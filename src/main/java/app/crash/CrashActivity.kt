package app.crash

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import app.report.CrashReport
import base.BaseActivity
import state.G

/**
 * Hosts [content]: the crash screen of the report recorded in [G]; its restart opens the launcher
 * activity named in the intent.
 */
class CrashActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        G.launcherActivity.value = intent.getStringExtra(EXTRA_LAUNCHER).orEmpty()
        setContent(content = content)
    }

    companion object {
        private const val EXTRA_LAUNCHER = "launcher"

        /** Makes an uncaught error anywhere in the app record its report and open this screen. */
        fun install(app: Application) = Thread.setDefaultUncaughtExceptionHandler { _, e ->
            G.itemView.value = CrashReport(e)
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)?.component?.className
            app.startActivity(
                Intent(app, CrashActivity::class.java).putExtra(EXTRA_LAUNCHER, launcher)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
}
