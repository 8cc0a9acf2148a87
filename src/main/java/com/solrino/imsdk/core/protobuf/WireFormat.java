package com.solrino.imsdk.core.protobuf;

/**
 * Tags of the IM protocol: the field number shifted left by 3 over a 3-bit wire type. The types are
 * those ResponseParser reads: 0 varint, 1 bytes, 2 nested field map (length-delimited), 3 array,
 * 4 fixed32, 5 fixed16, 6 zigzag varint.
 */
public final class WireFormat {
    public static final int WIRETYPE_VARINT = 0;
    public static final int WIRETYPE_BYTES = 1;
    public static final int WIRETYPE_LENGTH_DELIMITED = 2;
    public static final int WIRETYPE_ARRAY = 3;

    private static final int TAG_TYPE_BITS = 3;
    private static final int TAG_TYPE_MASK = (1 << TAG_TYPE_BITS) - 1;

    private WireFormat() {
    }

    public static int makeTag(int fieldNumber, int wireType) {
        return (fieldNumber << TAG_TYPE_BITS) | wireType;
    }

    public static int getTagWireType(int tag) {
        return tag & TAG_TYPE_MASK;
    }

    public static int getTagFieldNumber(int tag) {
        return tag >>> TAG_TYPE_BITS;
    }
}
