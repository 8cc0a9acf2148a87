/*
 * Buffers chat messages per room id in a LongSparseArray of lists so they can be collected later
 * in one batch. addChat appends to the room's list, takeChats removes and returns that whole list,
 * and clear drops the map, after which adding does nothing and taking returns null.
 */
package app.gift.queue;

import android.util.LongSparseArray;

import com.solrino.room.network.data.LiveChatBean;

import java.util.LinkedList;

import app.log.AppLogger;

public class WallChatQueue {
    private LongSparseArray<LinkedList<LiveChatBean>> chatQueues = new LongSparseArray<>();

    public WallChatQueue() {

    }

    public void addChat(long roomId, LiveChatBean liveChatBean) {
        // Room ids of zero or less and null chats are logged and ignored.
        if (roomId <= 0 || liveChatBean == null) {
            AppLogger.liveInfo("wall lottie add back list error");
            return;
        }
        if (chatQueues == null) {
            return;
        }
        int index = chatQueues.indexOfKey(roomId);
        if (index >= 0 && index < chatQueues.size()) {
            LinkedList<LiveChatBean> chatQueue = chatQueues.valueAt(index);
            // A null stored list is replaced by a new one and written back with setValueAt.
            if (null == chatQueue) {
                chatQueue = new LinkedList<>();
            }
            chatQueue.add(liveChatBean);
            chatQueues.setValueAt(index, chatQueue);
        } else {
            LinkedList<LiveChatBean> chatQueue = new LinkedList<>();
            chatQueue.add(liveChatBean);
            chatQueues.put(roomId, chatQueue);
        }
    }

    public void clear() {
        if (null != chatQueues) {
            chatQueues.clear();
            this.chatQueues = null;
        }
    }

    public LinkedList<LiveChatBean> takeChats(long roomId) {
        if (roomId > 0) {
            if(chatQueues != null) {
                int index = chatQueues.indexOfKey(roomId);
                if (index >= 0) {
                    LinkedList<LiveChatBean> chatQueue = chatQueues.valueAt(index);
                    // The list is removed together with its key, so a second call for the same
                    // room returns null until new chats arrive.
                    chatQueues.removeAt(index);
                    return chatQueue;
                }
            }
        }
        return null;
    }
}
