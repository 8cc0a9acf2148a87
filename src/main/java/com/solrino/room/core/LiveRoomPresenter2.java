/*
 * Presenter for the live room view that filters incoming live messages before they reach the chat.
 * handleLiveMessages runs only while the view is present and keeps the newest 30 messages. It
 * parses each non-empty content string as JSON into a LiveChatBean through
 * LiveChatFactory.ChatMessageParser. It skips entries that fail to parse, come back null or name
 * another room.
 */
package com.solrino.room.core;

import android.text.TextUtils;

import com.solrino.base.baseclass.BasePresenter;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.core.model.LiveRoomMsgPresenter;
import com.solrino.room.network.data.DataLiveMsg;
import com.solrino.room.network.data.LiveChatBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveRoomPresenter2 extends BasePresenter<LiveRoomView> {


    protected LiveRoomModel crateModel() {
        return new LiveRoomMsgPresenter();
    }

    public String getLogTag() {
        return "Android_RoomFragment";
    }


    /**
     * Both checks are needed: with no view, or a detached one, handleLiveMessages returns at once
     * and the batch is dropped.
     */
    private boolean isUIExists() {
        return getUI() != null && !getUI().isDetached();
    }

    public void handleLiveMessages(ArrayList<DataLiveMsg> tempList) {
        if (!isUIExists()) {
            return;
        }
        // 只处理最后30条消息
        List<DataLiveMsg> lastLiveMsg = new ArrayList<>();
        // With 45 messages the loop copies indices 15 through 44, the newest 30 in their original
        // order; 30 or fewer are copied whole.
        if (tempList.size() > 30) {
            for (int i = tempList.size() - 30; i < tempList.size(); i++) {
                lastLiveMsg.add(tempList.get(i));
            }
        } else {
            lastLiveMsg.addAll(tempList);
        }
        for (int i = 0; i < lastLiveMsg.size(); i++) {
            DataLiveMsg msg = lastLiveMsg.get(i);
            String message = msg.getContentString();
            if (!TextUtils.isEmpty(message)) {
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    LiveChatBean chatBean = new LiveChatFactory.ChatMessageParser(jsonObject).toLiveChatBean();
                    if (chatBean == null) {
                        continue;
                    }
                    // The room id is compared in its String.valueOf text form, so a null
                    // fromRoomId also counts as another room.
                    if (!String.valueOf(msg.roomId).equals(chatBean.fromRoomId)) {
                        // 其它房间的消息
                        continue;
                    }

                } catch (JSONException e) {
                    // A malformed message is logged and skipped, and the loop goes on with the
                    // next one.
                    e.printStackTrace();
                }

            }
        }
    }
}
