package com.solrino.room.core.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.music.DataMusician;
import com.solrino.data.rank.DataLiveAhchorRank;
import com.solrino.data.user.DataBaseMarkLevel;
import com.solrino.data.user.DataEntertainmentMarkLevel;
import com.solrino.gift.event.ShowActivityPanelEvent;
import com.solrino.room.R;
import com.solrino.room.bottomctrl.BottomCtrlBarFragment;
import com.solrino.room.core.LiveRoomView;
import com.solrino.room.core.adapter.LiveChatMsgAdapter;
import com.solrino.room.core.view.landscape.LandscapeRoomController;
import com.solrino.room.crown.view.CrownEntryTagView;
import com.solrino.room.manager.LiveGiftAnimManager;
import com.solrino.room.network.data.DataCartConfigResp;
import com.solrino.room.panel.anchor.LiveAnchorPanelDialog;
import com.solrino.room.utils.ContainerAnimator;
import com.solrino.room.view.BottomControlView;
import com.solrino.room.view.FansGroupGuideView;
import com.solrino.room.view.LiveGiftLoadingView;
import com.solrino.room.view.LiveRoomGuardRankView;
import com.solrino.room.view.RoomHostInfoView;
import com.solrino.room.view.RoomHostRankView;
import com.solrino.room.view.RoomLottieView;
import com.solrino.room.wish.data.DataWishGiftTask;
import com.solrino.room.wish.view.WishListContainer;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.identify.identify.UserMarkLevelView;
import com.solrino.ui.view.TransTextView;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import app.room.layout.RoomLayoutHolder;
import app.gift.model.GridRange;
import hj.UserCardClickListener;
import java.util.HashMap;
import ui.click.DebouncedClickListener;
import android.os.Message;
import android.view.LayoutInflater;
import androidx.core.view.ViewKt;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.user.DataUserMedal;
import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.network.data.DataCartBindInfo;
import java.util.List;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Environment;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.store.PermissionCallback;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.baseclass.mvp.WrapLinearLayoutManager;
import com.solrino.basemodule.utils.DeviceFeatureUtils;
import com.solrino.data.guard.FansGroupInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.permission.PermissionManager;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.screenrecord.ScreenRecordManager;
import com.solrino.room.utils.LiveUtils;
import java.lang.ref.SoftReference;
import app.appinit.AppResources;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.im.DataIMNoble;
import com.solrino.data.live.DataEnterRoomInfo;
import com.solrino.data.live.LiveRoomSource;
import com.solrino.ui.dialog.FullSheetDialogFragment;
import java.lang.ref.WeakReference;
import java.util.Map;
import uxa.UxaPageProvider;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.solrino.base.utils.StringResUtil;
import com.solrino.common.utils.Pair2;
import com.solrino.room.LiveSwitchConfigData;
import com.solrino.room.bottomctrl.BottomCtrlBarHostFragment;
import com.solrino.room.bottomctrl.BottomCtrlBarViewerFragment;
import com.solrino.room.core.data.DataQuickGift;
import com.solrino.room.liveinteract.adapter.InteractLineType;
import com.solrino.room.liveinteract.data.LiveInteractArgs;
import com.solrino.room.network.data.DataMorePanel;
import com.solrino.room.pk.PkMatchFragment;
import com.solrino.sharedbox.identify.level.LevelResources;
import app.time.PluralUtils;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.SpUtils;
import com.solrino.basemodule.utils.SwipeGestureListener;
import com.solrino.collect.strategy.capability.CapabilityCallback;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.common.utils.RouteUtils;
import com.solrino.room.crown.data.DataWinCrownTask;
import com.solrino.room.miniplayer.MiniPlayerHelper;
import account.ServiceHub;
import app.config6.PrefsKeys;
import app.config7.SchemeUrls;
import androidx.fragment.app.FragmentActivity;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.app.ActivityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.collect.strategy.ApiUrlProvider;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.data.config.DataConfiguration;
import com.solrino.room.redpacket.SendRedPacketActivity;
import app.mic.MicConnectType;
import account.UserSession;
import analytics3.AnalyticsUtil;
import android.view.MotionEvent;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.data.gift.petanim.PetAnimationType;
import com.solrino.room.core.LiveConstant;
import com.solrino.room.petanim.PetAnimProcessController;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.guard.DataFansGroupNotice;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.room.manager.TipsManager;
import com.solrino.room.panel.more.LiveRoomLandscapeMoreFragment;
import java.util.ArrayList;
import constants.AppConstants;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;
import com.solrino.data.guard.DataGuardianGiftModelResp;
import com.solrino.data.home.DataFeedIndex;
import com.solrino.data.rank.DataAdvWarmPackResp;
import com.solrino.data.user.UserIdentificationInfo;
import com.solrino.room.network.data.DataQuickBarrageResp;
import com.solrino.room.screenrecord.ScreenRecordFragment;
import android.view.animation.Animation;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.basemodule.utils.NobleResourceUtil;
import com.solrino.data.im.DataIMDecor;
import com.solrino.data.user.DataUserPrivacySetting;
import com.solrino.sharedbox.identify.avatar.AvatarUrlUtils;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import java.io.File;
import android.util.AttributeSet;
import androidx.annotation.Nullable;
import animation2.SmoothInterpolator;
import com.solrino.room.core.RoomFragment;

/**
 * Kept by code shrinkers through the androidx Keep annotation. It implements the callbacks of the
 * gift animation manager, the host info and rank views, the anchor panel dialog, the medal view
 * and user cards, so those views and dialogs call back into this one object once setListener and
 * the tag and dialog builders register it.
 */
@Keep
public class LiveRoomLevelThreeContainer extends FrameLayout implements
        LiveGiftAnimManager.GiftAnimListener,
        LiveGiftAnimManager.GoWallAnimListener,
        LiveGiftAnimManager.VipIconClickListener,
        RoomHostInfoView.OnFollowClickListener,
        RoomHostInfoView.OnHeadClickListener,
        View.OnClickListener,
        RoomHostRankView.OnRankViewClickListener,
        RoomHostInfoView.OnKVipClickListener,
        LiveRoomGuardRankView.LiveRoomGuardRankListener,
        LiveAnchorPanelDialog.SupportClickListener,
        UserCardClickListener,
        UserMedalView.UserMedalClickListener,
        RoomHostInfoView.FansGroupCallback,
        RoomHostInfoView.OnGuardGiftClickListener {

    /**
     * Receiver for the host's PK controls, set through setOnPkEventClick. onClick calls
     * onCloseRequested for the finish-PK button and onPkBtnStatusChange for the PK button; the
     * latter receives getPresenter().getPkType(), not a View visibility value.
     */
    public interface ContainerCallback {
        void onPkBtnStatusChange(int visibility);

        void onCloseRequested();
    }

    public static final String TAG = "LiveRoomLevelThreeContainer";

    private static final int INIT_NORMAL_TAB_INDEX = 1;

    public static final float M_NOBLE_VIEW_SCALE = 3.4F;
    public static final int REQUEST_RECORD_AUDIO_ACCESS_PERMISSION = 111;
    public static final int REQUEST_STORAGE_WRITE_ACCESS_PERMISSION = 110;

    /**
     * Context given to the constructor; used for inflation, dp conversions and analytics pages,
     * and read by anonymous classes through getLiveContext.
     */
    private Context mContext;
    /**
     * Room view supplied by init(); it stays null until then, and getPresenter() returns null
     * while it is null, which is why most entry points check it first.
     */
    private LiveRoomView mUi;
    private RoomHostInfoView mHostInfoView;
    private FrameLayout mParentShoppingCart;
    private LiveRoomGuardRankView mLiveRoomGuardRankView;
    private RoomHostRankView mHostRankView;
    /**
     * Set in init(); decides whether host or viewer bottom controls are inflated and which button
     * set later calls such as setPerMsgUnReadNum or performGiftClick touch.
     */
    private boolean mIsHost;
    // 网络延迟
    public static final int NETWORK_DELAY_STATUS_NONE = -1;
    public static final int NETWORK_DELAY_STATUS_GONE = 0;
    private TextView viewLiveRoomNotice;
    /**
     * Set from outside through setmIsLiveNoticeShown; while true, couldShowPKNotice refuses to
     * show the PK notice.
     */
    private boolean mIsLiveNoticeShown;
    private TextView mTvOneNobleAdd;
    private TextView mTvTwoNobleAdd;
    private View mClNobleAdd;
    private RoomLottieView mLvNobleAdd;
    private View mMsgPrompt;
    private RecyclerView mRvChatList;
    private BottomControlView mBtnHostGift;
    private BottomControlView mBtnHostClose;
    private BottomControlView mBtnHostConnectMic;
    private BottomControlView mBtnHostFinishPK;//结束pk
    private BottomControlView mBtnHostMsg;
    private BottomControlView mBtnHostPerMsg;
    private BottomControlView mTvUnReadPerMsgViewer;
    private BottomControlView mBtnHostMore;
    private BottomControlView mBtnHostStartLive;
    private TextView mMsgPromptTv;
    private LinearLayout mLlPromptContainerHost;
    private LinearLayout mLlPromptContaineCustom;
    // 最上层礼物框
    private LinearLayout mLlGiftContainer;
    //送礼物动画
    private LiveGiftAnimManager mLiveGiftAnimManager;

    /**
     * Created lazily by addWishTagView and nulled by removeWishTagView once it is detached, so a
     * later wish task builds a fresh view.
     */
    private WishListContainer mWishListContainer;
    /**
     * True while a wish tag should occupy the tag slot. Together with isShowWinCrownTag it selects
     * the float view handed to the landscape panel, the views removePortraitTopView detaches and
     * whether the rank view is collapsed.
     */
    private boolean isShowWishTag;
    private CrownEntryTagView mCrownEntryTagView;
    /**
     * True while the crown entry tag should be shown; when this and isShowWishTag are both true
     * the rank view is collapsed so two tags fit.
     */
    private boolean isShowWinCrownTag;
    /**
     * True when the host's user info carries a mark level; in the tag slot it ranks below the wish
     * tag and above the medal view.
     */
    private boolean isShowMusicTag;

    /**
     * Created on the first setShoppingCartView call and reused to animate the cart button trading
     * places with the connect-mic or quick-gift button; destroy cancels and drops it.
     */
    private ContainerAnimator viewSwitchAnimator = null;
    private static final String NORMAL_MEDAL_ID = "0";
    private int KILA_ENTER_ROOM_PRIVILEGE;
    private int PIKA_ENTER_ROOM_PRIVILEGE;
    private int ENTER_ROOM_MSG_MAX_SIZE;
    private int ENTER_ROOM_USER_NAME_MAX_SIZE;
    // 横屏模式下使用的自定义布局
    private RoomLayoutHolder mTopAreaCustomView;
    /**
     * Stubs for the entry-banner layouts; each is inflated at most once by its inflate* method,
     * after which only the cached child fields are used.
     */
    private ViewStub viewStubEnterSystemMsg;
    private View llMsgContainer;
    private View llEnterSystemMsg;
    private TextView tvEnterSystemMsgContent;
    private ImageView ivEnterSystemMsgFollow;
    private ViewStub viewStubPrivilegerAddMsg;
    private View llPrivilegerAddMsg;
    private ImageView ivPrivilegerMsgIcon;
    private TextView tvPrivilegerMsgUserLevel;
    private TextView tvPrivilegerAddMsg;
    private ImageView ivPrivilegerMsgFollow;
    private Guideline mGuidelineTop;
    private RelativeLayout mChatListContainer;
    private RelativeLayout.LayoutParams mChatListLayoutParams;
    private ViewStub viewStubNobleLottie;
    private LinearLayout llSystemMsg;
    private TransTextView tvSystemMsg;
    private TextView tvSystemMsgLevel;

    /**
     * Aperture rotation for privileged entries of level 150 and above; a new animator replaces it
     * for each such entry, and the banner's end handler and destroy cancel it.
     */
    private ObjectAnimator rotate;
    private ImageView ivAperture;
    private LottieAnimationView lottieMeteor;
    private LiveRoomCallbacks.LiveRoomActionListener mCallback;
    /**
     * Cart icon bounce created by showIvShoppingCartAnim; destroy cancels and drops it.
     */
    private ValueAnimator mIvShoppingCartScaleYAnim;
    private ObjectAnimator mLowLevelScaleYAnim;
    private ObjectAnimator mHighLevelEnterAlphaAnim, mHighLevelEnterScaleYAnim;
    private ObjectAnimator rightInTranslationAnim, rightNobleInTranslationAnim, rightPictureNobleAnim;
    /**
     * Entry animation for ordinary viewers, built on the first updateSystemMsgOfAdd call and
     * reused afterwards; its start and end listeners drive mLowLevelScaleYAnim and the presenter's
     * message queue.
     */
    private AnimatorSet mLowLevelEnterAnim;
    /**
     * Portrait top margin worked out by setChatListTopLocation; setConfigChatListHeight writes it
     * back when the screen is not landscape.
     */
    private int mLastChatListVerticalTop;
    private ViewGroup relaAvatar;
    private ImageView mHeadNoblePicture;
    private ImageView mIvPrivilegedFollowIconNobelPicture, mIvPrivilegedFollowIconNobel;
    private TextView mLevelNoblePicture;
    private TextView mMsgNoblePicture;
    private View mClNoblePicture;
    private ViewStub viewStubNoblePicture;
    private ImageView ivAvatarFlower;
    private AvatarImageView aivAvatar;
    private UserIdentificationInfoLayout uiilUserIdentifier;

    /**
     * Created on first need; runs the quick-barrage show and hide runnables and the delayed cart
     * bounce. destroy removes every pending callback and message and drops it.
     */
    private LeakSafeHandler weakHandler;
    private boolean isMuteBtnShowViewer;//是否显示切换静音按钮 默认为关闭状态
    private boolean isPicBtnShow;//是否显示传图按钮
    private boolean isPicBtnLight;//传图按钮亮着

    private boolean isMicerUploadingPicVideo;//是否正在上传图片或视频

    /**
     * Guards startPKAnimation so a second notice does not start another scale while one is
     * running; set when the animation starts and cleared when it ends.
     */
    private boolean mIsPKAnimationStart;
    /**
     * 背景
     */
    private ImageView mDecorationTopIm;
    private ImageView mDecorationDownIm;
    private int PK_NOTICE_SHOW_DURATION;
    private static final int MESSAGE_PK_NOTICE_DISMISS = 1;
    private View mPKNoticeView;

    private FansGroupGuideView mFansGroupGuideView;
    /**
     * Pixel sizes cached in initView: mDp400 is the narrow-screen threshold of
     * isHostConnectMicShow, mDp385 the minimum chat top for living mobile and VR video rooms, and
     * mDp5 and mDp10 the chat item spacing.
     */
    private int mDp50;
    private int mDp400;
    private int mDp385;
    private int mDp5;
    private int mQuestionNum;
    /**
     * Runnables posted on weakHandler that hold the container weakly;
     * removeHideQuickBarrageRunnable and destroy null them so they are rebuilt on next use.
     */
    private Runnable mHideQuickBarrageRunnable, mShowQuickBarrageRunnable;
    private RelativeLayout mRlNone;
    private int mDp10;

    /**
     * PK button receiver set through setOnPkEventClick; while null, the PK and finish-PK buttons
     * do nothing.
     */
    private ContainerCallback mOnBtnPkClickListener;

    /**
     * ContainerRefRunnable that runs showIvShoppingCartAnim half a second after a viewer cart with
     * recommend data is shown; created once and reposted on each such call.
     */
    private Runnable cartGoodsRunnable;
    private GestureDetector gestureDetector;
    private ImageView ivSystemMsg;
    /**
     * Top margin most recently written by setConfigChatListHeight; getEnterViewBottomLocation adds
     * it to the banner centre and resetChatContainer reuses it.
     */
    private int lastChatListMarginTop;
    /**
     * Open anchor rank and medal dialog, or null; its dismiss listener clears it, and
     * setAnchorRankInfo pushes fresh rank data into it while visible.
     */
    private LiveAnchorPanelDialog mAnchorRankDialog;
    private DataLiveAhchorRank mAnchorRankInfo;
    private ImageView mBgNoblePicture;
    /**
     * More-panel fragment currently added under the tag bottom_bar, or null after it dismisses;
     * the setters for mute, mic, picture and question state reach it only while it is visible.
     */
    private BottomCtrlBarFragment mBottomCtrlBarFragment;
    private BottomControlView mBtnCustomGift;
    private BottomControlView mBtnCustomQuickGift;
    private BottomControlView mBtnPiaChange;
    private LiveChatMsgAdapter mChatAdapter;
    /**
     * Base chat top margin. init sets it to 95dp plus the status bar height,
     * configChatListMarginTop can overwrite it with 95dp or 320dp, and setChatListTopLocation
     * keeps the portrait margin from going below it.
     */
    private int mChatListMarginTop;
    /**
     * Scroll listener attached on the first touch-down inside the chat list and kept from then on.
     */
    private RecyclerView.OnScrollListener mChatListScrollListener;
    private Button mCtrlAreaClearBtn;
    private ConstraintLayout mCtrlAreaClearLayoutCustom;
    /**
     * Viewer bottom bar; only initGuestBottomControl assigns it, so it stays null for hosts.
     */
    private BottomCtrlBarViewer mCustomBottomCtrl;
    /**
     * Last cart config passed to setShoppingCartView; setShowCart replays it, and the quick-gift
     * button stays hidden while it says the cart button is shown.
     */
    private DataCartConfigResp mDataCartConfigResp;
    private GuardGroupView mGuardGroupViewHighLevel;
    private GuardGroupView mGuardGroupViewNobel;
    private GuardGroupView mGuardGroupViewNobelPicture;
    private GuardGroupView mGuardGroupViewNormal;
    private ImageView mHostIvShoppingCart;
    private FrameLayout mHostParentShoppingCart;
    private RelativeLayout mHostRlBottomCtrl;
    private ImageView mIvShoppingCart;
    private int mIvShoppingCartHeight;
    private ConstraintLayout mLiveRoomInfoHost;
    private ViewGroup mTopEntranceView;
    private TextView mTvSynWeiBo;
    private UserMarkLevelView mUserMarkLevelTagView;
    private UserMedalView mUserMedalView;
    private Runnable nextSystemMsgRunnable;
    /**
     * Positive top margin last passed to setChatListTopLocation; it overrides the base margin in
     * video rooms whose video size is not the initial type.
     */
    private int temporaryChatListMarginTop;
    private UserIdentificationInfoLayout userLayout;
    private LiveGiftLoadingView viewGiftDownload;
    private int CHAT_LIST_DEFAULT_MARGIN_TOP;
    private int CHAT_LIST_VERTICAL_VIDEO_MARGIN_TOP;
    private int SHOW_SHOPPING_CART_DELAY;
    private int SHOW_QUICK_BARRAGE_DELAY;
    /**
     * Quick-barrage auto-hide delay in milliseconds, set from the server's vanishing time in
     * showQuickBarrageResp.
     */
    private int HIDDEN_QUICK_BARRAGE_DELAY;
    /**
     * Raw dp counts set in the constructor, not pixels; setChatListBottomLocation converts dp54
     * with DisplayUtils.dpToPxInt at the point of use.
     */
    private final int dp54;
    private final int dp35;
    private final int dp0;
    private int KILA_LEVEL1;
    private int KILA_LEVEL2;
    private int KILA_LEVEL3;
    private int KILA_LEVEL_DECORATION;
    /**
     * Applies mChatListLayoutParams to the chat container. Margin updates change the shared params
     * and then post this runnable, so the change lands after the current layout pass; destroy
     * nulls it and onDetachedFromWindow removes a pending post.
     */
    private Runnable setChatListParamsRunnable;
    private Interpolator mInterpolator;
    /**
     * Debounced listener shared by the quick-gift button and both cart frames; built in the
     * constructor so it exists before init() inflates those buttons.
     */
    private final DebouncedClickListener noDoubleClickListener;
    /**
     * Read once in the constructor. When true, the repeating pulse, alpha, rotation and meteor
     * animations of the entry banners are skipped.
     */
    private boolean mIsLowRAMDevice;

    /**
     * Delegates to the three-argument constructor, which builds the fields and inflates the
     * layout; init() is still needed before the container is usable.
     */
    public LiveRoomLevelThreeContainer(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Moves childView under viewParent, using the given params when present. A null child is
     * logged and ignored. After detaching from a ViewGroup parent, a parent that is still set
     * means the view cannot be detached, and addView would throw IllegalStateException for a child
     * that still has a parent, so it returns instead.
     */
    private void addCustomView(View childView, ViewGroup viewParent, ViewGroup.LayoutParams layoutParams) {
        if (childView == null) {
            AppLogger.common(TAG, "child view is null");
            return;
        }
        if (childView.getParent() instanceof ViewGroup) {
            ((ViewGroup) childView.getParent()).removeView(childView);
        }
        if (childView.getParent() != null) {
            AppLogger.common(TAG, "child view remove parent failed.");
            return;
        }
        if (layoutParams == null) {
            viewParent.addView(childView);
        } else {
            viewParent.addView(childView, layoutParams);
        }
    }

    /**
     * 加载自定义顶部view
     */
    private void addPortraitTopView() {
        // Puts the top-area views back into their portrait containers with the layout params that
        // getTopAreaCustomView saved when the screen went landscape. Without a holder the screen
        // never went landscape, and nothing moves.
        if (null == mTopAreaCustomView) {
            AppLogger.common(TAG, "Is not change to landscape from portrait, mTopAreaCustomView is null!");
            return;
        }
        // 先清空原有父容器的View
        addCustomView(mHostInfoView, mLiveRoomInfoHost, mTopAreaCustomView.getHostInfoParams());
        mHostInfoView.focusNickName();
        addCustomView(mLiveRoomGuardRankView, mLiveRoomInfoHost, mTopAreaCustomView.getGuardRankParams());
        addCustomView(mHostRankView, mTopEntranceView, mTopAreaCustomView.getHostRankParams());
        addCustomView(viewLiveRoomNotice, mRlNone, mTopAreaCustomView.getTitleParams());
        addCustomView(viewGiftDownload, mRlNone, mTopAreaCustomView.getGiftLoadingParams());
        // The holder's first view is the float tag chosen in getTopAreaCustomView (wish list, mark
        // level or medal), returned with its saved params.
        addCustomView(mTopAreaCustomView.getFirstView(), mTopEntranceView, mTopAreaCustomView.getFooterParams());
        // The saved params predate tag changes made while landscape, so the wish and crown anchor
        // rules are recomputed from the current flags.
        resetTagViewLayoutRule(mWishListContainer);
        addCustomView(mCrownEntryTagView, mTopEntranceView, mTopAreaCustomView.getFooterExtraParams());
        resetTagViewLayoutRule(mCrownEntryTagView);
    }

    /**
     * 根据当前父容器是否存在，动态添加tag标签
     */
    private void addTagViewToParent(View tagView) {
        // Places a tag view in the top entrance row unless the landscape panel is visible; in that
        // case the view is detached and the rebuilt top-area holder is removed from the landscape
        // controller. A null view or a missing room view does nothing.
        if (null == tagView || mUi == null) {
            return;
        }
        LandscapeRoomController landscapeView = mUi.getLandscapeView();
        // 如果当前是横屏，且parent已有，则需要移除
        if (mUi.isLandscape() && landscapeView != null && landscapeView.isParentVisible()) {
            removeTagView(tagView);
            landscapeView.removePanel(getTopAreaCustomView());
        } else {
            // 避免重复添加
            ViewParent parent = tagView.getParent();
            // The parent check keeps the view from being added twice; it is detached from any
            // other parent first, since addView rejects a view that still has one.
            if (mTopEntranceView != null && parent != mTopEntranceView) {
                removeTagView(tagView);

                mTopEntranceView.addView(tagView);
            }
        }
    }

    /**
     * 添加用户认证标签
     */
    private void addUserMarkLevelTagView(DataBaseMarkLevel markLevel) {
        // Shows the host's mark-level tag. The view and its params, including the width from
        // calculateWidthPx, are created only on the first call; later calls only pass new data. A
        // null context, entrance row or mark level does nothing.
        if (null == mContext || null == mTopEntranceView || markLevel == null) {
            return;
        }

        if (null == mUserMarkLevelTagView) {
            mUserMarkLevelTagView = new UserMarkLevelView(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mUserMarkLevelTagView.calculateWidthPx(markLevel), mUserMarkLevelTagView.getHeightPx());
            params.setMarginStart(DensityUtils.dip2px(mContext, 8.0F));
            params.addRule(RelativeLayout.END_OF, R.id.view_host_rank_anchor);
            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.host_rank_view_level_3);
            params.bottomMargin = DisplayUtils.dip2px(mContext, 2f);
            mUserMarkLevelTagView.setLayoutParams(params);
            mUserMarkLevelTagView.setData(markLevel);
            mUserMarkLevelTagView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (mUserMarkLevelTagView != null && !TextUtils.isEmpty(mUserMarkLevelTagView.getH5Url())) {
                        // DataMusician keeps the default action and DataEntertainmentMarkLevel
                        // switches it to click_funnyman; any other mark-level type reports
                        // click_musician.
                        String action = "click_musician";
                        if (markLevel instanceof DataMusician) {
                            action = "click_musician";
                        } else if (markLevel instanceof DataEntertainmentMarkLevel) {
                            action = "click_funnyman";
                        }

                        HashMap<String, String> params = new HashMap<>(2);
                        if (null != mUi) {
                            params.put("watchType"
                                    , String.valueOf((mUi.isLandscape() ? 1 : 0)));
                        }

                        AnalyticsManager.getInstance().createEventBuilderForPage(getLiveContext(LiveRoomLevelThreeContainer.this), "default", action)
                                .setEventType("1").setParams(params).report();

                        // Rotates back to portrait before posting the sticky event that opens the
                        // tag's H5 page in the activity panel.
                        changeToPortrait();
                        EventBusHelper.postSticky(new ShowActivityPanelEvent(mUserMarkLevelTagView.getH5Url()));
                    }
                }
            });
        } else {
            mUserMarkLevelTagView.setData(markLevel);
        }
        // Detaching and re-adding leaves one copy of the tag in the entrance row, as its last
        // child.
        removeUserMarkLevelTagView();
        mTopEntranceView.addView(mUserMarkLevelTagView);
    }

    /**
     * 认证标签
     */
    private void addUserMedalView() {
        // Creates and adds the medal view only when none exists; with an existing view it does
        // nothing, so setUserMedalData removes the old one first when it wants a new one. The view
        // sits after the rank anchor and is aligned top and bottom with the host rank view.
        if (null == mUserMedalView && null != mTopEntranceView) {
            mUserMedalView = new UserMedalView(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMarginStart(DensityUtils.dip2px(mContext, 8.0F));
            params.addRule(RelativeLayout.END_OF, R.id.view_host_rank_anchor);
            params.addRule(RelativeLayout.ALIGN_TOP, R.id.host_rank_view_level_3);
            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.host_rank_view_level_3);
            mUserMedalView.setLayoutParams(params);
            if (mUserMedalView.getParent() != null){
                ((ViewGroup)mUserMedalView.getParent()).removeView(mUserMedalView);
            }
            mTopEntranceView.addView(mUserMedalView);
        }
    }

    /**
     * 添加心愿view
     */
    private void addWishTagView(DataWishGiftTask dataWishGiftTask) {
        // Shows the wish-list tag. The container and its click handler are built once; every call
        // passes the new task and the host flag to setData. A null context or entrance row skips
        // everything.
        if (null == mContext || null == mTopEntranceView) {
            return;
        }
        AppLogger.common(TAG, "show wish mWishListContainer == null:" + (mWishListContainer==null));
        if (null == mWishListContainer) {//mWishListContainer !=null mWishListContainer已经在房间页面显示了
            mWishListContainer = new WishListContainer(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            mWishListContainer.layoutInParent(params);
            mWishListContainer.setId(R.id.live_room_wish_view);
            mWishListContainer.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (mWishListContainer == null) {
                        // 当前心愿view为空
                        AppLogger.log("mWishListContainer is null");
                        return;
                    }
                    reportWishViewClick(mWishListContainer.getCurrentWishType());
                    // After reporting the carousel type shown at click time, posts a sticky
                    // GridRange keyed by the room view's hash code with index 0.
                    EventBusHelper.postSticky(new GridRange(mUi.hashCode(), 0));
                }
            });
            // The crown tag anchors differently when a wish tag is present, so its layout rule is
            // recomputed after the wish view is placed.
            addTagViewToParent(mWishListContainer);
            resetTagViewLayoutRule(mCrownEntryTagView);
        }
        mWishListContainer.setData(dataWishGiftTask, mIsHost);
    }


    /**
     * Asks the room view to rotate to portrait; used before opening panels from top-bar clicks.
     */
    private void changeToPortrait() {
        if (mUi != null) {
            mUi.checkRotatePortrait();
        }
    }

    private void clearPerUnReadMsg() {
        if (mIsHost) {
            mBtnHostPerMsg.setRedPointVisibility(false);
        } else {
            mTvUnReadPerMsgViewer.setRedPointVisibility(false);
        }
    }

    /**
     * Returns true when the swipe gesture must be ignored: for hosts, while this user is on mic,
     * while a mic request is pending, during screen recording, and while PK is active or matching.
     * Without a presenter or room view those checks count as false.
     */
    private boolean disabledSlid() {
        LiveRoomPresenter presenter = getPresenter();
        boolean mySelfOnMic = false, inRecodScreen = false;
        if (null != presenter) {
            mySelfOnMic = presenter.isMySelfOnMic();
            inRecodScreen = presenter.isInRecodScreen();
        }
        boolean mPkActive = false;
        boolean mPkMatching = false;
        if (mUi != null) {
            mPkActive = mUi.isPkActive();
            mPkMatching = mUi.isPkMatching();
        }
        return mIsHost || mySelfOnMic || LiveRoomPresenter.isInRequest() || inRecodScreen || mPkActive || mPkMatching;
    }

    /**
     * The PK notice is for viewers only and is refused while the live notice is shown, while the
     * fans-group guide is visible, or while an earlier PK notice is on screen.
     */
    private boolean couldShowPKNotice() {
        if (mIsHost) {
            return false;
        }
        if (mIsLiveNoticeShown) {
            return false;
        }
        if (mFansGroupGuideView != null && mFansGroupGuideView.getVisibility() == VISIBLE) {
            return false;
        }
        return mPKNoticeView == null || !mPKNoticeView.isShown();
    }

    /**
     * Inflates a new notice for each call and adds it over the whole container; empty content does
     * nothing. The notice starts hidden when the room view reports chat enabled.
     */
    private void doShowPKNotice(String content, final int duration) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        mPKNoticeView = LayoutInflater.from(mContext).inflate(R.layout.fragment_live_pk_notice, null);
        if (mUi != null) {
            mPKNoticeView.setVisibility(mUi.isChatEnabled() ? GONE : VISIBLE);
        }
        TextView tv = mPKNoticeView.findViewById(R.id.live_pk_content);
        tv.setText(content);
        // Consumes taps on the text itself, so only taps elsewhere on the overlay reach its
        // dismiss listener.
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mPKNoticeView.setLayoutParams(lp);
        mPKNoticeView.setClickable(true);
        mPKNoticeView.setFocusable(true);
        mPKNoticeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPKNotice();
            }
        });
        // Places the bubble under the host info view: left margin is its x plus 8dp, top margin
        // its y plus its height minus 4dp. At density 3, with the host view at (0, 100) and 60 px
        // tall, the margins are 24 and 148 px.
        int[] location = new int[2];
        mHostInfoView.getLocationOnScreen(location);
        lp.setMargins(location[0] + DensityUtils.dp2px(mContext, 8), location[1] + mHostInfoView.getHeight() - DensityUtils.dp2px(mContext, 4), 0, 0);
        addView(mPKNoticeView);

        startPKAnimation();

        // Message 107 goes to the presenter's handler after the display time. A duration of zero
        // or less becomes 3 seconds, so 0 gives 3000 ms and 5 gives 5000 ms. The presenter must
        // exist here.
        Message msg = Message.obtain();
        msg.what = 107;
        int showDuration = duration <= 0 ? 3 : duration;
        getPresenter().sendMessageToHandler(msg, showDuration * 1000);
    }

    /**
     * Animated variant: passes visible as true so the rank view toggles with animation.
     */
    private void expandRankView(boolean isZhiBo) {
        expandRankView(isZhiBo, true);
    }

    /**
     * Builds a crown tag whose anchor depends on whether a wish tag is shown at creation;
     * resetTagViewLayoutRule updates it later. A click sets the room view's beauty level to 0 and
     * reports the crown carousel status; it is timed by the room view's timer manager.
     */
    private CrownEntryTagView generateCrownView() {
        CrownEntryTagView crownEntryTagView = new CrownEntryTagView(mContext);
        RelativeLayout.LayoutParams lpAH = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        crownEntryTagView.updateAnchorLayout(isShowWishTag, lpAH);

        crownEntryTagView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (mUi == null) {
                    return;
                }
                mUi.setBeautyLevel(0);
                reportCrownClickEvent(crownEntryTagView.getCurrentStatus());
            }
        });
        if (mUi != null) {
            crownEntryTagView.setLiveMainTimer(mUi.getTimerManager());
        }
        return crownEntryTagView;
    }

    private ViewGroup.LayoutParams getCustomViewLayoutParams(View customView) {
        if (customView == null) {
            return null;
        }
        return customView.getLayoutParams();
    }

    /**
     * Posts so the cart frame has been laid out, then hands its size and window position to the
     * room view for placing the recommend bubble. If the room view or frame is gone, before
     * posting or when the post runs, the recommend view is hidden instead.
     */
    private void getParentShoppingCartIconPosition(DataCartBindInfo dataCartBindInfo) {
        if (mUi != null && mParentShoppingCart != null) {
            mParentShoppingCart.post(new Runnable() {
                @Override
                public void run() {
                    if (mUi == null || mParentShoppingCart == null) {
                        AppLogger.common("LiveRoomLevelThreeContainer", "getParentShoppingCartIconPosition run mUi is null");
                        setCartGoodsRecommendView(false);
                        return;
                    }
                    int width = mParentShoppingCart.getWidth();
                    int height = mParentShoppingCart.getHeight();

                    int[] location = new int[2];
                    mParentShoppingCart.getLocationInWindow(location);
                    int left = location[0];
                    int top = location[1];
                    mUi.setShoppingCartIconPosition(width, height, left, top, dataCartBindInfo);
                }
            });
        } else {
            AppLogger.common("LiveRoomLevelThreeContainer", "getParentShoppingCartIconPosition mUi is null");
            setCartGoodsRecommendView(false);
        }
    }

    /**
     * Casts the room view's presenter; returns null until init() supplies a room view.
     */
    private LiveRoomPresenter getPresenter() {
        if (mUi == null) {
            return null;
        }
        return (LiveRoomPresenter) mUi.obtainPresenter();
    }

    /**
     * True only when a viewer bottom bar exists and its quick-barrage strip is visible.
     */
    private boolean getQuickBarrageViewShow(){
        BottomCtrlBarViewer barViewer = mCustomBottomCtrl;
        if (barViewer == null) {
            return false;
        } else {
            return barViewer.getQuickBarrageVisibility() == View.VISIBLE;
        }
    }

    private String getString(int id) {
        return getContext().getString(id);
    }

    /**
     * Collects the top-area views for the landscape panel. The float slot takes the wish tag
     * first, then the mark-level tag, then the medal view; the crown slot is filled only while
     * isShowWinCrownTag is set. The first call creates the holder with all views and their current
     * params; later calls replace only the float and crown views and their params.
     */
    private RoomLayoutHolder getTopAreaCustomView() {
        View floatView = null;
        if (isShowWishTag) {
            floatView = mWishListContainer;
        } else if (isShowMusicTag) {
            floatView = mUserMarkLevelTagView;
        } else {
            if (mUserMedalView != null) {
                floatView = mUserMedalView;
            }
        }

        View crownEntryTagView = null;
        if (isShowWinCrownTag) {
            crownEntryTagView = mCrownEntryTagView;
        }

        // The gift download view lives in a stub, so it is inflated here to make sure it exists
        // and has params to save.
        inflateDownloadLoadingView();

        ViewGroup.LayoutParams paramsTip = getCustomViewLayoutParams(viewLiveRoomNotice);
        ViewGroup.LayoutParams paramsDownloadLoadingView = getCustomViewLayoutParams(viewGiftDownload);
        ViewGroup.LayoutParams hostInfo = getCustomViewLayoutParams(mHostInfoView);
        ViewGroup.LayoutParams guardRank = getCustomViewLayoutParams(mLiveRoomGuardRankView);
        ViewGroup.LayoutParams hostRank = getCustomViewLayoutParams(mHostRankView);
        ViewGroup.LayoutParams floatParams = getCustomViewLayoutParams(floatView);
        ViewGroup.LayoutParams crownParams = getCustomViewLayoutParams(crownEntryTagView);

        if (mTopAreaCustomView == null) {
            mTopAreaCustomView = new RoomLayoutHolder(viewLiveRoomNotice, viewGiftDownload, mHostInfoView, mLiveRoomGuardRankView, mHostRankView, floatView, crownEntryTagView);
            mTopAreaCustomView.setLayoutParams(paramsTip, paramsDownloadLoadingView, hostInfo, guardRank, hostRank, floatParams, crownParams);
        } else {
            mTopAreaCustomView.setViews(floatView, crownEntryTagView);
            mTopAreaCustomView.setFooterParams(floatParams, crownParams);
        }
        return mTopAreaCustomView;
    }

    /**
     * Inflates the gift download view on first use. A ViewStub inflates once and then leaves the
     * hierarchy, so the field check guards against a second inflate.
     */
    private void inflateDownloadLoadingView() {
        if (viewGiftDownload != null) {
            return;
        }

        ViewStub vsDownload = findViewById(R.id.vs_download_loading);
        viewGiftDownload = (LiveGiftLoadingView) vsDownload.inflate();
        // When the loading view calls back, the room notice dialog is dismissed.
        viewGiftDownload.setCallback(() -> dismissNoticeDialog());
        ViewKt.setVisible(viewGiftDownload, true);
    }


    /**
     * Inflates the ordinary-entry banner once and caches its children; a failed inflate is logged
     * and leaves the fields null.
     */
    private void inflateEnterSystemMsgViews() {
        if (llEnterSystemMsg == null) {
            llEnterSystemMsg = viewStubEnterSystemMsg.inflate();
            if (llEnterSystemMsg == null) {
                AppLogger.liveInfo("LiveRoomLevelThreeContainer", "llEnterSystemMsg is null");
                return;
            }
            ivEnterSystemMsgFollow = llEnterSystemMsg.findViewById(R.id.iv_enter_follow_icon);
            tvEnterSystemMsgContent = llEnterSystemMsg.findViewById(R.id.tv_enter_content);
            uiilUserIdentifier = llEnterSystemMsg.findViewById(R.id.uiil_enter_user_identifier);
            mGuardGroupViewNormal = llEnterSystemMsg.findViewById(R.id.guard_group_view_normal);
        }
    }

    /**
     * Inflates the noble Lottie banner once, caches its children and fixes the Lottie view to
     * 318.75dp wide, about 956 px at density 3.
     */
    private void inflateNobleLottie() {
        if (mClNobleAdd == null) {
            mClNobleAdd = viewStubNobleLottie.inflate();
            if (mClNobleAdd == null) {
                AppLogger.liveInfo("LiveRoomLevelThreeContainer", "mClNobleAdd == null");
                return;
            }
            mLvNobleAdd = mClNobleAdd.findViewById(R.id.lottie_noble);
            mTvOneNobleAdd = mClNobleAdd.findViewById(R.id.tv_user_name);
            mTvTwoNobleAdd = mClNobleAdd.findViewById(R.id.tv_user_noble_msg);
            mGuardGroupViewNobel = mClNobleAdd.findViewById(R.id.guard_group_view_nobel);
            mIvPrivilegedFollowIconNobel = mClNobleAdd.findViewById(R.id.iv_privileged_follow_icon_nobel);
            if (mLvNobleAdd != null) {
                int modifyWidth = DensityUtils.dp2px(mContext, 318.75F);
                ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) mLvNobleAdd.getLayoutParams();
                if (lp != null) {
                    lp.width = modifyWidth;
                    mLvNobleAdd.setLayoutParams(lp);
                }
            }
        }
    }

    /**
     * Inflates the noble picture banner once, and only while the room view exists and is attached.
     * The background is 318.75dp wide with its height derived from that width and the ratio 3.4.
     */
    private void inflateNoblePicture() {
        if (mUi != null) {
            if (!mUi.isDetached() && mClNoblePicture == null) {
                mClNoblePicture = viewStubNoblePicture.inflate();
                if (mClNoblePicture == null) {
                    AppLogger.liveInfo("LiveRoomLevelThreeContainer", "mClNoblePicture == null");
                    return;
                }

                mHeadNoblePicture = mClNoblePicture.findViewById(R.id.head_noble_picture);
                mBgNoblePicture = mClNoblePicture.findViewById(R.id.bg_noble_picture);
                mMsgNoblePicture = mClNoblePicture.findViewById(R.id.msg_noble_picture);
                mLevelNoblePicture = mClNoblePicture.findViewById(R.id.level_noble_picture);
                mIvPrivilegedFollowIconNobelPicture = mClNoblePicture.findViewById(R.id.iv_privileged_follow_icon_nobel_picture);
                mGuardGroupViewNobelPicture = mClNoblePicture.findViewById(R.id.guard_group_view_nobel_picture);
                int modifyWidth = DensityUtils.dp2px(mContext, 318.75F);
                int modifyHeight = DensityUtils.calcHeightByRatio(3.4F, modifyWidth);
                ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) mBgNoblePicture.getLayoutParams();
                lp.width = modifyWidth;
                lp.height = modifyHeight;
                mBgNoblePicture.setLayoutParams(lp);
            }
        }
    }

    /**
     * Inflates the privileged-entry banner once and caches its avatar, level, decoration,
     * guideline and fans-group children.
     */
    private void inflatePrivilegerAddMsg() {
        if (llPrivilegerAddMsg == null) {
            llPrivilegerAddMsg = viewStubPrivilegerAddMsg.inflate();
            if (llPrivilegerAddMsg == null) {
                AppLogger.liveInfo("LiveRoomLevelThreeContainer", "llPrivilegerAddMsg is null");
                return;
            }
            llMsgContainer = llPrivilegerAddMsg.findViewById(R.id.ll_user_add_msg);
            ivPrivilegerMsgIcon = llPrivilegerAddMsg.findViewById(R.id.iv_user_avatar_icon);
            tvPrivilegerMsgUserLevel = llPrivilegerAddMsg.findViewById(R.id.tv_user_level);
            tvPrivilegerAddMsg = llPrivilegerAddMsg.findViewById(R.id.tv_user_add_msg);

            relaAvatar = llPrivilegerAddMsg.findViewById(R.id.rela_avatar);
            ivAvatarFlower = llPrivilegerAddMsg.findViewById(R.id.iv_avatar_flower);
            aivAvatar = llPrivilegerAddMsg.findViewById(R.id.aiv_avatar);
            lottieMeteor = llPrivilegerAddMsg.findViewById(R.id.lottie_150);
            ivAperture = llPrivilegerAddMsg.findViewById(R.id.iv_aperture);
            ivPrivilegerMsgFollow = llPrivilegerAddMsg.findViewById(R.id.iv_privileged_follow_icon);
            mDecorationTopIm = llPrivilegerAddMsg.findViewById(R.id.iv_decoration_top);
            mDecorationDownIm = llPrivilegerAddMsg.findViewById(R.id.iv_decoration_down);
            mGuidelineTop = llPrivilegerAddMsg.findViewById(R.id.guide_line_top);
            mGuardGroupViewHighLevel = llPrivilegerAddMsg.findViewById(R.id.guard_group_view);
        }
    }

    /**
     * Adjusts the connect-mic icon and picture-button state from the room's function type. Type 1
     * turns the viewer picture button off; types 5, 16, 6 and 17 show the wired connect-mic icon
     * on the host button or viewer bar and turn the picture button off; other types change
     * nothing. init sets isPicBtnLight to true just before, so this can only lower it.
     */
    private void initConnectMicQuestionAndSendStatus(DataLiveRoomInfo dataLiveInfo) {
        if (dataLiveInfo != null) {
            AppLogger.liveInfo("LiveRoomLevelThreeContainer", "initConnectMicQuestionAndSendStatus: current user is host? "
                    + mIsHost + "\ncurrent room functype is: " + dataLiveInfo.getFuncType());
            switch (dataLiveInfo.getFuncType()) {
                case 1:
                    if (!mIsHost) {
                        isPicBtnLight = false;
                    }
                    break;
                case 5:
                case 16:
                    // Connect-mic button is shown greyed out
                    if (mIsHost) {
                        mBtnHostConnectMic.setImageResource(R.drawable.live_icon_bro_connect_linking_wired_n);
                    } else {
                        mCustomBottomCtrl.setConnMicBackgroundResource(R.drawable.live_icon_bro_connect_linking_wired_n);
                    }
                    isPicBtnLight = false;
                    break;
                case 6:
                case 17:
                    if (mIsHost) {
                        mBtnHostConnectMic.setImageResource(R.drawable.live_icon_bro_connect_linking_wired_n);
                    } else {
                        mCustomBottomCtrl.setConnMicBackgroundResource(R.drawable.live_icon_bro_connect_linking_wired_n);
                    }
                    isPicBtnLight = false;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Joins the non-null medal ids with commas and drops the trailing comma. A null or empty list,
     * or one holding only nulls, gives an empty result; ids 3, null and 7 give "3,7".
     */
    @NonNull
    private String initConvertMedalIdToStr(List<DataUserMedal> list) {
        String medalIdsStr = "";
        if (list == null || list.size() < 1) {
            return medalIdsStr;
        }
        StringBuffer buffer = new StringBuffer();
        for (DataUserMedal dataUserMedal : list) {
            if (dataUserMedal != null) {
                buffer.append(dataUserMedal.getId() + ",");
            }
        }
        if (buffer != null && buffer.length() >= 1) {
            return buffer.substring(0, buffer.length() - 1);
        }
        return medalIdsStr;
    }

    /**
     * Inflates the viewer bottom bar and clear-mode layout from their stubs and wires their
     * clicks. init calls it only when the presenter is not switching rooms; the stubs can be
     * inflated once.
     */
    private void initGuestBottomControl() {
        // guest bottom control
        ((ViewStub) findViewById(R.id.vs_guest_bottom_control)).inflate();
        ((ViewStub) findViewById(R.id.vs_guest_clear)).inflate();
        mCtrlAreaClearLayoutCustom = (ConstraintLayout) findViewById(R.id.include_live_ctrl_area_clear_layout);
        mCtrlAreaClearBtn = (Button) findViewById(R.id.ctrl_area_clear_btn_level_3);
        mCustomBottomCtrl = (BottomCtrlBarViewer) findViewById(R.id.live_bottom_ctrl_bar_viewer);
        mTvUnReadPerMsgViewer = (BottomControlView) findViewById(R.id.btn_personal_msg_viewers);
        mBtnCustomGift = (BottomControlView) findViewById(R.id.btn_gift_viewers);
        mLlPromptContaineCustom = (LinearLayout) findViewById(R.id.ll_prompt_container_viewer);
        mBtnCustomQuickGift = (BottomControlView) findViewById(R.id.btn_quick_gift_custom);
        mParentShoppingCart = ( FrameLayout ) findViewById(R.id.live_shopping_cart_fl);
        mIvShoppingCart = ( ImageView ) findViewById(R.id.live_shopping_cart);
        mCustomBottomCtrl.setOnClickListener(this);
        mCtrlAreaClearBtn.setOnClickListener(this);
        mBtnCustomQuickGift.setOnClickListener(noDoubleClickListener);
        mParentShoppingCart.setOnClickListener(noDoubleClickListener);
        // When the quick-barrage strip shows or hides, the chat bottom margin is recomputed, the
        // params are applied after layout and the chat scrolls to its end so the newest message
        // stays in view.
        mCustomBottomCtrl.setQuickBarrageCallback(new BottomCtrlBarViewer.QuickBarrageCallback() {
            @Override
            public void onVisibilityChanged(boolean isShow) {
                // 控制聊天列表显示
                setChatListBottomLocation(isShow);
                if (null != getChatListContainer(LiveRoomLevelThreeContainer.this)) {
                    getChatListContainer(LiveRoomLevelThreeContainer.this)
                            .post(setChatListParamsRunnable);
                }
                if (null != mChatAdapter) {
                    mChatAdapter.scrollToBottom();
                }
            }

            @Override
            public void onQuickBarrageSend(String quickBarContent) {
                // A tapped phrase is shown through the room view's URL tip with type 2, the
                // pending auto-hide is cancelled and the click is reported.
                if (null != mUi) {
                    mUi.showUrlTip(quickBarContent, 2);
                }
                removeHideQuickBarrageRunnable();
                sendQuickBarrageHiAnalysis("flowcard_sayhi_click", quickBarContent);
            }
        });
    }

    /**
     * 展示主播快捷操作面板
     */
    private void initHostBottomControl() {
        ((ViewStub) findViewById(R.id.vs_host_bottom_control)).inflate();
        // host bottom control
        mHostRlBottomCtrl = (RelativeLayout) findViewById(R.id.include_live_ctrl_area_host);
        mBtnHostMsg = (BottomControlView) findViewById(R.id.btn_live_msg_host);
        mBtnHostFinishPK = (BottomControlView) findViewById(R.id.btn_finish_pk);
        mBtnHostConnectMic = (BottomControlView) findViewById(R.id.btn_connect_mic_host);
        mBtnHostGift = (BottomControlView) findViewById(R.id.btn_gift_host);
        mBtnHostMore = (BottomControlView) findViewById(R.id.btn_live_show_more_host);
        mBtnHostClose = (BottomControlView) findViewById(R.id.btn_live_close_host);
        mBtnHostPerMsg = (BottomControlView) findViewById(R.id.btn_live_personal_msg_host);
        mLlPromptContainerHost = (LinearLayout) findViewById(R.id.ll_prompt_container_host);
        mBtnHostStartLive = (BottomControlView) findViewById(R.id.btn_start_live_host);
        mHostParentShoppingCart = ( FrameLayout ) findViewById(R.id.live_shopping_cart_fl_host);
        mHostIvShoppingCart = ( ImageView ) findViewById(R.id.live_shopping_cart_host);
        // Each host control reports to this container's onClick; the host cart frame uses the
        // debounced listener instead.
        mBtnHostStartLive.setOnClickListener(this);
        mBtnHostMsg.setOnClickListener(this);
        mBtnHostFinishPK.setOnClickListener(this);
        mBtnHostConnectMic.setOnClickListener(this);
        mBtnHostGift.setOnClickListener(this);
        mBtnHostMore.setOnClickListener(this);
        mBtnHostPerMsg.setOnClickListener(this);
        mBtnHostClose.setOnClickListener(this);
        mHostParentShoppingCart.setOnClickListener(noDoubleClickListener);
    }

    /**
     * Binds the host's user info and click listeners; with no presenter or room info it returns
     * without binding.
     */
    private void initHostInfoView() {
        if (null == getPresenter() || null == getPresenter().getDataLiveRoomInfo()) {
            return;
        }
        DataLogin user = getPresenter().getDataLiveRoomInfo().getUserInfo();
        mHostInfoView.bindUserInfo(user);
        mHostInfoView.setOnClickPartListener(this);
        // Status 4 is what showBottomCtrlBarFragment reports as is_living, so the music or medal
        // tag is set here only when the room is not live and neither a wish nor a crown tag is
        // shown.
        if (!isShowWishTag && !isShowWinCrownTag && getPresenter().getDataLiveRoomInfo().getStatus() != 4) {
            // 不展示心愿单 or 应援态标签时 才展示音乐态标签
            updateMusicOrMedalTagView(user);
        }
    }

    /**
     * Inflates the layout, caches pixel sizes and views, and sets up the chat list with its
     * adapter. Runs from the constructor, before init() supplies a room view.
     */
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.container_live_room_level_3, this);
        mDp10 = DensityUtils.dip2px(mContext, 10.0F);
        mDp5 = DensityUtils.dip2px(mContext, 5.0F);
        mDp50 = DensityUtils.dip2px(mContext, 50.0F);
        mDp385 = DensityUtils.dip2px(mContext, 385.0F);
        mDp400 = DensityUtils.dip2px(mContext, 400.0F);
        mIvShoppingCartHeight = DisplayUtils.dpToPxInt(33);
        mChatListContainer = (RelativeLayout) findViewById(R.id.live_chat_layout);
        mRvChatList = (RecyclerView) findViewById(R.id.rv_live_chat);
        mRvChatList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item but the first gets 5dp above it and every item gets 10dp below, so
                // item 0 has only the bottom gap and item 3 has 5dp plus 10dp.
                int pos = parent.getChildLayoutPosition(view);
                if (pos > 0) {
                    outRect.top = mDp5;
                }
                outRect.bottom = getDp10(LiveRoomLevelThreeContainer.this);
            }
        });
        mRvChatList.setLayoutManager(new WrapLinearLayoutManager(mContext));
        mChatAdapter = new LiveChatMsgAdapter(mContext, mRvChatList, true);
        mRvChatList.setAdapter(mChatAdapter);
        setChatListTopLocation();
        mMsgPrompt = findViewById(R.id.msg_prompt);
        mMsgPromptTv = (TextView) mMsgPrompt.findViewById(R.id.msg_prompt_tv);
        mMsgPrompt.setOnClickListener(this);
        mMsgPrompt.setVisibility(GONE);

        mTvSynWeiBo = (TextView) findViewById(R.id.tv_sync_weibo);
        mLlGiftContainer = (LinearLayout) findViewById(R.id.llayout_gift_container);
        mHostInfoView = (RoomHostInfoView) findViewById(R.id.host_info_room_level_3);
        mHostRankView = (RoomHostRankView) findViewById(R.id.host_rank_view_level_3);
        mRlNone = (RelativeLayout) findViewById(R.id.rl_none_level_3);
        mTopEntranceView = (ViewGroup) findViewById(R.id.top_entrance_root_view);
        LiveTopEntranceHorizontalScrollView hsvTopEntranceContent =findViewById(R.id.hsv_top_entrance_view);
        llSystemMsg = (LinearLayout) findViewById(R.id.ll_chat_msg_of_system);
        ivSystemMsg = (ImageView) findViewById(R.id.iv_system_msg_img);
        tvSystemMsgLevel = (TextView) findViewById(R.id.tv_system_msg_with_level);
        tvSystemMsg = (TransTextView) findViewById(R.id.tv_system_msg_text);
        userLayout = (UserIdentificationInfoLayout) findViewById(R.id.uiil_system_msg);

        mLiveRoomGuardRankView = (LiveRoomGuardRankView) findViewById(R.id.view_live_room_guard_rank);
        viewLiveRoomNotice = findViewById(R.id.view_live_room_notice);
        if(hsvTopEntranceContent != null){
            hsvTopEntranceContent.setEndView(viewLiveRoomNotice);
        }
        mLiveRoomInfoHost = findViewById(R.id.view_live_room_info_host);
        EdgeToEdgeKt.detachEdgeView(mLiveRoomInfoHost);

        // The banner stubs are kept and inflated on first use by the inflate* helpers.
        viewStubEnterSystemMsg = (ViewStub) findViewById(R.id.view_stub_chat_msg_of_system_enter);
        viewStubPrivilegerAddMsg = (ViewStub) findViewById(R.id.view_stub_chat_msg_of_private_add);
        viewStubNobleLottie= (ViewStub) findViewById(R.id.view_stub_chat_msg_of_noble_add);
        viewStubNoblePicture = (ViewStub) findViewById(R.id.view_stub_chat_msg_of_noble_picture);
    }

    /**
     * 是否展示主播连麦按钮
     *
     * @param isDetailFlow
     * @return true 展示，反之false
     */
    private boolean isHostConnectMicShow(boolean isDetailFlow) {
        // Hides the host connect-mic button on screens of 400dp or less when the room is in live
        // rest mode and isDetailFlow is true, for example a 360dp screen in rest mode. Mobile WB
        // video rooms also hide it.
        if (DensityUtils.getScreenWidth(mContext) <= mDp400) {
            if (getPresenter() != null &&
                    getPresenter().getDataLiveRoomInfo() != null &&
                    getPresenter().getDataLiveRoomInfo().isInRestModeInLive() &&
                    isDetailFlow) {
                return false;
            }
        }
        if(LiveSdkDelegate.getInstance().isMobileWBVideoRoomType()){
            return false;
        }
        return true;
    }

    /**
     * Hosts see the cart button whenever the config allows it; viewers also need the cart to be
     * open. A null config hides it.
     */
    private boolean isShowCartButton(DataCartConfigResp dataCartConfigResp){
        if (dataCartConfigResp == null) {
            return false;
        }
        if (mIsHost) {
            return dataCartConfigResp.isShowCartButton();
        } else {
            return dataCartConfigResp.isShowCartButton() && dataCartConfigResp.isCartOpen();
        }
    }

    /**
     * 是否显示粉丝团标识
     *
     * @param guardGroupView 粉丝团view
     * @param fansGroupInfo 粉丝团数据
     * @return true 已显示，反之false
     */
    private boolean isShowGuardGroupView(GuardGroupView guardGroupView, FansGroupInfo fansGroupInfo) {
        // Shows and fills the fans-group badge when the entrant bought the group and hides it
        // otherwise; callers use the result to decide whether to show the follow icon instead.
        if (fansGroupInfo != null && fansGroupInfo.isBuyGroup()) {
            guardGroupView.setVisibility(VISIBLE);
            guardGroupView.setMiniStyleWithIconWidth(DensityUtils.dip2px(getContext(), 30.0F));
            guardGroupView.setData(fansGroupInfo.getLevel(),fansGroupInfo.getFansGroupName(),
                    false,fansGroupInfo.isGrayMedalStatus(),fansGroupInfo.isWeeklyDone(),fansGroupInfo.isFanLoveUpgrade());
            return true;
        } else {
            guardGroupView.setVisibility(GONE);
            return false;
        }
    }

    /**
     * Decides whether the viewer's cart recommend bounce may run: not for hosts, not when room
     * info says not living, and not when the recommend popup was already requested. That last flag
     * is consumed, reset to false before returning, so the next check can pass. Null room info
     * skips the living check.
     */
    private boolean isShowShoppingCartRecommend() {
        if (null == getPresenter()) {
            return false;
        }
        if (mIsHost) {
            return false;
        }
        if (null != getPresenter().getDataLiveRoomInfo() && !getPresenter().getDataLiveRoomInfo().isLiving()) {
            return false;
        }
        if (LiveSdkDelegate.getInstance().isHasRequestUIShopRecommend()) {
            // 已经完成弹层推荐显示
            LiveSdkDelegate.getInstance().setHasRequestUIShopRecommend(false);
            return false;
        }
        return true;
    }

    /**
     * Touch coordinates are truncated to int before the hit test against the viewer bar's
     * quick-barrage strip.
     */
    private boolean isTouchInViewHiQuickBarrage(float x, float y) {
        if (mCustomBottomCtrl == null) {
            return false;
        }
        return DensityUtils.isTouchInView(mCustomBottomCtrl.getHsQuickBarrage(), (int) x, (int) y);
    }

    /**
     * 是否为流量卡片来源
     */
    private boolean isTrafficCardSourceSubtype() {
        if (null == mUi) {
            return false;
        }
        // This counts as a traffic-card source when the room type is special or the plan id
        // (getCoinCount, bundle "plan_id") is positive. A zero or negative id alone does not count.
        return LiveUtils.isSpecialRoomType(mUi.getSourceSubtype())
                || mUi.getCoinCount() > 0;
    }

    // 获取 mChatListContainer
    static boolean isShowWinCrownTag(LiveRoomLevelThreeContainer presenter) {
        return presenter.isShowWinCrownTag;
    }

    static boolean isShowWishTag(LiveRoomLevelThreeContainer presenter) {
        return presenter.isShowWishTag;
    }

    /**
     * Static accessors let anonymous listeners reach private fields; the rank dialog's dismiss
     * listener clears the dialog through this one.
     */
    static void setAnchorRankDialog(LiveRoomLevelThreeContainer presenter, LiveAnchorPanelDialog dialog) {
        presenter.mAnchorRankDialog = dialog;
    }

    static RelativeLayout getChatListContainer(LiveRoomLevelThreeContainer presenter) {
        return presenter.mChatListContainer;
    }

    // 获取 mChatListLayoutParams
    static RelativeLayout.LayoutParams getChatListLayoutParams(LiveRoomLevelThreeContainer presenter) {
        return presenter.mChatListLayoutParams;
    }

    /**
     * Closes the panel dialog tagged LiveRoomNoticeDialogFragment on the room view.
     */
    private void dismissNoticeDialog() {
        if (mUi == null) {
            return;
        }
        mUi.dismissPanelDialog("LiveRoomNoticeDialogFragment");
    }

    // 获取 mClNobleAdd
    static View getClNobleAdd(LiveRoomLevelThreeContainer presenter){
        return presenter.mClNobleAdd;
    }

    // 获取 mClNoblePicture
    static View getClNoblePicture(LiveRoomLevelThreeContainer presenter){
        return presenter.mClNoblePicture;
    }

    // 获取 mContext
    static Context getLiveContext(LiveRoomLevelThreeContainer presenter) {
        return presenter.mContext;
    }

    /**
     * Runs when the chat list stops scrolling while the new-message prompt is visible. Reaching
     * the last item appends the presenter's cached messages, or hides the prompt when none are
     * cached, and turns auto-scroll on; stopping elsewhere turns it off.
     */
    private void onChatScrollStateChanged(RecyclerView rv, int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            if (mMsgPrompt.getVisibility() == GONE) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                // 获取最后一个可见view的位置
                int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                if (lastVisibleItemPosition == mChatAdapter.getItemCount() - 1) {
                    if (null != getPresenter()) {
                        List<LiveChatBean> chatCaches = getPresenter().getChatCaches();
                        if (chatCaches != null && chatCaches.size() > 0) {
                            mChatAdapter.appendMessages(chatCaches);
                        } else if (mMsgPrompt.getVisibility() != GONE) {
                            mMsgPrompt.setVisibility(GONE);
                        }
                    }
                    mChatAdapter.setAutoScroll(true);
                } else {
                    mChatAdapter.setAutoScroll(false);
                }
            }
        }
    }

    /**
     * Turns auto-scroll on, hides the prompt and appends the presenter's cached messages.
     */
    private void onMsgPromptBtnClick() {
        mChatAdapter.setAutoScroll(true);
        mMsgPrompt.setVisibility(GONE);
        if (getPresenter() != null) {
            mChatAdapter.appendMessages(getPresenter().getChatCaches());
        }
    }

    /**
     * Opens the notice dialog next to the notice view, with x moved right by 8dp. In landscape the
     * right offset is screen width minus x, view width and 8dp: a 1080 px screen, x 700, width 200
     * and 8dp of 24 px give 156. In portrait multi-window mode y moves down by the view's height.
     * Missing room info sends uid and room id 0.
     */
    private void onNoticeClick(DataLiveRoomInfo dataLiveRoomInfo) {
        if (mUi == null) {
            return;
        }
        reportWatchEvent(mUi.isLandscape() ? 1 : 0, "click_annoucement");
        int offsetLandRight = 0;
        long uid = dataLiveRoomInfo == null ? 0 : dataLiveRoomInfo.getUid();
        long roomId = dataLiveRoomInfo != null ? dataLiveRoomInfo.getRoomId() : 0;
        int[] location = new int[2];
        viewLiveRoomNotice.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        int x1 = DisplayUtils.dip2px(mContext, 8f);
        float offx = x + x1;
        if (mUi.isLandscape()) {
            offsetLandRight = DensityUtils.getScreenWidth(mContext) - x - viewLiveRoomNotice.getWidth() - x1;
        } else {
            y += ScreenUtils.isInMultiWindow((Activity) mContext) ? viewLiveRoomNotice.getHeight() : 0;
        }
        mUi.showLiveRoomNoticeDialog(offx, y, roomId, uid, offsetLandRight);
    }

    /**
     * Chains the checks before recording: permission request 2, a busy recorder (toast), storage
     * permission, mounted external storage and more than 300 MB free. Free bytes are divided by
     * 1024 × 1024, so 250 MB free shows a toast. On success the PK view is cleared, live status 4
     * is set and the record fragment is shown.
     */
    private void onScreenRecordClick() {
        PermissionManager.getInstance().requestPermission(2, new PermissionManager.CallBack() {
            @Override
            public void onGranted(boolean b) {
                if (b){
                    if (ScreenRecordManager.getInstance().isBusy()) {
                        ToastUtils.showShort(getString(R.string.toast_sceen_record_dealing));
                        return;
                    }
                    if (null != mUi) {
                        StorageManager.getInstance()
                                .requestPermission(new SoftReference<>(mUi.getActivityContext()), true, new PermissionCallback() {
                                    @Override
                                    public void granted() {
                                        if (null == mUi) {
                                            return;
                                        }
                                        AppLogger.liveInfo("ScreenRecordFragment", "have screen record Permission");
                                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                            double mbAvalibleSize = (double) DeviceFeatureUtils.getAvailableStorageSize(AppResources.getInstance().getContext()) / (1024 * 1024);
                                            if (mbAvalibleSize > 300) {
                                                mUi.clearPkView();
                                                mUi.setLiveStatus(4);
                                                showScreenRecordFragment();
                                            } else {
                                                ToastUtils.showShort(getString(R.string.toast_sceen_record_sdcard_not_available));
                                            }
                                        }
                                    }
                                });
                    }
                }
            }
        });
    }

    /**
     * Opens the cart panel on the room view; logged and ignored without one.
     */
    private void openLiveCartPanelDialog(){
        if (mUi == null) {
            AppLogger.common("LiveRoomLevelThreeContainer", "openLiveCartPanelDialog mUi is null");
            return;
        }
        mUi.showCartPanel();

    }

    // 获取 mDataCartConfigResp
    static DataCartConfigResp getDataCartConfigResp(LiveRoomLevelThreeContainer presenter) {
        return presenter.mDataCartConfigResp;
    }

    /**
     * Clears the field only when the crown view was attached and got detached; an unattached crown
     * view is kept.
     */
    private void removeCrownEntryTagView() {
        if (removeTagView(mCrownEntryTagView)) {
            mCrownEntryTagView = null;
        }
    }

    /**
     * Detaches the top-area views before they go to the landscape panel, using the same priority
     * as getTopAreaCustomView (wish, then mark level, then medal) so the detached float view is
     * the one the holder receives.
     */
    private void removePortraitTopView() {
        mLiveRoomInfoHost.removeView(mHostInfoView);
        mLiveRoomInfoHost.removeView(mLiveRoomGuardRankView);
        mTopEntranceView.removeView(mHostRankView);
        mRlNone.removeView(viewLiveRoomNotice);
        if (isShowWinCrownTag) {
            mTopEntranceView.removeView(mCrownEntryTagView);
        }
        if (isShowWishTag) {
            mTopEntranceView.removeView(mWishListContainer);
        } else if (isShowMusicTag) {
            mTopEntranceView.removeView(mUserMarkLevelTagView);
        } else if (mUserMedalView != null) {
            mTopEntranceView.removeView(mUserMedalView);
        }
    }

    private void removeUserMarkLevelTagView() {
        if (mUserMarkLevelTagView != null && mUserMarkLevelTagView.getParent() != null) {
            ((ViewGroup) mUserMarkLevelTagView.getParent()).removeView(mUserMarkLevelTagView);
        }
    }

    /**
     * 移除用户佩戴的勋章.
     */
    private void removeUserMedalView() {
        // Removes the view from whichever container holds it. Nulling the field makes
        // setUserMedalData add a fresh view the next time.
        if (mRlNone != null && mUserMedalView != null) {
            removeTagView(mUserMedalView);
            mUserMedalView = null;
        }
    }

    /**
     * Drops the crown tag and, when asked, expands the rank view again with animation.
     */
    private void removeWinCrownView(boolean toExpand) {
        removeCrownEntryTagView();
        if (toExpand) {
            expandRankView(true);
        }
    }

    /**
     * Acts only when the wish view is attached; it is then detached, the field is nulled so
     * addWishTagView builds a new one, and the crown anchor is recomputed.
     */
    private void removeWishTagView() {
        if (mWishListContainer != null && mWishListContainer.getParent() != null) {
            ((ViewGroup) mWishListContainer.getParent()).removeView(mWishListContainer);
            mWishListContainer = null;
            resetTagViewLayoutRule(mCrownEntryTagView);
        }
    }

    /**
     * 主播的勋章.
     */
    private void reportAnchorMedalEvent(String eventType, String data, int clickType) {
        // Reports three events: medal clicks and rank-list clicks with event type 1 and the watch
        // type, and medal shows with type 7. Medal events carry the medal ids; page ids come from
        // the context when it provides them. Other event names report nothing.
        HashMap<String, String> map = new HashMap<>(4);
        String uxaPageId = "";
        String sourcePageId = "";
        if (getContext() instanceof UxaPageProvider) {
            uxaPageId = ((UxaPageProvider) getContext()).getUxaPageId();
            sourcePageId = ((UxaPageProvider) getContext()).getSourcePageId();
        }
        if (TextUtils.equals(eventType, "anchorInfo_medal_click")) {
            map.put("medalid", data);
            if (mUi != null) {
                map.put("watchType", String.valueOf(mUi.isLandscape() ? 1 : 0));
            }
            AnalyticsTracker.trackWithParams(mContext, "default", "anchorInfo_medal_click", "1",
                    map, uxaPageId, sourcePageId);
        } else if (TextUtils.equals(eventType, "anchorInfo_medal_show")) {
            map.put("medalid", data);
            AnalyticsTracker.trackWithParams(mContext, "default", "anchorInfo_medal_show", "7",
                    map, uxaPageId, sourcePageId);
        } else if (TextUtils.equals(eventType, "click_ranklist")) {
            if (mUi != null) {
                map.put("watchType", String.valueOf(mUi.isLandscape() ? 1 : 0));
            }
            AnalyticsTracker.trackWithParams(mContext, "default", "click_ranklist", "1",
                    map, uxaPageId, sourcePageId);
        }
    }

    /**
     * 上报夺冠轮播点击.
     */
    private void reportCrownClickEvent(int carouselType) {
        // Hosts report userType 0 with the carousel type; viewers report userType 1 and add the
        // carousel type only when it is non-zero.
        Map<String, String> map = new HashMap<>(4);
        map.put("userType", mIsHost ? "0" : "1");
        if (mIsHost || carouselType != 0) {
            map.put("carouselType", String.valueOf(carouselType));
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default", "click_grab_crown_carousel").withParams(map).setEventType("1").report();
    }

    /**
     * 上报购物车按钮.
     */
    private void reportShoppingCartButton(String type, String streamId) {
        if (getPresenter() != null) {
            getPresenter().reportShoppingCartButton(type, streamId);
        }
    }

    /**
     * 套装商城入口点击.
     */
    private void reportSuitMallClick() {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("enterid", "2");
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default",
                "taozhuangsale_enterclick").setEventType("1").withParams(map).report();
    }

    /**
     * 上报带观看类型的事件.
     *
     * @param status        观看类型
     * @param reportEvtKey  上报事件的key
     */
    private void reportWatchEvent(int status, String reportEvtKey) {
        // Reports an event of type 1 whose only parameter is the watch type.
        HashMap<String, String> map = new HashMap<>(2);
        map.put("watchType", String.valueOf(status));
        AnalyticsManager.getInstance().createEventBuilderForPage(mContext, "default", reportEvtKey).setEventType("1")
                .withParams(map).report();
    }

    /**
     * 上报轮播点击.
     */
    private void reportWishViewClick(int carouselType) {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("usertype", String.valueOf(mIsHost ? 0 : 1));
        map.put("carouselType", String.valueOf(carouselType));
        AnalyticsManager.getInstance().createEventBuilderForPage(mContext, "default",
                "click_carousel").setEventType("1").withParams(map).report();
    }

    /**
     * Hides both wish and crown tags, expands the rank view with animation and gives the slot back
     * to the mark-level or medal tag from the host's user info.
     */
    private void resetTagView() {
        AppLogger.common("LiveRoomLevelThreeContainer", "reset tag view show status");
        isShowWishTag = false;
        isShowWinCrownTag = false;
        removeWishTagView();
        removeCrownEntryTagView();
        expandRankView(true);
        if (getPresenter() != null && getPresenter().getDataLiveRoomInfo() != null) {
            updateMusicOrMedalTagView(getPresenter().getDataLiveRoomInfo().getUserInfo());
        }
    }

    /**
     * Reapplies a tag's anchor rules from the current flags. The wish container is relaid out only
     * while a wish tag is shown, and the crown tag anchors by whether a wish tag is present; other
     * views and null are ignored.
     */
    private void resetTagViewLayoutRule(View view) {
        if (view == null) {
            return;
        }
        AppLogger.common("LiveRoomLevelThreeContainer",
                "reset rule isShowWishTag:" + isShowWishTag + ", isShowWinCrownTag:" + isShowWinCrownTag);
        if (isShowWishTag) {
            if (view == mWishListContainer) {
                mWishListContainer.layoutInParent();
            }
        }
        if (isShowWinCrownTag) {
            if (view == mCrownEntryTagView) {
                mCrownEntryTagView.updateAnchor(isShowWishTag);
            }
        }
    }

    /**
     * Gives nested and anonymous classes access to mDp10.
     */
    static int getDp10(LiveRoomLevelThreeContainer container) {
        return container.mDp10;
    }

    /**
     * Reports a quick-barrage event with the host id, adding the text only when it is not empty;
     * without a presenter nothing is reported.
     */
    private void sendQuickBarrageHiAnalysis(String from, String fromValue) {
        if (getPresenter() == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(4);
        map.put("anchorId", String.valueOf(getPresenter().getHostId()));
        if (!TextUtils.isEmpty(fromValue)) {
            map.put("text", fromValue);
        }
        getPresenter().uxaEventWithObject("default", from, "1", map);
    }

    /**
     *  上报直播录屏点击事件
     */
    private void sendRecordAnalysis() {
        if (getPresenter() == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(2);
        map.put("watchType", String.valueOf(0));
        getPresenter().uxaEventWithObject("default", "click_screen_recording", "1", map);
    }

    /**
     * 上报举报入口
     */
    private void sendReportAnalysis() {
        if (getPresenter() == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(2);
        map.put("watchType", String.valueOf(0));
        getPresenter().uxaEventWithObject("default", "click_tool_report", "1", map);
    }

    /**
     * Host only. The button shows when canChangeShow is true, except in mobile WB video rooms.
     */
    private void setBtnHostConnectMicShow(boolean canChangeShow) {
        if (mBtnHostConnectMic == null) {
            return;
        }
        if (!mIsHost) {
            return;
        }

        boolean isShow = canChangeShow;
        if (LiveSdkDelegate.getInstance().isMobileWBVideoRoomType()) {
            isShow = false;
        }
        mBtnHostConnectMic.setVisibility(isShow ? VISIBLE : GONE);
    }

    private void setCartGoodsRecommendView(boolean isShow) {
        if (mUi != null) {
            mUi.setCartGoodsRecommendView(isShow);
        }
    }

    /**
     * Host lists and hidden quick-barrage strips use the base 54dp bottom margin; a viewer with
     * the strip shown adds 35dp, giving 89dp.
     */
    private void setChatListBottomLocation(boolean showQuickBar) {
        if (mIsHost || !showQuickBar) {
            setChatListBottomLocation(0);
            return;
        }

        setChatListBottomLocation(35);
    }

    /**
     * Landscape uses a fixed 95dp top; portrait restores mLastChatListVerticalTop. Both store the
     * value in lastChatListMarginTop. Needs a room view and chat params.
     */
    private void setConfigChatListHeight() {
        if (mUi.isLandscape()) {
            mChatListMarginTop = DensityUtils.dp2px(getContext(), 95.0f);
            mChatListLayoutParams.topMargin = mChatListMarginTop;
            lastChatListMarginTop = mChatListMarginTop;
        } else {
            mChatListLayoutParams.topMargin = mLastChatListVerticalTop;
            lastChatListMarginTop = mLastChatListVerticalTop;
        }
    }

    /**
     * Entry text for decor entrants: name and message in white, with the default message when the
     * entry info has none.
     */
    private void setEnterTxt(LiveChatBean bean, TextView tvNickName,
                             TextView tvContent) {
        tvNickName.setText(bean.name);
        tvNickName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        tvContent.setTextColor(ContextCompat.getColor(mContext, R.color.white));

        String content = bean.enterRoomInfo != null
                && !TextUtils.isEmpty(bean.enterRoomInfo.getMessage())
                ? bean.enterRoomInfo.getMessage()
                : getString(LiveRoomSource.DEFAULT_MESSAGE);

        tvContent.setText(content);
    }

    private void setListener() {

        mLiveGiftAnimManager.setGiftListener(this);
        mLiveGiftAnimManager.setGoWallListener(this);
        mLiveGiftAnimManager.setVipIconClickListener(this);

        mHostInfoView.setOnHeadClickListener(this);
        mHostInfoView.setOnFollowClickListener(this);
        mHostInfoView.setViewCallBack(this);
        mHostInfoView.setOnGuardGiftClickListener(this);
        mTvSynWeiBo.setOnClickListener(this);
        mHostRankView.setOnViewClickListener(this);
        viewLiveRoomNotice.setOnClickListener(this);
        mLiveRoomGuardRankView.setLiveRoomGuardRankListener(this);
    }

    /**
     * Noble entry text. A server colour without a leading # gets one, so "FFAA00" becomes
     * "#FFAA00"; a colour that cannot be parsed is logged and the text keeps its colours. The
     * message is formatted with the noble name and the entry message.
     */
    private void setNobleTxt(LiveChatBean bean, DataIMNoble noble
            , TextView tvNickName, TextView tvMessage) {
        tvNickName.setText(bean.name);
        String textColor = noble.getTextColor();
        if (!TextUtils.isEmpty(textColor)) {
            if (!textColor.startsWith("#")) {
                textColor = "#" + textColor;
            }
            try {
                int intColor = Color.parseColor(textColor);
                tvNickName.setTextColor(intColor);
                tvMessage.setTextColor(intColor);
            } catch (Exception e) {
                AppLogger.common("LiveRoomLevelThreeContainer", "setNobleTxt textColor is " + textColor);
            }
        }
        String content = bean.enterRoomInfo != null
                && !TextUtils.isEmpty(bean.enterRoomInfo.getMessage())
                ? bean.enterRoomInfo.getMessage()
                : getString(LiveRoomSource.DEFAULT_MESSAGE);
        tvMessage.setText(String.format(getString(R.string.noble_enter_room_welcome), noble.getName(), content));
    }

    /**
     * Shows the quick-barrage strip when the viewer bar has phrases, reports the show and
     * schedules the hide after HIDDEN_QUICK_BARRAGE_DELAY. A pending hide is removed first, so
     * only the latest schedule counts.
     */
    private void setShowQuickBarrage() {
        if (mCustomBottomCtrl == null) {
            return;
        }

        List<String> quickBarrageList = mCustomBottomCtrl.getQuickBarrageList();
        if (quickBarrageList == null || quickBarrageList.size() == 0) {
            AppLogger.liveInfo("LiveRoomLevelThreeContainer", "setShowQuickBarrage quickBarrageList is null");
            return;
        }

        setQuickBarrageVisibility(View.VISIBLE);
        sendQuickBarrageHiAnalysis("flowcard_sayhi_show", "");
        if (weakHandler == null) {
            weakHandler = new LeakSafeHandler();
        }
        if (mHideQuickBarrageRunnable == null) {
            mHideQuickBarrageRunnable = new HideQuickBarrageRunnable(this);
        }
        weakHandler.removeCallbacks(mHideQuickBarrageRunnable);
        weakHandler.postDelayed(mHideQuickBarrageRunnable,
                HIDDEN_QUICK_BARRAGE_DELAY);
    }

    private void setUnReadMsgNum(int unreadMsgNumber, TextView tvNumber) {
        tvNumber.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams contentViewLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (unreadMsgNumber < 10) {
            contentViewLP.setMargins(0, 0, DensityUtils.dp2px(mContext, 12.0f), 0);
            tvNumber.setText(unreadMsgNumber + "");
            tvNumber.setLayoutParams(contentViewLP);
        } else if (unreadMsgNumber <= 99) {
            contentViewLP.setMargins(0, 0, DensityUtils.dp2px(mContext, 9.0f), 0);
            tvNumber.setText(unreadMsgNumber + "");
            tvNumber.setLayoutParams(contentViewLP);
        } else {
            contentViewLP.setMargins(0, 0, DensityUtils.dp2px(mContext, 3.0f), 0);
            String numOverFlowMsg = getString(R.string.str_num_more_99);
            tvNumber.setText(numOverFlowMsg);
            tvNumber.setLayoutParams(contentViewLP);
        }
    }

    /**
     * 设置用户勋章数据
     * @param dataLogin 用户详细信息
     */
    private void setUserMedalData(DataLogin dataLogin) {
        if (dataLogin == null) {
            removeUserMedalView();
            return;
        }
        List<DataUserMedal> medalInfoList = dataLogin.getUserMedalInfoResp();
        if (medalInfoList == null || medalInfoList.size() < 1) {
            removeUserMedalView();
            return;
        }
        if (mUserMedalView == null || mUserMedalView.getChildCount() <= 0) {
            addUserMedalView();
        } else {
            removeUserMedalView();
            addUserMedalView();
        }
        mUserMedalView.setUserMedalData(medalInfoList);
        mUserMedalView.setMedalClickListener(this);
        String medalIds = initConvertMedalIdToStr(medalInfoList);
        if (!TextUtils.isEmpty(medalIds)) {
            reportAnchorMedalEvent("anchorInfo_medal_show", medalIds, 1);
        }
    }

    /**
     * 展示主播榜单与勋章面板.
     */
    private void showAnchorRankAndMedalDialog(int initTabIndex, int currentSelectTab) {
        // Opens the combined rank and medal panel on the room view's child fragment manager; needs
        // a presenter with room info. Clicks inside the panel are allowed only for viewers who are
        // neither on mic nor waiting on a mic request.
        this.mAnchorRankDialog = new LiveAnchorPanelDialog();
        mAnchorRankDialog.setCurrentSelectTab(currentSelectTab);
        mAnchorRankDialog.setAnchorMedalInfo(getPresenter().getDataLiveRoomInfo().getUid());
        mAnchorRankDialog.setAnchorRankInfo(mAnchorRankInfo);
        mAnchorRankDialog.setmIsHost(mIsHost);
        mAnchorRankDialog.setIsLiveRoom(true);
        mAnchorRankDialog.setmSupportClickedListener(this);
        mAnchorRankDialog.setShowUserCardClickListener(this);
        mAnchorRankDialog.setmInitTabIndex(initTabIndex);
        boolean isLiveRoomClickable = !mIsHost && !getPresenter().isMySelfOnMic() && !LiveRoomPresenter.isInRequest();
        mAnchorRankDialog.setmIsLiveroomClickable(isLiveRoomClickable);
        mAnchorRankDialog.showAnchorPanel(mUi.getChildFragmentManager());
        mAnchorRankDialog.setOnDismissListener(new FullSheetDialogFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss the field is cleared, and when both tags are shown the rank view is
                // collapsed again without animation.
                LiveRoomLevelThreeContainer.setAnchorRankDialog(LiveRoomLevelThreeContainer.this, null);
                if (LiveRoomLevelThreeContainer.isShowWinCrownTag(LiveRoomLevelThreeContainer.this)
                        && LiveRoomLevelThreeContainer.isShowWishTag(LiveRoomLevelThreeContainer.this)) {
                    LiveRoomLevelThreeContainer.this.expandRankView(false);
                }
            }
        });
    }

    /**
     * With both wish and crown tags shown the rank view is collapsed, so it is expanded first and
     * the panel opens when the expand ends or is cancelled; the listener removes itself before
     * opening. Otherwise the panel opens at once.
     */
    private void showAnchorRankAndMedalDialogByAnim(final int initTabIndex, final int currentSelectTab) {
        if (!(isShowWishTag && isShowWinCrownTag)) {
            showAnchorRankAndMedalDialog(initTabIndex, currentSelectTab);
            return;
        }
        expandRankView(true, true, new AnimatorListenerAdapter() {
            private void runAfterAnimation(Animator animator) {
                if (animator != null) {
                    animator.removeListener(this);
                }
                showAnchorRankAndMedalDialog(initTabIndex, currentSelectTab);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                runAfterAnimation(animation);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                runAfterAnimation(animation);
            }
        });
    }

    /**
     * Hides the quick-barrage strip. It holds the container weakly so a pending post does not keep
     * a discarded container alive, and logs when the container is gone.
     */
    private static class HideQuickBarrageRunnable implements Runnable {

        private final WeakReference<LiveRoomLevelThreeContainer> containerRef;

        public HideQuickBarrageRunnable(LiveRoomLevelThreeContainer container) {
            this.containerRef = new WeakReference<>(container);
        }

        @Override
        public void run() {
            LiveRoomLevelThreeContainer container = containerRef.get();
            if (container == null) {
                AppLogger.liveInfo("LiveRoomLevelThreeContainer", "HideQuickBarrageRunnable reference is null.");
                return;
            }
            container.setQuickBarrageVisibility(View.GONE);
        }
    }

    /**
     * 持有容器弱引用，延迟展示快捷弹幕
     */
    private static class QuickBarrageRunnable implements Runnable {

        private final WeakReference<LiveRoomLevelThreeContainer> containerRef;

        public QuickBarrageRunnable(LiveRoomLevelThreeContainer container) {
            containerRef = new WeakReference<>(container);
        }

        @Override
        public void run() {
            LiveRoomLevelThreeContainer container = containerRef.get();
            if (container == null) {
                AppLogger.liveInfo(TAG, "ShowQuickBarrageRunnable reference is null.");
                return;
            }
            container.setShowQuickBarrage();
        }
    }

    /**
     * Replaces any fragment tagged bottom_bar with a host or viewer more-panel built from a
     * snapshot of room, mic, picture, PK, URL and panel state. Later changes reach it only through
     * the setters while it is visible. Needs an activity, a presenter and room info.
     */
    private void showBottomCtrlBarFragment() {
        if (mUi.getActivityContext() == null || getPresenter().getDataLiveRoomInfo() == null) {
            return;
        }
        FragmentManager fm = mUi.getActivityContext().getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag("bottom_bar");
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        boolean isOwner = mIsHost;
        if (isOwner) {
            mBottomCtrlBarFragment = new BottomCtrlBarHostFragment();
        } else {
            mBottomCtrlBarFragment = new BottomCtrlBarViewerFragment();
        }
        DataLiveRoomInfo dataLiveRoomInfo = getPresenter().getDataLiveRoomInfo();
        Bundle bundle = new Bundle();
        bundle.putLong("live_room_id", dataLiveRoomInfo.getRoomId());
        bundle.putLong("live_user_id", dataLiveRoomInfo.getUid());
        bundle.putBoolean("is_living", dataLiveRoomInfo.getStatus() == 4);
        bundle.putBoolean("is_host", mIsHost);
        bundle.putBoolean("is_music_playing", mUi.isScreenLocked());
        bundle.putBoolean("is_mute_mode", getPresenter().getIsMuteMode());
        bundle.putBoolean("is_is_in_avroom", getPresenter().getIsInRoom());
        bundle.putBoolean("is_myself_onmic", getPresenter().isMySelfOnMic());
        bundle.putBoolean("isPicBtnShow", isPicBtnShow);//图片按钮
        bundle.putBoolean("isPicBtnLight", isPicBtnLight);//图片按钮
        bundle.putBoolean("viewer_gift_effect_state", getPresenter() != null ? getPresenter().isViewerGiftEffectSwitcherOpen : true);//礼物光效开关
        bundle.putInt("current_room_functype", mUi.getRoomInfo() == null ? 0 : mUi.getRoomInfo().getFuncType());//直播间类型
        bundle.putBoolean("is_rest_mode", dataLiveRoomInfo.isInRestModeInLive());
        bundle.putBoolean("is_voice_connect", getPresenter().isGlobalVoiceConnectOpen());
        // A PK match state of 1 is sent as -100. Otherwise the PK info's state is used, or,
        // without PK info, 1 when the PK time left is 1 and 0 otherwise.
        if (PkMatchFragment.matchState == 1) {
            bundle.putInt("current_pk_state", -100);
        } else {
            bundle.putInt("current_pk_state", mUi.getPkInfo() == null ? (mUi.getPkTimeLeft() == 1 ? 1 : 0) : mUi.getPkInfo().getState());//当前pk的状态
        }
        // With voice on the pattern is sent as 4; otherwise the room view's PK pattern is used.
        bundle.putInt("type_pattern", !mUi.isVoiceOn() ? mUi.getPkPattern() : 4);
        bundle.putBoolean("type_pk", getPresenter().getPkType() == 3);
        bundle.putBoolean("is_in_pia", mUi.isRecording());
        bundle.putInt("QUESTION_NUM", mQuestionNum);
        bundle.putBoolean("isMuteBtnShowViewer", isMuteBtnShowViewer);
        bundle.putString("gift_refine_url", getPresenter().getGiftRefineUrl());
        bundle.putString("decoration_url", getPresenter().getDecorationUrl());
        bundle.putString("suit_mall_url", getPresenter().getSuitMallUrl());
        bundle.putString("shell_mall_url", getPresenter().getShellMallUrl());
        bundle.putString("wish_list_url", getPresenter().getWishListUrl());
        bundle.putString("crown_url", getPresenter().getCrownUrl());
        bundle.putString("tarot_list_url", getPresenter().getTarotPicBookUrl());
        bundle.putString("carnival_activity_url", getPresenter().getCarnivalActivityUrl());
        bundle.putString("traffic_card_url", getPresenter().getAdvWarmPackUrl());
        bundle.putInt("intent_user_room_type", mUi.getSeatCount());
        bundle.putInt("intent_communicate_max_num", getPresenter().getCommunicateMaxNum());
        bundle.putString("group_gift_url", getPresenter().getGroupGiftUrl());
        bundle.putString("intent_pet_url", getPresenter().getPetUrl());
        DataMorePanel morePanelData = getPresenter().getMorePanelData();
        if (morePanelData != null)
            bundle.putSerializable("intent_url_data", morePanelData);
        mBottomCtrlBarFragment.setArguments(bundle);
        mBottomCtrlBarFragment.setOnClickListener(this);
        mBottomCtrlBarFragment.setOnDismissListener(new BottomCtrlBarFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                mBottomCtrlBarFragment = null;
            }
        });
        fragmentTransaction.add(mBottomCtrlBarFragment, "bottom_bar");
        // commitAllowingStateLoss lets the commit run even after the activity saved its state; the
        // fragment is then not restored with that state.
        fragmentTransaction.commitAllowingStateLoss();
        reportWatchEvent(0, "click_more_button");
    }

    /**
     * Viewer only. The quick-gift button shows when asked and the gift says so, but stays hidden
     * while the cart button is shown, since setShoppingCartView swaps the two in one slot.
     */
    private void showCustomQuickGiftButton(boolean isShow, DataQuickGift dataQuickGift) {
        if (mBtnCustomQuickGift != null) {
            if (!mIsHost) {
                if (isShow && dataQuickGift != null && dataQuickGift.isShowButton()) {
                    mBtnCustomQuickGift.setImageResourceAndBackground(dataQuickGift.getIcon(), R.drawable.shape_gift_bg);
                    if (isShowCartButton(mDataCartConfigResp)){
                        mBtnCustomQuickGift.setVisibility(GONE);
                    }else {
                        mBtnCustomQuickGift.setVisibility(VISIBLE);
                    }
                } else {
                    mBtnCustomQuickGift.setVisibility(GONE);
                }
            } else {
                //如果是主播自己则不显示快捷礼物按钮
                mBtnCustomQuickGift.setVisibility(GONE);
            }
        }
    }

    /**
     * Bounces the viewer cart icon: height goes from 33dp to 75% and back in 500 ms, 99 to about
     * 74 to 99 px at density 3. It needs recommend data, a passing recommend check and the mic
     * off. The recommend view shows at start, and the cart position goes to the room view when the
     * bounce ends or is cancelled.
     */
    private void showIvShoppingCartAnim() {
        if (mDataCartConfigResp == null ||
                mDataCartConfigResp.getRecommendGiftResp() == null) {
            AppLogger.liveInfo(TAG,"showIvShoppingCartAnim dataCartBindInfo is null");
            return;
        }

        if (!isShowShoppingCartRecommend()) {
            return;
        }

        if (mUi != null && mUi.isMicOn()){
            return ;
        }

        mIvShoppingCartScaleYAnim = ValueAnimator.ofFloat(mIvShoppingCartHeight, mIvShoppingCartHeight * 0.75f, mIvShoppingCartHeight);
        mIvShoppingCartScaleYAnim.setDuration(500);
        mIvShoppingCartScaleYAnim.setRepeatCount(0);
        mIvShoppingCartScaleYAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                if (mIvShoppingCart != null) {
                    mIvShoppingCart.getLayoutParams().height = (int) animatedValue;
                    mIvShoppingCart.requestLayout();
                }
            }
        });
        mIvShoppingCartScaleYAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                getParentShoppingCartIconPosition(mDataCartConfigResp.getRecommendGiftResp());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                getParentShoppingCartIconPosition(mDataCartConfigResp.getRecommendGiftResp());
            }
        });

        mIvShoppingCartScaleYAnim.start();
        setCartGoodsRecommendView(true);
    }

    private void showVoiceConnectFragment() {
        LiveRoomPresenter presenter = getPresenter();
        if (presenter == null) return;
        presenter.getPKConfigData(LiveInteractArgs.create().setSelectedTab(InteractLineType.LINE).setFromSetting(false));
    }

    /**
     * Scales the PK notice from its top-left corner from 0 to 1 in 200 ms; skipped while a run is
     * in progress or when there is no notice.
     */
    private void startPKAnimation() {
        if (mIsPKAnimationStart) {
            return;
        }
        if (mPKNoticeView == null) {
            return;
        }
        mPKNoticeView.setPivotY(0);
        mPKNoticeView.setPivotX(0);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.f, 1.0f).setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mPKNoticeView == null) {
                    return;
                }
                float value = (float) animation.getAnimatedValue();
                mPKNoticeView.setScaleX(value);
                mPKNoticeView.setScaleY(value);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mIsPKAnimationStart = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mIsPKAnimationStart = true;
            }
        });
        valueAnimator.start();
    }

    /**
     * For traffic-card sources in a living room, shows the quick-barrage strip five seconds later;
     * a repeated call restarts the wait.
     */
    private void tryShowQuickBarrageView() {
        if (!isTrafficCardSourceSubtype()) {
            return;
        }
        if (getPresenter() == null) {
            AppLogger.liveInfo(TAG, "tryShowQuickBarrageView getPresenter null");
            return;
        }
        DataLiveRoomInfo dataLiveRoomInfo = getPresenter().getDataLiveRoomInfo();
        if (dataLiveRoomInfo == null || !dataLiveRoomInfo.isLiving()) {
            AppLogger.liveInfo(TAG, "tryShowQuickBarrageView !dataLiveRoomInfo.isLiving()");
            return;
        }
        if (weakHandler == null) {
            weakHandler = new LeakSafeHandler();
        }

        if (mShowQuickBarrageRunnable == null) {
            mShowQuickBarrageRunnable = new QuickBarrageRunnable(this);
        }

        weakHandler.removeCallbacks(mShowQuickBarrageRunnable);
        weakHandler.postDelayed(mShowQuickBarrageRunnable, 1000 * 5l);
    }

    /**
     * Sets left margins in the privileged banner; the second argument receives the hidden flag
     * from its caller. Hidden: follow icon 44dp and text 5dp when the follow icon shows with
     * intimacy on, otherwise text 44dp. Not hidden: text 5dp, and follow icon 5dp when it shows
     * with intimacy on.
     */
    private void updateFollowMarginIfNeed(boolean isShowFollow, boolean isShowPrivilegerMsg) {
        if (isShowPrivilegerMsg) {
            if (isShowFollow && LiveSwitchConfigData.openIntimacy) {
                updateLeftMargin(com.solrino.sharedbox.utils.DisplayUtils.dpToPx(44), ivPrivilegerMsgFollow);
                updateLeftMargin(com.solrino.sharedbox.utils.DisplayUtils.dpToPx(5), tvPrivilegerAddMsg);
            } else {
                updateLeftMargin(com.solrino.sharedbox.utils.DisplayUtils.dpToPx(44), tvPrivilegerAddMsg);
            }
        } else {
            if (isShowFollow && LiveSwitchConfigData.openIntimacy) {
                updateLeftMargin(com.solrino.sharedbox.utils.DisplayUtils.dpToPx(5), ivPrivilegerMsgFollow);
            }
            updateLeftMargin(com.solrino.sharedbox.utils.DisplayUtils.dpToPx(5), tvPrivilegerAddMsg);
        }
    }

    /**
     * Shows the top and bottom decorations for levels 270 and up unless the second argument, which
     * receives the hidden flag, is true. The top guideline sits at 47% from level 300 and 39%
     * below it: level 280 gives 0.39, 310 gives 0.47, and 250 hides the decorations.
     */
    private void updateGuidelindeIfNeed(int liveRoomLevel, boolean isShowFollow) {
        if (liveRoomLevel >= 270 && !isShowFollow) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mGuidelineTop.getLayoutParams();
            mDecorationTopIm.setVisibility(VISIBLE);
            mDecorationDownIm.setVisibility(VISIBLE);
            Pair2<Integer, Integer> levelIconPair = LevelResources.getInstance().getEnterBackgrounds(liveRoomLevel);
            if (liveRoomLevel >= 300) {
                layoutParams.guidePercent = 0.47f;
            } else {
                layoutParams.guidePercent = 0.39f;
            }
            mGuidelineTop.setLayoutParams(layoutParams);
            mDecorationTopIm.setImageResource(levelIconPair.getFirst());
            mDecorationDownIm.setImageResource(levelIconPair.getSecond());
        } else {
            mDecorationTopIm.setVisibility(GONE);
            mDecorationDownIm.setVisibility(GONE);
        }
    }

    /**
     * The view must carry LinearLayout params, or the cast fails.
     */
    private void updateLeftMargin(int margin, View view) {
        LinearLayout.LayoutParams leftParames = (LinearLayout.LayoutParams) view.getLayoutParams();
        leftParames.leftMargin = margin;
        view.setLayoutParams(leftParames);
    }

    /**
     * Level text left margin by level: under 170 it is 44dp, under 240 54dp, under 300 57dp,
     * otherwise 59dp; level 200 gets 54dp.
     */
    private void updateLevelText(int liveRoomLevel) {
        LinearLayout.LayoutParams levelTextParams = (LinearLayout.LayoutParams) tvPrivilegerMsgUserLevel.getLayoutParams();
        if (liveRoomLevel < 170) {
            levelTextParams.leftMargin = DensityUtils.dip2px(getContext(), 44f);
        } else if (liveRoomLevel < 240) {
            levelTextParams.leftMargin = DensityUtils.dip2px(getContext(), 54f);
        } else if (liveRoomLevel < 300) {
            levelTextParams.leftMargin = DensityUtils.dip2px(getContext(), 57f);
        } else {
            levelTextParams.leftMargin = DensityUtils.dip2px(getContext(), 59f);
        }
        tvPrivilegerMsgUserLevel.setLayoutParams(levelTextParams);
    }

    /**
     * A mark level takes the slot and removes wish, medal and crown tags; without one, the mark
     * tag is removed and the medal view is rebuilt from the user info. Null user info changes
     * nothing.
     */
    private void updateMusicOrMedalTagView(DataLogin dataLogin) {
        if (dataLogin == null) {
            AppLogger.common(TAG, "updateMusicOrMedalTagView dataLogin is null");
            return;
        }
        DataBaseMarkLevel musician = dataLogin.getUserMarkOrMusician();
        if (musician != null) {
            isShowMusicTag = true;
            removeWishTagView();
            removeUserMedalView();
            removeCrownEntryTagView();
            addUserMarkLevelTagView(musician);
        } else {
            isShowMusicTag = false;
            removeWishTagView();
            removeUserMarkLevelTagView();
            setUserMedalData(dataLogin);
        }
    }

    /**
     * Sets the banner background and width. Left, top and bottom padding are cleared and right
     * padding kept. When the text is wider than half the screen, the container takes the screen
     * width minus the banner's right margin and the container's left margin, 16dp less when the
     * follow icon shows: 1080 − 30 − 40 = 1010, or 962 at density 3. Shorter text wraps.
     */
    private void updatePrivilegerBg(int resId, boolean invisibleFollow) {
        inflatePrivilegerAddMsg();
        llMsgContainer.setBackgroundResource(resId);
        llMsgContainer.setPadding(0, 0, llMsgContainer.getPaddingRight(), 0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llPrivilegerAddMsg.getLayoutParams();
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) llMsgContainer.getLayoutParams();
        int maxWidth = DensityUtils.getScreenWidth(getContext()) - layoutParams.rightMargin - layoutParams1.leftMargin;
        int textWidth = (int) tvPrivilegerAddMsg.getPaint().measureText(tvPrivilegerAddMsg.getText().toString());
        if (textWidth > DensityUtils.getScreenWidth(getContext()) / 2) {
            if (invisibleFollow) {
                layoutParams1.width = maxWidth;
            } else {
                layoutParams1.width = maxWidth - DensityUtils.dip2px(getContext(), 16f);
            }
        } else {
            layoutParams1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        llMsgContainer.setLayoutParams(layoutParams1);
    }

    /**
     * Appends a batch when the list is auto-scrolling or already at its last item, and hides the
     * prompt. Otherwise the batch is not appended and the prompt shows its size; the prompt click
     * and scrolling to the bottom later append the presenter's chat caches. A missing adapter, a
     * destroyed room view or an empty batch is ignored.
     */
    public void addChatListData(List<LiveChatBean> chatCaches) {
        if (mChatAdapter == null || mUi == null || mUi.isDestoryed() || chatCaches == null || chatCaches.size() <= 0) {
            AppLogger.liveInfo(TAG, "chatAdapter == null || isDestoryed() || chatCaches == null || chatCaches.size() <= 0");
            return;
        }

        RecyclerView.LayoutManager layoutManager = mRvChatList.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            int visiblePos = llm.findLastVisibleItemPosition();
            int itemCount = mChatAdapter.getItemCount();
            if (mChatAdapter.isAutoScroll() || visiblePos == (itemCount - 1)) {
                mChatAdapter.setAutoScroll(true);
                mChatAdapter.appendMessages(chatCaches);
                mMsgPrompt.setVisibility(View.GONE);
            } else {
                mMsgPrompt.setVisibility(View.VISIBLE);
                int size = chatCaches.size();
                // The plural suffix follows the batch size; above 99 the count is shown as 99+.
                String chatText = PluralUtils.getQuantityStringInt(mContext, R.plurals.new_msg_count, size);
                if (size > 99) {
                    mMsgPromptTv.setText(String.format("99+%s", chatText));
                } else {
                    mMsgPromptTv.setText(StringResUtil.format("%d%s", size, chatText));
                }
            }
        }
    }

    /**
     * Builds and places the crown tag on first use, then passes the task to it; without a context
     * or entrance row nothing happens.
     */
    public void addWinCrownTagView(DataWinCrownTask task) {
        if (mContext != null && mTopEntranceView != null) {
            AppLogger.log("LiveRoomLevelThreeContainer",
                    "show crown mCrownEntryTagView == null:" + (mCrownEntryTagView == null));
            if (mCrownEntryTagView == null) {
                mCrownEntryTagView = generateCrownView();
                addTagViewToParent(mCrownEntryTagView);
            }
            setWinCrownTagViewData(task);
        }
    }

    /**
     * Moves the chat container into the target, filling it, unless it is already there or the
     * target is null.
     */
    public void changeChat(RelativeLayout container) {
        if (container != null && mChatListContainer.getParent() != container) {
            if (mChatListContainer.getParent() != null) {
                ((ViewGroup) mChatListContainer.getParent()).removeView(mChatListContainer);
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            container.addView(mChatListContainer, params);
        }
    }

    /**
     * Closes the PK notice only while it is on screen.
     */
    public void checkAndDismissPKNotice() {
        if (mPKNoticeView != null && mPKNoticeView.isShown()) {
            dismissPKNotice();
        }
    }

    /**
     * Clicks the viewer clear button while clear mode is on, which runs through onClick to
     * showOrHideAllUi and restores the UI.
     */
    public void clearPerformClick() {
        if (isClearLayoutVisibility()) {
            mCtrlAreaClearBtn.performClick();
        }
    }

    /**
     * Only stores and returns the base margin, 95dp immersive and 320dp otherwise;
     * setChatListTopLocation applies it.
     */
    public int configChatListMarginTop(boolean immersive) {
        if (immersive) {
            mChatListMarginTop = DensityUtils.dp2px(getContext(), 95f);
        } else {
            mChatListMarginTop = DensityUtils.dp2px(getContext(), 320f);
        }
        return mChatListMarginTop;
    }

    /**
     * Removes the notice when attached and forgets it; with no notice it only clears the field.
     */
    public void dismissPKNotice() {
        if (mPKNoticeView != null && mPKNoticeView.getParent() != null) {
            removeView(mPKNoticeView);
        }
        mPKNoticeView = null;
    }

    /**
     * Releases the gift manager and host info view, stops the badge shine and download animators,
     * cancels and drops the entry and cart animators, cancels the aperture and meteor animations
     * and clears the Lottie composition cache, removes the posted system-message runnable, stops
     * the wish carousel, resets the crown tag and clears every handler callback and message.
     */
    public void destroy() {
        if (null != mLiveGiftAnimManager) {
            mLiveGiftAnimManager.release();
        }
        mHostInfoView.release();
        mLiveRoomGuardRankView.pauseAnimations();

        if (null != mCustomBottomCtrl) {
            mCustomBottomCtrl.setOnClickListener(null);
        }
        userLayout.stopShine();

        if (viewGiftDownload != null) {
            viewGiftDownload.cancelAndClearAnimators();
        }

        if (mLowLevelEnterAnim != null) {
            mLowLevelEnterAnim.removeAllListeners();
            mLowLevelEnterAnim.cancel();
            mLowLevelEnterAnim = null;
        }
        if (mLowLevelScaleYAnim != null) {
            mLowLevelScaleYAnim.cancel();
            mLowLevelScaleYAnim = null;
        }
        if (mHighLevelEnterAlphaAnim != null) {
            mHighLevelEnterAlphaAnim.cancel();
            mHighLevelEnterAlphaAnim = null;
        }
        if (mHighLevelEnterScaleYAnim != null) {
            mHighLevelEnterScaleYAnim.cancel();
            mHighLevelEnterScaleYAnim = null;
        }
        if (rightInTranslationAnim != null) {
            rightInTranslationAnim.removeAllListeners();
            rightInTranslationAnim.cancel();
            rightInTranslationAnim = null;
        }
        if (null != rightNobleInTranslationAnim) {
            rightNobleInTranslationAnim.removeAllListeners();
            rightNobleInTranslationAnim.cancel();
            rightNobleInTranslationAnim = null;
        }
        if (null != rightPictureNobleAnim) {
            rightPictureNobleAnim.removeAllListeners();
            rightPictureNobleAnim.cancel();
            rightPictureNobleAnim = null;
        }
        if (mLvNobleAdd != null) {
            mLvNobleAdd.clearAnimation();
            mLvNobleAdd = null;
        }
        if (null != lottieMeteor) {
            lottieMeteor.cancelAnimation();
            com.airbnb.lottie.LottieCompositionFactory.clearCache(getContext());
        }

        if (null != rotate) {
            rotate.cancel();
        }

        if (null != tvSystemMsg) {
            tvSystemMsg.removeCallbacks(nextSystemMsgRunnable);
            nextSystemMsgRunnable = null;
        }
        setChatListParamsRunnable = null;

        if (null != mWishListContainer) {
            mWishListContainer.stopCarousel();
        }
        if (null != mCrownEntryTagView) {
            mCrownEntryTagView.reset();
        }

        if (mIvShoppingCartScaleYAnim != null ) {
            mIvShoppingCartScaleYAnim.cancel();
            mIvShoppingCartScaleYAnim.removeAllListeners();
            mIvShoppingCartScaleYAnim = null;
        }

        if(viewSwitchAnimator != null) {
            viewSwitchAnimator.cancelAnimators();
            viewSwitchAnimator = null;
        }

        if(weakHandler!=null) {
            weakHandler.removeCallbacksAndMessages(null);
            weakHandler = null;
        }

        cartGoodsRunnable = null;
        mHideQuickBarrageRunnable = null;
        mShowQuickBarrageRunnable = null;

    }

    public BottomCtrlBarViewer getBottomCtrlBarViewer() {
        return mCustomBottomCtrl;
    }

    public boolean getBtnFollowStatus() {
        return mHostInfoView.getFollowStatus();
    }

    public LiveChatMsgAdapter getChatListAdapter() {
        return mChatAdapter;
    }

    public int getChatListCount() {

        return (null == mChatAdapter) ? 0 : mChatAdapter.getItemCount();

    }

    public View getChatListView() {
        return mRvChatList;
    }

    public DataCartConfigResp getDataCartConfigResp() {
        return mDataCartConfigResp;
    }

    /**
     * Despite its name, returns the vertical centre of the first visible entry banner (noble
     * Lottie, noble picture, privileged, ordinary, in that order) plus lastChatListMarginTop. A
     * banner from 40 to 120 with a 300 margin gives 380; with none visible the result is the
     * margin alone.
     */
    public int getEnterViewBottomLocation() {
        // 取第一个可见的进场视图的垂直中心
        int centerY;
        if (mClNobleAdd != null && mClNobleAdd.getVisibility() == View.VISIBLE) {
            centerY = mClNobleAdd.getTop() + (mClNobleAdd.getBottom() - mClNobleAdd.getTop()) / 2;
        } else if (mClNoblePicture != null && mClNoblePicture.getVisibility() == View.VISIBLE) {
            centerY = mClNoblePicture.getTop() + (mClNoblePicture.getBottom() - mClNoblePicture.getTop()) / 2;
        } else if (llPrivilegerAddMsg != null && llPrivilegerAddMsg.getVisibility() == View.VISIBLE) {
            centerY = llPrivilegerAddMsg.getTop() + (llPrivilegerAddMsg.getBottom() - llPrivilegerAddMsg.getTop()) / 2;
        } else if (llEnterSystemMsg != null && llEnterSystemMsg.getVisibility() == View.VISIBLE) {
            centerY = llEnterSystemMsg.getTop() + (llEnterSystemMsg.getBottom() - llEnterSystemMsg.getTop()) / 2;
        } else {
            centerY = 0;
        }
        return lastChatListMarginTop + centerY;
    }

    public BottomControlView getGiftIconView() {
        return mBtnCustomGift;
    }

    @Override
    public boolean getIsBuyFansGroup() {
        if (mUi == null) {
            return false;
        }
        return mUi.isBuyFansGroup();
    }

    public View getJoinFansGuide() {
        return mFansGroupGuideView;
    }

    public int getLastChatListMarginTop() {
        return lastChatListMarginTop;
    }

    public int getTemporaryChatListMarginTop() {
        return temporaryChatListMarginTop;
    }

    /**
     * Back closes a shown PK notice and reports it handled.
     */
    public boolean handleBackPressed() {
        if ((mPKNoticeView != null) && mPKNoticeView.isShown()) {
            // PK提示显示时先关闭
            dismissPKNotice();
            return true;
        }

        return false;
    }

    public void hideFansGroupGuideView() {
        if (mFansGroupGuideView != null) {
            mFansGroupGuideView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the guide only when it is fully opaque; it is created at alpha 0.
     */
    public void hideJoinGroupGuideView() {
        if (mFansGroupGuideView != null && mFansGroupGuideView.getAlpha() == 1) {
            mFansGroupGuideView.hide();
        }
    }

    public void hideLottieDownloadLoading() {
        // 隐藏 礼物加载进度条


        if (viewGiftDownload == null) {
            return;
        }
        viewGiftDownload.hideLoading();
    }

    /**
     * Must follow construction. Sets the room view and role, inflates host or viewer controls
     * unless the presenter is switching rooms, creates the gift animation manager once, configures
     * the chat adapter and host info, sets picture-button state from role and room type, installs
     * the swipe detector and registers listeners.
     */
    public void init(LiveRoomView ui, boolean isHost,
                     LiveChatMsgAdapter.ChatActionListener chatActionListener, OnItemClickListener onItemClickListener) {
        mUi = ui;
        mIsHost = isHost;
        if (getPresenter() != null && !getPresenter().isSwitchRoom()) {
            if (mIsHost) {
                initHostBottomControl();
            } else {
                initGuestBottomControl();
            }
        }
        try {
            if (mLiveGiftAnimManager == null) {
                mLiveGiftAnimManager = new LiveGiftAnimManager();
                mLiveGiftAnimManager.setGiftSwitcher(getPresenter());
                if (getContext() instanceof UxaPageProvider) {
                    String pageId = ((UxaPageProvider) getContext()).getUxaPageId();
                    String openPageId = ((UxaPageProvider) getContext()).getSourcePageId();
                    mLiveGiftAnimManager.setBubbleStyles(pageId,openPageId);
                }

            }
        } catch (Exception e) {
            // A failure while creating the gift manager closes the room page.
            mUi.finishMySelf();
        }
        DataLiveRoomInfo liveRoomInfo = mUi.getRoomInfo();

        mLiveGiftAnimManager.setRoomInfo(liveRoomInfo);
        setFullScreenGiftRootView(mUi.getGiftAnimContainer());
        mLiveGiftAnimManager.setGiftContainer(mLlGiftContainer);

        // Base chat top is 95dp plus the status bar height.
        mChatListMarginTop = DensityUtils.dp2px(AppResources.getInstance().getContext(), 95f) + DensityUtils.getStatusBarHeight(getContext());

        mChatAdapter.setHost(mIsHost);
        if (null != liveRoomInfo) {
            mChatAdapter.setAnchorUid(liveRoomInfo.getUid());
        }
        mChatAdapter.setActionListener(chatActionListener);
        mChatAdapter.setLongClickListener(onItemClickListener);

        if (liveRoomInfo != null) {
            mHostInfoView.setRoomId(liveRoomInfo.getRoomId());
        }
        initHostInfoView();

        if (mIsHost) {
            mHostInfoView.setFollowed(true);
        }

        // Hosts get the picture button by default; viewers get it through
        // setCusstomSelectPicVisible.
        if (mIsHost) {
            // 主播端默认显示
            isPicBtnShow = true;

        } else {
            isPicBtnShow = false;
        }

        isPicBtnLight = true;

        initConnectMicQuestionAndSendStatus(getPresenter().getDataLiveRoomInfo());

        /**
         * 处理滑动手势
         */
        gestureDetector = new GestureDetector(getContext(), new SwipeGestureListener(new SwipeGestureListener.SwipeCallback() {
            @Override
            public boolean shouldHandleSwipe(float downX, float downY) {

                // Swipes that start on the top bar, chat input, guide view or quick-barrage strip
                // are not handled.
                return !DensityUtils.isPointInView(mUi.getTopBarView(), (int) downX, (int) downY)
                        && !DensityUtils.isPointInView(mUi.getChatBottomView(), (int) downX, (int) downY)
                        && !DensityUtils.isPointInView(mUi.getGuideView(), (int) downX, (int) downY)
                        && !isTouchInViewHiQuickBarrage(downX, downY);
            }

            @Override
            public void onSwipe(boolean fromLeftToRight) {
                // The swipe acts only once the capability check allows it and disabledSlid is
                // false. A left-to-right swipe outside the pack guide moves the current room into
                // the mini player and opens the host's slide-in user page; a right-to-left swipe
                // does nothing.
                CapabilityGuard.INSTANCE.check(CapabilityRequest.SwipeExit.INSTANCE, new CapabilityCallback() {

                    @Override
                    public void onAllowed() {
                        if (disabledSlid()) {
                            return;
                        }
                        boolean onPackGuide = ServiceHub.getInstance().getGiftModuleService().isOnPackGuide();

                        if (fromLeftToRight && !onPackGuide) {
                            // 小窗逻辑
                            DataLiveRoomInfo roomInfo = LiveSdkDelegate.getInstance().getDataLiveRoomInfo();
                            if (roomInfo != null) {
                                MiniPlayerHelper.showRoomInMiniPlayer(roomInfo);
                                LiveSdkDelegate.getInstance().setBackgroundPlaying(true);
                            }
                            RouteUtils.open(getContext(),
                                    SchemeUrls.userInfoSlideUrl(getPresenter().getRoomInfo().getUserInfo().getUid(), true));
                        }
                    }
                });

            }
        }));


        // Red-point flag stored per account, true when unset.
        boolean showBtnGrabMusicRedPoint =
                (boolean) SpUtils.get(getContext(),
                        PrefsKeys.showBtnGrabMusicRedPoint + ServiceHub.getInstance().getAccountService().getAccountId(),
                        Boolean.TRUE);

        showOrHideBtnGrabMusicRedPointHost(showBtnGrabMusicRedPoint);

        setListener();

    }

    public void initFollowBtnStatus(boolean hasFollowed) {
        mHostInfoView.setFollowed(hasFollowed);
    }

    /**
     * True only for viewers in clear mode; only initGuestBottomControl assigns the clear layout.
     */
    public boolean isClearLayoutVisibility() {
        return null != mCtrlAreaClearLayoutCustom && mCtrlAreaClearLayoutCustom.getVisibility() == View.VISIBLE;
    }

    public boolean isMessageRedPointShown() {
        if (mTvUnReadPerMsgViewer == null) {
            return false;
        }
        return mTvUnReadPerMsgViewer.getRedPointVisibility();
    }

    public boolean isMicerUploadPicVideoVisibleAtCustom() {
        return isMicerUploadingPicVideo;
    }

    public boolean isShowLiveRoomNoticeView() {
        return null != viewLiveRoomNotice && ViewKt.isVisible(viewLiveRoomNotice);
    }

    public void hideLiveRoomNoticeView() {
        if (viewLiveRoomNotice != null) {
            viewLiveRoomNotice.setVisibility(GONE);
        }
    }

    public boolean ismIsLiveNoticeShown() {
        return mIsLiveNoticeShown;
    }

    /**
     * Handles clicks from the views that use this container as listener: bottom bars, more panels
     * and the landscape panel, dispatched by view id. Does nothing without a presenter.
     */
    @Override
    public void onClick(View view) {
        if (getPresenter() == null) {
            return;
        }
        DataLiveRoomInfo dataLiveRoomInfo = getPresenter().getDataLiveRoomInfo();
        if (view.getId() == R.id.msg_prompt) {
            // Low-memory devices jump instead of smooth-scrolling to the new messages.
            if (DeviceUtils.isMemoryLow()) {
                mChatAdapter.setSmoothScroll(false);
            }
            onMsgPromptBtnClick();
        } else if (view.getId() == R.id.tv_sync_weibo) {
            getPresenter().onClickSyncWeibo();
        } else if (view.getId() == R.id.btn_finish_pk) {
            // 结束PK
            if (mOnBtnPkClickListener != null) {
                mOnBtnPkClickListener.onCloseRequested();
            }
        } else if (view.getId() == R.id.btn_live_msg_host) {
            // Landscape leaves fullscreen before the chat input opens; viewers also get a chat-ban
            // check.
            if (mUi.isLandscape()) {
                ActivityUtils.cancelFullScreen(mUi.getActivityContext());
            }
            mUi.showQuickBarrageInput();
            if (mIsHost) {
                AnalyticsUtil.logPageStart(mContext, "click_liveroom_anchor_chat");
            } else {
                getPresenter().checkUserIsForbided();
                AnalyticsUtil.logPageStart(mContext, "click_liveroom_audience_chat");
            }
            mUi.showCountDownTip("interact", "comment_click");
        } else if (view.getId() == R.id.btn_connect_mic_host) {
            //主播点击连麦
            CapabilityGuard.INSTANCE
                    .check(new CapabilityRequest.MicRequest(MicConnectType.BOTTOM_CONNECT_MIC),
                            new CapabilityCallback() {
                                @Override
                                public void onAllowed() {
                                    // OBS and mobile WB video rooms cannot take mic connections
                                    // and get a toast instead.
                                    if (LiveSdkDelegate.getInstance().isOBSVideoRoomType()
                                            || LiveSdkDelegate.getInstance().isMobileWBVideoRoomType()) {
                                        ToastUtils.showToast(StringResUtil.getString(R.string.live_room_no_can_mic));
                                    } else {
                                        getPresenter().onClickMicHost(mBtnHostConnectMic);
                                    }
                                }
                            });
        } else if (view.getId() == R.id.btn_select_pic || view.getId() == R.id.tv_micer_upload_progress) {
            //点击"图片"
            if (mIsHost) {
                if (LiveSdkDelegate.getInstance().isPCRoomType()) {
                    //PC直播间给出toast提示
                    ToastUtils.showToast(StringResUtil.getString(R.string.room_connect_mic_question_send_img_disclick));
                    return;
                }
                getPresenter().onClickImage();
                AnalyticsUtil.logPageStart(mContext, "click_liveroom_anchor_upload_picture");
            } else {
                // A viewer cannot pick a new picture while an upload is in progress.
                if (getBottomCtrlBarViewer() != null
                        && isMicerUploadPicVideoVisibleAtCustom()) {
                    ToastUtils.showToast(getString(R.string.current_uploading_video));
                    return;
                }
                AnalyticsUtil.logPageStart(mContext, "click_sendpicture_toanchor");
                getPresenter().onClickSelectPicViewer();
            }
        } else if (view.getId() == R.id.ctrl_area_clear_btn_share
                || view.getId() == R.id.live_room_landscape_btn_share_container) {
            //点击分享
            getPresenter().setCanStopUploadScreenRecord(false);
            AnalyticsUtil.logPageStart(mContext, "click_liveroom_share");
            getPresenter().shareLiveRoom(false);
        } else if (view.getId() == R.id.btn_live_msg_short_viewers
                || view.getId() == R.id.btn_live_msg_long_viewers) {
            if (mUi.isLandscape()) {
                ActivityUtils.cancelFullScreen(mUi.getActivityContext());
            }
            mUi.showQuickBarrageInput();
            if (mIsHost) {
                AnalyticsUtil.logPageStart(mContext, "click_liveroom_anchor_chat");
            } else {
                getPresenter().checkUserIsForbided();
                AnalyticsUtil.logPageStart(mContext, "click_liveroom_audience_chat");
            }
            mUi.showCountDownTip("interact", "comment_click");
        } else if (view.getId() == R.id.btn_connect_mic_viewers) {
            //观众点击连麦
            CapabilityGuard.INSTANCE
                    .check(new CapabilityRequest.MicRequest(MicConnectType.BOTTOM_CONNECT_MIC),
                            new CapabilityCallback() {
                                @Override
                                public void onAllowed() {
                                    getPresenter().viewerClickMic(view);
                                }
                            });

        } else if (view.getId() == R.id.btn_live_ask || view.getId() == R.id.live_room_landscape_btn_ask_container) {
            // Hosts: OBS and PC video rooms get a toast, and recording or an unfinished countdown
            // animation block the question panel. Viewers: rest mode and OBS rooms get a toast,
            // and visitors are sent to login first.
            if (mIsHost) {
                if (LiveSdkDelegate.getInstance().isOBSVideoRoomType()) {
                    ToastUtils.showToast(StringResUtil.getString(R.string.toast_question_wrong_room_type_obs));
                } else if (LiveSdkDelegate.getInstance().isPCVideoRoomType()) {
                    ToastUtils.showToast(StringResUtil.getString(R.string.functype_one_six_host_click_question));
                } else {
                    if (mUi.isRecording()) {
                        ToastUtils.showToast(getContext().getString(R.string.live_pia_not_support));
                        return;
                    }
                    if (!getPresenter().isCountDownAnimationEnd()) {
                        ToastUtils.showToast(ResourceUtils.getString(R.string.toast_rest_mode_forbidden_question_host));
                        return;
                    }
                    getPresenter().onClickQuestionCtrl(mUi.getActivityContext());
                    AnalyticsUtil.logPageStart(mContext, "click_liveroom_anchor_checkanswer");
                }
            } else {
                if (dataLiveRoomInfo != null && dataLiveRoomInfo.isInRestModeInLive()) {
                    ToastUtils.showToast(StringResUtil.getString(R.string.toast_rest_mode_forbidden_question_viewer));
                } else if (LiveSdkDelegate.getInstance().isOBSVideoRoomType()) {
                    ToastUtils.showToast(StringResUtil.getString(R.string.toast_question_wrong_room_type_obs));
                } else {
                    if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
                        return;
                    }
                    getPresenter().onClickQuestionCtrl(mUi.getActivityContext());
                    getPresenter().checkUserIsForbided();
                    AnalyticsUtil.logPageStart(mContext, "click_liveroom_audience_checkquestion");
                }
            }
        } else if (view.getId() == R.id.btn_gift_viewers || view.getId() == R.id.btn_gift_host) {
            //点击礼物icon打开礼物弹窗
            showGiftPanel(0);
        } else if (view.getId() == R.id.btn_mute_mic_host) {
            //点击闭麦
            getPresenter().onClickMuteMic(view);

        } else if (view.getId() == R.id.btn_live_music_effect) {
            //主播点击音效
            if (LiveSdkDelegate.getInstance().isOBSVideoRoomType()) {
                return;
            }
            getPresenter().onClickMusicHost();

        } else if (view.getId() == R.id.btn_live_show_more_host) {
            //主播点击更多按钮
            if (mIsHost) {
                // The host's more button clears the more tip and this account's stored more red
                // point before opening the panel.
                showMoreTips(false);
                SpUtils.put(getContext(),
                        PrefsKeys.showBtnMoreRedPoint +
                                ServiceHub.getInstance().getAccountService()
                                        .getAccountId(),
                        false);
            }

            showBottomCtrlBarFragment();
        } else if (view.getId() == R.id.btn_live_pk) {
            //点击PK按钮
            if (mOnBtnPkClickListener != null) {
                mOnBtnPkClickListener.onPkBtnStatusChange(getPresenter().getPkType());
                AnalyticsUtil.logPageStart(getContext(), "click_enter_pk");
            }
        } else if (view.getId() == R.id.btn_live_show_more_viewer) {
            //点击观众更多按钮
            if (mIsHost) {
                showMoreTips(false);
                SpUtils.put(getContext(),
                        PrefsKeys.showBtnMoreRedPoint +
                                ServiceHub.getInstance().getAccountService()
                                        .getAccountId(),
                        false);
            }
            // Tablets in landscape get the landscape more panel; everything else gets the bottom
            // more panel.
            if (DeviceUtils.isTabletDevice2(getContext()) && mUi.isLandscape()) {
                showLandscapeMoreFragment(mUi.getActivityContext());
            } else {
                showBottomCtrlBarFragment();
            }
        } else if (view.getId() == R.id.btn_ctrl_area_screen_record
                || view.getId() == R.id.live_room_landscape_btn_record_container) {
            //点击开启录屏
            onScreenRecordClick();
            sendRecordAnalysis();
        } else if (view.getId() == R.id.btn_live_personal_msg_host) {
            //点击主播私信
            showPersonalMsgList();
            AnalyticsUtil.logPageStart(mContext, "message_center_streaming");
        } else if (view.getId() == R.id.btn_personal_msg_viewers) {
            //点击观众私信
            reportPrivateOrConnectHostAnalytics(dataLiveRoomInfo, "click_live_room_private_message");
            showPersonalMsgList();
            AnalyticsUtil.logPageStart(mContext, "message_center_streaming");
        } else if (view.getId() == R.id.btn_live_close_viewer
                || view.getId() == R.id.btn_live_close_host) {
            //点击关闭按钮
            mUi.closeRoom();
            AnalyticsUtil.logEventSimple(mContext, "click_liveroom_closeroom");
        } else if (view.getId() == R.id.ctrl_area_clear_btn_host
                || view.getId() == R.id.live_room_landscape_btn_clear_container) {
            //显示或隐藏所有UI
            showOrHideAllUi();
        } else if (view.getId() == R.id.ctrl_area_clear_btn_level_3
                || view.getId() == R.id.ctrl_area_clear_btn_host_level_3) {
            //显示或隐藏所有UI
            showOrHideAllUi();
        } else if (view.getId() == R.id.ctrl_area_clear_btn_voice_connect) {
            //点击语音连麦
            showVoiceConnectFragment();
        } else if (view.getId() == R.id.ctrl_area_clear_btn_pia) {
            if (getPresenter() != null) {
                getPresenter().showScriptSearchFragment();
            }
        } else if (view.getId() == R.id.view_live_room_notice) {
            onNoticeClick(dataLiveRoomInfo);
        } else if (view.getId() == R.id.btn_live_activity || view.getId() == R.id.live_room_landscape_btn_live_activity) {
            //活动按钮，打开活动链接
            if (getPresenter() == null) {
                AppLogger.liveInfo("LiveRoomLevelThreeContainer", "getPresenter() is null");
                return;
            }
            String activityLink = getPresenter().getActivityLink();
            if (TextUtils.isEmpty(activityLink)) {
                AppLogger.liveInfo("LiveRoomLevelThreeContainer", "activityLink url is null");
                return;
            }
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(mContext, activityLink);
        } else if (view.getId() == R.id.btn_start_live_host) {
            // For hosts the start-live button forwards to the action listener's back handler.
            if (mIsHost && mCallback != null) {
                mCallback.onBackClick();
            }
        } else if (view.getId() == R.id.btn_ctrl_area_report
                || view.getId() == R.id.live_room_landscape_btn_report_container) {
            if (!mIsHost && mCallback != null) {
                getPresenter().reportLiveRoom();
                sendReportAnalysis();
            }
        } else if (view.getId() == R.id.ctrl_up_and_down_switch
                || view.getId() == R.id.live_room_landscape_up_and_down_switch) {
            //点击上下滑切换按钮
            if (mUi == null) {
                return;
            }
            // Flips the stored vertical-swipe switch. With nothing stored it counts as true unless
            // the room configuration turns sliding off. A stored true becomes false, paging is
            // disabled, a visible viewer panel is updated and the off toast shows.
            DataConfiguration configuration = ServiceHub.getInstance().getCommonService().getRoomConfiguration();
            boolean scrollStatus = (boolean) SpUtils.get(getContext(),
                    "live_room_up_and_down_switch",
                    configuration == null || configuration.isRoomSlideSwitch() ? true : false);
            SpUtils.put(getContext(), "live_room_up_and_down_switch", !scrollStatus);
            mUi.setCanScrollVerticalViewPager(!scrollStatus);
            updateScrollVerticalStatus(!scrollStatus);
            if (!scrollStatus) {
                ToastUtils.showAppToastDefault(getString(R.string.live_up_and_down_on));
            } else {
                ToastUtils.showAppToastDefault(getString(R.string.live_up_and_down_off));
            }
        } else if (view.getId() == R.id.gift_atlas_button_view_id
                || view.getId() == R.id.live_room_landscape_gift_atlas_container) {
            // Gift atlas and the similar URL entries below close the bottom panel first, then open
            // their page in the activity panel with the page name and the room view's hash code.
            if (mBottomCtrlBarFragment != null) {
                mBottomCtrlBarFragment.dismissMySelf();
            }
            DataMorePanel morePanelData = getPresenter().getMorePanelData();
            if (mUi == null || morePanelData == null) {
                return;
            }
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    morePanelData.getGiftPicbookUrl(), false, mUi.getPageName(),
                    mUi.hashCode());
            getPresenter().reportClickGiftAtlasEvent();
        } else if (view.getId() == R.id.gift_atlas_task_button_view_id || view.getId() == R.id.live_room_landscape_gift_atlas_task_container) {
            if (mBottomCtrlBarFragment != null) {
                mBottomCtrlBarFragment.dismissMySelf();
            }
            DataMorePanel morePanelData = getPresenter().getMorePanelData();
            if (mUi == null || morePanelData == null) {
                return;
            }
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    morePanelData.getAtlasTaskUrl(), false, mUi.getPageName(), mUi.hashCode());
        } else if (view.getId() == R.id.gift_refine_button_view_id || view.getId() == R.id.live_room_landscape_btn_refine_container) {
            if (mUi == null) {
                return;
            }
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    getPresenter().getGiftRefineUrl(), false, "", mUi.hashCode());
            getPresenter().reportGiftRefineClick(false);
        } else if (view.getId() == R.id.gift_decoration_button_view_id || view.getId() == R.id.live_room_landscape_btn_decoration_container) {
            if (mUi == null) {
                return;
            }
            if (mBottomCtrlBarFragment != null) {
                mBottomCtrlBarFragment.dismissMySelf();
            }
            if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
                return;
            }
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    getPresenter().getDecorationUrl(), false, mUi.getPageName(), mUi.hashCode());
            getPresenter().reportDecorationClick(false);
        } else if (view.getId() == R.id.gift_suit_mall_button_view_id || view.getId() == R.id.live_room_landscape_suit_mall_container) {
            if (mUi == null) {
                return;
            }
            if (mBottomCtrlBarFragment != null) {
                mBottomCtrlBarFragment.dismissMySelf();
            }
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    getPresenter().getSuitMallUrl(), false, mUi.getPageName(),
                    mUi.hashCode());
            reportSuitMallClick();
        } else if (view.getId() == R.id.gift_shell_mall_button_view_id || view.getId() == R.id.live_room_landscape_shell_mall_container) {
            //贝壳商城
            if (mUi == null) {
                return;
            }
            if (mBottomCtrlBarFragment != null) {
                mBottomCtrlBarFragment.dismissMySelf();
            }
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    getPresenter().getShellMallUrl(), false, mUi.getPageName(),
                    mUi.hashCode());
            reportShellMallClick();
        } else if (view.getId() == R.id.live_shutup_addback_list_view_id || view.getId() == R.id.live_room_landscape_btn_blacklist_container) {
            //点击禁言名单按钮
            LiveRoomView mUi = this.mUi;
            if (mUi != null) {
                mUi.hideSmallWindow();
            }
        } else if (view.getId() == R.id.fl_ctrl_area_gift_switcher || view.getId() == R.id.live_room_landscape_btn_gift_switcher_container) {
            //礼物特效切换
            if (getPresenter() != null) {
                getPresenter().triggerGiftEffectSwitcher(false);
            }
        } else if (view.getId() == R.id.btn_select_play_land_switch) {
            getPresenter().showSelectPlayLandDialog("user_click_from_type");
        } else if (view.getId() == R.id.live_room_landscape_btn_play_land_container) {
            if (getContext() instanceof FragmentActivity) {
                mUi.bindActivity((FragmentActivity) getContext());
            }

        } else if (view.getId() == R.id.gift_wish_button_view_id || view.getId() == R.id.live_room_landscape_wish_container) {
            if (mUi == null) {
                return;
            }
            if (mBottomCtrlBarFragment != null) {
                mBottomCtrlBarFragment.dismissMySelf();
            }
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    getPresenter().getWishListUrl(), false, mUi.getPageName(),
                    mUi.hashCode());
        } else if (view.getId() == R.id.crown_button_view_id) {
            if (mUi == null || getPresenter() == null) {
                return;
            }
            String crownUrl = getPresenter().getCrownUrl();
            // The crown page gets sourcetype=1 appended.
            crownUrl = RouteUtils.appendQueryParam(crownUrl, "sourcetype", String.valueOf(1));
            ServiceHub.getInstance().getGiftModuleService()
                    .handleActivityPanelOpen(getContext(), crownUrl, false, mUi.getPageName(),
                            mUi.hashCode());
        } else if (view.getId() == R.id.gift_tarot_book_button_view_id
                || view.getId() == R.id.live_room_landscape_tarot_book_container) {
            if (mUi == null) {
                return;
            }
            if (mBottomCtrlBarFragment != null) {
                mBottomCtrlBarFragment.dismissMySelf();
            }
            ServiceHub.getInstance().getGiftModuleService()
                    .handleActivityPanelOpen(getContext(),
                            getPresenter().getTarotPicBookUrl(), false, mUi.getPageName(),
                            mUi.hashCode());

        } else if (view.getId() == R.id.live_room_landscape_btn_hong_bao_container) {
            //红包
            UserSession userSession = ServiceHub.getInstance().getAccountService();
            // Minors are refused with a toast; the click is reported either way.
            if (userSession != null && userSession.checkIsMinor()) {
                ToastUtils.postResource(R.string.underage_ban_consumption);
            } else if (dataLiveRoomInfo != null) {
                SendRedPacketActivity.launch(getPresenter().getActivity(),
                        dataLiveRoomInfo.getRoomId(),
                        dataLiveRoomInfo.getUid(),
                        getPresenter().getRoomUserType());
            }
            getPresenter().reportRedPacketClick();
        } else if (view.getId() == R.id.live_anchor_activity_button_view_id) {
            // 直播间活动
            if (mUi == null) {
                return;
            }
            if (mBottomCtrlBarFragment != null) {
                mBottomCtrlBarFragment.dismissMySelf();
            }
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    getPresenter().getCarnivalActivityUrl(), false, mUi.getPageName(),
                    mUi.hashCode());
        } else if (view.getId() == R.id.live_traffic_card_button_view_id
                || view.getId() == R.id.live_room_landscape_btn_traffic_container) {
            if (mUi == null) {
                return;
            }
            if (mBottomCtrlBarFragment != null) {
                mBottomCtrlBarFragment.dismissMySelf();
            }
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    getPresenter().getAdvWarmPackUrl(), false, mUi.getPageName(),
                    mUi.hashCode());
        } else if (view.getId() == R.id.live_group_gift_button_view_id
                || view.getId() == R.id.live_room_landscape_group_gift_button) {
            if (mUi == null) {
                return;
            }
            if (mBottomCtrlBarFragment != null) {
                mBottomCtrlBarFragment.dismissMySelf();
            }
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    getPresenter().getGroupGiftUrl(), false, mUi.getPageName(),
                    mUi.hashCode());
        } else if (view.getId() == R.id.live_pet_button_view_id
                || view.getId() == R.id.live_room_landscape_pet_button_view_id) {
            if (mUi == null || getPresenter() == null) {
                return;
            }
            if (mBottomCtrlBarFragment != null) {
                mBottomCtrlBarFragment.dismissMySelf();
            }
            String petUrl = getPresenter().getPetUrl();
            // The pet page is tagged with source 3 while living and 4 otherwise.
            int petStatus = getPresenter().isLiving() ? 3 : 4;
            petUrl = SchemeUrls.appendFromSource(petUrl, petStatus);
            ServiceHub.getInstance().getGiftModuleService()
                    .handleActivityPanelOpen(getContext(), petUrl, false, mUi.getPageName(),
                            mUi.hashCode());
        } else if (view.getId() == R.id.btn_select_definition_switch) {
            // 画质切换
            if (mUi == null || getPresenter() == null) {
                return;
            }
            if (mBottomCtrlBarFragment != null) {
                mBottomCtrlBarFragment.dismissMySelf();
            }
            getPresenter().showSelectPlayDefinitionDialog();
        } else if (view.getId() == R.id.btn_feedback_switcher) {
            // 反馈问题
            if (getContext() == null) {
                return;
            }
            String feedbackUrl = ApiUrlProvider.INSTANCE.getFeedbackUrl();
            RouteUtils.jumpTo(getContext(), feedbackUrl);
        } else if (view.getId() == R.id.live_push_definition_id) {
            // 推流画质
            if (mUi == null || getPresenter() == null) {
                return;
            }
            if (mBottomCtrlBarFragment != null) {
                mBottomCtrlBarFragment.dismissMySelf();
            }
            getPresenter().showSelectPushDefinitionDialog();
        }

    }

    // 二级菜单中点击静音
    public void onClickMuteMicFromLevel2Menu() {
        // onClickMuteMic takes a view, so a new unattached one is passed.
        getPresenter().onClickMuteMic(new View(getContext()));
    }

    // 横屏时把顶部区域布局移到横屏容器中，竖屏时加回
    public void onConfigurationChanged(boolean isLandscape, LandscapeRoomController controller) {
        // Landscape detaches the portrait top views and hands the holder to the controller;
        // portrait moves them back. Without a controller nothing changes.
        if (null != controller) {
            if (isLandscape) {
                removePortraitTopView();
                controller.addPanel(getTopAreaCustomView());
            } else {
                addPortraitTopView();
            }
        }
    }

    /**
     * Drops a pending chat-params post so it does not run after the container leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mChatListContainer != null) {
            mChatListContainer.removeCallbacks(setChatListParamsRunnable);
        }
    }

    @Override
    public void onDewdropAnimStart(View view, String tip, long followMillis) {
        LiveRoomView ui = mUi;
        if (null != ui && ui.isAdded()) {
            mUi.showPetEffect(view, tip, followMillis);
        }
    }

    /**
     * Rotates to portrait and opens the guardian group panel. skipType 3, which the join guide
     * uses, skips this report; the guide reports its own event.
     */
    @Override
    public void onFansGroupClick(int skipType) {
        LiveRoomView ui = mUi;
        if (ui == null) {
            return;
        }
        ui.checkRotatePortrait();
        mUi.openGuardianGroupPanel(skipType);

        if (skipType == 3) {
            return;
        }

        HashMap<String, String> map = new HashMap<>(2);
        map.put("watchType", String.valueOf(mUi.isLandscape() ? 1 : 0));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "default", "followed_after_jion_group_click")
                .withParams(map)
                .withType("1")
                .report();
    }

    /**
     * Looks up the level-four container in the root view to tell the pet controller whether a red
     * packet is showing; a missing container counts as not showing.
     */
    @Override
    public void onFixedPositionPetAnimShow(PetAnimationType type) {
        if (!(mUi == null || mUi.isDestoryed())) {
            LiveRoomPresenter presenter = getPresenter();
            if (presenter == null) {
                return;
            }
            PetAnimProcessController petAnimProcessController = presenter.getPetAnimProcessController();
            if (petAnimProcessController == null) {
                return;
            }
            LiveRoomLevelFourContainer levelFourContainer = null;
            View rootView = getRootView();
            if (rootView != null) {
                levelFourContainer = rootView.findViewById(R.id.level_four_container);
            }
            petAnimProcessController.showGiftPetAnim2(type, levelFourContainer != null && levelFourContainer.isRedPacketShowing());
        }
    }

    /**
     * Follows the host only when room info, user info and a positive uid are present.
     */
    @Override
    public void onFollowClick() {
        if (getPresenter() == null) {
            return;
        }

        if (getPresenter().getDataLiveRoomInfo() == null) {
            return;
        }

        if (getPresenter().getDataLiveRoomInfo().getUserInfo() == null) {
            return;
        }

        if (getPresenter().getDataLiveRoomInfo().getUserInfo().getUid() > 0) {
            long uid = getPresenter().getDataLiveRoomInfo().getUserInfo().getUid();
            getPresenter().onClickFollow(uid, true, LiveConstant.FOLLOW_ROOM_HOST_CLICK);
            AnalyticsUtil.logPageStart(mContext, "click_liveroom_audience_follow");
            getPresenter().followAnalytics(false);
        }
    }

    /**
     * The argument is compared with FOLLOW_ROOM_HOST_CLICK and the match sets the animation flag,
     * whatever the parameter name says.
     */
    public void onFollowSuccess(int fansCount) {
        mHostInfoView.playFollowAnimation(fansCount == LiveConstant.FOLLOW_ROOM_HOST_CLICK);
    }

    /**
     * Feeds touches from the hosting fragment to the swipe detector. A touch-down inside the chat
     * list installs the scroll listener once and stops auto-scroll; lifting or cancelling turns
     * auto-scroll on only when the last item is visible.
     */
    public void onFragmentTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }

        if ((ev.getAction() == MotionEvent.ACTION_DOWN) &&
                DensityUtils.isPointInView(mRvChatList, (int) ev.getX(), (int) ev.getY())) {
            if (null == mChatListScrollListener) {
                mChatListScrollListener = new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        onChatScrollStateChanged(recyclerView, newState);
                    }
                };
                mRvChatList.addOnScrollListener(mChatListScrollListener);
            }
            mChatAdapter.setAutoScroll(false);
        } else if ((ev.getAction() == MotionEvent.ACTION_CANCEL) || (ev.getAction() == MotionEvent.ACTION_UP)) {
            RecyclerView.LayoutManager layoutManager = mRvChatList.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                int lastVisiblePosition = manager.findLastVisibleItemPosition();
                if (lastVisiblePosition == mChatAdapter.getItemCount() - 1) {
                    mChatAdapter.setAutoScroll(true);
                } else {
                    mChatAdapter.setAutoScroll(false);
                }
            }
        }
    }

    @Override
    public void onGuardGroupViewClick(boolean sideEnter) {
        if (getPresenter() == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(2);
        map.put("stateType", sideEnter ? "1" : "0");
        if (null != mUi) {
            map.put("watchType", String.valueOf(mUi.isLandscape() ? 1 : 0));
        }
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(mContext, "default", "premanent_guard_brand_click")
                .withType("1")
                .withParams(map)
                .report();
        getPresenter().clickGuardGroup();
    }

    @Override
    public void onGuardRankViewClick() {
        HashMap<String, String> map = new HashMap<>(2);
        if (null != mUi) {
            map.put("watchType", String.valueOf(mUi.isLandscape() ? 1 : 0));
        }
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(mContext, "default", "click_rank_fans")
                .withType("1")
                .withParams(map)
                .report();
        getPresenter().clickGuardRanking();
    }

    @Override
    public void onHeadClick() {
        changeToPortrait();
        AnalyticsUtil.logPageStart(mContext, "click_liveroom_anchoravatar");

        getPresenter().showUserCardFragment(getPresenter().getDataLiveRoomInfo().getUid(),
                getPresenter().getDataLiveRoomInfo().getUid(),
                getPresenter().getDataLiveRoomInfo().getNickName(),
                null);
    }

    /**
     * Closes a visible rank dialog, ignoring errors from the dismiss, then opens the gift panel
     * with the given type.
     */
    @Override
    public void onLiveAnchorRankSupportClicked(int type) {
        try {
            if ((mAnchorRankDialog != null) && mAnchorRankDialog.isVisible()) {
                mAnchorRankDialog.dismissAllowingStateLoss();
                mAnchorRankDialog = null;
            }
        } catch (Exception e) {
        }
        showGiftPanel(type);
    }

    /**
     * Plays the next queued gift only while the room view is added and the presenter allows gift
     * animations.
     */
    @Override
    public void onNextGiftAnim(String socketUniqueId) {
        if (getPresenter() != null) {

            boolean isCanShowGiftAnim = getPresenter().isCanShowGiftAnim();
            AppLogger.liveInfo("LiveRoomLevelThreeContainer", "onNextGiftAnim isCanShowGift: " + isCanShowGiftAnim);
            if (mUi != null && mUi.isAdded()) {
                if (isCanShowGiftAnim) {
                    mLiveGiftAnimManager.showGiftAnim2(getPresenter().getQueueToMyDataGoodss(),
                            getPresenter().getQueueToPlayDataGoodss(), socketUniqueId, null);
                }
            }
        }
    }

    @Override
    public void onNextGoWallAnim() {
        if (mUi.isAdded()) {
            if (getPresenter() != null) {
                mLiveGiftAnimManager.showGoWallAnim(getPresenter().getQueueToGoWallByMySelf(),
                        getPresenter().getQueueToGoWallByOther());
            } else {
                AppLogger.liveInfo("LiveRoomLevelThreeContainer", "onNextGoWallAnim getPresenter is null");
            }

        }
    }

    /**
     * The clicked position becomes the panel's initial tab and 101 its selected tab.
     */
    @Override
    public void onRankViewClick(View v, int position, String url) {
        // 点击榜单要弹榜单页
        reportAnchorMedalEvent("click_ranklist", "0", 0);
        changeToPortrait();
        AnalyticsUtil.logEventSimple(getContext(), "click_liveroom_diamond");
        showAnchorRankAndMedalDialogByAnim(position, 101);
    }

    /**
     * 屏幕方向变化时调整聊天列表
     *
     * @param isInLandscape {@code true} 当前屏幕为横屏
     */
    public void onScreenOrientationChange(boolean isInLandscape) {
        setChatListLandscapeMode(isInLandscape);
    }

    @Override
    public void onShowGuardGiftDialog() {
        if (null != mUi) {
            mUi.showGuardGiftDialog("2");
        }
    }

    @Override
    public void onShowUserCardClick(long mUserId, String mSource) {
        getPresenter().showUserCard(mUserId, mSource);
    }

    @Override
    public void onShowVisitorUserCardClick(long mUserId, String mSource, String mRequestParam) {
        if (!(mUi == null || mUi.isDestoryed())) {
            mUi.onShowVisitorUserCardClick(mUserId, mSource, mRequestParam);
        }
    }

    @Override
    public void onTrafficCardPlugViewClick() {
        if (null != mUi) {
            mUi.setScreenMode(2);
        }
    }

    /**
     * Opens the panel on tab 1 with selected tab -1, after reporting the clicked medal ids.
     */
    @Override
    public void onUserMedalClick(List<DataUserMedal> datalist) {
        reportAnchorMedalEvent("anchorInfo_medal_click", initConvertMedalIdToStr(datalist), 1);
        changeToPortrait();
        showAnchorRankAndMedalDialogByAnim(1, -1);
    }

    @Override
    public void onWatchLiveViewClick() {
        HashMap<String, String> map = new HashMap<>(2);
        if (null != mUi) {
            map.put("watchType", String.valueOf(mUi.isLandscape() ? 1 : 0));
        }
        map.put("userType", String.valueOf(mIsHost ? 1 : 0));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(mContext, "default", "click_VIP_seat")
                .withType("1")
                .withParams(map)
                .report();
        getPresenter().clickWatchLive();
    }

    public void performGiftClick(){
        if (mIsHost){
            if (null != mBtnHostGift){
                mBtnHostGift.performClick();
            }
        }else {
            if (null != mBtnCustomGift){
                mBtnCustomGift.performClick();
            }
        }
    }

    public void refreshDiscountView() {
        if (mLiveRoomGuardRankView != null) {
            mLiveRoomGuardRankView.updateDiscountTip();
        }
    }

    /**
     * Cancels a pending quick-barrage hide and drops the runnable so the next show builds a new
     * one; without a handler nothing happens.
     */
    public void removeHideQuickBarrageRunnable() {
        if (null != weakHandler) {
            weakHandler.removeCallbacks(mHideQuickBarrageRunnable);
            mHideQuickBarrageRunnable = null;
        }
    }

    /**
     * Detaches a view from its ViewGroup parent; returns true only when it did.
     */
    public boolean removeTagView(View view) {
        if (view == null) {
            return false;
        }
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(view);
            return true;
        }
        return false;
    }

    /**
     * Reports an interact event with the current account id, room id and watch type; without room
     * info nothing is reported.
     */
    public void reportPrivateOrConnectHostAnalytics(DataLiveRoomInfo roomInfo, String event) {
        if (roomInfo == null) {
            return;
        }
        String pageId = "";
        String sourceId = "";
        if (getContext() instanceof UxaPageProvider) {
            pageId = ((UxaPageProvider) getContext()).getUxaPageId();
            sourceId = ((UxaPageProvider) getContext()).getSourcePageId();
        }
        long roomId = roomInfo.getRoomId();
        long uxinUid = ServiceHub.getInstance().getAccountService().getAccountId();
        HashMap<String, String> map = new HashMap<>(4);
        map.put("uid", String.valueOf(uxinUid));
        map.put("living_room", String.valueOf(roomId));
        if (null != mUi){
            map.put("watchType", String.valueOf(mUi.isLandscape() ? 1 : 0));
        }
        AnalyticsTracker.trackWithParams(mContext, "interact", event, "1", map, pageId, sourceId);
    }

    /**
     * Shows the chat container and puts it back into the full-screen layer with the last top
     * margin and a 54dp bottom margin.
     */
    public void resetChatContainer() {
        upadtaChatContainerVisable(true);
        if (mChatListContainer.getParent() != null) {
            ((ViewGroup) mChatListContainer.getParent()).removeView(mChatListContainer);
        }
        RelativeLayout.LayoutParams chatParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        chatParams.topMargin = lastChatListMarginTop;
        chatParams.bottomMargin = DensityUtils.dip2px(getContext(), 54.0F);
        mRlNone.addView(mChatListContainer, chatParams);
    }

    /**
     * Puts the viewer connect-mic button back to the plain icon and passes -1 as its red-point
     * count.
     */
    public void resetCustomMicState() {
        if (mCustomBottomCtrl == null) {
            return;
        }
        mCustomBottomCtrl.setConnMicBackgroundResource(R.drawable.live_icon_bro_connect_linking_wired_n);
        mCustomBottomCtrl.setConnMicRedPointCount(-1);
    }

    public void resumeAllAnimation() {
        if (!mIsHost) {
            mHostInfoView.startFollowGuide();
        }
    }

    // 设置主播勋章和榜单信息
    public void setAnchorRankInfo(DataLiveAhchorRank dataLiveAhchorRank){
        mAnchorRankInfo = dataLiveAhchorRank;
        mHostRankView.setAnchorRankInfo(dataLiveAhchorRank);
        if (mAnchorRankDialog != null && mAnchorRankDialog.isVisible()) {
            mAnchorRankDialog.setAnchorRankInfo(dataLiveAhchorRank);
        }
    }

    public void setBarrageListSmoothScroll(boolean isSmooth) {
        if (mChatAdapter != null) {
            mChatAdapter.setSmoothScroll(isSmooth);
        }
    }

    /**
     * Dismisses and removes the fragment tagged bottom_bar; that fragment must be a DialogFragment
     * for the cast.
     */
    public void setBottomCtrlBarFragmentDisMiss() {
        if (null != mUi) {
            if (null != mUi.getActivityContext()) {
                FragmentManager fragmentManager = mUi.getActivityContext().getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                DialogFragment oldBottomCtrlFragment = (DialogFragment) fragmentManager.findFragmentByTag("bottom_bar");
                if (oldBottomCtrlFragment != null) {
                    oldBottomCtrlFragment.dismissAllowingStateLoss();
                    ft.remove(oldBottomCtrlFragment);
                    ft.commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * 设置结束 PK 按钮的图标和显示
     */
    public void setBtnFinishPkVisibility(int pkStatus, boolean isMultiMic) {
        // Host only. Multi-mic shows the button, with the end-voice icon for status 4 and the
        // end-PK icon otherwise; without multi-mic it is hidden.
        if (!mIsHost) {
            return;
        }
        if (isMultiMic) {
            if (pkStatus == 4){
                mBtnHostFinishPK.setImageResource(R.drawable.live_icon_end_voice);
            }else {
                mBtnHostFinishPK.setImageResource(R.drawable.live_icon_end_pk);
            }
            mBtnHostFinishPK.setVisibility(VISIBLE);
        } else {
            mBtnHostFinishPK.setVisibility(GONE);
        }
    }

    /**
     * A positive count gives the highlighted connect-mic icon, zero or less the plain one. OBS
     * rooms keep their icon, and mobile WB video rooms skip the change.
     */
    public void setBtnHostConnectMicBg(int mMicBackgroundSrc) {
        if (LiveSdkDelegate.getInstance().isMobileWBVideoRoomType()) {
            return;
        }
        if (mMicBackgroundSrc > 0) {
            if (!LiveSdkDelegate.getInstance().isOBSVideoRoomType()) {
                mBtnHostConnectMic.setImageResource(R.drawable.icon_bro_connect_linking_wired_high_n);
            }
        } else {
            if (!LiveSdkDelegate.getInstance().isOBSVideoRoomType()) {
                mBtnHostConnectMic.setImageResource(R.drawable.live_icon_bro_connect_linking_wired_n);
            }
        }

    }

    /**
     * Toggles the start-live button, then the connect-mic button. When shown with a cart config,
     * the config's show-cart flag is passed as the isDetailFlow argument of isHostConnectMicShow;
     * otherwise connect-mic is allowed.
     */
    public void setBtnStartLiveShow(boolean isShow) {
        if (mBtnHostStartLive != null) {
            mBtnHostStartLive.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        if (isShow && mDataCartConfigResp != null) {
            setBtnHostConnectMicShow(isHostConnectMicShow(mDataCartConfigResp.isShowCartButton()));
        } else {
            setBtnHostConnectMicShow(true);
        }
    }

    /**
     * 设置直播间聊天列表是否横屏模式显示
     *
     * @param isLandscapeMode {@code true} 横屏模式显示
     */
    public void setChatListLandscapeMode(boolean isLandscapeMode) {
        // Landscape narrows the chat list to the dialog content's left margin; portrait uses the
        // screen width. The top margin follows the orientation and the params are applied after
        // layout.
        int listWidth = isLandscapeMode ? DialogSizeUtils.getContentMarginLeft(getContext()) : DensityUtils.getScreenWidth(getContext());

        if (mChatListLayoutParams == null) {
            mChatListLayoutParams = (RelativeLayout.LayoutParams) mChatListContainer.getLayoutParams();
        }
        mChatListLayoutParams.width = listWidth;
        setConfigChatListHeight();
        mChatListContainer.post(setChatListParamsRunnable);
    }

    public void setChatListTopLocation() {
        setChatListTopLocation(0);
    }

    public void setClearBtnBackBg() {
        if (null != mCtrlAreaClearBtn) {
            mCtrlAreaClearBtn.setBackgroundResource(R.drawable.icon_black_clear);
        }
    }

    /**
     * Stored for the next bottom panel and pushed into a visible one.
     */
    public void setCusstomMuteMicVisible(boolean isMuteBtnShow) {
        isMuteBtnShowViewer = isMuteBtnShow;
        AppLogger.liveInfo("LiveRoomLevelThreeContainer", "isMuteBtnShowViewer:" + isMuteBtnShowViewer);
        if (mBottomCtrlBarFragment != null && mBottomCtrlBarFragment.isVisible()) {
            mBottomCtrlBarFragment.setMuteMicVisible(isMuteBtnShow);
        }

    }

    /**
     * OBS, PC, VR video and mobile video rooms force the picture button off whatever is asked.
     */
    public void setCusstomSelectPicVisible(boolean isPicBtnShow) {
        LiveSdkDelegate instance = LiveSdkDelegate.getInstance();
        if (instance.isOBSVideoRoomType() || instance.isPCRoomType() || instance.isVRVideoRoomType() || instance.isMobileVideoRoomType()) {
            this.isPicBtnShow = false;
            if (mBottomCtrlBarFragment != null && mBottomCtrlBarFragment.isVisible()) {
                mBottomCtrlBarFragment.setPicBtnVisiable(false);
            }
            return;
        }
        this.isPicBtnShow = isPicBtnShow;
        if (mBottomCtrlBarFragment != null && mBottomCtrlBarFragment.isVisible()) {
            mBottomCtrlBarFragment.setPicBtnVisiable(isPicBtnShow);
        }
    }

    public void setCustomBottomCtrlVisibility(boolean isShow) {
        if (null != mCustomBottomCtrl) {
            if (isShow) {
                mCustomBottomCtrl.setVisibility(View.VISIBLE);
            } else {
                mCustomBottomCtrl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Viewer only; the clear layout is assigned only by initGuestBottomControl.
     */
    public void setCustomClearLayoutVisibility(boolean mIsShow) {
        if (mIsShow) {
            mCtrlAreaClearLayoutCustom.setVisibility(VISIBLE);
        } else {
            mCtrlAreaClearLayoutCustom.setVisibility(GONE);
        }
    }

    /**
     * 设置全屏动画渲染层
     */
    public void setFullScreenGiftRootView(RelativeLayout fullScreenGiftRootView) {
        if (mLiveGiftAnimManager != null) {
            mLiveGiftAnimManager.setFullScreenContainer(fullScreenGiftRootView);
        }
    }

    public void setGiftLayout() {
        setGiftLayout(mLlGiftContainer);

    }

    public void setHostBottomCtrlVisibility(boolean isVisibility) {
        if (mHostRlBottomCtrl == null) {
            AppLogger.liveInfo("LiveRoomLevelThreeContainer", "setHostBottomCtrlVisibility mHostRlBottomCtrl is null");
            return;
        }
        if (isVisibility) {
            mHostRlBottomCtrl.setVisibility(View.VISIBLE);
        } else {
            mHostRlBottomCtrl.setVisibility(View.GONE);
        }
    }

    /**
     * 房管应该显示连麦按钮的未读申请数量
     */
    public void setManagerUnReadMicNum(int unReadMicNum) {
        // Highlights the viewer connect-mic button when requests are pending and shows the plain
        // icon otherwise, then passes the count to its red point.
        if (mCustomBottomCtrl == null) {
            return;
        }
        if (unReadMicNum > 0) {
            mCustomBottomCtrl.setConnMicBackgroundResource(R.drawable.icon_bro_connect_linking_wired_high_n);
        } else {
            mCustomBottomCtrl.setConnMicBackgroundResource(R.drawable.live_icon_bro_connect_linking_wired_n);
        }
        mCustomBottomCtrl.setConnMicRedPointCount(unReadMicNum);
    }

    public void setNetworkDelayStatus(int netStatus, int delayTime) {
        mHostInfoView.setNetworkDelayStatus(netStatus, delayTime);

    }

    /**
     * INVISIBLE hides the full-screen layer while keeping its layout; the PK notice goes GONE with
     * it and comes back with it.
     */
    public void setNoneLayoutVisibility(boolean visibility) {
        if (visibility) {
            mRlNone.setVisibility(View.VISIBLE);
            if (mPKNoticeView != null) {
                mPKNoticeView.setVisibility(View.VISIBLE);
            }
        } else {
            mRlNone.setVisibility(View.INVISIBLE);
            if (mPKNoticeView != null) {
                mPKNoticeView.setVisibility(View.GONE);
            }
        }
    }

    public void setOnPkEventClick(ContainerCallback listener) {
        this.mOnBtnPkClickListener = listener;
    }

    /**
     * The count is not used; only the red point on the host or viewer message button is shown.
     */
    public void setPerMsgUnReadNum(int unReadNum) {
        if (mIsHost){
            if (mBtnHostPerMsg != null){
                mBtnHostPerMsg.setRedPointVisibility(true);
            }
        } else {
            if (mTvUnReadPerMsgViewer != null){
                mTvUnReadPerMsgViewer.setRedPointVisibility(true);
            }
        }

    }

    // 设置快速弹幕按钮是否隐藏
    public void setQuickBarrageVisibility(int visibility){
        if (mCustomBottomCtrl != null){
           mCustomBottomCtrl.setQuickBarrageVisibility(visibility);
        }
    }

    // 快速设置自定义礼物
    public void setQuickSendGiftView(DataQuickGift dataQuickSend) {
        if (dataQuickSend != null) {
            showCustomQuickGiftButton(true, dataQuickSend);
        } else {
            showCustomQuickGiftButton(false, null);
        }
    }

    public void setRestMoonVisibility(int mVisibility) {
        mHostInfoView.setRestMoonVisibility(mVisibility);

    }

    /**
     * Stores the config and shows or hides the cart button. For hosts the cart shares a slot with
     * connect-mic; for viewers it shares one with quick gift. Each cart show is reported.
     */
    public void setShoppingCartView(DataCartConfigResp dataCartConfigResp) {

        if (viewSwitchAnimator == null) {
            viewSwitchAnimator = new ContainerAnimator();
        }
        mDataCartConfigResp = dataCartConfigResp;
        if (mIsHost && mHostParentShoppingCart != null) {
            //主播购物车设置
            if (isShowCartButton(dataCartConfigResp)) {
                mHostIvShoppingCart.setBackgroundResource(
                        dataCartConfigResp.isCartOpen() ? R.drawable.live_kl_icon_live_shopping_cart :
                                R.drawable.live_kl_icon_live_shopping_cart_close
                );
                // Shows the cart directly when connect-mic is missing, gone or allowed alongside
                // it; otherwise connect-mic is hidden and animated over to the cart.
                if (mBtnHostConnectMic == null || mBtnHostConnectMic.getVisibility() == View.GONE || isHostConnectMicShow(true)) {
                    if (mHostParentShoppingCart.getVisibility() != View.VISIBLE) {
                        mHostParentShoppingCart.setVisibility(View.VISIBLE);
                        reportShoppingCartButton("3", "liveshop_cartbutton_show");
                    }
                } else {
                    mBtnHostConnectMic.setVisibility(View.GONE);
                    viewSwitchAnimator.playAnimations(mContext, mBtnHostConnectMic, mHostParentShoppingCart, false);
                    reportShoppingCartButton("3", "liveshop_cartbutton_show");
                }
            } else {
                if (mHostParentShoppingCart == null || mHostParentShoppingCart.getVisibility() == View.GONE || !isHostConnectMicShow(true)) {
                    if (mHostParentShoppingCart != null) {
                        mHostParentShoppingCart.setVisibility(View.GONE);
                    }
                } else {
                    mHostParentShoppingCart.setVisibility(View.GONE);
                    viewSwitchAnimator.playAnimations(mContext, mHostParentShoppingCart, mBtnHostConnectMic, false);

                }

            }
        } else if (mParentShoppingCart != null) {
            // 购物车按钮设置
            if (isShowCartButton(dataCartConfigResp)) {
                mIvShoppingCart.setBackgroundResource(R.drawable.live_kl_icon_live_shopping_cart);
                // With no quick-gift button showing the cart appears directly; otherwise
                // playWithHide swaps the quick-gift button for the cart.
                if (mBtnCustomQuickGift == null || mBtnCustomQuickGift.getVisibility() == View.GONE) {
                    //无自定义礼物显示
                    if (mParentShoppingCart.getVisibility() != View.VISIBLE) {
                        mParentShoppingCart.setVisibility(View.VISIBLE);
                        reportShoppingCartButton("3", "liveshop_cartbutton_show");
                    }
                } else {
                    viewSwitchAnimator.playWithHide(mContext, mBtnCustomQuickGift, mParentShoppingCart);
                    reportShoppingCartButton("3", "liveshop_cartbutton_show");

                }
                // With recommend data the bounce runs 500 ms later through the weak runnable; a
                // repeated call restarts the wait.
                if (dataCartConfigResp.getRecommendGiftResp() != null) {
                    if (weakHandler == null) {
                        weakHandler = new LeakSafeHandler();
                    }
                    weakHandler.removeCallbacks(cartGoodsRunnable);
                    if (cartGoodsRunnable == null) {
                        cartGoodsRunnable = new ContainerRefRunnable(this);
                    }
                    weakHandler.postDelayed(cartGoodsRunnable, 500);
                }
            } else {
                // Hiding the cart swaps back to the quick-gift button when the presenter has quick
                // goods and the cart was showing; otherwise the cart is just hidden.
                if (getPresenter() != null && getPresenter().getQuickGoods() != null && mBtnCustomQuickGift != null
                        && mParentShoppingCart.getVisibility() != View.GONE) {
                    viewSwitchAnimator.playWithHide(mContext, mParentShoppingCart, mBtnCustomQuickGift);
                } else {
                    mParentShoppingCart.setVisibility(View.GONE);
                }


            }

        }
    }

    /**
     * 设置同步微博按钮是否显示
     */
    public void setSynWeiBoVisibility(boolean isShow) {
        // Shown only when the remote switch allows the share button, it is asked for and the
        // account is logged in through Weibo.
        if (!LiveSwitchConfigData.isHideWeiBoShareBtn && isShow && ServiceHub.getInstance().getAccountService().isWeiBoLogin()) {
            mTvSynWeiBo.setVisibility(View.VISIBLE);
        } else {
            mTvSynWeiBo.setVisibility(View.GONE);
        }
    }

    /**
     * @param unReadMicNum 未读的申请连麦的数量
     */
    public void setUnReadMicNum(int unReadMicNum) {
        // OBS and PC rooms never show the host connect-mic count; elsewhere a positive count sets
        // the highlighted icon and the count, and zero or less resets the icon and hides the red
        // point.
        if (unReadMicNum > 0) {
            if (LiveSdkDelegate.getInstance().isOBSVideoRoomType() || LiveSdkDelegate.getInstance().isPCRoomType()) {//obs和电脑推流不显示红点
                mBtnHostConnectMic.setRedPointVisibility(false);
            } else {
                setBtnHostConnectMicBg(unReadMicNum);
                mBtnHostConnectMic.setRedPointCount(unReadMicNum);
            }
        } else {
            setBtnHostConnectMicBg(unReadMicNum);
            mBtnHostConnectMic.setRedPointVisibility(false);
        }
    }

    /**
     * A positive count is stored for the next bottom panel, shown on a visible one and lights the
     * more button, except in OBS and PC video rooms, where only a visible panel's red point is
     * hidden. Zero or less clears the stored count and the red points.
     */
    public void setUnanswerQuestionNum(int questionNum) {
        if (questionNum > 0) {
            if (LiveSdkDelegate.getInstance().isOBSVideoRoomType() || LiveSdkDelegate.getInstance().isPCVideoRoomType()) {//obs推流不显示红点
                if (mBottomCtrlBarFragment != null && mBottomCtrlBarFragment.isVisible()) {
                    mBottomCtrlBarFragment.setHostQuestionRedPointVisibility(false);
                }
            } else {
                mQuestionNum = questionNum;
                if (mBottomCtrlBarFragment != null && mBottomCtrlBarFragment.isVisible()) {
                    mBottomCtrlBarFragment.setBtnHostQuestionBg(mQuestionNum);
                    mBottomCtrlBarFragment.setHostQuestionsetRedPointCount(mQuestionNum);
                }
                mBtnHostMore.setRedPointVisibility(true);
                AppLogger.liveInfo("LiveRoomLevelThreeContainer", "unanswer question num" + questionNum);
            }
        } else {
            mQuestionNum = questionNum;
            if (mBottomCtrlBarFragment != null && mBottomCtrlBarFragment.isVisible()) {
                mBottomCtrlBarFragment.setBtnHostQuestionBg(mQuestionNum);
                mBottomCtrlBarFragment.setHostQuestionRedPointVisibility(false);
            }
            mBtnHostMore.setRedPointVisibility(false);
        }
    }

    public void setWinCrownTagViewData(DataWinCrownTask roomWinCrowns) {
        if (mCrownEntryTagView == null) {
            return;
        }
        mCrownEntryTagView.setData(roomWinCrowns, mIsHost);
    }

    public void setmCallback(LiveRoomCallbacks.LiveRoomActionListener mCallback) {
        this.mCallback = mCallback;
    }

    public void setmIsLiveNoticeShown(boolean mIsLiveNoticeShown) {
        this.mIsLiveNoticeShown = mIsLiveNoticeShown;
    }

    public void showGiftAnim(ArrayList<DataGoods> goodsList, ArrayList<DataGoods> pkCustomGoods) {
        if (mLiveGiftAnimManager != null) {
            mLiveGiftAnimManager.showGiftAnim2(goodsList, pkCustomGoods, "showGiftAnim", null);
        }
    }

    /**
     * 呼起礼物面板
     */
    public void showGiftPanel(int isTheme) {
        if (getPresenter() != null) {
            getPresenter().showGiftPanel(isTheme);
        }
    }

    /**
     * 显示走廊动画
     */
    public void showGoWallAnim(ArrayList<LiveChatBean> dataLogs, ArrayList<LiveChatBean> dataDanMru) {
        if (mLiveGiftAnimManager != null) {
            mLiveGiftAnimManager.showGoWallAnim(dataLogs, dataDanMru);
        }
    }

    public void showGuardRankingAvatarsTop3(List<DataGuardRanking> guardRankingList) {
        mLiveRoomGuardRankView.showTopThreeRanking(guardRankingList);
    }

    /**
     * 显示加入粉丝团引导
     */
    public void showJoinFansGroupGuide(DataFansGroupNotice notice) {
        // Creates the guide once at alpha 0 in the full-screen layer, 312dp wide below the host
        // info area and aligned to the end, keeps the gift container in front and points its arrow
        // at the guard group. A shown PK notice is closed first. The guide's action opens the
        // guardian panel with skipType 3 and reports the click.
        if (mFansGroupGuideView == null) {
            mFansGroupGuideView = new FansGroupGuideView(mContext);
            mFansGroupGuideView.setAlpha(0f);
            mRlNone.addView(mFansGroupGuideView);
            mLlGiftContainer.bringToFront();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFansGroupGuideView.getLayoutParams();
            layoutParams.width = DensityUtils.dip2px(getContext(), 312);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.addRule(RelativeLayout.BELOW, R.id.view_live_room_info_host);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            mFansGroupGuideView.setLayoutParams(layoutParams);
            mFansGroupGuideView.setArrowTempLocation(mLiveRoomGuardRankView.getGuardGroupViewWidthLocationOnScreen());
        }

        checkAndDismissPKNotice();

        mFansGroupGuideView.setData(notice, () -> {
            onFansGroupClick(3);
            AnalyticsManager.getInstance().createEventBuilderForPage(
                    getLiveContext(this),
                    "default",
                    "click_guide_join_guard")
                    .setEventType("1")
                    .report();
        });
    }

    /**
     * 横屏下显示更多
     */
    public void showLandscapeMoreFragment(FragmentActivity activity) {
        // Replaces any fragment tagged landscape_more with a landscape more panel built from the
        // presenter's URLs; without a presenter the URLs are null and the effect switch counts as
        // open.
        if (activity == null) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment prevFragment = fm.findFragmentByTag("landscape_more");
        if (prevFragment != null) {
            transaction.remove(prevFragment);
        }
        String giftRefine=null;
        String wearUrl=null;
        String suitMallUrl=null;
        String pktdEntranceUrl =null;
        String wishListUrl=null;
        String crownUrl=null;
        String tarotPicBookUrl = null;
        String advWarmPackUrl = null;
        String groupGiftUrl = null;
        String petUrl=null;
        DataMorePanel morePanelData = null;

        LiveRoomPresenter presenter = getPresenter();
        if (presenter != null) {
            giftRefine=presenter.getGiftRefineUrl();
            wearUrl=presenter.getDecorationUrl();
            suitMallUrl=presenter.getSuitMallUrl();
            pktdEntranceUrl =presenter.getShellMallUrl();
            wishListUrl=presenter.getWishListUrl();
            tarotPicBookUrl = presenter.getTarotPicBookUrl();
            advWarmPackUrl = presenter.getAdvWarmPackUrl();
            groupGiftUrl = presenter.getGroupGiftUrl();
            crownUrl=presenter.getCrownUrl();
            petUrl = presenter.getPetUrl();
            morePanelData = presenter.getMorePanelData();
        }
        LiveRoomLandscapeMoreFragment landscapeMoreFragment =
                LiveRoomLandscapeMoreFragment.newInstance(mIsHost,
                        presenter == null || presenter.isViewerGiftEffectSwitcherOpen, false,
                        giftRefine, wearUrl, suitMallUrl, pktdEntranceUrl,
                        wishListUrl,crownUrl,tarotPicBookUrl,advWarmPackUrl,groupGiftUrl,petUrl, morePanelData);
        landscapeMoreFragment.setOnClickListener(this);
        transaction.add(landscapeMoreFragment, "landscape_more");
        transaction.commitAllowingStateLoss();
    }

    /**
     * 模拟点击拉起直播间公告
     */
    public void showLiveRoomNoticeDialog() {
        // Opens the notice dialog by clicking the notice view, so it goes through onNoticeClick.
        if (viewLiveRoomNotice != null) {
            viewLiveRoomNotice.performClick();
        }
    }

    /**
     * 礼物下载Loading
     */
    public void showLottieDownloadLoading(long giftGoodsId, String url) {
        // Inflates the loading view if needed and ties it to the notice view before showing
        // progress for the gift.
        inflateDownloadLoadingView();
        if (viewGiftDownload == null) {
            return;
        }
        viewGiftDownload.setNoticeView(viewLiveRoomNotice);
        viewGiftDownload.showDownloadLoading(giftGoodsId, url);
    }

    /**
     * With a per-account flag that is true when unset, the more tip shows; hiding it, or a stored
     * false, writes false so it stays hidden.
     */
    public void showMoreTips(boolean isShow) {
        if (isShow) {
            boolean isShowTip = SpUtils.get(mContext,
                    AppConstants.SHOW_MORE_HOST_PROMPT + ServiceHub.getInstance().getAccountService().getAccountId(), Boolean.TRUE);
            if (isShowTip) {
                TipsManager.getInstance().showTips(getContext(), mLlPromptContainerHost, mBtnHostMore, 4);
            } else {
                TipsManager.getInstance().hideTips(4);
                SpUtils.put(mContext, AppConstants.SHOW_MORE_HOST_PROMPT + ServiceHub.getInstance().getAccountService().getAccountId(), Boolean.FALSE);
            }
        } else {
            TipsManager.getInstance().hideTips(4);
            SpUtils.put(mContext, AppConstants.SHOW_MORE_HOST_PROMPT + ServiceHub.getInstance().getAccountService().getAccountId(), Boolean.FALSE);
        }
    }

    /**
     * 点击图标 显示或隐藏界面上所有的按钮
     */
    public void showOrHideAllUi() {
        // Toggles clear mode. Entering it enables image zoom, disables sending and, for viewers,
        // shows the clear layout; leaving reverses that. The click reports type 0 on entry and 1
        // on leave.
        int purePlay;
        boolean isClearMode = isClearLayoutVisibility();

        if (!isClearMode) {//纯净播放
            mUi.setDisplayImgZoomable(true);
            mUi.setSendEnabled(false);
            purePlay = 0;
            if (!mIsHost) {
                mCtrlAreaClearLayoutCustom.setVisibility(View.VISIBLE);
            }

        } else {//恢复
            mUi.setDisplayImgZoomable(false);
            mUi.setSendEnabled(true);
            purePlay = 1;
            if (!mIsHost) {
                mCtrlAreaClearLayoutCustom.setVisibility(View.GONE);
            }
        }

        if (mIsHost) {
            AnalyticsUtil.logPageStart(mContext, "click_liveroom_anchor_puremode");
        } else {
            AnalyticsUtil.logEventSimple(mContext, "click_liveroom_audience_puremode");
        }

        HashMap<String, String> tmpMap = new HashMap<>(3);
        tmpMap.put("type", String.valueOf(purePlay));
        tmpMap.put("watchType", String.valueOf(0));
        AnalyticsManager.getInstance().createEventBuilderForPage(mContext,
                "default",
                "click_clearscreen"
        )
                .setCurrentPageId(mUi.getCurrentPageId())
                .setParams(tmpMap)
                .setEventType("1")
                .report();
    }

    public void showOrHideBtnNewGiftRedPoint(boolean isShow) {
        if (mBtnCustomGift != null) {
            mBtnCustomGift.setRedPointVisibility(isShow);
        }
        if (mBtnHostGift != null) {
            mBtnHostGift.setRedPointVisibility(isShow);
        }
    }

    /**
     * 显示或隐藏切换剧本按钮
     */
    public void showOrHideChangePiaScriptBtn(boolean isShow) {
        mBtnPiaChange.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showOrHideMoreRedPointViewerAtCustom(boolean isShow) {
        if (isShow) {
            mCustomBottomCtrl.updateShowMoreRedPoint(true);
        } else {
            mCustomBottomCtrl.updateShowMoreRedPoint(false);
        }
    }

    /**
     * 展示pk通用公告
     */
    public void showPKNotice(String title, int subType) {
        // subType is passed on as the notice's display time in seconds.
        if (couldShowPKNotice()) {
            doShowPKNotice(title, subType);
        }
    }

    public interface GroupGiftActionListener {
        void onCloseRequested();

        void onPkBtnStatusChange(int status);
    }

    // 弱引用持有容器，避免延迟任务导致泄漏
    private static class ContainerRefRunnable implements Runnable {

        private WeakReference<LiveRoomLevelThreeContainer> containerWeakReference;

        public ContainerRefRunnable(LiveRoomLevelThreeContainer container) {
            containerWeakReference = new WeakReference<>(container);

        }

        @Override
        public void run() {
            LiveRoomLevelThreeContainer container = containerWeakReference.get();
            if (container == null) {
                AppLogger.liveInfo("LiveRoomLevelThreeContainer", "reference is null.");
                return;
            }
            container.showIvShoppingCartAnim();
        }
    }

    /**
     * Clears the unread red point on the host or viewer message button and opens the IM list;
     * needs a room view with an activity.
     */
    public void showPersonalMsgList() {
        if (mUi == null) {
            return;
        }
        FragmentActivity activity = mUi.getActivityContext();
        if (activity == null) {
            return;
        }
        if (mIsHost) {
            if (mBtnHostPerMsg != null) {
                mBtnHostPerMsg.setRedPointVisibility(false);
            }
        } else {
            if (mTvUnReadPerMsgViewer != null) {
                mTvUnReadPerMsgViewer.setRedPointVisibility(false);
            }
        }
        ServiceHub.getInstance().getIMService().openPersonalMsgList(activity);
    }

    /**
     * Viewer with a traffic-card source only. Stores the phrases, turns the vanishing time from
     * seconds into the hide delay (8 gives 8000 ms) and schedules the strip to show; an empty list
     * or a vanishing time of zero or less stops it.
     */
    public void showQuickBarrageResp(DataQuickBarrageResp quickBarrageResp) {
        if (mCustomBottomCtrl == null) {
            return;
        }
        if (! isTrafficCardSourceSubtype()) {
            return;
        }
        if (quickBarrageResp == null) {
            AppLogger.liveInfo("LiveRoomLevelThreeContainer","quickBarrageResp is null");
            return;
        }
        List<String> barrage = quickBarrageResp.getQuickBarrageList();
        if (barrage == null || barrage.size() == 0) {
            AppLogger.liveInfo("LiveRoomLevelThreeContainer","quickBarrageList is null");
            return ;
        }
        int delayTimes = quickBarrageResp.getVanishingTime();
        if (delayTimes <= 0) {
            AppLogger.liveInfo("LiveRoomLevelThreeContainer","getVanishingTime is 0");
            return;
        }
        // vanishing time is given in seconds
        HIDDEN_QUICK_BARRAGE_DELAY = delayTimes * 1000;
        mCustomBottomCtrl.setQuickBarrageData(barrage);
        tryShowQuickBarrageView();
    }

    /**
     * Replaces any fragment tagged screen_record, passes the presenter as callback and whether the
     * room is living, then marks the presenter as recording, which makes disabledSlid refuse
     * swipes.
     */
    public void showScreenRecordFragment() {
        if (mUi.getActivityContext() != null) {
                mUi.showVolumeTip();
                FragmentManager fragmentManager = mUi.getActivityContext().getSupportFragmentManager();
                final FragmentTransaction ft = fragmentManager.beginTransaction();
                Fragment prev = fragmentManager.findFragmentByTag("screen_record");
                if (prev != null) {
                    ft.remove(prev);
                }
                ScreenRecordFragment fragment = new ScreenRecordFragment();
                fragment.setCallback(getPresenter());
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_living", getPresenter().getDataLiveRoomInfo().getStatus() == 4);

                fragment.setArguments(bundle);
                ft.add(fragment, "screen_record");
                ft.commitAllowingStateLoss();
                getPresenter().setInRecodScreen(true);
            }
    }

    public void stopAllAnimation() {
        if (!mIsHost) {
            mHostInfoView.stopFollowGuideAnim();
        }
    }

    public void toggleLiveStateUi(boolean showLive) {
        mHostInfoView.setRechargingState(showLive);
    }

    public void unbindRoomWatchNum() {
        mLiveRoomGuardRankView.removeWatchView();
    }

    public void upadtaChatContainerVisable(boolean show) {
        mChatListContainer.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void updateBottomMicStatus(boolean turnOn) {
        if (mBottomCtrlBarFragment != null && mBottomCtrlBarFragment.isVisible()) {
            mBottomCtrlBarFragment.setMicStatus(turnOn);
        }
    }

    public void updateChatListVisible(boolean showChatList) {
        mRvChatList.setVisibility(showChatList ? View.VISIBLE : View.INVISIBLE);
    }

    public void updateFansGroupView() {
        mHostInfoView.refreshFollowState();
    }

    public void updateGuardGiftData(DataGuardianGiftModelResp resp) {
        mHostInfoView.updateGuardGiftData(resp);
    }

    public void updateGuardGiftViewVisible(boolean bGiftViewGone) {
        mHostInfoView.setGuardGiftEnded(bGiftViewGone);
    }

    public void updateGuardGroupName(int level, String name) {
        // Hosts count as members of their own fans group.
        mLiveRoomGuardRankView.setHasJoinFansGroup(getPresenter().isJoinFansGroup() || mIsHost);
        mLiveRoomGuardRankView.setGuardGroupName(level, name);
        mChatAdapter.setFansGroupName2(name);
    }

    public void updateGuardGroupViewShineAnim(boolean startShine) {
        mLiveRoomGuardRankView.setGuardGroupAnimating(startShine);
    }

    public void updateHostDiamonds(long diamonds) {
        mHostRankView.setScoreText(diamonds);
    }

    /**
     * Re-binds the host info from the presenter's room info; needs a room view.
     */
    public void updateHostInfoView() {
        if (mUi == null) {
            return;
        }
        if (getPresenter().getDataLiveRoomInfo() != null) {
            mHostInfoView.bindUserInfo(getPresenter().getDataLiveRoomInfo().getUserInfo());
        }
    }

    public void updateHostLiveTime(boolean reset, long times) {
        mHostInfoView.setHostLiveTime(reset, times);
    }

    public void updateHostNickName(String nickName) {
        mHostInfoView.setNickName(nickName);
    }

    /**
     * OBS and PC rooms turn the picture button off; other rooms switch the lit flag and a visible
     * panel's icon.
     */
    public void updateMicerImageStyle(boolean hilight) {
        if (hilight) {
            if (LiveSdkDelegate.getInstance().isOBSVideoRoomType()
                    || LiveSdkDelegate.getInstance().isPCRoomType()) {
                isPicBtnShow = false;
            } else {
                isPicBtnLight = true;
                if (mBottomCtrlBarFragment != null && mBottomCtrlBarFragment.isVisible()) {
                    mBottomCtrlBarFragment.setPicBtnBackgroundImage(
                            R.drawable.live_icon_bro_connect_picture_n);
                }
            }
        } else {
            if (LiveSdkDelegate.getInstance().isOBSVideoRoomType()
                    || LiveSdkDelegate.getInstance().isPCRoomType()) {
                isPicBtnShow = false;
            } else {
                isPicBtnLight = false;
                if (mBottomCtrlBarFragment != null && mBottomCtrlBarFragment.isVisible()) {
                    mBottomCtrlBarFragment.setPicBtnBackgroundImage(
                            R.drawable.live_icon_live_figure_prohibit_n);
                }
            }
        }
    }

    /**
     * -1 hides the progress and clears the uploading flag. 1 to 99 show the number with %, 42
     * giving "42%"; 100 shows "%" and a second later hides it and clears the flag. Other values
     * are ignored.
     */
    public void updateMicerUploadProgress(int uploadProgress) {
        if (uploadProgress == -1) {
            if (mBottomCtrlBarFragment != null && mBottomCtrlBarFragment.isVisible()) {
                mBottomCtrlBarFragment.showOrHideMicerUploadProgress(false);
            }
            isMicerUploadingPicVideo = false;
        } else if (uploadProgress > 0 && uploadProgress <= 100) {
            String progressStr = "";
            if (uploadProgress < 100 && uploadProgress != 0) {
                progressStr = String.valueOf(uploadProgress);
            }
            if (uploadProgress > 0) {
                progressStr += "%";
            }

            isMicerUploadingPicVideo = true;

            if (mBottomCtrlBarFragment != null && mBottomCtrlBarFragment.isVisible()) {
                mBottomCtrlBarFragment.showOrHideMicerUploadProgress(true);
                mBottomCtrlBarFragment.setMicerUploadProgress(progressStr);
            }

            if (uploadProgress == 100) {
                mCustomBottomCtrl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mBottomCtrlBarFragment != null && mBottomCtrlBarFragment.isVisible()) {
                            mBottomCtrlBarFragment.showOrHideMicerUploadProgress(false);
                        }
                        isMicerUploadingPicVideo = false;
                    }
                }, 1000);
            }
        }
    }

    public void updateNextDownloadLoading(long endRoomId) {
        if (viewGiftDownload == null) {
            return;
        }
        viewGiftDownload.removeDownloadIcon(endRoomId);
    }

    public void updateRoomIndex(DataFeedIndex indexBean) {
        mHostRankView.setFeedIndex(indexBean);
    }

    public void updateRoomWatchNum(int watchNum, DataAdvWarmPackResp warmPackResp, boolean isOpen) {
        mLiveRoomGuardRankView.showWatchView(watchNum, warmPackResp, isOpen);
    }

    /**
     * Passes the new vertical-swipe state to the viewer panel while it is visible.
     */
    public void updateScrollVerticalStatus(boolean hasNewDynamic) {
        if (mBottomCtrlBarFragment instanceof BottomCtrlBarViewerFragment
                && mBottomCtrlBarFragment != null && mBottomCtrlBarFragment.isVisible()) {
            ((BottomCtrlBarViewerFragment) mBottomCtrlBarFragment).setLiveCanScrollVerticalSwitch(hasNewDynamic);
        }
    }

    public void updateSyncWeiboStatus(boolean isSynced) {
        Drawable drawable;
        if (isSynced) {
            drawable = getResources().getDrawable(R.drawable.button_live_share2_highlight);
        } else {
            drawable = getResources().getDrawable(R.drawable.button_live_share2);
        }
        // setCompoundDrawables uses the drawable's bounds as given, so they are set to its minimum
        // size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvSynWeiBo.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Shows the ordinary-entry banner and hides the other banners and system row before filling
     * it.
     */
    public void updateSystemMsgOfAdd(final LiveChatBean message, long duration, boolean toUserInfoPage) {
        inflateEnterSystemMsgViews();
        if (llEnterSystemMsg != null && llEnterSystemMsg.getVisibility() != View.VISIBLE) {
            llEnterSystemMsg.setVisibility(View.VISIBLE);
        }
        if (llPrivilegerAddMsg != null && llPrivilegerAddMsg.getVisibility() == View.VISIBLE) {
            llPrivilegerAddMsg.setVisibility(View.INVISIBLE);
        }
        if (llSystemMsg.getVisibility() == View.VISIBLE) {
            llSystemMsg.setVisibility(View.INVISIBLE);
        }

        if (mClNobleAdd != null && mClNobleAdd.getVisibility() != View.GONE) {
            mClNobleAdd.setVisibility(View.GONE);
        }

        if (mClNoblePicture != null && mClNoblePicture.getVisibility() != View.GONE) {
            mClNoblePicture.setVisibility(View.GONE);
        }
        String messageStr;
        if (message.enterRoomInfo != null && !TextUtils.isEmpty(message.enterRoomInfo.getMessage())) {
            messageStr = message.enterRoomInfo.getMessage();
        } else {
            messageStr = getString(LiveRoomSource.DEFAULT_MESSAGE);
        }
        // Name and message are joined; past 18 characters a name longer than 5 is cut to 5, so an
        // 8-letter name with a 16-character message becomes the name's first 5 letters plus the
        // message.
        String systemMsg = message.name + " " + messageStr;
        // long messages keep only the first five characters of the name
        if (systemMsg.length() > 18 && message.name.length() > 5) {
            systemMsg = message.name.substring(0, 5) + " " + messageStr;
        }
        tvEnterSystemMsgContent.setText(systemMsg);

        // Levels of 0 or below are shown as 1; the bean itself is changed.
        if (message.level <= 0) {
            message.level = 1;
        }
        // A fans-group badge replaces the follow icon; otherwise the follow icon shows for
        // followers while intimacy is on.
        boolean isShowGuard = isShowGuardGroupView(mGuardGroupViewNormal, message.fansGroupInfo);
        if (!isShowGuard) {
            if (message.enterRoomInfo != null
                    && message.enterRoomInfo.isFollow() && LiveSwitchConfigData.openIntimacy) {
                ivEnterSystemMsgFollow.setVisibility(View.VISIBLE);
            } else {
                ivEnterSystemMsgFollow.setVisibility(View.GONE);
            }
        }

        uiilUserIdentifier.setShowLevel(true);
        final UserIdentificationInfo identificationInfo = new UserIdentificationInfo.Builder()
                .setUid(message.uid)
                .setLevel(message.level)
                .setUsertype(message.vip)
                .setMemberType(message.vt)
                .setManager(message.isManager)
                .setYearUseAnim(true)
                .setBuyFansGroup(false)
                .setFansGroupName(message.fansGroupName)
                .setStyleId(1)
                .setFansGroupLevel(0)
                .setUpGradeInFiveMinute(0)
                .setFromRoom(true)
                .setNoble(message.userNoble)
                .build();
        LiveRoomPresenter presenter = getPresenter();
        if (presenter != null) {
            uiilUserIdentifier.bindUserIdentification(identificationInfo, toUserInfoPage, presenter.isFansGroupMedalGray(),
                    presenter.getIsWeeklyDone(), presenter.isGuardUpgrade());
        }

        // Measured with the largest AT_MOST size so its height is known before layout; the scale
        // pivot then sits at the bottom and the badge grows upward.
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST);
        uiilUserIdentifier.measure(widthMeasureSpec, heightMeasureSpec);
        uiilUserIdentifier.setPivotY(uiilUserIdentifier.getMeasuredHeight());
        // The set is built on the first call with that call's duration and target and reused, so
        // later durations are not applied. It slides in from 25dp over the duration, fades in over
        // the first 500 ms and out over the last 500 ms: with 3000 ms the fade-out starts at 2500
        // ms.
        if (mLowLevelEnterAnim == null) {
            mLowLevelEnterAnim = new AnimatorSet();
            mLowLevelEnterAnim.setInterpolator(new LinearInterpolator());
            mLowLevelEnterAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // The badge pulse runs for the whole entry and is cancelled at its end, after
                    // which the presenter shows the next queued message.
                    if (mLowLevelScaleYAnim != null) {
                        mLowLevelScaleYAnim.start();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (mLowLevelScaleYAnim != null) {
                        mLowLevelScaleYAnim.cancel();
                    }
                    if (getPresenter() != null) {
                        getPresenter().showNextSystemMsg();
                    }
                }
            });

            ObjectAnimator animatorFromRight =
                    ObjectAnimator.ofFloat(llEnterSystemMsg, "translationX", DensityUtils.dpToPx(getContext(), 25.0F), 0);
            animatorFromRight.setDuration(duration);


            ObjectAnimator animatorAlphaIn = ObjectAnimator.ofFloat(llEnterSystemMsg, "alpha", 0.0F, 1.0F);
            animatorAlphaIn.setDuration(500L);

            ObjectAnimator animatorAlphaOut = ObjectAnimator.ofFloat(llEnterSystemMsg, "alpha", 1.0F, 0.0F);
            animatorAlphaOut.setDuration(500L).setStartDelay(duration - 500L);

            mLowLevelEnterAnim.playTogether(animatorFromRight, animatorAlphaIn, animatorAlphaOut);
        }
        // Low-RAM devices skip the endless badge pulse.
        if (mLowLevelScaleYAnim == null&& !mIsLowRAMDevice) {
            mLowLevelScaleYAnim = ObjectAnimator.ofFloat(uiilUserIdentifier, "scaleY", 1F, 1.1F, 1F);
            mLowLevelScaleYAnim.setDuration(800L);
            mLowLevelScaleYAnim.setRepeatMode(ValueAnimator.RESTART);
            mLowLevelScaleYAnim.setRepeatCount(ValueAnimator.INFINITE);
        }
        mLowLevelEnterAnim.start();
    }

    /**
     * Shows a host speech line in the system row, with the name shortened by
     * DensityUtils.ellipsizeText at 12. Text wider than the screen gets its own width so the
     * scroll covers all of it, and the next queued message is requested after the scroll duration.
     */
    public void updateSystemMsgOfAnchor(LiveChatBean message, long duration) {
        if (null != llEnterSystemMsg && llEnterSystemMsg.getVisibility() == View.VISIBLE) {
            llEnterSystemMsg.setVisibility(View.INVISIBLE);
        }
        if (llSystemMsg.getVisibility() != View.VISIBLE) {
            llSystemMsg.setVisibility(View.VISIBLE);
        }
        llSystemMsg.setBackgroundResource(R.drawable.rect_gradient_330000_1a0000_angle0);
        String preStr11 = DensityUtils.ellipsizeText(12, message.name);
        String msg = preStr11 + ":" + message.content;
        tvSystemMsg.setText(msg);
        tvSystemMsg.setTextColor(Color.parseColor("#FCB932"));
        LinearLayout.LayoutParams lParams;
        if (tvSystemMsg.getTextWidth() > DensityUtils.getScreenWidth(mContext)) {
            lParams = new LinearLayout.LayoutParams(tvSystemMsg.getTextWidth(),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

        }
        tvSystemMsg.setLayoutParams(lParams);
        tvSystemMsg.startScroll();
        ivSystemMsg.setVisibility(View.VISIBLE);
        tvSystemMsgLevel.setVisibility(View.GONE);
        ivSystemMsg.setImageResource(R.drawable.icon_live_main_speak);
        if (nextSystemMsgRunnable == null) {
            nextSystemMsgRunnable = new Runnable() {
                @Override
                public void run() {
                    if (getPresenter() != null) {
                        getPresenter().showNextSystemMsg();
                    }
                }
            };
        }
        tvSystemMsg.postDelayed(nextSystemMsgRunnable, tvSystemMsg.getAnimationDuration());
    }

    /**
     * Hides the system, ordinary and privileged rows and the level decorations when the queue is
     * empty.
     */
    public void updateSystemMsgOfEmpty() {
        if (null != llSystemMsg && llSystemMsg.getVisibility() == View.VISIBLE) {
            llSystemMsg.setVisibility(View.INVISIBLE);
        }
        if (null != llEnterSystemMsg && llEnterSystemMsg.getVisibility() == View.VISIBLE) {
            llEnterSystemMsg.setVisibility(View.INVISIBLE);
        }
        if (null != llPrivilegerAddMsg && llPrivilegerAddMsg.getVisibility() == View.VISIBLE) {
            llPrivilegerAddMsg.setVisibility(View.INVISIBLE);
        }
        if (null != mDecorationTopIm) {
            mDecorationTopIm.setVisibility(View.GONE);
        }

        if (null != mDecorationDownIm) {
            mDecorationDownIm.setVisibility(View.GONE);
        }
    }

    /**
     * Plays a noble or decor Lottie entry and hides the other banners; null data just advances the
     * queue.
     */
    public void updateSystemMsgOfLottie(LiveChatBean data, boolean isNoble, long mDuration) {
        if (data == null) {
            if (getPresenter() != null)
                getPresenter().showNextSystemMsg();
            return;
        }
        inflateNobleLottie();
        if (mClNobleAdd != null && mClNobleAdd.getVisibility() != View.VISIBLE)
            mClNobleAdd.setVisibility(View.VISIBLE);
        if (mClNoblePicture != null && mClNoblePicture.getVisibility() != View.GONE)
            mClNoblePicture.setVisibility(View.GONE);
        if (llPrivilegerAddMsg != null && llPrivilegerAddMsg.getVisibility() == View.VISIBLE) {
            llPrivilegerAddMsg.setVisibility(INVISIBLE);
        }
        if (llEnterSystemMsg != null && llEnterSystemMsg.getVisibility() == View.VISIBLE) {
            llEnterSystemMsg.setVisibility(INVISIBLE);
        }
        if (llSystemMsg.getVisibility() == View.VISIBLE) {
            llSystemMsg.setVisibility(INVISIBLE);
        }
        if (!isShowGuardGroupView(mGuardGroupViewNobel, data.fansGroupInfo)) {
            if (data.enterRoomInfo != null && data.enterRoomInfo.isFollow() && LiveSwitchConfigData.openIntimacy) {
                //是房间粉丝团团员，显示团徽
                final int fansDetailResource = LevelResources.getInstance().getFansIcon(data.level, false);
                this.mIvPrivilegedFollowIconNobel.setImageResource(fansDetailResource);
                this.mIvPrivilegedFollowIconNobel.setVisibility(View.VISIBLE);
            } else {
                this.mIvPrivilegedFollowIconNobel.setVisibility(View.GONE);
            }
        }
        // Built once with the first call's duration, sliding from DensityUtils.toPx to its
        // negative. Its end advances the queue, stops the meteor, aperture and Lottie animations
        // and hides the banner.
        if (rightNobleInTranslationAnim == null) {
            rightNobleInTranslationAnim = ObjectAnimator.ofFloat(mClNobleAdd, "translationX", DensityUtils.toPx(getContext()), -DensityUtils.toPx(getContext()));
            rightNobleInTranslationAnim.setDuration(mDuration);
            rightNobleInTranslationAnim.setInterpolator(mInterpolator);
            rightNobleInTranslationAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (getPresenter() != null) {
                        getPresenter().showNextSystemMsg();
                    }
                    if (lottieMeteor != null && lottieMeteor.isAnimating()) {
                        lottieMeteor.cancelAnimation();
                        com.airbnb.lottie.LottieCompositionFactory.clearCache(getContext());
                    }
                    if (rotate != null)
                        rotate.cancel();
                    if (mClNobleAdd != null && mClNobleAdd.getVisibility() != View.GONE)
                        mClNobleAdd.setVisibility(View.GONE);
                    if (mLvNobleAdd != null && mLvNobleAdd.isAnimating()) {
                        mLvNobleAdd.cancelAnimation();
                    }
                }
            });
        }
        rightNobleInTranslationAnim.start();
        // The Lottie id comes from the noble's enter id or the decor's id; without either it stays
        // 0.
        long durationId = 0;
        if (isNoble) {
            DataIMNoble userNoble = data.userNoble;
            if (userNoble != null) {
                setNobleTxt(data, userNoble, mTvOneNobleAdd, mTvTwoNobleAdd);
                durationId = userNoble.getEnterLottieId();
            }
        } else {
            DataIMDecor userDecor = data.userDecor;
            if (userDecor != null) {
                setEnterTxt(data, mTvOneNobleAdd, mTvTwoNobleAdd);
                durationId = userDecor.getDecorLottieId();
            }
        }
        if (mLvNobleAdd != null)
            mLvNobleAdd.playLottie(durationId, null, 0l, "", data.uid, data.pic);
        else
            AppLogger.common("LiveRoomLevelThreeContainer", "mLvNobleAdd is null");
    }

    /**
     * Plays a noble or decor picture entry. The slide animator is built once with the first
     * duration; its end advances the queue, hides the banner and clears its background.
     */
    public void updateSystemMsgOfPicture(LiveChatBean data, boolean isNoble, long mDuration) {
        inflateNoblePicture();
        if (mClNoblePicture.getVisibility() != View.VISIBLE)
            mClNoblePicture.setVisibility(View.VISIBLE);
        if (mClNobleAdd != null && mClNobleAdd.getVisibility() != View.GONE)
            mClNobleAdd.setVisibility(View.GONE);
        if (llPrivilegerAddMsg != null && llPrivilegerAddMsg.getVisibility() == View.VISIBLE) {
            llPrivilegerAddMsg.setVisibility(INVISIBLE);
        }
        if (llEnterSystemMsg != null && llEnterSystemMsg.getVisibility() == View.VISIBLE) {
            llEnterSystemMsg.setVisibility(INVISIBLE);
        }
        if (llSystemMsg.getVisibility() == View.VISIBLE) {
            llSystemMsg.setVisibility(INVISIBLE);
        }
        if (!isShowGuardGroupView(mGuardGroupViewNobelPicture, data.fansGroupInfo)) {
            if (data.enterRoomInfo != null && data.enterRoomInfo.isFollow() && LiveSwitchConfigData.openIntimacy) {
                final int fansDetailResource = LevelResources.getInstance().getFansIcon(data.level, false);
                this.mIvPrivilegedFollowIconNobelPicture.setImageResource(fansDetailResource);
                this.mIvPrivilegedFollowIconNobelPicture.setVisibility(View.VISIBLE);
            } else {
                this.mIvPrivilegedFollowIconNobelPicture.setVisibility(View.GONE);
            }
        }
        if (rightPictureNobleAnim == null) {
            rightPictureNobleAnim = ObjectAnimator.ofFloat(mClNoblePicture, "translationX", DensityUtils.toPx(getContext()), -DensityUtils.toPx(getContext()));
            rightPictureNobleAnim.setDuration(mDuration);
            rightPictureNobleAnim.setInterpolator(mInterpolator);
            rightPictureNobleAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (getPresenter() != null)
                        getPresenter().showNextSystemMsg();
                    if (mClNoblePicture.getVisibility() != View.GONE)
                        mClNoblePicture.setVisibility(View.GONE);
                    mBgNoblePicture.setImageDrawable(null);
                }
            });
        }
        rightPictureNobleAnim.start();
        UxinImageLoader.getInstance().displayWithOptions(this.mHeadNoblePicture, data.pic,
                ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar).setResizeSizeDp(50));
        // Nobles get a background by noble level; decor entrants use low_pic.png from the decor's
        // downloaded Lottie folder when it exists, and keep the current background otherwise.
        if (isNoble) {
            DataIMNoble userNoble = data.userNoble;
            if (userNoble != null) {
                setNobleTxt(data, userNoble, mMsgNoblePicture, mLevelNoblePicture);
                this.mBgNoblePicture.setImageResource(NobleResourceUtil.getNobleEnterRoomRes(userNoble.getLevel()));
            }
        } else {
            DataIMDecor userDecor = data.userDecor;
            if (userDecor != null) {
                setEnterTxt(data, mMsgNoblePicture, mLevelNoblePicture);
                String json= LottieDownloadManager.getInstance().getLottieJsonPath(userDecor.getDecorLottieId());
                if(!TextUtils.isEmpty(json)){
                    File jsonFile = new File(json,"low_pic.png");
                    if(jsonFile.exists()){
                        UxinImageLoader.getInstance().displayUrlWithOptions(this.mBgNoblePicture, jsonFile.getPath(),
                                ImageLoadOptions.create().enableCircleBorder());
                    }
                }
            }
        }
    }

    /**
     * Shows the privileged-entry banner; null data returns at once without advancing the queue.
     */
    public void updateSystemMsgOfPrivilegerAdd(LiveChatBean data, long mDuration) {
        if (data == null) return;
        inflatePrivilegerAddMsg();

        if (llPrivilegerAddMsg.getVisibility() != View.VISIBLE)
            llPrivilegerAddMsg.setVisibility(View.VISIBLE);
        if (llEnterSystemMsg != null && llEnterSystemMsg.getVisibility() == View.VISIBLE) {
            llEnterSystemMsg.setVisibility(INVISIBLE);
        }
        if (llSystemMsg.getVisibility() == View.VISIBLE) {
            llSystemMsg.setVisibility(INVISIBLE);
        }
        if (mClNobleAdd != null && mClNobleAdd.getVisibility() != View.GONE)
            mClNobleAdd.setVisibility(View.GONE);
        if (mClNoblePicture != null && mClNoblePicture.getVisibility() != View.GONE)
            mClNoblePicture.setVisibility(View.GONE);

        // The alpha animation ends at 0, so alpha is reset before each entry.
        llPrivilegerAddMsg.setAlpha(1f);
        llMsgContainer.setBackgroundResource(R.drawable.bg_privileger_add_msg_level_above70);
        // Built once with the first duration; its end advances the queue, stops the meteor, pulse,
        // alpha and aperture animations and clears the container background.
        if (rightInTranslationAnim == null) {
            rightInTranslationAnim = ObjectAnimator.ofFloat(llPrivilegerAddMsg, "translationX", DensityUtils.toPx(getContext()), -DensityUtils.toPx(getContext()));
            rightInTranslationAnim.setDuration(mDuration);
            rightInTranslationAnim.setInterpolator(mInterpolator);
            rightInTranslationAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (getPresenter() != null) {
                        getPresenter().showNextSystemMsg();
                    }
                    if (lottieMeteor != null && lottieMeteor.isAnimating()) {
                        lottieMeteor.cancelAnimation();
                        com.airbnb.lottie.LottieCompositionFactory.clearCache(getContext());
                    }
                    if (mHighLevelEnterScaleYAnim != null)
                        mHighLevelEnterScaleYAnim.cancel();
                    if (mHighLevelEnterAlphaAnim != null)
                        mHighLevelEnterAlphaAnim.cancel();
                    if (rotate != null)
                        rotate.cancel();
                    llMsgContainer.setBackgroundResource(0);
                }
            });
        }
        rightInTranslationAnim.start();

        // An entrant whose privacy setting is the default cloaking value is treated as hidden: no
        // level number, no avatar or aperture, and icons chosen with the hidden flag.
        boolean isHidden = data.up == DataUserPrivacySetting.TYPE_DEFAULT_CLOAKING;
        if (!isHidden) {
            if (!mIsLowRAMDevice) {
                if (mHighLevelEnterAlphaAnim == null) {
                    mHighLevelEnterAlphaAnim = ObjectAnimator.ofFloat(llPrivilegerAddMsg, "alpha", 0, 1f, 0);
                    mHighLevelEnterAlphaAnim.setInterpolator(mInterpolator);
                    mHighLevelEnterAlphaAnim.setDuration(mDuration);
                }
                mHighLevelEnterAlphaAnim.start();
            }
            tvPrivilegerMsgUserLevel.setVisibility(VISIBLE);
            tvPrivilegerMsgUserLevel.setText(String.valueOf(data.level));
            int enterColor =LevelResources.getInstance().getEnterColor(data.level);
            tvPrivilegerMsgUserLevel.setTextColor(mContext.getResources().getColor(enterColor));
        } else {
            tvPrivilegerMsgUserLevel.setVisibility(GONE);
        }
        String message;
        if (data.enterRoomInfo != null && !TextUtils.isEmpty(data.enterRoomInfo.getMessage())) {
            message = data.enterRoomInfo.getMessage();
        } else {
            message = getString(LiveRoomSource.DEFAULT_MESSAGE);
        }
        // Same shortening as ordinary entries: past 18 characters a name longer than 5 is cut to
        // 5.
        String enterContent = data.name + " " + message;
        if (enterContent.length() > 18 && data.name.length() > 5) {
            enterContent = data.name.substring(0, 5) + " " + message;
        }
        tvPrivilegerAddMsg.setText(enterContent);

        // getFirst() is the icon shown on the avatar or as the grade icon; getSecond() is passed to
        // updatePrivilegerBg.
        Pair2<Integer, Integer> drawables = LevelResources.getInstance().getInsideGradeIconsOrHidden(data.level, isHidden);
        // Level 150 and up, when not hidden, shows the avatar with its flower frame plus, outside
        // low-RAM devices, the rotating aperture and meteor Lottie. Hidden high levels and all
        // lower levels show the grade icon; lower levels that are not hidden also pulse it outside
        // low-RAM devices.
        if (data.level >= 150) {
            if (!isHidden) {
                relaAvatar.setVisibility(VISIBLE);
                ivPrivilegerMsgIcon.setVisibility(GONE);
                if (!mIsLowRAMDevice) {
                    lottieMeteor.setAnimation("enterRoomDynamicEffectImages.json");
                    lottieMeteor.setImageAssetsFolder("images");
                    lottieMeteor.setVisibility(VISIBLE);
                    lottieMeteor.cancelAnimation();
                    lottieMeteor.playAnimation();
                }

                ivAvatarFlower.setImageResource(drawables.getFirst());

                DataLogin dataLogin=new DataLogin();
                dataLogin.setHeadPortraitUrl(AvatarUrlUtils.resolveAvatarUrl(data.uid,data.pic));
                dataLogin.setGender(data.gender);
                aivAvatar.setData(dataLogin);

                if (!mIsLowRAMDevice) {
                    rotate = ObjectAnimator.ofFloat(ivAperture, "rotation", 0.0F, 360.0F);//这两个参数是旋转的开始角度和旋转结束的角度值
                    rotate.setDuration(mDuration);
                    rotate.setRepeatMode(ValueAnimator.RESTART);
                    rotate.setRepeatCount(ValueAnimator.INFINITE);
                    rotate.setInterpolator(new LinearInterpolator());
                    rotate.start();
                }
            } else {
                ivPrivilegerMsgIcon.setVisibility(VISIBLE);
                ivPrivilegerMsgIcon.setImageResource(drawables.getFirst());
                relaAvatar.setVisibility(GONE);
                lottieMeteor.setVisibility(GONE);

                // Counts as following when the entry info says followed or the entrant has fans
                // info without a bought group.
                boolean hasFollow = (data.enterRoomInfo != null && data.enterRoomInfo.isFollow()) || (data.fansGroupInfo != null && !data.fansGroupInfo.isBuyGroup());
                updateFollowMarginIfNeed(hasFollow,isHidden);
            }
        } else {
            ivPrivilegerMsgIcon.setVisibility(VISIBLE);
            relaAvatar.setVisibility(GONE);
            lottieMeteor.setAnimation("enterRoomDynamicEffectImages.json");
            lottieMeteor.setImageAssetsFolder("images");
            lottieMeteor.setVisibility(INVISIBLE);
            ivPrivilegerMsgIcon.setImageResource(drawables.getFirst());

            boolean hasFollow = (data.enterRoomInfo != null && data.enterRoomInfo.isFollow()) || (data.fansGroupInfo != null && !data.fansGroupInfo.isBuyGroup());
            updateFollowMarginIfNeed(hasFollow,isHidden);

            if (!isHidden) {
                int widthSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
                int heightSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
                ivPrivilegerMsgIcon.measure(widthSpec, heightSpec);
                ivPrivilegerMsgIcon.setPivotY(ivPrivilegerMsgIcon.getMeasuredHeight());
                if (!mIsLowRAMDevice) {
                    if (mHighLevelEnterScaleYAnim == null) {
                        mHighLevelEnterScaleYAnim = ObjectAnimator.ofFloat(ivPrivilegerMsgIcon, "scaleY", 1F, 1.1F, 1F);
                        mHighLevelEnterScaleYAnim.setDuration(800);
                        mHighLevelEnterScaleYAnim.setRepeatMode(Animation.RESTART);
                        mHighLevelEnterScaleYAnim.setRepeatCount(Animation.INFINITE);
                    }
                    mHighLevelEnterScaleYAnim.start();
                }
            }
        }

        if (!isShowGuardGroupView(mGuardGroupViewHighLevel, data.fansGroupInfo)) {
            if (data.enterRoomInfo != null && data.enterRoomInfo.isFollow() && LiveSwitchConfigData.openIntimacy) {
                //是房间粉丝团团员，显示团徽
                final int fansDetailResource = LevelResources.getInstance().getFansIcon(data.level, isHidden);
                this.ivPrivilegerMsgFollow.setImageResource(fansDetailResource);
                this.ivPrivilegerMsgFollow.setVisibility(View.VISIBLE);
            } else {
                this.ivPrivilegerMsgFollow.setVisibility(View.GONE);
            }
        }

        // Only the entry's follow flag counts here; the container is allowed the extra 16dp when
        // no follow icon shows.
        boolean hasFollow = data.enterRoomInfo != null ? data.enterRoomInfo.isFollow() : false;
        updatePrivilegerBg(drawables.getSecond(), !hasFollow);
        updateLevelText(data.level);
        updateGuidelindeIfNeed(data.level,isHidden);
    }

    /**
     * 更新聊天列表的marginTop
     *
     * @param marginTop 大于0时作为临时的 marginTop
     */
    public void setChatListTopLocation(int marginTop) {
        // Works out the portrait chat top while the chat sits in the full-screen layer. A positive
        // argument becomes the temporary margin; a mic connection outside PK resets to the base; a
        // video room not at its initial size uses a larger temporary margin; living mobile and VR
        // video rooms use at least 385dp; the result is then raised to the base if lower. Missing
        // room info returns before anything is applied. Outside that layer the chat fills its
        // parent.
        int defaultChatListMarginTop = mChatListMarginTop;
        mChatListLayoutParams = (RelativeLayout.LayoutParams) mChatListContainer.getLayoutParams();
        if (mChatListContainer.getParent() == mRlNone) {
            if (marginTop > 0) {
                defaultChatListMarginTop = marginTop;
                temporaryChatListMarginTop = marginTop;
            }
            int chatListTop = defaultChatListMarginTop;
            if (getPresenter() != null) {
                if (getPresenter().getDataLiveRoomInfo() == null) {
                    return;
                }
                if (mUi.isMicConnected() && !mUi.isInPk()) {
                    chatListTop = mChatListMarginTop;
                }
                if (!getPresenter().isInitialVideoSizeType() && getPresenter().isVideoRoom() && temporaryChatListMarginTop > mChatListMarginTop) {
                    chatListTop = temporaryChatListMarginTop;
                }
                if ((LiveSdkDelegate.getInstance().isMobileVideoRoomType() || LiveSdkDelegate.getInstance().isVRVideoRoomType()) && RoomFragment.isLiving) {
                    chatListTop = Math.max(chatListTop, mDp385);
                }
            }
            // With a base of 95dp, a living mobile room and no temporary margin, the top becomes
            // 385dp; a computed 60dp would be raised to the 95dp base.
            mLastChatListVerticalTop = chatListTop < mChatListMarginTop ? mChatListMarginTop : chatListTop;
            setConfigChatListHeight();
            setChatListBottomLocation(getQuickBarrageViewShow());
        } else {
            mChatListLayoutParams.width = LayoutParams.MATCH_PARENT;
            mChatListLayoutParams.height = LayoutParams.MATCH_PARENT;
        }
        mChatListContainer.post(setChatListParamsRunnable);

    }

    /**
     * Bottom margin is 54dp plus the extra dp when positive, so 35 gives 89dp.
     */
    private void setChatListBottomLocation(int marginBottom) {
        if (mChatListContainer != null) {
            mChatListLayoutParams = (RelativeLayout.LayoutParams) mChatListContainer.getLayoutParams();
            int normalImMargin = DisplayUtils.dpToPxInt(dp54);
            if (marginBottom > 0) {
                normalImMargin += DisplayUtils.dpToPxInt(marginBottom);
            }
            mChatListLayoutParams.bottomMargin = normalImMargin;
        }
    }

    @Override
    public void onClickKVip() {

    }

    @Override
    public void onVipIconClick(int vipIcon) {

    }

    private void reportShellMallClick() {

    }

    public void showOrHideBtnGrabMusicRedPointHost(boolean show) {

    }

    public LiveRoomLevelThreeContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Stores the raw dp counts and the low-RAM flag and builds the shared click listener and
     * params runnable before initView, whose setChatListTopLocation call posts that runnable.
     */
    public LiveRoomLevelThreeContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dp54 = 54;
        dp35 = 35;
        dp0 = 0;
        mContext = context;
        mIsLowRAMDevice = DeviceUtils.isMemoryLow();
        // One debounced listener serves the quick-gift button and both cart buttons; it is made
        // here, before init() inflates the bottom controls that take it.
        noDoubleClickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (v.getId() == R.id.btn_quick_gift_custom) {
                    // The room's quick goods go through confirm-or-send as type 106 (quick gift),
                    // then the click is reported.
                    DataGoods quickGoods = getPresenter() == null ? null : getPresenter().getQuickGoods();
                    if (quickGoods == null) {
                        return;
                    }
                    getPresenter().showConfirmDialogOrSend(106, quickGoods);
                    getPresenter().reportSendQuickGift(quickGoods);
                } else if (v.getId() == R.id.live_shopping_cart_fl || v.getId() == R.id.live_shopping_cart_fl_host) {
                    openLiveCartPanelDialog();
                    reportShoppingCartButton("1", "liveshop_cartbutton_click");
                }
            }
        };
        // Applies the shared chat params; posted after each margin update.
        setChatListParamsRunnable = new Runnable() {
            @Override
            public void run() {
                if (mChatListContainer != null && mChatListLayoutParams != null) {
                    mChatListContainer.setLayoutParams(mChatListLayoutParams);
                }
            }
        };
        initView();
    }

    /**
     * 控制挡板展开或收起
     *
     * @param expand 展开或收起
     */
    private void expandRankView(boolean expand, boolean visible) {
        expandRankView(expand, visible, null);
    }

    /**
     * Ignored in full-screen landscape but not in multi-window. With visible set, expand or
     * collapse is animated with the optional listener; otherwise only the score visibility
     * changes.
     */
    private void expandRankView(boolean expand, boolean visible, AnimatorListenerAdapter listener) {
        if (mHostRankView == null) {
            return;
        }

        if (mUi != null && mUi.isLandscape() && !ScreenUtils.isInMultiWindow(mUi.getActivityContext())) {
            AppLogger.liveInfo("LiveRoomLevelThreeContainer", "expandRankView screen is landscape, not show , return");
            return;
        }
        if (visible) {
            mHostRankView.toggleExpand(expand, listener);
        } else {
            mHostRankView.setScoreVisible(expand);
        }
    }

    public void setGiftLayout(LinearLayout layoutGift) {
        if (mLiveGiftAnimManager != null) {
            mLiveGiftAnimManager.setGiftContainer(layoutGift);
        }
    }

    /**
     * 显示提问类的系统消息
     *
     * @param bean 聊天消息
     */
    public void updateSystemMsgOfQuestion(LiveChatBean bean, boolean refresh) {
        // Shows a viewer question in the system row with its own colour and icon and the level
        // hidden. Fans info, when present, supplies the group badge data; otherwise defaults are
        // used.
        if (llEnterSystemMsg != null && llEnterSystemMsg.getVisibility() == VISIBLE) {
            llEnterSystemMsg.setVisibility(INVISIBLE);
        }
        if (llSystemMsg.getVisibility() != VISIBLE) {
            llSystemMsg.setVisibility(VISIBLE);
        }
        llSystemMsg.setBackgroundResource(R.drawable.rect_gradient_330000_1a0000_angle0);
        // The sender name is shortened with DensityUtils.truncate at 12 before the content is
        // appended.
        tvSystemMsg.setText(DensityUtils.truncate(12, bean.name) + ":" + bean.content);
        tvSystemMsg.setTextColor(Color.parseColor("#FB5D51"));
        ivSystemMsg.setVisibility(VISIBLE);
        tvSystemMsgLevel.setVisibility(GONE);
        ivSystemMsg.setImageResource(R.drawable.icon_live_main_problem);
        userLayout.setShowLevel(false);
        UserIdentificationInfo info;
        if (bean.fansGroupInfo != null) {
            info = new UserIdentificationInfo.Builder().setUid(bean.uid).setLevel(bean.level).setUsertype(bean.vip)
                    .setMemberType(bean.vt).setManager(bean.isManager).setYearUseAnim(true)
                    .setBuyFansGroup(bean.fansGroupInfo.isBuyGroup())
                    .setFansGroupName(bean.fansGroupInfo.getFansGroupName()).setStyleId(bean.fansGroupInfo.getStyleId())
                    .setFansGroupLevel(bean.fansGroupInfo.getLevel())
                    .setUpGradeInFiveMinute(bean.fansGroupInfo.getIsUpgradeInFiveMinute()).setFromRoom(true)
                    .setNoble(bean.userNoble).build();
        } else {
            info = new UserIdentificationInfo.Builder().setUid(bean.uid).setLevel(bean.level).setUsertype(bean.vip)
                    .setMemberType(bean.vt).setManager(bean.isManager).setYearUseAnim(true).setBuyFansGroup(false)
                    .setFansGroupName(bean.fansGroupName).setStyleId(1).setFansGroupLevel(0).setUpGradeInFiveMinute(0)
                    .setFromRoom(true).setNoble(bean.userNoble).build();
        }
        LiveRoomPresenter presenter = getPresenter();
        if (presenter != null) {
            userLayout.bindUserIdentification(info, refresh, presenter.isFansGroupMedalGray(), presenter.getIsWeeklyDone(),
                    presenter.isGuardUpgrade());
        }
    }

    /**
     * 根据信息更新头部左侧数据
     *
     * @param liveRoomInfo 直播间全量信息
     */
    public void updateTagViewFromApi(DataLiveRoomInfo liveRoomInfo, DataWishGiftTask task, DataWinCrownTask crownTask) {
        // Sets the tag slot from the room API. Not living resets the tags. A wish tag shows for
        // hosts or task types 1 and 2; a crown tag for hosts or a running or resulting task. With
        // neither, tags reset; otherwise mark and medal tags go, each tag is added or removed, and
        // the rank view collapses without animation when both show. A viewer with wish type 3 and
        // a running crown gets only the crown and an expanded rank view.
        AppLogger.common("LiveRoomLevelThreeContainer", "update living room left top tag view");
        if (liveRoomInfo == null || liveRoomInfo.getStatus() != 4) {
            // 隐藏所有的小图标
            resetTagView();
            return;
        }
        boolean showWishOrEntry;
        if (task != null) {
            int type = task.getType();
            showWishOrEntry = mIsHost || type == 2 || type == 1;
        } else {
            showWishOrEntry = false;
        }

        boolean showCrownTagView;
        if (crownTask != null && (mIsHost || crownTask.isRunning() || crownTask.isInResult())) {
            showCrownTagView = true;
        } else {
            showCrownTagView = false;
        }
        // 两个都没有自然不可以显示
        if (!showWishOrEntry && !showCrownTagView) {
            resetTagView();
            return;
        }
        // 赋值下tag的关系
        isShowWishTag = showWishOrEntry;
        isShowWinCrownTag = showCrownTagView;
        isShowMusicTag = false;
        removeUserMarkLevelTagView();
        removeUserMedalView();
        if (showWishOrEntry) {
            addWishTagView(task);
        } else {
            removeWishTagView();
        }

        if (showCrownTagView) {
            addWinCrownTagView(crownTask);
        } else {
            removeCrownEntryTagView();
        }
        // 都显示就缩小
        expandRankView(!(showWishOrEntry && showCrownTagView), false);
    }

    /**
     * im 的心愿任务状态变化下标签处理
     *
     * @param liveRoomInfo 直播需要的信息
     * @param task         心愿信息
     */
    public void updateWishGiftStatusFromIm(DataLiveRoomInfo liveRoomInfo, DataWishGiftTask task) {
        // 不是直播状态不处理tag
        if (liveRoomInfo == null || liveRoomInfo.getStatus() != 4) {
            resetTagView();
            return;
        }
        // Same visibility rule as the API path. Showing adds the wish tag and collapses the rank
        // view if the crown had been alone; hiding while the crown stays removes only the wish tag
        // and re-expands the rank view if the wish had been shown; hiding with no crown resets the
        // slot.
        boolean imCanShowWithOldLogic;
        if (task != null) {
            int type = task.getType();
            imCanShowWithOldLogic = mIsHost || type == 2 || type == 1;
        } else {
            imCanShowWithOldLogic = false;
        }

        boolean showOrHide = imCanShowWithOldLogic;
        boolean tempWishLastState = isShowWishTag;
        // im 返回数据有展示，继续走展示逻辑
        if (showOrHide) {
            isShowWishTag = true;
            isShowMusicTag = false;
            removeUserMarkLevelTagView();
            removeUserMedalView();
            addWishTagView(task);

            // 另一个是展示的状态
            if (isShowWinCrownTag && !tempWishLastState) {
                expandRankView(false);
            }
        } else {
            // im 返回数据不展示心愿标签，另一个仍在展示时只移除心愿标签
            if (isShowWinCrownTag) {
                isShowWishTag = false;
                removeWishTagView();
                if (tempWishLastState) {
                    expandRankView(true);
                }
            } else {
                // 两个都不展示
                resetTagView();
            }
        }
    }

    /**
     * IM信息下标签展示逻辑
     *
     * @param liveRoomInfo 直播全量信息
     * @param crownTask    下发的任务
     */
    public void updateWinCrownStatusFromIm(DataLiveRoomInfo liveRoomInfo, DataWinCrownTask crownTask) {
        // Applies a crown-task change from IM. Showing adds the crown tag and collapses the rank
        // view if the wish tag had been alone; hiding while the wish stays removes only the crown
        // and re-expands when the crown had been shown; hiding with no wish resets the slot.
        AppLogger.common("LiveRoomLevelThreeContainer", "update living room left top crown from im type:" +
                (crownTask != null ? crownTask.getType() : -1));
        // 不是直播状态不处理tag
        if (liveRoomInfo == null || liveRoomInfo.getStatus() != 4) {
            resetTagView();
            return;
        }
        if (crownTask != null) {
            // 更换类型的处理
            if (crownTask.isOwnerChangeType()) {
                // An owner change only refreshes the crown's data; flags and other tags stay as
                // they are.
                setWinCrownTagViewData(crownTask);
                return;
            }
        }
        boolean imCanShowWithOldLogic = crownTask != null &&
                (mIsHost || crownTask.isRunning() || crownTask.isInResult());
        boolean showOrHide = imCanShowWithOldLogic;
        boolean tempEnterLastState = isShowWinCrownTag;
        if (showOrHide) {
            isShowWinCrownTag = true;
            isShowMusicTag = false;
            removeUserMarkLevelTagView();
            removeUserMedalView();
            addWinCrownTagView(crownTask);
            // 另一个是展示的状态
            if (isShowWishTag && !tempEnterLastState) {
                // 两个都有，就需要缩小
                expandRankView(false);
            }
        } else {
            // im 返回数据不展示王冠标签，另一个仍在展示时只移除王冠标签
            if (isShowWishTag) {
                isShowWinCrownTag = false;
                removeWinCrownView(tempEnterLastState);
            } else {
                // 两个都不展示
                resetTagView();
            }
        }
    }

    /** Empties the chat list (LiveRoomView.clearChatList). */
    public void clearChatList() {
        if (mChatAdapter != null) {
            mChatAdapter.getChatList().clear();
            mChatAdapter.notifyDataSetChanged();
        }
    }

    /** Shows the shopping cart again from the last cart config, or hides it. */
    public void setShowCart(boolean showCart) {
        if (showCart) {
            if (mDataCartConfigResp != null) {
                setShoppingCartView(mDataCartConfigResp);
            }
            return;
        }
        if (mParentShoppingCart != null) {
            mParentShoppingCart.setVisibility(View.GONE);
        }
        if (mHostParentShoppingCart != null) {
            mHostParentShoppingCart.setVisibility(View.GONE);
        }
    }
}
