package com.solrino.collect.dynamic.util;

import com.solrino.base.utils.GsonUtil;
import com.solrino.data.chat.DataChatMsgContent;

/**
 * Reads the JSON body of a chat message.
 */
public class ChatContentParser {

    /**
     * @return the message content, or null when the text is empty or does not parse
     */
    public static DataChatMsgContent parse(String content) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        try {
            return GsonUtil.fromJson(content, DataChatMsgContent.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
