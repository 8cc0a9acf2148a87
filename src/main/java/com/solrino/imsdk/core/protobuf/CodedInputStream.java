/*
 * Decodes the IM wire values from a byte array or stream: varints, zigzag varints, little-endian
 * fixed values, and length-prefixed bytes and UTF-8 strings. Every consumed byte passes through
 * readRawByte or readRawBytes, which keep a running count. A parser can therefore compare
 * getTotalBytesRead against a length prefix it read earlier to tell where a nested map or array
 * ends. isAtEnd peeks one byte and pushes it back, so it consumes nothing and does not change the
 * count.
 */
package com.solrino.imsdk.core.protobuf;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the IM protocol's values from a stream and counts the bytes read, which the parser uses to
 * find the end of length-prefixed maps and arrays.
 */
public final class CodedInputStream {

    private final PushbackInputStream input;
    /**
     * Counts only consumed bytes. A byte that isAtEnd reads and then unreads is never added.
     */
    private int totalBytesRead;

    private CodedInputStream(InputStream input) {
        this.input = new PushbackInputStream(input, 1);
    }

    public static CodedInputStream newInstance(byte[] buf) {
        return new CodedInputStream(new ByteArrayInputStream(buf));
    }

    public static CodedInputStream newInstance(InputStream input) {
        return new CodedInputStream(input);
    }

    public int getTotalBytesRead() {
        return totalBytesRead;
    }

    /**
     * The pushback buffer holds one byte, which is why the constructor sizes it to 1. Calling
     * isAtEnd twice in a row is fine because the second read takes back the unread byte.
     */
    public boolean isAtEnd() throws IOException {
        int b = input.read();
        if (b == -1) {
            return true;
        }
        input.unread(b);
        return false;
    }

    private int readRawByte() throws IOException {
        int b = input.read();
        if (b == -1) {
            throw new EOFException("truncated message");
        }
        totalBytesRead++;
        return b;
    }

    public int readTag() throws IOException {
        return readRawVarint32();
    }

    public int readInt32() throws IOException {
        return readRawVarint32();
    }

    public long readInt64() throws IOException {
        return readRawVarint64();
    }

    /**
     * Zigzag decoding maps even raw values to non-negative numbers and odd ones to negative
     * numbers. For raw 3, (3>>>1)=1 and -(3&1)=-1, so 1^-1 gives -2. Raw 4 gives 2.
     */
    public long readSInt64() throws IOException {
        long n = readRawVarint64();
        return (n >>> 1) ^ -(n & 1);
    }

    /**
     * Java evaluates operands left to right, so the first byte read becomes the lowest byte. The
     * bytes 01 02 00 00 give 0x0201 = 513.
     */
    public int readFixed32() throws IOException {
        return readRawByte() | (readRawByte() << 8) | (readRawByte() << 16) | (readRawByte() << 24);
    }

    public int readFixed16() throws IOException {
        return readRawByte() | (readRawByte() << 8);
    }

    public byte[] readByteArray() throws IOException {
        return readRawBytes(readRawVarint32());
    }

    public String readString() throws IOException {
        return new String(readByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * read may return fewer bytes than asked for, so the loop repeats until size bytes are in. If
     * the stream ends first, it throws EOFException. The count is added only after the whole array
     * has arrived.
     */
    public byte[] readRawBytes(int size) throws IOException {
        if (size < 0) {
            throw new ProtocolBufferException("negative size " + size);
        }
        byte[] bytes = new byte[size];
        int offset = 0;
        while (offset < size) {
            int n = input.read(bytes, offset, size - offset);
            if (n == -1) {
                throw new EOFException("truncated message");
            }
            offset += n;
        }
        totalBytesRead += size;
        return bytes;
    }

    /**
     * Keeps only the low 32 bits of the 64-bit result.
     */
    public int readRawVarint32() throws IOException {
        return (int) readRawVarint64();
    }

    /**
     * Each byte adds 7 bits, low group first, and a clear top bit ends the number. The bytes AC 02
     * give 0x2C | (2<<7) = 44 + 256 = 300. A tenth byte that still has its top bit set ends the
     * loop as a malformed varint.
     */
    public long readRawVarint64() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            int b = readRawByte();
            result |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new ProtocolBufferException("malformed varint");
    }
}
