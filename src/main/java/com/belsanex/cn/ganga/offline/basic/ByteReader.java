/*
 * Reads big-endian integers and length-prefixed UTF-8 strings from a byte array through one
 * advancing position, so values must be read back in the order they were written.
 */
package com.belsanex.cn.ganga.offline.basic;

import java.nio.charset.Charset;

/** A big-endian reader over a byte array, the counterpart of ByteWriter. */
public final class ByteReader {
    private final byte[] data;
    private int position;

    public ByteReader(byte[] data) {
        this.data = data;
    }

    /**
     * Shifts in the next n bytes, most significant first, masking each to 0..255; bytes ff ff read
     * as 65535, and reading past the end throws.
     */
    private long get(int n) {
        long value = 0;
        for (int i = 0; i < n; ++i) {
            value = (value << 8) | (data[position++] & 0xff);
        }
        return value;
    }

    public int readU16() {
        return (int) get(2);
    }

    public long readU32() {
        return get(4);
    }

    public int readI32() {
        return (int) get(4);
    }

    /**
     * The n-byte prefix counts bytes, not characters, and the position moves past both prefix and
     * string.
     */
    public String readUTF8AsStringWithLength(int n) {
        int size = (int) get(n);
        String value = new String(data, position, size, Charset.forName("UTF-8"));
        position += size;
        return value;
    }
}
