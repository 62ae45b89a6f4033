package app.crash

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import model.Item
import state.G
import theme.ThemeSetting

/**
 * Recomposes whenever either flow emits a new value.
 */
val content: @Composable () -> Unit = {

    val item: Item? by G.itemView.collectAsState()
    val launcher: String by G.launcherActivity.collectAsState()

    ThemeSetting {
        // Nothing is shown until an item is available.
        if (item != null) {
            if (G.showVariantList) {
                // The !! holds because of the null check above; a delegated property can't be
                // smart-cast.
                VariantList(launcher, item!!)
            } else {
                LauncherScreen(launcher = launcher)
            }
        }
    }
}
