/*
 * Immutable wrapper around one error message.
 */
package com.solrino.sharedbox.lottie.download.task;

/**
 * 下载失败时上报的错误日志内容
 */
public class OriginPlaceMainPresenter {

    private final String errorMsg;

    public OriginPlaceMainPresenter(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Returns the message itself, so the object can be logged or joined into strings directly.
     */
    @Override
    public String toString() {
        return errorMsg;
    }
}
