package com.solrino.imsdk.core.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the user in on the IM server (operation type 1).
 */
public class LoginRequest extends BaseRequest {

    @Override
    public JSONObject getRequestObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("operation_type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
