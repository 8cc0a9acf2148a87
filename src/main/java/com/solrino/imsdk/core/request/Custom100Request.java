/*
 * Builds a type-100 user message whose custom_type is chosen by the caller. Content, type,
 * custom_type and ext form the subclass part of the body before BaseUserRequest appends the common
 * room fields.
 */
package com.solrino.imsdk.core.request;

import org.json.JSONException;
import org.json.JSONObject;

public class Custom100Request extends BaseUserRequest {
    /**
     * 默认的序列化 id
     */
    private static final long serialVersionUID = -7554053436798862154L;
    private String content;

    private int custom_type;

    /**
     * Starts as an empty string and no method of this class changes it, so the body carries ext as
     * an empty string.
     */
    private String ext = "";

    private int type;

    public Custom100Request() {

    }

    @Override
    public JSONObject getRequestObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null content is dropped from the body, because putting a null value removes the
            // key.
            jsonObject.put("content", content);
            jsonObject.put("type", type);
            jsonObject.put("custom_type", custom_type);
            jsonObject.put("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getContent() {
        return content;
    }

    public int getCustomType() {
        return custom_type;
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

    public void setCustomType(int customType) {
        this.custom_type = customType;
    }

    public void setType(int type) {
        this.type = type;
    }

}
