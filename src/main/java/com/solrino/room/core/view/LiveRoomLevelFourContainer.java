/*
 * Hosts the floating layer of a live room as one RelativeLayout: a slot shared by the small red
 * packet and pet animation, the feed rank and ad banners, the room activities web view, the
 * experience member entrance, the room car, the likes animation and several short-lived bubbles
 * (follow or fans group, gift float, cart recommendation, gift catalog task guide, lucky cat
 * guide). Almost every path reads the presenter through the bound LiveRoomView, so onRoomBound or
 * bindRoomHost must run first; before that most calls return early. The bubbles keep out of each
 * other through shared boolean flags that each show path checks. Red packets wait in a priority
 * queue, and refreshRedPacketState chooses between the experience member entrance, the pet
 * animation and the small red packet view. Delayed work goes through one LeakSafeHandler, mostly
 * as static runnables that hold the container weakly, and releaseResources clears every pending
 * post at once.
 */
package com.solrino.room.core.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.view.OpenPushSettingDialogActivity;
import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.gift.DataRoomGroupGiftModuleResp;
import com.solrino.data.gift.DataRoomPetActivity;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.petanim.PetAnimationType;
import com.solrino.data.gift.wall.DataAlbumTaskDetail;
import com.solrino.data.group.DataGroup;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomBannerResp;
import com.solrino.data.rank.DataRoomFeedRank;
import com.solrino.data.user.DataUserPrivacySetting;
import com.solrino.gift.manager.createorder.IGiftOrderCreator;
import com.solrino.gift.panel.BaseGiftPanelFragment;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.core.LiveChatFactory;
import com.solrino.room.core.LiveConstant;
import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.core.LiveRoomView;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.RoomFragment;
import com.solrino.room.core.data.DataOperationRecommend;
import com.solrino.room.experiencemember.ExperienceMemberPrivilegeListener;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataCartBindInfo;
import com.solrino.room.network.data.DataExperienceMemberCheck;
import com.solrino.room.network.data.DataMorePanel;
import com.solrino.room.network.data.DataOperationRecommendV2List;
import com.solrino.room.network.data.DataRedPacketInfo;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.network.response.ResponseExperienceMemberCheck;
import com.solrino.room.network.response.ResponseOperationRecommendV2;
import com.solrino.room.network.response.ResponsePendantState;
import com.solrino.room.adapter.LiveRoomAdvBannerAdapter;
import com.solrino.room.petanim.PetAnimProcessController;
import com.solrino.room.petanim.guide.PetPopGuideManager;
import com.solrino.room.pk.part.view.PkPetGuideContentView;
import com.solrino.room.redpacket.RedPacketListDialogFragment;
import com.solrino.room.redpacket.RedPacketPriorityComparator;
import com.solrino.room.redpacket.RedPacketShareFragment;
import com.solrino.room.redpacket.WaitGrabRedPacketFragment;
import com.solrino.room.redpacket.data.DataGrabRedPacket;
import com.solrino.room.redpacket.data.DataRedPacketPageParameter;
import com.solrino.room.utils.LiveSharedPreferencesUtils;
import com.solrino.room.utils.LiveUtils;
import com.solrino.room.utils.TrafficRedPacketStore;
import com.solrino.room.utils.ViewMeasureUtils;
import com.solrino.room.view.AttentionFloatView;
import com.solrino.room.view.CartGoodsParabolaView;
import com.solrino.room.view.CartGoodsRecommendView;
import com.solrino.room.view.ExperienceMemberEntranceView;
import com.solrino.room.view.GiftFloatView;
import com.solrino.room.view.LiveEndAttentionFloatView;
import com.solrino.room.view.LiveGiftCatalogTaskGuideView;
import com.solrino.room.view.RoomActivitiesView;
import com.solrino.room.view.RoomFeedRankView;
import com.solrino.room.view.SmallRedPacketParabolaView;
import com.solrino.room.view.SmallRedPacketView;
import com.solrino.sharebox.pet.guide.controller.PetGuideController;
import com.solrino.sharebox.pet.guide.model.DataPetGuidePopModel;
import com.solrino.sharedbox.advevent.AdvertReportHelper;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.live.PetAnimationListener;
import com.solrino.sharedbox.live.PetAnimationUtils;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.collect.login.visitor.ThrottleClickListener;
import com.solrino.ui.banner.BannerClickListener;
import com.solrino.ui.banner.BannerView;
import com.solrino.ui.praiseheart.LikesAniView;
import com.solrino.room.R;
import ui.click.DebouncedClickListener;
import analytics3.AnalyticsUtil;
import redpacket.RedPacketPopManager;
import pet.guide.factory.PetGuideDialogFactory;
import popup.AnimationType;
import popup.ArrowStyle;
import account.GiftPanelService;
import account.ServiceHub;
import app.config6.PrefsKeys;
import app.log.AppLogger;
import app.tallalio.InterParamTag;
import uxa.UxaPageProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

import kotlin.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements the callback interfaces of its own child views and of the pet animation controller,
 * so it can pass itself as the listener wherever those views or the controller are wired up.
 */
public class LiveRoomLevelFourContainer extends RelativeLayout
        implements AttentionFloatView.OnCloseClickListener, LiveEndAttentionFloatView.CloseListener,
        ExperienceMemberPrivilegeListener, GiftFloatView.GiftFloatCallback,
        CartGoodsRecommendView.OnCartGoodsRecommendCallback, BannerClickListener<DataRoomFeedRank>,
        PetAnimationListener, PetPopGuideManager.GuideListener, PkPetGuideContentView.OnGuideClickListener {

    public static final String TAG = "LiveRoomLevelFourContainer";
    private static final Logger LOG = LoggerFactory.getLogger(LiveRoomLevelFourContainer.class);
    /**
     * The constructor context. It is used for inflation, for dp conversion and as the page context
     * for analytics; reportFeedRankBannerClick and reportFollowClick read page ids from it only
     * when it implements UxaPageProvider.
     */
    private Context context;

    /**
     * One slot shared by the small red packet view and the pet animation. The pet guide bubble is
     * anchored to it, and refreshPetOrRedPacketView calls removeAllViews on it when neither a pet
     * nor a red packet is to be shown.
     */
    private FrameLayout redPacketOrPetContainer;
    private SmallRedPacketView smallRedPacketView;

    /**
     * Null until bindRoomHost runs. getPresenter and getLiveInterParamTag return null while it is
     * null, and that makes most public methods do nothing.
     */
    private LiveRoomView liveRoomHost;
    /**
     * Copied from the room info of the host in bindRoomHost and 0 before that; it goes into the
     * living_room analytics parameter and into likesAniView.updateFrame.
     */
    private long liveRoomId;
    /**
     * Set from the isHost argument of bindRoomHost. While true, scheduleGiftCatalogTaskGuide,
     * addGiftCatalogTaskGuideView and showFloatFollowView all return without showing anything.
     */
    private boolean isHostHidden;
    /**
     * Created lazily by getQueueToRedPacket and ordered by RedPacketPriorityComparator, so peek
     * gives the packet the small view shows. Several methods read the field directly and treat
     * null the same as an empty queue.
     */
    private PriorityQueue<DataRedPacketInfo> redPacketQueue;
    /**
     * Comes from the server in getRedPacketInfo and caps how many packets peekTopRedPackets hands
     * to the list dialog; 0 or a negative value means no cap.
     */
    private int showRedPacketNum;

    /**
     * Holds the RoomFeedRankView that addFeedRankView creates; its top offset is also part of
     * getPetViewLocation.
     */
    private LinearLayout feedRankContainer;//房间信息下的房间相关的热点条目
    private RoomFeedRankView roomFeedRankView;

    private BannerView<DataAdvertPlan> advBannerView;//广告Banner
    /**
     * Replaced by a new instance on every updateAdvBanner call and set on advBannerView again.
     */
    private LiveRoomAdvBannerAdapter advBannerAdapter;

    private FrameLayout roomActivitiesContainer;//房间活动
    private RoomActivitiesView roomActivitiesView;

    /**
     * Inflated at most once, in initExperienceMemberEntrance; after that only
     * experienceMemberEntranceView is used.
     */
    private ViewStub experienceMemberViewStub;
    private ExperienceMemberEntranceView experienceMemberEntranceView;
    /**
     * setLiveCarLandscape changes its width and alignment on orientation changes; showLiveRoomCar
     * re-adds the car view into it for each message.
     */
    private FrameLayout liveRoomCarContainer;
    private LiveRoomCarView liveRoomCarView;

    private FrameLayout pkPetGuideContainer;

    /**
     * Fallback delay in tryShowFollowOrFansGroupBanner when the configured guide time is 0 and the
     * room counts as special; in that case only the follow bubble may appear.
     */
    private final int shortGuideDelay = 60000;//1分钟
    /**
     * Fallback delay for ordinary rooms when the configured guide time is 0; there the fans group
     * bubble is still allowed.
     */
    private final int longGuideDelay = 240000;//4分钟
    /**
     * Set by fetchExperienceMemberStatus. While true, refreshRedPacketState shows the VIP task
     * entrance in place of the red packet slot.
     */
    private boolean isExperienceMember = false;//是否体验会员

    /**
     * Carries every delayed post of this class: follow bubble, gift catalog guide, cart dismiss
     * and the auto-hide in scheduleFollowView. releaseResources clears all of them with
     * removeCallbacksAndMessages(null).
     */
    private LeakSafeHandler leakSafeHandler = new LeakSafeHandler();

    // 招财猫引导的偏移与默认尺寸
    private final int iconHorizontalOffset = 10;
    /**
     * Added as raw pixels to the lucky cat click area height and icon Y in portrait. Its landscape
     * partner below also sets the cart card bottom margin after conversion from dp.
     */
    private final int portraitIconOffset = 30;
    private final int landscapeIconOffset = 60;
    /**
     * Default click area width in showLuckyCatGuide when the horizontal offset passed in is 0; the
     * height default below is used the same way.
     */
    private final int defaultBubbleWidth = 124;
    private final int defaultBubbleHeight = 124;

    // 购物车悬浮窗
    private final int cartDismissDelay = 10 * 1000;//单位：毫秒
    /**
     * The pending dismiss of the cart card. It is kept so delayDismissCartGoodsRecommend can
     * cancel it before posting a new one.
     */
    private Runnable cartDismissRunnable;
    /**
     * Computed only on the first setShoppingCartIconPosition call; later calls keep both points
     * even if the icon moves.
     */
    private Point cartIconStartPoint;
    private Point cartIconEndPoint;
    /**
     * Reused between runs. showCartGoodsParabola adds it only when it is not animating, and its
     * end listener takes it off again.
     */
    private CartGoodsParabolaView cartGoodsParabolaView;
    private CartGoodsRecommendView cartGoodsRecommendView;
    /**
     * The cart info from the last setShoppingCartIconPosition call. The close and buy analytics in
     * onClose and onGoodsClick read it.
     */
    private DataCartBindInfo cartBindInfo;
    private SmallRedPacketParabolaView redPacketParabolaView;

    // 购物车推荐悬浮窗是否显示
    private boolean isCartGoodsRecommendView;
    // 礼物悬浮窗是否显示
    boolean isGiftFloatViewShow;
    /**
     * Created by addGiftFloatView and dropped in the dismiss animation or in releaseResources,
     * whichever runs first, guarded by isGiftFloatViewDismissed.
     */
    private GiftFloatView giftFloatView;

    /**
     * True while the follow or fans group bubble is up. It blocks the cart card and the gift
     * catalog guide, and it moves the gift float bubble through getGiftFloatViewTranslationY.
     */
    boolean isAttentionFloatViewShow;
    /**
     * A new instance is made on each addAttentionFloatView call, because removeAttentionFloatView
     * sets this field to null whenever the old one was attached.
     */
    private AttentionFloatView attentionFloatView;

    // 直播结束后关注主播悬浮窗
    private LiveEndAttentionFloatView liveEndAttentionFloatView;
    /**
     * The pending ShowFollowViewRunnable. Both try methods cancel it before posting a new one, so
     * at most one follow reveal is pending at a time.
     */
    private Runnable followViewRunnable;
    /**
     * Lets the gift float teardown in the dismiss animation and in releaseResources run only once;
     * addGiftFloatView sets it back to false.
     */
    private boolean isGiftFloatViewDismissed;

    // 招财猫引导
    private View luckyCatClickView;//点击区域
    /**
     * Null except while showLuckyCatGuide has views on screen; isLuckyCatVisible checks it
     * together with its visibility.
     */
    private AppCompatImageView luckyCatIcon;
    private View luckyCatCloseView;
    /**
     * Set to 45 dp on first use and then kept; it sizes the close area and shifts its position.
     */
    private int luckyCatSize;
    private View clickMaskView;//全屏遮罩

    // 直播间-礼物册任务悬浮窗
    private LiveGiftCatalogTaskGuideView giftCatalogTaskGuideView;
    /**
     * Read from the presenter's room info in bindRoomHost; it is an empty string when the
     * presenter, the room info or its user is missing.
     */
    private String headPortraitUrl;
    /**
     * Remembered even when its link is empty, so updateBannerVisibility and onLandscapeRecommend
     * can bring the activities view back after PK mode or an orientation change.
     */
    private DataOperationRecommend floatingRecommend;

    private boolean isGiftCatalogGuideShowing; // 任务悬浮框是否正在显示
    /**
     * The pending GiftCatalogTaskGuideRunnable; it is replaced on each schedule call.
     */
    private Runnable giftCatalogRunnable;

    /**
     * The pet guide bubble currently shown. It is dismissed in onPetGuideRemove and, without
     * animation, in onDetachedFromWindow.
     */
    private PetGuideController petGuideController;
    private PetGuideDialogFactory petGuidePopManager;
    /**
     * Created lazily by getRedPacketPopManager. handleRedPacketPopTouch reads the field directly
     * and does nothing while it is still null.
     */
    private RedPacketPopManager redPacketPopManager;
    /**
     * Recomputed in refreshRedPacketState from whether the queue holds anything, and cleared by
     * hideSmallRedPacket.
     */
    private boolean isShowRedPacket = false;
    /**
     * Set by showPetView and cleared by onPetAnimationStop; refreshPetOrRedPacketView combines it
     * with isShowRedPacket.
     */
    private boolean isShowPet = false;

    /**
     * Stays null when addLikesAniView finds low memory, and every likes method then does nothing.
     */
    private LikesAniView likesAniView;

    /**
     * Set once either bubble has been revealed. While true, both try methods return early; only
     * reset() clears it.
     */
    private boolean isFansGroupBannerShown = false; // 是否已显示过关注或进群气泡
    private boolean isFollowedAnchor; // set by updateFansGroupState
    private boolean isFansGroupJoined; // set by updateFansGroupState

    public LiveRoomLevelFourContainer(@NonNull Context context) {
        this(context, null);
    }

    public LiveRoomLevelFourContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates right in the constructor, so all layout children exist before any bind or show
     * call.
     */
    public LiveRoomLevelFourContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * False before a host is bound. A special room gets the 60 second follow-only fallback,
     * special bubble styling and followtipstype 2 in analytics.
     */
    private boolean isSpecialRoom() {
        return liveRoomHost != null && (LiveUtils.isSpecialRoomType(liveRoomHost.getSourceSubtype()) ||
                liveRoomHost.getCoinCount() > 0);
    }

    private void initViews() {
        // Inflates straight into this layout (attach to root), so the ids below resolve on this
        // container.
        LayoutInflater.from(context).inflate(R.layout.container_live_room_level_4, this);
        redPacketOrPetContainer = findViewById(R.id.fl_red_packet_or_pet_view);
        feedRankContainer = findViewById(R.id.view_for_location);
        advBannerView = findViewById(R.id.live_rov_view);
        roomActivitiesContainer = findViewById(R.id.fl_rav_view);

        experienceMemberViewStub = findViewById(R.id.vs_emev_view);
        liveRoomCarContainer = findViewById(R.id.fl_live_room_car);
        pkPetGuideContainer = findViewById(R.id.fl_pk_pet_guide_container);

        // Added at index 0, under every other child; skipped on low-memory devices.
        addLikesAniView();

        // Turning off clipping lets children draw outside these bounds; the bubbles start with a
        // negative bottom margin of 75 dp and slide in by translation.
        setClipChildren(false);
        setClipToPadding(false);
    }

    public boolean isFansGroupBannerShown() {
        return isFansGroupBannerShown;
    }


    /**
     * Holds the container weakly, so a post still pending on the handler does not keep it alive;
     * when it has been collected, run only logs.
     */
    private static class ShowFollowViewRunnable implements Runnable {
        private WeakReference<LiveRoomLevelFourContainer> containerRef;

        private boolean showFansGroup = false;

        public ShowFollowViewRunnable(LiveRoomLevelFourContainer container, boolean showFansGroup) {
            containerRef = new WeakReference<>(container);
            this.showFansGroup = showFansGroup;
        }

        @Override
        public void run() {
            LiveRoomLevelFourContainer container = containerRef.get();
            if (container == null) {
                AppLogger.liveInfo(TAG, "reference is null.");
                return;
            }
            container.showFloatFollowView(showFansGroup);
        }
    }

    /**
     * Returns this layout itself, for callers that need it as a RelativeLayout.
     */
    public RelativeLayout getRlContainer() {
        return this;
    }


    /**
     * Slides the live-end bar out and sets it GONE when the animation ends. The field is checked
     * again inside the listener because removeLiveEndAttentionFloatView may set it to null
     * meanwhile.
     */
    public void hideLiveEndAttentionFloatView() {
        if (liveEndAttentionFloatView == null) {
            return;
        }
        liveEndAttentionFloatView.slideOut(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (liveEndAttentionFloatView != null) {
                    liveEndAttentionFloatView.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * False whenever showLuckyCatGuide failed or the lucky cat views were removed, since removal
     * sets luckyCatIcon to null.
     */
    public boolean isLuckyCatVisible() {
        return luckyCatIcon != null && luckyCatIcon.getVisibility() == VISIBLE;
    }

    /**
     * 立即尝试显示关注或者进群气泡
     */
    public void tryImmediatelyShowFollowView() {
        // Same three blockers as tryShowFollowOrFansGroupBanner, but with no presenter or room
        // config check and a fixed one-second delay.
        if (isGiftCatalogGuideShowing) {
            AppLogger.liveInfo(TAG, "tryImmediatelyShowFollowView isShowLiveGiftCatalogTaskGuideView true");
            return;
        }

        if (isCartGoodsRecommendView) {
            AppLogger.liveInfo(TAG, "tryImmediatelyShowFollowView isCartGoodsRecommendView true");
            return;
        }

        if (isFansGroupBannerShown) {
            AppLogger.liveInfo(TAG, "tryImmediatelyShowFollowView: already show");
            return;
        }

        // Cancels any pending reveal so a new post replaces it rather than adding a second one.
        if (followViewRunnable != null) {
            leakSafeHandler.removeCallbacks(followViewRunnable);
        }
        // Recreates the bubble attached but GONE, so the runnable only has to style and reveal it.
        addAttentionFloatView();
        followViewRunnable = new ShowFollowViewRunnable(LiveRoomLevelFourContainer.this, false);
        // showFansGroup is false here, so showFloatFollowView can only show the follow bubble;
        // when the host is already followed, the bubble is removed.
        leakSafeHandler.postDelayed(followViewRunnable, 1000);
    }

    public boolean isRedPacketShowing() {
        return isShowRedPacket;
    }

    /**
     * Attaches a new bar 75 dp below the bottom edge, binds the group, then slides it in by 135
     * dp.
     */
    public void showLiveEndAttentionView(DataGroup group) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = -DensityUtils.dpToPx(context, 75);
        // Detaches any earlier bar and sets the field to null, so the next line builds a new
        // instance on every call.
        removeLiveEndAttentionFloatView();
        if (liveEndAttentionFloatView == null) {
            liveEndAttentionFloatView = new LiveEndAttentionFloatView(context);
        }
        liveEndAttentionFloatView.setVisibility(GONE);
        addView(liveEndAttentionFloatView, lp);
        liveEndAttentionFloatView.setClickAttentionViewCloseListener(this);
        bindEndAttentionGroup(group);
        if (liveEndAttentionFloatView != null) {
            liveEndAttentionFloatView.setVisibility(VISIBLE);
            liveEndAttentionFloatView.slideIn(DensityUtils.dpToPx(context, 135));
        }
    }

    /**
     * 按配置的延时尝试展示关注气泡或者进群气泡
     */
    public void tryShowFollowOrFansGroupBanner() {
        // Each of these guards returns without posting, so nothing retries later on its own; the
        // caller must call again.
        if (isGiftCatalogGuideShowing) {
            AppLogger.liveInfo(TAG, "tryShowFollowOrFansGroupBannerView isShowLiveGiftCatalogTaskGuideView true");
            return;
        }
        if (isCartGoodsRecommendView) {
            AppLogger.liveInfo(TAG, "tryShowFollowOrFansGroupBannerView isCartGoodsRecommendView true");
            return;
        }
        if (isFansGroupBannerShown) {
            AppLogger.liveInfo(TAG, "tryShowFollowOrFansGroupBannerView: already show");
            return;
        }

        // Without a presenter or host, the guide time config and room subtype below cannot be
        // read.
        LiveRoomPresenter presenter = getPresenter();
        if (presenter == null || liveRoomHost == null) {
            return;
        }
        // 房间配置请求未完成时不显示
        if (!presenter.isFinishRoomConfigRequest()) {
            return;
        }

        if (followViewRunnable != null) {
            leakSafeHandler.removeCallbacks(followViewRunnable);
        }

        addAttentionFloatView();
        // The configured delay for this room subtype, posted as milliseconds. When it is 0: a
        // special room waits 60000 ms and may only show the follow bubble; any other room waits
        // 240000 ms with the fans group bubble allowed.
        long delay = LiveUtils.getGuideTimeMillis(getPresenter().getGuideTimeConfigList(), liveRoomHost.getSourceSubtype());
        boolean showFansGroup = true;
        if (delay == 0) {
            if (isSpecialRoom()) {
                showFansGroup = false;
                delay = shortGuideDelay;
            } else {
                delay = longGuideDelay;
            }
        }
        followViewRunnable = new ShowFollowViewRunnable(LiveRoomLevelFourContainer.this, showFansGroup);
        leakSafeHandler.postDelayed(followViewRunnable, delay);
    }

    /**
     * Weakly held like ShowFollowViewRunnable; when it fires, it asks the presenter for the top
     * gift catalog task of the host.
     */
    private static class GiftCatalogTaskGuideRunnable implements Runnable {

        private WeakReference<LiveRoomLevelFourContainer> containerRef;

        public GiftCatalogTaskGuideRunnable(LiveRoomLevelFourContainer container) {
            containerRef = new WeakReference<>(container);
        }

        @Override
        public void run() {
            LiveRoomLevelFourContainer container = containerRef.get();
            if (container == null) {
                AppLogger.liveInfo(TAG, "LiveGiftCatalogTaskGuideRunnable is null");
                return;
            }
            container.getLiveGiftCatalogTaskGuideData();
        }
    }

    /**
     * serverTime is in seconds: 30 posts the task request 30000 ms later. Non-positive values, a
     * hidden host or RoomFragment.isLiving being false skip scheduling.
     */
    public void scheduleGiftCatalogTaskGuide(long serverTime) {
        if (isHostHidden) {
            return;
        }

        if (serverTime <= 0) {
            return;
        }

        if (!RoomFragment.isLiving) {
            return;
        }

        // Replacing the pending post keeps at most one task request scheduled.
        if (giftCatalogRunnable != null) {
            leakSafeHandler.removeCallbacks(giftCatalogRunnable);
        }

        giftCatalogRunnable = new GiftCatalogTaskGuideRunnable(LiveRoomLevelFourContainer.this);
        leakSafeHandler.postDelayed(giftCatalogRunnable, serverTime * 1000);
    }

    /**
     * Acts only while the bubble is visible. The first flag is used for the follow bubble and the
     * second for the fans group bubble; a true flag hides the bubble one second later.
     */
    public void updateAttentionFloatView(boolean isDisPlayFollowView, boolean isDisPlayFollowViewNotFollow) {
        if (attentionFloatView != null && attentionFloatView.getVisibility() == VISIBLE) {
            if (attentionFloatView.isFollow()) {
                if (isDisPlayFollowView) {
                    scheduleFollowView();
                }
            } else {
                if (isDisPlayFollowViewNotFollow) {
                    scheduleFollowView();
                }
            }
        }
    }

    /**
     * 横竖屏切换
     *
     * @param isLandscape
     */
    public void onLandscapeChanged(boolean isLandscape) {
        // Updates the activities web view and the red packet slot before the car layout, and drops
        // the lucky cat guide when going back to portrait.
        onLandscapeRecommend(isLandscape);
        setLiveCarLandscape(isLandscape);
        //竖屏时移除招财猫
        if (!isLandscape) {
            removeLuckyCatViews();
        }
    }

    /**
     * Landscape uses the dialog content width aligned to the end edge; portrait uses the full
     * screen width, centred.
     */
    private void setLiveCarLandscape(boolean isLandscape) {
        if (liveRoomCarContainer == null) {
            return;
        }
        LayoutParams layoutParams = (LayoutParams) liveRoomCarContainer.getLayoutParams();
        if (isLandscape) {
            layoutParams.width = DialogSizeUtils.getContentWidth(getContext());
            layoutParams.addRule(ALIGN_PARENT_END);
        } else {
            layoutParams.width = DensityUtils.getScreenWidth(getContext());
            layoutParams.addRule(CENTER_HORIZONTAL);
        }
        liveRoomCarContainer.setLayoutParams(layoutParams);
        if (liveRoomCarView != null) {
            liveRoomCarView.setLandscape(isLandscape);
        }
    }

    /**
     * Also reached from the setVisibility override, so the activities web view learns of every
     * visibility change of this layout.
     */
    public void setActivitiesVisibility(int visibility) {
        if (roomActivitiesView != null) {
            roomActivitiesView.notifyWebViewStatus(visibility);
        }
    }

    /**
     * 释放资源
     */
    public void releaseResources() {

        // Cuts listeners and stops animations so callbacks no longer reach this container; none of
        // these steps detaches a child view from the layout.
        if (attentionFloatView != null) {
            attentionFloatView.removeCallbacks(null);
            attentionFloatView = null;
        }

        // Clears every post on the handler at once, including the anonymous auto-hide runnable
        // that is not kept in a field.
        leakSafeHandler.removeCallbacksAndMessages(null);
        followViewRunnable = null;
        giftCatalogRunnable = null;

        // Skipped when the dismiss animation has already torn the gift float bubble down.
        if (!isGiftFloatViewDismissed) {
            if (giftFloatView != null) {
                isGiftFloatViewDismissed = true;
                giftFloatView.setOnGiftFloatEventCallback(null);
                giftFloatView.cancelAnimators();
                giftFloatView = null;
            }
        }

        if (cartGoodsParabolaView != null) {
            cartGoodsParabolaView.setAnimEndListener(null);
            cartGoodsParabolaView.reset();
        }

        if (redPacketParabolaView != null) {
            redPacketParabolaView.setAnimEndListener(null);
            redPacketParabolaView.cancelAnimation();
            redPacketParabolaView = null;
        }

        // Stops the banner before detaching the click listener that addFeedRankView set.
        if (roomFeedRankView != null && roomFeedRankView.getRoomFeedRankBannerAdapter() != null) {
            roomFeedRankView.stopBanner();
            roomFeedRankView.getRoomFeedRankBannerAdapter().setOnBannerClickListener(null);
        }

        if (advBannerView != null) {
            advBannerView.releaseResources();
        }

        if (giftCatalogTaskGuideView != null) {
            giftCatalogTaskGuideView.cancelAnimators();
            giftCatalogTaskGuideView = null;
        }
    }

    @Override
    public void onBannerClick(View view, int position, DataRoomFeedRank data) {
        if (data == null) {
            return;
        }

        if (getPresenter() != null) {
            if (data.getType() == 7) {
                getPresenter().showGiftPanel(21);
            } else if (data.isAnchorActivityType() || data.isMelbeNixCardType()) {
                handleRankJumpUrl(data, data.getEncodeJumpUrl());
            } else if (data.isPKPageType()) {
                if (liveRoomHost != null) {
                    liveRoomHost.showSearchView();
                }
            } else if (data.isGuardGiftType()) {
                if (liveRoomHost != null) {
                    liveRoomHost.showGuardGiftDialog("1");
                }
            } else if (data.isGroupGiftType()) {
                DataRoomGroupGiftModuleResp roomGroupGift = data.getRoomGroupGiftModuleResp();
                if (roomGroupGift == null) {
                    AppLogger.common(TAG, "roomGroupGift is null");
                    return;
                }

                String jumpUrl = roomGroupGift.getJumpUrl();
                if (TextUtils.isEmpty(jumpUrl)) {
                    AppLogger.common(TAG, "roomGroupGift jump url is null");
                    return;
                }

                try {
                    // For a jump URL with query shipNo=12 and groupActivityId=34 but no
                    // sourceType, the panel gets 12, 34 and -1; a missing value becomes 0 for the
                    // ids.
                    Uri uri = Uri.parse(jumpUrl);
                    String shipNo = uri.getQueryParameter("shipNo");
                    String groupActivityId = uri.getQueryParameter("groupActivityId");
                    String sourceType = uri.getQueryParameter("sourceType");

                    long shipNoLong = !TextUtils.isEmpty(shipNo) ? Long.parseLong(shipNo) : 0L;
                    long groupActivityIdLong = !TextUtils.isEmpty(groupActivityId) ? Long.parseLong(groupActivityId) : 0L;
                    int sourceTypeInt = !TextUtils.isEmpty(sourceType) ? Integer.parseInt(sourceType) : -1;

                    if (liveRoomHost != null) {
                        int groupGiftPanelType = ServiceHub.getInstance()
                                .getGiftModuleService()
                                .showGroupGiftPageType(uri.getHost());

                        liveRoomHost.showGroupGiftPanel(groupGiftPanelType, shipNoLong, groupActivityIdLong, sourceTypeInt);
                    }
                } catch (Exception e) {
                    // 链接参数解析失败时忽略
                }
            } else if (data.isHotRecommendType()) {
                if (liveRoomHost != null) {
                    liveRoomHost.setScreenMode(6);
                }
            } else if (data.isRoomPetType()) {
                if (getPresenter() != null && liveRoomHost != null) {
                    // 1 while the presenter reports living, 2 otherwise; petActId stays null when
                    // the item has no pet activity.
                    int petType = getPresenter().isLiving() ? 1 : 2;
                    DataRoomPetActivity roomPetActivityResp = data.getRoomPetActivityResp();
                    Long petActId = null;
                    if (roomPetActivityResp != null) {
                        petActId = roomPetActivityResp.getPetActId();
                    }
                    liveRoomHost.showGuardTip(getPresenter().getHostId(), petType, petActId);
                }
            } else {
                getPresenter().showGiftPanel(data.getType());
            }
        }
        reportFeedRankBannerClick(data);
    }

    /**
     * Turns showing off on the pop manager and calls show with that setting.
     */
    public void dismissRedPacketPop() {
        getRedPacketPopManager()
                .setShowEnabled(Boolean.FALSE)
                .show();
    }

    /**
     * A null packet is logged and not queued, but the red packet state is still refreshed.
     */
    public void onReceiveRedPacket(DataRedPacketInfo redPacket) {
        if (redPacket != null) {
            AppLogger.liveInfo(TAG, "receiveRedPacket:, the info of red packet is: "
                    + "id: " + redPacket.getId()
                    + ", uid: " + redPacket.getUid()
                    + ", roomId: " + redPacket.getRoomId());
        } else {
            AppLogger.liveInfo(TAG, "receiveRedPacket, but red packet info is null!");
        }

        if (redPacket != null) {
            // Goes through getQueueToRedPacket so the queue is created on the first packet.
            getQueueToRedPacket().add(redPacket);
        }
        refreshRedPacketState();
    }

    public void clearRedPacketQueue() {
        if (redPacketQueue != null) {
            redPacketQueue.clear();
        }
        // After the queue is emptied, hiding also re-runs the pet or red packet choice.
        hideSmallRedPacket();
    }

    @Override
    public void onCloseClick() {
        hideAttentionFloatView();
        if (attentionFloatView != null && attentionFloatView.isFollow()) {
            reportFollowTipsEvent("live_room_followtips_close", "1");
        }
    }

    public void dismissGiftFloatView() {
        // Reads the field into a local for the animation; the listener then works on the field,
        // which releaseResources may have set to null by then.
        final GiftFloatView giftFloatView1 = this.giftFloatView;
        if (giftFloatView1 == null) {
            return;
        }
        // Cleared before the animation, so the attention bubble's translation already assumes no
        // gift bubble; for example 196 drops to 135.
        isGiftFloatViewShow = false;
        giftFloatView1.slideDown(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isGiftFloatViewDismissed) {
                    if (giftFloatView != null) {
                        isGiftFloatViewDismissed = true;
                        giftFloatView.setOnGiftFloatEventCallback(null);
                        if (giftFloatView.getParent() instanceof ViewGroup) {
                            ((ViewGroup) giftFloatView.getParent()).removeView(giftFloatView);
                        }
                        giftFloatView.cancelAnimators();
                        giftFloatView = null;
                    }
                }
                // Moves the attention bubble down to its single-bubble position once the gift
                // bubble is gone.
                if (isAttentionFloatViewShow && attentionFloatView != null && attentionFloatView.getVisibility() == VISIBLE) {
                    attentionFloatView.slideOutAnimate(getAttentionFloatViewTranslationY());
                }
            }
        });
    }

    @Override
    public void onPetAnimationStop() {
        isShowPet = false;
        if (smallRedPacketView != null && smallRedPacketView.isPetAnimShowing()) {
            smallRedPacketView.shakeWithDelay(0);
        }
    }

    public void removeLikesAniView() {
        // Detaches from whatever parent holds it; likesAniView itself is kept for
        // updateLikesAniView to re-add.
        if (likesAniView != null && likesAniView.getParent() != null) {
            ((ViewGroup) likesAniView.getParent()).removeView(likesAniView);
        }
    }

    public void removeRedPacketFromQueue(DataRedPacketInfo obj) {
        // Removal uses the queue's equality check on DataRedPacketInfo, and the refresh then shows
        // the next head or hides the view.
        AppLogger.liveInfo(TAG, "removeQueueRedPacketAndTriger");
        if (redPacketQueue != null) {
            redPacketQueue.remove(obj);
        }
        refreshRedPacketState();
    }

    public void removeRoomActivitiesView() {
        // Assumes roomActivitiesContainer was found during inflation; sets the view to null so
        // addRoomActivitiesView builds a new one.
        if (roomActivitiesView != null) {
            AppLogger.liveInfo(TAG, "removeRoomActivitiesView");
            roomActivitiesContainer.removeView(roomActivitiesView);
            roomActivitiesView = null;
        }
    }

    @Override
    public void onPetAnimationPlay(PetAnimationType type) {
        if (type != PetAnimationType.NORMAL_STYLE) {
            return;
        }
        showPetView();
    }

    public void addCartGoodsRecommendView(DataCartBindInfo dataCartBindInfo) {
        // Usually reached from the end of the parabola animation. A null info or an existing card
        // sets isCartGoodsRecommendView to false; the other-bubble check returns without changing
        // it.
        if (dataCartBindInfo == null) {
            isCartGoodsRecommendView = false;
            AppLogger.liveInfo(TAG, "addCartGoodsRecommendView dataCartBindInfo is null");
            return;
        }

        if (isGiftFloatViewShow || isAttentionFloatViewShow || isGiftCatalogGuideShowing) {
            AppLogger.liveInfo(TAG, "addCartGoodsRecommendView isGiftFloatViewShow "
                    + isGiftFloatViewShow
                    + " isAttentionFloatViewShow "
                    + isAttentionFloatViewShow
                    + " isShowLiveGiftCatalogTaskGuideView "
                    + isGiftCatalogGuideShowing);
            return;
        }

        Context context = getContext();
        // Builds a 235 by 88 dp card at the bottom left, with margins converted from the icon
        // offset fields.
        if (cartGoodsRecommendView == null && context != null) {
            cartGoodsRecommendView = new CartGoodsRecommendView(context);
            LayoutParams layoutParams = new LayoutParams(DisplayUtils.dpToPxInt(235),
                    DisplayUtils.dpToPxInt(88));
            layoutParams.addRule(ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(ALIGN_PARENT_LEFT);
            layoutParams.leftMargin = DisplayUtils.dpToPxInt(iconHorizontalOffset);
            layoutParams.bottomMargin = DisplayUtils.dpToPxInt(landscapeIconOffset);
            cartGoodsRecommendView.setOnCartGoodsRecommendCallback(this);
            cartGoodsRecommendView.setData(dataCartBindInfo);
            addView(cartGoodsRecommendView, layoutParams);

            cartGoodsRecommendView.playShowHideAnimation(true, null);

            // The card removes itself after cartDismissDelay (10000 ms). An earlier pending post
            // is cancelled when a new one is scheduled, and releaseResources clears the handler.
            delayDismissCartGoodsRecommend();

            // Reports the card as shown with event value 3.
            reportCartButtonEvent("3", "promotioncard_show", dataCartBindInfo);
        } else {
            isCartGoodsRecommendView = false;
        }
    }

    public void addGiftFloatView(DataRoomBannerResp response) {
        if (isGiftCatalogGuideShowing) {
            AppLogger.liveInfo(TAG, "addGiftFloatView isShowLiveGiftCatalogTaskGuideView true");
            return;
        }
        if (isCartGoodsRecommendView) {
            AppLogger.liveInfo(TAG, "addGiftFloatView isCartGoodsRecommendView true");
            return;
        }
        // The flag lives on the LiveSdkDelegate singleton, so the gift float bubble appears at
        // most once while that singleton keeps it set, across rooms.
        if (LiveSdkDelegate.getInstance().hasGiftFloatViewShowed) {
            return;
        }

        if (response == null) {
            return;
        }

        // Set before the view is built, so even a failed build counts as shown.
        LiveSdkDelegate.getInstance().hasGiftFloatViewShowed = true;

        if (giftFloatView == null) {
            giftFloatView = new GiftFloatView(getContext());
            LayoutParams layoutParams = new LayoutParams(DisplayUtils.dpToPxInt(325),
                    DisplayUtils.dpToPxInt(50));
            layoutParams.addRule(ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(CENTER_HORIZONTAL);
            // Starts 75 dp below the bottom edge, then slides up by 196 or 135 depending on the
            // attention bubble.
            layoutParams.bottomMargin = -DisplayUtils.dpToPxInt(75);
            giftFloatView.setOnGiftFloatEventCallback(this);
            giftFloatView.setData(response);
            addView(giftFloatView, layoutParams);

            isGiftFloatViewShow = true;
            giftFloatView.slideUp(getGiftFloatViewTranslationY());
        }
        // Runs even when the view already existed, which arms the teardown guard again.
        isGiftFloatViewDismissed = false;
    }

    @Override
    public void onClose() {
        dismissCartGoodsRecommend();
        reportCartButtonEvent("1", "promotioncard_close_click", cartBindInfo);
    }

    public void addGiftCatalogTaskGuideView(final DataAlbumTaskDetail albumTaskResp) {
        // A null task clears the showing flag; an id of 0 or less leaves the flag as it was and
        // returns.
        if (albumTaskResp == null) {
            isGiftCatalogGuideShowing = false;
            AppLogger.liveInfo(TAG, "addLiveGiftCatalogTaskGuideView albumTaskResp is null");
            return;
        }

        long taskId = albumTaskResp.getId();
        if (taskId <= 0) {
            return;
        }

        // Blocked by any other bubble, by landscape and by a hidden host, checked in that order.
        if (isGiftFloatViewShow || isAttentionFloatViewShow || isCartGoodsRecommendView) {
            AppLogger.liveInfo(TAG, "addLiveGiftCatalogTaskGuideView isGiftFloatViewShow " + isGiftFloatViewShow
                    + " isAttentionFloatViewShow "
                    + isAttentionFloatViewShow
                    + " isCartGoodsRecommendView "
                    + isCartGoodsRecommendView);
            return;
        }

        if (liveRoomHost != null && liveRoomHost.isLandscape()) {
            return;
        }

        if (isHostHidden) {
            return;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }

        if (giftCatalogTaskGuideView == null) {
            giftCatalogTaskGuideView = new LiveGiftCatalogTaskGuideView(context);
            // The callback is created together with the view and keeps the task it was created
            // with, even when later calls pass a new task.
            giftCatalogTaskGuideView.setOnAtlasTaskGuideCallback(new LiveGiftCatalogTaskGuideView.AtlasTaskGuideCallback() {
                @Override
                public void onHelpComplete(long id) {
                    hideGiftCatalogTaskGuide();
                    // The guide is hidden first, so a destroyed UI still loses the bubble even
                    // though no task page opens.
                    if (getPresenter() == null || getPresenter().isUIDestroy()) {
                        return;
                    }

                    liveRoomHost.showAtlasTaskPage(getPresenter().getHostId(), id);
                    reportGiftMissionCardClick(albumTaskResp);
                }

                @Override
                public void onClose() {
                    hideGiftCatalogTaskGuide();
                }
            });
        }

        // Detaches the reused view first; adding a view that still has a parent throws. This also
        // clears the showing flag, which is set again below.
        removeGiftCatalogView();
        giftCatalogTaskGuideView.setData(albumTaskResp);

        int guideViewWidth = DensityUtils.dpToPx(context, 229);
        int guideViewHeight = DensityUtils.dpToPx(context, 118);
        LayoutParams lp = new LayoutParams(guideViewWidth, guideViewHeight);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.bottomMargin = DensityUtils.dpToPx(context, 50);
        // A negative left margin equal to the width places the guide just off the left edge, and
        // the 229 passed to startShakeAnimation matches that 229 dp width.
        lp.leftMargin = -guideViewWidth;
        addView(giftCatalogTaskGuideView, lp);
        giftCatalogTaskGuideView.startShakeAnimation(229);
        isGiftCatalogGuideShowing = true;

        reportGiftMissionCardShow(albumTaskResp);
    }

    public void updateLikesAniView() {
        // Re-adds the view with its old layout params plus a 50 dp bottom margin and refreshes its
        // frame for the current room.
        if (likesAniView == null) {
            return;
        }
        LayoutParams likesLayoutParams = (LayoutParams) likesAniView.getLayoutParams();
        removeLikesAniView();
        likesLayoutParams.addRule(ALIGN_PARENT_BOTTOM);
        likesLayoutParams.addRule(ALIGN_PARENT_RIGHT);
        likesLayoutParams.bottomMargin = DensityUtils.dpToPx(context, 50);
        addView(likesAniView, likesLayoutParams);
        likesAniView.updateFrame(liveRoomId);
    }

    @Override
    public void onGiftFloatClose() {
        dismissGiftFloatView();
    }

    @Override
    public void onGiftFloatSend(int tabPosition, long goodsId, int from) {
        dismissGiftFloatView();

        if (getPresenter() != null) {
            ServiceHub.getInstance().getGiftModuleService().setGiftSelectedPosition(tabPosition, goodsId, true);
            getPresenter().showGiftPanel(from);
        }
    }

    public void resumeViews() {
        // Mirrors pauseViews for the ad banner, red packet and entrance animators; the feed rank
        // banner is not restarted here.
        if (advBannerView != null) {
            advBannerView.resume();
        }

        if (smallRedPacketView != null) {
            smallRedPacketView.resumeAnimations();
        }
        if (experienceMemberEntranceView != null) {
            experienceMemberEntranceView.resumeAnimator();
        }
    }

    @Override
    public void onOpenExperienceDialog() {
        getPresenter().openExperienceMemberDialog(true);
    }

    @Override
    public void onGoodsClick(@Nullable String jumpUrl, boolean isMiniProgram) {
        dismissCartGoodsRecommend();

        reportCartButtonEvent("1", "promotioncard_buy_click", cartBindInfo);

        if (isMiniProgram && RoomFragment.isLiving && getPresenter() != null) {
            getPresenter().jumpMiniProgram(jumpUrl);// 跳转小程序入口
        } else {
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    jumpUrl, false, "", liveRoomHost.hashCode());
        }
    }

    @Override
    public void onLiveEndAttentionClose() {
        hideLiveEndAttentionFloatView();
    }

    public RoomFeedRankView getFeedRankContainerView() {
        return roomFeedRankView;
    }

    public ViewPager2 getFeedRankContentView() {
        // Null while no feed rank view has been added.
        return roomFeedRankView == null ? null : roomFeedRankView.getBannerView();
    }

    private void bindRoomActivitiesData(DataOperationRecommend dataOperationRecommend) {
        if (roomActivitiesView != null) {
            AppLogger.liveInfo(TAG, "addRoomActivitiesData floating");
            roomActivitiesView.setData(dataOperationRecommend);
        }
    }

    private String getRoomActivitiesLink() {
        // Returns an empty string rather than null when no activities view exists.
        return roomActivitiesView != null ? roomActivitiesView.getWebLink() : "";
    }

    public void getOperationRecommend() {
        // Needs a bound host, since the room info is read from it right away.
        DataLiveRoomInfo roomInfo = liveRoomHost.getRoomInfo();
        if (roomInfo != null && roomInfo.getUserInfo() != null) {
            ApiLiveModel.getDefault()
                    .getOperationRecommendV2(roomInfo.getUserInfo().getId(), roomInfo.getRoomId(), "Android_RoomFragment", getLiveInterParamTag(),
                            new ApiResponseCallback<ResponseOperationRecommendV2>() {
                                @Override
                                public void onSuccess(ResponseOperationRecommendV2 response) {
                                    // The reply can arrive after the room view is gone, so
                                    // detached hosts are ignored.
                                    if (liveRoomHost == null || liveRoomHost.isDetached()) {
                                        return;
                                    }
                                    if (response != null && response.isSuccess()) {
                                        DataOperationRecommendV2List data = response.getData();
                                        if (data != null) {
                                            LiveRoomPresenter presenter = getPresenter();
                                            if (presenter != null) {
                                                presenter.setActivityLink(data.getSchemeUrl());//活动
                                                presenter.setGiftRefineUrl(data.getRefineUrl());//礼物精炼
                                                presenter.setDecorationUrl(data.getDressCenterUrl());//装扮市场
                                                presenter.setSuitMallUrl(data.getGoodsPackageUrl());//套装市场
                                                presenter.setShellMallUrl(data.getShellMallUrl());
                                                presenter.setWishListUrl(data.getWishListUrl());//愿望清单
                                                presenter.setCrownUrl(data.getScrambleCrownUrl()); // 抢占冠名
                                                presenter.setTarotPicBookUrl(data.getTarotPicBookUrl());// 塔罗牌图鉴
                                                presenter.setCarnivalActivityUrl(data.getCarnivalActivityUrl());
                                                presenter.setAdvWarmPackUrl(data.getAdvWarmPackUrl());
                                                presenter.setGroupGiftUrl(data.getGroupPurchaseUrl()); // 组团
                                                presenter.setPetUrl(data.getPetActivityUrl()); // 宠物专属活动

                                                // The gift picbook and task URLs are passed together
                                                // as one DataMorePanel.
                                                presenter.setMorePanelData(new DataMorePanel(data.getGiftPicbookUrl(), data.getPrinoLiaTaskUrl()));
                                            }
                                            List<DataAdvertPlan> advPlanRespList = data.getAdvPlanRespList();
                                            DataOperationRecommend floatingDataOperation = data.getFloating();
                                            // Rebuilds the ad banner and shows or removes the
                                            // floating activities view from the same reply.
                                            updateAdvBanner(advPlanRespList, floatingDataOperation);

                                            AdvertReportHelper.getInstance().reportAdGetSuccess(getContext(),
                                                    advPlanRespList, String.valueOf(8));
                                            if (advPlanRespList != null) {
                                                AppLogger.liveInfo(TAG, "current room operation msg is: "
                                                        + advPlanRespList.toString()
                                                        + ", schemaUrl: "
                                                        + data.getSchemeUrl()
                                                        + ", refineUrl: "
                                                        + data.getRefineUrl());
                                            }
                                            // Stores the shell mall URL under the same key that
                                            // loadShellMallUrl reads after a failed request.
                                            if (!TextUtils.isEmpty(data.getShellMallUrl())) {
                                                LiveSharedPreferencesUtils.setParam(getContext(), "sp_key_entrance_shell_mall", data.getShellMallUrl());
                                            }
                                        }
                                    } else {
                                        // An unsuccessful reply falls back to the cached shell
                                        // mall URL, the same as a network failure.
                                        loadShellMallUrl();
                                    }
                                }

                                @Override
                                public void onFailure2(Throwable throwable) {
                                    loadShellMallUrl();
                                }
                            });
        }
    }

    private void loadShellMallUrl() {
        LiveRoomPresenter presenter = getPresenter();
        if (null != presenter) {
            // The default is an empty string, so the presenter gets "" when nothing was cached.
            Object object = LiveSharedPreferencesUtils.getParam(getContext(), "sp_key_entrance_shell_mall", "");
            if (null != object) {
                presenter.setShellMallUrl((String) object);
            }
        }
    }

    /**
     * Returns the feed rank container top, plus the slot top, plus half the slot height, plus the
     * red packet offset. For tops 100 and 20 and slot bottom 80 that is 100 + 20 + 30 = 150 before
     * the offset. It returns 0 when either view is missing.
     */
    public int getPetViewLocation() {
        if (feedRankContainer == null || redPacketOrPetContainer == null) {
            AppLogger.liveInfo(TAG, "mViewRecommend or flRedPacketOrPetView is null");
            return 0;
        }
        //如果显示了小红包，需要多偏移smallRedPacketView 的tranY值
        int redTranY = isShowRedPacket && smallRedPacketView != null ? smallRedPacketView.getRedTranY() : 0;
        return feedRankContainer.getTop() + redPacketOrPetContainer.getTop()
                + (redPacketOrPetContainer.getBottom() - redPacketOrPetContainer.getTop()) / 2 + redTranY;
    }

    @Nullable
    public FrameLayout getPkPetGuideContainer() {
        return pkPetGuideContainer;
    }

    public void getRedPacketInfo() {
        if (liveRoomHost == null) {
            return;
        }

        // Replaces the whole queue with the server list. It also sets how many packets the list
        // dialog shows and configures the pop manager with the slot, the context and the guide
        // config.
        ApiLiveModel.getDefault()
                .getRedPacketInfo(liveRoomId, liveRoomHost.getSourceSubtype(),
                        "Android_RoomFragment", getLiveInterParamTag(),
                        new ApiResponseCallback<ResponsePendantState>() {
                            @Override
                            public void onSuccess(ResponsePendantState resp) {
                                if (liveRoomHost == null || liveRoomHost.isDestoryed()) {
                                    return;
                                }
                                if (resp == null) {
                                    return;
                                }
                                if (resp.isSuccess() && resp.getData() != null) {
                                    // Clears before adding, so packets received earlier over chat
                                    // are dropped in favour of the server snapshot.
                                    if (!getQueueToRedPacket().isEmpty()) {
                                        getQueueToRedPacket().clear();
                                    }
                                    showRedPacketNum = resp.getData().getShowRedPacketNum();
                                    ArrayList<DataRedPacketInfo> redPacketInfoList = resp.getData()
                                            .getSendRedPacketInfoList();
                                    if (liveRoomHost != null && redPacketInfoList != null
                                            && !redPacketInfoList.isEmpty()) {
                                        getQueueToRedPacket().addAll(redPacketInfoList);
                                        AppLogger.liveInfo(TAG, "current room red packet msg is: "
                                                + redPacketInfoList.toString());
                                    }
                                    getRedPacketPopManager().setContainer(redPacketOrPetContainer)
                                            .setContext(getContext())
                                            .setGuideConfig(resp.getData()
                                                    .getRedPacketGuideConfig());
                                    refreshRedPacketState();
                                }
                            }

                            @Override
                            public void onFailure2(Throwable throwable) {
                                if (liveRoomHost == null || liveRoomHost.isDestoryed()) {
                                    return;
                                }
                                // On failure the queue is emptied but the red packet view is not
                                // refreshed.
                                if (!getQueueToRedPacket().isEmpty()) {
                                    getQueueToRedPacket().clear();
                                }
                            }
                        });
    }

    private PriorityQueue<DataRedPacketInfo> getQueueToRedPacket() {
        if (redPacketQueue == null) {
            // 11 is the standard PriorityQueue starting capacity; the comparator decides which
            // packet peek returns.
            redPacketQueue = new PriorityQueue<>(11, new RedPacketPriorityComparator());
        }
        return redPacketQueue;
    }

    public RedPacketPopManager getRedPacketPopManager() {
        // The builder calls elsewhere (setContainer, setShowEnabled, setRedPacketInfo) all act on
        // this single lazily made instance.
        if (redPacketPopManager == null) {
            redPacketPopManager = new RedPacketPopManager();
        }
        return redPacketPopManager;
    }

    public void setAnchorFeedRankInfo(List<DataRoomFeedRank> feedRankList) {
        // An empty or null list removes the feed rank view entirely, not just hides it.
        if (feedRankList == null || feedRankList.size() < 1) {
            removeFeedRankView();
            return;
        }

        addFeedRankView();
        roomFeedRankView.setRoomFeedData(feedRankList);
        if (liveRoomHost != null) {
            // An active PK makes the view INVISIBLE; see setFeedRankVisible.
            setFeedRankVisible(liveRoomHost.isPkActive());
        }
    }

    public Point getSmallRedPacketParabolaStartPoint() {
        // 36 dp in from the right screen edge and 10 dp down: on a 1080 px wide screen at density
        // 3 this gives (972, 30).
        int screenWidth = DensityUtils.getScreenWidth(context);
        int x = screenWidth - DisplayUtils.dpToPxInt(36);
        int y = DisplayUtils.dpToPxInt(10);
        return new Point(x, y);
    }

    public void setCartGoodsRecommendView(boolean isShow) {
        isCartGoodsRecommendView = isShow;
    }

    public void setFloating(DataOperationRecommend floatingData) {
        floatingRecommend = floatingData;
    }

    public void setLiveGiftCatalogTaskGuideData(DataAlbumTaskDetail albumTaskResp) {
        if (albumTaskResp == null) {
            return;
        }
        addGiftCatalogTaskGuideView(albumTaskResp);
    }

    public void setShoppingCartIconPosition(int width, int height, int x, int y,
                                            DataCartBindInfo dataCartBindInfo) {
        if (dataCartBindInfo == null) {
            AppLogger.liveInfo(TAG, "setShoppingCartIconPosition dataCartBindInfo is null");
            return;
        }

        // With width 40, height 40, x 900, y 2000 at density 3 the start point is (255, 2000 - 40
        // - 75) = (255, 1885) and the end point is (900 + 10, 1960) = (910, 1960).
        if (cartIconStartPoint == null) {
            cartIconStartPoint = new Point(DisplayUtils.dpToPxInt(85), y - height - DisplayUtils.dpToPxInt(25));
        }
        if (cartIconEndPoint == null) {
            cartIconEndPoint = new Point(x + width / 4, y - height);
        }

        cartBindInfo = dataCartBindInfo;
        showCartGoodsParabola(dataCartBindInfo);
    }

    public void showCartGoodsParabola(final DataCartBindInfo dataCartBindInfo) {
        // A null info clears the cart flag so other bubbles are no longer blocked.
        if (dataCartBindInfo == null) {
            isCartGoodsRecommendView = false;
            AppLogger.liveInfo(TAG, "showCartGoodsParabola dataCartBindInfo is null");
            return;
        }

        if (cartGoodsParabolaView == null) {
            cartGoodsParabolaView = new CartGoodsParabolaView(getContext());
        }
        // A run already in progress is left alone; the flag is set before the animation so other
        // bubbles stay out while it flies.
        if (!cartGoodsParabolaView.isAnimating()) {
            isCartGoodsRecommendView = true;
            cartGoodsParabolaView.setAnimEndListener(new CartGoodsParabolaView.AnimEndListener() {
                @Override
                public void onAnimationEnd() {
                    if (cartGoodsParabolaView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) cartGoodsParabolaView.getParent()).removeView(cartGoodsParabolaView);
                    }
                    addCartGoodsRecommendView(dataCartBindInfo);
                }
            });
            // Passes the end point first and the start point second.
            cartGoodsParabolaView.setPosition(cartIconEndPoint, cartIconStartPoint);
            addView(cartGoodsParabolaView);
            cartGoodsParabolaView.setShowProp(R.drawable.live_rect_ffffff_c3);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Any exception from the parent or the web view notification is logged and swallowed, so a
        // visibility change never throws out of this layout.
        try {
            super.setVisibility(visibility);
            setActivitiesVisibility(visibility);
        } catch (Exception e) {
            AppLogger.log("liveRoomLevelFour exception " + e.getMessage());
        }
    }

    private void setFeedRankVisible(boolean isShow) {
        // A GONE view is left GONE; otherwise true means INVISIBLE (space kept) and false means
        // VISIBLE.
        if (roomFeedRankView == null) {
            return;
        }
        if (roomFeedRankView.getVisibility() == GONE) {
            return;
        }
        if (isShow) {
            roomFeedRankView.setVisibility(INVISIBLE);
        } else {
            roomFeedRankView.setVisibility(VISIBLE);
        }
    }

    /**
     * 直播间座驾信息
     *
     * @param chatRoomMessage
     */
    public void showLiveRoomCar(LiveChatBean chatRoomMessage) {
        // Needs the container, a message and car data; a cloaked sender returns before any view
        // work.
        if (liveRoomCarContainer != null
                && chatRoomMessage != null
                && chatRoomMessage.liveRoomCar != null) {
            // 隐身不显示座驾
            if (chatRoomMessage.up == DataUserPrivacySetting.TYPE_DEFAULT_CLOAKING) {
                return;
            }
            if (liveRoomCarView == null) {
                liveRoomCarView = new LiveRoomCarView(context);
            }
            // Detaches the reused car view first, so it is added exactly once per message.
            if (liveRoomCarView.getParent() instanceof FrameLayout) {
                liveRoomCarContainer.removeView(liveRoomCarView);
            }

            liveRoomCarContainer.addView(liveRoomCarView);
            // Room and anchor ids come from the presenter; the anchor id is 0 when there is no
            // room info.
            long roomId = getPresenter().getRoomId();
            DataLiveRoomInfo roomInfo = getPresenter().getRoomInfo();
            long anchorId = roomInfo != null ? roomInfo.getUid() : 0;
            liveRoomCarView.showLiveRoomCar(chatRoomMessage, roomId, anchorId,
                    liveRoomHost != null && liveRoomHost.isLandscape());
        }
    }

    public void showRoomActivitiesView(DataOperationRecommend data) {
        // Stored before validation, so a null or link-less value also clears what later PK or
        // orientation changes restore.
        floatingRecommend = data;
        if (data == null || TextUtils.isEmpty(data.getLink())) {
            AppLogger.liveInfo(TAG, "showRoomActivitiesView floating null");
            removeRoomActivitiesView();
            return;
        }

        // Phone landscape never shows the activities view; it is removed.
        if (liveRoomHost != null && liveRoomHost.isPhoneLandscape()) {
            AppLogger.liveInfo(TAG, "showRoomActivitiesView isPhoneLandscape");
            removeRoomActivitiesView();
            return;
        }

        addRoomActivitiesView();
        bindRoomActivitiesData(data);
    }


    public void showSmallRedPacketParabola(Point from, Point to) {
        // Missing points are logged and nothing is animated.
        if (from == null || to == null) {
            AppLogger.common(TAG, "showSmallRedPacketParabola Point is null");
            return;
        }

        if (redPacketParabolaView == null) {
            // Built once at 20 by 52 dp with the star background, then reused while no animation
            // runs.
            redPacketParabolaView = new SmallRedPacketParabolaView(context);
            redPacketParabolaView.setBackgroundResource(R.drawable.icon_live_red_packet_star);
            LayoutParams viewLayoutParams = new LayoutParams(DisplayUtils.dpToPxInt(20), DisplayUtils.dpToPxInt(52));
            redPacketParabolaView.setLayoutParams(viewLayoutParams);
        }
        if (!redPacketParabolaView.isAnimating()) {
            redPacketParabolaView.setAnimEndListener(new SmallRedPacketParabolaView.AnimEndListener() {
                @Override
                public void onAnimEnd() {
                    // The flying view detaches itself at the end of the flight; the rest runs only
                    // while the small red packet view is visible.
                    if (redPacketParabolaView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) redPacketParabolaView.getParent()).removeView(redPacketParabolaView);
                    }

                    if (smallRedPacketView != null && smallRedPacketView.getVisibility() == View.VISIBLE) {
                        smallRedPacketView.showLightRedPacket();

                        if (getPresenter() != null) {
                            LiveChatBean sysMsg = new LiveChatBean();
                            // A local system line of type 659 with uid -1 is cached into chat, and
                            // the send event is reported with the host id.
                            sysMsg.type = 659;
                            sysMsg.uid = -1L;
                            sysMsg.content = ResourceUtils.getString(R.string.live_traffic_card_im_exclusive_red_packet);
                            getPresenter().cacheMsgChat(sysMsg);

                            HashMap<String, String> sendParams = new HashMap<>(2);
                            sendParams.put("anchorId", String.valueOf(getPresenter().getHostId()));
                            getPresenter().uxaEventWithObject("default",
                                    "flowcard_redpacket_send",
                                    "3",
                                    sendParams);
                        }
                        // Records today's show, which the location callback in showSmallRedPacket
                        // checks so the flight runs at most once a day.
                        TrafficRedPacketStore.Companion.recordShow();
                    }
                }
            });
            // Ends 26 dp right of and 40 dp above the point the small red packet view reported.
            redPacketParabolaView.startAnimation(from.x, from.y,
                    to.x + DisplayUtils.dpToPxInt(26), to.y - DisplayUtils.dpToPxInt(40));
            addView(redPacketParabolaView);
        }
    }


    public boolean isFloatingShowing() {
        // True while any of the four mutually exclusive bubbles holds its flag, including a cart
        // parabola still in flight.
        return isCartGoodsRecommendView || isGiftFloatViewShow
                || isAttentionFloatViewShow || isGiftCatalogGuideShowing;
    }

    public void bindRoomHost(LiveRoomView roomView, boolean isHost) {
        // isHost is stored as isHostHidden. The room info is read from roomView without a null
        // check, so a bound view must already have its room info.
        this.liveRoomHost = roomView;
        this.isHostHidden = isHost;
        if (roomView != null) {
            liveRoomId = roomView.getRoomInfo().getRoomId();
        }
        if (likesAniView != null) {
            likesAniView.updateFrame(liveRoomId);
        }

        // Read after the host is set, because it goes through getPresenter.
        headPortraitUrl = getHeadPortraitUrl();
    }

    public void pauseViews() {
        // Stops the banner, feed rank scrolling and the red packet and entrance animators;
        // resumeViews restarts all but the feed rank.
        if (advBannerView != null) {
            advBannerView.pause();
        }
        if (roomFeedRankView != null) {
            roomFeedRankView.stopBanner();
        }
        if (smallRedPacketView != null) {
            smallRedPacketView.pauseAnimations();
        }

        if (experienceMemberEntranceView != null) {
            experienceMemberEntranceView.pauseAnimator();
        }
    }

    public ArrayList<DataRedPacketInfo> peekTopRedPackets(PriorityQueue<DataRedPacketInfo> redPacketQueue) {
        // Copies the queue into a temporary one and polls from the copy, so the caller's queue
        // keeps all its packets. With five queued and showRedPacketNum 3 it returns the first
        // three in comparator order; with showRedPacketNum 0 it returns all five.
        if (redPacketQueue == null) {
            return null;
        }

        PriorityQueue<DataRedPacketInfo> tempQueue =
                new PriorityQueue<>(redPacketQueue.size(), new RedPacketPriorityComparator());
        tempQueue.addAll(redPacketQueue);

        int targetNum = showRedPacketNum > 0 ? showRedPacketNum : tempQueue.size();
        ArrayList<DataRedPacketInfo> result = new ArrayList<>(Math.min(targetNum, tempQueue.size()));
        int count = 0;
        while (!tempQueue.isEmpty() && count < targetNum) {
            DataRedPacketInfo item = tempQueue.poll();
            if (item != null) {
                result.add(item);
                count++;
            }
        }

        return result;
    }

    public void handleRedPacketPopTouch(int x, int y) {
        // Any touch while the pop is visible dismisses it; a touch inside the pop first opens the
        // red packet list.
        if (redPacketPopManager == null) {
            return;
        }

        if (!redPacketPopManager.isPopViewVisible()) {
            return;
        }

        View popView = redPacketPopManager.getPopView();
        if (DensityUtils.isPointInView(popView, x, y)) {
            showRedPacketListDialog();
        }
        redPacketPopManager.dismissPopView();
    }


    private void hideGiftCatalogTaskGuide() {
        // Slides the guide away and only then detaches it, so isGiftCatalogGuideShowing stays true
        // until the animation ends.
        if (giftCatalogTaskGuideView == null) {
            return;
        }

        giftCatalogTaskGuideView.startSlideInAnimation(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeGiftCatalogView();
                giftCatalogTaskGuideView.cancelAnimators();
                giftCatalogTaskGuideView = null;
            }
        });
    }

    /**
     * 隐藏
     */
    private void hideAttentionFloatView() {
        // The flag is cleared at once while the view stays attached and only turns GONE after the
        // animation; then the gift bubble moves to its single-bubble offset.
        if (attentionFloatView == null) {
            return;
        }
        isAttentionFloatViewShow = false;
        attentionFloatView.slideInAnimate(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (attentionFloatView != null) {
                    attentionFloatView.setVisibility(GONE);
                }

                if (isGiftFloatViewShow && giftFloatView != null && giftFloatView.getVisibility() == VISIBLE) {
                    giftFloatView.moveToOffset(getGiftFloatViewTranslationY());
                }
            }
        });
    }

    private void dismissCartGoodsRecommend() {
        // The flag is cleared before the animation so other bubbles may show straight away.
        isCartGoodsRecommendView = false;

        if (cartGoodsRecommendView == null) {
            return;
        }

        // Release runs on both cancel and end; releaseCartGoodsRecommendView checks for null, so a
        // second call does nothing.
        cartGoodsRecommendView.playShowHideAnimation(false, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                releaseCartGoodsRecommendView();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                releaseCartGoodsRecommendView();
            }
        });
    }

    private void removeAttentionFloatView() {
        // Only an attached bubble is removed and set to null; a detached one is left as it is.
        if (attentionFloatView == null || attentionFloatView.getParent() == null) {
            return;
        }

        ((ViewGroup) attentionFloatView.getParent()).removeView(attentionFloatView);
        attentionFloatView = null;
        isAttentionFloatViewShow = false;
        // With the attention bubble gone, the gift bubble moves to its 135 offset.
        if (isGiftFloatViewShow&&giftFloatView != null && giftFloatView.getVisibility() == VISIBLE) {
            giftFloatView.moveToOffset(getGiftFloatViewTranslationY());
        }
    }

    private void removeLiveEndAttentionFloatView() {
        // Only an attached bar is removed; the field then becomes null so showLiveEndAttentionView
        // builds a new one.
        if (liveEndAttentionFloatView == null || liveEndAttentionFloatView.getParent() == null) {
            return;
        }

        ((ViewGroup) liveEndAttentionFloatView.getParent()).removeView(liveEndAttentionFloatView);
        liveEndAttentionFloatView = null;
    }

    private void removeGiftCatalogView() {
        // Detaches the guide but keeps the instance, and clears the showing flag.
        if (giftCatalogTaskGuideView == null) {
            return;
        }

        if (giftCatalogTaskGuideView.getParent() instanceof ViewGroup) {
            ((ViewGroup) giftCatalogTaskGuideView.getParent()).removeView(giftCatalogTaskGuideView);
        }
        isGiftCatalogGuideShowing = false;
    }

    private void removeLuckyCatViews() {
        // Each view is detached, loses its click listener and is set to null, so isLuckyCatVisible
        // becomes false.
        if (clickMaskView != null) {
            removeView(clickMaskView);
            clickMaskView.setOnClickListener(null);
            clickMaskView = null;
        }

        if (luckyCatIcon != null) {
            removeView(luckyCatIcon);
            luckyCatIcon.setOnClickListener(null);
            luckyCatIcon = null;
        }

        if (luckyCatClickView != null) {
            removeView(luckyCatClickView);
            luckyCatClickView.setOnClickListener(null);
            luckyCatClickView = null;
        }

        if (luckyCatCloseView != null) {
            removeView(luckyCatCloseView);
            luckyCatCloseView.setOnClickListener(null);
            luckyCatCloseView = null;
        }
    }

    private void removeFeedRankView() {
        // Assumes feedRankContainer was found during inflation.
        if (roomFeedRankView != null) {
            feedRankContainer.removeView(roomFeedRankView);
            roomFeedRankView = null;
        }
    }

    private void addAttentionFloatView() {
        // Starts 75 dp below the bottom edge and GONE; showFloatFollowView later reveals and
        // slides it.
        LayoutParams lp = new LayoutParams(DisplayUtils.dpToPxInt(325),
                DisplayUtils.dpToPxInt(50));
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = -DisplayUtils.dpToPxInt(75);
        removeAttentionFloatView();
        if (attentionFloatView == null) {
            attentionFloatView = new AttentionFloatView(context);
        }
        attentionFloatView.setVisibility(GONE);
        addView(attentionFloatView, lp);
        attentionFloatView.setClickAttentionViewCloseListener(LiveRoomLevelFourContainer.this);
        // The follow button is bound with the push guide enabled.
        bindAttentionFloatView(true);
    }

    /**
     * 任务点击上报
     *
     * @param data 任务详情
     */
    private void reportGiftMissionCardClick(DataAlbumTaskDetail data) {
        // Click report with value 1; the show report below sends the same parameters with value 3.
        if (data == null) {
            return;
        }
        LiveRoomPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        HashMap<String, String> param = new HashMap<>(3);
        param.put("missionid", String.valueOf(data.getId()));
        param.put("position", "2");
        param.put("anchorId", String.valueOf(presenter.getHostId()));
        param.put("missioncardtype", String.valueOf(data.getSceneValue()));

        AnalyticsManager.getInstance().createEventBuilderForPage(context,
                "default",
                "giftmissions_card_click")
                .setParams(param)
                .setValue("1")
                .send();
    }

    /**
     * 任务显示上报
     *
     * @param data 任务详情
     */
    private void reportGiftMissionCardShow(DataAlbumTaskDetail data) {
        if (data == null) {
            return;
        }
        LiveRoomPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        HashMap<String, String> param = new HashMap<>(3);
        param.put("missionid", String.valueOf(data.getId()));
        param.put("position", "2");
        param.put("anchorId", String.valueOf(presenter.getHostId()));
        param.put("missioncardtype", String.valueOf(data.getSceneValue()));

        AnalyticsManager.getInstance().createEventBuilderForPage(context,
                "default",
                "giftmissions_card_show")
                .setParams(param)
                .setValue("3")
                .send();
    }

    private void reportRedPacketClick(DataRedPacketInfo info) {
        // packetType is left out when the info is null; the room id is always sent.
        HashMap<String, String> params = new HashMap<>(4);
        if (info != null) {
            params.put("packetType", String.valueOf(info.getRedPacketType()));
        }
        params.put("living_room", String.valueOf(liveRoomId));
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", "red_packet_click")
                .setParams(params)
                .setValue("1")
                .send();
    }

    private void reportVipEntranceClick() {
        // Needs the host for the page id as well as for the room.
        if (liveRoomHost == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(2);
        params.put("living_room", String.valueOf(liveRoomId));
        params.put("user", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume",
                "click_live_room_living_get_vip_task_entrance")
                .setParams(params)
                .setValue("1")
                .setPageId(liveRoomHost.getCurrentPageId())
                .send();
    }

    private void reportRedPacketShow(DataRedPacketInfo info) {
        HashMap<String, String> params = new HashMap<>(4);
        if (info != null) {
            params.put("packetType", String.valueOf(info.getRedPacketType()));
        }
        params.put("living_room", String.valueOf(liveRoomId));
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", "red_packet_show")
                .setParams(params)
                .setValue("3")
                .send();
    }

    private void reportCartButtonEvent(String value, String event, DataCartBindInfo dataCartBindInfo) {
        // Nothing is reported without a presenter.
        if (getPresenter() != null) {
            getPresenter().reportShoppingCartButton(value, event, dataCartBindInfo);
        }
    }

    private void addRoomActivitiesView() {
        // Reuses one activities view and detaches it from any earlier parent before adding it to
        // the container.
        if (roomActivitiesView == null) {
            roomActivitiesView = new RoomActivitiesView(context);
        }
        if (roomActivitiesView.getParent() != null) {
            ((ViewGroup) roomActivitiesView.getParent()).removeView(roomActivitiesView);
        }

        if (roomActivitiesContainer != null) {
            AppLogger.liveInfo(TAG, "addRoomActivitiesView");
            roomActivitiesContainer.addView(roomActivitiesView);
        }
    }

    private void addFeedRankView() {
        // Only the first call builds and attaches the view and hooks this container as its banner
        // click listener.
        if (roomFeedRankView == null) {
            roomFeedRankView = new RoomFeedRankView(context);
            if (roomFeedRankView.getParent() != null) {
                ((ViewGroup) roomFeedRankView.getParent()).removeView(roomFeedRankView);
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.END;
            feedRankContainer.addView(roomFeedRankView, lp);
            if (roomFeedRankView.getRoomFeedRankBannerAdapter() != null) {
                roomFeedRankView.getRoomFeedRankBannerAdapter().setOnBannerClickListener(this);
            }
        }
    }

    /**
     * 关注气泡数据上报，followtipstype：1普通房间，2特殊房间
     *
     * @param type     事件名
     * @param objectId 上报值
     */
    private void reportFollowTipsEvent(String type, String objectId) {
        // Skipped without a presenter; the tips type comes from isSpecialRoom.
        if (getPresenter() == null) {
            return;
        }
        int tipsType = isSpecialRoom() ? 2 : 1;
        HashMap<String, String> sendParams = new HashMap<>(4);
        sendParams.put("followtipstype", String.valueOf(tipsType));
        getPresenter().uxaEventWithObject("default", type, objectId, sendParams);
    }

    /**
     * Holds the container weakly so the 10-second dismiss post does not keep it alive.
     */
    private static class DelayDismissCartRunnable implements Runnable {
        private WeakReference<LiveRoomLevelFourContainer> containerRef;

        public DelayDismissCartRunnable(LiveRoomLevelFourContainer container) {
            containerRef = new WeakReference<>(container);
        }

        @Override
        public void run() {
            LiveRoomLevelFourContainer container = containerRef.get();
            if (container == null) {
                AppLogger.liveInfo(TAG, "delayDisCartGoodsRecommendView is null");
                return;
            }

            container.dismissCartGoodsRecommend();
        }
    }

    /**
     * 购物气泡集合,延迟退出
     */
    private void delayDismissCartGoodsRecommend() {
        // No card means nothing to dismiss; the pending post is replaced so only the latest timer
        // counts.
        if (cartGoodsRecommendView == null) {
            return;
        }
        if (leakSafeHandler == null) {
            return;
        }
        if (cartDismissRunnable != null) {
            leakSafeHandler.removeCallbacks(cartDismissRunnable);
        }
        cartDismissRunnable = new DelayDismissCartRunnable(this);
        leakSafeHandler.postDelayed(cartDismissRunnable, cartDismissDelay);
    }

    private void releaseCartGoodsRecommendView() {
        // Makes the card GONE, detaches it, cuts its callback and animations, then drops it so the
        // next cart run builds a new card.
        if (cartGoodsRecommendView == null) {
            return;
        }
        cartGoodsRecommendView.setVisibility(GONE);
        if (cartGoodsRecommendView.getParent() instanceof ViewGroup) {
            ((ViewGroup) cartGoodsRecommendView.getParent()).removeView(cartGoodsRecommendView);
        }
        cartGoodsRecommendView.setOnCartGoodsRecommendCallback(null);
        cartGoodsRecommendView.cancelAnimations();
        cartGoodsRecommendView = null;
    }

    private void bindLuckyCatListeners() {
        // Needs the lucky cat views that showLuckyCatGuide has just created. The close area
        // removes the guide and reports the close.
        luckyCatCloseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeLuckyCatViews();
                if (getPresenter() != null) {
                    getPresenter().reportLuckyCatEvent("click_receive_gift_bubble_close_button", "1");
                }
            }
        });

        // An empty listener still makes the icon clickable, so taps on it are consumed and do not
        // reach views beneath.
        luckyCatIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Debounced, so a quick double tap claims the lucky cat once; the views are removed before
        // the report.
        luckyCatClickView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (getPresenter() != null) {
                    getPresenter().receiveLuckyCat();
                    removeLuckyCatViews();
                    getPresenter().reportLuckyCatEvent("click_gift_icon", "1");
                }
            }
        });
    }

    private void showSmallRedPacket() {
        // An empty queue hides the view and re-runs the pet or red packet choice.
        if (redPacketQueue == null || redPacketQueue.isEmpty()) {
            hideSmallRedPacket();
            return;
        }

        if (smallRedPacketView == null) {
            createSmallRedPacketView();
        }

        if (redPacketOrPetContainer.getVisibility() != View.VISIBLE) {
            redPacketOrPetContainer.setVisibility(View.VISIBLE);
        }
        // Inserted at index 0 at the bottom end, under anything else in the shared slot, such as
        // pet views.
        if (smallRedPacketView.getParent() == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.END | Gravity.BOTTOM;
            redPacketOrPetContainer.addView(smallRedPacketView, 0, lp);
        }

        AppLogger.common(TAG, "Current Red Packet Size is " + redPacketQueue.size());
        DataRedPacketInfo info = redPacketQueue.peek();
        // While the pet animation runs inside the view and the head packet is the one already
        // shown, only the count changes; the view is not rebuilt.
        if (smallRedPacketView.isPetAnimShowing() && info != null && info.getId() == smallRedPacketView.getRedPacketInfo().getId()) {
            smallRedPacketView.setRedPacketNum(redPacketQueue.size());

            return;
        }
        if (liveRoomHost != null) {
            smallRedPacketView.setLiveMainTimer(liveRoomHost.getTimerManager());
        }
        smallRedPacketView.setCallBack(new SmallRedPacketView.LocationCallback() {
            @Override
            public void onLocation(int x, int y, DataRedPacketInfo info) {
                // Only traffic packets fly in, and only if the store says none was shown today.
                if (info.isTrafficRedPacket()) {
                    if (!TrafficRedPacketStore.Companion.isNotShownToday()) {
                        return;
                    }
                    Point from = getSmallRedPacketParabolaStartPoint();
                    Point to = new Point(x, y);
                    showSmallRedPacketParabola(from, to);
                }
            }
        });

        // Shows the head packet with the queue size as its count; each call reports a show, even
        // for the same packet.
        smallRedPacketView.showRedPacket(info, redPacketQueue.size(), isShowPet);

        reportRedPacketShow(info);
        // Flow packets also open the pop for the current room.
        if (info != null && info.isFlowRedPacket() && liveRoomHost != null) {
            getRedPacketPopManager().setRedPacketInfo(info)
                    .withRoomInfo(liveRoomHost.getRoomInfo())
                    .show();
        }
    }

    private void createSmallRedPacketView() {
        smallRedPacketView = new SmallRedPacketView(getContext());
        // Throttled so repeated taps open the list dialog once.
        smallRedPacketView.setOnClickListener(new ThrottleClickListener() {
            @Override
            public void onThrottleClick(View v) {
                showRedPacketListDialog();
            }
        });
    }


    private void reportFeedRankBannerClick(DataRoomFeedRank data) {
        // Assumes a presenter; nothing is reported without room info. The item type is sent as the
        // position.
        DataLiveRoomInfo liveRoomInfo = getPresenter().getDataLiveRoomInfo();
        if (liveRoomInfo == null) {
            return;
        }
        long roomId = liveRoomInfo.getRoomId();
        long anchorId = liveRoomInfo.getUid();
        int type = data.getType();
        String sourcePageId = "";
        String uxaPageId = "";
        if (context instanceof UxaPageProvider) {
            sourcePageId = ((UxaPageProvider) context).getSourcePageId();
            uxaPageId = ((UxaPageProvider) context).getUxaPageId();
        }
        Map<String, String> params = new HashMap<>(2);
        params.put("living_room", String.valueOf(roomId));
        params.put("anchorId", String.valueOf(anchorId));
        params.put("position", String.valueOf(type));
        AnalyticsManager.getInstance().createEventBuilderForPage(context,
                "consume",
                "rankBanner_guideSend_click")
                .setSourcePageId(sourcePageId)
                .setPageId(uxaPageId)
                .setParams(params)
                .setValue("1")
                .send();
    }

    private void handleRankJumpUrl(DataRoomFeedRank data, String url) {
        if (TextUtils.isEmpty(url)) {
            AppLogger.common(TAG, "encode jump url is null");
            return;
        }

        String jumpUrl = url;

        // The check looks for the substring anywhere in the URL; only anchor activity items
        // without it get webType with value 2 appended.
        boolean containsWebType = url.contains("webType");
        // 主播活动类型且链接不带 webType 时补充该参数
        if (data != null && data.isAnchorActivityType() && !containsWebType) {
            jumpUrl = RouteUtils.appendParam(url, "webType", String.valueOf(2));
        }
        if (liveRoomHost == null) {
            return;
        }
        ServiceHub.getInstance()
                .getGiftModuleService()
                .handleActivityPanelOpen(context, jumpUrl, true,
                        liveRoomHost.getCurrentPageId(), liveRoomHost.hashCode());
    }

    private void showRedPacketShare(final DataGrabRedPacket data, DataRedPacketInfo redpacketInfo) {
        // The packet leaves the queue before the share page opens, so the small view moves on to
        // the next one.
        removeRedPacketFromQueue(redpacketInfo);

        // An amount of 0 fills in the sender's and, if logged in, the viewer's avatar and name for
        // the share page.
        if (data.getAmount() == 0) {
            data.setSendRedPacketUserHeadPortraitUrl(redpacketInfo.getUserHeadPortraitUrl());
            data.setSendRedPacketUserName(redpacketInfo.getUserName());
            if (ServiceHub.getInstance().getAccountService().getAccount() != null) {
                data.setUserHeadPortraitUrl(ServiceHub.getInstance().getAccountService().getAccount().getHeadPortraitUrl());
                data.setUserName(ServiceHub.getInstance().getAccountService().getAccount().getNickname());
            }
        }
        data.setRedPacketType(redpacketInfo.getRedPacketType());

        // Needs an activity context because it is cast to FragmentActivity.
        RedPacketShareFragment.show((FragmentActivity) getContext(), data,
                isHostHidden, liveRoomHost.getRoomInfo(),
                new RedPacketShareFragment.OnGiftSentListener() {
                    @Override
                    public void onGiftSent(DataGoods dataGoods, long crownHit) {
                        if (getPresenter() == null) {
                            AppLogger.liveInfo(TAG, "send red packet getPresenter() is null");
                            return;
                        }

                        if (dataGoods == null) {
                            AppLogger.liveInfo(TAG, "send red packet dataGoods is null");
                            return;
                        }


                        DataLiveRoomInfo dataLiveRoomInfo = getPresenter().getRoomInfo();
                        if (dataLiveRoomInfo == null || liveRoomHost == null || liveRoomHost.isDestoryed()) {
                            AppLogger.liveInfo(TAG, "send red packet  getPresenter().getRoomInfo() is null");
                            return;
                        }
                        IGiftOrderCreator orderCreator = getPresenter().getGiftOrderCreator();
                        if (orderCreator == null) {
                            return;
                        }

                        // Marks the send as coming from the red packet share before ordering.
                        GiftPanelService panelService = ServiceHub.getInstance().getGiftModuleService();
                        if (panelService != null) {
                            panelService.setFromType(100);
                            panelService.setUserType("3");
                            panelService.setGiftSendFromType("1");
                        }

                        int number = 1;
                        // Orders one unit of the gift for the anchor of the room, with crownHit
                        // passed through.
                        if (orderCreator.isCanCreateOrders(dataGoods, number, dataLiveRoomInfo.getUid(), null)) {
                            dataGoods.setHiddenLottieGiftResp(null);
                            dataGoods.setGiftReceiverID(dataLiveRoomInfo.getUid());
                            dataGoods.setGiftReceiverName(dataLiveRoomInfo.getNickName());

                            orderCreator.clearRecordGiftParams();

                            orderCreator.createGiftOrderMainEntrance(dataGoods, number,
                                    dataLiveRoomInfo.getUid(), dataLiveRoomInfo.getRoomId(), 0L,
                                    crownHit, 2);
                        }
                    }
                });
    }

    /**
     * Shows a confirm-only dialog whose confirm opens the share page; the preference is written as
     * false right after show, before the user answers.
     */
    private void showRedPacketAutoFollowDialog(DataGrabRedPacket data, DataRedPacketInfo redpacketInfo) {
        if (liveRoomHost == null || liveRoomHost.isDestoryed()) {
            return;
        }

        new CommonUseDialog(getContext()).setTitle(StringResUtil.getString(R.string.red_packet_auto_follow_dialog_title))
                .setMessge(StringResUtil.getString(R.string.red_packet_auto_follow_dialog_message))
                .setConfirmBtnText(StringResUtil.getString(R.string.known))
                .justShowConfirmBtn()
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View confirmBtn) {
                        showRedPacketShare(data, redpacketInfo);
                    }
                })
                .show();
        SpUtils.put(getContext(), PrefsKeys.showRedPacketAutoFollowDialog +
                ServiceHub.getInstance().getAccountService().getAccountId(), Boolean.FALSE);

    }

    private void addLikesAniView() {
        // On low memory likesAniView stays null and every likes method does nothing.
        if (DeviceUtils.isMemoryLow()) {
            return;
        }
        if (likesAniView == null) {
            likesAniView = new LikesAniView(context);
        }
        // 100 by 375 dp in the bottom right corner, at index 0 under all other children.
        LayoutParams likesLayoutParams = new LayoutParams(DensityUtils.dpToPx(context, 100),
                DensityUtils.dpToPx(context, 375));
        likesLayoutParams.addRule(ALIGN_PARENT_RIGHT);
        likesLayoutParams.addRule(ALIGN_PARENT_BOTTOM);

        likesAniView.setLayoutParams(likesLayoutParams);
        addView(likesAniView, 0);
    }

    public void startLikesAnimation() {
        if (likesAniView != null) {
            likesAniView.playPortrait(1, false);
        }
    }

    public void stopLikesAnimation() {
        if (likesAniView != null) {
            likesAniView.playLandscape(1, false);
        }
    }

    @SuppressLint("ResourceType")
    public boolean showLuckyCatGuide(int horizontalOffset, int verticalOffset, int tabPosition, int bottomMarginFromGiftPanel) {
        // Clears any earlier guide first; a tab position or bottom margin of 0 or less returns
        // false with nothing added.
        removeLuckyCatViews();
        if (tabPosition <= 0 || bottomMarginFromGiftPanel <= 0) {

            return false;
        }

        Context context = getContext();
        clickMaskView = new View(context);
        // A full-size clickable mask consumes touches behind the guide while it is up.
        ViewGroup.LayoutParams maskLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        clickMaskView.setLayoutParams(maskLayoutParams);
        clickMaskView.setClickable(true);
        clickMaskView.setVisibility(View.INVISIBLE);
        addView(clickMaskView);

        if (luckyCatSize == 0) {
            luckyCatSize = DensityUtils.dpToPx(getContext(), 45);
        }

        luckyCatIcon = new AppCompatImageView(getContext());
        luckyCatIcon.setBackgroundResource(R.drawable.icon_lucky_cat);
        luckyCatIcon.setVisibility(View.INVISIBLE);
        addView(luckyCatIcon);

        luckyCatCloseView = new View(getContext());
        ViewGroup.LayoutParams closeLayoutParams = new ViewGroup.LayoutParams(luckyCatSize, luckyCatSize);
        luckyCatCloseView.setLayoutParams(closeLayoutParams);
        luckyCatCloseView.setVisibility(View.INVISIBLE);
        addView(luckyCatCloseView);

        luckyCatClickView = new View(getContext());
        // A 0 offset uses the 124 px default. Otherwise the height gains 60 px in landscape or 30
        // px in portrait; for example 100 in portrait becomes 130.
        horizontalOffset = horizontalOffset == 0 ? defaultBubbleWidth : horizontalOffset;
        verticalOffset = verticalOffset == 0
                ? defaultBubbleHeight
                : verticalOffset + (liveRoomHost != null && liveRoomHost.isLandscape() ? landscapeIconOffset : portraitIconOffset);
        LayoutParams clickLayoutParams = new LayoutParams(horizontalOffset, verticalOffset);
        luckyCatClickView.setLayoutParams(clickLayoutParams);
        luckyCatClickView.setVisibility(View.INVISIBLE);
        addView(luckyCatClickView);

        luckyCatClickView.setX(tabPosition);
        luckyCatClickView.setY(bottomMarginFromGiftPanel);

        int[] measure = ViewMeasureUtils.measure(luckyCatIcon);
        int width = measure[0], iconHeight = measure[1];
        // A failed measure disables the red packet pop, removes the guide and returns false.
        if (width <= 0 || iconHeight <= 0) {
            getRedPacketPopManager().setShowEnabled(Boolean.FALSE).show();
            removeLuckyCatViews();

            return false;
        }
        // With tabPosition 500, bottom 1200, a 135 px square icon and luckyCatSize 135 in
        // portrait, the icon goes to (423, 1095) and the close area to (432, 1132).
        luckyCatIcon.setX(tabPosition - width / 2 - iconHorizontalOffset);
        luckyCatIcon.setY(bottomMarginFromGiftPanel - iconHeight +
                (liveRoomHost != null && liveRoomHost.isLandscape() ? landscapeIconOffset : portraitIconOffset));

        luckyCatCloseView.setX(tabPosition + width / 2 - luckyCatSize);
        luckyCatCloseView.setY(bottomMarginFromGiftPanel - iconHeight + luckyCatSize / 2);


        // All views stay invisible until positioned, so they never show at (0, 0).
        clickMaskView.setVisibility(View.VISIBLE);
        luckyCatIcon.setVisibility(View.VISIBLE);
        luckyCatClickView.setVisibility(View.VISIBLE);
        luckyCatCloseView.setVisibility(View.VISIBLE);

        bindLuckyCatListeners();

        // A shown guide re-enables the red packet pop.
        getRedPacketPopManager().setShowEnabled(Boolean.TRUE).show();
        return true;
    }

    @Override
    public void onPetAnimationBatchPlay(List models, PetAnimationType type) {
        // Hands the batch to PetAnimationUtils, which plays it in this layout.
        PetAnimationUtils.playBatchAnimation(this, models, type);
    }

    @Override
    public void onPetGuideShow(DataPetGuidePopModel data) {
        // Only right-bottom pet guides are handled, and only when the host has a video container
        // to place the bubble in.
        if (data == null) {
            AppLogger.liveInfo(TAG, "onPetGuidePopShow() data is null, return");
            return;
        }

        if (!data.isLiveRightBottomPetGuide()) {
            return;
        }

        if (liveRoomHost == null || liveRoomHost.getVideoContainer() == null) {

            AppLogger.liveInfo(TAG, "onPetGuidePopShow() mUi is null, return");
            return;
        }

        PkPetGuideContentView contentView = new PkPetGuideContentView(context);
        contentView.setGuideArrowVisible(true);
        contentView.bindData(data);
        contentView.setClickListener(this);

        if (petGuidePopManager == null) {
            petGuidePopManager = new PetGuideDialogFactory();
        }

        // The bubble lives in the host's video container but is positioned against the red packet
        // or pet slot; a new controller replaces the field on each call.
        petGuideController = petGuidePopManager.createGuideDialog(liveRoomHost.getVideoContainer(),
                ArrowStyle.BLUE_BG_ARROW_RIGHT, contentView);
        petGuideController.getShellView().setLayoutParams(petGuideController.createAnchorParams(redPacketOrPetContainer));
        petGuideController.show(AnimationType.NORMAL_SHOW);
    }


    @Override
    public void onPetGuideRemove(DataPetGuidePopModel data) {
        if (data == null) {
            AppLogger.liveInfo(TAG, "onPetGuidePopShow() data is null, return");
            return;
        }

        // The type must match the one onPetGuideShow accepted, or the bubble stays.
        if (!data.isLiveRightBottomPetGuide()) {
            return;
        }

        if (petGuideController != null) {
            petGuideController.dismiss(AnimationType.NORMAL_DISMISS);
            petGuideController = null;
        }
    }

    @Override
    public void onGuideClick(@org.jetbrains.annotations.Nullable DataPetGuidePopModel data) {
        if (liveRoomHost != null && getPresenter() != null) {
            // Opens tip type 12 for the host with the pet card id, then reports the click.
            liveRoomHost.showGuardTip(getPresenter().getHostId(), 12, getPetId());
            getPresenter().getPkPresenter().reportPetGuideWindowClick(data);
        }
    }

    private long getPetId() {
        if (getPresenter() == null) {
            return 0L;
        }
        // The card id for uid 0, and 0 without a presenter.
        return getPresenter().getPetAnimProcessController().getCardIdForUid(0L);
    }

    public void showRedPacketListDialog() {
        // Without room info or a queue, or with an empty queue, the small view is hidden and no
        // dialog opens.
        if (liveRoomHost == null || liveRoomHost.isDestoryed()) {
            return;
        }
        if (liveRoomHost.getRoomInfo() == null || redPacketQueue == null) {
            hideSmallRedPacket();
            return;
        }

        DataRedPacketInfo info = redPacketQueue.peek();
        if (info == null) {
            hideSmallRedPacket();
            return;
        }

        reportRedPacketClick(info);
        DataRedPacketPageParameter param = getRedPacketParameter();

        // The dialog receives the top packets up to showRedPacketNum and the host's timer manager.
        RedPacketListDialogFragment.Companion.launch(
                liveRoomHost.getChildFragmentManager(),
                peekTopRedPackets(redPacketQueue),
                param,
                liveRoomHost.getTimerManager(),
                new WaitGrabRedPacketFragment.RedPacketCallback() {
                    @Override
                    public void onRedPacketClicked(int position) {
                    }

                    @Override
                    public void onGrabSuccess(DataGrabRedPacket data, DataRedPacketInfo redpacketInfo) {
                        showRedPacketAutoFollowDialog(data, redpacketInfo);

                    }

                    @Override
                    public void onGrabFailed(DataGrabRedPacket data, DataRedPacketInfo redpacketInfo) {
                        // A failed grab still opens the share page and updates the pop's fetch
                        // state for that packet.
                        showRedPacketShare(data, redpacketInfo);
                        getRedPacketPopManager()
                                .updateFetchState(redpacketInfo);
                    }

                    @Override
                    public void onRedPacketInfoUpdated(DataRedPacketInfo target) {
                        removeRedPacketFromQueue(target);

                    }

                    @Override
                    public void onRedPacketFinished() {
                    }

                    @Override
                    public void onDismissRequested() {
                        // Closing asks for the gift panel with default check id 1.
                        LiveRoomPresenter presenter = getPresenter();
                        if (presenter != null) {
                            BaseGiftPanelFragment.defaultCheckId = 1;
                            presenter.onClickGiftCtrl(-1);
                        }

                    }

                    @Override
                    public void onCountdownUpdate(long remainingMillis, boolean isRunning, int stage) {
                        // Countdown ticks are forwarded to the host's mic state.
                        if (liveRoomHost != null) {
                            liveRoomHost.updateMicState(remainingMillis, isRunning, stage);
                        }
                    }
                }
        );
    }

    @NonNull
    private DataRedPacketPageParameter getRedPacketParameter() {
        // Room id, anchor id and name fall back to 0, 0 and empty when room info is missing; the
        // queue size is the packet count, so the queue must exist.
        if (liveRoomHost == null) {
            return null;
        }

        String nickName = "";
        long anchorId = 0;
        long roomId = 0;

        DataLiveRoomInfo roomInfo = liveRoomHost.getRoomInfo();
        if (roomInfo != null) {
            roomId = roomInfo.getRoomId();
            anchorId = roomInfo.getUid();
            nickName = roomInfo.getNickName();
        }
        return new DataRedPacketPageParameter(roomId, anchorId,
                nickName, isHostHidden, liveRoomHost.getSeatCount(), redPacketQueue.size());
    }

    public void hideSmallRedPacket() {
        // Passes isShowPet so the view can keep the pet part, then clears the flag and re-runs the
        // choice, which may clear the slot.
        if (smallRedPacketView != null) {
            smallRedPacketView.hideRedPacket(isShowPet);
        }
        isShowRedPacket = false;
        refreshPetOrRedPacketView();
    }

    private void showFloatFollowView(boolean isShowFansGroup) {
        // Checks run in order: hidden host, catalog guide, cart card, then a missing bubble or
        // host, which removes the bubble.
        if (isHostHidden) {
            AppLogger.liveInfo(TAG, "showFloatFollowView() host not show");
            return;
        }

        if (isGiftCatalogGuideShowing) {
            AppLogger.liveInfo(TAG, "showFloatFollowView isShowLiveGiftCatalogTaskGuideView true");
            return;
        }

        if (isCartGoodsRecommendView) {
            AppLogger.liveInfo(TAG, "showFloatFollowView isCartGoodsRecommendView true");
            return;
        }

        if (attentionFloatView == null || liveRoomHost == null) {
            removeAttentionFloatView();
            return;
        }

        // 已关注主播或已显示过气泡时，尝试显示进群气泡
        if (liveRoomHost.isFollowedAnchor() || isFansGroupBannerShown) {

            if (isShowFansGroup && !isFansGroupBannerShown && !liveRoomHost.isBuyFansGroup()) {
                AppLogger.liveInfo(TAG, "show fans group pop");
                attentionFloatView.setTitleTextColor(false);
                attentionFloatView.setViewBackgroundResource(R.drawable.rect_ffffff_c9);
                attentionFloatView.setFollow(false);
                attentionFloatView.setVisibility(VISIBLE);
                isAttentionFloatViewShow = true;
                // 135 or 196 is converted from dp here before the slide.
                attentionFloatView.slideOutDecelerate(DisplayUtils.dpToPxInt(getAttentionFloatViewTranslationY()));

                AnalyticsManager.getInstance().createEventBuilderForPage(context,
                        "default",
                        "join_group_banner_show")
                        .setValue("3")
                        .send();

                isFansGroupBannerShown = true;

                return;
            }

            removeAttentionFloatView();
            return;
        }

        AppLogger.liveInfo(TAG, "show Follow Anchor pop");

        // Special rooms get their own title colour, close icon and background.
        boolean isSpecialRoom = isSpecialRoom();
        attentionFloatView.setTitleTextColor(isSpecialRoom);
        attentionFloatView.setIvCloseBackground(isSpecialRoom);
        attentionFloatView.setViewBackgroundResource(isSpecialRoom);
        attentionFloatView.setFollow(true);
        attentionFloatView.setVisibility(VISIBLE);
        isAttentionFloatViewShow = true;
        attentionFloatView.slideOutDecelerate(DisplayUtils.dpToPxInt(getAttentionFloatViewTranslationY()));

        // Set after either bubble, so later try calls return early until reset().
        isFansGroupBannerShown = true;

        AnalyticsUtil.logPageStart(context, "liveroom_followguide_show");
        reportFollowTipsEvent("live_room_followtips_show", "3");
    }


    private void fetchExperienceMemberStatus(final boolean autoDisplay) {
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        // createTime is 0 when no account is logged in.
        long createTime = 0;
        if (dataLogin != null) {
            createTime = dataLogin.getCreateTime();
        }
        ApiLiveModel.getDefault().queryExperienceMember(createTime,
                "Android_RoomFragment", getLiveInterParamTag(),
                new ApiResponseCallback<ResponseExperienceMemberCheck>() {
                    @Override
                    public void onSuccess(ResponseExperienceMemberCheck checkResp) {
                        if (liveRoomHost == null || liveRoomHost.isDetached() || checkResp == null) {
                            return;
                        }

                        DataExperienceMemberCheck data = checkResp.getData();
                        if (data != null) {

                            // Result 0 means no membership. With autoDisplay, 1 opens the
                            // privilege dialog and 2 the task dialog; other non-zero results only
                            // set the flag.
                            if (data.getResult() == 0) {

                                isExperienceMember = false;
                            } else {
                                isExperienceMember = true;
                                if (autoDisplay) {
                                    if (data.getResult() == 1) {
                                        getPresenter().showExperienceMemberPrivilegeDialog(LiveRoomLevelFourContainer.this);
                                        AppLogger.liveInfo(TAG, "show experience member privilege dialog");
                                    } else if (data.getResult() == 2) {
                                        getPresenter().openExperienceMemberDialog(false);
                                        AppLogger.liveInfo(TAG, "show experience member task dialog");
                                    }
                                }
                            }

                            // Re-runs the red packet choice so the entrance replaces the red
                            // packet slot when a membership exists.
                            refreshRedPacketState();
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }

    private String getHeadPortraitUrl() {
        LiveRoomPresenter presenter = getPresenter();
        if (presenter == null) {
            return "";
        }
        DataLiveRoomInfo roomInfo = getPresenter().getRoomInfo();
        if (roomInfo == null) {
            return "";
        }
        DataLogin dataLogin = roomInfo.getUserInfo();
        return dataLogin != null ? dataLogin.getHeadPortraitUrl() : "";
    }

    private void getLiveGiftCatalogTaskGuideData() {
        // Asks the presenter for the host's top task.
        LiveRoomPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        presenter.getPrinoLiaTaskTop(presenter.getHostId());
    }

    public void showPetView() {
        // Marks the pet as playing and re-runs the shared slot choice.
        isShowPet = true;
        refreshPetOrRedPacketView();
    }

    public void refreshRedPacketState() {
        // With an experience membership the small view is hidden if it was hosting a pet, and the
        // entrance is shown.
        if (isExperienceMember) {
            if (smallRedPacketView != null && smallRedPacketView.isPetAnimShowing()) {
                smallRedPacketView.setVisibility(GONE);
                hideSmallRedPacket();
            }
            showVipTaskEntrance();
            return;
        }
        // Shows the slot again and hides the entrance before deciding from the queue.
        restoreRedPacketContainer();
        isShowRedPacket = redPacketQueue != null && !redPacketQueue.isEmpty();
        AppLogger.liveInfo(TAG, "check pet or red packet, isShowRedPacket=" + isShowRedPacket);
        refreshPetOrRedPacketView();
    }

    /**
     * 根据红包队列和宠物状态变化 刷新SmallRedPacketView
     */
    private void refreshPetOrRedPacketView() {
        // Nothing changes while the entrance is visible. Pet and packet: the packet view is loaded
        // but invisible and the controller plays both. Pet only: the controller plays in the slot
        // and hides the packet. Packet only: the small view. Neither: the slot is cleared.
        if (getPresenter() == null) {
            return;
        }

        if (experienceMemberEntranceView != null && experienceMemberEntranceView.getVisibility() == VISIBLE) {
            AppLogger.liveInfo(TAG, "emevView is visible");
            return;
        }

        AppLogger.liveInfo(TAG, "checkPetOrRedPacket isShowPetView:"
                + isShowPet + " isShowRedPacket:" + isShowRedPacket);
        if (isShowPet && isShowRedPacket) {
            showSmallRedPacket();

            // Alpha 0 and no shake keep the packet hidden until the pet controller reveals it.
            smallRedPacketView.cancelShakeAnim();
            smallRedPacketView.setAlpha(0f);

            getPresenter().getPetAnimProcessController().showPetAndRedPacket(smallRedPacketView.getFlPetView(), smallRedPacketView);
        } else if (isShowPet) {
            PetAnimProcessController controller = getPresenter().getPetAnimProcessController();
            controller.showOnlyPetAnim(redPacketOrPetContainer, (smallRedPacketView != null && smallRedPacketView.isPetAnimShowing()) ?
                    smallRedPacketView : null, () -> {
                hideRedPacketForPet();

                return null;
            });
        } else if (isShowRedPacket) {
            showSmallRedPacket();
        } else {
            if (smallRedPacketView != null) {
                smallRedPacketView.hideRedPacket(false);
            }
            if (redPacketOrPetContainer != null) {
                redPacketOrPetContainer.removeAllViews();
            }
        }
    }

    /**
     * Returns Unit so it can serve as the Kotlin lambda result; it hides the packet but keeps the
     * pet part.
     */
    private Unit hideRedPacketForPet() {
        if (smallRedPacketView != null) {
            smallRedPacketView.hideRedPacket(isShowPet);
        }

        return null;
    }


    private void initExperienceMemberEntrance() {
        // A ViewStub can be inflated only once; the field guard makes sure this happens a single
        // time.
        if (experienceMemberEntranceView == null) {
            experienceMemberEntranceView = (ExperienceMemberEntranceView) experienceMemberViewStub.inflate();
            experienceMemberEntranceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap checks the membership again with auto display, so a dialog can follow.
                    fetchExperienceMemberStatus(true);
                    AppLogger.liveInfo(TAG, "click experience member enter");
                    reportVipEntranceClick();
                }
            });
        }
    }

    private void showVipTaskEntrance() {
        initExperienceMemberEntrance();

        // Already visible means no repeat show and no repeat analytics.
        if (experienceMemberEntranceView.getVisibility() == VISIBLE) {
            return;
        }

        experienceMemberEntranceView.show();
        // The red packet slot is emptied and GONE while the entrance shows.
        redPacketOrPetContainer.removeAllViews();
        redPacketOrPetContainer.setVisibility(GONE);

        HashMap<String, String> params = new HashMap<>(2);
        params.put("living_room", String.valueOf(liveRoomId));
        params.put("user", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
        AnalyticsManager.getInstance().createEventBuilderForPage(context,
                "consume",
                "live_room_living_seven_days_vip_task_entrance_show")
                .setParams(params)
                .setValue("3")
                .send();
    }

    private void restoreRedPacketContainer() {
        // Hides the entrance only if visible; the slot is always made visible.
        if (experienceMemberEntranceView != null && experienceMemberEntranceView.getVisibility() == VISIBLE) {
            experienceMemberEntranceView.hide();
        }
        redPacketOrPetContainer.setVisibility(VISIBLE);
    }

    public void clearExperienceMemberState() {
        // Clears the flag and shows the slot, but does not re-run the red packet choice.
        isExperienceMember = false;
        restoreRedPacketContainer();
    }

    private void scheduleFollowView() {
        if (attentionFloatView == null) {
            return;
        }
        // Hides the bubble one second later. The runnable is not kept in a field, so only
        // removeCallbacksAndMessages(null) in releaseResources can cancel it.
        leakSafeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideAttentionFloatView();
            }
        }, 1000L);
    }

    private int getAttentionFloatViewTranslationY() {
        // 196 when the gift bubble is also up, so the two stack; 135 otherwise.
        return isGiftFloatViewShow ? 196 : 135;
    }

    private int getGiftFloatViewTranslationY() {
        // 196 while the attention bubble is up, 135 otherwise.
        return isAttentionFloatViewShow ? 196 : 135;
    }

    private LiveRoomPresenter getPresenter() {
        // Casts whatever the host returns to LiveRoomPresenter.
        return liveRoomHost != null ? (LiveRoomPresenter) liveRoomHost.obtainPresenter() : null;
    }

    private InterParamTag getLiveInterParamTag() {
        return liveRoomHost != null ? liveRoomHost.getLiveInterParamTag() : null;
    }

    public void updateAdvBanner(List<DataAdvertPlan> advPlanList, DataOperationRecommend floatingData) {
        if (getContext() != null) {
            // A destroyed host gets no banner update, and the floating view is left as it was.
            if (liveRoomHost != null && !liveRoomHost.isDestoryed()) {
                advBannerAdapter = new LiveRoomAdvBannerAdapter(context, liveRoomHost.hashCode());
                advBannerView.setAdapter(advBannerAdapter);
                advBannerView.setBannerData(advPlanList);
                showRoomActivitiesView(floatingData);
                // Applies the current PK state right after the new data.
                updateBannerVisibility(liveRoomHost.isPkActive());
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending follow reveal only while the bubble exists; the other posts stay on
        // the handler until releaseResources.
        if (attentionFloatView != null) {
            leakSafeHandler.removeCallbacks(followViewRunnable);
            followViewRunnable = null;
        }
        if (petGuideController != null) {
            petGuideController.dismissSilently();
            petGuideController = null;
        }
        removeLuckyCatViews();
    }

    public void updateBannerVisibility(boolean isOpenPKMode) {
        // The floating view is toggled only for a non-empty link; an ad banner that is GONE stays
        // GONE.
        if (floatingRecommend != null && !TextUtils.isEmpty(floatingRecommend.getLink())) {
            if (isOpenPKMode) {
                removeRoomActivitiesView();
            } else {
                showRoomActivitiesView(floatingRecommend);
            }
        }

        if (advBannerView.getVisibility() != GONE) {
            if (isOpenPKMode) {
                advBannerView.setVisibility(INVISIBLE);
            } else {
                advBannerView.setVisibility(VISIBLE);
            }
        }

        // An active PK makes the feed rank INVISIBLE.
        setFeedRankVisible(isOpenPKMode);
    }

    public void onLandscapeRecommend(boolean isLandscape) {
        if (floatingRecommend != null && !TextUtils.isEmpty(floatingRecommend.getLink())) {
            if (isLandscape) {
                // Phone landscape removes the activities view; tablet landscape and portrait show
                // it.
                if (liveRoomHost != null && liveRoomHost.isPhoneLandscape()) {
                    removeRoomActivitiesView();
                } else {
                    showRoomActivitiesView(floatingRecommend);
                }
            } else {
                showRoomActivitiesView(floatingRecommend);
            }
        }

        // In phone landscape the slot is only made visible; everywhere else the full choice
        // re-runs.
        if (isLandscape && liveRoomHost != null && liveRoomHost.isPhoneLandscape()) {
            restoreRedPacketContainer();
        } else {
            refreshRedPacketState();
        }
    }

    public void onRoomBound(LiveRoomView roomView, boolean isAnchor) {
        // Binding comes first, since the fetches and presenter calls below need the host.
        bindRoomHost(roomView, isAnchor);
        getRedPacketInfo();
        getOperationRecommend();
        DataConfiguration configuration =
                ServiceHub.getInstance().getCommonService().getRoomConfiguration();
        DataLiveRoomInfo dataLiveRoomInfo = getPresenter().getDataLiveRoomInfo();
        // The membership check runs only when the config switch is on and the room status equals
        // 4.
        if (configuration != null && configuration.isExperienceEntranceSwitch() &&
                dataLiveRoomInfo != null && dataLiveRoomInfo.getStatus() == 4) {
            fetchExperienceMemberStatus(false);
        }
        // Registers this as the pet animation callback under id 2 and as the guide listener.
        getPresenter().getPetAnimProcessController().setAnimCallback(2, this);
        getPresenter().getPetAnimProcessController().setGuideListener(this);


    }

    /**
     * 绑定关注或进群按钮
     */
    public void bindAttentionFloatView(boolean showPushGuide) {
        // Needs the bubble to exist; addAttentionFloatView calls this right after building it.
        if (getPresenter() == null) {
            AppLogger.liveInfo(TAG, "getPresenter = null");
            return;
        }
        DataLiveRoomInfo roomInfo = getPresenter().getDataLiveRoomInfo();
        if (roomInfo == null) {
            AppLogger.liveInfo(TAG, "dataLiveRoomInfo = null");
            return;
        }
        DataLogin dataLogin = roomInfo.getUserInfo();
        if (dataLogin == null) {
            AppLogger.liveInfo(TAG, "dataLogin = null");
            return;
        }

        attentionFloatView.bindData(dataLogin);
        attentionFloatView.setButtonViewClick(new AttentionFloatView.OnButtonClickListener() {
            @Override
            public void onAttentionClick(AttentionButton followButton, boolean needLogin) {
                // A follow tap reports both the click and the tips event.
                reportFollowClick();
                reportFollowTipsEvent("live_room_followtips_click", "1");
            }

            @Override
            public void onJoinFansGroupClick() {
                if (liveRoomHost != null) {
                    liveRoomHost.openGuardianGroupPanel(2);
                    AnalyticsManager.getInstance().createEventBuilderForPage(context,
                            "default",
                            "join_group_banner_click")
                            .setValue("1")
                            .send();
                }
            }
        });

        attentionFloatView.followButton.bindFollow(dataLogin.getUid(), new AttentionButton.FollowCallback() {
            @Override
            public void onFollowStatusChanged(boolean success, boolean cancelFollow) {
                // Runs on any status change report: the host is told, a bubble message of type 3
                // is sent, and the push guide opens when requested.
                if (liveRoomHost != null && !liveRoomHost.isDestoryed()) {
                    liveRoomHost.onFollowSuccess(LiveConstant.FOLLOW_ROOM_TYPE_DEFAULT);
                    String bubbleMessage = LiveChatFactory.buildBubbleMessage(roomInfo == null ? 0L : roomInfo.getRoomId(), getPresenter().getSendBubbleData());
                    getPresenter().sendCustomMessage(3, bubbleMessage);
                    // 是否弹出系统通知栏设置对话框
                    if (showPushGuide) {
                        OpenPushSettingDialogActivity.showOpenPushGuide(context);
                    }
                }
            }

            @Override
            public void onFollowError(boolean toFollow) {
                // 关注失败，显示toast
                ToastUtils.showToast(context.getString(R.string.common_follow_error));
            }

            @Override
            public String getRequestPage() {
                return null;
            }
        });
    }

    private void reportFollowClick() {
        // Reported with the room and anchor ids and the page ids from the context.
        if (getPresenter() == null || getPresenter().getRoomInfo() == null) {
            return;
        }
        DataLiveRoomInfo roomInfo = getPresenter().getRoomInfo();
        HashMap<String, String> map = new HashMap<>(3);
        if (roomInfo != null) {
            map.put("living_room", String.valueOf(roomInfo.getRoomId()));
            map.put("user", String.valueOf(roomInfo.getUid()));
        }
        String sourcePageId = "";
        String uxaPageId = "";
        if (context instanceof UxaPageProvider) {
            sourcePageId = ((UxaPageProvider) context).getSourcePageId();
            uxaPageId = ((UxaPageProvider) context).getUxaPageId();
        }

        AnalyticsManager.getInstance().createEventBuilderForPage(context,
                "relation",
                "follow_click_foot")
                .setSourcePageId(sourcePageId)
                .setPageId(uxaPageId)
                .setParams(map)
                .setValue("1")
                .send();
        AnalyticsUtil.logEventSimple(context, "follow_click_foot");
    }

    /**
     * 绑定结束看播条关注直播间
     *
     * @param dataGroup
     */
    public void bindEndAttentionGroup(DataGroup dataGroup) {
        // Needs the end bar to exist; showLiveEndAttentionView calls this right after building it.
        if (getPresenter() == null) {
            AppLogger.liveInfo(TAG, "getPresenter = null");
            return;
        }
        liveEndAttentionFloatView.bindGroup(dataGroup);
    }


    /** Asks again for the red packets and the operation recommend of the room. */
    public void refreshView() {
        getRedPacketInfo();
        getOperationRecommend();
    }

    /** Whether the gift catalog task guide is showing. */
    public boolean isGuideShowing() {
        return isGiftCatalogGuideShowing;
    }

    /** Clears what this layer shows for the room being left. */
    public void reset() {
        // Empties the queue, drops the gift bubble and activities view, and clears the bubble
        // state so the follow bubble can be scheduled again.
        clearRedPacketQueue();
        dismissGiftFloatView();
        removeRoomActivitiesView();
        isFansGroupBannerShown = false;
        isFollowedAnchor = false;
        isFansGroupJoined = false;
    }

    public boolean isFansGroupJoined() {
        return isFansGroupJoined;
    }

    /** Refreshes the layer when uid is the host of the bound room. */
    public void refreshData(long uid) {
        if (liveRoomHost == null) {
            return;
        }
        DataLiveRoomInfo roomInfo = liveRoomHost.getRoomInfo();
        // Nothing happens for a uid other than the room's owner.
        if (roomInfo != null && roomInfo.getUid() == uid) {
            refreshView();
        }
    }

    /** The container the pet animations play in. */
    public ViewGroup getPetAnimView() {
        return redPacketOrPetContainer;
    }

    /** Hides the follow bubble once the host is followed. */
    public void refreshFollowView() {
        // Hides a followed bubble with GONE; isAttentionFloatViewShow is not changed.
        if (attentionFloatView != null && isFollowedAnchor) {
            attentionFloatView.setVisibility(GONE);
        }
    }

    public void updateFansGroupState(boolean isFollowed, boolean isJoined) {
        // Stores both states and applies the follow state at once.
        isFollowedAnchor = isFollowed;
        isFansGroupJoined = isJoined;
        refreshFollowView();
    }
}
