/*
 * A mutable holder that a payment channel fills with its outcome and hands to a PayListener. Every
 * field stays null until the channel sets it.
 */
package com.solrino.pay;

/**
 * Outcome of one payment: its status, the channel's result code and message.
 */
public class PayResult {

    public enum Status {
        SUCCESS, FAILED, CANCELED, NETWORK_ERROR
    }

    private Status status;
    /**
     * Holds the channel's raw code as text, such as Alipay's resultStatus string.
     */
    private String resultCode;
    private String message;

    public Status getStatus() {
        return status;
    }

    /**
     * Returns the same value as getStatus, under a second name for callers that use it.
     */
    public Status getPayStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "PayResult{status=" + status + ", resultCode=" + resultCode + ", message=" + message + "}";
    }
}
