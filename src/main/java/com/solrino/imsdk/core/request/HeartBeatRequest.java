/*
 * Builds a request body with room_id and an is_anchor value; BaseRequest.getRequestJson appends
 * requester_info to it.
 */
package com.solrino.imsdk.core.request;

import org.json.JSONException;
import org.json.JSONObject;

public class HeartBeatRequest extends BaseRequest {

    private static final long serialVersionUID = 11289674160L;

    /**
     * Sent as a number as it stands; the class does not restrict it to 0 or 1.
     */
    private int is_anchor;
    private String room_id;

    @Override
    public JSONObject getRequestObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("room_id", room_id);
            jsonObject.put("is_anchor", is_anchor);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public int getIs_anchor() {
        return is_anchor;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setIs_anchor(int is_anchor) {
        this.is_anchor = is_anchor;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }
}
