package com.solrino.room.core;
import android.util.SparseArray;

import androidx.annotation.Keep;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.LoadingDialog;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.DataEnterRoomInfoMessageNew;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLivingStatistics;
import com.solrino.data.live.DataRoomPicAndVideo;
import com.solrino.data.rank.DataRoomFeedRank;
import com.solrino.data.user.DataIsManager;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnClickGoGashaponListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.listener.OnSimpleGiftOperationListener;
import com.solrino.gift.manager.createorder.IGiftOrderCreator;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.room.core.data.ResponseLiveEnd;
import com.solrino.room.core.base.MessageHandler;
import com.solrino.room.core.engine.LiveEngineDelegate;
import com.solrino.room.core.engine.agora.EngineStateSync;
import com.solrino.room.core.engine.base.NetworkDelayListener;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.gift.QuickSendGiftManager;
import com.solrino.room.liveplayservice.LivePlayRenderView;
import com.solrino.room.mic.RequestMicListener;
import com.solrino.room.mic.data.DataRequestMicItemBean;
import com.solrino.room.mic.micqueue.BaseMicQueueManager;
import com.solrino.room.network.data.DataGuideTimeConfigInfo;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataMorePanel;
import com.solrino.room.network.data.DataQuestionBean;
import com.solrino.room.network.data.DataRecommendRoomResp;
import com.solrino.room.network.data.DataWritePia;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.petanim.PetAnimProcessController;
import com.solrino.room.pk.part.PkPresenter;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.room.sound.LiveSoundMusicFragment;
import com.solrino.room.view.CommonUsePlayLandDialog;
import com.solrino.room.wish.view.WishGiftViewerCard;
import com.solrino.router.share.ShareCallback;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.lottie.download.logic.BackToQueueCache;
import com.solrino.sharedbox.oss.ImagesUploadTask;
import com.solrino.sharedbox.oss.PicVideoUploadListener;
import com.solrino.room.question.QuestionActionCallback;
import com.solrino.ui.layout.LiveMainViewsContainer;
import app.gift.queue.DynamicEffectGiftQueue;
import app.gift.queue.WallChatQueue;
import globalmsg.GlobalMessageCache;
import app.liveroom.listener.LiveMediaListener;
import app.liveroom.listener.MicerUploadListener;
import app.player.PlayerCallbackAdapter;
import connection.ConnectionListener;
import live.listener.GiftEffectChecker;
import live.listener.RemoteVideoListener;
import noble.LiveRoomListener;
import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import chat.JumpServiceLocator;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.DataAdvWarmGoodsPanel;
import com.solrino.data.gift.DataTrafficCardParam;
import com.solrino.data.gift.DataTrafficCardPayParam;
import com.solrino.data.gift.card.DataBigCardParam;
import com.solrino.data.live.DataRoomPicAndVideoInfo;
import com.solrino.data.live.bubble.DataLiveBubble;
import com.solrino.gift.listener.BackpackCallback;
import com.solrino.gift.page.drawcard.DrawCardParam;
import com.solrino.gift.page.drawcard.DrawCardUtil;
import com.solrino.gift.panel.hit.BigGiftDoubleHitBaseFragment;
import com.solrino.gift.panel.hit.GiftDoubleHitBaseFragment;
import com.solrino.gift.panel.hit.LiveBigGiftDoubleHitFragment;
import com.solrino.gift.panel.hit.LiveGiftDoubleHitFragment;
import com.solrino.gift.utils.JumpGiftPanelManager;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.data.DataRestLoopPlay;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.panel.audience.task.FansGroupTaskManager;
import com.solrino.room.trafficcard.TrafficCardHelper;
import com.solrino.sharedbox.identify.avatar.AvatarUrlUtils;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import account.ServiceHub;
import app.log.AppLogger;
import trafficpay.TrafficCardResultListener;

/**
 * Keeps this class from being removed or renamed when code shrinking runs.
 */
@Keep
public class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel> implements
        LiveMainViewsContainer.MainViewActionListener, RequestMicListener, LiveMediaListener, ConnectionListener, QuestionActionCallback,
        RoomManagerListFragment.RemoveManagerListener, ScreenRecordListener,
        ScreenRecordConfig, RemoteVideoListener, MicerUploadListener, LiveGiftPageFragmentListener,
        ShareCallback, OnDrawCardListener, LottieDownloadManager.LottieDownloadListener, ExperienceMemberTaskDialog.ExperienceMemberTaskListener, IGiftUpperBusinessPresenter, GiftEffectChecker,
        RoomEngineHost, LiveRoomHost {

    private static final String TAG = "LiveRoomPresenter";
    private static final int SMALL_GIFT_MAX_SIZE = 300;
    private static final int RETRY_TIMES = 3;
    private static final int TIME_OFFSET = 600000;
    /**
     * Public compile-time constants, so other classes can refer to these codes. The private
     * per-instance codes further down are visible only inside this class.
     */
    public static final int MSG_PK_NOTICE_DISMISS = 107;
    public final static int MSG_PK_VOICE_CONNECT_END = 10003;
    public final static int MSG_VOICE_CONNECT_END = 10002;
    public static final int MSG_VOICE_CONNECT_START = 10001;
    public static final int MSG_TP_LIVE_ROOM_PK_UPDATE_INFO = 252;
    public static final int MSG_TP_FANS_GROUP_STATUS_CHANGE = 641;

    public static final int MSG_TP_PK_MATCH_START = 650;

    /**
     * Static, so this status carries over between presenter instances instead of starting fresh
     * with each new presenter.
     */
    private static int mCommunicateStatus;
    public static final int MIC_VIEWER_INIT = 1;
    /**
     * The three size states have distinct values. VIDEO_NONE is also the default an int field
     * holds before assignment.
     */
    public final static int VIDEO_NONE = 0;
    public final static int VIDEO_SIZE_SMALL = 101;
    public final static int VIDEO_SIZE_BIG = 102;

    private LiveEngineDelegate mEngineDelegate;
    private EngineStateSync mRestoreEngine;
    private NetworkDelayListener mNetworkDelayListener;
    private LiveSdkDelegate sdkDelegate;

    /**
     * Null until assigned, since it has no initializer.
     */
    private List<DataGuideTimeConfigInfo> guideTimeConfigList;

    // chat im tag
    public static final String TAGIM = "LiveRoomIM";

    //weakhandler
    private LeakSafeHandler weakHandler;

    private LiveRoomHandler mHandler;
    /**
     * Static, so one value is shared by every presenter instance and keeps the room info reachable
     * after this presenter is gone. Any class can overwrite it, so a second presenter sees and
     * replaces the first one's room.
     */
    public static DataLiveRoomInfo dataLiveRoomInfo;
    private DataLiveRoomInfo mPreLiveRoomInfo;

    /**
     * Java already gives boolean fields false, so these explicit false initializers change
     * nothing. The fields without an initializer start out false too.
     */
    private boolean isFromLastMsg = false;
    private boolean isPraising = false;
    private boolean isSlideToggleRoom = false;
    private boolean hasShowLuckyCatView = false;
    private boolean hasShowGiftPanel = false;
    private boolean isWeiboLogin;
    private boolean isSyncWeibo;
    private boolean isGuardUpgrade = false;

    private int initialVideoLiveType;
    private int currentVideoLiveType;
    /**
     * Public and mutable, so the video size can be changed from outside without going through this
     * presenter.
     */
    public int videoWidth;
    public int videoHeight;

    private int mPraiseCount = 0;
    private int mHistoryPraiseCount = 0;
    private int firstLikeCount;
    boolean isFirstPraiseSend;

    /**
     * Values are boxed Long arrays, so individual elements may be null and need a check before
     * unboxing. The map itself is null until assigned.
     */
    private SparseArray<Long[]> countDownTimeMap;

    private long micMinAmount;
    //PK模块相关变量和依赖
    private PkPresenter mPkPresenter;

    private boolean canStopUploadScreenRecord = false;
    private boolean isInRecodScreen;

    private boolean mGlobalVoiceConnectOpen;
    private boolean globalSwitchOpened;
    private int mCommunicateMaxNum;

    private boolean mCountDownAnimationEnd;

    private boolean mIsRoomInPause;


    private boolean isShutUp;

    private boolean viewerFirstConnectMic = false;
    private boolean isHost = false;
    private boolean isShowSystemMsg;
    private boolean isAddBlack = false;
    public boolean isPreviewStatus;

    private boolean isMuteMode = false;

    private int mHasShowedCount = 0;
    private long mCurrentLoginUserId;
    /**
     * Final without an initializer, so every constructor must assign it exactly once.
     */
    private final int DUMP_SIZE;

    /**
     * Static and public, so once set it stays set for every later presenter until some code resets
     * it.
     */
    public static boolean isShowExperienceMemberTaskNotFinishDialog = false;

    private DataLivingStatistics livingStatistics;

    private DataEnterRoomInfoMessageNew mEnterRoomInfoMessageNew;

    private boolean isReportWatchCount = false;
    private int followAnchorStatus;

    private long mCurrentPiaSessionId;

    private DataWritePia mCurrentPiaScript;

    private boolean isFansGroupMedalGray = false;

    private int mFansGroupLevel;
    private boolean misJoinFansGroup;

    private int mHangUpDuration;

    private int unanswerQuestionNum = 0;
    private int unReadMicNum = 0;

    private DataIsManager mDataManager;
    private DataMorePanel mDataMorePanel;

    private boolean isNeedShowFansGroupViewAnim;
    private DataQuestionBean mDataQuestionBean;
    /**
     * pic Video reffer to picture or Video
     */
    private boolean isPicVideoSwitcherOpend = false;

    // Message codes, assigned in the constructor
    private final int MSG_SYSTEM;
    private final int MSG_CHAT;
    private final int MSG_USER_ADD;
    private final int MSG_USER_OUT;
    private final int MSG_PEOP_NUM;
    private final int MSG_CLOSE;
    private final int PLAY_LAND_2_CODE;
    private final int MSG_PRAISE_SHOW;

    private final int MSG_PRAISE_COUNT;
    private final int MSG_GIFT;
    private final int MSG_GO_WALL;
    private final int VIEWER_WELCOME;
    private final int MSG_CHAT_INIT;
    private final int MSG_TP_LIVE_START;

    private final int MSG_TP_HOST_CONFIRM_MIC;
    private final int MSG_TP_VIEWER_CONNECT_MIC_SUCCESS;
    private final int MSG_TP_SHOW_MIC_AND_QUESTION_CARD;
    private final int MSG_TP_SHOW_MIC_CARD;
    private final int MSG_TP_TOAST_CONN_MIC_SUCCESS;
    private final int MSG_TP_TOAST_HANGUP_MIC_SUCCESS;
    private final int MSG_TP_IMG;
    private final int MSG_TP_SHOW_HEAD;
    private final int MSG_TP_VIEWER_DISCONNECT_MIC_SUCCESS;
    private final int MSG_TP_MANAGER_CONNECT_MIC_SUCCESS;
    private final int MSG_TP_MANAGER_DISCONNECT_MIC_SUCCESS;
    private final int MSG_TP_REFRESH_REQUEST_MIC_LIST;
    private final int MSG_TP_REMOVE_IMAGE;
    private final int MSG_UPDATE_TIME;
    private final int MSG_AUTO_SHOW_DES;
    private final int MSG_AUDIO_PLAY_ERROR;
    private final int MSG_TP_QUESTION;
    private final int MSG_TP_BEFORBIDED;
    private final int MSG_TP_UPDATE_MANAGER_PERMISSION;
    private final int MSG_TP_USER_BEREMOVED_FROM_MANAGERLIST;
    private final int MSG_TP_USER_BEADDED_MANAGER;
    private final int MSG_TP_SHOW_PIC_TIPS_HOST;
    private final int MSG_TP_SHOW_WHOLE_LIVEINGROOM_GIFT;
    private final int MSG_TP_RECEIVE_RED_PACKET;
    private final int MSG_TP_RED_PACKET_NONE;
    private final int MSG_TP_NOTIFY_PIC_VIDEO_SWITCHER_CHANGED;
    private final int MSG_TP_MICER_PLAY_SHORTVIDEO;
    private final int MSG_TP_LIVE_ROOM_RANKLIST;
    private final int MSG_TP_LIVE_ROOM_RANKRESULT;
    private final int MSG_TP_LIVE_ROOM_AUDIENCECOUNT_CHANGE;
    private final int MSG_TP_BG_IMG;
    private final int MSG_TP_SYNC_MIC_STATUS;
    private final int MSG_TP_PK_MATCH_SUCESS;
    private final int MSG_TP_PK_MATCH_TIMEOUT;
    private final int MSG_TP_GUARDIAN_GIFT_RECEIVE_SUCCESS;
    private final int MSG_TP_VOICE_CONNECT_MUTE_CHANGED;
    private final int MSG_TP_HOURLY_RANK_FLOAT_SCREEN;
    private final int MSG_TP_HOST_SELECT_EFFECT;
    private final int MSG_TP_HOST_OR_MANAGER_HANDLE_NEXT_MIC_CONN;
    private final int MSG_FOREGROUND_DATA;

    private List<LiveChatFactory.ChatMessageParser> systemMsgs;

    private GlobalMessageCache wholeLivingRoomGiftMsgs;
    private GlobalMessageCache wholeLivingRoomBroadcastMsgs;
    private GlobalMessageCache wholeLivingRoomCommonMsgs;

    private ArrayList<LiveChatBean> queueToGoWallByOther;
    private ArrayList<LiveChatBean> queueToGoWallByMySelf;

    private ArrayList<DataGoods> queueToPlayDataGoodss;
    private ArrayList<DataGoods> queueToMyDataGoodss;

    private DynamicEffectGiftQueue dynamicEffectGiftQueue;
    /**
     * Final, so the cache reference is fixed for the presenter's lifetime. Its contents can still
     * change, and every constructor must assign it.
     */
    private final BackToQueueCache backToQueueCache;

    private final WallChatQueue backToQueueGoWallCache;

    private int times;

    private boolean hostEndLiveInitiatived;
    private boolean hostEndLiveCompleted;

    public boolean isLiveIMDisconnect;

    /**
     * enter from MiniPlayerView bar
     */
    private boolean isMiniPlayerEnterRoom = false;

    /**
     * Public and not final, so code outside this presenter can flip this switch directly.
     */
    public boolean isViewerGiftEffectSwitcherOpen;

    private boolean mShouldQueryNewRoom = false;

    private int hostChooseShareType;

    // Whether to automatically share
    private boolean isAutomShare = false;

    private CommonUsePlayLandDialog mSelectReconnectModeDialog;
    private LoadingDialog mWaitingDialog;

    private boolean isIgnoreOtherDeviceWriteMessage;
    private long communicateId;
    private boolean isNeedDealConMicToastMsg;
    private boolean isNeedDealDisConMicToastMsg;
    private boolean isCanRefreshRequstMicListFragmentAfterRemove;
    private boolean isSwitchOnMic;
    private boolean isMicLockReportStatus;
    //余额不足对话框是否正在显示
    private boolean showBalanceNotEnoughing;
    private boolean isShowingLiveRoomDialog;

    private LivePlayRenderView mRenderView;
    private PlayerCallbackAdapter mediaPlayerEventAdapter;

    private DataRoomPicAndVideo currentPlayVideo;

    //当前麦上用户数量维护
    private List<DataMicBean> currentMicList;

    /**
     * The three maps are final references. Entries can be added or removed, but the map objects
     * themselves are never replaced.
     */
    private final Map<String, DataMicBean> mWaitConnectBeans;
    private final Map<String, DataMicBean> mCurrentOnMicBeans;
    /**
     * Unlike the maps around it, this list is package-private and not final, so code in the same
     * package can read it or swap in another list.
     */
    List<DataMicBean> mHangupingSelfMicBeans;
    private final Map<String, DataMicBean> mAllRequestMicBeans;
    private BaseMicQueueManager mMicQueueModelManager;
    private DataRequestMicItemBean.DataBean mSwitchToConnectBean;
    private long mCurrentSelectedMicId;

    /**
     * Starts out true, unlike the other flags in this class.
     */
    private boolean isMicSwitchOpen = true;

    private DataRoomFeedRank hostPetFanActivityData;
    private DataRoomFeedRank mHostPetActivityData;
    private PetAnimProcessController petAnimProcessController;

    /**
     * Handlers are keyed by a plain int, so lookup needs no boxing. Final, so the array is created
     * once in the constructor and only its entries change.
     */
    private final SparseArray<MessageHandler> imMsgHandle;

    private String activityLink;

    /**
     * Assigned in the constructor like the message codes. Instance fields, so they cannot serve as
     * switch case labels.
     */
    private final int GUIDE_TYPE_CHECK_LUCK_CAT;
    private final int GUIDE_TYPE_RECEIVE_LUCKY_CAT;

    private String mFansGroupName;

    private WishGiftViewerCard.CardClickListener onWishGuestCardClickListener;

    private DataRecommendRoomResp recommendRoomResp;

    private boolean readycache;
    //是否已经发送进房im消息，
    private boolean hasSendEnterRoomIMMsg;

    private long mSendCustomMessageStartTime;

    public ResponseLiveEnd mResponse;

    private CommonUseDialog screenRecordExitDialog;

    private CommonUseDialog mCloseMicDialog;

    private long mSendCustomMessageC2CStartTime;

    private LiveRoomListener recommendationExtra;
    private PicVideoUploadListener mOnSendImageSuccessListener;
    private ImagesUploadTask.OnTaskChangeListener uploadImagesTaskChangeListen;

    private boolean isFinishRoomConfigRequest = false;

    private LiveSoundMusicFragment musicFragment;

    private boolean isNeedCallRemoveFromMicList;

    private OnClickGoGashaponListener onClickGoGashaponListener;

    private boolean isWeeklyDone;

    private String tarotPicbookUrl;
    private String suitMallUrl;
    private String shellMallUrl;
    private String carnivalActivityUrl;
    private String petUrl;
    private String wishListUrl;
    private String advWarmPackUrl;
    private String decorationUrl;
    private String crownUrl;
    private String groupGiftUrl;
    private String giftRefineUrl;

    private ArrayList<LiveChatBean> chatCaches;
    private boolean isInChatRoom;
    public boolean isInAvRoom;

    private DataGoods mQuickGoods;
    /**
     * Final, so the listener is set once in the constructor and cannot be replaced later.
     */
    private final OnSimpleGiftOperationListener mOnSimpleGiftOperationListener;

    private boolean isSwitchRoom;//切房

    private IGiftOrderCreator giftOrderCreator;

    private QuickSendGiftManager.RoomInfoProvider onGetRoomInfoCallBack;



    /**
     * Sets the inherited state to its starting values and builds every callback. None of the
     * callbacks captures room data at construction time.
     */
    public LiveRoomPresenter() {
        // Message codes. The manager variants use the negated value of a related code (20/-20,
        // 42/-42, 10000/-10000), so a new code must not clash with either sign of an existing one.
        MSG_SYSTEM = -1;
        MSG_CHAT = 1;
        MSG_USER_ADD = 2;
        MSG_USER_OUT = 3;
        MSG_PEOP_NUM = 4;
        MSG_CLOSE = 5;
        PLAY_LAND_2_CODE = 1002;
        MSG_PRAISE_SHOW = 6;
        MSG_PRAISE_COUNT = 7;
        MSG_GIFT = 8;
        MSG_GO_WALL = 9;
        VIEWER_WELCOME = 11;
        MSG_CHAT_INIT = 12;
        MSG_TP_LIVE_START = 21;
        MSG_TP_HOST_CONFIRM_MIC = 15;
        MSG_TP_VIEWER_CONNECT_MIC_SUCCESS = 20;
        MSG_TP_SHOW_MIC_AND_QUESTION_CARD = 22;
        MSG_TP_SHOW_MIC_CARD = 23;
        MSG_TP_TOAST_CONN_MIC_SUCCESS = 24;
        MSG_TP_TOAST_HANGUP_MIC_SUCCESS = 25;
        MSG_TP_IMG = 40;
        MSG_TP_SHOW_HEAD = 41;
        MSG_TP_VIEWER_DISCONNECT_MIC_SUCCESS = 42;
        MSG_TP_MANAGER_CONNECT_MIC_SUCCESS = -20;
        MSG_TP_MANAGER_DISCONNECT_MIC_SUCCESS = -42;
        MSG_TP_REFRESH_REQUEST_MIC_LIST = 43;
        MSG_TP_REMOVE_IMAGE = 45;
        MSG_UPDATE_TIME = 100;
        MSG_AUTO_SHOW_DES = 104;
        MSG_AUDIO_PLAY_ERROR = 131;
        MSG_TP_QUESTION = 240;
        MSG_TP_BEFORBIDED = 241;
        MSG_TP_UPDATE_MANAGER_PERMISSION = 243;
        MSG_TP_USER_BEREMOVED_FROM_MANAGERLIST = 244;
        MSG_TP_USER_BEADDED_MANAGER = 245;
        MSG_TP_SHOW_PIC_TIPS_HOST = 246;
        MSG_TP_SHOW_WHOLE_LIVEINGROOM_GIFT = 247;
        MSG_TP_RECEIVE_RED_PACKET = 248;
        MSG_TP_RED_PACKET_NONE = 249;
        MSG_TP_NOTIFY_PIC_VIDEO_SWITCHER_CHANGED = 250;
        MSG_TP_MICER_PLAY_SHORTVIDEO = 251;
        MSG_TP_LIVE_ROOM_RANKLIST = 253;
        MSG_TP_LIVE_ROOM_RANKRESULT = 254;
        MSG_TP_LIVE_ROOM_AUDIENCECOUNT_CHANGE = 255;
        MSG_TP_BG_IMG = 256;
        MSG_TP_SYNC_MIC_STATUS = 257;
        MSG_TP_PK_MATCH_SUCESS = 259;
        MSG_TP_PK_MATCH_TIMEOUT = 260;
        MSG_TP_GUARDIAN_GIFT_RECEIVE_SUCCESS = 261;
        MSG_TP_VOICE_CONNECT_MUTE_CHANGED = 262;
        MSG_TP_HOURLY_RANK_FLOAT_SCREEN = 661;
        MSG_TP_HOST_SELECT_EFFECT = 10000;
        MSG_TP_HOST_OR_MANAGER_HANDLE_NEXT_MIC_CONN = -10000;
        systemMsgs = new ArrayList<>();
        wholeLivingRoomGiftMsgs = new GlobalMessageCache();
        wholeLivingRoomBroadcastMsgs = new GlobalMessageCache();
        wholeLivingRoomCommonMsgs = new GlobalMessageCache();
        DUMP_SIZE = 3;
        isShowSystemMsg = false;
        isAddBlack = false;
        isShutUp = false;
        isWeiboLogin = false;
        isSyncWeibo = true;
        firstLikeCount = 0;
        viewerFirstConnectMic = true;
        canStopUploadScreenRecord = true;
        // These maps are keyed by the user id as a String. Lookups such as the on-mic check for a
        // gift receiver pass String.valueOf(uid) to match.
        mWaitConnectBeans = new HashMap<>();
        mCurrentOnMicBeans = new HashMap<>();
        mAllRequestMicBeans = new HashMap<>();
        mCurrentSelectedMicId = 0;
        isInRecodScreen = false;
        isNeedDealConMicToastMsg = true;
        isNeedDealDisConMicToastMsg = true;
        imMsgHandle = new SparseArray<>();
        hostChooseShareType = 0;
        isAutomShare = false;
        GUIDE_TYPE_CHECK_LUCK_CAT = 4;
        GUIDE_TYPE_RECEIVE_LUCKY_CAT = 1;
        mCommunicateMaxNum = 4;
        micMinAmount = -1;
        mWaitingDialog = null;
        isReportWatchCount = false;
        followAnchorStatus = -1;
        isFansGroupMedalGray = false;
        mFansGroupLevel = 0;
        misJoinFansGroup = false;
        MSG_FOREGROUND_DATA = 100;
        isViewerGiftEffectSwitcherOpen = true;
        isFinishRoomConfigRequest = false;
        isNeedCallRemoveFromMicList = true;
        isFirstPraiseSend = false;
        chatCaches = new ArrayList<>();
        isInChatRoom = false;
        isInAvRoom = false;
        mOnSimpleGiftOperationListener = new OnSimpleGiftOperationListener() {
            @Override
            public void giftDoubleHitEndReport(DataGoods goods, long receiverId, long targetId, int count,
                    boolean isCombo, int tabId, long orderId, long contentId, long sceneId) {
                // A report for another room is dropped. The check applies only when both contentId
                // and the current room id are positive. For example, contentId 0 or room id 0 lets
                // the report through, while contentId 42 in room 17 is ignored.
                if (contentId > 0L && LiveRoomPresenter.this.getRoomInfo() != null
                        && LiveRoomPresenter.this.getRoomInfo().getRoomId() > 0L
                        && LiveRoomPresenter.this.getRoomInfo().getRoomId() != contentId) {
                    AppLogger.liveInfo("LiveRoomPresenter",
                            "contentId:" + contentId + " roomId:" + LiveRoomPresenter.this.getRoomInfo().getRoomId());
                    return;
                }
                LiveRoomPresenter.reportGiftDoubleHitEnd(LiveRoomPresenter.this, goods, receiverId, targetId);
                // Level and awake info is queried again only when the gift just sent has the same
                // id as the currently selected goods, and only when an order creator exists.
                if (LiveRoomPresenter.getGiftOrderCreator(LiveRoomPresenter.this) != null
                        && LiveRoomPresenter.getSelectedGoods(LiveRoomPresenter.this) != null
                        && goods.getId() == LiveRoomPresenter.getSelectedGoods(LiveRoomPresenter.this).getId()) {
                    LiveRoomPresenter.getGiftOrderCreator(LiveRoomPresenter.this)
                            .queryGiftLevelAndAwakeInfo(LiveRoomPresenter.getSelectedGoods(LiveRoomPresenter.this));
                }
            }

            @Override
            public void giftSendSuccessReport(DataGoods goods, boolean isCombo, long contentId, long orderId) {
                // Same room filter as the double-hit report. The superclass report runs only after
                // this check passes.
                if (contentId > 0L && LiveRoomPresenter.this.getRoomInfo() != null
                        && LiveRoomPresenter.this.getRoomInfo().getRoomId() > 0L
                        && LiveRoomPresenter.this.getRoomInfo().getRoomId() != contentId) {
                    AppLogger.liveInfo("LiveRoomPresenter",
                            "contentId:" + contentId + " roomId:" + LiveRoomPresenter.this.getRoomInfo().getRoomId());
                    return;
                }
                super.giftSendSuccessReport(goods, isCombo, contentId, orderId);
                if (LiveRoomPresenter.getGiftOrderCreator(LiveRoomPresenter.this) != null
                        && LiveRoomPresenter.getSelectedGoods(LiveRoomPresenter.this) != null
                        && goods.getId() == LiveRoomPresenter.getSelectedGoods(LiveRoomPresenter.this).getId()) {
                    LiveRoomPresenter.getGiftOrderCreator(LiveRoomPresenter.this)
                            .queryGiftLevelAndAwakeInfo(LiveRoomPresenter.getSelectedGoods(LiveRoomPresenter.this));
                }
            }

            @Override
            public void onBuyTrafficCard(DataAdvWarmGoodsPanel panel, int tabId) {
                // Buying needs the new UI. Without it the purchase is silently skipped.
                if (!LiveRoomPresenter.this.isNewUIExists()) {
                    return;
                }
                DataLiveRoomInfo roomInfo = LiveRoomPresenter.this.getRoomInfo();
                if (roomInfo == null) {
                    AppLogger.liveError("LiveRoomPresenter", "onBuyTrafficCard roomInfo is null return");
                    return;
                }
                Activity activity = LiveRoomPresenter.this.getActivity();
                // The helper gets a soft reference only when the activity is a BaseActivity. For
                // any other activity it receives null.
                SoftReference<BaseActivity> reference = activity instanceof BaseActivity
                        ? new SoftReference<>((BaseActivity) activity) : null;
                TrafficCardHelper trafficCardHelper = new TrafficCardHelper(reference, new TrafficCardResultListener() {
                    @Override
                    public void onFinished() {
                        // The gift panel is dismissed on finish only if the new UI still exists at
                        // that moment, because the purchase may outlive the view.
                        if (LiveRoomPresenter.this.isNewUIExists()) {
                            LiveRoomPresenter.this.getUI().dismissPanelDialog("BaseGiftPanelFragment");
                        }
                    }
                });
                // The payer side of the card always carries the room owner's uid, nickname and
                // room id.
                DataTrafficCardPayParam payParam = new DataTrafficCardPayParam(roomInfo.getUid(), roomInfo.getNickName(),
                        roomInfo.getRoomId());
                DataTrafficCardParam cardParam = new DataTrafficCardParam(panel.getCurrentWarmPack(), payParam, 5, 1);
                cardParam.setAgreementText(panel.getAgreementText());
                cardParam.setCanBuy(panel.isCanBuy());
                cardParam.setGiftPanelTabId(tabId);
                trafficCardHelper.startBuy(cardParam);
            }

            @Override
            public void onDrawCardClickSuccess(DrawCardParam param, DataLogin login) {
                // The draw-card page opens only while the UI is alive. A null param is logged and
                // dropped.
                if (LiveRoomPresenter.this.getUI() != null && !LiveRoomPresenter.this.getUI().isDestoryed()) {
                    if (param == null) {
                        AppLogger.liveError("LiveRoomPresenter", "onDrawCardClickSuccess drawCardParam is null");
                        return;
                    }
                    LiveRoomPresenter.this.getUI().checkRotatePortrait();
                    FragmentManager childFragmentManager = LiveRoomPresenter.this.getUI().getChildFragmentManager();
                    LiveRoomPresenter presenter = LiveRoomPresenter.this;
                    DrawCardUtil.jumpToDrawCardPage(childFragmentManager, presenter, param, login,
                            LiveRoomPresenter.getGiftOrderCreator(presenter));
                }
            }

            @Override
            public void onGiftCardClick(long giftId, long uid, int cardType, DataBigCardParam param) {
                LiveRoomPresenter.this.showGiftBigCardDialog(giftId, uid, cardType, param);
            }

            @Override
            public void onGiftPresentMap(long uid, DataLogin receiver, String source) {
                LiveRoomPresenter.this.getUI().showGiftAtlasDialog(uid, receiver, source);
            }

            @Override
            public void onReceiverNoticeClicked(long uid) {
                // Short-circuit order matters here: checkRotatePortrait is called only when the
                // gift panel is open. The panel is removed only if that call returns true.
                if (LiveRoomPresenter.isGiftPanelOpened(LiveRoomPresenter.this)
                        && LiveRoomPresenter.this.getUI().checkRotatePortrait()) {
                    JumpGiftPanelManager.getInstance()
                            .removeGiftFragmentByTag(LiveRoomPresenter.this.getUI().getChildFragmentManager(),
                            "BaseGiftPanelFragment");
                }
                // The second argument is always the host uid, read from the static room info.
                LiveRoomPresenter.this.showUserCardFragment(uid, LiveRoomPresenter.dataLiveRoomInfo.getUid(), null, null);
                AnalyticsManager.getInstance().createEvent(LiveRoomPresenter.this.getContext(), "default", "click_user_head")
                        .setType("1").report();
            }

            @Override
            public void onTrafficCardClick() {
                super.onTrafficCardClick();
                if (LiveRoomPresenter.this.isNewUIExists()) {
                    LiveRoomPresenter.this.getUI().showGiftPanelByType(4);
                }
            }

            @Override
            public void showBigGiftDoubleHitFragment(DataGoods goods, long receiverId, long targetId, int count,
                    int tabId, long orderId, long contentId, long sceneId) {
                // All three guards are needed because the transaction is built on the host
                // activity's fragment manager.
                if (LiveRoomPresenter.this.getUI() != null && !LiveRoomPresenter.this.getUI().isDestoryed()
                        && LiveRoomPresenter.this.getUI().getHostActivity() != null) {
                    FragmentManager supportFragmentManager = LiveRoomPresenter.this.getUI().getHostActivity()
                            .getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.u();
                    // The normal and big double-hit fragments share this tag, so the lookup finds
                    // whichever kind an earlier hit left behind.
                    Fragment oldFragment = supportFragmentManager.findFragmentByTag("double_hit_fragment");
                    if (oldFragment != null) {
                        transaction.B(oldFragment);
                    }
                    // The receiver comes from the goods, and the room status and id come from the
                    // current room info.
                    BigGiftDoubleHitBaseFragment hitFragment = LiveBigGiftDoubleHitFragment.newInstance(goods,
                            goods.getGiftReceiverID(), targetId, goods.getLun(), count,
                            LiveRoomPresenter.this.getRoomInfo().getStatus(), LiveRoomPresenter.this.getRoomId(),
                            LiveRoomPresenter.this.isAddBlack(), tabId, orderId);
                    transaction.add(hitFragment, "double_hit_fragment");
                    hitFragment.setGiftOrderCreator(LiveRoomPresenter.getGiftOrderCreator(LiveRoomPresenter.this));
                    hitFragment.setOnGiftNotEnoughClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            LiveRoomPresenter.this.onClickGiftCtrl(-1);
                        }
                    });
                    transaction.r();
                }
            }

            @Override
            public void showGiftAnim(DataGoods goods, boolean isCombo, boolean isSelfSend, long receiverId,
                    long contentId) {
                // Combination goods never play an animation here.
                if (goods.isCombinationGoods()) {
                    return;
                }
                LiveRoomPresenter.this.showLiveGiftAnim(goods, isCombo, isSelfSend);
            }

            @Override
            public void showGiftDoubleHitFragment(DataGoods goods, long receiverId, long targetId, int count,
                    int tabId, long orderId, long contentId, long sceneId) {
                if (LiveRoomPresenter.this.getUI() != null && !LiveRoomPresenter.this.getUI().isDestoryed()
                        && LiveRoomPresenter.this.getUI().getHostActivity() != null) {
                    FragmentManager supportFragmentManager = LiveRoomPresenter.this.getUI().getHostActivity()
                            .getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.u();
                    Fragment oldFragment = supportFragmentManager.findFragmentByTag("double_hit_fragment");
                    if (oldFragment != null) {
                        transaction.B(oldFragment);
                    }
                    GiftDoubleHitBaseFragment hitFragment = LiveGiftDoubleHitFragment.newInstance(goods,
                            goods.getGiftReceiverID(), targetId, goods.getLun(), count,
                            LiveRoomPresenter.this.getRoomInfo().getStatus(), LiveRoomPresenter.this.getRoomId(),
                            LiveRoomPresenter.this.isAddBlack(), tabId, orderId);
                    transaction.add(hitFragment, "double_hit_fragment");
                    hitFragment.setGiftOrderCreator(LiveRoomPresenter.getGiftOrderCreator(LiveRoomPresenter.this));
                    hitFragment.setOnGiftNotEnoughClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            LiveRoomPresenter.this.onClickGiftCtrl(-1);
                        }
                    });
                    transaction.r();
                }
            }

            @Override
            public DataGoods updateGiftDataFromScene(DataGoods goods, int giftType, int giftCount, long receiverId,
                    boolean isDoubleHit, boolean isFirstHit, long orderId, boolean isBackpack, boolean isSelfSend,
                    boolean isQuickSend, long sceneId, int tabId, long contentId) {
                // A null goods is logged and returned as null. Nothing is selected or sent.
                if (goods == null) {
                    AppLogger.giftInfo("LiveRoomPresenter", "updateGiftDataFromScene selectGoods is null");
                    return goods;
                }
                // Selection is updated before any filtering, so combination and free gifts also
                // become the selected goods.
                LiveRoomPresenter.setSelectedGoods(LiveRoomPresenter.this, goods);
                // && binds tighter than ||, so this reads as !isSelfSend || (!isBackpack &&
                // isFirstHit). A free gift from someone else always counts. A self-sent one counts
                // only on the first hit and only when it is not from the backpack.
                if (goods.getPrice() == 0.0 && (!isSelfSend || !isBackpack && isFirstHit)) {
                    LiveRoomPresenter.handleFreeGiftSent(LiveRoomPresenter.this);
                }
                // Combination goods stop here. Apart from the optional fans-group daily task, no
                // head URL, bubble or IM message is produced.
                if (goods.isCombinationGoods()) {
                    if (LiveRoomPresenter.this.getUI() != null
                            && LiveRoomPresenter.this.isJoinFansGroup(goods.getGiftReceiverID())) {
                        AppLogger.giftInfo("LiveRoomPresenter",
                                "myself send combination goods, setDailyTaskGoods start" + goods.getId() + " goodName "
                                + goods.getName());
                        FansGroupTaskManager.getInstance()
                                .setDailyTaskGoods("Android_RoomFragment", LiveRoomPresenter.this.getRoomId(),
                                LiveRoomPresenter.this.getHostId(), goods,
                                LiveRoomPresenter.this.getUI().getCurrentPageId(),
                                LiveRoomPresenter.this.getUI().getSourcePageId(), null);
                    }
                    return goods;
                }
                // Gifts not sent by this user are never treated as double hits. That changes both
                // the bubble choice and the message built below.
                if (!isSelfSend) {
                    isDoubleHit = false;
                }
                long giftReceiverID = goods.getGiftReceiverID();
                String receiverUid = String.valueOf(giftReceiverID);
                DataLiveRoomInfo roomInfo = LiveRoomPresenter.dataLiveRoomInfo;
                String headUrl = "";
                // Head URL rules. If the receiver is not the host and is on mic, the receiver's
                // avatar is used. If the receiver is not the host and is not on mic, the host
                // profile portrait is used. If the receiver is the host, the portrait is set only
                // when sizeType is 1. In every other case, including a null room, the URL stays
                // empty.
                if (roomInfo != null) {
                    if (giftReceiverID != roomInfo.getUid()) {
                        if (LiveRoomPresenter.getCurrentOnMicBeans(LiveRoomPresenter.this).containsKey(receiverUid)) {
                            // receiverUid was built from a long, so this parse always succeeds.
                            headUrl = AvatarUrlUtils.getAvatarUrl(Long.parseLong(receiverUid));
                        } else {
                            DataLogin userInfo = LiveRoomPresenter.dataLiveRoomInfo.getUserInfo();
                            if (userInfo != null) {
                                headUrl = userInfo.getHeadPortraitUrl();
                            }
                        }
                    }
                    if (giftReceiverID == LiveRoomPresenter.dataLiveRoomInfo.getUid() && goods.getSizeType() == 1) {
                        DataLogin userInfo = LiveRoomPresenter.dataLiveRoomInfo.getUserInfo();
                        if (userInfo != null) {
                            headUrl = userInfo.getHeadPortraitUrl();
                        }
                    }
                }
                goods.setReceiverHeadImageUrl(headUrl);
                // The bubble is null only for a follow-on hit, that is a double hit that is not
                // the first hit. The first hit and every single send carry the bubble.
                DataLiveBubble bubble = !isFirstHit && !isDoubleHit ? LiveRoomPresenter.this.getSendBubbleData()
                        : isFirstHit ? LiveRoomPresenter.this.getSendBubbleData() : null;
                LiveRoomPresenter.prepareGiftMessage(LiveRoomPresenter.this, goods, isDoubleHit, headUrl, bubble,
                        new GiftMessageCallback() {
                    @Override
                    public void onGiftReady(DataGoods readyGoods, boolean doubleHit, String receiverHeadUrl,
                            DataLiveBubble sendBubble) {
                        // This check runs again after preparation because the room may have
                        // changed meanwhile. Unlike the report filters, any mismatch drops the
                        // message, including contentId 0, as long as room info is present. With no
                        // room info the message still goes out.
                        DataLiveRoomInfo currentRoomInfo = LiveRoomPresenter.dataLiveRoomInfo;
                        if (currentRoomInfo != null && currentRoomInfo.getRoomId() != contentId) {
                            AppLogger.giftInfo("LiveRoomPresenter",
                                    "not current liveRoom, not send im msg, curRoomId: "
                                    + LiveRoomPresenter.dataLiveRoomInfo.getRoomId() + " contentId: " + contentId);
                            return;
                        }
                        // Hidden gifts are only logged. No IM message is sent for them.
                        if (!GoodsAnimUtil.isHiddenGift(readyGoods)) {
                            AppLogger.giftInfo("LiveRoomPresenter",
                                    "sendGiftDataJson goodsId: " + readyGoods.getId() + ", goodName" + readyGoods.getName()
                                    + ", totalIntimacy: " + readyGoods.getTotalIntimacy());
                            DataLiveRoomInfo latestRoomInfo = LiveRoomPresenter.dataLiveRoomInfo;
                            // The room id falls back to 0 if the room info was cleared between the
                            // check above and this point.
                            String message = LiveChatFactory.buildGiftMessage(readyGoods, giftType, giftCount,
                                    doubleHit, isFirstHit,
                                    latestRoomInfo == null ? 0L : latestRoomInfo.getRoomId(), receiverHeadUrl,
                                    readyGoods.isNeedBomb(), sendBubble);
                            LiveRoomPresenter.this.sendCustomMessage(1, message);
                        } else {
                            AppLogger.giftInfo("LiveRoomPresenter",
                                    "the gift is hidden gift, not send im msg(220/10004), goodsId: " + readyGoods.getId()
                                    + ", goodName " + readyGoods.getName() + ", totalIntimacy: "
                                    + readyGoods.getTotalIntimacy());
                        }
                    }
                });
                return goods;
            }
        };
        onClickGoGashaponListener = new OnClickGoGashaponListener() {
            @Override
            public void goGashapon(DataGoods goods, int count, BackpackCallback callback) {
                ServiceHub.getInstance().getGiftService()
                        .gachaponGo(goods, count, LiveRoomPresenter.this.getUI().getPageName(), 1,
                        LiveRoomPresenter.this.getRoomId(), -1L, callback);
            }
        };
        queueToMyDataGoodss = new ArrayList<>();
        queueToPlayDataGoodss = new ArrayList<>();
        queueToGoWallByOther = new ArrayList<>();
        queueToGoWallByMySelf = new ArrayList<>();
        dynamicEffectGiftQueue = new DynamicEffectGiftQueue(0);
        backToQueueCache = new BackToQueueCache();
        backToQueueGoWallCache = new WallChatQueue();
        mHangUpDuration = -1;
        communicateId = -1L;
        uploadImagesTaskChangeListen = new ImagesUploadTask.ImagesUploadListener() {

            @Override
            public void onProgress(int progress) {
                // Progress is forwarded straight from the upload thread, and only when a listener
                // is set.
                if (getOnSendImageSuccessListener(LiveRoomPresenter.this) != null) {
                    getOnSendImageSuccessListener(LiveRoomPresenter.this).onUploadProgress(progress);
                }
            }

            @Override
            public void onItemFinished(int success) {

                // The view update is posted to the presenter's handler instead of running in the
                // upload callback.
                getHandler(LiveRoomPresenter.this).post(new Runnable() {
                    @Override
                    public void run() {
                        // The UI can be detached by the time the posted task runs, so it is
                        // checked inside the task.
                        if (getUI() != null && !getUI().isDetached()) {
                            getUI().updateSuccessNum();
                        }
                    }
                });
            }

            @Override
            public void onAllUploaded(final ArrayList<String> failedList, final List<DataRoomPicAndVideo> picAndVideoList) {

                getHandler(LiveRoomPresenter.this).post(new Runnable() {
                    @Override
                    public void run() {
                        if (getUI() != null && !getUI().isDetached()) {
                            // ローディングダイアログを隠す
                            getUI().dismissLoadingDialog();

                            // Any failure shows the failed count followed by the resource text,
                            // for example "2" plus the string, and skips all messaging.
                            if (failedList.size() > 0) {
                                getUI().showToast(failedList.size() + getString(R.string.upload_image_fail_num));
                            } else {

                                // Only a viewer sends anything after a fully successful upload,
                                // and only when room info and at least one uploaded item exist.
                                if (!getIsHost(LiveRoomPresenter.this) && dataLiveRoomInfo != null) {
                                    if (picAndVideoList != null && picAndVideoList.size() > 0) {
                                        // 投稿した画像のIMをホストに送る
                                        DataRoomPicAndVideo picAndVideo = picAndVideoList.get(0);

                                        // The host receives only the first uploaded item as a
                                        // direct message. The room-wide share notice is sent
                                        // afterwards.
                                        sendCustomMessageC2C(1, dataLiveRoomInfo.getUid(),
                                                             LiveChatFactory.buildPicMessage(
                                                                     dataLiveRoomInfo.getRoomId(), picAndVideo));
                                        // ルームに画像共有のメッセージを送る
                                        String jsonData = LiveChatFactory.buildChatMessage(
                                                dataLiveRoomInfo.getRoomId(), getString(R.string.micer_share_pic_to_room), getSendBubbleData());
                                        sendCustomMessage(2, jsonData);
                                    }
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final DataRoomPicAndVideoInfo imagesBean) {
                // Unlike the two callbacks above, this one is not posted. It runs on whatever
                // thread reports success.
                if (getUI() != null && !getUI().isDetached()) {
                    if (getOnSendImageSuccessListener(LiveRoomPresenter.this) != null) {
                        getOnSendImageSuccessListener(LiveRoomPresenter.this).onUploadSuccess(imagesBean);
                    }
                }
            }

            @Override
            public void uploadFailed() {
                if (getOnSendImageSuccessListener(LiveRoomPresenter.this) != null) {
                    getOnSendImageSuccessListener(LiveRoomPresenter.this).onUploadFail();
                }
            }
        };
        isCanRefreshRequstMicListFragmentAfterRemove = true;
        isSwitchOnMic = false;
        hostEndLiveCompleted = false;
        hostEndLiveInitiatived = false;
        mediaPlayerEventAdapter = new PlayerCallbackAdapter() {
            /** Last sar numerator applied to the render view */
            int lastSarNum;
            /** Last sar denominator applied to the render view */
            int lastSarDen;
            /** On-mic users who are currently speaking */
            final List<String> activeSpeakers = new ArrayList<>();
            /** Speaking users reported through onBufferProgress2 */
            final List<String> speakingUsers = new ArrayList<>();

            @NonNull
            private static String getTextAfterLastAsterisk(String onMicUserTag) {
                if (TextUtils.isEmpty(onMicUserTag)) {
                    return onMicUserTag;
                }

                int lastStarIndex = onMicUserTag.lastIndexOf('*');
                if (lastStarIndex >= 0 && lastStarIndex < onMicUserTag.length() - 1) {
                    onMicUserTag = onMicUserTag.substring(lastStarIndex + 1);
                } else if (lastStarIndex == onMicUserTag.length() - 1) {
                    onMicUserTag = "";
                }
                return onMicUserTag;
            }

            /**
             * Shows the dialog for choosing how to reconnect the playback
             *
             * @param playerUrl Current player URL
             * @param protocol Current protocol type
             * @param playerType Current player type
             */
            @Override
            public void onDataUpdate(String playerUrl, int protocol, int playerType) {
                // While a reconnect dialog is already showing, a new one is not created and the
                // protocol and player type are left as they are.
                if (getSelectReconnectModeDialog(LiveRoomPresenter.this) != null && getSelectReconnectModeDialog(LiveRoomPresenter.this).isShowing()) {
                    return;
                }
                // Protocol and player type are stored before the dialog is built, whatever the
                // user later chooses.
                LivePlayRoomManager.getInstance().setProtocolType(protocol);
                LivePlayRoomManager.getInstance().setPlayerType(playerType);

                AppLogger.videoLog("LiveRoomPresenteronShowSelectReconnectModeDialog() show select play land dialog start, curPlayerUrl = "
                        + playerUrl + ", curProtocolType = " + protocol + ", curPlayerType = " + playerType);
                // A fresh dialog replaces the stored reference on each call that gets past the
                // check above.
                setSelectReconnectModeDialog(LiveRoomPresenter.this, new CommonUsePlayLandDialog(getContext()));
                getSelectReconnectModeDialog(LiveRoomPresenter.this).hideTitleView()
                        .setConfirmBtnText(R.string.live_play_auto_retry)
                        .setCancelBtnText(R.string.live_play_select_land)
                        .setCloseBtnVisibility(View.VISIBLE)
                        .setCloseBtnClickListener(new CommonUseDialog.OnCloseClickListener() {
                            @Override
                            public void onCloseClick(View v) {
                                if (getSdkDelegate(LiveRoomPresenter.this) != null) {
                                    getSdkDelegate(LiveRoomPresenter.this).autoChangePlayUrlLand(true, "LiveRoomPresenter");
                                }
                            }
                        })
                        .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View v) {
                                if (getSdkDelegate(LiveRoomPresenter.this) != null) {
                                    getSdkDelegate(LiveRoomPresenter.this).autoChangePlayUrlLand(true, "LiveRoomPresenter");
                                }
                            }
                        })
                        .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelClickListener(View v) {
                                // In landscape, cancel only rebinds the activity, and only if the
                                // context is a FragmentActivity. In portrait it opens the line
                                // selection dialog.
                                if (isLandscape()) {
                                    if (getContext() instanceof FragmentActivity) {
                                        getUI().bindActivity((FragmentActivity) getContext());
                                    }
                                } else {
                                    showSelectPlayLandDialog("play_error_from_type");
                                }
                            }
                        });
                // The message and the bottom button text must match the action taken on click.
                // Both places check the same capability. The click handler checks it again when
                // clicked, not when the dialog was built.
                if (CapabilityGuard.INSTANCE.isAllowed(CapabilityRequest.CapabilityOptionV.INSTANCE)) {
                    getSelectReconnectModeDialog(LiveRoomPresenter.this).setMessge(R.string.live_play_switch_or_guide);
                    getSelectReconnectModeDialog(LiveRoomPresenter.this).setBottomHintBtnText(R.string.live_go_to_guide);
                } else {
                    getSelectReconnectModeDialog(LiveRoomPresenter.this).setMessge(R.string.live_play_switch_land_hint);
                    getSelectReconnectModeDialog(LiveRoomPresenter.this).setBottomHintBtnText(R.string.live_close_current_room);
                }
                getSelectReconnectModeDialog(LiveRoomPresenter.this).setOnBottomHintClickListener(new CommonUsePlayLandDialog.OnBottomHintClickListener() {
                    @Override
                    public void onBottomHintClick(View v) {
                        if (getUI() != null) {
                            if (CapabilityGuard.INSTANCE.isAllowed(CapabilityRequest.CapabilityOptionV.INSTANCE)) {
                                JumpServiceLocator.getInstance().getJumpService().jumpBackgroundOptimizationPage(getContext());
                                AppLogger.liveInfo("LiveRoomPresenter", "BottomHintBtnClick jumpBackgroundOptimizationPage");
                            } else {
                                // The room is closed first, and then recording is disabled.
                                closeLiveRoom();
                                getUI().setRecordEnabled(false, false);
                                AppLogger.liveInfo("LiveRoomPresenter", "BottomHintBtnClick closeLiveRoom");
                            }
                            // The dialog is dismissed only when the UI still exists.
                            getSelectReconnectModeDialog(LiveRoomPresenter.this).dismiss();
                        }
                    }
                });
                getSelectReconnectModeDialog(LiveRoomPresenter.this).show();
            }

            @Override
            public void onInfo(int what, int extra) {
                AppLogger.videoInfo("LiveRoomPresenter", "onInfo what = " + what + " extra = " + extra);
                // 10001: video rotation changed
                if (what == 10001) {
                    LivePlayRoomManager.getInstance().setVideoRotation(extra);
                    if (getRenderView2(LiveRoomPresenter.this) != null) {
                        // The layout params are reset to centered wrap_content before the new
                        // rotation is applied, and then the render view is refreshed.
                        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                Gravity.CENTER);
                        getRenderView2(LiveRoomPresenter.this).setLayoutParams(param);
                        getRenderView2(LiveRoomPresenter.this).setVideoRotation(extra);
                        LivePlayRoomManager.getInstance().refreshRenderView();
                    }
                }
            }

            @Override
            public void onBufferProgress2(String speakingTag) {
                // The list is cleared on every call, so it holds only the speakers from the latest
                // string.
                speakingUsers.clear();
                try {
                    // The expected format is "id:flag;id:flag". Only entries with flag "1" count,
                    // so "11:1;12:0;13:1" gives [11, 13]. Malformed entries are skipped. If the
                    // whole parse throws, the update still runs with whatever was collected, which
                    // may be an empty list.
                    String[] subTags = speakingTag.split(";");
                    for (String tag : subTags) {
                        if (!TextUtils.isEmpty(tag)) {
                            String[] s = tag.split(":");
                            if (s.length > 1) {
                                if (TextUtils.equals(s[1], "1")) {
                                        speakingUsers.add(s[0]);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    //ignored
                }
                // Each callback passes its own source code (1, 2 or 4) along with the list.
                updateOnMicUserSpeakingStatus(speakingUsers, 2);
            }

            @Override
            public void onCoverChanged(String onMicUserTag) {
                // This shares activeSpeakers with onTitleChanged. Each call clears it first, so
                // the list holds only the result of the latest call.
                activeSpeakers.clear();
                try {
                    String[] split = onMicUserTag.split(";");
                    for (String tag : split) {
                        if (!TextUtils.isEmpty(tag)) {
                            String[] s = tag.split(":");
                            if (s.length > 1) {
                                if (TextUtils.equals(s[1], "1")) {
                                    String onMicUserId = s[0];
                                    if (!TextUtils.isEmpty(onMicUserId)) {
                                        // Ids here are reduced to the text after the last '*'. For
                                        // example, "x*55:1" adds "55", and an id ending in '*' is
                                        // dropped.
                                        String filter = getTextAfterLastAsterisk(onMicUserId);
                                        if (!TextUtils.isEmpty(filter)) {
                                            activeSpeakers.add(filter);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    //ignored
                }
                updateOnMicUserSpeakingStatus(activeSpeakers, 4);
            }

            /**
             * Video size change
             *
             * @param width
             * @param height
             * @param sarNum Sar numerator
             * @param sarDen Sar denominator
             */

            @Override
            public void onBufferProgress(int width, int height, int sarNum, int sarDen) {
                // A size change is ignored once the UI is gone or before a render view exists.
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }

                if (getRenderView2(LiveRoomPresenter.this) == null) {
                    AppLogger.videoInfo("LiveRoomPresenter", "onVideoSizeChanged mRenderView = null");
                    return;
                }
                AppLogger.videoInfo("LiveRoomPresenter", "onVideoSizeChanged: width = " + width +
                        ",height = " + height + ",sarNum = " + sarNum + ",sarDen = " + sarDen);
                // Only video rooms with positive dimensions are handled. Because videoWidth and
                // videoHeight start at 0, the first valid size always adds the render view.
                if (isVideoRoom() && width > 0 && height > 0) {
                    if (videoWidth != width || videoHeight != height) {
                        getRenderView2(LiveRoomPresenter.this).setVideoSize(width, height);
                        callAddRendViewToUI(LiveRoomPresenter.this, width, height, getRenderView2(LiveRoomPresenter.this));
                    }

                    // The aspect values start at 0, so the first nonzero values are always
                    // applied. After that they are applied only when they change.
                    if (lastSarDen != sarDen || lastSarNum != sarNum) {
                        getRenderView2(LiveRoomPresenter.this).setVideoSampleAspectRatio(sarNum, sarDen);
                    }
                    // The cached values are updated after the comparisons above, so the next
                    // callback compares against this one.
                    videoWidth = width;
                    videoHeight = height;
                    lastSarNum = sarNum;
                    lastSarDen = sarDen;
                }

            }

            @Override
            public void onTitleChanged(String onMicUserTag) {
                // Unlike onCoverChanged, ids are taken as they are, with no '*' stripping.
                activeSpeakers.clear();
                try {
                    String[] split = onMicUserTag.split(";");
                    for (String tag : split) {
                        if (!TextUtils.isEmpty(tag)) {
                            String[] s = tag.split(":");
                            if (s.length > 1) {
                                if (TextUtils.equals(s[1], "1")) {
                                    activeSpeakers.add(s[0]);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    //ignored
                }
                updateOnMicUserSpeakingStatus(activeSpeakers, 1);
            }

            /**
             * 直播切换到轮播的时候外部的回调
             *
             * @param dataRestLoopPlay
             */
            @Override
            public void onLoopPlayChanged(DataRestLoopPlay dataRestLoopPlay) {
                // The UI is not touched once it is destroyed.
                if (isUIDestroy()) {
                    return;
                }
                getUI().showRestLoopPlay(dataRestLoopPlay);
            }

            @Override
            public void onPrepared() {
                // The AV room flag is set before the waiting dialog is dismissed.
                LiveSdkDelegate.getInstance().setInAvRoom(true);
                LiveRoomPresenter.this.dissWaitingDialog();
                AppLogger.videoInfo("LiveRoomPresenter", "onPrepared");
            }
        };
        isNeedShowFansGroupViewAnim = true;
        times = 0;
        weakHandler = new LeakSafeHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only the foreground-data code is acted on. Every message returns true, so the
                // handler consumes it.
                if (msg.what == MSG_FOREGROUND_DATA) {
                    // Without room info there is no room to refresh, so the request is skipped.
                    if (dataLiveRoomInfo == null) {
                        AppLogger.liveInfo("LiveRoomPresenter", "MSG_FOREGROUND_DATA dataLiveRoomInfo is null");
                        return true;
                    }
                    invokeGetRoomInfoToForeground(LiveRoomPresenter.this);
                }
                return true;
            }
        });

        onWishGuestCardClickListener = new WishGiftViewerCard.CardClickListener() {
            @Override
            public void onSendClick(int giftRoomId, DataGoods goods, int roomStatus) {
                AppLogger.common("LiveRoomPresenter onWishGuestCardClickListener sendGiftClick dataGoods = " + goods);
                if (goods == null) {
                    return;
                }

                // Draw-card goods open the detail view and are reported with their item id.
                // Collect-gift goods open the panel at that gift and are not reported. All other
                // goods go to confirm-or-send and are reported with the goods id.
                if (goods.isDrawCardType()) {
                    getUI().showGoodsDetail(giftRoomId, goods);
                    invokeRepoClickSendWishGift(LiveRoomPresenter.this, goods, goods.getItemId());
                } else if (goods.isCollectGiftGoods()) {
                    getUI().showGiftPanelLocateGift(getHostId(), goods.getId(), roomStatus, giftRoomId);
                } else {
                    showConfirmDialogOrSend(giftRoomId, goods);
                    invokeRepoClickSendWishGift(LiveRoomPresenter.this, goods, goods.getId());
                }
            }
        };

        onGetRoomInfoCallBack = new QuickSendGiftManager.RoomInfoProvider() {
            @Override
            public DataLiveRoomInfo getRoomInfo() {
                // Reads the static field at call time, so callers always get the current room.
                return dataLiveRoomInfo;
            }
        };
    }
}
