package app.crash

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Re-invokes [ActionButton] with the captured arguments on recomposition.
 */
internal class ActionButtonWrapper(
    val modifier: Modifier,
    val icon: ImageVector,
    val text: String,
    val onClick: () -> Unit,
    val enabled: Boolean,
    val color: Color?,
    val content: ((RowScope, Composer, Int) -> Unit)?,
    val changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // Setting bit 1 forces the restarted call to recompose instead of skipping.
        // updateChangedFlags adapts the captured flags for reuse in a restart.
        ActionButton(modifier, icon, text, onClick, enabled, color, content, composer, updateChangedFlags(changed or 1))
    }
}
