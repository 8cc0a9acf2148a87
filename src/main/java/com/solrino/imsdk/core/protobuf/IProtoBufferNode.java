package com.solrino.imsdk.core.protobuf;

import java.io.IOException;

/**
 * One field of a request: its encoded size, its bytes and its tag. In pure mode the tag is left out.
 */
public interface IProtoBufferNode {
    int computeSize(boolean pure);

    void write(CodedOutputStream os, boolean pure) throws IOException;

    int makeTag();
}
