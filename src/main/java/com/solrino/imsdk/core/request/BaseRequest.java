/*
 * Base for request objects that are turned into JSON bodies and also carry their own outcome
 * (state, error code and message) through the RequestResult accessors. getRequestJson asks the
 * subclass for its fields via getRequestObject, then appends the current user's identity from
 * UserManager under requester_info.
 */
package com.solrino.imsdk.core.request;

import com.solrino.imsdk.core.manager.UserManager;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest implements Serializable, RequestResult {
    /**
     * 序列化id
     */
    private static final long serialVersionUID = 66661L;
    /**
     * 请求的结果状态
     */
    private int state = 0;
    /**
     * 错误码
     */
    private int errorCode = -1;
    /**
     * 错误信息
     */
    private String errorMsg;

    /**
     * 返回请求结果包体
     */
    public String getRequestJson() {
        UserManager userManager = UserManager.instance();
        // 1、抽取基本信息部分
        JSONObject jsonObject = this.getRequestObject();

        JSONObject userinfo = new JSONObject();
        // A JSONException here is only printed, so the body is still produced with whatever user
        // fields were added before the failure.
        try {
            userinfo.put("uid", userManager.getUid());
            userinfo.put("nickname", userManager.getNickName());
            userinfo.put("avatar", userManager.getAvatar());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // getRequestObject must return a non-null object: a null here throws a
            // NullPointerException, which this catch does not handle.
            jsonObject.put("requester_info", userinfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 获取可以通过http请求的请求参数
     */
    protected String getHttpRequestParams() {
        return "";
    }

    /**
     * 返回额外的请求参数
     */
    public abstract JSONObject getRequestObject();

    @Override
    public int errorCode() {
        return errorCode;
    }

    @Override
    public String errorMsg() {
        return errorMsg;
    }

    @Override
    public void setErrorCode(int code) {
        this.errorCode = code;
    }

    @Override
    public void setErrorMsg(String msg) {
        this.errorMsg = msg;
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int state() {
        return state;
    }
}
