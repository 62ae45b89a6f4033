/* Stand-in for TensorFlow Lite task-core's BaseOptions (not served by Maven Central): c_2.a().a()
 * builds the default options; the stand-in classifier has none to set. */
package org.tensorflow.lite.task.core

class c_2 {
    class Builder {
        fun a() = c_2()
    }

    companion object {
        @JvmStatic
        fun a() = Builder()
    }
}
