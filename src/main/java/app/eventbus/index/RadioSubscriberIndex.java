/*
 * Gives EventBus a precomputed table of which methods on the listed fragments, activities and
 * adapter receive which event types, so registering those objects need not scan their methods by
 * reflection. The static block builds one SimpleSubscriberInfo per subscriber class and files it
 * through register into a class-keyed map. getSubscriberInfo is the only read path, and EventBus
 * calls it when an object is registered. Each entry pairs a method name with its single
 * event-parameter type and a delivery thread, and every entry here asks for main-thread delivery.
 * The map is filled once at class initialization and only read afterwards.
 */
package app.eventbus.index;

import com.solrino.gift.event.OpenGiftPanelEvent;
import com.solrino.gift.event.ShowDecorationPanelEvent;
import com.solrino.gift.event.ShowGashaponHiddenGiftEvent;
import com.solrino.gift.event.ShowGiftRankPanelEvent;
import com.solrino.gift.event.ShowGiftRefiningPanelEvent;
import com.solrino.gift.event.ShowGroupGiftEvent;
import com.solrino.radio.category.CategoryPagerAdapter;
import com.solrino.radio.detail.ActorListActivity;
import com.solrino.radio.detail.NewRadioDramaDetailActivity;
import com.solrino.radio.detail.list.RadioDramaSetListFragment;
import com.solrino.radio.play.RadioFragment;
import com.solrino.radio.play.RadioHomeFragment;
import com.solrino.radio.play.RadioPlayEvent;
import com.solrino.radio.play.RadioStreamActivity;
import com.solrino.radio.play.RadioStreamEvent;
import com.solrino.radio.play.captions.ScrollToCaptionEvent;
import com.solrino.radio.play.captions.PlaySeekEvent;
import com.solrino.radio.play.captions.RadioSetUnlockEvent;
import com.solrino.radio.play.comment.RadioPlayCommentFragment;
import com.solrino.radio.play.details.RadioPlayDramaDetailsFragment;
import com.solrino.radio.recommend.RadioDramaScheduleFragment;
import com.solrino.radio.recommend.RecommendFragment;
import com.solrino.radio.recommend.RecommendMusicTabListFragment;
import com.solrino.radio.recommend.RecommendTabListFragment;
import com.solrino.radio.recommendv2.RecommendFragmentV2;
import com.solrino.radio.role.RadioPopularityRoleActivity;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.dynamic.ResultStatus;
import com.solrino.sharedbox.radio.RadioFavoriteEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import app.event2.ActivityFinishEvent;
import events.CountHolder;
import events.DramaMarker;
import app.event2.GenericRefreshEvent;
import app.event2.LongPair;
import app.event2.PollingState;
import events.RadioMarker;
import events.RadioPageEvent;
import events.StreamUpdateEvent;
import filter.FiltrateConditionEvent;
import flag.FlagEvent;
import flag.FlagUpdateEvent;
import giftmodel.GiftActionEvent;
import giftmodel.GiftNotifyEvent;
import giftmodel.GiftUpdateEvent;
import app.gift.model.TaskState;
import player.PlayProgressEvent;
import player.PlayStateEvent;
import radioevents.RadioNoticeEvent;
import refresh.RefreshEvent;
import app.value.IntHolder;

/** EventBus subscriber index for the radio screens. */
public class RadioSubscriberIndex implements SubscriberInfoIndex {

    /**
     * Keyed by the exact subscriber class, so a lookup for a subclass of a listed class misses.
     * The HashMap is written only during static initialization, which completes before any caller
     * can reach getSubscriberInfo, and it is never changed after that.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap = new HashMap<>();

    static {
        // The boolean true lets EventBus go on to check the superclasses of RadioHomeFragment for
        // further subscriber methods. EventBus resolves the method name against a method taking a
        // ScrollToCaptionEvent, so renaming onScrollToCaption or changing its parameter without
        // updating this string makes the lookup fail when the fragment registers.
        register(new SimpleSubscriberInfo(RadioHomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onScrollToCaption", ScrollToCaptionEvent.class, ThreadMode.MAIN),
        }));
        // Twenty of the 23 entries share the name onEventMainThread and differ only by parameter
        // type, so EventBus tells the overloads apart by the event class given with each name.
        // Adding a handler to RadioFragment means adding a line here with the same name and
        // parameter type. For example, one posted GiftUpdateEvent is delivered to this fragment
        // and also to RadioPlayDramaDetailsFragment, RadioPopularityRoleActivity and
        // NewRadioDramaDetailActivity, when those objects are registered.
        register(new SimpleSubscriberInfo(RadioFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", RadioMarker.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ActivityFinishEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", CountHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", OpenGiftPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", IntHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RadioPageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GiftUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GiftActionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onShareResult", ResultStatus.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", DramaMarker.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RadioPlayEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowGashaponHiddenGiftEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowGiftRefiningPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowDecorationPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowGiftRankPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GiftNotifyEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowGroupGiftEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onCaptionLockClick", PlaySeekEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUnlockCaption", RadioSetUnlockEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", FlagUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", TaskState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RadioNoticeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PlayStateEvent.class, ThreadMode.MAIN),
        }));
        // ActivityFinishEvent is also listed for RadioFragment, so one post of it reaches both
        // fragments while both are registered.
        register(new SimpleSubscriberInfo(RadioPlayCommentFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ActivityFinishEvent.class, ThreadMode.MAIN),
        }));
        register(new SimpleSubscriberInfo(RecommendTabListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", PlayProgressEvent.class, ThreadMode.MAIN),
        }));
        // With ThreadMode.MAIN, a post from a background thread is queued to the Android main
        // thread. A post already on the main thread calls the handler directly, before post
        // returns.
        register(new SimpleSubscriberInfo(RadioPlayDramaDetailsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RadioFavoriteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", OpenGiftPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowGashaponHiddenGiftEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowGiftRefiningPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowDecorationPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowGiftRankPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GiftUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GiftActionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GiftNotifyEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowGroupGiftEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", TaskState.class, ThreadMode.MAIN),
        }));
        // RefreshEvent and GenericRefreshEvent are separate event types here. A post of one does
        // not run the handler for the other unless one class extends the other, because by default
        // EventBus also delivers an event to handlers for its supertypes.
        register(new SimpleSubscriberInfo(RecommendFragmentV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PlayProgressEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GenericRefreshEvent.class, ThreadMode.MAIN),
        }));
        // LongPair and CountHolder are event types here, so posts of these holder objects from
        // anywhere reach this fragment. NewRadioDramaDetailActivity also takes LongPair, and
        // RadioFragment and RadioStreamActivity also take CountHolder.
        register(new SimpleSubscriberInfo(RadioDramaSetListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", LongPair.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", CountHolder.class, ThreadMode.MAIN),
        }));
        register(new SimpleSubscriberInfo(RadioStreamActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", CountHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RadioStreamEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", StreamUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", FlagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));
        // A subscriber need not be a screen: CategoryPagerAdapter is looked up by its class like
        // the others. Its handler name onFiltrateConditionChange must match a method taking a
        // FiltrateConditionEvent.
        register(new SimpleSubscriberInfo(CategoryPagerAdapter.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFiltrateConditionChange", FiltrateConditionEvent.class, ThreadMode.MAIN),
        }));
        register(new SimpleSubscriberInfo(RecommendMusicTabListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", PlayProgressEvent.class, ThreadMode.MAIN),
        }));
        register(new SimpleSubscriberInfo(ActorListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
        }));
        // Carries the same gift-panel events as the detail screens, plus RefreshEvent.
        // OpenGiftPanelEvent is handled here, in RadioFragment, in RadioPlayDramaDetailsFragment
        // and in NewRadioDramaDetailActivity, so one post reaches each of them that is registered.
        register(new SimpleSubscriberInfo(RadioPopularityRoleActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", OpenGiftPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowGashaponHiddenGiftEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowGiftRefiningPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowDecorationPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowGiftRankPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GiftUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GiftActionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GiftNotifyEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowGroupGiftEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", TaskState.class, ThreadMode.MAIN),
        }));
        register(new SimpleSubscriberInfo(RadioDramaScheduleFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));
        // Repeats the gift-panel events listed for RadioPlayDramaDetailsFragment and
        // RadioPopularityRoleActivity, and adds PollingState, which no other class in this index
        // takes. Each event type maps to one method per class here, so the order of entries in the
        // array has no bearing on delivery.
        register(new SimpleSubscriberInfo(NewRadioDramaDetailActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", OpenGiftPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RadioFavoriteEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", LongPair.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PlayStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", DramaMarker.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PollingState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onShareResult", ResultStatus.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowGashaponHiddenGiftEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowGiftRefiningPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowDecorationPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowGiftRankPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GiftUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GiftActionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GiftNotifyEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowGroupGiftEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", TaskState.class, ThreadMode.MAIN),
        }));
        // Uses the same three event types as RecommendFragmentV2 minus PlayProgressEvent, so a
        // progress post reaches only the V2 fragment of the two.
        register(new SimpleSubscriberInfo(RecommendFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GenericRefreshEvent.class, ThreadMode.MAIN),
        }));
    }

    /**
     * Takes the key from the info itself, so the key cannot drift from the entry it describes. A
     * second call for the same class replaces the earlier entry instead of merging the two method
     * lists.
     */
    private static void register(SubscriberInfo info) {
        subscriberInfoMap.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus calls this for each class it inspects when an object is registered. A null result
     * for an unlisted class, such as a subclass or any class outside this index, makes EventBus
     * try its other indexes and then fall back to reflection for that class.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = subscriberInfoMap.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
