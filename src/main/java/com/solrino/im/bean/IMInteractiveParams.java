package com.solrino.im.bean;

/**
 * One message-list request of a chat and how its answer came: the request type (2 older page,
 * 4 reload), the log tag, the version the page starts from and the session type; the response
 * type (2 new messages arrived, 3 nothing new) is set when the answer is handled.
 */
public class IMInteractiveParams {

    private final int requestType;
    private final String logTag;
    private final long versionCode;
    private final IMSessionType sessionType;
    private int responseType;

    public IMInteractiveParams(int requestType, String logTag, long versionCode, IMSessionType sessionType) {
        this.requestType = requestType;
        this.logTag = logTag;
        this.versionCode = versionCode;
        this.sessionType = sessionType;
    }

    public int getRequestType() {
        return requestType;
    }

    public int getResponseType() {
        return responseType;
    }

    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }
}
