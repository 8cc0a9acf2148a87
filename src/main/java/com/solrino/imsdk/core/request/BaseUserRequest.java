/*
 * Extends the base body with room-level fields shared by user operations. getRequestJson does not
 * call the parent version. It takes the subclass fields from getRequestObject, then writes
 * room_id, an optional uid_list, the subclass's operation type, offset, extension, requester_info
 * and priority on top. Because they are written last, these common keys overwrite any same-named
 * key a subclass put there.
 */
package com.solrino.imsdk.core.request;

import com.solrino.imsdk.core.manager.UserManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseUserRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private int priority;
    /**
     * 所在房间
     */
    private String room_id;
    /**
     * 针对某个用户处理，大于 0 时写入 uid_list
     */
    private long uid;
    /**
     * Defaults to -1 and is always written, so the server receives -1 unless setOffset is called.
     */
    private long offset = -1;
    private String extension = "";

    @Override
    public String getRequestJson() {
        UserManager userManager = UserManager.instance();
        // 1、抽取基本信息部分
        JSONObject jsonObject = this.getRequestObject();

        JSONObject userinfo = new JSONObject();
        try {
            userinfo.put("uid", userManager.getUid());
            userinfo.put("nickname", userManager.getNickName());
            userinfo.put("avatar", userManager.getAvatar());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 2、构造公共部分的报文
        try {
            // With org.json, putting a null value removes the key, so an unset room_id is left out
            // of the body rather than sent as null.
            jsonObject.put("room_id", room_id);
            // Only a positive uid adds a target list. The default 0 omits uid_list entirely, while
            // setUid(42) yields "uid_list":[42] with a single element.
            if (uid > 0) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(uid);
                jsonObject.put("uid_list", jsonArray);
            }
            jsonObject.put("operation_type", getOperationType());
            jsonObject.put("offset", offset);
            jsonObject.put("extension", extension);
            jsonObject.put("requester_info", userinfo);
            jsonObject.put("priority", priority);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    public String getExtension() {
        return extension;
    }

    public long getOffset() {
        return offset;
    }

    /**
     * 针对不同的请求，返回其自身的动作类型
     */
    public abstract int getOperationType();

    public int getPriority() {
        return priority;
    }

    /**
     * 返回额外的请求参数
     */
    @Override
    public abstract JSONObject getRequestObject();

    public String getRoom_id() {
        return this.room_id;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
