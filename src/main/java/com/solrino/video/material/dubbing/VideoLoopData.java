package com.solrino.video.material.dubbing;

/**
 * One publish-status poll of MixPiaTagFragment: the created content's id and type, and, once the
 * polling ends without success, the failure code (1 timeout, 2 empty data, 3 machine check
 * rejected, 4 request failure) with its message for the log.
 */
public class VideoLoopData {
    public long id;
    public int type;
    public int failCode;
    public String failMessage;

    public void fail(int code, String message) {
        failCode = code;
        failMessage = message;
    }

    @Override
    public String toString() {
        return "VideoLoopData{id=" + id + ", type=" + type + ", failCode=" + failCode
                + ", failMessage='" + failMessage + "'}";
    }
}
