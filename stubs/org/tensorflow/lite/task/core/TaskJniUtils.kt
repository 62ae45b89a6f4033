/* Stand-in for TensorFlow Lite task-core's TaskJniUtils (not served by Maven Central): a(provider)
 * returns the handle of a new classifier. The stand-in's classifier runs in Java, so no native call. */
package org.tensorflow.lite.task.core

object TaskJniUtils {
    @JvmStatic
    fun a(provider: e_2): Long = provider.a()
}
