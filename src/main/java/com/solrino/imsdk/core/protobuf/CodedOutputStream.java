/*
 * Encodes IM wire values into an OutputStream and computes, without writing, how many bytes each
 * encoding will take. The compute methods mirror the write methods one for one. Callers such as
 * RequestField and RequestSet can therefore write an exact length prefix before the body it
 * describes. Every integer goes through the same 64-bit varint routine, so a negative int is
 * sign-extended and takes 10 bytes in both the size and the write paths.
 */
package com.solrino.imsdk.core.protobuf;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes the IM protocol's values (see WireFormat) and computes their encoded sizes.
 */
public final class CodedOutputStream {

    private final OutputStream output;

    private CodedOutputStream(OutputStream output) {
        this.output = output;
    }

    public static CodedOutputStream newInstance(OutputStream output) {
        return new CodedOutputStream(output);
    }

    public void flush() throws IOException {
        output.flush();
    }

    // ---- sizes

    public static int computeRawVarint64Size(long value) {
        // Counts 7-bit groups until only the lowest group is left. 127 gives 1 byte, 300 gives 2,
        // and any negative long gives 10.
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    public static int computeTagSize(int fieldNumber) {
        // The wire type fills only the low 3 bits and cannot change the varint length, so type 0
        // stands in for every type. The mask keeps a tag with its top bit set from being
        // sign-extended into a 10-byte size.
        return computeRawVarint64Size(WireFormat.makeTag(fieldNumber, 0) & 0xFFFFFFFFL);
    }

    public static int computeInt32SizeNoTag(int value) {
        return computeRawVarint64Size(value);
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + computeInt32SizeNoTag(value);
    }

    public static int computeInt64SizeNoTag(long value) {
        return computeRawVarint64Size(value);
    }

    public static int computeInt64Size(int fieldNumber, long value) {
        return computeTagSize(fieldNumber) + computeInt64SizeNoTag(value);
    }

    public static int computeByteArraySizeNoTag(byte[] value) {
        return computeInt32SizeNoTag(value.length) + value.length;
    }

    public static int computeByteArraySize(int fieldNumber, byte[] value) {
        return computeTagSize(fieldNumber) + computeByteArraySizeNoTag(value);
    }

    public static int computeStringSizeNoTag(String value) {
        return computeByteArraySizeNoTag(value.getBytes(StandardCharsets.UTF_8));
    }

    public static int computeStringSize(int fieldNumber, String value) {
        return computeTagSize(fieldNumber) + computeStringSizeNoTag(value);
    }

    /** The elements' varints alone, without the length prefix. */
    public static int computeInt32ArraySizeNoTag(int[] value) {
        int size = 0;
        for (int v : value) {
            size += computeInt32SizeNoTag(v);
        }
        return size;
    }

    /**
     * The length prefix holds the byte count of the packed varints, not the element count. For [1,
     * 300] the body is 1 + 2 = 3 bytes, so the field is the tag, then a 1-byte prefix, then 3
     * bytes.
     */
    public static int computeInt32ArraySize(int fieldNumber, int[] value) {
        int body = computeInt32ArraySizeNoTag(value);
        return computeTagSize(fieldNumber) + computeInt32SizeNoTag(body) + body;
    }

    // ---- writes

    public void writeRawByte(int value) throws IOException {
        output.write(value);
    }

    public void writeRawBytes(byte[] value) throws IOException {
        output.write(value);
    }

    public void writeRawVarint32(int value) throws IOException {
        writeRawVarint64(value);
    }

    /**
     * Writes the low 7 bits with the continuation bit set until the remaining value fits in 7
     * bits. 300 is written as 0xAC 0x02. The shift is unsigned, so a negative value ends after 10
     * bytes instead of looping forever.
     */
    public void writeRawVarint64(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            output.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        output.write((int) value);
    }

    public void writeTag(int fieldNumber, int wireType) throws IOException {
        // Masked for the same reason as in computeTagSize, which keeps the written tag the same
        // length as the computed one.
        writeRawVarint64(WireFormat.makeTag(fieldNumber, wireType) & 0xFFFFFFFFL);
    }

    public void writeInt32NoTag(int value) throws IOException {
        writeRawVarint64(value);
    }

    public void writeInt32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, WireFormat.WIRETYPE_VARINT);
        writeInt32NoTag(value);
    }

    public void writeInt64NoTag(long value) throws IOException {
        writeRawVarint64(value);
    }

    public void writeInt64(int fieldNumber, long value) throws IOException {
        writeTag(fieldNumber, WireFormat.WIRETYPE_VARINT);
        writeInt64NoTag(value);
    }

    public void writeByteArrayNoTag(byte[] value) throws IOException {
        // Writes the length first and the raw bytes after it, matching computeByteArraySizeNoTag.
        // An empty array is written as the single byte 0.
        writeRawVarint32(value.length);
        writeRawBytes(value);
    }

    public void writeByteArray(int fieldNumber, byte[] value) throws IOException {
        writeTag(fieldNumber, WireFormat.WIRETYPE_BYTES);
        writeByteArrayNoTag(value);
    }

    public void writeStringNoTag(String value) throws IOException {
        writeByteArrayNoTag(value.getBytes(StandardCharsets.UTF_8));
    }

    public void writeString(int fieldNumber, String value) throws IOException {
        writeTag(fieldNumber, WireFormat.WIRETYPE_BYTES);
        writeStringNoTag(value);
    }

    public void writeInt32ArrayNoTag(int[] value) throws IOException {
        // The prefix is computed with the same per-element sizes as the loop below writes, so it
        // always matches the body's length.
        writeRawVarint32(computeInt32ArraySizeNoTag(value));
        for (int v : value) {
            writeInt32NoTag(v);
        }
    }

    public void writeInt32Array(int fieldNumber, int[] value) throws IOException {
        writeTag(fieldNumber, WireFormat.WIRETYPE_ARRAY);
        writeInt32ArrayNoTag(value);
    }
}
