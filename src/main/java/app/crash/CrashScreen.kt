/*
 * Renders the crash screen for a CrashReport. ErrorScreen sets the system bars color and hands off
 * to CrashDetails. CrashDetails reads the app's package info once, then lays out a scrolling
 * column with these parts: the exception class and message, a version and device line, a restart
 * button, a rethrow button, and the stack trace with a copy icon. Both buttons pass null color and
 * content to ActionButton, so they get the theme's primary color and the IconLabelContent layout.
 */
package app.crash

import com.galvetro.findphone.R
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CenterFocusStrong
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.RestartAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.report.CrashReport
import app.report.toStackTraceElement
import app.theme.LocalAppColors
import app.ui.SystemBarsColor
import app.util.findActivity

/**
 * launcher must be the fully qualified class name of an activity in this app, because the restart
 * button starts it by class name.
 */
@Composable
internal fun ErrorScreen(
    launcher: String,
    report: CrashReport
) {
    SystemBarsColor(Color.Transparent)
    CrashDetails(launcher, report)
}

/**
 * Shows the crash report: exception class, message, app version and device,
 * buttons to restart the app or rethrow the crash, and the full stack trace.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun CrashDetails(launcher: String, report: CrashReport) {
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    // remember has no keys, so this lookup runs once and is kept across recompositions. If
    // getPackageInfo throws, packageInfo is null and the version line prints "null" for both name
    // and code.
    val packageInfo = remember<PackageInfo?> {
        try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Exception) {
            null
        }
    }
    // The background comes before verticalScroll, so it fills the viewport rather than the
    // scrolled content. The padding comes after it, so it scrolls with the content.
    // testTagsAsResourceId exposes test tags as resource ids to UI Automator.
    Column(
        modifier = Modifier
            .background(LocalAppColors.current.background)
            .verticalScroll(scrollState)
            .padding(16.dp)
            .semantics { testTagsAsResourceId = true }
    ) {
        // Simple class name of the exception, taken from the first line of the stack trace
        val clazz = remember(report) {
            // Example: "java.lang.IllegalStateException: boom" splits on ":" to
            // "java.lang.IllegalStateException", and the text after the last "." gives
            // "IllegalStateException". Only the trace's first line is read, so an error without a
            // message (no ":") still gives its class, and a name with no "." is kept whole.
            report.stackTrace
                .lines().first()
                .split(":")
                .firstOrNull()
                ?.split(".")
                ?.lastOrNull()
                .orEmpty()
        }

        // lines() returns at least one element, so first() does not throw on an empty trace; an
        // empty trace gives an empty title here.
        Text(
            text = clazz,
            color = LocalAppColors.current.primary,
            fontSize = 34.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = report.exceptionMessage,
            modifier = Modifier.padding(vertical = 6.dp),
            color = LocalAppColors.current.secondary,
            fontSize = 18.sp
        )

        // The code comes from longVersionCode on API 28 and up, and from the int versionCode
        // widened to Long below that. Example: name "1.4" with code 12 gives "1.4 (12)", followed
        // by the manufacturer and model.
        val versionInfo = "${packageInfo?.versionName} (${
            packageInfo?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.longVersionCode else it.versionCode.toLong()
            }
        }) ${Build.MANUFACTURER} ${Build.MODEL}"
        Text(
            text = versionInfo,
            modifier = Modifier.padding(vertical = 6.dp),
            color = LocalAppColors.current.secondary,
            fontSize = 18.sp
        )
        ActionButton(
            Modifier.padding(vertical = 16.dp),
            Icons.Filled.RestartAlt,
            stringResource(id = R.string.crash_restart),
            {
                // The launch resolves the activity by class name inside this app's package, with
                // no action or data.
                val intent = Intent().setClassName(context, launcher)
                // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK removes the
                // task's existing activities before the launcher starts.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                context.startActivity(intent)
                // findActivity may return null; then nothing is finished and only the new task is
                // started.
                context.findActivity()?.finish()
            },
            true,
            null,
            null
        )

        ActionButton(
            Modifier.padding(bottom = 16.dp),
            Icons.Filled.CenterFocusStrong,
            stringResource(id = R.string.crash_generate_exception),
            {
                // The rebuilt exception is a plain Throwable, so only the message and the frames
                // carry over, not the original exception class. Throwing inside onClick lets it
                // escape the click handler on the main thread.
                val fakeException = Throwable(report.exceptionMessage)
                fakeException.stackTrace = report.frames.map { it.toStackTraceElement() }.toTypedArray()
                throw fakeException
            },
            true,
            null,
            null
        )

        // A Box lets the title align to the start and the copy icon to the end of the same row.
        Box(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.crash_stack_trace),
                modifier = Modifier.align(Alignment.CenterStart),
                color = LocalAppColors.current.primary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // The clipboard is read here in composable scope because composition locals cannot be
            // read inside the clickable lambda.
            val clipboard = LocalClipboardManager.current
            Icon(
                imageVector = Icons.Filled.ContentCopy,
                contentDescription = "copy",
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable {
                        // This copies the stack trace shown below.
                        clipboard.setText(AnnotatedString(report.stackTrace))
                        Toast.makeText(context, "copied!", Toast.LENGTH_SHORT).show()
                    },
                tint = LocalAppColors.current.secondary
            )
        }
        Spacer(modifier = Modifier.height(22.dp))
        // The border comes before the padding, so the 12dp padding sits inside the rounded border.
        Text(
            text = report.stackTrace,
            modifier = Modifier
                .border(BorderStroke(2.dp, LocalAppColors.current.primary), RoundedCornerShape(6.dp))
                .padding(12.dp),
            color = LocalAppColors.current.secondary,
            fontSize = 14.sp
        )
    }
}
