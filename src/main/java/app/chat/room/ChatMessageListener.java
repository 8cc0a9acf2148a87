/*
 * Listener given chat messages as DataChatMsgContent objects, one per call.
 */
package app.chat.room;

import com.solrino.data.chat.DataChatMsgContent;

public interface ChatMessageListener {
    void onMessage(DataChatMsgContent message);
}
