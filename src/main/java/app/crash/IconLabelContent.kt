/*
 * Lays out a button's content: a white icon and a themed label, with a 6dp gap and centered
 * horizontally and vertically. ActionButton uses it whenever no custom content is passed.
 */
package app.crash

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors

/**
 * Icon and label of an action button, centered in a full-width row.
 */
@Composable
internal fun IconLabelContent(imageVector: ImageVector, label: String) =
    Row(Modifier.fillMaxWidth(), Arrangement.Center, Alignment.CenterVertically) {
        // A null contentDescription leaves the icon out of accessibility, so the label beside it
        // gives the meaning.
        Icon(imageVector, null, tint = Color.White)
        Spacer(Modifier.width(6.dp))
        // The label takes the theme's secondary color, while the icon stays fixed white.
        Text(label, color = LocalAppColors.current.secondary, fontSize = 16.sp)
    }
