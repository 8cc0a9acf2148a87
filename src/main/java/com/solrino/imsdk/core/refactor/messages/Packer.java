package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.protobuf.CodedOutputStream;
import com.solrino.imsdk.core.protobuf.RequestSet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Packs a request for the wire, the way ResponseParser reads one back: the header as a
 * length-prefixed field map, then the body (when there is one) the same way. With needTotalSize
 * the whole is preceded by its length as 4 little-endian bytes, the frame the sockets read.
 */
final class Packer {

    private Packer() {
    }

    static ByteArrayOutputStream pack(RequestHeader header, RequestSet body, boolean needTotalSize) throws IOException {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        CodedOutputStream os = CodedOutputStream.newInstance(payload);
        os.writeRawVarint32(header.computeSize(false));
        header.write(os, false);
        if (body != null) {
            os.writeRawVarint32(body.computeSize());
            body.write(os);
        }
        os.flush();
        if (!needTotalSize) {
            return payload;
        }
        ByteArrayOutputStream framed = new ByteArrayOutputStream(payload.size() + 4);
        int len = payload.size();
        for (int i = 0; i < 4; i++) {
            framed.write((len >>> (i * 8)) & 0xff);
        }
        payload.writeTo(framed);
        return framed;
    }
}
