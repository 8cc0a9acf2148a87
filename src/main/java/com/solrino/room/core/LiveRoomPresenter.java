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



}
