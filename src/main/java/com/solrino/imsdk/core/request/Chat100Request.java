/*
 * Builds a type-100 user message whose body carries the content, the caller-set type and a
 * custom_type fixed at 3; BaseUserRequest adds the room and user fields.
 */
package com.solrino.imsdk.core.request;

import org.json.JSONException;
import org.json.JSONObject;

public class Chat100Request extends BaseUserRequest {

    private String content;
    private int type;

    @Override
    public JSONObject getRequestObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", content);
            jsonObject.put("type", type);
            // Fixed regardless of caller input; unlike the other type-100 requests, this class has
            // no setter for it.
            jsonObject.put("custom_type", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getOperationType() {
        return 100;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(int type) {
        this.type = type;
    }
}
