package com.bumptech.glide.load;

import buffers.BufferHelper;

import parser.ImageHeaderParser;
import pool.BufferPool;

import stream.MarkableInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks a list of header parsers in turn and returns the first answer that is not the "unknown"
 * result.
 */
public final class a_2 {

    /**
     * Returns -1 for a null stream, or when every parser returns -1.
     */
    public static int a(ArrayList arrayList, InputStream inputStream, BufferPool arrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        // Each parser reads bytes, so the stream must support mark and reset for every parser to
        // start at the same position.
        if (!inputStream.markSupported()) {
            inputStream = new MarkableInputStream(inputStream, arrayPool);
        }

        // 5 * 1024 * 1024 = 5,242,880 bytes; a parser that reads past this limit may invalidate
        // the mark and make reset fail.
        int size = 5242880;
        inputStream.mark(size);
        int sizez = arrayList.size();

        int orientation = -1;
        for (int i = 0; i < sizez; i++) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) arrayList.get(i);
            try {
                int d10 = imageHeaderParser.d(inputStream, arrayPool);
                if (d10 != -1) {
                    orientation = d10;
                    break;
                }
            } finally {
                // Rewind so the next parser reads from the start
                inputStream.reset();
            }
        }

        return orientation;
    }

    public static ImageHeaderParser.ImageType b(
            List<ImageHeaderParser> parsers,
            InputStream is,
            BufferPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new MarkableInputStream(is, byteArrayPool);
        }
        int MARK_POSITION = 5 * 1024 * 1024;
        is.mark(MARK_POSITION);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType b10 = parser.c(is);
                if (b10 != ImageHeaderParser.ImageType.UNKNOWN) {
                    return b10;
                }
            } finally {
                // Runs even when a parser throws, so the stream is rewound before the exception
                // propagates.
                is.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType c(
            List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.b(buffer);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Rewinds the buffer so each parser reads it from the start.
                BufferHelper.reset(buffer);
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
