package app.crash

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.theme.LocalAppColors

/**
 * A button of the crash screens: [icon] and [text] (or [content]) on [color], default the theme's primary.
 */
@Composable
internal fun ActionButton(
    modifier: Modifier,
    icon: ImageVector,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    color: Color? = null,
    content: (@Composable RowScope.() -> Unit)? = null,
) = Button(
    onClick, modifier, enabled,
    colors = ButtonDefaults.buttonColors(color ?: LocalAppColors.current.primary),
    content = content ?: { IconLabelContent(icon, text) },
)
