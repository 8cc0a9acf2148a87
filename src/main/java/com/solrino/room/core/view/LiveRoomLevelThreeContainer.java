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
import androidx.core.view.e2_2;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.user.DataUserMedal;
import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.network.data.DataCartBindInfo;
import java.util.List;

/**
 * Keep retains this class when the build shrinks code. Many widgets here sit in ViewStubs and are
 * inflated on first use, so their fields stay null until the matching inflate method has run.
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
     * Callback to the owner of this container for PK button visibility changes and close requests.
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

    private Context mContext;
    private LiveRoomView mUi;
    private RoomHostInfoView mHostInfoView;
    private FrameLayout mParentShoppingCart;
    private LiveRoomGuardRankView mLiveRoomGuardRankView;
    private RoomHostRankView mHostRankView;
    private boolean mIsHost;
    // 网络延迟
    public static final int NETWORK_DELAY_STATUS_NONE = -1;
    public static final int NETWORK_DELAY_STATUS_GONE = 0;
    private TextView viewLiveRoomNotice;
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

    private WishListContainer mWishListContainer;
    private boolean isShowWishTag;
    private CrownEntryTagView mCrownEntryTagView;
    private boolean isShowWinCrownTag;
    private boolean isShowMusicTag;

    private ContainerAnimator viewSwitchAnimator = null;
    private static final String NORMAL_MEDAL_ID = "0";
    private final int KILA_ENTER_ROOM_PRIVILEGE;
    private final int PIKA_ENTER_ROOM_PRIVILEGE;
    private final int ENTER_ROOM_MSG_MAX_SIZE;
    private final int ENTER_ROOM_USER_NAME_MAX_SIZE;
    // 横屏模式下使用的自定义布局
    private RoomLayoutHolder mTopAreaCustomView;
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

    private ObjectAnimator rotate;
    private ImageView ivAperture;
    private LottieAnimationView lottieMeteor;
    private LiveRoomCallbacks.LiveRoomActionListener mCallback;
    private ValueAnimator mIvShoppingCartScaleYAnim;
    private ObjectAnimator mLowLevelScaleYAnim;
    private ObjectAnimator mHighLevelEnterAlphaAnim, mHighLevelEnterScaleYAnim;
    private ObjectAnimator rightInTranslationAnim, rightNobleInTranslationAnim, rightPictureNobleAnim;
    private AnimatorSet mLowLevelEnterAnim;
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

    private LeakSafeHandler weakHandler;
    private boolean isMuteBtnShowViewer;//是否显示切换静音按钮 默认为关闭状态
    private boolean isPicBtnShow;//是否显示传图按钮
    private boolean isPicBtnLight;//传图按钮亮着

    private boolean isMicerUploadingPicVideo;//是否正在上传图片或视频

    private boolean mIsPKAnimationStart;
    /**
     * 背景
     */
    private ImageView mDecorationTopIm;
    private ImageView mDecorationDownIm;
    private final int PK_NOTICE_SHOW_DURATION;
    private static final int MESSAGE_PK_NOTICE_DISMISS = 1;
    private View mPKNoticeView;

    private FansGroupGuideView mFansGroupGuideView;
    private int mDp50;
    private int mDp400;
    private int mDp385;
    private int mDp5;
    private int mQuestionNum;
    private Runnable mHideQuickBarrageRunnable, mShowQuickBarrageRunnable;
    private RelativeLayout mRlNone;
    private int mDp10;

    private ContainerCallback mOnBtnPkClickListener;

    private Runnable cartGoodsRunnable;
    private GestureDetector gestureDetector;
    private ImageView ivSystemMsg;
    private int lastChatListMarginTop;
    private LiveAnchorPanelDialog mAnchorRankDialog;
    private DataLiveAhchorRank mAnchorRankInfo;
    private ImageView mBgNoblePicture;
    private BottomCtrlBarFragment mBottomCtrlBarFragment;
    private BottomControlView mBtnCustomGift;
    private BottomControlView mBtnCustomQuickGift;
    private BottomControlView mBtnPiaChange;
    private LiveChatMsgAdapter mChatAdapter;
    private int mChatListMarginTop;
    private RecyclerView.OnScrollListener mChatListScrollListener;
    private Button mCtrlAreaClearBtn;
    private ConstraintLayout mCtrlAreaClearLayoutCustom;
    private BottomCtrlBarViewer mCustomBottomCtrl;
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
    private int temporaryChatListMarginTop;
    private UserIdentificationInfoLayout userLayout;
    private LiveGiftLoadingView viewGiftDownload;
    private final int CHAT_LIST_DEFAULT_MARGIN_TOP;
    private final int CHAT_LIST_VERTICAL_VIDEO_MARGIN_TOP;
    private final int SHOW_SHOPPING_CART_DELAY;
    private final int SHOW_QUICK_BARRAGE_DELAY;
    private int HIDDEN_QUICK_BARRAGE_DELAY;
    private final int dp54;
    private final int dp35;
    private final int dp0;
    private final int KILA_LEVEL1;
    private final int KILA_LEVEL2;
    private final int KILA_LEVEL3;
    private final int KILA_LEVEL_DECORATION;
    private Runnable setChatListParamsRunnable;
    private Interpolator mInterpolator;
    private final DebouncedClickListener noDoubleClickListener;
    private boolean mIsLowRAMDevice;

    public LiveRoomLevelThreeContainer(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Moves a view into a new container. A View can have only one parent, so it is detached from
     * its current ViewGroup first. A null child is logged and ignored.
     */
    private void addCustomView(View childView, ViewGroup viewParent, ViewGroup.LayoutParams layoutParams) {
        if (childView == null) {
            AppLogger.common(TAG, "child view is null");
            return;
        }
        if (childView.getParent() instanceof ViewGroup) {
            ((ViewGroup) childView.getParent()).removeView(childView);
        }
        // The parent is still set when it is not a ViewGroup and so could not be removed from.
        // Adding the view then would fail, so the move is skipped and logged.
        if (childView.getParent() != null) {
            AppLogger.common(TAG, "child view remove parent failed.");
            return;
        }
        // With null params, the child's own layout params are used, or the container's defaults if
        // it has none.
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
        // mTopAreaCustomView holds the layout params saved for the portrait top area. When it is
        // null there is nothing to restore, and every view stays where it is.
        if (null == mTopAreaCustomView) {
            AppLogger.common(TAG, "Is not change to landscape from portrait, mTopAreaCustomView is null!");
            return;
        }
        // 先清空原有父容器的View
        addCustomView(mHostInfoView, mLiveRoomInfoHost, mTopAreaCustomView.getHostInfoParams());
        mHostInfoView.focusNickName();
        addCustomView(mLiveRoomGuardRankView, mLiveRoomInfoHost, mTopAreaCustomView.getGuardRankParams());
        addCustomView(mHostRankView, mTopEntranceView, mTopAreaCustomView.getHostRankParams());
        addCustomView(viewLiveRoomNotice, mRlNone, mTopAreaCustomView.getNoticeParams());
        addCustomView(viewGiftDownload, mRlNone, mTopAreaCustomView.getGiftDownloadParams());
        addCustomView(mTopAreaCustomView.getTopCustomView(), mTopEntranceView, mTopAreaCustomView.getTopCustomViewParams());
        resetTagViewLayoutRule(mWishListContainer);
        addCustomView(mCrownEntryTagView, mTopEntranceView, mTopAreaCustomView.getCrownEntryParams());
        resetTagViewLayoutRule(mCrownEntryTagView);
    }

    /**
     * 根据当前父容器是否存在，动态添加tag标签
     */
    private void addTagViewToParent(View tagView) {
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
            // The view is added only when it is not already a child of mTopEntranceView. Adding it
            // again would throw. When mTopEntranceView is null nothing is added.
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
        if (null == mContext || null == mTopEntranceView || markLevel == null) {
            return;
        }

        // The tag view is built once, and its size is taken from the first markLevel. Later calls
        // reuse it and only refresh its data.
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
                    // Clicks do nothing until the tag has a non-empty H5 URL.
                    if (mUserMarkLevelTagView != null && !TextUtils.isEmpty(mUserMarkLevelTagView.getH5Url())) {
                        // "click_musician" is the default action. Only DataEntertainmentMarkLevel
                        // changes it to "click_funnyman".
                        String action = "click_musician";
                        if (markLevel instanceof DataMusician) {
                            action = "click_musician";
                        } else if (markLevel instanceof DataEntertainmentMarkLevel) {
                            action = "click_funnyman";
                        }

                        HashMap<String, String> params = new HashMap<>(2);
                        if (null != mUi) {
                            // watchType is "1" in landscape and "0" in portrait. It is left out of
                            // the event when mUi is null.
                            params.put("watchType"
                                    , String.valueOf((mUi.isLandscape() ? 1 : 0)));
                        }

                        AnalyticsManager.getInstance().createEventBuilderForPage(getLiveContext(), "default", action)
                                .setEventType("1").setParams(params).report();

                        // The room switches to portrait before the activity panel is requested.
                        // The event is posted sticky, so a subscriber that registers after the
                        // post still receives it.
                        changeToPortrait();
                        EventBusHelper.postSticky(new ShowActivityPanelEvent(mUserMarkLevelTagView.getH5Url()));
                    }
                }
            });
        } else {
            mUserMarkLevelTagView.setData(markLevel);
        }
        // This runs on every call, including when the existing view is reused, so the view is
        // removed before it is added again.
        removeUserMarkLevelTagView();
        mTopEntranceView.addView(mUserMarkLevelTagView);
    }

    /**
     * 认证标签
     */
    private void addUserMedalView() {
        // The medal view is created and added only once. Later calls do nothing, and so do calls
        // made while mTopEntranceView is null.
        if (null == mUserMedalView && null != mTopEntranceView) {
            mUserMedalView = new UserMedalView(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMarginStart(DensityUtils.dip2px(mContext, 8.0F));
            params.addRule(RelativeLayout.END_OF, R.id.view_host_rank_anchor);
            params.addRule(RelativeLayout.ALIGN_TOP, R.id.host_rank_view_level_3);
            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.host_rank_view_level_3);
            mUserMedalView.setLayoutParams(params);
            // The view was just constructed, so it normally has no parent yet. This check only
            // guards the addView below against a second parent.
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
        // Without a context or a top container the wish view can neither be built nor placed, so
        // the call is dropped.
        if (null == mContext || null == mTopEntranceView) {
            return;
        }
        AppLogger.common(TAG, "show wish mWishListContainer == null:" + (mWishListContainer==null));
        // The container, its id and its click handler are set up only the first time. Later calls
        // reuse the view already shown and just pass the new task data.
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
                    // Opens the gift panel with a GridRange keyed by the room view's hashCode and
                    // 0. It is posted sticky so a listener that registers later still gets it.
                    EventBusHelper.postSticky(new GridRange(mUi.hashCode(), 0));
                }
            });
            addTagViewToParent(mWishListContainer);
            // The crown tag's layout rules are reset right after the wish view is first placed in
            // the top area.
            resetTagViewLayoutRule(mCrownEntryTagView);
        }
        // Runs on every call, so the wish view always reflects the latest task and the current
        // host flag.
        mWishListContainer.setData(dataWishGiftTask, mIsHost);
    }


    private void changeToPortrait() {
        if (mUi != null) {
            mUi.checkRotatePortrait();
        }
    }

    /**
     * The host and viewers show unread private messages on different buttons, so only the one for
     * the current role is cleared.
     */
    private void clearPerUnReadMsg() {
        if (mIsHost) {
            mBtnHostPerMsg.setRedPointVisibility(false);
        } else {
            mTvUnReadPerMsgViewer.setRedPointVisibility(false);
        }
    }

    /**
     * Returns true when sliding has to be blocked: for the host, while on mic, during a request,
     * while recording the screen, or during an active or matching PK. With no presenter, the mic
     * and recording checks count as false.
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
     * A PK notice shows only for viewers, only while no live notice or fans-group guide is
     * visible, and only if no earlier PK notice is still on screen.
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
     * Empty content shows nothing and schedules no dismiss message.
     */
    private void doShowPKNotice(String content, final int duration) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        mPKNoticeView = LayoutInflater.from(mContext).inflate(R.layout.fragment_live_pk_notice, null);
        if (mUi != null) {
            // When chat is enabled, the notice is added but stays GONE.
            mPKNoticeView.setVisibility(mUi.isChatEnabled() ? GONE : VISIBLE);
        }
        TextView tv = mPKNoticeView.findViewById(R.id.live_pk_content);
        tv.setText(content);
        // The empty listener takes taps on the text, so they do not reach the outer dismiss
        // listener below.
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
        // Puts the notice just under the host info view. With the host view at screen (20, 100),
        // height 60 and 3 px per dp, the margins are left 20 + 24 = 44 and top 100 + 60 - 12 =
        // 148.
        int[] location = new int[2];
        mHostInfoView.getLocationOnScreen(location);
        // The params object was already set on the view, so changing its margins here still
        // applies when addView runs.
        lp.setMargins(location[0] + DensityUtils.dp2px(mContext, 8), location[1] + mHostInfoView.getHeight() - DensityUtils.dp2px(mContext, 4), 0, 0);
        addView(mPKNoticeView);

        startPKAnimation();

        // Message 107 is sent to the presenter's handler after the display time. A duration of 0
        // or less falls back to 3 seconds, so 5 gives 5000 ms and 0 gives 3000 ms.
        Message msg = Message.obtain();
        msg.what = 107;
        int showDuration = duration <= 0 ? 3 : duration;
        getPresenter().sendMessageToHandler(msg, showDuration * 1000);
    }

    private void expandRankView(boolean isZhiBo) {
        expandRankView(isZhiBo, true);
    }

    private CrownEntryTagView generateCrownView() {
        CrownEntryTagView crownEntryTagView = new CrownEntryTagView(mContext);
        RelativeLayout.LayoutParams lpAH = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        crownEntryTagView.updateAnchorLayout(isShowWishTag, lpAH);

        // The debounced listener ignores repeated taps. The click does nothing once mUi is gone.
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
        // The timer is attached only if mUi exists when the view is created.
        if (mUi != null) {
            crownEntryTagView.setLiveMainTimer(mUi.getTimerManager());
        }
        return crownEntryTagView;
    }

    /**
     * A null view gives null params.
     */
    private ViewGroup.LayoutParams getCustomViewLayoutParams(View customView) {
        if (customView == null) {
            return null;
        }
        return customView.getLayoutParams();
    }

    /**
     * Measuring is posted so the cart icon has been laid out; before layout its width, height and
     * position may read as 0.
     */
    private void getParentShoppingCartIconPosition(DataCartBindInfo dataCartBindInfo) {
        if (mUi != null && mParentShoppingCart != null) {
            mParentShoppingCart.post(new Runnable() {
                @Override
                public void run() {
                    // mUi or the cart container can be cleared before the posted task runs, so
                    // they are checked again. In that case the recommend view is hidden and
                    // nothing is shown.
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
                    mUi.showCartBind(width, height, left, top, dataCartBindInfo);
                }
            });
        } else {
            AppLogger.common("LiveRoomLevelThreeContainer", "getParentShoppingCartIconPosition mUi is null");
            setCartGoodsRecommendView(false);
        }
    }

    /**
     * Returns null when no mUi is attached, so callers must check the result.
     */
    private LiveRoomPresenter getPresenter() {
        if (mUi == null) {
            return null;
        }
        return (LiveRoomPresenter) mUi.obtainPresenter();
    }

    /**
     * Reports false when there is no custom bottom bar.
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
     * The float slot takes the wish list first, then the music tag, then the medal view. It stays
     * null when none applies. The crown slot is filled only while the crown tag is enabled.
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

        // The download view is inflated first so that its layout params are not null here.
        inflateDownloadLoadingView();

        ViewGroup.LayoutParams paramsTip = getCustomViewLayoutParams(viewLiveRoomNotice);
        ViewGroup.LayoutParams paramsDownloadLoadingView = getCustomViewLayoutParams(viewGiftDownload);
        ViewGroup.LayoutParams hostInfo = getCustomViewLayoutParams(mHostInfoView);
        ViewGroup.LayoutParams guardRank = getCustomViewLayoutParams(mLiveRoomGuardRankView);
        ViewGroup.LayoutParams hostRank = getCustomViewLayoutParams(mHostRankView);
        ViewGroup.LayoutParams floatParams = getCustomViewLayoutParams(floatView);
        ViewGroup.LayoutParams crownParams = getCustomViewLayoutParams(crownEntryTagView);

        // The first call builds the holder with all seven views. Later calls replace only the
        // float and crown views and their params, so the other five stay as they were at the first
        // call.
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
     * A ViewStub can be inflated only once and then leaves the hierarchy, so the field guards
     * against a second lookup and inflate.
     */
    private void inflateDownloadLoadingView() {
        if (viewGiftDownload != null) {
            return;
        }

        ViewStub vsDownload = findViewById(R.id.vs_download_loading);
        viewGiftDownload = (LiveGiftLoadingView) vsDownload.inflate();
        viewGiftDownload.setCallback(() -> onGiftDownloadFinished());
        e2_2.w(viewGiftDownload, true);
    }


    /**
     * Inflates the stub only on first use. If the result is null, the call only logs, and the
     * child fields stay null.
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
     * Inflates only once. The animation width is fixed at 318.75 dp, and the cast expects a
     * ConstraintLayout parent.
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
     * Nothing is inflated without mUi, or once it is detached.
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
                // The background keeps a fixed shape: the height comes from the 318.75 dp width
                // with a ratio of 3.4.
                int modifyHeight = (int) DensityUtils.calcHeightByRatio(3.4F, modifyWidth);
                ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) mBgNoblePicture.getLayoutParams();
                lp.width = modifyWidth;
                lp.height = modifyHeight;
                mBgNoblePicture.setLayoutParams(lp);
            }
        }
    }

    /**
     * Inflates only once. If the result is null, the call only logs, and every child field stays
     * null.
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

    private void initConnectMicQuestionAndSendStatus(DataLiveRoomInfo dataLiveInfo) {
        if (dataLiveInfo != null) {
            AppLogger.liveInfo("LiveRoomLevelThreeContainer", "initConnectMicQuestionAndSendStatus: current user is host? "
                    + mIsHost + "\ncurrent room functype is: " + dataLiveInfo.getFuncType());
            // Type 1 only dims the picture button for viewers. Types 5, 16, 6 and 17 also set the
            // grey connect-mic image, on the host button or on the viewer bar depending on role.
            // Other types change nothing.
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
     * Joins the medal ids with commas and skips null entries. Null, empty or all-null lists give
     * "". Ids 3 and 7 give "3,7".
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
        // Drops the trailing comma added after the last id.
        if (buffer != null && buffer.length() >= 1) {
            return buffer.substring(0, buffer.length() - 1);
        }
        return medalIdsStr;
    }
}
