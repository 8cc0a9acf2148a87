/*
 * Builds a type-100 user message whose custom_type defaults to 1 but can be overridden. Content,
 * type, custom_type and ext make up the subclass part of the body, to which BaseUserRequest adds
 * the room fields.
 */
package com.solrino.imsdk.core.request;

import org.json.JSONException;
import org.json.JSONObject;

public class Single100Request extends BaseUserRequest {
    public Single100Request() {
    }

    private String content;
    private int customType = 1;
    /**
     * Unlike Custom100Request, ext starts as null, so it is left out of the body until setExt is
     * called with a non-null value.
     */
    private String ext;
    private int type;

    @Override
    public JSONObject getRequestObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", content);
            jsonObject.put("type", type);
            jsonObject.put("custom_type", customType);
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
        return customType;
    }

    public String getExt() {
        return ext;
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
        this.customType = customType;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setType(int type) {
        this.type = type;
    }
}
