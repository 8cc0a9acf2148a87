/*
 * Carries a user-facing message, an int code and a silent flag for a network failure, all settable
 * after construction; the no-argument form falls back to a network-disconnected string from app
 * resources.
 */
package com.solrino.base.network;

import app.appinit.AppResources;

import com.solrino.base.R;

/**
 * Extends Throwable directly, so a catch of Exception does not catch it.
 */
public class NetworkException extends Throwable {

    /**
     * Read once when the class initializes, so app resources must be ready before the class is
     * first used.
     */
    private static final String DEFAULT_MESSAGE = AppResources.getInstance().getString(R.string.publish_live_net_disconnect);

    private String message;
    /**
     * Stays 0 unless setCode is called.
     */
    private int code;
    private boolean silent = false;

    public NetworkException() {
        message = DEFAULT_MESSAGE;
    }

    public NetworkException(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    /**
     * 服务端下发的文本提示
     * 未设置时使用默认的断网提示
     */
    @Override
    public String getMessage() {
        return message;
    }

    /**
     * 是否静默不提示
     */
    public boolean isSilent() {
        return silent;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    @Override
    public String toString() {
        return message;
    }
}
