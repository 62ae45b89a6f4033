package parser

import pool.BufferPool
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer

/**
 * Reads an image's header: its type from a stream (c) or a buffer (b), and its orientation (d, -1
 * when unknown).
 */
interface ImageHeaderParser {
    @Throws(IOException::class)
    fun d(inputStream: InputStream, bufferPool: BufferPool): Int

    @Throws(IOException::class)
    fun c(inputStream: InputStream): ImageType

    @Throws(IOException::class)
    fun b(buffer: ByteBuffer): ImageType

    enum class ImageType { GIF, JPEG, PNG, WEBP, UNKNOWN }
}
