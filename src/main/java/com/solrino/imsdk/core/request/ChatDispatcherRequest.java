/*
 * Builds a request body holding a container id and type, to which BaseRequest.getRequestJson adds
 * requester_info; it carries no room_id or operation_type.
 */
package com.solrino.imsdk.core.request;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatDispatcherRequest extends BaseRequest {
    private static final long serialVersionUID = 57864741L;
    /**
     * Both fields default to 0 and are always written, since primitive values are never dropped by
     * put.
     */
    private long container_id;
    private int container_type;

    @Override
    public JSONObject getRequestObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("container_id", container_id);
            jsonObject.put("container_type", container_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public long getContainer_id() {
        return container_id;
    }

    public int getContainer_type() {
        return container_type;
    }

    public void setContainer_id(long container_id) {
        this.container_id = container_id;
    }

    public void setContainer_type(int container_type) {
        this.container_type = container_type;
    }
}
