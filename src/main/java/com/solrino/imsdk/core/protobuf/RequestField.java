/*
 * Turns one named request value into wire bytes. A Number is written as a varint of its long
 * value. A byte[] is written as is, and any other object goes through String.valueOf into UTF-8
 * bytes. computeSize and write take the same branches, so the size a RequestSet or header adds up
 * matches what is later written. The pure flag drops the tag for callers that write bare values.
 */
package com.solrino.imsdk.core.protobuf;

import java.io.IOException;

/**
 * One named field of a request body. A number is written as a varint, a text or byte[] as bytes.
 */
public class RequestField<T> implements IProtoBufferNode {

    private final String mName;
    private final int mFieldNumber;
    private final T mValue;

    public RequestField(String name, int fieldNumber, T value) {
        mName = name;
        mFieldNumber = fieldNumber;
        mValue = value;
    }

    private byte[] bytes() {
        if (mValue instanceof byte[]) {
            return (byte[]) mValue;
        }
        // Re-encodes a non-byte[] value on every call, so computeSize and write each produce their
        // own copy.
        return String.valueOf(mValue).getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    @Override
    public int computeSize(boolean pure) {
        // A null value writes nothing and counts as 0 bytes, which leaves the field out of the
        // request entirely.
        if (mValue == null) {
            return 0;
        }
        if (mValue instanceof Number) {
            // longValue truncates a fractional Number, so 2.9 goes out as 2.
            long v = ((Number) mValue).longValue();
            return pure ? CodedOutputStream.computeInt64SizeNoTag(v) : CodedOutputStream.computeInt64Size(mFieldNumber, v);
        }
        byte[] b = bytes();
        // For field 0 with the text "ab" the total is a 1-byte tag, a 1-byte length and 2 data
        // bytes, 4 bytes in all.
        return pure ? CodedOutputStream.computeByteArraySizeNoTag(b) : CodedOutputStream.computeByteArraySize(mFieldNumber, b);
    }

    @Override
    public void write(CodedOutputStream os, boolean pure) throws IOException {
        if (mValue == null) {
            return;
        }
        if (mValue instanceof Number) {
            long v = ((Number) mValue).longValue();
            if (pure) {
                os.writeInt64NoTag(v);
            } else {
                os.writeInt64(mFieldNumber, v);
            }
            return;
        }
        if (pure) {
            os.writeByteArrayNoTag(bytes());
        } else {
            os.writeByteArray(mFieldNumber, bytes());
        }
    }

    @Override
    public int makeTag() {
        // Picks the wire type by the same Number test that write uses.
        return WireFormat.makeTag(mFieldNumber, mValue instanceof Number ? WireFormat.WIRETYPE_VARINT : WireFormat.WIRETYPE_BYTES);
    }

    @Override
    public String toString() {
        // A byte array is shown only by its length, so its contents stay out of logs.
        return mName + "(" + mFieldNumber + ")=" + (mValue instanceof byte[] ? ((byte[]) mValue).length + " bytes" : mValue);
    }
}
