package stream

import pool.BufferPool
import java.io.IOException
import java.io.InputStream

/**
 * Gives mark and reset to a stream that lacks them: bytes read after mark are kept in a buffer from
 * the pool and read again after reset. Reading more than the mark's limit drops the mark.
 */
class MarkableInputStream(private val source: InputStream, private val pool: BufferPool) : InputStream() {
    private var buffer = pool.get(8 * 1024)

    /** Bytes kept since the mark, and the next of them to read again. */
    private var count = 0
    private var pos = 0

    /** -1 while there is no mark. */
    private var markLimit = -1

    override fun markSupported() = true

    override fun mark(readlimit: Int) {
        // Kept bytes not yet read again stay, so they can still be read after this mark.
        System.arraycopy(buffer, pos, buffer, 0, count - pos)
        count -= pos
        pos = 0
        markLimit = readlimit
    }

    override fun reset() {
        if (markLimit < 0) throw IOException("Mark has been invalidated")
        pos = 0
    }

    override fun read(): Int {
        if (pos < count) return buffer[pos++].toInt() and 0xff
        val b = source.read()
        if (b == -1 || markLimit < 0) return b
        if (count >= markLimit) {
            markLimit = -1
            count = 0
            pos = 0
            return b
        }
        if (count == buffer.size) {
            val bigger = pool.get(buffer.size * 2)
            System.arraycopy(buffer, 0, bigger, 0, count)
            pool.put(buffer)
            buffer = bigger
        }
        buffer[count++] = b.toByte()
        pos = count
        return b
    }

    override fun close() {
        pool.put(buffer)
        source.close()
    }
}
