/*
 * Callback reporting a chat send outcome with its content and control message.
 */
package app.chat.view;

import com.solrino.data.chat.DataChatMsgContent;

public interface ChatSendCallback {
    void onSendResult(DataChatMsgContent content, String controlMsg, boolean isSuccess);
}
