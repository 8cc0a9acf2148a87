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
import player.callback.NoOpPlayerListener;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.gift.bean.data.GiftAnimPlayDataGoods;
import com.solrino.room.gift.LiveGiftAnimPlayFragment;
import com.solrino.room.network.data.DataMicAndQuestionBean;
import com.solrino.room.network.data.DataWriteMic;
import com.solrino.room.network.data.DataWriteMicInfo;
import com.solrino.room.network.data.DataWriteQuestion;
import com.solrino.sharedbox.lottie.download.analytics.DownloadEvent;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.guard.DataFansGroupNotice;
import com.solrino.gift.constant.GiftConstant;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.gift.panel.BaseGiftPanelFragment;
import com.solrino.response.CheckNewbieGuideResp;
import com.solrino.response.ResponseIsManager;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.room.core.engine.base.bean.DataJoinUser;
import com.solrino.room.core.model.LiveRoomVideoUploadModel;
import com.solrino.room.event.SwitchLiveModeLockEvent;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.BigGiftBannerBean;
import com.solrino.room.network.data.DataBackpackCompoundGift;
import com.solrino.room.network.data.DataLiveMsg;
import com.solrino.room.network.data.DataUIContent;
import com.solrino.room.panel.cart.data.DataShoppingCartSwitch;
import com.solrino.room.restroom.RestRoomPlaylistDialog;
import com.solrino.room.screenrecord.ScreenRecordManager;
import com.solrino.room.utils.LiveNoticeScheduleStore;
import app.eventbus.EventBusHelper;
import analytics3.AnalyticsUtil;
import account.UserSession;
import java.net.URLDecoder;
import org.json.JSONException;
import org.json.JSONObject;
import app.config.constants.AppConstants;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.room.LiveSwitchConfigData;
import com.solrino.room.core.data.DataVCOppositeInfo;
import com.solrino.room.network.response.ResponseGetPkMatchInfo;
import com.solrino.room.pk.data.DataGetPkMatchInfo;
import com.solrino.room.pk.data.DataPkBattlesResp;
import com.solrino.room.pk.data.DataRoomPkResp;
import com.solrino.room.pk.part.PkVisibilityListener;
import com.solrino.sharedbox.lottie.download.data.gift.DataGiftAnimResourceInfo;
import com.solrino.sharedbox.lottie.download.data.gift.GiftAnimType;
import app.chat.room.ChatRoomController;
import java.util.Collections;
import org.jetbrains.annotations.NotNull;
import app.liveroom.listener.BaseTask;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.room.manager.RoomPicAndVideoManager;
import com.solrino.room.miniplayer.MiniPlayerHelper;
import com.solrino.room.usercard.UserCardManager;
import com.solrino.data.gift.wall.DataAlbumTaskDetail;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.data.guard.DataGuardianGiftModelResp;
import com.solrino.data.im.IMExtrasData;
import com.solrino.data.rank.DataLiveAhchorRank;
import com.solrino.data.user.DataUserPermission;
import com.solrino.room.core.bean.DataSwitch2LiveMode;
import com.solrino.room.core.engine.base.bean.DataInviteFriendPK;
import com.solrino.room.core.engine.base.bean.DataInvitedVoiceConnect;
import com.solrino.room.network.data.DataAudienceCount;
import com.solrino.room.network.data.DataConnectMicResultInfo;
import com.solrino.room.network.data.DataRedPacketInfo;
import com.solrino.room.network.data.DataRoomConnectionMuteBean;
import com.solrino.room.network.data.DataShutUpState;
import com.solrino.room.network.data.DataWaitingMicListChangeInfo;
import com.solrino.room.petanim.model.DataPetAnimResUpdateModel;
import com.solrino.room.pk.data.DataPkHangupImBean;
import com.solrino.room.pk.data.DataPkPetRaceSkillHappenResp;
import com.solrino.room.pk.data.DataRoomPkMatchStageResp;
import com.solrino.room.pk.data.DataRoomPkMultiIMUpdateInfoResp;
import com.solrino.room.redpacket.data.DataGrabRedPacket;
import com.solrino.sharebox.pet.guide.model.DataPetGuideMessageModel;
import com.solrino.sharedbox.guard.utils.GuardUtils;
import java.io.UnsupportedEncodingException;
import org.json.JSONArray;
import account.GiftPanelService;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.group.DataGroup;
import com.solrino.data.live.endlive.DataEndLive;
import com.solrino.room.core.data.DataAnchorPicVideoSwitcherStatus;
import com.solrino.room.core.data.ResponseAnchorPicVideoSwitcher;
import com.solrino.room.end.LiveEndFragment;
import app.event2.EndLiveHolder;
import com.solrino.analytics.track.TrackNode;
import uxa.UxaPageProvider;
import android.content.Context;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.store.PermissionCallback;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.common.view.CommonDialog;
import com.solrino.room.drama.PiaDramaFragment;
import com.solrino.room.jalraro.LiveEffectsView;
import com.solrino.room.manager.LiveRoomUtil;
import com.solrino.room.manager.PiaMusicManager;
import com.solrino.room.network.data.DataCartBindInfo;
import com.solrino.room.network.data.DataCartConfigResp;
import com.solrino.room.network.data.DataLiveMsgContent;
import com.solrino.room.network.data.DataWriteImage;
import com.solrino.room.panel.cart.data.DataShoppingCartRecommend;
import com.solrino.room.sound.data.DataPiaDrama;
import com.solrino.room.utils.LiveClientTypeChecker;
import com.solrino.sharedbox.live.LiveJumpUtils;
import app.appinit.AppResources;
import noble.JumpParams;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.room.core.bean.LiveMusicBean;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.createlive.expenses.LiveStatsReporter;
import com.solrino.room.manager.LiveMusicManager;
import com.solrino.room.music.db.MusicDao;
import live.listener.LiveRoomCallback;
import java.util.Random;
import app.config6.PrefsKeys;
import android.view.SurfaceView;
import androidx.annotation.Nullable;
import com.solrino.base.network.ApiCallback;
import com.solrino.data.file.DataFileResource;
import com.solrino.data.live.DataGlobalBroadcast;
import com.solrino.data.user.DataRelation;
import com.solrino.response.ResponseRelation;
import com.solrino.room.liveplayservice.mediaplayer.PlayerSourceData;
import com.solrino.room.network.data.DataRollPolling;
import com.solrino.room.network.response.ResponseRollPolling;
import com.solrino.room.pk.data.DataPkSettings;
import app.network.ApiClient;
import java.util.Iterator;
import android.graphics.Bitmap;
import android.net.Uri;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.data.live.DataBroadcastOrWall;
import com.solrino.response.ResponseIsForbid;
import com.solrino.response.ResponseOrder;
import com.solrino.response.ResponseUserGuardGroupInfo;
import com.solrino.room.core.model.LiveRoomInfoConverter;
import com.solrino.room.core.view.LivePiaContainerView;
import com.solrino.room.createlive.data.DataCreateRoomType;
import com.solrino.room.createlive.data.DataLiveOption;
import com.solrino.room.createlive.data.ResponseLiveOption;
import com.solrino.room.dialog.RoomDialogs;
import com.solrino.room.liveinteract.adapter.InteractLineType;
import com.solrino.room.liveinteract.data.LiveInteractArgs;
import com.solrino.room.network.data.DataRoomConfiguration;
import com.solrino.room.pk.data.ResponseDataPiaSession;
import imagecropper.CropImage;
import java.io.File;
import com.solrino.base.network.NetConfigHolder;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.data.guard.DataFansGroupDailyTask;
import com.solrino.data.pk.DataPlayerPkInfo;
import com.solrino.gift.utils.LiveLottieGiftBuriedPointUtils;
import com.solrino.imsdk.im.UXSDKException;
import com.solrino.response.ResponseUser;
import com.solrino.room.core.data.ResponseForceEndWarn;
import com.solrino.room.network.data.DataExperienceMemberTaskStatus;
import com.solrino.room.network.data.DataFansGroupDailyTaskList;
import com.solrino.room.network.data.DataLiveMsgList;
import com.solrino.room.network.response.ResponseAlbumTaskResp;
import com.solrino.room.network.response.ResponseExperienceMemberTaskStatus;
import com.solrino.room.network.response.ResponseFansGroupDailyTaskList;
import com.solrino.room.network.response.ResponseLiveMsgList;
import date.DateFormatter;
import java.util.Comparator;
import com.solrino.base.network.UxinHttpCallbackAdapter;
import com.solrino.data.rank.DataAdvWarmPackResp;
import com.solrino.room.core.data.DataOperationRecommend;
import com.solrino.room.core.data.DataQueryFirstChargeH5;
import com.solrino.room.core.data.ResponseQueryFirstChargeH5;
import com.solrino.room.mic.data.DataQueryMicConfig;
import com.solrino.room.mic.data.ResponseQueryMicConfig;
import com.solrino.room.pk.data.ResponsePkSettings;
import com.solrino.room.pk.part.PkSettingsCache;
import com.solrino.sharedbox.live.PetAnimController;
import app.tallalio.InterParamTag;
import android.graphics.SurfaceTexture;
import com.solrino.base.network.NetworkException;
import com.solrino.room.core.engine.base.EngineTimerCallback;
import com.solrino.room.createlive.AgoraEngineHelper;
import com.solrino.room.end.anchor.LiveEndDialogAnchorFragment;
import com.solrino.room.mic.data.ResponseRequestMicInfo;
import com.solrino.room.network.data.DataQuickBarrageArray;
import com.solrino.room.network.response.ResponseQuickBarrageArray;
import com.solrino.room.network.response.ResponseTrafficCardHomePage;
import java.net.HttpURLConnection;
import livemic.MicCountDownCallback;
import androidx.annotation.StringRes;
import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.page.drawcard.DrawCardFragment;
import com.solrino.room.utils.LiveGiftEffectSwitcher;
import com.solrino.router.share.ShareProvider;
import app.time.PluralUtils;
import android.os.Bundle;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.room.question.QuestionListFragment;
import app.config7.SchemeUrls;
import com.solrino.base.utils.PingUtil;
import com.solrino.common.oss.CloudFileManager;
import com.solrino.common.oss.data.DataUploadInfo;
import com.solrino.room.createlive.expenses.LiveStartInfo;
import com.solrino.room.music.core.BgMusicAddFragment;
import com.solrino.room.mic.data.DataRequestMicResultBean;
import com.solrino.room.roomdes.LiveRoomDesFragment;
import com.solrino.room.video.ImageAndVideoFragment;
import net.lanvotro.NetworkUtils;
import com.solrino.collect.login.bind.BindPhoneGuard;
import com.solrino.sharedbox.lottie.download.analytics.DownloadEvent;
import com.solrino.basemodule.utils.DeviceFeatureUtils;
import com.solrino.gift.manager.createorder.LiveRoomGiftOrderCreator;
import com.solrino.room.core.engine.ugo.UGoEngine;
import com.solrino.room.mic.micqueue.HostMicQueueManager;
import com.solrino.room.mic.micqueue.ViewerMicQueueManager;
import com.solrino.room.panel.LiveRoomDialogManager;
import com.solrino.sharedbox.tracking.TrackingManager;
import app.ui.LoginGuideCallback;
import com.solrino.base.network.BaseResponse;
import com.solrino.common.oss.ImageCompressManager;
import com.solrino.room.core.data.DataRestRoomBannerInfo;
import com.solrino.room.core.data.DataRoomGuide;
import com.solrino.room.core.data.ResponseRestRoomBannerInfo;
import com.solrino.room.core.data.ResponseRoomGuide;
import com.solrino.room.guard.data.ResponsePermanentStatus;
import com.solrino.room.network.data.DataManageMicLockStatus;
import com.solrino.room.createlive.expenses.LiveConnectInfo;
import com.solrino.room.mic.data.DataCommunicateConfig;
import com.solrino.sharedbox.advevent.AdvAnalyticsApi;
import room.pk.lottie.PkLottieResDownloadHelper;
import calendar.CalendarEventHelper;
import com.solrino.data.gift.DataRoomPetActivity;
import com.solrino.data.live.DataMultiRate;
import com.solrino.permission.PermissionCheck;
import com.solrino.permission.PermissionManager;
import com.solrino.room.end.audience.AudienceLiveEndData;
import com.solrino.room.end.audience.AudienceLiveEndFragment;
import com.solrino.room.network.response.ResponseLiveSchedule;
import com.solrino.sharedbox.calendar.CalendarEventModel;
import com.solrino.collect.prinolia.page.GiftBigCardDialogHelper;
import com.solrino.data.gift.goods.MultiSendGoodsParams;
import com.solrino.room.experiencemember.ExperienceMemberPrivilegeDialog;
import com.solrino.room.experiencemember.ExperienceMemberPrivilegeListener;
import com.solrino.collect.strategy.capability.CapabilityCallback;
import com.solrino.data.user.DataUserCombinationResp;
import com.solrino.room.core.data.ResponseStartLive;
import com.solrino.room.manager.LiveRoomEnterHelper;
import com.solrino.room.network.data.DataAgoraLiveConfig;
import com.solrino.room.usercard.UserCardDialogs;
import com.solrino.room.usercard.data.DataUserCardArgs;
import com.solrino.room.view.PlayLandSelectDialogFragment;
import com.solrino.room.view.definition.PlayDefinitionSelectDialogFragment;
import com.solrino.room.view.pushdefinition.PushDefinitionSelectDialogFragment;
import com.solrino.room.view.pushdefinition.PushDefinitionSelectListener;
import com.solrino.sharedbox.attention.AttentionTextView;
import com.solrino.data.home.DataFeedIndex;
import com.solrino.room.core.engine.base.MicManagerEngine;
import com.solrino.room.crown.data.DataWinCrownTask;
import com.solrino.room.network.data.DataMicEndTime;
import com.solrino.room.wish.data.DataWishGiftTask;
import torlelia.TorleLiaManager2;
import com.solrino.room.core.engine.base.bean.DataStartTalk;
import com.solrino.room.core.model.LiveRoomMsgPresenter;
import com.solrino.room.pk.data.DataGetPkInfo;
import com.solrino.room.pk.data.ResponseGetPkInfo;
import com.solrino.data.base.DataEmpty;
import com.solrino.room.core.data.DataQuickGift;
import com.solrino.room.network.response.ResponseRoomConfiguration;
import java.net.URLEncoder;
import android.annotation.SuppressLint;
import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.basemodule.view.OpenPushSettingDialogActivity;
import com.solrino.common.oss.OssApiManager;
import com.solrino.data.group.DataJoinGroupMsg;
import com.solrino.response.ResponseJoinGroupMsgData;
import app.liveroom.listener.ActionCallback;
import upload.UploadInfoResponse;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import com.solrino.base.BaseUI;
import com.solrino.data.user.DataUserPrivacySetting;
import com.solrino.gift.quavivio.BaseGiftAnimPlayFragment;
import com.solrino.room.core.LiveChatFactory.ChatMessageParser;
import com.solrino.room.dialog.manager.LiveManageText;
import com.solrino.room.gift.level.GiftLevelUpgradeFragment;
import com.solrino.room.gift.level.data.DataGiftUpgradeInfo;
import com.solrino.room.utils.PushMsgUtil;
import com.solrino.sharedbox.lottie.download.AnimPlaySwitchManager;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;
import java.lang.ref.WeakReference;

/**
 * Keeps this class from being removed or renamed when code shrinking runs.
 */
@Keep
public class LiveRoomPresenter extends BasePresenter<LiveRoomView> implements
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
    private EngineTimerCallback mNetworkDelayListener;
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
    private ImagesUploadTask.ImagesUploadListener uploadImagesTaskChangeListen;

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
                LiveRoomPresenter.this.giftDoubleHitEnd(goods, receiverId, targetId);
                // Level and awake info is queried again only when the gift just sent has the same
                // id as the currently selected goods, and only when an order creator exists.
                if (LiveRoomPresenter.getGiftOrderCreator(LiveRoomPresenter.this) != null
                        && LiveRoomPresenter.this.mQuickGoods != null
                        && goods.getId() == LiveRoomPresenter.this.mQuickGoods.getId()) {
                    LiveRoomPresenter.getGiftOrderCreator(LiveRoomPresenter.this)
                            .queryGiftLevelAndAwakeInfo(LiveRoomPresenter.this.mQuickGoods);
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
                        && LiveRoomPresenter.this.mQuickGoods != null
                        && goods.getId() == LiveRoomPresenter.this.mQuickGoods.getId()) {
                    LiveRoomPresenter.getGiftOrderCreator(LiveRoomPresenter.this)
                            .queryGiftLevelAndAwakeInfo(LiveRoomPresenter.this.mQuickGoods);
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
                TrafficCardHelper trafficCardHelper = new TrafficCardHelper(reference, new NoOpPlayerListener() {
                    @Override
                    public void onSeek(long warmId) {
                        // Once the card is paid the gift panel is dismissed, only if the new UI
                        // still exists at that moment, because the purchase may outlive the view.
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
                trafficCardHelper.handleBuyClick(cardParam);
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
                if (LiveRoomPresenter.this.hasShowGiftPanel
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
                    LiveRoomPresenter.this.getUI().setScreenMode(4);
                }
            }

            @Override
            public void showBigGiftDoubleHitFragment(DataGoods goods, long receiverId, long targetId, int count,
                    int tabId, long orderId, long contentId, long sceneId) {
                // All three guards are needed because the transaction is built on the host
                // activity's fragment manager.
                if (LiveRoomPresenter.this.getUI() != null && !LiveRoomPresenter.this.getUI().isDestoryed()
                        && LiveRoomPresenter.this.getUI().getActivityContext() != null) {
                    FragmentManager supportFragmentManager = LiveRoomPresenter.this.getUI().getActivityContext()
                            .getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    // The normal and big double-hit fragments share this tag, so the lookup finds
                    // whichever kind an earlier hit left behind.
                    Fragment oldFragment = supportFragmentManager.findFragmentByTag("double_hit_fragment");
                    if (oldFragment != null) {
                        transaction.remove(oldFragment);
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
                    transaction.commitAllowingStateLoss();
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
                        && LiveRoomPresenter.this.getUI().getActivityContext() != null) {
                    FragmentManager supportFragmentManager = LiveRoomPresenter.this.getUI().getActivityContext()
                            .getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    Fragment oldFragment = supportFragmentManager.findFragmentByTag("double_hit_fragment");
                    if (oldFragment != null) {
                        transaction.remove(oldFragment);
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
                    transaction.commitAllowingStateLoss();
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
                LiveRoomPresenter.this.mQuickGoods = goods;
                // && binds tighter than ||, so this reads as !isSelfSend || (!isBackpack &&
                // isFirstHit). A free gift from someone else always counts. A self-sent one counts
                // only on the first hit and only when it is not from the backpack.
                if (goods.getPrice() == 0.0 && (!isSelfSend || !isBackpack && isFirstHit)) {
                    LiveRoomPresenter.callCheckShowGiftGuideFloat(LiveRoomPresenter.this);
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
                            headUrl = AvatarUrlUtils.buildPictureUrl(Long.parseLong(receiverUid));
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
                LiveRoomPresenter.this.sendGiftCustomMessage(goods, isDoubleHit, headUrl, bubble,
                        new GiftAnimListener() {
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
                        if (!GoodsAnimUtil.isHiddenLottieEligible(readyGoods)) {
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
                ServiceHub.getInstance().getGiftModuleService()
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
                if (mOnSendImageSuccessListener != null) {
                    mOnSendImageSuccessListener.onProgress(progress);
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
                                                             LiveChatFactory.buildType700Message(
                                                                     dataLiveRoomInfo.getRoomId(), picAndVideo));
                                        // ルームに画像共有のメッセージを送る
                                        String jsonData = LiveChatFactory.chatMessage(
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
                    if (mOnSendImageSuccessListener != null) {
                        mOnSendImageSuccessListener.onUploadSuccess(imagesBean);
                    }
                }
            }

            @Override
            public void uploadFailed() {
                if (mOnSendImageSuccessListener != null) {
                    mOnSendImageSuccessListener.onUploadFailed();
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
            /** Speaking users reported through onSwitchSource (the MSG_MIC_VOICE tags) */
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
                if (mSelectReconnectModeDialog != null && mSelectReconnectModeDialog.isShowing()) {
                    return;
                }
                // Protocol and player type are stored before the dialog is built, whatever the
                // user later chooses.
                LivePlayRoomManager.getInstance().setProtocolType(protocol);
                LivePlayRoomManager.getInstance().setPlayerType(playerType);

                AppLogger.videoInfo("LiveRoomPresenteronShowSelectReconnectModeDialog() show select play land dialog start, curPlayerUrl = "
                        + playerUrl + ", curProtocolType = " + protocol + ", curPlayerType = " + playerType);
                // A fresh dialog replaces the stored reference on each call that gets past the
                // check above.
                setSelectReconnectModeDialog(LiveRoomPresenter.this, new CommonUsePlayLandDialog(getContext()));
                mSelectReconnectModeDialog.hideTitleView()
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
                if (CapabilityGuard.INSTANCE.isAllowed(CapabilityRequest.BackgroundOptimizationGuide.INSTANCE)) {
                    mSelectReconnectModeDialog.setMessge(R.string.live_play_switch_or_guide);
                    mSelectReconnectModeDialog.setBottomHintBtnText(R.string.live_go_to_guide);
                } else {
                    mSelectReconnectModeDialog.setMessge(R.string.live_play_switch_land_hint);
                    mSelectReconnectModeDialog.setBottomHintBtnText(R.string.live_close_current_room);
                }
                mSelectReconnectModeDialog.setOnBottomHintClickListener(new CommonUsePlayLandDialog.OnBottomHintClickListener() {
                    @Override
                    public void onBottomHintClick(View v) {
                        if (getUI() != null) {
                            if (CapabilityGuard.INSTANCE.isAllowed(CapabilityRequest.BackgroundOptimizationGuide.INSTANCE)) {
                                JumpServiceLocator.getInstance().getAppJumpService().jumpBackgroundOptimizationPage(getContext());
                                AppLogger.liveInfo("LiveRoomPresenter", "BottomHintBtnClick jumpBackgroundOptimizationPage");
                            } else {
                                // The room is closed first, and then recording is disabled.
                                closeLiveRoom();
                                getUI().setRecordEnabled(false, false);
                                AppLogger.liveInfo("LiveRoomPresenter", "BottomHintBtnClick closeLiveRoom");
                            }
                            // The dialog is dismissed only when the UI still exists.
                            mSelectReconnectModeDialog.dismiss();
                        }
                    }
                });
                mSelectReconnectModeDialog.show();
            }

            @Override
            public void onSizeChanged(int what, int extra) {
                AppLogger.videoInfo("LiveRoomPresenter", "onInfo what = " + what + " extra = " + extra);
                // 10001: video rotation changed
                if (what == 10001) {
                    LivePlayRoomManager.getInstance().setRotation(extra);
                    if (mRenderView != null) {
                        // The layout params are reset to centered wrap_content before the new
                        // rotation is applied, and then the render view is refreshed.
                        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                Gravity.CENTER);
                        mRenderView.setLayoutParams(param);
                        mRenderView.setVideoRotation(extra);
                        LivePlayRoomManager.getInstance().notifyRotated();
                    }
                }
            }

            @Override
            public void onSwitchSource(String speakingTag) {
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

                if (mRenderView == null) {
                    AppLogger.videoInfo("LiveRoomPresenter", "onVideoSizeChanged mRenderView = null");
                    return;
                }
                AppLogger.videoInfo("LiveRoomPresenter", "onVideoSizeChanged: width = " + width +
                        ",height = " + height + ",sarNum = " + sarNum + ",sarDen = " + sarDen);
                // Only video rooms with positive dimensions are handled. Because videoWidth and
                // videoHeight start at 0, the first valid size always adds the render view.
                if (isVideoRoom() && width > 0 && height > 0) {
                    if (videoWidth != width || videoHeight != height) {
                        mRenderView.setVideoSize(width, height);
                        addRendViewToUI(width, height, mRenderView);
                    }

                    // The aspect values start at 0, so the first nonzero values are always
                    // applied. After that they are applied only when they change.
                    if (lastSarDen != sarDen || lastSarNum != sarNum) {
                        mRenderView.setVideoSampleAspectRatio(sarNum, sarDen);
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
                    getRoomInfoToForeground();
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
                    repoClickSendWishGift(goods, goods.getItemId());
                } else if (goods.isCollectGiftGoods()) {
                    getUI().showGiftPanelLocateGift(getHostId(), goods.getId(), roomStatus, giftRoomId);
                } else {
                    showConfirmDialogOrSend(giftRoomId, goods);
                    repoClickSendWishGift(goods, goods.getId());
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

    // One section of the LiveRoomPresenter class: gift queue, render view and mic/question helpers.

    interface GiftAnimListener {
        void onGiftReady(DataGoods dataGoods, boolean needAnim, String gift_anim_path, DataLiveBubble dataLiveBubble);
    }

    /**
     * 设置用户会话DIalog的动画效果
     */
    private static void addDialogAnim(Dialog dialog) {
        // Tablets keep the default window animation and position.
        if (DeviceUtils.isTabletDevice2(dialog.getContext())) {
            return;
        }
        Window window = dialog.getWindow();
        //设置dialog的动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        //设置dialog居于屏幕底部
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Setting the y offset to the full screen height places the dialog against the bottom
        // edge.
        wlp.x = 0;
        wlp.y = dialog.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    private void addBigGiftsToQueue(DataGoods dataGoods) {
        // A gift that enqueue refuses is only logged. It is not retried or shown another way.
        if (!dynamicEffectGiftQueue.enqueue(dataGoods)) {
            AppLogger.liveInfo(TAG, "addBigGiftsToQueue failed");
        }
    }

    private void addBigGiftToSmallGiftQueue(DataGoods dataGoods) {
        // Gifts stopped by the bubble interception rule never reach either small queue.
        if (isInterceptShowSmallGiftBubble(dataGoods)) {
            return;
        }
        // Gifts from the current user and gifts from others go to separate lists, and both lists
        // are handed to showGiftAnim.
        if (GoodsAnimUtil.isOwnGoods(dataGoods)) {
            GoodsAnimUtil.addGoodsCopy(dataGoods, queueToMyDataGoodss);
        } else {
            GoodsAnimUtil.addGoodsCopy(dataGoods, queueToPlayDataGoodss);
        }
    }

    private void addRendViewToUI(int width, int height, LivePlayRenderView mRenderView) {
        // Zero or negative sizes are rejected, so the ratio below is never computed with a width
        // of zero.
        if (!isVideoRoom() || width <= 0 || height <= 0 || mRenderView == null) {
            AppLogger.videoInfo(TAG, "addRendViewToUI not video live");
            return;
        }

        // 101: horizontal video, 102: vertical video
        if ((height * 1.0f / width) < 1.0f) {
            // VR and phone-video rooms return here without attaching the view or setting the video
            // size.
            if (dataLiveRoomInfo != null && (dataLiveRoomInfo.isVRVideoRoomType() || dataLiveRoomInfo.isPhoneVideoRoomType())) {
                return;
            }
            initialVideoLiveType = 101;
            getUI().addTextureViewOfSmallSize(mRenderView);
            currentVideoLiveType = 101;
            AppLogger.videoInfo(TAG, "addRendViewToUI: Horizontal screen currentVideoLiveType =" + currentVideoLiveType);
        } else {
            // When the stream turns from horizontal to vertical, the small video view is cleared
            // before the big one is added.
            if (currentVideoLiveType == 101) {
                getUI().changeBigVideoRemoveSmallVideoView();
            }
            initialVideoLiveType = 102;
            getUI().addTextureViewOfBigSize(mRenderView, width, height);
            currentVideoLiveType = 102;
            AppLogger.videoInfo(TAG, "addRendViewToUI: Vertical screen currentVideoLiveType = " + currentVideoLiveType);
        }
        mRenderView.setVideoSize(width, height);
    }

    /**
     * Puts a big gift back into the dynamic effect queue and, when no own gift is playing, starts the next one.
     */
    private void backToQueue(@NonNull DataGoods dataGoods) {
        // The parameter is marked @NonNull, but null is still checked at runtime and the call is
        // ignored.
        if (dataGoods == null) {
            AppLogger.info(TAG, "backToQueue() goods is null, return");
            return;
        }
        AppLogger.liveInfo(TAG, dataGoods.getName() + " / " + dataGoods.getHiddenLottieGiftResp());
        // Requeued gifts carry the larger of the two counts, so a combo is not shortened. For
        // example, count 1 with doubleCount 5 becomes count 5.
        dataGoods.setCount(Math.max(dataGoods.getCount(), dataGoods.getDoubleCount()));
        LiveGiftAnimPlayFragment liveGiftAnimPlayFragment = (LiveGiftAnimPlayFragment) getUI().findFragmentByTag("big_gift_fragment");
        boolean needRequeue = true;
        boolean playNext;
        boolean dismissedOwnGift;
        // A gift is matched against the big-gift player only when that fragment exists and is
        // visible. Otherwise the gift is requeued and the next one starts at once.
        if (liveGiftAnimPlayFragment != null && getUI().isBigGiftFragmentVisible()) {
            // If this gift is already on screen, it is neither requeued nor followed by the next
            // gift. Another user's gift is also shown in the small gift bubble queue.
            if (liveGiftAnimPlayFragment.checkGiftIsShowing(dataGoods)) {
                AppLogger.liveInfo(TAG, "backToQueue() back to queue 22 doubleCount = " + dataGoods.getDoubleCount());
                if (dataGoods.getOid() != ServiceHub.getInstance().getAccountService().getAccountId()) {
                    addBigGiftToSmallGiftQueue(dataGoods);
                    getUI().showGiftAnim(queueToMyDataGoodss, queueToPlayDataGoodss);
                }
                playNext = false;
                needRequeue = false;
                dismissedOwnGift = false;
            } else {
                if (dataGoods.getOid() == ServiceHub.getInstance().getAccountService().getAccountId()) {
                    // An own gift whose sender is not in the player yet closes the current
                    // animation so the queue can move on. That dismissal is passed on through
                    // dismissedOwnGift.
                    if (!liveGiftAnimPlayFragment.checkSendUserIdIsExist(dataGoods.getOid())) {
                        AppLogger.info(TAG, "back to queue 44");
                        liveGiftAnimPlayFragment.dismissFragment();
                        playNext = true;
                    } else {
                        AppLogger.info(TAG, "back to queue 33");
                        playNext = false;
                    }
                } else {
                    AppLogger.info(TAG, "back to queue 55");
                    playNext = false;
                }
                // This is true only in the branch that dismissed the player for an own gift.
                dismissedOwnGift = playNext;
            }
        } else {
            AppLogger.info(TAG, "back to queue 11");
            playNext = true;
            dismissedOwnGift = false;
        }
        if (needRequeue) {
            // When the gift switcher blocks effects, the gift is not requeued and nothing further
            // plays. Another user's gift falls back to a bubble, and an own gift is dropped.
            if (!isCanShowGiftEffectFromGiftSwitcher(dataGoods)) {
                if (dataGoods.getOid() != ServiceHub.getInstance().getAccountService().getAccountId()) {
                    showGiftBubble(dataGoods);
                }
                return;
            }
            dynamicEffectGiftQueue.enqueueFirst(dataGoods);
        }
        if (playNext) {
            // pollNext may return null or an empty group. In both cases nothing is started.
            GiftAnimPlayDataGoods nextGoods = dynamicEffectGiftQueue.poll();
            if (nextGoods != null && nextGoods.getGiftGoodsSize() > 0) {
                int giftGoodsSize = nextGoods.getGiftGoodsSize();
                AppLogger.info(TAG, "backToQueue: next, size = " + nextGoods.getGiftGoodsSize());
                for (int i = 0; i < giftGoodsSize; i++) {
                    DataGoods giftDataGoods = nextGoods.getGiftDataGoods(i);
                    if (giftDataGoods != null) {
                        AppLogger.info(TAG, "backToQueue: next " + giftDataGoods.getOname());
                        // Mirroring into the small queues is decided by the sender of the gift
                        // passed in, for every entry of the polled group.
                        if (dataGoods.getOid() != ServiceHub.getInstance().getAccountService().getAccountId()) {
                            addBigGiftToSmallGiftQueue(giftDataGoods);
                            getUI().showGiftAnim(queueToMyDataGoodss, queueToPlayDataGoodss);
                        }
                    }
                }
                getUI().playGiftAnim(dynamicEffectGiftQueue, nextGoods, "MSG_BACK_TO_QUEUE", dismissedOwnGift);
            }
        }
    }

    @Deprecated
    private void beginDownAndLoading(DataGoods dataGoods, long giftId) {
        // The download starts before the loading view is shown. The goods are cached under giftId
        // so they can be found again when the download finishes.
        DownloadEvent buriedPoint = getLottieGiftBuriedPoint(giftId, true);
        LottieDownloadManager.getInstance().enqueueGiftDownLottie2(giftId, buriedPoint);
        // A null gift still shows the loading view, just without an icon.
        String iconUrl = dataGoods != null ? dataGoods.getGiftLoadingIconUrl() : null;
        getUI().showLottieDownloadLoading(giftId, iconUrl);
        backToQueueCache.cacheGoods2(giftId, dataGoods);
        AppLogger.liveInfo(TAG, backToQueueCache.getCacheInfo());

        // The goods are also added to the own-gift list even when dataGoods is null, and the list
        // is redrawn right away.
        if (queueToMyDataGoodss != null) {
            queueToMyDataGoodss.add(dataGoods);
        }
        getUI().showGiftAnim(queueToMyDataGoodss, queueToPlayDataGoodss);
    }

    private void cannotCreateVideoRoom() {
        // The toast is shown only while the view is attached.
        if (isUIExists()) {
            showToast(R.string.live_cannot_create_room);
        }
    }

    /**
     * Returns null only when both arguments are null. A non-null dataWriteMic always yields a bean
     * with its model set, even if both mic lists are null.
     */
    private DataMicAndQuestionBean buildMicAndQuestionBean(DataWriteMic dataWriteMic, DataWriteQuestion dataWriteQuestion) {
        DataMicAndQuestionBean dataMicAndQuestionBean = null;
        if (dataWriteMic != null) {
            List<DataWriteMicInfo> mic_list_resp = dataWriteMic.getMicList();
            // A null list leaves ml unset rather than empty. An empty list is still converted and
            // stored.
            if (mic_list_resp != null) {
                List<DataMicBean> dataMicBeans = null;
                dataMicBeans = transToDataMicBeans(mic_list_resp);
                dataMicAndQuestionBean = new DataMicAndQuestionBean();
                dataMicAndQuestionBean.ml = dataMicBeans;
            }

            List<DataWriteMicInfo> waiting_user_list_resp = dataWriteMic.getWaitingMicList();
            // A null waiting list leaves wml unset.
            if (waiting_user_list_resp != null) {
                List<DataMicBean> dataMicBeans = transToDataMicBeans(waiting_user_list_resp);
                if (dataMicAndQuestionBean == null) {
                    dataMicAndQuestionBean = new DataMicAndQuestionBean();
                }
                dataMicAndQuestionBean.wml = dataMicBeans;
            }

            if (dataMicAndQuestionBean == null) {
                dataMicAndQuestionBean = new DataMicAndQuestionBean();
            }
            dataMicAndQuestionBean.model = dataWriteMic.getModel();

        }

        // Question fields are copied onto the same bean as the mic data, so one object can carry
        // both.
        if (dataWriteQuestion != null) {
            if (dataMicAndQuestionBean == null) {
                dataMicAndQuestionBean = new DataMicAndQuestionBean();
            }

            dataMicAndQuestionBean.setQuestionId(dataWriteQuestion.getQuestionId());
            dataMicAndQuestionBean.setQuestionUid(dataWriteQuestion.getQuestionUid());
            dataMicAndQuestionBean.setAnswerHeadUrl(dataWriteQuestion.getAnswerHeadUrl());
            dataMicAndQuestionBean.setAnswerNickname(dataWriteQuestion.getAnswerNickname());
            dataMicAndQuestionBean.setQuestionNickname(dataWriteQuestion.getQuestionNickname());
            dataMicAndQuestionBean.setQuestionHeadUrl(dataWriteQuestion.getQuestionHeadUrl());
            dataMicAndQuestionBean.setContent(dataWriteQuestion.getContent());
            dataMicAndQuestionBean.setAvatarFrame(dataWriteQuestion.getAvatarFrame());
        }

        return dataMicAndQuestionBean;
    }

    /**
     * Shows the join-fans-group guide at most once per room while sEnabled is false, and at most
     * frequency times as counted by mHasShowedCount. The checks run from the cheapest to those
     * that need account, gift and room data.
     */
    private void checkAndShowFansGroupGuide(DataGoods dataGoods) {
        if (!isUIExists() || getUI().isPhoneLandscape()) {
            AppLogger.info("LiveRoomPresenter", "ui is not exit");
            return;
        }

        if (LiveRoomVideoUploadModel.sEnabled) {
            AppLogger.info("LiveRoomPresenter", "this room has showed");
            return;
        }

        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin == null) {
            AppLogger.info("LiveRoomPresenter", "user dataLogin is null");
            return;
        }

        if (isJoinFansGroup()) {
            AppLogger.info("LiveRoomPresenter", "user is bug fans group");
            return;
        }

        if (dataGoods == null) {
            AppLogger.info("LiveRoomPresenter", "data goods is null");
            return;
        }

        boolean isSpecialGift = LiveRoomVideoUploadModel.getInstance().isSpecialGift(dataGoods);
        if (!isSpecialGift) {
            AppLogger.info("LiveRoomPresenter", "data goods is not accept");
            return;
        }

        if (dataLiveRoomInfo == null) {
            AppLogger.info("LiveRoomPresenter", " dataLiveRoomInfo is null");
            return;
        }

        long dataGoodsGiveId = dataGoods.getGiftReceiverID();
        long dataLiveRoomInfoUid = dataLiveRoomInfo.getUid();
        // Only gifts whose receiver is the room owner count toward the guide.
        if (dataGoodsGiveId != dataLiveRoomInfoUid) {
            AppLogger.info("LiveRoomPresenter", "is not send to anchor");
            return;
        }

        long userId = ServiceHub.getInstance().getAccountService().getAccountId();
        if (userId == dataLiveRoomInfoUid) {
            // 主播自己送不可显示“引导加入观众团”
            return;
        }

        DataConfiguration dataConfiguration = ServiceHub.getInstance().getCommonService().getRoomConfiguration();

        DataFansGroupNotice dataFansGroupNotice = dataConfiguration != null
                ? dataConfiguration.getFansGroupNotice() : null;

        if (dataFansGroupNotice == null) {
            // Without a configured notice, a default DataFansGroupNotice is used and its frequency
            // decides. A frequency of 0 means the guide never shows.
            dataFansGroupNotice = new DataFansGroupNotice();
        }

        int frequency = dataFansGroupNotice.getFrequency();
        // With frequency 3 and a count already at 3, the guide is skipped.
        if (frequency <= mHasShowedCount) {
            AppLogger.info("LiveRoomPresenter", "times is not avaiable mHasShowedCount " + mHasShowedCount + " frequency = " + frequency);
            return;
        }

        mHasShowedCount = mHasShowedCount + 1;
        getUI().showJoinFansGroupGuide(dataFansGroupNotice);

        // Set only after a successful show, so later gifts in this room stop at the sEnabled
        // check. The field is static, so every presenter instance sees it.
        LiveRoomVideoUploadModel.sEnabled = true;
        long loginId = ServiceHub.getInstance().getAccountService().getAccountId();


        // The count is stored under a key suffixed with the account id, so each account keeps its
        // own count.
        SpUtils.put(getContext(),
                "today_has_showed_join_fans_group_count" + loginId,
                mHasShowedCount);

        // The first-show time is written only when the count has just become 1.
        if (mHasShowedCount == 1) {
            SpUtils.put(getContext(),
                    "today_first_showed_join_fans_group_time" + loginId,
                    System.currentTimeMillis());
        }

    }

    private void checkAndStartQueryMicList(List<DataMicBean> micList, int scene) {
        // Reads the field once into a local so every use in this call sees the same delegate.
        LiveEngineDelegate reference = mEngineDelegate;
        if (reference == null) {
            AppLogger.v("LiveRoomPresenter", "checkAndStartQueryMicList: reference is null scene=" + scene);
            return;
        }

        // A null micList does nothing. The host syncs the engine without looking at the list.
        if (micList != null) {
            if (isHost) {
                AppLogger.v("LiveRoomPresenter", "checkAndStartQueryMicList: micProcess host sync engine state sceneCode = " + scene);
                reference.hostSyncMicEngineState();
            } else {
                for (DataMicBean next : micList) {
                    DataLogin tempDataLogin = ServiceHub.getInstance().getAccountService().getAccount();
                    // Only the current user's entry matters. Once it is found the loop breaks, and
                    // with no logged-in account nothing matches.
                    if (tempDataLogin != null && next.getId() == tempDataLogin.getId()) {
                        int clientType = next.getClientType();
                        AppLogger.debug("checkAndStartQueryMicList: clientType = " + clientType);
                        if (clientType <= 0 || equalsMicClientType(clientType)) {
                            AppLogger.v("LiveRoomPresenter", "checkAndStartQueryMicList: micProcess viewer sync engine state sceneCode = " + scene);
                            reference.viewerSyncMicEngineState();
                        }
                        break;
                    }
                }
                // Viewers always run the manager sync, whether or not they are on the mic list.
                managerSyncMicEngineState("checkAndStartQueryMicList api");
            }
        }
    }

    /**
     * The checks run in a fixed order, and the first failing one decides which toast is shown. A
     * null dataLiveRoomInfo passes the mode check.
     */
    private boolean checkCanPia() {
        if (dataLiveRoomInfo != null && dataLiveRoomInfo.getStatus() != 4) {
            ToastUtils.show4(getContext().getString(R.string.live_current_mode_not_support_pia));
            return false;
        }

        // An open small window blocks only while the gift panel is not showing.
        if (!getUI().isGiftPanelShowing() && getUI().isConnectSmallVideo()) {
            ToastUtils.show4(getContext().getString(R.string.live_current_is_pk_not_support_pia));
            return false;
        }

        if (getUI().isMicOpened()) {
            ToastUtils.show4(getContext().getString(R.string.live_current_is_video_not_support_pia));

            return false;
        }

        if (getUI().isPkTimerRunning()) {
            ToastUtils.show4(getContext().getString(R.string.live_current_is_question_not_support_pia));
            return false;
        }

        return true;
    }

    // 检测是否有大礼包需要展示，有做一次闪亮展示
    private void checkIfShowBigGift() {
        Object event = LiveRoomVideoUploadModel.getInstance().takePendingData();
        if (event == null) {
            AppLogger.warn("LiveRoomPresenter", "checkIfShowBigGift() object is null, return");
            return;
        }

        // Compares the exact class, so a subclass of these beans matches no branch. Each check
        // stands alone, and the item is taken once by takePendingData.
        if (event.getClass() == BigGiftBannerBean.class) {
            BigGiftBannerBean bigGiftBannerBean = (BigGiftBannerBean) event;
            // Reads dataLiveRoomInfo without a null check, so it must be set before a
            // BigGiftBannerBean can be pending.
            if (bigGiftBannerBean.getSkipRoomId() == dataLiveRoomInfo.getRoomId()) {
                AppLogger.warn("LiveRoomPresenter", "Jump live room bigGiftBannerBean Show big gift, "
                        + "sendMessageShowBigGift(), skipRoomId = " + bigGiftBannerBean.getSkipRoomId());
                DataGoods dataGoods = LiveRoomVideoUploadModel.getInstance().toDataGoods(bigGiftBannerBean);
                sendMessageShowBigGift(dataGoods);
            } else {
                AppLogger.warn("LiveRoomPresenter", "Jump live room, Unable show big gift, roomId diff");
            }
        }

        if (event.getClass() == DataBackpackCompoundGift.class) {
            DataBackpackCompoundGift dataBackpackCompoundGift = (DataBackpackCompoundGift) event;
            if (dataBackpackCompoundGift.getType() == 2) {
                // defaultCheckId is assigned before onClickGiftCtrl is called.
                BaseGiftPanelFragment.defaultCheckId = 1;
                onClickGiftCtrl(12);
            } else {
                BaseGiftPanelFragment.defaultCheckId = 4;
                onClickGiftCtrl(13);
            }
        }

        if (event.getClass() == LiveChatBean.class) {
            LiveChatBean liveChatBean = (LiveChatBean) event;
            if (liveChatBean.type == 617) {
                cacheLivingRoomNobleEffect(liveChatBean);
            }
        }
    }

    private void checkNewbieGuide() {
        GiftApiModel.getDefault()
                .checkNewbieGuide(getUI().getCurrentPageId(), 4, getLiveInterParamTag(),
                        new ApiResponseCallback<CheckNewbieGuideResp>() {
                            @Override
                            public void onSuccess(CheckNewbieGuideResp response) {
                                // The callback can arrive after the UI is gone, so it returns
                                // early in that case.
                                if (!isUIExists()) {
                                    return;
                                }
                                if (null != response && response.isSuccess()) {
                                    // Assumes getData() is non-null whenever isSuccess() is true.
                                    if (response.getData().isShow()) {
                                        AppLogger.info("LiveRoomPresenter", "checkNewbieGuide()，guideType(arg): "
                                                + GiftConstant.NEWBIE_GUIDE_TYPE_ENTER_LIVE
                                                + ",is has showed luck cat view: "
                                                + response.getData().isShow());
                                        getUI().hideMenuPanel();
                                        reportLuckyCatEvent("receive_gift_bubble_show", "7");
                                    } else {
                                        getUI().showMicTip();
                                    }
                                } else {
                                    // An unsuccessful or null response still marks the lucky cat
                                    // status and shows the mic tip.
                                    updateShowLuckyCatStatus(true);
                                    getUI().showMicTip();
                                }
                            }

                            @Override
                            public void onFailure2(Throwable throwable) {
                                if (isNewUIExists()) {
                                    getUI().showMicTip();
                                }
                            }
                        });
    }

    private void checkShowGachaGuideFloat(LiveChatBean liveChatBean) {
        UserSession userSession = ServiceHub.getInstance().getAccountService();
        if (LoginInfoManager.getInstance().canShowLiveRoomGiftGuideFloat()
                && !isHost
                && !LiveSdkDelegate.getInstance().hasGiftFloatViewShowed
                && userSession != null && !userSession.checkIsMinor()) {
            // 礼包来源于当前房间时才展示
            DataBackpackCompoundGift data = liveChatBean.backpackCompoundGift;
            if (data != null && data.getSourceRoomId() == getRoomId()) {
                getUI().showRoomBanner(LoginInfoManager.getInstance().getGachaGuideFloatData());
            }
        }
    }

    private void checkShowGiftGuideFloat() {
        if (isUIDetach()) {
            AppLogger.info("LiveRoomPresenter", "checkShowGiftGuideFloat() ui is detach");
            return;
        }
        UserSession userSession = ServiceHub.getInstance().getAccountService();
        if (LoginInfoManager.getInstance().canShowLiveRoomGiftGuideFloat()
                && !isHost
                && !LiveSdkDelegate.getInstance().hasGiftFloatViewShowed
                && userSession != null && !userSession.checkIsMinor()) {
            // The free gift count goes up only when the banner is really shown, which needs the
            // fans guide to be absent or not visible.
            if (getUI().getJoinFansGuideView() == null || getUI().getJoinFansGuideView().getVisibility() != View.VISIBLE) {
                LiveSdkDelegate.getInstance().sendFreeGiftCount++;
                getUI().showRoomBanner(LoginInfoManager.getInstance().getGiftGuideFloatData());
            }
        }
    }

    private void checkShowLiveRoomNoticeDialog() {
        if (!isUIExists()) {
            return;
        }
        if (isHost) {
            AppLogger.info("LiveRoomPresenter", "checkShowLiveRoomNoticeDialog: isHost = true");
            return;
        }
        if (dataLiveRoomInfo == null) {
            AppLogger.info("LiveRoomPresenter", "checkShowLiveRoomNoticeDialog: dataLiveRoomInfo null");
            return;
        }
        if (!getUI().isShowLiveRoomNoticeView()) {
            AppLogger.info("LiveRoomPresenter", "checkShowLiveRoomNoticeDialog: un show live room notice view.");
            return;
        }

        // Rest mode from the user profile shows the dialog every time, with no daily limit.
        if (dataLiveRoomInfo.isRestModeInUserProfile()) {
            getUI().showLiveRoomNoticeDialog();
            return;
        }

        // Otherwise it needs an earlier room info with a reservation response that is not
        // reserved.
        if (mPreLiveRoomInfo == null || mPreLiveRoomInfo.getRoomReserveResp() == null ||
                mPreLiveRoomInfo.getRoomReserveResp().isReserve()) {
            return;
        }

        // Shows at most once a day per anchor uid. The show is recorded right after the dialog
        // opens.
        if (LiveNoticeScheduleStore.Companion.isNotShownToday(dataLiveRoomInfo.getUid())) {
            getUI().showLiveRoomNoticeDialog();
            LiveNoticeScheduleStore.Companion.recordShow(dataLiveRoomInfo.getUid());
        }
    }

    private void checkShowTarotGuideFloat(LiveChatBean liveChatBean) {
        UserSession userSession = ServiceHub.getInstance().getAccountService();
        BigGiftBannerBean bigGiftBannerBean = liveChatBean.bigGiftBannerBean;
        if (bigGiftBannerBean != null && bigGiftBannerBean.getSkipRoomId() == getRoomId()) {
            if (!isHost
                    && LoginInfoManager.getInstance().canShowLiveRoomGiftGuideFloat()
                    && !LiveSdkDelegate.getInstance().hasGiftFloatViewShowed
                    && userSession != null && !userSession.checkIsMinor()
                    && getUI() != null) {
                getUI().showRoomBanner(LoginInfoManager.getInstance().getTarotGuideFloatData());
            }
        }
    }

    /**
     * Does nothing without room info. When trigamSyncMicManager is true, the manager sync runs
     * after the role is known.
     */
    private void checkViewerIsManager(boolean trigamSyncMicManager, int scene) {
        if (dataLiveRoomInfo == null) {
            return;
        }

        ApiLiveModel.getDefault()
                .checkIsRoomManager(dataLiveRoomInfo.getRoomId(),
                        dataLiveRoomInfo.getUid(),
                        scene,
                        "Android_RoomFragment",
                        new ApiResponseCallback<ResponseIsManager>() {
                            @Override
                            public void onSuccess(ResponseIsManager response) {
                                if (response != null && response.getData() != null) {
                                    DataLogin tempDataLogin = ServiceHub.getInstance().getAccountService().getAccount();
                                    if (tempDataLogin == null) {
                                        AppLogger.info("LiveRoomPresenter", "checkViewerIsManager: dataLogin is null");
                                        return;
                                    }
                                    DataIsManager dataIsManager = response.getData();
                                    if (dataIsManager.isManager()) {
                                        // The login flag is updated before setDataManager and the
                                        // mic sync, so both see the new role.
                                        tempDataLogin.setIsManager(1);
                                    } else {
                                        tempDataLogin.setIsManager(0);
                                    }
                                    setDataManager(dataIsManager);

                                    if (trigamSyncMicManager) {
                                        managerSyncMicEngineState("query manager data api finish");
                                    }
                                    if (getMicQueueModelManager() != null) {
                                        // Marks the manager query finished so clearView() restores
                                        // the mic queue under the new role.
                                        getMicQueueModelManager().onMicStatusChanged(true);
                                        getMicQueueModelManager().clearView();
                                    }
                                }
                            }

                            // On failure the earlier manager role stays unchanged.
                            @Override
                            public void onFailure2(Throwable e) {

                            }
                        });
    }

    private void continueUploadScreenRecord() {
        ScreenRecordManager.getInstance().shareIfReady();
    }

    /**
     * Only the chat list's first fill uses history. Once the list holds more than one item, the
     * whole batch is dropped, so history never mixes into messages already shown.
     */
    private void dealHistoryComment(List<DataLiveMsg> dataLiveMsgs, boolean isClearHistory) {
        if (!isUIExists()) {
            return;
        }

        if (isClearHistory) {
            AppLogger.info("LiveRoomPresenter", "dealHistoryComment isClearHistory = trun");
            getUI().resetVideoView();
        }

        if (getUI().getChatListCount() > 1) {
            return;
        }

        boolean receiveChatMsg = false;
        List<DataLiveMsg> dataLiveMsgList = new ArrayList<>();
        // Keeps only the newest 30 messages. With 45 messages, indexes 15 to 44 are copied and 0
        // to 14 are discarded.
        if (dataLiveMsgs.size() > 30) {
            for (int i = dataLiveMsgs.size() - 30; i < dataLiveMsgs.size(); i++) {
                dataLiveMsgList.add(dataLiveMsgs.get(i));
            }
        } else {
            dataLiveMsgList.addAll(dataLiveMsgs);
        }

        for (int index = 0, size = dataLiveMsgList.size(); index < size; index++) {
            DataLiveMsg dataLiveMsg = dataLiveMsgList.get(index);
            String contentString = dataLiveMsg.getContentString();
            if (!TextUtils.isEmpty(contentString)) {
                JSONObject json;
                try {
                    json = new JSONObject(contentString);
                    LiveChatBean liveChatBean = new LiveChatFactory.ChatMessageParser(json).toLiveChatBean();
                    // A message is kept only when its parsed fromRoomId equals its own roomId
                    // written as a string. Messages with another room id, or with no fromRoomId,
                    // are skipped.
                    if (liveChatBean != null && String.valueOf(dataLiveMsg.roomId).equals(liveChatBean.fromRoomId)) {

                        if (chatCaches != null) {
                            chatCaches.add(liveChatBean);
                        }
                        receiveChatMsg = true;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        if (receiveChatMsg) {
            // Turns off smooth scrolling on low-memory devices before the batch is added.
            if (DeviceUtils.isMemoryLow()) {
                getUI().setBarrageListSmoothScroll(false);
            }
            // This passes the whole chatCaches list, not only this batch, so anything cached
            // earlier is handed over again.
            getUI().addChatListData(chatCaches);
        }

    }

    private void dealLastMsgOfPia(DataUIContent uc) {
        if (uc == null) {
            return;
        }
        mCurrentPiaScript = uc.getPia();
        // When the content has no pia script, the session id becomes 0.
        updateCurrentPiaSessionId(mCurrentPiaScript != null ? mCurrentPiaScript.getPiaSessionId() : 0);
    }

    private void dealNewRoomInfo(ResponseLiveRoomInfo response) {
        AppLogger.info("LiveRoomPresenter", "dealNewRoomInfo() switch cur room");
        // A new room is ignored when the UI is gone, the response failed or the fragment is not
        // added.
        if (!isNewUIExists() || !response.isSuccess() || !getUI().isAdded()) {
            return;
        }
        // Reset before the data null check, so it is cleared even when the response has no data.
        hostEndLiveCompleted = false;
        DataLiveRoomInfo data = response.getData();
        if (data == null) {
            return;
        }
        int status = data.getStatus();
        AppLogger.info("LiveRoomPresenter", "dealNewRoomInfo() switch cur room = " + status + ", isImmeStart = " + data.isImmeStart());
        livingStatistics = null;
        if (status == 4) {
            // A status-4 room with a positive gold price that is not paid only gets
            // updateRoomInfo. isSwitchRoom stays unchanged and nothing is sent to the play
            // manager.
            if (data.getGoldPrice() > 0 && !data.isPaid()) {
                getUI().updateRoomInfo(data);
            } else {
                showNotWifiAlter();
                isSwitchRoom = true;
                getUI().bindRoomInfo(data);
                LivePlayRoomManager.getInstance().sendRoomInfo(data);
                // Posted sticky, so subscribers that register later still receive the mode lock
                // event.
                EventBusHelper.postSticky(new SwitchLiveModeLockEvent("1"));
                RestRoomPlaylistDialog.Companion.removeDialog(getUI().getChildFragmentManager());
            }
        } else if (data.isInRestModeInLive() || data.isFreeRoomBeforeModeInLive()) {
            isSwitchRoom = true;
            getUI().showRoomInfo(data);
            LivePlayRoomManager.getInstance().sendRoomInfo(data);
        } else if (data.isPaymentPreview() && data.isPaid()) {
            isSwitchRoom = true;
            getUI().bindRoomInfo(data);
        }
    }

    private DataUIContent dealUiContent(LiveChatFactory.ChatMessageParser socketMessage) {
        // A message without a "uc" object gives null and shows nothing.
        JSONObject jsonObject = socketMessage.getJson().optJSONObject("uc");
        if (jsonObject == null) {
            AppLogger.error("LiveRoomPresenter", "im.type=" + socketMessage.getMessageType() + ", uc message is null");
            return null;
        }

        try {
            // Returns null when parsing fails. It also returns null when showUiByContent throws,
            // even though parsing worked.
            DataUIContent dataUIContent = GsonUtil.fromJson(jsonObject.toString(), DataUIContent.class);
            showUiByContent(dataUIContent);
            return dataUIContent;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Changes the nicknames in place and returns the same list. Null or empty input is returned as
     * is.
     */
    private List<DataJoinUser> decodeUserNickname(List<DataJoinUser> dataJoinUsers) {
        if (dataJoinUsers == null || dataJoinUsers.isEmpty()) {
            return dataJoinUsers;
        }

        for (DataJoinUser dataJoinUser : dataJoinUsers) {
            String decodedNickname = dataJoinUser.getNickname();
            if (!TextUtils.isEmpty(decodedNickname)) {
                try {
                    // URLDecoder also turns '+' into a space, so "a%20b" and "a+b" both become "a
                    // b". On failure the raw nickname is kept.
                    decodedNickname = URLDecoder.decode(decodedNickname, "UTF-8");
                } catch (Exception e) {
                    AppLogger.severe("LiveRoomPresenter", "decodeUserNickname() decodedNickname decode failure");
                }
            }
            dataJoinUser.setNickname(decodedNickname);
        }
        return dataJoinUsers;
    }

    private void doSendMsgAnalysis() {
        // Reports only in live rest mode. Both reporters get the same params map.
        if (dataLiveRoomInfo != null && dataLiveRoomInfo.isInRestModeInLive()) {
            HashMap<String, String> params = new HashMap<>(2);
            params.put("room", String.valueOf(dataLiveRoomInfo.getRoomId()));
            AnalyticsUtil.logEventWithMap(getContext(), "interactive_restroom_details", params);

            AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                    "interact", "restroom_send_comment")
                    .setCurrentPage("live_room")
                    .setParams(params)
                    .setType("1").build();
        }
    }

	/**
	 * Reads a static field, so the answer is shared by all instances.
	 */
	public static boolean isInRequest() {
		return mCommunicateStatus == 1;
	}

	/**
	 * Multiplies the charm only for the host's uid, while the activity window is strictly open
	 * (start < now < end) and the addition is above 1. For example, 100 with an addition of 2
	 * gives 200.0. Any other case returns the input unchanged.
	 */
	private double getAdditionByHostPetFanActivity(double originCharm, long appointedUid) {
		long nowTime = System.currentTimeMillis();

		if (getHostId() == appointedUid && hostPetFanActivityData != null && hostPetFanActivityData.getStartTime() < nowTime
				&& hostPetFanActivityData.getEndTime() > nowTime && hostPetFanActivityData.getIntimacyAddition() > 1) {
			return originCharm * (double) hostPetFanActivityData.getIntimacyAddition();
		} else {
			return originCharm;
		}
	}

	private void getHistoryComments() {
		getHistoryComments(false);
	}

	private void getHistoryCommentsInRestMode() {
		getHistoryCommentsInRestMode(false);
	}

	/**
	 * Returns null when there is no room info, so callers must check the result. Status 0 maps to
	 * "2"/"3", status 1 to "6"/"7", and statuses 4 and 11 to "4"/"5". In each pair the second
	 * value is used when background is true. Any other status reports "0".
	 */
	private DownloadEvent getLottieGiftBuriedPoint(long giftId, boolean background) {
		if (dataLiveRoomInfo == null) {
			return null;
		}
		String roomStatus = "0";
		switch (dataLiveRoomInfo.getStatus()) {
		case 0:
			if (background) {
				roomStatus = "3";
			} else {
				roomStatus = "2";
			}
			break;
		case 1:
			if (background) {
				roomStatus = "7";
			} else {
				roomStatus = "6";
			}
			break;
		case 4:
		case 11:
			if (background) {
				roomStatus = "5";
			} else {
				roomStatus = "4";
			}
			break;
		}
		return LottieDownloadManager.getInstance().createReport(getContext(), giftId,
				String.valueOf(dataLiveRoomInfo.getRoomId()), "1", roomStatus);
	}

	/**
	 * Each id is followed by a comma. Ids 3 and 5 give "onMicList = 3,5,", and an empty list
	 * leaves only the label.
	 */
	private String getMicIdsStr(List<DataMicBean> currentOnMicList,List<DataMicBean> listTempIds){
		StringBuffer buffer = new StringBuffer();
		buffer.append("onMicList = ");
		for (DataMicBean dataMicBean : currentOnMicList) {
			buffer.append(dataMicBean.getId()).append(",");
		}
		buffer.append("\ncurrentMicList = ");
		for (DataMicBean dataMicBean : listTempIds) {
			buffer.append(dataMicBean.getId()).append(",");
		}
		return buffer.toString();
	}

	/**
	 * Failures are dropped silently, and the UI is updated only when the new UI exists and the
	 * response carries data.
	 */
	private void getMultiPkMatchUser() {
		ApiLiveModel.getDefault().getPkMatchInfo(getUI().getPageName(), getLiveInterParamTag(), new ApiResponseCallback<ResponseGetPkMatchInfo>() {
			@Override
			public void onSuccess(ResponseGetPkMatchInfo response) {
				if (!isNewUIExists() || response == null || !response.isSuccess()) {
					return;
				}
				DataGetPkMatchInfo dataGetPkMatchInfo = response.getData();
				if (dataGetPkMatchInfo == null) {
					return;
				}
				getUI().showPkBattles(dataGetPkMatchInfo.getPkBattlesResp());
			}

			@Override
			public void onFailure2(Throwable throwable) {

			}
		});
	}

	/**
	 * 将Resp 实体转换为 VC用的实体类
	 * @param pkResp
	 * @return
	 */
	private DataVCOppositeInfo getPKVCOppositeInfo(DataRoomPkResp pkResp) {
		// Returns null when pkResp or the room info is missing, or when no opponent is found for
		// this room's host uid. The second block runs only with a non-null pkInfo, which implies
		// pkResp is non-null.
		DataVCOppositeInfo pkInfo = null;
		if (pkResp != null && getRoomInfo() != null) {
			DataPkBattlesResp pkBattlesResp = pkResp.getOtherHostInfoOf2PkSceneById(getRoomInfo()
					.getUid());
			pkInfo = null == pkBattlesResp ? null : new DataVCOppositeInfo();
			if (pkInfo != null) {
				pkInfo.setOpponentItemId(pkBattlesResp.getItemId());
				pkInfo.setOpponent(pkBattlesResp.getUid());
				pkInfo.setOpponentIntUid(pkBattlesResp.getIntUid());
			}
		}
		if (pkInfo != null) {
			pkInfo.setPkId(pkResp.getPkId());
			pkInfo.setState(pkResp.getState());
		}
		return pkInfo;
	}

	/**
	 * Failures are ignored, and the UI is skipped once it is gone or detached.
	 */
	private void getPkMatchStatusInfo() {
		ApiLiveModel.getDefault().getPkMatchInfo(getUI().getPageName(), getLiveInterParamTag(), new ApiResponseCallback<ResponseGetPkMatchInfo>() {
			@Override
			public void onSuccess(ResponseGetPkMatchInfo response) {
				if (!isUIExists() || response == null || !response.isSuccess()) {
					return;
				}
				DataGetPkMatchInfo dataGetPkMatchInfo = response.getData();
				getUI().showPkMatch(dataGetPkMatchInfo);
			}

			@Override
			public void onFailure2(Throwable throwable) {

			}
		});
	}

	/**
	 * 切到前台后再获取一次房间信息
	 */
	private void getRoomInfoToForeground() {
		// Rejoins the IM room before reloading history. This way comments and the latest messages
		// are fetched for a room the client is in again. Rest mode uses its own history call.
		if (dataLiveRoomInfo == null) {
			AppLogger.liveInfo("LiveRoomPresenter", "getRoomInfoToForeground dataLiveRoomInfo is null");
			return;
		}
		String roomId = String.valueOf(dataLiveRoomInfo.getRoomId());
		LiveSdkDelegate.getInstance().reJoinIMRoom(roomId);
		if (dataLiveRoomInfo.isInRestModeInLive()) {
			getHistoryCommentsInRestMode(true);
		} else {
			getHistoryComments(true);
		}
		getLatestMsg(dataLiveRoomInfo.getRoomId());
		rollPolling();
		LiveSdkDelegate.getInstance().setHasRequestUIShopRecommend(true);
		queryRoomConfiguration(true);

	}

	/**
	 * 上报礼物双击连接已结束
	 * @param goods
	 * @param endFlag
	 * @param lastHitTime
	 */
	private void giftDoubleHitEnd(DataGoods goods, long endFlag, long lastHitTime) {
		// Needs non-null goods and room info. A new random id is generated for every report.
		GiftApiModel.getDefault().giftDoubleHitEndReport(goods.getGiftReceiverID(), goods.getId(), getRoomInfo().getRoomId(),
				endFlag, 1L, getUI().getPageName(), lastHitTime, DeviceUtils.generateRandomId(),
				goods.getCollectGiftStyleId(), getLiveInterParamTag(), null);
	}

	/**
	 * 仅仅是礼物接收开始下载礼物资源，播放并不一定是马上播
	 *
	 * @param  goods
	 * @param  animResourceInfo
	 * @param  isFromBackToPlayGift : 是否来源于之前有挂起的礼物动画回队列
	 */
	private void giftReceiveBeginLottieDownload(DataGoods goods,
												DataGiftAnimResourceInfo animResourceInfo,
												boolean isFromBackToPlayGift) {
		// Downloads only when the gift switcher allows the effect. It stops early if there is no
		// animation info, an old resource already exists, or the resource id is not positive.
		// Source "1" marks a fresh gift and "2" a gift replayed from the back-to-queue cache. Only
		// fresh gifts are cached, so a replay does not add itself again. With the effect off, only
		// fresh gifts get a bubble.
		if (goods == null) {
			AppLogger.downloadInfo("LiveRoomPresenter", "giftReceiveBeginLottieDownload() data is null, return");
			return;
		}

		if (isCanShowGiftEffectFromGiftSwitcher(goods)) {
			if (animResourceInfo == null // 先看是否有动画资源信息
					|| animResourceInfo.isOriginUseSourceIsExit() // 再看是否有老资源
					|| animResourceInfo.getOriginGiftAnimResId() <= 0 // 验证老资源 id
			) {
				return;
			}
			long animResourceId = animResourceInfo.getOriginGiftAnimResId();

			DownloadEvent giftBuriedPoint = getLottieGiftBuriedPoint(animResourceId, true);

			// 另外加入 type，标识资源类型
			if (giftBuriedPoint != null) {
				giftBuriedPoint.setResType(String.valueOf(animResourceInfo.getOriginGiftAnimResType()));
				giftBuriedPoint.setScene(!isFromBackToPlayGift ? "1" : "2");
			}

			AppLogger.playAnimInfo("LiveRoomPresenter", "start download gift res , gift type is " +
					animResourceInfo.getOriginGiftAnimResType() + "，gift res id " + animResourceId);

			// 开始下载
			if (animResourceInfo.getOriginGiftAnimResType() == 1) {
				LottieDownloadManager.getInstance().enqueueGiftDownMp42(animResourceId, giftBuriedPoint);
			} else {
				LottieDownloadManager.getInstance().enqueueGiftDownLottie2(animResourceId, giftBuriedPoint);
			}
			// 将开始下载事件添加至 ua
			GoodsAnimUtil.trackGiftAnimPlayStart(getContext(), goods.getId(),
					animResourceInfo.getGiftAnimType() == GiftAnimType.HIDDEN ? 1 : 0,
					animResourceId, animResourceInfo.getOriginGiftAnimResType(),
					!isFromBackToPlayGift ? 1 : 0);

			// 如果不是回队列，将礼物信息加入缓存
			if (!isFromBackToPlayGift) {
				backToQueueCache.cacheGoods2(animResourceId, goods);
			}
		} else {
			if (!isFromBackToPlayGift) {
				showGiftBubble(goods);
			}
		}
	}

	/**
	 * A failed room entry closes the page before the toast is shown.
	 */
	private void handleErr(String errorMsg) {
		AppLogger.imMessage("LiveRoomIM", "enterLiveRoom init errorMsg = " + errorMsg);
		getUI().finishMySelf();
		showToast(R.string.live_tv_enter_error);
	}

	/**
	 * The host auto-start runs only while the host has not joined the AV room and auto share is
	 * pending. It also needs a nonzero status and an unlocked room. Clearing isAutomShare makes
	 * the countdown run once. A dropped IM socket is reconnected before the room is re-entered.
	 */
	private void handleOnResumeAction() {
		setCanStopUploadScreenRecord(true);
		AppLogger.liveInfo("LiveRoomPresenter", "onUIResume isHost:" + isHost
						+ "; isImmeStart:" + dataLiveRoomInfo.isImmeStart()
						+ "; isInAvRoom:" + isInAvRoom
						+ "; isAutomShare:" + isAutomShare);
		if (isHost && dataLiveRoomInfo != null && dataLiveRoomInfo.isImmeStart() && !isInAvRoom && isAutomShare) {
			if (dataLiveRoomInfo.getStatus() != 0 && !getUI().isRoomLocked()) {
				AppLogger.liveInfo("LiveRoomPresenter", "onUIResume() 3-second countdown，host enter AVRoom");
				getUI().showCountDownAnim();
				isAutomShare = false;
				updateHostChooseShareType(0);
			}
		}
		ChatRoomController chatRoomController = ServiceHub.getInstance().getIMService();
		if (!chatRoomController.isConnected()) { // 连接不可用，重连
			chatRoomController.openWebPage(getContext(), "LiveRoomPresenter onResume socket unavailable");
			chatRoomController.updateState(true, "LiveRoomPresenter onResume socket unavailable");
		}
		if (isLiveIMDisconnect) { // 断开重连
			LiveSdkDelegate.getInstance().resetUXIMRoom();
			// Only a viewer in a mobile video room re-enters with the third argument true.
			if (LiveSdkDelegate.getInstance().isMobileVideoRoomType() && !isHost) {
				enterLiveRoom(dataLiveRoomInfo.getRoomId() + "", isHost, true, dataLiveRoomInfo.getRtmpPlayUrl());
			} else {
				enterLiveRoom(dataLiveRoomInfo.getRoomId() + "", isHost, false, dataLiveRoomInfo.getRtmpPlayUrl());
			}
		}
	}

	private void hostExecuteHangUpAction(String currentMicId) {
		hostHangUMic(currentMicId);
	}

	/**
	 * Hang-up needs both a non-empty mic id and an engine delegate; without them it is only
	 * logged.
	 */
	private void hostHangUMic(String currentMicId) {
		AppLogger.liveInfo("LiveRoomPresenter","requestMicHangUp from is host");
		if (!TextUtils.isEmpty(currentMicId) && mEngineDelegate != null) {
			mEngineDelegate.hostHangUpMic(currentMicId);
		} else {
			AppLogger.liveInfo("LiveRoomPresenter","currentOnMicBean is null");
		}
	}

	/**
	 * The engine and the mic queue are updated before any message is sent. The default text is
	 * replaced by the fans-group variant only when all of these hold: intimacy is switched on, the
	 * user joined the group, the mic price is above 0, and the formatted intimacy is non-empty.
	 * Any exception keeps the default text.
	 */
	private void hostQueryDealMicConnected(@NotNull DataMicBean dataMicBean) {
		if (mEngineDelegate != null) {
			mEngineDelegate.onViewerConnectMicSuccess(dataMicBean);
		}

		if (mMicQueueModelManager != null) {
			mMicQueueModelManager.changeConnMicStatus(dataMicBean.getId(), "engine loop");
		}
		String nickName = dataMicBean.getNickname();
		FansGroupResp fansGroupResp = dataMicBean.getFansGroupResp();
		boolean ifJoin = false;
		if(fansGroupResp != null){
			ifJoin = fansGroupResp.isIfJoin();
		}
		String msg = String.format(getString(R.string.host_connect_mic_success),nickName);
		if(LiveSwitchConfigData.openIntimacy){
			int intimacy = dataMicBean.getIntimacy();
			if(ifJoin){
				try {
					if(dataMicBean.getMicPrice() > 0 && !TextUtils.isEmpty(NumberFormatUtil.formatIntimacy(intimacy))) {
						msg = String.format(getString(R.string.host_connect_mic_success_with_group), nickName, NumberFormatUtil.formatIntimacy(intimacy));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (isHost) {
			ToastUtils.show4(String.format(getString(R.string.host_connect_mic_toast),nickName));
			// When a manager handled this mic, that manager is told the result directly, since the
			// host made the connection.
			if (dataMicBean.isManagerHandleMic(getHostId())) {
				AppLogger.engine("LiveRoomPresenter", "host query the mic viewer who the manager handle connected , "
									   + "mic id : " + dataMicBean.getId()
									   + " manager id : " + dataMicBean.getHandleId());
				String customMsg = LiveChatFactory.buildConnectMicResultMessage(dataMicBean.getId(),
						getRoomId(), true,
						getString(R.string.live_connect_mic_success), dataMicBean.getType());
				sendCustomMessageC2C(1, dataMicBean.getHandleId(), customMsg, null);
			}
		}

		if (getUI() != null) {
			getUI().dismissFragmentByTag("request_mic_list");
		}
		sendImMessageByService(200, msg, false);
		sendImMessageByService(535, LiveChatFactory.buildType535Message(getCurrentOnMicBeans(),
				dataMicBean, dataLiveRoomInfo.getRoomId()));

		final int connectMicMode = getCurrentMicModel();
		HashMap<String, String> map = new HashMap<>(8);
		map.put("living_room", String.valueOf(getRoomId()));
		map.put("user", String.valueOf(getHostId()));
		map.put("mode", String.valueOf(connectMicMode));
		// The host reports objectType 0. Anyone else reports 1 plus their own account id as
		// admin_uid.
		if (isHost) {
			map.put("objectType", String.valueOf(0));
		} else {
			map.put("objectType", String.valueOf(1));
			map.put("admin_uid", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
		}
		uxaEventWithObject("default", "live_room_adminconnect_success", "1", map);

	}

	/**
	 * A null bean is only logged. Otherwise the queue status is changed first, then the host
	 * toast, the manager notice and the 536 broadcast follow.
	 */
	private void hostQueryDealMicHangUp(DataMicBean dataMicBean) {
		if (dataMicBean == null) {
			AppLogger.engine("LiveRoomPresenter", "hostQueryDealMicHangUp: bean is null");
			return;
		}

		if (mMicQueueModelManager != null) {
			mMicQueueModelManager.changeHangupMicStatus(dataMicBean.getId(), "engine loop");
		}

		if (isHost) {
			ToastUtils.show4(String.format(getString(R.string.live_disconnect_mic_toast),
					dataMicBean.getNickname()));
			if (dataMicBean.isManagerHandleMic(getHostId())) {
				AppLogger.engine("LiveRoomPresenter", "host query the mic viewer who the manager handle disconnected , "
									   + "mic id : " + dataMicBean.getId()
									   + " manager id : " + dataMicBean.getHandleId());
				String customMsg = LiveChatFactory.buildConnectMicResultMessage(dataMicBean.getId(),
						getRoomId(), true,
						StringResUtil.format(getString(R.string.live_disconnect_mic_toast),
								dataMicBean.getNickname()),
						dataMicBean.getType());
				sendCustomMessageC2C(1, dataMicBean.getHandleId(), customMsg, null);
			}
		}
		//房主挂断别人或别人挂断广播
		sendImMessageByService(536, LiveChatFactory.buildType536Message(
				getCurrentOnMicBeans(), dataMicBean, false, dataLiveRoomInfo.getRoomId()));

		HashMap<String, String> map = new HashMap<>(6);
		map.put("living_room", String.valueOf(getRoomId()));
		map.put("user", String.valueOf(getHostId()));
		if (isHost) {
			map.put("objectType", String.valueOf(0));
		} else {
			map.put("objectType", String.valueOf(1));
			map.put("admin_uid", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
		}
		uxaEventWithObject("default", "live_room_disconnect_success", "1", map);

	}

	/**
	 * Showing the PK layout mutes all, and hiding it unmutes; this runs only while the UI exists.
	 */
	private void initOtherPresenter() {
        mPkPresenter = new PkPresenter(this, getUI());
        mPkPresenter.setPkVisibilityListener(new PkVisibilityListener() {
            @Override
            public void onPkVisibilityChanged(boolean isShowPkLayout) {
                if (getUI() != null) {
                    getUI().setPkPanelShown(isShowPkLayout);
                }
            }
        });
    }

	/**
	 * Returns true only to drop a message that names a different room. Types 540-542 are never
	 * dropped. An empty room id, or no current room info, also lets the message through.
	 */
	private boolean interceptMessage(int type, String roomId) {
		if (type == 540 || type == 541 || type == 542) { //麦序消息不做拦截
			return false;
		}
		if (TextUtils.isEmpty(roomId)) {
			return false;
		}
		if (dataLiveRoomInfo == null || roomId.equals(String.valueOf(dataLiveRoomInfo.getRoomId()))) { // 当前房间消息
			return false;
		}
		return true;
	}

	/**
	 * An empty itemId is always supported. Depending on boxedEight, only these ids are allowed: 1
	 * allows "-1" and "0", 8 allows "-1" and "12", 2 allows "666", and 32 allows "13". Any other
	 * boxedEight value supports every id.
	 */
	private boolean isCioSupportShoppingCart(String itemId) {
		boolean isSupport = true;
		if(TextUtils.isEmpty(itemId)) {
			return isSupport;
		}
		if(AppConstants.boxedEight == 1) {
			if (!TextUtils.equals(itemId, "-1")
					&& !TextUtils.equals(itemId, "0")) {
				isSupport = false;
			}
		} else if(AppConstants.boxedEight == 8) {
			if (!TextUtils.equals(itemId, "-1")
					&& !TextUtils.equals(itemId, "12")) {
				isSupport = false;
			}
		} else if(AppConstants.boxedEight == 2) {
			if (!TextUtils.equals(itemId, "666")) {
				isSupport = false;
			}
		} else if(AppConstants.boxedEight == 32) {
			if (!TextUtils.equals(itemId, "13")) {
				isSupport = false;
			}
		}
		return isSupport;
	}

	/**
	 * Null goods, or message type 617 or 712, suppress the small gift bubble.
	 */
	private boolean isInterceptShowSmallGiftBubble(DataGoods goods) {
		if (goods != null) {
			int giftMessageType = goods.getMessageType();
			return giftMessageType == 617
					|| giftMessageType == 712;
		}
		return true;
	}

	/**
	 * Type 9112 counts as a praise only after sdkDelegate is set.
	 */
	private boolean isPraiseType(int type) {
		return sdkDelegate != null && 9112 == type;
	}

	/**
	 * 判断麦上用户信息是否发生变化了
	 *
	 * @param listTempIds
	 */
	private boolean isSameList(List<String> listTempIds) {
		List<String> currentOnMicList = getCurrentOnMicIds();
		boolean isSame;
		if (currentOnMicList.size() <= 0 && listTempIds.size() <= 0) {
			isSame = true;
		} else {
			Collections.sort(currentOnMicList);
			Collections.sort(listTempIds);
			isSame = currentOnMicList.equals(listTempIds);
		}
		return isSame;
	}

	/**
	 * Paid rooms can start once now plus 600000 ms (10 minutes) passes the scheduled start. With
	 * start at T, now at T-9min gives a diff of +1min and returns true, and T-11min gives -1min
	 * and returns false. Exactly 10 minutes before gives 0, which returns false. Free rooms (price
	 * <= 0) and immediate-start rooms always pass.
	 */
	private boolean isTimeForStart() {
		double value = dataLiveRoomInfo.getPrice();
		// 免费直播
		if (value <= 0) {
			return true;
		}
		if (dataLiveRoomInfo.isImmeStart()) {
			return true;
		}
		long diffTime = DateFormatter.currentTimeMillis() + 600000L - dataLiveRoomInfo.getLiveStartTime();
		if (diffTime <= 0) {
			return false;
		}
		return true;
	}

	/**
	 * 防止UI为空时报错
	 *
	 * @return
	 */
	@Deprecated
	private boolean isUIExists() {
		// True only while a view is attached and not detached.
		return getUI() != null && !getUI().isDetached();
	}

    private void jumpSelectSmallShopPage(String mEleUrl, UserCardManager mUserCardView) {
        // On a failed jump the card stays open and no click event is sent.
        if (!jumpMiniProgram(mEleUrl)) {
            AppLogger.common("LiveRoomPresenter", "jump small shop page failed.");
            return;
        }
        if (null != mUserCardView) {
            mUserCardView.dismissCard();
        }
        HashMap<String, String> map = new HashMap<>(2);
        map.put("fromType", "0");
        uxaEventWithObject("default", "click_shop_station", "1", map);
    }

    private void addSystemChatToUi(LiveChatBean chatBean) {
        // Skip when the view is gone or already destroyed.
        if (null == getUI() || getUI().isDestoryed()) {
            return;
        }
        getUI().addSystemChat(chatBean);
    }

    private void openRouteAndAnalytics(String activityUrl, long goodsId, long goodId, boolean showShareTip) {
        RouteUtils.openLink(getContext(), activityUrl);
        liveRoomFloatingScreenAnalytics();
    }

    /**
     * Moves uid from waiting to on-mic. The on-mic entry is stored before the waiting entry is
     * removed, so the uid is never absent from both maps.
     */
    private void looperToConnectMicSuccessFromUgo(Map<String, DataMicBean> backList, DataMicBean dataMicBean, String uid) {

        DataMicBean backupSuccess = null;

        // If backList is null or has no entry for uid, the incoming bean keeps its own role.
        if (null != backList) {
            backupSuccess = backList.get(uid);
        }
        if (null != backupSuccess) {
            dataMicBean.setRole(backupSuccess.getRole());
        }
        mCurrentOnMicBeans.put(uid, dataMicBean);
        mWaitConnectBeans.remove(uid);

        AppLogger.calling("looperToConnectMicSuccess: bean = " + dataMicBean);

        hostQueryDealMicConnected(dataMicBean);
    }

    private void managerSyncMicEngineState(String uid) {

        // Engine sync runs only when the user may manage mics, connect-mic is supported and a mic
        // connection is active.
        if (isHasManageMicPermission() && isSupportedConnectMic() && !isNoMicConnecting()) {
            if (mEngineDelegate != null) {
                mEngineDelegate.updateManagerMicVc(uid);
            }
        }

    }

    private void micerPlayShortVideo(DataRoomPicAndVideo data) {
        // Upload progress is shown as complete even when the switcher is closed.
        if (null != getUI() && !getUI().isDetached()) {
            getUI().updateMicerUploadProgress(100);
        }
        // The video is played and recorded as current only while the switcher is open; data must
        // then be non-null.
        if (isPicVideoSwitcherOpend) {
            RoomPicAndVideoManager.getInstance().playShortVideo(data.getFileName());
            this.currentPlayVideo = data;
        }
    }

    /**
     * Hosts hang up only through the lock-report query callback. Viewers who are talking stop
     * talking; otherwise they hang up the fan's id directly.
     */
    private void onHangUpMicConnect(DataRequestMicItemBean.DataBean fansBean, boolean isTalk) {
        if (isHost) {
            queryMicLockReportStatus(2, new BaseTask() {
                @Override
                public void run() {
                    hostHangUMic(String.valueOf(fansBean.getId()));
                }
            });
        } else {
            if (isTalk) {
                viewerStopTalk(8);
            } else {
                hostHangUMic(String.valueOf(fansBean.getId()));
            }
        }
    }

    private void onReceiveHostStartLiveMsg() {
        if (isHost) {
            AppLogger.liveInfo("LiveRoomPresenter", "onReceiveHostStartLiveMsg isHost = true");
            hostReceiveHostStartLiveMsg();
        } else {
            AppLogger.liveInfo("LiveRoomPresenter", "onReceiveHostStartLiveMsg isHost = false");
            showNotWifiAlter();
            AppLogger.liveInfo("LiveRoomPresenter", "onReceiveHostStartLiveMsg wifi");
            viewerReceiveHostStartLiveMsg();
        }
        // Both roles publish room info and mark mini-player playback active before showing the
        // room in the mini player.
        LivePlayRoomManager.getInstance().sendRoomInfo(getDataLiveRoomInfo());
        MiniPlayerManager.getInstance().setLivePlaybackActive(true);
        MiniPlayerHelper.showRoomInMiniPlayer(getDataLiveRoomInfo());
    }

    /**
     * Dispatches one IM command by message type. Most branches hand data to mHandler as a Message,
     * so UI work runs on the handler's thread. A null command is ignored, and unknown types fall
     * through to default.
     */
    private void parseMessage(LiveChatFactory.ChatMessageParser cmd) {
        if (null == cmd) {
            return;
        }
        final LiveChatBean chatBean = cmd.toLiveChatBean();
        final String from = cmd.getString("f");
        // Intercepted messages are dropped before any field or handler state changes. The check
        // uses the type and the "f" sender field.
        if (interceptMessage(cmd.getMessageType(), from)) {
            return;
        }

        Message msg;
        switch (cmd.getMessageType()) {
            case 101:
                // System chat is skipped while the room is paused or a live-room dialog is
                // showing.
                if (!mIsRoomInPause && !isShowingLiveRoomDialog) {
                    addSystemChat(cmd);
                }
                break;
            case 105: {
                // Order matters here. The living flag and status are set and pending what=100
                // messages are cancelled before the start time is settled. The start time is
                // stored before what=21 is posted, so the handler reads the updated actual time.
                RoomFragment.isLiving = true;
                dataLiveRoomInfo.setStatus(4);
                mHandler.removeMessages(100);
                long startTime = cmd.getLong("c");
                AppLogger.liveInfo("LiveRoomPresenter", "receive real playing StartTime: " + startTime);
                // 解决开播时间为空的问题，没有actuaTime没有直接获取当前时间
                if (startTime <= 0 && dataLiveRoomInfo.getActualTime() <= 0) {
                    startTime = System.currentTimeMillis();
                }
                if (startTime > 0) {
                    dataLiveRoomInfo.setActualTime(startTime);
                }
                msg = Message.obtain();
                msg.what = 21;
                msg.obj = cmd;
                mHandler.sendMessage(msg);
                break;
            }
            case 200:
            case 230:
            case 616:
            case 652:
            case 666:
            case 667:
            case 677:
            case 683:
                if (null != chatBean) {
                    cacheMsgChat(chatBean);
                }
                break;
            case 210:
                if (!mIsRoomInPause && !isShowingLiveRoomDialog) {
                    // While isPraising is set, no further what=6 is queued, so at most one delayed
                    // what=6 is pending. Low-memory devices never queue it. what=7 is sent for
                    // every accepted message either way.
                    if (!isPraising && !DeviceUtils.isMemoryLow()) {
                        isPraising = true;
                        mHandler.sendEmptyMessageDelayed(6, 80L);
                    }
                    mHandler.sendEmptyMessage(7);
                } else {
                    // Nothing runs after the switch, so returning here has the same effect as
                    // break.
                    return;
                }
                break;
            case 211:
                if (!mIsRoomInPause && !isShowingLiveRoomDialog) {
                    // 第一次进直播间最多连赞50个
                    if (firstLikeCount <= 50) {
                        if (chatBean != null) {
                            cacheMsgChat(chatBean);
                        }
                        if (!isPraising && !DeviceUtils.isMemoryLow()) {
                            isPraising = true;
                            mHandler.sendEmptyMessageDelayed(6, 80L);
                        }
                        mHandler.sendEmptyMessage(7);
                        firstLikeCount++;
                    }
                } else {
                    return;
                }
                break;
            case 220:
            case 615: {
                DataGoods goods = cmd.getReceiveDataGoods();
                if (goods != null) {
                    // The big-gift animation needs a non-negative price and an unpaused room. The
                    // chat line below is still added while paused.
                    if (goods.getPrice() >= 0 && !mIsRoomInPause) {
                        AppLogger.playAnimInfo("LiveRoomPresenter", "im = " + cmd.getMessageType() + ", sendMessageShowBigGift(), dataGoods " +
                                "name " + goods.getName() + ", id = " + goods.getId());
                        sendMessageShowBigGift(goods);
                    }

                    LiveChatBean liveChatBean = cmd.buildChatBean(getHostId());
                    // Double-hit gifts add no chat line; only single hits are written to chat.
                    if (!goods.isDoubleHit() && null != liveChatBean) {
                        cacheMsgChat(liveChatBean);
                    }
                }
                break;
            }
            case 240:
                // The disconnect-toast flag is cleared before what=240 is posted.
                isNeedDealDisConMicToastMsg = false;
                msg = Message.obtain();
                msg.what = 240;
                msg.obj = cmd;
                mHandler.sendMessage(msg);
                break;
            case 241:
                if (chatBean != null) {
                    cacheMsgChat(chatBean);
                }
                break;
            case 250: {
                List<DataWriteMicInfo> writeMicList = cmd.getWriteMicList();
                if (writeMicList != null) {
                    msg = Message.obtain();
                    msg.what = 257;
                    msg.obj = writeMicList;
                    mHandler.sendMessage(msg);
                }
                break;
            }
            case 251:
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show4(getString(R.string.host_clear_mic_diamonds));
                    }
                });
                break;
            case 261:
            case 262:
                // These chat lines are shown only to non-hosts.
                if (chatBean != null && !isHost) {
                    cacheMsgChat(chatBean);
                }
                break;
            case 300:
                msg = Message.obtain();
                msg.what = 40;
                msg.obj = cmd;
                mHandler.sendMessage(msg);
                break;
            case 301:
                msg = Message.obtain();
                msg.what = 41;
                msg.obj = cmd;
                mHandler.sendMessage(msg);
                break;
            case 302: {
                msg = Message.obtain();
                msg.what = 256;
                String content = cmd.getString("c");
                try {
                    String imageUrl = new JSONObject(content).optString("imageUrl");
                    if (imageUrl != null) {
                        msg.obj = imageUrl;
                        mHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 303:
                mHandler.sendEmptyMessage(45);
                break;
            case 503:
                // Only non-hosts receive what=503.
                if (!isHost) {
                    msg = Message.obtain();
                    msg.what = 503;
                    mHandler.sendMessage(msg);
                }
                break;
            case 504:
                // Only non-hosts handle this. The mic status comes from the "uc" object in the raw
                // JSON.
                if (!isHost) {
                    JSONObject extUcJson = cmd.getJson().optJSONObject("uc");
                    if (extUcJson != null) {
                        IMExtrasData imExtrasData = GsonUtil.fromJson(extUcJson.toString(), IMExtrasData.class);
                        if (imExtrasData != null) {
                            msg = Message.obtain();
                            msg.what = 504;
                            msg.obj = imExtrasData.getHostChangeMicStatus();
                            mHandler.sendMessage(msg);
                        }
                    }
                }
                break;
            case 530:
                if (!isHost && getRoomInfo() != null) {
                    // Only messages with p equal to 0 go further.
                    if (cmd.getInt("p") != 0) {
                        return;
                    }
                    // A client type of zero or less is accepted for any mic client. A positive
                    // type must match this device's mic client type, or the message is ignored.
                    int clientType = cmd.getInt("ct");
                    AppLogger.imLog("IM: 530 clientType = " + clientType);
                    if (clientType > 0 && !equalsMicClientType(clientType)) {
                        return;
                    }
                    // The duration is stored before what=15 is sent, so the handler reads the
                    // value carried by this message.
                    mHangUpDuration = cmd.getInt("c");
                    msg = Message.obtain();
                    msg.arg1 = cmd.getInt("k");
                    msg.what = 15;
                    mHandler.sendMessage(msg);
                }
                break;
            case 532:
                // The connect-toast flag is cleared before what=22 is posted.
                isNeedDealConMicToastMsg = false;
                msg = Message.obtain();
                msg.what = 22;
                msg.obj = cmd;
                mHandler.sendMessage(msg);
                break;
            case 534:
                msg = Message.obtain();
                msg.what = 23;
                msg.obj = cmd;
                mHandler.sendMessage(msg);
                break;
            case 535:
                msg = Message.obtain();
                msg.what = 24;
                msg.obj = cmd;
                mHandler.sendMessage(msg);
                break;
            case 536:
                msg = Message.obtain();
                msg.what = 25;
                msg.obj = cmd;
                mHandler.sendMessage(msg);
                break;
            case 540:
                // Only the host handles PK invites.
                if (chatBean != null && isHost) {
                    try {
                        long uid = chatBean.uid;
                        // The invite content is JSON. Any parse failure drops the invite silently.
                        JSONObject object = new JSONObject(chatBean.content);
                        String pkSetting = object.optString("pkSetting");
                        getPkInviteUserInfo(uid, object.optLong("pkId"), pkSetting);
                    } catch (Throwable ignored) {
                        // 邀请内容解析失败时忽略
                    }
                }
                break;
            case 541:
                // Only the host handles voice-connect invites. The opposite info is rebuilt from
                // the parsed invite, with nicknames decoded.
                if (chatBean != null && isHost) {
                    try {
                        DataInvitedVoiceConnect invitedVoiceConnect = GsonUtil.fromJson(chatBean.content,
                                DataInvitedVoiceConnect.class);
                        if (invitedVoiceConnect != null) {
                            DataVCOppositeInfo oppositeInfo = new DataVCOppositeInfo();
                            oppositeInfo.setPkId(invitedVoiceConnect.getPkId());
                            oppositeInfo.setOpponent(invitedVoiceConnect.getSponorUid());
                            oppositeInfo.setOpponentItemId(invitedVoiceConnect.getRoomId());
                            oppositeInfo.setCurrentUsers(decodeUserNickname(invitedVoiceConnect.getCurrentUsers()));
                            getVoiceConnectInviteUserInfo(oppositeInfo);
                            // On success the break skips the log line below. The log runs only
                            // when parsing gives null or throws.
                            break;
                        }
                        AppLogger.imMessage("541 : " + chatBean.content);
                    } catch (Throwable e) {
                        AppLogger.imMessage("541 : " + chatBean.content);
                    }
                }
                break;
            case 542:
                if (chatBean != null && isHost) {
                    try {
                        DataInviteFriendPK inviteFriendPK = GsonUtil.fromJson(chatBean.content, DataInviteFriendPK.class);
                        if (inviteFriendPK != null) {
                            getFriendPkInviteUserInfo(inviteFriendPK.getSponorUid(), inviteFriendPK);
                            // Same pattern as 541: the break skips the log when the invite parsed.
                            break;
                        }
                        AppLogger.imMessage("542 : " + chatBean.content);
                    } catch (Throwable e) {
                        AppLogger.imMessage("542 : " + chatBean.content);
                    }
                }
                break;
            case 582:
            case 583:
            case 584:
                if (chatBean != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The chat bean only gates this branch. The UI content is built from
                            // the raw command on the handler thread.
                            DataUIContent uiContent = dealUiContent(cmd);
                            showUiByContent(uiContent);
                        }
                    });
                }
                break;
            case 597:
                try {
                    JSONObject object = new JSONObject(cmd.getString("c"));
                    long roomId = object.optLong("roomId");
                    DataUserPermission permission = GsonUtil.fromJson(object.optString("data"),
                            DataUserPermission.class);
                    // A permission update is applied only when it names the current room. It is
                    // logged either way.
                    if (roomId == dataLiveRoomInfo.getRoomId()) {
                        msg = Message.obtain();
                        msg.what = 243;
                        msg.obj = permission;
                        mHandler.sendMessage(msg);
                    }
                    AppLogger.liveInfo("LiveRoomPresenter", "update manager permission c2c msg(597) roomId:" + roomId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 598: {
                // On a parse failure roomId stays 0 and only matches a room whose id is 0.
                long roomId = 0L;
                try {
                    roomId = new JSONObject(cmd.getString("c")).getLong("roomId");
                    AppLogger.liveInfo("LiveRoomPresenter", "be added manager c2c msg(598) roomId:" + roomId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (roomId == dataLiveRoomInfo.getRoomId()) {
                    mHandler.sendEmptyMessage(245);
                    // The manager flag is written only when an account is logged in. The what=245
                    // notice is sent either way.
                    if (ServiceHub.getInstance().getAccountService().getAccount() != null) {
                        ServiceHub.getInstance().getAccountService().setIsManager(1);
                    }
                }
                break;
            }
            case 599: {
                long roomId = 0L;
                try {
                    roomId = new JSONObject(cmd.getString("c")).getLong("roomId");
                    AppLogger.liveInfo("LiveRoomPresenter", "be removed manager c2c msg(599) roomId:" + roomId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (roomId == dataLiveRoomInfo.getRoomId()) {
                    mHandler.sendEmptyMessage(244);
                    if (ServiceHub.getInstance().getAccountService().getAccount() != null) {
                        ServiceHub.getInstance().getAccountService().setIsManager(0);
                    }
                }
                break;
            }
            case 600: {
                long uid = cmd.getLong("u");
                long roomId = 0L;
                try {
                    roomId = new JSONObject(cmd.getString("c")).getLong("roomId");
                    AppLogger.liveInfo("LiveRoomPresenter",
                            "user be forbided comment c2c msg(600) roomId: " + roomId + ", uid: " + uid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A roomId of 0 means the key was missing or the parse failed. Such a message is
                // still applied when its uid is the room's uid. The break stops a second what=241
                // from being sent if the room id is also 0.
                if (roomId == 0L && uid == dataLiveRoomInfo.getUid()) {
                    msg = Message.obtain();
                    msg.what = 241;
                    mHandler.sendMessage(msg);
                    break;
                }
                if (roomId == dataLiveRoomInfo.getRoomId()) {
                    msg = Message.obtain();
                    msg.what = 241;
                    mHandler.sendMessage(msg);
                }
                break;
            }
            case 601:
                if (chatBean != null) {
                    cacheMsgChat(chatBean);
                }
                break;
            case 603:
                if (!mIsRoomInPause && !isShowingLiveRoomDialog) {
                    if (cmd.toLiveChatBean() != null) {
                        addSystemChat(cmd);
                    }
                } else {
                    return;
                }
                break;
            case 606:
                // Whole-station broadcasts are dropped while the room is paused; the same rule
                // applies to 612, 613/651/664, 617, 648/678, 661 and 680.
                if (mIsRoomInPause) {
                    return;
                }
                AppLogger.liveInfo("LiveRoomPresenter", "receiver whole station broadcast gift msg(606)");
                cacheWholeLivingRoomGift(chatBean);
                break;
            case 609: {
                String introduceContent = cmd.getString("c");
                if (!TextUtils.isEmpty(introduceContent)) {
                    try {
                        // The text arrives URL-encoded. It is decoded with UTF-8 before use, and
                        // an empty value is ignored.
                        final String introduce = URLDecoder.decode(introduceContent, "UTF-8");
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The room info is read when the runnable runs on the handler, not
                                // when the message arrives. A null at that time drops the new
                                // introduce text.
                                DataLiveRoomInfo roomInfo = LiveRoomPresenter.dataLiveRoomInfo;
                                if (roomInfo != null) {
                                    roomInfo.setIntroduce(introduce);
                                    // The introduce text is refreshed only while the view is
                                    // attached.
                                    if (getUI() != null && !getUI().isDetached()) {
                                        getUI().refreshRoomInfo(LiveRoomPresenter.dataLiveRoomInfo);
                                    }
                                }
                            }
                        });
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 612:
                if (mIsRoomInPause) {
                    return;
                }
                AppLogger.liveInfo("LiveRoomPresenter", "receiver whole station broadcast backpack mix big gift msg(612)");
                cacheWholeLivingRoomGift(chatBean);
                break;
            case 613:
            case 651:
            case 664:
                if (mIsRoomInPause) {
                    return;
                }
                AppLogger.liveInfo("LiveRoomPresenter", "receiver whole station broadcast or recommendation card msg((613 & 651)");
                cacheWholeLivingRoomGift(chatBean);
                break;
            case 614:
                AppLogger.liveInfo("LiveRoomPresenter", "receiver wallcard msg(614)");
                if (null != chatBean) {
                    msg = Message.obtain();
                    msg.what = 9;
                    msg.obj = chatBean;
                    mHandler.sendMessage(msg);
                }
                break;
            case 617:
                if (mIsRoomInPause) {
                    return;
                }
                AppLogger.liveInfo("LiveRoomPresenter", "receiver whole station broadcast noble msg(617)");
                cacheWholeLivingRoomGift(chatBean);
                // A noble broadcast feeds both the gift banner queue and the noble effect queue.
                cacheLivingRoomNobleEffect(chatBean);
                break;
            case 620:
                AppLogger.liveInfo("LiveRoomPresenter", "receiver send red packet msg(620)");
                try {
                    String redPacketContent = cmd.getString("c");
                    // The single-argument decode uses the platform default charset. Any decode or
                    // parse failure is caught below and the red packet is dropped.
                    redPacketContent = URLDecoder.decode(redPacketContent);
                    DataRedPacketInfo redPacketInfoData = GsonUtil.fromJson(redPacketContent, DataRedPacketInfo.class);
                    if (null != redPacketInfoData) {
                        // Marks the red packet as having come from IM before it is handed to
                        // what=248.
                        redPacketInfoData.setFromIM(true);
                        Message message = Message.obtain();
                        message.what = 248;
                        message.obj = redPacketInfoData;
                        mHandler.sendMessage(message);
                        // The chat line is added only after the red packet parsed into a non-null
                        // object.
                        if (cmd.toLiveChatBean() != null) {
                            cacheMsgChat(cmd.toLiveChatBean());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 621:
                AppLogger.liveInfo("LiveRoomPresenter", "receiver grab red packet msg, insert chat(621)");
                if (cmd.toLiveChatBean() != null) {
                    cacheMsgChat(cmd.toLiveChatBean());
                }
                break;
            case 622:
                AppLogger.liveInfo("LiveRoomPresenter", "receiver red packet none msg(622)");
                try {
                    String redPacketNoneInfo = cmd.getString("c");
                    redPacketNoneInfo = URLDecoder.decode(redPacketNoneInfo);
                    DataGrabRedPacket dataGrabRedPacket = GsonUtil.fromJson(redPacketNoneInfo, DataGrabRedPacket.class);
                    if (null != dataGrabRedPacket) {
                        Message message = Message.obtain();
                        message.what = 249;
                        message.obj = dataGrabRedPacket;
                        mHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 630:
                msg = Message.obtain();
                msg.what = 630;
                mHandler.sendMessage(msg);
                break;
            case 631:
            case 724:
                msg = Message.obtain();
                // The handler what code reuses the IM message type for these types.
                msg.what = cmd.getMessageType();
                msg.obj = chatBean;
                mHandler.sendMessage(msg);
                break;
            case 632:
                try {
                    msg = Message.obtain();
                    msg.what = 632;
                    // what=632 is sent even with no content. Its obj is then null, and the handler
                    // must accept that.
                    if (null != chatBean && !TextUtils.isEmpty(chatBean.content)) {
                        msg.obj = GsonUtil.fromJson(chatBean.content, DataPkHangupImBean.class);
                    }
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    AppLogger.liveError("LiveRoomPresenter", "on message 632 parse error", e);
                }
                break;
            case 634:
                if (null != chatBean) {
                    try {
                        if (null != chatBean.content) {
                            DataRoomPkResp dataRoomPkResp = GsonUtil.fromJson(chatBean.content, DataRoomPkResp.class);
                            if (null != dataRoomPkResp) {
                                msg = Message.obtain();
                                msg.what = 634;
                                msg.obj = dataRoomPkResp;
                                mHandler.sendMessage(msg);
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 635:
                try {
                    if (null != chatBean && null != chatBean.content) {

                        List<DataGuardRanking> guardRankingList = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(chatBean.content);
                        JSONArray rankInfo = jsonObject.optJSONArray("rankInfo");
                        if (rankInfo != null) {
                            for (int i = 0; i < rankInfo.length(); i++) {
                                // getJSONObject throws if an entry is not an object. The catch
                                // below then drops the whole list, not just that entry.
                                JSONObject object = rankInfo.getJSONObject(i);
                                DataGuardRanking dataGuardRanking = new DataGuardRanking();
                                dataGuardRanking.setUid(object.optLong("id"));
                                // The privilege portrait is preferred. The plain portrait is used
                                // only when the privilege URL is empty or absent.
                                String url = object.optString("privilegeHeadPortraitUrl");
                                if (TextUtils.isEmpty(url)) {
                                    url = object.optString("headPortraitUrl");
                                }
                                dataGuardRanking.setHeadPortraitUrl(url);
                                guardRankingList.add(dataGuardRanking);
                            }
                            // An empty ranking list is not sent, so what=253 always carries at
                            // least one entry.
                            if (guardRankingList.size() > 0) {
                                msg = Message.obtain();
                                msg.what = 253;
                                msg.obj = guardRankingList;
                                mHandler.sendMessage(msg);
                            }
                        }
                    }
                } catch (Throwable ignored) {
                    // 榜单内容解析失败时忽略
                }
                break;
            case 636:
                try {
                    if (null != chatBean && null != chatBean.content) {
                        DataLiveAhchorRank rankData = GsonUtil.fromJson(chatBean.content, DataLiveAhchorRank.class);
                        if (null != rankData) {
                            msg = Message.obtain();
                            msg.what = 254;
                            msg.obj = rankData;
                            mHandler.sendMessage(msg);
                        }
                    }
                } catch (Throwable ignored) {
                    // 榜单内容解析失败时忽略
                }
                break;
            case 637:
                if (null != chatBean) {
                    try {
                        if (null != chatBean.content) {
                            DataAudienceCount audienceCount = GsonUtil.fromJson(chatBean.content, DataAudienceCount.class);
                            if (null != audienceCount) {
                                msg = Message.obtain();
                                msg.what = 255;
                                msg.obj = audienceCount;
                                mHandler.sendMessage(msg);
                            }
                        }
                    } catch (Throwable ignored) {
                        // 观众数内容解析失败时忽略
                    }
                }
                break;
            case 638:
                if (chatBean != null) {
                    String name = "";
                    int styleId = 1;
                    // The group name in fansGroupInfo, when non-empty, overrides the plain
                    // content. The style id stays 1 unless fansGroupInfo is present.
                    if (!TextUtils.isEmpty(chatBean.content)) {
                        AppLogger.liveInfo("LiveRoomPresenter", "host changed group name msg(683), content: " + chatBean.content);
                        name = chatBean.content;
                    }
                    if (chatBean.fansGroupInfo != null) {
                        if (!TextUtils.isEmpty(chatBean.fansGroupInfo.getFansGroupName())) {
                            AppLogger.liveInfo("LiveRoomPresenter", "host changed guardians name msg(683), " +
                                    "curId\uff1a " + chatBean.fansGroupInfo.getStyleId() + " curName\uff1a " + chatBean.fansGroupInfo.getFansGroupName());
                            name = chatBean.fansGroupInfo.getFansGroupName();
                        }
                        styleId = chatBean.fansGroupInfo.getStyleId();
                    }
                    getUI().onGuardGroupNameChanged(styleId, name);
                }
                break;
            case 639:
                if (chatBean != null) {
                    String content = chatBean.content;
                    if (content != null) {
                        DataSwitch2LiveMode dataSwitch2LiveMode = GsonUtil.fromJson(content, DataSwitch2LiveMode.class);
                        // A target room id of 0 is accepted; only negative ids are ignored.
                        if (dataSwitch2LiveMode != null && dataSwitch2LiveMode.getToRoomId() >= 0) {
                            queryNewRoomInfo(dataSwitch2LiveMode.getToRoomId());
                        }
                    }
                }
                break;
            case 640:
                try {
                    JSONObject content = new JSONObject(cmd.getString("c"));
                    // getInt throws when currentLevel or type is missing. The whole update is then
                    // skipped and logged.
                    int currentLevel = content.getInt("currentLevel");
                    // type 1：试用体验卡升级，0：等级自然升级
                    int type = content.getInt("type");
                    // -1 marks a natural upgrade. A trial-card upgrade records the current time
                    // instead, so expiry can be worked out from it.
                    long expireTime = -1;
                    //是试用体验卡 需要记录一下升级时间 方便到期提醒
                    if (type == 1) {
                        expireTime = System.currentTimeMillis();
                    }
                    // The level is saved for this room before the in-memory level is changed.
                    GuardUtils.getInstance().saveGuardLevel(getRoomId(), currentLevel, expireTime);
                    setFansGroupLevel(currentLevel);
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppLogger.crashRT("guardian upgrade json error ", e);
                }
                break;
            case 641:
                if (chatBean != null && chatBean.fansGroupInfo != null) {
                    // All fan-group fields and the saved join status are updated before what=641
                    // is sent, so the handler reads the new values.
                    isFansGroupMedalGray = chatBean.fansGroupInfo.isGrayMedalStatus();
                    isWeeklyDone = chatBean.fansGroupInfo.isWeeklyDone();
                    isGuardUpgrade = chatBean.fansGroupInfo.isFanLoveUpgrade();
                    misJoinFansGroup = chatBean.fansGroupInfo.isInGroupFans();
                    setFansGroupLevel(chatBean.fansGroupInfo.getLevel());
                    GuardUtils.getInstance().updateGuardState(getRoomId(), chatBean.fansGroupInfo.isInGroupFans());
                    mHandler.sendEmptyMessage(641);
                    AppLogger.liveInfo("LiveRoomPresenter", "misJoinFansGroup " + misJoinFansGroup + " isWeeklyDone " + isWeeklyDone + ", " +
                            "isGuardUpgrade: " + isGuardUpgrade);
                }
                break;
            case 642:
                if (mIsRoomInPause) {
                    return;
                }
                AppLogger.liveInfo("LiveRoomPresenter", "receiver whole station broadcast check result msg(642)");
                ToastUtils.show4(chatBean.content);
                break;
            case 643:
                AppLogger.liveInfo("LiveRoomPresenter", "pk match success msg(643)");
                if (chatBean != null) {
                    msg = Message.obtain();
                    msg.what = 259;
                    msg.obj = chatBean;
                    mHandler.sendMessage(msg);
                }
                break;
            case 644:
                AppLogger.liveInfo("LiveRoomPresenter", "pk match timeout msg(644)");
                msg = Message.obtain();
                msg.what = 260;
                mHandler.sendMessage(msg);
                break;
            case 645: {
                // Polling is rolled before anything else for this type, whether or not a chat bean
                // exists.
                rollPolling();
                if (chatBean != null) {
                    cacheMsgChat(chatBean);
                }
                boolean mySelfOnMic = isMySelfOnMic();
                AppLogger.imDebug("LiveRoomPresenter", "645 mySelfOnMic = " + mySelfOnMic);
                // The voice-connect start is passed on only to the host or a user currently on
                // mic.
                if (isHost || mySelfOnMic) {
                    if (chatBean != null && chatBean.voiceConnectStartInfo != null) {
                        // obtain(mHandler) also sets the target; the message is still sent through
                        // mHandler.
                        msg = Message.obtain(mHandler);
                        msg.what = 10001;
                        msg.obj = chatBean.voiceConnectStartInfo;
                        mHandler.sendMessage(msg);
                    }
                }
                break;
            }
            case 646:
            case 647: {
                // Polling is rolled first here as well. The toast is shown only to the host.
                rollPolling();
                if (chatBean != null && isHost) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show4(chatBean.content);
                        }
                    });

                }
                boolean mySelfOnMic = isMySelfOnMic();
                AppLogger.engine("LiveRoomPresenter", cmd.getMessageType() + " : mySelfOnMic = " + mySelfOnMic);
                if (chatBean != null) {
                    // Only the host or a user on mic receives what=10002.
                    if (isHost || mySelfOnMic) {
                        msg = Message.obtain(mHandler);
                        msg.what = 10002;
                        mHandler.sendMessage(msg);
                    }
                }
                break;
            }
            case 648:
            case 678:
                if (mIsRoomInPause) {
                    return;
                }
                AppLogger.liveInfo("LiveRoomPresenter", "receiver common whole station broadcast gift msg" + cmd.getMessageType());
                // Join-group broadcasts are queued only while the config switch is on.
                if (LiveSwitchConfigData.isShowJoinGroupGift) {
                    cacheWholeLivingRoomGift(chatBean);
                }
                break;
            case 649:
                msg = Message.obtain();
                msg.what = 649;
                msg.obj = chatBean;
                mHandler.sendMessage(msg);
                break;
            case 650:
                msg = Message.obtain();
                msg.what = 650;
                msg.obj = chatBean.content;
                mHandler.sendMessage(msg);
                break;
            case 654:
                if (chatBean != null) {
                    cacheMsgChat(chatBean);
                }
                break;
            case 656:
            case 657:
                msg = Message.obtain();
                msg.what = cmd.getMessageType();
                msg.obj = chatBean.vcOppositeInfo;
                mHandler.sendMessage(msg);
                break;
            case 659:
            case 708:
                if (chatBean != null) {
                    cacheMsgChat(chatBean);
                }
                break;
            case 661:
                if (mIsRoomInPause) {
                    return;
                }
                AppLogger.liveInfo("LiveRoomPresenter", "hourly rank float screen msg(661)");
                cacheWholeLivingRoomHourlyRank(chatBean);
                break;
            case 662:
                AppLogger.liveInfo("LiveRoomPresenter", "hourly rank pop windows msg(662)");
                // The popup is posted so it is shown on the handler's thread.
                if (mHandler != null) {
                    mHandler.post(() -> getUI().showHourlyRankResultDialog(chatBean));
                }
                break;
            case 663:
                if (mHandler != null) {
                    msg = Message.obtain();
                    msg.what = 663;
                    msg.obj = chatBean.dataWishGiftTask;
                    mHandler.sendMessage(msg);
                }
                break;
            case 665: {
                LiveChatBean bean = cmd.toLiveChatBean();
                if (bean != null) {
                    cacheMsgChat(bean);
                    if (bean.giftUpgrade != null && bean.giftUpgrade.isIHelpMeUpgrade()) {
                        msg = Message.obtain();
                        msg.what = 665;
                        msg.obj = bean.giftUpgrade;
                        mHandler.sendMessage(msg);
                    }
                }
                break;
            }
            case 670: {
                long roomId = cmd.getLong("f");
                long forbidUid = 0;
                DataShutUpState dataShutUpState;
                // All of these must hold: a positive sender room id equal to the current room,
                // parseable content, and the shut-up type. Otherwise nothing changes.
                if (roomId > 0 && roomId == getRoomId() &&
                        null != (dataShutUpState = GsonUtil.fromJson(cmd.getString("c"),
                                DataShutUpState.class)) && dataShutUpState.isShutUpType()) {
                    forbidUid = dataShutUpState.getForbidUid();
                    // The state is applied only to the logged-in account, and never when the
                    // forbidden uid is the host.
                    if (forbidUid > 0 && forbidUid != getHostId() &&
                            forbidUid == ServiceHub.getInstance().getAccountService().getAccountId()) {
                        setShutUp(dataShutUpState.isStatus());
                    }
                }
                // forbidUid is logged as 0 whenever the checks above fail.
                AppLogger.liveInfo("LiveRoomPresenter", "shut up c2c msg(670) roomId:" + roomId + ", uid:" + forbidUid);
                break;
            }
            case 671:
                AppLogger.liveInfo("LiveRoomPresenter", "Shopping cart recommend msg(671)");
                if (chatBean != null) {
                    msg = Message.obtain();
                    msg.what = 671;
                    msg.obj = chatBean.shoppingCartRecommend;
                    mHandler.sendMessage(msg);
                }
                break;
            case 672:
                AppLogger.liveInfo("LiveRoomPresenter", "Shopping cart switch msg(672)");
                if (chatBean != null) {
                    msg = Message.obtain();
                    msg.what = 672;
                    msg.obj = chatBean.shoppingCartSwitch;
                    mHandler.sendMessage(msg);
                }
                break;
            case 673:
                // Statistics are passed on only when they are addressed to the logged-in account.
                if (chatBean != null && chatBean.uid > 0 && chatBean.uid == ServiceHub.getInstance().getAccountService().getAccountId()) {
                    msg = Message.obtain();
                    msg.what = 673;
                    msg.obj = chatBean.livingStatistics;
                    mHandler.sendMessage(msg);
                }
                break;
            case 674:
                if (null != chatBean) {
                    cacheMsgChat(chatBean);
                }
                break;
            case 675:
                msg = Message.obtain();
                msg.what = 675;
                mHandler.sendMessage(msg);
                break;
            case 676: {
                boolean mySelfOnMic = isMySelfOnMic();
                AppLogger.engine("LiveRoomPresenter", cmd.getMessageType() + " : mySelfOnMic = " + mySelfOnMic);
                if (chatBean != null) {
                    // Only the host or a user on mic receives what=10003. Only the host also sees
                    // the long toast.
                    if (isHost || mySelfOnMic) {
                        msg = Message.obtain(mHandler);
                        msg.what = 10003;
                        msg.obj = chatBean.content;
                        mHandler.sendMessage(msg);
                        if (isHost) {
                            ToastUtils.showLong(chatBean.content);
                        }
                    }
                }
                break;
            }
            case 679:
                AppLogger.liveInfo("LiveRoomPresenter", "update guard gift unClaimAmount msg(679)");
                if (chatBean != null) {
                    try {
                        DataGuardianGiftModelResp dataGuardianGiftModelResp = GsonUtil.fromJson(chatBean.content, DataGuardianGiftModelResp.class);
                        if (null != dataGuardianGiftModelResp) {
                            msg = Message.obtain();
                            msg.what = 261;
                            msg.obj = dataGuardianGiftModelResp;
                            mHandler.sendMessage(msg);
                            AppLogger.imMessage("679\uff1aremainTime = " + dataGuardianGiftModelResp.getRemainTime() + ", unClaimAmount = " + dataGuardianGiftModelResp.getUnClaimAmount());
                        }
                    } catch (Throwable e) {
                        AppLogger.imMessage("679 : " + chatBean.content);
                    }
                }
                break;
            case 680:
                if (mIsRoomInPause) {
                    return;
                }
                AppLogger.liveInfo("LiveRoomPresenter", "receiver common whole station broadcast gift msg(680)");
                // Same switch gate as 648/678.
                if (LiveSwitchConfigData.isShowJoinGroupGift) {
                    cacheWholeLivingRoomGift(chatBean);
                }
                break;
            case 681:
            case 682:
                if (mHandler != null) {
                    msg = Message.obtain();
                    msg.what = cmd.getMessageType();
                    msg.obj = chatBean.dataWinCrownTask;
                    mHandler.sendMessage(msg);
                }
                break;
            case 684:
                // Returning on null has the same effect as break, since nothing follows the
                // switch.
                if (chatBean == null) return;
                AppLogger.liveInfo("LiveRoomPresenter", "live action msg(684)");
                msg = Message.obtain();
                msg.what = 684;
                msg.obj = chatBean;
                mHandler.sendMessage(msg);
                break;
            case 685:
                // The audience count for this type is used only when the room is not living.
                boolean isLiving = isLiving();
                if (!isLiving && chatBean != null) {
                    try {
                        if (null != chatBean.content) {
                            DataAudienceCount audienceCount = GsonUtil.fromJson(chatBean.content, DataAudienceCount.class);
                            if (null != audienceCount) {
                                msg = Message.obtain();
                                msg.what = 685;
                                msg.obj = audienceCount;
                                mHandler.sendMessage(msg);
                            }
                        }
                    } catch (Throwable e) {
                        AppLogger.liveInfo("LiveRoomPresenter", "parse live end operate activity msg error:" + e.getMessage());
                    }
                }
                break;
            case 686:
                msg = Message.obtain();
                msg.what = 686;
                msg.obj = chatBean;
                mHandler.sendMessage(msg);
                break;
            case 700:
                msg = Message.obtain();
                msg.what = 246;
                msg.obj = cmd;
                mHandler.sendMessage(msg);
                break;
            case 701:
                if (chatBean != null) {
                    cacheMsgChat(chatBean);
                }
                break;
            case 704:
                try {
                    JSONObject object = new JSONObject(cmd.getString("c"));
                    int status = object.getInt("status");
                    msg = Message.obtain();
                    msg.what = 250;
                    // Only a status of exactly 1 becomes true; any other value is sent as false.
                    msg.obj = status == 1;
                    mHandler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 705: {
                String nickName = cmd.getString("n");
                if (!TextUtils.isEmpty(nickName)) {
                    msg = Message.obtain();
                    msg.what = 251;
                    msg.obj = nickName;
                    mHandler.sendMessage(msg);
                }
                break;
            }
            case 706:
                if (null != chatBean) {
                    cacheMsgChat(chatBean);
                }
                break;
            case 707:
                AppLogger.imMessage("connection room mute switch msg(707)");
                if (chatBean == null) {
                    break;
                }
                try {
                    DataRoomConnectionMuteBean muteBean = GsonUtil.fromJson(chatBean.content,
                            DataRoomConnectionMuteBean.class);
                    if (muteBean != null) {
                        msg = Message.obtain();
                        msg.what = 262;
                        msg.obj = muteBean;
                        mHandler.sendMessage(msg);
                        // The break skips the log line below once the mute state has been handed
                        // off.
                        break;
                    }
                    AppLogger.imMessage("707 : " + chatBean.content);
                } catch (Throwable e) {
                    AppLogger.imMessage("707 Throwable : " + chatBean.content);
                }
                break;
            case 709: {
                // Mic beans for this type are handled only by the host.
                if (!isHost) {
                    return;
                }
                DataMicBean micBean = cmd.getMicBean();
                msg = Message.obtain();
                msg.what = 709;
                msg.obj = micBean;
                mHandler.sendMessage(msg);
                break;
            }
            case 710:
                msg = Message.obtain();
                msg.what = 710;
                mHandler.sendMessage(msg);
                break;
            case 711: {
                DataConnectMicResultInfo connectMicResult = cmd.getConnectMicResult();
                AppLogger.liveInfo("LiveRoomPresenter", "live action msg(711)");
                msg = Message.obtain();
                msg.what = 711;
                msg.obj = connectMicResult;
                mHandler.sendMessage(msg);
                break;
            }
            case 712: {
                DataGoods goods = cmd.getReceiveDataGoods();
                if (goods != null) {
                    if (!mIsRoomInPause) {
                        AppLogger.playAnimInfo("LiveRoomPresenter", "im = " + cmd.getMessageType() + ", sendMessageShowBigGift(), dataGoods " +
                                "name " + goods.getName() + ", id = " + goods.getId());
                        // The message type is stamped on the goods before hand-off, so code
                        // handling the big gift can tell this path from 220/615. Unlike 220/615,
                        // no price check is made here.
                        goods.setMessageType(712);
                        sendMessageShowBigGift(goods);
                        // On success this break skips the paused log line below.
                        break;
                    }
                    AppLogger.playAnimInfo("LiveRoomPresenter", "im = " + cmd.getMessageType() + "mIsRoomInPause is true not handle 712 im");
                }
                break;
            }
            case 713:
                try {
                    DataAlbumTaskDetail albumTaskDetail = GsonUtil.fromJson(cmd.getString("c"), DataAlbumTaskDetail.class);
                    msg = Message.obtain();
                    msg.what = 713;
                    msg.obj = albumTaskDetail;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    AppLogger.imMessage("713 Throwable : " + chatBean.content);
                }
                break;
            case 714: {
                // Waiting-list changes are handled only by the host or a user with mic-management
                // permission.
                if (!isHost && !isHasManageMicPermission()) {
                    break;
                }
                DataWaitingMicListChangeInfo waitingMicListChangeInfo = cmd.getWaitingMicListChangeInfo();
                msg = Message.obtain();
                msg.what = 714;
                msg.obj = waitingMicListChangeInfo;
                mHandler.sendMessage(msg);
                break;
            }
            case 715:
                msg = Message.obtain();
                msg.what = 715;
                msg.obj = chatBean;
                mHandler.sendMessage(msg);
                break;
            case 716:
                msg = Message.obtain();
                msg.what = 716;
                msg.obj = cmd;
                mHandler.sendMessage(msg);
                break;
            case 717:
                msg = Message.obtain();
                msg.what = 717;
                msg.obj = cmd;
                mHandler.sendMessage(msg);
                break;
            case 720:
                msg = Message.obtain();
                msg.what = 720;
                msg.obj = cmd;
                mHandler.sendMessage(msg);
                break;
            case 721:
                try {
                    String content = null != chatBean ? chatBean.content : null;
                    if (null != content) {
                        DataRoomPkMatchStageResp dataRoomPkResp = GsonUtil.fromJson(content, DataRoomPkMatchStageResp.class);
                        if (null != dataRoomPkResp) {
                            msg = Message.obtain();
                            msg.what = 721;
                            msg.obj = dataRoomPkResp;
                            mHandler.sendMessage(msg);
                        }
                    } else {
                        AppLogger.liveInfo("LiveRoomPresenter", "on message 721 content null");
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    AppLogger.liveError("LiveRoomPresenter", "on message 721 parse error", e);
                }
                break;
            case 722:
                if (null != chatBean) {
                    try {
                        if (null != chatBean.content) {
                            DataRoomPkMultiIMUpdateInfoResp dataRoomPkResp = GsonUtil.fromJson(chatBean.content, DataRoomPkMultiIMUpdateInfoResp.class);
                            if (null != dataRoomPkResp) {
                                msg = Message.obtain();
                                msg.what = 722;
                                msg.obj = dataRoomPkResp;
                                mHandler.sendMessage(msg);
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 725:
                if (null != chatBean) {
                    try {
                        if (null != chatBean.content) {
                            DataPetAnimResUpdateModel data = GsonUtil.fromJson(chatBean.content, DataPetAnimResUpdateModel.class);
                            if (null != data) {
                                msg = Message.obtain();
                                msg.what = 725;
                                msg.obj = data;
                                mHandler.sendMessage(msg);
                            }
                        }
                    } catch (Throwable e) {
                        AppLogger.liveInfo("LiveRoomPresenter", e.getMessage());
                    }
                }
                break;
            case 726:
                if (null != chatBean) {
                    try {
                        if (null != chatBean.content) {
                            DataPkPetRaceSkillHappenResp data = GsonUtil.fromJson(chatBean.content, DataPkPetRaceSkillHappenResp.class);
                            if (null != data) {
                                msg = Message.obtain();
                                msg.what = 726;
                                msg.obj = data;
                                mHandler.sendMessage(msg);
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 727:
                if (null != chatBean) {
                    try {
                        if (null != chatBean.content) {
                            DataPetGuideMessageModel data = GsonUtil.fromJson(chatBean.content, DataPetGuideMessageModel.class);
                            if (null != data) {
                                msg = Message.obtain();
                                msg.what = 727;
                                msg.obj = data;
                                mHandler.sendMessage(msg);
                            }
                        }
                    } catch (Throwable e) {
                        AppLogger.liveInfo("LiveRoomPresenter", e.getMessage());
                    }
                }
                break;
            case 800:
                getUI().onPkEnded();
                break;
            case 10004: {
                DataGoods goods = cmd.getReceiveDataGoods();
                LiveChatBean liveChatBean = cmd.buildChatBean(getHostId());
                // This type only adds a chat line. No big-gift animation is started, and double
                // hits are skipped as in 220/615.
                if (!goods.isDoubleHit() && null != liveChatBean) {
                    cacheMsgChat(liveChatBean);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Static accessors take the presenter explicitly and read or write its private fields
     * directly, skipping any instance logic.
     */
    static Map getAllRequestMicBeans(LiveRoomPresenter presenter) {
        return presenter.mAllRequestMicBeans;
    }

    static void setTimes(LiveRoomPresenter presenter, int times) {
        presenter.times = times;
    }

    static void delegateViewerSaveCurrentOnMicBeans(LiveRoomPresenter presenter, List list, boolean isSave) {
        presenter.viewerSaveCurrentOnMicBeans(list, isSave);
    }

    /**
     * No request is made while the shared room info is null.
     */
    private void queryAnchorPicVideoSwitcherStatus() {
        if (dataLiveRoomInfo != null) {
            long uid = dataLiveRoomInfo.getUid();
            ApiLiveModel.getDefault().queryAnchorPicVideoSwitcherStatus(uid, "Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseAnchorPicVideoSwitcher>() {
                @Override
                public void onSuccess(ResponseAnchorPicVideoSwitcher switcher) {
                    // The switcher state and micer image style change only when the UI is still
                    // attached and the response carries data. Failures leave the previous state in
                    // place.
                    if (getUI() != null && !getUI().isDetached() && switcher != null) {
                        DataAnchorPicVideoSwitcherStatus data = switcher.getData();
                        if (data != null) {
                            isPicVideoSwitcherOpend = data.isStatus();
                            getUI().updateMicerImageStyle(isPicVideoSwitcherOpend);
                        }

                    }
                }

                @Override
                public void onFailure2(Throwable throwable) {
                }
            });
        }

    }

    private void questionEnd() {
        // This does nothing without a current question. The server result is ignored, and
        // mDataQuestionBean is not cleared here.
        if (this.mDataQuestionBean != null) {
            long questionId = this.mDataQuestionBean.getQuestionId();
            ApiLiveModel.getDefault().questionEnd(questionId, "Android_RoomFragment", new ApiResponseCallback<ResponseNoData>() {
                @Override
                public void onSuccess(ResponseNoData data) {
                }

                @Override
                public void onFailure2(Throwable throwable) {
                }
            });
        }

    }

    static CommonUseDialog getCloseMicDialog(LiveRoomPresenter presenter) {
        return presenter.mCloseMicDialog;
    }

    static void setViewerFirstConnectMic(LiveRoomPresenter presenter, boolean viewerFirstConnectMic) {
        presenter.viewerFirstConnectMic = viewerFirstConnectMic;
    }

    private void receiveEndLive() {
        // Nothing happens without both the shared room info and a UI.
        if (dataLiveRoomInfo != null && getUI() != null) {
            // Wish list and crown state are cleared, and the wish panel is removed, for both host
            // and viewer before the role split.
            updateRoomWishListInfo(null);
            updateRoomWinCrownInfo(null);
            JumpGiftPanelManager.getInstance().removeGiftFragmentByTags(this.getFragmentManager(), "WISH_PANEL_DIALOG_TAG");
            if (this.isHost) {
                this.isMuteMode = false;
                this.mCurrentOnMicBeans.clear();
                // For a host who did not start the end, hostEndLive(false) runs only when the
                // status is 4. Every other host case just refreshes the room info.
                if (!this.hostEndLiveInitiatived) {
                    if (dataLiveRoomInfo.getStatus() == 4) {
                        this.hostEndLive(false);
                    } else {
                        this.queryNewRoomInfo();
                    }
                } else {
                    this.queryNewRoomInfo();
                }
            } else {
                if (dataLiveRoomInfo.getStatus() == 4) {
                    // The engine is torn down only when this viewer is on mic.
                    if (this.isMySelfOnMic()) {
                        destroyEngine(30, 5);
                    }

                    this.getUI().startCountDown();
                    LivePlayRoomManager.getInstance().stopPlay();
                    this.resetVideoSize();
                    // The full accumulated count is uploaded, not the difference, and only when it
                    // exceeds the historical count.
                    if (this.mPraiseCount > this.mHistoryPraiseCount) {
                        LiveRoomVideoUploadModel.getInstance().plusLikes(dataLiveRoomInfo.getRoomId(), this.mPraiseCount, "Android_RoomFragment");
                    }

                    EventBusHelper.postSticky(new EndLiveHolder());
                    dismissBottomCtrlBarFragment();

                    ApiLiveModel.getDefault().audienceEndLiveRoom(dataLiveRoomInfo.getRoomId(), "Android_RoomFragment", this.getLiveInterParamTag(), new ApiResponseCallback<ResponseLiveEnd>() {
                        @Override
                        public void onSuccess(ResponseLiveEnd end) {
                            if (getUI() != null && !getUI().isDetached() && end != null) {
                                // A non-200 code shows a toast and skips queryNewRoomInfo. A
                                // network failure also leaves the room info unrefreshed.
                                if (end.getBaseHeader().getCode() != 200) {
                                    showToast(com.solrino.room.R.string.get_room_data_fail);
                                } else {
                                    DataEndLive data = end.getData();
                                    DataGroup groupResp = null;
                                    // With no room response, groupResp stays null and the fans
                                    // group prompt is not shown.
                                    if (data.getRoomResp() != null) {
                                        groupResp = data.getRoomResp().getGroupResp();
                                    }

                                    // A host gets the end page. A viewer sees the fans group only
                                    // when isJoin is not 1.
                                    if (LiveRoomPresenter.getIsHost(LiveRoomPresenter.this)) {
                                        LiveEndFragment.showAsHost((FragmentActivity)LiveRoomPresenter.this.getActivity(), data);
                                    } else if (groupResp != null && groupResp.getIsJoin() != 1) {
                                        getUI().showFansGroup(groupResp);
                                    }

                                    LiveRoomPresenter.this.queryNewRoomInfo();
                                }

                            }
                        }

                        @Override
                        public void onFailure2(Throwable throwable) {
                        }
                    });
                } else {
                    this.queryNewRoomInfo();
                }

                // These run synchronously for any viewer status, before the end-live response
                // arrives. The host path clears only mCurrentOnMicBeans.
                if (this.mCurrentOnMicBeans != null) {
                    this.mCurrentOnMicBeans.clear();
                }

                if (this.mWaitConnectBeans != null) {
                    this.mWaitConnectBeans.clear();
                }

                if (this.mAllRequestMicBeans != null) {
                    this.mAllRequestMicBeans.clear();
                }

                if (this.mHangupingSelfMicBeans != null) {
                    this.mHangupingSelfMicBeans.clear();
                }

                if (this.mMicQueueModelManager != null) {
                    this.mMicQueueModelManager.clearWaitingList();
                }
            }

        }
    }

    private void receiveLuckyCatSuccessAndOpenGiftPanel() {
        if (this.isUIExists()) {
            // These static defaults must be set before onClickGiftCtrl opens the panel. Because
            // they are static, they carry over to whichever panel reads them next.
            BaseGiftPanelFragment.defaultCheckId = 1;
            BaseGiftPanelFragment.selectBackpackSubIndex = 502;
            ServiceHub.getInstance().getGiftModuleService().receiveLuckCatSuccess(this.getUI().getCurrentPageId());
            this.onClickGiftCtrl();
        }

    }

    private void receiveVoiceConnectMuteChangedMsg(DataRoomConnectionMuteBean bean) {
        if (bean == null) {
            String tag = "LiveRoomPresenter";
            AppLogger.liveInfo(tag, "changeConnectionRoomMuteState() data is null, return");
        } else {
            boolean isMute = bean.isMute();
            boolean isVoiceOpen = !isMute;
            String tag;
            if (this.isHost()) {
                this.updateVoiceSwitchUIStatus(bean.getPkId(), isVoiceOpen, bean.getTargetUid());
            } else {
                this.updateVoiceSwitchUIStatus(bean.getPkId(), isVoiceOpen, bean.getTargetUid());
                // Both roles update the voice switch UI, but only a viewer who is on mic in an
                // Agora-type room also mutes or unmutes local audio.
                if (this.isMySelfOnMic() && this.getRoomInfo() != null && this.getRoomInfo().isAgoraRoomType()) {
                    tag = "LiveRoomPresenter";
                    if (this.getLiveEngineDelegate() != null) {
                        StringBuilder message = new StringBuilder();
                        message.append("receiveChangeConnectionRoomMuteStateMsg() ");
                        message.append("mySelf On Mic，use agora engine，isMute = ");
                        message.append(isMute);
                        // The local audio is muted or unmuted only when the engine delegate is
                        // non-null.
                        this.getLiveEngineDelegate().setLocalAudioMuted(isMute);
                        AppLogger.liveInfo(tag, message.toString());
                    }
                }
            }

        }
    }

    private void registerLottieDownloadCallback() {
        LottieDownloadManager.getInstance().addListener(this);
    }

    /**
     * Resets per-room state before new UI is shown. The lists are null-checked because they may
     * not have been created yet, and mHistoryPraiseCount is left unchanged.
     */
    private void releasePreviousUIResources() {
        this.mPraiseCount = 0;
        this.isPraising = false;
        this.mDataQuestionBean = null;
        if (this.systemMsgs != null) {
            this.systemMsgs.clear();
        }

        this.isShowSystemMsg = false;
        this.isFirstPraiseSend = false;
        if (this.chatCaches != null) {
            this.chatCaches.clear();
        }

        this.readycache = false;
        this.isInAvRoom = false;
        if (this.queueToPlayDataGoodss != null) {
            this.queueToPlayDataGoodss.clear();
        }

        if (this.queueToMyDataGoodss != null) {
            this.queueToMyDataGoodss.clear();
        }

        if (this.queueToGoWallByOther != null) {
            this.queueToGoWallByOther.clear();
        }

        if (this.queueToGoWallByMySelf != null) {
            this.queueToGoWallByMySelf.clear();
        }

        if (this.dynamicEffectGiftQueue != null) {
            this.dynamicEffectGiftQueue.clear();
        }

        this.mOnSendImageSuccessListener = null;
        this.unanswerQuestionNum = 0;
        this.unReadMicNum = 0;
        this.setInRequest(0);
    }

    /**
     * 从申请发起方移除申请
     *
     * @param object DataLogin 取消其他用户申请
     */
    private void removeFromRequestList(Object object) {
        // Only DataLogin and DataRequestMicItemBean.DataBean are handled. Any other object, or a
        // room id of 0, sends no request.
        if (object != null && object instanceof DataLogin) {
            if (this.getRoomInfo() != null && this.getRoomInfo().getRoomId() != 0L) {
                long roomId = this.getRoomInfo().getRoomId();
                ApiLiveModel.getDefault().removeFromRequestList(roomId, 1, ((DataLogin)object).getId(), this.communicateId, "Android_RoomFragment", this.getLiveInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData data) {
                        if (LiveRoomPresenter.this.getUI() != null && !LiveRoomPresenter.this.getUI().isDetached()) {
                            LiveRoomPresenter.this.onClickRequestMicListCancelRequestSuccessViewer();
                            // If the flag is set, the cart panel is hidden. Otherwise the flag is
                            // set to true, so one callback skips hiding and re-arms it for the
                            // next. Success and failure behave the same way here.
                            if (LiveRoomPresenter.isCanRefreshRequstMicListFragmentAfterRemove(LiveRoomPresenter.this)) {
                                LiveRoomPresenter.this.getUI().hideCartPanel();
                            } else {
                                LiveRoomPresenter.setCanRefreshRequstMicListFragmentAfterRemove(LiveRoomPresenter.this, true);
                            }

                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (LiveRoomPresenter.this.getUI() != null && !LiveRoomPresenter.this.getUI().isDetached()) {
                            if (LiveRoomPresenter.isCanRefreshRequstMicListFragmentAfterRemove(LiveRoomPresenter.this)) {
                                LiveRoomPresenter.this.getUI().hideCartPanel();
                            } else {
                                LiveRoomPresenter.setCanRefreshRequstMicListFragmentAfterRemove(LiveRoomPresenter.this, true);
                            }

                        }
                    }
                });
            }
        } else if (object != null && object instanceof DataRequestMicItemBean.DataBean && this.getRoomInfo() != null && this.getRoomInfo().getRoomId() != 0L) {
            long roomId = this.getRoomInfo().getRoomId();
            ApiLiveModel.getDefault().removeFromRequestList(roomId, 1, ((DataRequestMicItemBean.DataBean)object).getId(), this.communicateId, "Android_RoomFragment", this.getLiveInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
                @Override
                public void onSuccess(ResponseNoData data) {
                    // The DataBean path always hides the cart panel once the UI is attached,
                    // whatever the flag.
                    if (LiveRoomPresenter.this.getUI() != null && !LiveRoomPresenter.this.getUI().isDetached()) {
                        LiveRoomPresenter.this.onClickRequestMicListCancelRequestSuccessViewer();
                        LiveRoomPresenter.this.getUI().hideCartPanel();
                    }
                }

                @Override
                public void onFailure2(Throwable throwable) {
                    if (LiveRoomPresenter.this.getUI() != null && !LiveRoomPresenter.this.getUI().isDetached()) {
                        LiveRoomPresenter.this.getUI().hideCartPanel();
                    }
                }
            });
        }

    }

    private void repoClickSendWishGift(DataGoods goods, long goodId) {
        GiftPanelService giftPanelService = ServiceHub.getInstance().getGiftModuleService();
        if (goods != null && giftPanelService != null) {
            Map<String, String> map = new HashMap<>(8);
            map.put("fromType", String.valueOf(giftPanelService.getFromType()));
            map.put("userType", String.valueOf(giftPanelService.getUserType()));
            map.put("user", String.valueOf(this.getHostId()));
            map.put("good_id", String.valueOf(goodId));
            map.put("giftvalue", String.valueOf(goods.getPrice()));
            giftPanelService.trackModelReport((TrackNode)this.getUI(), this.getContext(), "click_sendgift_intouweiwindow", "pay_gold", "1", map, null);
        }
    }

    private void reportPrivateOrConnectHostAnalytics(DataLiveRoomInfo info, String eventKey) {
        if (info != null) {
            // The page ids stay empty when the context is not a UxaPageProvider.
            String uxaPageId = "";
            String sourcePageId = "";
            if (this.getContext() instanceof UxaPageProvider) {
                uxaPageId = ((UxaPageProvider)this.getContext()).getUxaPageId();
                sourcePageId = ((UxaPageProvider)this.getContext()).getSourcePageId();
            }

            long roomId = info.getRoomId();
            long accountId = ServiceHub.getInstance().getAccountService().getAccountId();
            HashMap<String, String> map = new HashMap<>(4);
            map.put("uid", String.valueOf(accountId));
            map.put("living_room", String.valueOf(roomId));
            // watchType is omitted entirely when there is no UI.
            if (this.getUI() != null) {
                map.put("watchType", String.valueOf(this.getUI().isLandscape() ? 1 : 0));
            }

            AnalyticsTracker.trackWithParams(this.getContext(), "interact", eventKey, "1", map, uxaPageId, sourcePageId);
        }
    }

    private void reportSelectedPlayLand(boolean isLandscape, int playType) {
        if (dataLiveRoomInfo != null) {
            // routeType is 2 only for playType 1002 and 1 for every other value.
            int routeType = 1;
            if (playType == 1002) {
                routeType = 2;
            }

            HashMap<String, String> map = new HashMap<>(3);
            map.put("routeType", String.valueOf(routeType));
            map.put("watchType", String.valueOf(isLandscape ? 1 : 0));
            this.uxaEventWithObject("interact", "click_route_selection", "1", map);
        }

    }

    private void reportShowRestLiveRoom() {
        if (this.getUI() != null && this.getRoomInfo() != null) {
            HashMap<String, String> map = new HashMap<>(8);
            map.put("living_room", String.valueOf(this.getRoomInfo().getRoomId()));
            DataLogin userInfo = this.getRoomInfo().getUserInfo();
            // iscarousel is 1 only when user info and its rest play content are both present.
            map.put("iscarousel", String.valueOf(userInfo != null && userInfo.getRestPlayContentResp() != null ? 1 : 0));
            this.uxaPageExposureParameter(map);
            AnalyticsManager.getInstance().createEventBuilderForPage(this.getContext(), "consume", "live_room_rest").setEventType("7").setCurrentPage("live_room").setSourcePageId(this.getUI().getSourcePageId()).setParams(map).report();
        }

    }

    private void restoreSaveWaitingMicData(DataWriteMic mic) {
        // A null mic is ignored, and the waiting list is restored only when a queue manager
        // exists.
        if (mic != null) {
            List<DataMicBean> list = this.transToDataMicBeans(mic.getWaitingMicList());
            if (this.mMicQueueModelManager != null) {
                this.mMicQueueModelManager.restoreMicQueueList(list);
            }
        }

    }

    private void resumeRoomAllAnimation() {
        if (this.isUIExists()) {
            // The room animations resume only when the room is not paused and no live room dialog
            // is showing.
            if (this.mIsRoomInPause || this.isShowingLiveRoomDialog) {
                return;
            }

            this.getUI().resumeRoomAnimations();
        }

    }

    static int getCommunicateMaxNum(LiveRoomPresenter presenter) {
        return presenter.mCommunicateMaxNum;
    }

    static void delegateAddBigGiftToSmallGiftQueue(LiveRoomPresenter presenter, DataGoods goods) {
        presenter.addBigGiftToSmallGiftQueue(goods);
    }

    private void sendAddManagerMsg(long uid) {
        // The add-manager message is sent to uid as a C2C message, and only while the shared room
        // info exists.
        if (dataLiveRoomInfo != null) {
            String message = LiveChatFactory.buildType598Message(dataLiveRoomInfo.getRoomId());
            this.sendCustomMessageC2C(1, uid, message);
        }

    }

    /**
     * Fills in the total intimacy on dataGoods and then calls listener.onGiftReady. When dataGoods
     * or the UI is null, only a log is written and the listener is never called.
     */
    private void sendGiftCustomMessage(final DataGoods dataGoods, final boolean isDoubleHit, final String amount, final DataLiveBubble bubble, final GiftAnimListener listener) {
        if (dataGoods != null && this.getUI() != null) {
            final long receiverId = dataGoods.getGiftReceiverID();
            boolean isFansGroupGift = dataGoods.isFansGroupGift();
            final boolean isBuyFansGroup = isJoinFansGroup(receiverId);
            boolean isFirstDailyTaskGoods = FansGroupTaskManager.getInstance().isFirstDailyTaskGoods(getRoomId(), getHostId(), dataGoods, 2);
            StringBuilder logMessage = new StringBuilder();
            logMessage.append("isFansGroupGift ");
            logMessage.append(isFansGroupGift);
            logMessage.append(" isBuyFansGroup ");
            logMessage.append(isBuyFansGroup);
            logMessage.append(" isFirstDailyTaskGoods ");
            logMessage.append(isFirstDailyTaskGoods);
            logMessage.append(" isDoubleHit ");
            logMessage.append(isDoubleHit);
            logMessage.append(", receiverId = ");
            logMessage.append(receiverId);
            AppLogger.playAnimInfo("LiveRoomPresenter", logMessage.toString());
            // This is set before any branch so that every path hands the listener goods that
            // already carry the receiver's fans-group flag.
            dataGoods.setIsInReceiverFansType(isBuyFansGroup ? 1 : 0);
            if (isFansGroupGift && isBuyFansGroup && isFirstDailyTaskGoods) {
                // Only a non-double-hit first daily task gift waits for the task result, so
                // onGiftReady arrives later and asynchronously on this path. A double hit is
                // priced at full intimacy right away.
                if (!isDoubleHit) {
                    FansGroupTaskManager.getInstance().setDailyTaskGoods("Android_RoomFragment", this.getRoomId(), this.getHostId(), dataGoods, this.getUI().getCurrentPageId(), this.getUI().getSourcePageId(), new FansGroupTaskManager.TaskCallback() {
                        @Override
                        public void onResult(boolean isSuccess) {
                            double addIntimacy;
                            if (isSuccess) {
                                // When the daily task succeeds, the first unit counts a tenth of
                                // its intimacy and the rest count in full. For intimacy 10 and
                                // doubleCount 3 this gives 10/10 + 2*10 = 21, while a failed task
                                // gives 3*10 = 30.
                                addIntimacy = dataGoods.getIntimacy() / 10.0 + NumberFormatUtil.multiply(dataGoods.getDoubleCount() - 1, dataGoods.getIntimacy());
                            } else {
                                addIntimacy = NumberFormatUtil.multiply(dataGoods.getDoubleCount(), dataGoods.getIntimacy());
                            }

                            // The raw intimacy is passed through the host pet fan activity
                            // addition with the receiver id before it is stored, and only then is
                            // the listener told.
                            double totalInt = LiveRoomPresenter.delegateGetAdditionByHostPetFanActivity(LiveRoomPresenter.this, addIntimacy, receiverId);
                            dataGoods.setTotalIntimacy(totalInt);
                            listener.onGiftReady(dataGoods, isDoubleHit, amount, bubble);
                        }
                    });
                } else {
                    dataGoods.setTotalIntimacy(this.getAdditionByHostPetFanActivity(NumberFormatUtil.multiply(dataGoods.getDoubleCount(), dataGoods.getIntimacy()), receiverId));
                    listener.onGiftReady(dataGoods, isDoubleHit, amount, bubble);
                }
            } else {
                // Here the listener fires first, and the daily task is then recorded with a null
                // callback, so its outcome never changes this gift's intimacy.
                dataGoods.setTotalIntimacy(this.getAdditionByHostPetFanActivity(NumberFormatUtil.multiply(dataGoods.getDoubleCount(), dataGoods.getIntimacy()), receiverId));
                listener.onGiftReady(dataGoods, isDoubleHit, amount, bubble);
                if (isBuyFansGroup) {
                    StringBuilder taskLogMessage = new StringBuilder();
                    taskLogMessage.append("setDailyTaskGoods start ");
                    taskLogMessage.append(dataGoods.getId());
                    taskLogMessage.append(" goodName ");
                    taskLogMessage.append(dataGoods.getName());
                    AppLogger.playAnimInfo("LiveRoomPresenter", taskLogMessage.toString());
                    FansGroupTaskManager.getInstance().setDailyTaskGoods("Android_RoomFragment", this.getRoomId(), this.getHostId(), dataGoods, this.getUI().getCurrentPageId(), this.getUI().getSourcePageId(), null);
                }
            }

        } else {
            AppLogger.playAnimInfo("LiveRoomPresenter", "sendGiftCustomMessage is null");
        }
    }

    private void sendMessageShowBigGift(DataGoods bigGifts) {
        // Without a handler, or with no gift, the message is dropped and only a log line is
        // written.
        if (mHandler == null) {
            AppLogger.playAnimInfo("LiveRoomPresenter", "sendMessageShowBigGift mHandler is null, return");
            return;
        }

        if (bigGifts == null) {
            AppLogger.playAnimInfo("LiveRoomPresenter", "sendMessageShowBigGift bigGifts is null, return");
            return;
        }
        Message msg = Message.obtain();
        msg.what = 8;
        msg.obj = bigGifts;
        mHandler.sendMessage(msg);
    }

    /**
     * 踢出管理员.
     */
    private void sendRemoveManagerMsg(long uId) {
        // Without room info no removal message is sent.
        if (dataLiveRoomInfo != null) {
            sendCustomMessageC2C(1, uId, LiveChatFactory.buildType599Message(dataLiveRoomInfo.getRoomId()));
        }
    }

    private void setDefaultEffect() {
        boolean isShowEffectGuide = true;
        if (getRoomInfo() != null) {
            // PC room types skip the effect guide.
            isShowEffectGuide = !getRoomInfo().isPCRoomType();
        }
        if (isShowEffectGuide) {
            // The last chosen effect is read from preferences. When none is stored, a random
            // effect is the default.
            int randomEffectRes = SpUtils.get(getContext(), "last_select_live_effect_id",
                    LiveEffectsView.getRandomEffect());
            // Mobile video rooms always get a barrage count of 0.
            if (!LiveSdkDelegate.getInstance().isMobileVideoRoomType()) {
                getUI().setBarrageCount(randomEffectRes);
            } else {
                getUI().setBarrageCount(0);
            }
        }

        Integer soundEffectPosition = SpUtils.get(getContext(), "current_select_live_sound_position", 0);
        // A stored position of 0 or less leaves the sound effect unchanged.
        if (soundEffectPosition > 0) {
            LiveSdkDelegate.getInstance().setSoundEffect(soundEffectPosition);
            SpUtils.put(getContext(), "current_select_live_sound_position", soundEffectPosition);
        }
        // Random music is tried only while the has_play_random_music flag is still false.
        if (!SpUtils.get(getContext(), "has_play_random_music", false)) {
            tryLoadAndPlayRandomMusic();
        }
    }

    /**
     * mCommunicateStatus is static, so this value is shared by every presenter instance.
     */
    public static void setInRequest(int status) {
        mCommunicateStatus = status;
    }

    private void setRedBeanGuide() {
        // The flag key includes the account id, so each account is tracked separately. It is
        // written to 1 only the first time, when it still reads 0.
        Integer isFirstOpenLive = SpUtils.get(AppResources.getInstance().getContext(),
                "isFirstOpenLive" + ServiceHub.getInstance().getAccountService().getAccountId(), 0);
        if (isFirstOpenLive == 0) {
            SpUtils.put(AppResources.getInstance().getContext(),
                    "isFirstOpenLive" + ServiceHub.getInstance().getAccountService().getAccountId(), 1);
        }
    }

    private void shoppingCartRecommend(DataShoppingCartRecommend dataShoppingCartRecommend) {
        if (dataShoppingCartRecommend == null || isUIDetach()) {
            AppLogger.liveInfo("LiveRoomPresenter", "shoppingCartRecommend is null");
            return;
        }
        DataCartConfigResp data = new DataCartConfigResp();
        String clientType = dataShoppingCartRecommend.getPf();
        // The recommendation applies only to viewers. Hosts return without any UI change.
        if (isHost) {
            return;
        }
        // Viewers also need the publishing client type to support the cart. Otherwise nothing is
        // shown.
        if (!isCioSupportShoppingCart(clientType)) {
            return;
        }
        data.setShowCartButton(dataShoppingCartRecommend.isCioSwitch());
        data.setCartOpen(dataShoppingCartRecommend.isCartSwitch());

        DataCartBindInfo cartBindInfo = new DataCartBindInfo();
        cartBindInfo.setNumber(dataShoppingCartRecommend.getN());
        cartBindInfo.setGoodsName(dataShoppingCartRecommend.getGn());
        cartBindInfo.setGoodsId(dataShoppingCartRecommend.getGi());
        cartBindInfo.setPic(dataShoppingCartRecommend.getPi());
        cartBindInfo.setType(dataShoppingCartRecommend.getT());
        cartBindInfo.setJumpUrl(dataShoppingCartRecommend.getJ());
        // Both prices are converted to strings with String.valueOf.
        cartBindInfo.setPrice(String.valueOf(dataShoppingCartRecommend.getP()));
        cartBindInfo.setRmbOriginPrice(String.valueOf(dataShoppingCartRecommend.getRp()));
        data.setRecommendGiftResp(cartBindInfo);

        getUI().showShoppingCartButton(data);
    }

    private void shoppingCartSwitch(DataShoppingCartSwitch dataShoppingCartSwitch) {
        if (dataShoppingCartSwitch == null || isUIDetach()) {
            AppLogger.liveInfo("LiveRoomPresenter", "shoppingCartSwitch is null");
            return;
        }
        DataCartConfigResp data = new DataCartConfigResp();
        String clientType = dataShoppingCartSwitch.getPf();
        // Hosts use the Mio switch with no client-type gate. Viewers use the Cio switch, gated on
        // the publishing client type.
        if (isHost) {
            data.setShowCartButton(dataShoppingCartSwitch.isMioSwitch());
        } else {
            if (!isCioSupportShoppingCart(clientType)) {
                return;
            }
            data.setShowCartButton(dataShoppingCartSwitch.isCioSwitch());
        }
        data.setCartOpen(dataShoppingCartSwitch.isCartSwitch());

        getUI().showShoppingCartButton(data);
    }

    private void showExitCancelMicDialog() {
        AnalyticsUtil.logPageStart(getContext(), "click_cancel_applyforcall_verify");
        Context context = getContext();
        String confirmSaystring = context.getString(R.string.request_mic_exit_will_remove_from_mic_list);
        new CommonUseDialog(context).hideTitleView().setMessge(confirmSaystring)
                .setConfirmBtnText(R.string.common_confirm_exit).setCancelBtnText(R.string.common_bule)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        // Confirming runs the viewer close action first and then re-enables PK
                        // invites.
                        viewerClickCloseAction();
                        getUI().setPkInviteEnabled(true, false);
                    }
                })
                .show();
    }

    private void showGiftAtlasDialog(long giftId, DataLogin giver, String giftName) {
        // The handler is read once into a local, so the null check and the post use the same
        // reference.
        Handler handler = mHandler;
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The UI is checked again when the runnable runs, because it may have been
                // destroyed after the post.
                if (getUI() != null && !getUI().isDestoryed()) {
                    getUI().showGiftAtlasDialog(giftId, giver, giftName);
                }
            }
        });
    }

    private void showGiftBubble(DataGoods data) {
        if (isInterceptShowSmallGiftBubble(data)) {
            return;
        }
        if (queueToPlayDataGoodss == null) {
            return;
        }
        // Once the queue reaches 300 entries, the block at indices 100 to 199 is dropped. The 100
        // oldest and the newest entries are kept. For example, 300 entries become 200, and the
        // former indices 200 to 299 move down to 100 to 199.
        if (queueToPlayDataGoodss.size() >= 300) {
            queueToPlayDataGoodss.subList(100, 200).clear();
        }
        // Only counts above 1 can go to the head of the queue, and only when the gift service
        // reports a combo gift. Everything else is appended in arrival order.
        if (data.getDoubleCount() > 1) {
            if (ServiceHub.getInstance().getGiftModuleService().isCombGift(data, data.getDoubleCount())) {
               /*
                是连击礼物，将礼物数据插到队列顶
                */
                queueToPlayDataGoodss.add(0, data);
            } else {
                queueToPlayDataGoodss.add(data);
            }
        } else {
            queueToPlayDataGoodss.add(data);
        }

        boolean giftSwitch = isCanShowGiftAnim();
        AppLogger.liveInfo("LiveRoomPresenter", "gift switch \uff1aLiveHandle small " + giftSwitch);
        if (giftSwitch) {
            getUI().showGiftAnim(queueToMyDataGoodss, queueToPlayDataGoodss);
        }
    }

    private void showImage(DataUIContent content) {
        DataWriteImage image = content.getImage();
        if (image != null) {
            getUI().showMsgToast(image.getImageUrl());
        }
    }

    private void showLatestMsg(DataLiveMsg dataLiveMsg, long micTime) {
        if (dataLiveMsg == null) {
            AppLogger.liveInfo("LiveRoomPresenter", "dataLiveMsg is null");
            return;
        }

        AppLogger.liveInfo("LiveRoomPresenter", dataLiveMsg.toString());
        // This is set before dispatch so that showMic, reached through showUiByContent, treats
        // this content as a replay of the latest message.
        setFromLastMsg(true);
        switch (dataLiveMsg.bizType) {
            case 1:
                DataLiveMsgContent content = dataLiveMsg.getContentUrlDecoded();
                if (content == null) {
                    return;
                }
                if (content.isOldImVersion()) {
                    String picUrl = content.picUrl;
                    getUI().showMsgToast(picUrl);
                } else {
                    DataUIContent uc = content.getUc();
                    if (uc != null) {
                        uc.setMicDataDuration(micTime);
                        dealLastMsgOfPia(uc);
                        // Cases 1, 2 and 16 clear the cached on-mic users before the content is
                        // shown, so the content rebuilds the list from scratch.
                        emptyCurrentOnMicBean();
                        showUiByContent(uc);
                    }
                }
                break;
            case 2:
                DataLiveMsgContent questContent = dataLiveMsg.getContent();
                if (questContent.isOldImVersion()) {
                    DataQuestionBean questionBean = new DataQuestionBean(questContent);
                    getUI().showQuestion(questionBean);
                } else {
                    DataUIContent uc = questContent.getUc();
                    if (uc != null) {
                        uc.setMicDataDuration(micTime);
                        dealLastMsgOfPia(uc);
                        emptyCurrentOnMicBean();
                        showUiByContent(uc);
                    }
                }
                break;
            case 8:
                DataLiveMsgContent imageContent = dataLiveMsg.getContentUrlDecoded();
                if (imageContent != null) {
                    DataUIContent uc = imageContent.getUc();
                    if (uc != null) {
                        uc.setMicDataDuration(micTime);
                        DataWriteMic mic = uc.getMic();
                        if (mic != null) {
                            List<DataWriteMicInfo> micList = mic.getMicList();
                            List<DataMicBean> newMicList = transToDataMicBeans(micList);
                            if (newMicList != null && newMicList.size() > 0) {
                                // Cases 8, 32, 64 and 1024 save the mic list carried in the
                                // message instead of clearing it. Each case passes its own second
                                // argument to checkAndStartQueryMicList.
                                viewerSaveCurrentOnMicBeans(newMicList, true);
                                checkAndStartQueryMicList(newMicList, 2);
                            }
                            restoreSaveWaitingMicData(mic);
                        }
                        dealLastMsgOfPia(uc);
                        showUiByContent(uc);
                    }
                }
                break;
            case 16:
                DataLiveMsgContent updateUIContent = dataLiveMsg.getContent();
                if (updateUIContent.isOldImVersion()) {
                    getUI().showHostHead();
                    emptyCurrentOnMicBean();
                } else {
                    DataUIContent uc = updateUIContent.getUc();
                    if (uc != null) {
                        uc.setMicDataDuration(micTime);
                        dealLastMsgOfPia(uc);
                        emptyCurrentOnMicBean();
                        showUiByContent(uc);
                    }
                }
                break;
            case 32:
                DataLiveMsgContent notifyContent = dataLiveMsg.getContentUrlDecoded();
                if (notifyContent != null) {
                    DataUIContent uc = notifyContent.getUc();
                    if (uc != null) {
                        uc.setMicDataDuration(micTime);
                        DataWriteMic mic = uc.getMic();
                        if (mic != null) {
                            List<DataWriteMicInfo> micList = mic.getMicList();
                            List<DataMicBean> newMicList = transToDataMicBeans(micList);
                            if (newMicList != null && newMicList.size() > 0) {
                                viewerSaveCurrentOnMicBeans(newMicList, true);
                                checkAndStartQueryMicList(newMicList, 4);
                            }
                            restoreSaveWaitingMicData(mic);
                        }
                        dealLastMsgOfPia(uc);
                        showUiByContent(uc);
                    }
                }
                break;
            case 64: {
                DataLiveMsgContent engagedMsg = dataLiveMsg.getContentUrlDecoded();
                if (engagedMsg != null) {
                    DataUIContent uc = engagedMsg.getUc();
                    if (uc != null) {
                        uc.setMicDataDuration(micTime);
                        DataWriteMic mic = uc.getMic();
                        if (mic != null) {
                            List<DataWriteMicInfo> micList = mic.getMicList();
                            List<DataMicBean> newMicList = transToDataMicBeans(micList);
                            if (newMicList != null && newMicList.size() > 0) {
                                viewerSaveCurrentOnMicBeans(newMicList, true);
                                checkAndStartQueryMicList(newMicList, 5);
                            }
                            restoreSaveWaitingMicData(mic);
                        }
                        dealLastMsgOfPia(uc);
                        showUiByContent(uc);
                    }
                }
                break;
            }
            case 1024: {
                DataLiveMsgContent displayMsg = dataLiveMsg.getContentUrlDecoded();
                if (displayMsg != null) {
                    DataUIContent uc = displayMsg.getUc();
                    if (uc != null) {
                        uc.setMicDataDuration(micTime);
                        DataWriteMic mic = uc.getMic();
                        if (mic != null) {
                            List<DataWriteMicInfo> micList = mic.getMicList();
                            List<DataMicBean> newMicList = transToDataMicBeans(micList);
                            if (newMicList != null && newMicList.size() > 0) {
                                viewerSaveCurrentOnMicBeans(newMicList, true);
                                checkAndStartQueryMicList(newMicList, 7);
                            }
                            restoreSaveWaitingMicData(mic);
                        } else {
                            emptyCurrentOnMicBean();
                        }
                        dealLastMsgOfPia(uc);
                        showUiByContent(uc);
                    }
                }
                break;
            }
            default:
                // Unknown biz types are logged only. The engine sync and mic queue steps below
                // still run.
                AppLogger.imMessage("showLatestMsg:unknown = " + dataLiveMsg.bizType);
                break;
        }

        // The engine is resynced only when the replayed message left at least one user on the mic.
        // The host resyncs unconditionally, while a viewer resyncs only if they are on the mic
        // themselves.
        if (mEngineDelegate != null && mCurrentOnMicBeans.size() > 0) {
            if (isHost) {
                AppLogger.engine("LiveRoomPresenter", "showLatestMsg: getLatest 1 Msg host sync engine state");
                mEngineDelegate.hostSyncMicEngineState();
            } else {
                DataMicBean me = getCurrentUserOnMic();
                if (me != null) {
                    int myClientType = me.getClientType();
                    AppLogger.live("showLatestMsg: clientType = " + myClientType);
                    if (myClientType > 0) {
                        if (!equalsMicClientType(myClientType)) {
                            // A viewer whose on-mic client type is set but differs from this
                            // client returns here. That also skips the engine sync and the mic
                            // queue finish and clear steps below.
                            return;
                        }
                    }
                    AppLogger.engine("LiveRoomPresenter", "showLatestMsg: getLatest 1 Msg viewer sync engine state");
                    // Any non-zero mic status is treated as muted. The engine restore state and
                    // isMuteMode must agree before the viewer engine sync reads them.
                    getEngineRestore().isMute = me.getMicStatus() != 0;
                    isMuteMode = me.getMicStatus() != 0;
                    mEngineDelegate.viewerSyncMicEngineState();
                }
            }
        }

        if (mMicQueueModelManager != null) {
            mMicQueueModelManager.updateQueryLastMsgFinish(true);
            mMicQueueModelManager.clearView();
        }
    }

    private void showMic(DataUIContent uc, boolean checkMicUsers) {
        DataWriteMic mic = uc.getMic();
        if (mic != null) {
            List<DataWriteMicInfo> micList = mic.getMicList();
            List<DataWriteMicInfo> waitingMicList = mic.getWaitingMicList();
            List<DataMicBean> micList1 = transToDataMicBeans(micList);
            List<DataMicBean> waitingMicList1 = transToDataMicBeans(waitingMicList);
            int micQueueType = mic.getModel();
            // An empty mic queue leaves the UI and the viewer caches untouched.
            if (BaseMicQueueManager.isEmptyMicQueue(micList1, micQueueType, waitingMicList1)) {
                return;
            }
            getUI().updateMicLists(micList1, micQueueType, waitingMicList1);

            if (checkMicUsers) {
                checkAndStartQueryMicList(micList1, 8);
            }

            // Only viewers keep local copies of the on-mic users and the waiting queue. The host's
            // lists are not cached here.
            if (!isHost) {
                viewerSaveCurrentOnMicBeans(micList1, true);
                viewSaveMicQueueInfo(waitingMicList1, micQueueType);
            }

            long uid = ServiceHub.getInstance().getAccountService().getAccountId();
            int myClientType = 0;
            if (uid > 0) {
                // mCurrentOnMicBeans is keyed by the account id as a string. An id of 0 or less
                // skips the lookup, leaving the client type at 0.
                DataMicBean currentMicUser = mCurrentOnMicBeans.get(String.valueOf(uid));
                if (currentMicUser != null) {
                    myClientType = currentMicUser.getClientType();
                }
            }
            // A client type of 0 falls through to the plain check below. A set type that matches
            // this client enters audience mode only on a latest-message replay while the user is
            // on the mic. A type that does not match always leaves audience mode.
            if (myClientType > 0) {
                if (equalsMicClientType(myClientType)) {
                    if (isFromLastMsg && isMySelfOnMic()) {
                        getUI().setAudienceMode(true);
                    }
                } else {
                    getUI().setAudienceMode(false);
                }
                AppLogger.liveInfo("LiveRoomPresenter", "showMic : clientType = " + myClientType + ", isFromLastMsg = " + isFromLastMsg);
            } else if (isFromLastMsg && isMySelfOnMic()) {
                getUI().setAudienceMode(true);
            }
        }
    }

    private void showNotWifiAlter() {
        if (!DensityUtils.isWifi(AppResources.getInstance().getContext())) {
            // The toast appears only when the device is not on Wi-Fi, and it shows for 3000 ms.
            ToastUtils.showWithDuration(getString(R.string.not_wifi_play_tip), 3000);
        }
    }

    private void showNoticeDialogOrJump(DataLiveRoomInfo roomInfo, JumpParams jumpParams) {
        // Destruction state is read once, before the jump or notice decision is made.
        boolean isDestroyed = getUI() == null || getUI().isDestoryed();
        LiveJumpUtils.INSTANCE.jumpOrShowNotice(
                ServiceHub.getInstance().getAccountService().getAccountId(),
                roomInfo.getRoomId(),
                isDestroyed,
                true,
                (userId, anchorId, isBreakCheck) -> {
                    // Room lookup and jump run only through the callback, followed by the
                    // floating-screen analytics.
                    LiveRoomUtil.queryAndJumpToRoom(getContext(), "Android_RoomFragment", roomInfo.getRoomId(), jumpParams);
                    liveRoomFloatingScreenAnalytics();
                }
        );
    }

    private void showPia(DataUIContent uc, boolean checkMicUsers) {
        if (uc == null) {
            return;
        }
        DataWritePia pia = uc.getPia();
        DataWriteMic mic = uc.getMic();
        // When checkMicUsers is set, viewers refresh their cached on-mic and waiting lists from
        // the pia content before the mic and script are drawn.
        if (checkMicUsers && mic != null && !isHost) {
            viewerSaveCurrentOnMicBeans(transToDataMicBeans(mic.getMicList()), true);
            viewSaveMicQueueInfo(transToDataMicBeans(mic.getWaitingMicList()), mic.getModel());
        }
        getUI().showWriteMic(mic, pia);
    }

    private void showPiaPage() {
        FragmentTransaction transaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
        Fragment fragment = ((FragmentActivity) getContext()).getSupportFragmentManager()
                .findFragmentByTag("pia_script_search_tag");
        // Any earlier search page under the same tag is removed in the same transaction, so only
        // one stays attached.
        if (fragment != null) {
            transaction.remove(fragment);
        }
        PiaDramaFragment piaSearchFragment = PiaDramaFragment
                .newInstance(dataLiveRoomInfo.getRoomId(),
                        mCurrentPiaScript == null ? 0 : mCurrentPiaScript.getId(),
                        LiveClientTypeChecker.isStartLiveClient2(dataLiveRoomInfo, isIgnoreOtherDeviceWriteMessage));
        piaSearchFragment.setDramaSelectListener(new PiaDramaFragment.DramaSelectListener() {
            @Override
            public void onDramaSelected(DataPiaDrama bean, long sessionId) {
                // The session id is stored before the script so both belong to the same selection.
                updateCurrentPiaSessionId(sessionId);
                boolean isPiaRepeat = false;
                // If a script was already selected, pia music is reset before the new script
                // replaces it. The UI is then told this is a repeat selection.
                if (mCurrentPiaScript != null) {
                    isPiaRepeat = true;
                    PiaMusicManager.getInstance().reset();
                }
                updateCurrentPiaScript(bean);
                getUI().onPiaScriptSelected(isPiaRepeat);
            }
        });
        transaction.add(piaSearchFragment, "pia_script_search_tag");
        transaction.commitAllowingStateLoss();
    }

    private void showQuestion(DataUIContent uc) {
        DataWriteQuestion question = uc.getQuestion();
        if (question != null) {
            getUI().showQuestion(new DataQuestionBean(question));
        }
    }

    private void showUiByContent(DataUIContent content) {
        showUiByContent(content, true);
    }

    private void showViewerSelectPicDialog() {
        final CommonDialog dialog = new CommonDialog(getContext());
        dialog.addOptions(new String[]{
                getString(R.string.picture_source_gallery),
                getString(R.string.picture_source_camera),
                null}, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click ids 0 and 1 match the gallery and camera options. The dialog is dismissed
                // after either choice.
                switch (v.getId()) {
                    case 0:
                        // The activity is passed in a SoftReference to the permission request.
                        StorageManager.getInstance().requestStoragePermission(new SoftReference<>(getActivity()), true,
                                new PermissionCallback() {
                                    @Override
                                    public void granted() {
                                        getUI().onRoomModeChanged(false);
                                    }
                                });
                        break;
                    case 1:
                        showCameraAction();
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        addDialogAnim(dialog);
        dialog.showDialog(true);
    }

    /**
     * 录屏连接
     */
    private void startUploadScreenRecord(String id) {
        // The presenter itself is passed as the exit dialog config, since it implements
        // ScreenRecordConfig.
        ScreenRecordManager screenRecordManager = ScreenRecordManager.getInstance();
        screenRecordManager.setShareSource("Android_RoomFragment");
        screenRecordManager.bindContext(getContext()).setExitDialogConfig(this).pushRecordToOss(id, dataLiveRoomInfo);
    }

    private void stopRoomAllAnimation() {
        // The room animations stop only while a UI is attached.
        if (isUIExists()) {
            getUI().stopAllContainerAnimations();
        }
    }

    private void stopUploadScreenRecord(String id) {
        ScreenRecordManager.getInstance().cancelUpload(id, AppResources.getInstance().getString(R.string.toast_screen_record_please_not_leave));
    }

    /**
     * 主播或房管同意用户连麦后，本地保存的等待连麦中的mic按钮的状态，与后台数据状态不一致，ugo数据为准校验
     *
     * @param waitDataList 本地保存的等待连麦状态的数据
     * @param ugoDataList  后台返回的正在连麦中数据
     */
    private void syncWaitConnectTimeOutResultFromUgo(List<DataMicBean> waitDataList, List<String> ugoDataList) {
        for (DataMicBean localWaitConnMic : waitDataList) {
            // Ids are compared as decimal strings because ugoDataList holds strings. A waiting
            // entry that ugo already lists is kept no matter how long it has waited.
            if (!ugoDataList.contains(String.valueOf(localWaitConnMic.getId()))) {
                //时间已经太久了
                long diff = System.currentTimeMillis() - localWaitConnMic.getRequestTime();
                // 20 * 1000 = 20000 ms. A request at 10:00:00.000 times out once now passes
                // 10:00:20.000, for example diff 20001; at exactly 20000 it is kept.
                if (diff > 20 * 1000) {
                    mWaitConnectBeans.remove(String.valueOf(localWaitConnMic.getId()));
                    getUI().updateAnchorLevel(localWaitConnMic.getId());
                    String fail = getString(R.string.connect_voice_mic_fail_retry);
                    //如果不是host登录，只本地显示
                    if (isHost) {
                        // A host whose manager handled the request tells that manager by C2C
                        // message, using handleId; in every other case the failure is only shown
                        // locally.
                        if (localWaitConnMic.isManagerHandleMic(getHostId())) {
                            sendCustomMessageC2C(1, localWaitConnMic.getHandleId(), LiveChatFactory.buildConnectMicResultMessage(localWaitConnMic.getId(), getRoomId(), false, fail, localWaitConnMic.getType()));
                            AppLogger.calling("host query the mic viewer who the manager handle connect fail time out , mic id : " + localWaitConnMic.getId() + " manager id : " + localWaitConnMic.getHandleId());
                        } else {
                            getUI().showToast(fail);
                        }
                    } else {
                        getUI().showToast(fail);
                    }
                    getUI().hideCartPanel();
                    AppLogger.calling("syncWaitConnectTimeOutResultFromUgo: key timeout failure:" + localWaitConnMic.getId());
                    // Failure handling runs after the entry has been removed from
                    // mWaitConnectBeans and the UI has been updated.
                    hostOrManagerAgreeMicConnFail(localWaitConnMic.getId());
                }
            }
        }
    }

    /**
     * host端同步结果时，更新item-mic按钮状态
     */
    private void syncOperateMicResult(boolean isDisconnected, int disconnect, int change) {
        // Exactly one of the two state messages is sent. The count update (43) is then always sent
        // after it on the same handler.
        if (isDisconnected) {
            // Each send needs its own Message: a Message that has been sent cannot be sent again
            // while it is still queued.
            Message msg = Message.obtain();
            msg.what = disconnect;
            mHandler.sendMessage(msg);
            AppLogger.calling("all disconnect mic");
        } else {
            Message msg = Message.obtain();
            msg.what = change;
            mHandler.sendMessage(msg);
            AppLogger.calling("mic people number changed");
        }
        //更新连麦数量
        Message msg = Message.obtain();
        msg.what = 43;
        mHandler.sendMessage(msg);
    }

    /**
     * 主播或者房管，同步后台麦序与本地麦序：
     * 麦序数据为空，更新UI让大家回到正常连麦状态
     * 麦序头像数据有更新，更新UI，更新麦序信息
     * @param localMicQueue 本地麦序数据
     * @param remoteMicQueue 后台最新的麦序数据
     */
    private void syncMicStatus(@NotNull List<DataMicBean> localMicQueue, List<DataMicBean> remoteMicQueue, boolean updateAllMicUI) {
        // On the true path, 42 (queue empty) or 20 (queue changed) is sent, always followed by 43.
        // The false path never sends a message.
        if (updateAllMicUI) {
            if (BaseMicQueueManager.isEmptyMicQueue(localMicQueue, getCurrentMicModel(), getQueueMicTop3())) {
                Message message = Message.obtain();
                message.what = 42;
                mHandler.sendMessage(message);
                AppLogger.engine("LiveRoomPresenter", "syncMicStatus: all micer hang up");
            } else {
                Message message = Message.obtain();
                message.what = 20;
                mHandler.sendMessage(message);
                AppLogger.engine("LiveRoomPresenter", "syncMicStatus: host query mic-list changed " + getMicIdsStr(localMicQueue, remoteMicQueue));
            }

            //更新连麦数量
            Message message = Message.obtain();
            message.what = 43;
            mHandler.sendMessage(message);
        } else {
            //观众端处理麦上连麦用户的角色变化
            if (!isMicSameLocalRemoteList(localMicQueue, remoteMicQueue)) {
                AppLogger.engine("LiveRoomPresenter", "syncMicStatus: -micQuery- localMicList not same as remoteList " + getMicIdsStr(localMicQueue, remoteMicQueue));
                mCurrentOnMicBeans.clear();
                for (DataMicBean bean : localMicQueue) {
                    String id = String.valueOf(bean.getId());
                    DataMicBean wholeBean = mAllRequestMicBeans.get(id);
                    if (wholeBean != null) {
                        //角色变更
                        wholeBean.setRole(bean.getRole());
                        mCurrentOnMicBeans.put(id, wholeBean);
                    }
                }
            }
        }
    }

    /**
     * 主播和房管端为了进行角色变化，ugo获取正在连麦中用户的的角色本地更新数据
     */
    private void syncChangeMicDataFromUgo(Map<String, DataMicBean> ugoConnectVoiceMicList, List<String> ugoDataList) {
        // The size is taken before clearing only so the log can show old and new counts.
        int beforeMicSize = mCurrentOnMicBeans.size();
        mCurrentOnMicBeans.clear();
        // An id missing from mAllRequestMicBeans is still put, with a null value, so the new size
        // always equals the number of distinct ids in ugoDataList, and ugo fixes which ids are on
        // the mic.
        for (String id : ugoDataList) {
            DataMicBean ugoMicBean = mAllRequestMicBeans.get(id);
            DataMicBean ugoNewMicBean = ugoConnectVoiceMicList.get(id);
            if (ugoMicBean != null && ugoNewMicBean != null) {
                ugoMicBean.setRole(ugoNewMicBean.getRole());
            }
            mCurrentOnMicBeans.put(id, ugoMicBean);
        }
        AppLogger.calling("syncMicRoleResult: mic role have been changes, oldSize = " + beforeMicSize + " , newSize = " + mCurrentOnMicBeans.size());
    }

    /**
     * 保存连麦队列信息
     *
     * @param list 连麦列表
     */
    private void viewSaveMicQueueInfo(List<DataMicBean> list, int spaceTime) {
        if (null != mMicQueueModelManager) {
            mMicQueueModelManager.onWaitingMicChanged(list, spaceTime);
        }
    }

    /**
     * 连麦者缓存连麦中的数据
     */
    private void viewerSaveCurrentOnMicBeans(List<DataMicBean> list, boolean clear) {
        if (null != list) {
            try {
                // The snapshot is taken before any clear, so the old entries can still be looked
                // up by indexOf below to carry their local fields over.
                List<DataMicBean> currentOnMicBeanList = new ArrayList<>(mCurrentOnMicBeans.values());
                if (clear) {
                    mCurrentOnMicBeans.clear();
                }
                for (DataMicBean newMicBean : list) {
                    if (newMicBean == null) {
                        continue;
                    }
                    // When the current account is among the mic beans, vertical paging is turned
                    // off, so the room cannot be swiped away while this user is on the mic.
                    if (newMicBean.getId() == ServiceHub.getInstance().getAccountService().getAccountId()) {
                        //自己上麦时，禁止上下滑动切换
                        getUI().setCanScrollVerticalViewPager(false);
                    }
                    // Beans are merged and stored only when clear is true; with clear false the
                    // loop only locks scrolling, and the putAll below copies back the entries
                    // already held.
                    if (clear) {
                        int indexOf = currentOnMicBeanList.indexOf(newMicBean);
                        if (indexOf >= 0 && indexOf < currentOnMicBeanList.size()) {
                            DataMicBean oldMicBean = currentOnMicBeanList.get(indexOf);
                            if (oldMicBean != null) {
                                newMicBean.setHandleId(oldMicBean.getHandleId());
                                newMicBean.setHandleConnMicByMySelf(oldMicBean.isHandleConnMicByMySelf());
                                newMicBean.setType(oldMicBean.getType());
                                long duration = oldMicBean.getDuration();
                                // Duration, end time, communicate id and save time are taken from
                                // the old bean only when positive; zero or negative old values
                                // leave the new bean's own value.
                                if (duration > 0) {
                                    newMicBean.setDuration(duration);
                                }
                                long endTime = oldMicBean.getEndTime();
                                if (endTime > 0) {
                                    newMicBean.setEndTime(endTime);
                                }
                                long oldCommunicateId = oldMicBean.getCommunicateId();
                                if (oldCommunicateId > 0) {
                                    newMicBean.setCommunicateId(oldCommunicateId);
                                }
                                long micDataBeanSaveLocalTime = oldMicBean.micDataBeanSaveLocalTime;
                                if (micDataBeanSaveLocalTime > 0) {
                                    newMicBean.micDataBeanSaveLocalTime = micDataBeanSaveLocalTime;
                                }
                            }
                        }
                        // The first-seen time is set once and then carried over by the merge, so a
                        // bean first stored at time T keeps T through later refreshes.
                        if (newMicBean.micDataBeanSaveLocalTime <= 0) {
                            newMicBean.micDataBeanSaveLocalTime = System.currentTimeMillis();
                        }
                        mCurrentOnMicBeans.put(String.valueOf(newMicBean.getId()), newMicBean);
                    }
                }
                //记录所有的麦上数据
                mAllRequestMicBeans.putAll(mCurrentOnMicBeans);
            } catch (Throwable e) {
                //忽略异常
            }
        }
    }

    @NonNull
    private List<DataMicBean> transToDataMicBeans(List<DataWriteMicInfo> micList) {
        List<DataMicBean> list = new ArrayList<>();
        if (micList != null && !micList.isEmpty()) {
            for (DataWriteMicInfo bean : micList) {
                DataMicBean mic = new DataMicBean(bean);
                list.add(mic);
            }
        }
        return list;
    }

    private void tryLoadAndPlayRandomMusic() {
        // OBS video rooms never play background music. A null room info does not count as OBS.
        boolean isOBSVideo = (dataLiveRoomInfo != null && dataLiveRoomInfo.isOBSVideoRoomType());
        if (isOBSVideo) {
            return;
        }
        ThreadPoolManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                // The database is queried on a pool thread. With an empty library nothing is
                // updated or played.
                List<LiveMusicBean> list = MusicDao.queryAll();
                if (list.size() > 0) {
                    LiveMusicManager.getInstance().updateMusicList(list);
                    // The index is in 0..size-1 and is picked against the same list handed to
                    // updateMusicList.
                    final int randomIndex = new Random().nextInt(list.size());
                    // Playback runs on mHandler's looper 1000 ms later.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LiveMusicManager.getInstance().playMusicAt(randomIndex);
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * 停止监听礼物礼光下载
     */
    private void unRegisterLottieDownloadCallback() {
        LottieDownloadManager.getInstance().removeListener(this);
    }

    /**
     * 更新粉丝团信息
     */
    private void updateGuardGroupInfo(long id, DataUserGuardGroupInfo guardGroupInfo) {
        // A null info keeps all previous fans-group values.
        if (guardGroupInfo == null) {
            return;
        }
        isFansGroupMedalGray = guardGroupInfo.isFansGroupMedalGray();
        isWeeklyDone = guardGroupInfo.isWeeklyDone();
        isGuardUpgrade = guardGroupInfo.isFanLoveUpgrade();
        misJoinFansGroup = guardGroupInfo.isBuyFansGroup();
        mFansGroupName = guardGroupInfo.getFansGroupName();
        setFansGroupLevel(guardGroupInfo.getLevel());
        GuardUtils.getInstance().saveGuardInfo(id, guardGroupInfo);
        AppLogger.liveInfo("LiveRoomPresenter", "misJoinFansGroup " + misJoinFansGroup + " isWeeklyDone " + isWeeklyDone + ", isGuardUpgrade: " + isGuardUpgrade);
    }

    /**
     * 从sp文件读取当天加入粉丝团引导的展示次数
     */
    private void updateJoinFansGroupTimes() {
        long myUid = ServiceHub.getInstance().getAccountService().getAccountId();
        // Both keys end in the account id, so the count and first-show time are kept per account.
        long firstShowTime = (long) SpUtils.get(getContext(), "today_first_showed_join_fans_group_time" + myUid, 0l);
        long diff = System.currentTimeMillis() - firstShowTime;
        // 86400000 ms = 24 h, counted from the first show, not from midnight: first shown at
        // 09:00, the count is still read at 08:59 the next day and reset at 09:00. A missing time
        // reads as 0, so the count is reset.
        if (diff >= 86400000L) {
            SpUtils.put(getContext(), "today_has_showed_join_fans_group_count" + myUid, 0);
            mHasShowedCount = 0;
        } else {
            mHasShowedCount = (int) SpUtils.get(getContext(), "today_has_showed_join_fans_group_count" + myUid, 0);
        }
    }

    private void updateLatestMsgToUI(DataLiveMsg dataLiveMsg) {
        if (dataLiveMsg == null) {
            AppLogger.liveInfo("LiveRoomPresenter", "updateLatestMsg dataLiveMsg is null");
            return;
        }
        AppLogger.liveInfo("LiveRoomPresenter", dataLiveMsg.toString());
        int index = dataLiveMsg.bizType;
        switch (index) {
            case 1:
                DataLiveMsgContent content = dataLiveMsg.getContentUrlDecoded();
                if (content == null) {
                    return;
                }
                if (content.isOldImVersion()) {
                    String text = content.picUrl;
                    getUI().showMsgToast(text);
                } else {
                    DataUIContent dataUIContent = content.getUc();
                    if (null != dataUIContent) {
                        // In every branch the Pia state is handled before showUiByContent, and the
                        // on-mic beans are emptied before the UI is rebuilt from the content.
                        dealLastMsgOfPia(dataUIContent);
                        emptyCurrentOnMicBean();
                        showUiByContent(dataUIContent, false);
                    }
                }
                break;
            case 2:
                DataLiveMsgContent lastMsgContent = dataLiveMsg.getContent();
                if (lastMsgContent.isOldImVersion()) {
                    DataQuestionBean dataQuestion = new DataQuestionBean(lastMsgContent);
                    getUI().showQuestion(dataQuestion);
                } else {
                    DataUIContent dataUIContent = lastMsgContent.getUc();
                    if (null != dataUIContent) {
                        dealLastMsgOfPia(dataUIContent);
                        emptyCurrentOnMicBean();
                        showUiByContent(dataUIContent, false);
                    }
                }
                break;
            case 16:
                DataLiveMsgContent dataLiveMsgContent = dataLiveMsg.getContent();
                if (dataLiveMsgContent.isOldImVersion()) {
                    getUI().showHostHead();
                    emptyCurrentOnMicBean();
                } else {
                    DataUIContent dataUIContent = dataLiveMsgContent.getUc();
                    if (dataUIContent != null) {
                        dealLastMsgOfPia(dataUIContent);
                        emptyCurrentOnMicBean();
                        showUiByContent(dataUIContent, false);
                    }
                }
                break;
            case 1024:
                DataLiveMsgContent starryContent = dataLiveMsg.getContentUrlDecoded();
                if (starryContent != null) {
                    DataUIContent dataUIContent = starryContent.getUc();
                    if (null != dataUIContent) {
                        DataWriteMic mic = dataUIContent.getMic();
                        if (null != mic) {
                            List<DataWriteMicInfo> list = mic.getMicList();
                            List<DataMicBean> firstMicQueueList = transToDataMicBeans(list);
                            // An empty mic list leaves the current on-mic map as it was.
                            if (null != firstMicQueueList && firstMicQueueList.size() > 0) {
                                viewerSaveCurrentOnMicBeans(firstMicQueueList, true);
                            }
                        } else {
                            // Only this biz type clears the on-mic beans when the content has no
                            // mic block; types 8, 32 and 64 keep them.
                            emptyCurrentOnMicBean();
                        }
                        dealLastMsgOfPia(dataUIContent);
                        showUiByContent(dataUIContent, false);
                    }
                }
                break;
            case 8:
                DataLiveMsgContent cartoonContent = dataLiveMsg.getContentUrlDecoded();
                if (cartoonContent != null) {
                    DataUIContent dataUIContent = cartoonContent.getUc();
                    if (null != dataUIContent) {
                        DataWriteMic mic = dataUIContent.getMic();
                        if (null != mic) {
                            List<DataWriteMicInfo> list = mic.getMicList();
                            List<DataMicBean> firstMicQueueList = transToDataMicBeans(list);
                            if (null != firstMicQueueList && firstMicQueueList.size() > 0) {
                                viewerSaveCurrentOnMicBeans(firstMicQueueList, true);
                            }
                        }
                        dealLastMsgOfPia(dataUIContent);
                        showUiByContent(dataUIContent, false);
                    }
                }
                break;
            case 32:
                DataLiveMsgContent mountContent = dataLiveMsg.getContentUrlDecoded();
                if (mountContent != null) {
                    DataUIContent dataUIContent = mountContent.getUc();
                    if (null != dataUIContent) {
                        DataWriteMic mic = dataUIContent.getMic();
                        if (null != mic) {
                            List<DataWriteMicInfo> list = mic.getMicList();
                            List<DataMicBean> firstMicQueueList = transToDataMicBeans(list);
                            if (null != firstMicQueueList && firstMicQueueList.size() > 0) {
                                viewerSaveCurrentOnMicBeans(firstMicQueueList, true);
                            }
                        }
                        dealLastMsgOfPia(dataUIContent);
                        showUiByContent(dataUIContent, false);
                    }
                }
                break;
            case 64:
                DataLiveMsgContent personContent = dataLiveMsg.getContentUrlDecoded();
                if (personContent != null) {
                    DataUIContent dataUIContent = personContent.getUc();
                    if (null != dataUIContent) {
                        DataWriteMic mic = dataUIContent.getMic();
                        if (null != mic) {
                            List<DataWriteMicInfo> list = mic.getMicList();
                            List<DataMicBean> firstMicQueueList = transToDataMicBeans(list);
                            if (null != firstMicQueueList && firstMicQueueList.size() > 0) {
                                viewerSaveCurrentOnMicBeans(firstMicQueueList, true);
                            }
                        }
                        dealLastMsgOfPia(dataUIContent);
                        showUiByContent(dataUIContent, false);
                    }
                }
                break;
            default:
                AppLogger.imMessage("showLatestMsg:" + "unknown = " + dataLiveMsg.bizType);
                break;
        }
    }

    /**
     * 开启直播间
     */
    private void updateLiveRoom(boolean isAgain) {
        // The living flag is set before any UI change or room entry.
        RoomFragment.isLiving = true;
        getUI().setBtnStartLiveShow(false);
        // The countdown flag is used up here, so a later call without isAgain goes straight to
        // enterAvRoom. On the countdown path this method does not enter the AV room.
        if (LiveStreamingActivity.shouldCountDown || isAgain) {
            AppLogger.liveInfo("LiveRoomPresenter", "updateLiveRoom() Should countdown");
            LiveStreamingActivity.shouldCountDown = false;
            getUI().showCountDownAnim();
        } else {
            AppLogger.liveInfo("LiveRoomPresenter", "updateLiveRoom() Shouldn't countdown");
            enterAvRoom(dataLiveRoomInfo.getRoomId(), true, dataLiveRoomInfo.getPushFlow());
        }
        //添加轮询
        rollPolling();
    }

    /**
     * 根据房间信息设置当前的引擎类型
     */
    private void valueEngineTypeForSingleRoom() {
        String engineType = dataLiveRoomInfo.getEngineType();
        try {
            // A blank engine type leaves PrefsKeys.currentPlayMode as it was. A non-numeric value
            // throws NumberFormatException, which is caught and logged, and the mode is also left
            // unchanged.
            if (StringUtils.isBlank(engineType)) {
                AppLogger.videoInfo("valueEngineTypeForSingleRoom error, engineType is empty");
            } else {
                PrefsKeys.currentPlayMode = Integer.parseInt(engineType);
                AppLogger.videoInfo("valueEngineTypeForSingleRoom engineTyp／e = " + PrefsKeys.currentPlayMode);
            }
        } catch (Exception err) {
            AppLogger.crash("valueEngineTypeForSingleRoom error, engineType= " + engineType, err);
        }
    }

    /**
     * 更改房间类型
     * 设置好收费类型之后开播
     */
    private void updateRoomFuncType(DataLiveRoomInfo dataLiveRoomInfo, int selectedFuncType) {
        if (dataLiveRoomInfo == null) {
            AppLogger.engine("LiveRoomPresenter", "updateRoomFuncType: dataLiveRoomInfo is null");
            return;
        }
        // The callback uses the parameter dataLiveRoomInfo, which hides the static field of the
        // same name.
        ApiLiveModel.getDefault().updateRoomFuncType("Android_RoomFragment", dataLiveRoomInfo.getRoomId(), selectedFuncType, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {
                // The func type is set locally only after the server accepts it, and only then
                // does the pre-live step start. A response that is not a success is only logged
                // and starts nothing.
                if (null != data && data.isSuccess()) {
                    dataLiveRoomInfo.setFuncType(selectedFuncType);
                    startPreLiveRoom(dataLiveRoomInfo);
                } else {
                    AppLogger.calling("updateRoomFuncType httpCode:" + httpCode + " httpMessage:" + httpMessage);
                }
            }

            @Override
            public void onFailure2(Throwable e) {
                AppLogger.engine("LiveRoomPresenter", "updateRoomFuncType e : " + e);
                // A request failure is reported as a live-start result of "2", with "1" and the
                // exception.
                LiveStartInfo param = new LiveStartInfo.LiveStartInfoBuilder()
                        .fillFromRoomInfo(dataLiveRoomInfo)
                        .setResult("2")
                        .setException("1", e)
                        .build();
                LiveStatsReporter.getInstance().reportLiveStart(LiveRoomPresenter.this.getContext(), param);
            }
        });
    }

    private void updateSystemMsg(LiveChatFactory.ChatMessageParser parser, long starId) {
        // Nothing is shown once the UI is gone or detached.
        if (getUI() == null || getUI().isDetached()) {
            return;
        }
        // A missing parser or chat bean shows the empty system-message state instead.
        if (parser == null || parser.toLiveChatBean() == null) {
            AppLogger.liveInfo("LiveRoomPresenter", "lbb == null || lbb.getLiveChatBean() == null");
            getUI().updateSystemMsgOfEmpty();
            return;
        }

        AppLogger.liveInfo("LiveRoomPresenter", parser.toString() + ", duration = " + starId);
        switch (parser.getMessageType()) {
            case 101: {
                getUI().showEnterRoomMessage(parser.toLiveChatBean(), starId);
                break;
            }
            case 200: {
                getUI().updateSystemMsgOfAnchor(parser.toLiveChatBean(), starId);
                break;
            }
            case 241: {
                getUI().updateSystemMsg(parser.toLiveChatBean(), starId);
                break;
            }
            case 603: {
                getUI().updateSystemMsgOfPrivilegerAdd(parser.toLiveChatBean(), starId);
                break;
            }
            // Other message types are ignored.
            default:
                break;
        }
    }

    /**
     * 拼装页面曝光埋点参数
     *
     * @param params ： 传入的原参数
     */
    private void uxaPageExposureParameter(HashMap<String, String> params) {
        // The given map is changed in place.
        if (params == null) {
            return;
        }
        if (getUI() == null) {
            return;
        }
        long recommendId = getUI().getTimeLeft();
        int groupId = getUI().getGroupId();
        long workId = getUI().getFansCount();
        long sourceType = getUI().getSourceSubtype();

        // group, workId and recommend_id are added only when positive; source_module is always
        // added, even when it is 0.
        if (0 < groupId) {
            params.put("group", String.valueOf(groupId));
        }
        if (0 < workId) {
            params.put("workId", String.valueOf(workId));
        }
        if (0 < recommendId) {
            params.put("recommend_id", String.valueOf(recommendId));
        }
        params.put("source_module", String.valueOf(sourceType));
    }

    interface FollowAnchorCallback {
        void onFollowAnchorChecked(boolean isFollow);
    }

    private void wallResDownCompleteBackToList(@NonNull DataFileResource fileResource) {
        if (isUIDestroy()) {
            AppLogger.k(TAG, "wallResDownCompleteBackToList ui is destroy");
            return;
        }
        // Taking the chats removes them from the cache, so a second completion for the same
        // resource id finds nothing and returns early.
        List<LiveChatBean> wallBeans = backToQueueGoWallCache.takeChats(fileResource.getId());
        if (null == wallBeans || 0 == wallBeans.size()) {
            AppLogger.k(TAG, "wallResDownCompleteBackToList wallBeans is empty");
            return;
        }
        long currentId = ServiceHub.getInstance().getAccountService().getAccountId();
        // Each bean is inserted at index 0, so resumed wall chats play ahead of everything already
        // waiting, in reverse batch order. For example, a batch [a, b] on queue [x] becomes [b, a,
        // x].
        for (LiveChatBean wallBean : wallBeans) {
            if (wallBean.uid == currentId) {
                queueToGoWallByMySelf.add(0, wallBean);
            } else {
                queueToGoWallByOther.add(0, wallBean);
            }
        }
        getUI().showGoWallAnim(queueToGoWallByMySelf, queueToGoWallByOther);
    }

    /**
     * These static bridges let other classes in the package read or call private members without
     * widening their visibility.
     */
    static void callCheckShowGiftGuideFloat(LiveRoomPresenter presenter) {
        presenter.checkShowGiftGuideFloat();
    }

    static boolean isRoomInPause(LiveRoomPresenter presenter) {
        return presenter.mIsRoomInPause;
    }

    static void callCheckShowLiveRoomNoticeDialog(LiveRoomPresenter presenter) {
        presenter.checkShowLiveRoomNoticeDialog();
    }

    static BaseMicQueueManager getMicQueueModelManager(LiveRoomPresenter presenter) {
        return presenter.mMicQueueModelManager;
    }

    static void callCheckViewerIsManager(LiveRoomPresenter presenter, boolean flag, int value) {
        presenter.checkViewerIsManager(flag, value);
    }

    static ArrayList<DataGoods> getQueueToPlayDataGoodss2(LiveRoomPresenter presenter) {
        return presenter.queueToPlayDataGoodss;
    }

    static ArrayList<DataGoods> getQueueToMyDataGoodss2(LiveRoomPresenter presenter) {
        return presenter.queueToMyDataGoodss;
    }

    static ArrayList<LiveChatBean> getQueueToGoWallByOther2(LiveRoomPresenter presenter) {
        return presenter.queueToGoWallByOther;
    }

    static ArrayList<LiveChatBean> getQueueToGoWallByMySelf2(LiveRoomPresenter presenter) {
        return presenter.queueToGoWallByMySelf;
    }

    static WallChatQueue getBackToQueueGoWallCache(LiveRoomPresenter presenter) {
        return presenter.backToQueueGoWallCache;
    }

    static ArrayList<LiveChatBean> getChatCaches2(LiveRoomPresenter presenter) {
        return presenter.chatCaches;
    }

    static Map<String, DataMicBean> getCurrentOnMicBeans2(LiveRoomPresenter presenter) {
        return presenter.mCurrentOnMicBeans;
    }

    static Map<String, DataMicBean> getWaitConnectBeans2(LiveRoomPresenter presenter) {
        return presenter.mWaitConnectBeans;
    }

    static DynamicEffectGiftQueue getDynamicEffectGiftQueue(LiveRoomPresenter presenter) {
        return presenter.dynamicEffectGiftQueue;
    }

    static LiveEngineDelegate getEngineDelegate(LiveRoomPresenter presenter) {
        return presenter.mEngineDelegate;
    }

    static LiveRoomHandler getHandler(LiveRoomPresenter presenter) {
        return presenter.mHandler;
    }

    static SparseArray<MessageHandler> getImMsgHandle(LiveRoomPresenter presenter) {
        return presenter.imMsgHandle;
    }

    /**
     * Messages of version 1 and above carry the room UI content ("uc"); the handler shows it as
     * the 582-584 path does.
     */
    static void dispatchImMessage(LiveRoomPresenter presenter, LiveChatFactory.ChatMessageParser parser) {
        presenter.dealUiContent(parser);
    }

    static LiveSdkDelegate getSdkDelegate(LiveRoomPresenter presenter) {
        return presenter.sdkDelegate;
    }

    static void setSelectReconnectModeDialog(LiveRoomPresenter presenter, CommonUsePlayLandDialog dialog) {
        presenter.mSelectReconnectModeDialog = dialog;
    }

    static int getPraiseCount(LiveRoomPresenter presenter) {
        return presenter.mPraiseCount;
    }

    static boolean getIsHost(LiveRoomPresenter presenter) {
        return presenter.isHost;
    }

    static IGiftOrderCreator getGiftOrderCreator(LiveRoomPresenter presenter) {
        return presenter.giftOrderCreator;
    }

    static Map<String, DataMicBean> getCurrentOnMicBeans(LiveRoomPresenter presenter) {
        return presenter.mCurrentOnMicBeans;
    }

    static void sendAddManagerMsg(LiveRoomPresenter presenter, long uid) {
        presenter.sendAddManagerMsg(uid);
    }

    static void setFollowAnchorStatus(LiveRoomPresenter presenter, int status) {
        presenter.setFollowAnchorStatus(status);
    }

    static boolean isHostUser(LiveRoomPresenter presenter) {
        return presenter.isHost;
    }

    static boolean isReadycache(LiveRoomPresenter presenter) {
        return presenter.readycache;
    }

    static void setReadycache(LiveRoomPresenter presenter, boolean readycache) {
        presenter.readycache = readycache;
    }

    static void setPraising(LiveRoomPresenter presenter, boolean praising) {
        presenter.isPraising = praising;
    }

    static boolean isHostEndLiveCompleted(LiveRoomPresenter presenter) {
        return presenter.hostEndLiveCompleted;
    }

    static void setHostEndLiveCompleted(LiveRoomPresenter presenter, boolean completed) {
        presenter.hostEndLiveCompleted = completed;
    }

    static boolean isCanRefreshRequstMicListFragmentAfterRemove(LiveRoomPresenter presenter) {
        return presenter.isCanRefreshRequstMicListFragmentAfterRemove;
    }

    static void setCanRefreshRequstMicListFragmentAfterRemove(LiveRoomPresenter presenter, boolean canRefresh) {
        presenter.isCanRefreshRequstMicListFragmentAfterRemove = canRefresh;
    }

    static boolean invokeIsUIExists(LiveRoomPresenter presenter) {
        return presenter.isUIExists();
    }

    static boolean isUIAlive(LiveRoomPresenter presenter) {
        return presenter.isUIExists();
    }

    static void invokeGetMultiPkMatchUser(LiveRoomPresenter presenter) {
        presenter.getMultiPkMatchUser();
    }

    static void invokeGetHistoryCommentsInRestMode(LiveRoomPresenter presenter, boolean needFilter) {
        presenter.getHistoryCommentsInRestMode(needFilter);
    }

    static double delegateGetAdditionByHostPetFanActivity(LiveRoomPresenter presenter, double originCharm, long appointedUid) {
        return presenter.getAdditionByHostPetFanActivity(originCharm, appointedUid);
    }

    public void addEnterViewData(LiveChatBean liveChatBean) {
        if (null == liveChatBean) {
            AppLogger.I(TAG, "addEnterViewData chatBean is null");
            return;
        }
        // Routes by message type into three floating queues, each with its own cap: broadcast
        // types 1000, common types 100, and every other type into the gift queue capped at 200. A
        // message over the cap is dropped with only a log line, and showNextBigGiftMsg is not
        // triggered.
        switch (liveChatBean.type) {
            case 613:
            case 617:
            case 651:
            case 661:
            case 678:
                if (wholeLivingRoomBroadcastMsgs.size() >= 1000) {
                    AppLogger.I(TAG, "broadcast floating view size = " + wholeLivingRoomBroadcastMsgs.size());
                    return;
                }
                DataGlobalBroadcast dataGlobalBroadcast = liveChatBean.dataGlobalBroadcast;
                // Client-originated broadcasts go through addClientMessage, and all others through
                // add.
                if (dataGlobalBroadcast != null && dataGlobalBroadcast.isClientMessage()) {
                    wholeLivingRoomBroadcastMsgs.addClientMessage(getRoomId(), liveChatBean);
                } else {
                    wholeLivingRoomBroadcastMsgs.add(getRoomId(), liveChatBean);
                }
                break;
            case 648:
            case 680:
                if (wholeLivingRoomCommonMsgs.size() >= 100) {
                    AppLogger.I(TAG, "common floating view size = " + wholeLivingRoomCommonMsgs.size());
                    return;
                }
                wholeLivingRoomCommonMsgs.add(getRoomId(), liveChatBean);
                break;
            default:
                if (wholeLivingRoomGiftMsgs.size() >= 200) {
                    AppLogger.I(TAG, "gift floating view size = " + wholeLivingRoomGiftMsgs.size());
                    return;
                }
                wholeLivingRoomGiftMsgs.add(getRoomId(), liveChatBean);
        }
        AppLogger.I(TAG, "addEnterViewData add list");
        showNextBigGiftMsg(false);
    }

    /**
     * 添加管理员
     */
    public void addManager(long uid, final String nickName) {
        // dataLiveRoomInfo is static and dereferenced without a null check here and elsewhere in
        // this class, so it must be set before these methods run.
        ApiLiveModel.getDefault().addManager(dataLiveRoomInfo.getUid(), uid, "Android_RoomFragment", new ApiCallback<ResponseNoData>() {
            @Override
            public boolean isCustomErrorCode(int code, String msg) {
                // Codes 1315 and 1320 are declared custom, so they are delivered to onSuccess
                // rather than the failure path. Both are checked there before the normal success
                // handling.
                return code == 1315 || code == 1320;
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }

            @Override
            public void onSuccess(ResponseNoData responseNoData) {
                if (getUI() != null && !getUI().isDestoryed()) {
                    // On 1315 or 1320 the method returns early, so no manager message is sent, the
                    // user card is not marked as manager, and no setAdmin_success event is logged.
                    if (responseNoData.getBaseHeader().getCode() == 1315) {
                        getUI().showRoomTip("operational_room_manager", responseNoData.getBaseHeader().getMsg());
                        return;
                    } else if (responseNoData.getBaseHeader().getCode() == 1320) {
                        getUI().updateRankCount(dataLiveRoomInfo.getRoomId(), uid);
                        return;
                    }
                    getUI().showToast(String.format(getString(R.string.add_manager_success_host), nickName));
                    LiveRoomPresenter.sendAddManagerMsg(LiveRoomPresenter.this, uid);
                    UserCardManager.getInstance().setManagerForCurrent(true);
                    HashMap<String, String> map = new HashMap<>(4);
                    map.put("living_room", String.valueOf(dataLiveRoomInfo.getRoomId()));
                    map.put("user", String.valueOf(dataLiveRoomInfo.getUid()));
                    map.put("admin_uid", String.valueOf(uid));
                    uxaEventWithObject("default", "setAdmin_success", "1", map);
                }
            }
        });
        // The page event is logged when the request is issued, whatever the server later answers.
        AnalyticsUtil.logPageStart(getContext(), "click_usercard_adminmenu_setadmin");
    }

    @Override
    public void addRemoteSurfaceView(SurfaceView remoteSurfaceView) {
        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }
        AppLogger.I(TAG, "shortVideo remoteSurfaceView created add to UI");
        getUI().addRemoteSurfaceView(remoteSurfaceView);
    }

    /**
     * 添加系统弹幕
     */
    public void addSystemChat(LiveChatFactory.ChatMessageParser chat){
        // Add, trim and the isShowSystemMsg flag all change under the systemMsgs lock, so other
        // threads adding chats see a consistent list and flag.
        synchronized (systemMsgs) {
            AppLogger.I(TAG, chat.toString());
            // Keeps at most three queued system messages. First, type 101 messages from non-noble
            // users are dropped. If three or more remain, an incoming 101 is discarded. Otherwise,
            // type 241 entries are removed until fewer than three are left. If none of them is
            // 241, the new message is still added and the list grows past three.
            if (systemMsgs.size() >= 3) {//确保只有3条系统消息，一条显示，还有两条再集合中
                //先将集合中非贵族用户的系统消息清除
                Iterator<LiveChatFactory.ChatMessageParser> iterator = systemMsgs.iterator();
                while (iterator.hasNext()) {
                    LiveChatFactory.ChatMessageParser messageParser = iterator.next();
                    if ( messageParser.getMessageType() == 101 && !messageParser.toLiveChatBean().isNobleUser()) {
                        iterator.remove();//删除非贵族用户消息
                    }
                }
                //如果集合中还是有三条数据,继续清除
                if (systemMsgs.size() >= 3) {
                    if (chat.getMessageType()==101) {
                        return;
                    }
                    Iterator<LiveChatFactory.ChatMessageParser> iterator1 = systemMsgs.iterator();
                    while (iterator1.hasNext()) {
                        LiveChatFactory.ChatMessageParser next = iterator1.next();
                        if (next.getMessageType()==241) {
                            iterator1.remove();
                            if (systemMsgs.size() < 3) {
                                break;
                            }
                        }
                    }
                }
            }
            systemMsgs.add(chat);
            // Only the first message queued while idle starts the display chain. Later ones wait
            // in systemMsgs, and isShowSystemMsg keeps a second chain from starting in parallel.
            if (!isShowSystemMsg) {
                isShowSystemMsg = true;
                showNextSystemMsg();
            }
        }
    }

    public void agreeMicViewerConnect(DataRequestMicItemBean.DataBean micBeanData) {
        if (micBeanData != null) {
            DataMicBean dataMicBean = new DataMicBean();
            // The requester id serves as both the mic id and the loading uid. Custom status 1
            // marks the entry as agreed, and the handle id is the current account.
            dataMicBean.setId(micBeanData.getId());
            dataMicBean.setLoadingUid(micBeanData.getId());
            dataMicBean.setCustomStatus(1);
            dataMicBean.setNickname(micBeanData.getNickname());
            dataMicBean.setMicReason(micBeanData.getReason());
            dataMicBean.setMicPrice(micBeanData.getAmount());
            dataMicBean.setCommunicateId(micBeanData.getCommunicateId());
            dataMicBean.setHostUid(dataLiveRoomInfo.getUid());
            dataMicBean.setMicIntimacy(micBeanData.getIntimacy());
            dataMicBean.setFansGroupResp(micBeanData.getFansGroupResp());
            dataMicBean.setAvatarFrame(micBeanData.getRandomAvatarDecor());
            dataMicBean.setPlatform(micBeanData.getSource());
            dataMicBean.setClientType(micBeanData.getClientType());
            dataMicBean.setHeadPortraitUrl(micBeanData.getHeadPortraitUrl());
            dataMicBean.setHandleId(ServiceHub.getInstance().getAccountService().getAccountId());
            if (mEngineDelegate != null) {
                mEngineDelegate.onAgreeConnectMic(dataMicBean);
            } else {
            AppLogger.v(TAG, "onClickRequestMicListConnectOneHost: host or manager agree connect mic engine is null");
            }
            // The bean is recorded under its string id even when no engine delegate exists, so the
            // request list stays in step with the UI.
            mAllRequestMicBeans.put(String.valueOf(dataMicBean.getId()), dataMicBean);
            getUI().updateRequestMicList(micBeanData.getId(), micBeanData.getCommunicateId());
        }
    }

    /**
     * 申请进入pk匹配模式
     *
     * @param pkSettings 匹配配置信息
     */
    public void applyPkMatch(int roomId, @Nullable DataPkSettings pkSettings, Integer splitMerge) {
        if (getUI() != null) {
            ApiLiveModel.getDefault().applyPkMatch(getUI().getPageName(), roomId, splitMerge, new ApiCallback<ResponseNoData>() {
                @Override
                public void onFailure2(Throwable throwable) {
                }

                @Override
                public void onSuccess(ResponseNoData responseNoData) {
                    if (isNewUIExists()) {
                        // The PK settings reach the view only on a successful response. Failures
                        // are ignored, and nothing is requested when the UI is gone.
                        if (responseNoData != null && responseNoData.isSuccess()) {
                            getUI().requestPkInfo(pkSettings, splitMerge);
                        }
                    }
                }
            });
        }
    }

    public void audienceSwitchRestRoomToUpdateFeedRank(long roomId) {
        ApiLiveModel.getDefault().rollPolling(roomId, "Android_RoomFragment", getLiveInterParamTag(), new ApiCallback<ResponseRollPolling>() {
            @Override
            public void onFailure2(@NonNull Throwable throwable) {
            }

            @Override
            public void onSuccess(@Nullable ResponseRollPolling rollPolling) {
                if (isNewUIExists()) {
                    if (rollPolling != null && rollPolling.isSuccess()) {
                        DataRollPolling rollPollingData = rollPolling.getData();
                        if (rollPollingData != null) {
                            updateRoomFeedRankInfo(rollPollingData.getRankAndRecommendCardList());
                        }
                    }
                }
            }
        });
    }

    /**
     * 连麦列表为空时进行自动连麦
     */
    public void autoConnectMicCheckClearMicListUI() {
        if (isNewUIExists()) {
            boolean isPk = getUI().isPkRunning();
            List<DataMicBean> micBeans = getCurrentOnMicBeans();
            int hostMicBean = getCurrentMicModel();
            List<DataMicBean> queueBeans = getQueueMicTop3();//排麦队列前3位
            boolean isEmptyBeans = BaseMicQueueManager.isEmptyMicQueue(micBeans, hostMicBean, queueBeans);
            // Auto-connect runs only when PK is enabled and the on-mic list, host mic and top
            // three of the queue are all empty. The host passes 42 and 20, and a user with
            // manage-mic permission passes the same values negated. Anyone else does nothing.
            if (isEmptyBeans && isPk) {
                if (isHost) {//主播自动连麦
                    syncOperateMicResult(true, 42, 20);
                } else if (isHasManageMicPermission()) { //房管自动连麦
                    syncOperateMicResult(true, -42, -20);
                }
            }
        }
    }

    protected void cacheLivingRoomNobleEffect(LiveChatBean chatBean) {
        if (null == chatBean) {
            AppLogger.playAnimInfo(TAG, "cacheLivingRoomNobleEffect chatBean is null, return");
            return;
        }
        DataGlobalBroadcast dataGlobalBroadcast = chatBean.dataGlobalBroadcast;
        if (null == dataGlobalBroadcast) {
            AppLogger.playAnimInfo(TAG, "cacheLivingRoomNobleEffect dataGlobalBroadcast is null, return");
            return;
        }
        DataGoods dataGoods = chatBean.dataGlobalBroadcast.getCoolEffectInfo();

        if (null == dataGoods) {
            AppLogger.playAnimInfo(TAG, "cacheLivingRoomNobleEffect dataGoods is null, return");
            return;
        }

        // Only effects whose broadcast originates from the current room are played. Broadcasts
        // from other rooms return without queuing.
        if (chatBean.dataGlobalBroadcast.getSourceRoomId() != dataLiveRoomInfo.getRoomId()) {
            AppLogger.playAnimInfo(TAG, "cacheLivingRoomNobleEffect sourceRoomId: " + chatBean.dataGlobalBroadcast.getSourceRoomId()
                    + " currentRoomId: " + dataLiveRoomInfo.getRoomId() + ", return");
            return;
        }

        // The sender's uid and message type 617 are written onto the goods before they are queued,
        // so the big-gift path treats them as a room broadcast effect.
        dataGoods.setOid(chatBean.uid);
        dataGoods.setMessageType(617);
        AppLogger.playAnimInfo(TAG, "cacheLivingRoomNobleEffect() --> sendMessageShowBigGift()");
        sendMessageShowBigGift(dataGoods);
    }

    public void cacheMsgChat(LiveChatBean liveChatBean) {
        Message message = Message.obtain();
        // Message codes 1, 247 and 661 select the branch in LiveRoomHandler that handles the
        // attached LiveChatBean.
        message.what = 1;
        message.obj = liveChatBean;
        mHandler.sendMessage(message);
    }

    protected void cacheWholeLivingRoomGift(LiveChatBean chatBean) {
        if(null!=mHandler){
            Message msg = Message.obtain();
            msg.what = 247;
            msg.obj = chatBean;
            mHandler.sendMessage(msg);
        }
    }

    protected void cacheWholeLivingRoomHourlyRank(LiveChatBean liveChatBean) {
        if(null!=mHandler){
            Message msg = Message.obtain();
            msg.what = 661;
            msg.obj = liveChatBean;
            mHandler.sendMessage(msg);
        }
    }

    public void cancelCurrentGiftAnim() {
        AppLogger.I(TAG, "cancelCurrentGiftAnim() start");
        if (isUIExists()) {
            // The running big-gift animation is found by its fragment tag. If none is attached,
            // nothing is dismissed.
            LiveGiftAnimPlayFragment bigGiftFragment = (LiveGiftAnimPlayFragment) getUI()
                    .findFragmentByTag("big_gift_fragment");
            if (null != bigGiftFragment) {
                bigGiftFragment.dismissFragment();
            }
        }
    }

    public void changePlayLand(PlayerSourceData playerSourceData) {
        if (playerSourceData == null) {
            return;
        }
        // The land change and its report happen only when an SDK delegate is present. Without one,
        // the call is a no-op.
        if (sdkDelegate != null) {
            int protocolTypeCode = playerSourceData.getProtocolType().getCode();
            sdkDelegate.changeUrlLand(playerSourceData.getPlayerUrl(), protocolTypeCode, playerSourceData.getPlayerType());
            reportSelectedPlayLand(true, protocolTypeCode);
        }
    }

    /**
     * 跨房PK同步语音互通连麦
     *
     * @param pkResp PK信息
     */
    public void checkAgoraPkVoiceConnect(DataRoomPkResp pkResp) {
        if (pkResp == null) {
            return;
        }
        if (getRoomInfo() == null) {
            return;
        }
        // Voice intercommunication is synced only for Agora rooms in single-opponent PK, and only
        // for the host or a user currently on mic.
        if (!getRoomInfo().isAgoraRoomType()) {
            return;
        }
        if (pkResp.isMultiPkType()) {
            return;
        }
        //双方主播或者连麦观众连麦
        if (isHost() || isMySelfOnMic()) {
            //跨房
            if (pkResp.isPKCrossRoomState()) {
                // 开启互通
                if (pkResp.isAllVoiceIntercommunicate()) {
                    DataVCOppositeInfo oppositeInfo = getPKVCOppositeInfo(pkResp);
                    if (oppositeInfo != null) {
                        pkVoiceConnectEnterAvRoom(oppositeInfo);
                    } else {
                        AppLogger.I(TAG, "pkVoiceConnectEnterAvRoom: oppositeInfo is null");
                    }
                }
            } else if (pkResp.isPKHangUpState()) {
                // 关闭互通
                pkVoiceConnectExitAvRoom();
            }
        }
    }

    /**
     * 检测并下载礼物动画资源（检测本地是否下载过该礼物的动画资源)
     * 播放礼物动画从队列中去
     * 排队后才下礼物动画资源，下完后回到排到队列等待播放列表中
     */
    public void checkAndDownLoadGiftAnimRes(DataGoods selectGoods, DataGiftAnimResourceInfo dataGiftAnimResourceInfo, boolean isSend2On) {
        if (null == selectGoods) {
            AppLogger.playAnimInfo(TAG, "checkAndDownLoadGiftAnimRes() failure，selectGoods is null, return");
            return;
        }
        if (null == dataGiftAnimResourceInfo) {
            AppLogger.downloadInfo(TAG, "checkAndDownLoadGiftAnimRes() failure，giftGiftResExit is null, return");
            return;
        }
        // Downloads only when the original resource is not present locally and has a positive id.
        // Type 1 is fetched as MP4, and any other type as Lottie.
        if (!dataGiftAnimResourceInfo.isOriginUseSourceIsExit() && dataGiftAnimResourceInfo.getOriginGiftAnimResId() > 0) {
            long needDownloadGiftResId = dataGiftAnimResourceInfo.getOriginGiftAnimResId();
            DownloadEvent downloadEvent = getLottieGiftBuriedPoint(needDownloadGiftResId,true);
            if (downloadEvent != null) {
                downloadEvent.setResType(String.valueOf(dataGiftAnimResourceInfo.getOriginGiftAnimResType()));
                // The download entrance (scene) is "2" for the send-to-on path and "1" otherwise. The play-start
                // tracking call below uses the inverse flag (0 and 1).
                downloadEvent.setScene(isSend2On ? "2" : "1");
            }
            if (dataGiftAnimResourceInfo.getOriginGiftAnimResType() == 1) {
                LottieDownloadManager.getInstance().enqueueGiftDownMp42(needDownloadGiftResId, downloadEvent);
            } else {
                LottieDownloadManager.getInstance().enqueueGiftDownLottie2(needDownloadGiftResId, downloadEvent);
            }
            GoodsAnimUtil.trackGiftAnimPlayStart(getContext(),
                    selectGoods.getId(), dataGiftAnimResourceInfo.getGiftAnimType() == GiftAnimType.HIDDEN ? 1 : 0
                    , needDownloadGiftResId, dataGiftAnimResourceInfo.getOriginGiftAnimResType(), isSend2On ? 0 : 1);
            if (!isSend2On) {
                getUI().showLottieDownloadLoading(needDownloadGiftResId, selectGoods.getGiftLoadingIconUrl());
                // The goods are cached under the resource id so the download-complete path can put
                // them back in the queue once the file arrives.
                backToQueueCache.cacheGoods2(needDownloadGiftResId, selectGoods);
                AppLogger.playAnimInfo(TAG, "checkAndDownLoadGiftAnimRes() cacheGoods needDownloadGiftResId = "
                        + needDownloadGiftResId + ", backToQueueCache.print() = " + backToQueueCache.getCacheInfo());
            }
        }
        // When not on the send-to-on path, the goods join the local queue immediately, even while
        // their resource is still downloading. When isSend2On is true, nothing is queued here.
        if (!isSend2On) {
            if (null != this.queueToMyDataGoodss) {
                queueToMyDataGoodss.add(selectGoods);
            }
            getUI().showGiftAnim(queueToMyDataGoodss, queueToPlayDataGoodss);
        }
    }

    /**
     * 请求服务器检查用户是否关注了当前主播
     *
     * @param uid 检测是否关注用户的 uid
     */
    public void checkIsFollow(final long uid) {
        long viewId = ServiceHub.getInstance().getAccountService().getAccountId();
        // A user cannot follow themselves, so viewing one's own room counts as followed (status 1)
        // and no request is made.
        if (viewId == uid) {
            // can not follow self
            getUI().setKeyboardVisible(true);
            followAnchorStatus = 1;
        } else {
            ApiClient.getInstance().fetchRelation(viewId, uid, "Android_RoomFragment",
                    getLiveInterParamTag(), new ApiCallback<ResponseRelation>() {
                        @Override
                        public void onFailure2(Throwable throwable) {
                            // On failure the status falls back to 0 (not followed) and the
                            // keyboard is hidden. A detached UI skips both.
                            if (getUI() == null || getUI().isDetached()) {
                                return;
                            }
                            getUI().setKeyboardVisible(false);
                            LiveRoomPresenter.setFollowAnchorStatus(LiveRoomPresenter.this, 0);
                        }

                        @Override
                        public void onSuccess(ResponseRelation responseRelation) {
                            // An unsuccessful response leaves followAnchorStatus unchanged and
                            // does not touch the keyboard.
                            if (getUI() == null || getUI().isDetached()
                                    || responseRelation == null || !responseRelation.isSuccess()) {
                                return;
                            }
                            DataRelation data = responseRelation.getData();
                            int followStatus = data != null && data.isFollow() ? 1 : 0;
                            LiveRoomPresenter.setFollowAnchorStatus(LiveRoomPresenter.this, followStatus);
                            setPKCardHostFollowStatus(followStatus != 0, uid);
                            getUI().setKeyboardVisible(followStatus != 0);
                        }
                    });
        }
    }

    /**
     * The callback is invoked only after a network answer with an attached UI. It is not called
     * for the self case, a detached UI or an unsuccessful response.
     */
    public void checkIsFollowAnchor(final long uid, final FollowAnchorCallback callback) {
        long viewId = ServiceHub.getInstance().getAccountService().getAccountId();
        // As in checkIsFollow, the own-room case is treated as followed without asking the server.
        if (viewId == uid) {
            // can not follow self
            getUI().setKeyboardVisible(true);
            followAnchorStatus = 1;
        } else {
            ApiClient.getInstance().fetchRelation(viewId, uid, "Android_RoomFragment",
                    getLiveInterParamTag(), new ApiCallback<ResponseRelation>() {
                        @Override
                        public void onFailure2(Throwable throwable) {
                            if (getUI() == null || getUI().isDetached()) {
                                return;
                            }
                            LiveRoomPresenter.setFollowAnchorStatus(LiveRoomPresenter.this, 0);
                            if (null != callback) {
                                callback.onFollowAnchorChecked(false);
                            }
                        }

                        @Override
                        public void onSuccess(ResponseRelation responseRelation) {
                            if (getUI() == null || getUI().isDetached()
                                    || responseRelation == null || !responseRelation.isSuccess()) {
                                return;
                            }
                            DataRelation data = responseRelation.getData();
                            LiveRoomPresenter.setFollowAnchorStatus(LiveRoomPresenter.this, data != null && data.isFollow() ? 1 : 0);
                            if (null != callback) {
                                callback.onFollowAnchorChecked(null != data && data.isFollow());
                            }
                        }
                    });
        }
    }

    public void checkIsNeedGetLuckyCat() {
        getUI().showMicTip();
    }

    /**
     * Gets true once a checkUserBuyFans request returns, even if the server reports failure, and
     * false when the request fails. It is never called if the UI is gone by then.
     */
    interface FansBuyCallback {

        void onResult(boolean isSuccess);

    }

    /**
     * The request uses the room id and uid of the static dataLiveRoomInfo, so nothing is sent
     * while that is null. On failure the account's manager flag stays as it was.
     */
    public void checkIsRoomManager(final long roomId, long anchroId, long uid, int bizCode) {
        if (dataLiveRoomInfo == null) return;
        ApiLiveModel.getDefault().checkIsRoomManager(dataLiveRoomInfo.getRoomId(), dataLiveRoomInfo.getUid(), bizCode, "Android_RoomFragment", new ApiCallback<ResponseIsManager>() {
            @Override
            public void onSuccess(ResponseIsManager result) {

                if (result != null && result.getData() != null) {

                    DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
                    if (dataLogin == null) {
                        AppLogger.liveInfo("LiveRoomPresenter", "checkViewerIsManager: dataLogin is null");
                        return;
                    }

                    if (result.getData().isManager()) {
                        AppLogger.liveInfo("LiveRoomPresenter", "user open member be live room manager");
                        dataLogin.setIsManager(1);
                        if (getUI() != null && !getUI().isDestoryed()) {
                            getUI().showNetworkError();
                        }

                    } else {
                        AppLogger.liveInfo("LiveRoomPresenter", "user open member not being live room manager");
                        dataLogin.setIsManager(0);

                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    /**
     * Only phone video rooms need the server's live option check. Any other room type goes
     * straight to the room config. A request failure, missing room types or no entry with id 2 all
     * end in onVideoRoomUnavailable.
     */
    public void checkLiveOptionForPreRoom(final DataLiveRoomInfo roomInfo) {
        if (roomInfo == null) {
            AppLogger.liveInfo("LiveRoomPresenter", "checkLiveOptionForPreRoom roomInfo is null");
            return;
        }
        if (!roomInfo.isPhoneVideoRoomType()) {
            getRoomConfigForStartPreLiveRoom(roomInfo);
            return;
        }
        if (getUI() == null) {
            AppLogger.liveInfo("LiveRoomPresenter", "ui is null");
            return;
        }
        ApiLiveModel.getDefault().getLiveOption(getUI().getPageName(), getLiveInterParamTag(), new ApiCallback<ResponseLiveOption>() {
            @Override
            public void onSuccess(ResponseLiveOption result) {
                DataLiveOption data = result.getData();
                if (data != null && data.getRoomTypes() != null) {
                    // the first room type with id 2 decides whether the pre-live room may be created
                    boolean canCreate = false;
                    for (DataCreateRoomType type : data.getRoomTypes()) {
                        if (type != null && type.getId() == 2) {
                            canCreate = type.isCanCreate();
                            break;
                        }
                    }
                    if (canCreate) {
                        getRoomConfigForStartPreLiveRoom(roomInfo);
                        return;
                    }
                }
                cannotCreateVideoRoom();
            }

            @Override
            public void onFailure2(Throwable throwable) {
                cannotCreateVideoRoom();
            }
        });
    }

    /**
     * 8Party rooms start at once, without looking at the configuration. Otherwise the room's func
     * type is checked against the configured type. Types 0 and 14 compare with the audio type,
     * types 8 and 15 with the video type, and types 7 and 9 always switch to the video type. Any
     * other func type does nothing.
     */
    public void checkRoomType(DataLiveRoomInfo info, DataRoomConfiguration configuration) {
        if (info == null) {
            AppLogger.engine("LiveRoomPresenter", "checkRoomType: dataLiveRoomInfo is null");
            return;
        }
        if (info.is8Party()) {
            AppLogger.engine("LiveRoomPresenter", "checkRoomType: 8Party Room Preview Live just create");
            startPreLiveRoom(info);
            return;
        }
        int audioRoomType = AgoraEngineHelper.getInstance().getAudioRoomFuncType(configuration);
        int videoRoomType = AgoraEngineHelper.getInstance().getVideoRoomFuncType(configuration);
        AppLogger.engine("LiveRoomPresenter", "checkRoomType funcType = " + info.getFuncType() + ", audioRoomType = " + audioRoomType + ", videoRoomType = " + videoRoomType);
        switch (info.getFuncType()) {
            // For example, func type 0 with a configured audio type of 14 calls
            // updateRoomFuncType(info, 14). With a configured audio type of 0 the pre-live room
            // starts unchanged.
            case 0:
                if (audioRoomType != 0) {
                    updateRoomFuncType(info, audioRoomType);
                } else {
                    startPreLiveRoom(info);
                }
                break;
            case 7:
            case 9:
                updateRoomFuncType(info, videoRoomType);
                break;
            case 8:
                if (videoRoomType != 8) {
                    updateRoomFuncType(info, videoRoomType);
                } else {
                    startPreLiveRoom(info);
                }
                break;
            case 14:
                if (audioRoomType != 14) {
                    updateRoomFuncType(info, audioRoomType);
                } else {
                    startPreLiveRoom(info);
                }
                break;
            case 15:
                if (videoRoomType != 15) {
                    updateRoomFuncType(info, videoRoomType);
                } else {
                    startPreLiveRoom(info);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both result paths run only while the UI is alive, so a late reply after the page closes is
     * dropped without a callback.
     */
    public void checkUserBuyFans(final long userId, final long anchorId, final long groupId, final boolean isGuardUpgrade, final boolean isSendMessage, final FansBuyCallback callBack) {
        ApiLiveModel.getDefault().checkUserBuyFans("Android_RoomFragment", userId, anchorId, groupId, getLiveInterParamTag(), new ApiCallback<ResponseUserGuardGroupInfo>() {
            @Override
            public void onSuccess(ResponseUserGuardGroupInfo response) {
                if (LiveRoomPresenter.isUIAlive(LiveRoomPresenter.this)) {
                    if (response.isSuccess()) {
                        final DataUserGuardGroupInfo data = response.getData();
                        if (null != data) {
                            checkUserBuyFansSuccess(userId, data, isGuardUpgrade);
                        }
                    }
                    if (callBack != null) {
                        callBack.onResult(true);
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (LiveRoomPresenter.isUIAlive(LiveRoomPresenter.this)) {
                    checkUserBuyFansError(userId, isGuardUpgrade, isSendMessage);
                    if (callBack != null) {
                        callBack.onResult(false);
                    }
                }
            }
        });
    }

    /**
     * On failure the UI gets a placeholder: not a fans group member, level 1, style 1, medals off.
     * It is pushed only when isSendMessage is set.
     */
    public void checkUserBuyFansError(long userId, boolean isGuardUpgrade, boolean isSendMessage) {
        if (isUIExists()) {
            DataUserGuardGroupInfo data = new DataUserGuardGroupInfo();
            data.setBuyFansGroup(false);
            data.setFansGroupName(StringResUtil.getString(R.string.tv_guard_group));
            data.setStyleId(1);
            data.setLevel(1);
            data.setFansGroupMedalStatus(0);
            data.setFansGroupWeekMedalStatus(0);
            data.setActivityUpgradeMedalStatus(2);
            if (isSendMessage) {
                getUI().updateGuardGroup(userId, data, isGuardUpgrade);
            }
        }
        AppLogger.liveInfo("LiveRoomPresenter", "checkUserBuyFansError");
    }

    public void checkUserBuyFansSuccess(long userId, DataUserGuardGroupInfo data, boolean isGuardUpgrade) {
        // The cached guard info is updated before the UI, so the view reads the new data when it
        // refreshes.
        if (isUIExists()) {
            if (data != null) {
                updateGuardGroupInfo(userId, data);
                getUI().updateGuardGroup(userId, data, isGuardUpgrade);
            }
        }
        // This logs the fields, not the isGuardUpgrade argument.
        String msg = "checkUserBuyFansSuccess : misJoinFansGroup " + misJoinFansGroup + " isWeeklyDone " + isWeeklyDone + ", isGuardUpgrade: " + this.isGuardUpgrade;
        AppLogger.liveInfo("LiveRoomPresenter", msg);
    }

    /**
     * Skipped when there is no current room or no logged-in account. The reply sets both the
     * forbid and the silence state.
     */
    public void checkUserIsForbided() {
        if (dataLiveRoomInfo != null) {
            DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
            if (dataLogin == null) {
                return;
            }
            long uid = dataLogin.getUid();
            ApiLiveModel.getDefault().checkIsForbid(dataLiveRoomInfo.getRoomId(), uid, "Android_RoomFragment", new ApiCallback<ResponseIsForbid>() {
                @Override
                public void onSuccess(ResponseIsForbid result) {
                    if (getUI() != null && !getUI().isDetached() && result != null && result.getData() != null) {
                        setAddBlack(result.getData().isForbid());
                        setShutUp(result.getData().isSilence());
                    }
                }

                @Override
                public void onFailure2(Throwable throwable) {
                    if (getUI() != null && !getUI().isDetached()) {
                        AppLogger.liveError("LiveRoomPresenter", "checkIsForbid", throwable);
                    }
                }
            });
        }
    }

    @Override
    public void chooseEffect(int effect) {
        getUI().setBarrageCount(effect);
    }

    /**
     * On success the cleared user is told by a C2C message that carries the room id. A failure is
     * ignored.
     */
    public void clearMicDiamonds(long uid) {
        if (dataLiveRoomInfo == null) {
            return;
        }
        final String userId = String.valueOf(uid);
        ApiLiveModel.getDefault().clearMicDiamonds(dataLiveRoomInfo.getRoomId(), uid, "Android_RoomFragment", getLiveInterParamTag(), new ApiCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData result) {
                String content = LiveChatFactory.buildType251Message(LiveRoomPresenter.dataLiveRoomInfo.getRoomId());
                sendCustomMessageC2C(userId, content);
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    public void clickGuardGroup() {
        if (isUIExists()) {
            getUI().clickGuardGroup();
        }

    }

    public void clickGuardRanking() {
        if (isUIExists()) {
            getUI().clickGuardRanking();
        }
    }

    @Override
    public void clickRedPacketGift(long redPacketGiftId) {
        if (isUIExists()) {
            getUI().clickRedPacketGift(redPacketGiftId);
        }
    }

    public void clickWatchLive() {
        if (isUIExists()) {
            getUI().onClickWatchLive();
        }
    }

    /**
     * Voice backwards is turned off before the UI leaves full-screen mode.
     */
    public void closeHeadSetMonitor() {
        LiveSdkDelegate.getInstance().setEnableVoiceBackwards(false);
        getUI().setFullScreenMode(false);
    }

    /**
     * The type 3 message is sent first, while the room is still joined. Without room info it
     * carries room id 0. Background play is then stopped and its room info and flag are cleared
     * before the room is quit.
     */
    public void closeLiveRoom() {
        long roomId = dataLiveRoomInfo != null ? dataLiveRoomInfo.getRoomId() : 0;
        sendCustomMessage(3, LiveChatFactory.enterMessage(roomId));
        LiveSdkDelegate.getInstance().backgroudPlayQuitRoom(false);
        LiveSdkDelegate.getInstance().setDataLiveRoomInfo(null, true);
        LiveSdkDelegate.getInstance().setBackgroundPlaying(false);
        if (LiveSdkDelegate.getInstance() != null) {

            quiteLiveRoom();
        }
    }

    /**
     * After the viewer stops talking, playback of the room stream is started again.
     */
    public void closeMic() {
        AppLogger.engine("LiveRoomPresenter", "closeMic: viewer close mic");
        if (sdkDelegate != null) {
            sdkDelegate.viewerStopTalk(6);
            sdkDelegate.startPlayAgain();
        }
    }

    /**
     * A default func type in args is replaced by the current room's type. If there is no room
     * info, the default is written back unchanged. The LINE tab is hidden when the global line
     * switch is off or the func type blocks lines. The PK tab is hidden by func type and the
     * communicate max number.
     */
    public void configLiveInteractArgs(LiveInteractArgs args) {
        if (args == null) {
            return;
        }
        int roomFuncType = args.getRoomFuncType();
        if (args.isDefaultRoomFuncType(roomFuncType)) {
            if (getRoomInfo() != null) {
                roomFuncType = getRoomInfo().getFuncType();
            }
            args.setRoomFuncType(roomFuncType);
        }
        boolean globalLineSwitch = args.isGlobalLineSwitch();
        AppLogger.liveInfo("LiveRoomPresenter", "configLiveInteractArgs hide tab funcType:" + roomFuncType + ", isGlobalLineSwitch:" + globalLineSwitch);
        if (!globalLineSwitch || LiveInteractArgs.isInterceptLine(roomFuncType)) {
            args.addHideType(InteractLineType.LINE);
        }
        if (LiveInteractArgs.isInterceptPk(roomFuncType, getCommunicateMaxNum())) {
            args.addHideType(InteractLineType.PK);
        }
    }

    /**
     * Codes 4002 and 2131 are claimed by isCustomErrorCode, so onSuccess handles them itself. 4002
     * opens a recharge dialog with the broadcast price, or 0 when there is none. 2131 marks the
     * order rejected. The sending flag is reset after every reply while the UI is alive.
     */
    public void createBroadcast(long roomId, final String content, long uid) {
        ApiLiveModel.getDefault().createOrderForGlobalBroadcast(roomId, content, uid, 1, "Android_RoomFragment", getLiveInterParamTag(), new ApiCallback<ResponseOrder>() {
            @Override
            public void onSuccess(ResponseOrder result) {
                if (LiveRoomPresenter.isUIAlive(LiveRoomPresenter.this)) {
                    getUI().dismissWaitingDialogIfShowing();
                    if (result != null) {
                        int code = result.getBaseHeader().getCode();
                        if (result.isSuccess()) {
                            getUI().hideSettings();
                            getUI().trackConsumeEvent("comment_send_success", 0, content);
                            ToastUtils.show(getString(R.string.checking_broadcast));
                        } else if (code == 4002) {
                            setShowBalanceNotEnoughing(true);
                            DataBroadcastOrWall wall = getUI().getBroadcastOrWall();
                            long price = wall != null ? wall.getBprice() : 0L;
                            RoomDialogs.showBalanceLowDialog(getActivity(), price, "110");
                        } else if (code == 2131) {
                            getUI().hideEndAnim();
                        }
                    }
                    getUI().setRoomVisible(false);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (LiveRoomPresenter.isUIAlive(LiveRoomPresenter.this)) {
                    getUI().dismissWaitingDialogIfShowing();
                    getUI().setRoomVisible(false);
                }
            }

            @Override
            public boolean isCustomErrorCode(int code, String msg) {
                return code == 2131 || code == 4002;
            }
        });
    }

    /**
     * Same flow as createBroadcast, but the recharge dialog uses the wall price and success shows
     * no toast.
     */
    public void createGoWall(long roomId, final String content, long uid, long giftId) {
        ApiLiveModel.getDefault().createOrderForWall(roomId, content, uid, giftId, 1, "Android_RoomFragment", getLiveInterParamTag(), new ApiCallback<ResponseOrder>() {
            @Override
            public void onSuccess(ResponseOrder result) {
                if (LiveRoomPresenter.isUIAlive(LiveRoomPresenter.this)) {
                    getUI().dismissWaitingDialogIfShowing();
                    if (result != null) {
                        int code = result.getBaseHeader().getCode();
                        if (result.isSuccess()) {
                            getUI().hideSettings();
                            getUI().trackConsumeEvent("comment_send_success", 0, content);
                        } else if (code == 4002) {
                            setShowBalanceNotEnoughing(true);
                            DataBroadcastOrWall wall = getUI().getBroadcastOrWall();
                            long price = wall != null ? wall.getWprice() : 0L;
                            RoomDialogs.showBalanceLowDialog(getActivity(), price, "110");
                        } else if (code == 2131) {
                            getUI().hideEndAnim();
                        }
                    }
                    getUI().setRoomVisible(false);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (LiveRoomPresenter.isUIAlive(LiveRoomPresenter.this)) {
                    getUI().dismissWaitingDialogIfShowing();
                    getUI().setRoomVisible(false);
                }
            }

            @Override
            public boolean isCustomErrorCode(int code, String msg) {
                return code == 2131 || code == 4002;
            }
        });
    }

    /**
     * The crop output keeps the screen's aspect ratio. A 1080×1920 screen gives ratio 1.7777778,
     * so the output is 1080×1920. Only the first path is used, and a null or empty list does
     * nothing. getContext() must be an Activity for the cast to hold.
     */
    public void cropUserSendImage(ArrayList<String> list) {
        int screenWidth = DensityUtils.getScreenWidth(getContext());
        float ratio = (float) (DensityUtils.getScreenHeight(getContext()) * 1.0 / screenWidth);
        File file = new File(StoragePaths.getImageDir(), System.currentTimeMillis() + ".png");
        // A leftover file with the same timestamp name is removed, so the crop writes a fresh
        // file.
        if (file.exists()) {
            file.delete();
        }
        Uri outputUri = Uri.fromFile(file);
        if (list != null && list.size() > 0) {
            String path = list.get(0);
            CropImage.d(Uri.fromFile(new File(path))).K(outputUri).h(screenWidth, (int) (screenWidth * ratio)).z(0.0F).I(Bitmap.CompressFormat.JPEG)
                    .f(false).g(false).T((Activity) getContext());
        }
    }

    /**
     * After the server deletes the room, a room-deleted change is sent. The banner is refreshed
     * only if a current room is still set.
     */
    public void deleteRoomForServer(final DataLiveRoomInfo roomInfo) {
        if (roomInfo == null) {
            return;
        }
        ApiClient.getInstance().deleteRoom(roomInfo.getRoomId(), "Android_RoomFragment", new ApiCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData result) {
                if (getUI() != null && !getUI().isDetached()) {
                    CalendarEventHelper.Companion.deleteEventsAsync(LiveRoomInfoConverter.INSTANCE.toCalendarEvent(roomInfo));
                    if (LiveRoomPresenter.dataLiveRoomInfo == null) {
                        return;
                    }
                    queryRestRoomBannerInfo();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (getUI() != null) {
                    getUI().isDetached();
                }
            }
        });
    }

    public void destroyEngine(int type, int reason) {
        if (mEngineDelegate != null) {
            mEngineDelegate.destroyEngine(type, reason);
        } else {
            AppLogger.engineError("LiveRoomPresenter", "mEngineDelegate == null" + reason);
        }
    }

    public void destroyEngineByManagerMic(int type) {
        if (mEngineDelegate != null) {
            mEngineDelegate.destroyManagerMicPresenter(type);
        } else {
            AppLogger.engine("LiveRoomPresenter", "destroyEngineByManagerMic: mEngineDelegate is null");
        }
    }

    public void dismissBottomCtrlBarFragment() {
        if (isUIExists()) {
            getUI().setBottomCtrlBarFragmentDisMiss();
        }
    }

    /**
     * dismiss() can throw once the dialog's window is gone, so the error is caught. The reference
     * is dropped only when the dialog was showing.
     */
    public void dismissCurrentWaitingDialog() {
        if (isUIExists()) {
            if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                try {
                    mWaitingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mWaitingDialog = null;
            }
        }
    }

    public void dissWaitingDialog() {
        if (getUI() != null && !getUI().isDetached()) {
            getUI().dismissWaitingDialogIfShowing();
        }
    }

    /**
     * Closing the card draw restarts the queued gift animations, which were cancelled when it
     * opened.
     */
    @Override
    public void drawCardHide() {
        startGiftQueueTask();
    }

    @Override
    public void drawCardShow() {
        cancelCurrentGiftAnim();
    }

    /**
     * Only takes effect when the pre-live room carries reservation info.
     */
    public void editPreLiveRoomInfo(boolean isReserve, int userCount) {
        if (mPreLiveRoomInfo != null && mPreLiveRoomInfo.getRoomReserveResp() != null) {
            mPreLiveRoomInfo.getRoomReserveResp().setReserve(isReserve);
            mPreLiveRoomInfo.getRoomReserveResp().setUserCount(userCount);
        }
    }

    /**
     * A host keeps its mic views, state and map. onMicBeansCleared is called for hosts and viewers
     * alike. Viewers also get vertical paging back.
     */
    public void emptyCurrentOnMicBean() {
        if (!isHost) {
            getUI().clearOnMicViews();
            getUI().setBottomMicStatus(false);
            mCurrentOnMicBeans.clear();
            getUI().setCanScrollVerticalViewPager(true);
        }
        getUI().resetRequestMicList();
    }

    /**
     * A null drama is reported to end the pia session. Only a successful reply resets the session
     * id to 0 and calls the listener. A failure leaves both unchanged.
     */
    public void endPiaRequest(long roomId, final LivePiaContainerView.DismissListener listener) {
        ApiLiveModel.getDefault().reportPiaDramaSelected("Android_RoomFragment", roomId, null, new ApiCallback<ResponseDataPiaSession>() {
            @Override
            public void onSuccess(ResponseDataPiaSession result) {
                if (LiveRoomPresenter.isUIAlive(LiveRoomPresenter.this) && listener != null && result != null && result.isSuccess()) {
                    updateCurrentPiaSessionId(0L);
                    listener.onDismiss();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    /**
     * Posting with zero delay runs the entry after the current handler message finishes.
     * sdkDelegate is checked when the task runs, not when it is posted.
     */
    public void enterAvRoom(long roomId, boolean enter, final String roomNum) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (sdkDelegate != null) {
                    sdkDelegate.enterAvRoom(enter, "" + roomId, roomNum);
                }
            }
        }, 0);
    }

    /**
     * isHost is stored first because getCrownUrl, getEngineRestore and getLatestMsg read it. If
     * creating the chat room throws, the error is passed to handleErr, but entering the room is
     * still attempted.
     */
    public void enterLiveRoom(String roomNum, boolean isHost,boolean isAuth, String pageName) {
        this.isHost = isHost;

        // 创建并进入聊天室
        AppLogger.liveInfo("LiveRoomPresenter", "enterLiveRoom() create and enter chatRoom");
        try {
            sdkDelegate.createSelfUXMutilLiveRoom();
        } catch (UXSDKException e) {
            e.printStackTrace();
            handleErr(e.toString());
        }
        sdkDelegate.enterLiveRoom(roomNum, isAuth, pageName);
    }

    @Override
    public long getCurrentPKingPkId() {
        return mPkPresenter != null ? mPkPresenter.getPkIdIfFriendOrRandom() : 0;
    }

    /**
     * Remembers, per type, when a countdown was first seen and its expire time then. Later calls
     * ignore the passed expireTime and count down from that record. Example: a first call at
     * now=10000 with 5000 stores {10000, 5000}, and a call at now=12000 returns 5000 - 2000 =
     * 3000. An expired entry is removed, the map is dropped when empty, and the result is never
     * negative.
     */
    @Override
    public long getCurrentRemainingTime(int type, long expireTime) {
        if (countDownTimeMap == null) {
            countDownTimeMap = new SparseArray<>();
        }
        long now = DateFormatter.currentTimeMillis();
        Long[] value = countDownTimeMap.get(type);
        // A record holding a zero or negative field is not trusted; it is replaced with a fresh
        // one.
        if (value != null && value.length == 2 && value[0] > 0 && value[1] > 0) {
            expireTime = value[1] - (now - value[0]);
        } else {
            value = new Long[]{now, expireTime};
            countDownTimeMap.put(type, value);
        }

        if (expireTime <= 0) {
            countDownTimeMap.remove(type);

            if (countDownTimeMap.size() <= 0) {
                countDownTimeMap = null;
            }
        }

        return Math.max(expireTime, 0);
    }

    /**
     * Order-sensitive and compares only getValue() of each entry. Returns false if either list is
     * null, even when both are.
     */
    public boolean equalList(List<DataPkSettings.DurationEntity> l1, List<DataPkSettings.DurationEntity> l2) {
        if (l1 == null || l2 == null) return false;
        if (l1.size() != l2.size()) return false;
        for (int i = 0; i < l1.size();i++) {
            if (!l1.get(i).getValue().equals(l2.get(i).getValue())) return false;
        }
        return true;
    }

    /**
     * The local client type is a string, so the mic's numeric type is compared as its decimal
     * text.
     */
    public boolean equalsMicClientType(int micClientType){
        String clientType=NetConfigHolder.getNetConfig().getClientCode();
        AppLogger.liveInfo("LiveRoomPresenter","equalsMicClientType clientType = "+micClientType +", localClientType = "+clientType);
        return TextUtils.equals(clientType,String.valueOf(micClientType));
    }

    @Override
    public Activity getActivity(){
        return getUI()!=null ? getUI().getActivityContext():null;
    }

    /**
     * No request is made if the dialog was already shown, the experience entrance switch is off,
     * or the user is not logged in; the title is simply shown. A missing configuration does not
     * block the request.
     */
    public void exitLiveCheckMemberTaskIsFinish() {
        if (!isUIExists()) {
            return;
        }
        DataConfiguration configuration = ServiceHub.getInstance().getCommonService().getRoomConfiguration();
        if (isShowExperienceMemberTaskNotFinishDialog
            || configuration != null && !configuration.isExperienceEntranceSwitch()
            || !LoginFactory.getInstance().getLoginUtil().isLogin()) {
            getUI().setTitleVisible(true,null);
            return;
        }

        ApiLiveModel.getDefault().checkExperienceMemberTaskStatus("Android_RoomFragment",getLiveInterParamTag(), new ApiResponseCallback<ResponseExperienceMemberTaskStatus>() {
            @Override
            public void onSuccess(ResponseExperienceMemberTaskStatus data) {
                if(!isUIExists()) {
                    return;
                }
                if (data != null && data.isSuccess()) {
                    DataExperienceMemberTaskStatus dataTaskStatus = data.getData();
                    if (dataTaskStatus != null) {
                        // Status 0 shows the title with the server's tip. A request failure also
                        // shows the title, without a tip.
                        getUI().setTitleVisible(dataTaskStatus.getStatus() == 0, dataTaskStatus.getTip());
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if(!isUIExists()){
                    return;
                }
                getUI().setTitleVisible(true,null);
            }
        });
    }

    public void finish() {
        getUI().finishMySelf();
    }

    /**
     * 关注埋点：
     */
    public void followAnalytics(boolean isAuto) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        DataLiveRoomInfo roomInfo = dataLiveRoomInfo;
        if (roomInfo == null) {
            return;
        }

        if (!isNewUIExists()) {
            return;
        }
        AnalyticsManager.EventBuilder eventBuilder = AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "relation", "follow_click");
        HashMap<String, String> map = new HashMap<>(4);
        map.put("user", String.valueOf(getHostId()));
        map.put("living_room", String.valueOf(roomInfo.getId()));
        map.put("isauto", isAuto ? "1" : "0");
        if (getUI() != null) {
            map.put("watchType", String.valueOf(getUI().isLandscape() ? 1 : 0));
        }
        eventBuilder.setRelationData(map).setNowPageId(getUI().getCurrentPageId())
                .setSourcePageId(getUI().getSourcePageId()).setEventType("1").send();
    }

    /**
     * 强制结束pk
     *
     */
    public void forceEndPk(long battleId, final int status, final int pkType) {
        ApiLiveModel.getDefault().forceEndPk(battleId, getUI().getPageName(), getLiveInterParamTag(),new
                ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData data) {
                        if (getUI() != null && !getUI().isDestoryed() && data != null) {
                            rollPolling();
                            HashMap<String, String> umsMap = new HashMap<>(4);
                            umsMap.put("status", String.valueOf(status));
                            umsMap.put("pk_type", String.valueOf(pkType));
                            uxaEventWithObject("default", "endPK_click",
                                    "1", umsMap);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
            });
    }

    /**
     * 强制结束pk警告
     */
    public void forceEndWarn() {
        ApiLiveModel.getDefault().forceEndWarn(getUI().getPageName(), getLiveInterParamTag(), new
                ApiResponseCallback<ResponseForceEndWarn>() {
                    @Override
                    public void onSuccess(ResponseForceEndWarn data) {
                        if (!isNewUIExists()) {
                            return;
                        }
                        if (data != null && data.isSuccess()) {
                            getUI().showForceEndWarn(data.getData().getWarnResp());
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }

    public void gePkMatchType(final DataPlayerPkInfo dataPlayerInfo, final DataPkSettings dataPkSettings) {
        ApiLiveModel.getDefault().getPkMatchInfo(getUI().getPageName(), getLiveInterParamTag(), new ApiResponseCallback<ResponseGetPkMatchInfo>() {
            @Override
            public void onSuccess(ResponseGetPkMatchInfo data) {
                if (!isNewUIExists()) {
                    return;
                }
                if (data != null && data.isSuccess()) {
                    DataGetPkMatchInfo matchInfo = data.getData();
                    if (matchInfo != null){
                        getUI().showPkInfo(dataPlayerInfo, matchInfo.getPkBattlesResp(), dataPkSettings, matchInfo.getBizType());
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    @Override
    public long getHostId() {
        if (dataLiveRoomInfo != null) {
            return dataLiveRoomInfo.getUid();
        }
        return 0;
    }

    /**
     * Logs on every read.
     */
    public int getCommunicateMaxNum() {
        AppLogger.liveInfo("num: " + mCommunicateMaxNum);
        return mCommunicateMaxNum;
    }

    /**
     * Falls back to mode 1 when no mic queue manager exists.
     */
    @Override
    public int getCurrentMicModel() {
        if (mMicQueueModelManager != null) {
            return mMicQueueModelManager.getMode();
        }
        return 1;
    }

    /**
     * 获取邀请好友上麦用户信息
     */
    public void getFriendPkInviteUserInfo(final long uid, final DataInviteFriendPK inviteFriendReq) {
        ApiClient.getInstance().fetchUserBrief(uid, "Android_RoomFragment",getLiveInterParamTag(), new ApiResponseCallback<ResponseUser>() {
            @Override
            public void onSuccess(ResponseUser data) {
                if (!isNewUIExists()) {
                    return;
                }
                if (data != null && data.isSuccess()) {
                    DataLogin userInfo = data.getData();
                    if (userInfo != null) {
                        getUI().showInviteFriend(userInfo, inviteFriendReq);
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });
    }

    public void getPrinoLiaTaskTop(long uid) {
        ApiLiveModel.getDefault().getPrinoLiaTaskTop(uid, "Android_RoomFragment",getLiveInterParamTag(), new ApiResponseCallback<ResponseAlbumTaskResp>() {
            @Override
            public void onSuccess(@Nullable ResponseAlbumTaskResp data) {
                if (!isNewUIExists()) {
                    return;
                }
                if (data != null && data.isSuccess() && data.getData() != null) {
                    getUI().showAlbumTask(data.getData());
                }
            }

            @Override
            public void onFailure2(@NonNull Throwable throwable) {
                // 忽略异常
            }
        });
    }

    /**
     * 返回引擎委托对象
     */
    public LiveEngineDelegate getLiveEngineDelegate() {
        return mEngineDelegate;
    }

    public List<LiveChatBean> getChatCaches() {
        return chatCaches;
    }

    /**
     * The crown URL is exposed only while the room is live and this user is the host; otherwise it
     * is null.
     */
    public String getCrownUrl() {
        if(RoomFragment.isLiving && isHost){
            return crownUrl;
        }else {
            return null;
        }
    }

    public String getDecorationUrl() {
        return decorationUrl;
    }

    public String getGiftRefineUrl() {
        return giftRefineUrl;
    }

    public String getGroupGiftUrl() {
        return groupGiftUrl;
    }

    /**
     * Created once, but re-bound on every call with the current host flag, room id (0 without room
     * info) and engine delegate, so callers always get current values.
     */
    @Override
    public EngineStateSync getEngineRestore() {
        if (mRestoreEngine == null) {
            mRestoreEngine = new EngineStateSync();
        }

        long roomId = dataLiveRoomInfo != null ? dataLiveRoomInfo.getRoomId() : 0;
        mRestoreEngine.bind(isHost, roomId, mEngineDelegate);
        return mRestoreEngine;
    }

    public DataLiveRoomInfo getDataLiveRoomInfo() {
        return dataLiveRoomInfo;
    }

    public int getInitialVideoLiveType() {
        return initialVideoLiveType;
    }

    public boolean getIsMuteMode() {
        return isMuteMode;
    }

    /**
     * Returns a new list sorted by ascending role, so reordering it leaves the map unchanged. Any
     * error yields an empty list.
     */
    public List<DataMicBean> getCurrentOnMicBeans() {
        try {
            List<DataMicBean> currentMicBeans = new ArrayList<>(mCurrentOnMicBeans.values());
            Collections.sort(currentMicBeans, new Comparator<DataMicBean>() {
                @Override
                public int compare(DataMicBean o1, DataMicBean o2) {
                    return o1.getRole() - o2.getRole();
                }
            });

            AppLogger.liveInfo("LiveRoomPresenter", "getCurrentOnMicBeans cur mic: " + currentMicBeans.toString());
            return currentMicBeans;
        } catch (Throwable tr) {
            return new ArrayList<>();
        }
    }

    @Override
    public List<String> getCurrentOnMicIds() {
        // A copy, so callers cannot change the map's keys.
        return new ArrayList<>(mCurrentOnMicBeans.keySet());
    }

    /**
     * Returns null, not an empty list, when nobody is on mic. Null entries are skipped.
     */
    @Override
    public ArrayList<Long> getCurrentOnMicsUid() {
        if (mCurrentOnMicBeans.size() == 0) {
            return null;
        }
        ArrayList<Long> onMicUids = new ArrayList<>();
        for (DataMicBean micBean : mCurrentOnMicBeans.values()) {
            if (micBean != null) {
                long uid = micBean.getId();
                onMicUids.add(uid);
            }
        }
        return onMicUids;
    }

    /**
     * Looks up the logged-in account by its uid string, the same key the map uses.
     */
    public DataMicBean getCurrentUserOnMic() {
        DataLogin accountInfo = ServiceHub.getInstance().getAccountService().getAccount();
        if (accountInfo != null && mCurrentOnMicBeans != null) {
            return mCurrentOnMicBeans.get(accountInfo.getUidStr());
        }

        return null;
    }

    @Override
    public DataMicBean getDataMicById(String id) {
        if (mCurrentOnMicBeans != null) {
            return mCurrentOnMicBeans.get(id);
        }
        return null;
    }

    @Override
    public long getCurrentPKId() {
        if (mPkPresenter != null) {
            return mPkPresenter.getPkId();
        }
        return 0;
    }

    public DataWritePia getCurrentPiaScript() {
        return mCurrentPiaScript;
    }

    public long getCurrentPiaSessionId() {
        return mCurrentPiaSessionId;
    }

    public boolean getIsIgnoreOtherDeviceWriteMessage() { return isIgnoreOtherDeviceWriteMessage; }

    public List<DataGuideTimeConfigInfo> getGuideTimeConfigList() {
        return guideTimeConfigList;
    }

    @Override
    public FragmentManager getFragmentManager(){
        if (getUI() != null && !getUI().isDestoryed() && getUI().getActivityContext() != null) {
            return getUI().getChildFragmentManager();
        } else {
            return null;
        }
    }

    public boolean getIsInRoom() {
        return isInAvRoom;
    }

    @Override
    @Nullable
    public DataLogin getHostData() {
        return getRoomInfo() != null ? getRoomInfo().getUserInfo() : null;
    }

    /**
     * An empty string means no room info yet.
     */
    @Override
    public String getEnterSource() {
        if (dataLiveRoomInfo == null) {
            return "";
        }
        return LiveLottieGiftBuriedPointUtils.getSendStatus(dataLiveRoomInfo.getStatus());
    }

    public String getAdvWarmPackUrl() {
        return advWarmPackUrl;
    }

    @Override
    public OnClickGoGashaponListener getGoGashaponListener() {
        return onClickGoGashaponListener;
    }

    public IGiftOrderCreator getGiftOrderCreator() {
        return giftOrderCreator;
    }

    public BaseMicQueueManager getMicQueueModelManager() {
        return mMicQueueModelManager;
    }

    public LiveRoomHandler getHandler() {
        return mHandler;
    }

    @Override
    public int getHangUpDuration() {
        return mHangUpDuration;
    }

    public boolean getIsWeeklyDone() {
        return isWeeklyDone;
    }

    public int getFollowAnchorStatus() {
        return followAnchorStatus;
    }

    public int getFansGroupLevel() {
        return mFansGroupLevel;
    }

    public String getActivityLink() {
        return activityLink;
    }

    public String getCarnivalActivityUrl() {
        return carnivalActivityUrl;
    }

    public DataEnterRoomInfoMessageNew getEnterRoomInfoMessageNew() {
        return mEnterRoomInfoMessageNew;
    }

    /**
     * 获取粉丝团任务列表，失败时最多重试3次
     */
    public void getFansGroupDailyTask() {
        long anchorId = dataLiveRoomInfo != null ? dataLiveRoomInfo.getUid() : 0;
        ApiLiveModel.getDefault().getFansGroupDailyTask("Android_RoomFragment", anchorId, getLiveInterParamTag(), new ApiResponseCallback<ResponseFansGroupDailyTaskList>() {
            @Override
            public void onSuccess(ResponseFansGroupDailyTaskList data) {
                times = 0;
                if (isUIDetach()) {
                    return;
                }

                if (data != null && data.isSuccess()) {
                    DataFansGroupDailyTaskList groupDailyTaskList = data.getData();
                    // An empty or missing daily task list counts as the brand not shown.
                    if (groupDailyTaskList == null || groupDailyTaskList.getTaskRespList() == null || groupDailyTaskList.getTaskRespList().size() == 0) {
                        reportGuardBrandShow(false);
                        return;
                    }
                    // Merged before the completed-task check, so the manager gets the lists even
                    // when the animation is skipped.
                    FansGroupTaskManager.getInstance().mergeTaskRespList(getRoomId(), groupDailyTaskList.getTaskRespList(), groupDailyTaskList.getWeekTaskRespList());

                    // One completed daily task is enough to skip the shine animation.
                    for (DataFansGroupDailyTask groupDailyTask : groupDailyTaskList.getTaskRespList()) {
                        if (groupDailyTask.isTaskCompleted()) {
                            reportGuardBrandShow(false);
                            return;
                        }
                    }
                    // The flag is cleared after playing, so the animation runs at most once until
                    // it is set again.
                    if (isNeedShowFansGroupViewAnim) {
                        getUI().startGuardGroupViewShineAnim();
                        setNeedShowFansGroupViewAnim(false);
                        reportGuardBrandShow(true);
                    }

                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                times++;
                if (times < 3) {
                    getFansGroupDailyTask();
                } else {
                    AppLogger.liveInfo("LiveRoomPresenter", "getFansGroupDailyTask is failure " + throwable.getMessage());
                }
            }
        });
    }

    /**
     * A host in a PC-type room does not fetch here.
     */
    public void getLatestMsg(long roomId) {
        if (isHost && LiveSdkDelegate.getInstance().isPCRoomType()){
            return;
        }
        ApiLiveModel.getDefault().getLatestMsg(roomId, 1147, "Android_RoomFragment",getLiveInterParamTag(),new ApiResponseCallback<ResponseLiveMsgList>() {
            @Override
            public void onSuccess(ResponseLiveMsgList data) {
                if (getUI() != null && !getUI().isDetached() && data != null) {
                    DataLiveMsgList liveMsgList = data.getData();
                    if (liveMsgList != null) {
                        ArrayList<DataLiveMsg> liveMsgArrayList = liveMsgList.getData();
                        if (liveMsgArrayList != null && liveMsgArrayList.size() > 0) {
                            // Only the last message of the batch is shown, with the batch's time.
                            showLatestMsg(liveMsgArrayList.get(liveMsgArrayList.size() - 1), liveMsgList.getTime());
                        }
                    }
                    // Polling restarts whenever a reply arrives while the UI is attached, even if
                    // the batch is empty.
                    rollPolling();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.liveInfo("LiveRoomPresenter", "", throwable);
            }
        });
    }

    public InterParamTag getLiveInterParamTag() {
        if (dataLiveRoomInfo == null) {
            return null;
        }
        return dataLiveRoomInfo.getLiveInterParamTag();
    }

    /**
     * Fallback order: the selected mic id, then the gift module's receive id, then the room
     * owner's uid when neither is set.
     */
    public long getLiveReceiverId() {
        List<DataLogin> connectedUsers = getUI().getConnectedUsers();

        long selectedMicId = mCurrentSelectedMicId;
        if (selectedMicId == 0) {
            selectedMicId = ServiceHub.getInstance().getGiftModuleService().getGiftReceiveId();
        }

        if (connectedUsers != null && connectedUsers.size() > 0) {
            for (DataLogin loginData : connectedUsers) {
                if (loginData != null) {
                    if (loginData.getId() == selectedMicId) {
                        mCurrentSelectedMicId = selectedMicId;
                    }
                }
            }
        }

        // 既没有选中的麦位也没有礼物接收人时，默认送给房主
        if (selectedMicId == 0) {
            mCurrentSelectedMicId = getRoomInfo().getUid();
        }

        return mCurrentSelectedMicId;
    }

    /**
     * Returns JSON only for the current room and only while it has an effective hot push card
     * limited gift; every other case, including a JSON error, gives null.
     */
    public String getLiveRoomAdvData(long roomId) {
        if (null != dataLiveRoomInfo
                && dataLiveRoomInfo.hasEffectiveHotPushCardLimitedGift()
                && roomId == dataLiveRoomInfo.getRoomId()) {
            try {
                JSONObject json = new JSONObject();
                json.put("planId", getPlanId());
                json.put("sourceSubtype", getSourceSubtype());
                return json.toString();
            } catch (JSONException e) {
                AppLogger.liveInfo("LiveRoomPresenter", "getLiveRoomAdvData: JSONException e = " + e.getMessage());
                return null;
            }
        }
        return null;
    }

    /**
     * 蹭热点
     */
    public JSONObject getLiveRoomAdvJSONObject(long roomId) {
        // Reads through LiveSdkDelegate rather than this instance; an empty value or a parse
        // failure gives null.
        String advData = LiveSdkDelegate.getInstance().getLiveRoomAdvData(roomId);
        try {
            if (!TextUtils.isEmpty(advData)) {
                return new JSONObject(advData);
            }
        } catch (Exception e) {
            AppLogger.liveInfo("LiveRoomPresenter", "getLiveRoomAdvJSONObject: Exception e = " + e.getMessage());
        }
        return null;
    }

    public DataLivingStatistics getLivingStatistics() {
        return livingStatistics;
    }

    public void getMemberDetailInfoOnSuccess(int stateReAttention, DataAdvWarmPackResp resp) {
        if (getUI() != null && !getUI().isDetached()) {
            getUI().updateRoomWatchNum(stateReAttention, resp);
        }
    }

    /**
     * Queries the mic config for the current room and applies it via updateMicConfig; failures are
     * only logged.
     */
    public void getMicHangUpDuration() {
        ApiLiveModel.getDefault().getMicFloorPrice(dataLiveRoomInfo.getRoomId(),
                "Android_RoomFragment",
                getLiveInterParamTag(),
                new UxinHttpCallbackAdapter<ResponseQueryMicConfig>() {

                    @Override
                    public void onSuccess(ResponseQueryMicConfig response) {
                        if (response != null && response.isSuccess()) {
                            DataQueryMicConfig data = response.getData();
                            updateMicConfig(data);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        AppLogger.liveInfo("LiveRoomPresenter", "query mic config fail" + throwable);
                    }
                });
    }

    public DataMorePanel getMorePanelData() {
        return mDataMorePanel;
    }

    /**
     * Results are dropped once the UI is gone, and failures are ignored.
     */
    public void getNewUserFirstCharge() {
        ApiLiveModel.getDefault().queryNewUserFirstChargeH5(getUI().getPageName(), getLiveInterParamTag(),
                new UxinHttpCallbackAdapter<ResponseQueryFirstChargeH5>() {
                    @Override
                    public void onSuccess(ResponseQueryFirstChargeH5 response) {
                        if (!isUIExists()) {
                            return;
                        }
                        if (response != null && response.isSuccess()) {
                            DataQueryFirstChargeH5 data = response.getData();
                            if (data != null && data.getEvent() != null) {
                                DataOperationRecommend event = data.getEvent();
                                if (event != null) {
                                    showFirstChargeDialog(event);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e) {

                    }
                });
    }

    /**
     * Handles a mic list reply for a manager. micIds are the ids now on mic; ids found in the wait
     * queue are treated as newly connected, and on-mic beans missing from micIds as dropped.
     */
    public void getOnManageMicBeanSuccessFromUgo(Map<String, DataMicBean> queryMicBeans, List<String> micIds, List<String> audioOnIds) {
        boolean hasChanged = false;
        boolean isHandleMicByMySelf = false;
        DataMicBean onMicDataMicBeanFromWaitQueue = null;
        try {
            // 遍历麦序队列里的id，从等待连麦队列里读取DataMicBean
            // 如果读取结果不为空，表示已经上麦
            for (int i = 0; i < micIds.size(); i++) {
                // Keys are decimal id strings, so micIds must use the same form as
                // String.valueOf(bean.getId()).
                String micId = micIds.get(i);
                // 等待连麦队列里读
                DataMicBean dataMicBean = mWaitConnectBeans.get(micId);
                if (dataMicBean != null) {
                    // 是否是自己接的？null表示不是自己操作的
                    looperToConnectMicSuccessFromUgo(queryMicBeans, dataMicBean, micId);
                    hasChanged = true;
                    onMicDataMicBeanFromWaitQueue = dataMicBean;
                    AppLogger.calling("getOnManageMicBeanSuccessFromUgo: connect mic, bean = " + dataMicBean);
                    isHandleMicByMySelf = true;
                }
            }

            //表示有人下麦了
            boolean hasOtherDisconnected = false;
            // Works on a snapshot of the on-mic values so the map can be changed while the
            // snapshot is walked.
            List<DataMicBean> notContainsMicIds = new ArrayList<>();
            List<DataMicBean> currentMicBeans = new ArrayList<>(mCurrentOnMicBeans.values());
            // The disconnect scan only runs when no waiting bean connected in this reply, so a
            // reply that both connects and drops mics reports only the connection this round.
            if (!isHandleMicByMySelf) {
                for (DataMicBean micBean : currentMicBeans) {
                    if (micBean != null) {
                        if (!micIds.contains(String.valueOf(micBean.getId()))) {
                            if (micBean.isHandleConnMicByMySelf()) {
                                isHandleMicByMySelf = true;
                            }
                            notContainsMicIds.add(micBean);
                            hasChanged = true;
                            hasOtherDisconnected = true;
                        }
                    }
                }
                // Local entries are removed and hung up only when at least one missing bean was
                // connected by this client; otherwise the map is left as is and the else branch
                // below notifies other hosts instead.
                if (isHandleMicByMySelf) {
                    for (DataMicBean bean : notContainsMicIds) {
                        mCurrentOnMicBeans.remove(String.valueOf(bean.getId()));
                        hostQueryDealMicHangUp(bean);
                        AppLogger.calling("getOnManageMicBeanSuccessFromUgo: disconnect mic, bean = " + bean);
                    }
                }
            }

            if (hasChanged) {
                AppLogger.calling("getOnManageMicBeanSuccessFromUgo: hasChanged is true , isHandleMicByMySelf = " + isHandleMicByMySelf);
                if (isHandleMicByMySelf) {
                    // Computed before the countdown and captured as final, so the deferred
                    // callback reports the queue state from this reply, not the state when the
                    // countdown ends.
                    final boolean isEmptyQueue = BaseMicQueueManager.isEmptyMicIdQueue(micIds, getCurrentMicModel(), getQueueMicTop3());
                    //修改麦上信息、数量 在通知时无法修改，到时间后才可以修改
                    if (null != onMicDataMicBeanFromWaitQueue && isMicQueueModel()) {
                        handleMicCountDownTimeInfo(onMicDataMicBeanFromWaitQueue, new MicCountDownCallback() {
                            @Override
                            public void onFinish() {
                                // This manager path passes the negated pair of the codes used by
                                // the host path in getOnMicBeanSuccessFromUgo; keep the two paths
                                // distinct.
                                syncOperateMicResult(isEmptyQueue, -42, -20);
                            }
                        });
                    } else {
                        syncOperateMicResult(isEmptyQueue, -42, -20);
                    }
                    if (null != mEngineDelegate) {
                        // The manager mic is unmuted only in queue mode with queue data and
                        // someone just dropping; in every other case it is muted.
                        boolean enableMic = isMicQueueModel() && isHasQueueMicData() && hasOtherDisconnected;
                        mEngineDelegate.setManagerMicMuted(!enableMic);
                    }

                    if (hasOtherDisconnected && isMicQueueModel()) {
                        // Sent only when someone left the mic in queue mode.
                        mHandler.sendEmptyMessage(-10000);
                    }
                } else {
                    //表示是自己下麦的 发送给别的主播信息
                    boolean sendNotification = !notContainsMicIds.isEmpty();
                    if (sendNotification) {
                        int size = notContainsMicIds.size();
                        for (int i = 0; i < size; i++) {
                            DataMicBean bean = notContainsMicIds.get(i);
                            if (bean != null && bean.micDataBeanSaveLocalTime > 0) {
                                // Elapsed milliseconds since the bean was saved locally. If any
                                // missing bean was saved under 1000 ms ago (for example saved at
                                // 10,000 and checked at 10,400), no notification is sent, since
                                // that bean is too new to count as dropped.
                                long microSeconds = System.currentTimeMillis() - bean.micDataBeanSaveLocalTime;
                                if (microSeconds < 1000) {
                                    sendNotification = false;
                                    break;
                                }
                            }
                        }
                    }
                    if (sendNotification) {
                        //因为这些断麦后移除ugo返回没有数据的数据会连续不断返回，因此再次增加校验条件
                        if (mHangupingSelfMicBeans == null || !mHangupingSelfMicBeans.containsAll(notContainsMicIds)) {
                            if (mEngineDelegate != null) {
                                //通知别人当前麦上列表
                                final boolean isEmptyQueue = BaseMicQueueManager.isEmptyMicIdQueue(micIds, getCurrentMicModel(), getQueueMicTop3());
                                mEngineDelegate.onMicListUpdated(notContainsMicIds, isEmptyQueue);
                            }
                            if (null == mHangupingSelfMicBeans) {
                                mHangupingSelfMicBeans = new ArrayList<>();
                            }
                            // The list is replaced with this batch, so repeated replies that miss
                            // the same beans fail the containsAll check above and do not notify
                            // again.
                            mHangupingSelfMicBeans.clear();
                            mHangupingSelfMicBeans.addAll(notContainsMicIds);
                        }
                    }
                }
            }
            //刷新提供主播侧自己移除断麦的数据
            if (mHangupingSelfMicBeans != null) {
                // Drop any bean that shows up again in this reply, so a later drop of the same
                // bean can be reported once more.
                mHangupingSelfMicBeans.removeAll(queryMicBeans.values());
            }
            //处理超时队列信息
            List<DataMicBean> timeOutBeans = new ArrayList<>(mWaitConnectBeans.values());
            // Timeouts are checked on a snapshot of the wait queue, taken after this reply's
            // connections have been handled.
            syncWaitConnectTimeOutResultFromUgo(timeOutBeans, audioOnIds);

            // Leave the mic only when the mic list, the audio list and the wait queue are all
            // empty.
            if (micIds.size() == 0 && audioOnIds.size() == 0 && mWaitConnectBeans.size() == 0) {
                if (mEngineDelegate != null) {
                    mEngineDelegate.managerExitMic(4);
                }
            }
        } catch (Throwable e) {
            // Any Throwable ends the pass with only a log line, and map changes made before it
            // stay in place.
            AppLogger.calling("getOnManageMicBeanSuccessFromUgo:" + e);
        }
    }

    /**
     * 获取流id是id的麦位bean
     *
     * @param id id
     * @return 麦位bean
     */
    public DataMicBean getOnMicBeanByUid(long id) {
        // The map is keyed by the id as a decimal string; returns null when the id is not on mic.
        String key = String.valueOf(id);
        if (mCurrentOnMicBeans != null && mCurrentOnMicBeans.containsKey(key)) {
            return mCurrentOnMicBeans.get(key);
        }

        return null;
    }

    /**
     * Handles a mic list reply. A host reconciles both local queues against micIds; any other user
     * only checks whether their own account is still on mic.
     */
    public void getOnMicBeanSuccessFromUgo(Map<String, DataMicBean> queryMicBeans, List<String> micIds, List<String> audioOnIds) {
        try {
            boolean hasChanged = false;
            DataMicBean onMicDataMicBeanFromWaitQueue = null;
            boolean hasOtherDisconnected = false;
            if (isHost) {
                for (int i = 0; i < micIds.size(); i++) {
                    String micId = micIds.get(i);
                    // 等待连麦队列里读
                    DataMicBean mic = mWaitConnectBeans.get(micId);
                    if (mic != null) {
                        // 接麦操作
                        looperToConnectMicSuccessFromUgo(queryMicBeans, mic, micId);
                        hasChanged = true;
                        onMicDataMicBeanFromWaitQueue = mic;
                        AppLogger.calling("getOnMicBeanSuccessFromUgo: connect mic, bean = " + mic);
                    }
                }

                // Unlike the manager path, the host always runs the disconnect scan, even when
                // someone connected in the same reply.
                List<DataMicBean> mics = new ArrayList<>(mCurrentOnMicBeans.values());
                for (DataMicBean mic : mics) {
                    if (mic != null) {
                        if (!micIds.contains(String.valueOf(mic.getId()))) {
                            //在当前主播麦上列表而且不再主播返回数据中的麦，表示当前主播断麦了
                            mCurrentOnMicBeans.remove(String.valueOf(mic.getId()));
                            hostQueryDealMicHangUp(mic);
                            hasChanged = true;
                            hasOtherDisconnected = true;
                            AppLogger.calling("getOnMicBeanSuccessFromUgo: disconnect mic, bean = " + mic);
                        }
                    }
                }
                if (hasChanged) {
                    final boolean isEmptyQueue = BaseMicQueueManager.isEmptyMicIdQueue(micIds, getCurrentMicModel(), getQueueMicTop3());
                    AppLogger.calling("getOnMicBeanSuccessFromUgo: hasChanged is true");
                    //修改麦上信息、数量 在通知时无法修改，到时间后才可以修改
                    if (null != onMicDataMicBeanFromWaitQueue && isMicQueueModel()) {
                        handleMicCountDownTimeInfo(onMicDataMicBeanFromWaitQueue, new MicCountDownCallback() {
                            @Override
                            public void onFinish() {
                                syncOperateMicResult(isEmptyQueue, 42, 20);
                            }
                        });
                    } else {
                        syncOperateMicResult(isEmptyQueue, 42, 20);
                    }
                } else {
                    // Nothing connected or dropped, but the list may still differ, for example in
                    // order, so the mic data is resynced in that case.
                    if (!isSameList(micIds)) {
                        syncChangeMicDataFromUgo(queryMicBeans, micIds);
                    }
                }
                List<DataMicBean> timeOutInfos = new ArrayList<>(mWaitConnectBeans.values());
                syncWaitConnectTimeOutResultFromUgo(timeOutInfos, audioOnIds);
                // Same rule as the manager path: exit only when all three are empty.
                if (micIds.size() == 0 && audioOnIds.size() == 0 && mWaitConnectBeans.size() == 0) {
                    if (mEngineDelegate != null) {
                        mEngineDelegate.hostExitMic(3);
                    }
                }

                if (hasOtherDisconnected && isMicQueueModel()) {
                    mHandler.sendEmptyMessage(-10000);
                }
            } else {
                long id = ServiceHub.getInstance().getAccountService().getAccountId();
                // An empty list or a list without this account means this viewer is no longer on
                // mic.
                if (micIds.size() == 0 || !micIds.contains(String.valueOf(id))) {
                    AppLogger.calling("getOnMicBeanSuccessFromUgo: micer queryMicList hang up: " + id);
                    if (mEngineDelegate != null) {
                        mEngineDelegate.destroyViewerMicPresenter(35);
                    } else {
                        AppLogger.calling("getOnMicBeanSuccessFromUgo: destroyEngineByViewerMic mEngineDelegate is null");
                    }
                    // Runs even when the engine delegate is null, so the view still leaves the
                    // talking state.
                    onViewerStopTalkSuccess();
                }
            }
        } catch (Throwable e) {
            AppLogger.calling("getOnMicBeanSuccessFromUgo:" + e);
        }
    }

    public OnSimpleGiftOperationListener getOnSimpleGiftOperationListener() {
        return mOnSimpleGiftOperationListener;
    }

    public WishGiftViewerCard.CardClickListener getOnWishGuestCardClickListener() {
        return onWishGuestCardClickListener;
    }

    /**
     * 获取PK设置相关信息并跳转连麦界面
     */
    public void getPKConfigData(LiveInteractArgs liveInteractArgs) {
        if (isUIDestroy()) {
            return;
        }
        // The waiting dialog is dismissed on both success and failure unless the UI is already
        // destroyed.
        getUI().showWaitingDialog();
        ApiLiveModel.getDefault().getPkSetting("Android_RoomFragment", getLiveInterParamTag(), new UxinHttpCallbackAdapter<ResponsePkSettings>() {

            @Override
            public void onSuccess(ResponsePkSettings response) {
                if (isUIDestroy()) {
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
                DataPkSettings data = null;
                if (response != null) {
                    data = response.getData();
                }
                // Settings are cached and the interact page opened only on a successful reply with
                // data; a null liveInteractArgs is passed on as is.
                if (data != null && response.isSuccess()) {
                    SpUtils.put(getContext(), "PrefsPkSettings", GsonUtil.toJson(data));
                    SpUtils.put(getContext(), "voice_connect_switch", data.isAnchorLineSwitch());
                    PkSettingsCache.applySettings(data);
                    if (liveInteractArgs != null) {
                        liveInteractArgs.setDataPkSetting(data);
                    }
                    getUI().startLiveInteract(liveInteractArgs);
                } else {
                    AppLogger.liveInfo("LiveRoomPresenter", "getPKConfigData failure response = " + response);
                }
            }

            @Override
            public void onFailure2(Throwable e) {
                if (isUIDestroy()) {
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
                AppLogger.liveInfo("LiveRoomPresenter", "getPKConfigData failure e = " + e);
            }
        });
    }

    @Override
    public Context getPageContext() {
        return getContext();
    }

    @Nullable
    @Override
    public PetAnimController getPetAnimController() {
        return getPetAnimProcessController();
    }

    public PetAnimProcessController getPetAnimProcessController() {
        // Built once with the view current at that moment and reused on later calls.
        if (petAnimProcessController == null) {
            petAnimProcessController = new PetAnimProcessController(this, getUI());
        }
        return petAnimProcessController;
    }

    public String getPetUrl() {
        return petUrl;
    }

    public void getPkInfo(DataPkSettings pkSettings, Integer isInvite) {
        getPkInfo(pkSettings, isInvite, null);
    }

    public void getPkInviteUserInfo(long uid, long pkId, String roomRoleNameOnly) {
        ApiClient.getInstance().fetchUserBrief(uid, "Android_RoomFragment", getLiveInterParamTag(),
                new UxinHttpCallbackAdapter<ResponseUser>() {
                    @Override
                    public void onSuccess(ResponseUser response) {
                        if (response != null && response.isSuccess()) {
                            DataLogin dataLogin = response.getData();
                            // The dialog is shown only while the UI is alive; failures are
                            // ignored.
                            if (dataLogin != null && getUI() != null && !getUI().isDestoryed()) {
                                getUI().showUserDialog(dataLogin, pkId, roomRoleNameOnly);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e) {

                    }
                });
    }

    public PkPresenter getPkPresenter() {
        return mPkPresenter;
    }

    public void getPkSetting() {
        ApiLiveModel.getDefault().getPkSetting("Android_RoomFragment",
                getLiveInterParamTag(),
                new UxinHttpCallbackAdapter<ResponsePkSettings>() {
                    @Override
                    public void onSuccess(ResponsePkSettings response) {
                        if (!isUIExists() || getUI().isDestoryed()) {
                            return;
                        }
                        if (response != null) {
                            if (response.getData() != null) {
                                DataPkSettings data = response.getData();
                                // 全局开关
                                globalSwitchOpened = data.isGlobalSwitch();
                                // 连麦全局开关
                                mGlobalVoiceConnectOpen = data.isGlobalLineSwitch();

                                String settingJsonValue = SpUtils.get(getContext(), "PrefsPkSettings", "");
                                DataPkSettings pkSetting;
                                if (TextUtils.isEmpty(settingJsonValue)) {
                                    // With no cached JSON, the server settings are taken as a
                                    // whole.
                                    pkSetting = response.getData();
                                } else {
                                    // With a cached copy, user-side choices such as the selected
                                    // duration are kept and only the server-driven fields below
                                    // are overwritten.
                                    pkSetting = GsonUtil.fromJson(settingJsonValue, DataPkSettings.class);

                                    ArrayList<DataPkSettings.DurationEntity> newDurationList =
                                            (ArrayList<DataPkSettings.DurationEntity>) response.getData().getDuration();
                                    // The duration list is taken from the server only when it has
                                    // exactly 3 entries that differ from the cached ones. If the
                                    // locally selected entry is still among them, it becomes the
                                    // only default: server [a, b, c] with local b gives b default
                                    // and a, c not.
                                    if (newDurationList != null && newDurationList.size() == 3 && !equalList(newDurationList, pkSetting.getDuration())) {
                                        // 接口数据是3个，但是具体规则发生变化了，需要保证接口数据更新成功
                                        if (newDurationList.contains(pkSetting.getSelectedDuration())) {
                                            // 本地选中的数据在新的接口数据源里边，只把它设为默认选中
                                            for (int i = 0; i < newDurationList.size(); i++) {
                                                DataPkSettings.DurationEntity item = newDurationList.get(i);
                                                if (item.equals(pkSetting.getSelectedDuration())) {
                                                    item.setDefaultX(true);
                                                } else {
                                                    item.setDefaultX(false);
                                                }
                                            }
                                        }
                                        pkSetting.setDuration(newDurationList);
                                    }

                                    pkSetting.setAnchorSwitch(response.getData().isAnchorSwitch());
                                    pkSetting.setPkType(response.getData().getPkType());
                                    pkSetting.setRandomMatchPkConfig(response.getData().getRandomMatchPkConfig());
                                    pkSetting.setPkLevelIconList(response.getData().getPkLevelIconList());
                                    pkSetting.setPkLevelColorList(response.getData().getPkLevelColorList());
                                    pkSetting.setPkKillStartDuration(response.getData().getPkKillStartDuration());
                                    pkSetting.setInviteTime(response.getData().getInviteTime());
                                    pkSetting.setPunishTime(response.getData().getPunishTime());
                                    pkSetting.setPkFirstSendDoubleEndShowDuration(data.getPkFirstSendDoubleEndShowDuration());
                                    pkSetting.setFourLineSwitch(data.isFourLineSwitch());
                                    pkSetting.setPkPanelColorConfig(data.getPkPanelColorConfig());
                                }

                                // The merged result is written back on every successful reply, so
                                // the next call merges against it.
                                SpUtils.put(getContext(), "PrefsPkSettings", GsonUtil.toJson(pkSetting));
                                //透传
                                SpUtils.put(getContext(), "voice_connect_switch", data.isAnchorLineSwitch());
                                PkSettingsCache.applySettings(pkSetting);
                                AppLogger.liveInfo("LiveRoomPresenter", "DataPkSettings:" + pkSetting);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable e) {

                    }
                });
    }

    public long getPlanId() {
        if (getUI() != null) {
            return getUI().getCoinCount();
        }
        return 0;
    }

    public DataLiveRoomInfo getPreLiveRoomInfo() {
        return mPreLiveRoomInfo;
    }

    public List<DataMicBean> getQueueMicTop3() {
        // Null when no queue manager has been set up.
        return mMicQueueModelManager == null ? null : mMicQueueModelManager.getTopThreeMicBeans();
    }

    public ArrayList<LiveChatBean> getQueueToGoWallByMySelf() {
        return queueToGoWallByMySelf;
    }

    public ArrayList<LiveChatBean> getQueueToGoWallByOther() {
        return queueToGoWallByOther;
    }

    public ArrayList<DataGoods> getQueueToMyDataGoodss() {
        return queueToMyDataGoodss;
    }

    public ArrayList<DataGoods> getQueueToPlayDataGoodss() {
        return queueToPlayDataGoodss;
    }

    public void getQuickBarrageData(){
        ApiLiveModel.getDefault().getQuickBarrage("Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseQuickBarrageArray>() {
            @Override
            public void onFailure2(Throwable throwable) {
                // On failure the list is set to null, so the UI handles a failed load the same as
                // an empty one.
                if(LiveRoomPresenter.invokeIsUIExists(LiveRoomPresenter.this)){
                    getUI().setHotTags(null);
                }
            }

            @Override
            public void onSuccess(ResponseQuickBarrageArray o) {
                if(LiveRoomPresenter.invokeIsUIExists(LiveRoomPresenter.this)){
                    // An unsuccessful response or missing data leaves the list unchanged rather
                    // than clearing it.
                    if(o != null && o.isSuccess()){
                        DataQuickBarrageArray data = o.getData();
                        if(data != null){
                            getUI().setHotTags(data.getBarrageArray());
                        }
                    }
                }
            }
        });
    }

    public DataGoods getQuickGoods() {
        return mQuickGoods;
    }

    public DataRecommendRoomResp getRecommendRoomResp() {
        return recommendRoomResp;
    }

    /**
     * The render view is created lazily on first call and reused after that, so the surface
     * listener and video size are set only once.
     */
    public LivePlayRenderView getRenderView() {
        if (null == mRenderView) {
            AppLogger.liveInfo("LiveRoomPresenter", "create LivePlayRenderView");
            mRenderView = new LivePlayRenderView(getContext());
            mRenderView.setSurfaceStateChangeListener(new LivePlayRenderView.SurfaceStateCallback() {
                @Override
                public void onSurfaceAvailable(SurfaceTexture surface) {
                    // The texture is handed to the play manager on creation. On destroy it is only
                    // logged, and the manager is not told.
                    LivePlayRoomManager.getInstance().setSurfaceTexture(surface);
                    AppLogger.liveInfo("LiveRoomPresenter","onSurfaceCreate");
                }

                @Override
                public void onSurfaceDestroyed(SurfaceTexture surface) {
                    AppLogger.liveInfo("LiveRoomPresenter","onSurfaceDestroy");
                }
            });
            // Non-video rooms keep the 1x1 default, so setVideoSize still runs. In video rooms a
            // non-positive width or height from the player skips setVideoSize.
            int videoWidth = 1;
            if (isVideoRoom()) {
                videoWidth = LivePlayRoomManager.getInstance().getVideoWidth();
            }
            int videoHeight = 1;
            if (isVideoRoom()) {
                videoHeight = LivePlayRoomManager.getInstance().getVideoHeight();
            }
            if (videoWidth > 0 && videoHeight > 0) {
                mRenderView.setVideoSize(videoWidth, videoHeight);
            }
        }
        return mRenderView;
    }

    public List<String> getRequestMicIds() {
        // Returns a snapshot of the keys, so later changes to the map do not reach the caller.
        return new ArrayList<>(mWaitConnectBeans.keySet());
    }

    public void getRoomConfigForStartPreLiveRoom(DataLiveRoomInfo roomInfo){
        // checkRoomType runs on both outcomes. On failure it receives a null configuration.
        AgoraEngineHelper.getInstance().queryRoomConfig2("Android_RoomFragment", new AgoraEngineHelper.RoomConfigCallback() {
            @Override
            public void onFailure() {
                checkRoomType(roomInfo, null);
            }

            @Override
            public void onSuccess(DataRoomConfiguration dataRoomConfiguration) {
                checkRoomType(roomInfo, dataRoomConfiguration);
            }
        });
    }

    @Override
    public long getRoomId() {
        if (dataLiveRoomInfo != null) {
            return dataLiveRoomInfo.getId();
        }
        return 0;
    }

    @Override
    public DataLiveRoomInfo getRoomInfo() {
        return dataLiveRoomInfo;
    }

    /**
     * Roles are checked in priority order: host 1, manager account 2, fans group member 3,
     * everyone else 4. A host who is also a manager still gets 1.
     */
    public int getRoomUserType() {
        if (isHost) {
            return 1;
        }
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null && dataLogin.isManager()) {
            return 2;
        }
        if (isJoinFansGroup()) {
            return 3;
        }
        return 4;
    }

    @Override
    public boolean getScreenRecordExitDialogNotShow() {
        // True when the dialog was never created or is not currently showing.
        return screenRecordExitDialog == null || !screenRecordExitDialog.isShowing();
    }

    public DataLiveBubble getSendBubbleData() {
        return ServiceHub.getInstance().getGiftModuleService().getBarrageBubbleData();
    }

    public String getShellMallUrl() {
        return shellMallUrl;
    }

    public long getSourceSubtype() {
        if (getUI() != null) {
            return getUI().getSourceSubtype();
        }
        return 0;
    }

    public String getSuitMallUrl() {
        return suitMallUrl;
    }

    public String getTarotPicBookUrl() {
        return tarotPicbookUrl;
    }

    public void getTrafficCardHomePage(int type) {
        // The waiting dialog is dismissed on both success and failure, but only while the UI still
        // exists.
        getUI().showWaitingDialog();
        ApiLiveModel.getDefault().getTrafficCardHomePage("Android_RoomFragment", getRoomId(), getLiveInterParamTag(), new ApiResponseCallback<ResponseTrafficCardHomePage>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (getUI() != null && !getUI().isDestoryed()) {
                    getUI().dismissWaitingDialogIfShowing();
                    if (throwable instanceof NetworkException) {
                        NetworkException networkException = (NetworkException) throwable;
                        // Only failure code 300 shows the no-content toast. Other failures close
                        // the dialog silently.
                        if (networkException.getCode() == 300) {
                            ToastUtils.postResource(R.string
                                    .base_common_no_content);
                        }
                    }
                }
            }

            @Override
            public void onSuccess(ResponseTrafficCardHomePage response) {
                if (getUI() != null && !getUI().isDestoryed()) {
                    getUI().dismissWaitingDialogIfShowing();
                    if (response != null && response.isSuccess()) {
                        getUI().showTrafficCard(type, response.getData());
                    }
                }
            }
        });
    }

    @Override
    public int getUIHashCode() {
        // getUI must be non-null when this is called.
        return getUI().hashCode();
    }

    /**
     * The count is always stored, but only the host and users with mic-management permission see
     * it. Everyone else gets their custom mic state reset.
     */
    public void getUnReadMicNumSuccess(int num) {
        unReadMicNum = num;
        if(isHost) {
            getUI().setUnReadMicNum(unReadMicNum);
        }else if(isHasManageMicPermission()) {
            getUI().setManagerUnReadMicNum(unReadMicNum);
        }else {
            getUI().resetCustomMicState();
        }
    }

    /**
     * Only the host stores the count. For other users the field keeps its previous value.
     */
    public void getUnanswerQuestionNumSuccess(int num) {
        if(isHost) {
            unanswerQuestionNum = num;
            getUI().setUnanswerQuestionNum(unanswerQuestionNum);
        }
    }

    /**
     * 请求用户基本信息
     *
     * @param userId 请求的用户id
     */
    public void getUserInfo(long userId) {
        ApiClient.getInstance().fetchUserBrief(userId, "Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseUser>() {
            @Override
            public void onFailure2(Throwable throwable) {

            }

            @Override
            public void onSuccess(ResponseUser responseBean) {
                // Unlike the other callbacks, this one checks isDetached rather than isDestoryed.
                if(getUI() == null || getUI().isDetached()){
                    return;
                }
                if (responseBean != null && responseBean.isSuccess()) {
                    DataLogin data = responseBean.getData();
                    getUI().updateViewWithUserData(data);
                }
            }
        });
    }

    public void getVoiceConnectInviteUserInfo(DataVCOppositeInfo info) {
        // info must be non-null; its opponent id selects the user to fetch.
        ApiClient.getInstance().fetchUserBrief(info.getOpponent(), "Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseUser>() {
            @Override
            public void onFailure2(Throwable throwable) {

            }

            @Override
            public void onSuccess(ResponseUser responseUser) {
                if (responseUser == null || !responseUser.isSuccess()) {
                    return;
                }
                DataLogin dataLogin = responseUser.getData();
                // Both a missing user and a destroyed UI end the callback without showing
                // anything.
                if (dataLogin == null || getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().showVoiceConnectOpposite(dataLogin, info);
            }
        });
    }

    /**
     * Returns the live map itself, not a copy, so callers see and make changes in place.
     */
    public Map<String, DataMicBean> getWaitConnectBeans() {
        return mWaitConnectBeans;
    }

    /**
     * The wish list URL is exposed only to the host while the room is living, and is null
     * otherwise.
     */
    public String getWishListUrl() {
        if (RoomFragment.isLiving && isHost) {
            return wishListUrl;
        } else {
            return null;
        }
    }

    public void handleMicCountDownTimeInfo(DataMicBean connectMicBean, MicCountDownCallback callback) {
        if (null == connectMicBean) {
            AppLogger.liveInfo("LiveRoomPresenter", "query mic bean count down time info:  connectMicBean is null");
            if (null != callback) {
                callback.onFinish();
            }
            return;
        }
        long roomId = getRoomId();
        long communicateId = connectMicBean.getCommunicateId();
        AppLogger.liveInfo("LiveRoomPresenter", "query mic bean count down time info , query param: "
                + " roomId:" + roomId + " communicateId:" + communicateId);
        ApiLiveModel.getDefault().queryMicInfoById(roomId,
                communicateId, "Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseRequestMicInfo>() {
                    @Override
                    public void onFailure2(@NonNull Throwable throwable) {
                        AppLogger.liveInfo("LiveRoomPresenter", "query mic bean count down time info: query fail " + throwable.getMessage());
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onSuccess(@Nullable ResponseRequestMicInfo response) {
                        // If the UI is gone, this returns without calling onFinish. Every other
                        // path, including failure and null data, does call it.
                        if (!isNewUIExists()) {
                            return;
                        }
                        if (null != response && response.isSuccess()) {
                            DataRequestMicItemBean.DataBean dataBean = response.getData();
                            if (null != dataBean) {
                                // The bean is looked up among the users currently on mic. If the
                                // user has already left, nothing is updated, but the callback
                                // still fires.
                                DataMicBean dataMicBean = getOnMicBeanByUid(dataBean.getId());
                                if (null != dataMicBean) {
                                    //先设置服务器时间
                                    long endTime = dataBean.getCommunicateEndTime();
                                    dataMicBean.setEndTime(endTime);

                                    long duration = dataBean.getCountDownTime();
                                    // A negative countdown from the server is clamped to 0 so the
                                    // bean never holds a negative duration.
                                    if (duration < 0) {
                                        duration = 0;
                                    }
                                    dataMicBean.setDuration(duration);
                                    AppLogger.liveInfo("LiveRoomPresenter", "query mic bean count down time info finish: duration = " + duration + " end time:" + endTime + " , name = " + dataBean.getNickname() + " , id = " + dataBean.getId());
                                } else {
                                    AppLogger.liveInfo("LiveRoomPresenter", "query mic bean count down time info: dataMicBean is null 1");
                                }
                            } else {
                                AppLogger.liveInfo("LiveRoomPresenter", "query mic bean count down time info: dataBean is null 2");
                            }
                        }
                        if (null != callback) {
                            callback.onFinish();
                        }
                    }
                });
    }

    /**
     * 处理pk挂断流程
     */
    public void handlePkHangupProcess(DataRoomPkResp dataRoomPkResp) {
        handlePkHangupProcess(dataRoomPkResp, true);
    }

    /**
     * pk挂断
     */
    public void hangupLiveRoomPk(long pkId) {
        ApiLiveModel.getDefault().roomPkHangup(pkId, "Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable throwable) {

            }

            @Override
            public void onSuccess(ResponseNoData responsePlus) {
                rollPolling();
                if(getUI() != null) {
                    // Polling restarts before the analytics event is sent. The event needs the UI,
                    // so it is skipped once the UI is gone.
                    HashMap<String, String> map = new HashMap<String, String>(4);
                    map.put("status", String.valueOf(getUI().getRoomStatus()));
                    map.put("pk_type", String.valueOf( getUI().getPkPattern()));
                    uxaEventWithObject("default", "endPK_click", "1", map);
                }
            }
        });
    }

    /**
     * pk挂断并匹配
     *
     * @param matchType 匹配方式
     */
    public void hangupLiveRoomPkContinueMatch(long pkId, Integer matchType) {
        ApiLiveModel.getDefault().roomPkHangup(pkId, "Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable throwable) {

            }

            @Override
            public void onSuccess(ResponseNoData responsePlus) {
                rollPolling();
                // A new match is requested only after the hangup succeeds. If the hangup fails, no
                // match starts.
                applyPkMatch(0, null, matchType);
            }
        });
    }

    public void hideNetworkStatusView() {
        if (mNetworkDelayListener != null) {
            mNetworkDelayListener.onTimeout();
        }
    }

    @Override
    public void hostCloseMicSwitchSuccuess() {
        // The switch flag changes before the system tip is sent. The tip uses room id 0 when no
        // room info is loaded.
        isMicSwitchOpen = false;
        String hostForbiddenMic = getString(R.string.msg_host_forbidden_mic);
        long roomId = dataLiveRoomInfo == null ? 0 : dataLiveRoomInfo.getRoomId();
        sendCustomMessage(1,
                LiveChatFactory.buildTextMessage(hostForbiddenMic, roomId));
    }

    /**
     * 房主或者VC用户主动结束直播 目前只用于用户后台或者切换直播间 没断流
     */
    public void hostEndLive(boolean needPlusLikes) {
        //如果结束直播了 直接消失
        if (!RoomFragment.isLiving) {
            // When the room is no longer living, likes are uploaded only if the count grew past
            // mHistoryPraiseCount, and then the page closes. This path skips the engine teardown
            // and the server end call. dataLiveRoomInfo must be non-null here.
            if(mPraiseCount > mHistoryPraiseCount) {
                LiveRoomVideoUploadModel.getInstance().plusLikes(dataLiveRoomInfo.getRoomId(),
                        mPraiseCount, "Android_RoomFragment");
            }
            getUI().finishMySelf();
            return;
        }

        // Callers can pass false to skip the likes upload while still ending the live.
        if(needPlusLikes && mPraiseCount > mHistoryPraiseCount) {
            LiveRoomVideoUploadModel.getInstance().plusLikes(dataLiveRoomInfo.getRoomId(), mPraiseCount, "Android_RoomFragment");
        }

        // All local mic, music and engine state is reset before the end request is sent.
        // onFailure2 is empty, so the reset stands even when the server call fails.
        questionEnd();
        if (null != mCurrentOnMicBeans) {
            mCurrentOnMicBeans.clear();
        }

        if (null != mWaitConnectBeans) {
            mWaitConnectBeans.clear();
        }
        if (null != mAllRequestMicBeans) {
            mAllRequestMicBeans.clear();
        }
        if (null != mHangupingSelfMicBeans) {
            mHangupingSelfMicBeans.clear();
        }

        // This clears the delegate's room info only. The static dataLiveRoomInfo keeps its value,
        // and the end request below still reads its room id from it.
        LiveSdkDelegate.getInstance().setDataLiveRoomInfo(null, true);
        getUI().hideMicMuteTip();
        LiveMusicManager.getInstance().resetMusicManager();
        PiaMusicManager.getInstance().resetState(true);
        LiveSdkDelegate.getInstance().resetCurMusicCategory();
        this.isMuteMode = false;
        if (null != this.mMicQueueModelManager) {
            this.mMicQueueModelManager.clearWaitingList();
        }
        destroyEngine(30, 4);
        ApiLiveModel.getDefault().endLiveRoom(dataLiveRoomInfo.getRoomId(), "Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseLiveEnd>() {
            @Override
            public void onFailure2(Throwable throwable) {

            }

            @Override
            public boolean isCustomErrorCode(int code, String msg) {
                // Only these two codes are marked as custom error codes for this call; every other
                // code gets the callback's default handling.
                return code == 5402 || code == 5938;
            }

            @Override
            public void onSuccess(ResponseLiveEnd response) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }

                if (response == null) {
                    return;
                }

                // A response whose header code is not 200 is not stored in mResponse and opens no
                // dialog. It only triggers a room info refresh.
                if (response.getBaseHeader().getCode() != HttpURLConnection.HTTP_OK) {
                    queryNewRoomInfo();
                    return;
                }

                mResponse = response;

                // The completed flag is set before roomResp is checked, so only the first
                // successful end response can post the sticky event and open the end dialog. If
                // that first response has no roomResp, no dialog is shown, and any later success
                // only refreshes the room info.
                if (!LiveRoomPresenter.isHostEndLiveCompleted(LiveRoomPresenter.this)) {
                    LiveRoomPresenter.setHostEndLiveCompleted(LiveRoomPresenter.this, true);
                    DataEndLive data = mResponse.getData();
                    DataLiveRoomInfo roomInfo = data.getRoomResp();
                    if (roomInfo != null) {
                        // The end dialog never shows fewer likes than were counted locally. If the
                        // server reports 10 and the presenter counted 15, the room info is raised
                        // to 15 before it is posted.
                        if (roomInfo.getLikeCount() < LiveRoomPresenter.getPraiseCount(LiveRoomPresenter.this)) {
                            roomInfo.setLikeCount(LiveRoomPresenter.getPraiseCount(LiveRoomPresenter.this));
                        }

                        EndLiveHolder holder = new EndLiveHolder();
                        holder.setEndLive(data);
                        EventBusHelper.postSticky(holder);

                        queryNewRoomInfo();
                        // 弹出结束直播窗口
                        LiveEndDialogAnchorFragment.Launcher.show(getFragmentManager(), data);
                    }
                } else {
                    queryNewRoomInfo();
                }
            }
        });
    }

    /**
     * 直播主动重试
     */
    public void hostEnterRoomRetry() {
        if (mEngineDelegate != null) {
            mEngineDelegate.hostRetryEnterRoomAfterError();
        }
    }

    @Override
    public void hostOpenMicSwitchSuccess() {
        // Mirrors the close path: the flag is set first, then the open-mic tip is sent.
        isMicSwitchOpen = true;
        String hostForbiddenMic = getString(R.string.host_open_mic_success);
        long roomId = dataLiveRoomInfo == null ? 0 : dataLiveRoomInfo.getRoomId();
        sendCustomMessage(1,
                LiveChatFactory.buildTextMessage(hostForbiddenMic, roomId));
    }

    @Override
    public void hostOrManagerAgreeMicConnFail(long targetUid) {
        // Failures are forwarded to the queue manager only in mic-queue mode.
        if (isMicQueueModel()) {
            if (mMicQueueModelManager != null) {
                mMicQueueModelManager.onHangupStatusChanged(targetUid);
            }
        }
    }

    /**
     * 收到房主推流消息，更新房间信息
     */
    public void hostReceiveHostStartLiveMsg() {
        isPreviewStatus = true;
        getUI().setWeiboSyncVisible(false);
        AppLogger.liveInfo("LiveRoomPresenter","hostReceiveHostStartLiveMsg() PC host click start, isSyncWeibo:" + isSyncWeibo);
        // Pending message 100 is dropped as soon as the host start message arrives.
        mHandler.removeMessages(100);
        // Phone-type rooms skip this refresh. Only other room types call updateLiveRoom here.
        if (dataLiveRoomInfo != null && !dataLiveRoomInfo.isPhoneRoomType()) {
            updateLiveRoom();
        }
    }

    public boolean isCountDownAnimationEnd() {
        return mCountDownAnimationEnd;
    }

    /**
     * 主播上麦请求处理结果
     *
     * @param dataMicBean 主播上麦请求处理结果IM
     */
    public void hostReceiveImHandleMic(final DataMicBean dataMicBean) {
        if (null == dataMicBean) {
            return;
        }
        if (dataMicBean.getHandleId() <= 0) {
            AppLogger.v("LiveRoomPresenter", "host receive 709 im from manager , handle id is error:" + dataMicBean.getHandleId());
            return;
        }

        AppLogger.v("LiveRoomPresenter", "host receive 709 im from manager , handle type:" + dataMicBean.getType() + " handle  id:" + dataMicBean.getHandleId());

        // The receipt notice goes to the handler before any lock check. Every later reply also
        // targets getHandleId(), which is why a non-positive id stops the method early.
        sendCustomMessageC2C(1, dataMicBean.getHandleId(),
                LiveChatFactory.buildConnectMicRequestMessage(dataMicBean.getId(), getRoomId(), dataMicBean.getType()));
        // 上下麦请求需先查询麦位锁定状态
        if (dataMicBean.isConnectMic() || dataMicBean.isHangupMic()) {
            // Connect and hang-up requests go through the lock query first. Any other request type
            // only gets the receipt notice sent above.
            queryMicLockReportStatus(-1, new BaseTask() {
                @Override
                public void run() {
                    // A connect request must pass three checks in this order: the on-mic limit, an
                    // engine already mid-connect, and any bean already waiting. Each failed check
                    // sends a refusal to the handler and returns before the bean or any map is
                    // touched.
                    if (dataMicBean.isConnectMic()) {
                        int communicateNumber = LiveRoomPresenter.getCurrentOnMicBeans2(LiveRoomPresenter.this).size();
                        // The cap applies only when the maximum is above zero. With a maximum of 4
                        // and 4 users already on mic, the request is refused and the plural text
                        // is built with 4.
                        if (LiveRoomPresenter.getCommunicateMaxNum(LiveRoomPresenter.this) > 0
                                && communicateNumber >= LiveRoomPresenter.getCommunicateMaxNum(LiveRoomPresenter.this)) {
                            AppLogger.log(
                                    "host receive im to connect mic, max limit: " + LiveRoomPresenter.getCommunicateMaxNum(LiveRoomPresenter.this));
                            String tips = PluralUtils.getQuantityStringInt(getContext(), R.plurals.upper_room_number_limit_des, communicateNumber, communicateNumber);
                            sendCustomMessageC2C(1, dataMicBean.getHandleId(),
                                    LiveChatFactory.buildConnectMicResultMessage(dataMicBean.getId(), getRoomId(), false,
                                            tips,
                                            dataMicBean.getType()));
                            return;
                        }

                        if (LiveRoomPresenter.getEngineDelegate(LiveRoomPresenter.this) != null
                                && LiveRoomPresenter.getEngineDelegate(LiveRoomPresenter.this).isInMicConnected()) {
                            sendCustomMessageC2C(1, dataMicBean.getHandleId(),
                                    LiveChatFactory.buildConnectMicResultMessage(dataMicBean.getId(), getRoomId(), false,
                                            getString(R.string.waitting_for_viewer_hangup),
                                            dataMicBean.getType()));
                            AppLogger.v("LiveRoomPresenter", "host receive im to connect mic: mEngineDelegate isInMicConnecting true");
                            return;
                        }

                        if (LiveRoomPresenter.getWaitConnectBeans2(LiveRoomPresenter.this).size() > 0) {
                            sendCustomMessageC2C(1, dataMicBean.getHandleId(),
                                    LiveChatFactory.buildConnectMicResultMessage(dataMicBean.getId(), getRoomId(), false,
                                            getString(R.string.waitting_for_viewer_hangup),
                                            dataMicBean.getType()));
                            AppLogger.v("LiveRoomPresenter", "host receive im to connect mic: mWaitConnectBeansSize = "
                                    + LiveRoomPresenter.getWaitConnectBeans2(LiveRoomPresenter.this).size());
                            return;
                        }

                        // The loading uid is set to the requesting user's own id, and the host uid
                        // comes from the shared static room info.
                        dataMicBean.setLoadingUid(dataMicBean.getId());
                        dataMicBean.setCustomStatus(1);
                        dataMicBean.setHostUid(dataLiveRoomInfo.getUid());

                        if (LiveRoomPresenter.getEngineDelegate(LiveRoomPresenter.this) != null) {
                            LiveRoomPresenter.getEngineDelegate(LiveRoomPresenter.this).onAgreeConnectMic(dataMicBean);
                        } else {
                            AppLogger.v("LiveRoomPresenter", "host receive im to connect mic: host or manager agree connect mic engine is null");
                        }

                        // The bean is stored as pending even when the engine delegate is null. The
                        // string form of the user id is the key, as in the other mic maps.
                        LiveRoomPresenter.getWaitConnectBeans2(LiveRoomPresenter.this).put(String.valueOf(dataMicBean.getId()), dataMicBean);
                        getUI().updateRequestMicList(dataMicBean.getId(), dataMicBean.getCommunicateId());
                    } else {
                        // The handler's id and type are copied onto the stored on-mic entry before
                        // hostReleaseMic runs. The release runs even when no entry exists for this
                        // id.
                        if (LiveRoomPresenter.getCurrentOnMicBeans2(LiveRoomPresenter.this) != null) {
                            DataMicBean micBean = LiveRoomPresenter.getCurrentOnMicBeans2(LiveRoomPresenter.this)
                                    .get(String.valueOf(dataMicBean.getId()));
                            if (micBean != null) {
                                micBean.setHandleId(dataMicBean.getHandleId());
                                micBean.setType(dataMicBean.getType());
                            }
                        }
                        hostExecuteHangUpAction(String.valueOf(dataMicBean.getId()));
                    }
                }

                @Override
                public void onFinish() {
                    // This refusal reuses the wait-for-hangup text sent when the engine is busy or
                    // a bean is already waiting.
                    sendCustomMessageC2C(1, dataMicBean.getHandleId(),
                            LiveChatFactory.buildConnectMicResultMessage(dataMicBean.getId(), getRoomId(), false,
                                    getString(R.string.waitting_for_viewer_hangup),
                                    dataMicBean.getType()));
                }
            });
        }

    }

    /**
     * 告诉服务器本主播是在线的
     */
    public void hostReportOnline() {
        ApiLiveModel.getDefault().onNotifyServiceHostIsOnline("LiveRoomPresenter", getHostId(),
                true, getLiveInterParamTag(), null);
    }

    /**
     * 管理主播上麦接口服务异常恢复连麦前UI状态
     *
     * @param uid        申请主播uid
     * @param resourceId 提示文案资源id
     */
    @Override
    public void hostResetMicFailUIStatus(long uid, @StringRes int resourceId) {
        AppLogger.v("LiveRoomPresenter", "hostResetMicFailUIStatus: micConnectProcess fail reseteUI " + uid + " / " + getString(resourceId));
        // The waiting entry is removed whether or not the UI exists. The toast appears only when
        // an entry was actually removed and it was not a manager-handled request for this host.
        DataMicBean waitBean = mWaitConnectBeans.remove(String.valueOf(uid));
        if (isUIExists()) {
            getUI().updateAnchorLevel(uid);
            if (null != waitBean && !waitBean.isManagerHandleMic(getHostId())) {
                getUI().showToast(getString(resourceId));
            }
            getUI().hideCartPanel();
        }
    }

    /**
     * 进入直播间后尝试进行分享
     */
    public void hostTryShareRoomAfterEnterChatRoom() {
        ShareProvider shareProvider = ServiceHub.getInstance().getShareService();
        if (shareProvider != null && getActivity() != null) {
            if (getContext() != null) {
                // The activity's hash code goes along with the share request, and the share runs
                // only when the share service, the activity and the context are all present.
                shareProvider.shareLiveRoomWithCallback(getContext(), "Android_RoomFragment", dataLiveRoomInfo, hostChooseShareType,
                        this, getActivity().hashCode());
            }
        }
    }

    @Override
    public <T extends BaseView> void init(Context context, T view) {
        super.init(context, view);

        // The switcher state is read once, at init. This public field only changes later if
        // something assigns to it directly.
        isViewerGiftEffectSwitcherOpen = LiveGiftEffectSwitcher.isEffectEnabled();
        AppLogger.common("LiveRoomPresenter", "viewer gift effect switcher is open :" + isViewerGiftEffectSwitcherOpen);
    }

    @Override
    public boolean isAddBlack() {
        return isAddBlack;
    }

    public void setAddBlack(boolean addBlack) {
        isAddBlack = addBlack;
    }

    public boolean isAliPlayer() {
        return LivePlayRoomManager.getInstance().getPlayerType() == 10;
    }

    @Override
    public boolean isCanJumpOutOfRoom() {
        // Only a viewer who is not on mic and has no pending request may leave the room this way.
        return !isHost() && !isMySelfOnMic() && !isInRequest();
    }

    public boolean isCanShowGiftAnim() {
        boolean isShowGiftAnim = true;

        // Gift animation is suppressed only while the draw-card dialog under
        // "draw_card_fragment_tag" is showing. Without a UI or activity context, the answer stays
        // true.
        if (isUIExists() && getUI().getActivityContext() != null) {
            FragmentManager fm = getUI().getChildFragmentManager();
            if (fm != null) {
                DrawCardFragment drawCardFragment = (DrawCardFragment) fm.findFragmentByTag("draw_card_fragment_tag");
                if (drawCardFragment != null) {
                    if (drawCardFragment.getDialog() != null && drawCardFragment.getDialog().isShowing()) {
                        isShowGiftAnim = false;
                    }
                }
            }
        }
        AppLogger.playAnimInfo("LiveRoomPresenter", "isCanShowGiftAnim() : isShowGiftAnim = " + isShowGiftAnim);
        return isShowGiftAnim;
    }

    @Override
    public boolean isCanShowGiftEffectFromGiftSwitcher(DataGoods goodsDetailBean) {
        // When the effect switcher is not shown, every effect plays. When it is shown, a null
        // gift, the user's own gift and message type 617 still play. Other gifts follow the host
        // setting on the host side and the viewer field on the viewer side.
        if (LiveGiftEffectSwitcher.isEffectSwitcherShown()) {
            // 礼物为空，需要展示
            if (goodsDetailBean == null) {
                return true;
            }

            if (GoodsAnimUtil.isOwnGoods(goodsDetailBean)) {
                return true;
            }

            if (goodsDetailBean.getMessageType() == 617) {
                return true;
            }

            if (isHost()) {
                return LiveGiftEffectSwitcher.isHostGiftEffectOpen();
            } else {
                // 观众端
                return isViewerGiftEffectSwitcherOpen;
            }

        } else {
            // 礼物动效开关未展示，需要展示
            return true;
        }
    }

    /**
     * 用户是否在麦上
     *
     * @param uid 用uid 判断
     */
    @Override
    public boolean isConnectMicUser(long uid) {
        return mCurrentOnMicBeans.get(String.valueOf(uid)) != null;
    }

    public boolean isCurrentUserOnMic() {
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null && mCurrentOnMicBeans != null) {
            return mCurrentOnMicBeans.containsKey(dataLogin.getUidStr());
        }
        return false;
    }

    public boolean isFansGroupMedalGray() {
        return isFansGroupMedalGray;
    }

    public boolean isFinishRoomConfigRequest() {
        return isFinishRoomConfigRequest;
    }

    /**
     * true表示已关注主播，false表示未关注主播
     *
     * @return 是否关注主播
     */
    public boolean isFollowAnchor() {
        return followAnchorStatus == 1;
    }

    public boolean isGlobalVoiceConnectOpen() {
        return mGlobalVoiceConnectOpen;
    }

    public boolean isGuardUpgrade() {
        return isGuardUpgrade;
    }

    /*
    是否拥有管理员上下麦权限
     */
    @Override
    public boolean isHasManageMicPermission() {
        return (mDataManager != null && mDataManager.isManager() && mDataManager.isHasManageMicPermission());
    }

    /**
     * @return true代表有麦 false表示当前无麦
     */
    @Override
    public boolean isHasMicConnecting() {
        return !mCurrentOnMicBeans.isEmpty();
    }

    @Override
    public boolean isHasMicWaiting() {
        // This also reports waiting while the engine is mid-connect with an empty waiting map.
        // isNoMicConnecting() checks only the two maps.
        return !mWaitConnectBeans.isEmpty() || (mEngineDelegate != null && mEngineDelegate.isInMicConnected());
    }

    public boolean isHasQueueMicData() {
        List<DataMicBean> data = getQueueMicTop3();
        return (data != null && !data.isEmpty());
    }

    public boolean isHost() {
        return isHost;
    }

    /**
     * 是否在pet活动中
     */
    public boolean isInPetActivity() {
        return mHostPetActivityData != null
                && mHostPetActivityData.getRoomPetActivityResp() != null
                && mHostPetActivityData.getRoomPetActivityResp().getPetAwaken();
    }

    public boolean isInRecodScreen() {
        return isInRecodScreen;
    }

    public boolean isInitialVideoSizeType() {
        // Non-video rooms always report false, whatever value the type field holds.
        if (!isVideoRoom()) {
            return false;
        }
        return initialVideoLiveType == 101;
    }

    public boolean isJoinFansGroup() {
        return misJoinFansGroup;
    }

    public boolean isLandscape() {
        return (getUI() != null) && (getUI().isLandscape());
    }

    @Override
    public boolean isLiving() {
        if (dataLiveRoomInfo == null) {
            return false;
        } else {
            return dataLiveRoomInfo.getStatus() == 4;
        }
    }

    public boolean isMicListEmptyData() {
        // In queue mode the top three queued entries also count, so the list is empty only when
        // both the on-mic map and the queue are empty.
        if (isMicQueueModel()) {
            List<DataMicBean> data = getQueueMicTop3();
            return mCurrentOnMicBeans.isEmpty() && (data == null || data.isEmpty());
        } else {
            return mCurrentOnMicBeans.isEmpty();
        }
    }

    public boolean isMicQueueModel() {
        return mMicQueueModelManager != null && mMicQueueModelManager.isSpecialMode();
    }

    @Override
    public boolean isMicSameLocalRemoteList(@NotNull List<DataMicBean> local, @NotNull List<DataMicBean> remote) {
        if (local.size() <= 0 && remote.size() <= 0) {
            // 都是空的
            return true;
        }
        // Both caller lists are sorted in place, so their order changes after this call. The
        // result ignores order: [B, A] against [A, B] gives true.
        Collections.sort(local);
        Collections.sort(remote);
        return local.equals(remote);
    }

    public boolean isMiniPlayerEnterRoom() {
        return this.isMiniPlayerEnterRoom;
    }

    @Override
    public boolean isMultiConnecting() {
        if (isNewUIExists()) {
            return getUI().isMultiConnecting();
        } else {
            return false;
        }
    }

    @Override
    public boolean isMultiFriendMorePeoplePk() {
        if (mPkPresenter != null) {
            return mPkPresenter.isMultiFriendPk();
        } else {
            return false;
        }
    }

    @Override
    public boolean isMultiRandomPk() {
        if (mPkPresenter != null) {
            return mPkPresenter.isMultiRandomPk();
        } else {
            return false;
        }
    }

    /**
     * This looks up the account id through getCurrentOnMicIds(). isCurrentUserOnMic() instead
     * checks the map directly with getUidStr().
     */
    public boolean isMySelfOnMic() {
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        return dataLogin != null
                && getCurrentOnMicIds() != null
                && getCurrentOnMicIds().contains(String.valueOf(dataLogin.getId()));
    }

    public boolean isNeedShareBeforeEnterAvRoom() {
        // Any share type other than zero means a share is needed before entering the AV room.
        return hostChooseShareType != 0;
    }

    public boolean isNeedShowEnterPet(long uid) {
        boolean isLogin = ServiceHub.getInstance().getAccountService().isLogin();
        // Visitors never get the pet entrance animation. A logged-in user gets it only for their
        // own uid.
        if (!isLogin) {
            AppLogger.liveInfo("LiveRoomPresenter", "isNeedShowEnterPet: visitor not show pet anim");
            return false;
        }

        boolean isSelf = uid == ServiceHub.getInstance().getAccountService().getAccountId();
        AppLogger.liveInfo("LiveRoomPresenter", "isNeedShowEnterPet: isSelf = " + isSelf + " / uid = " + uid);
        return isSelf;
    }

    public boolean isNewUIExists() {
        return getUI() != null && !getUI().isDestoryed();
    }

    @Override
    public boolean isNoMicConnecting() {
        return mCurrentOnMicBeans.size() == 0 && mWaitConnectBeans.size() == 0;
    }

    public boolean isNotStartLiveClient() {
        // This can be true only on the host side; viewers always get false.
        return isHost && !LiveClientTypeChecker.isStartLiveClient2(getRoomInfo(), isIgnoreOtherDeviceWriteMessage);
    }

    public boolean isOnMic(long uid) {
        return mCurrentOnMicBeans.keySet().contains(String.valueOf(uid));
    }

    public boolean isPicVideoSwitcherOpend() {
        return isPicVideoSwitcherOpend;
    }

    public boolean isShouldQueryNewRoom() {
        return mShouldQueryNewRoom;
    }

    public boolean isShowBalanceNotEnoughing() {
        return showBalanceNotEnoughing;
    }

    public boolean isShowingLiveRoomDialog() {
        return isShowingLiveRoomDialog;
    }

    public boolean isShutUp() {
        return isShutUp;
    }

    public boolean isSlideToggleRoom() {
        return isSlideToggleRoom;
    }

    public boolean isSmallVideoRoomType() {
        return dataLiveRoomInfo != null && (dataLiveRoomInfo.isOBSVideoRoomType() || dataLiveRoomInfo.isPCVideoRoomType());
    }

    public boolean isSmallVideoSizeType() {
        if (!isVideoRoom()) {
            return false;
        }
        return currentVideoLiveType == 101;
    }

    public boolean isSupportedConnectMic() {
        return dataLiveRoomInfo != null && dataLiveRoomInfo.isCanCommunicate();
    }

    public boolean isSwitchRoom() {
        return isSwitchRoom;
    }

    public boolean isUIDestroy() {
        return getUI() == null || getUI().isDestoryed();
    }

    @Override
    public boolean isUIDetach() {
        return getUI() == null || getUI().isDetached();
    }

    public boolean isUserHostOrMic(long uid) {
        // A uid of zero or below never matches. The host id is compared before the on-mic ids.
        if (uid <= 0) {
            return false;
        }

        boolean isOnMic = uid == getHostId();

        if (!isOnMic) {
            if (null != getCurrentOnMicIds()) {
                isOnMic = getCurrentOnMicIds().contains(String.valueOf(uid));
            }
        }

        return isOnMic;
    }

    public boolean isVideoRoom() {
        if (dataLiveRoomInfo == null) {
            return false;
        }
        return dataLiveRoomInfo.isVideoRoomType();
    }

    public boolean jumpMiniProgram(String dataUrl) {
        // This returns false for a missing context, an empty url, or an intercepted jump. It
        // returns true only after the mini program has been opened.
        if (getContext() == null || TextUtils.isEmpty(dataUrl)) {
            AppLogger.common("LiveRoomPresenter", "jumpMiniProgram: url = " + dataUrl);
            return false;
        }

        if (shouldInterceptJumpMiniProgram()) {
            return false;
        }

        RouteUtils.open(getContext(), dataUrl);
        return true;
    }

    public void levelTwoLayoutHasChanged() {
        PkPresenter pkPresenter = getPkPresenter();
        if (null != pkPresenter) {
            pkPresenter.refreshPetGuideLayout();
        }
    }

    public void liveRoomFloatingScreenAnalytics() {
        if (getContext() instanceof UxaPageProvider) {
            AnalyticsManager.getInstance()
                    .createEventBuilderForPage(getContext(), "default", "live_room_notice_click")
                    .setCurrentPage(((UxaPageProvider) getContext()).getUxaPageId())
                    .setSourcePage(((UxaPageProvider) getContext()).getSourcePageId())
                    .setType("1")
                    .commit();
            AnalyticsUtil.logEventSimple(getContext(), "live_room_notice_click");
        }
    }

    /**
     * 管理员同意的上麦用户连麦失败时，清除等待状态并刷新UI
     *
     * @param userId mic user id
     * @param msg    error connectMic agree process error msg
     */
    @Override
    public void managerAgreeMicViewConnectFail(long userId, String msg) {
        // The engine hears about the disconnect before the waiting entry is dropped. Unlike
        // hostResetMicFailUIStatus, the toast is shown whenever the UI exists.
        if (mEngineDelegate != null) {
            mEngineDelegate.onManagerViewerDisconnected(userId);
        }
        mWaitConnectBeans.remove(String.valueOf(userId));

        if (isUIExists()) {
            getUI().updateAnchorLevel(userId);
            getUI().showToast(msg);
            getUI().hideCartPanel();
        }
    }

    /**
     * 管理员收到主播处理上麦结果的回调
     *
     * @param userId    mic user id
     * @param isSuccess host handle mic success
     */
    @Override
    public void managerReceiveHostMicConnectSuccess(long userId, boolean isSuccess) {
        // A failed result changes nothing. Success clears the waiting state and closes the request
        // list opened under the tag "request_mic_list".
        if (isSuccess) {
            if (mEngineDelegate != null) {
                mEngineDelegate.onManagerViewerDisconnected(userId);
            }
            mWaitConnectBeans.remove(String.valueOf(userId));
            if (!isUIDestroy()) {
                getUI().dismissFragmentByTag("request_mic_list");
            }
        }
    }

    public boolean noInCommunicate() {
        return mCommunicateStatus == 0;
    }

    /**
     * 清空等待麦和在麦列表，UI同步刷新无麦状态
     */
    @Override
    public void noOneConnectingHostReleaseMic() {
        AppLogger.v("LiveRoomPresenter", "noOneConnectingHostReleaseMic c:" + mCurrentOnMicBeans.size() + " / w:" + mWaitConnectBeans.size());
        if (isUIExists()) {
            // Each waiting user's level is refreshed before the map is cleared; after clear()
            // there would be nothing left to refresh. Keys that aren't all digits are skipped so
            // parseLong is never handed them. On-mic entries are cleared without a per-user
            // refresh.
            for (String key : mWaitConnectBeans.keySet()) {
                if (TextUtils.isDigitsOnly(key)) {
                    getUI().updateAnchorLevel(Long.parseLong(key));
                }
            }
        }
        mWaitConnectBeans.clear();
        mCurrentOnMicBeans.clear();
        if (isUIExists()) {
            getUI().hideCartPanel();
        }
    }

    public void onAgreeMicViewerConnect(final DataRequestMicItemBean.DataBean micBean) {
        // The PK state is checked on the server first. agreeMicViewerConnect runs only when that
        // check reports success and the UI has not been destroyed.
        ApiLiveModel.getDefault().pkStateCheck("Android_RoomFragment", getHostId(), getLiveInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(@NonNull Throwable throwable) {

            }

            @Override
            public void onSuccess(@Nullable ResponseNoData responseNoData) {
                if (isUIDestroy()) {
                    return;
                }

                if (responseNoData != null && responseNoData.isSuccess()) {
                    agreeMicViewerConnect(micBean);
                }
            }
        });
    }

    /**
     * The flag is stored before the early returns, so it stays current even when nobody is on mic.
     * The status message, 1 for open and 0 for closed, goes as one C2C message to each user now on
     * mic.
     */
    @Override
    public void onAnchorPicVideoSwitcherChanged(boolean isOpend) {
        isPicVideoSwitcherOpend = isOpend;
        List<String> micUserIds = getCurrentOnMicIds();
        if (micUserIds == null || micUserIds.size() == 0) {
            return;
        }
        if (dataLiveRoomInfo == null) {
            return;
        }
        String message = LiveChatFactory.buildStatusMessage(isOpend ? 1 : 0,
                dataLiveRoomInfo.getRoomId());
        for (String userId : micUserIds) {
            sendCustomMessageC2C(userId, message);
        }

    }

    @Override
    public void onAnswerQuestion(DataQuestionBean dataQuestionBean) {
        mDataQuestionBean = dataQuestionBean;
        getUI().answerQuestion(dataQuestionBean);
    }

    /**
     * Runs when a big gift animation ends. If the UI is gone or gifts may not show, it returns
     * before poll(), so the queued entry stays for a later call. An entry with no goods is polled
     * and dropped without playing.
     */
    public void onBigGiftAnimEnd() {
        boolean isCanShowGift = isCanShowGiftAnim();
        AppLogger.playAnimInfo("LiveRoomPresenter", "onBigGiftAnimEnd(), isCanShowGift = " + isCanShowGift);
        if (getUI() == null || getUI().isDetached() || !isCanShowGift) {
            return;
        }
        GiftAnimPlayDataGoods playDataGoods = dynamicEffectGiftQueue.poll();
        if (null != playDataGoods && playDataGoods.getGiftGoodsSize() > 0) {
            int size = playDataGoods.getGiftGoodsSize();
            for (int i = 0; i < size; i++) {
                // Each non-null goods of the entry is also added to the small-gift queue before
                // the big animation plays, so both queues stay in step.
                DataGoods dataGoods = playDataGoods.getGiftDataGoods(i);
                if (dataGoods != null) {
                    addBigGiftToSmallGiftQueue(dataGoods);
                }
            }
            getUI().playGiftAnim(dynamicEffectGiftQueue, playDataGoods, "onBigGiftAnimEnd", true);
            getUI().showGiftAnim(queueToMyDataGoodss, queueToPlayDataGoodss);
        }
    }

    @Override
    public void onCamearUploadImage(int imageType) {
        //打开相机
        getUI().setCurrentImageType(imageType);
        getUI().showCamaraAction();
    }

    /**
     * Being on mic is checked before a pending request, and the rank page opens only when neither
     * applies. Rank is 1-based here: rank 3 opens index 2, and a rank of 0 or below does nothing.
     */
    public void onCheckRankClick(int rank) {

        if (isMySelfOnMic()) {
            showHangUpAndExitDialogViewer(false, rank);
            return;
        }
        if (isInRequest()) {
            showJumpOutCancelMicDialog(rank);
            return;
        }

        if (rank > 0) {
            RouteUtils.jumpToUrl(getContext(), SchemeUrls.anchorRankUrl(rank - 1));
        }
    }

    /**
     * 加入黑名单
     */
    public void onClickAddBlockUser(final long uid) {
        AnalyticsUtil.logPageStart(getContext(), "blacklist_add");
        if (dataLiveRoomInfo == null) {
            return;
        }
        // Status 1 is reported as the preview page and any other status as the living page.
        String fromType = dataLiveRoomInfo.getStatus() == 1 ? "live_room_preview" : "live_room_living";
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "relation",
                        "click_pullblack")
                .setPage(fromType)
                .setType("1")
                .send();

        ApiClient.getInstance().requestNoDataOwned(dataLiveRoomInfo.getRoomId(), uid, "Android_RoomFragment",
                getLiveInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                        // Room info and UI are checked again because the callback arrives later
                        // and the static room info may have been cleared by then. A failure is
                        // silent.
                        if (getUI() != null && !getUI().isDetached() && dataLiveRoomInfo != null) {
                            getUI().showToast(R.string.forbid_user_success);
                            String message600 = LiveChatFactory.buildType600Message(
                                    dataLiveRoomInfo.getRoomId());
                            sendCustomMessageC2C(1, uid, message600);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable t) {
                    }
                });
    }

    /**
     * When both the room gold price and the category price are above 0, the room is deleted at
     * once without a dialog. Otherwise the user confirms in a dialog that shows the reservation
     * count.
     */
    public void onClickCancelLive(final DataLiveRoomInfo liveRoomInfo) {
        if (liveRoomInfo == null) {
            return;
        }
        AnalyticsUtil.logPageStart(getContext(), "click_liveroom_deletepreview");
        if (liveRoomInfo.getGoldPrice() > 0
                && liveRoomInfo.getCategoryInfo() != null
                && liveRoomInfo.getCategoryInfo().getPrice() > 0) {
            deleteRoomForServer(liveRoomInfo);
            uxaEventWithObject(
                    "default",
                    "book_delete",
                    "1",
                    null);
            return;
        }
        // Stays 0 when there is no reservation data.
        int userCount = 0;
        if (liveRoomInfo.getRoomReserveResp() != null) {
            userCount = liveRoomInfo.getRoomReserveResp().getUserCount();
        }
        CommonUseDialog dialog = new CommonUseDialog(getContext());
        dialog.setTitleIntRes(R.string.live_cancel_confirm)
                .setTitleTextBold(true)
                .setMessge(String.format(ResourceUtils.getString(R.string.live_pre_delete_tip),
                        NumberFormatUtil.format(userCount)))
                .setConfirmBtnText(R.string.delete)
                .setCancelBtnText(R.string.common_cancel)
                .setCloseBtnVisibility(View.VISIBLE)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        AnalyticsUtil.logPageStart(getContext(), "click_liveroom_confirmdeletepreview");
                        deleteRoomForServer(liveRoomInfo);
                        uxaEventWithObject(
                                "default",
                                "book_delete",
                                "1",
                                null);
                    }
                })
                .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View v) {
                        AnalyticsUtil.logPageStart(getContext(), "click_liveroom_cancledeletepreview");
                    }
                }).show();
    }

    /**
     * Order matters here. The screen-record check comes first so that leaving cannot cut off an
     * upload in progress. A null room finishes at once, and a payment preview re-queries room info
     * instead of closing.
     */
    public void onClickClose() {
        if (ScreenRecordManager.getInstance().isBusy()) {
            showScreenRecordUploadingExitDialog();
            return;
        }
        if (dataLiveRoomInfo != null) {
            AppLogger.liveInfo("LiveRoomPresenter", "room status is: " + dataLiveRoomInfo.getStatus());
            if (dataLiveRoomInfo.isPaymentPreview()) {
                queryNewRoomInfo();
                return;
            }
            if (isHost) {
                // No return follows finishMySelf here, so the countdown, mic and engine checks
                // below still run for this status.
                if (dataLiveRoomInfo.getStatus() == 0) {
                    //直接退出的销毁本页面
                    getUI().finishMySelf();
                }
                // Closing is ignored while the countdown animation of an immediate start has not
                // ended.
                if (!mCountDownAnimationEnd && dataLiveRoomInfo.isImmeStart()) {
                    AppLogger.log("mCountDownAnimationEnd is false isImmeStart is true");
                    return;
                }
                if (dataLiveRoomInfo.getStatus() == 4 && isInAvRoom) {
                    //主播和远端人连麦中的要弹出提示框
                    showHangUpAndExitDialogHost();
                } else {
                    // The engine is torn down and the AV flag cleared before the page finishes.
                    destroyEngine(35, 2);
                    sdkDelegate.setInAvRoom(false);
                    // Only the case where the count grew past the history is uploaded, and it
                    // sends the full count. With history 10 and count 15, the value sent is 15.
                    if (mPraiseCount > mHistoryPraiseCount) {
                        //有点赞未上传
                        LiveRoomVideoUploadModel.getInstance().plusLikes(dataLiveRoomInfo.getRoomId(),
                                mPraiseCount, "Android_RoomFragment");
                    }
                    getUI().finishMySelf();
                }
            } else {
                // The viewer branch never finishes the page itself. Exit prompts for being on mic
                // or in a request apply only when this capability is allowed; otherwise the view's
                // exit flow runs.
                if (CapabilityGuard.INSTANCE.isAllowed(CapabilityRequest.ViewerMicExitPrompt.INSTANCE)) {
                    //观众在麦上的要弹窗
                    if (isMySelfOnMic()) {
                        showHangUpAndExitDialogViewer(true, -1);
                    } else {
                        if (isInRequest()) {
                            showExitCancelMicDialog();
                        } else {
                            getUI().handleExitRoom();
                        }
                    }
                } else {
                    getUI().handleExitRoom();
                }
            }
        } else {
            AppLogger.liveInfo("LiveRoomPresenter", "room is null, finishMySelf()");
            getUI().finishMySelf();
        }

    }

    public void onClickFollow(long uid, boolean follow) {
        onClickFollow(uid, follow, LiveConstant.FOLLOW_ROOM_TYPE_DEFAULT);
    }

    public void onClickGiftCtrl(int fromType) {
        if (getUI() != null && getUI().isAdded()) {
            hasShowGiftPanel = true;
            JumpGiftPanelManager.getInstance().openLiveGiftFragment(getUI().getChildFragmentManager(),
                    getRoomInfo(),
                    getUI().getConnectedUsers(),
                    getLiveReceiverId(),
                    fromType,
                    getUI().hashCode(),
                    getUI().isLandscape(),
                    this,
                    mOnSimpleGiftOperationListener,
                    giftOrderCreator, onClickGoGashaponListener);
            // The selected mic is reset each time the panel opens, so an earlier choice does not
            // carry over.
            mCurrentSelectedMicId = 0;
            AnalyticsUtil.logPageStart(getContext(), "click_giftbtn");

            HashMap<String, String> eventMap = new HashMap<>(4);
            // Sends an empty string when room info is null.
            eventMap.put("living_room", String.valueOf((null != getRoomInfo() ? getRoomInfo().getRoomId() : "")));
            eventMap.put("fromType", String.valueOf(fromType));
            eventMap.put("watchType", String.valueOf((getUI().isLandscape() ? 1 : 0)));

            AnalyticsManager.getInstance()
                    .createEventBuilderForPage(getContext(), "consume", "btnMenu_guideSend_click")
                    .setType("1")
                    .setParams(eventMap)
                    .send();
        } else {
            AppLogger.liveInfo("LiveRoomPresenter", "onClickGiftCtrl: ui = " + getUI());
        }
    }

    /**
     * The prompt flag is keyed by account id, so dismissing it affects only this account.
     * dataLiveRoomInfo must already be set, since it is read without a check.
     */
    public void onClickImage() {
        //点击后修改其不在显示tips的标志
        SpUtils.put(getContext(), PrefsKeys.showSelectPicPromptHost + ServiceHub.getInstance().getAccountService().getAccountId(), false);
        AnalyticsUtil.logPageStart(getContext(), "click_liveroom_pictrue");

        LiveRoomVideoUploadModel imageModel = LiveRoomVideoUploadModel.getInstance();
        imageModel.setListener(this);
        imageModel.loadPicAndVideos(dataLiveRoomInfo.getUid(), dataLiveRoomInfo.getRoomId(), "Android_RoomFragment");
    }

    /**
     * 主播端点击连麦按钮
     */
    public void onClickMicHost(View view) {
        AnalyticsUtil.logPageStart(getContext(), "click_anchor_callbutton");
        //点击后修改其不在显示tips的标志
        SpUtils.put(getContext(), PrefsKeys.showMicPromptHost + ServiceHub.getInstance().getAccountService().getAccountId(), false);
        getUI().showRequestMicList(true, 1);
    }

    @Override
    public void onClickMicListItem(long uid, String userName) {
        showUserCardFragment(uid, dataLiveRoomInfo.getUid(), userName, null);
    }

    public void onClickMicViewers(View view) {
        getUI().showRequestMicList(false, 1);
        AnalyticsUtil.logEventSimple(getContext(), "click_audience_callbutton");
    }

    /**
     * While the UI still has to rotate to portrait, the call re-posts itself to the handler and
     * retries until the check passes. It is dropped if there is no handler.
     */
    public void onClickMsgList(final long uid, final LiveChatBean chatBean) {
        if (getUI().checkRotatePortrait()) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onClickMsgList(uid, chatBean);
                    }
                });
            }
            return;
        }
        // Hosts open a card for any uid. Viewers only do so for uid above 0.
        if (isHost) {
            showUserCardFragment(uid, dataLiveRoomInfo.getUid(), chatBean.name, chatBean);
            AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_liveroom_anchor_singleChat");
        } else {
            if (uid <= 0) {
                return;
            }
            showUserCardFragment(uid, dataLiveRoomInfo.getUid(), chatBean.name, chatBean);
            AnalyticsUtil.logPageStart(getContext(), "click_liveroom_audience_chatname");
        }
    }

    public void onClickMusicHost() {
        if (getUI() instanceof RoomFragment) {
            ((RoomFragment) getUI()).showSoundEffectFragment(isInAvRoom);
        }
    }

    /**
     * A host in a PC room type cannot toggle the mic, and a viewer whose own on-mic entry has mic
     * status 2 is refused.
     */
    public void onClickMuteMic(View view) {
        if (isHost && LiveSdkDelegate.getInstance().isPCRoomType()) {
            ToastUtils.show4(StringResUtil.format(R.string.toast_pc_click_mute_mic, getString(R.string.app_name)));
            return;
        }
        if (!isHost) {
            // The lookup key is the own account id as a string, matching the keys of
            // mCurrentOnMicBeans.
            DataMicBean dataMicBean = mCurrentOnMicBeans.get(String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
            if (dataMicBean != null && dataMicBean.getMicStatus() == 2) {
                ToastUtils.show4(getString(R.string.micer_cannot_open_mic));
                return;
            }
        }
        // isMuteMode and the view's selected state flip together even when there is no engine
        // delegate. The sync afterwards sends 1 for muted and 0 for open.
        if (isMuteMode) {
            if (mEngineDelegate != null) {
                mEngineDelegate.muteEngineVoice(false);
            }
            isMuteMode = false;
            view.setSelected(false);
            showToast(R.string.mic_opened);
            if (isHost) {
                AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(), "anchor_click_mute", "anchor_open_mic");
            } else {
                AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(), "caller_click_mute", "caller_open_mic");
            }
        } else {
            if (mEngineDelegate != null) {
                mEngineDelegate.muteEngineVoice(true);
            }
            isMuteMode = true;
            view.setSelected(true);
            showToast(R.string.mic_closed);
            if (isHost) {
                AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(), "anchor_click_mute", "anchor_close_mic");
            } else {
                AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(), "caller_click_mute", "caller_close_mic");
            }
        }
        getUI().setBottomVisible(isMuteMode);
        viewerSendIMSyncMicStatus(isMuteMode ? 1 : 0);
    }

    /**
     * A host in an OBS or PC video room only gets a toast. dataLiveRoomInfo must be set once the
     * activity check passes.
     */
    public void onClickQuestionCtrl(FragmentActivity activity) {
        if (isHost) {
            if (dataLiveRoomInfo != null && (dataLiveRoomInfo.isOBSVideoRoomType()
                    || (dataLiveRoomInfo.isPCVideoRoomType()))) {
                ToastUtils.showLong(getString(R.string.functype_one_six_host_click_question));
                return;
            }
        }
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // If a fragment already carries this tag, it goes to B before the new one is added under
        // the same tag, which lets a later call find this instance.
        Fragment preFragment = fragmentManager.findFragmentByTag("question_list");
        if (preFragment != null) {
            fragmentTransaction.remove(preFragment);
        }
        QuestionListFragment fragment = new QuestionListFragment();
        fragment.setLiveStarted(dataLiveRoomInfo.getStatus() == 4);
        Bundle params = new Bundle();

        params.putLong("roomId", dataLiveRoomInfo.getRoomId());
        params.putInt("roomStatus", dataLiveRoomInfo.getStatus());
        params.putBoolean("isHost", isHost);
        params.putLong("uid", dataLiveRoomInfo.getUid());
        params.putString("roomTitle", dataLiveRoomInfo.getTitle());

        params.putLong("room_lowest_price", dataLiveRoomInfo.getQuestionFloorGoldPrice());
        params.putInt("room_unanswer_question_num", unanswerQuestionNum);
        params.putBoolean("user_be_forbided_comment", isAddBlack());
        params.putBoolean("is_start_live_client", LiveClientTypeChecker.isStartLiveClient2(
                dataLiveRoomInfo, isIgnoreOtherDeviceWriteMessage
        ));

        DataLogin user = dataLiveRoomInfo.getUserInfo();
        if (user != null) {
            params.putString("nickName", user.getNickname());
        }
        fragment.setArguments(params);
        fragment.setQuestionListener(this);
        fragmentTransaction.add(fragment, "question_list");
        fragmentTransaction.commitAllowingStateLoss();
        AnalyticsUtil.logEventSimple(getContext(), "create_question");
    }

    /**
     * The request is sent without waiting, and the analytics event below goes out at once, before
     * any response arrives.
     */
    public void onClickRemoveShutUpUser(long uid) {
        if (dataLiveRoomInfo == null) {
            AppLogger.liveInfo("LiveRoomPresenter", "dataLiveRoomInfo == null");
            return;
        }
        ApiLiveModel.getDefault().removeAddBlackUser(dataLiveRoomInfo.getRoomId(), uid, 2,
                "Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                        // The silenced flag is cleared on success even when the UI is gone. Only
                        // the toast depends on the UI.
                        UserCardManager.getInstance().setSilenced(false);
                        if (invokeIsUIExists(LiveRoomPresenter.this)) {
                            //设置成功，统一toast提示
                            getUI().showToast(R.string.live_remove_shut_down_success);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable t) {
                    }
                });
        HashMap<String, String> map = new HashMap<>(1);
        map.put("sourcetype", "1");
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "default", "jiechujinyan_done")
                .setType("1")
                .setParams(map)
                .send();
    }

    /**
     * Clears the request state and re-enables vertical paging. A viewer who is already on mic is
     * also hung up.
     */
    @Override
    public void onClickRequestMicListCancelRequestSuccessViewer() {
        setInRequest(0);
        getUI().setCanScrollVerticalViewPager(true);

        if (isMySelfOnMic()) {
            viewerExecuteHangUpAction();
        }
    }

    /**
     * Guards run in order, and each failure shows a toast and returns. Viewers need manage-mic
     * permission and a supported version. Multi-PK modes and devices that did not start the live
     * are refused.
     */
    @Override
    public void onClickRequestMicListConnect(final DataRequestMicItemBean.DataBean item) {
        if (isUIDetach()) {
            return;
        }
        if (!isHost && !isHasManageMicPermission()) {
            ToastUtils.postResource(R.string.live_not_permission);
            return;
        }
        if (!isHost && isHasManageMicPermission() && !isSupportedConnectMic()) {
            ToastUtils.postResource(R.string.live_operate_mic_fail_retry_version_not_supported);
            return;
        }
        if (isMultiConnecting() || isMultiRandomPk() || isMultiFriendMorePeoplePk()) {
            ToastUtils.postResource(R.string.live_mic_interact_tips_multi_pk);
            return;
        }
        if (isNotStartLiveClient()) {
            ToastUtils.postResource(R.string.live_start_live_device_operate);
            return;
        }
        int size = mCurrentOnMicBeans.size();
        // A max of 0 or less means no limit. With a max of 3 and 3 users on mic, the request is
        // refused.
        if (mCommunicateMaxNum > 0 && size >= mCommunicateMaxNum) {
            AppLogger.log("hostAgreeConnect max limit: " + mCommunicateMaxNum);
            getUI().showToast(PluralUtils.getQuantityStringInt(getContext(), R.plurals.upper_room_number_limit_des, size, size));
            return;
        }
        // Only one connection may be pending at a time. New agreements are refused while the
        // engine is mid-connect or any waiting bean remains.
        if (mEngineDelegate != null && mEngineDelegate.isInMicConnected()) {
            getUI().showToast(R.string.waitting_for_viewer_hangup);
            AppLogger.engine("LiveRoomPresenter", "onClickRequestMicListConnectOneHost: mEngineDelegate isInMicConnecting true");
            return;
        }
        if (mWaitConnectBeans.size() > 0) {
            getUI().showToast(R.string.waitting_for_viewer_hangup);
            AppLogger.engine("LiveRoomPresenter", "onClickRequestMicListConnectOneHost: mWaitConnectBeansSize = " + mWaitConnectBeans.size());
            return;
        }
        // 主播先查询麦位锁定状态，再同意连麦
        if (isHost) {

            // The host queries the mic lock status first, and the agreement runs as the task
            // afterwards. Viewers with manage permission agree directly.
            queryMicLockReportStatus(1, new BaseTask() {
                @Override
                public void run() {
                    onAgreeMicViewerConnect(item);
                }
            });
        } else {
            onAgreeMicViewerConnect(item);
        }
    }

    @Override
    public void onClickRequestMicListHangUp(DataRequestMicItemBean.DataBean playerBean) {
        // The single-argument form always passes true as the second argument.
        onClickRequestMicListHangUp(playerBean, true);
    }

    @Override
    public void onClickRequestMicListHangUpViewer() {
        viewerExecuteHangUpAction();
    }

    @Override
    public void onClickRequestMicListRequestSuccessViewer(DataRequestMicResultBean dataRequestMicResultBean) {
        // Once the viewer's mic request succeeds, vertical paging is blocked while the request is
        // pending.
        setInRequest(1);
        getUI().setCanScrollVerticalViewPager(false);
    }

    public void onClickSelectPicViewer() {
        // Viewers can pick pictures only while the picture/video switcher is open.
        if (!isPicVideoSwitcherOpend) {
            showToast(R.string.micer_cannot_publish_pic_video);
            return;
        }
        // Stores false under a key suffixed with the account id, so the prompt setting applies per
        // account.
        SpUtils.put(getContext(), PrefsKeys.showSelectPicPromptViewer + ServiceHub.getInstance().getAccountService().getAccountId(), Boolean.FALSE);
        showViewerSelectPicDialog();
    }

    public void onClickShowRoomDesc() {
        AnalyticsUtil.logPageStart(getContext(), "click_liveroom_showintro");
        // This only runs when the UI is a RoomFragment, and getContext() is cast to
        // LiveStreamingActivity, so the context must be one.
        if (getUI() instanceof RoomFragment) {
            FragmentManager supportFragmentManager = ((LiveStreamingActivity) getContext()).getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            // The fragment is looked up by the same tag it is added under below.
            Fragment prev = supportFragmentManager.findFragmentByTag("live_room_des_fragment_tag");
            if (prev != null) {
                fragmentTransaction.remove(prev);
            }
            LiveRoomDesFragment liveRoomDesFragment = new LiveRoomDesFragment();

            Bundle bundle = new Bundle();
            bundle.putBoolean("isHost", isHost);
            bundle.putString("request_page_from", "LiveStreamingActivity");
            bundle.putSerializable("data_live_room_info", dataLiveRoomInfo);
            // The description fragment asks these callbacks for the current mic state and uses
            // them to open the hang-up or cancel-mic dialogs.
            liveRoomDesFragment.setClickGuard(new LiveRoomDesFragment.ClickGuard() {
                @Override
                public boolean isSelecting() {
                    return isInRequest();
                }

                @Override
                public void collapse() {
                    showHangUpAndExitDialogViewer(false, -1);
                }

                @Override
                public boolean isExpanded() {
                    return isMySelfOnMic();
                }

                @Override
                public void exitSelection() {
                    showJumpOutCancelMicDialog(-1);
                }
            });
            liveRoomDesFragment.setArguments(bundle);
            fragmentTransaction.add(liveRoomDesFragment, "live_room_des_fragment_tag");
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    public void onClickShutUpUser(long uid, int duration) {
        if (dataLiveRoomInfo == null) {
            AppLogger.liveInfo("LiveRoomPresenter", "dataLiveRoomInfo == null");
            return;
        }
        ApiLiveModel.getDefault().addForbidUser(dataLiveRoomInfo.getRoomId(), uid, 2, duration, "Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.liveInfo("LiveRoomPresenter", throwable.getMessage());
            }

            @Override
            public void onSuccess(ResponseNoData response) {
                // The card is marked silenced only on a successful response; the toast also needs
                // the UI to still exist.
                if (response != null && response.isSuccess()) {
                    UserCardManager.getInstance().setSilenced(true);
                    if (isUIExists()) {
                        getUI().showToast(R.string.live_shut_down_success);
                    }
                }
            }
        });
        // The mute analytics event is reported as soon as the request is sent, whatever the server
        // answers.
        HashMap<String, String> tag = new HashMap<>(1);
        tag.put("jinyantime", String.valueOf(duration));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "jinyan_done").setValue("1").setParams(tag).report();
    }

    public void onClickSong() {
        BgMusicAddFragment.start(getContext());
    }

    public void onClickSyncWeibo() {
        // Each click flips the flag and pushes the new state to the UI.
        if (isSyncWeibo) {
            isSyncWeibo = false;
        } else {
            isSyncWeibo = true;
        }
        getUI().updateSyncWeiboStatus(isSyncWeibo);
    }

    public void onClickVCOppositeVoiceStatus(long pkId, boolean isMicOpen, long id, @Nullable String targetNickname) {
        AppLogger.liveInfo("LiveRoomPresenter",
            "onClickVCOppositeVoiceStatus() pkId = " + pkId + ", isMicOpen = " + isMicOpen + ", id = "
                + id + ", targetNickname = " + targetNickname);
        // PC-type rooms refuse this action with a toast that names the app.
        if (LiveSdkDelegate.getInstance().isPCRoomType()) {
            ToastUtils.show(String.format(getString(R.string.toast_pc_click_operation),
                getString(R.string.app_name)));
            return;
        }

        if (getRoomInfo() == null) {
            AppLogger.liveInfo("LiveRoomPresenter", "onClickVCOppositeVoiceStatus() getRoomInfo is null, return");
            return;
        }

        LiveEngineDelegate liveEngineDelegate = getLiveEngineDelegate();
        // A missing engine delegate is only logged, so the click has no effect.
        if (liveEngineDelegate == null) {
            AppLogger.liveInfo("LiveRoomPresenter", "onClickVCOppositeVoiceStatus() getLiveEngineDelegate is null, return");
        } else {
            liveEngineDelegate.hostStartPkConnect(getRoomId(), pkId, isMicOpen, id, targetNickname);
        }
    }

    public void onCloseOrOpenViewerMic(long uid, boolean mute) {
        // Both a positive uid and an engine delegate are required; otherwise the call is only
        // logged.
        if (uid > 0 && mEngineDelegate != null) {
            mEngineDelegate.controlViewerMute(uid, mute);
        } else {
            AppLogger.liveInfo("LiveRoomPresenter", "uid is error or engineDelegate null + " + mEngineDelegate);
        }
    }

    /**
     * When the network returns before the AV room is entered, the rank state is reset from the
     * live start time and the PK panel is hidden.
     */
    @Override
    public void onConnect(NetworkUtils.NetworkType networkState) {
        AppLogger.imMessage("LiveRoomIM", "connect to network:" + networkState.toString());
        if (!isInAvRoom) {
            AppLogger.imMessage("LiveRoomIM", "onConnect:isInAvRoom is false, enterLiveRoomFirst:" + networkState.toString());
            getUI().updateRankState(dataLiveRoomInfo.getLiveStartTime(), true);
            getUI().hidePkPanel();
        }
    }

    /**
     * If the chat room is already joined, only the AV room is entered; otherwise the whole live
     * room is entered. mCountDownAnimationEnd stays false when room info is missing.
     */
    public void onCountDownAnimationEnd() {
        if (dataLiveRoomInfo == null) {
            return;
        }

        getUI().setBgImage(dataLiveRoomInfo.getDefaultBackgroundPicUrl());
        if (isHost) {
            getLatestMsg(dataLiveRoomInfo.getRoomId());
        }
        if (isInChatRoom) {
            AppLogger.log("321 isInChatRoom is true enterAvRoom");
            enterAvRoom(dataLiveRoomInfo.getRoomId(), true, dataLiveRoomInfo.getPushFlow());
        } else {
            AppLogger.log("321 isInChatRoom is false,enterLiveRoom");
            enterLiveRoom(dataLiveRoomInfo.getRoomId() + "", true, true, dataLiveRoomInfo.getPushFlow());
        }
        mCountDownAnimationEnd = true;
    }

    @Override
    public void onDisConnect() {
        AppLogger.imMessage("LiveRoomIM", "not connect to network");
        showToast(R.string.live_rest_room_network_error);
    }

    public void onEnterAvRoomError(final String msg) {
        if (isUIExists()) {
            getUI().showErrorTip(msg);
        }
    }

    /**
     * isInAvRoom is set before the mic list refresh and the room-info message. The network-delay
     * listener is created once and reused on later entries.
     */
    public void onEnterAvRoomSuccessHost(boolean sendMsg) {
        if (LiveSdkDelegate.getInstance().isUxMobileVideoRoomType() && getLiveEngineDelegate() != null) {
            getLiveEngineDelegate().startUgoLiveStream();
        }

        isInAvRoom = true;
        updateMusicHostInAvRoom();
        getUI().refreshMicList();
        if (LiveSdkDelegate.getInstance().isMobileVideoRoomType()) {
            showToast(R.string.publish_video_live_success);
        } else {
            showToast(R.string.publish_live_success);
        }
        AppLogger.liveInfo("LiveRoomPresenter", "onEnterAvRoomSuccessHost() host enter avroom success start clock");
        String roomInfoMessage = LiveChatFactory.buildType105Message(dataLiveRoomInfo);
        if (sendMsg) {
            sendCustomMessage(1, roomInfoMessage);
        }

        if (DensityUtils.isTablet(getContext())) {
            if (PrefsKeys.isEnabledDefault) {
                getUI().showVolumeLowerDialog();
            }
        }

        if (mNetworkDelayListener == null) {
            mNetworkDelayListener = new NetworkDelayUiListener(getUI());
        }

        if (mEngineDelegate != null) {
            mEngineDelegate.setOnNetworkDelayListener(mNetworkDelayListener);
        }
        openHeadSetMonitor();
        // Heartbeats are cleared before rollPolling starts polling.
        LiveSdkDelegate.getInstance().removeAllHeartBeat("host enter room success");
        rollPolling();
        setDefaultEffect();
    }

    public void onEnterAvRoomSuccessViewer() {
        isInAvRoom = true;
        AppLogger.liveInfo("LiveRoomPresenter", "viewer enter avroom success");
        if (DensityUtils.isTablet(getContext())) {
            if (PrefsKeys.isEnabledDefault) {
                getUI().showVolumeLowerDialog();
            }
        }
        // Entering the AV room as a viewer triggers a ping to the pull host.
        PingUtil.pingHostAsync("client enter avroomsuccess", "pull.live.example");
    }

    public void onEnterChatRoomError(int errorCode, String errorStr) {
        getUI().showEnterChatRoomDialog();
        if (sdkDelegate != null) {
            PingUtil.pingHostAsync("self im net detect", "im.example");
        }
        // Only the host reports a failed live start, and only when room info is present.
        if (isHost && dataLiveRoomInfo != null) {
            LiveStatsReporter.getInstance()
                    .reportLiveStart(getContext(),
                            new LiveStartInfo.LiveStartInfoBuilder()
                                    .fillFromRoomInfo(dataLiveRoomInfo)
                                    .setResult("2")
                                    .setError("7", errorCode, errorStr)
                                    .build());
        }
    }

    /**
     * needIM true marks the chat room as joined. In rest mode, only the first call continues past
     * this point; outside rest mode, it queries PK match status and returns early, skipping the
     * ping at the end.
     */
    public void onEnterLiveRoomSuccess(boolean needIM) {
        if (dataLiveRoomInfo == null) {
            return;
        }

        if (needIM) {
            isInChatRoom = true;
            if (dataLiveRoomInfo.isInRestModeInLive()) {
                if (hasSendEnterRoomIMMsg) {
                    return;
                }
                hasSendEnterRoomIMMsg = true;
            } else {
                getPkMatchStatusInfo();
                return;
            }

        } else {
            // Without IM, the mic list is refreshed on every call, but polling and the fan checks
            // run only once, guarded by hasSendEnterRoomIMMsg.
            getUI().refreshMicList();
            if (hasSendEnterRoomIMMsg) {
                return;
            }
            hasSendEnterRoomIMMsg = true;
            rollPolling();
            //普通观众 查询是否是粉丝
            if (!ServiceHub.getInstance().getAccountService().isSpecialLevel()) {
                // When followAnchorStatus is -1, the follow check runs first and the fan-purchase
                // check runs from its callback. Otherwise the fan-purchase check runs directly.
                // Neither callback uses its result.
                if (followAnchorStatus == -1) {
                    checkIsFollowAnchor(dataLiveRoomInfo.getUid(),
                            new FollowAnchorCallback() {
                                @Override
                                public void onFollowAnchorChecked(boolean isFollow) {
                                    checkUserBuyFans(getRoomInfo().getRoomId(),
                                            getRoomInfo().getUid(),
                                            ServiceHub.getInstance().getAccountService().getAccountId(),
                                            new FansBuyCallback() {
                                                @Override
                                                public void onResult(boolean isBuy) {

                                                }
                                            });
                                }
                            });
                } else {
                    checkUserBuyFans(getRoomInfo().getRoomId(),
                            getRoomInfo().getUid(),
                            ServiceHub.getInstance().getAccountService().getAccountId(),
                            new FansBuyCallback() {
                                @Override
                                public void onResult(boolean isBuy) {

                                }
                            });
                }
            }

        }

        if (sdkDelegate != null) {

            PingUtil.pingHostAsync("self im net detect", "im.example");
        }
    }

    @Override
    public void onGetPicAndShortVideoListSuccess() {
        queryMicLockReportStatus(3, new BaseTask() {
            @Override
            public void run() {
                getUI().showUploadImageList();
            }
        });
    }

    public void onHostClickStartLive() {
        onHostClickStartLive(false);
    }

    /**
     * Reconciles the server's mic list with local state and returns true if anyone connected or
     * hung up. For example, with current {3, 5}, waiting {7} and a server list holding 3 and 7,
     * bean 7 moves to current with the server's role, and 5 is hung up if no server bean matches
     * it by equals.
     */
    @Override
    public boolean onHostGetMicListFromServer(@NotNull List<DataMicBean> micList) {
        int size = micList.size();
        boolean hasMicChange = false;
        boolean hasHangUp = false;
        DataMicBean dataMicBean = null;
        for (int i = 0; i < size; i++) {
            DataMicBean bean = micList.get(i);
            String id = String.valueOf(bean.getId());
            // Only beans that were waiting to connect are promoted here; server entries with no
            // waiting bean are left for syncMicStatus.
            DataMicBean wait = mWaitConnectBeans.get(id);
            if (wait != null) {
                wait.setRole(bean.getRole());
                mWaitConnectBeans.remove(id);
                mCurrentOnMicBeans.put(id, wait);
                hostQueryDealMicConnected(wait);
                hasMicChange = true;
                dataMicBean = wait;
            }
        }
        // The list is created once and reused on every refresh.
        if (currentMicList == null) {
            currentMicList = new ArrayList<>(4);
        }
        // Copy the current on-mic beans into a separate list so the loop below can remove entries
        // from mCurrentOnMicBeans without changing the collection it iterates.
        currentMicList.clear();
        currentMicList.addAll(mCurrentOnMicBeans.values());
        for (DataMicBean bean : currentMicList) {
            // An empty server list means everyone left: the map is cleared and every bean in the
            // snapshot still gets its own hang-up call.
            if (size == 0) {
                mCurrentOnMicBeans.clear();
                hasMicChange = true;
                hasHangUp = true;
                hostQueryDealMicHangUp(bean);
                AppLogger.engine("LiveRoomPresenter", "onHostGetMicListFromServer: onMicIds.size() == 0");
                continue;
            }
            if (bean != null && !micList.contains(bean)) {
                mCurrentOnMicBeans.remove(String.valueOf(bean.getId()));
                hasMicChange = true;
                hasHangUp = true;
                hostQueryDealMicHangUp(bean);
                AppLogger.engine("LiveRoomPresenter", "onHostGetMicListFromServer: !onMicIds.contains:" + bean.getId());
            }
        }

        // In mic-queue mode, a newly connected bean delays syncMicStatus until its countdown ends.
        // hasMicChange is copied to a final local because the anonymous callback can only capture
        // effectively final values.
        if (dataMicBean != null && isMicQueueModel()) {
            boolean finalHasMicChange = hasMicChange;
            handleMicCountDownTimeInfo(dataMicBean, new MicCountDownCallback() {
                @Override
                public void onFinish() {
                    syncMicStatus(micList, currentMicList, finalHasMicChange);
                }
            });
        } else {
            syncMicStatus(micList, currentMicList, hasMicChange);
        }
        // The host leaves the mic only when the server reports no one on mic and no one is still
        // waiting to connect.
        if (micList.size() == 0) {
            if (mWaitConnectBeans.size() == 0) {
                if (mEngineDelegate != null) {
                    mEngineDelegate.hostExitMic(2);
                }
            }
        }

        if (hasHangUp && isMicQueueModel()) {
            mHandler.sendEmptyMessage(-10000);
        }
        return hasMicChange;
    }

    public void onHostHandleConnectMicTimeout(long uid) {
        if (mEngineDelegate != null) {
            mEngineDelegate.onManagerViewerLeave(uid);
        }
    }

    @Override
    public void onHostSpeakerStateChange(List<String> uidList) {
        // Speaker tags are skipped once the UI is destroyed. PK players are updated only while a
        // PK presenter exists.
        if (getUI() != null && !getUI().isDestoryed()) {
            getUI().showTagList(uidList, 2);
            if (mPkPresenter != null) {
                mPkPresenter.showPkMatchPlayers(uidList, 2);
            }
        }
    }

    /**
     * 上传选中的图片
     *
     * @param list 上传图片本地地址
     */
    public void onImageCallBack(ArrayList<String> list, DataUploadInfo dataUploadInfo) {
        // A null or empty list uploads nothing. When the list is not empty, dataUploadInfo and
        // dataLiveRoomInfo must both be non-null.
        if (list != null && list.size() > 0) {
            AppLogger.imMessage("onImageCallBack", list.toString());
            //创建CloudFileManager
            CloudFileManager.CloudConfig cloudConfig = new CloudFileManager.CloudConfig.Builder()
                    .setAccessKey(dataUploadInfo.getCtxd())
                    .setSecretKey(dataUploadInfo.getCtxs())
                    .setEndpoint(dataUploadInfo.getCtx())
                    .setBucket(dataUploadInfo.getCtep())
                    .setProvider(dataUploadInfo.getProvider())
                    .setToken(dataUploadInfo.getRegion())
                    .build();
            CloudFileManager manager = CloudFileManager.getInstance().configure(cloudConfig);
            ImagesUploadTask task = new ImagesUploadTask(
                    manager,
                    dataUploadInfo.getBucketName(),
                    ServiceHub.getInstance().getAccountService().getAccountId(),
                    dataLiveRoomInfo.getRoomId(),
                    uploadImagesTaskChangeListen,
                    getUI().getCurrentSendImageType());
            task.setRemark("Android_RoomFragment");
            task.startUpload(list);
            PingUtil.pingHostAsync("LiveRoom upload pic", "img.example");
        }
    }

    /**
     * Only logged-in, non-host viewers in portrait send praise. The first tap sends a bubble
     * message; later taps send a number message with count 1. Room id 0 is used when room info is
     * missing.
     */
    public void onLandMainViewActionUp(float currentX, float currentY) {
        getUI().hideNoticeView();
        getUI().showFansGuide();
        if (!isHost
                && LoginFactory.getInstance()
                .getLoginUtil()
                .isLogin() && !isLandscape()) {

            if (isFirstPraiseSend) {
                sendCustomMessage(3, LiveChatFactory.buildNumberMessage(
                        1, dataLiveRoomInfo != null ? dataLiveRoomInfo.getRoomId() : 0L));
            } else {

                sendCustomMessage(2, LiveChatFactory.bubbleMessage(dataLiveRoomInfo != null ? dataLiveRoomInfo.getRoomId() : 0L, getSendBubbleData()));

                // The rest-room analytics fire only on the first praise, because this sits in the
                // first-tap branch.
                if (dataLiveRoomInfo != null && dataLiveRoomInfo.isInRestModeInLive()) {

                    AnalyticsUtil.logEventDetail(getContext(),"interactive_restroom",LiveRoomPresenter.dataLiveRoomInfo.getId()+"");

                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("from", "first_like");
                    AnalyticsUtil.logEventWithMap(getContext(), "interactive_restroom_details", map);
                }
            }
            mPraiseCount++;

            getUI().showPkEndAnim();
            isFirstPraiseSend = true;
        }
    }

    @Override
    public void onLocalVideoUploadSuccess(DataRoomPicAndVideo dataRoomPicAndVideo) {
        // The progress is forced to 100 after the item is added, since the upload has finished.
        if (getUI() != null && !getUI().isDetached()) {
            ImageAndVideoFragment imageAndVideoFragment = getUI().getImageAndVideoFragment();
            if (imageAndVideoFragment != null) {
                imageAndVideoFragment.addPicVideo(dataRoomPicAndVideo);
                imageAndVideoFragment.updateProgressFromManager(100);
            }
        }
    }

    @Override
    public void onLottieDownloadComplete(@NonNull DataFileResource resource) {
        //礼物资源
        if (resource.getResourceFileType() == 7 || resource.getResourceFileType() == 49) {
            AppLogger.debug("LiveRoomPresenter", "onLottieDownloadComplete() type not gift, source name = "
                    + resource.getName() + ", type = " + resource.getResourceFileType());

            AppLogger.info("LiveRoomPresenter", backToQueueCache.getCacheInfo());
            // Goods that were waiting on this resource id. The loading indicator is hidden once
            // the cache is empty; otherwise it moves on to the next pending download.
            List<DataGoods> dataGoodses = backToQueueCache.takeGoods(resource.getId());

            if (backToQueueCache.isEmpty()) {
                getUI().hideLottieDownloadLoading();
            } else {
                getUI().updateNextDownloadLoading(resource.getId());
            }

            if (null == dataGoodses || dataGoodses.size() == 0) {
                AppLogger.info("LiveRoomPresenter", "complete goods not find - " + resource.getFileName());
                return;
            }

            DataGoods targetGoods = null;

            // The current account's own gift takes priority for the replay. If none is present,
            // the first cached entry is used. The chosen entry is removed, so the loop below only
            // sees the rest.
            Iterator<DataGoods> iterator = dataGoodses.iterator();
            while (iterator.hasNext()) {
                DataGoods dataGoods = iterator.next();
                if (dataGoods.getOid() == ServiceHub.getInstance().getAccountService().getAccountId()) {
                    targetGoods = dataGoods;
                    iterator.remove();
                    break;
                }
            }

            if (targetGoods == null) {
                targetGoods = dataGoodses.remove(0);
            }

            if (targetGoods.getOid() == ServiceHub.getInstance().getAccountService().getAccountId()) {
                // show_status "1" reports a successful show; the error path reports "2".
                Map<String, String> ext = new HashMap<>(13);
                ext.put("show_status", "1");
                ServiceHub.getInstance().getGiftModuleService().giftShowTrackModelReport(getContext(), targetGoods, ext);
            }

            backToQueue(targetGoods);

            for (DataGoods goods : dataGoodses) {
                // The count shown is the larger of count and double-hit count. For example, count
                // 1 with double count 5 becomes 5.
                goods.setCount(Math.max(goods.getCount(), goods.getDoubleCount()));
                // Own gifts among the rest are only reported; other users' gifts fall back to the
                // small gift queue. Either kind is put at the head of the effect queue when the
                // gift switcher allows it.
                if (goods.getOid() == ServiceHub.getInstance().getAccountService().getAccountId()) {
                    Map<String, String> ext = new HashMap<>(13);
                    ext.put("show_status", "1");
                    ServiceHub.getInstance().getGiftModuleService().giftShowTrackModelReport(getContext(), goods, ext);
                } else {
                    addBigGiftToSmallGiftQueue(goods);
                    getUI().showGiftAnim(queueToMyDataGoodss, queueToPlayDataGoodss);
                }
                //礼物效果展示队列
                if (isCanShowGiftEffectFromGiftSwitcher(goods)) {//放前面
                    dynamicEffectGiftQueue.enqueueFirst(goods);
                }
            }

        } else if (resource.getResourceFileType() == 47) {
            //墙资源回退到队列头
            wallResDownCompleteBackToList(resource);
        }
    }

    @Override
    public void onLottieDownloadError(@NonNull DataFileResource resource) {
        if (getUI() == null) {
            AppLogger.info("LiveRoomPresenter", "ui is null just return");
            return;
        }

        if (resource.getResourceFileType() == 7 || resource.getResourceFileType() == 49) {
            // An empty file name is reported as erro_type "1"; a named file that failed is
            // reported as "2".
            boolean isResourceNotFound = TextUtils.isEmpty(resource.getFileName());
            Map<String, String> giftShowTrackReportedMap = new HashMap<>(18);
            giftShowTrackReportedMap.put("show_status", "2");

            if (isResourceNotFound) {
                AppLogger.info("LiveRoomPresenter", "Download Res not found, lottieId = " + resource.getId());
                giftShowTrackReportedMap.put("erro_type", "1");
            } else {
                AppLogger.info("LiveRoomPresenter", resource.getFileName() + " / lottieId = " + resource.getId());
                giftShowTrackReportedMap.put("erro_type", "2");
            }

            List<DataGoods> dataGoodses = backToQueueCache.takeGoods(resource.getId());

            if (backToQueueCache.isEmpty()) {
                getUI().hideLottieDownloadLoading();
            } else {
                getUI().updateNextDownloadLoading(resource.getId());
            }

            if (null == dataGoodses || dataGoodses.size() == 0) {
                AppLogger.info("LiveRoomPresenter", "not find target goods cache");
                return;
            }

            // Only one failure toast is shown per resource, naming the first cached gift, however
            // many gifts were waiting on it.
            boolean isNeedToast = true;
            for (DataGoods goods : dataGoodses) {
                // Other users' gifts fall back to the small gift queue without the effect. Only
                // the current account's gifts are reported as failed.
                if (goods.getOid() != ServiceHub.getInstance().getAccountService().getAccountId()) {
                    addBigGiftToSmallGiftQueue(goods);
                    getUI().showGiftAnim(queueToMyDataGoodss, queueToPlayDataGoodss);
                } else {
                    ServiceHub.getInstance().getGiftModuleService().giftShowTrackModelReport(getContext(),
                            goods,
                            giftShowTrackReportedMap);
                }

                if (isNeedToast) {
                    getUI().showToast(StringResUtil.getString(R.string.clean_cache_lottie_fail,
                            goods.getName()));
                    isNeedToast = false;
                }
            }

        } else if (resource.getResourceFileType() == 47) {
            //墙资源回退到队列头
            wallResDownCompleteBackToList(resource);
        }

    }

    @Override
    public void onMainViewActionUp(int x, int y) {
        if (!DensityUtils.isTouchInView(getUI().getJoinFansGuideView(), x, y)) {
            getUI().hideJoinFansGroupGuide();
        }
        getUI().setGiftPosition(x, y);
        if (!DensityUtils.isTouchInView(getUI().getBottomBarView(), x, y)
                && !DensityUtils.isTouchInView(getUI().getChatListView(), x, y)) {
            //隐藏公告
            getUI().hideNoticeView();
            getUI().showFansGuide();

            // Taps outside the bottom bar and chat list count as a like. This applies only to a
            // logged-in viewer who is not the host, and only while the clear layout is hidden. A
            // pending phone bind stops here, before the count and the flag change.
            if (!isHost
                    && !getUI().isClearLayoutVisibility()
                    && LoginFactory.getInstance().getLoginUtil().isLogin()) {
                if (BindPhoneGuard.needsPhoneBind()) {
                    return;
                }

                if (LiveSdkDelegate.getInstance().isInAvRoom()) {
                    // isFirstPraiseSend becomes true after the first handled tap. The bubble
                    // message and the rest-mode analytics are sent only while it is still false;
                    // later taps send a number message with count 1. The room id falls back to 0
                    // when room info is null.
                    if (isFirstPraiseSend) {
                        long roomId = dataLiveRoomInfo == null ? 0 : dataLiveRoomInfo.getRoomId();
                        String msg = LiveChatFactory.buildNumberMessage(1, roomId);
                        sendCustomMessage(3, msg);

                    } else {
                        long roomId = dataLiveRoomInfo == null ? 0 : dataLiveRoomInfo.getRoomId();
                        String msg = LiveChatFactory.bubbleMessage(roomId, getSendBubbleData());
                        sendCustomMessage(2, msg);
                        //主播小休中，上报点赞数据
                        if (dataLiveRoomInfo != null && dataLiveRoomInfo.isInRestModeInLive()) {
                            AnalyticsUtil.logEventDetail(getContext(), "interactive_restroom",
                                    dataLiveRoomInfo.getId() + "");
                            HashMap<String, String> map = new HashMap<>(2);
                            map.put("from", "first_like");
                            AnalyticsUtil.logEventWithMap(getContext(), "interactive_restroom_details", map);
                        }
                    }
                } else {
                    AppLogger.info("LiveRoomPresenter", "onMainViewActionUp: send praise fail, isInAvRoom is false");
                }

                // The count and the flag advance even when not in the AV room and nothing was
                // sent.
                mPraiseCount++;

                if (isLandscape()) {
                    getUI().showPkEndAnim();
                } else {
                    getUI().hideSendGift();
                }
                isFirstPraiseSend = true;
            }
        }
    }

    /**
     * Handles the mic users hung up by the manager
     */
    @Override
    public void onManageHandleMicSelfHangup(List<DataMicBean> micBeans, boolean isMannagerRequestTimeout) {
        if (null != micBeans) {
            for (DataMicBean targetBean : micBeans) {
                if (null == targetBean) {
                    continue;
                }

                // Map keys are the user id as a string, matching the keys used when users move out
                // of the waiting map.
                mCurrentOnMicBeans.remove(String.valueOf(targetBean.getId()));
                hostQueryDealMicHangUp(targetBean);
            }

            // The message code depends on whether the manager request timed out. Both carry obj
            // true, and the message with code 43 follows either way.
            if (isMannagerRequestTimeout) {
                Message message = Message.obtain();
                message.obj = true;
                message.what = -42;
                mHandler.sendMessage(message);
            } else {
                Message message = Message.obtain();
                message.obj = true;
                message.what = -20;
                mHandler.sendMessage(message);
            }

            Message radioStatusMessage = Message.obtain();
            radioStatusMessage.what = 43;
            mHandler.sendMessage(radioStatusMessage);
        }

        // Cleared so the server diff in onManagerGetMicListFromServer can hand the same users to
        // the engine again. This runs even when micBeans is null.
        if (mHangupingSelfMicBeans != null) {
            mHangupingSelfMicBeans.clear();
        }

        if (isMicQueueModel()) {
            mHandler.sendEmptyMessage(-10000);
        }
    }

    public void onManageHandleWaitingMicListChange(List<DataMicBean> micBeans) {
        if (mEngineDelegate != null) {
            mEngineDelegate.onWaitingMicListChange(micBeans);
        }
    }

    /**
     * Reconciles the local mic maps with the server's on-mic list and returns true only when the
     * local maps were changed. An immediate sync happens when a server user is still in the
     * waiting map, or when a user missing from the server was hung up by this client. Otherwise
     * missing users go to the engine through the delayed path below.
     */
    @Override
    public boolean onManagerGetMicListFromServer(@NotNull List<DataMicBean> currentOnLinkMicList) {

        boolean hangupOperationFromServer = false;

        boolean mapContainsManagerView = false;

        boolean micListChanged = false;

        int onServerMicSize = currentOnLinkMicList.size();

        for (int i = 0; i < onServerMicSize; i++) {
            String currentUid = String.valueOf(currentOnLinkMicList.get(i).getId());

            DataMicBean mannagerBean = mWaitConnectBeans.get(currentUid);

            if (mannagerBean != null) {
                mapContainsManagerView = true;
                break;
            }
        }

        if (!mapContainsManagerView) {

            // currentMicList is a reused scratch list. Its content is rebuilt on every call and is
            // only meaningful until the next one.
            if (currentMicList == null) {
                currentMicList = new ArrayList<>(4);
            }

            currentMicList.clear();
            currentMicList.addAll(mCurrentOnMicBeans.values());
            // removeAll here and contains below match by DataMicBean.equals. Which server entries
            // count as the same user therefore depends on that class's equality.
            currentMicList.removeAll(currentOnLinkMicList);

            int hangupListSize = currentMicList.size();

            /*** Check whether a mic user missing from the server list was hung up by this client*/
            for (int i = 0; i < hangupListSize; i++) {
                DataMicBean bean = currentMicList.get(i);
                if (null != bean && bean.isHandleConnMicByMySelf()) {
                    hangupOperationFromServer = true;
                    break;
                }
            }
        }

        //用户列表里存在管理员操作，不等待 1s 直接更新
        if (mapContainsManagerView || hangupOperationFromServer) {
            DataMicBean micBean = null;

            boolean mapChanged = false;

            //存在被挂断的连麦者
            boolean hangUpPartly = false;

            for (int i = 0; i < onServerMicSize; i++) {
                DataMicBean dataMicBean = currentOnLinkMicList.get(i);
                String onMicUid = String.valueOf(dataMicBean.getId());

                //是否是等待连接的观众
                DataMicBean dataMicBeanManager = mWaitConnectBeans.get(onMicUid);

                if (dataMicBeanManager != null) {
                    //同步角色
                    dataMicBeanManager.setRole(dataMicBean.getRole());

                    //从等待连接队列转移到当前连接队列
                    mWaitConnectBeans.remove(onMicUid);
                    mCurrentOnMicBeans.put(onMicUid, dataMicBeanManager);

                    hostQueryDealMicConnected(dataMicBeanManager);

                    mapChanged = true;
                    micBean = dataMicBeanManager;
                }
            }

            if (currentMicList == null) {
                currentMicList = new ArrayList<>(4);
            }
            currentMicList.clear();
            currentMicList.addAll(mCurrentOnMicBeans.values());

            //Traverse the callback list, the person is missing in the corresponding server list, and shut down
            for (DataMicBean bean : currentMicList) {
                if (null == bean) {
                    continue;
                }

                if (!currentOnLinkMicList.contains(bean)) {
                    mCurrentOnMicBeans.remove(String.valueOf(bean.getId()));
                    hostQueryDealMicHangUp(bean);

                    //关闭主动挂断状态
                    bean.setHandleConnMicByMySelf(false);

                    hangUpPartly = true;
                    mapChanged = true;

                    AppLogger.verbose("LiveRoomPresenter", "onHostGetMicListFromServer: !onMicIds.contains:" + bean.getId());
                }

            }

            if (mapChanged) {
                boolean isEmptyQueue = BaseMicQueueManager.isEmptyMicQueue(
                        currentOnLinkMicList,
                        getCurrentMicModel(),
                        getQueueMicTop3());

                // micBean is the last waiting user found connected, in server order. In mic-queue
                // mode the sync waits until that user's countdown info completes; the flag is
                // copied to a final local for the callback.
                if (micBean != null && isMicQueueModel()) {
                    final boolean needRefresh = isEmptyQueue;
                    handleMicCountDownTimeInfo(micBean, new MicCountDownCallback() {
                        @Override
                        public void onFinish() {
                            syncOperateMicResult(needRefresh
                                    , -42
                                    , -20);
                        }
                    });
                } else {
                    syncOperateMicResult(isEmptyQueue
                            , -42
                            , -20);
                }

                if (mEngineDelegate != null) {
                    // The manager mic is unmuted only in mic-queue mode, with queued data, after a
                    // partial hang-up. Every other change mutes it.
                    if (isMicQueueModel() && isHasQueueMicData() && hangUpPartly) {
                        mEngineDelegate.setManagerMicMuted(false);
                    } else {
                        mEngineDelegate.setManagerMicMuted(true);
                    }
                }

                //局部挂断，排麦喊话重新调整
                if (hangUpPartly && isMicQueueModel()) {
                    mHandler.sendEmptyMessage(-10000);
                }
            }

            micListChanged = mapChanged;

        } else {
            if (currentMicList == null) {
                currentMicList = new ArrayList<>(4);
            }
            currentMicList.clear();
            currentMicList.addAll(mCurrentOnMicBeans.values());
            currentMicList.removeAll(currentOnLinkMicList);

            boolean isMicSourceListEmpty = currentMicList.isEmpty();

            boolean isCallUpdateContainsNetData = !isMicSourceListEmpty;

            /*** 本地保存不足 1s 的连麦数据暂不挂断，等待服务器更新*/
            if (!isMicSourceListEmpty) {
                int size = currentMicList.size();
                for (int i = 0; i < size; i++) {
                    DataMicBean dataMicBean = currentMicList.get(i);

                    if (dataMicBean != null
                            && dataMicBean.micDataBeanSaveLocalTime > 0
                            && System.currentTimeMillis() - dataMicBean.micDataBeanSaveLocalTime < 1000) {
                        isCallUpdateContainsNetData = false;
                    }

                }
            }

            if (isCallUpdateContainsNetData) {
                // The same missing users are handed to the engine only once. If everything in
                // currentMicList is already in mHangupingSelfMicBeans, the call is skipped. After
                // each hand-over the list is replaced, not appended.
                if (mHangupingSelfMicBeans == null
                        || !mHangupingSelfMicBeans.containsAll(currentMicList)) {
                    if (mEngineDelegate != null) {
                        boolean isEmptyQueue = BaseMicQueueManager.isEmptyMicQueue(
                                currentOnLinkMicList,
                                getCurrentMicModel(),
                                getQueueMicTop3());
                        mEngineDelegate.onMicListUpdated(currentMicList, isEmptyQueue);
                    }
                    //更新观众列表避免重复
                    if (mHangupingSelfMicBeans == null) {
                        mHangupingSelfMicBeans = new ArrayList<>();
                    }

                    mHangupingSelfMicBeans.clear();
                    mHangupingSelfMicBeans.addAll(currentMicList);
                }
            }
        }
        // Users who reappear on the server list are dropped from the pending hang-up list. If they
        // leave again, they can then be handed to the engine again.
        if (mHangupingSelfMicBeans != null) {
            mHangupingSelfMicBeans.removeAll(currentOnLinkMicList);
        }

        // With nobody on the server list and nobody waiting, the engine is told to leave the mic.
        if (currentOnLinkMicList.size() == 0 && mWaitConnectBeans.size() == 0) {
            if (mEngineDelegate != null) {
                mEngineDelegate.managerExitMic(4);
            }
        }

        return micListChanged;
    }

    @Override
    public void onMicerLocalVideoUploadSuccess(DataRoomPicAndVideo liveLocalVideoBean) {
        if (liveLocalVideoBean != null && !TextUtils.isEmpty(liveLocalVideoBean.getFileName())) {
            micerPlayShortVideo(liveLocalVideoBean);
            AppLogger.info("LiveRoomPresenter", "shortVideo micer play local video, video url=" + liveLocalVideoBean.getFileName());
        }
    }

    @Override
    public void onMicerOutLinkUploadSuccess(DataRoomPicAndVideo liveVideoBean) {
        if (liveVideoBean != null && !TextUtils.isEmpty(liveVideoBean.getFileName())) {
            // 播放视频
            micerPlayShortVideo(liveVideoBean);
            AppLogger.info("LiveRoomPresenter", "shortVideo micer play outlink video, video url=" + liveVideoBean.getFileName());
        }
    }

    @Override
    public void onMicerPiaVideoUploadSuccess(List<DataRoomPicAndVideo> list) {
        DataRoomPicAndVideo liveVideoBean = list.get(0);
        // A null first entry is treated as a failed upload. The toast shows even when the UI is
        // gone; progress -1 is set only while it is attached.
        if (liveVideoBean != null) {
            micerPlayShortVideo(liveVideoBean);
            AppLogger.info("LiveRoomPresenter", "shortVideo micer play pia video, video url=" + liveVideoBean.getFileName());
        } else {
            showToast(R.string.one_video_upload_fail);
            if (getUI() == null || getUI().isDetached()) {
                return;
            }

            getUI().updateMicerUploadProgress(-1);
        }
    }

    @Override
    public void onMicerUploadVideoFailed(int type) {
        showToast(R.string.one_video_upload_fail);
        if (getUI() != null && !getUI().isDetached()) {
            getUI().updateMicerUploadProgress(-1);
        }

        AppLogger.info("LiveRoomPresenter", "shortVideo micer upload video failed, mediaType=" + type);
    }

    @Override
    public void onMicerVideoUploadProgress(int progress) {
        if (getUI() == null || getUI().isDetached()) {
            return;
        }
        getUI().updateMicerUploadProgress(progress);
    }

    public void onNewMessageCustom(LiveChatFactory.ChatMessageParser chatMessageParser) {
        parseMessage(chatMessageParser);
    }

    /**
     * System message: the live has ended
     */
    public void onNewMessageSystem() {
        // Cleared before receiveEndLive runs, and before background playing is turned off.
        isNeedCallRemoveFromMicList = false;
        LiveSdkDelegate.getInstance().setBackgroundPlaying(false);
        receiveEndLive();
    }

    /**
     * Text message
     */
    public void onNewMessageText(LiveChatFactory.ChatMessageParser chatMessageParser) {
        parseMessage(chatMessageParser);
    }

    @Override
    public void onOutLinkUploadSuccess(DataRoomPicAndVideo liveVideoBean) {
        if (getUI() == null || getUI().isDetached()) {
            return;
        }

        ImageAndVideoFragment imageAndVideoFragment = getUI().getImageAndVideoFragment();
        if (imageAndVideoFragment != null) {
            imageAndVideoFragment.addPicVideo(liveVideoBean);
            imageAndVideoFragment.updateProgressFromManager(100);
        }
    }

    @Override
    public void onPiaVideoUploadSuccess(List<DataRoomPicAndVideo> listData) {
        if (getUI() == null || getUI().isDetached()) {
            return;
        }

        ImageAndVideoFragment imageAndVideoFragment = getUI().getImageAndVideoFragment();
        if (imageAndVideoFragment != null) {
            imageAndVideoFragment.addPicVideos(listData);
            imageAndVideoFragment.updateProgressFromManager(100);
        }
    }

    /**
     * Animation play error download animation resources and play
     *
     * @param lottieId        lottie id
     * @param fileType        resource type
     * @param dataGoodsAttach Animation gift object
     */
    public void onPlayErrorDownloadAnimResAndPlay(long lottieId, int fileType, DataGoods dataGoodsAttach) {
        // fileType 1 goes through the mp4 check and every other value through the lottie check.
        // When the resource is missing, it is queued for download and the gift is cached under
        // lottieId so the download callbacks can replay it. A valid lottie resource is replayed at
        // the head of the queue at once; a valid mp4 resource is not re-queued here.
        if (fileType == 1) {

            if (!LottieDownloadManager.getInstance().isMp4ResourceValid(lottieId)) {
                DownloadEvent giftBuriedPoint = getLottieGiftBuriedPoint(lottieId, true);
                LottieDownloadManager.getInstance().enqueueGiftDownMp42(lottieId, giftBuriedPoint);
                backToQueueCache.cacheGoods2(lottieId, dataGoodsAttach);
            }

        } else {
            if (!LottieDownloadManager.getInstance().isLottieResourceValid(lottieId)) {
                DownloadEvent giftBuriedPoint = getLottieGiftBuriedPoint(lottieId, true);
                LottieDownloadManager.getInstance().enqueueGiftDownLottie2(lottieId, giftBuriedPoint);
                backToQueueCache.cacheGoods2(lottieId, dataGoodsAttach);
            } else {
                if (dynamicEffectGiftQueue != null) {
                    dynamicEffectGiftQueue.enqueueFirst(dataGoodsAttach);
                }
            }
        }
    }

    @Override
    public void onRemoveManagerSuccess(long adminUid) {
        sendRemoveManagerMsg(adminUid);
        HashMap<String, String> eventMap = new HashMap<>(4);
        eventMap.put("living_room", String.valueOf(dataLiveRoomInfo.getRoomId()));
        eventMap.put("user", String.valueOf(dataLiveRoomInfo.getUid()));
        eventMap.put("admin_uid", String.valueOf(adminUid));
        uxaEventWithObject("default", "cancelAdmin_success", "1", eventMap);
    }

    @Override
    public void onScreenRecordFragmentDismiss() {
        getUI().onLiveEnd();
        getUI().showCtrlArea();
        getUI().setLiveStatus(0);
        setInRecodScreen(false);
    }

    @Override
    public void onScreenRecordSuccess(String fileName) {
        ToastUtils.showText(getString(R.string.toast_sceen_record_dealing));
        AppLogger.info("LiveRoomPresenter", fileName);
        // A blank file name is treated as a save failure and no upload starts. The recording flag
        // is cleared in both cases.
        if (!StringUtils.isBlank(fileName)) {
            getUI().showCtrlArea();
            getUI().setLiveStatus(0);
            startUploadScreenRecord(fileName);
        } else {
            ToastUtils.showText("录屏保存失败");
        }

        setInRecodScreen(false);
    }

    public void onSendCustomMsgSuccess(String message, int todo) {
        LiveChatFactory.ChatMessageParser chatMessageParser = LiveChatFactory.parseRoomBuilder(message);
        if (chatMessageParser != null) {
            LiveChatBean chatBean = chatMessageParser.toLiveChatBean();
            if (chatBean != null && dataLiveRoomInfo != null) {
                // Messages whose room id differs from this room are dropped. When the parsed bean
                // or the room info is null, the check is skipped and the message is handled.
                if (!TextUtils.equals(String.valueOf(dataLiveRoomInfo.getRoomId()), chatBean.fromRoomId)) {
                    //不是本房间的忽略掉
                    return;
                }
            }

            if (chatMessageParser.getMessageType() == 101) {
                addSystemChat(chatMessageParser);
            } else if (chatMessageParser.getMessageType() == 200) {
                //评论消息
                LiveChatBean liveChatBean = chatMessageParser.toLiveChatBean();
                if (liveChatBean != null) {
                    cacheMsgChat(liveChatBean);
                    getUI().trackConsumeEvent("comment_send_success", todo, liveChatBean.content);
                    LiveRoomUtil.firstDanmakuReport(dataLiveRoomInfo.getRoomId(), "Android_RoomFragment");
                }
                getUI().setVolume(todo);
            } else if (chatMessageParser.getMessageType() == 230
                    || chatMessageParser.getMessageType() == 211
                    || chatMessageParser.getMessageType() == 701
                    || chatMessageParser.getMessageType() == 706
                    || chatMessageParser.getMessageType() == 241
                    || chatMessageParser.getMessageType() == 652) {
                LiveChatBean liveChatBean = chatMessageParser.toLiveChatBean();
                if (liveChatBean != null) {
                    cacheMsgChat(liveChatBean);
                }
            } else if (chatMessageParser.getMessageType() == 220) {//礼物
                DataGoods dataGoods = chatMessageParser.getReceiveDataGoods();
                //礼物动画使用双击动画，不在消息列表显示
                if (dataGoods != null) {
                    // Double-hit gifts are not added to the chat list.
                    if (dataGoods.isDoubleHit()) {
                        return;
                    }
                    LiveChatBean liveChatBean = chatMessageParser.toLiveChatBean();
                    if (liveChatBean != null) {
                        cacheMsgChat(liveChatBean);
                    }
                }
            } else if (chatMessageParser.getMessageType() == 513) {
                LiveChatBean liveChatBean = chatMessageParser.toLiveChatBean();
                if (liveChatBean != null) {
                    cacheMsgChat(liveChatBean);
                }
            }

        }
    }

    @Override
    public void onUICreate(Bundle savedInstanceState) {
        AppLogger.imMessage("LiveRoomPresenter", this + "onUICreate");
        if (null == mHandler) {
            mHandler = new LiveRoomHandler();
        } else {
            // A reused handler is cleared so messages queued for the previous UI do not run
            // against the new one.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (sdkDelegate == null) {
            // The singleton is fetched once, with isHost as it is at that moment. Later creates
            // reuse it and do not pass isHost again.
            sdkDelegate = LiveSdkDelegate.getInstance(AppResources.getInstance().getContext(), isHost);
        }
        sdkDelegate.setLiveRoomPresenter(this);
        LiveRoomDialogManager.getInstance().bindRoom(getUI(), this);

        if (giftOrderCreator == null) {
            giftOrderCreator = LiveRoomGiftOrderCreator.newInstance(
                    getContext(),
                    getUI(),
                    mOnSimpleGiftOperationListener
            );
            giftOrderCreator.setGiftUpperBusinessPresenter(this);
        }
        initOtherPresenter();
        if (null == mEngineDelegate) {
            mEngineDelegate = new LiveEngineDelegate(this, this.getUI());
        }
        sdkDelegate.setEngineDelegate(mEngineDelegate);

        getUI().initData();
        // dataLiveRoomInfo is static, so each created room overwrites it for every instance. If
        // the UI gives no room info, the method returns here. The handler, SDK delegate, gift
        // creator and engine delegate are already set up by then, but the player listener, the
        // lottie callback and every query below are skipped.
        dataLiveRoomInfo = getUI().getRoomInfo();
        if (dataLiveRoomInfo == null) {
            AppLogger.liveInfo("LiveRoomPresenter", "onUICreate dataLiveRoomInfo is null");
            return;
        }
        AppLogger.liveInfo("LiveRoomPresenter", "onUICreate init roomInfo");
        if (null == mMicQueueModelManager) {
            // Whether this is a host or viewer queue manager is fixed at first creation.
            // onUIDestory nulls it so the next create picks it again.
            mMicQueueModelManager = isHost ?
                    new HostMicQueueManager(this, getUI()) : new ViewerMicQueueManager(this, getUI());
        }
        if (isVideoRoom() && !isHost) {
            getRenderView();
            int videoWidth = isVideoRoom() ? LivePlayRoomManager.getInstance().getVideoWidth() : 1;
            int videoHeight = isVideoRoom() ? LivePlayRoomManager.getInstance().getVideoHeight() : 1;
            // The render view is attached only when both video dimensions are positive. The size
            // is logged either way.
            if (videoWidth > 0 && videoHeight > 0) {
                if (null != mRenderView) {
                    addRendViewToUI(videoWidth, videoHeight, mRenderView);
                }
            }
            AppLogger.videoInfo("LiveRoomPresenter", "videoWidth:" + videoWidth + ", videoHeight:" + videoHeight);
        }

        if (getUI() != null) {
            getUI().initRotatePortraitHelper();
        }

        valueEngineTypeForSingleRoom();
        mPraiseCount = dataLiveRoomInfo.getLikeCount();
        // The history count starts equal to the current like count at entry, so later likes can be
        // measured against it.
        mHistoryPraiseCount = mPraiseCount;

        if (dataLiveRoomInfo.isInRestModeInLive()) {
            getHistoryCommentsInRestMode();
            reportShowRestLiveRoom();
        } else {
            getHistoryComments();
            if (null != getUI()) {
                // A capacity of 11 leaves room for the five entries plus any added by
                // uxaPageExposureParameter.
                HashMap<String, String> eventParams = new HashMap<>(11);
                eventParams.put("living_room",String.valueOf(getRoomInfo().getRoomId()));
                eventParams.put("anchorId", String.valueOf(getRoomInfo().getUid()));
                eventParams.put("lead", String.valueOf(getUI().getAnchorId()));
                eventParams.put("push_msg_id", getUI().getSourcePageKey());
                eventParams.put("isdeeplink", String.valueOf(getUI().getMicCount()));
                uxaPageExposureParameter(eventParams);
                AnalyticsManager.getInstance().createEvent(getContext(), "consume","live_room_living")
                        .setEventType("7").setCurrentPageId(getUI().getCurrentPageId())
                        .setSourcePageId(getUI().getSourcePageId())
                        .setParams(eventParams).report();

                DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
                // The first-charge pop needs the config switch, a logged-in account, and
                // isRecharge true on it.
                if (LiveSwitchConfigData.isShowFirstChargePop && null != dataLogin && dataLogin.isRecharge()) {
                    getNewUserFirstCharge();
                }
                AnalyticsUtil.onEvent(getContext(), "live_room_living");
            }
        }
        LivePlayRoomManager.getInstance().addListener(mediaPlayerEventAdapter);

        TrackingManager.setEvent("event_2");
        AnalyticsUtil.onEvent(getContext(), "__cust_event_2");

        // 观众进入(或者展示回播)直播间 上报solar-engine
        trackTorleLiaEvent();

        if (isHost) {
            // 为主播，查询微博的登陆信息
            isWeiboLogin = ServiceHub.getInstance().getAccountService().isWeiBoLogin();
            // 判断微博是否需要显示同步
            showOrHideSyncWeibo();
            getUI().setBtnStartLiveShow(dataLiveRoomInfo.isInRestModeInLive());
            // 查询自己的im token，尝试重新登陆im
            sdkDelegate.querySelfIMTokenAndUpdate();

        } else {
            // 用户禁言接口
            checkUserIsForbided();
            checkViewerIsManager(true, 0);
            // 查询观众信息
            queryViewerInfo();
            // 开始滚动轮询
            if (4 == dataLiveRoomInfo.getStatus()) {
                AppLogger.liveInfo("LiveRoomPresenter", "viewer enter live room, start the clock");
                if (isSwitchRoom) {
                    rollPolling();
                }
            }
        }
        ((LiveStreamingActivity)getContext()).dismissWaitingDialogIfShowing();

        // 如果有非全局大礼物则在这里请求
        checkIfShowBigGift();

        // 更新任务进度(刷新红点)
        updateJoinFansGroupTimes();

        // 注册lottie下载状态的监听
        registerLottieDownloadCallback();

        // 查询手气徽章
        checkIsNeedGetLuckyCat();

        // Without an account service the previous login user id is kept.
        if (null != ServiceHub.getInstance().getAccountService()) {
            mCurrentLoginUserId = ServiceHub.getInstance().getAccountService().getAccountId();
        }

        // Permanent status is queried only while it is still missing and the user is logged in.
        if (null == LoginInfoManager.getInstance().getPermanentStatus()
                && ServiceHub.getInstance().getLoginService().isLogin()) {
            // 获取定制配置信息
            queryPermanentStatus();
        }

        queryRoomConfiguration();

        ServiceHub.getInstance().getLoginService().openLoginPage(getContext(), new LoginGuideCallback() {

            @Override
            public void onLoginResult(boolean result, @Nullable String message) {
                // The login check can answer after the UI is gone. A failed login finishes the
                // screen, and a non-empty message is still shown as a toast.
                if (!isNewUIExists()) {
                    return;
                }
                if (!result) {
                    getUI().finishMySelf();
                }
                if (!TextUtils.isEmpty(message)) {
                    getUI().showToast(message);
                }
            }
        });
    }

    @Override
    public void onUIDestory() {
        ServiceHub.getInstance().getIMService().onLeaveRoom();
        // A pending mic request is withdrawn only when the flag is set and room info exists. It
        // uses the communicateId recorded for that request.
        if (isInRequest() && isNeedCallRemoveFromMicList && null != dataLiveRoomInfo) {
            DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
            if (null != dataLogin) {
                ((LiveStreamingActivity) getContext()).removeFromRequestList(dataLiveRoomInfo.getRoomId(),
                        1, dataLogin.getId(), communicateId);
            }
        }
        if (null != mEngineDelegate) {
            mEngineDelegate.release(0, 1);
            mEngineDelegate = null;
        }

        if (null != mMicQueueModelManager) {
            mMicQueueModelManager.release();
            mMicQueueModelManager = null;
        }

        UGoEngine.release();

        if (sdkDelegate != null) {
            //为防止内存泄漏，退出页面，清除presenter对象和dataliveroominfo
            sdkDelegate.setLiveRoomPresenter(null);
            // A viewer whose room status is 4, or whose room info is null, keeps the SDK
            // delegate's streaming state and heartbeats. A host always tears them down.
            if (!isHost) {
                if (dataLiveRoomInfo != null) {
                    // 不直播状态无推流
                    if (dataLiveRoomInfo.getStatus() != 4) {
                        sdkDelegate.onUiDestroy();
                        sdkDelegate.setDataLiveRoomInfo(null, true);
                        sdkDelegate.removeAllHeartBeat("RoomPresenter onUIDestory");
                    }
                }
            } else {
                sdkDelegate.onUiDestroy();
                sdkDelegate.setDataLiveRoomInfo(null, true);
                sdkDelegate.removeAllHeartBeat("RoomPresenter onUIDestory");
            }

            // The engine delegate is detached from the SDK delegate after the host or viewer
            // teardown, matching how onUICreate attaches it again.
            sdkDelegate.setEngineDelegate(null);
        }
        LiveRoomDialogManager.getInstance().release();
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }

        // The four play queues stay null after this; nothing shown re-creates them.
        if (null != queueToPlayDataGoodss) {
            queueToPlayDataGoodss = null;
        }

        if (null != queueToMyDataGoodss) {
            queueToMyDataGoodss = null;
        }

        if (null != queueToGoWallByOther) {
            queueToGoWallByOther = null;
        }

        if (null != queueToGoWallByMySelf) {
            queueToGoWallByMySelf = null;
        }

        // 用户登出房间后，管理员设为false
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (null != dataLogin) {
            // The manager flag is reset on the shared account object, whatever room this was.
            dataLogin.setIsManager(0);
        }

        GuardUtils.getInstance().remove(getRoomId());

        if (!LiveSwitchConfigData.isNotReportExitRoom) {
            // An exit report is sent only when the switch allows it and the room status is 1.
            if (dataLiveRoomInfo != null && dataLiveRoomInfo.getStatus() == 1) {
                ApiLiveModel apiLiveModel = ApiLiveModel.getDefault();
                long roomId = dataLiveRoomInfo == null ? 0 : dataLiveRoomInfo.getRoomId();
                apiLiveModel.exitLiveRoom(roomId, "Android_RoomFragment", getLiveInterParamTag(), null);
            }
        }

        LivePlayRoomManager.getInstance().removeListener(mediaPlayerEventAdapter);

        if (null != imMsgHandle) {
            imMsgHandle.clear();
        }

        if (null != backToQueueCache) {
            backToQueueCache.clear();
        }

        if (null != backToQueueGoWallCache) {
            backToQueueGoWallCache.clear();
        }

        unRegisterLottieDownloadCallback();

        GiftPanelService giftService = ServiceHub.getInstance().getGiftModuleService();


        FansGroupTaskManager.getInstance().removeTaskCache(getRoomId());
        if (giftService != null) {
            giftService.releaseGiftCacheData();
            giftService.releaseReceiverGuardGroupCacheData();
        }

        // Unlike mHandler, weakHandler is not null-checked, so it must already be set when the UI
        // is destroyed.
        weakHandler.removeCallbacksAndMessages(null);

        // 关闭所有的Dialog的
        LiveRoomDialogManager.getInstance().dismissAll(getFragmentManager());

        // The static value is reset to -1 when the room is left.
        PrefsKeys.minusOneValue = -1;
        this.setDataManager(null);
    }

    @Override
    public void onUIPause() {
        // Recording stops on pause only when it can stop directly. Otherwise, as noted on the
        // field, it must be sent first.
        if (canStopUploadScreenRecord) {
            stopUploadScreenRecord("cancel_from_liveroompresenter_onuipause");
        }
        stopRoomAllAnimation();
    }

    @Override
    public void onUIResume() {
        mIsRoomInPause = false;
        // The flag is consumed once. IM is marked disconnected before the refetch. On failure the
        // normal resume action runs; on success only dealNewRoomInfo runs, and only if the UI
        // still exists.
        if (mShouldQueryNewRoom) {
            mShouldQueryNewRoom = false;
            isLiveIMDisconnect = true;
            // dataLiveRoomInfo must be non-null here, since getUid is called without a check.
            ApiClient.getInstance().fetchLiveRoomInfo(dataLiveRoomInfo.getUid(), "Android_RoomFragment",
                    getLiveInterParamTag(),
                    new ApiResponseCallback<ResponseLiveRoomInfo>() {
                        @Override
                        public void onFailure2(Throwable t) {
                            AppLogger.liveInfo("LiveRoomPresenter", "Enter group chat / playback, queryLiveRoomInfoById fail");
                            handleOnResumeAction();
                        }

                        @Override
                        public void onSuccess(ResponseLiveRoomInfo respGroupSpaceInfo) {
                            AppLogger.liveInfo("LiveRoomPresenter", "Enter group chat / playback, queryLiveRoomInfoById completed");
                            if (!isNewUIExists()) {
                                return;
                            }
                            if (respGroupSpaceInfo.isSuccess()) {
                                dealNewRoomInfo(respGroupSpaceInfo);
                            }
                        }

                    });

        } else {
            handleOnResumeAction();
        }

        resumeRoomAllAnimation();
        if (null != mHandler) {
            // Message 12 is posted 500 ms after every resume.
            mHandler.sendEmptyMessageDelayed(12, 500);
        }
    }

    @Override
    public void onUIStop() {
        super.onUIStop();
        // The paused flag is set on stop, not on pause, and cleared on resume.
        mIsRoomInPause = true;
    }

    //视频录制片段上传失败
    @Override
    public void onUploadVideoFail(int part) {
        if (getUI() == null || getUI().isDetached()) {
            return;
        }
        getUI().showToast(R.string.one_video_upload_fail);
        ImageAndVideoFragment fragment = getUI().getImageAndVideoFragment();
        if (null != fragment) {
            // A failed segment upload is passed to the fragment as progress -1.
            fragment.updateProgressFromManager(-1);
        }
    }

    @Override
    public void onUploadVideoProgressChanged(final int progress) {
        if (getUI() == null || getUI().isDetached()) {
            return;
        }
        ImageAndVideoFragment fragment = getUI().getImageAndVideoFragment();
        if (null != fragment) {
            fragment.updateProgressFromManager(progress);
        }
    }

    @Override
    public void onViewerStartTalkSuccess() {
        // A mic connect is accepted only with communicate status 1 or 2, or in an Agora room type.
        // Otherwise the viewer is taken off the mic with reason 7, and nothing below runs.
        if (mCommunicateStatus != 1 && mCommunicateStatus != 2
                && !LiveSdkDelegate.getInstance().isAgoraRoomType()) {
            //上麦没有上麦排麦异常，需要通知下麦
            AppLogger.warn("LiveRoomPresenter", "onViewerStartTalkSuccess: connect mic exception handling");
            viewerStopTalk(7);
            return;
        }
        // The request state is set to 2 only after the status check above passed.
        setInRequest(2);
        // This local variable shadows the static room info field.
        DataLiveRoomInfo dataLiveRoomInfo = getRoomInfo();
        if (null != dataLiveRoomInfo) {
            String customMessage = LiveChatFactory.buildType513Message(dataLiveRoomInfo.getRoomId());
            sendCustomMessageC2C(1, dataLiveRoomInfo.getUid(), customMessage);
        }
        queryAnchorPicVideoSwitcherStatus();
        if (null != mHandler) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    getUI().setPlaying(false);
                    getUI().setAudienceMode(true);
                    if (getUI().isMicAllowed()) {
                        if (isLandscape()) {
                            getUI().dismissPkBanner();
                        }
                    }
                }
            });
        }
        AppLogger.debug("isMuteMode: " + isMuteMode);
        // The first-connect hint needs sound on, the first connect, and no headset. The flag is
        // cleared only when the posted task finds the UI alive, so otherwise the hint is tried
        // again on the next connect.
        if (!isMuteMode && viewerFirstConnectMic) {
            if (!DeviceFeatureUtils.isHeadsetConnected(AppResources.getInstance().getContext())) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().setGiftCount(R.string.first_connect_mic_inmusic);
                        viewerFirstConnectMic = false;
                    }
                });
            }
        }

        if (null != mEngineDelegate) {
            mEngineDelegate.setLiveTitle("client_start_connectmic_and_enteravroom");
        }
    }

    @Override
    public void onViewerStopTalkSuccess() {
        AppLogger.engine("LiveRoomPresenter", "onViewerStopTalkSuccess: micer release engine union entrance");
        // Hosts ignore this callback. For viewers the order is: release the mic engine, restart
        // pull playback, reset the UI, then stop the remote preview.
        if (!isHost) {
            if (null != mEngineDelegate) {
                mEngineDelegate.releaseViewerMic();
            }
            LiveSdkDelegate.getInstance().startPlayAgain();
            viewerStopTalkResetUI();
            LiveSdkDelegate.getInstance().stopRemotePreview();
            PingUtil.pingHostAsync("client_stop_talk", "pull.stream-host.example");
        }
    }

    public void onsendCustomMsgFailed(int errorcode, String msg, String errorMsg, int drawTimes) {

        // Any parse failure or exception ends the method silently. msg must be JSON, and its "t"
        // field is compared as the string "105".
        try {
            JSONObject object;
            object = new JSONObject(msg);
            String messageType = object.optString("t");
            if (String.valueOf(105).equals(messageType)) {
                LiveStatsReporter.getInstance().reportLiveStart(getContext(), new LiveStartInfo.LiveStartInfoBuilder()
                        .fillFromRoomInfo(dataLiveRoomInfo)
                        .setResult("2")
                        .setError("8", errorcode, errorMsg)
                        .build());
            }

            LiveChatFactory.ChatMessageParser parser = LiveChatFactory.parseRoomBuilder(msg);
            // With error code 0 only the report above is made. A fake danmaku is cached and shown
            // locally; otherwise only message type 200 gets a gift tip.
            if (errorcode != 0) {
                if (LiveSdkDelegate.getInstance().isNeedSendFakeDanma(errorcode, msg)) {
                    if (parser != null && parser.toLiveChatBean() != null) {
                        cacheMsgChat(parser.toLiveChatBean());
                        getUI().setVolume(drawTimes);
                    }
                } else if (parser != null && parser.getMessageType() == 200) {
                    LiveChatBean chatBean = parser.toLiveChatBean();
                    if (chatBean != null && getUI() != null) {
                        getUI().onSelfSendCustomMessageFailed(chatBean.content, errorcode, errorMsg);
                    }
                }
            }
        } catch (Throwable e) {
            return;
        }
    }

    /// 外部守护群弹窗点击进行的响应
    @Override
    public void openAudiencePanel(final int position, int groupType) {
        if (getUI() == null) {
            return;
        }
        getUI().openGuardianGroupPanel(groupType);
    }

    public void openExperienceMemberDialog(boolean isShowMemberGap) {
        if (!isUIExists()) {
            return;
        }
        // The screen is rotated to portrait before any of the checks below, so it stays rotated
        // even if no dialog is shown.
        getUI().checkRotatePortrait();
        FragmentActivity activity = getUI().getActivityContext();
        if (activity == null) {
            return;
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm == null) {
            return;
        }

        ExperienceMemberTaskDialog mBuyWatchPermissionsDialog =
                ExperienceMemberTaskDialog.newInstance(0, isShowMemberGap, getRoomId());
        mBuyWatchPermissionsDialog.setOnExperienceMemberTaskListener(this);
        mBuyWatchPermissionsDialog.show(fm);
    }

    /**
     * 展开礼物面板至背包(福袋)
     */
    @Override
    public void openGiftPanelBackpackTab() {
        // The default tab id is static, so it applies to the next gift panel opened through this
        // class.
        BaseGiftPanelFragment.defaultCheckId = 5;
        onClickGiftCtrl();

    }

    /**
     * 打开耳返功能
     */
    public void openHeadSetMonitor() {
        // Ear monitoring is turned on only when the saved switch is on and a headset is connected.
        // The sound effect is always restored, defaulting to position 0.
        boolean isHeadSetOpen = (boolean) SpUtils.get(getContext(), "is_head_set_open", false);
        if (isHeadSetOpen) {
            if (DeviceFeatureUtils.isHeadsetConnected(getContext())) {
                LiveSdkDelegate.getInstance().setEnableVoiceBackwards(true);
                getUI().setFullScreenMode(true);
            }
        }
        // 恢复上次的设置音效设置
        int soundPosition = (int) SpUtils.get(getContext(), "current_select_live_sound_position", 0);
        LiveSdkDelegate.getInstance().setSoundEffect(soundPosition);
    }

    public void pkVoiceConnectEnterAvRoom(DataVCOppositeInfo dataVCOppositeInfo) {
        // This is a no-op with a log when no engine delegate exists, as before onUICreate or after
        // onUIDestory.
        if (null != mEngineDelegate) {
            mEngineDelegate.startVoiceConnect(dataVCOppositeInfo);
        } else {
            AppLogger.engine("LiveRoomPresenter", "pkVoiceConnectEnterAvRoom: mEngineDelegate is null");
        }
    }

    public void pkVoiceConnectExitAvRoom() {
        // This is a no-op with a log when no engine delegate exists, as before onUICreate or after
        // onUIDestory.
        if (null != mEngineDelegate) {
            mEngineDelegate.stopPKVoiceConnect();
        } else {
            AppLogger.engine("LiveRoomPresenter", "pkVoiceConnectExitAvRoom: mEngineDelegate is null");
        }
    }

    public void plusCountwatcher() {
        if (isReportWatchCount) {
            return;
        }
        if (null == dataLiveRoomInfo) {
            return;
        }
        // The flag is set before the request is sent. Later calls return early even if this
        // request fails, so the watch count is reported at most once per instance.
        isReportWatchCount = true;
        // The enter type stays 0 when no enter-room message has been received.
        long enterRoomType = 0;
        if (mEnterRoomInfoMessageNew != null) {
            enterRoomType = mEnterRoomInfoMessageNew.getType();
        }
        /*
          存在有效的热推卡限定礼物时需带上 planId
         */
        if (dataLiveRoomInfo.hasEffectiveHotPushCardLimitedGift()) {
            ApiLiveModel.getDefault().plusCountwatcher(dataLiveRoomInfo.getRoomId(),
                    "Android_RoomFragment", enterRoomType, getPlanId(),
                    getLiveInterParamTag(), null);
        } else {
            ApiLiveModel.getDefault().plusCountwatcher(dataLiveRoomInfo.getRoomId(),
                    "Android_RoomFragment", enterRoomType, getLiveInterParamTag(), null);
        }
    }

    /**
     * The runnable is dropped without notice when no handler exists.
     */
    public void postDelayed(Runnable runnable, int delay) {
        if (null != mHandler) {
            mHandler.postDelayed(runnable, delay);
        }
    }

    /**
     * 预加载送礼列表
     */
    public void preloadGiftList(long subType) {
        // This requires dataLiveRoomInfo to be set, because its room id is read without a null
        // check.
        ServiceHub.getInstance().getGiftModuleService().preloadGiftPanelData(
                "Android_RoomFragment", 1, 0, subType, dataLiveRoomInfo.getRoomId(), 0L);
    }

    @Override
    public void putHostWaitingMicBeans(String hostId, DataMicBean bean) {
        // Keyed by host id, so a later bean for the same host replaces the earlier one.
        mWaitConnectBeans.put(hostId, bean);
    }

    @Override
    public void putIMMsgHandler(int type, MessageHandler handler) {
        // There is one handler per message type. Registering the same type again replaces the
        // previous handler.
        imMsgHandle.put(type, handler);
    }

    /**
     * 查询守护群提示用户升级弹框
     */
    public void queryGuardGroupShowUpgradeDialog() {
        if (null == dataLiveRoomInfo) {
            AppLogger.liveInfo("LiveRoomPresenter", "queryGuardGroupShowUpgradeDialog : mDataLiveRoomInfo is null");
            return;
        }
        // The guard group prompt is queried only for logged-in users.
        if (!ServiceHub.getInstance().getAccountService().isLogin()) {
            AppLogger.liveInfo("LiveRoomPresenter", "queryGuardGroupShowUpgradeDialog : login is false");
            return;
        }

        // The room id is captured before the request, so the guard group update uses the room that
        // was queried even if the static room info changes meanwhile.
        final long roomId = dataLiveRoomInfo.getRoomId();
        ApiLiveModel.getDefault().checkUserBuyFans("Android_RoomFragment", roomId,
                dataLiveRoomInfo.getUid(),
                ServiceHub.getInstance().getAccountService().getAccountId(),
                getLiveInterParamTag(),
                new ApiResponseCallback<ResponseUserGuardGroupInfo>() {

                    @Override
                    public void onSuccess(ResponseUserGuardGroupInfo info) {
                        if (!isUIExists()) {
                            return;
                        }

                        if (info.isSuccess() && info.getData() != null) {
                            DataUserGuardGroupInfo guardGroupInfo = info.getData();
                            updateGuardGroupInfo(roomId, guardGroupInfo);
                            getUI().showGuardGroupUpgradeDialog(guardGroupInfo);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        AppLogger.liveInfo("LiveRoomPresenter", "queryGuardGroupShowUpgradeDialog : throwable = "
                                + throwable.getMessage());
                    }
                });
    }

    /**
     * 查询管理员权限
     *
     * @param anchorId 主播id
     */
    public void queryManagerPermission(final String fromPage, final long roomId, long anchorId,
                                       String poName) {
        if (dataLiveRoomInfo == null) {
            return;
        }
        // Permissions are queried only when anchorId is the current room's anchor. The UI is then
        // given the caller's roomId, not the current room's id.
        if (dataLiveRoomInfo.getUid() != anchorId) {
            AppLogger.liveInfo("LiveRoomPresenter", "queryManagerPermission: dataLiveRoomInfo.getUid() = "
                    + dataLiveRoomInfo.getUid() + " , anchorUid = " + anchorId);
            return;
        }
        ApiLiveModel.getDefault().queryManagerPermissionList(dataLiveRoomInfo.getRoomId(), anchorId,
                roomId, poName,
                new ApiResponseCallback<ResponseIsManager>() {
                    @Override
                    public void onSuccess(ResponseIsManager data) {
                        if (!isNewUIExists() || data == null || !data.isSuccess()) {
                            return;
                        }
                        getUI().setManagerState(fromPage, roomId, anchorId, data.getData());
                    }

                    @Override
                    public void onFailure2(Throwable exception) {
                        AppLogger.liveInfo("LiveRoomPresenter",
                                "queryManagerPermission: failure = " + exception.toString());
                    }
                });
    }

    /**
     * @param scene 大于 0 时，处于锁麦状态会提示用户稍后重试
     */
    @Override
    public void queryMicLockReportStatus(final int scene, final BaseTask task) {
        // The lock query runs only while the report-status flag is set. With the flag clear, the
        // task runs at once and no request is made.
        if (isMicLockReportStatus) {
            ApiLiveModel.getDefault().queryMicLockReportStatus("Android_RoomFragment",
                    getRoomId(), getLiveInterParamTag(),
                    new ApiResponseCallback<BaseResponse<DataManageMicLockStatus>>() {
                        @Override
                        public void onSuccess(@Nullable BaseResponse<DataManageMicLockStatus> response) {
                            // Once the UI is destroyed, the task is neither run nor finished.
                            if (isUIDestroy()) {
                                return;
                            }
                            // A positive uid in the response means the mic is locked. The flag
                            // stays set, and the task is finished through onFinish without
                            // running.
                            if (null != response && response.isSuccess() && response.getData() != null
                                    && response.getData().getUid() > 0) {
                                isMicLockReportStatus = true;
                                if (scene > 0) {
                                    getUI().showToast(R.string.live_operate_mic_fail_retry);
                                }
                                if (null != task) {
                                    task.onFinish();
                                }
                                AppLogger.liveInfo("LiveRoomPresenter", "getMicLockReportStatus: is lock status, scene = " + scene);
                            } else {
                                // When no lock is reported, the flag is cleared and the task runs.
                                // Later calls then skip the query.
                                isMicLockReportStatus = false;
                                if (null != task) {
                                    task.run();
                                }
                            }
                        }

                        @Override
                        public void onFailure2(@NonNull Throwable throwable) {
                            if (isUIDestroy()) {
                                return;
                            }
                            // A failed query is handled like the unlocked case, so the task still
                            // runs.
                            isMicLockReportStatus = false;
                            if (null != task) {
                                task.run();
                            }
                        }
                    });
        } else if (null != task) {
            task.run();
        }
    }

    /**
     * 查询主播开启图片视频开关的状态。
     */
    public void queryMicerPublishPicVideoSwitcherStatus() {
        if (dataLiveRoomInfo == null) {
            return;
        }
        final long uid = dataLiveRoomInfo.getUid();
        ApiLiveModel.getDefault().queryAnchorPicVideoSwitcherStatus(uid,
                "Android_RoomFragment", getLiveInterParamTag(),
                new ApiResponseCallback<ResponseAnchorPicVideoSwitcher>() {
                    @Override
                    public void onSuccess(ResponseAnchorPicVideoSwitcher data) {
                        if (getUI() == null || getUI().isDetached()) {
                            return;
                        }
                        if (data != null) {
                            DataAnchorPicVideoSwitcherStatus status = data.getData();
                            if (status != null) {
                                isPicVideoSwitcherOpend = status.isStatus();
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable exception) {

                    }
                });
    }

    public void queryNewRoomInfo() {
        if (dataLiveRoomInfo != null) {
            // The refresh is keyed by the anchor uid, and is skipped when no room info is held.
            queryNewRoomInfo(dataLiveRoomInfo.getUid());
        }
    }

    public void queryNewRoomInfoToForeground(final long roomId, final long backGroundUid) {

        // This only resumes the room that went to the background. If the static room info now
        // belongs to another anchor, nothing is requested.
        if (dataLiveRoomInfo != null && dataLiveRoomInfo.getUid() != backGroundUid) {
            AppLogger.imMessage("one toForeground live user changed " + dataLiveRoomInfo.getUid()
                    + " mBackGroundRoomUid " + backGroundUid);
            return;
        }

        // Message 100 is removed before being re-sent, so at most one is pending. It fires 2000 ms
        // from now unless cancelled. Cancellation happens only when fresh room info is accepted or
        // the request fails.
        weakHandler.removeMessages(100);
        weakHandler.sendEmptyMessageDelayed(100, 2000L);

        if (dataLiveRoomInfo != null) {
            ApiClient.getInstance().fetchLiveRoomInfo(dataLiveRoomInfo.getUid(),
                    "Android_RoomFragment",
                    getLiveInterParamTag(),
                    new ApiResponseCallback<ResponseLiveRoomInfo>() {
                        @Override
                        public void onSuccess(ResponseLiveRoomInfo info) {
                            if (!isUIExists()) {
                                return;
                            }

                            if (info != null && info.isSuccess()) {
                                if (info.getData() == null) {
                                    ToastUtils.showToastRes(R.string.live_room_unexist);
                                    return;
                                }

                                // The anchor check is repeated because dataLiveRoomInfo is static
                                // and may have been replaced while the request was in flight.
                                if (dataLiveRoomInfo != null && dataLiveRoomInfo.getUid() != backGroundUid) {
                                    AppLogger.imMessage("two toForeground live user changed "
                                            + dataLiveRoomInfo.getUid()
                                            + " mBackGroundRoomUid " + backGroundUid);
                                    return;
                                }

                                // This replaces the shared static room info, so every presenter
                                // instance and later callback sees the new object.
                                dataLiveRoomInfo = info.getData();
                                if (null != weakHandler) {
                                    weakHandler.removeMessages(100);
                                }
                                // If the room status differs from the one saved when going to the
                                // background, or the room id no longer matches, the room is
                                // treated as switched and fully rebound. Otherwise the current
                                // view is refreshed in place.
                                if (LiveSdkDelegate.getInstance().getBackGroundRoomStatus()
                                        != dataLiveRoomInfo.getStatus() || roomId != dataLiveRoomInfo.getRoomId()) {
                                    AppLogger.imMessage("toForeground roomStatus or roomId changed switchRoom");
                                    isSwitchRoom = true;
                                    getUI().bindRoomInfo(dataLiveRoomInfo);
                                    LivePlayRoomManager.getInstance().sendRoomInfo(dataLiveRoomInfo);
                                } else {
                                    getRoomInfoToForeground();
                                    getUI().updateLiveInfo(dataLiveRoomInfo);
                                    getUI().setBgImage(dataLiveRoomInfo.getDefaultBackgroundPicUrl());
                                }
                            }
                        }

                        @Override
                        public void onFailure2(Throwable throwable) {
                            // On failure the foreground state is restored through the same call as
                            // the unchanged-room path, using the room info already held.
                            getRoomInfoToForeground();
                            if (null != weakHandler) {
                                weakHandler.removeMessages(100);
                            }
                        }
                    });
        }
    }

    /**
     * 请求付费直播间信息
     */
    public void queryPayRoomInfo(final DataLiveRoomInfo roomInfo) {
        // A room is bound in both outcomes. On success the fetched info is bound, and on failure
        // the passed roomInfo is bound. Both are marked for immediate start.
        ApiClient.getInstance().fetchLiveRoomInfo(roomInfo.getRoomId(), "Android_RoomFragment",
                getLiveInterParamTag(), new ApiResponseCallback<ResponseLiveRoomInfo>() {
                    @Override
                    public void onSuccess(ResponseLiveRoomInfo info) {

                        if (!isUIExists()) {
                            return;
                        }
                        // A response that reports no success binds nothing.
                        if (info.isSuccess()) {
                            DataLiveRoomInfo liveRoomInfo = info.getData();
                            liveRoomInfo.setImmeStart(true);
                            getUI().bindRoomInfo(liveRoomInfo);

                        }
                    }

                    @Override
                    public void onFailure2(Throwable exception) {
                        if (!isUIExists()) {
                            return;
                        }
                        roomInfo.setImmeStart(true);
                        getUI().bindRoomInfo(roomInfo);
                    }
                });

    }

    /**
     * 获取是否开通永久守护信息
     */
    public void queryPermanentStatus() {
        // The UI must be present when this is called, because the page name is read from it before
        // the request.
        ApiLiveModel.getDefault().getUserPermanentStatus(getUI().getPageName(),
                new ApiResponseCallback<ResponsePermanentStatus>() {
                    @Override
                    public void onSuccess(ResponsePermanentStatus data) {
                        if (isUIDetach()) {
                            return;
                        }
                        if (data.isSuccess() && data.getData() != null) {
                            LoginInfoManager.getInstance().setPermanentStatus(data.getData());
                            if (getUI() != null) {
                                getUI().refreshFansGroupDiscount();
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable exception) {
                    }
                });
    }

    public void queryRestRoomBannerInfo() {
        if (dataLiveRoomInfo == null) {
            return;
        }
        ApiLiveModel.getDefault().getRestRoomBannerInfos(dataLiveRoomInfo.getUid(),
                18,
                "Android_RoomFragment", getLiveInterParamTag(),
                new ApiResponseCallback<ResponseRestRoomBannerInfo>() {
                    @Override
                    public void onSuccess(ResponseRestRoomBannerInfo data) {
                        // The room info is checked again so that no banner is shown after the room
                        // info has been cleared.
                        if (isNewUIExists() && data.isSuccess() && dataLiveRoomInfo != null) {
                            DataRestRoomBannerInfo restRoomBannerInfo = data.getData();
                            if (restRoomBannerInfo != null) {
                                getUI().showRestBanner(restRoomBannerInfo);
                                // The prediction room from the banner is kept as the upcoming room
                                // info.
                                mPreLiveRoomInfo = restRoomBannerInfo.getPredictionRoom();
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable exception) {
                    }
                });
    }

    public void queryRoomConfiguration() {
        queryRoomConfiguration(false);
    }

    /**
     * 请求用户在直播间是否已经引导过
     */
    public void queryRoomGuide() {
        if (dataLiveRoomInfo == null) {
            return;
        }
        ApiLiveModel.getDefault().queryRoomGuide(
                dataLiveRoomInfo.getRoomId(),
                "Android_RoomFragment",
                getLiveInterParamTag(), new ApiResponseCallback<ResponseRoomGuide>() {

                    @Override
                    public void onSuccess(ResponseRoomGuide data) {
                        if (getUI() == null || getUI().isDetached()) {
                            return;
                        }
                        if (data != null) {
                            final DataRoomGuide roomGuide = data.getData();
                            // On a first visit, up to three chat hints are queued: follow at 4 s,
                            // share at 9 s and question at 14 s. The delays count from when this
                            // response arrives, not from room entry.
                            if (roomGuide.isFirstEnterRoom()) {
                                if (!getUI().isFollowedAnchor()) {
                                    getHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Following is checked again when the hint fires,
                                            // because the user may follow the anchor during the 4
                                            // s wait.
                                            if (!getUI().isFollowedAnchor()) {
                                                LiveChatBean liveChatBean = new LiveChatBean();
                                                liveChatBean.type = 52;
                                                liveChatBean.content = roomGuide.getFollow();
                                                cacheMsgChat(liveChatBean);
                                            }
                                        }
                                    }, 4000L);

                                }

                                getHandler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        LiveChatBean liveChatBean = new LiveChatBean();
                                        liveChatBean.type = 53;
                                        liveChatBean.content = roomGuide.getShare();
                                        cacheMsgChat(liveChatBean);
                                    }
                                }, 9000L);
                                // No question hint is queued for OBS or PC video rooms.
                                if (null != dataLiveRoomInfo && !dataLiveRoomInfo.isOBSVideoRoomType() && !dataLiveRoomInfo.isPCVideoRoomType()) {
                                    getHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            LiveChatBean liveChatBean = new LiveChatBean();
                                            liveChatBean.type = 54;
                                            liveChatBean.content = roomGuide.getQuestion();
                                            cacheMsgChat(liveChatBean);
                                        }
                                    }, 14000L);
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable exception) {

                    }
                });
    }

    /**
     * 查询直播间信息
     */
    public void queryRoomInfo(long roomId, final JumpParams jumpParams) {

        // This callback never checks whether the UI still exists.
        ApiClient.getInstance().fetchLiveRoomInfo(roomId, "Android_RoomFragment", getLiveInterParamTag(),
                new ApiResponseCallback<ResponseLiveRoomInfo>() {
                    @Override
                    public void onSuccess(ResponseLiveRoomInfo info) {
                        if (info != null && info.isSuccess()) {
                            if (info.getData() != null) {
                                DataLiveRoomInfo liveRoomInfo = info.getData();

                                int status = liveRoomInfo.getStatus();

                                // A room with a positive gold price continues when its status is
                                // 1, 4 or 10. Any other room continues only when its status is 4
                                // or 0. Every other combination is ignored without feedback.
                                if ((liveRoomInfo.getGoldPrice()) > 0
                                        && (status == 1 || status == 4
                                        || status == 10)) {
                                    showNoticeDialogOrJump(liveRoomInfo, jumpParams);
                                } else {
                                    if (status == 4
                                            || status == 0) {
                                        showNoticeDialogOrJump(liveRoomInfo, jumpParams);
                                    }
                                }


                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable exception) {
                        exception.printStackTrace();
                    }
                });
    }

    /**
     * 请求房间标签和背景墙
     */
    public void queryRoomTags2Bg() {
        if (dataLiveRoomInfo == null) {
            return;
        }
        // This fetches by getId() and copies only the tags, user tag name and background fields
        // into the existing object. Because the object is updated in place, other holders of the
        // same reference see the change.
        ApiClient.getInstance().fetchLiveRoomInfo(dataLiveRoomInfo.getId(), "Android_RoomFragment",
                getLiveInterParamTag(), new ApiResponseCallback<ResponseLiveRoomInfo>() {
                    @Override
                    public void onSuccess(ResponseLiveRoomInfo info) {
                        if (!isUIExists()) {
                            return;
                        }
                        if (info.isSuccess()) {
                            if (dataLiveRoomInfo == null) {
                                return;
                            }
                            DataLiveRoomInfo returnRoomInfo = info.getData();
                            if (dataLiveRoomInfo != null) {
                                dataLiveRoomInfo.setTagList(returnRoomInfo.getTagList());
                                dataLiveRoomInfo.setUserTagName(returnRoomInfo.getUserTagName());
                                dataLiveRoomInfo.setDefaultBackgroundPicUrl(returnRoomInfo.getDefaultBackgroundPicUrl());
                                dataLiveRoomInfo.setBackPic(returnRoomInfo.getBackPic());
                                // User info is taken from the response only when the current
                                // object has none, so an existing value is kept.
                                if (dataLiveRoomInfo.getUserInfo() == null) {
                                    AppLogger.liveInfo("LiveRoomPresenter", "queryLiveRoomInfoById() userInfo(val) is null, reset userInfo");
                                    dataLiveRoomInfo.setUserInfo(returnRoomInfo.getUserInfo());
                                }
                                getUI().onPkStart();
                                getUI().setBgImage(dataLiveRoomInfo.getDefaultBackgroundPicUrl());
                            }

                        }
                    }

                    @Override
                    public void onFailure2(Throwable exception) {
                    }
                });

    }

    public void queryUploadInfo(final ArrayList<String> originUrls, boolean isNeedCompress) {
        // Only viewers get the uploading toast, not the host.
        if (!isHost) {
            ToastUtils.showToast(getString(R.string.toast_pic_uploading));
        }

        if (isNeedCompress) {
            final ImageCompressManager imageCompressManager = ImageCompressManager.getInstance();
            // The callback is registered before compression starts so that completion cannot be
            // missed.
            imageCompressManager.setCallback(new ImageCompressManager.CompressCallback() {
                @Override
                public void onCompressComplete() {
                    if (getUI() == null || getUI().isDetached()) {
                        return;
                    }
                    // The compress manager is a shared instance. Unregistering here stops it from
                    // calling back into this presenter on later compressions.
                    imageCompressManager.setCallback(null);
                    // Compressed paths are looked up by the original paths, so the result follows
                    // the order of originUrls.
                    ArrayList<String> imageJudgeList = ImageCompressManager.getInstance().getCompressResult(originUrls);
                    onImageCallBack(imageJudgeList);
                }
            });
            imageCompressManager.addCompressTasks(originUrls, StoragePaths.getImageDir());
        } else {
            onImageCallBack(originUrls);
        }

    }

    /**
     * 查询自己的信息
     */
    public void queryViewerInfo() {
        DataLogin user = ServiceHub.getInstance().getAccountService().getAccount();
        // Nothing is requested when there is no logged-in account.
        if (null == user) {
            return;
        }
        ApiClient.getInstance().fetchUserBrief(user.getUid(), "Android_RoomFragment", getLiveInterParamTag(),
                new UserInfoCallback(this));
    }

    /**
     * 支付后回调
     */
    public void questionPaySuccess(int action, int money) {
        // The room id falls back to 0 when no room info is held.
        sendCustomMessage(1
                , LiveChatFactory.priceMessage(action, money,
                        dataLiveRoomInfo == null ? 0L : dataLiveRoomInfo.getRoomId(), getSendBubbleData()));
    }

    public void quiteLiveRoom() {
        AppLogger.imMessage("LiveRoomPresenter", "room invisible quitIM");
        // Quits only when both the delegate and the room info are present. The room id is passed
        // as a string.
        if (sdkDelegate != null && dataLiveRoomInfo != null) {
            sdkDelegate.quitSelfLiveRoom(String.valueOf(dataLiveRoomInfo.getRoomId()));
        }
    }

    /**
     * Receives the lucky cat gift
     */
    public void receiveLuckyCat() {
        // The waiting dialog is shown only while the UI exists, and the callbacks dismiss it under
        // the same check.
        if (isUIExists()) {
            showCurrentWaitingDialog(R.string.live_receive_lucky_cat_loading_tips);
        }
        GiftApiModel.getDefault().receiveGift(getUI().getCurrentPageId(), 1, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (isUIExists()) {
                    dismissCurrentWaitingDialog();
                }
                AppLogger.liveInfo("LiveRoomPresenter", "receiveGift throwable: " + throwable.getMessage());
            }

            @Override
            public void onSuccess(ResponseNoData response) {
                // If the UI is gone by the time the response arrives, nothing happens, not even
                // the log. A null or unsuccessful response dismisses the dialog without opening
                // the gift panel.
                if (isUIExists()) {
                    dismissCurrentWaitingDialog();
                    if (null != response
                            && response.isSuccess()) {
                        receiveLuckyCatSuccessAndOpenGiftPanel();
                    }
                    AppLogger.liveInfo("LiveRoomPresenter", "receiveGift completed " + response);
                }
            }
        });
    }

    public void refreshDiamonsCount(DataLiveAhchorRank dataLiveAhchorRank) {
        if (getUI() == null
                || getUI().isDetached()) return;
        getUI().refreshDiamonsCount(dataLiveAhchorRank);
    }

    /**
     * Replaces the room info and restarts polling when a room is already loaded
     *
     * @param dataLiveRoomInfo The live stream data that represents the polling
     */
    public void refreshRoomExtraUi(DataLiveRoomInfo dataLiveRoomInfo) {
        // The parameter shadows the static field, so the class-qualified name is needed here. When
        // no room was loaded before, the argument is dropped and polling is not started.
        if (LiveRoomPresenter.dataLiveRoomInfo != null) {
            // The static field is set before rollPolling because rollPolling reads the room id
            // from it.
            LiveRoomPresenter.dataLiveRoomInfo = dataLiveRoomInfo;
            rollPolling();
            AppLogger.liveInfo("LiveRoomPresenter", "refreshRoomExtraUi start living timer");
            // Both flags are set to true here whenever an existing room is replaced.
            isLiveIMDisconnect = true;
            isInAvRoom = true;
        }
    }

    /**
     * Release all resources in front
     */
    public void releasePreviousAllResources() {
        // UI resources are released only when a delegate exists. Without one, this method does
        // nothing.
        if (sdkDelegate != null) {
            sdkDelegate.backgroudPlayQuitRoomWithoutPlayService(false);
            releasePreviousUIResources();
        }
    }

    @Override
    public void removeDisplayImage() {
        getUI().removeDisplayImage();
        getUI().dismissFragmentByTag("image_list_fragment");
    }

    @Override
    public void removeHostWaitingMicBeans(long uid) {
        // Removing a uid that was never queued leaves the map unchanged.
        if (mWaitConnectBeans != null) {
            mWaitConnectBeans.remove(String.valueOf(uid));
        }
    }

    @Override
    public void removeIMMsgHandler(int key) {
        imMsgHandle.remove(key);
    }

    public void removeManagerFromList(long userId, boolean fromUserCard) {
        // Needs the static room info to be set. The success callback reads that field again when
        // the response arrives, not when the request was sent.
        ApiLiveModel.getDefault().removeManagerFromList(dataLiveRoomInfo.getUid(),
                userId,
                "Android_RoomFragment",
                new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onFailure2(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(ResponseNoData response) {
                        // If the UI was destroyed in the meantime, the toast, the removal message,
                        // the user card update and the analytics event are all skipped.
                        if (getUI() == null || getUI().isDestoryed()) return;
                        getUI().showToast(R.string.remove_manager_success);
                        sendRemoveManagerMsg(userId);
                        // The user card's manager flag is cleared only when the removal started
                        // from the card.
                        if (fromUserCard) {
                            UserCardManager.getInstance().setManagerForCurrent(false);
                        }
                        HashMap<String, String> map = new HashMap<>(4);
                        map.put("living_room", String.valueOf(dataLiveRoomInfo.getRoomId()));
                        map.put("user", String.valueOf(dataLiveRoomInfo.getUid()));
                        map.put("admin_uid", String.valueOf(userId));
                        uxaEventWithObject("default", "cancelAdmin_success", "1", map);
                    }
                });
        // Logged as soon as the request is sent, whatever its outcome.
        AnalyticsUtil.logPageStart(getContext(), "click_usercard_adminmenu_cancleadmin");
    }

    /**
     * Reports a successful room entry from a warm-up ad
     */
    public void reportAdvErtnterRoom() {
        if (getUI() == null) {
            return;
        }
        // The value from getCoinCount is reported as plan_id. When it is zero, no event is sent at
        // all.
        if (0 != getUI().getCoinCount()) {
            long plan_id = getUI().getCoinCount();
            HashMap<String, String> map = new HashMap<>(8);
            map.put("plan_id", String.valueOf(plan_id));
            // This local shadows the static field, so the room info here comes from the UI and not
            // from the presenter.
            DataLiveRoomInfo dataLiveRoomInfo = getUI().getRoomInfo();
            if (null != dataLiveRoomInfo) {
                map.put("living_room", String.valueOf(dataLiveRoomInfo.getRoomId()));
                if (dataLiveRoomInfo.getUserResp() != null) {
                    map.put("user", String.valueOf(dataLiveRoomInfo.getUserResp().getUid()));
                }
            }
            // The warm-up ad position the room was opened with (bundle "warmAdvPos").
            int onlineCount = getUI().getMicCount();
            map.put("warmAdvPos", String.valueOf(onlineCount));
            AdvAnalyticsApi.getInstance()
                    .createPageEvent(getContext(), "adv", "live_heating_lead_success")
                    .setEventType("9")
                    .withParams(map)
                    .report();
        }
    }

    /**
     * Reports a click on the achievement icon
     *
     * @param uid The current reporting anchor UID
     */
    public void reportClickAchievementEvent(long uid) {
        final String topic = "default";
        final String event = "achievements_icon_click";
        final String result = "1";
        HashMap<String, String> map = new HashMap<>(4);
        map.put("anchorId", String.valueOf(uid));
        map.put("iconposition", "2");
        AnalyticsManager.getInstance().createEvent(getContext(), topic, event).setEventType(result).withParams(map).report();
    }

    /**
     * Reports a click on the gift atlas button
     */
    public void reportClickGiftAtlasEvent() {
        final String topic = "default";
        // When no room is loaded, anchorId is reported as 0.
        final long anchorId = dataLiveRoomInfo != null ? dataLiveRoomInfo.getUid() : 0L;
        final String event = "giftmap_button_click";
        final String result = "1";
        HashMap<String, String> map = new HashMap<>(4);
        map.put("anchorId", String.valueOf(anchorId));
        AnalyticsManager.getInstance().createEvent(getContext(), topic, event).setEventType(result).withParams(map).report();
    }

    /**
     * Reports a click on the barrage send button
     */
    public void reportClickSend(boolean isAnchor) {
        final String topic = "default";
        final String event = "click_barrage_send_button";
        final String result = "1";
        HashMap<String, String> map = new HashMap<>(2);
        map.put("watchType", String.valueOf(isAnchor ? 1 : 0));
        AnalyticsManager.getInstance().createEvent(getContext(), topic, event).setEventType(result).withParams(map).report();
    }

    /**
     * Reports that the lucky cat guide was completed
     */
    public void reportCompleteShowLucyCat() {
        GiftApiModel.getDefault().reportCompleteGuide(getUI().getCurrentPageId(), 4, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable throwable) {

            }

            @Override
            public void onSuccess(ResponseNoData response) {

            }
        });
    }

    /**
     * Submit the VC connection result
     */
    public void reportCrossVoiceConnect(DataVCOppositeInfo dataVCOppositeInfo) {
        // Only identities "1" and "2" are reported. Any other value sends nothing. The two
        // branches swap the sponsor and opponent roles, and funcType is -1 when no room info is
        // loaded.
        if (dataVCOppositeInfo == null) {
            return;
        }
        String identity = dataVCOppositeInfo.getIdentity();
        if ("1".equals(identity)) {// the current room is the sponsor
            LiveStatsReporter.getInstance().reportVoiceConnect(getContext(), new LiveConnectInfo.LiveConnectInfoBuilder(dataVCOppositeInfo.getIdentity())
                    .setResult("0")
                    .setFuncType(dataLiveRoomInfo != null ? dataLiveRoomInfo.getFuncType() : -1)
                    .setSponsor(getHostId(), String.valueOf(getRoomId()))
                    .setOpponent(dataVCOppositeInfo.getOpponent(), String.valueOf(dataVCOppositeInfo.getOpponentItemId()))
                    .setConnectId(String.valueOf(dataVCOppositeInfo.getPkId()))
                    .build());
        } else if ("2".equals(identity)) {// the opposite room is the sponsor
            LiveStatsReporter.getInstance().reportVoiceConnect(getContext(), new LiveConnectInfo.LiveConnectInfoBuilder(dataVCOppositeInfo.getIdentity())
                    .setResult("0")
                    .setFuncType(dataLiveRoomInfo != null ? dataLiveRoomInfo.getFuncType() : -1)
                    .setSponsor(dataVCOppositeInfo.getOpponent(), String.valueOf(dataVCOppositeInfo.getOpponentItemId()))
                    .setOpponent(getHostId(), String.valueOf(getRoomId()))
                    .setConnectId(String.valueOf(dataVCOppositeInfo.getPkId()))
                    .build());
        }
    }

    /**
     * Reports a click on the decoration entry
     */
    public void reportDecorationClick(boolean isAnchor) {
        final String topic = "default";
        final String event = "zhuangbanenter_click";
        final String result = "1";
        HashMap<String, String> map = new HashMap<>(3);
        map.put("entertype", "2");
        map.put("watchType", String.valueOf(isAnchor ? 1 : 0));
        AnalyticsManager.getInstance().createEvent(getContext(), topic, event).setEventType(result).withParams(map).report();
    }

    /**
     * Reports a successful room entry from a recommendation ad
     */
    public void reportEnterRoomSuccess() {
        if (!isUIExists()) {
            return;
        }
        // The recommendation extra belongs to one room. It is reported only when that room is the
        // current one, and it is kept otherwise.
        if (recommendationExtra == null || recommendationExtra.getRoomId() != getRoomId()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(11);
        map.put("adv_type", String.valueOf(recommendationExtra.getAdvType()));
        map.put("plan_id", String.valueOf(recommendationExtra.getPlanId()));
        map.put("idea_id", String.valueOf(recommendationExtra.getIdeaId()));
        map.put("user", String.valueOf(getHostId()));
        map.put("living_room", String.valueOf(getRoomId()));
        // Optional fields are added only when they are non-empty, so the map may hold just the
        // five fixed keys.
        if (!TextUtils.isEmpty(recommendationExtra.getMedia())) {
            map.put("media", recommendationExtra.getMedia());
        }
        if (!TextUtils.isEmpty(recommendationExtra.getChannelCode())) {
            map.put("channel_code", recommendationExtra.getChannelCode());
        }
        if (!TextUtils.isEmpty(recommendationExtra.getMaterialCode())) {
            map.put("material_code", recommendationExtra.getMaterialCode());
        }
        AdvAnalyticsApi.getInstance()
                .createPageEvent(getContext(), "adv", "invite_card_lead_success")
                .setEventType("9")
                .withParams(map)
                .report();
        recommendationExtra = null;// cleared so the event is reported only once
    }

    /**
     * Reports a player event of the current room
     */
    public void restRoomPlayerAnalytics(String eventKey, String onlineNum, long roomFuncType) {
        // Nothing is reported unless the context provides page ids. When it does, the static room
        // info must be set, because it is read without a check.
        if (getContext() instanceof UxaPageProvider) {
            HashMap<String, String> map = new HashMap<>(2);
            map.put("anchorId", String.valueOf(dataLiveRoomInfo.getUid()));
            AnalyticsManager.getInstance()
                    .createEvent(getContext(), "default", eventKey)
                    .withPageId(((UxaPageProvider) getContext()).getUxaPageId())
                    .setSourcePageId(((UxaPageProvider) getContext()).getSourcePageId())
                    .setEventType(onlineNum)
                    .withParams(map)
                    .report();
        }
    }

    public void retryHungupTomeoutDialog(String roomTitle) {
        getUI().setRoomTitle(roomTitle);
    }

    /**
     * Reports a click on the gameplay gift panel
     **/
    public void reportGiftRefineClick(boolean isAnchor) {
        final String topic = "default";
        final String event = "click_gameplay_gift_panel_operate";
        final String result = "1";
        HashMap<String, String> map = new HashMap<>(2);
        map.put("watchType", String.valueOf(isAnchor ? 1 : 0));
        uxaEventWithObject(topic, event, result, map);
    }

    /**
     * Reports that the permanent guard brand is shown
     **/
    public void reportGuardBrandShow(boolean isAnchor) {
        final String topic = "default";
        final String event = "premanent_guard_brand_show";
        final String result = "8";
        HashMap<String, String> map = new HashMap<>(2);
        map.put("stateType", isAnchor ? "1" : "0");
        AnalyticsManager.getInstance().createEvent(getContext(), topic, event).setEventType(result).withParams(map).report();
    }

    /**
     * Statistics of clicking to enter the live room option for hosting users
     */
    public void reportHostUserCardJumpRoomEvent(DataRoomPkResp dataRoomPkResp) {
        if (dataRoomPkResp == null) {
            return;
        }
        final String topic = "default";
        final String event = "jump_livingroom";
        final String result = "1";
        HashMap<String, String> map = new HashMap<>(3);
        map.put("pk_type", String.valueOf(dataRoomPkResp.getPattern()));
        map.put("biz_type", String.valueOf(dataRoomPkResp.getBizType()));
        AnalyticsManager.getInstance().createEvent(getContext(), topic, event).setEventType(result).withParams(map).report();
    }

    /**
     * Reports the current live room through the share service
     */
    public void reportLiveRoom() {
        ShareProvider shareProvider = ServiceHub.getInstance().getShareService();
        // Sharing needs the share service, an activity and a context. If any is missing, nothing
        // happens. The activity's hashCode is passed along as its identifier.
        if (null != shareProvider
                && null != getActivity()
                && null != getContext()) {
            shareProvider.shareLiveRoom(getContext(),
                    "Android_RoomFragment",
                    getRoomInfo(),
                    getActivity().hashCode());
        }
    }

    /**
     * Reports a lucky cat event
     */
    public void reportLuckyCatEvent(String eventId, String resultCode) {
        AnalyticsManager.getInstance().createEvent(getContext(), "default", eventId).setEventType(resultCode).report();
    }

    /**
     * Reports the entrance effect shown for the current user
     */
    public void reportMyselfEnterRoom(long userId, int identityType, long goodsId) {
        // Entrance effects of other users are ignored. Only the logged-in user's own entrance is
        // reported.
        if (userId != mCurrentLoginUserId) {
            return;
        }
        final String topic = "default";
        final String event = "jinchang_show";
        final String result = "3";
        HashMap<String, String> map = new HashMap<>(4);
        map.put("goodid", String.valueOf(goodsId));
        map.put("typeid", String.valueOf(identityType));
        AnalyticsManager.getInstance().createEvent(getContext(), topic, event).setEventType(result).withParams(map).report();
    }

    /**
     * Reports a click on the ask-question entry
     */
    public void reportQuestionClick() {
        AnalyticsUtil.logEventSimple(getContext(), "click_live_room_hongbao");
        HashMap<String, String> map = new HashMap<>(5);
        map.put("watchType", String.valueOf(1));
        uxaEventWithObject("consume", "click_ask_question", "1", map);
    }

    /**
     * Reports a click on the red packet
     */
    public void reportRedPacketClick() {
        if (dataLiveRoomInfo == null) {
            return;
        }
        AnalyticsUtil.logEventSimple(getContext(), "click_live_room_hongbao");
        HashMap<String, String> map = new HashMap<>(5);
        map.put("user", String.valueOf(dataLiveRoomInfo.getUid()));
        map.put("living_room", String.valueOf(dataLiveRoomInfo.getRoomId()));
        map.put("watchType", String.valueOf(1));
        // When the context does not provide page ids, both are sent as empty strings.
        String uxa_page_id = "";
        String source_page_id = "";
        if (getContext() instanceof UxaPageProvider) {
            uxa_page_id = ((UxaPageProvider) getContext()).getUxaPageId();
            source_page_id = ((UxaPageProvider) getContext()).getSourcePageId();
        }
        AnalyticsTracker.trackWithParams(getContext(), "interact",
                "click_red_packet",
                "1", map, uxa_page_id, source_page_id);

    }

    /**
     * Reports a reset of the connected user's timer
     */
    public void reportResetTimer(long connectUid) {
        // The host is reported as userType 0. Anyone else is 1 and also gets admin_uid set to the
        // logged-in account id.
        int useType = isHost ? 0 : 1;
        HashMap<String, String> map = new HashMap<>(8);
        map.put("userType", String.valueOf(useType));
        map.put("living_room", String.valueOf(getRoomId()));
        map.put("user", String.valueOf(getHostId()));
        if (useType == 1) {
            map.put("admin_uid", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
        }
        map.put("connectuser", String.valueOf(connectUid));
        AnalyticsManager.getInstance()
                .createEvent(getContext(), "default", "restart_connected_user")
                .setEventType("1")
                .withParams(map)
                .report();
    }

    /**
     * Reports a click on a quick gift
     */
    public void reportSendQuickGift(DataGoods dataGoods) {
        if (dataGoods == null) return;
        final String uxaTopic = "default";
        long giftId = dataGoods.getId();
        HashMap<String, String> map = new HashMap<>(2);
        map.put("goodid", String.valueOf(giftId));
        final String event = "quickgift_click";
        final String uxaResult = "1";
        AnalyticsManager.getInstance()
                .createEvent(getContext(), uxaTopic, event)
                .setEventType(uxaResult)
                .withParams(map)
                .report();
    }

    /**
     * Reports a click on the share button
     */
    public void reportShare(boolean isAnchor) {
        if (dataLiveRoomInfo == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(5);
        map.put("user", String.valueOf(dataLiveRoomInfo.getUid()));
        map.put("living_room", String.valueOf(dataLiveRoomInfo.getRoomId()));
        map.put("watchType", String.valueOf(isAnchor ? 1 : 0));
        uxaEventWithObject("interact", "click_share", "1", map);
    }

    /**
     * Purpose: Click the shopping cart button of the paid product in the live room
     */
    public void reportShoppingCartButton(String uxaResult, String uxaEventKey) {
        HashMap<String, String> map = new HashMap<>(2);
        if (dataLiveRoomInfo != null) {
            map.put("anchorId", String.valueOf(dataLiveRoomInfo.getUid()));
        }
        AnalyticsManager.getInstance()
                .createEvent(getContext(), "default", uxaEventKey)
                .setEventType(uxaResult)
                .withParams(map)
                .report();
    }

    /**
     * Reports a click on the flow card entry
     */
    public void reportTrafficCardEnterClick(int isPermanent) {
        final String topic = "default";
        final String event = "flowcard_enter_click";
        final String result = "1";
        HashMap<String, String> map = new HashMap<>(4);
        map.put("anchorId", String.valueOf(getRoomId()));
        map.put("enterid", String.valueOf(isPermanent));
        AnalyticsManager.getInstance().createEvent(getContext(), topic, event).withParams(map).setEventType(result).report();
    }

    /**
     * Statistics of Save Setting
     */
    public void reportUpdateMicSetting(DataCommunicateConfig dataCommunicateConfig) {
        // Without a config nothing is reported. Each config value is sent as its string form.
        if (dataCommunicateConfig == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(8);
        map.put("living_room", String.valueOf(getRoomId()));
        map.put("mode", String.valueOf(dataCommunicateConfig.getCommunicateType()));
        map.put("connectuser", String.valueOf(dataCommunicateConfig.getCommunicateCondition()));
        map.put("price", String.valueOf(dataCommunicateConfig.getMinAmount()));
        map.put("time", String.valueOf(dataCommunicateConfig.getMaxDuration()));
        AnalyticsManager.getInstance().createEvent(getContext(), "default", "save_connected_settings")
                .setEventType("1")
                .withParams(map)
                .report();
    }

    @Override
    public void resetQueueMicCountDownTimeFinish(long hour, long minuteSecond, long connectUserId) {
        // The toast is posted first. The countdown reset happens only with a queue manager, while
        // the analytics report is always sent.
        ToastUtils.postResource(R.string.live_mic_operation_success);
        if (mMicQueueModelManager != null) {
            // The manager takes its arguments in a different order from this callback:
            // connectUserId first and hour last.
            mMicQueueModelManager.resetCountDownTimeFinish(connectUserId, minuteSecond, hour);
        }
        reportResetTimer(connectUserId);
    }

    /**
     * Keeps only the pet and guard gift entries of the list; null entries are kept too.
     * Returns null for a null or empty list.
     *
     * @param feedRankData feed rank list to filter in place
     */
    public List<DataRoomFeedRank> resetRoomFilterFeedRankData(List<DataRoomFeedRank> feedRankData) {

        List<DataRoomFeedRank> temp = null;
        // The caller's list is changed in place, and that same instance is returned. For example,
        // [pet, null, other] becomes [pet, null].
        if (feedRankData != null && feedRankData.size() > 0) {
            Iterator<DataRoomFeedRank> iterator = feedRankData.iterator();
            while (iterator.hasNext()) {
                DataRoomFeedRank lifeData = iterator.next();
                if (lifeData == null) {
                    continue;
                }
                if (lifeData.isRoomPetType() || lifeData.isGuardGiftType()) {
                    continue;
                }
                // Entries are removed through the iterator so the loop does not throw
                // ConcurrentModificationException. The list must support removal, otherwise
                // UnsupportedOperationException is thrown.
                iterator.remove();
            }
            temp = feedRankData;
        }

        return temp;
    }

    /**
     * Resets the video width, height and live type to 0
     */
    public void resetVideoSize() {
        if (videoWidth != 0) {
            videoWidth = 0;
        }
        if (videoHeight != 0) {
            videoHeight = 0;
        }
        if (currentVideoLiveType != 0) {
            currentVideoLiveType = 0;
        }

    }

    /**
     * Start polling
     */
    @Override
    public void rollPolling() {
        // Does nothing when no room is loaded or no delegate is set.
        if (LiveRoomPresenter.dataLiveRoomInfo != null) {
            if (sdkDelegate != null) {
                sdkDelegate.rollPolling(LiveRoomPresenter.dataLiveRoomInfo.getRoomId());
            }
        }
    }

    /**
     * Regularly update the PK relative status and voices
     */
    public void rollPollingUpdatePKAndVoiceConnectInfo(DataRoomPkResp dataRoomPkResp) {
        // Without the UI nothing is processed, including the Agora PK update below.
        if (!isNewUIExists()) {
            return;
        }
        if (dataRoomPkResp != null) {
            AppLogger.liveLog("roomPkInfo has info state:" + dataRoomPkResp.getState() + "/ pattern:" + dataRoomPkResp.getPattern());
            dataRoomPkResp.handleData(getHostId());
            dataRoomPkResp.handle2PkModelData(getHostId(), getUI().getCurrentBgUrl(), getFollowAnchorStatus());
            List<DataPkBattlesResp> respList = dataRoomPkResp.getPkBattlesResp();
            if (respList != null) {
                for (DataPkBattlesResp pkBattlesResp : respList) {
                    // The host's own battle entry is skipped, so pet animation resources are set
                    // only for other participants.
                    if (pkBattlesResp != null && (pkBattlesResp.getUid() != getHostId())) {
                        setPetAnimRes(pkBattlesResp.getPetActivityResp(), pkBattlesResp.getUid());
                    }
                }
            }
            // The PK-in-progress pet state is applied only for friend or random PK that is
            // currently in the PK state.
            if (dataRoomPkResp.isFriendPkType() || dataRoomPkResp.isRandomPkType()) {
                if (dataRoomPkResp.isPKingState()) {
                    getPetAnimProcessController().handlePkingState();
                }
            }
            PkLottieResDownloadHelper.INSTANCE.preloadForPk(dataRoomPkResp, getHostId());
            getUI().showPkResultInfo(dataRoomPkResp);
        } else {
            AppLogger.liveLog("roomPkInfo is null removePkLayerView");
            getUI().hideShareDialog();
        }

        //只处理声网PK
        if (LiveSdkDelegate.getInstance().isAgoraRoomType()) {
            getEngineRestore().handleRollPollingResult(dataRoomPkResp);
        }
    }

    /**
     * Regularly update PK relative information
     */
    public void rollPollingUpdatePkPresenterInfo(DataRoomPkResp dataRoomPkResp) {
        if (mPkPresenter != null) {
            mPkPresenter.updatePkRoomInfo(dataRoomPkResp);
        }
        // Runs even when no PK presenter exists and when the response is null.
        checkAgoraPkVoiceConnect(dataRoomPkResp);
    }

    public void sendUpdateManagerPermissionsMsg(long toUid, long anchorUid, DataUserPermission dataPermissions) {
        if (dataLiveRoomInfo != null && dataPermissions != null) {
            // Permission updates are sent only for the anchor of the room currently stored. If the
            // stored room belongs to another anchor, the call is logged and dropped.
            if (dataLiveRoomInfo.getUid() != anchorUid) {
                AppLogger.liveInfo(LiveRoomPresenter.class.getSimpleName(), "sendUpdateManagerPermissionsMsg: dataLiveRoomInfo.getUid() = " + dataLiveRoomInfo.getUid() + " , anchorUid = " + anchorUid);
                return;
            }
            String content = LiveChatFactory.buildPermissionMessage(dataLiveRoomInfo.getRoomId(), dataPermissions);
            sendCustomMessageC2C(1, toUid, content);
        }
    }

    public void sendMessageToHandler(Message message, int delayMillis) {
        if (message == null) {
            return;
        }
        if (mHandler != null) {
            try {
                // Android rejects a Message that is already queued or in use by throwing. The
                // exception is swallowed here, so that send is lost silently. With no handler the
                // message is dropped too.
                mHandler.sendMessageDelayed(message, delayMillis);
            } catch (Exception ignored) {

            }
        }
    }

    public void setVoiceConnect(boolean isVoice) {
        if (isUIExists()) {
            getUI().setVoiceEnabled(isVoice);
        }
    }

    public void setShouldQueryNewRoom(boolean shouldQueryNewRoom) {
        mShouldQueryNewRoom = shouldQueryNewRoom;
    }

    public void setIsRoomInPause(boolean isRoomInPause) {
        mIsRoomInPause = isRoomInPause;
    }

    /**
     * Returns the value just stored, so callers can set and test in one step.
     */
    public boolean setIsSwitchRoom(boolean switchRoom) {
        isSwitchRoom = switchRoom;
        return isSwitchRoom;
    }

    /**
     * Depends on call order: setIsSwitchRoom must run first. While isSwitchRoom is true, the flag
     * becomes true even if false is passed, so it can't be cleared until the switch flag is reset.
     */
    public void setHasSendEnterRoomIMMsg(boolean hasSendEnterRoomIMMsg) {
        // 切换房间时始终视为已发送
        this.hasSendEnterRoomIMMsg = isSwitchRoom ? isSwitchRoom : hasSendEnterRoomIMMsg;
    }

    public void setLivingStatistics(DataLivingStatistics livingStatistics) {
        if (livingStatistics == null) {
            return;
        }
        AppLogger.liveInfo(LiveRoomPresenter.class.getSimpleName(), "SingleRankScore = " + livingStatistics);
        DataLivingStatistics oldLivingStatistics = this.livingStatistics;
        // Keeps the statistics with the highest single-rank score. A lower-scoring update is
        // ignored and an equal score replaces the stored one, so a late or out-of-order report
        // can't lower the score on the end page. Null is ignored.
        if (oldLivingStatistics != null && oldLivingStatistics.getSingleRankScore() > livingStatistics.getSingleRankScore()) {
            return;
        } else {
            this.livingStatistics = livingStatistics;
        }
    }

    public void setLiveRoomAdvData() {
        if (dataLiveRoomInfo == null) {
            return;
        }

        // Entering from the mini player while the room has an active hot-push-card limited gift
        // skips the ad data entirely. The SDK keeps whatever it held before.
        if (isMiniPlayerEnterRoom() && dataLiveRoomInfo.hasEffectiveHotPushCardLimitedGift()) {
            return;
        }
        long roomId = dataLiveRoomInfo.getRoomId();
        LiveSdkDelegate.getInstance().setLiveRoomAdvData(roomId, getLiveRoomAdvData(roomId));
    }

    public void setLivePlayMultiRate(DataMultiRate dataMultiRate) {
        if (dataMultiRate == null) {
            AppLogger.liveInfo(LiveRoomPresenter.class.getSimpleName(), "setLivePlayMultiRate dataMultiRate null");
            return;
        }
        // Only an audience member who is not on mic switches rate. The global play config must be
        // set before the restart, because startPlayAgain picks up the new type from there.
        if (!isHost && !LiveSdkDelegate.getInstance().isOnMic()) {
            PrefsKeys.minusOneValue = dataMultiRate.getType();
            LiveSdkDelegate.getInstance().startPlayAgain();
        }
    }

    public void setMicCardWaitNum(int waitNum) {
        if (getUI() != null) {
            getUI().setMicCardWaitNum(waitNum);
        }
    }

    /**
     * 设置活动地址
     * @param link         活动地址
     */
    public void setActivityLink(String link) {
        activityLink = link;
    }

    @Override
    public void sendBgImageToLive(String fileUrl) {
        getUI().setBgImage(fileUrl);
    }

    @Override
    public void sendDisplayImageToLive(String fileUrl) {
        getUI().showMsgToast(fileUrl);
        getUI().dismissFragmentByTag("image_list_fragment");
    }

    /**
     * 设置贝壳商城地址
     *
     * @param shellMallUrl 贝壳商城接口
     */
    public void setShellMallUrl(String shellMallUrl) {
        this.shellMallUrl = shellMallUrl;
    }

    /**
     * 设置许愿清单活动链接
     */
    public void setWishListUrl(String wishListUrl) {
        this.wishListUrl = wishListUrl;
    }

    /**
     * 设置暖包活动链接
     */
    public void setAdvWarmPackUrl(String advWarmPackUrl) {
        this.advWarmPackUrl = advWarmPackUrl;
    }

    public void setCarnivalActivityUrl(String carnivalActivityUrl) {
        this.carnivalActivityUrl = carnivalActivityUrl;
    }

    public void sendClickBlackListAnalysis(boolean isVertical) {
        // One entry only: watchType is 1 for vertical and 0 otherwise.
        HashMap<String, String> eventMap = new HashMap<>(2);
        eventMap.put("watchType", String.valueOf(isVertical ? 1 : 0));
        uxaEventWithObject("default",
                "click_blacklist", "1", eventMap);
    }

    @Override
    public void sendCustomMessage(int type, String content) {
        if (sdkDelegate != null){
            // The start time is recorded only when the delegate exists, so it always matches a
            // send that actually went out.
            mSendCustomMessageStartTime = System.currentTimeMillis();
            sdkDelegate.sendCustomMessage(type, content);
        }
    }

    @Override
    public void sendCustomMessageC2C(String userId, String content) {
        if (sdkDelegate != null){
            // Same rule as the group send: the timestamp is updated only when a send is
            // dispatched.
            mSendCustomMessageC2CStartTime = System.currentTimeMillis();
            sdkDelegate.sendCustomMessageC2C(userId, content);
        }
    }

    @Override
    public void sendImMessageByService(int type, String content) {
        // The third argument is the inverse of isHost, so it is true for the audience and false
        // for the host.
        sendImMessageByService(type, content, !isHost);
    }

    public void sendReportAnalysis(boolean isVertical) {
        HashMap<String, String> eventMap = new HashMap<>(2);
        eventMap.put("watchType", String.valueOf(isVertical ? 1 : 0));
        uxaEventWithObject("default",
                "click_tool_report", "1", eventMap);
    }

    public void setFromLastMsg(boolean fromLastMsg) {
        isFromLastMsg = fromLastMsg;
    }

    public void setIsJoinFansGroup(boolean isIn) {
        misJoinFansGroup = isIn;
        AppLogger.liveInfo(LiveRoomPresenter.class.getSimpleName(), "misJoinFansGroup" + misJoinFansGroup);
    }

    public void setShowingLiveRoomDialog(boolean showingNobleDialog) {
        this.isShowingLiveRoomDialog = showingNobleDialog;
        AppLogger.common(LiveRoomPresenter.class.getSimpleName(), "isShowingLiveRoomDialog" + isShowingLiveRoomDialog);
    }

    public void setSlideToggleRoom(boolean slideToggleRoom) {
        isSlideToggleRoom = slideToggleRoom;
    }

    public void setIsShowExperienceMemberTaskNotFinishDialog(boolean isShowDialog) {
        isShowExperienceMemberTaskNotFinishDialog = isShowDialog;
    }

    public void setRecommendRoomResp(DataRecommendRoomResp recommendRoomResp) {
        this.recommendRoomResp = recommendRoomResp;
    }

    public void setRecommendationExtra(LiveRoomListener recommendationExtra) {
        this.recommendationExtra = recommendationExtra;
    }

    public void setDataManager(DataIsManager dataManager) {
        mDataManager = dataManager;
    }

    public void setCanStopUploadScreenRecord(boolean canStopUploadScreenRecord) {
        this.canStopUploadScreenRecord = canStopUploadScreenRecord;
    }

    public void setCrownUrl(String crownUrl) {
        this.crownUrl = crownUrl;
    }

    public void setDecorationUrl(String decorationUrl) {
        this.decorationUrl = decorationUrl;
    }

    public boolean setGuestCalendarLiveSchedule(DataLiveRoomInfo dataLiveRoomInfo, int source) {
        // Null room info returns false without requesting permission, so no calendar event is
        // created.
        if (dataLiveRoomInfo == null) {
            return false;
        }
        final CalendarEventModel calendarEventModel = LiveRoomInfoConverter.INSTANCE.toCalendarEvent(dataLiveRoomInfo);
        PermissionManager.getInstance().requestPermission(16, new PermissionManager.CallBack() {
            @Override
            public void onGranted(boolean isPermission) {
                if (isPermission) {
                    CalendarEventHelper.Companion.saveEventAsync(calendarEventModel);

                    //禁用动画
                    if (getUI() != null) {
                        // The animation is turned off only after the event is added. A denied
                        // request turns it back on, so the two branches always leave it set one
                        // way or the other.
                        getUI().setAnimationEnabled(false);
                    }
                    HashMap<String, String> eventMap = new HashMap<>(2);
                    eventMap.put("isStreamer", String.valueOf(getIsHost(LiveRoomPresenter.this) ? 1 : 0));
                    eventMap.put("source", String.valueOf(source));
                    uxaEventWithObject("default",
                            "cal_added", "1", eventMap);
                } else {
                    if (getUI() != null) {
                        getUI().setAnimationEnabled(true);
                    }
                }
            }
        });
        // Reports the calendar permission state at call time, not the result of the request above.
        // The event is added later in the callback, and only if permission is granted, so a true
        // return doesn't mean the event already exists.
        return PermissionCheck.hasCalendarPermission();
    }

    public void shareLiveRoom(boolean isFullScreen) {
        ShareProvider shareService = ServiceHub.getInstance().getShareService();
        if (shareService != null && getActivity() != null && getContext() != null) {
            // Sharing does nothing unless the service, activity and context are all present.
            shareService.shareLiveRoomInfo(getContext(), "Android_RoomFragment", isFullScreen, getRoomInfo(), getActivity().hashCode());
        }
    }

    /**
     * 同步分享到微博
     */
    public void sendWeiBo() {
        AppLogger.liveInfo(LiveRoomPresenter.class.getSimpleName(), "sendWeiBo() isSyncWeibo: " + isSyncWeibo + ", isWeiboLogin: " + isWeiboLogin + ", isHideWeiBoShareBtn: " + LiveSwitchConfigData.isHideWeiBoShareBtn);
        // A detached view skips sharing even when every share condition holds.
        if (getUI() == null || getUI().isDetached()) {
            return;
        }
        // All three must hold: sync chosen, Weibo login succeeded, and the share button not hidden
        // by the switch config.
        if (isSyncWeibo && isWeiboLogin && !LiveSwitchConfigData.isHideWeiBoShareBtn) {
            ShareProvider shareService = ServiceHub.getInstance().getShareService();
            if (shareService != null && getActivity() != null) {
                shareService.shareLiveRoomDialog(getContext(), "Android_RoomFragment", dataLiveRoomInfo, this, getActivity().hashCode());
            }
        }
    }

    /**
     * 发送关注成功消息
     */
    public void sendFollowHostIM() {
        // Without room info the bubble message is built with room id 0.
        sendCustomMessage(3, LiveChatFactory.buildBubbleMessage(dataLiveRoomInfo == null ? 0 : dataLiveRoomInfo.getRoomId(), getSendBubbleData()));
    }

    public void sendRecordAnalysis(boolean isVertical) {
        HashMap<String, String> eventMap = new HashMap<>(2);
        eventMap.put("watchType", String.valueOf(isVertical ? 1 : 0));
        uxaEventWithObject("default", "click_screen_recording", "1", eventMap);
    }

    @Override
    public void showCameraAction() {
        getUI().showCamaraAction();
    }

    public void setInRecodScreen(boolean recodScreen) {
        isInRecodScreen = recodScreen;
    }

    public void setImageSuccess(PicVideoUploadListener onSendImageSuccessListener) {
        this.mOnSendImageSuccessListener = onSendImageSuccessListener;
    }

    public void saveDataRoomInfo(DataLiveRoomInfo dataRoomInfo) {
        dataLiveRoomInfo = dataRoomInfo;
        AppLogger.liveInfo(LiveRoomPresenter.class.getSimpleName(), "saveDataRoomInfo update roomInfo");
    }

    public void setGroupGiftUrl(String url) {
        groupGiftUrl = url;
    }

    public void setGiftRefineUrl(String url) {
        giftRefineUrl = url;
    }

    public void setTarotPicBookUrl(String tarotPicbookUrl) {
        this.tarotPicbookUrl = tarotPicbookUrl;
    }

    public void setShutUp(boolean shutUp) {
        isShutUp = shutUp;
        // The field is set before the gift module is notified, because the notification reads it
        // back through isShutUp().
        ServiceHub.getInstance().getGiftModuleService().addShutUp(getRoomId(), isShutUp());
    }

    public void setPKCardHostFollowStatus(boolean isFollowed, long roomId) {
        if (mPkPresenter != null) {
            mPkPresenter.updatePkPetState(isFollowed, roomId);
        }
    }

    public void setPetAnimRes(DataRoomPetActivity dataRoomPetActivity, long roomId) {
        PetAnimProcessController tempPetAnimProcessController = getPetAnimProcessController();
        if (tempPetAnimProcessController != null) {
            tempPetAnimProcessController.setPetActivityResp(roomId, dataRoomPetActivity);
        }
    }

    public void setPetUrl(String petUrl) {
        this.petUrl = petUrl;
    }

    public void setFollowAnchorStatus(int status) {
        followAnchorStatus = status;
    }

    public void setSuitMallUrl(String suitMallUrl) {
        this.suitMallUrl = suitMallUrl;
    }

    public void setFansGroupLevel(int fansGroupLevel) {
        mFansGroupLevel = fansGroupLevel;
    }

    public void setEnterRoomInfoMessageNew(DataEnterRoomInfoMessageNew dataEnterRoomInfoMessageNew) {
        mEnterRoomInfoMessageNew = dataEnterRoomInfoMessageNew;
    }

    public void setMorePanelData(DataMorePanel dataMorePanel) {
        mDataMorePanel = dataMorePanel;
    }

    public void setShowBalanceNotEnoughing(boolean isShowBalanceNotEnoughing) {
        showBalanceNotEnoughing = isShowBalanceNotEnoughing;
    }

    public void setMiniPlayerEnterRoom(boolean miniPlayerEnterRoom) {
        isMiniPlayerEnterRoom = miniPlayerEnterRoom;
    }

    public void setNeedShowFansGroupViewAnim(boolean needShowFansGroupViewAnim) {
        isNeedShowFansGroupViewAnim = needShowFansGroupViewAnim;
    }

    public void sendPlayErrorMsg() {
        AppLogger.videoInfo("sendPlayErrorMsg");
        if (mHandler == null){
            return;
        }
        AppLogger.videoInfo("sendPlayErrorMsg2 play again delay 3s");
        // Retries playback after 3000 ms, as the log says. Each call queues another delayed
        // message and none are de-duplicated, so three errors in a row give three retries. With no
        // handler there is no retry.
        mHandler.sendEmptyMessageDelayed(131, 3000L);
    }

    public void roomReserve(final DataLiveRoomInfo dataRoomInfo, final int calenderSource, final RoomEventListener doubleHitOrderCallback) {
        if (dataRoomInfo == null) {
            AppLogger.liveInfo(LiveRoomPresenter.class.getSimpleName(), "roomReserve : mDataLiveRoomInfo is null");
            return;
        }
        long liveRoomId = dataRoomInfo.getRoomId();
        ApiLiveModel.getDefault()
            .roomReserve("Android_RoomFragment", liveRoomId, getLiveInterParamTag(), new ApiResponseCallback<ResponseLiveSchedule>() {

                @Override
                public void onSuccess(ResponseLiveSchedule resp) {
                    // The reply can arrive after the view has gone. It is then dropped without
                    // updating the room info or notifying the callback. Failures are ignored as
                    // well.
                    if (getUI() == null || getUI().isDetached()) {
                        return;
                    }
                    if (resp != null && resp.isSuccess() && resp.getData() != null) {
                        int reserveCount = resp.getData().getReserveUserCount();
                        // The reserved state and count come from the server reply, not from a
                        // local increment.
                        editPreLiveRoomInfo(true, reserveCount);
                        getUI().showScheduleFollowDialogDialog(dataRoomInfo, calenderSource);

                        if (doubleHitOrderCallback != null) {
                            doubleHitOrderCallback.onLiveRestScheduleChanged(liveRoomId, true, reserveCount);
                        }
                    }

                }

                @Override
                public void onFailure2(Throwable throwable) {
                }
            });
    }

    public void roomReserveCancel(final DataLiveRoomInfo dataRoomInfo, final RoomEventListener doubleHitOrderCallback) {
        if (dataRoomInfo == null) {
            AppLogger.liveInfo(LiveRoomPresenter.class.getSimpleName(), "roomReserve : mDataLiveRoomInfo is null");
            return;
        }
        final long liveRoomId = dataRoomInfo.getRoomId();
        ApiLiveModel.getDefault()
            .roomReserveCancel("Android_RoomFragment", liveRoomId, getLiveInterParamTag(), new ApiResponseCallback<ResponseLiveSchedule>() {
                @Override
                public void onSuccess(ResponseLiveSchedule resp) {
                    // Same rule as reserve: a detached view drops the result, and a failed request
                    // changes nothing.
                    if (getUI() == null || getUI().isDetached()) {
                        return;
                    }

                    if (resp != null && resp.isSuccess() && resp.getData() != null) {
                        int reserveCount = resp.getData().getReserveUserCount();
                        editPreLiveRoomInfo(false, reserveCount);
                        // The calendar event is rebuilt from the same room info that was used to
                        // add it, so deletion relies on both conversions matching.
                        CalendarEventHelper.Companion.deleteEventsAsync(LiveRoomInfoConverter.INSTANCE.toCalendarEvent(dataRoomInfo));

                        //禁用动画
                        getUI().setAnimationEnabled(false);
                        if (doubleHitOrderCallback != null) {
                            doubleHitOrderCallback.onLiveRestScheduleChanged(liveRoomId, false, reserveCount);
                        }
                    }
                }

                @Override
                public void onFailure2(Throwable throwable) {
                }
            });
    }

    /**
     * Cancellation runs only from the cancel-button listener. No confirm listener is set, so the
     * confirm button never cancels the reservation.
     */
    public void roomReserveCancelDialog(final DataLiveRoomInfo dataLiveRoomInfo, final RoomEventListener doubleHitOrderCallback) {
        CommonUseDialog highToast = new CommonUseDialog(getContext());
        highToast.setTitleIntRes(R.string.live_schedule_room_please_confirm).setTitleTextBold(true)
            .setMessge(R.string.live_schedule_room_cancel_schedule)
            .setConfirmBtnText(R.string.live_scheduled_think).
            setCancelBtnText(R.string.live_scheduled_cancel)
            .setCloseBtnVisibility(View.VISIBLE).
            setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                @Override
                public void onCancelClickListener(View view) {
                    roomReserveCancel(dataLiveRoomInfo, doubleHitOrderCallback);
                }
            })
            .show();
    }

    public void setReportWatchCount(boolean reportWatchCount) {
        isReportWatchCount = reportWatchCount;
    }

    public void setCurrentMicId(long currentMicId) {
        AppLogger.liveInfo(LiveRoomPresenter.class.getSimpleName(), "setCurrentMicId = " + currentMicId);
        mCurrentSelectedMicId = currentMicId;
    }

    /**
     * 跳转小程序前校验限制
     */
    public boolean shouldInterceptJumpMiniProgram() {
        // Blocks the jump only when the room status is 4 and the user is the host, on mic, or
        // requesting the mic. It shows a toast and returns true, and the caller is expected to
        // stop.
        if (dataLiveRoomInfo != null
            && dataLiveRoomInfo.getStatus() == 4
            && (isHost || isMySelfOnMic() || isInRequest())) {
            ToastUtils.postResource(R.string.live_anchor_and_mic_unsupported_jump_shop);
            return true;
        }
        return false;
    }

    /**
     * 展示直播结束公共无推荐页
     */
    public void showAudienceLiveEndPage(LiveRoomEndListener mAudienceEndListener, String pageType) {
        if (isUIExists()) {
            // In landscape the PK level view is hidden before the end page opens.
            if (getUI().isLandscape()) {
                getUI().setPkLevel(View.GONE);
            }
            AudienceLiveEndData userData = new AudienceLiveEndData();
            // Without room info the end page gets null user info.
            userData.setLogin(dataLiveRoomInfo != null ? dataLiveRoomInfo.getUserInfo() : null);
            userData.setFollowed(getUI().isFollowedAnchor());
            userData.setStatistics(getLivingStatistics());
            userData.setRecommendResp(getRecommendRoomResp());
            userData.setRoomInfo(pageType);
            AudienceLiveEndFragment.Companion.showFragment(getFragmentManager(), mAudienceEndListener, userData);
        }
    }

    public void showConfirmDialogOrSend(int sendGiftWay, DataGoods data) {
        // A new sender is built on each call, so the current order creator and room info provider
        // are used.
        QuickSendGiftManager.GiftSender giftSender = QuickSendGiftManager.GiftSender.create(giftOrderCreator, onGetRoomInfoCallBack);
        QuickSendGiftManager.getInstance().show(getContext(), sendGiftWay, data, giftSender);
    }

    @Override
    public void showCountDownAnim() {
        // Set before either branch, so the flag is on whether the countdown plays or the locked
        // room starts at once.
        isSyncWeibo = true;
        // A locked room skips the countdown animation and starts live directly.
        if (getUI().isRoomLocked()) {
            onHostClickStartLive();
        } else {
            getUI().showCountDownAnim();
        }
    }

    public void showCurrentWaitingDialog(int resId) {
        if (isUIExists()) {
            // An already visible waiting dialog is kept, so repeated calls do not stack dialogs.
            if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
                return;
            }
            mWaitingDialog = new LoadingDialog(getContext());
            // Errors from resolving resId or showing the dialog are only printed, never thrown to
            // the caller.
            try {
                mWaitingDialog.showLoading(getContext().getResources().getString(resId), false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void showExperienceMemberPrivilegeDialog(ExperienceMemberPrivilegeListener privilegeListener) {

        if (!isUIExists()) {
            return;
        }
        getUI().checkRotatePortrait();
        FragmentActivity fragmentActivity = getUI().getActivityContext();
        if (fragmentActivity == null) {
            return;
        }
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Any earlier instance with this tag is removed in the same transaction, so at most one
        // privilege dialog is attached.
        Fragment prev = fragmentManager.findFragmentByTag("ExperienceMemberPrivilegeDialog");
        if (null != prev) {
            transaction.remove(prev);
        }
        ExperienceMemberPrivilegeDialog meetListDetailDialog = ExperienceMemberPrivilegeDialog.newInstance(getRoomId());
        meetListDetailDialog.setPrivilegeListener(privilegeListener);
        meetListDetailDialog.setRoomId(getRoomId());
        transaction.add(meetListDetailDialog, "ExperienceMemberPrivilegeDialog");
        transaction.commit();
    }

    public void showFirstChargeDialog(final DataOperationRecommend dataOperationRecommend) {
        if (getUI().isLandscape()) {
            return;
        }
        if (null == dataOperationRecommend) {
            return;
        }
        long interval = dataOperationRecommend.getInterval();
        // A zero interval from the server means seconds unset and falls back to 15, before the
        // conversion to milliseconds below.
        if (interval == 0) {
            interval = 15;
        }
        interval *= 1000;
        int popCount = dataOperationRecommend.getPopCount();
        // A zero popCount falls back to two popups per day.
        if (popCount == 0) {
            popCount = 2;
        }
        // This holds the start of today, not the current instant; comparing it with the stored
        // first part is what scopes the counter to one day.
        long currentTimeMillis = app.time.TimeUtils.getTodayStartMillis();
        // The key includes the account id, so each account on the device keeps its own daily popup
        // count.
        String timeKey = "first_charge_time_count" + ServiceHub.getInstance().getAccountService().getAccountId();
        String timeCountStr = SpUtils.get(getContext(), timeKey, "");
        String[] timeCounts = timeCountStr.split("_");
        int count = 0;
        // The stored value is read as "<dayStart>_<count>". An empty or unsplittable value gives
        // one part and keeps count at 0. A value from an earlier day fails the equality test, so
        // the counter restarts each day. Example: "<todayStart>_1" with the default popCount 2
        // allows one more popup today.
        if (timeCounts.length >= 2 && currentTimeMillis == Long.parseLong(timeCounts[0])) {
            count = Integer.parseInt(timeCounts[1]);
        }
        if (count >= popCount) {
            return;
        }
        // Copied into an effectively final local so the anonymous Runnable can capture it.
        int finalCount = count;
        // The popup is delayed by interval ms, e.g. the default 15 becomes 15000 ms. Nothing
        // cancels this runnable here except removeCallbacksAndMessages(null) in showNextSystemMsg,
        // so its guards are checked again when it fires.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Context context = getContext();
                if (context == null) {
                    return;
                }
                // Checked at run time, not when posting, because a full-screen web view may have
                // opened during the delay.
                if (GiftConstant.SHOW_FULLSCREEN_WEBVIEW) {
                    return;
                }
                String dialogPageLink = dataOperationRecommend.getLink();
                dialogPageLink = RouteUtils.appendParam(dialogPageLink, "from", "viewingtime");
                dialogPageLink = RouteUtils.appendParam(dialogPageLink, "pageName", getUI().getCurrentPageId());
                RouteUtils.openUrl(context, dialogPageLink);
                // The count is written only after the page is actually opened. The string resource
                // must produce the same "<dayStart>_<count>" shape that the read above splits on
                // "_", or the counter never carries over.
                SpUtils.put(context, timeKey,
                    String.format(context.getString(R.string.first_charge_time_count), currentTimeMillis, finalCount + 1));
                GiftPanelService giftPanelService = ServiceHub.getInstance()
                                                              .getGiftModuleService();
                if (giftPanelService != null && giftPanelService.isNeedPackGuide()) {
                    giftPanelService.setFirstCharge(true);
                }
            }
        }, interval);
    }

    @Override
    public void showGiftBigCardDialog(long loginUserId, long userId, int scene, DataBigCardParam dataBigCardParam) {
        if (isNewUIExists()) {
            getUI().checkRotatePortrait();
        }
        if (dataBigCardParam != null) {
            // A receiver who is neither host nor on mic is replaced with -1 before the card dialog
            // opens.
            if (!isUserHostOrMic(dataBigCardParam.receiveId)) {
                dataBigCardParam.receiveId = -1;
            }
            dataBigCardParam.mRootFromPageHashCode = getUIHashCode();
        }
        // getActivity() is cast directly, so this must be called while hosted by a
        // FragmentActivity.
        GiftBigCardDialogHelper.show((FragmentActivity) getActivity(), loginUserId, userId, scene, dataBigCardParam);
    }

    @Override
    public void showGiftListTab() {
        onClickGiftCtrl(11);
    }

    public void showGiftPanel(int panelIndex) {
        // Runs before the panel opens, so a forbidden user is checked on every open.
        checkUserIsForbided();
        onClickGiftCtrl(panelIndex);
    }

    public void showHangUpAndExitDialogHost() {
        new CommonUseDialog(getContext())
                .hideTitleView()
                .setMessge(R.string.live_tv_confirm_out)
                .setConfirmBtnText(R.string.common_confirm_text)
                .setCancelBtnText(R.string.common_cancel)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // While full screen, the host must hang up voice connections first, and
                        // confirming does nothing else.
                        if (getUI().isFullScreen()) {
                            ToastUtils.show4(StringResUtil.getString(R.string.hang_up_live_voice_connect_first));
                            return;
                        }
                        // Leaving the AV room happens for any confirming user, before the
                        // host-only hang-up below.
                        getSdkDelegate(LiveRoomPresenter.this).setInAvRoom(false);
                        //执行主播挂断操作
                        if (getIsHost(LiveRoomPresenter.this)) {
                            if (getCurrentOnMicBeans2(LiveRoomPresenter.this) != null && getCurrentOnMicBeans2(LiveRoomPresenter.this).size() > 0) {
                                // Cleared before hanging up each mic user, so the per-user
                                // hang-ups do not also trigger removal from the mic list.
                                isNeedCallRemoveFromMicList = false;
                                for (String micUserId : getCurrentOnMicIds()) {
                                    hostExecuteHangUpAction(micUserId);
                                }
                            }
                            AnalyticsUtil.logPageStart(getContext(), "click_liveroom_confirmcloseroom");
                            hostEndLiveInitiatived = true;
                            hostEndLive(true);
                        }
                    }
                })
                .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View v) {
                        AnalyticsUtil.logPageStart(getContext(), "click_liveroom_canclecloseroom");
                    }
                })
                .show();
    }

    public void showHangUpAndExitDialogViewer(final boolean isExit, final int to_live_voice_connect_end) {
        String content = getString(R.string.dialog_hangup_and_exit_room_viewer);
        String confirmText = getString(R.string.common_confirm);
        if (!isExit) {
            content = getString(R.string.dialog_hangup_viewer);
            confirmText = getString(R.string.common_hungup);
        }
        new CommonUseDialog(getContext())
                .hideTitleView()
                .setMessge(content)
                .setConfirmBtnText(confirmText)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // The mic is always closed on confirm, whether or not the viewer also
                        // exits.
                        closeMic();
                        if (isExit) {
                            viewerClickCloseAction();
                            getUI().setPkInviteEnabled(true, false);
                        }
                        // A positive value opens the anchor rank page with value - 1, so 1 maps to
                        // 0. A zero or negative value opens nothing.
                        if (to_live_voice_connect_end > 0) {
                            RouteUtils.openUrl(getContext(), SchemeUrls.anchorRankUrl(to_live_voice_connect_end - 1));
                        }
                    }
                })
                .show();
    }

    public void showJumpOutCancelMicDialog(final int to_live_voice_connect_end) {
        AnalyticsUtil.logPageStart(getContext(), "click_cancel_applyforcall_verify");
        String contentText = getString(R.string.dialog_jump_out_cancle_mic);
        int confirmText = R.string.btn_canncel_mic;
        getString(confirmText);
        new CommonUseDialog(getContext())
                .hideTitleView()
                .setMessge(contentText)
                .setConfirmBtnText(confirmText)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // Only a user with a pending request is removed from the request list; the
                        // rank page still opens when the value is positive.
                        if (isInRequest()) {
                            removeFromRequestList(ServiceHub.getInstance().getAccountService().getAccount());
                        }
                        if (to_live_voice_connect_end > 0) {
                            RouteUtils.openUrl(getContext(), SchemeUrls.anchorRankUrl(to_live_voice_connect_end - 1));
                        }
                    }
                })
                .setCancelBtnText(R.string.common_bule)
                .show();

    }

    public void showLiveGiftAnim(DataGoods data, boolean customComboSwitcher, boolean isDrawCard) {
        if (GoodsAnimUtil.isDisplayable(data) && GoodsAnimUtil.shouldDowngradeGift(data)) {
            //判断是否兼容当前礼物播放
            DataGiftAnimResourceInfo giftAimResExit = GoodsAnimUtil.buildGiftAnimInfo(data);
            if (null == giftAimResExit) {
                AppLogger.playAnimInfo("LiveRoomPresenter", "showLiveGiftAnim() failure, giftAimResExit is null, return");
                return;
            }
            // When the animation resource is missing, it is only downloaded and this gift shows
            // nothing now; the send is not retried here.
            if (!giftAimResExit.isPlayUseSourceIsExit()) {
                //当前礼物不存在
                AppLogger.playAnimInfo("LiveRoomPresenter", "showLiveGiftAnim() failure, gift play res not exit, checkAndDownLoadGiftAnimRes()");

                //下载礼物资源
                checkAndDownLoadGiftAnimRes(data, giftAimResExit, false);
                return;

            }
            // The resource exists, but the check still runs with true before playing.
            checkAndDownLoadGiftAnimRes(data, giftAimResExit, true);
            Map<String, String> statMap = new HashMap<>(13);
            statMap.put("show_status", "1");
            ServiceHub.getInstance().getGiftModuleService().giftShowTrackModelReport(getContext(), data, statMap);

            LiveGiftAnimPlayFragment liveGiftAnimPlayFragment = (LiveGiftAnimPlayFragment) getUI().findFragmentByTag("big_gift_fragment");

            boolean isSelfGift = GoodsAnimUtil.isOwnGoods(data);
            // A self-sent draw-card gift waits in the dynamic-effect queue while no big-gift
            // fragment is present and chat is showing.
            if (null == liveGiftAnimPlayFragment && getUI().isBigGiftFragmentVisible() && isDrawCard && isSelfGift) {
                //大礼物没有在播放
                dynamicEffectGiftQueue.enqueue(data);
                AppLogger.liveInfo("LiveRoomPresenter","onGiftClickSend: drawCard gift");
                return;
            }

            if (customComboSwitcher) {
                AppLogger.playAnimInfo("LiveRoomPresenter", "showLiveGiftAnim() onGiftClickSend customComboSwitcher = true");

                // In combo mode, when the same gift is already showing, it is merged into the
                // small-gift display instead of restarting the big animation.
                if (null != liveGiftAnimPlayFragment) {
                    //检查礼物是否在展示，并且是否是同一人
                    if (liveGiftAnimPlayFragment.checkGiftIsShowing(data)) {
                        //是同一人，那么就不显示，走连送
                        if (null != queueToMyDataGoodss) {
                            addBigGiftToSmallGiftQueue(data);
                            getUI().showGiftAnim(queueToMyDataGoodss, queueToPlayDataGoodss);
                        }
                        return;
                    }
                }
            }
            AppLogger.playAnimInfo("LiveRoomPresenter", "onGiftClickSend customComboSwitcher = false");
            if (null != liveGiftAnimPlayFragment && getUI().isBigGiftFragmentVisible()) {
                // A self-sent gift queues behind a big gift that shows the sender's own nickname.
                // Otherwise the current big gift is dismissed and replaced.
                if (isSelfGift && liveGiftAnimPlayFragment.checkNickNameIsExist(data.getOname())) {
                    AppLogger.playAnimInfo("LiveRoomPresenter", "onGiftClickSend: send gift from myself, and the big gift being displayed also from myself, join the queue.");
                    dynamicEffectGiftQueue.enqueue(data);
                    return;
                }
                liveGiftAnimPlayFragment.dismissFragment();
            }

            addBigGiftToSmallGiftQueue(data);
            getUI().showGiftAnim(queueToMyDataGoodss, queueToPlayDataGoodss);
            GiftAnimPlayDataGoods giftAnimPlayDataGoods = new GiftAnimPlayDataGoods();
            giftAnimPlayDataGoods.addGiftDataGoodsToList(data);
            getUI().playGiftAnim(dynamicEffectGiftQueue, giftAnimPlayDataGoods, "onSendCustomMsgSuccess", true);
        } else {
            // The downgrade check failed, so only the small-gift row is updated and no big
            // animation plays.
            if (null != queueToMyDataGoodss) {
                queueToMyDataGoodss.add(data);
            }

            Map<String, String> statMap = new HashMap<>(13);
            statMap.put("show_status", "1");
            ServiceHub.getInstance().getGiftModuleService().giftShowTrackModelReport(getContext(), data, statMap);
            getUI().showGiftAnim(queueToMyDataGoodss, queueToPlayDataGoodss);
        }
    }

    @Override
    public void showMultiSendGiftConfirmDialog(@Nullable DataLogin anchorInfo, @Nullable List<? extends DataGoods> giftDataLists, MultiSendGoodsParams goodsParams) {
        if (getUI() != null) {
            getUI().showMultiSendGiftConfirmDialog(anchorInfo, giftDataLists, goodsParams);
        }
    }

    /**
     * 显示下一条大礼物消息
     *
     * @return 是否成功
     */
    public boolean showNextBigGiftMsg(boolean isFollowed) {
        boolean isAdd = false;
        if (!isUIExists()) {
            AppLogger.liveInfo("LiveRoomPresenter", "showNextBigGiftMsg getUI() = " + getUI());
            return false;
        }
        // Queued whole-room messages are consumed only while a PK is running; otherwise nothing is
        // polled and false is returned.
        if (getUI().isPkRunning()) {

            LiveChatBean liveChatBean = null;
            // Priority is broadcast, then gift, then common queue; only one message is taken per
            // call.
            if (wholeLivingRoomBroadcastMsgs.size() > 0) {
                liveChatBean = wholeLivingRoomBroadcastMsgs.poll();
            } else if (wholeLivingRoomGiftMsgs.size() > 0) {
                liveChatBean = wholeLivingRoomGiftMsgs.poll();
            } else if (wholeLivingRoomCommonMsgs.size() > 0) {
                liveChatBean = wholeLivingRoomCommonMsgs.poll();
            }
            if (null == liveChatBean) {
                AppLogger.liveInfo("LiveRoomPresenter", "showNextBigGiftMsg liveChatBean = null");
                return isAdd;
            }

            // Every polled message except types 648 and 680 is added back into the gift queue
            // under the current room id. The result of that add is passed to the UI as isAdd and
            // returned to the caller.
            if (!(liveChatBean.type == 648 || liveChatBean.type == 680)) {
                isAdd = wholeLivingRoomGiftMsgs.add(getRoomId(), liveChatBean);
            }

            if (liveChatBean.type == 612) {
                getUI().showCompoundGift(isAdd, isFollowed, liveChatBean.backpackCompoundGift);
                checkShowGachaGuideFloat(liveChatBean);
            } else if (liveChatBean.type == 606) {
                //显示大奖
                getUI().showBigGiftBanner(isAdd, isFollowed, liveChatBean.bigGiftBannerBean);
                //塔罗盲盒引导踩图逻辑
                BigGiftBannerBean bigGiftBannerBean = liveChatBean.bigGiftBannerBean;
                if (bigGiftBannerBean != null && bigGiftBannerBean.isDrawCardType()) {
                    checkShowTarotGuideFloat(liveChatBean);
                }
            } else if (liveChatBean.type == 613) {
                getUI().updateGlobalBroadcastMsg(isAdd, isFollowed, liveChatBean.dataGlobalBroadcast);
            } else if (liveChatBean.type == 648) {
                getUI().updateGlobalBroadcastMsg(isAdd, isFollowed, liveChatBean.dataCommonMsgBean);
            } else if (liveChatBean.type == 651
                    || liveChatBean.type == 617
                    || liveChatBean.type == 661
                    || liveChatBean.type == 664
                    || liveChatBean.type == 678) {
                getUI().updateGlobalBroadcastMsg(isAdd, isFollowed, liveChatBean);
            } else if (liveChatBean.type == 680) {
                getUI().updateGlobalBroadcastMsg(isAdd, isFollowed, liveChatBean.dataGroupGiftMsgBean);
            }

        }
        return isAdd;
    }

    public void showNextSystemMsg() {
        // All queue access and the flag reset happen under this lock, so a message cannot be added
        // and dropped between the size check and the reset.
        synchronized (systemMsgs) {
            AppLogger.liveInfo("LiveRoomPresenter", "showNextSystemMsg");
            // With the UI gone, every pending handler message and callback is dropped, including a
            // delayed first-charge popup. The queue is cleared so no stale system message shows
            // later.
            if (getUI() == null || getUI().isDetached()) {
                mHandler.removeCallbacksAndMessages(null);
                systemMsgs.clear();
                isShowSystemMsg = false;
                return;
            }
            if (systemMsgs.size() > 0) {
                Message msg = Message.obtain();
                msg.what = -1;
                // Messages are shown in arrival order; the handler treats what = -1 as a system
                // message to display.
                msg.obj = systemMsgs.remove(0);
                mHandler.sendMessage(msg);
            } else {
                getUI().updateSystemMsgOfEmpty();
                // Resetting the flag when the queue is empty lets the next incoming system message
                // restart the display chain.
                isShowSystemMsg = false;
            }
        }
    }

    /**
     * The jump helper's answer to an enter-view click (after its one-time notice, if any): the
     * clicked enter message's scheme opens the room it names.
     */
    private void onNoticeJump(String schemeUrl, long roomId, long targetRoomId, boolean isRemember) {
        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }
        RouteUtils.openUrl(getContext(), schemeUrl);
    }

    public void showNoticeDialogOrJumpByEnterViewClick(String noticeText, long livingId) {
        // An empty notice text ends the call, so the jump and the notice are both skipped.
        if (TextUtils.isEmpty(noticeText)) {
            return;
        }

        // A missing UI counts as destroyed and is passed through so the jump helper can act on it.
        boolean isUIDestroyed = getUI() == null || getUI().isDestoryed();
        LiveJumpUtils.INSTANCE.jumpOrShowNotice(ServiceHub.getInstance().getAccountService().getAccountId(), livingId, isUIDestroyed, true,
                (anchorId, liveRoomId, showNotice) -> onNoticeJump(noticeText, anchorId, liveRoomId, showNotice));
    }

    /**
     * This returns early without a live UI or room info. A non-host who is on mic or requesting
     * still has the card built, and it is hidden right after it is shown.
     */
    public void showOpponentPkUserCardFragment(long uid, long roomHostUid, String userName,
                                               long followNeeds, long userRoomId) {
        if (getUI() == null || getUI().isDetached() || dataLiveRoomInfo == null) {
            return;
        }
        final UserCardManager userCardManager = UserCardManager.getInstance();
        long roomId = dataLiveRoomInfo.getRoomId();
        DataUserCardArgs userCardArgs = DataUserCardArgs.create()
                .setUserUid(uid)
                .setIsHost(isHost)
                .setUserRoomId(uid != roomHostUid && !isHost && !isMySelfOnMic() && !isInRequest()
                        ? userRoomId : -1L)
                .setFollowNeedSendEvent(followNeeds > 0)
                .setRoomHostUid(roomHostUid)
                .setRoomId(roomId)
                .setRoomUserName(dataLiveRoomInfo.getNickName())
                .setRequestPage("Android_RoomFragment")
                .setShowPerMsgBtn(true)
                .setFansGroupName(mFansGroupName)
                .setIsPlayback(false)
                .setIsLandscape(isLandscape());
        userCardManager.show(getUI().getActivityContext(), userCardArgs, new UserCardManager.CardStateCallback() {
            @Override
            public void onStateChanged(boolean b) {
                // The follow state may change after the fragment is destroyed, so the UI is
                // checked on every callback.
                if (getUI() != null && !getUI().isDestoryed()) {
                    getUI().setFollowState(uid, b);
                }
            }

            @Override
            public void onClose() {
                UserCardDialogs.prepare(this);
            }
        }, new UserCardManager.UserCardListener() {

            @Override
            public void onAttentionChanged(AttentionTextView attentioView, boolean isAttention) {
                getUI().reportFollowRelation(isAttention ? "unfollow_click_on_window" : "follow_click_on_window", null);
            }

            @Override
            public boolean isAdminCard() {
                return isMySelfOnMic();
            }

            @Override
            public boolean isAnchorCard() {
                return isInRequest();
            }

            @Override
            public void onCloseClick() {
                // The action runs only after the EnterRoom capability check grants it, and a host
                // never leaves the room from the card.
                CapabilityGuard.INSTANCE.check(CapabilityRequest.EnterRoom.INSTANCE, new CapabilityCallback() {
                    @Override
                    public void onAllowed() {
                        if (!LiveRoomPresenter.getIsHost(LiveRoomPresenter.this)) {
                            LiveRoomEnterHelper.enterLiveRoom(getContext(), dataLiveRoomInfo, 20, uid);
                            userCardManager.dismissCard();
                        }
                    }
                });
            }

            @Override
            public void onPrivateChatClick() {
                getUI().showCountDownTip("interact", "click_private_outinfo");
                getUI().showUserTip(uid, userName);
            }

            @Override
            public void onNicknameClick(String title) {
                jumpSelectSmallShopPage(title, userCardManager);
            }

            @Override
            public void onForwardClick() {
                showHangUpAndExitDialogViewer(false, -1);
            }

            @Override
            public void onGiftClick() {
                if (!LiveRoomPresenter.getIsHost(LiveRoomPresenter.this)) {
                    LiveRoomEnterHelper.enterLiveRoomWithMicCheck(getContext(), dataLiveRoomInfo, 40, uid, userName);
                    userCardManager.dismissCard();
                }
            }

            @Override
            public void onLinkClick(String picUrl) {
                if (userCardManager != null) {
                    userCardManager.dismissCard();
                }

                if (getUI() != null) {
                    ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(), picUrl, true,
                            getUI().getPageName(), getUIHashCode());
                }
            }

            @Override
            public void onManagerActionClick() {
                showJumpOutCancelMicDialog(-1);
            }

            @Override
            public void onHomepageClick() {
                int userType;
                if (roomHostUid == uid) {
                    userType = 4;
                } else {
                    userType = 5;
                }
                getUI().openGuardianGroupPanel(userType);
            }

            @Override
            public void onJumpRoom(long roomId) {
                getUI().updateCoinCount(roomId, followNeeds);
            }

            @Override
            public void onTagClick(String adTips) {
                ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(), adTips,
                        true, getUI().getCurrentPageId(),
                        getUIHashCode());
            }

            @Override
            public void onGiftRecordClick(long l, Long extra) {
                getUI().showAtlasTaskPage(l, 0L);
                reportClickAchievementEvent(l);
            }

            @Override
            public void onManagerClick(String source, long onwerId, long userId, boolean isShowBlack, boolean isShowJumpRoom,
                                       boolean isShowAuthority, boolean isShowKickOutWarn,
                                       boolean isShowKickOut) {
                getUI().showLiveStartInfo(source, onwerId, userId, isShowBlack, isShowJumpRoom, isShowAuthority,
                        isShowKickOutWarn, isShowKickOut);
                AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_usercard_adminmenu");
            }

            @Override
            public void onCombinationClick(long fromUid, DataLogin fromUserInfo, String describe, DataUserCombinationResp combinationInfo) {
                // Only combination type 1 opens the atlas dialog. The open atlas and group member
                // dialogs are dismissed first so only the new one shows.
                if (combinationInfo != null && combinationInfo.getType() == 1) {
                    getUI().dismissGiftAtlasDialog();
                    getUI().dismissGiftGroupMemberDialog();
                    showGiftAtlasDialog(fromUid, fromUserInfo, describe);
                }
            }

            @Override
            public void onKClick() {
            }
        });
        // This must run after showWithCallback, since it hides the card that call has just shown.
        if (!isHost && (isMySelfOnMic() || isInRequest())) {
            userCardManager.hideCard();
        }
    }

    /**
     * The Weibo sync option is shown only for a host logged in with isWeiboLogin, not yet living and with status 1.
     * In that host branch, a failed condition leaves visibility unchanged. For a host with
     * isWeiboLogin, dataLiveRoomInfo must be non-null.
     */
    public void showOrHideSyncWeibo() {
        if (isWeiboLogin) {
            if (isHost) {
                if (!RoomFragment.isLiving && dataLiveRoomInfo.getStatus() == 1) {
                    getUI().setWeiboSyncVisible(true);
                }
            } else {
                getUI().setWeiboSyncVisible(false);
            }
        } else {

            getUI().setWeiboSyncVisible(false);
        }
    }

    /**
     * 显示房管列表
     */
    public void showRoomManagerList() {
        // getContext() must be a LiveStreamingActivity or the cast throws. Any fragment with the
        // same tag is removed in the same transaction, so at most one list is attached.
        FragmentManager fragmentManager = ((LiveStreamingActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("RoomManagerListFragment");
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        RoomManagerListFragment roomManagerListFragment = RoomManagerListFragment.newInstance(dataLiveRoomInfo.getUid());
        // Removal events from the list are delivered back to this presenter.
        roomManagerListFragment.setRemoveListener(this);
        fragmentTransaction.add(roomManagerListFragment, "RoomManagerListFragment");
        fragmentTransaction.commitAllowingStateLoss();
        AnalyticsUtil.logPageStart(getContext(), "click_usercard_adminmenu_adminlist");
    }

    /**
     * Confirm stops the upload and then closes the room; cancel lets the upload continue. An
     * exception while building or showing the dialog leaves no dialog on screen.
     */
    public void showScreenRecordUploadingExitDialog() {
        try {
            String title = getString(R.string.dialog_screen_record_title_uploading_exit_room);
            screenRecordExitDialog = new CommonUseDialog(getContext());
            screenRecordExitDialog.hideTitleView()
                    .setMessge(title)
                    .setConfirmBtnText(R.string.dialog_screen_record_btn_wait_a_minute).setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View v) {
                    stopUploadScreenRecord("LiveRoomPresenter showScreenRecordUploadingExitDialog");
                    onClickClose();
                }
            })
                    .setCancelBtnText(R.string.dialog_screen_record_btn_cancel).setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                @Override
                public void onCancelClickListener(View v) {
                    continueUploadScreenRecord();
                }
            }).show();
        } catch (Exception e) {
        }
    }

    /**
     * The checks run in order: UI, room info, pia permission, then any multi-person PK state. The
     * pia page is opened only by the task handed to the mic lock query.
     */
    public void showScriptSearchFragment() {
        if (!isUIExists()) {
            return;
        }
        if (dataLiveRoomInfo == null) {
            return;
        }
        boolean canPia = checkCanPia();
        if(!canPia) {
            return;
        }

        // 检查多人连麦PK状态
       if(isMultiConnecting() || isMultiRandomPk() || isMultiFriendMorePeoplePk()){
           ToastUtils.show(getContext().getString(R.string.live_pia_interact_tips_multi_pk_two));
           return;
       }
        // 主播开启麦位
        queryMicLockReportStatus(4, new BaseTask() {
            @Override
            public void run() {
                showPiaPage();
            }
        });
    }

    public void showSelectPlayDefinitionDialog() {
        FragmentManager fragmentManager = ((LiveStreamingActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("PlayDefinitionSelectDialogFragment");
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        PlayDefinitionSelectDialogFragment fragment = PlayDefinitionSelectDialogFragment.newInstance(dataLiveRoomInfo);
        fragment.setDefinitionSelectListener(new PlayDefinitionSelectDialogFragment.DefinitionSelectListener() {
            @Override
            public void onDefinitionSelected(DataMultiRate dataMultiRate) {
                // A null selection is logged and ignored, so the current rate stays in use.
                if (dataMultiRate == null) {
                    AppLogger.liveInfo("LiveRoomPresenter", "selectItem dataMultiRate null");
                    return;
                }
                setLivePlayMultiRate(dataMultiRate);
            }
        });
        fragmentTransaction.add(fragment, "PlayDefinitionSelectDialogFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void showSelectPlayLandDialog(String fromType) {
        AppLogger.videoInfo("LiveRoomPresenter showSelectPlayLandDialog() start, fromType = " + fromType);
        FragmentManager fragmentManager = ((LiveStreamingActivity) getContext()).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag("PlayLandSelectDialogFragment");
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        PlayLandSelectDialogFragment fragment = PlayLandSelectDialogFragment.newInstance(dataLiveRoomInfo);
        fragment.setOnLineSelectListener(new PlayLandSelectDialogFragment.OnLineSelectListener() {
            @Override
            public void onLineSelected(PlayerSourceData data) {
                // With no SDK delegate the selection is dropped. data must be non-null, since its
                // protocol type is read without a check.
                if (LiveRoomPresenter.getSdkDelegate(LiveRoomPresenter.this) != null) {
                    int type = data.getProtocolType().getCode();
                    int playerType = data.getPlayerType();
                    LiveRoomPresenter.getSdkDelegate(LiveRoomPresenter.this).changeUrlLand(data.getPlayerUrl(), type, playerType);
                    reportSelectedPlayLand(false, type);
                }
            }
        });
        fragmentTransaction.add(fragment, "PlayLandSelectDialogFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The dialog opens only for a host who is in the room, is live and uses the mobile Agora video
     * room type. The checks stop at the first one that fails.
     */
    public void showSelectPushDefinitionDialog() {
        // 是否在直播间
        if (!isNewUIExists()) {
            return;
        }
        // 是否是主播
        if (!isHost) {
            return;
        }
        // 是否开播
        if (!isLiving()) {
            return;
        }
        // 是否是声网SDK
        if (!LiveSdkDelegate.getInstance().isMobileAgoraVideoRoomType()) {
            return;
        }
        // This dialog is shown through the UI's child fragment manager, unlike the other dialogs
        // here, which use the activity's manager.
        FragmentManager fragmentManager = this.getUI().getChildFragmentManager();

        PushDefinitionSelectDialogFragment.Companion.show(fragmentManager, new PushDefinitionSelectListener() {
            @Override
            public void onPushDefinitionSelect(DataAgoraLiveConfig config) {
                if (config == null) {
                    return;
                }
                DataAgoraLiveConfig selectedVideoConfig = AgoraEngineHelper.getInstance().getSelectedVideoConfig();
                // Picking the definition that is already selected (same id) returns early, so
                // capture is not stopped for no change.
                if (selectedVideoConfig != null && selectedVideoConfig.getId() == config.getId()) {
                    // 没有变化
                    return;
                }
                // The config and its index are saved before capture is stopped. With no engine
                // delegate the config is still saved, but capture keeps running.
                AgoraEngineHelper.getInstance().applyVideoConfig(config);
                AgoraEngineHelper.getInstance().setSelectedDefinitionIndex(config.getId());

                if (LiveRoomPresenter.getEngineDelegate(LiveRoomPresenter.this) != null) {
                    LiveRoomPresenter.getEngineDelegate(LiveRoomPresenter.this).stopAgoraCapture();
                }
            }
        });
    }

    /**
     * For message "Failed" and code 3 the toast reads "Failed [3]".
     */
    public void showToast(String msg, int code) {
        ToastUtils.show(msg + " [" + code + "]");
    }

    public void showToast(int resId) {
        ToastUtils.show(getString(resId));
    }

    @Override
    public void showUserCard(long uid, String userName) {
        // With no room info, no card is shown.
        if (dataLiveRoomInfo != null) {
            showUserCardFragment(uid, dataLiveRoomInfo.getUid(), userName, null);
        }
    }

    public void showUserCardFragment(long uid, long roomHostUid, String userName, LiveChatBean liveChatBean) {
        showUserCardFragment(uid, roomHostUid, userName, liveChatBean, null);
    }

    /**
     * The draw-card fragment is removed first. Then, if chat is hidden, one entry from the dynamic
     * effect queue is played. Normal gift animations are shown on every call, even while chat is
     * visible.
     */
    public void startGiftQueueTask() {
        AppLogger.playAnimInfo("LiveRoomPresenter", "startGiftQueueTask() start");
        if (!isUIExists() || getUI().getActivityContext() == null) {
            return;
        }
        final FragmentManager currentFragmentManager = getUI().getChildFragmentManager();
        if (currentFragmentManager != null) {
            Fragment prev = currentFragmentManager.findFragmentByTag("draw_card_fragment_tag");
            if (prev != null) {
                FragmentTransaction fragmentTransaction = currentFragmentManager.beginTransaction();
                fragmentTransaction.remove(prev);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
        // While chat is showing, the dynamic effect queue is not polled, so its entries wait for a
        // later call.
        if (!getUI().isBigGiftFragmentVisible()) {
            // dynamicEffectGiftQueue must be set before this runs. Each call polls one entry. An
            // entry with zero goods is already removed from the queue by the poll and is dropped
            // without playing.
            GiftAnimPlayDataGoods giftAnimPlayDataGoods = dynamicEffectGiftQueue.poll();
            if (giftAnimPlayDataGoods != null && giftAnimPlayDataGoods.getGiftGoodsSize() > 0) {
                int giftGoodsSize = giftAnimPlayDataGoods.getGiftGoodsSize();
                for (int i = 0; i < giftGoodsSize; i++) {
                    DataGoods dataGoods = giftAnimPlayDataGoods.getGiftDataGoods(i);
                    if (dataGoods != null) {
                        // Each non-null goods item of the big gift entry is also queued as a small
                        // gift. Null items are skipped.
                        addBigGiftToSmallGiftQueue(dataGoods);
                    }
                }
                //播放动画
                getUI().playGiftAnim(dynamicEffectGiftQueue, giftAnimPlayDataGoods, "onDrawCardEnd", true);
            }
        }
        //有正常礼物消息就播放动画
        getUI().showGiftAnim(queueToMyDataGoodss, queueToPlayDataGoodss);
    }

    /**
     * The block is posted to mHandler and runs later, so hostReportOnline() below always runs
     * before the start-live request is sent or the direct-entry path is taken.
     */
    public void startLiveNow() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A request is sent only when room info exists, the room is not a PC room type,
                // the settings panel is not showing (or the UI is gone) and the status is not
                // already 4. Every other case falls through to the direct-entry steps below.
                if (dataLiveRoomInfo != null
                        && !LiveSdkDelegate.getInstance().isPCRoomType()
                        && ((getUI() == null || getUI().isDetached() || !getUI().isSettingShowing()) && dataLiveRoomInfo.getStatus() != 4/* 状态已经是直播中不需要重复开播 */)) {
                    String liveInfoParams = ServiceHub.getInstance().getShareService()
                            .getShareChannel();
                    ApiLiveModel.getDefault().startLiveRoom(dataLiveRoomInfo.getRoomId(), liveInfoParams, "Android_RoomFragment",
                            new ApiResponseCallback<ResponseStartLive>() {
                                @Override
                                public void onFailure2(Throwable exception) {
                                    AppLogger.liveInfo("LiveRoomPresenter", "[Create] start live error");
                                    // On failure the local flag and the delegate's flag are both
                                    // cleared, so neither still claims the host is in the AV room.
                                    isInAvRoom = false;
                                    LiveSdkDelegate.getInstance().setInAvRoom(false);
                                    if (getUI() != null && !getUI().isDetached()) {
                                        getUI().dismissInviteDialog();
                                    }
                                    LiveStatsReporter.getInstance().reportLiveStart(getContext(), new LiveStartInfo.LiveStartInfoBuilder()
                                            .fillFromRoomInfo(dataLiveRoomInfo)
                                            .setResult("2")
                                            .setException("3",exception)
                                            .build());
                                }

                                @Override
                                public void onSuccess(ResponseStartLive response) {
                                    // A success that arrives after the UI is gone or detached
                                    // changes nothing, so room info and the in-AV flags stay as
                                    // they were. A response that is not successful is also
                                    // ignored, and no start report is sent for it.
                                    if (getUI() == null || getUI().isDetached()) {
                                        return;
                                    }
                                    // 状态为直播中
                                    if (response != null && response.isSuccess()) {
                                        // When isSuccess() is true, getData() is read without a
                                        // null check, so a successful response must carry data.
                                        dataLiveRoomInfo.setActualTime(response.getData()
                                                .getActualTime());
                                        // Status 4 marks the room as live, so a later
                                        // startLiveNow() takes the direct-entry path instead of
                                        // sending a second start request.
                                        dataLiveRoomInfo.setStatus(4);
                                        dataLiveRoomInfo.setImmeStart(false);
                                        isInAvRoom = true;
                                        updateMusicHostInAvRoom();
                                        LiveSdkDelegate.getInstance().setInAvRoom(true);
                                        AppLogger.imMessage("LiveRoomIM",
                                                "enterAvRoom onSuccess roomIdShort = "
                                                        + dataLiveRoomInfo.getShortRoomId() + " roomIdLong = "
                                                        + dataLiveRoomInfo.getRoomId());
                                        // 刷新数据
                                        updateDataLiveRoomInfo(dataLiveRoomInfo);
                                        getUI().prepareLiveView();
                                        AppLogger.engine("LiveRoomPresenter", "[Create] start live, can start talking");

                                        AppLogger.liveLog("[Create] start live, sendWeibo()");
                                        onEnterAvRoomSuccessHost(true);
                                        sendWeiBo();

                                        LiveStatsReporter.getInstance().reportLiveStart(getContext(), new LiveStartInfo.LiveStartInfoBuilder()
                                                .fillFromRoomInfo(dataLiveRoomInfo)
                                                .setResult("1")
                                                .build());
                                    }
                                }
                            });
                    // Returning here keeps the direct-entry steps from running while the start
                    // request is in flight.
                    return;
                }
                // Direct entry sets only the delegate's in-AV flag. onEnterAvRoomSuccessHost gets
                // false here and true after a fresh start, which tells it whether the live was
                // just started.
                LiveSdkDelegate.getInstance().setInAvRoom(true);
                // 当直播状态都不是在开播的时候，直接进入房间
                onEnterAvRoomSuccessHost(false);
                isMicLockReportStatus = true;
                queryMicLockReportStatus(0, null);
                if (LiveRoomPresenter.getMicQueueModelManager(LiveRoomPresenter.this) != null){
                    LiveRoomPresenter.getMicQueueModelManager(LiveRoomPresenter.this).onQueueStateChanged(true);
                    LiveRoomPresenter.getMicQueueModelManager(LiveRoomPresenter.this).clearView();
                }
            }
        });

        hostReportOnline();
    }

    /**
     * A null room info only logs. A template id above 0 selects the server's video config, and an
     * id with no matching config leaves the current one in place. A gold price of 0 or less counts
     * as free and starts at once; any other price queries pay info first.
     */
    public void startPreLiveRoom(DataLiveRoomInfo dataRoomInfo) {

        if (dataRoomInfo == null) {
            AppLogger.engine("LiveRoomPresenter", "startPreLiveRoom: dataLiveRoomInfo is null");
            return;
        }
        // 声网SDK: 使用服务器返回的视频参数配置
        if (LiveSdkDelegate.isMobileAgoraVideoRoomType(dataRoomInfo.getFuncType())) {
            int templateId = dataRoomInfo.getTemplateId();
            if (templateId > 0) {
                DataAgoraLiveConfig config = AgoraEngineHelper.getInstance().getVideoConfigById(templateId);
                if (config != null) {
                    AgoraEngineHelper.getInstance().applyVideoConfig(config);
                    AgoraEngineHelper.getInstance().setSelectedDefinitionIndex(config.getId());
                }
            }
        }

        if (dataRoomInfo.getGoldPrice() <= 0) {
            onHostClickStartLive(true);
        } else {
            queryPayRoomInfo(dataRoomInfo);
        }
    }

    public void startResetTime(long userId, long communicateTime) {
        // Only the host or a manager with mic management permission may reset a mic timer.
        if (!isHost && !isHasManageMicPermission()) {
            ToastUtils.postResource(R.string.live_not_permission);
            return;
        }

        // The target user must still be connected to the mic, which is checked locally before
        // calling the server.
        if (!isConnectMicUser(userId)) {
            ToastUtils.postResource(R.string.live_mic_operation_failed_user_disconnect);
            return;
        }

        ApiLiveModel.getDefault().resetMicTime(getRoomId(),
                communicateTime, "Android_RoomFragment",
                getLiveInterParamTag(), new UxinHttpCallbackAdapter<BaseResponse<DataMicEndTime>>() {
                    @Override
                    public void onSuccess(@Nullable BaseResponse<DataMicEndTime> response) {
                        // The response can arrive after the view is gone, so it is dropped in that
                        // case.
                        if (!isNewUIExists()) {
                            return;
                        }

                        if (response != null && response.isSuccess()) {
                            if (response.getData() == null) {
                                return;
                            }

                            getUI().hideCartPanel();
                            DataMicEndTime data = response.getData();
                            if (data == null) {
                                return;
                            }
                            // The end time is passed before the start time. Failures are silently
                            // ignored.
                            resetQueueMicCountDownTimeFinish(data.getCommunicateEndTime(),
                                    data.getCommunicateStartTime(), userId);
                        }
                    }

                    @Override
                    public void onFailure2(@NonNull Throwable throwable) {
                    }
                });
    }

    public void switchToRestLiveRoom(DataLiveRoomInfo restRoomInfo, long oldRoomId) {
        if (restRoomInfo == null) {
            return;
        }
        // Pending handler messages and the pet animation still belong to the old room, so they are
        // cleared first. Otherwise queued work would run against the rest room.
        getPetAnimProcessController().reset();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        long uid = restRoomInfo.getUid();
        long roomId = restRoomInfo.getRoomId();
        // The rest room starts with history and total praise both equal to its like count, so
        // praise added later counts only from this point.
        mHistoryPraiseCount = mPraiseCount = restRoomInfo.getLikeCount();
        // 将旧房间的守护团、粉丝团任务和禁言状态转移到休息房间
        DataUserGuardGroupInfo guardGroupInfo = GuardUtils.getInstance().getGuardGroupInfo(oldRoomId);
        // Read the old room's guard group before removing it, because the entry is gone after
        // remove. The same value, even if null, is then stored under the rest room's id.
        GuardUtils.getInstance().remove(oldRoomId);
        GuardUtils.getInstance().saveGuardInfo(roomId, guardGroupInfo);
        // Fans group tasks are looked up under the old room with the host uid passed for both user
        // arguments. They are then moved to the rest room the same way as the guard group.
        List<DataFansGroupDailyTask> dailyTasks = FansGroupTaskManager.getInstance().getTaskRespList(oldRoomId, uid, uid);
        FansGroupTaskManager.getInstance().removeTaskCache(oldRoomId);
        FansGroupTaskManager.getInstance().setTaskRespList(roomId, dailyTasks);
        ServiceHub.getInstance().getGiftModuleService().releaseReceiverGuardGroupList();
        // The shut-up type has to be read before deleteShutUp clears the old room's entry. It is
        // reduced to a boolean before being stored for the rest room.
        String shutUpType = ServiceHub.getInstance().getGiftModuleService().getShutUpType(oldRoomId);
        ServiceHub.getInstance().getGiftModuleService().deleteShutUp(oldRoomId);
        boolean shutUp = ServiceHub.getInstance().getGiftModuleService().isShutUp(shutUpType);
        ServiceHub.getInstance().getGiftModuleService().addShutUp(roomId, shutUp);
        // The mini player stays disabled while the rest room is shown.
        MiniPlayerManager.getInstance().setMiniPlayerEnabled(false);
        queryRestRoomBannerInfo();
        reportShowRestLiveRoom();
    }

    public void trackEventTorleLia(String eventName) {
        if (getRoomInfo() == null) {
            return;
        }
        // Values are sent as strings. A JSONException is swallowed, and the event is still sent
        // with whatever fields were put before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("room_id", String.valueOf(getRoomInfo().getRoomId()));
            jsonObject.put("anchor", String.valueOf(getRoomInfo().getUid()));
            jsonObject.put("room_type", String.valueOf(getRoomInfo().getStatus()));

        } catch (JSONException e) {
        }
        TorleLiaManager2.INSTANCE.trackCustomEvent(eventName, jsonObject);
    }

    /**
     * This writes the static field shared by all presenter instances and marks RoomFragment as
     * living before the UI is refreshed.
     */
    public void updateDataLiveRoomInfo(DataLiveRoomInfo info) {
        dataLiveRoomInfo = info;
        RoomFragment.isLiving = true;
        getUI().updateLiveInfo(dataLiveRoomInfo);
    }

    public void updateGuardGiftData(DataGuardianGiftModelResp giftModelResp) {
        if (getUI() != null) {
            getUI().updateGuardGiftData(giftModelResp);
        }
    }

    public void updateGuardGiftViewVisible(boolean visible) {
        if (getUI() != null) {
            getUI().updateGuardGiftViewVisible(visible);
        }
    }

    public void updateGuardRankTop3(List<DataGuardRanking> rankList, int guardCount) {
        if (getUI() != null && !getUI().isDetached()) {
            getUI().showGuardRanking(rankList, guardCount);
        }
    }

    /**
     * 进入直播间(电台) TorleLia 数据上报
     */
    public void trackTorleLiaEvent() {
        if (getRoomInfo() == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("living_room", getRoomInfo().getRoomId());
            jsonObject.put("user", getRoomInfo().getUid());
            jsonObject.put("live_type", getRoomInfo().getStatus());

        } catch (JSONException e) {
        }
        TorleLiaManager2.INSTANCE.trackCustomEvent("event_2", jsonObject);

        JSONObject enterJson = new JSONObject();
        try {
            enterJson.put("room_id", String.valueOf(getRoomInfo().getRoomId()));
            enterJson.put("anchor", String.valueOf(getRoomInfo().getUid()));
            enterJson.put("room_type", String.valueOf(getRoomInfo().getStatus()));

        } catch (JSONException e) {
        }
        TorleLiaManager2.INSTANCE.trackCustomEvent("room_enter", enterJson);

    }

    /**
     * 切换礼物特效开关
     */
    public void triggerGiftEffectSwitcher(boolean watchType) {
        boolean isSwitcherOpen;
        boolean previousSwitch;
        // The host switch goes through LiveGiftEffectSwitcher, while the viewer switch lives only
        // in this presenter's field. The two never affect each other.
        if (isHost) {
            previousSwitch = LiveGiftEffectSwitcher.isHostGiftEffectOpen();
            isSwitcherOpen = !previousSwitch;
            LiveGiftEffectSwitcher.setHostGiftEffectSwitch(isSwitcherOpen);
            AppLogger.liveInfo("LiveRoomPresenter", "triggerGiftEffectSwitcher host:" + isSwitcherOpen);
        } else {
            previousSwitch = isViewerGiftEffectSwitcherOpen;
            isSwitcherOpen = !previousSwitch;
            isViewerGiftEffectSwitcherOpen = isSwitcherOpen;
            AppLogger.liveInfo("LiveRoomPresenter", "triggerGiftEffectSwitcher viewer:" + isViewerGiftEffectSwitcherOpen);
        }

        // Turning effects off drops gifts already queued so they do not play. Turning them back on
        // does not restore them.
        if (!isSwitcherOpen && dynamicEffectGiftQueue != null) {
            dynamicEffectGiftQueue.clear();
        }

        showToast(isSwitcherOpen ? R.string.live_gift_switcher_open : R.string.live_gift_switcher_close);

        String currentPageId = "";
        String sourcePageId = "";
        if (getContext() instanceof UxaPageProvider) {
            currentPageId = ((UxaPageProvider) getContext()).getUxaPageId();
            sourcePageId = ((UxaPageProvider) getContext()).getSourcePageId();
        }

        String eventId;
        // The event id reflects the state after the toggle, and watchType is sent as "1" or "0".
        if (!isSwitcherOpen) {
            eventId = "giftEffects_unwork_click";
        } else {
            eventId = "giftEffects_work_click";
        }

        HashMap<String, String> fieldMap = new HashMap<>(2);
        fieldMap.put("watchType", String.valueOf(watchType ? 1 : 0));

        AnalyticsTracker.trackWithParams(getContext(), "default", eventId,
                "1", fieldMap, currentPageId, sourcePageId);
    }

    public void tryManageWriteMicStatusMsg(int status) {
        if (mEngineDelegate != null) {
            mEngineDelegate.tryManageWriteMicStatusMsg(status);
        }
    }

    public void syncQueueMicTimer(long userId, long duration) {
        // The map is keyed by the user id as a decimal string. Users not on the mic are ignored.
        DataMicBean dataMicBean = mCurrentOnMicBeans.get(String.valueOf(userId));
        if (dataMicBean != null) {
            dataMicBean.setDuration(duration);
        }
    }

    @Override
    public void updateHostChooseShareType(int shareType) {
        this.hostChooseShareType = shareType;
    }

    /**
     * 更新自动同步微博状态
     */
    @Override
    public void updateAutoShare(boolean isAutoShare) {
        this.isAutomShare = isAutoShare;
    }

    public void updateBg() {
        if (dataLiveRoomInfo == null) {
            return;
        }
        ApiClient.getInstance().fetchLiveRoomInfo(dataLiveRoomInfo.getRoomId(), "Android_RoomFragment",
                getLiveInterParamTag(), new UxinHttpCallbackAdapter<ResponseLiveRoomInfo>() {
                    @Override
                    public void onSuccess(ResponseLiveRoomInfo response) {
                        // The static room info is replaced only when the response is fully
                        // successful and the handler and UI are still alive. Otherwise the
                        // previous info stays.
                        if (response != null && response.isSuccess() && response.getData() != null
                                && LiveRoomPresenter.getHandler(LiveRoomPresenter.this) != null
                                && !getUI().isDestoryed()) {
                            dataLiveRoomInfo = response.getData();
                            getUI().updateLiveInfo(dataLiveRoomInfo);
                            getUI().setBgImage(dataLiveRoomInfo.getDefaultBackgroundPicUrl());
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 设置试图开启的状态
     */
    public void updateShowLuckyCatStatus(boolean value) {
        hasShowLuckyCatView = value;
        long userId = ServiceHub.getInstance().getAccountService().getAccountId();
        // The flag is written only for a logged-in account (id > 0) and is keyed per account. For
        // example, account 42 uses "has_show_backpack42". The in-memory field is set in either
        // case.
        if (userId > 0) {
            SpUtils.putBoolean(AppResources.getInstance().getContext(), "has_show_backpack" + userId, hasShowLuckyCatView);
        }
    }

    public void uploadQuestionStatus(boolean status) {
        if (getRoomInfo() != null) {
            ApiLiveModel.getDefault().uploadRoomQuestionStatus("Android_RoomFragment", getRoomInfo().getId(), status);
        }
    }

    /**
     * 记录正在语音聊的的脚本
     */
    public void updateCurrentPiaScript(DataPiaDrama script) {
        // The existing DataWritePia is reused and overwritten. The session id is copied from
        // mCurrentPiaSessionId, so updateCurrentPiaSessionId must run first for the script to
        // carry the new session. A null script clears the record.
        if (script != null) {
            if (mCurrentPiaScript == null) {
                mCurrentPiaScript = new DataWritePia();
            }
            mCurrentPiaScript.setId(script.getId());
            mCurrentPiaScript.setContentUrl(script.getContentUrl());
            mCurrentPiaScript.setTitle(script.getTitle());
            mCurrentPiaScript.setScriptNo(script.getScriptNo());
            mCurrentPiaScript.setPiaSessionId(getCurrentPiaSessionId());
        } else {
            mCurrentPiaScript = null;
        }
    }

    /**
     * 记录正在语音聊的id
     */
    public void updateCurrentPiaSessionId(long sessionId) {
        mCurrentPiaSessionId = sessionId;
    }

    @Override
    public void updateVoiceSwitchUIStatus(long uid, boolean isOpen, long value) {
        if (getUI() != null) {
            getUI().updateVoiceSwitchUIStatus(uid, isOpen, value);
        }
        if (mPkPresenter != null) {
            mPkPresenter.updatePkProgress(uid, isOpen, value);
        }
    }

    @Override
    public void uploadImage(boolean isSelectAlbum, int width) {
        getUI().chooseMultiImage(isSelectAlbum, width);
    }

    public void updateRoomFeedIndex(DataFeedIndex dataFeedIndex) {
        if (getUI() != null && !getUI().isDetached()) {
            getUI().showFeedIndex(dataFeedIndex);
        }
    }

    /**
     * 在线用户列表排名数据
     */
    public void updateRoomFeedRankInfo(List<DataRoomFeedRank> roomRankList) {
        // If several entries share a type, the last one wins. Both fields are reset to null when
        // the list is null or has no entry of that type. The UI still receives the list unchanged,
        // null items included.
        DataRoomFeedRank petFanActivityData = null;
        DataRoomFeedRank petActivityData = null;
        if (roomRankList != null) {
            for (DataRoomFeedRank roomFeedRank : roomRankList) {
                if (roomFeedRank != null) {
                    if (roomFeedRank.isPetFanCardType()) {
                        petFanActivityData = roomFeedRank;
                    } else if (roomFeedRank.isRoomPetType()) {
                        petActivityData = roomFeedRank;
                    }
                }
            }
        }

        hostPetFanActivityData = petFanActivityData;
        mHostPetActivityData = petActivityData;

        if (isNewUIExists()) {
            getUI().showFeedRank(roomRankList);
        }
    }

    /**
     * 更新房间顶部心愿单和赢皇冠任务
     */
    public void updateRoomTopTagViewStatus(DataWishGiftTask dataWish, DataWinCrownTask dataWinCrown) {
        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }

        getUI().showWishAndCrownTask(dataWish, dataWinCrown);
    }

    /**
     * 更新赢皇冠任务
     */
    public void updateRoomWinCrownInfo(DataWinCrownTask dataWinCrown) {
        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }

        getUI().showWinCrownTask(dataWinCrown);
    }

    public void updateRoomWishListInfo(DataWishGiftTask dataWish) {
        if (getUI() == null || getUI().isDetached()) {
            return;
        }

        getUI().showWishTask(dataWish);
    }

    public void uxaEventWithObject(String topic, String eventKey, String type, HashMap<String, String> extraMap) {
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), topic, eventKey)
                .setType(type)
                .setExtra(extraMap)
                .report();
    }

    @Override
    public void updateOnMicUserSpeakingStatus(List<String> users, int opUserId) {

        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }
        getUI().setCartGoodsList(users);
        getUI().showTagList(users, opUserId);
        if (mPkPresenter != null) {
            mPkPresenter.showPkMatchPlayers(users, opUserId);
        }
    }

    public void updateOpponentSpeakerFromUgo2NumModel(boolean visible) {
        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }
        getUI().setCartVisible(visible);
        if (mPkPresenter != null) {
            mPkPresenter.updateTwoPkView(visible);
        }
    }

    public void updateMusicHostInAvRoom() {
        if (musicFragment != null) {
            musicFragment.updateRandomMode(isInAvRoom);
        }
    }

    public void updateSyncWeiboFlag(boolean isOpen) {
        this.isSyncWeibo = isOpen;
    }

    public void updateMicStatus(String key, int status) {
        if (mCurrentOnMicBeans.containsKey(key)) {
            DataMicBean userBean = mCurrentOnMicBeans.get(key);
            if (userBean != null) {
                userBean.setMicStatus(status);
            }
            // 更新内存状态
            long currentUserId = ServiceHub.getInstance().getAccountService().getAccountId();
            if (key != null && key.equals(String.valueOf(currentUserId))) {
                // For the logged-in user, any non-zero status sets isMuteMode, and that value is
                // passed to setRecordEnabled. Status changes for keys not in the map are ignored
                // entirely.
                isMuteMode = status == 0 ? false : true;
                getUI().setRecordEnabled(isMuteMode);
            }
        }

    }

    @Override
    public void updateLatestMsg(MicManagerEngine.MicOperateCallback callback) {
        // A host in a PC-type room returns here without fetching, and the callback is never
        // invoked in that case.
        if (isHost && LiveSdkDelegate.getInstance().isPCRoomType()) {
            return;
        }
        long roomId = getRoomId();
        ApiLiveModel.getDefault().getLatestMsg(roomId, 1147, "Android_RoomFragment", getLiveInterParamTag(), new UxinHttpCallbackAdapter<ResponseLiveMsgList>() {
            @Override
            public void onSuccess(ResponseLiveMsgList response) {
                if (getUI() == null || getUI().isDetached()) {
                    return;
                }
                DataLiveMsg lastMsg = null;
                if (null != response) {
                    DataLiveMsgList responseData = response.getData();
                    if (null != responseData ) {
                        ArrayList<DataLiveMsg> messages = responseData.getData();
                        if (null != messages && messages.size() > 0) {
                            // The last element of the list is treated as the latest message. The
                            // callback gets null when the response, its data or the list is null
                            // or empty. If the UI is detached, neither the UI nor the callback is
                            // told anything.
                            lastMsg = messages.get(messages.size()-1);
                            updateLatestMsgToUI(lastMsg);
                        }
                    }
                }
                if (null != callback) {
                    callback.onSuccess(lastMsg);
                }

            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (null != callback) {
                    callback.onError(throwable);
                }
            }
        });
    }

    public boolean updateManagerPermission(DataUserPermission userPermission) {
        // Returns false unless the manager info is present and marks the user as a manager;
        // otherwise the manager info decides.
        if (mDataManager == null || (mDataManager != null && !mDataManager.isManager())) {
            return false;
        }
        return mDataManager.updateUserPermission(userPermission);
    }

    @Override
    public void updateMicConfig(DataQueryMicConfig config) {
        if (config != null) {
            DataCommunicateConfig currentCommunicateConfig = config.getCurrentCommunicateConfig(config.getMode());
            if (currentCommunicateConfig != null) {
                // The max duration is a long narrowed to int. The minimum amount is kept as long.
                mHangUpDuration = (int) currentCommunicateConfig.getMaxDuration();
                micMinAmount = currentCommunicateConfig.getMinAmount();
            }
            // Only status 1 opens the mic switch; any other value closes it.
            isMicSwitchOpen = config.getStatus() == 1;
            mCommunicateMaxNum = config.getCommunicateMaxNum();
            if (mMicQueueModelManager != null) {
                mMicQueueModelManager.setMode(config.getMode());
            }
            // 超时时间由秒转换为毫秒
            AgoraEngineHelper.getInstance().setCommunicateTimeOut(config.getCommunicateTimeOut() * 1000);
            AppLogger.log("mic config communicateMaxNum: " + mCommunicateMaxNum);
            // The fields above are updated even when the UI is detached; only the view refresh is
            // skipped.
            if (!isUIDetach()) {
                getUI().updateCommunicateMaxNum(mCommunicateMaxNum);
            }
        } else {
            AppLogger.log("mic config data is null");
        }
    }

    public void updateMicDiamond(String key, long diamond) {
        if (mCurrentOnMicBeans.containsKey(key)) {
            if (mCurrentOnMicBeans.get(key) != null) {
                mCurrentOnMicBeans.get(key).setDiamond(diamond);
            }
        }
    }

    public void updateMicDiamonds(List<DataWriteMicInfo> micInfos) {
        if (getUI() == null || getUI().isDetached()) {
            return;
        }
        // An empty or null list is not forwarded, so the UI keeps what it showed before.
        if (micInfos == null || micInfos.isEmpty()) {
            return;
        }
        getUI().showWriteMicInfos(micInfos);
    }

    @Override
    public void updateMicListInfo(DataRequestMicItemBean bean) {
        if (bean != null) {
            mHangUpDuration = (int) bean.getMaxDuration();
            communicateId = bean.getCommunicateId();
            // The communicate status from the item decides whether this user is treated as having
            // a pending request.
            setInRequest(bean.getCommunicateStatus());
        }
    }

    /**
     * Mic user ids are reported as a JSON array of strings, e.g. ["12","34"]. An empty string is
     * reported when no one is on the mic.
     */
    public void uxaPiaMicChange() {
        HashMap<String, String> extra = new HashMap<>(4);
        extra.put("anchorId", String.valueOf(dataLiveRoomInfo.getUid()));
        extra.put("pia_sessionId", String.valueOf(getCurrentPiaSessionId()));
        List<DataMicBean> dataMicBeans = getCurrentOnMicBeans();
        String uids = "";
        if (dataMicBeans != null && dataMicBeans.size() > 0) {
            JSONArray array = new JSONArray();
            for (int i = 0; i < dataMicBeans.size(); i++) {
                array.put(String.valueOf(dataMicBeans.get(i).getId()));
            }
            uids = array.toString();
        }
        extra.put("pia_micro_uids", uids);

        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "pia_line")
                .setCurrentPageId(getUI().getCurrentPageId())
                .setSourcePageId(getUI().getSourcePageId())
                .setExtra(extra)
                .setType("8")
                .report();
    }

    public void viewerClickCloseAction() {
        // Drop every queued handler message so no delayed work runs after the viewer has left.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        // In this status the room info stays in the SDK and background playing is turned on. IM is
        // left only if the configuration asks for it. Every other status sends an exit message,
        // leaves, and clears both.
        if (dataLiveRoomInfo != null && dataLiveRoomInfo.getStatus() == 4) {
            DataConfiguration configuration = ServiceHub.getInstance().getAccountService().getConfiguration();
            if (configuration != null && configuration.isLiveQuitIm()) {
                quiteLiveRoom();
            }
            LiveSdkDelegate.getInstance().setDataLiveRoomInfo(dataLiveRoomInfo, true);
            LiveSdkDelegate.getInstance().setBackgroundPlaying(true);
        } else {
            // With no room info the exit message carries room id 0.
            sendCustomMessage(3, LiveChatFactory.enterMessage(dataLiveRoomInfo == null ? 0L : dataLiveRoomInfo.getRoomId()));
            quiteLiveRoom();
            LiveSdkDelegate.getInstance().setDataLiveRoomInfo(null, true);
            LiveSdkDelegate.getInstance().setBackgroundPlaying(false);
        }

        if (isInRequest()) {
            DataLogin login = ServiceHub.getInstance().getAccountService().getAccount();
            if (null != login) {
                removeFromRequestList(login);
            }
        }

        // Likes are uploaded only when the count grew past the history value, and only if not
        // blacklisted. The total is sent, not the difference: history 10 and now 15 sends 15.
        if (!isAddBlack() && mPraiseCount > mHistoryPraiseCount) {
            LiveRoomVideoUploadModel.getInstance().plusLikes(dataLiveRoomInfo.getRoomId(), mPraiseCount, "Android_RoomFragment");
        }

        // Only a viewer releases its mic here. The host's engine is left as is.
        if (!isHost) {
            if (mEngineDelegate != null) {
                mEngineDelegate.releaseViewerMic();
            }
        }
        // Copy the viewer's gift-effect choice into the global switcher, which outlives this room.
        LiveGiftEffectSwitcher.effectEnabled = isViewerGiftEffectSwitcherOpen;
        AppLogger.common("LiveRoomPresenter", "small player enter switche value " + LiveGiftEffectSwitcher.effectEnabled);
    }

    public void viewerClickMic(View v) {
        // The rest-mode check comes first. OBS and mobile WB rooms are refused next. Analytics are
        // reported only once both checks pass.
        if (dataLiveRoomInfo != null && dataLiveRoomInfo.isInRestModeInLive()) {
            ToastUtils.show4(StringResUtil.getString(R.string.toast_rest_mode_forbidden_connect_mic_viewer));
            return;
        }

        if (LiveSdkDelegate.getInstance().isOBSVideoRoomType() || LiveSdkDelegate.getInstance().isMobileWBVideoRoomType()) {
            ToastUtils.show4(StringResUtil.getString(R.string.live_room_no_can_mic));
            return;
        }

        reportPrivateOrConnectHostAnalytics(dataLiveRoomInfo, "click_live_room_connect_host");
        checkUserIsForbided();
        onClickMicViewers(v);
    }

    public void viewerExecuteHangUpAction() {
        // Nothing is shown once the new UI is gone.
        if (!isNewUIExists()) {
            return;
        }

        // The dialog is built once and reused. The confirm listener is set again on each call, so
        // it always acts on the current state.
        if (mCloseMicDialog == null) {
            mCloseMicDialog = new CommonUseDialog(getContext());
            mCloseMicDialog.setTitle(getString(R.string.close_mic_dialog_title));
            mCloseMicDialog.setMessge(getString(R.string.close_mic_dialog_content));
            mCloseMicDialog.setCancelBtnText(getString(R.string.close_mic_dialog_title_cancel));
            mCloseMicDialog.setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                @Override
                public void onCancelClickListener(View view) {
                    mCloseMicDialog.dismiss();
                }
            });
            mCloseMicDialog.setConfirmBtnText(getString(R.string.close_mic_dialog_title_confirm));
        }

        mCloseMicDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                viewerStopTalk(8);
                mCloseMicDialog.dismiss();
            }
        });

        mCloseMicDialog.show();
    }

    public void viewerKickedoutResetUI() {
        // The UI may already be gone when a kick-out arrives.
        if (null == getUI() || getUI().isDetached()) {
            return;
        }
        getUI().setAudienceMode(false);
    }

    public void viewerReceiveHostStartLiveMsg() {
        AppLogger.liveInfo("LiveRoomPresenter", "viewerReceiveHostStartLiveMsg() start living timer");

        // Enter the AV room before the UI switches to live mode and polling starts.
        enterAvRoom(dataLiveRoomInfo.getRoomId(), isHost, dataLiveRoomInfo.getPushFlow());
        getUI().showHostHead();
        getUI().onPkStart();
        getUI().setBgImage(dataLiveRoomInfo.getDefaultBackgroundPicUrl());
        rollPolling();
        LiveRoomUtil.roomEnterReport(dataLiveRoomInfo.getRoomId(), "Android_RoomFragment", new LiveRoomUtil.RoomEnterCallback() {
            @Override
            public void onSuccess() {
                // A nonzero coin count sends the advertising enter report. Otherwise the plain
                // success report is sent.
                if (getUI().getCoinCount() != 0) {
                    reportAdvErtnterRoom();
                } else {
                    reportEnterRoomSuccess();
                }
            }
        }, getLiveInterParamTag());
        setRedBeanGuide();
        getUI().hideLivePreviewView();//将视频区域隐藏
        getUI().hideKeyboardAndRestoreScroll();
        if (LiveSdkDelegate.getInstance().isMobileVideoRoomType()) {
            getUI().setPkMode(0);
        }

        getMicHangUpDuration();
        // Sticky, so subscribers that register later still receive the lock event.
        EventBusHelper.postSticky(new SwitchLiveModeLockEvent("1"));
        RestRoomPlaylistDialog.Companion.removeDialog(getFragmentManager());
    }

    @Override
    public void viewerSendIMSyncMicStatus(int talkStatus) {
        // Only a viewer syncs its own status. The host returns with nothing sent.
        if (!isHost) {
            String myAccountId = String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId());
            // If the current user is not in the on-mic map, nothing is sent and only a log line is
            // written.
            DataMicBean micBean = mCurrentOnMicBeans.get(myAccountId);

            if (micBean != null) {
                // The cached bean is changed in place and then broadcast as a one-item mic list.
                micBean.setMicStatus(talkStatus);
                DataUIContent dataUIContent = getUI().getUIContent();
                List<DataMicBean> okMicBeans = new ArrayList<>(1);
                okMicBeans.add(micBean);
                String msgContent = LiveChatFactory.buildMicListMessage(dataLiveRoomInfo.getRoomId(), okMicBeans, dataUIContent, false);
                sendCustomMessage(1, msgContent);
                // Users with mic-manage rights in rooms that support connect-mic also write the
                // mic status message.
                if (isHasManageMicPermission() && isSupportedConnectMic()) {
                    tryManageWriteMicStatusMsg(1);
                }
            } else {
                AppLogger.liveInfo("LiveRoomPresenter", "micBean = null");
            }
        }
    }

    public void viewerStartTalk(int micKey) {
        AppLogger.engine("LiveRoomPresenter", "viewerStartTalk: viewer receive 530 start connnect mic");
        // OBS rooms never start a talk here, and neither do PC rooms when the current user is the
        // host.
        if (LiveSdkDelegate.getInstance().isOBSVideoRoomType() || (LiveSdkDelegate.getInstance().isPCRoomType() && isHost)) {
            return;
        }

        if (dataLiveRoomInfo == null) {
            showToast(R.string.connect_mic_fail);
            AppLogger.engine("LiveRoomPresenter", "viewerStartTalk: room info is null");
            return;
        }

        DataStartTalk dataStartTalk = new DataStartTalk();
        dataStartTalk.roomId = String.valueOf(dataLiveRoomInfo.getRoomId());
        dataStartTalk.rtmpPushFlow = dataLiveRoomInfo.getPushFlow();
        // The mic uid is always the logged-in account.
        dataStartTalk.micUid = ServiceHub.getInstance().getAccountService().getAccountId();
        dataStartTalk.micKey = micKey;

        if (mEngineDelegate != null) {
            mEngineDelegate.viewerStartTalk(dataStartTalk);
        } else {
            AppLogger.engine("LiveRoomPresenter", "viewerStartTalk: mEngineDelegate is null");
        }
    }

    public void viewerStopTalk(int reasonCode) {
        // Stopping goes through the SDK delegate, while starting goes through the engine delegate.
        if (sdkDelegate != null) {
            sdkDelegate.viewerStopTalk(reasonCode);
        } else {
            AppLogger.engine("LiveRoomPresenter", "viewerStopTalk: sdkDelegate is null, reasonCode = " + reasonCode);
        }
    }

    public void viewerStopTalkResetUI() {
        // Clear the request state before resetting the UI to audience mode.
        setInRequest(0);
        getUI().setAudienceMode(false);
        getUI().resetNetworkDelayStatus();
        isMuteMode = false;

        // Video room types get gifts re-enabled and the bottom menu hidden.
        if (dataLiveRoomInfo != null && (dataLiveRoomInfo.isPCVideoRoomType()
                || dataLiveRoomInfo.isVRVideoRoomType()
                || dataLiveRoomInfo.isPhoneVideoRoomType())) {
            getUI().setGiftEnabled(true);
            getUI().hideBottomMenu();
        }
    }

    @Override
    public void viewerSyncMuteStatus(long toUid, int micStatus) {
        updateMicStatus(String.valueOf(toUid), micStatus);
        // Bottom visibility follows the local mute flag, not the micStatus just received.
        getUI().setBottomVisible(isMuteMode);
    }

    public void voiceConnectEnterAvRoom(DataVCOppositeInfo vcInfo) {
        if (mEngineDelegate != null) {
            mEngineDelegate.startHostVoiceConnect(vcInfo);
        } else {
            AppLogger.engine("LiveRoomPresenter", "voiceConnectEnterAvRoom: mEngineDelegate is null");
        }
    }

    public void writeImageMsg(String imageUrl, DataUIContent uc) {
        // These overloads pass false as the first argument and otherwise forward unchanged.
        writeImageMsg(false, imageUrl, uc);
    }

    public void writeMicAndPicMsg(DataUIContent uc) {
        writeMicAndPicMsg(false, uc);
    }

    public void writeMicAndQuestionMsg(DataMicAndQuestionBean bean, DataUIContent uc) {
        writeMicAndQuestionMsg(false, bean, uc);
    }

    public void writeMicMsg(List<DataMicBean> ml, DataUIContent uc) {
        writeMicMsg(false, ml, uc);
    }

    public void writePiaMsg(DataWritePia pia, List<DataMicBean> ml, DataUIContent uc) {
        if (dataLiveRoomInfo == null) {
            return;
        }
        // One-shot flag. When it is set, this call only clears it and writes nothing, so the next
        // call is the one that writes.
        if (isFromLastMsg) {
            setFromLastMsg(false);
            return;
        }
        DataLiveMsgContent dataLiveMsgContent = new DataLiveMsgContent(ml, dataLiveRoomInfo.getNickName());
        dataLiveMsgContent.setPia(pia);
        dataLiveMsgContent.setUc(uc);
        ApiLiveModel.getDefault().writeLiveMsgUrlEncode(dataLiveRoomInfo.getRoomId(), 1024, dataLiveRoomInfo.getActualTime(),
                dataLiveMsgContent, "Android_RoomFragment", getLiveInterParamTag(), new ApiCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }

    public void writeQuestionMsg(DataQuestionBean question, DataUIContent uc) {
        writeQuestionMsg(false, question, uc);
    }

    public void writeShowHeadMsg(DataUIContent uc) {
        writeShowHeadMsg(false, uc);
    }

    private void getHistoryComments(boolean needFilter) {
        if (dataLiveRoomInfo == null) {
            AppLogger.liveInfo("LiveRoomPresenter", "getHistoryComments dataLiveRoomInfo is null");
            return;
        }

        ApiLiveModel.getDefault().getRecentlyLiveMsg(dataLiveRoomInfo.getRoomId(),
                4, 1, 30, "Android_RoomFragment",
                getLiveInterParamTag(), new ApiCallback<ResponseLiveMsgList>() {
                    @Override
                    public void onSuccess(ResponseLiveMsgList responseLiveMsgList) {
                        // Failure responses and null lists are ignored, as are network errors.
                        if (responseLiveMsgList != null && responseLiveMsgList.isSuccess()) {
                            DataLiveMsgList data = responseLiveMsgList.getData();
                            if (data != null && data.getData() != null) {
                                if (data.getData().size() > 0) {
                                    dealHistoryComment(data.getData(), needFilter);
                                } else {
                                    // An empty history falls back to the rest-room messages, but
                                    // only when the gold price is 0 or less.
                                    if (dataLiveRoomInfo.getGoldPrice() <= 0) {
                                        LiveRoomPresenter.invokeGetHistoryCommentsInRestMode(LiveRoomPresenter.this, needFilter);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }

    private void getHistoryCommentsInRestMode(boolean needFilter) {
        if (dataLiveRoomInfo == null) {
            AppLogger.liveInfo("LiveRoomPresenter", "getHistoryCommentsInRestMode dataLiveRoomInfo is null");
            return;
        }

        ApiLiveModel.getDefault().getRestRoomLastMsgs(dataLiveRoomInfo.getRoomId(),
                "Android_RoomFragment", getLiveInterParamTag(),
                new ApiCallback<ResponseLiveMsgList>() {
                    @Override
                    public void onSuccess(ResponseLiveMsgList responseLiveMsgList) {
                        if (responseLiveMsgList != null && responseLiveMsgList.isSuccess()) {
                            DataLiveMsgList data = responseLiveMsgList.getData();
                            // Only a non-empty list is passed on. An empty list leaves the
                            // comments unchanged.
                            if (data != null && data.getData() != null && data.getData().size() > 0) {
                                dealHistoryComment(data.getData(), needFilter);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }

    private void showUiByContent(DataUIContent uc, boolean needAddValue) {
        if (null != uc) {
            AppLogger.liveInfo("LiveRoomPresenter", "ui content is :" + uc.toString());
            int showType = LiveRoomUtil.parseUiType(uc);
            // Bit 8 is a PK flag carried on top of the layout type. XOR clears it so the switch
            // sees only the layout. For example, 13 (8|4|1) becomes 5, which shows mic, pia and
            // image. A negative effect id is sent to setPkMode as 0.
            if ((showType & 8) == 8) {
                getUI().setPkMode(uc.getEffect().getEffectId() >= 0 ? uc.getEffect().getEffectId() : 0);
                showType = showType ^ 8;//去除二进制的PK类型之后再走流程
            }

            switch (showType) {
                case 1:
                    showImage(uc);
                    getUI().hideMicAndQuestion();
                    break;
                case 2:
                    showQuestion(uc);
                    getUI().removeDisplayImage();
                    break;
                case 3:
                    showImage(uc);
                    showQuestion(uc);
                    break;
                case 4:
                    // When pia data is present, case 4 shows only the pia and breaks early. Mic
                    // and the gift guide are skipped.
                    if (uc.getPia() != null) {
                        showPia(uc, true);
                        break;
                    }
                    showMic(uc, needAddValue);
                    showPia(uc, false);
                    getUI().removeDisplayImage();
                    break;
                case 5:
                    showMic(uc, needAddValue);
                    showPia(uc, false);
                    showImage(uc);
                    break;
                case 6:
                    DataMicAndQuestionBean bean = buildMicAndQuestionBean(uc.getMic(), uc.getQuestion());
                    // Only viewers cache the on-mic list and the mic queue. The host still gets
                    // the combined view.
                    if (!isHost) {
                        viewerSaveCurrentOnMicBeans(bean.ml, true);
                        viewSaveMicQueueInfo(bean.wml, bean.model);
                    }
                    getUI().showMicAndQuestion(bean);
                    getUI().removeDisplayImage();
                    break;
                case 7:
                    showImage(uc);
                    bean = buildMicAndQuestionBean(uc.getMic(), uc.getQuestion());
                    if (!isHost && bean != null) {
                        viewerSaveCurrentOnMicBeans(bean.ml, true);
                        viewSaveMicQueueInfo(bean.wml, bean.model);
                    }
                    getUI().showMicAndQuestion(bean);
                    break;
                // 17 and 21 render the same way, as do 16 and 20 below.
                case 17:
                case 21:
                    showPia(uc, true);
                    showImage(uc);
                    break;
                case 16:
                case 20:
                    showPia(uc, true);
                    getUI().removeDisplayImage();
                    break;
                default:
                    getUI().removeDisplayImage();
                    getUI().hideMicAndQuestion();
                    break;
            }
        }
    }

    public void checkUserBuyFans(long roomId, long targetAccountId, long hostId, boolean isOpenGuard, FansBuyCallback callback) {
        // Forwards with true for the extra flag.
        checkUserBuyFans(roomId, targetAccountId, hostId, isOpenGuard, true, callback);
    }

    protected LiveRoomModel crateModel() {
        // The model here is a LiveRoomMsgPresenter.
        return new LiveRoomMsgPresenter();
    }

    @Override
    public int getFansGroupLevel(long targetAccountId) {
        // A target equal to the host uses the room's fans-group data. Any other account uses its
        // guard-group info and gets 0 when that info is missing.
        if (targetAccountId == getHostId()) {
            return GuardUtils.getInstance().getGuardLevel(GuardUtils.getInstance().getGuardGroupInfo(getRoomId()));
        } else {
            DataUserGuardGroupInfo guardGroupInfo = ServiceHub.getInstance().getGiftModuleService().getDataUserGuardGroupInfo(getRoomId(), targetAccountId);
            return guardGroupInfo != null ? guardGroupInfo.getLevel() : 0;
        }
    }

    @Override
    public boolean isJoinFansGroup(long targetAccountId) {
        // Non-host targets with no guard-group info count as not joined.
        if (targetAccountId == getHostId()) {
            return GuardUtils.getInstance().isGuard(GuardUtils.getInstance().getGuardGroupInfo(getRoomId()));
        } else {
            DataUserGuardGroupInfo guardGroupInfo = ServiceHub.getInstance().getGiftModuleService().getDataUserGuardGroupInfo(getRoomId(), targetAccountId);
            return guardGroupInfo != null ? guardGroupInfo.isBuyFansGroup() : false;
        }
    }

    public void getPkInfo(DataPkSettings settings, Integer matchType, List<DataPkBattlesResp> resps) {
        if (getUI() == null) {
            return;
        }
        long uid = ServiceHub.getInstance().getAccountService().getAccountId();
        ApiLiveModel.getDefault().getPkInfo(uid, getUI().getPageName(), getLiveInterParamTag(), new ApiCallback<ResponseGetPkInfo>() {
            @Override
            public void onSuccess(ResponseGetPkInfo info) {
                // The UI may be gone by the time the callback runs.
                if (!isNewUIExists()) {
                    return;
                }
                if (info != null && info.isSuccess()) {
                    DataGetPkInfo dataGetPkInfo = info.getData();
                    if (dataGetPkInfo != null) {
                        // With no match type the match type is resolved first. Otherwise the PK
                        // info is shown directly.
                        if (matchType == null) {
                            gePkMatchType(dataGetPkInfo.getUserPkResp(), settings);
                        } else {
                            getUI().showPkInfo(dataGetPkInfo.getUserPkResp(), resps, settings, matchType);
                        }
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });
    }

    public void handlePkHangupProcess(DataRoomPkResp info, boolean pkHostAccept) {
        // Does nothing when no PK presenter is set.
        if (mPkPresenter != null) {
            mPkPresenter.finishPkState(info, pkHostAccept);
        }
    }

    @Override
    public boolean isHost(long accountId) {
        // Compares against the host id. This is separate from the isHost field, which holds the
        // current user's role.
        return getHostId() == accountId;
    }

    public void onClickFollow(long followedId, boolean follow, int followSource) {
        onClickFollow(followedId, follow, followSource, null, null);
    }

    @Override
    public void onClickRequestMicListHangUp(DataRequestMicItemBean.DataBean data,
                                            boolean closeTheMic) {
        // A host acting from a device that the checker rejects is stopped here, before any
        // permission or self check. The outcome also depends on isIgnoreOtherDeviceWriteMessage
        // from the room configuration.
        if (isHost() && !LiveClientTypeChecker.isStartLiveClient2(getRoomInfo(), isIgnoreOtherDeviceWriteMessage)) {
            ToastUtils.postResource(R.string.live_start_live_device_operate);
            return;
        }
        long id = ServiceHub.getInstance().getAccountService().getAccountId();
        boolean isSelf = (id == data.getId());
        // A non-host without mic management permission may only hang up their own connection.
        if (!isHost && !isHasManageMicPermission() && !isSelf) {
            ToastUtils.postResource(R.string.live_not_permission);
            return;
        }
        // A manager hanging up someone else also needs connect-mic support. Hanging up oneself
        // skips this check.
        if (!isHost && isHasManageMicPermission() && !isSupportedConnectMic() && !isSelf) {
            ToastUtils.postResource(R.string.live_operate_mic_fail_retry_version_not_supported);
            return;
        }
        if (closeTheMic) {
            if (mCloseMicDialog == null) {
                mCloseMicDialog = new CommonUseDialog(getContext());
                mCloseMicDialog.setTitle(getString(R.string.close_mic_dialog_title));
                mCloseMicDialog.setMessge(getString(R.string.close_mic_dialog_content));
                mCloseMicDialog.setCancelBtnText(getString(R.string.close_mic_dialog_title_cancel));
                mCloseMicDialog.setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View view) {
                        mCloseMicDialog.dismiss();
                    }
                });
                mCloseMicDialog.setConfirmBtnText(getString(R.string.close_mic_dialog_title_confirm));
            }
            // The dialog is created once and reused, but the confirm listener is replaced on every
            // call so that it hangs up the current data and isSelf. Setting it inside the null
            // check would keep hanging up the first target.
            boolean finalIsSelf = isSelf;
            mCloseMicDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    onHangUpMicConnect(data, finalIsSelf);
                    mCloseMicDialog.dismiss();
                }
            });
            mCloseMicDialog.show();
        } else {
            onHangUpMicConnect(data, isSelf);
        }
    }

    /**
     * This does nothing unless the caller is the host and isTimeForStart() allows it. Room info is
     * fetched again before starting, and the static dataLiveRoomInfo is replaced with the fresh
     * copy.
     */
    public void onHostClickStartLive(final boolean updateLiveRoom) {
        if (!isHost) {
            return;
        }
        if (!isTimeForStart()) {
            return;
        }
        ApiClient.getInstance().fetchLiveRoomInfo(dataLiveRoomInfo.getRoomId(), "Android_RoomFragment", getLiveInterParamTag(),
                new ApiResponseCallback<ResponseLiveRoomInfo>() {
                    @Override
                    public void onSuccess(ResponseLiveRoomInfo response) {
                        // The fresh room info is applied only when the response carries data, a
                        // handler exists and the UI is not destroyed. Otherwise the start is
                        // silently dropped.
                        if (response != null && response.isSuccess() && response.getData() != null &&
                                getHandler() != null && !getUI().isDestoryed()) {
                            // This replaces the shared static instance. Every later reader of
                            // dataLiveRoomInfo in this class sees the new object, with the
                            // immediate-start flag set on it.
                            dataLiveRoomInfo = response.getData();
                            dataLiveRoomInfo.setImmeStart(true);
                            LivePlayRoomManager.getInstance().reset();
                            getUI().updateLiveInfo(dataLiveRoomInfo);
                            getUI().onPkStart();
                            LiveSdkDelegate.getInstance().setDataLiveRoomInfo(dataLiveRoomInfo, false);
                            getUI().hideAllDialogs();
                            isPreviewStatus = true;
                            AnalyticsUtil.logPageStart(getContext(), "click_liveroom_start");
                            getUI().setWeiboSyncVisible(false);
                            AppLogger.liveInfo("LiveRoomPresenter", "In ten minutes click start, isSyncWeibo:" + isSyncWeibo);
                            // Pending handler messages with what = 100 are cleared before
                            // callUpdateLiveRoom runs.
                            getHandler().removeMessages(100);
                            updateLiveRoom(updateLiveRoom);
                            getUI().resetCartView();
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        throwable.printStackTrace();
                        // A failed fetch is reported only when updateLiveRoom is true. The report
                        // is filled from the room info held before the fetch.
                        if (updateLiveRoom) {
                            LiveStatsReporter.getInstance()
                                    .reportLiveStart(getContext(), new LiveStartInfo.LiveStartInfoBuilder()
                                            .fillFromRoomInfo(dataLiveRoomInfo)
                                            .setResult("2")
                                            .setException("2", throwable)
                                            .build());
                        }
                    }
                });
    }

    /**
     * This does nothing without room info. Both callbacks return early once the UI is gone, and
     * both mark the config request as finished and dismiss the waiting dialog.
     */
    public void queryRoomConfiguration(final boolean updateLiveRoom) {
        if (dataLiveRoomInfo == null) {
            return;
        }
        ApiLiveModel.getDefault().queryRoomConfiguration("Android_RoomFragment", dataLiveRoomInfo.getRoomId(), getLiveInterParamTag(),
                new ApiResponseCallback<ResponseRoomConfiguration>() {
                    @Override
                    public void onSuccess(ResponseRoomConfiguration respone) {
                        if (!isUIExists()) {
                            return;
                        }
                        getUI().dismissWaitingDialogIfShowing();
                        isFinishRoomConfigRequest = true;
                        if (respone != null && respone.isSuccess() && respone.getData() != null) {
                            DataRoomConfiguration data = respone.getData();
                            // This value is stored for later host actions. The hang-up check
                            // passes it to LiveClientTypeChecker together with the room info.
                            isIgnoreOtherDeviceWriteMessage = data.getIsIgnoreOtherDeviceWriteMessage();
                            DataBroadcastOrWall broadcast = data.getWallBroadcastConfig();
                            if (broadcast != null) {
                                getUI().showBroadcastOrWall(broadcast);
                            }
                            DataCartConfigResp shoppingCart = data.getCartConfigResp();
                            getUI().showShoppingCartButton(shoppingCart);
                            DataQuickGift quickGift = data.getQuickGiftResp();
                            getUI().showQuickGiftButton(quickGift);
                            if (quickGift != null) {
                                mQuickGoods = quickGift.getGoodsResp();
                            }
                            mPreLiveRoomInfo = data.getPredictionRoom();
                            setRecommendRoomResp(data.getRecommendRoomResp());
                            setLivingStatistics(data.getLivingStatistics());
                            // The quick barrage setting is applied only when updateLiveRoom is
                            // false.
                            if (!updateLiveRoom) {
                                getUI().showQuickBarrageResp(data.getQuickBarrageResp());
                            }
                            getUI().scheduleAlbumTask(data.getAlbumTaskPopUpTime());
                            getUI().setWatchCount(data.getVisitorRemainTime());
                            // 设置新手提示类弹窗配置
                            guideTimeConfigList = data.getGuideTimeConfigList();
                            getPetAnimProcessController().getGuideController().scheduleQueryIntimacyGuide(data.getPetGuideShowTime());
                        } else {
                            getUI().showQuickGiftButton(null);
                            getUI().showShoppingCartButton(null);
                        }
                        // The notice dialog check runs only when updateLiveRoom is false, both on
                        // success and on failure.
                        if (!updateLiveRoom) {
                            checkShowLiveRoomNoticeDialog();
                        }
                        getUI().dismissGuardDialog();
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (!isUIExists()) {
                            return;
                        }
                        isFinishRoomConfigRequest = true;
                        getUI().dismissWaitingDialogIfShowing();
                        // On failure only the quick gift button is cleared. The shopping cart
                        // button is left as it was.
                        getUI().showQuickGiftButton(null);
                        if (!updateLiveRoom) {
                            checkShowLiveRoomNoticeDialog();
                        }
                        getUI().dismissGuardDialog();
                    }
                });
    }

    @Override
    public void sendImMessageByService(int type, String sendDetail, boolean isHost) {
        AppLogger.imMessage("LiveRoomPresenter", "type: " + type + " content:" + sendDetail + " isReplace: " + isHost);
        // If encoding fails, detailEncode stays null and the empty check below ends the call
        // without sending anything.
        String detailEncode = null;
        try {
            detailEncode = URLEncoder.encode(sendDetail, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            AppLogger.imMessage("LiveRoomPresenter", "sendImMessageByService exception: type = " + type + " , content = " + sendDetail);
        }

        // Empty text, or text that could not be encoded, is never sent.
        if (TextUtils.isEmpty(detailEncode)) {
            return;
        }

        ApiLiveModel.getDefault().onSendMessageByService("Android_RoomFragment", getRoomId(), getHostId(), type, detailEncode, isHost ? 1 : 0, getLiveInterParamTag(),
                new ApiResponseCallback<BaseResponse<DataEmpty>>() {
                    @Override
                    public void onSuccess(@Nullable BaseResponse<DataEmpty> response) {
                        if (!isNewUIExists()) {
                            return;
                        }
                        // This reads the field LiveRoomPresenter.this.isHost, not the isHost
                        // parameter. The parameter is only sent to the server as 1 or 0. A local
                        // chat echo is built only when this presenter is the host and the type is
                        // 200.
                        if (!LiveRoomPresenter.this.isHost || type != 200) {
                            return;
                        }
                        String uiContent = LiveChatFactory.buildBubbleTextMessage(sendDetail, dataLiveRoomInfo.getRoomId(), getUI() == null ? null : getSendBubbleData());
                        onSendCustomMsgSuccess(uiContent, 0);
                    }

                    @Override
                    public void onFailure2(@NonNull Throwable throwable) {

                    }
                });

    }

    /**
     * The user card is shown only when the UI is attached and room info exists. The card arguments
     * capture isHost, mFansGroupName and the orientation at the time of the call.
     */
    public void showUserCardFragment(long userId, long roomHostUid, String userName, final LiveChatBean chatData, String titleDesc) {
        if (getUI() == null || getUI().isDetached()) {
            return;
        }
        if (dataLiveRoomInfo == null) {
            return;
        }
        final UserCardManager userCardManager = UserCardManager.getInstance();
        DataUserCardArgs args = DataUserCardArgs.create()
                .setUserUid(userId)
                .setIsHost(isHost)
                .setRoomHostUid(roomHostUid)
                .setRoomId(dataLiveRoomInfo.getRoomId())
                .setRoomUserName(dataLiveRoomInfo.getNickName())
                .setLiveChatBean(chatData)
                .setRequestPage("Android_RoomFragment")
                .setShowPerMsgBtn(true)
                .setFansGroupName(mFansGroupName)
                .setIsPlayback(false)
                .setIsLandscape(getUI().isLandscape());
        userCardManager.show(getUI().getActivityContext(), args, new UserCardManager.UserCardListener() {

            @Override
            public boolean isAnchorCard() {
                return LiveRoomPresenter.isInRequest();
            }

            @Override
            public boolean isAdminCard() {
                return isMySelfOnMic();
            }

            @Override
            public void onCloseClick() {
                CapabilityGuard.INSTANCE.check(CapabilityRequest.RoomJump.INSTANCE, new CapabilityCallback() {
                    @Override
                    public void onAllowed() {
                        // Entering the room from the card is done only by non-hosts, and only
                        // after the RoomJump capability is granted.
                        if (!isHost) {
                            LiveRoomEnterHelper.enterLiveRoom(getContext(),
                                    dataLiveRoomInfo,
                                    20,
                                    userId);
                            userCardManager.dismissCard();
                        }
                    }
                });
            }

            @Override
            public void onPrivateChatClick() {
                getUI().showCountDownTip("interact", "click_private_outinfo");
                getUI().showUserTip(userId, userName);
            }

            @Override
            public void onHomepageClick() {
                // The group type is 4 when the card belongs to the room host, and 5 for anyone
                // else.
                int groupType = (roomHostUid == userId) ? 4 : 5;
                getUI().openGuardianGroupPanel(groupType);
            }

            @Override
            public void onKClick() {

            }

            @Override
            public void onAttentionChanged(AttentionTextView focus, boolean isAttend) {
                String showId = isAttend ? "unfollow_click_on_window" : "follow_click_on_window";
                getUI().reportFollowRelation(showId, titleDesc);
            }

            @Override
            public void onGiftRecordClick(long userUid, Long goodUid) {
                getUI().showAtlasTaskPage(userUid, 0L);
                reportClickAchievementEvent(userUid);
            }

            @Override
            public void onJumpRoom(long roomId) {
                // The card user's own room is queried and entered, as the other user card's jump does
                // through the view.
                LiveRoomUtil.queryAndJumpToRoom(getContext(), "Android_RoomFragment", roomId, new JumpParams());
            }

            @Override
            public void onGiftClick() {
                // Non-hosts enter the room with a mic check. The card is dismissed only in that
                // case.
                if (!isHost) {
                    LiveRoomEnterHelper.enterLiveRoomWithMicCheck(getContext(), dataLiveRoomInfo, 40, userId, userName);
                    userCardManager.dismissCard();
                }
            }

            @Override
            public void onForwardClick() {
                showHangUpAndExitDialogViewer(false, -1);
            }

            @Override
            public void onLinkClick(String link) {
                if (userCardManager != null) {
                    userCardManager.dismissCard();
                }

                // The card is dismissed before the UI check, so it closes even when the panel
                // cannot be opened.
                if (getUI() == null) {
                    return;
                }
                ServiceHub.getInstance().getGiftModuleService()
                        .handleActivityPanelOpen(getContext(),
                                link,
                                true,
                                getUI().getPageName(),
                                getUIHashCode());
            }

            @Override
            public void onManagerActionClick() {
                showJumpOutCancelMicDialog(-1);
            }

            @Override
            public void onManagerClick(String desc, long roomId, long fansUserUid, boolean isRemoveDm, boolean isDmUser, boolean isRemoveRm, boolean isDmRm, boolean isSetRmOrLowerLiveStartAdmin) {
                getUI().showLiveStartInfo(desc, roomId, fansUserUid, isRemoveDm, isDmUser, isRemoveRm, isDmRm, isSetRmOrLowerLiveStartAdmin);
                AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_usercard_adminmenu");
            }

            @Override
            public void onTagClick(String link) {
                ServiceHub.getInstance().getGiftModuleService()
                        .handleActivityPanelOpen(getContext(),
                                link,
                                true,
                                getUI().getCurrentPageId(),
                                getUIHashCode());
            }

            @Override
            public void onNicknameClick(String nickName) {
                jumpSelectSmallShopPage(nickName, userCardManager);
            }

            @Override
            public void onCombinationClick(long guardianUid, DataLogin guardian, String taskNo, DataUserCombinationResp data) {
                if (data == null) {
                    return;
                }

                if (data.getType() == 1) {
                    getUI().dismissGiftAtlasDialog();
                    getUI().dismissGiftGroupMemberDialog();
                    showGiftAtlasDialog(guardianUid, guardian, taskNo);
                }
            }
        });
    }

    public void writeImageMsg(boolean isSpecial, String mRealurl, DataUIContent ucEntity) {
        // A non-special write while isFromLastMsg is set sends nothing and only clears the flag.
        if (isFromLastMsg && !isSpecial) {
            setFromLastMsg(false);
            return;
        }

        DataLiveMsgContent rsp = new DataLiveMsgContent();
        // Only the part after the last '/' is kept, so "a/b/c.jpg" gives "c.jpg". With no '/',
        // lastIndexOf returns -1, the start becomes 0, and the whole string is kept.
        String readUrl = mRealurl.substring(mRealurl.lastIndexOf("/") + 1);
        rsp.picUrl = readUrl;
        DataLogin dataMobile = dataLiveRoomInfo.getUserInfo();

        if (dataMobile != null) {
            String headPortraitUrl = dataMobile.getHeadPortraitUrl();
            rsp.answerHeadUrl = headPortraitUrl;
            String answerNickname = dataMobile.getNickname();
            rsp.answerNickname = answerNickname;
            if (!TextUtils.isEmpty(answerNickname)) {
                // Double quotes and backslashes in the nickname become spaces. For example, Tom"\
                // becomes "Tom" followed by two spaces. An empty or null nickname is passed
                // through unchanged.
                answerNickname = answerNickname.replaceAll("\"", " ");
                answerNickname = answerNickname.replaceAll("\\\\", " ");
                rsp.answerNickname = answerNickname;
            }
        }
        rsp.setUc(ucEntity);
        // Image and question messages go through writeLiveMsg. The mic-related writers use
        // writeLiveMsgUrlEncode. Each writer passes its own fixed type code.
        ApiLiveModel.getDefault().writeLiveMsg(dataLiveRoomInfo.getRoomId(), 1,
                dataLiveRoomInfo.getActualTime(), rsp, "Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }

    /**
     * The null room and empty mic list checks run before the isFromLastMsg check. An early return
     * here leaves the flag set, so the next non-special write is still the one that gets skipped.
     */
    public void writeMicAndPicMsg(boolean isSpecial, DataUIContent ucEntity) {
        if (dataLiveRoomInfo == null) {
            return;
        }
        if (isMicListEmptyData()) {
            return;
        }
        if (isFromLastMsg && !isSpecial) {
            setFromLastMsg(false);
            return;
        }
        DataLiveMsgContent rsp = new DataLiveMsgContent(getCurrentOnMicBeans(), dataLiveRoomInfo.getUserInfo().getNickname());
        String realUrl = getUI().getDisplayImageUrl();
        // When the room notice is null, picUrl stays unset and the message is still sent.
        if (realUrl != null) {
            String readUrl = realUrl.substring(realUrl.lastIndexOf("/") + 1);
            rsp.picUrl = readUrl;
        }
        DataLogin dataMobile = dataLiveRoomInfo.getUserInfo();
        if (dataMobile != null) {
            String headPortraitUrl = dataMobile.getHeadPortraitUrl();
            rsp.answerHeadUrl = headPortraitUrl;
            String answerNickname = dataMobile.getNickname();
            rsp.answerNickname = answerNickname;
            if (!TextUtils.isEmpty(answerNickname)) {
                answerNickname = answerNickname.replaceAll("\"", " ");
                answerNickname = answerNickname.replaceAll("\\\\", " ");
                rsp.answerNickname = answerNickname;
            }
        }
        rsp.setUc(ucEntity);
        ApiLiveModel.getDefault().writeLiveMsgUrlEncode(dataLiveRoomInfo.getRoomId(), 64,
                dataLiveRoomInfo.getActualTime(), rsp, "Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }

    /**
     * 上传麦序文字消息
     */
    public void writeMicMsg(boolean isSpecial, List<DataMicBean> piaContent, DataUIContent ucEntity) {
        if (dataLiveRoomInfo == null) {
            return;
        }
        if (isFromLastMsg && !isSpecial) {
            setFromLastMsg(false);
            return;
        }
        DataLiveMsgContent rsp = new DataLiveMsgContent(piaContent, dataLiveRoomInfo.getUserInfo().getNickname());
        // The current pia script is attached only when one exists. Otherwise the message carries
        // just the mic list.
        DataWritePia piaScript = getCurrentPiaScript();
        if (piaScript != null) {
            rsp.setPia(piaScript);
        }

        rsp.setUc(ucEntity);
        ApiLiveModel.getDefault().writeLiveMsgUrlEncode(dataLiveRoomInfo.getRoomId(), 8,
                dataLiveRoomInfo.getActualTime(), rsp, "Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }

    /**
     * 提问消息
     */
    public void writeQuestionMsg(boolean isSpecial, DataQuestionBean uchatHostBean, DataUIContent ucEntity) {
        if (isFromLastMsg && !isSpecial) {
            setFromLastMsg(false);
            return;
        }
        // Unlike the mic writers, this does not check dataLiveRoomInfo for null before use.
        DataLiveMsgContent rsp = new DataLiveMsgContent(uchatHostBean, dataLiveRoomInfo.getUserInfo().getNickname());
        rsp.setUc(ucEntity);
        ApiLiveModel.getDefault().writeLiveMsg(dataLiveRoomInfo.getRoomId(), 2,
                dataLiveRoomInfo.getActualTime(), rsp, "Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }

    /**
     * 提问消息加语音消息
     */
    public void writeMicAndQuestionMsg(boolean isSpecial, DataMicAndQuestionBean uchatHostBean, DataUIContent ucEntity) {
        if (isFromLastMsg && !isSpecial) {
            setFromLastMsg(false);
            return;
        }
        DataLiveMsgContent rsp = new DataLiveMsgContent(uchatHostBean, dataLiveRoomInfo.getUserInfo().getNickname());
        // Unlike the other writers, ucEntity is set only when it is non-null.
        if (ucEntity != null) {
            rsp.setUc(ucEntity);
        }

        ApiLiveModel.getDefault().writeLiveMsgUrlEncode(dataLiveRoomInfo.getRoomId(), 32,
                dataLiveRoomInfo.getActualTime(), rsp, "Android_RoomFragment", getLiveInterParamTag(), new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData response) {
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }

    public void sendCustomMessage(int id, String typeMessage, boolean isMainThread,
                                  int timeOutEndMinute) {
        if (sdkDelegate != null) {
            // The start time is stamped only when a delegate exists, so a missing delegate leaves
            // the previous timestamp untouched.
            mSendCustomMessageStartTime = System.currentTimeMillis();
            sdkDelegate.sendCustomMessage(id, typeMessage, isMainThread, timeOutEndMinute);

            doSendMsgAnalysis();
        }
    }

    @Override
    public void sendCustomMessageC2C(String toUsers, String message, ActionCallback callback) {
        if (sdkDelegate != null) {
            mSendCustomMessageC2CStartTime = System.currentTimeMillis();
            sdkDelegate.sendCustomMessageC2C(toUsers, message, callback);
        }
    }

    @Override
    public void showGiftPanel(long giftId, int tabId, long subId, int type) {
        if (getUI() != null) {
            getUI().showGiftPanelLocateGift(giftId, subId, tabId, type);
        }
    }

    public void sendCustomMessageC2C(int toUid, long roomId, String admin) {
        sendCustomMessageC2C(toUid, roomId, admin, null);
    }

    @Override
    public void sendCustomMessageC2C(int toUid, long roomId, String admin, ActionCallback callback) {
        if (sdkDelegate != null) {
            mSendCustomMessageC2CStartTime = System.currentTimeMillis();
            sdkDelegate.sendCustomMessageC2C(toUid, roomId, admin, callback);
        }
    }

    /**
     * Unlike the other C2C overloads, this one does not stamp mSendCustomMessageC2CStartTime.
     */
    public void sendCustomMessageC2C(int msgType, String toUser, long roomId, String content) {
        if (sdkDelegate != null) {
            sdkDelegate.sendCustomMessageC2C(msgType, toUser, roomId, content);
        }
    }

    /**
     * 通过服务端接口发送消息
     * @param toUid   接收者
     * @param msgType 类型
     * @param content 内容
     */
    @Override
    public void sendImMessageByService(long toUid, int msgType, String content) {
        // Hosts send with isPlayOrigin false (0) and viewers with true (1), so the server-side
        // flag follows the sender's role.
        sendImMessageByService(toUid, msgType, content, !isHost);
    }

    @Override
    public void sendImMessageByService(long toUid, int msgType, String content, boolean isPlayOrigin) {
        String encodeContent;
        try {
            // Content is URL-encoded as UTF-8 before sending. If encoding fails, the value becomes
            // null and the message is dropped below.
            encodeContent = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodeContent = null;
            AppLogger.imMessage("LiveRoomPresenter", "sendImMessageByService exception: type = " + msgType + " , content = " + content);
        }
        // Catches both a failed encoding and empty content, which encodes to an empty string. In
        // either case no request is made.
        if (TextUtils.isEmpty(encodeContent)) {
            return;
        }

        AppLogger.imMessage("LiveRoomPresenter", "sendImMessageByService toUid\uff1a " + toUid + " , content = " + content + "isReplaceUid:" + (isPlayOrigin ? 1 : 0));

        // The API takes the flag as an int: 1 for true, 0 for false.
        int isPlay = isPlayOrigin ? 1 : 0;
        // The result is ignored on both paths, so a failed send gives the caller no feedback.
        ApiLiveModel.getDefault().onSendMessageByService("Android_RoomFragment",
                getRoomId(), getHostId(), toUid, msgType, encodeContent, isPlay, getLiveInterParamTag(),
                new ApiCallback<BaseResponse<DataEmpty>>() {
                    @Override
                    public void onSuccess(@Nullable BaseResponse<DataEmpty> response) {
                    }

                    @Override
                    public void onFailure2(@NonNull Throwable e) {
                    }
                });
    }

    public void writeShowHeadMsg(boolean force, DataUIContent dataUIContent) {
        // dataLiveRoomInfo is static and can be null before room info arrives, so nothing is
        // written then.
        if (dataLiveRoomInfo == null) {
            return;
        }

        // isFromLastMsg skips exactly one non-forced call and clears itself. A forced call writes
        // anyway and leaves the flag as it was.
        if (isFromLastMsg && !force) {
            setFromLastMsg(false);
            return;
        }

        DataQuestionBean dataQuestionBean = new DataQuestionBean();
        dataQuestionBean.setContent("content");
        DataLiveMsgContent dataLiveMsgContent = new DataLiveMsgContent(dataQuestionBean,
                dataLiveRoomInfo.getUserInfo().getNickname());
        if (null != dataUIContent) {
            dataLiveMsgContent.setUc(dataUIContent);
        }

        ApiLiveModel.getDefault().writeLiveMsg(dataLiveRoomInfo.getRoomId(),
                16,
                dataLiveRoomInfo.getActualTime(), dataLiveMsgContent, "Android_RoomFragment",
                getLiveInterParamTag(), new ApiCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData responseNoData) {

                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }

    public void checkUserBuyFans(long uid, long roomId, long toUid, FansBuyCallback
            fansBuyCallback) {
        // This overload always passes false for the extra flag.
        checkUserBuyFans(uid, roomId, toUid, false, fansBuyCallback);
    }

    public void onClickFollow(long toUid, boolean showDialog, int followRoomType, Long
            tagId, Integer sub) {
        ServiceHub.getInstance().getCommonExpandService().reportAction("follow");

        ApiClient.getInstance().fetchJoinGroupMsg(
                AccountUtils.getCurrentAccountId(), toUid, tagId, sub, "Android_RoomFragment",
                new ApiCallback<ResponseJoinGroupMsgData>() {
                    @Override
                    public void onSuccess(ResponseJoinGroupMsgData data) {
                        // The close-popup follow analytics are reported before the UI check, so
                        // they are logged even if the view has already detached.
                        if (followRoomType == LiveConstant.FOLLOW_ROOM_TYPE_CLOSE) {
                            HashMap<String, String> statParams = new HashMap<>(2);
                            statParams.put("living_room", String.valueOf(getRoomInfo() == null
                                    ? "" : getRoomInfo().getRoomId()));
                            AnalyticsManager.getInstance()
                                    .createEventBuilderForPage(
                                            getContext(), "default",
                                            "follow_from_closepop")
                                    .setType("1")
                                    .setCurrentPage("live_room_living")
                                    .setExtraParams(statParams)
                                    .report();
                            AnalyticsUtil.logEventSimple(getContext(),
                                    "follow_from_closepop");
                        }

                        // Once the view is gone or detached, no follow UI, follow IM or push-guide
                        // prompt is issued.
                        if (null == getUI() || getUI().isDetached()) {
                            return;
                        }

                        if (data.isSuccess()) {
                            DataJoinGroupMsg dataJoinGroupMsg = data.getData();
                            if (dataJoinGroupMsg != null) {
                                // The toast is shown only for group type 1 with a non-empty
                                // message.
                                if (dataJoinGroupMsg.getGroupType() == 1) {
                                    String toastMessage = dataJoinGroupMsg.getToastMessage();
                                    if (!TextUtils.isEmpty(toastMessage)) {
                                        ToastUtils.show4(toastMessage);
                                    }
                                }

                            }
                        }

                        getUI().onFollowSuccess(followRoomType);
                        // Follows triggered by the red-packet click or the schedule click do not
                        // send the follow IM to the host.
                        if (followRoomType != LiveConstant.FOLLOW_ROOM_RECEIVE_RED_PACKET_CLICK
                                && followRoomType != LiveConstant.FOLLOW_ROOM_SCHEDULE_CLICK) {
                            sendFollowHostIM();
                        }
                        // The push-settings guide is shown only after a follow callback that
                        // reaches this point with a live UI.
                        if (showDialog) {
                            OpenPushSettingDialogActivity.showOpenPushGuide(getContext());
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                    }
                });
    }

    public void queryNewRoomInfo(long roomId) {
        ApiClient.getInstance().fetchLiveRoomInfo(roomId, "Android_RoomFragment", getLiveInterParamTag(), new ApiCallback<ResponseLiveRoomInfo>() {
            @Override
            public void onSuccess(ResponseLiveRoomInfo response) {
                dealNewRoomInfo(response);
            }

            @Override
            public void onFailure2(Throwable throwable) {
            }
        });
    }

    public void showGiftPanel(int defaultCheckId, int index, int type) {
        // These are static panel fields, so they must be set before showGiftPanel(type) opens the
        // panel that reads them.
        BaseGiftPanelFragment.defaultCheckId = defaultCheckId;
        // The sub-index is applied only for check id 5. For any other id, the previous
        // selectBackpackSubIndex stays in place.
        if (defaultCheckId == 5) {
            BaseGiftPanelFragment.selectBackpackSubIndex = index;
        }

        showGiftPanel(type);
    }

    public void updateManagerPermission(long memberUid, long uid, int managerType,
                                        DataUserPermission dataUserPermission) {
        if (dataLiveRoomInfo == null || dataUserPermission == null) {
            return;
        }

        // Proceeds only when uid matches the room owner's uid; a mismatch is logged and nothing is
        // requested.
        if (dataLiveRoomInfo.getUid() != uid) {
            AppLogger.liveInfo("LiveRoomPresenter", "updateManagerPermission: " +
                    "dataLiveRoomInfo.getUid() = " + dataLiveRoomInfo.getUid()
                    + " , anchorUid = " + uid);
            return;
        }

        getUI().showWaitingDialog();
        // The requested state is the inverse of the current one: having the permission sends 0,
        // lacking it sends 1. On success, the same value is stored with setOpen.
        final int setType = dataUserPermission.isHasPermission() ? 0 : 1;
        ApiLiveModel.getDefault().updateManagerPermission(
                "Android_RoomFragment", dataUserPermission.getTypeId(), uid, memberUid,
                dataLiveRoomInfo.getRoomId(), setType,
                new ApiCallback<BaseResponse<DataEmpty>>() {
                    @Override
                    public void onSuccess(@Nullable BaseResponse<DataEmpty> response) {
                        // The callback can arrive after the view is gone, so it stops here before
                        // touching the UI.
                        if (!isNewUIExists()) {
                            return;
                        }

                        getUI().dismissWaitingDialogIfShowing();

                        if (response != null && response.isSuccess()) {
                            dataUserPermission.setOpen(setType);
                            getUI().updatePermission(memberUid, uid, managerType,
                                    dataUserPermission);
                        }

                        // The analytics event is sent whenever the UI still exists, including when
                        // the response is null or unsuccessful.
                        HashMap<String, String> map = new HashMap<>(4);
                        map.put("setType", String.valueOf(setType));
                        map.put("permissionType",
                                String.valueOf(dataUserPermission.getTypeId()));
                        uxaEventWithObject(
                                "default",
                                "setPermission_success",
                                "1", map);
                    }

                    @Override
                    public void onFailure2(@NonNull Throwable throwable) {
                        if (!isNewUIExists()) {
                            return;
                        }
                        getUI().dismissWaitingDialogIfShowing();
                    }
                });
    }

    public void getPKConfigData(int pkType, int pkStage, long pkId, long anchorId, long roomId,
                                boolean localMicOpen, int bgae, long baseStartTime) {
        // Returns without showing the waiting dialog when the view is already destroyed.
        if (isUIDestroy()) {
            return;
        }

        getUI().showWaitingDialog();
        ApiLiveModel.getDefault().getPkSetting("Android_RoomFragment", getLiveInterParamTag(),
                new ApiCallback<ResponsePkSettings>() {
                    @Override
                    public void onSuccess(ResponsePkSettings responsePkSettings) {
                        // The view may be destroyed while the request is in flight, so the UI is
                        // checked again before the dialog is dismissed.
                        if (isUIDestroy()) {
                            return;
                        }

                        getUI().dismissWaitingDialogIfShowing();
                        if (responsePkSettings != null && responsePkSettings.isSuccess() && responsePkSettings.getData() != null) {
                            String showMsg;
                            // Example: pkType 1 with bgae 1 uses the no-PK tabs, while pkType 3 or
                            // any bgae other than 1 uses the in-PK tabs.
                            if (pkType != 3 && bgae == 1) {
                                showMsg = responsePkSettings.getData().getNoPkShowTabs();
                            } else {
                                showMsg = responsePkSettings.getData().getPkingShowTabs();
                            }
                            // An empty tab string only logs; the waiting dialog is already
                            // dismissed, so no PK start UI appears.
                            if (TextUtils.isEmpty(showMsg)) {
                                AppLogger.liveInfo("LiveRoomPresenter", "mPkTabs is null");
                                return;
                            }

                            getUI().showPkStart(pkType, pkStage, pkId, anchorId, roomId, localMicOpen,
                                    showMsg, bgae, baseStartTime);
                        } else {
                            AppLogger.liveInfo("LiveRoomPresenter", "getPKConfigData synthesize failure " +
                                    "response = " + responsePkSettings);

                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isUIDestroy()) {
                            return;
                        }
                        getUI().dismissWaitingDialogIfShowing();
                        AppLogger.liveInfo("LiveRoomPresenter", "getPKConfigData synthesize failure " +
                                "e = " + throwable);
                    }
                });
    }

    public void reportShoppingCartButton(String butType, String eventName, DataCartBindInfo cartBindInfo) {
        // The anchor id and goods fields are added only when their source objects are non-null, so
        // the event may carry fewer params.
        HashMap<String, String> hashMap = new HashMap<>(4);
        if (dataLiveRoomInfo != null) {
            hashMap.put("anchorId", String.valueOf(dataLiveRoomInfo.getUid()));
        }
        if (cartBindInfo != null) {
            hashMap.put("goodstype", String.valueOf(cartBindInfo.getType()));
            hashMap.put("goodsid", String.valueOf(cartBindInfo.getGoodsId()));
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default", eventName)
                .setType(butType)
                .setExtraParams(hashMap).report();
    }

    private void updateLiveRoom() {
        updateLiveRoom(false);
    }

    // Uses the cached upload token when still valid, otherwise requests a new one first
    private void onImageCallBack(ArrayList<String> images) {
        getUI().resetImageListPosition();
        DataUploadInfo dataUploadInfo = getUI().getDataUploadInfo();
        if (dataUploadInfo != null && !dataUploadInfo.isTokenExpired()) {
            onImageCallBack(images, dataUploadInfo);
        } else {
            OssApiManager.getInstance().fetchOssInfo(2, "Android_RoomFragment",
                    new ApiCallback<UploadInfoResponse>() {
                        @Override
                        public void onSuccess(UploadInfoResponse response) {
                            // With a live UI, the new upload info is cached on the view and the
                            // upload continues. A null response only closes the loading dialog.
                            if (getUI() != null && !getUI().isDetached()) {
                                if (response != null) {
                                    DataUploadInfo data = response.getData();
                                    getUI().setDataUploadInfo(data);
                                    LiveRoomPresenter.this.onImageCallBack(images, data);
                                } else {
                                    getUI().dismissLoadingDialog();
                                }
                                return;
                            }
                            // A detached but non-null UI still gets its loading dialog closed, so
                            // the spinner does not stay up.
                            if (getUI() != null) {
                                getUI().dismissLoadingDialog();
                            }
                        }

                        @Override
                        public void onFailure2(Throwable throwable) {
                            if (getUI() != null && !getUI().isDetached()) {
                                getUI().dismissLoadingDialog();
                            }
                        }
                    });
        }
    }

    public void onClickGiftCtrl() {
        // -1 is passed as the default argument to the int overload.
        onClickGiftCtrl(-1);
    }

    private void sendMsgToRefreshViewers() {
    }

    public int getPkType() {
        // Always returns 3 regardless of room state.
        return 3;
    }

    @Override
    public void onLottieDownloadStart(@NonNull DataFileResource resource) {
    }

    @Override
    public void onMainViewActionDown() {
    }

    @Override
    public void playShortVideoInLive(DataRoomPicAndVideo video) {
    }

    @SuppressLint("HandlerLeak")
    private class LiveRoomHandler extends Handler {
        private void handleMatchStageResp(DataRoomPkMatchStageResp dataRoomPkMatchStageResp) {
            // A null response is ignored. A match-change response re-requests the multi-PK match
            // user after any toast.
            if (dataRoomPkMatchStageResp == null) {
                return;
            }

            String matchStageToast = dataRoomPkMatchStageResp.getMsg();
            if (!TextUtils.isEmpty(matchStageToast)) {
                ToastUtils.show4(matchStageToast);
            }

            if (dataRoomPkMatchStageResp.isMatchChangeType()) {
                invokeGetMultiPkMatchUser(LiveRoomPresenter.this);
            } else if (dataRoomPkMatchStageResp.isFriendPkRejectType()) {
            }
        }

        private void handleSelfCombineGift(DataGoods dataGoods) {
            // Gift combining touches the view, so it stops once the UI is gone or destroyed.
            if (getUI() == null || getUI().isDestoryed()) {
                return;
            }

            // The count is replaced by the double count before queuing, so the combined entry
            // carries the combo total.
            dataGoods.setCount(dataGoods.getDoubleCount());

            DynamicEffectGiftQueue queue = LiveRoomPresenter.getDynamicEffectGiftQueue(LiveRoomPresenter.this);

            // The gift is queued before the fragment check, so it is in the queue even when the
            // method returns early.
            queue.addToCombineSelfQueue(dataGoods);

            LiveGiftAnimPlayFragment fragment =
                    (LiveGiftAnimPlayFragment)
                            getUI().findFragmentByTag("big_gift_fragment");

            boolean isCanShowGift = isCanShowGiftAnim();
            AppLogger.playAnimInfo("LiveRoomPresenter", "showSelfSendCombineGift() "
                            + "dataGoods add dynamicEffectGiftQueue, "
                            + "isCanShowGift: " + isCanShowGift
                            + " goodsId:" + dataGoods.getId()
                            + ",goodsName:" + dataGoods.getName()
            );

            // 这儿分两种情况，如果是正在播放大型礼物动效，这儿只是将这个动效组合到之前的动效队列里就行
            // 如果不是正在播放，那么就需要执行动效播放
            boolean isClearOldInCombine = false;
            // With no big-gift fragment showing, playback falls through to polling the queue
            // below.
            if (fragment == null) {
                // 当前没有显示任何的大动画礼物
            } else {
                // 当前有显示大动画礼物，判断是不是当前用户连击
                if (!fragment.checkNickNameIsExist(dataGoods.getOname())) {
                    // 如果不是当前用户的，那么就直接关闭大动画，直接播放新的连击礼物
                    fragment.dismissFragment();
                    isClearOldInCombine = true;
                } else {
                    // 如果是当前用户的，直接update当前view即可
                    if (isCanShowGift) {
                        getUI().showGiftAnim(getQueueToMyDataGoodss2(LiveRoomPresenter.this),
                                getQueueToPlayDataGoodss2(LiveRoomPresenter.this));
                    }
                    // For the same sender's combo, only the existing view is refreshed; nothing is
                    // polled from the queue.
                    return;
                }
            }

            if (isCanShowGift) {
                // poll removes the next group, so it is consumed even if the UI then shows nothing
                // for it.
                GiftAnimPlayDataGoods giftAnimPlayDataGoods = queue.poll();
                // A missing group or one with no goods ends the method without showing any
                // animation.
                if (giftAnimPlayDataGoods == null || giftAnimPlayDataGoods.getGiftGoodsSize() <= 0) {
                    return;
                }

                int size = giftAnimPlayDataGoods.getGiftGoodsSize();
                // Every non-null goods in the group is also added to the small-gift queue before
                // the big animation starts.
                for (int i = 0; i < size; i++) {
                    DataGoods dataGoodsTemp = giftAnimPlayDataGoods.getGiftDataGoods(i);
                    if (dataGoodsTemp != null) {
                        delegateAddBigGiftToSmallGiftQueue(LiveRoomPresenter.this, dataGoodsTemp);
                    }
                }

                getUI().showGiftAnim(
                        getQueueToMyDataGoodss2(LiveRoomPresenter.this),
                        getQueueToPlayDataGoodss2(LiveRoomPresenter.this));
                getUI().playGiftAnim(queue, giftAnimPlayDataGoods,
                        "MSG_SELF_COMBINGIFT", isClearOldInCombine);
            }
        }

        @Override
        public void handleMessage(Message message) {
            // Every message first checks the UI. Once it is gone or detached,
            // removeCallbacksAndMessages(null) drops every pending message and callback, so
            // delayed work such as the chat flush (12) never reaches a dead view.
            LiveRoomView ui = getUI();
            if (ui == null || ui.isDetached()) {
                removeCallbacksAndMessages(null);
                return;
            }

            // A MessageHandler registered for this what code runs before the switch. Returning
            // true consumes the message. Returning false lets the built-in case below run as well.
            MessageHandler handler = getImMsgHandle(LiveRoomPresenter.this).get(message.what);
            if (handler != null && handler.handleRoomMessage(message)) {
                return;
            }

            switch (message.what) {
                case -1: {
                    ChatMessageParser parser = (ChatMessageParser) message.obj;
                    int msgType = parser.getMessageType();
                    List enterQueue = systemMsgs;
                    // Worked values. With 2 queued and type 101 with a visible car, the entry
                    // shows for 5000; with no car, 4000. With 5 queued, type 241 gets 1200 and
                    // other non-entry types get 1000. A 101/603 entry with a car gets 4000, or
                    // 3000 if cloaked. Without a car it keeps 3000. A null queue takes the
                    // long-queue branch.
                    long carDuration = 4000L;
                    long duration = 3000L;
                    // a short queue shows entries longer; entries with a car get extra time
                    if (enterQueue != null && systemMsgs.size() < 3) {
                        if (msgType == 101 || msgType == 603) {
                            LiveChatBean bean = parser.toLiveChatBean();
                            if (bean != null && bean.liveRoomCar != null
                                    && bean.up != DataUserPrivacySetting.TYPE_DEFAULT_CLOAKING) {
                                carDuration = 5000L;
                            }
                            duration = carDuration;
                        }
                    } else if (msgType != 101 && msgType != 603) {
                        duration = msgType == 241 ? 1200L : 1000L;
                    } else {
                        LiveChatBean bean = parser.toLiveChatBean();
                        if (bean != null && bean.liveRoomCar != null) {
                            if (bean.up == DataUserPrivacySetting.TYPE_DEFAULT_CLOAKING) {
                                carDuration = 3000L;
                            }
                            duration = carDuration;
                        }
                    }
                    updateSystemMsg(parser, duration);
                    return;
                }
                case 1: {
                    // The cache is capped at 150. At 150, subList(0, 49) removes the 49 oldest
                    // entries (indices 0 to 48), leaving 101, and the add below makes 102.
                    if (getChatCaches2(LiveRoomPresenter.this).size() >= 150) {
                        getChatCaches2(LiveRoomPresenter.this).subList(0, 49).clear();
                    }
                    LiveChatBean chat = (LiveChatBean) message.obj;
                    getChatCaches2(LiveRoomPresenter.this).add(chat);
                    // The first chat sets the ready flag and schedules one flush (12) after 500.
                    // Chats arriving before the flush only append. While the room is paused no
                    // flush is scheduled, but chats keep collecting under the cap above.
                    if (!isReadycache(LiveRoomPresenter.this) && !isRoomInPause(LiveRoomPresenter.this)) {
                        setReadycache(LiveRoomPresenter.this, true);
                        sendEmptyMessageDelayed(12, 500L);
                    }
                    return;
                }
                case 3:
                    new DataLogin().setId((Long) message.obj);
                    return;
                case 240: {
                    ChatMessageParser parser = (ChatMessageParser) message.obj;
                    // JSONObject.optInt returns 0 when "v" is absent or not a number. Messages
                    // without a version therefore take this inline path. Version 1 and above go
                    // through dispatchImMessage.
                    if (parser.getJson().optInt("v") < 1) {
                        DataQuestionBean question = GsonUtil.fromJson(parser.getString("c"), DataQuestionBean.class);
                        getUI().showQuestion(question);
                        return;
                    }
                    dispatchImMessage(LiveRoomPresenter.this, parser);
                    return;
                }
                case 241:
                    if (getUI() != null && !getUI().isDetached()) {
                        // The no-data report is sent only when auto exit is not blocked and room
                        // info exists. The title is hidden either way while the UI is attached.
                        if (!LiveSwitchConfigData.isBlockedNotAutoExitLiveRoom && dataLiveRoomInfo != null) {
                            ApiClient.getInstance().updateNoData(AccountUtils.getCurrentAccountId(),
                                    dataLiveRoomInfo.getUid(), "Android_RoomFragment",
                                    dataLiveRoomInfo.getLiveInterParamTag(), null);
                        }
                        getUI().hideTitle();
                    }
                    return;
                case 681:
                case 682: {
                    Object obj = message.obj;
                    // 681 and 682 share this path, and payloads of any other type are ignored. The
                    // room state is always updated. A chat line is added only for non-idea tasks
                    // that have barrage text.
                    if (!(obj instanceof DataWinCrownTask)) {
                        return;
                    }
                    DataWinCrownTask task = (DataWinCrownTask) obj;
                    updateRoomWinCrownInfo(task);
                    if (!task.isIdea() && !TextUtils.isEmpty(task.getBarrageText())) {
                        LiveChatBean bean = new LiveChatBean();
                        bean.type = 681;
                        bean.content = task.getBarrageText();
                        cacheMsgChat(bean);
                        AppLogger.roomLog("681 System message = " + task.getBarrageText());
                    }
                    return;
                }
                case 684:
                    if (isUIDetach()) {
                        return;
                    }
                    if (message.obj instanceof LiveChatBean) {
                        getUI().addChatMessage((LiveChatBean) message.obj);
                    }
                    return;
                case 685: {
                    DataAudienceCount audienceCount = (DataAudienceCount) message.obj;
                    if (audienceCount != null) {
                        updateRoomFeedRankInfo(audienceCount.getLiveResetOperateActivity());
                    }
                    AppLogger.liveInfo("LiveRoomPresenter",
                            "receiver IM-685 to update operate activity and data is null:" + (audienceCount == null));
                    return;
                }
                case -10000:
                    // The mic queue manager may not exist yet, so the reset is skipped in that
                    // case.
                    if (getMicQueueModelManager(LiveRoomPresenter.this) != null) {
                        getMicQueueModelManager(LiveRoomPresenter.this).onNoConnectingMic();
                    }
                    return;
                case -42:
                    getUI().onReceiveHangUpAll();
                    AppLogger.liveInfo("LiveRoomPresenter", "receive host Receive HangUp all mic msg(-42)");
                    return;
                case -20:
                    getUI().showMicSeats(getCurrentOnMicBeans());
                    AppLogger.liveInfo("LiveRoomPresenter", "receive mic people number changed msg(-20)");
                    return;
                case 12:
                    // The flag is cleared before the flush so the next chat can schedule a new
                    // one. The whole cache list is handed to the UI.
                    setReadycache(LiveRoomPresenter.this, false);
                    // Runs only while the UI is not destroyed. The user card cache is cleared
                    // before the manager data is nulled, and the mic engine is torn down last.
                    getUI().addChatListData(getChatCaches2(LiveRoomPresenter.this));
                    return;
                case 15:
                    // Runs only while in a request, and passes arg1 through to the talk start.
                    if (isInRequest()) {
                        AppLogger.engine("LiveRoomPresenter", "530:isInRequest is true");
                        viewerStartTalk(message.arg1);
                        return;
                    }
                    AppLogger.engine("LiveRoomPresenter", "530:isInRequest is false");
                    return;
                case 45:
                    getUI().removeDisplayImage();
                    return;
                case 104:
                    onClickShowRoomDesc();
                    return;
                case 107:
                    if (getUI() != null && !getUI().isDetached()) {
                        getUI().dismissPKNotice();
                    }
                    return;
                case 131:
                    AppLogger.playerLog("receive sendPlayErrorMsg msg(131)");
                    getSdkDelegate(LiveRoomPresenter.this).startPlayAgain();
                    return;
                case 243: {
                    Object obj = message.obj;
                    if (obj instanceof DataUserPermission) {
                        DataUserPermission permission = (DataUserPermission) obj;
                        boolean hasPermission = permission.isHasPermission();
                        String permissionName = LiveManageText.getTitle(permission.getTypeId());
                        // The toast is shown before the permission is applied, and for every
                        // permission type.
                        ToastUtils.show(hasPermission
                                ? ResourceUtils.getString(R.string.live_manager_add_operate_permission, permissionName)
                                : ResourceUtils.getString(R.string.live_manager_remove_operate_permission, permissionName));
                        boolean updateManagerPermission = updateManagerPermission(permission);
                        boolean micPermissionType = permission.isMicPermissionType();
                        // Order matters. If the permission update succeeded and mic management was
                        // granted, the engine is checked before the queue manager is enabled and
                        // started. If the update failed, the manager mic state is set from the
                        // granted flag instead.
                        if (updateManagerPermission) {
                            if (micPermissionType && hasPermission) {
                                managerSyncMicEngineState("receive manager permiss change 597 im");
                                if (getMicQueueModelManager(LiveRoomPresenter.this) != null) {
                                    getMicQueueModelManager(LiveRoomPresenter.this).onMicStatusChanged(true);
                                    getMicQueueModelManager(LiveRoomPresenter.this).clearView();
                                }
                            }
                        } else {
                            callCheckViewerIsManager(LiveRoomPresenter.this, micPermissionType && hasPermission, 1);
                        }
                        // Revoking mic management always tears down the engine and disables it in
                        // the queue manager, whether or not the update above succeeded.
                        if (micPermissionType && !hasPermission) {
                            destroyEngineByManagerMic(5);
                            if (getMicQueueModelManager(LiveRoomPresenter.this) != null) {
                                getMicQueueModelManager(LiveRoomPresenter.this).onQueueStateChanged(false);
                            }
                        }
                        AppLogger.liveInfo("LiveRoomPresenter",
                                "updateManagerPermission: isSuccess = " + updateManagerPermission
                                        + " , isMicPermissionType = " + micPermissionType
                                        + " , isHasPermission = " + hasPermission);
                    }
                    return;
                }
                case 244:
                    if (getUI() != null && !getUI().isDestoryed()) {
                        getUI().showRemovedManagerDialog();
                        UserCardManager.getInstance().clearCache();
                        setDataManager(null);
                        destroyEngineByManagerMic(5);
                    }
                    return;
                case 245:
                    // Mirrors 244. A local DataIsManager with manager set to true replaces the
                    // stored one, then manager mic state is turned on.
                    if (getUI() != null && !getUI().isDestoryed()) {
                        getUI().showNetworkError();
                        UserCardManager.getInstance().clearCache();
                        DataIsManager manager = new DataIsManager();
                        manager.setManager(true);
                        setDataManager(manager);
                        callCheckViewerIsManager(LiveRoomPresenter.this, true, 1);
                    }
                    return;
                case 246: {
                    Object obj = message.obj;
                    if (obj != null && obj instanceof ChatMessageParser) {
                        String content = ((ChatMessageParser) obj).getString("c");
                        // Pictures apply only in micer image style and with non-empty content. A
                        // payload that fails to parse is dropped. The file name is recorded before
                        // the picture becomes current.
                        if (!TextUtils.isEmpty(content) && isPicVideoSwitcherOpend) {
                            DataRoomPicAndVideo video = GsonUtil.fromJson(content, DataRoomPicAndVideo.class);
                            if (video == null) {
                                return;
                            }
                            RoomPicAndVideoManager.getInstance().addFileName(video.getFileName());
                            RoomPicAndVideoManager.getInstance().addRoomPic(video);
                            getUI().showMsgToast(video.getFileName());
                            return;
                        }
                    }
                    return;
                }
                case 247: {
                    LiveChatBean chat = (LiveChatBean) message.obj;
                    addEnterViewData(chat);
                    return;
                }
                case 248: {
                    DataRedPacketInfo info = (DataRedPacketInfo) message.obj;
                    getUI().showRedPacket(info);
                    return;
                }
                case 249: {
                    DataGrabRedPacket grabRedPacket = (DataGrabRedPacket) message.obj;
                    // Only the red packet id is carried over from the grab payload into the
                    // removal request.
                    DataRedPacketInfo info = new DataRedPacketInfo();
                    info.setId(grabRedPacket.getSendRedPacketId());
                    getUI().updateRedPacket(info);
                    return;
                }
                case 250:
                    // The payload must be a non-null Boolean, since it is unboxed. The style is
                    // stored before the UI reads it back.
                    isPicVideoSwitcherOpend = (Boolean) message.obj;
                    if (getUI() != null && !getUI().isDetached()) {
                        getUI().updateMicerImageStyle(isPicVideoSwitcherOpend);
                    }
                    return;
                case 251: {
                    String nickname = (String) message.obj;
                    if (!TextUtils.isEmpty(nickname)) {
                        String notice = String.format(
                                LiveRoomPresenter.this.getString(R.string.micer_send_video_notify_msg), nickname);
                        new SpannableStringBuilder(notice)
                                .setSpan(new ForegroundColorSpan(AppResources.getInstance().getContext().getResources()
                                        .getColor(R.color.color_FB5D51)), 0, nickname.length() + 1, 33);
                    }
                    return;
                }
                case 641:
                    if (getUI() != null && !getUI().isDetached()) {
                        getUI().hideGiftPanel();
                    }
                    return;
                case 656: {
                    Object obj = message.obj;
                    if (obj instanceof DataVCOppositeInfo) {
                        DataVCOppositeInfo info = (DataVCOppositeInfo) obj;
                        // The identity is set before reporting and entering, so both see it.
                        // Payloads of the wrong type are logged as errors and dropped.
                        info.setIdentity("1");
                        reportCrossVoiceConnect(info);
                        voiceConnectEnterAvRoom(info);
                        return;
                    }
                    AppLogger.liveError("LiveRoomPresenter", "656 msg data class case exception");
                    return;
                }
                case 661: {
                    LiveChatBean chat = (LiveChatBean) message.obj;
                    addEnterViewData(chat);
                    return;
                }
                case 663: {
                    Object obj = message.obj;
                    if (obj instanceof DataWishGiftTask) {
                        DataWishGiftTask task = (DataWishGiftTask) obj;
                        // The wish state is updated for every task. A chat line and log are
                        // produced only for ongoing or finished tasks, and the line only when
                        // completion text exists.
                        updateRoomWishListInfo(task);
                        if (!task.isOnGoing() && !task.isFinish()) {
                            return;
                        }
                        if (!TextUtils.isEmpty(task.getCompleteText())) {
                            LiveChatBean bean = new LiveChatBean();
                            bean.type = 663;
                            bean.content = task.getCompleteText();
                            cacheMsgChat(bean);
                        }
                        AppLogger.roomLog("663 System message = " + task.getCompleteText());
                    }
                    return;
                }
                case 665:
                    // The upgrade panel is shown only in portrait, inside an added, attached
                    // Fragment. Otherwise it is skipped with a log line.
                    if (message.obj instanceof DataGiftUpgradeInfo
                            && getUI() instanceof Fragment
                            && !getUI().isPhoneLandscape()
                            && getUI() instanceof Fragment
                            && getUI().isAdded()
                            && !getUI().isDetached()) {
                        GiftLevelUpgradeFragment.showInContainer(R.id.fl_below_gift_container,
                                (Fragment) getUI(), (DataGiftUpgradeInfo) message.obj);
                        return;
                    }
                    AppLogger.roomLog("isPhoneLandscape:true ");
                    return;
                case 709: {
                    // Only the host acts on 709. Other users just log it.
                    if (!isHostUser(LiveRoomPresenter.this)) {
                        AppLogger.liveInfo("LiveRoomPresenter", "current user who receive 709 im msg is not host");
                        return;
                    }
                    Object obj = message.obj;
                    if (obj instanceof DataMicBean) {
                        hostReceiveImHandleMic((DataMicBean) obj);
                    }
                    return;
                }
                case 713:
                    if (message.obj instanceof DataAlbumTaskDetail) {
                        getUI().showAlbumTask((DataAlbumTaskDetail) message.obj);
                    }
                    return;
                case 715:
                    // Non-host users see the message text as a toast. Users without host or mic
                    // management rights then have the request list panel closed. The host and
                    // managers refresh the apply list in the UI and, when present, in the queue
                    // manager.
                    if (!isHostUser(LiveRoomPresenter.this) && message.obj instanceof LiveChatBean) {
                        getUI().showToast(((LiveChatBean) message.obj).content);
                    }
                    if (getUI() != null) {
                        if (!isHostUser(LiveRoomPresenter.this) && !isHasManageMicPermission()) {
                            getUI().dismissFragmentByTag("request_mic_list");
                            return;
                        }
                        getUI().refreshMicApplyList();
                        if (getMicQueueModelManager(LiveRoomPresenter.this) != null) {
                            getMicQueueModelManager(LiveRoomPresenter.this).refreshMicModel();
                            return;
                        }
                    }
                    return;
                case 716: {
                    Object obj = message.obj;
                    if (obj instanceof ChatMessageParser) {
                        DataMicBean bean = ((ChatMessageParser) obj).getMicBean();
                        if (bean != null && isNewUIExists()) {
                            getUI().updateMicSeat(bean);
                            // The on-mic map is keyed by the user id as a String. The new end time
                            // is copied onto the cached bean so later reads match the reset timer.
                            DataMicBean onMicBean = getCurrentOnMicBeans(LiveRoomPresenter.this)
                                    .get(String.valueOf(bean.getId()));
                            if (onMicBean != null) {
                                onMicBean.setEndTime(bean.getEndTime());
                            }
                            // The host re-writes the mic message only when UI content exists and
                            // at least one user is on mic.
                            if (isHostUser(LiveRoomPresenter.this)) {
                                DataUIContent content = getUI().getUIContent();
                                List<DataMicBean> currentOnMicBeans = getCurrentOnMicBeans();
                                if (content != null && currentOnMicBeans != null && !currentOnMicBeans.isEmpty()) {
                                    writeMicMsg(currentOnMicBeans, content);
                                }
                            }
                            // There are four toasts. Which one shows depends on whether the reset
                            // targets the current account and whether the host or a manager did
                            // it.
                            if (bean.getId() == ServiceHub.getInstance().getAccountService()
                                    .getAccountId()) {
                                if (bean.getHandleId() == getHostId()) {
                                    ToastUtils.show(ResourceUtils.getString(R.string.live_mic_host_reset_your_timer_toast,
                                            bean.getNickname()));
                                    return;
                                }
                                ToastUtils.show(ResourceUtils.getString(R.string.live_mic_manager_reset_your_timer_toast,
                                        bean.getNickname()));
                                return;
                            }
                            if (bean.getHandleId() == getHostId()) {
                                ToastUtils.show(ResourceUtils.getString(R.string.live_mic_host_reset_timer_toast,
                                        bean.getNickname()));
                                return;
                            }
                            ToastUtils.show(ResourceUtils.getString(R.string.live_mic_manager_reset_timer_toast,
                                    bean.getNickname()));
                            return;
                        }
                    }
                    return;
                }
                case 717: {
                    Object obj = message.obj;
                    if (obj instanceof ChatMessageParser) {
                        DataMicBean bean = ((ChatMessageParser) obj).getMicBean();
                        if (bean != null && isNewUIExists()) {
                            boolean handledByHost = bean.getHandleId() == getHostId();
                            // The applicant always learns that their own application was removed,
                            // and whether the host or a manager removed it.
                            if (bean.getId() == ServiceHub.getInstance().getAccountService()
                                    .getAccountId()) {
                                if (handledByHost) {
                                    ToastUtils.showRes(R.string.live_mic_host_remove_your_apply_toast);
                                    return;
                                }
                                ToastUtils.showRes(R.string.live_mic_manager_remove_your_apply_toast);
                                return;
                            }
                            // Other users' apply removals are shown only to the host or to
                            // managers with mic permission.
                            if (!isHostUser(LiveRoomPresenter.this) && !isHasManageMicPermission()) {
                                return;
                            }
                            if (handledByHost) {
                                ToastUtils.show(ResourceUtils.getString(R.string.live_mic_host_remove_apply_toast,
                                        bean.getNickname()));
                                return;
                            }
                            ToastUtils.show(ResourceUtils.getString(R.string.live_mic_manager_remove_apply_toast,
                                    bean.getNickname()));
                            return;
                        }
                    }
                    return;
                }
                case 720: {
                    Object obj = message.obj;
                    if (obj instanceof ChatMessageParser) {
                        PushMsgUtil.parsePushMsg((ChatMessageParser) obj);
                    }
                    return;
                }
                case 721: {
                    Object obj = message.obj;
                    if (obj instanceof DataRoomPkMatchStageResp) {
                        handleMatchStageResp((DataRoomPkMatchStageResp) obj);
                        return;
                    }
                    AppLogger.liveInfo("LiveRoomPresenter", "on message 721 matchStageResp null");
                    return;
                }
                case 10000:
                    ((Integer) message.obj).intValue();
                    // A negative effect id falls back to 0. For example, -1 becomes 0 and 3 stays
                    // 3.
                    getUI().setPkMode(getUI().getUIContent().getEffect().getEffectId() >= 0
                            ? getUI().getUIContent().getEffect().getEffectId()
                            : 0);
                    return;
                case 6:
                    getUI().onPraiseCompleted();
                    setPraising(LiveRoomPresenter.this, false);
                    return;
                case 7: {
                    LiveRoomPresenter presenter = LiveRoomPresenter.this;
                    // Each message adds exactly one praise.
                    presenter.mPraiseCount = getPraiseCount(presenter) + 1;
                    return;
                }
                case 8: {
                    DataGoods dataGoods = (DataGoods) message.obj;
                    if (dataGoods != null) {
                        // Lottie self-combine gifts are checked before big gifts. They need a
                        // valid device resource with an id above 0 for the current scene. If the
                        // Lottie files are not yet local, a download starts instead of playback.
                        if (GoodsAnimUtil.isOwnCombinationGoods(dataGoods)
                                && GoodsAnimUtil.shouldDowngradeGift(dataGoods)
                                && dataGoods.getCurrentSceneResourceId(AnimPlaySwitchManager.getInstance()
                                .isMp4PlayAllowed()) > 0L) {
                            if (GoodsAnimUtil.isLottieAvailable(dataGoods)) {
                                handleSelfCombineGift(dataGoods);
                            } else {
                                beginDownAndLoading(dataGoods,
                                        dataGoods.getCurrentSceneResourceId(AnimPlaySwitchManager.getInstance()
                                                .isMp4PlayAllowed()));
                                AppLogger.playAnimInfo("LiveRoomPresenter",
                                        "MSG_GIFT: show self combine gift but gift res not exit, start download gift id:"
                                                + dataGoods.getId() + ",gift name:" + dataGoods.getName());
                            }
                            return;
                        }
                        AppLogger.playAnimInfo("LiveRoomPresenter",
                                "MSG_GIFT: isBigGift = " + GoodsAnimUtil.isDisplayable(dataGoods)
                                        + ", isGiftOnDeviceValid = " + GoodsAnimUtil.shouldDowngradeGift(dataGoods)
                                        + ", gift current scene resourceId"
                                        + dataGoods.getCurrentSceneResourceId(AnimPlaySwitchManager.getInstance()
                                        .isMp4PlayAllowed())
                                        + ", gift id: " + dataGoods.getId()
                                        + ", gift name: " + dataGoods.getName());
                        // A big gift needs a valid device resource for the current scene, which
                        // depends on whether mp4 playback is allowed. Its displayed count is first
                        // reset to its combo (double) count.
                        if (GoodsAnimUtil.isDisplayable(dataGoods)
                                && GoodsAnimUtil.shouldDowngradeGift(dataGoods)
                                && dataGoods.getCurrentSceneResourceId(AnimPlaySwitchManager.getInstance()
                                .isMp4PlayAllowed()) > 0L) {
                            dataGoods.setCount(dataGoods.getDoubleCount());
                            if (getDynamicEffectGiftQueue(LiveRoomPresenter.this) == null) {
                                AppLogger.playAnimInfo("LiveRoomPresenter",
                                        "MSG_GIFT: show big gift fail, return,  dynamicEffectGiftQueue == null, gift id: "
                                                + dataGoods.getId() + ", gift name: " + dataGoods.getName());
                                return;
                            }
                            // Without animation info the gift is dropped here, with only a log
                            // line.
                            DataGiftAnimResourceInfo giftAnimInfo = GoodsAnimUtil.buildGiftAnimInfo(dataGoods);
                            if (giftAnimInfo == null) {
                                AppLogger.playAnimInfo("LiveRoomPresenter",
                                        "MSG_GIFT: giftResExit is null, return , gift id : " + dataGoods.getId()
                                                + " ,gift name : " + dataGoods.getName());
                                return;
                            }
                            // When the resource is missing, a download starts with the flag false
                            // and the gift is not shown for this message.
                            if (giftAnimInfo.isPlayUseSourceIsExit()) {
                                giftReceiveBeginLottieDownload(dataGoods, giftAnimInfo, true);
                                BaseGiftAnimPlayFragment fragment = (LiveGiftAnimPlayFragment) getUI()
                                        .findFragmentByTag("big_gift_fragment");
                                if (!dataGoods.isCombinationGoods()) {
                                    // Only non-combination gifts with a non-zero send version can
                                    // merge with a big gift already on screen. Version 0 skips the
                                    // merge and is queued as a fresh big animation below.
                                    if (dataGoods.getSendVersion() != 0) {
                                        AppLogger.playAnimInfo("LiveRoomPresenter", "receive new version gift msg");
                                        if (fragment != null && fragment.checkGiftIsShowing(dataGoods)) {
                                            // A single-count combo step adds onto what is showing.
                                            // With 4 shown and an incoming double count of 1, both
                                            // the double count and the count become 5. The merged
                                            // gift then goes to the small-gift queue instead of
                                            // replaying the big animation.
                                            if (dataGoods.getDoubleCount() == 1) {
                                                int count = fragment.getCurrentCount() + dataGoods.getDoubleCount();
                                                dataGoods.setDoubleCount(count);
                                                dataGoods.setCount(count);
                                            }
                                            if (getQueueToPlayDataGoodss2(LiveRoomPresenter.this) != null) {
                                                delegateAddBigGiftToSmallGiftQueue(LiveRoomPresenter.this, dataGoods);
                                                getUI().showGiftAnim(getQueueToMyDataGoodss2(LiveRoomPresenter.this),
                                                        getQueueToPlayDataGoodss2(LiveRoomPresenter.this));
                                            }
                                            return;
                                        }
                                    } else {
                                        AppLogger.playAnimInfo("LiveRoomPresenter",
                                                "receive old version send gift msg, big gift not support combo, need check is nsjl");
                                    }
                                }
                                // When the gift switcher disallows the effect, the gift is shown
                                // only as a bubble. It is never added to the big queue.
                                if (isCanShowGiftEffectFromGiftSwitcher(dataGoods)) {
                                    AppLogger.playAnimInfo("LiveRoomPresenter",
                                            "MSG_GIFT: add gift in big queuegift id : " + dataGoods.getId()
                                                    + "gift name : " + dataGoods.getName());
                                    getDynamicEffectGiftQueue(LiveRoomPresenter.this).enqueue(dataGoods);
                                    boolean canShowGiftAnim = isCanShowGiftAnim();
                                    AppLogger.playAnimInfo("LiveRoomPresenter",
                                            "MSG_GIFT: gift show switch\uff1aLiveHandle Big " + canShowGiftAnim);
                                    if (canShowGiftAnim) {
                                        // While chat is showing, only the small queue is
                                        // refreshed. The big gift stays queued until something
                                        // later polls it.
                                        if (getUI().isBigGiftFragmentVisible()) {
                                            getUI().showGiftAnim(getQueueToMyDataGoodss2(LiveRoomPresenter.this),
                                                    getQueueToPlayDataGoodss2(LiveRoomPresenter.this));
                                            return;
                                        }
                                        // poll takes the head of the big queue, which may be an
                                        // earlier gift than the one just added. Each of its
                                        // sub-goods is mirrored into the small queue before it
                                        // plays.
                                        GiftAnimPlayDataGoods goods = getDynamicEffectGiftQueue(LiveRoomPresenter.this)
                                                .poll();
                                        if (goods != null && goods.getGiftGoodsSize() > 0) {
                                            int giftGoodsSize = goods.getGiftGoodsSize();
                                            for (int i = 0; i < giftGoodsSize; i++) {
                                                DataGoods giftDataGoods = goods.getGiftDataGoods(i);
                                                if (giftDataGoods != null) {
                                                    delegateAddBigGiftToSmallGiftQueue(LiveRoomPresenter.this,
                                                            giftDataGoods);
                                                }
                                            }
                                            getUI().playGiftAnim(getDynamicEffectGiftQueue(LiveRoomPresenter.this),
                                                    goods, "MSG_GIFT", false);
                                            getUI().showGiftAnim(getQueueToMyDataGoodss2(LiveRoomPresenter.this),
                                                    getQueueToPlayDataGoodss2(LiveRoomPresenter.this));
                                            return;
                                        }
                                    }
                                    return;
                                }
                                showGiftBubble(dataGoods);
                                return;
                            }
                            giftReceiveBeginLottieDownload(dataGoods, giftAnimInfo, false);
                            AppLogger.playAnimInfo("LiveRoomPresenter",
                                    "MSG_GIFT: gift res not exit, return gift id : " + dataGoods.getId()
                                            + " ,gift name : " + dataGoods.getName());
                            return;
                        }
                        // Gifts that are neither Lottie nor big gifts are only shown as a bubble.
                        showGiftBubble(dataGoods);
                    }
                    return;
                }
                case 9:
                    // Both go-wall queues must exist. Otherwise the message is ignored.
                    if (getQueueToGoWallByOther2(LiveRoomPresenter.this) != null
                            && getQueueToGoWallByMySelf2(LiveRoomPresenter.this) != null) {
                        LiveChatBean chat = (LiveChatBean) message.obj;
                        if (chat == null) {
                            return;
                        }
                        // A chat whose decoration is not on the device starts that download. The
                        // chat is parked in the back-to-queue cache, keyed by the decor Lottie id,
                        // instead of being queued now. A second chat with the same decor id
                        // replaces the first in the map.
                        if (chat.hasDecor()
                                && !LottieDownloadManager.getInstance().isLottieResourceValid(chat.userDecor.getDecorLottieId())) {
                            LottieDownloadManager.getInstance().enqueueDecorationDownload(
                                    chat.userDecor.getDecorLottieId(),
                                    LottieDownloadManager.getInstance().createReport(
                                            AppResources.getInstance().getContext(),
                                            chat.userDecor.getDecorLottieId(), "", "0", "0"));
                            getBackToQueueGoWallCache(LiveRoomPresenter.this).addChat(chat.userDecor.getDecorLottieId(), chat);
                            return;
                        }
                        // The current account's own entries are always queued. Other users'
                        // entries are capped at 1000, and extras are dropped with a log line.
                        if (chat.uid == ServiceHub.getInstance().getAccountService().getAccountId()) {
                            getQueueToGoWallByMySelf2(LiveRoomPresenter.this).add(chat);
                        } else {
                            if (getQueueToGoWallByOther2(LiveRoomPresenter.this).size() >= 1000) {
                                AppLogger.liveInfo("LiveRoomPresenter", "queueToGoWallByOther = "
                                        + getQueueToGoWallByOther2(LiveRoomPresenter.this).size());
                                return;
                            }
                            getQueueToGoWallByOther2(LiveRoomPresenter.this).add(chat);
                        }
                        getUI().showGoWallAnim(getQueueToGoWallByMySelf2(LiveRoomPresenter.this),
                                getQueueToGoWallByOther2(LiveRoomPresenter.this));
                    }
                    return;
                case 20: {
                    getUI().showMicSeats(getCurrentOnMicBeans());
                    boolean firstConnectMicInMusic = LiveMusicManager.getInstance().isFirstConnectMicInMusic();
                    AppLogger.roomLog("mic number change isFirstConnectMicInMusic:" + firstConnectMicInMusic);
                    // The tip is shown once, to the host, when the first mic connects in music
                    // mode without a headset. The flag is then cleared so it never repeats.
                    if (isHostUser(LiveRoomPresenter.this)
                            && !DeviceFeatureUtils.isHeadsetConnected(AppResources.getInstance().getContext())
                            && firstConnectMicInMusic) {
                        getUI().showToast(R.string.first_connect_mic_inmusic);
                        LiveMusicManager.getInstance().setFirstConnectMicInMusic(false);
                    }
                    AppLogger.liveInfo("LiveRoomPresenter", "receive mic people number changed msg(20)");
                    return;
                }
                case 21: {
                    AppLogger.liveInfo("LiveRoomPresenter",
                            "receive start live msg(21), isHost" + isHostUser(LiveRoomPresenter.this));
                    try {
                        // A missing, non-numeric or non-PC "rt" keeps the current room type. A
                        // parse failure is swallowed here so the room info refresh below still
                        // runs.
                        String roomType = ((ChatMessageParser) message.obj).getString("rt");
                        if (!TextUtils.isEmpty(roomType)) {
                            int funcType = Integer.parseInt(roomType);
                            if (LiveSdkDelegate.isPCRoomType(funcType)) {
                                dataLiveRoomInfo.setFuncType(funcType);
                                getUI().updateRoomInfo(dataLiveRoomInfo);
                                LiveSdkDelegate.getInstance().setDataLiveRoomInfo(dataLiveRoomInfo, true);
                            }
                        }
                    } catch (Throwable ignored) {
                        // an unreadable room type keeps the current one
                    }
                    // The room info is always re-fetched after a start-live message.
                    // onRoomInfoRefreshed is called on failure too, so callers waiting on it are
                    // not left hanging.
                    ApiClient.getInstance().fetchLiveRoomInfo(dataLiveRoomInfo.getRoomId(),
                            "Android_RoomFragment", getLiveInterParamTag(),
                            new ApiResponseCallback<ResponseLiveRoomInfo>() {
                                @Override
                                public void onFailure2(Throwable throwable) {
                                    AppLogger.liveInfo("LiveRoomPresenter",
                                            "receive start live msg(21) queryLiveRoomInfoById failure");
                                    onReceiveHostStartLiveMsg();
                                }

                                @Override
                                public void onSuccess(ResponseLiveRoomInfo response) {
                                    if (response != null && response.isSuccess()
                                            && LiveRoomPresenter.this.getUI() != null) {
                                        AppLogger.liveInfo("LiveRoomPresenter",
                                                "receive start live msg(21) queryLiveRoomInfoById completed");
                                        // Replaces the shared static room info. For video rooms,
                                        // non-host users get the render view before the UI is
                                        // updated with the new info.
                                        dataLiveRoomInfo = response.getData();
                                        if (LiveRoomPresenter.this.isVideoRoom() && !isHostUser(LiveRoomPresenter.this)) {
                                            LiveRoomPresenter.this.getRenderView();
                                        }
                                        LiveRoomPresenter.this.getUI().updateRoomInfo(dataLiveRoomInfo);
                                        LiveSdkDelegate.getInstance().setDataLiveRoomInfo(dataLiveRoomInfo, true);
                                        onReceiveHostStartLiveMsg();
                                    }
                                }
                            });
                    return;
                }
                case 22: {
                    ChatMessageParser parser = (ChatMessageParser) message.obj;
                    dispatchImMessage(LiveRoomPresenter.this, parser);
                    return;
                }
                case 23: {
                    ChatMessageParser parser = (ChatMessageParser) message.obj;
                    dispatchImMessage(LiveRoomPresenter.this, parser);
                    return;
                }
                case 24: {
                    ChatMessageParser parser = (ChatMessageParser) message.obj;
                    List<DataMicBean> list = parser.getMicBeanList();
                    DataMicBean bean = parser.getMicBean();
                    DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
                    // The current account gets its own toast plus a "live_room_connect_success"
                    // consume event carrying the mic price. Any other user gets a toast with their
                    // nickname.
                    if (bean != null && account != null) {
                        if (account.getId() == bean.getId()) {
                            ToastUtils.show(LiveRoomPresenter.this.getString(
                                    R.string.ive_connect_microphone_viewer_conn_one_success_toast));
                            Map<String, String> map = new HashMap<>(2);
                            map.put("price", String.valueOf(bean.getMicPrice()));
                            AnalyticsManager.getInstance()
                                    .createEvent(getContext(), "consume", "live_room_connect_success")
                                    .setEventType("1")
                                    .setParams(map)
                                    .report();
                        } else {
                            ToastUtils.show(String.format(LiveRoomPresenter.this.getString(
                                    R.string.ive_connect_microphone_host_conn_one_success_toast), bean.getNickname()));
                        }
                        if (!isHostUser(LiveRoomPresenter.this)) {
                            getMicQueueModelManager(LiveRoomPresenter.this).changeConnMicStatus(bean.getId(), "im 535");
                        }
                    }
                    // The on-mic list is applied even when the connecting user or account is
                    // missing. Connected state, the engine check and the apply list refresh always
                    // follow.
                    delegateViewerSaveCurrentOnMicBeans(LiveRoomPresenter.this, list, true);
                    // The mic connect view is refreshed only for messages older than version 1,
                    // and only while the mic panel is showing.
                    if (parser.getJson().optInt("v") < 1 && isNeedDealConMicToastMsg) {
                        getUI().onMicConnectChanged();
                    }
                    isNeedDealConMicToastMsg = true;
                    managerSyncMicEngineState("receive 535 mic connect im msg");
                    getUI().refreshMicApplyList();
                    return;
                }
                case 25: {
                    ChatMessageParser parser = (ChatMessageParser) message.obj;
                    List<DataMicBean> list = parser.getMicBeanList();
                    DataMicBean bean = parser.getMicBean();
                    DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
                    // Only hang-ups that carry a positive user id are handled. Anything else is
                    // ignored, including the apply list refresh.
                    if (account != null && bean != null && bean.getId() > 0L) {
                        if (account.getUid() == bean.getId()) {
                            ToastUtils.show(LiveRoomPresenter.this.getString(
                                    R.string.ive_connect_microphone_viewer_hangup_one_success_toast));
                        } else if (!TextUtils.isEmpty(bean.getNickname())) {
                            ToastUtils.show(String.format(LiveRoomPresenter.this.getString(
                                    R.string.ive_connect_microphone_host_hangup_one_success_toast), bean.getNickname()));
                        }
                        if (!isHostUser(LiveRoomPresenter.this)) {
                            getMicQueueModelManager(LiveRoomPresenter.this).changeHangupMicStatus(bean.getId(), "im 536");
                        }
                        int version = parser.getInt("v");
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getId() == bean.getId()) {
                                    list.remove(i);
                                    break;
                                }
                            }
                            delegateViewerSaveCurrentOnMicBeans(LiveRoomPresenter.this, list, true);
                            if (version < 1) {
                                getUI().onMicConnectChanged();
                            }
                        } else {
                            emptyCurrentOnMicBean();
                            if (version < 1 && isNeedDealDisConMicToastMsg) {
                                getUI().onAllMicClosed();
                            }
                            isNeedDealDisConMicToastMsg = true;
                        }
                        getUI().refreshMicApplyList();
                    }
                    return;
                }
                case 40: {
                    ChatMessageParser parser = (ChatMessageParser) message.obj;
                    if (parser.getInt("v") < 1) {
                        String content = parser.getString("c");
                        try {
                            String imageUrl = new JSONObject(content).optString("imageUrl");
                            if (imageUrl != null) {
                                getUI().showMsgToast(imageUrl);
                            }
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    dispatchImMessage(LiveRoomPresenter.this, parser);
                    return;
                }
                case 41: {
                    ChatMessageParser parser = (ChatMessageParser) message.obj;
                    if (parser.getJson().optInt("v") < 1) {
                        getUI().showHostHead();
                        return;
                    }
                    dispatchImMessage(LiveRoomPresenter.this, parser);
                    return;
                }
                case 42:
                    getUI().onHostHangUpAll();
                    AppLogger.liveInfo("LiveRoomPresenter", "receive host Receive HangUp all mic msg(42)");
                    return;
                case 43:
                    getUI().refreshMicApplyList();
                    return;
                case 253: {
                    List guardRank = (List) message.obj;
                    // Only a non-empty rank list is applied, together with its size.
                    if (guardRank != null && guardRank.size() > 0) {
                        updateGuardRankTop3(guardRank, guardRank.size());
                    }
                    return;
                }
                case 254: {
                    DataLiveAhchorRank anchorRank = (DataLiveAhchorRank) message.obj;
                    refreshDiamonsCount(anchorRank);
                    return;
                }
                case 255: {
                    DataAudienceCount audienceCount = (DataAudienceCount) message.obj;
                    if (audienceCount != null) {
                        // A room with a gold price above 0 counts paying members; otherwise it
                        // counts watchers. With a gold price of 10, a pay number of 12 and a watch
                        // number of 300, the count is 12.
                        int memberCount = getDataLiveRoomInfo().getGoldPrice() > 0L
                                ? audienceCount.getPayNumber()
                                : audienceCount.getWatchNumber();
                        getUnanswerQuestionNumSuccess(audienceCount.getUnansweredNumber());
                        getUnReadMicNumSuccess(audienceCount.getApplyNumber());
                        setMicCardWaitNum(audienceCount.getApplyNumber());
                        List<DataWriteMicInfo> micList = audienceCount.getMicList();
                        updateMicDiamonds(micList);
                        updateRoomFeedRankInfo(audienceCount.getRankAndRecommendCardList());
                        getMemberDetailInfoOnSuccess(memberCount, audienceCount.getAdvWarmPackResp());
                        if (audienceCount.getGuardianGiftModelResp() != null) {
                            // The guardian gift view stays visible only while its remaining time
                            // is above 0. With no guardian data the visibility is left unchanged.
                            updateGuardGiftViewVisible(audienceCount.getGuardianGiftModelResp().getRemainTime() > 0L);
                            return;
                        }
                    }
                    return;
                }
                case 256: {
                    String bgImage = (String) message.obj;
                    getUI().setBgImage(bgImage);
                    return;
                }
                case 257: {
                    List contributors = (List) message.obj;
                    if (getUI() != null && !getUI().isDetached()) {
                        getUI().showWriteMicList(contributors);
                    }
                    return;
                }
                case 259: {
                    LiveChatBean chat = (LiveChatBean) message.obj;
                    if (getUI() != null && !getUI().isDetached()) {
                        getUI().showPkBattle(chat.pkBizType, chat.dataPkPlayerUserInfo, chat.pkBattlesResp);
                    }
                    return;
                }
                case 260:
                    if (getUI() != null && !getUI().isDetached()) {
                        getUI().onMatchTimeoutNotice();
                    }
                    return;
                case 261: {
                    Object obj = message.obj;
                    if (obj instanceof DataGuardianGiftModelResp) {
                        updateGuardGiftData((DataGuardianGiftModelResp) obj);
                    }
                    return;
                }
                case 262: {
                    Object obj = message.obj;
                    if (obj instanceof DataRoomConnectionMuteBean) {
                        receiveVoiceConnectMuteChangedMsg((DataRoomConnectionMuteBean) obj);
                    }
                    return;
                }
                case 671: {
                    Object obj = message.obj;
                    if (obj instanceof DataShoppingCartRecommend) {
                        DataShoppingCartRecommend recommend = (DataShoppingCartRecommend) obj;
                        shoppingCartRecommend(recommend);
                    }
                    return;
                }
                case 672: {
                    Object obj = message.obj;
                    if (obj instanceof DataShoppingCartSwitch) {
                        DataShoppingCartSwitch cartSwitch = (DataShoppingCartSwitch) obj;
                        shoppingCartSwitch(cartSwitch);
                    }
                    return;
                }
                case 673: {
                    Object obj = message.obj;
                    if (obj instanceof DataLivingStatistics) {
                        setLivingStatistics((DataLivingStatistics) obj);
                    }
                    return;
                }
                default:
                    return;
            }
        }
    }

    /**
     * Holds the view weakly so engine timer callbacks do not keep a closed room view alive. Each
     * callback returns early once the view is gone, destroyed or detached.
     */
    private static class NetworkDelayUiListener implements EngineTimerCallback {
        private WeakReference<LiveRoomView> viewRef;

        public NetworkDelayUiListener(LiveRoomView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onTimeout() {
            LiveRoomView view = viewRef.get();
            if (view == null || view.isDestoryed() || view.isDetached()) {
                return;
            }
            view.resetNetworkDelayStatus();
        }

        @Override
        public void onRetry(int delay) {
            LiveRoomView view = viewRef.get();
            if (view == null || view.isDestoryed() || view.isDetached()) {
                return;
            }
            // On Wi-Fi, delay buckets are: up to 100 good, up to 400 general, above that poor. On
            // mobile there is one extra bucket: up to 1000 poor, above that very poor. For
            // example, 250 on Wi-Fi is general, 700 on mobile is poor and 1500 on mobile is very
            // poor.
            boolean isMain = NetworkUtils.isWifi(AppResources.getInstance().getContext());
            int drawableRes;
            if (isMain) {
                if (delay <= 100) {
                    drawableRes = R.drawable.wifi_good;
                } else if (delay <= 400) {
                    drawableRes = R.drawable.wifi_general;
                } else {
                    drawableRes = R.drawable.wifi_poor;
                }
            } else {
                if (delay <= 100) {
                    drawableRes = R.drawable.phone_signal_good;
                } else if (delay <= 400) {
                    drawableRes = R.drawable.phone_signal_general;
                } else if (delay <= 1000) {
                    drawableRes = R.drawable.phone_signal_poor;
                } else {
                    drawableRes = R.drawable.phone_signal_poor_very;
                }
            }

            // The raw delay is passed along with the icon, so the badge can show the number as
            // well.
            view.updateNetworkDelay(drawableRes, delay);
        }
    }
}
