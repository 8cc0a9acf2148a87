/*
 * Holds a chat room's rule text: a title, an intro and a list of sub-rules, each a
 * DataChatRoomSubRule. All of it is read-only here.
 */
package com.solrino.data.chat;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataChatRoomRule implements BaseData {
    private List<DataChatRoomSubRule> chatRoomSubRule;
    private String intro;
    private String title;

    public List<DataChatRoomSubRule> getChatRoomSubRule() {
        return chatRoomSubRule;
    }

    public String getIntro() {
        return intro;
    }

    public String getTitle() {
        return title;
    }
}
