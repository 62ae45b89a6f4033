/*
 * Shows a full-screen, centred column with a bold title, a message and a launch button, all using
 * resource strings and the current app colours. LauncherScreen sets transparent system bars and
 * then hands the class name to LaunchActivityButton. Pressing the button starts that class and
 * then finishes the hosting activity.
 */
package app.crash

import com.galvetro.findphone.R
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Launch
import app.theme.LocalAppColors
import app.ui.SystemBarsColor
import app.util.findActivity

@Composable
internal fun LauncherScreen(launcher: String) {
    SystemBarsColor(Color.Transparent)
    LaunchActivityButton(activityName = launcher)
}


@Composable
internal fun LaunchActivityButton(activityName: String) {
    // The context is read during composition so the click lambda can use it later. It is captured
    // once per composition.
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background)
            .padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {

        Text(
            text = stringResource(R.string.title),
            color = LocalAppColors.current.secondary,
            fontSize = 34.sp,
            fontWeight = FontWeight.Bold,
        )

        Text(
            modifier = Modifier.padding(vertical = 18.dp),
            text = stringResource(R.string.text),
            color = LocalAppColors.current.secondary,
            fontSize = 18.sp,
        )

        // setClassName pairs the name with this context's package, so activityName must be a class
        // in this app. If no such activity exists, startActivity throws ActivityNotFoundException
        // before finish runs. CLEAR_TASK only takes effect together with NEW_TASK. If findActivity
        // returns null, the current screen stays open.
        ActionButton(
            modifier = Modifier.padding(vertical = 48.dp),
            icon = Icons.AutoMirrored.Filled.Launch,
            text = stringResource(R.string.text_button),
            onClick = {
                // Start the target activity in a fresh task, then close the current one.
                context.startActivity(
                    Intent()
                        .setClassName(context, activityName)
                        .setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                )
                context.findActivity()?.finish()
            },
        )
    }
}
