/*
 * Supplies EventBus with prebuilt handler metadata for the group, community, feed-detail and
 * lottery screens, so registering them skips reflective method scanning. The static block loads
 * each subscriber class with its handler name, event type and thread mode into one map, once, when
 * the class loads. getSubscriberInfo is the only reader. EventBus calls it for each class in a
 * subscriber's hierarchy and treats null as "not indexed". Every handler listed runs on the main
 * thread, and only one is sticky.
 */
package app.eventbus.index;

import com.solrino.group.community.SquareFragment;
import com.solrino.group.dynamic.detail.LivingRoomFeedDetailsFragment;
import com.solrino.group.dynamic.detail.NovelChapterFeedDetailsFragment;
import com.solrino.group.dynamic.video.VideoDetailFragment;
import com.solrino.group.groupdetail.GroupDetailsActivity;
import com.solrino.group.groupdetail.dynamic.GroupSelectedFragment;
import com.solrino.group.groupdetail.groupmanager.GroupManagerActivity;
import com.solrino.group.groupdetail.introduce.contributor.ContributorListActvity;
import com.solrino.group.lottery.LotteryZoneActivity;
import com.solrino.group.main.GroupFindFragment;
import com.solrino.group.mine.MyGroupFragment;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.dynamic.ResultStatus;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import app.event2.ActiveTimestamp;
import app.event2.GroupHolder;
import app.publish.PublishDraft;
import refresh.RefreshEvent;
import app.toggle.Toggle;
import toggle.ToggleEvent;

public class GroupSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Filled once by the static block and never changed afterwards. HashMap without locking is
     * enough because class initialization finishes before any reader sees the map.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberMap = new HashMap<>();

    static {
        // The handler name is given as a string, so renaming onShareResult in the fragment without
        // changing it here breaks the lookup when the fragment registers.
        register(new SimpleSubscriberInfo(NovelChapterFeedDetailsFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onShareResult", ResultStatus.class, ThreadMode.MAIN),
                }));

        register(new SimpleSubscriberInfo(GroupManagerActivity.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEventMainThread", GroupHolder.class, ThreadMode.MAIN),
                }));

        register(new SimpleSubscriberInfo(LotteryZoneActivity.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onShareResult", ResultStatus.class, ThreadMode.MAIN),
                }));

        register(new SimpleSubscriberInfo(SquareFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
                }));

        register(new SimpleSubscriberInfo(VideoDetailFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onShareResult", ResultStatus.class, ThreadMode.MAIN),
                }));

        register(new SimpleSubscriberInfo(LivingRoomFeedDetailsFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onShareResult", ResultStatus.class, ThreadMode.MAIN),
                }));

        // Four overloads of one method name, told apart by event type. The ActiveTimestamp entry
        // uses the five-argument form: priority 0 and sticky true. On register, it receives the
        // last posted sticky ActiveTimestamp right away, not just later posts. The other three
        // entries default to priority 0 and non-sticky.
        register(new SimpleSubscriberInfo(GroupDetailsActivity.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEventMainThread", ToggleEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", Toggle.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", ActiveTimestamp.class, ThreadMode.MAIN, 0, true),
                        new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
                }));

        register(new SimpleSubscriberInfo(GroupSelectedFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEventMainThread", PublishDraft.class, ThreadMode.MAIN),
                }));

        // Receives both draft and refresh events. Each is dispatched separately by its event
        // class.
        register(new SimpleSubscriberInfo(GroupFindFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEventMainThread", PublishDraft.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
                }));

        register(new SimpleSubscriberInfo(ContributorListActvity.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
                }));

        // Like SquareFragment, this listens only for RefreshEvent. One post of that type reaches
        // every registered instance of all classes listing it.
        register(new SimpleSubscriberInfo(MyGroupFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
                }));

    }

    private static void register(SubscriberInfo info) {
        // The key comes from the info object itself, so the map key and the described class cannot
        // disagree. A repeated class overwrites the earlier entry.
        subscriberMap.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns null for any class not listed, including subclasses. EventBus then handles that
        // class without index data.
        SubscriberInfo info = subscriberMap.get(subscriberClass);
        if (null != info) {
            return info;
        }
        return null;
    }
}
