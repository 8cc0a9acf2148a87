/*
 * Holds the fields of one failed request's report as plain strings and ints, filled through
 * setters and read through getters; nothing is computed or checked here. Several setters are named
 * for the caller's term rather than the field they fill, so a search by field name should look up
 * both names. Nothing is required to be set, so every getter may return null or 0.
 */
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
    /**
     * Filled by setRequestId and read by getRid.
     */
    private String rid;
    /**
     * Request time, response time and duration are kept as text exactly as the caller formatted
     * them; no unit or parsing is imposed here.
     */
    private String requestTime;
    private String responseTime;
    private String requestDuration;
    private String errorMessage;
    private String errorCode;
    /**
     * 0: the request failed, 1: the server answered with a status other than 200.
     */
    private int requestStatus;
    /**
     * Filled by setPingIp and read by getRemoteIp.
     */
    private String remoteIp;
    /**
     * Both ping statuses stay 0 until their setters run, so a 0 read here cannot be told apart
     * from a status that was never set.
     */
    private int pingInlandStatus;
    private int pingForeignStatus;

    /**
     * setUrl fills fullUrl, which getFullUrl returns.
     */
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

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public void setDuration(String duration) {
        this.requestDuration = duration;
    }

    public String getRequestDuration() {
        return requestDuration;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * setType fills requestStatus; the caller passes one of the two values listed on that field.
     */
    public void setType(int type) {
        this.requestStatus = type;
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
