/*
 * Builds a request body holding operation_type 3 and the room id; a JSONException is printed, and
 * the partly filled object is still returned.
 */
package com.solrino.imsdk.core.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Joins a live room's chat (operation type 3).
 */
public class JoinRoomRequest extends BaseRequest {

    /**
     * Sent as an empty string when setRoom_id was never called.
     */
    private String room_id = "";

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    @Override
    public JSONObject getRequestObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("operation_type", 3);
            jsonObject.put("room_id", room_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
