package app.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A language: its name, its flag image and its language tag.
 */
data class LanguageItem(
    @StringRes val labelRes: Int,
    @DrawableRes val resId: Int,
    val languageTag: String,
)
