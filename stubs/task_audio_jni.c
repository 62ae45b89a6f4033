/* Stand-in for the TensorFlow Lite task-audio native library (libtask_audio_jni.so): MainActivity only
 * loads it; the classifier stand-in in stubs/org/tensorflow does its work in Java, so nothing is here. */
