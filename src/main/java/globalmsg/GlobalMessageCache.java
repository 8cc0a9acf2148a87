package globalmsg;

import com.solrino.room.network.data.LiveChatBean;

import java.util.LinkedList;

/**
 * The room's queue of whole-platform floating messages (broadcasts, big gifts, common notices)
 * waiting for the floating view, oldest first. The presenter caps each queue by size() and takes
 * one message at a time with poll().
 */
public class GlobalMessageCache {

    private final LinkedList<LiveChatBean> messages = new LinkedList<>();

    /**
     * Queues a message behind those already waiting; a null message is not queued.
     */
    public synchronized boolean add(long roomId, LiveChatBean liveChatBean) {
        if (liveChatBean == null) {
            return false;
        }
        return messages.add(liveChatBean);
    }

    /**
     * Queues a message that this client sent itself ahead of the others, so the sender sees it next.
     */
    public synchronized void addClientMessage(long roomId, LiveChatBean liveChatBean) {
        if (liveChatBean != null) {
            messages.addFirst(liveChatBean);
        }
    }

    /**
     * Takes the next message, or null when none is waiting.
     */
    public synchronized LiveChatBean poll() {
        return messages.poll();
    }

    public synchronized int size() {
        return messages.size();
    }
}
