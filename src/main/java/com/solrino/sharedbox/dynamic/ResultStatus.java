/*
 * Holds the outcome of an operation: a status code, a retry count and either an exception or a
 * numeric error code, depending on the constructor used. Every field can be changed later through
 * its setter.
 */
package com.solrino.sharedbox.dynamic;

public class ResultStatus {

    public final static int CODE_NONE = -1;

    /**
     * Compile-time constant, so the forward reference resolves: 200 - 100 gives 100, and
     * CODE_CANCEL below gives 101.
     */
    public final static int CODE_PROGRESS = ResultStatus.CODE_SUCCESS - 100;

    public final static int CODE_CANCEL = ResultStatus.CODE_SUCCESS - 99;

    public final static int CODE_SUCCESS = 200;

    public final static int CODE_PAUSE = 3;

    public final static int CODE_RESUME = 4;

    public final static int CODE_RETRY = 5;

    public final static int CODE_TIMEOUT = 6;

    private Exception error;
    private int status;
    private int retryCount;
    /**
     * Stays 0 unless the int constructor or setErrorCode sets it.
     */
    private int errorCode;

    public ResultStatus(int status, int retryCount) {
        this.status = status;
        this.retryCount = retryCount;
    }

    public ResultStatus(int status, int retryCount, Exception error) {
        this.status = status;
        this.retryCount = retryCount;
        this.error = error;
    }

    public ResultStatus(int status, int retryCount, int errorCode) {
        this.status = status;
        this.retryCount = retryCount;
        this.errorCode = errorCode;
    }

    public Exception getError() {
        return error;
    }

    /**
     * Returns the exception's toString (class name plus message), or "" when no exception is held,
     * never null.
     */
    public String getErrorMessage() {
        if (error != null) {
            return error.toString();
        }else {
            return "";
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getStatus() {
        return status;
    }

    public void setError(Exception error) {
        this.error = error;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
