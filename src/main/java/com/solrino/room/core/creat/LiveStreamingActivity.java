/*
 * Hosts a live room as a vertical pager in which only one page at a time holds a content fragment,
 * either a room or an ad, committed under the tag TAG_FINDFRAGMENT. The static launch methods stop
 * the mini player and pack the room and entry options into intent extras. onCreateExecute reads
 * those extras, then initViews seeds the room list with the starting room and wires the pager
 * callbacks. When a page settles, the old fragment is removed and the presenter is asked to
 * validate or query the room; the presenter answers through loadVideoAndChatRoom, loadAdFragment,
 * removeVerticalListItem or updateVerticalList, and these share the list's data index and the
 * position fields below. Key presses, activity results, crop checks and touch events are passed on
 * to whichever fragment holds the tag.
 */
package com.solrino.room.core.creat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.LoadingDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.basemodule.view.PulseAnimationController;
import com.solrino.collect.miniplayer.BaseMiniView;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.route.CollectModule;
import com.solrino.common.activity.BasePhotoMVPActivity;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.oss.data.DataUploadInfo;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.utils.ImageUtil;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.MultiSendGoodsParams;
import com.solrino.data.live.DataEnterRoomInfoMessageNew;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.permission.PermissionManager;
import com.solrino.room.adapter.LiveVerticalPagerAdapter;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.NinePatchCache;
import com.solrino.room.core.RoomFragment;
import com.solrino.room.core.ad.UnionAdsFragment;
import com.solrino.room.core.bean.DataSlideParams;
import com.solrino.room.core.model.LiveRoomVideoUploadModel;
import com.solrino.room.createlive.expenses.LiveStatsReporter;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.manager.LiveRoomUtil;
import com.solrino.room.miniplayer.MiniPlayerHelper;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataLiveBlackBean;
import com.solrino.room.panel.LiveRoomDialogManager;
import com.solrino.room.panel.audience.task.FansGroupTaskManager;
import com.solrino.room.timer.ScheduledTimer;
import com.solrino.room.utils.LiveBlackListManager;
import com.solrino.room.utils.RoomPageManager;
import com.solrino.sharedbox.ad.core.data.AdResult;
import com.solrino.sharedbox.identify.avatar.AvatarUrlUtils;
import com.solrino.sharedbox.live.ImageCropState;
import com.solrino.sharedbox.live.ImageCropValidator;
import com.solrino.sharedbox.live.LiveCallBackProvider;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.ui.viewpager.VerticalViewPager;
import com.solrino.room.R;

import app.appinit.AppConfig;
import app.appinit.AppResources;

import account.GiftPanelService;
import account.ServiceHub;

import app.chat.room.ChatRoomController;
import events.CloseAudioActivityEvent;
import events.LivePrivateChatSwitchEvent;
import events.LiveRoomEnterEvent;
import events.LiveRoomLaunchEvent;
import events.LiveRoomOpenEvent;
import events.LiveRoomPlaybackEvent;
import events.LiveRoomShowEvent;
import events.LiveRoomStartEvent;
import events.LiveRoomTypeEvent;
import events.LiveStreamingFinishEvent;
import app.eventbus.EventBusHelper;
import app.fragment.contract.FragmentProvider;
import app.log.AppLogger;

import noble.JumpParams;
import noble.LiveRoomListener;

import uxa.UxaPageProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Keep
public class LiveStreamingActivity extends BasePhotoMVPActivity<LiveStreamingPresenter>
        implements LiveStreamingUI, FragmentProvider,
        View.OnClickListener, ImageCropState, LiveCallBackProvider {

    public static final String TAG = "LiveStreamingActivity";
    /**
     * Sent as the request page for API calls, like counts and Lottie resource cleanup, so those
     * calls can be traced to this screen.
     */
    public static final String REQUEST_PAGE = "Android_LiveStreamingActivity";

    /**
     * Every room or ad fragment is committed under this tag, so each lookup by the tag finds the
     * single fragment of the page now shown. onStop uses the same value as a literal string.
     */
    public static final String TAG_FINDFRAGMENT = "roomFragment";

    public static final int FROM_GUIDE_SLIDE = 0;
    public static final int FROM_USER_SLIDE = 1;

    /**
     * Set to true in onCreateExecute only when extras are present. Cleared again in finish and
     * finishMySelf.
     */
    public static boolean isRunning = false;

    public static boolean shouldCountDown = true;

    /**
     * Intent key for the scene type, which is later sent with each timeline request.
     */
    public static final String BLACK_SCENE_TYPE = "sceneType";

    /**
     * Intent key for the auto-follow flag. Only the first room loaded after the flag was set
     * receives it, and the transformer removes the key from mBundle once a page has been handled.
     */
    public static final String BUNDLE_AUTO_FOLLOW_EXTRA = "BUNDLE_AUTO_FOLLOW_EXTRA";

    public static final String IS_SHOW_GIFT = "showGift";

    public static final String IS_SHOW_SEND_GIFT_DIALOG = "isShowSendGiftDialog";

    public static final String MULTI_SEND_GOODS_PARAMS = "multi_send_goods_params";

    public static final String SEND_GOODS_LIST = "sendGoodsList";

    /**
     * When true, leaving with isBackLivePage set opens the live corridor page after this activity
     * finishes.
     */
    public static final String NEED_BACK_LIVE_MIDDLE_PAGE = "needBackLiveMiddlePage";

    private static final String BUNDLE_CHANNEL_EXTRA = "channel_extra";

    private static final String FILTER_INVALID_LIVE = "filterInvalidLive";

    private static final String NEED_FINISH_LIVESTREAMING_EVENT = "needFinishLiveStreamingEvent";

    private static final String SOURCE_SUB_TYPE = "sourceSubtype";

    private static final String MESSAGE_ID = "message_id";

    public static final String IS_DEEP_LINK = "isDeepLink";

    /**
     * Set by launch when the source flow is "mini_player_live", and passed once to the next room
     * fragment.
     */
    public static final String IS_MINI_PLAYER_ENTER_ROOM = "is_mini_player_enter_room";

    /**
     * Re-read from mBundle each time a page settles. The key is removed right after, so only the
     * first settled page gets the entry message.
     */
    private DataEnterRoomInfoMessageNew enterRoomInfoMessageNew;

    private Context mContext;

    /**
     * Gift goods and send parameters are kept only while mIsShowSendGiftDialog is set, and
     * clearMultiGiftDialogParams drops all three after the first use.
     */
    private ArrayList<DataGoods> mSendGoodsList;

    private MultiSendGoodsParams mMultiSendGoodsParams;

    /**
     * One-shot flag for opening the gift panel. loadVideoAndChatRoom passes it to the next
     * fragment and then clears it.
     */
    private boolean mShowGift;

    private boolean mIsShowSendGiftDialog;

    /**
     * Room currently shown. It is replaced by setNewDataLiveRoomInfo on each load and read by the
     * rest-mode, page-id and push-view checks.
     */
    private DataLiveRoomInfo dataLiveRoomInfo;

    /**
     * Support fragment manager used for all commits and lookups by TAG_FINDFRAGMENT. It is
     * assigned in initViews, so lifecycle callbacks that use it rely on initViews having run.
     */
    private FragmentManager mFragmentManager;

    private LiveVerticalPagerAdapter mVerticalPagerAdapter;

    /**
     * Each page's fragment container has the id 10000 plus the page position.
     */
    private VerticalViewPager mVerticalViewPager;

    //需要到达的item
    private int mCurrentItemBig = -1;
    //记录滑动的item
    private int mCurrentItemTemp = -1;

    //记录旧的滑动到的item
    private int oldSlideItemPos = 0;

    /**
     * true means the user is moving toward higher list indexes. It is set from drag distance in
     * the slide callback and from lastRoomPosition in the transformer, and it is sent with
     * timeline queries and validation.
     */
    private boolean isSlidingDirection = true;

    /**
     * true while the pager is being dragged (state 1), false once idle (state 0). The value is
     * passed to validateLiveForScroll.
     */
    private boolean mPageScrollStateChange;

    //默认进入直播间 为一
    private int fromType = 1;

    private LoadingDialog mWaitingDialog = null;

    /**
     * Business source of entry. It is passed only to the first room fragment, and
     * loadVideoAndChatRoom then resets it to 0.
     */
    private int fromTypeOfBusiness;

    /**
     * Ordered room and ad list with a current data index, a page size and a has-more flag. It is
     * created lazily by addFirstLiveData or getLiveBlackList, and reset and set to null in
     * onDestroy, so most methods check it for null first.
     */
    private LiveBlackListManager liveBlackListUtil;

    /**
     * When true, the first room is checked through validateLiveForScroll instead of being queried
     * directly. removeVerticalListItem may also fetch more rooms instead of finishing. Any room
     * load clears it.
     */
    private boolean isFilterInvalidLive = false;

    /**
     * Marks that the next settled page is the first one handled since creation or since
     * onNewIntent switched rooms.
     */
    private boolean isFirstLoadRoomFragment = true;

    /**
     * Ad plan and warm ad position for the starting room. loadVideoAndChatRoom forwards them once
     * when the plan id is positive and then zeroes both.
     */
    private long mPlanId;

    private long mUniqueId;

    private int mAdvType;

    private long mRecommendId;

    private long mWorkId;

    /**
     * Push message id from the intent, forwarded to each room fragment as "push_msg_id".
     */
    private String mMessageId;

    private int mIsDeepLink;

    /**
     * Set by onLowMemory and cleared in onDestroy. The field is public so other code can read it.
     */
    public boolean isOnLowMemory;

    private long mSceneType;

    /**
     * Id of the room the activity was opened with. Timeline queries use it, and a room fragment
     * gets "lead" = 1 when its room id matches.
     */
    private long mBeginningRoomId;

    /**
     * Source subtype from the intent. mCurrentSourceSubtype is the value used for the room now
     * loaded: the entry message type when positive, else this one.
     */
    private long mSourceSubtype;

    private long mCurrentSourceSubtype;
    //是否需要结束直播间通知
    private boolean mNeedFinishLiveStreamingEvent = false;

    /**
     * Camera facing chosen when the host created the live room. It defaults to true when the extra
     * is missing, and updateCameraStatus changes it.
     */
    private boolean isFrontCamear;

    private int hostChooseShareType;

    private int mGroupId;

    private int contentBottomPadding = 0;
    private boolean isSetOnApplyWindowInsetsListener = false;

    /**
     * Start time of watching the current room. slideRoomReportWatchTime measures from it and then
     * restarts it.
     */
    private long mEnterRoomTime;

    /**
     * Set to true by isSlideToggleRoom once the pager idles on a new position, and never cleared
     * in this class. Each later room fragment receives it.
     */
    private boolean isSlideToggleRoom;

    /**
     * Set on each page selection. slideRoomReportWatchTime clears it after reporting, so each
     * selection yields at most one duration report.
     */
    private boolean isSlideRoom; //是否是滑动房间

    /**
     * Room id to display order. A room not yet seen gets the current map size, so the first room
     * is 0 and the next new one is 1; a room seen again keeps its first number.
     */
    private final HashMap<Long, Integer> locationMap = new HashMap<>();

    private LiveRoomListener recommendationExtra; //频道扩展数据

    private boolean needBackLiveMiddlePage = false; //退出直播间回到直播中间页

    /**
     * Running sum of how far prepending earlier timeline pages has shifted the data index. It
     * keeps forward-view counting in loadVideoAndChatRoom aligned with indexes that move.
     */
    private int dataOffset = 0;

    /**
     * Pager position stored by slideIntoRoomReport. The transformer compares it with the target
     * position to get the direction.
     */
    private int lastRoomPosition; //上一个房间的位置

    /**
     * lastWatchPosition counts forward views already counted, and effectiveVideoNum is the number
     * of rooms viewed moving forward. The presenter's ad insert positions are matched against
     * effectiveVideoNum + 1.
     */
    private int lastWatchPosition = 0;

    private int effectiveVideoNum = 0;//有效视频数的位置记录（真实有效播放正常视屏的数量）。

    private boolean isAutoFollow = false;//跨房间链接是否关注

    private boolean isMiniPlayerEnterRoom = false; //是否是小窗进入直播间


    /**
     * Receives every touch event of the activity before normal dispatch, so a fragment can react
     * to touches outside its own views.
     */
    public interface FragmentTouchListener {
        void onFragmentTouchEvent(MotionEvent event);
    }

    private ArrayList<FragmentTouchListener> toFragmentTouchListeners = new ArrayList<>();

    /**
     * After a crop failure, the room fragment's chosen-image index is reset so a new pick starts
     * clean.
     */
    @Override
    protected void onCropError(int type) {
        super.onCropError(type);
        Fragment fragmentById =
                mFragmentManager.findFragmentByTag(TAG_FINDFRAGMENT);
        if (fragmentById instanceof RoomFragment) {
            ((RoomFragment) fragmentById).resetChooseIndex();
        }
    }

    /**
     * Marks the live room as the active page type and asks the IM service to reconnect when the
     * socket is down on return to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RoomPageManager.INSTANCE.setPageType(RoomPageManager.PageType.LIVE_ROOM);
        ChatRoomController chatRoomController = ServiceHub.getInstance().getIMService();
        if (!chatRoomController.isConnected()) {
            chatRoomController.updateState(true, "LiveStream onResume socket unavailable");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Tells the room fragment the screen is no longer visible. An ad fragment or no fragment is
     * skipped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Fragment fragment = mFragmentManager.findFragmentByTag("roomFragment");
        if (fragment == null) {
            return;
        }
        if (fragment instanceof RoomFragment) {
            ((RoomFragment) fragment).onScreenStateChanged(false);
        }
    }

    /**
     * Going back to home is suppressed while the collect module is active.
     */
    @Override
    protected void backToHome() {
        if (!CollectModule.getInstance().isActive()) {
            super.backToHome();
        }
    }

    @Override
    protected String uploadPhotoSource() {
        return "5";
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected LiveStreamingPresenter createPresenter() {
        return new LiveStreamingPresenter();
    }

    /**
     * The static flag is cleared and room singletons are released after super.finish. The sticky
     * finish event is posted only when the caller asked for it through the launch extras.
     */
    @Override
    public void finish() {
        super.finish();
        isRunning = false;
        AppLogger.liveInfo(TAG, this + "finish");
        releaseRoomSingletonClass();
        if (mNeedFinishLiveStreamingEvent) {
            EventBusHelper.postSticky(new LiveStreamingFinishEvent());
        }
    }

    /**
     * Passes isBackLivePage as false, so this form never opens the live corridor page.
     */
    public void finishLivAct(boolean goToPlaybackActivity) {
        finishLivAct(goToPlaybackActivity, false);
    }

    @Override
    public void imageUploadOSSCallBack(int type, String id, String url, String error) {

    }

    /**
     * Keeps the screen on for the whole room session. It is set before the content view is
     * attached.
     */
    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * finish runs first, so overridePendingTransition afterwards sets the exit animation. The
     * playback path posts a sticky event and marks playback active on the mini player. Otherwise
     * the corridor page opens only when both isBackLivePage and the launch flag
     * needBackLiveMiddlePage are set. The play service is destroyed unless background playing is
     * on.
     */
    public void finishLivAct(boolean goToPlaybackActivity, boolean isBackLivePage) {
        finish();
        if (goToPlaybackActivity) {
            EventBusHelper.postSticky(new LiveRoomPlaybackEvent());
            overridePendingTransition(R.anim.slide_bottom_in_ex, R.anim.slide_bottom_out);
            MiniPlayerManager.getInstance().setLivePlaybackActive(true);
        } else {
            overridePendingTransition(R.anim.slide_bottom_in_ex, R.anim.slide_bottom_out);
            MiniPlayerManager.getInstance().setLivePlaybackActive(false);
            if (isBackLivePage && needBackLiveMiddlePage) {
                JumpServiceLocator.getInstance().getAppJumpService().openLiveCorridor(this);
            }
        }
        LiveRoomVideoUploadModel.getInstance().takePendingData();
        if (!LiveSdkDelegate.isBackgroundPlaying()) {
            LivePlayRoomManager.getInstance().destroy();
        }
    }

    /**
     * Pages forward to one past the page size recorded by updatePageSize, through
     * moveToNextImagePage, which finishes instead when only one room is left.
     */
    public void nextLiveRoom() {
        if (liveBlackListUtil != null) {
            moveToNextImagePage(liveBlackListUtil.getPageSize() + 1);
        }
    }

    /**
     * The extras must be read before initViews, because addFirstLiveData builds the first list
     * entry from dataLiveRoomInfo, mPlanId and mAdvType. Binding the play service uses the
     * application context, so the binding is not tied to this activity's context.
     */
    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_room_and_playback);
        RoomPageManager.INSTANCE.setPageType(RoomPageManager.PageType.LIVE_ROOM);
        setNavigationIconIsLight(false);
        setStatusBarIconIsLight(true);
        LivePlayRoomManager.getInstance().bindPlayService(AppResources.getInstance().getContext());
        if (mBundle != null) {
            isRunning = true;
            mContext = this;
            dataLiveRoomInfo = (DataLiveRoomInfo) mBundle.getSerializable("dataLiveRoomInfo");
            AppLogger.imMessage("roomtest1", this + "onCreateExecute\npushFlow = " + mBundle.getString("pushFlow") + "\ndataLiveRoomInfo = " + dataLiveRoomInfo);
            mShowGift = mBundle.getBoolean(IS_SHOW_GIFT, false);
            mIsShowSendGiftDialog = mBundle.getBoolean(IS_SHOW_SEND_GIFT_DIALOG, false);
            // Goods data is kept only when the send-gift dialog is requested; otherwise both
            // fields are nulled, so old values from an earlier intent cannot leak into this one.
            if (mIsShowSendGiftDialog) {
                Serializable sendGoodsData = mBundle.getSerializable(SEND_GOODS_LIST);
                if (sendGoodsData instanceof ArrayList) {
                    mSendGoodsList = (ArrayList<DataGoods>) sendGoodsData;
                }

                Serializable goodsParams = mBundle.getSerializable(MULTI_SEND_GOODS_PARAMS);
                if (goodsParams instanceof MultiSendGoodsParams) {
                    mMultiSendGoodsParams = (MultiSendGoodsParams) goodsParams;
                }
            } else {
                mSendGoodsList = null;
                mMultiSendGoodsParams = null;
            }
            fromTypeOfBusiness = mBundle.getInt("live_from_Type");
            isFrontCamear = mBundle.getBoolean("isFrontCamear", true);
            hostChooseShareType = mBundle.getInt("CREATE_LIVE_SHARE_WAY");
            if (dataLiveRoomInfo != null) {
                mBeginningRoomId = dataLiveRoomInfo.getRoomId();
            }

            // 请求的目标
            mSceneType = mBundle.getLong(BLACK_SCENE_TYPE
                    , 0);
            mGroupId = mBundle.getInt("group", 0);
            // 过滤掉非法房间
            isFilterInvalidLive = mBundle.getBoolean(FILTER_INVALID_LIVE, false);
            mNeedFinishLiveStreamingEvent = mBundle.getBoolean(NEED_FINISH_LIVESTREAMING_EVENT, false);
            mSourceSubtype = mBundle.getLong(SOURCE_SUB_TYPE
                    , 0);
            mIsDeepLink = mBundle.getInt(IS_DEEP_LINK, 0);
            mRecommendId = mBundle.getLong("recommend_id", 0);
            mWorkId = mBundle.getLong("workId", 0);
            mMessageId = mBundle.getString(MESSAGE_ID);
            // 广告相关的变量
            mPlanId = mBundle.getLong("plan_id", 0);
            mAdvType = mBundle.getInt("warmAdvPos", 0);

            needBackLiveMiddlePage = mBundle.getBoolean(NEED_BACK_LIVE_MIDDLE_PAGE, false);

            isAutoFollow = mBundle.getBoolean(BUNDLE_AUTO_FOLLOW_EXTRA, false);

            isMiniPlayerEnterRoom = mBundle.getBoolean(IS_MINI_PLAYER_ENTER_ROOM, false);

            Serializable extra = mBundle.getSerializable(BUNDLE_CHANNEL_EXTRA);
            if (extra instanceof LiveRoomListener) {
                recommendationExtra = (LiveRoomListener) extra;
            }
        }
        // Watch time for the first room counts from here.
        mEnterRoomTime = System.currentTimeMillis();
        initViews();
        EventBusHelper.postSticky( new LiveRoomEnterEvent());

        EventBusHelper.postSticky(new LiveRoomOpenEvent());
        EventBusHelper.postSticky(new LiveRoomTypeEvent(501));
        EventBusHelper.postSticky(new LiveRoomStartEvent());
        // Swiping starts disabled. Later calls to setCanScrollVerticalViewPager, for example from
        // loadAdFragment or updateVerticalList, enable it.
        setCanScrollVerticalViewPager(false);
        EventBusHelper.postSticky(new LiveRoomShowEvent());
        MiniPlayerManager.getInstance().saveEnterLiveOrRadio();
        // Paired with release in onDestroy.
        NinePatchCache.INSTANCE.acquire();
        AppLogger.liveInfo(TAG, "isSystemAnimationEnable = " + AnimationHelper.areAnimationsEnabled(getBaseContext()));
    }

    /**
     * In rest mode, a private chat switch quits background play and closes the room. In any other
     * mode the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LivePrivateChatSwitchEvent livePrivateChatSwitchEvent) {
        if (dataLiveRoomInfo != null && dataLiveRoomInfo.isInRestModeInLive()) {
            LiveSdkDelegate.getInstance().backgroudPlayQuitRoom(false);
            finishLivAct(false);
        }
    }

    /**
     * Closes the room on this event, except in rest mode when the rest loop is disabled, where the
     * room stays open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloseAudioActivityEvent bbCloseTheAudioActivity) {
        if (dataLiveRoomInfo != null && dataLiveRoomInfo.isInRestModeInLive()) {
            if (!LivePlayRoomManager.getInstance().isRestLoopEnabled()) {
                return;
            }
        }
        LiveSdkDelegate.getInstance().backgroudPlayQuitRoom(false);
        finishLivAct(false);
    }

    public void updateCameraStatus(boolean isFrontCamear) {
        this.isFrontCamear = isFrontCamear;
    }

    public boolean isFrontCamear() {
        return isFrontCamear;
    }

    /**
     * The adapter and the first list entry exist before the listeners are attached. The adapter is
     * set last, then the pager jumps to the recorded page size, so the page transformer triggers
     * the first room load.
     */
    private void initViews() {
        mVerticalViewPager = findViewById(R.id.vertical_view_pager);
        mFragmentManager = getSupportFragmentManager();
        mVerticalPagerAdapter = new LiveVerticalPagerAdapter();
        addFirstLiveData();  //默认打开一个房间

        mVerticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // A new selection marks a slide, records the position in the list and the target
            // field, blocks further swiping and shows loading until a room or ad is placed.
            @Override
            public void onPageSelected(int position) {
                isSlideRoom = true;
                liveBlackListUtil.updatePageSize(position);
                mCurrentItemBig = position;
                mVerticalViewPager.setScanScroll(false);
                showCurrentWaitingDialog(R.string.common_loading);
            }

            // Keeps mCurrentItemBig on the page in view during a drag, so the transformer's check
            // follows the page actually reaching the center.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentItemBig = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //state的状态有三个，0表示什么都没做，1正在滑动，2滑动完毕
                if (state == 1) {
                    mPageScrollStateChange = true;
                } else if (state == 0) {
                    mPageScrollStateChange = false;
                    // 上报停留时间
                    isSlideToggleRoom(isSlideRoom);
                    slideRoomReportWatchTime();
                }
            }
        });

        // Runs for each page on every frame. Only the page whose view id equals the target
        // position, at offset 0 and not yet loaded, starts a room load, so each settled position
        // is loaded once.
        mVerticalViewPager.setPageTransformer(false, (view, position) -> {
            ViewGroup vp = (ViewGroup) view;
            if (vp.getId() == mCurrentItemBig) {
                if (position == 0 && mCurrentItemBig != mCurrentItemTemp) {
                    if (liveBlackListUtil == null) {
                        return;
                    }
                    // For example, moving from position 3 to 4 gives 3 <= 4, which is forward, and
                    // moving from 4 to 3 gives backward.
                    isSlidingDirection = lastRoomPosition <= mCurrentItemBig;
                    // The old fragment is removed before the query, so at most one fragment holds
                    // the tag.
                    removeCurrentRoom();
                    if (mBundle != null) {
                        enterRoomInfoMessageNew = (DataEnterRoomInfoMessageNew)
                                mBundle.getSerializable("enterRoomInfoMessageNew");
                    }
                    if (isFirstLoadRoomFragment) {
                        isFirstLoadRoomFragment = false;

                        // After onNewIntent resets the list, the starting room may be missing, so
                        // it is added back before the query.
                        if (!isInVerticalList(dataLiveRoomInfo)) {
                            addFirstLiveData();
                        }
                        if (isFilterInvalidLive) {
                            checkIsForbidRoomInfo(vp, enterRoomInfoMessageNew, true);
                        } else {
                            // 重新加载
                            DataSlideParams dataSlideParams = new DataSlideParams();
                            dataSlideParams.setScrollStateChange(false);
                            getPresenter().queryLiveRoomInfoById(vp, enterRoomInfoMessageNew, true, dataSlideParams);
                        }
                        int lastFirstDataIndex = liveBlackListUtil.getDataIndex();
                        // Going forward from the first entry fetches the next timeline page right
                        // away, so swiping on has data.
                        if (isSlidingDirection && lastFirstDataIndex == 0) {
                            queryTimeLineLiving(false, false, vp, false);
                        }
                    } else {
                        nextLiveRoomInfo(vp, enterRoomInfoMessageNew, false);
                    }
                    // Stores this position as lastRoomPosition for the next direction check.
                    slideIntoRoomReport(mCurrentItemBig);
                    // The one-shot entry message and auto-follow extras are dropped, so later
                    // pages do not get them.
                    mBundle.remove("enterRoomInfoMessageNew");
                    mBundle.remove(BUNDLE_AUTO_FOLLOW_EXTRA);
                }
            }
        });
        // distanceY is the drag distance. Moves under 10 px are ignored, and a positive value
        // means forward.
        mVerticalViewPager.setSlideDirectionCallBack(distanceY -> {
            if (Math.abs(distanceY) < 10) {
                return;
            }
            if (dataLiveRoomInfo == null || mVerticalViewPager == null) {
                return;
            }
            if (liveBlackListUtil == null) {
                return;
            }
            isSlidingDirection = distanceY > 0;
            // Item scrolling is updated before the has-more check, so the end stops apply even
            // when no request follows.
            setCanScrollItem();
            if (liveBlackListUtil.isHasMore() == false) {
                return;
            }
            int allCount = liveBlackListUtil.size();
            int lastFirstDataIndex = liveBlackListUtil.getDataIndex();
            // Forces a timeline request when the user drags out past either end of the loaded
            // list. For example, with 5 rooms at index 4 dragging forward, or at index 0 dragging
            // backward, a request is made. && binds tighter than ||.
            if (lastFirstDataIndex == 0 && !isSlidingDirection
                    || lastFirstDataIndex == allCount - 1 && isSlidingDirection) {
                queryTimeLineLiving(true, false, null, false);
            }
        });
        mVerticalViewPager.setAdapter(mVerticalPagerAdapter);
        mVerticalViewPager.setCurrentItem(liveBlackListUtil.getPageSize());
        mVerticalViewPager.setNotConnectedCanScroll(false);
    }

    /**
     * false when the list has not been created yet.
     */
    private boolean isInVerticalList(DataLiveRoomInfo dataLiveRoomInfo) {
        if (liveBlackListUtil == null) {
            return false;
        }
        return liveBlackListUtil.containsRoom(dataLiveRoomInfo);
    }

    /**
     * Creates the list if needed and inserts the current room, with its ad plan and warm ad
     * position, through addFirstLiveData2 at index 0.
     */
    private void addFirstLiveData() {
        if (liveBlackListUtil == null) {
            liveBlackListUtil = new LiveBlackListManager();
        }
        DataLiveBlackBean data = new DataLiveBlackBean();
        data.setRoomResp(dataLiveRoomInfo);
        data.setPlanId(mPlanId);
        data.setWarmAdvPos(mAdvType);
        liveBlackListUtil.addFirstLiveData2(data, 0);
    }

    /**
     * Does nothing once the list reports no more data. Requests 10 rooms per page, using the
     * presenter's cursor and page number and the current direction; results come back through
     * updateVerticalList.
     */
    private void queryTimeLineLiving(boolean isForceRequest, boolean isForward, ViewGroup vp, boolean isLoadPlayInfo) {
        if (liveBlackListUtil.isHasMore() == false) {
            return;
        }
        LiveStreamingPresenter presenter = getPresenter();

        if (presenter == null) {
            AppLogger.liveInfo(TAG, "queryTimeLineLiving() presenter is null");
            return;
        }
        presenter.queryTimeline(mSceneType, mGroupId, getBeginningRoomId(), presenter.cursor,
                10, presenter.pageNum, isForceRequest, isSlidingDirection
                , isForward, vp, isLoadPlayInfo);
    }

    public DataUploadInfo getDataUploadInfo() {
        return mDataUploadInfo;
    }

    public boolean isFilterInvalidLive() {
        return isFilterInvalidLive;
    }

    /**
     * Asks the presenter to check the room for the page in vp, passing whether a drag is in
     * progress and the direction. A null container or presenter only logs.
     */
    private void checkIsForbidRoomInfo(ViewGroup vp, DataEnterRoomInfoMessageNew dataEnterRoomInfoMessageNew
            , boolean isForward) {
        if (vp == null) {
            AppLogger.liveInfo(TAG, "nextLiveRoomInfo() viewGroup is null");
            return;
        }
        LiveStreamingPresenter presenter = getPresenter();

        if (presenter == null) {
            AppLogger.liveInfo(TAG, "nextLiveRoomInfo() presenter is null");
            return;
        }
        presenter.validateLiveForScroll(vp, mPageScrollStateChange, isSlidingDirection, dataEnterRoomInfoMessageNew, isForward);
    }

    // 从列表中读取下一个直播间的数据
    private void nextLiveRoomInfo(ViewGroup vp, DataEnterRoomInfoMessageNew dataEnterRoomInfoMessageNew
            , boolean isLoadPlayInfo) {
        // Reads the entry at the list's current data index, which the list manager is expected to
        // have moved when the page changed.
        DataLiveBlackBean currentRoom = liveBlackListUtil.getCurrentRoom();
        if (currentRoom == null) {
            AppLogger.liveInfo(TAG, "check nextLiveRoomInfo ,but blackBean is null");
            return;
        }

        // An ad entry is shown right away without a presenter round trip.
        if (currentRoom.isAdData()) {
            loadAdFragment(vp, currentRoom);
        } else {
            int lastFirstDataIndex = liveBlackListUtil.getDataIndex();
            checkIsForbidRoomInfo(vp, dataEnterRoomInfoMessageNew, false);
            // Prefetches when the index is within the last two entries of a list of at least two,
            // or when moving backward at index 0 or 1. For example, size 6 at index 4 gives 4 >= 4
            // and a prefetch, while size 6 at index 2 going forward gives none.
            if (liveBlackListUtil.size() >= 2 && lastFirstDataIndex >= liveBlackListUtil.size() - 2 || !isSlidingDirection && lastFirstDataIndex <= 1) {
                queryTimeLineLiving(false, false, vp, isLoadPlayInfo);
            }
        }
    }

    /**
     * While more data may arrive, scrolling past the first entry backward or past the last entry
     * forward is blocked, so the user waits at an end until the next page merges. With no more
     * data, item scrolling stays enabled.
     */
    private void setCanScrollItem() {
        if (mVerticalViewPager != null && liveBlackListUtil != null) {
            int currentPos = liveBlackListUtil.getDataIndex();
            int allCount = liveBlackListUtil.size();
            if (liveBlackListUtil.isHasMore()) {
                if (currentPos == 0 && isSlidingDirection == false) {
                    //在第一个就不支持往前滑动
                    mVerticalViewPager.setCanScrollItem(false);
                } else if (currentPos == allCount - 1 && isSlidingDirection) {
                    //在最后一个就不支持往后滑动
                    mVerticalViewPager.setCanScrollItem(false);
                } else {
                    mVerticalViewPager.setCanScrollItem(true);
                }
            } else {
                mVerticalViewPager.setCanScrollItem(true);
            }
        }
    }

    /**
     * Merges a timeline page into the list. isForward appends, otherwise prepends. An empty result
     * marks the end and allows swiping only when more than one room is loaded.
     */
    @Override
    public void updateVerticalList(List<DataLiveBlackBean> nonRepeatedList
            , boolean isForward, ViewGroup vpContainer, boolean isLoadPlayInfo) {
        if (liveBlackListUtil == null) {
            return;
        }
        if (nonRepeatedList == null || nonRepeatedList.size() == 0) {
            liveBlackListUtil.setHasMore(false);
            setCanScrollVerticalViewPager(liveBlackListUtil.size() > 1);
            return;
        }
        // 这里需要判断是否需要移除没有播放的房间信息
        LiveStreamingPresenter presenter = getPresenter();
        List<DataLiveBlackBean> pendingRooms = presenter.getLiveBlackList();
        // The simple merge is taken unless all of these hold: the last loaded room is still
        // pending in the presenter, play info is being loaded, and the index is at the end being
        // extended (the last entry when forward, 0 when backward).
        if (!pendingRooms.contains(liveBlackListUtil.getRelativeRoom(liveBlackListUtil.size() - 1))
                || !isLoadPlayInfo
                || isForward && liveBlackListUtil.getDataIndex() != liveBlackListUtil.size() - 1
                || !isForward && liveBlackListUtil.getDataIndex() != 0) {
            liveBlackListUtil.setHasMore(true);
            int lastFirstDataIndex = liveBlackListUtil.getDataIndex();
            liveBlackListUtil.addAll2(nonRepeatedList, false, isForward);

            if (!isForward) {
                // When prepending, dataOffset grows by however far addAll2 moved the index. For
                // example, moving from 0 to 10 after prepending ten rooms adds 10.
                dataOffset += liveBlackListUtil.getDataIndex() - lastFirstDataIndex;
            }
            setCanScrollItem();
            return;
        }
        // 此时分页数据队列中还有数据，删除重复的数据
        Iterator<DataLiveBlackBean> iter = nonRepeatedList.iterator();
        while (iter.hasNext()) {
            DataLiveBlackBean item = iter.next();
            if (pendingRooms.size() == 0) {
                break;
            }
            if (pendingRooms.contains(item)) {
                iter.remove();
            } else {
                if (liveBlackListUtil.getList().contains(item)) {
                    iter.remove();
                }
            }
        }
        // 判断nonRepeatedList是否还有数据
        if (nonRepeatedList.size() == 0) {
            if (isForward) {
                liveBlackListUtil.setDataIndex(0);
            } else {
                liveBlackListUtil.setDataIndex(liveBlackListUtil.size() - 1);
            }
        } else {
            int lastFirstDataIndex = liveBlackListUtil.getDataIndex();
            liveBlackListUtil.addAll2(nonRepeatedList, false, isForward);
            if (!isForward) {
                dataOffset += liveBlackListUtil.getDataIndex() - lastFirstDataIndex;
            }
        }
        liveBlackListUtil.setHasMore(true);
        setCanScrollItem();
    }

    /**
     * A single room with no more data always locks swiping, whatever canSwipe says.
     */
    public void setCanScrollVerticalViewPager(boolean canSwipe) {
        if (mVerticalViewPager == null) {
            return;
        }
        if (liveBlackListUtil != null && liveBlackListUtil.size() == 1 && !liveBlackListUtil.isHasMore()) {
            mVerticalViewPager.setScanScroll(false);
            AppLogger.liveInfo(TAG, "can scroll is false");
        } else {
            mVerticalViewPager.setScanScroll(canSwipe);
        }
    }

    /**
     * The mini player is stopped first, and the activity starts in its finish callback. If
     * roomInfo is null, the player is still stopped but nothing is launched.
     */
    public static void launch(final Context context, final DataLiveRoomInfo roomInfo,
                              @Nullable final JumpParams params) {
        MiniPlayerManager.getInstance().stopCurrentPlayer(new BaseMiniView.OnFinishListener() {
            @Override
            public void onFinish() {
                if (roomInfo == null) {
                    return;
                }
                Intent intent = new Intent(context, LiveStreamingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("dataLiveRoomInfo", roomInfo);
                bundle.putString("pushFlow", roomInfo.getPushFlow());
                if (params != null) {
                    bundle.putSerializable("enterRoomInfoMessageNew", params.enterRoomMessage);
                    List<DataGoods> list = params.sendGoodsList;
                    // Gift dialog extras are sent only when the dialog is requested and the goods
                    // list is not empty.
                    if (params.isShowSendGiftDialog && list != null && list.size() > 0) {
                        bundle.putBoolean(IS_SHOW_SEND_GIFT_DIALOG, true);
                        bundle.putSerializable(SEND_GOODS_LIST, (Serializable) list);
                        MultiSendGoodsParams multiSendGoodsParams = params.multiSendGoodsParams;
                        if (multiSendGoodsParams != null) {
                            bundle.putSerializable(MULTI_SEND_GOODS_PARAMS, multiSendGoodsParams);
                        }
                    }
                }
                intent.putExtras(bundle);
                if (params != null) {
                    // The selected gift tab and position are stored in the gift service before the
                    // activity starts, so the panel can open on them.
                    if (params.showGift) {
                        GiftPanelService giftModuleService = ServiceHub.getInstance().getGiftModuleService();
                        giftModuleService.setGiftSelectedPosition(params.selectedGiftPosition,
                                params.selectedGiftTab);
                    }
                    intent.putExtra(IS_SHOW_GIFT, params.showGift);
                    intent.putExtra(BLACK_SCENE_TYPE, params.sceneType);
                    intent.putExtra("group", params.group);
                    intent.putExtra(FILTER_INVALID_LIVE, params.filterInvalidLive);
                    intent.putExtra(NEED_FINISH_LIVESTREAMING_EVENT, params.needFinishLiveStreamingEvent);
                    intent.putExtra(SOURCE_SUB_TYPE, params.sourceSubType);
                    intent.putExtra(IS_DEEP_LINK, params.deepLink);
                    intent.putExtra("plan_id", params.planId);
                    intent.putExtra("warmAdvPos", params.warmAdvPos);
                    intent.putExtra(MESSAGE_ID, params.messageId);
                    intent.putExtra("workId", params.workId);
                    intent.putExtra("recommend_id", params.recommendId);
                    LiveRoomListener channelExtra = params.channelExtra;
                    if (channelExtra != null) {
                        intent.putExtra(BUNDLE_CHANNEL_EXTRA, channelExtra);
                    }
                    intent.putExtra(NEED_BACK_LIVE_MIDDLE_PAGE, params.needBackLiveMiddlePage);
                    intent.putExtra(BUNDLE_AUTO_FOLLOW_EXTRA, params.autoFollow);
                    intent.putExtra(IS_MINI_PLAYER_ENTER_ROOM, "mini_player_live".equals(params.sourceFlow));
                }
                AppLogger.imMessage("roomtest1", "launchForResult \ndataLiveRoomInfo = " + roomInfo);
                // newTaskFlag adds CLEAR_TOP and NEW_TASK to any flags already set. Otherwise
                // setFlags replaces all flags with CLEAR_TOP alone.
                if (params != null && params.newTaskFlag) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                // Android needs NEW_TASK when a non-activity context starts an activity.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (context instanceof UxaPageProvider) {
                    String page = null;
                    // The source page is the explicit source flow when not empty, else the
                    // caller's own page id.
                    if (params != null && !TextUtils.isEmpty(params.sourceFlow)) {
                        page = params.sourceFlow;
                    }
                    if (page == null) {
                        page = ((UxaPageProvider) context).getUxaPageId();
                    }
                    intent.putExtra("key_source_page", page);
                    intent.putExtra("key_source_data", ((UxaPageProvider) context).getUxaPageData());
                }
                EventBusHelper.postSticky(new LiveRoomLaunchEvent());
                context.startActivity(intent);
                // Transitions can be overridden only on an activity context, and scaleAnimation
                // picks the scale-in variant.
                if (context instanceof Activity) {
                    if (params != null && params.scaleAnimation) {
                        ((Activity) context).overridePendingTransition(R.anim.scale_live_min_in, R.anim.slide_bottom_out_ex);
                    } else {
                        ((Activity) context).overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out_ex);
                    }
                }
            }
        });
    }

    /**
     * Launches only when permission request 4 is granted. On denial nothing happens.
     */
    public static void launchWithCameraPermission(final Context context, final DataLiveRoomInfo roomInfo, final JumpParams params) {
        PermissionManager.getInstance().requestPermission(4, new PermissionManager.CallBack() {
            @Override
            public void onGranted(boolean granted) {
                if (granted) {
                    LiveStreamingActivity.launch(context, roomInfo, params);
                }
            }
        });
    }

    /**
     * Host entry after creating a live room. Unlike launch, a null room returns before the mini
     * player is stopped. Camera facing, share way and business source type travel in the bundle.
     */
    public static void launchFromCreateLive(final Context context, final DataLiveRoomInfo roomInfo,
                                            final String pushFlow, final int shareWay, final boolean frontCamera, final int fromType) {
        if (roomInfo == null) {
            return;
        }
        MiniPlayerManager.getInstance().stopCurrentPlayer(new BaseMiniView.OnFinishListener() {
            @Override
            public void onFinish() {
                Intent intent = new Intent(context, LiveStreamingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("dataLiveRoomInfo", roomInfo);
                bundle.putString("pushFlow", pushFlow);
                bundle.putBoolean("isFrontCamear", frontCamera);
                bundle.putInt("CREATE_LIVE_SHARE_WAY", shareWay);
                bundle.putInt("live_from_Type", fromType);
                intent.putExtras(bundle);
                if (context instanceof UxaPageProvider) {
                    intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
                    intent.putExtra("key_source_data", ((UxaPageProvider) context).getUxaPageData());
                }
                AppLogger.imMessage("roomtest1", "launchForResult \ndataLiveRoomInfo = " + roomInfo);
                EventBusHelper.postSticky(new LiveRoomLaunchEvent());
                context.startActivity(intent);
                if (context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(R.anim.slide_bottom_in,
                            R.anim.slide_bottom_out_ex);
                }
            }
        });
    }

    /**
     * Forces the resources back to the app's own locale, so a system configuration change does not
     * switch the room's language.
     */
    public void toDefaultLocale() {
        Configuration config = getResources().getConfiguration();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        config.locale = AppConfig.getLocale();
        getResources().updateConfiguration(config, displayMetrics);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        toDefaultLocale();
    }

    @Override
    public DataLiveRoomInfo getRoomInfo() {
        return dataLiveRoomInfo;
    }

    public void setEnterRoomTime(long mEnterRoomTime) {
        this.mEnterRoomTime = mEnterRoomTime;
    }

    public long getEnterRoomTime() {
        return mEnterRoomTime;
    }

    /**
     * 记录上一个房间的位置。
     *
     * @param pos viewpage position
     */
    public void slideIntoRoomReport(int pos) {
        lastRoomPosition = pos;
    }

    public void setDataUploadInfo(DataUploadInfo mDataUploadInfo) {
        this.mDataUploadInfo = mDataUploadInfo;
    }

    //判断是否是轮播到下一房
    private void isSlideToggleRoom(boolean isSlideRoom) {
        if (liveBlackListUtil == null) {
            return;
        }
        if (isSlideRoom) {
            if (oldSlideItemPos != mCurrentItemBig && oldSlideItemPos >= 0 && liveBlackListUtil.size() > 0) {
                isSlideToggleRoom = true;
            }
        }
    }

    private void slideRoomReportWatchTime() {
        if (liveBlackListUtil == null) {
            return;
        }
        if (oldSlideItemPos != mCurrentItemBig && oldSlideItemPos >= 0 && liveBlackListUtil.size() > 0) {
            DataLiveBlackBean dataLiveBlackBean = liveBlackListUtil.getRelativeRoom(oldSlideItemPos);
            if (dataLiveBlackBean == null) return;
            DataLiveRoomInfo dataLiveRoomInfo = dataLiveBlackBean.getRoomResp();
            if (dataLiveRoomInfo == null) {
                return;
            }
            if (isSlideRoom) {
                long time = System.currentTimeMillis() - mEnterRoomTime;
                HashMap<String, String> eventNameMap = new HashMap<>(2);
                DataLogin dataLogin = dataLiveBlackBean.getUserResp();
                if (dataLogin != null) {
                    eventNameMap.put("user", String.valueOf(dataLogin.getUid()));
                }
                eventNameMap.put("living_room", String.valueOf(dataLiveRoomInfo.getRoomId()));
                HashMap<String, String> hashMap = new HashMap<>(2);
                hashMap.put("living_duration", String.valueOf(time));
                AnalyticsTracker.trackWithBothMaps(LiveStreamingActivity.this,
                        "consume", "live_living_duration", "4",
                        eventNameMap, hashMap,
                        "live_room_living", getSourcePageId());
                oldSlideItemPos = mCurrentItemBig;
                mEnterRoomTime = System.currentTimeMillis();
                isSlideRoom = false;
            }
        }
    }

    public long getBeginningRoomId() {
        return mBeginningRoomId;
    }

    @Override
    public String getRequestPage() {
        return REQUEST_PAGE;
    }

    @Override
    public int getFromType() {
        return fromType;
    }

    @Override
    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    @Override
    public void setPlanId(long mPlanId) {
        this.mPlanId = mPlanId;
    }

    @Override
    public void setWarmAdvPos(int mAdvType) {
        this.mAdvType = mAdvType;
    }

    /**
     * A room status of 4 maps to "live_room_living" and 1 to "live_room_preview". Any other
     * status, or no room, maps to "live_room".
     */
    @Override
    public String getCurrentPageId() {
        if (dataLiveRoomInfo != null) {
            if (dataLiveRoomInfo.getStatus() == 4) {
                return "live_room_living";
            }
            if (dataLiveRoomInfo.getStatus() == 1) {
                return "live_room_preview";
            }
        }
        return "live_room";
    }

    /**
     * Returns an empty map when there is no list, no current entry, an ad entry or no room info.
     * The user id comes from the list entry, else from the room info. plan_id is included only
     * when not zero.
     */
    @Override
    public HashMap<String, String> getCurrentPageData() {
        HashMap<String, String> map = new HashMap<>(4);

        if (liveBlackListUtil == null) {
            return map;
        }
        DataLiveBlackBean dataLiveBlackBean = liveBlackListUtil.getCurrentRoom();
        if (dataLiveBlackBean == null) {
            return map;
        }
        if (dataLiveBlackBean.isAdData()) {
            return map;
        }
        DataLiveRoomInfo dataLiveRoomInfo = dataLiveBlackBean.getRoomResp();
        if (dataLiveRoomInfo == null) {
            return map;
        }
        DataLogin mDataLogin = dataLiveBlackBean.getUserResp();
        if (mDataLogin == null) {
            mDataLogin = dataLiveRoomInfo.getUserResp();
        }
        if (mDataLogin != null) {
            map.put("user", String.valueOf(mDataLogin.getUid()));
        }

        if (this.mPlanId != 0) {
            map.put("plan_id", String.valueOf(this.mPlanId));
        }
        map.put("living_room", String.valueOf(dataLiveRoomInfo.getRoomId()));
        // mCurrentSourceSubtype is set when a room fragment is built in loadVideoAndChatRoom.
        map.put("source_module", String.valueOf(mCurrentSourceSubtype));
        return map;
    }

    /**
     * Only the first ad is used. It is dropped when the current index is already past its insert
     * position. For example, at index 3 an ad for position 2 is ignored, while one for position 3
     * or 5 is inserted as a type 1 entry holding the ad result.
     */
    @Override
    public void onAdLoadSuccess(List<AdResult> ads) {
        if (ads == null || ads.size() == 0) {
            return;
        }
        AdResult ad = ads.get(0);

        if (ad == null || ad.getInsertPosition() == null) {
            return;
        }
        int pos = ad.getInsertPosition();
        int currentDataIndex = liveBlackListUtil.getDataIndex();
        if (currentDataIndex > pos) {
            return;
        }
        DataLiveBlackBean dataLiveBlackBean = new DataLiveBlackBean();

        dataLiveBlackBean.setType(1);
        dataLiveBlackBean.setAdResult(ad);
        liveBlackListUtil.insertAd(pos, dataLiveBlackBean);
    }

    /**
     * Returns null when the tagged fragment is an ad or is missing.
     */
    @Override
    @Nullable
    public LiveRoomHost getLiveCallBack() {
        BaseFragment baseFragment = getCurrentFragment();
        if (baseFragment instanceof RoomFragment) {
            return ((RoomFragment) baseFragment).getLiveRoomCallBack();
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * The picked image URI goes to the room fragment, after the loading dialog is closed.
     */
    @Override
    public void imageCallBack(Uri uri) {
        dismissWaitingDialogIfShowing();
        Fragment fragmentById =
                mFragmentManager.findFragmentByTag(TAG_FINDFRAGMENT);
        if (fragmentById != null && fragmentById instanceof RoomFragment) {
            AppLogger.liveInfo(TAG, "imageCallBack() imageUri: " + uri.toString());
            ((RoomFragment) fragmentById).handleFileUri(uri);
        } else {
            AppLogger.liveInfo(TAG, "imageCallBack() roomFragment == null!!!");
        }
    }

    /**
     * Non-ad entries are ignored. The ad fragment replaces the contents of the current page's
     * container, that position is marked loaded so the transformer skips it, and swiping is
     * enabled again.
     */
    @Override
    public void loadAdFragment(ViewGroup viewGroup, DataLiveBlackBean dataLiveBlackBean) {
        if (dataLiveBlackBean == null || !dataLiveBlackBean.isAdData()) {
            return;
        }
        dismissCurrentWaitingDialog();
        UnionAdsFragment adsFragment =
                UnionAdsFragment.Companion.newInstance();
        adsFragment.setAdResult(dataLiveBlackBean.getAdResult());
        // 每个页面的Fragment容器id为 10000 + 页面位置
        FrameLayout fragmentContainer = viewGroup.findViewById(10000 + mCurrentItemBig);
        if (fragmentContainer != null) {
            AppLogger.liveInfo("roomtestSlide", "loadVideoAndChatRoom fragmentContainer = " + fragmentContainer);
            mFragmentManager.beginTransaction().replace(fragmentContainer.getId(), adsFragment, TAG_FINDFRAGMENT).commit();
        }
        mCurrentItemTemp = mCurrentItemBig;
        setCanScrollVerticalViewPager(true);
    }

    /**
     * Builds the room fragment for the page in vp. A null container closes the activity. Several
     * entry options are passed only once and then cleared, so only the first room after launch or
     * onNewIntent gets them.
     */
    @Override
    public void loadVideoAndChatRoom(ViewGroup vp, DataLiveRoomInfo dataLiveRoomInfo
            , DataEnterRoomInfoMessageNew dataEnterRoomInfoMessageNew, DataSlideParams dataSlideParams) {
        dismissCurrentWaitingDialog();
        // The room is adopted before the IM profile opens and before the fragment is built, so
        // getRoomInfo already returns the new room.
        setNewDataLiveRoomInfo(dataLiveRoomInfo);
        ServiceHub.getInstance().getIMService().openProfile(this, "LiveRoom");
        AppLogger.liveInfo("roomtestSlide", "viewGroup = " + vp);
        if (vp == null) {
            finishMySelf();
            return;
        }

        // 创建Fragment
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataLiveRoomInfo", dataLiveRoomInfo);
        bundle.putSerializable("enterRoomInfoMessageNew", dataEnterRoomInfoMessageNew);
        bundle.putString("pushFlow", dataLiveRoomInfo.getPushFlow());
        bundle.putInt("CREATE_LIVE_SHARE_WAY", hostChooseShareType);
        bundle.putString("key_source_page", getSourcePageId());
        bundle.putBoolean("showGift", mShowGift);
        if (mShowGift) {
            //只处理首次进入房间礼物展板显示
            mShowGift = false;
        }
        if (mIsShowSendGiftDialog) {
            bundle.putBoolean(IS_SHOW_SEND_GIFT_DIALOG, true);
            if (mSendGoodsList != null) {
                bundle.putSerializable(SEND_GOODS_LIST, mSendGoodsList);
            }
            if (mMultiSendGoodsParams != null) {
                bundle.putSerializable(MULTI_SEND_GOODS_PARAMS, mMultiSendGoodsParams);
            }
            clearMultiGiftDialogParams();
        }
        // "lead" is 1 only for the room the activity was opened with.
        bundle.putLong("lead", getBeginningRoomId() == dataLiveRoomInfo.getRoomId() ? 1L : 0L);

        if (mPlanId > 0) {
            bundle.putLong("plan_id", mPlanId);
            bundle.putInt("warmAdvPos", mAdvType);
            mPlanId = 0;
            mAdvType = 0;
        }

        bundle.putLong("workId", mWorkId);
        bundle.putInt("group", mGroupId);
        bundle.putLong("recommend_id", mRecommendId);
        // A positive entry message type wins over the intent's source subtype.
        if (dataEnterRoomInfoMessageNew != null && dataEnterRoomInfoMessageNew.getType() > 0) {
            mCurrentSourceSubtype = dataEnterRoomInfoMessageNew.getType();
        } else {
            mCurrentSourceSubtype = mSourceSubtype;
        }
        bundle.putLong("source_type", mCurrentSourceSubtype);
        bundle.putInt(IS_DEEP_LINK, mIsDeepLink);
        bundle.putString("push_msg_id", mMessageId);
        bundle.putBoolean("isSlideToggleRoom", isSlideToggleRoom);

        // Read and then cleared, so only this load sees the mini-player entry flag.
        boolean isMiniPlayerEnterRoom = this.isMiniPlayerEnterRoom;
        this.isMiniPlayerEnterRoom = false;
        bundle.putBoolean(IS_MINI_PLAYER_ENTER_ROOM,isMiniPlayerEnterRoom);

        if (recommendationExtra != null) {
            bundle.putSerializable(BUNDLE_CHANNEL_EXTRA, recommendationExtra);
            recommendationExtra = null;
        }
        bundle.putInt("live_from_Type", fromTypeOfBusiness);
        fromTypeOfBusiness = 0;
        long roomId = dataLiveRoomInfo.getRoomId();
        Integer location = locationMap.get(roomId);
        if (location == null) {
            location = locationMap.size();
            locationMap.put(roomId, location);
        }
        bundle.putInt("location", location);

        bundle.putSerializable("key_slide_params", dataSlideParams);
        bundle.putBoolean(BUNDLE_AUTO_FOLLOW_EXTRA, isAutoFollow);
        if (isAutoFollow) {
            isAutoFollow = false;
        }

        RoomFragment roomFragment = RoomFragment.newInstance(bundle);
        AppLogger.liveInfo("roomtestSlide", "loadVideoAndChatRoom add position = " + mCurrentItemBig);
        // Marks the load as done for the position stored by slideIntoRoomReport, so the
        // transformer does not load it again.
        mCurrentItemTemp = lastRoomPosition;

        // Cleared after any room load, so a later removeVerticalListItem with one room left
        // finishes instead of fetching more.
        isFilterInvalidLive = false;
        FrameLayout fragmentContainer = vp.findViewById(10000 + mCurrentItemBig);
        if (fragmentContainer != null) {
            AppLogger.liveInfo("roomtestSlide", "loadVideoAndChatRoom fragmentContainer = " + fragmentContainer);
            mFragmentManager.beginTransaction().replace(fragmentContainer.getId(), roomFragment, TAG_FINDFRAGMENT).commit();
        }
        if (liveBlackListUtil == null) {
            return;
        }
        int dataIndex = liveBlackListUtil.getDataIndex();
        // When the slide direction is 1, each index past dataOffset + lastWatchPosition counts as
        // one new view. For example, with offset 0 and lastWatchPosition 0, index 1 counts:
        // lastWatchPosition becomes 1 and effectiveVideoNum 1. Returning to index 1 then gives 1
        // <= 1 and no count.
        if (dataSlideParams.getSlideDirection() == 1) {
            if (dataIndex <= dataOffset + lastWatchPosition) {
                return;
            }
            lastWatchPosition = lastWatchPosition + 1;
            effectiveVideoNum++;
            AppLogger.common(TAG, "loadVideoAndChatRoom:"
                    + "lastRoomPosition=" + dataIndex + " lastWatchPosition=" + lastWatchPosition + " effectiveVideoNum=" + effectiveVideoNum + " dataOffset=" + dataOffset);
            List<Integer> adPositions = getPresenter().getInsertPositions();
            if (adPositions == null || adPositions.size() == 0) {
                AppLogger.common(TAG, "ad position is empty");
                return;
            }
            // When the next view count (effectiveVideoNum + 1) is an ad insert position, a draw ad
            // is requested for the next index, unless an ad already fills that slot.
            if (adPositions.contains(effectiveVideoNum + 1)) {
                int nextIndex = dataIndex + 1;
                DataLiveBlackBean relativeRoom = liveBlackListUtil.getRelativeRoom(nextIndex);
                if (relativeRoom.isAdData()) {
                    return;
                }
                AppLogger.common(TAG, "onAdLoaded: start ");
                getPresenter().loadDrawFeedAd(nextIndex);
            }
        }
    }

    public boolean isSlideRoom() {
        return isSlideRoom;
    }

    /**
     * Skipped while finishing or destroyed. A new dialog is built only when none is showing, and
     * errors from showing are printed and swallowed.
     */
    public void showCurrentWaitingDialog(int resourceId) {
        if (isFinishing()) {
            return;
        }
        if (isActivityDestoryed()) {
            return;
        }
        if (mWaitingDialog == null || !mWaitingDialog.isShowing()) {
            mWaitingDialog = new LoadingDialog(this);
            try {
                mWaitingDialog.showLoading(getResources().getString(resourceId), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The reference is cleared after dismissal, so the next show builds a fresh dialog.
     */
    public void dismissCurrentWaitingDialog() {
        if (isActivityDestoryed()) {
            return;
        }

        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            try {
                mWaitingDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            mWaitingDialog = null;
        }
    }

    // 删除本地的直播间
    @Override
    public void removeVerticalListItem(DataLiveRoomInfo data, boolean isNextPageDataOffset, ViewGroup vp) {
        if (data == null) {
            return;
        }

        if (liveBlackListUtil == null || mVerticalViewPager == null) {
            return;
        }

        int size = liveBlackListUtil.size();

        if (size <= 1) {
            if (isFilterInvalidLive && liveBlackListUtil.isHasMore()) {
                queryTimeLineLiving(false, true, vp, false);
            } else {
                dismissCurrentWaitingDialog();
                showToast(R.string.live_no_listen_to);
                AppLogger.liveInfo(TAG, "removeVerticalListItem liveBlackListUtil count <=1");
                finishMySelf();
            }
            return;
        }

        // The room is kept when it is the last entry and more data is pending, so the list is
        // never left empty at its growing end.
        if (liveBlackListUtil.getDataIndex() != size - 1 || liveBlackListUtil.isHasMore() == false) {
            liveBlackListUtil.removeRoom(data, isNextPageDataOffset);
            size = liveBlackListUtil.size();
        }
        // With a single room left, swiping is locked if no more data can arrive, and the index is
        // set back to 0.
        if (size == 1) {
            if (liveBlackListUtil.isHasMore() == false) {
                setCanScrollVerticalViewPager(false);
            }
            liveBlackListUtil.setDataIndex(0);
        }

        showCurrentWaitingDialog(R.string.common_loading);
        nextLiveRoomInfo(vp, enterRoomInfoMessageNew, true);
    }

    /**
     * Resetting mCurrentItemTemp to -1 makes the transformer treat the target page as not loaded,
     * even if it was the last loaded position.
     */
    @Override
    public void moveToNextImagePage(int index) {
        if (liveBlackListUtil == null || mVerticalViewPager == null) {
            return;
        }
        if (liveBlackListUtil.size() <= 1) {
            AppLogger.liveInfo(TAG, "moveToNextImagePage liveBlackListUtil count <= 1");
            dismissCurrentWaitingDialog();
            showToast(R.string.live_no_listen_to);
            finishMySelf();
            return;
        }
        mCurrentItemTemp = -1;
        mVerticalViewPager.setCurrentItem(index, true);
    }


    public int getContentBottomPadding() {
        return contentBottomPadding;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }


    /**
     * Clears list state, the loading dialog, avatar polling, the mute cache, all scheduled timers
     * and stats. The nine-patch cache release matches the acquire in onCreateExecute.
     */
    @Override
    protected void onDestroy() {
        AppLogger.imMessage("roomtest1", this + "onDestroy");
        super.onDestroy();
        isOnLowMemory = false;

        if (liveBlackListUtil != null) {
            AppLogger.liveInfo(TAG, "onDestroy() liveBlackListUtil.resetData() dataIndex = " + 0);
            liveBlackListUtil.reset();
            liveBlackListUtil = null;
        }
        dismissCurrentWaitingDialog();
        //停止轮询头像变更时间
        AvatarUrlUtils.resetTimestamp();

        //清除禁言状态缓存
        ServiceHub.getInstance().getGiftModuleService().clearShutUp();

        //停止所有定时器
        ScheduledTimer.getInstance().shutdownAll();

        LiveStatsReporter.getInstance().clearCache();
        NinePatchCache.INSTANCE.release();
    }

    //清理一些单例的变量
    private void releaseRoomSingletonClass() {
        PulseAnimationController.getInstance().release();
        /**
         * 如果存在任务没有被清理，就直接移除缓存
         */
        if (dataLiveRoomInfo != null) {
            FansGroupTaskManager.getInstance().removeTaskCache(dataLiveRoomInfo.getRoomId());
        }
    }


    /**
     * This method and the crop-limit getters and checks below pass this activity to
     * ImageCropValidator, which decides the limits.
     */
    @Override
    public long getMaxGifDataSize() {
        return ImageCropValidator.getGifDataSizeLimit(this);
    }

    @Override
    public long getMaxImageDataSize() {
        return ImageCropValidator.getImageDataSizeLimit(this);
    }

    @Override
    public long getCropMaxPx() {
        return ImageCropValidator.getMaxImageWidthHeightSize(this);
    }

    @Override
    public int getGifMinHeight() {
        return ImageCropValidator.getGifMinHeight(this);
    }

    @Override
    public int getMaxGifFrames() {
        return ImageCropValidator.getGifFrameLimit(this);
    }

    @Override
    public int checkCropFile(String path, String filePath, boolean isGif) {
        return ImageCropValidator.clearCacheAndCrop(this, path, filePath, isGif);
    }

    @Override
    public int getCropMaxHeight() {
        return ImageCropValidator.getMaxWidthLimit(this);
    }

    @Override
    public boolean isValidCropWidthHeight(String srcPath, String distPath) {
        return ImageCropValidator.isValidCropSize(this, srcPath, distPath);
    }

    @Override
    public boolean isValidCropGifWidthHeight(String srcPath, String distPath) {
        return ImageCropValidator.isValidCropGifSize(this, srcPath, distPath);
    }

    @Override
    public boolean isValidCropGifFrame(String srcPath, String distPath) {
        return ImageCropValidator.isValidCropGifFrame(this, srcPath, distPath);
    }

    @Override
    public boolean isValidCropFilePx(String srcPath, String distPath, boolean isGif) {
        return ImageCropValidator.isValidCropFilePx(this, srcPath, distPath, isGif);
    }

    @Override
    public Point getCropPoint(String distPath) {
        return ImageCropValidator.getCachedPoint(this, distPath);
    }

    /**
     * A crop is valid only while the room fragment reports its special state. Without a fragment
     * manager or a room fragment the answer is false.
     */
    @Override
    public boolean isValidCrop() {
        if (mFragmentManager == null) return false;
        Fragment fragmentById =
                mFragmentManager.findFragmentByTag(TAG_FINDFRAGMENT);
        if (fragmentById instanceof RoomFragment) {
            return ((RoomFragment) fragmentById).isInSpecialState();
        }
        return false;
    }


    @Override
    public int getGifMinWidth() {
        return ImageCropValidator.getGifMinWidth(this);
    }

    @Override
    public int getCropMaxWidth() {
        return ImageCropValidator.getMaxImageLimitWidth(this);
    }


    /**
     * Closes the activity when extras or room info are missing. Otherwise it logs the user and
     * anchor ids, deletes the Lottie resource files kept for this page and shows the mini player.
     */
    @Override
    public void initData() {
        if (mBundle != null) {
            dataLiveRoomInfo = (DataLiveRoomInfo) mBundle.getSerializable("dataLiveRoomInfo");
            if (dataLiveRoomInfo == null) {
                finishMySelf();
                return;
            }
            AppLogger.imMessage("LiveRoomIM", "userUid = " + ServiceHub.getInstance().getAccountService().getAccountId());
            AppLogger.imMessage("LiveRoomIM", "anchorUid = " + dataLiveRoomInfo.getUid() + ", roodId = " + dataLiveRoomInfo.getRoomId());

            LottieDownloadManager.getInstance().deleteResourceFiles(REQUEST_PAGE);
            MiniPlayerHelper.showMiniPlayer();
        } else {
            finishMySelf();
        }
    }

    /**
     * Consumed once, after the send-gift options reach a fragment.
     */
    private void clearMultiGiftDialogParams() {
        mIsShowSendGiftDialog = false;
        mSendGoodsList = null;
        mMultiSendGoodsParams = null;
    }

    /**
     * Allows a global push only when both ids are positive and a room with user info is shown, the
     * room id differs from anchorId, and the room's user is neither the current account nor
     * userId.
     */
    @Override
    public boolean canShowGlobalPushView(long anchorId, long userId) {
        if (anchorId <= 0) {
            return false;
        }
        if (userId <= 0) {
            return false;
        }
        if (dataLiveRoomInfo == null) {
            return false;
        }
        if (dataLiveRoomInfo.getId() == anchorId) {
            return false;
        }
        if (dataLiveRoomInfo.getUserInfo() == null) {
            return false;
        }
        if (dataLiveRoomInfo.getUserInfo().getId() == ServiceHub.getInstance().getAccountService().getAccountId()) {
            return false;
        }
        if (dataLiveRoomInfo.getUserInfo().getId() == userId) {
            return false;
        }
        return true;
    }

    public long getSceneType() {
        return mSceneType;
    }


    public long getSourceSubtype() {
        return mSourceSubtype;
    }

    /**
     * 离开当前直播间。
     */
    public void removeCurrentRoom() {
        Fragment fragment = mFragmentManager.findFragmentByTag(TAG_FINDFRAGMENT);
        if (fragment != null) {
            mFragmentManager.beginTransaction().remove(fragment).commit();
        }
    }

    @Override
    public boolean getIsSlidingDirection() {
        return isSlidingDirection;
    }


    /**
     * Closes without the playback path, clears the running flag and tells the live SDK that the UI
     * is destroyed.
     */
    @Override
    public void finishMySelf() {
        finishLivAct(false);
        isRunning = false;
        //SDK 退房
        LiveSdkDelegate.getInstance().onUiDestroy();
    }


    @Override
    public BaseFragment getCurrentFragment() {
        Fragment fragment = mFragmentManager.findFragmentByTag(TAG_FINDFRAGMENT);
        if (fragment instanceof BaseFragment) {
            return (BaseFragment) fragment;
        }
        return null;
    }

    /**
     * Created lazily here too, because the presenter may ask for the list before initViews runs or
     * after onDestroy set it to null.
     */
    @Override
    public LiveBlackListManager getLiveBlackList() {
        if (liveBlackListUtil == null) {
            liveBlackListUtil = new LiveBlackListManager();
        }
        return liveBlackListUtil;
    }

    /**
     * Listeners stay until unregistered. Registering or unregistering from inside
     * onFragmentTouchEvent would change the list while dispatchTouchEvent iterates it.
     */
    public void registerFragmentTouchListener(FragmentTouchListener listener) {
        toFragmentTouchListeners.add(listener);
    }

    public void unRegisterFragmentTouchListener(FragmentTouchListener listener) {
        toFragmentTouchListeners.remove(listener);
    }

    public void setNewDataLiveRoomInfo(DataLiveRoomInfo dataLiveRoomInfo) {
        this.dataLiveRoomInfo = dataLiveRoomInfo;
    }

    /**
     * Adds count likes for the room through the upload model, tagged with this page.
     */
    public void plusCountLikes(long roomId, int count) {
        LiveRoomVideoUploadModel.getInstance().plusLikes(roomId, count, REQUEST_PAGE);
    }

    /**
     * Sends the removal request with the play manager's parameter tag and this page as request
     * page.
     */
    public void removeFromRequestList(long roomId, int type, long uid, long operateUid) {
        ApiLiveModel.getDefault()
                .removeFromRequestList(roomId, type, uid, operateUid, REQUEST_PAGE,
                        LivePlayRoomManager.getInstance().getInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                    }

                    @Override
                    public void onSuccess(ResponseNoData data) {
                    }
                });
    }

    @Override
    public int getImageUploadType() {
        return 2;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * The ad or room fragment handles the key first, and its return value is final. Only with no
     * tagged fragment, or another type, does the default handling run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment fragmentById =
                mFragmentManager.findFragmentByTag(TAG_FINDFRAGMENT);
        if (fragmentById != null) {
            AppLogger.liveInfo("roomtestSlide", "fragmentById != null, execute onKeyDown");
            if (fragmentById instanceof RoomFragment) {
                return ((RoomFragment) fragmentById).onKeyDown(keyCode, event);
            } else if (fragmentById instanceof UnionAdsFragment) {
                return ((UnionAdsFragment) fragmentById).onKeyDown(keyCode, event);
            }
        } else {
            AppLogger.liveInfo("roomtestSlide", "fragmentById = null, non-execute onKeyDown");
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Results are forwarded only to a room fragment. An ad fragment does not get them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragmentById =
                mFragmentManager.findFragmentByTag(TAG_FINDFRAGMENT);
        if (fragmentById != null) {
            AppLogger.liveInfo("roomtestSlide", "fragmentById != null, execute onActivityResult");
            if (fragmentById instanceof RoomFragment) {
                ((RoomFragment) fragmentById).onActivityResult(requestCode, resultCode, data);
            }
        } else {
            AppLogger.liveInfo("roomtestSlide", "fragmentById = null, non-execute onActivityResult");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //此方法是为了拦截点击事件，将点击的信息传递进入Fragment
        for (FragmentTouchListener fragmentTouchListener : toFragmentTouchListeners) {
            fragmentTouchListener.onFragmentTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        isOnLowMemory = true;
    }

    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }

    /**
     * The new extras replace mBundle and the one-shot options are re-read. dataLiveRoomInfo is
     * replaced only in the same-room, rest-mode-ended branch. If either the old or the new room is
     * missing, the method stops after reading the extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        if (intent == null || intent.getExtras() == null) {
            return;
        }

        mBundle = intent.getExtras();
        mShowGift = mBundle.getBoolean(IS_SHOW_GIFT, false);
        mIsShowSendGiftDialog = mBundle.getBoolean(IS_SHOW_SEND_GIFT_DIALOG, false);
        if (mIsShowSendGiftDialog) {
            Serializable sendGoodsData = mBundle.getSerializable(SEND_GOODS_LIST);
            if (sendGoodsData instanceof ArrayList) {
                mSendGoodsList = (ArrayList<DataGoods>) sendGoodsData;
            }

            Serializable goodsParams = mBundle.getSerializable(MULTI_SEND_GOODS_PARAMS);
            if (goodsParams instanceof MultiSendGoodsParams) {
                mMultiSendGoodsParams = (MultiSendGoodsParams) goodsParams;
            }
        } else {
            mSendGoodsList = null;
            mMultiSendGoodsParams = null;
        }
        mSceneType = mBundle.getLong(BLACK_SCENE_TYPE, 0);
        mGroupId = mBundle.getInt("group", 0);
        mPlanId = mBundle.getLong("plan_id", 0);
        mAdvType = mBundle.getInt("warmAdvPos", 0);
        isFilterInvalidLive = mBundle.getBoolean(FILTER_INVALID_LIVE, false);
        mNeedFinishLiveStreamingEvent = mBundle.getBoolean(NEED_FINISH_LIVESTREAMING_EVENT, false);
        EventBusHelper.postSticky( new LiveRoomEnterEvent());
        mSourceSubtype = mBundle.getLong(SOURCE_SUB_TYPE, 0);
        mIsDeepLink = mBundle.getInt(IS_DEEP_LINK, 0);
        mRecommendId = mBundle.getLong("recommend_id", 0);
        mWorkId = mBundle.getLong("workId", 0);
        hostChooseShareType = mBundle.getInt("CREATE_LIVE_SHARE_WAY");
        mMessageId = mBundle.getString(MESSAGE_ID);
        isFrontCamear = mBundle.getBoolean("isFrontCamear", true);
        DataLiveRoomInfo newDataLiveRoomInfo = (DataLiveRoomInfo) mBundle.getSerializable("dataLiveRoomInfo");

        needBackLiveMiddlePage = mBundle.getBoolean(NEED_BACK_LIVE_MIDDLE_PAGE, false);

        isAutoFollow = mBundle.getBoolean(BUNDLE_AUTO_FOLLOW_EXTRA, false);

        isMiniPlayerEnterRoom = mBundle.getBoolean(IS_MINI_PLAYER_ENTER_ROOM, false);

        AppLogger.imMessage("roomtest1", this + "onNewIntent\npushFlow = " + mBundle.getString("pushFlow") + "\ndataLiveRoomInfo = " + newDataLiveRoomInfo);

        if (dataLiveRoomInfo == null || newDataLiveRoomInfo == null) {
            return;
        }

        AppLogger.imMessage(TAG, "old roomId:" + dataLiveRoomInfo.getRoomId() + "new roomId:" + newDataLiveRoomInfo.getRoomId());

        //同roomId走这个逻辑。
        if (dataLiveRoomInfo.getRoomId() == newDataLiveRoomInfo.getRoomId()) {
            LiveSdkDelegate.getInstance().checkReJoinIMonNewIntent();

            Fragment fragmentById =
                    mFragmentManager.findFragmentByTag(TAG_FINDFRAGMENT);

            RoomFragment roomFragment = null;
            if (fragmentById instanceof RoomFragment) {
                roomFragment = (RoomFragment) fragmentById;
            }

            // In rest mode, a new rest-mode room updates the banner, while a room no longer in
            // rest mode becomes the current room and starts live.
            if (dataLiveRoomInfo.isInRestModeInLive()) {
                if (roomFragment == null) {
                    AppLogger.imMessage(TAG, "roomFragment = null");
                    return;
                }
                if (newDataLiveRoomInfo.isInRestModeInLive()) {
                    AppLogger.imMessage(TAG, "new dataLiveRoomInfo is restMode,attempt to update RestModeBanner");

                    roomFragment.updateRestModeBanner(
                            newDataLiveRoomInfo, mBundle.getInt("CREATE_LIVE_SHARE_WAY", 0),
                            mBundle.getInt("live_from_Type"));

                } else {
                    AppLogger.imMessage(TAG, "new dataLiveRoomInfo is not restMode,try startLive");

                    int shareWay = mBundle.getInt("CREATE_LIVE_SHARE_WAY", 0);
                    dataLiveRoomInfo = newDataLiveRoomInfo;
                    roomFragment.startLiveWithRoomInfo(newDataLiveRoomInfo, shareWay);
                }
                roomFragment.queryMicHangUpDuration();

                //是否显示礼物板
                roomFragment.setShowGift(mBundle.getBoolean(IS_SHOW_GIFT));
                //是否显示送礼弹窗
                roomFragment.showMultiSendGiftConfirmIfNeeded(mIsShowSendGiftDialog, mSendGoodsList, mMultiSendGoodsParams);
                clearMultiGiftDialogParams();
            } else {
                if (roomFragment != null) {
                    roomFragment.queryMicHangUpDuration();

                    //是否显示礼物板
                    roomFragment.setShowGift(mBundle.getBoolean(IS_SHOW_GIFT));
                    //是否显示送礼弹窗
                    roomFragment.showMultiSendGiftConfirmIfNeeded(mIsShowSendGiftDialog, mSendGoodsList, mMultiSendGoodsParams);
                    clearMultiGiftDialogParams();
                }
            }
        } else {
            // Other room: the list is reset, the current fragment's state and dialogs are cleared,
            // and the pager is rebuilt.
            if (liveBlackListUtil != null) {
                AppLogger.liveInfo(TAG, "onNewIntent() liveBlackListUtil.resetData() dataIndex = " + 0);
                liveBlackListUtil.reset();
            }
            if (mFragmentManager != null) {
                Fragment fragmentById =
                        mFragmentManager.findFragmentByTag(TAG_FINDFRAGMENT);
                if (fragmentById instanceof RoomFragment) {
                    RoomFragment roomFragment = ((RoomFragment) fragmentById);
                    //重置直播间Fragment关键help变量状态
                    roomFragment.resetRoomState();
                    //相较onCreate时检测横竖屏
                    roomFragment.checkRotatePortrait();
                    //关闭所有弹窗
                    LiveRoomDialogManager.getInstance().dismissAll(roomFragment.getPresenterFragmentManager());
                }
            }
            // The double-hit fragment is removed from the activity's own fragment manager, which
            // the dialog manager's dismissAll on the fragment's manager does not cover.
            LiveRoomDialogManager.getInstance().removeFragment(this.getSupportFragmentManager(),
                    "double_hit_fragment");
            getPresenter().onUICreate(mBundle);
            addFirstLiveData();
            // Resetting these makes the transformer handle the next settled page as a first load
            // at position 0.
            mCurrentItemTemp = -1;
            lastRoomPosition = 0;
            isFirstLoadRoomFragment = true;
            mBeginningRoomId = dataLiveRoomInfo.getRoomId();
            mVerticalViewPager.setAdapter(mVerticalPagerAdapter);
            mVerticalViewPager.setCurrentItem(liveBlackListUtil.getPageSize());
        }
    }

    /**
     * Removes each path that fails the spec check and ORs the failure types into one error, sent
     * once. For example, types 2 and 4 give 6. Empty paths and null results are kept. A null or
     * empty input returns true; otherwise the result tells whether any path remains.
     */
    public boolean checkImageSpec(List<String> pathList) {
        if ((pathList == null) || pathList.isEmpty()) {
            return true;
        }
        Iterator<String> iterator = pathList.iterator();
        int result = 0;
        while (iterator.hasNext()) {
            String path = iterator.next();
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            Pair<Integer,Boolean> pair = validateImageSpecs(path,path,ImageUtil.isGif(path));
            if (pair == null) {
                continue;
            }
            int type = pair.first;
            if (type != 0) {
                iterator.remove();
                result = result | type;
            }
        }
        if (result != 0) {
            sendCorpErrorMessage(result, null);
        }
        return !pathList.isEmpty();

    }


    /**
     * Always returns true. A user on the mic or with a pending mic request must confirm first;
     * otherwise the jump starts right away.
     */
    @Override
    public boolean onPushClick(long roomId) {

        Fragment fragmentById =
                mFragmentManager.findFragmentByTag(TAG_FINDFRAGMENT);
        AppLogger.liveInfo(TAG, "跳转的直播间id：" + roomId);
        if (fragmentById instanceof RoomFragment) {
            RoomFragment roomFragment = ((RoomFragment) fragmentById);
            if (roomFragment.isSelfOnMic() || roomFragment.isInRequestState()) {
                showIsMicDialog(roomFragment, roomId);
            } else {
                LiveRoomUtil.queryAndJumpToRoom(this, getRequestPage(), roomId, 18003L);
            }
        }
        return true;
    }

    /**
     * On confirm, the mic state is checked again, since it may have changed while the dialog was
     * open, and the matching exit dialog is shown or the jump starts directly.
     */
    private void showIsMicDialog(RoomFragment roomFragment, long roomId) {
        if (isActivityDestoryed()) {
            return;
        }
        CommonUseDialog commonUseDialog = new CommonUseDialog(this);
        commonUseDialog.hideTitleView()
                .setMessge(R.string.confirm_leave_page_go_room)
                .setConfirmBtnText(getString(R.string.dialog_buy_room_goto_pay))
                .setCancelBtnText(getString(R.string.hand_slipped))
                .setConfirmClickListener(confirm -> {
                            if (roomFragment.isSelfOnMic()) {
                                // 自己有在麦的时候，先下麦关闭播放器，再跳转直播间
                                showCloseMicDialog(roomFragment, roomId);
                            } else if (roomFragment.isInRequestState()) {
                                showCloseRequestDialog(roomFragment, roomId);
                            } else {
                                LiveRoomUtil.queryAndJumpToRoom(LiveStreamingActivity.this, getRequestPage(), roomId, 18003L);
                            }
                            if (commonUseDialog.isShowing()) {
                                commonUseDialog.dismiss();
                            }
                        }
                );
        commonUseDialog.show();
    }

    /**
     * The mic is closed before the jump, so the user leaves it before entering the new room.
     */
    private void showCloseMicDialog(RoomFragment roomFragment,
                                    long roomId) {
        if (isActivityDestoryed()) {
            return;
        }
        String tipMessage =
                getString(R.string.dialog_hangup_and_exit_room_viewer);
        String tipMicClose = getString(R.string.common_confirm);
        CommonUseDialog commonUseDialog = new CommonUseDialog(this);
        commonUseDialog.hideTitleView()
                .setMessge(tipMessage)
                .setConfirmBtnText(tipMicClose)
                .setConfirmClickListener(confirm -> {
                    roomFragment.closeMic();
                    LiveRoomUtil.queryAndJumpToRoom(LiveStreamingActivity.this, getRequestPage(), roomId, 18003L);
                    commonUseDialog.dismiss();
                });
        commonUseDialog.show();
    }

    /**
     * Withdraws the mic request through viewerClickClose and then jumps. This dialog is built on
     * mContext, which onCreateExecute sets only when extras were present.
     */
    private void showCloseRequestDialog(RoomFragment roomFragment
            , long roomId) {
        if (isActivityDestoryed()) {
            return;
        }
        String tipMessage =
                getString(R.string.request_mic_exit_will_remove_from_mic_list);
        CommonUseDialog commonUseDialog = new CommonUseDialog(mContext);
        commonUseDialog.hideTitleView()
                .setMessge(tipMessage)
                .setConfirmBtnText(R.string.common_confirm_exit)
                .setCancelBtnText(R.string.common_bule)
                .setConfirmClickListener(confirm -> {
                    roomFragment.viewerClickClose();
                    LiveRoomUtil.queryAndJumpToRoom(LiveStreamingActivity.this, getRequestPage(), roomId, 18003L);
                }).show();
    }
}
