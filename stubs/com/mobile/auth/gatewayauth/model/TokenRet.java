// Stand-in for the phone-number one-tap login SDK (com.mobile.auth.gatewayauth), not served by any registry: a token answer: code, message, token.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {
    public static final String CODE_NOT_AVAILABLE = "-1";

    private String code;
    private String msg;
    private String token;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    /** Null when the text is not a JSON object. */
    public static TokenRet fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            TokenRet ret = new TokenRet();
            ret.code = object.optString("code", null);
            ret.msg = object.optString("msg", null);
            ret.token = object.optString("token", null);
            return ret;
        } catch (JSONException e) {
            return null;
        }
    }

    public String toJsonString() {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
            object.put("msg", msg);
            object.put("token", token);
        } catch (JSONException ignored) {
            // keys are plain strings
        }
        return object.toString();
    }

    public static TokenRet notAvailable(String message) {
        TokenRet ret = new TokenRet();
        ret.code = CODE_NOT_AVAILABLE;
        ret.msg = message;
        return ret;
    }
}
