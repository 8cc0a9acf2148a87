/*
 * Tells EventBus in advance which handler methods the chat, message, group chat and session list
 * screens use, so registering them needs no reflective scan of their methods. The static block
 * fills one class-keyed map once, when the class is first loaded. EventBus then calls
 * getSubscriberInfo for each class it walks while registering a subscriber. Every entry here runs
 * its handler on the main thread.
 */
package app.eventbus.index;

import com.solrino.im.chat.KilaChatListActivity;
import com.solrino.im.chat.chatroom.groupchat.GroupChatActivity;
import com.solrino.im.message.MessageDialogFragment;
import com.solrino.im.session.list.BaseSessionListFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import app.event2.ChatRoomEvent;
import imevent.ChatListEvent;
import app.data.item.ItemInfo;
import imevent.MessageEvent;
import imevent.SessionEvent;
import refresh.RefreshEvent;

public class ChatSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class. It is written only during class initialization and read
     * afterwards, so lookups never race with writes.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberMap = new HashMap<>();

    static {
        // The true flag tells EventBus to go on and inspect the superclass after this class's own
        // methods are taken.
        register(new SimpleSubscriberInfo(KilaChatListActivity.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEventMainThread", ChatListEvent.class, ThreadMode.MAIN),
                }));

        register(new SimpleSubscriberInfo(MessageDialogFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEventMainThread", MessageEvent.class, ThreadMode.MAIN),
                }));

        register(new SimpleSubscriberInfo(GroupChatActivity.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEventMainThread", ChatRoomEvent.class, ThreadMode.MAIN),
                }));

        // All three handlers share one name and differ only by parameter type. EventBus resolves
        // each one by name plus event class, so each type must match a one-argument method
        // declared on this class.
        register(new SimpleSubscriberInfo(BaseSessionListFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEventMainThread", SessionEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", ItemInfo.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
                }));
    }

    private static void register(SubscriberInfo info) {
        // A second registration for the same class replaces the first; entries are never merged.
        subscriberMap.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Exact class match only. A subclass of a listed class gets null here, and its listed
        // ancestors are found when EventBus queries them in turn.
        SubscriberInfo info = subscriberMap.get(subscriberClass);
        if (null != info) {
            return info;
        }
        return null;
    }
}
