/*
 * Builds a lookup table that tells the greenrobot EventBus which handler methods each subscriber
 * class has, so the bus can find them without scanning that class by reflection. A static
 * initializer fills one shared map as soon as the class loads, with one SimpleSubscriberInfo per
 * subscriber class listing method name, event type and delivery thread. After that the map is only
 * read, by getSubscriberInfo, which looks up the exact class a caller passes in. Adding a handler
 * to a subscriber therefore means adding or editing its entry here, or that class is not covered
 * by the index.
 */
package app.eventbus.index;

import com.solrino.basemodule.webview.BaseWebviewFragment;
import com.solrino.collect.attention.AttentionLivePresenter;
import com.solrino.collect.attention.DynamicFeedFragment;
import com.solrino.collect.comment.reply.CommentReplyFragment;
import com.solrino.collect.decor.DecorCenterFragment;
import com.solrino.collect.decor.suit.SuitDetailFragment;
import com.solrino.collect.dynamic.comment.BaseMVPCommentFragment;
import com.solrino.collect.dynamic.flow.DynamicBaseFragment;
import com.solrino.collect.dynamic.ui.AutoPlayFeedPresenter;
import com.solrino.collect.dynamic.ui.BaseAutoPlayFeedFragment;
import com.solrino.collect.dynamic.ui.DynamicDetailFragment;
import com.solrino.collect.giftpanel.CommonGiftPanelFragment;
import com.solrino.collect.prinolia.page.GiftBigCardDialogFragment;
import com.solrino.collect.login.BaseLoginActivity;
import com.solrino.collect.login.account.UpdateUserBalanceEvent;
import com.solrino.collect.login.area.AreaCodeChangedEvent;
import com.solrino.collect.login.bind.BindPhoneNumberActivity;
import com.solrino.collect.login.bind.dialog.CodeBindPhoneFragment;
import com.solrino.collect.login.settingpassword.SettingPasswordActivity;
import com.solrino.collect.rank.SponsorRankListActivity;
import com.solrino.collect.rank.guard.GuardRankingContainerFragment;
import com.solrino.collect.search.main.CombineResultFragment;
import com.solrino.collect.search.main.OtherResultFragment;
import com.solrino.collect.search.main.SearchActivity;
import com.solrino.collect.search.other.IpSubscribeEvent;
import com.solrino.collect.search.other.SearchDistributionEvent;
import com.solrino.collect.search.other.SearchHideEvent;
import com.solrino.collect.search.other.SearchResultHideEvent;
import com.solrino.collect.share.ui.BasePosterShareActivity;
import com.solrino.collect.share.ui.GroupGiftShareActivity;
import com.solrino.collect.share.ui.RadioShareActivity;
import com.solrino.collect.share.ui.UxSocialShareActivity;
import com.solrino.collect.shell.mall.ShellMallFragment;
import com.solrino.collect.shell.mall.ShellMallListFragment;
import com.solrino.collect.skin.SkinManager;
import com.solrino.collect.suit.mall.SuitMallTabFragment;
import com.solrino.collect.voice.detail.VoiceDetailActivity;
import com.solrino.collect.voice.ui.discover.DiscoverFragment;
import com.solrino.collect.voice.voicelist.VoiceListFragment;
import com.solrino.collect.webview.YxWebViewFragment;
import com.solrino.collect.webview.YxWebviewActivity;
import com.solrino.data.config.DataCommonConfigurationEvent;
import com.solrino.imagepreview.ImagePreviewActivity;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.dynamic.ResultStatus;
import com.solrino.sharedbox.radio.FavoriteChangedEvent;
import com.solrino.sharedbox.radio.RadioFavoriteEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import app.event2.ActivityFinishEvent;
import app.event2.GenericRefreshEvent;
import app.event2.GoodsItem;
import app.gift.model.AddressHolder;
import app.gift.model.FlagState;
import app.gift.model.GiftWakeInfo;
import app.publish.PublishDraft;
import app.publish.TimestampHolder;
import holder.StringHolder;
import model.flag.GiftPanelEvent;
import model.flag.LoginEvent;
import voiceevent.PlayListStatusEvent;
import player.PlayProgressEvent;
import voiceevent.RankListEvent;
import refresh.RefreshEvent;
import attentionevent.AttentionStickyEvent;
import attentionevent.AttentionLiveEvent;

/** Maps each subscriber class to its event handler methods. */
public class SubscriberIndex implements org.greenrobot.eventbus.meta.SubscriberInfoIndex {

    /**
     * Keyed by the exact subscriber class. It is written only inside the static initializer and
     * read afterwards, and Java class initialization makes those writes visible to any thread that
     * later calls getSubscriberInfo. That is why a plain HashMap without locking is enough here.
     */
    private static final Map<Class<?>, org.greenrobot.eventbus.meta.SubscriberInfo> subscriberInfos = new HashMap<>();

    static {

        // In every entry, the true argument is the library's shouldCheckSuperclass flag, and each
        // SubscriberMethodInfo names a method and the event type it takes. The library resolves
        // the method by that name and parameter type, so four overloads of onEventMainThread can
        // sit side by side. If the name or type doesn't match a method declared on the class,
        // looking up the method fails with an exception when an instance registers.
        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(VoiceDetailActivity.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", FavoriteChangedEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", PlayProgressEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));

        // A subscriber may mix handler names. Here onDataCommonConfigurationEvent and four
        // onEventMainThread overloads all run on the main thread, each chosen only by the class of
        // the posted event.
        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(SearchActivity.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onDataCommonConfigurationEvent", DataCommonConfigurationEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", SearchHideEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", SearchResultHideEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", SearchDistributionEvent.class, ThreadMode.MAIN),
        }));

        // With ThreadMode.MAIN on Android, an event posted from a background thread is queued to
        // the main thread. If it is posted from the main thread, the handler runs at once, before
        // post returns.
        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(DiscoverFragment.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", PlayProgressEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", PlayListStatusEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", RadioFavoriteEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));

        // PlayListStatusEvent and PlayProgressEvent are shared with DiscoverFragment. A single
        // post of either reaches every registered instance of both classes, each on the main
        // thread.
        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(VoiceListFragment.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("updatePlayListStatus", PlayListStatusEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("updatePlayStatus", PlayProgressEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", FavoriteChangedEvent.class, ThreadMode.MAIN),
        }));

        // An entry can hold a single method. The lookup still returns the full
        // SimpleSubscriberInfo for this class.
        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(GiftBigCardDialogFragment.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", GiftWakeInfo.class, ThreadMode.MAIN),
        }));

        // AreaCodeChangedEvent is listed for this fragment and also for BaseLoginActivity,
        // BindPhoneNumberActivity and SettingPasswordActivity, so one post updates every
        // registered instance of all four.
        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(CodeBindPhoneFragment.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", AreaCodeChangedEvent.class, ThreadMode.MAIN),
        }));

        // The onShareResult entry gives no ThreadMode, so the library default, POSTING, applies.
        // The handler runs on whatever thread posted the ResultStatus and completes before post
        // returns. The ActivityFinishEvent handler is moved to the main thread instead.
        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(RadioShareActivity.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onShareResult", ResultStatus.class),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", ActivityFinishEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(SuitDetailFragment.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", FlagState.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(BaseWebviewFragment.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));

        // The same ResultStatus event is delivered differently per subscriber. This presenter gets
        // it on the main thread, while RadioShareActivity, UxSocialShareActivity,
        // GroupGiftShareActivity and BasePosterShareActivity get it on the posting thread.
        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(AutoPlayFeedPresenter.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onShareResult", ResultStatus.class, ThreadMode.MAIN),
        }));

        // The five-argument form sets priority 0 and sticky true for AttentionStickyEvent. On
        // registration, this fragment immediately receives the most recent AttentionStickyEvent
        // posted as sticky, if the bus still holds one. The RefreshEvent handler below uses the
        // short form, so it is not sticky.
        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(DynamicFeedFragment.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", AttentionStickyEvent.class, ThreadMode.MAIN, 0, true),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(SponsorRankListActivity.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", RankListEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(SuitMallTabFragment.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));

        // This uses the same pair as RadioShareActivity: a posting-thread share result and a
        // main-thread finish signal.
        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(UxSocialShareActivity.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onShareResult", ResultStatus.class),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", ActivityFinishEvent.class, ThreadMode.MAIN),
        }));

        // This is the only share activity here that lists onShareResult without the
        // ActivityFinishEvent handler.
        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(GroupGiftShareActivity.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onShareResult", ResultStatus.class),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(DynamicDetailFragment.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(DecorCenterFragment.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", FlagState.class, ThreadMode.MAIN),
        }));

        // RefreshEvent is the most widely shared type in this table, with well over a dozen
        // subscriber classes. Posting one RefreshEvent calls onEventMainThread on every registered
        // instance of all of them.
        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(SkinManager.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));

        // This entry takes StringHolder as its event type. Any StringHolder posted on the bus
        // therefore reaches onWithdrawPicMsg of every registered ImagePreviewActivity.
        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(ImagePreviewActivity.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onWithdrawPicMsg", StringHolder.class, ThreadMode.MAIN),
        }));

        // DynamicEvent and PublishDraft are each routed to an overload of onEventMainThread.
        // DynamicBaseFragment lists the same pair plus a main-thread onShareResult.
        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(BaseAutoPlayFeedFragment.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", PublishDraft.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(BaseMVPCommentFragment.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", TimestampHolder.class, ThreadMode.MAIN),
        }));

        // Matches RadioShareActivity and UxSocialShareActivity. onShareResult has no ThreadMode,
        // so it runs on the posting thread.
        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(BasePosterShareActivity.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onShareResult", ResultStatus.class),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", ActivityFinishEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(YxWebViewFragment.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onShareResult", ResultStatus.class, ThreadMode.MAIN),
        }));

        // This is the only entry with a handler named onEvent. With no ThreadMode, it runs on the
        // thread that posted the AttentionLiveEvent.
        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(AttentionLivePresenter.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEvent", AttentionLiveEvent.class),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(CommentReplyFragment.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));

        // BaseLoginActivity takes both the area-code change and LoginEvent, each through its own
        // onEventMainThread overload on the main thread.
        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(BaseLoginActivity.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", AreaCodeChangedEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", LoginEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(BindPhoneNumberActivity.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", AreaCodeChangedEvent.class, ThreadMode.MAIN),
        }));

        // DynamicEvent is listed for this fragment, OtherResultFragment, VoiceDetailActivity and
        // several feed and comment fragments. A change posted once is seen by every registered
        // instance of these classes.
        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(CombineResultFragment.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", IpSubscribeEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", RadioFavoriteEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(CommonGiftPanelFragment.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", UpdateUserBalanceEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", GiftPanelEvent.class, ThreadMode.MAIN),
        }));

        // This activity gets onShareResult on the main thread, unlike the share activities above,
        // plus two onEventMainThread overloads for GenericRefreshEvent and AddressHolder.
        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(YxWebviewActivity.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onShareResult", ResultStatus.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", GenericRefreshEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", AddressHolder.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(SettingPasswordActivity.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", AreaCodeChangedEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(ShellMallListFragment.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(GuardRankingContainerFragment.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", GoodsItem.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(ShellMallFragment.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
        }));

        // Three handlers, all on the main thread. Two are onEventMainThread overloads and one is
        // onShareResult.
        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(DynamicBaseFragment.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", PublishDraft.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onShareResult", ResultStatus.class, ThreadMode.MAIN),
        }));

        putSubscriberInfo(new org.greenrobot.eventbus.meta.SimpleSubscriberInfo(OtherResultFragment.class, true, new org.greenrobot.eventbus.meta.SubscriberMethodInfo[] {
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", RefreshEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", RadioFavoriteEvent.class, ThreadMode.MAIN),
            new org.greenrobot.eventbus.meta.SubscriberMethodInfo("onEventMainThread", DynamicEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * The key is the class stored inside the info itself, so key and value cannot disagree. A
     * second call for a class already present would replace its earlier entry.
     */
    private static void putSubscriberInfo(org.greenrobot.eventbus.meta.SubscriberInfo subscriberInfo) {
        subscriberInfos.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    /**
     * Part of the library's SubscriberInfoIndex contract: it returns the stored info for exactly
     * this class, or null. A subclass of a listed class finds no entry of its own here. The
     * library then handles that class without this index.
     */
    @Override
    public org.greenrobot.eventbus.meta.SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // The lookup is by identity of the Class object with no hierarchy walk. For example,
        // VoiceListFragment.class finds its three-method entry, while an unlisted class gets null.
        org.greenrobot.eventbus.meta.SubscriberInfo info = subscriberInfos.get(subscriberClass);
        // A hit returns the single instance built at class load, so every caller shares that
        // object.
        if (info != null) {
            return info;
        } else {
            // Null is the answer the library expects for a class this index does not cover.
            return null;
        }
    }
}
