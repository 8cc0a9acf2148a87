package com.solrino.common.analytics.data;

import com.solrino.base.network.BaseData;

/**
 * The error of a failed action: its code and message.
 */
public class ErrorInfo implements BaseData {

    private String code;
    private String message;

    public ErrorInfo(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
