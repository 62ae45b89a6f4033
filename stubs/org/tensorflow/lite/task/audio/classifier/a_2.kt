/* Stand-in for the model loader of TensorFlow Lite task-audio's AudioClassifier (not served by Maven
 * Central): accepts a model file that carries the TFLite file mark "TFL3" at byte 4, such as the
 * placeholder assets/clap_detector.tflite, and returns its handle (the stand-in keeps no native state,
 * so the handle is the model's size). */
package org.tensorflow.lite.task.audio.classifier

import android.content.res.AssetFileDescriptor

class a_2 {
    fun a(descriptor: AssetFileDescriptor, options: AudioClassifier.AudioClassifierOptions): Long {
        val header = ByteArray(8)
        descriptor.createInputStream().use { it.read(header) }
        require(String(header, 4, 4, Charsets.US_ASCII) == "TFL3") { "Not a TFLite model" }
        return descriptor.length
    }
}
