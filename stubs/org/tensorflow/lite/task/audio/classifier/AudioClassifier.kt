/* Stand-in for TensorFlow Lite task-audio's AudioClassifier (not served by Maven Central). Instead of
 * a neural network it measures the sound: a clap is a loud, short transient, so the "clap" score is
 * the loudest 10 ms of the input, minus what is heard before it and 50-150 ms after it, scaled by
 * how loud it is. Quiet or steady sound scores near 0. Input: 0.5 s of 16 kHz mono float samples. */
package org.tensorflow.lite.task.audio.classifier

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import audio.AudioBuffer
import org.tensorflow.lite.support.label.Category
import org.tensorflow.lite.task.core.c_2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class AudioClassifier(private val handle: Long) {

    /** A recorder in the model's input format. */
    fun f(): AudioRecord = AudioRecord(
        MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
        AudioFormat.ENCODING_PCM_FLOAT, INPUT_SIZE * 4
    )

    /** An input buffer of the model's size. */
    fun g() = AudioBuffer(INPUT_SIZE)

    fun classify(audio: AudioBuffer): List<Category> {
        val rms = FloatArray(audio.samples.size / FRAME) { frame ->
            var sum = 0f
            for (i in frame * FRAME until (frame + 1) * FRAME) sum += audio.samples[i] * audio.samples[i]
            sqrt(sum / FRAME)
        }
        val peakFrame = rms.indices.maxBy { rms[it] }
        val peak = rms[peakFrame]
        // Nothing before the peak: the window starts inside a sound, so no onset is heard.
        val before = if (peakFrame == 0) peak else rms.copyOfRange(0, peakFrame).average().toFloat()
        val afterFrames = rms.copyOfRange(min(rms.size, peakFrame + 5), min(rms.size, peakFrame + 15))
        val after = if (afterFrames.isEmpty()) 0f else afterFrames.average().toFloat()
        val sharpness = if (peak > 0f) 1f - max(before, after) / peak else 0f
        val score = sharpness * min(1f, peak / LOUD_RMS)
        return listOf(Category("clap", score), Category("background", 1f - score))
    }

    /** The options are kept as given; with two labels there is nothing to filter. */
    class AudioClassifierOptions(builder: a_2) {
        val baseOptions = builder.a
        val displayNamesLocale = builder.b
        val maxResults = builder.c
        val labelAllowList = builder.d
        val labelDenyList = builder.e

        class a_2 {
            @JvmField var a: c_2? = null
            @JvmField var b: String? = null
            @JvmField var c = 0
            @JvmField var d: List<String>? = null
            @JvmField var e: List<String>? = null
        }
    }

    companion object {
        const val SAMPLE_RATE = 16000
        const val INPUT_SIZE = SAMPLE_RATE / 2
        private const val FRAME = SAMPLE_RATE / 100
        /** A 10 ms frame this loud (RMS) counts fully; quieter peaks count in proportion. */
        private const val LOUD_RMS = 0.25f
    }
}
