/* Stand-in for TensorFlow Lite Support's Category (tensorflow-lite-task-audio is not served by Maven
 * Central): one label of a classification and its score (d) from 0 to 1. */
package org.tensorflow.lite.support.label

class Category(@JvmField val label: String, @JvmField val d: Float)
