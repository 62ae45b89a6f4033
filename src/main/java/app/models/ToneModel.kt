package app.models

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import java.io.Serializable

/**
 * One melody: its name (as a resource and as text), art, the raw sound and whether it is premium.
 * Serializable because it travels in the "tune" extra; equality is by value, so indexOf finds it.
 */
data class ToneModel(
    @StringRes val nameRes: Int,
    val title: String,
    @DrawableRes val iconRes: Int,
    @DrawableRes val imageRes: Int,
    @DrawableRes val backgroundRes: Int,
    @RawRes val resId: Int,
    val premium: Boolean = false,
) : Serializable
