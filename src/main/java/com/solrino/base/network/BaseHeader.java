package com.solrino.base.network;

import java.io.Serializable;

/**
 * The "baseHeader" of every server response: a result code (200 for success), its message,
 * whether the message is shown as an alert, and a toast text the server asks to show.
 */
public class BaseHeader implements Serializable {

    private int code;
    private String msg;
    private boolean isAlert;
    private String toastAlert;
    private long time;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isAlert() {
        return isAlert;
    }

    public void setAlert(boolean alert) {
        isAlert = alert;
    }

    public String getToastAlert() {
        return toastAlert;
    }

    public void setToastAlert(String toastAlert) {
        this.toastAlert = toastAlert;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "BaseHeader{code=" + code + ", msg='" + msg + "'}";
    }
}
