/*
 * Asks a list of image header parsers, one after another, for an image's orientation or type, read
 * from a stream or a byte buffer, and returns the first definite answer. The stream methods give
 * the stream mark support by wrapping it in a pooled buffered stream when needed. They mark it and
 * reset it after each parser, so every parser reads from the same start. The buffer method rewinds
 * the buffer after each parser instead.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class a_2 {

    /**
     * Returns the first orientation other than -1, or -1 for a null stream or when no parser finds
     * one; each list element is cast to ImageHeaderParser.
     */
    public static int a(ArrayList arrayList, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            // The wrapper supplies the mark/reset support the parser loop depends on.
            inputStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }

        // 5242880 is 5 * 1024 * 1024 bytes; reset relies on each parser reading no further than
        // this from the mark.
        int size = 5242880;
        inputStream.mark(size);
        int parserCount = arrayList.size();

        int orientation = -1;
        for (int i = 0; i < parserCount; i++) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) arrayList.get(i);
            try {
                int parsedOrientation = imageHeaderParser.getOrientation(inputStream, arrayPool);
                if (parsedOrientation != -1) {
                    orientation = parsedOrientation;
                    // Breaking out still runs the finally block, so the stream is left rewound to
                    // the mark on success too.
                    break;
                }
            } finally {
                // Rewind so the next parser reads from the start
                inputStream.reset();
            }
        }

        return orientation;
    }

    /**
     * Returns the first type other than UNKNOWN, or UNKNOWN for a null stream or when every parser
     * gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType b(
            List<ImageHeaderParser> parsers,
            InputStream is,
            ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        int MARK_POSITION = 5 * 1024 * 1024;
        is.mark(MARK_POSITION);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType parsedType = parser.getType(is);
                if (parsedType != ImageHeaderParser.ImageType.UNKNOWN) {
                    // The return runs the finally reset first, so the stream goes back to the
                    // mark.
                    return parsedType;
                }
            } finally {
                is.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Returns the first type other than UNKNOWN from the parsers, or UNKNOWN for a null buffer.
     */
    public static ImageHeaderParser.ImageType c(
            List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.getType(buffer);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Rewinding after every parser, including the one that succeeds, lets the next
                // parser and the caller read from the start.
                ByteBufferUtil.rewind(buffer);
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
