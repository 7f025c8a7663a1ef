/*
 * Collects big-endian integers and length-prefixed UTF-8 strings in a buffer that grows on demand;
 * length marks the written end, and toByteArray copies just that part.
 */
package com.belsanex.cn.ganga.offline.basic;

import java.nio.charset.Charset;
import java.util.Arrays;

/** A growing big-endian byte writer. */
public final class ByteWriter {
    private byte[] buf = new byte[64];
    private int length;

    /**
     * Writes the low n bytes of value, most significant first: 0x01020304 with n 4 gives 01 02 03
     * 04, and bits above n bytes are dropped.
     */
    private void put(long value, int n) {
        ensure(n);
        for (int i = n - 1; i >= 0; --i) {
            buf[length++] = (byte) (value >>> (8 * i));
        }
    }

    private void ensure(int n) {
        if (length + n > buf.length) {
            // Doubles, or grows to exactly the needed size when one write is larger than that.
            buf = Arrays.copyOf(buf, Math.max(buf.length * 2, length + n));
        }
    }

    public void write(byte[] data, int offset, int n) {
        ensure(n);
        System.arraycopy(data, offset, buf, length, n);
        length += n;
    }

    public void writeI16(int value) {
        put(value, 2);
    }

    public void writeI32(int value) {
        put(value, 4);
    }

    public void writeU32(long value) {
        put(value, 4);
    }

    public void writeI64(long value) {
        put(value, 8);
    }

    public void writeUTF8WithLength(String value, int n) {
        byte[] data = value.getBytes(Charset.forName("UTF-8"));
        // The prefix is the UTF-8 byte count and must fit in n bytes.
        put(data.length, n);
        write(data, 0, data.length);
    }

    /**
     * Overwrites four bytes at an earlier offset by moving length there and back; offset plus 4
     * must not exceed the current length, or the bytes past it fall outside the result.
     */
    public void writeI32At(int value, int offset) {
        int end = length;
        length = offset;
        put(value, 4);
        length = end;
    }

    public int getLength() {
        return length;
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(buf, length);
    }
}
