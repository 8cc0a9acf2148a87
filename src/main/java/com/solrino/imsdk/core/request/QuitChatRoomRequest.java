/*
 * Builds a room request with operation_type 11 carrying room_id, nick_name and avatar, built the
 * same way as the join request. The JSON string and the JSONObject are produced by two separate
 * blocks with identical fields, so they must be kept in step. The nickname and avatar come from
 * setters on this object, not from UserManager.
 */
package com.solrino.imsdk.core.request;

import org.json.JSONException;
import org.json.JSONObject;

public class QuitChatRoomRequest extends BaseRequest {
    /**
     * The empty-string default keeps room_id in the body when it is unset, whereas a null
     * nick_name or avatar is removed by put.
     */
    private String room_id = "";


    private String avatar;
    private String nick_name;

    /**
     * 返回请求包体，不附带 requester_info
     */
    @Override
    public String getRequestJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("room_id", room_id);
            jsonObject.put("operation_type", 11);
            jsonObject.put("nick_name", nick_name);
            jsonObject.put("avatar", avatar);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    @Override
    public JSONObject getRequestObject() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("room_id", room_id);
            jsonObject.put("operation_type", 11);
            jsonObject.put("nick_name", nick_name);
            jsonObject.put("avatar", avatar);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }
}
