/*
 * Supplies EventBus with a precomputed map from the video feed, publishing, anime detail and
 * mixing classes to the methods that receive each event type, which spares reflection at
 * registration. The static block builds one SimpleSubscriberInfo per class and files it through
 * register into a class-keyed map that getSubscriberInfo reads. Every entry requests main-thread
 * delivery and superclass checking. The map is built once when the class initializes and is only
 * read later.
 */
package app.eventbus.index;

import com.solrino.data.video.DataAnimeInfo;
import com.solrino.sharedbox.dynamic.ResultStatus;
import com.solrino.video.BlackFeedActivityForSingle;
import com.solrino.video.BlackFeedFragment;
import com.solrino.video.HomeVideosFragment;
import com.solrino.video.TopicProductionFragment;
import com.solrino.video.anime.detail.AnimeDetailFragment;
import com.solrino.video.BlackFeedPresenter;
import com.solrino.video.material.dubbing.MixingActivity;
import com.solrino.video.publish.PublishDynamicActivity;
import com.solrino.video.publish.PublishVideoFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import app.event2.ToggleHolder;
import events.FeedMarker;
import events.FeedUpdateMarker;
import app.publish.TimestampHolder;
import giftmodel.TopicUpdateEvent;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import flag.FlagEvent;
import flag.FlagUpdateEvent;
import mixing.MixingEvent;
import refresh.RefreshEvent;
import com.solrino.video.event.CloseEvent;

/** EventBus subscriber index for the video screens. */
public class VideoSubscriberIndex implements SubscriberInfoIndex {

    /**
     * Kept apart from the map in RadioSubscriberIndex. A class listed in both indexes would be
     * answered by whichever index EventBus asks first.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap = new HashMap<>();

    static {
        register(new SimpleSubscriberInfo(BlackFeedActivityForSingle.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", FeedMarker.class, ThreadMode.MAIN),
        }));
        register(new SimpleSubscriberInfo(PublishVideoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", DataAnimeInfo.class, ThreadMode.MAIN),
        }));
        // The name and type pair binds onVideoDynamicEditSuccess to TimestampHolder. The method in
        // BlackFeedFragment must keep that exact name and take exactly that parameter type, or
        // registration fails.
        register(new SimpleSubscriberInfo(BlackFeedFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", FeedUpdateMarker.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", FlagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", FlagUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onVideoDynamicEditSuccess", TimestampHolder.class, ThreadMode.MAIN),
        }));
        register(new SimpleSubscriberInfo(PublishDynamicActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", DataAnimeInfo.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ToggleHolder.class, ThreadMode.MAIN),
        }));
        register(new SimpleSubscriberInfo(HomeVideosFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onShareResult", ResultStatus.class, ThreadMode.MAIN),
        }));
        // A presenter is registered by its own class, like the screens. ResultStatus is also taken
        // by HomeVideosFragment and AnimeDetailFragment under the same method name, so one
        // share-result post reaches each of them that is registered.
        register(new SimpleSubscriberInfo(BlackFeedPresenter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onShareResult", ResultStatus.class, ThreadMode.MAIN),
        }));
        register(new SimpleSubscriberInfo(AnimeDetailFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onShareResult", ResultStatus.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
        }));
        register(new SimpleSubscriberInfo(TopicProductionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", TopicUpdateEvent.class, ThreadMode.MAIN),
        }));
        // MixingEvent and CloseEvent are the only types this class receives, so a post of any
        // other event does not reach it.
        register(new SimpleSubscriberInfo(MixingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", MixingEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", CloseEvent.class, ThreadMode.MAIN),
        }));
    }

    /**
     * Keys each entry by the class it reports about. Registering a class twice keeps only the
     * later entry.
     */
    private static void register(SubscriberInfo info) {
        subscriberInfoMap.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns an entry only for an exact class match. Null tells EventBus that this index has
        // nothing for that class.
        SubscriberInfo info = subscriberInfoMap.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
