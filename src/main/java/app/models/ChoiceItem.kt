package app.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A torch pattern: its label, its icon with flash off and on, and the blink interval in ms.
 */
data class ChoiceItem(
    @StringRes val labelRes: Int,
    @DrawableRes val iconRes: Int,
    @DrawableRes val alternateIconRes: Int,
    @JvmField val interval: Long,
)
