package vibration

import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

object VibrationEffects {
    /**
     * The pattern repeated from its start until cancelled, like vibrate(pattern, 0) before API 26.
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun waveform(pattern: LongArray): VibrationEffect = VibrationEffect.createWaveform(pattern, 0)
}
