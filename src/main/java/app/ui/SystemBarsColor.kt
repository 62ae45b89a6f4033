package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import app.util.findActivity

/** Paints the status and navigation bars of the hosting activity's window in [color]. */
@Composable
fun SystemBarsColor(color: Color) {
    val window = LocalContext.current.findActivity()?.window
    SideEffect {
        window?.statusBarColor = color.toArgb()
        window?.navigationBarColor = color.toArgb()
    }
}
