package app.models

import androidx.annotation.StringRes

/**
 * A vibration pattern: its label and the off/on timings in ms.
 */
class VibrationPattern(
    @StringRes val labelRes: Int,
    @JvmField val pattern: LongArray,
)
