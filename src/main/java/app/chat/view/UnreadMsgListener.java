/*
 * Listener for an unread message arriving with a string, and for unread state being cleared.
 */
package app.chat.view;

import com.solrino.data.im.UnReadMsg;

public interface UnreadMsgListener {
    /**
     * 接收新消息
     */
    void onUnreadReceived(UnReadMsg unReadMsg, String str);

    /**
     * 清除未读消息
     */
    void onUnreadCleared();
}
