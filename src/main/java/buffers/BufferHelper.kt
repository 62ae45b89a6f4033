package buffers

import java.nio.ByteBuffer

object BufferHelper {
    /** Moves the buffer back to its start so the next reader sees every byte. */
    @JvmStatic
    fun reset(buffer: ByteBuffer) {
        buffer.position(0)
    }
}
