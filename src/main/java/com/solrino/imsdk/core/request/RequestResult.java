package com.solrino.imsdk.core.request;

/**
 * State and error of a request once the server has answered it.
 */
public interface RequestResult {
    int errorCode();

    String errorMsg();

    void setErrorCode(int code);

    void setErrorMsg(String msg);

    void setState(int state);

    int state();
}
