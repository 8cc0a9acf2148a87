package com.solrino.imsdk.core.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the user out of the IM server (operation type 2).
 */
public class SignOutRequest extends BaseRequest {

    @Override
    public JSONObject getRequestObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("operation_type", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
