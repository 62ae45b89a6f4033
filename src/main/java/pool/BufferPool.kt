package pool

/**
 * Keeps byte arrays that were given back so later readers can reuse them.
 */
class BufferPool {
    private val free = ArrayList<ByteArray>()

    /** A free array of at least [size] bytes, or a new one. */
    @Synchronized
    fun get(size: Int): ByteArray {
        val i = free.indexOfFirst { it.size >= size }
        return if (i >= 0) free.removeAt(i) else ByteArray(size)
    }

    @Synchronized
    fun put(array: ByteArray) {
        free.add(array)
    }
}
