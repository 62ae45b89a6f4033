package audio

import android.media.AudioRecord

/**
 * The classifier's input: the last [size] samples heard, oldest first.
 */
class AudioBuffer(size: Int) {
    @JvmField
    val samples = FloatArray(size)

    /**
     * Appends what the recorder has ready (at most one buffer's worth, without waiting) and returns
     * how many samples were read.
     */
    fun load(record: AudioRecord): Int {
        val read = FloatArray(samples.size)
        val count = record.read(read, 0, read.size, AudioRecord.READ_NON_BLOCKING)
        if (count > 0) {
            samples.copyInto(samples, 0, count, samples.size)
            read.copyInto(samples, samples.size - count, 0, count)
        }
        return count
    }
}
