/*
 * Pre-registers the EventBus handlers of the novel reading, catalog, ranking, store and
 * story-writing screens, so registration looks up method metadata instead of scanning classes
 * reflectively. One static block builds a class-keyed map when the class is loaded. EventBus later
 * reads it through getSubscriberInfo for each class in a subscriber's hierarchy. Each entry ties a
 * method name to an event type, and all of them use main-thread delivery with default priority and
 * no stickiness.
 */
package app.eventbus.index;

import com.solrino.collect.login.account.UpdateUserBalanceEvent;
import com.solrino.novel.ranklist.NewNovelRankListFragment;
import com.solrino.novel.read.ReadNovelActivity;
import com.solrino.novel.read.avg.ReadAvgNovelFragment;
import com.solrino.novel.read.comment.NovelDialogCommentFragment;
import com.solrino.novel.read.details.NovelDetailsActivity;
import com.solrino.novel.read.details.actor.ActorListActivity;
import com.solrino.novel.read.event.NovelDetailEvent;
import com.solrino.novel.read.page.LongPicFragment;
import com.solrino.novel.read.page.catelog.NovelCatalogActivity;
import com.solrino.novel.read.page.store.NovelStoreFragment;
import com.solrino.novel.write.story.background.BgMusicManagerFragment;
import com.solrino.novel.write.story.chapter.StoryChapterActivity;
import com.solrino.novel.write.story.edit.StoryEditActivity;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.dynamic.ResultStatus;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import events.BackgroundMusicEvent;
import app.event2.LockedHolder;
import events.NovelEvent;
import events.NovelRankEvent;
import app.event2.PollingState;
import flag.FlagEvent;
import refresh.RefreshEvent;
import model.story.StoryRoleHolder;

public class NovelSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Populated only in the static initializer below and read-only afterwards, so unsynchronized
     * lookups from any thread see the complete map.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberMap = new HashMap<>();

    static {

        // Catalog, details, reader and actor-list screens all list DynamicEvent. A single post of
        // it reaches every registered instance of each.
        register(new SimpleSubscriberInfo(NovelCatalogActivity.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
                }));

        // Mixes two handler names in one class. onShareResult takes ResultStatus, and three
        // onEventMainThread overloads take the other types. Each name and parameter pair must
        // exist on the fragment itself, since the index describes methods of this class only.
        register(new SimpleSubscriberInfo(ReadAvgNovelFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEventMainThread", NovelDetailEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onShareResult", ResultStatus.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", NovelEvent.class, ThreadMode.MAIN),
                }));

        register(new SimpleSubscriberInfo(NovelDetailsActivity.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
                }));

        // UpdateUserBalanceEvent comes from the login account package, so balance changes posted
        // there also refresh this store fragment.
        register(new SimpleSubscriberInfo(NovelStoreFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEventMainThread", UpdateUserBalanceEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
                }));

        register(new SimpleSubscriberInfo(StoryEditActivity.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEventMainThread", StoryRoleHolder.class, ThreadMode.MAIN),
                }));

        register(new SimpleSubscriberInfo(NewNovelRankListFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEventMainThread", NovelRankEvent.class, ThreadMode.MAIN),
                }));

        register(new SimpleSubscriberInfo(BgMusicManagerFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEventMainThread", BackgroundMusicEvent.class, ThreadMode.MAIN),
                }));

        // The entry order only fixes the array order. Delivery still depends on the type of the
        // posted event, not on position.
        register(new SimpleSubscriberInfo(StoryChapterActivity.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onShareResult", ResultStatus.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", LockedHolder.class, ThreadMode.MAIN),
                }));

        // Five handlers, the largest entry here. They use the three-argument form, so each gets
        // priority 0 and is not sticky. None of these events is replayed on registration; the
        // activity sees only events posted while it is registered.
        register(new SimpleSubscriberInfo(ReadNovelActivity.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onShareResult", ResultStatus.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", LockedHolder.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", NovelDetailEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onEventMainThread", PollingState.class, ThreadMode.MAIN),
                }));

        register(new SimpleSubscriberInfo(LongPicFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onShareResult", ResultStatus.class, ThreadMode.MAIN),
                }));

        register(new SimpleSubscriberInfo(NovelDialogCommentFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEventMainThread", FlagEvent.class, ThreadMode.MAIN),
                }));

        // Shares its single DynamicEvent handler with the catalog and details screens.
        register(new SimpleSubscriberInfo(ActorListActivity.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
                }));

    }

    private static void register(SubscriberInfo info) {
        // Uses the subscriber class stored in the info as the key. Registering the same class
        // twice keeps only the later method list.
        subscriberMap.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Matches only classes listed above, exactly. Any other class, including a subclass of a
        // listed one, yields null, and EventBus treats that class as not indexed.
        SubscriberInfo info = subscriberMap.get(subscriberClass);
        if (null != info) {
            return info;
        }
        return null;
    }
}
