/*
 * Builds a request body holding operation_type 4 and the room id; a JSONException is printed, and
 * the partly filled object is still returned.
 */
package com.solrino.imsdk.core.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Leaves a live room's chat (operation type 4).
 */
public class QuitRoomRequest extends BaseRequest {

    /**
     * Sent as an empty string when setRoomId was never called.
     */
    private String room_id = "";

    public void setRoomId(String roomId) {
        this.room_id = roomId;
    }

    @Override
    public JSONObject getRequestObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("operation_type", 4);
            jsonObject.put("room_id", room_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
