/*
 * Supplies greenrobot EventBus with a prebuilt table that says which event types each live-room
 * screen, dialog and part handles, and under what method name. With this table EventBus can
 * resolve handlers without scanning each class for annotated methods. A static initializer fills
 * one shared map once, when the class loads, by passing every subscriber description through
 * putIndex. After that the map is only read: EventBus calls getSubscriberInfo with a subscriber's
 * class when an instance registers. Any class missing from the map gets null, and EventBus then
 * falls back to its own reflective search for that class.
 */
package com.solrino.lib;

import com.solrino.gift.event.OpenGiftPanelEvent;
import com.solrino.gift.event.SendDrawCardEvent;
import com.solrino.gift.event.ShowActivityPanelEvent;
import com.solrino.gift.event.ShowDecorationPanelEvent;
import com.solrino.gift.event.ShowGashaponHiddenGiftEvent;
import com.solrino.gift.event.ShowGiftRankPanelEvent;
import com.solrino.gift.event.ShowGiftRefiningPanelEvent;
import com.solrino.gift.event.ShowGroupGiftEvent;
import com.solrino.gift.event.ShowWinCrownEvent;
import com.solrino.gift.event.UseGoWallOrBroadcastEvent;
import com.solrino.gift.event.UseInteractPropEvent;
import com.solrino.room.core.RoomFragment;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.createlive.CreateLiveActivity;
import com.solrino.room.event.JoinFansGroupStateChangedEvent;
import com.solrino.room.event.SDKCloseLiveRoomEvent;
import com.solrino.room.event.ShowGuardGiftEvent;
import com.solrino.room.event.SwitchLiveModeLockEvent;
import com.solrino.room.event.UpdatePlaybackGuardGiftUnClaimAmountEvent;
import com.solrino.room.gift.atlas.GiftAtlasFragment;
import com.solrino.room.gift.member.GiftGroupMemberDialog;
import com.solrino.room.guard.GuardianGroupActivity;
import com.solrino.room.lock.LiveLockScreenActivity;
import com.solrino.room.mic.RequestMicPayActivity;
import com.solrino.room.music.core.BgMusicAddFragment;
import com.solrino.room.panel.audience.guard.GuardianGroupFragment;
import com.solrino.room.panel.audience.guard.GuardianGroupHomeFragment;
import com.solrino.room.paydesc.PayLiveRoomDesActivity;
import com.solrino.room.pk.part.PKPropPart;
import com.solrino.room.playback.PlayerFragment;
import com.solrino.room.question.CreateNewQuestionActivity;
import com.solrino.room.question.QuestionListFragment;
import com.solrino.room.recommendation.LiveRoomRecommendationActivity;
import com.solrino.room.recommendation.LiveRoomUnionListActivity;
import com.solrino.room.redpacket.SendRedPacketActivity;
import com.solrino.room.screenrecord.ScreenRecordFragment;
import com.solrino.room.sound.LiveSoundFragment;
import com.solrino.room.sound.LiveSoundMusicFragment;
import com.solrino.room.sound.PiaSoundFragment;
import com.solrino.room.wish.WishPanelDialog;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.dynamic.ResultStatus;

import app.event2.ActiveTimestamp;
import event.BgMusicEvent;
import app.event2.CodeMessage;
import app.event2.CountHolder;
import app.event2.EndLiveHolder;
import app.event2.ErrorResult;
import app.event2.ExpireTimeHolder;
import app.event2.GenericRefreshEvent;
import app.event2.GoodsItem;
import app.event2.GoodsSelection;
import event.GuardianEvent;
import event.GuardianGroupEvent;
import app.event2.IntPair;
import app.event2.IntPoint;
import app.event2.IntRange;
import app.event2.LongHolder;
import app.event2.ModeHolder;
import app.event2.MutedHolder;
import app.event2.PausedHolder;
import event.PlayerEvent;
import app.event2.PollingState;
import event.RoomActionEvent;
import event.RoomNoticeEvent;
import event.RoomPanelEvent;
import event.RoomPlayerEvent;
import event.RoomSignalEvent;
import event.RoomStateEvent;
import event.RoomUpdateEvent;
import app.event2.ShownHolder;
import event.StreamingEvent;
import event.StreamingStateEvent;
import app.event2.TextHolder;
import app.event2.TimestampHolder;
import app.event2.ToggleHolder;

import model.flag.BoolFlag;
import flag.RoomFlag;
import flag.WishPanelFlag;

import app.gift.model.CodeHolder;
import giftmodel.EmptyMessage;
import giftmodel.EmptyRecord;
import app.gift.model.FlagState;
import giftmodel.GiftActionState;
import giftmodel.GiftDisplayState;
import giftmodel.GiftState;
import giftmodel.GiftUpdateState;
import app.gift.model.GiftWakeInfo;
import app.gift.model.GridRange;
import app.gift.model.LevelExpiry;
import app.gift.model.OptionalMessage;
import app.gift.model.OrderDetail;
import app.gift.model.PushRefreshEvent;
import app.gift.model.TaskState;
import app.gift.model.TypedTimestamp;

import liveroom.LiveChatHolder;
import liveroom.LiveMusicHolder;

import refresh.RefreshEvent;

import screen.ScreenRecordEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Implements EventBus's SubscriberInfoIndex contract. Every entry built here passes true as the
 * second argument of SimpleSubscriberInfo, so EventBus also walks up to each subscriber's
 * superclass and resolves that class separately. Every handler uses ThreadMode.MAIN. That mode
 * runs it on the Android main thread. If the event is posted from the main thread, the handler
 * runs directly inside the post call.
 */
public class LiveEventBusIndex implements SubscriberInfoIndex {

    /**
     * Keyed by the exact subscriber class, with one SubscriberInfo per class. It is written only
     * from the static block below, through putIndex, and is read afterwards by getSubscriberInfo.
     * The 24 classes registered below are all distinct, so no entry replaces another.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX = new HashMap<>();

    static {
        // The handler name is given as a string. EventBus resolves it against a declared method
        // with exactly this name and a single ResultStatus parameter. If that method is renamed
        // without changing this string, registering the activity fails. ResultStatus is also
        // handled by PlayerFragment, PayLiveRoomDesActivity and RoomFragment, so one post reaches
        // every registered instance of these classes.
        putIndex(new SimpleSubscriberInfo(CreateLiveActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onShareResult", ResultStatus.class, ThreadMode.MAIN),
        }));

        // Most entries share the overloaded name onEventMainThread and are told apart only by the
        // event class, so each event type appears at most once in this list. ActiveTimestamp is
        // the one sticky entry here, with priority 0 and sticky set to true. As a result,
        // registering a PlayerFragment immediately delivers the last ActiveTimestamp sent with
        // postSticky, even if it was posted before the fragment existed. RoomFragment lists the
        // same type without sticky, so it only sees ActiveTimestamp events posted after it
        // registers.
        putIndex(new SimpleSubscriberInfo(PlayerFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", PlayerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", OpenGiftPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onShareResult", ResultStatus.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RoomPlayerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PollingState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PushRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GenericRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", MutedHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", LiveChatHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RoomPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowGashaponHiddenGiftEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowGiftRefiningPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowActivityPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ModeHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ActiveTimestamp.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEventMainThread", ShowGuardGiftEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", SendDrawCardEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", WishPanelFlag.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowDecorationPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowGiftRankPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GiftState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", LongHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GiftUpdateState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GiftDisplayState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GiftActionState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", TypedTimestamp.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ExpireTimeHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", UpdatePlaybackGuardGiftUnClaimAmountEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowGroupGiftEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GoodsItem.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", OrderDetail.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", TaskState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ErrorResult.class, ThreadMode.MAIN),
        }));

        // Only DynamicEvent is handled. LiveRoomRecommendationActivity has the same entry, so both
        // activities react to the same post while they are registered.
        putIndex(new SimpleSubscriberInfo(LiveRoomUnionListActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
        }));

        // GiftWakeInfo also goes to GiftAtlasFragment, where it arrives in a method named
        // onAwakeChanged rather than onEventMainThread. The name string must match each class's
        // own declaration.
        putIndex(new SimpleSubscriberInfo(GiftGroupMemberDialog.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", GiftWakeInfo.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(LiveRoomRecommendationActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
        }));

        // Only SwitchLiveModeLockEvent is handled, and no other class in this table subscribes to
        // it.
        putIndex(new SimpleSubscriberInfo(LiveLockScreenActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", SwitchLiveModeLockEvent.class, ThreadMode.MAIN),
        }));

        // Three unrelated event types go to overloads of one method name. IntRange and CodeMessage
        // appear in no other entry, while LiveMusicHolder is unique to this fragment as well.
        putIndex(new SimpleSubscriberInfo(LiveSoundMusicFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", IntRange.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", LiveMusicHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", CodeMessage.class, ThreadMode.MAIN),
        }));

        // The trailing arguments 0 and true give priority 0 and sticky delivery. When a PKPropPart
        // registers, it therefore receives the latest UseInteractPropEvent posted with postSticky,
        // if one exists. This is the only sticky entry apart from PlayerFragment's
        // ActiveTimestamp.
        putIndex(new SimpleSubscriberInfo(PKPropPart.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", UseInteractPropEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // GuardianGroupEvent is also handled by GuardianGroupActivity. With the default priority 0
        // on both, EventBus delivers to them in the order they registered.
        putIndex(new SimpleSubscriberInfo(GuardianGroupFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", GuardianGroupEvent.class, ThreadMode.MAIN),
        }));

        // RefreshEvent, ShownHolder and GoodsItem are also listed for GuardianGroupHomeFragment.
        // When both are registered, a single post of any of these three reaches both.
        putIndex(new SimpleSubscriberInfo(GuardianGroupActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", GuardianGroupEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GuardianEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShownHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowGuardGiftEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GoodsItem.class, ThreadMode.MAIN),
        }));

        // This list is a subset of GuardianGroupActivity's: the same three types without the
        // guardian and guard-gift events.
        putIndex(new SimpleSubscriberInfo(GuardianGroupHomeFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShownHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GoodsItem.class, ThreadMode.MAIN),
        }));

        // IntPair appears only here, so this fragment is the sole subscriber to that event type.
        putIndex(new SimpleSubscriberInfo(PiaSoundFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", IntPair.class, ThreadMode.MAIN),
        }));

        // EndLiveHolder goes to this activity and also to RequestMicPayActivity and
        // CreateNewQuestionActivity. One post reaches every one of them that is currently
        // registered.
        putIndex(new SimpleSubscriberInfo(SendRedPacketActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EndLiveHolder.class, ThreadMode.MAIN),
        }));

        // The two streaming event types are handled only by this activity, each by its own
        // overload.
        putIndex(new SimpleSubscriberInfo(LiveStreamingActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", StreamingStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", StreamingEvent.class, ThreadMode.MAIN),
        }));

        // Same single EndLiveHolder entry as SendRedPacketActivity and CreateNewQuestionActivity.
        putIndex(new SimpleSubscriberInfo(RequestMicPayActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EndLiveHolder.class, ThreadMode.MAIN),
        }));

        // Same single EndLiveHolder entry as the two activities above.
        putIndex(new SimpleSubscriberInfo(CreateNewQuestionActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", EndLiveHolder.class, ThreadMode.MAIN),
        }));

        // WishPanelFlag is also handled by PlayerFragment and RoomFragment. If all three are
        // registered, each one receives the same posted flag.
        putIndex(new SimpleSubscriberInfo(WishPanelDialog.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", WishPanelFlag.class, ThreadMode.MAIN),
        }));

        // Pairs the shared onShareResult handler with a RefreshEvent overload. Both names must
        // exist on the activity with these exact parameter types.
        putIndex(new SimpleSubscriberInfo(PayLiveRoomDesActivity.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onShareResult", ResultStatus.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));

        // This is the largest list. Two handlers, updateMusicStatus and playBuyNobleBroadcast, use
        // names of their own. Most of the rest overlap with PlayerFragment's types, so when both
        // fragments are registered, these shared events reach both. Every entry keeps the default
        // priority 0 and is not sticky, ActiveTimestamp included. Adding a type here requires a
        // matching one-parameter method on RoomFragment.
        putIndex(new SimpleSubscriberInfo(RoomFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("updateMusicStatus", CountHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("playBuyNobleBroadcast", GoodsSelection.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onShareResult", ResultStatus.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", TextHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", IntPoint.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RoomStateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", OpenGiftPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RoomNoticeEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RoomPlayerEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PausedHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PollingState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GenericRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RoomActionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ToggleHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", MutedHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RoomUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RoomSignalEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", LiveChatHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", UseGoWallOrBroadcastEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", FlagState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RoomPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowGashaponHiddenGiftEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowGiftRefiningPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowActivityPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ModeHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ActiveTimestamp.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", SendDrawCardEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", SDKCloseLiveRoomEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", EmptyRecord.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", EmptyMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", WishPanelFlag.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowDecorationPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowGiftRankPanelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GiftState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GiftUpdateState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", OptionalMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", JoinFansGroupStateChangedEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GiftDisplayState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GridRange.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowWinCrownEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GiftActionState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", TypedTimestamp.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowGuardGiftEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ExpireTimeHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", CodeHolder.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", LevelExpiry.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", TaskState.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ShowGroupGiftEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", GoodsItem.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", OrderDetail.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", RoomFlag.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", BoolFlag.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", PushRefreshEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", ErrorResult.class, ThreadMode.MAIN),
        }));

        // Receives the same GiftWakeInfo events as GiftGroupMemberDialog, but through a method
        // named onAwakeChanged.
        putIndex(new SimpleSubscriberInfo(GiftAtlasFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAwakeChanged", GiftWakeInfo.class, ThreadMode.MAIN),
        }));

        // ScreenRecordEvent is subscribed only here, by the screen-recording fragment.
        putIndex(new SimpleSubscriberInfo(ScreenRecordFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", ScreenRecordEvent.class, ThreadMode.MAIN),
        }));

        // BgMusicEvent is subscribed only by this fragment.
        putIndex(new SimpleSubscriberInfo(BgMusicAddFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", BgMusicEvent.class, ThreadMode.MAIN),
        }));

        // IntPoint is shared with RoomFragment. TimestampHolder is handled only here.
        putIndex(new SimpleSubscriberInfo(QuestionListFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", IntPoint.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEventMainThread", TimestampHolder.class, ThreadMode.MAIN),
        }));

        // PausedHolder is shared with RoomFragment. Both receive it when registered.
        putIndex(new SimpleSubscriberInfo(LiveSoundFragment.class, true,
                new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", PausedHolder.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Keys each SubscriberInfo by the class it describes. HashMap.put replaces any earlier value,
     * so a second call for the same class would silently drop the first list of handlers.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus calls this with the class of an object being registered. Because every entry checks
     * superclasses, it may call again with each parent class. The returned SubscriberInfo is
     * turned into concrete Method handles by name and parameter type.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Lookup uses the exact class. A subclass of an indexed class that has no entry of its own
        // gets null here, even if its parent is listed.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            // Returns the shared instance stored during static initialization; no copy is made
            // here.
            return info;
        } else {
            // Reached for any class not registered above. A null result makes EventBus search that
            // class itself by reflection instead of using this table.
            return null;
        }
    }
}
