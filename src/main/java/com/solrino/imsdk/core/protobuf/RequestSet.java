/*
 * Builds a request body as an ordered list of fields. computeSize adds up each field's tagged
 * size, and write emits the fields in the order they were put. Packer calls computeSize first to
 * write the length prefix, then write. An empty set has size 0 and writes nothing.
 */
package com.solrino.imsdk.core.protobuf;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The fields of one request body, written in the order they were put.
 */
public class RequestSet {

    private final List<IProtoBufferNode> mFields = new ArrayList<>();

    /**
     * Returns this so that puts can be chained.
     */
    public RequestSet put(IProtoBufferNode field) {
        mFields.add(field);
        return this;
    }

    public int computeSize() {
        int size = 0;
        for (IProtoBufferNode field : mFields) {
            size += field.computeSize(false);
        }
        return size;
    }

    public void write(CodedOutputStream os) throws IOException {
        for (IProtoBufferNode field : mFields) {
            field.write(os, false);
        }
    }

    @Override
    public String toString() {
        return mFields.toString();
    }
}
