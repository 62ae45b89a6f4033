package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** Colours of the crash screens: page background, headings and buttons, normal text. */
class AppColors(val background: Color, val primary: Color, val secondary: Color)

val LocalAppColors = staticCompositionLocalOf { AppColors(Color(0xFF121212), Color(0xFFD32F2F), Color(0xFFE0E0E0)) }

/** The crash screens' theme: dark, like [LocalAppColors]. */
@Composable
fun ThemeSetting(content: @Composable () -> Unit) = MaterialTheme(darkColorScheme(), content = content)
