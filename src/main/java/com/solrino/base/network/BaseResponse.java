package com.solrino.base.network;

import java.io.Serializable;

/**
 * The envelope of a server response: a {@link BaseHeader} with the result code and the data.
 */
public class BaseResponse<T> implements Serializable {

    public static final int SUCCESS_CODE = 200;

    private BaseHeader baseHeader;
    private T data;

    public BaseHeader getBaseHeader() {
        return baseHeader;
    }

    public void setBaseHeader(BaseHeader baseHeader) {
        this.baseHeader = baseHeader;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return baseHeader != null && baseHeader.getCode() == SUCCESS_CODE;
    }

    @Override
    public String toString() {
        return "BaseResponse{baseHeader=" + baseHeader + ", data=" + data + "}";
    }
}
