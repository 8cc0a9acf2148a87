package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.util.Util;

import java.util.HashMap;

/**
 * Header of a response or push from the IM server, read from its field map. The field numbers are
 * those of RequestHeader: 0 tid, 5 type, 6 proto (0 field map, 1 JSON text), 9 flag, 21 request id;
 * and for responses 1 error code and 3 the target uid. Flag bit 1 marks a GZIP body, bit 2 the
 * long connection (pipeline).
 */
public class ResponseHeader {

    public static final int FLAG_ZIPPED = 1;
    public static final int FLAG_PIPELINE = 2;

    private final HashMap<Integer, Object> mFields;

    public ResponseHeader(HashMap<Integer, Object> fields) {
        mFields = fields == null ? new HashMap<Integer, Object>() : fields;
    }

    public long tid() {
        return Util.getLong(mFields, 0, -1L);
    }

    public int errorCode() {
        return (int) Util.getLong(mFields, 1, -1L);
    }

    public long targetUid() {
        return Util.getLong(mFields, 3, 0L);
    }

    public int type() {
        return (int) Util.getLong(mFields, 5, 0L);
    }

    public boolean isProtoBuf() {
        return Util.getLong(mFields, 6, 0L) == 0L;
    }

    private long flag() {
        return Util.getLong(mFields, 9, 0L);
    }

    public boolean needUnzip() {
        return (flag() & FLAG_ZIPPED) != 0;
    }

    public boolean isPipeLine() {
        return (flag() & FLAG_PIPELINE) != 0;
    }

    public String requestId() {
        return Util.getString(mFields, 21);
    }

    @Override
    public String toString() {
        return "tid : " + tid() + "    errorCode : " + errorCode() + "    targetUid : " + targetUid()
                + "    type : " + type() + "    flag : " + flag() + "    requestId : " + requestId();
    }
}
