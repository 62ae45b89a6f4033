/* Stand-in for TensorFlow Lite task-core's handle provider (not served by Maven Central): creates the
 * classifier's handle from the model file and the options when TaskJniUtils asks for it. */
package org.tensorflow.lite.task.core

import android.content.res.AssetFileDescriptor
import org.tensorflow.lite.task.audio.classifier.AudioClassifier
import org.tensorflow.lite.task.audio.classifier.a_2

class e_2(
    private val loader: a_2,
    private val descriptor: AssetFileDescriptor,
    private val options: AudioClassifier.AudioClassifierOptions,
) {
    fun a(): Long = loader.a(descriptor, options)
}
