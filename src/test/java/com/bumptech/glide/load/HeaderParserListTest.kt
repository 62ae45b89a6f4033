/*
 * Tests a_2's three lookups over a list of ImageHeaderParser: b gives the type from a stream, a
 * the orientation from a stream, c the type from a ByteBuffer. Each Parser records the first byte
 * it reads and answers only when that byte is its own, and it always reads three bytes, so a
 * lookup that did not rewind would hand the next parser a later byte. With data starting with 7,
 * the parser for 9 fails, the first parser for 7 answers PNG and 6, and the third is never asked;
 * null input gives UNKNOWN or -1.
 */
package com.bumptech.glide.load

import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayInputStream
import java.io.FilterInputStream
import java.io.InputStream
import java.nio.ByteBuffer

/** Under Robolectric: Glide's array pool logs through android.util.Log. */
@RunWith(RobolectricTestRunner::class)
class HeaderParserListTest {
    /** Answers `type` and `orientation` only if the data starts with `first`; reads 3 bytes first. */
    private class Parser(val first: Int, val type: ImageType, val orientation: Int, val seen: MutableList<Int>) : ImageHeaderParser {
        fun check(firstByte: Int): Boolean {
            seen.add(firstByte)
            return firstByte == first
        }

        override fun getOrientation(inputStream: InputStream, arrayPool: ArrayPool): Int {
            // The two extra reads happen whether or not the check matched, moving the stream on so
            // that a missing rewind would show in seen.
            val ok = check(inputStream.read()); inputStream.read(); inputStream.read()
            return if (ok) orientation else -1
        }

        override fun getType(inputStream: InputStream): ImageType {
            val ok = check(inputStream.read()); inputStream.read(); inputStream.read()
            return if (ok) type else ImageType.UNKNOWN
        }

        override fun getType(buffer: ByteBuffer): ImageType {
            val ok = check(buffer.get().toInt()); buffer.get(); buffer.get()
            return if (ok) type else ImageType.UNKNOWN
        }

        /**
         * Not reached by the test; it always answers -1.
         */
        override fun getOrientation(buffer: ByteBuffer, arrayPool: ArrayPool) = -1
    }

    @Test
    fun firstKnownAnswerWinsWithInputRewoundForEachParser() {
        val seen = mutableListOf<Int>()
        val parsers = arrayListOf<ImageHeaderParser>(
            Parser(9, ImageType.GIF, 3, seen), Parser(7, ImageType.PNG, 6, seen), Parser(7, ImageType.JPEG, 8, seen))
        val bytes = byteArrayOf(7, 1, 2, 3)
        // A stream without mark/reset, so a_2 wraps it.
        fun stream() = object : FilterInputStream(ByteArrayInputStream(bytes)) {
            override fun markSupported() = false
        }
        val pool = LruArrayPool()

        assertEquals(ImageType.PNG, a_2.b(parsers, stream(), pool))
        assertEquals(6, a_2.a(parsers, stream(), pool))
        assertEquals(ImageType.PNG, a_2.c(parsers, ByteBuffer.wrap(bytes)))
        // Two parsers asked per call, each from the first byte; the third never.
        assertEquals(List(6) { 7 }, seen)
        // Null input must give the unknown answer in each of the three lookups.
        assertEquals(ImageType.UNKNOWN, a_2.b(parsers, null, pool))
        assertEquals(-1, a_2.a(parsers, null, pool))
        assertEquals(ImageType.UNKNOWN, a_2.c(parsers, null))
    }
}
