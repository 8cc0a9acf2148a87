/*
 * Builds a request whose JSON body holds only operation_type 6; everything else comes from
 * BaseRequest.
 */
package com.solrino.imsdk.core.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks which IM server addresses to use (operation type 6).
 */
public class DispatchRequest extends BaseRequest {

    @Override
    public JSONObject getRequestObject() {
        // A JSONException is only printed, and the object is returned as built so far.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("operation_type", 6);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
