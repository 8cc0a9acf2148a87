package com.solrino.imsdk.core.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Removes this user from the chat room's member list (operation type 5).
 */
public class RemoveMemberRequest extends BaseRequest {

    @Override
    public JSONObject getRequestObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("operation_type", 5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
