package com.solrino.base.network;

/**
 * What one failed request is reported with: built by {@link CallbackWrapper}, handed to
 * {@link RequestCallback#onResult}, completed with the ping results and sent on by the failure
 * reporter.
 */
public class ApiResponse {

    private String fullUrl;
    private String httpMethod;
    private String httpProtocol;
    private String rid;
    private String requestTime;
    private String responseTime;
    private String requestDuration;
    private String errorMessage;
    private String errorCode;
    /**
     * 0: the request failed, 1: the server answered with a status other than 200.
     */
    private int requestStatus;
    private String remoteIp;
    private int pingInlandStatus;
    private int pingForeignStatus;

    public void setUrl(String url) {
        this.fullUrl = url;
    }

    public String getFullUrl() {
        return fullUrl;
    }

    public void setMethod(String method) {
        this.httpMethod = method;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public void setProtocol(String protocol) {
        this.httpProtocol = protocol;
    }

    public String getHttpProtocol() {
        return httpProtocol;
    }

    public void setRequestId(String requestId) {
        this.rid = requestId;
    }

    public String getRid() {
        return rid;
    }

    public void setSentAtMillis(String sentAtMillis) {
        this.requestTime = sentAtMillis;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setReceivedAtMillis(String receivedAtMillis) {
        this.responseTime = receivedAtMillis;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public void setDurationMillis(String durationMillis) {
        this.requestDuration = durationMillis;
    }

    public String getRequestDuration() {
        return requestDuration;
    }

    public void setMessage(String message) {
        this.errorMessage = message;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setCode(String code) {
        this.errorCode = code;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorSource(int errorSource) {
        this.requestStatus = errorSource;
    }

    public int getRequestStatus() {
        return requestStatus;
    }

    /**
     * The IP address the request's host resolved to.
     */
    public void setPingIp(String ip) {
        this.remoteIp = ip;
    }

    public String getRemoteIp() {
        return remoteIp;
    }

    public int getPingInlandStatus() {
        return pingInlandStatus;
    }

    public void setPingInlandStatus(int pingInlandStatus) {
        this.pingInlandStatus = pingInlandStatus;
    }

    public int getPingForeignStatus() {
        return pingForeignStatus;
    }

    public void setPingForeignStatus(int pingForeignStatus) {
        this.pingForeignStatus = pingForeignStatus;
    }
}
