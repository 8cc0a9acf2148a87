/*
 * Runs the playback screen of a recorded live room. It loads a room from the launching intent and
 * drives the shared LivePlayBackRoomManager player from either the online URL or a downloaded
 * local file, and playerListener keeps the view's seek bar, loading state and render surface in
 * step with it. On each progress tick it loads comment, gift and marker messages in windows of
 * msgPullSpan and replays those whose relativeTime has just been passed, so the recording plays
 * back its room events. Big gift animations go through giftQueue, two display lists and a single
 * big-gift fragment, and gifts whose resources are still downloading wait in a cache until
 * LottieDownloadManager reports back. delayedHandler carries the praise loop, the control-panel
 * auto hide and delayed popups, and the LiveRoomHost and gift-presenter callbacks answer with
 * fixed values for a room that is not live.
 */
package com.solrino.room.playback;

import account.ServiceHub;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import analytics3.AnalyticsUtil;
import app.config6.PrefsKeys;
import calendar.CalendarEventHelper;
import app.appinit.AppResources;

import app.eventbus.EventBusHelper;
import app.gift.queue.DynamicEffectGiftQueue;
import app.tallalio.InterParamTag;
import app.log.AppLogger;
import net.lanvotro.NetworkUtils;
import app.network.ApiClient;
import app.player.PlayerCallbackAdapter;
import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;
import torlelia.TorleLiaManager2;
import app.time.TimeUtils;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.PingUtil;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.download.DownloadPlayBackManager;
import com.solrino.basemodule.storage.StorageChecker;
import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.basemodule.view.OpenPushSettingDialogActivity;
import com.solrino.collect.dbdownload.DownloadDbManager;
import com.solrino.collect.prinolia.page.GiftBigCardDialogHelper;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.file.DataFileResource;
import com.solrino.data.gift.card.DataBigCardParam;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.MultiSendGoodsParams;
import com.solrino.data.guard.DataFansGroupDailyTask;
import com.solrino.data.guard.DataFansGroupNotice;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLives;
import com.solrino.data.live.endlive.DataEndLive;
import com.solrino.data.rank.DataLiveAhchorRank;
import com.solrino.data.user.DataRelation;
import com.solrino.gift.quavivio.BaseGiftAnimPlayFragment;
import com.solrino.gift.bean.data.GiftAnimPlayDataGoods;
import com.solrino.gift.constant.GiftConstant;
import com.solrino.gift.listener.BackpackCallback;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnClickGoGashaponListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.listener.OnSimpleGiftOperationListener;
import com.solrino.gift.manager.createorder.GiftOrderDefaults;
import com.solrino.gift.manager.createorder.IGiftOrderCreator;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.gift.manager.createorder.LiveRoomGiftOrderCreator;
import com.solrino.gift.page.drawcard.DrawCardFragment;
import com.solrino.gift.page.drawcard.DrawCardParam;
import com.solrino.gift.page.drawcard.DrawCardUtil;
import com.solrino.gift.panel.BaseGiftPanelFragment;
import com.solrino.gift.panel.hit.BigGiftDoubleHitBaseFragment;
import com.solrino.gift.panel.hit.GiftDoubleHitBaseFragment;
import com.solrino.gift.panel.hit.LiveBigGiftDoubleHitFragment;
import com.solrino.gift.panel.hit.LiveGiftDoubleHitFragment;
import com.solrino.gift.utils.JumpGiftPanelManager;
import com.solrino.gift.utils.LiveLottieGiftBuriedPointUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.permission.PermissionCheck;
import com.solrino.permission.PermissionManager;
import com.solrino.response.ResponseIsForbid;
import com.solrino.response.ResponseJoinGroupMsgData;
import com.solrino.response.ResponseLiveRoomInfo;
import com.solrino.response.ResponseLivesList;
import com.solrino.response.ResponseRelation;
import com.solrino.response.ResponseUser;
import com.solrino.response.ResponseUserGuardGroupInfo;
import com.solrino.room.core.LiveConstant;
import com.solrino.room.core.data.DataOperationRecommend;
import com.solrino.room.core.data.DataQueryFirstChargeH5;
import com.solrino.room.core.data.DataQuickGift;
import com.solrino.room.core.data.ResponseLiveEnd;
import com.solrino.room.core.data.ResponseQueryFirstChargeH5;
import com.solrino.room.core.model.LiveRoomVideoUploadModel;
import com.solrino.room.core.model.LiveRoomInfoConverter;
import com.solrino.room.gift.LiveGiftAnimPlayFragment;
import com.solrino.room.gift.QuickSendGiftManager;
import com.solrino.room.guard.data.ResponsePermanentStatus;
import com.solrino.room.liveplayservice.LivePlayBackRoomManager;
import com.solrino.room.liveplayservice.LivePlayRenderView;
import com.solrino.room.manager.LiveRoomUtil;
import com.solrino.room.miniplayer.MiniPlayerHelper;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataCartConfigResp;
import com.solrino.room.network.data.DataFansGroupDailyTaskList;
import com.solrino.room.network.data.DataLiveMsg;
import com.solrino.room.network.data.DataLiveMsgList;
import com.solrino.room.network.data.DataRoomConfiguration;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.network.response.ResponseFansGroupDailyTaskList;
import com.solrino.room.network.response.ResponseLiveMsgList;
import com.solrino.room.network.response.ResponseRoomConfiguration;
import com.solrino.room.panel.audience.task.FansGroupTaskManager;
import com.solrino.room.playback.data.DataOfflineRoomInfo;
import com.solrino.room.playback.data.ResponseLiveAhchorRank;
import com.solrino.room.playback.dot.PlayBackDotFragment;
import com.solrino.room.roomdes.LiveRoomDesFragment;
import com.solrino.room.screenrecord.ScreenRecordManager;
import com.solrino.room.utils.LiveNoticeScheduleStore;
import com.solrino.sharedbox.calendar.CalendarEventModel;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.guard.utils.GuardUtils;
import com.solrino.sharedbox.live.LiveRoomDefaults;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.sharedbox.live.PetAnimController;
import com.solrino.sharedbox.lottie.download.AnimPlaySwitchManager;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.lottie.download.analytics.DownloadEvent;
import com.solrino.sharedbox.lottie.download.data.gift.DataGiftAnimResourceInfo;
import com.solrino.sharedbox.lottie.download.data.gift.GiftAnimType;
import com.solrino.sharedbox.lottie.download.logic.BackToQueueCache;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;
import com.solrino.sharedbox.tracking.TrackingManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerPresenter extends BasePresenter2<PlaybackView>
        implements SeekBar.OnSeekBarChangeListener, PlayBackDotFragment.OnDotClickListener,
                   ScreenRecordListener, ScreenRecordConfig, PlaybackResParser.PlaybackCallback,
                   OnDrawCardListener, LiveGiftPageFragmentListener,
                   LottieDownloadManager.LottieDownloadListener, IGiftUpperBusinessPresenter, LiveRoomHost {

    private static final String TAG = "PlayerPresenter";

    /**
     * Message codes for delayedHandler: MSG_PRAISE runs one step of the random praise loop, and
     * MSG_HIDE_CONTROL_PANEL hides the control panel if it is still marked as shown.
     */
    private static final int MSG_PRAISE = 1;
    private static final int MSG_HIDE_CONTROL_PANEL = 2;
    private static final int RESERVED_MSG = 3;
    private static final int LIVE_TYPE_BIG_VIDEO = 102;
    /**
     * Delay in milliseconds before the control panel hides on its own; delayHideControlPanel drops
     * any pending hide and restarts this countdown.
     */
    private static final int CONTROL_PANEL_HIDE_DELAY = 6000;
    private static final int PROGRESS_UPDATE_INTERVAL = 1000;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Size cap for bigGiftQueue in handleGiftMessage; when the list reaches it, entries 100 to 199
     * are removed before the new gift is added.
     */
    private static final int MAX_GIFT_QUEUE_SIZE = 300;
    /**
     * Limit on the failure counter in getFansGroupDailyTask: failures one and two retry at once,
     * the third stops, so one round sends at most three requests.
     */
    private static final int MAX_FANS_GROUP_QUERY_RETRY = 3;

    /**
     * Used by seekBack and seekForward; near either end the jump is clamped to 0 or to the media
     * duration instead of going past it.
     */
    private final int SEEK_STEP = 30000; // seek的间隔时间;
    /**
     * Values written to currentVideoLiveType by addRenderViewToUi: 101 when the frame is wider
     * than tall and placed in the small view, 102 when it is placed in the big view.
     */
    private final int SMALL_VIDEO_TYPE = 101;
    private final int BIG_VIDEO_TYPE = 102;

    private String fansGroupName;
    private IGiftOrderCreator giftOrderCreator;
    private HandlerThread handlerThread;
    private DataGoods currentGoods;
    private Handler handler;
    private DataLiveRoomInfo predictionRoomInfo;
    /**
     * Comment messages for the current message window, replayed by dispatchMsgsAtPosition with
     * chatMsgIndex as the read cursor.
     */
    private List<DataLiveMsg> commentMsgs;
    private boolean resumeFromBackground;
    /**
     * Gift messages for the current window; each replayed entry is passed to the view together
     * with giftMsgFetchTime.
     */
    private List<DataLiveMsg> giftMsgs;
    /**
     * Whether queryPlaybackPage may show the end-of-playback info. It comes from the intent extra
     * (default true) and onSwitchRoom turns it off, in which case a successful query only resumes
     * the player.
     */
    private boolean canShowPlaybackDialog;
    /**
     * Number of join-fans-group guide shows in the current one-day period; loadFansGroupShowCount
     * loads it, and checkShowJoinFansGroupGuide compares it with the notice frequency and stores
     * it per account.
     */
    private int fansGroupShowCount;
    private LivePlayRenderView renderView;
    /**
     * Position in milliseconds to seek to once the source is prepared; handlePrepared applies it
     * only when it is above zero and then sets it back to 0.
     */
    int pendingSeekPosition;
    private long sourceType;
    private long recommendId;
    private boolean ignoreOtherDeviceWriteMessage;
    private LiveGiftAnimPlayFragment bigGiftFragment;
    private long workId;
    private int currentVideoLiveType;
    private int groupId;
    /**
     * Room duration from the room info; onComplete compares it with offlineDuration to tell
     * whether a finished local file covered the whole recording.
     */
    private long duration;
    /**
     * Duration the player reported while in offline mode, which is the length of the downloaded
     * file.
     */
    private int offlineDuration;
    /**
     * Mirrors whether the view's control panel is visible; the view sets it through
     * setControlPanelShown, and the hide message and toggleControlPanel read it.
     */
    private boolean controlPanelShown;
    private DataLiveRoomInfo roomInfo;
    /**
     * True while the user drags the seek bar. onProgress ignores ticks meanwhile, so message
     * replay and bar updates do not fight the drag.
     */
    private boolean isSeeking;
    private float videoRatio;
    private boolean refreshFollowOnResume;
    /**
     * Marker messages, shown one at a time by updatePlaybackView through currentMsgIndex and also
     * handed to the dot list fragment.
     */
    private ArrayList<DataLiveMsg> playbackMsgs;
    /**
     * Like count of the room; the praise loop only runs while it is above zero.
     */
    private int likeCount;
    private Random random;
    /**
     * Length in milliseconds of one message window, msgPullCount minutes; getCurrentCommentCursor
     * aligns window starts to whole multiples of it.
     */
    private long msgPullSpan;
    /**
     * Set by handlePrepared and cleared by resetPlayState; until it is set, message windows start
     * at cursor 0 instead of the current position.
     */
    private boolean isPrepared;
    private Bitmap coverBitmap;
    private List<DataLiveRoomInfo> roomList;
    private CommonUseDialog screenRecordExitDialog;
    /**
     * True from the moment showBigGiftAnim adds a fragment until that fragment's onDismiss; while
     * it is set, new big gifts wait in giftQueue instead of starting.
     */
    private boolean isBigGiftShowing;
    /**
     * Whether this room's video is downloaded; together with isLocalPlayFinished it defines
     * offline mode.
     */
    private boolean isDownloaded = false;
    /**
     * Set when the local file plays to its end and cleared when the local source prepares again,
     * so offline mode is off in between.
     */
    private boolean isLocalPlayFinished = false;
    /**
     * Source currently loaded, either the room's online URL or a local path; comparing it with the
     * room's local URL tells the two cases apart.
     */
    private String videoUrl = "";
    /**
     * Marker state for updatePlaybackView: -1 means no marker shown yet, -2 asks for a full rescan
     * on the next tick, and a value of 0 or more is the index of the marker on screen.
     */
    private int currentMsgIndex = -1;
    /**
     * Scroll state of the dot list, saved in onDotClick and passed back when the list opens again;
     * initData resets both for a new room.
     */
    private int lastSelectedPosition = 0;
    private int lastSelectedTop = 0;
    /**
     * Set when the player already holds this room, on reattach or on completion. While set, onStop
     * leaves currentMsgIndex alone and playOrPauseVideo sends no room-enter report.
     */
    private boolean isSameRoomPlaying = false;
    /**
     * Set when playback ends, so that the next new load in playOrPauseVideo skips the
     * end-of-playback query once and clears the flag.
     */
    private boolean isPlaybackFinished = false;
    /**
     * Start in milliseconds of the message window held in commentMsgs and giftMsgs.
     */
    private long msgCursor = 0L;
    /**
     * Window length in minutes. initData reads it from LoginInfoManager, so the starting 2 only
     * applies until then.
     */
    private int msgPullCount = 2;
    /**
     * When true, onUIPause cancels a running screen-record upload; onUIResume sets it back to true
     * every time.
     */
    private boolean cancelScreenRecordOnPause = true;
    /**
     * Show list for the user's own gifts; addGiftToShowList sends own goods here and everyone
     * else's to bigGiftQueue.
     */
    private ArrayList<DataGoods> giftQueueShown = new ArrayList<>();
    private ArrayList<DataGoods> bigGiftQueue = new ArrayList<>();
    private ArrayList<LiveChatBean> chatList = new ArrayList<>();
    /**
     * Queue of big animated gifts waiting for the single big-gift fragment. onUIDestory sets it to
     * null, which is why the methods that use it check for null first.
     */
    private DynamicEffectGiftQueue giftQueue = new DynamicEffectGiftQueue(1);
    /**
     * Holds goods whose animation resource is still downloading, keyed by resource id, until the
     * download listener takes them back out.
     */
    private BackToQueueCache lottieDownloadManager = new BackToQueueCache();
    /**
     * Buffering-end events since the last play-state change; after the first one, later buffering
     * starts no longer show the loading view.
     */
    private int bufferingEndCount = 0;
    private int fansGroupLevel = 0;
    private boolean isJoinFansGroup = false;
    /**
     * Which storage the readable resource directory was found on. downloadRoomZipIfNeed sets both
     * flags, and every local resource read passes the storage flag.
     */
    private boolean isLocalUrlExternalStorage = false;
    private boolean isLocalResDirCanRead = false;
    /**
     * Room info kept by the view for restoring; initData uses it only for the same room id with a
     * different visibility type, and clears it every time.
     */
    private DataLiveRoomInfo restoreRoomInfo = null;
    /**
     * Last positions handled by dispatchMsgsAtPosition for gifts and for comments; -1 before the
     * first tick.
     */
    private long lastMsgSeekTime = -1L;
    private long lastChatSeekTime = -1L;
    /**
     * Read cursors into commentMsgs and giftMsgs; a value of -1 forces a relocation on the next
     * tick.
     */
    private int chatMsgIndex = 0;
    private int giftMsgIndex = 0;
    /**
     * Time at which the current gift list was fetched online, passed along with every replayed
     * gift.
     */
    private long giftMsgFetchTime = 0L;

    /**
     * All delayed actions of the presenter go through this one handler. That is why
     * removeCallbacksAndMessages(null) in pause, reset, release and the background switch stops
     * the praise loop, the panel hide and any pending first-charge popup together.
     */
    private LeakSafeHandler delayedHandler = new LeakSafeHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            int what = message.what;
            if (what != MSG_PRAISE) {
                // The hide message does nothing when the UI is gone or the panel is already marked
                // hidden.
                if (what == MSG_HIDE_CONTROL_PANEL && getUI() != null && controlPanelShown) {
                    getUI().showOrHideControlPanel(false);
                }
            } else {
                showRandomPraise();
            }
            return true;
        }
    });

    /**
     * Gift callbacks given to the gift order creator and the gift panel. Both report methods
     * refresh level and awake info only when the sent gift's id matches the room's quick gift in
     * currentGoods.
     */
    private OnSimpleGiftOperationListener giftListener = new OnSimpleGiftOperationListener() {
        @Override
        public void giftDoubleHitEndReport(DataGoods data, long sendTime, long customCoins,
                int doubleHitCount, boolean isFirstSend, int freebeeNum,
                long goodsNum, long keepTime, long haveGotTime) {
            super.giftDoubleHitEndReport(data, sendTime, customCoins, doubleHitCount, isFirstSend, freebeeNum,
                    goodsNum, keepTime, haveGotTime);
            if (giftOrderCreator != null && currentGoods != null &&
                    data.getId() == currentGoods.getId()) {
                giftOrderCreator.queryGiftLevelAndAwakeInfo(currentGoods);
            }
        }

        @Override
        public void giftSendSuccessReport(DataGoods data, boolean isFirstSend, long coins,
                long customCoins) {
            super.giftSendSuccessReport(data, isFirstSend, coins, customCoins);
            if (giftOrderCreator != null && currentGoods != null &&
                    data.getId() == currentGoods.getId()) {
                giftOrderCreator.queryGiftLevelAndAwakeInfo(currentGoods);
            }
        }

        @Override
        public void onDrawCardClickSuccess(DrawCardParam drawCardParam, DataLogin giftReceiverInfo) {
            // Stops when the UI is gone; otherwise it turns to portrait first, then opens the
            // draw-card page in the child fragment manager with this presenter as its
            // OnDrawCardListener.
            if (getUI() == null || getUI().isDestoryed()) {
                return;
            }
            getUI().checkRotatePortrait();
            FragmentManager fragmentManager = getUI().getChildrenFragmentManager();
            DrawCardUtil.jumpToDrawCardPage(fragmentManager, PlayerPresenter.this, drawCardParam,
                                            giftReceiverInfo, giftOrderCreator);
        }

        @Override
        public void onGiftCardClick(long giftReceiveId, long giftId, int businessType, DataBigCardParam bigCardParam) {
            showGiftBigCardDialog(giftReceiveId, giftId, businessType, bigCardParam);
        }

        @Override
        public void onGiftPresentMap(long giftId, DataLogin giftReceiverInfo,
                                     String giftReceiveIdsStr) {
            // Opens the gift atlas dialog for the gift and its receivers; the UI is not checked
            // for null here.
            getUI().showGiftAtlasDialog(giftId, giftReceiverInfo, giftReceiveIdsStr);
        }

        @Override
        public void onGiftOrderSendSuccess(DataGoods data, int goodsId, int doubleHit,
                                           long count, boolean hasWearCard, boolean hasWearTitle, long wearCardId, boolean useCardNum, boolean isUseCardBigSvgaNum,
                                           long giftOrderPrice, int giftId, long keepTime, long haveGotTime) {
            // Records the gift as fans-group daily task goods only for users in the fans group and
            // only when room info is loaded, before the default handling runs.
            if (data != null && getUI() != null && getUI().isBuyFansGroup()) {
                if (PlayerPresenter.this.getDataLiveRoomInfo() != null) {
                    AppLogger.info(TAG, "setDailyTaskGoods start " + data.getId());
                    FansGroupTaskManager.getInstance()
                            .setDailyTaskGoods("Android_PlayerFragment", PlayerPresenter.this.getDataLiveRoomInfo().getRoomId(),
                                    PlayerPresenter.this.getDataLiveRoomInfo().getUid(), data, getUI().getCurrentPageId(),
                                    getUI().getSourcePageId(), null);
                }

            }
            super.onGiftOrderSendSuccess(data, goodsId, doubleHit, count, hasWearCard, hasWearTitle,
                                         wearCardId,
                                         useCardNum, isUseCardBigSvgaNum, giftOrderPrice, giftId,
                                         keepTime, haveGotTime);
        }

        @Override
        public void onReceiverNoticeClicked(long receiverId) {
            // Opens the receiver's card in the context of this room's anchor and logs a head
            // click.
            getUI().showUserCard(roomInfo.getUid(), receiverId, null, null);
            Analytics.getInstance().createEvent(getContext(), "default", "click_user_head").setType("1").send();
        }

        @Override
        public void showGiftDoubleHitFragment(DataGoods data, long orderId, long sendTime,
                                              int doubleHitCount,
                                              int num, long giftOrderPrice, long keepTime,
                                              long haveGotTime) {
            if (isActivityDestoryed()) {
                return;
            }

            if (getUI().getActivity() == null) {
                return;
            }

            // The combo panel lives in the activity's fragment manager under one tag. An existing
            // one is removed in the same transaction, so at most one is attached, and
            // commitAllowingStateLoss lets this run even after the activity saved its state.
            FragmentManager fm = getUI().getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            Fragment prev = fm.findFragmentByTag("double_hit_fragment");
            if (prev != null) {
                fragmentTransaction.remove(prev);
            }
            GiftDoubleHitBaseFragment diaFragment = LiveGiftDoubleHitFragment
                    .newInstance(data, data.getGiftReceiverID(), sendTime, data.getLun(), doubleHitCount,
                            roomInfo.getStatus(), roomInfo.getRoomId(), false, num,
                            giftOrderPrice);
            fragmentTransaction.add(diaFragment, "double_hit_fragment");
            diaFragment.setGiftOrderCreator(giftOrderCreator);
            // Running out of gifts during a combo opens the gift panel with source type -1.
            diaFragment.setOnGiftNotEnoughClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    openGiftPanel(-1);
                }
            });
            fragmentTransaction.commitAllowingStateLoss();
        }

        @Override
        public void showBigGiftDoubleHitFragment(DataGoods data, long orderId, long sendTime,
                                                 int doubleHitCount,
                                                 int num, long giftOrderPrice, long keepTime,
                                                 long haveGotTime) {
            if (isActivityDestoryed()) {
                return;
            }

            if (getUI().getActivity() == null) {
                return;
            }

            // Same single-instance swap under the same tag as the normal combo panel, so a big
            // combo replaces a normal one and the other way round.
            FragmentManager fm = getUI().getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            Fragment prev = fm.findFragmentByTag("double_hit_fragment");
            if (prev != null) {
                fragmentTransaction.remove(prev);
            }
            BigGiftDoubleHitBaseFragment diaFragment = LiveBigGiftDoubleHitFragment
                    .newInstance(data, data.getGiftReceiverID(), sendTime, data.getLun(), doubleHitCount,
                            roomInfo.getStatus(), roomInfo.getRoomId(), false, num,
                            giftOrderPrice);
            fragmentTransaction.add(diaFragment, "double_hit_fragment");
            diaFragment.setGiftOrderCreator(giftOrderCreator);
            diaFragment.setOnGiftNotEnoughClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    openGiftPanel(-1);
                }
            });
            fragmentTransaction.commitAllowingStateLoss();
        }

        @Override
        public void showGiftAnim(DataGoods data, boolean isBigAnim, boolean enableBigAnim,
                                 long giftOrderPrice, long keepTime) {
            // A sent gift may first bring up the fans-group guide, then plays its animation, then
            // refreshes the anchor rank so the diamond count includes the gift.
            checkShowJoinFansGroupGuide(data);
            showLiveGiftAnim(data, isBigAnim, enableBigAnim);
            queryLiveAnchorRank();
        }
    };

    OnClickGoGashaponListener goGashaponListener = new OnClickGoGashaponListener() {
        @Override
        public void goGashapon(DataGoods goods, int count, BackpackCallback callback) {
            // Passes gachapon draws to the gift module with this page name and room id; the
            // backpack callback receives the outcome.
            ServiceHub.getInstance().getGiftModuleService()
                    .gachaponGo(goods, count, getUI().getPageName(), 1, getDataLiveRoomInfo().getRoomId(),
                            -1L, callback);
        }
    };

    private Runnable hideFastViewRunnable = new Runnable() {
        @Override
        public void run() {
            getUI().hideFastBackOrForwardView();
        }
    };

    /**
     * Receives player events from LivePlayBackRoomManager. It is added in startPlayAt and
     * playOrPauseVideo and removed in releasePlayer and switchToBackgroundPlay. The last* fields
     * remember the previous frame size and sample aspect, so layout work runs only when they
     * change.
     */
    private PlayerCallbackAdapter playerListener = new PlayerCallbackAdapter() {
        int lastWidth;
        int lastHeight;
        int lastSarNum;
        int lastSarDen;

        // No PlayerCallback event reports a restart (LivePlayBackRoomManager relays none), so
        // nothing calls this yet.
        public void onRestart() {
            if (roomInfo != null && getUI() != null && !getUI().isStopped()) {
                lastSelectedPosition = 0;
                lastSelectedTop = 0;
                resetPlayState();
                playOrPause();
            }
        }

        // LivePlayBackRoomManager reports onPause after it has sought to the stored position.
        @Override
        public void onPause() {
            if (getUI() != null && !getUI().isDetached()) {
                getUI().showSeekToLastPositionTips();
            }
        }

        @Override
        public void onSizeChanged(int what, int extra) {
            // Receives player info codes in what. Code 10001 carries a rotation in extra, per the
            // log text. Before rotating, the view is set to wrap content in both directions (-2)
            // with centre gravity (17), so the rotated frame is laid out at its own size.
            AppLogger.debug(TAG, "onInfo what = " + what + " extra = " + extra);
            // 701: 开始缓冲, 702: 缓冲结束
            if (what != 701) {
                if (what != 702) {
                    if (what == 10001) {
                        AppLogger.debug(TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + extra);
                        LivePlayBackRoomManager.getInstance().setRotation(extra);
                        if (renderView != null) {
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, 17);
                            renderView.setLayoutParams(params);
                            renderView.setVideoRotation(extra);
                            LivePlayBackRoomManager.getInstance().notifyRotated();
                        }
                    }
                } else {
                    bufferingEndCount = bufferingEndCount + 1;
                    getUI().showLoadingView(false);
                }
            } else {
                // Only the first buffering start after a play-state change shows the loading view.
                // After a buffering end has been seen, later starts are ignored until
                // onFullscreenChanged sets the count back to 0.
                if (bufferingEndCount >= 1) {
                    return;
                }
                getUI().showLoadingView(true);
            }
        }

        // LivePlayBackRoomManager reports onStop once its seek to the stored position is done: the
        // playback marker is marked for a full resync (-2), except when the same room's player was
        // reattached.
        @Override
        public void onStop() {
            if (isSameRoomPlaying) {
                return;
            }
            if (roomInfo != null) {
                currentMsgIndex = -2;
            }
        }

        @Override
        public void onBufferProgress(int width, int height, int sarNum, int sarDen) {
            // Receives frame width, height and the sample aspect ratio numerator and denominator;
            // nothing happens until a render view exists.
            if (getUI() != null && !getUI().isDestoryed()) {
                if (renderView == null) {
                    return;
                }
                // Only video and VR rooms lay out a render view. A size change places the view
                // again (small or big), and an aspect change only updates the sample ratio.
                if ((isVideoRoom() || isVRVideoRoom()) && width > 0 && height > 0) {
                    if (lastWidth != width || lastHeight != height) {
                        addRenderViewToUi(width, height, renderView);
                    }
                    if (lastSarDen != sarDen || lastSarNum != sarNum) {
                        renderView.setVideoSampleAspectRatio(sarNum, sarDen);
                    }
                    lastWidth = width;
                    lastHeight = height;
                    lastSarNum = sarNum;
                    lastSarDen = sarDen;
                }
            }
        }

        @Override
        public void onComplete() {
            isSameRoomPlaying = true;
            AppLogger.debug(TAG, "onCompleted.");
            // A local file shorter than the room (offlineDuration < duration) offers to continue
            // online from offlineDuration instead of ending. For example, a 20-minute file of a
            // 30-minute room offers online play from minute 20. In every other case, play state is
            // reset and isPlaybackFinished is set.
            if (roomInfo != null && TextUtils.equals(videoUrl, roomInfo.getVideoLocalUrl())) {
                isLocalPlayFinished = true;
                if (offlineDuration < duration) {
                    if (getUI() != null && !getUI().isDestoryed()) {
                        getUI().showLocalTransformOnlineDialog(roomInfo.getRoomId(), offlineDuration);
                    }
                } else {
                    resetPlayState();
                    isPlaybackFinished = true;
                }
            } else {
                resetPlayState();
                isPlaybackFinished = true;
            }
            // A phone in landscape is rotated back when playback completes.
            if (getUI() != null && !getUI().isDetached() && getUI().isPhoneLandscape()) {
                getUI().rotateScreen();
            }
        }

        @Override
        public void onFullscreenChanged(boolean isPlaying) {
            if (getUI() != null && !getUI().isDestoryed()) {
                // Receives the playing state; setting bufferingEndCount to 0 re-arms the loading
                // view for the next buffering start.
                bufferingEndCount = 0;
                getUI().updateVideoViewStatus(isPlaying);
            }
        }

        @Override
        public void onProgress(int position) {
            if (isSeeking) {
                return;
            }
            if (getUI() != null && !getUI().isDestoryed()) {
                // checkRefreshMsgs may start loading a new window first, then the lists held now
                // are replayed, then the bar time and the marker update.
                checkRefreshMsgs(position);
                dispatchMsgsAtPosition(position);
                PlaybackView ui = getUI();
                long currentPosition = position;
                ui.updateSeekBarTime(position, TimeUtils.formatClockMillis(currentPosition));
                updatePlaybackView(currentPosition);
            }
        }

        @Override
        public void onError(int what, String msg) {
            AppLogger.log("PlayerPresenter onError what = " + what + "; msg = " + msg + " mErrorCount = ");
            getUI().showLoadingView(false);
        }

        @Override
        public void onPrepared() {
            AppLogger.debug(TAG, "onPrepared");
            handlePrepared();
        }
    };

    /**
     * Lets the guard-group shine animation run at most once, until setAutoShowPending arms it
     * again.
     */
    private boolean isAutoShowPending = true;
    /**
     * Consecutive failures of getFansGroupDailyTask; a success sets it back to 0.
     */
    private int fansGroupTaskFailCount = 0;

    /**
     * Gives the quick-send manager whatever roomInfo holds at each call, so a later room switch is
     * picked up without building a new sender.
     */
    private QuickSendGiftManager.RoomInfoProvider roomInfoProvider = new QuickSendGiftManager.RoomInfoProvider() {
        @Override
        public DataLiveRoomInfo getRoomInfo() {
            return roomInfo;
        }
    };

    /**
     * Returns null before a room is loaded; requests then go out without a tag.
     */
    private InterParamTag getInterParamTag() {
        DataLiveRoomInfo info = roomInfo;
        if (info != null) {
            return info.getLiveInterParamTag();
        }
        return null;
    }

    /**
     * Registered in onUICreate and removed in onUIDestory. Without it, finished downloads would
     * never bring the waiting gifts back.
     */
    private void registerLottieListener() {
        LottieDownloadManager.getInstance().addListener(this);
    }

    /**
     * Loads the marker list shown by updatePlaybackView. Offline, it reads the local resource with
     * bizType -1 and no time bounds, and the result arrives through onMessages. Online, it queries
     * with code 123 from cursor 0 and the given page size, and replaces playbackMsgs only on
     * success.
     */
    private void getLiveMsgList(int pageSize) {
        if (roomInfo == null) {
            return;
        }
        AppLogger.info(TAG, "dataLiveRoomInfo.getSkipRoomId():" + roomInfo.getRoomId());
        if (isOfflineMode()) {
            PlaybackResParser.readPlayBackRes(isLocalUrlExternalStorage(), roomInfo, -1, -1L, -1L, this);
            return;
        }
        ApiLiveModel.getDefault()
                .queryLiveMsg(roomInfo.getRoomId(), 123, 0L, pageSize, 0, "Android_PlayerFragment", false,
                        getInterParamTag(), new ApiCallback<ResponseLiveMsgList>() {
            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.error("tag", "get liveMsg failure:", throwable);
            }

            @Override
            public void onSuccess(ResponseLiveMsgList response) {
                if (response != null && response.isSuccess()) {
                    DataLiveMsgList data = response.getData();
                    playbackMsgs = data.getData();
                }
            }
        });
    }

    private void continueScreenRecordUpload() {
        ScreenRecordManager.getInstance().shareIfReady();
    }

    /**
     * Starts a download of the gift's origin resource when that resource is missing and its id is
     * positive, picking MP4 for type 1 and Lottie otherwise. The report scene is "1" when the
     * playable resource is missing and "2" when it exists. Only in the missing case are the goods
     * parked in lottieDownloadManager, with a loading view for the user's own gift, so that
     * completion replays them; otherwise the download only fills the cache.
     */
    private void checkAndDownloadGiftAnimRes(DataGoods goods, DataGiftAnimResourceInfo info, boolean isResExist) {
        if (goods == null) {
            AppLogger.error(TAG, "giftReceiveBeginLottieDownload() data is null, return");
            return;
        }
        if (info == null) {
            AppLogger.error(TAG, "checkAndDownLoadGiftAnimRes() download source info is null, return");
            return;
        }
        if (!info.isOriginUseSourceIsExit() && info.getOriginGiftAnimResId() > 0L) {
            long originGiftAnimResId = info.getOriginGiftAnimResId();
            DownloadEvent event = LottieDownloadManager.getInstance()
                    .createReport(getContext(), originGiftAnimResId, String.valueOf(roomInfo.getRoomId()),
                            "1", "9");
            event.setResType(String.valueOf(info.getOriginGiftAnimResType()));
            event.setScene(!isResExist ? "1" : "2");
            if (info.getOriginGiftAnimResType() == 1) {
                LottieDownloadManager.getInstance().enqueueGiftDownMp42(originGiftAnimResId, event);
            } else {
                LottieDownloadManager.getInstance().enqueueGiftDownLottie2(originGiftAnimResId, event);
            }
            GoodsAnimUtil.trackGiftAnimPlayStart(getContext(), goods.getId(),
                    info.getGiftAnimType() == GiftAnimType.HIDDEN ? 1 : 0, originGiftAnimResId,
                    info.getOriginGiftAnimResType(), !isResExist ? 1 : 0);
            if (!isResExist) {
                if (goods.getOid() == ServiceHub.getInstance().getAccountService().getAccountId()) {
                    getUI().showLottieDownloadLoading(originGiftAnimResId, goods.getGiftLoadingIconUrl());
                }
                lottieDownloadManager.cacheGoods2(originGiftAnimResId, goods);
            }
        }
    }

    private void addGiftToShowList(DataGoods goods) {
        // Message type 617 is never listed. Own goods go to giftQueueShown and all others to
        // bigGiftQueue, through GoodsAnimUtil.addGoodsCopy.
        if (goods != null && goods.getMessageType() == 617) {
            return;
        }
        if (GoodsAnimUtil.isOwnGoods(goods)) {
            GoodsAnimUtil.addGoodsCopy(goods, giftQueueShown);
        } else {
            GoodsAnimUtil.addGoodsCopy(goods, bigGiftQueue);
        }
    }

    /**
     * Whether the room's video is a landscape one: addRenderViewToUi put it in the small (horizontal) video view, as the
     * live room's isLandVideo reads type 101.
     */
    public boolean isVideoRoomLandscape() {
        return currentVideoLiveType == SMALL_VIDEO_TYPE;
    }

    private void addRenderViewToUi(int width, int height, LivePlayRenderView view) {
        AppLogger.debug(TAG, "addRendViewToUI: width = " + width + ",height = " + height + "renderView = " + view);
        if ((isVideoRoom() || isVRVideoRoom()) && width > 0 && height > 0 && view != null) {
            // A frame counts as landscape when height / width < 1. A 1920x1080 frame gives 0.5625
            // and goes to the small view (type 101); a 720x1280 frame gives 1.78 and goes to the
            // big view (type 102). VR and phone rooms never use the small view and return before
            // setVideoSize.
            if (height * 1.0F / width < 1.0F) {
                DataLiveRoomInfo info = roomInfo;
                if (info != null && (info.isVRVideoRoomType() || roomInfo.isPhoneVideoRoomType())) {
                    return;
                }
                getUI().addTextureViewOfSmallSize(view);
                currentVideoLiveType = SMALL_VIDEO_TYPE;
                AppLogger.debug(TAG, "addRendViewToUI: currentVideoLiveType =" + currentVideoLiveType);
            } else {
                // Going from small to big first removes the small view, so the same render view is
                // never attached to two parents.
                if (currentVideoLiveType == SMALL_VIDEO_TYPE) {
                    getUI().changeBigVideoRemoveSmallVideoView();
                }
                getUI().addTextureViewOfBigSize(view, width, height);
                currentVideoLiveType = BIG_VIDEO_TYPE;
                AppLogger.debug(TAG, "addRendViewToUI: currentVideoLiveType = " + currentVideoLiveType);
            }
            view.setVideoSize(width, height);
        }
    }

    /**
     * Called when a gift's animation resource has finished downloading; it decides whether the
     * gift merges into the running animation, waits in giftQueue, or interrupts what is playing.
     */
    private void backToQueue(@NonNull DataGoods goods) {
        AppLogger.info(TAG, goods.getName() + " / " + goods.getHiddenLottieGiftResp());
        if (getUI() == null) {
            return;
        }
        // Count becomes the larger of count and double count; for example, count 1 and double
        // count 5 both become 5.
        goods.setCount(Math.max(goods.getCount(), goods.getDoubleCount()));
        LiveGiftAnimPlayFragment fragment = (LiveGiftAnimPlayFragment) getUI().findFragmentByTag("big_gift_fragment");
        boolean requeue = true;
        boolean showNext;
        boolean resetShowing;
        // The fragment found by tag counts as playing only while isBigGiftShowing is also true. If
        // either is missing, the goods are queued and the queue head is shown at once.
        if (fragment != null && isBigGiftShowing) {
            // The same gift is already on screen, so it merges into the running animation and is
            // not queued again; gifts from other users are only added to the show list.
            if (fragment.checkGiftIsShowing(goods)) {
                AppLogger.info(TAG, "back to queue 22 doubleCount = " + goods.getDoubleCount());
                if (goods.getOid() != ServiceHub.getInstance().getAccountService().getAccountId()) {
                    addGiftToShowList(goods);
                    getUI().showGiftAnim(giftQueueShown, bigGiftQueue);
                }
                showNext = false;
                requeue = false;
                resetShowing = false;
            } else {
                // A different gift is playing. The user's own gift interrupts it only when the
                // fragment holds no gift from this user; otherwise it waits, and gifts from others
                // always wait.
                if (goods.getOid() == ServiceHub.getInstance().getAccountService().getAccountId()) {
                    if (!fragment.checkSendUserIdIsExist(goods.getOid())) {
                        AppLogger.info(TAG, "back to queue 44");
                        fragment.dismissFragment();
                        showNext = true;
                    } else {
                        AppLogger.info(TAG, "back to queue 33");
                        showNext = false;
                    }
                } else {
                    AppLogger.info(TAG, "back to queue 55");
                    showNext = false;
                }
                resetShowing = showNext;
            }
        } else {
            AppLogger.info(TAG, "back to queue 11");
            showNext = true;
            resetShowing = false;
        }
        // Goods are queued before the poll, so the head shown next can be an older waiting entry
        // rather than these goods.
        if (requeue) {
            giftQueue.enqueue(goods);
        }
        if (showNext) {
            GiftAnimPlayDataGoods nextGoods = giftQueue.poll();
            if (nextGoods != null && nextGoods.getGiftGoodsSize() > 0) {
                int giftGoodsSize = nextGoods.getGiftGoodsSize();
                AppLogger.verbose(TAG, "backToQueue: next, size = " + nextGoods.getGiftGoodsSize());
                for (int i = 0; i < giftGoodsSize; i++) {
                    DataGoods giftDataGoods = nextGoods.getGiftDataGoods(i);
                    if (giftDataGoods != null) {
                        AppLogger.info(TAG, "backToQueue: next " + giftDataGoods.getOname());
                        if (goods.getOid() != ServiceHub.getInstance().getAccountService().getAccountId()) {
                            addGiftToShowList(giftDataGoods);
                            getUI().showGiftAnim(giftQueueShown, bigGiftQueue);
                        }
                    }
                }
                // resetShowing is true only when the current fragment was just dismissed, so
                // showBigGiftAnim creates a new one even though the flag was still set.
                showBigGiftAnim(nextGoods, "MSG_BACK_TO_QUEUE", resetShowing);
            }
        }
    }

    private void delayHideFastView() {
        delayedHandler.removeCallbacks(hideFastViewRunnable);
        delayedHandler.postDelayed(hideFastViewRunnable, 3000L);
    }

    private void downloadGiftAnimAndShow(DataGoods goods, long resId) {
        DownloadEvent event = LottieDownloadManager.getInstance()
                .createReport(getContext(), resId, String.valueOf(roomInfo.getRoomId()), "1", "8");
        LottieDownloadManager.getInstance().enqueueGiftDownLottie2(resId, event);
        String iconUrl = goods != null ? goods.getGiftLoadingIconUrl() : null;
        getUI().showLottieDownloadLoading(resId, iconUrl);
        lottieDownloadManager.cacheGoods2(resId, goods);
        AppLogger.info(TAG, lottieDownloadManager.getCacheInfo());
        ArrayList<DataGoods> list = giftQueueShown;
        if (list != null) {
            list.add(goods);
        }
        getUI().showGiftAnim(giftQueueShown, bigGiftQueue);
    }

    /**
     * Replays stored gift and comment messages whose relativeTime falls between the last handled
     * position and the current one. A large jump first moves the read cursor, so a seek does not
     * flood the view with everything skipped.
     */
    private void dispatchMsgsAtPosition(int position) {
        if (getUI() == null) {
            return;
        }
        List<DataLiveMsg> list = giftMsgs;
        if (list != null && list.size() > 0) {
            int size = list.size();
            long current = position;
            // 首次或进度跳跃时重新定位礼物消息下标
            if (giftMsgIndex < 0 || current < lastMsgSeekTime || current - lastMsgSeekTime >= 3000L) {
                giftMsgIndex = findMsgIndex(list, position);
                if (giftMsgIndex > size - 1) {
                    giftMsgIndex = size - 1;
                }
                lastMsgSeekTime = Math.max(position - 1000, 0);
            }
            // A window start of 0, which happens within the first second, emits nothing on this
            // tick. Otherwise, messages with times in (lastMsgSeekTime, position] are sent; for
            // example, last 5000 and position 6000 sends those timed 5001 to 6000. The list is in
            // time order, so the loop stops at the first later message.
            if (lastMsgSeekTime > 0L) {
                for (int i = giftMsgIndex; i < size; i++) {
                    DataLiveMsg msg = list.get(i);
                    if (msg != null) {
                        long relativeTime = msg.relativeTime;
                        if (relativeTime > current) {
                            break;
                        }
                        if (relativeTime > lastMsgSeekTime && relativeTime <= current) {
                            getUI().generGiftData(msg, giftMsgFetchTime);
                            giftMsgIndex = i;
                        }
                    }
                }
            }
            // Recorded whether or not anything was emitted, so the next tick's window starts here.
            lastMsgSeekTime = position;
        }
        List<DataLiveMsg> chatMsgList = commentMsgs;
        if (chatMsgList != null && chatMsgList.size() > 0) {
            int size = chatMsgList.size();
            long current = position;
            // 首次或进度跳跃时重新定位评论消息下标
            if (chatMsgIndex < 0 || current < lastChatSeekTime || current - lastChatSeekTime > 3000L) {
                chatMsgIndex = findMsgIndex(chatMsgList, position);
                if (chatMsgIndex > size - 1) {
                    chatMsgIndex = size - 1;
                }
                lastChatSeekTime = Math.max(position - 1000, 0);
            }
            // Same window rule for comments; bizType 512 entries move the cursor but are never
            // shown.
            if (lastChatSeekTime > 0L) {
                for (int i = chatMsgIndex; i < size; i++) {
                    DataLiveMsg msg = chatMsgList.get(i);
                    if (msg != null) {
                        long relativeTime = msg.relativeTime;
                        if (relativeTime > current) {
                            break;
                        }
                        if (relativeTime > lastChatSeekTime && relativeTime <= current) {
                            if (msg.bizType != 512) {
                                getUI().generChatData(msg);
                            }
                            chatMsgIndex = i;
                        }
                    }
                }
            }
            lastChatSeekTime = position;
        }
    }

    private void checkShowJoinFansGroupGuide(DataGoods goods) {
        // Shows the join-fans-group guide after a qualifying gift, in portrait only, within the
        // daily frequency.
        if (isActivityExist() && !getUI().isLandscape()) {
            // This static flag is set after a show, so the guide appears at most once per process
            // in any room, on top of the daily limit.
            if (LiveRoomVideoUploadModel.sEnabled) {
                AppLogger.info(TAG, "this room has showed");
                return;
            }
            DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
            if (account == null) {
                AppLogger.info(TAG, "user dataLogin is null");
                return;
            }
            if (isBuyFansGroup()) {
                AppLogger.info(TAG, "user is bug fans group");
                return;
            }
            if (goods == null) {
                AppLogger.info(TAG, "data goods is null");
                return;
            }
            if (!LiveRoomVideoUploadModel.getInstance().isSpecialGift(goods)) {
                AppLogger.info(TAG, "data goods is not accept");
                return;
            }
            if (roomInfo == null) {
                AppLogger.info(TAG, " dataLiveRoomInfo is null");
                return;
            }
            long giftReceiverID = goods.getGiftReceiverID();
            long uid = roomInfo.getUid();
            // Only a special gift sent by someone else to this room's anchor counts, and the
            // anchor watching their own playback never sees the guide.
            if (giftReceiverID == uid && account.getUid() != giftReceiverID) {
                if (ServiceHub.getInstance().getAccountService().getAccountId() == uid) {
                    return;
                }
                DataConfiguration configuration = ServiceHub.getInstance().getAccountService().getConfiguration();
                DataFansGroupNotice fansGroupNotice;
                if (configuration != null) {
                    fansGroupNotice = configuration.getFansGroupNotice();
                } else {
                    fansGroupNotice = null;
                }
                // Without a configuration, a default DataFansGroupNotice is used and its frequency
                // decides.
                if (fansGroupNotice == null) {
                    fansGroupNotice = new DataFansGroupNotice();
                }
                int frequency = fansGroupNotice.getFrequency();
                int showCount = fansGroupShowCount;
                // For example, with frequency 3 and 3 shows already counted, nothing is shown; the
                // count is stored per account id.
                if (frequency <= showCount) {
                    AppLogger.info(TAG,
                            "times is not avaiable mHasShowedCount " + fansGroupShowCount + " frequency = " + frequency);
                    return;
                }
                fansGroupShowCount = showCount + 1;
                getUI().showJoinFansGroupGuide(fansGroupNotice);
                LiveRoomVideoUploadModel.sEnabled = true;
                long accountId = ServiceHub.getInstance().getAccountService().getAccountId();
                SpUtils.put(getContext(), "today_has_showed_join_fans_group_count" + accountId, fansGroupShowCount);
                // The first show of a period stamps the time, and loadFansGroupShowCount starts
                // counting again 24 hours after that stamp.
                if (fansGroupShowCount == 1) {
                    SpUtils.put(getContext(), "today_first_showed_join_fans_group_time" + accountId,
                            System.currentTimeMillis());
                }
                return;
            }
            AppLogger.info(TAG, "is not send to anchor");
        }
    }

    private void checkRefreshMsgs(int position) {
        // Negative positions are ignored.
        if (position < 0) {
            return;
        }
        long current = position;
        long cursor = this.msgCursor;
        // Loads again when the position leaves [msgCursor, msgCursor + msgPullSpan). With a 120000
        // ms span and cursor 240000, positions 240000 to 359999 keep the window, while 239999 or
        // 360000 trigger getCommentAndGiftMsgs, which moves the cursor before its requests return.
        if (current < cursor || current >= cursor + msgPullSpan) {
            getCommentAndGiftMsgs();
        }
    }

    private void checkShowLiveRoomNoticeDialog() {
        // Needs both the predicted room and the current room. It never shows to the host, needs
        // the view's permission, skips rooms already reserved, and shows at most once a day per
        // anchor through LiveNoticeScheduleStore.
        if (predictionRoomInfo != null && roomInfo != null && getUI() != null && !getUI().isDestoryed()) {
            if (getUI().isHost()) {
                return;
            }
            if (!getUI().isShowLiveRoomNoticeView()) {
                AppLogger.info(TAG, "checkShowLiveRoomNoticeDialog: un show live room notice view.");
                return;
            }
            if (!predictionRoomInfo.getRoomReserveResp().isReserve()) {
                LiveNoticeScheduleStore.Companion companion = LiveNoticeScheduleStore.Companion;
                if (companion.isNotShownToday(roomInfo.getUid())) {
                    getUI().showLiveRoomNoticeDialog();
                    companion.recordShow(roomInfo.getUid());
                }
            }
        }
    }

    /**
     * The quick gift is hidden for the host, and when the cart button is both shown and open; a
     * missing cart config allows it.
     */
    private boolean canShowQuickGift(DataCartConfigResp resp) {
        if (getUI() != null && getUI().isHost()) {
            return false;
        }
        return resp == null || !resp.isShowCartButton() || !resp.isCartOpen();
    }

    /**
     * Shows the marker matching the position, using currentMsgIndex to avoid a scan on normal
     * ticks.
     */
    private void updatePlaybackView(long position) {
        ArrayList<DataLiveMsg> msgs = this.playbackMsgs;
        if (msgs != null && msgs.size() != 0) {
            int size = this.playbackMsgs.size();
            int index = this.currentMsgIndex;
            int i = 0;
            // Nothing is shown yet, so the first marker appears once its time is reached.
            if (index == -1) {
                DataLiveMsg msg = this.playbackMsgs.get(0);
                if (position >= msg.relativeTime) {
                    this.currentMsgIndex = 0;
                    getUI().showPlaybackView(msg);
                }
            } else {
                // Full rescan after a seek. With markers at 10000, 20000 and 30000: position 5000
                // hides the view and sets -1, 25000 shows the one at 20000, 20000 shows it by
                // exact match, and 35000 shows the last one.
                if (index == -2) {
                    for (; i < size; i++) {
                        DataLiveMsg msg = this.playbackMsgs.get(i);
                        long relativeTime = msg.relativeTime;
                        if (i == 0 && position < relativeTime) {
                            getUI().hidePlaybackView();
                            this.currentMsgIndex = -1;
                            return;
                        }
                        if (relativeTime == position || i == size - 1 && position > relativeTime) {
                            this.currentMsgIndex = i;
                            getUI().showPlaybackView(msg);
                            return;
                        }
                        // i is at least 1 here, because at i == 0 a later first marker has already
                        // returned above.
                        if (relativeTime > position) {
                            i--;
                            this.currentMsgIndex = i;
                            DataLiveMsg previousMsg = this.playbackMsgs.get(i);
                            getUI().showPlaybackView(previousMsg);
                            return;
                        }
                    }
                    return;
                }
                // A normal tick advances at most one marker, so several markers within one second
                // appear over the next few ticks.
                if (index + 1 < size) {
                    ArrayList<DataLiveMsg> list = this.playbackMsgs;
                    index++;
                    DataLiveMsg msg = list.get(index);
                    if (msg.relativeTime <= position) {
                        this.currentMsgIndex++;
                        getUI().showPlaybackView(msg);
                    }
                }
            }
        }
    }

    private void showRandomPraise() {
        // Runs only while playing, with the UI alive and likes above zero. Once it stops, only a
        // new MSG_PRAISE restarts it, which togglePlayPause and handlePrepared send.
        if (getUI() != null && !getUI().isDestoryed() && LivePlayBackRoomManager.getInstance().isPlaying()
                && likeCount > 0) {
            if (random == null) {
                random = new Random();
            }
            // nextInt(5) gives 0 to 4 and 0 is raised to 1, so each burst is 1 to 4, with 1 twice
            // as likely as the others.
            int nextInt = random.nextInt(5);
            int count = nextInt <= 0 ? 1 : nextInt;
            getUI().showRandomPraise(count);
            delayedHandler.sendEmptyMessageDelayed(MSG_PRAISE, 1500L);
        }
    }

    /**
     * Used for a room switch. The target waits in pendingSeekPosition until handlePrepared seeks
     * there, while the bar and time label show the target at once.
     */
    private void startPlayAt(int position) {
        getUI().keepScreenOn(true);
        pendingSeekPosition = position;
        LivePlayBackRoomManager.getInstance().setRoomInfo(roomInfo);
        videoUrl = roomInfo.getVideoUrl();
        LivePlayBackRoomManager.getInstance().loadSource(videoUrl);
        LivePlayBackRoomManager.getInstance().addListener(playerListener);
        PlaybackView ui = getUI();
        long current = position;
        ui.updateSeekBarTime(position, TimeUtils.formatClockMillis(current));
        getUI().updateCurrentPosition(TimeUtils.formatClockMillis(current));
    }

    private void togglePlayPause() {
        // Pausing clears every delayedHandler message, which stops praise, the pending panel hide
        // and any delayed popup; resuming restarts praise after one second.
        if (LivePlayBackRoomManager.getInstance().isPlaying()) {
            getUI().keepScreenOn(false);
            getUI().updatePlayContrlBackground(false);
            getUI().hideFastBackOrForwardView();
            delayedHandler.removeCallbacksAndMessages(null);
            LivePlayBackRoomManager.getInstance().pause();
        } else {
            LivePlayBackRoomManager.getInstance().resume();
            getUI().keepScreenOn(true);
            getUI().updatePlayContrlBackground(true);
            delayedHandler.sendEmptyMessageDelayed(MSG_PRAISE, 1000L);
        }
        AnalyticsUtil.onEvent(AppResources.getInstance().getContext(), "click_playback_playPause");
        AppLogger.debug(TAG, "player start or stop: " + LivePlayBackRoomManager.getInstance().isPlaying());
    }

    private void addDownloadTask(boolean isAuto) {
        // Queues the video and the room resource zip for the current room, marks the download
        // button, and logs the request; it needs a loaded room.
        if (roomInfo == null) {
            return;
        }
        DownloadPlayBackManager.getInstance().reportDownloadEvent(String.valueOf(roomInfo.getRoomId()), 1, "", 0);
        DownloadPlayBackManager.getInstance().downloadVideo(getContext(), roomInfo, isAuto);
        DownloadPlayBackManager.getInstance().downloadRoomZip(getContext(), roomInfo, "Android_PlayerFragment");
        getUI().showDownloadBtnStatus(true);
        AnalyticsUtil.logEvent(AppResources.getInstance().getContext(), "click_playback_download",
                "added to downlad queue");
    }

    private void uploadScreenRecord(String path) {
        // The presenter is passed as the exit dialog config, so the upload can check
        // getScreenRecordExitDialogNotShow.
        ScreenRecordManager manager = ScreenRecordManager.getInstance();
        manager.setShareSource("Android_PlayerFragment");
        manager.bindContext(getContext()).setExitDialogConfig(this).pushRecordToOss(path, roomInfo);
    }

    /**
     * Makes sure the room resource zip for a downloaded room is available locally, and records
     * which storage holds it.
     */
    private void downloadRoomZipIfNeed(DataLiveRoomInfo info) {
        if (info != null && getContext() != null) {
            boolean isDownloading = DownloadPlayBackManager.getInstance().isRoomMarked(info);
            // A room already marked shows the waiting toast here, and the branches below skip
            // queuing it again.
            if (isDownloading) {
                ToastUtils.showRes(com.solrino.room.R.string.live_player_resources_download_waiting);
            }
            int resStatus = DownloadPlayBackManager.getInstance().queryDownloadType(getContext(), info.getRoomId());
            AppLogger.info(TAG, "mRoomResStatus = " + resStatus);
            if (resStatus == 3) {
                if (!isDownloading) {
                    DownloadPlayBackManager.getInstance().downloadRoomZip(getContext(), info, "Android_PlayerFragment");
                    ToastUtils.showRes(com.solrino.room.R.string.live_player_resources_download_waiting);
                }
                AppLogger.info(TAG, "downloadRoomZipIfNeed: " + isDownloading);
            } else if (resStatus == 2) {
                // Status 2 looks for a readable room directory first on the storage of the local
                // video and then on the other storage, and records which one worked; only if
                // neither is readable is the zip queued again.
                boolean isExternal = StorageChecker.isOutsideStorage(info.getVideoLocalUrl());
                if (StorageChecker.canReadPath(DownloadPlayBackManager.getInstance().getRoomDirForType(isExternal, info))) {
                    isLocalUrlExternalStorage = isExternal;
                    isLocalResDirCanRead = true;
                    return;
                }
                if (StorageChecker.canReadPath(DownloadPlayBackManager.getInstance().getRoomDirForType(!isExternal, info))) {
                    isLocalUrlExternalStorage = !isExternal;
                    isLocalResDirCanRead = true;
                    return;
                }
                if (!isDownloading) {
                    DownloadPlayBackManager.getInstance().downloadRoomZip(getContext(), info, "Android_PlayerFragment");
                    ToastUtils.showRes(com.solrino.room.R.string.live_player_resources_download_waiting);
                }
                AppLogger.info(TAG, "downloadRoomZipIfNeed: " + isDownloading);
            } else if (resStatus == 1) {
                if (!isDownloading) {
                    DownloadPlayBackManager.getInstance().downloadRoomZip(getContext(), info, "Android_PlayerFragment");
                    ToastUtils.showRes(com.solrino.room.R.string.live_player_resources_download_waiting);
                }
                AppLogger.info(TAG, "downloadRoomZipIfNeed: " + isDownloading);
            }
            return;
        }
        AppLogger.info(TAG, "downloadRoomZipIfNeed: data = " + info);
    }

    private void cancelScreenRecordUpload(String reason) {
        // The second argument is the text shown to the user, telling them not to leave while
        // uploading.
        ScreenRecordManager.getInstance()
                .cancelUpload(reason,
                        AppResources.getInstance().getString(com.solrino.room.R.string.toast_screen_record_please_not_leave));
    }

    private void unregisterLottieListener() {
        LottieDownloadManager.getInstance().removeListener(this);
    }

    private void onSwitchRoom(DataLiveRoomInfo info, int position) {
        // The new room rescans markers (-2) and does not show end-of-playback info; anchor info is
        // requested only when the room info lacks it.
        currentMsgIndex = -2;
        canShowPlaybackDialog = false;
        roomInfo = info;
        getUI().showDownloadBtn(true);
        getUI().showDownloadBtnStatus(true);
        likeCount = roomInfo.getLikeCount();
        getUI().updateByDataLiveRoomInfo(roomInfo);
        DataLogin userInfo = roomInfo.getUserInfo();
        if (userInfo == null) {
            queryAnchorInfo(roomInfo.getUid());
        } else {
            getUI().updateViewWithUserData(userInfo);
        }
        queryFollowStatus(roomInfo.getUid());
        queryLiveAnchorRank();
        startPlayAt(position);
    }

    private void updateRoomList(List<DataLiveRoomInfo> list) {
        if (roomList == null) {
            roomList = new ArrayList<>();
        }
        roomList.add(0, roomInfo);
        for (DataLiveRoomInfo info : list) {
            if (roomInfo.getRoomId() != info.getRoomId() && roomInfo.getGoldPrice() <= 0L) {
                roomList.add(info);
            }
        }
        if (getUI() != null && !getUI().isDestoryed()) {
            getUI().updatePreviousAndNextStatus(false, roomList.size() > 1);
        }
    }

    private void handlePrepared() {
        if (!getUI().isDestoryed()) {
            DataLiveRoomInfo info = roomInfo;
            // Preparing the local file clears isLocalPlayFinished, which turns offline mode back
            // on.
            if (info != null && TextUtils.equals(videoUrl, info.getVideoLocalUrl())) {
                isLocalPlayFinished = false;
            }
            // In offline mode the player's duration is the downloaded file's length and is kept
            // for the completion check.
            int mediaDuration = LivePlayBackRoomManager.getInstance().getDuration();
            if (isOfflineMode()) {
                offlineDuration = mediaDuration;
            }
            isPrepared = true;
            isSeeking = false;
            String durationText = TimeUtils.formatClockMillis(mediaDuration);
            delayedHandler.sendEmptyMessageDelayed(MSG_PRAISE, 1000L);
            getUI().initSeekBar(mediaDuration, durationText);
            getUI().showLoadingView(false);
            getUI().updateVideoViewStatus(true);
            // Marker page size is the number of whole minutes plus one; a 90-minute video (5400000
            // ms) asks for 91.
            getLiveMsgList(mediaDuration / 60000 + 1);
            // isPrepared is already true at this point, so the window starts at the cursor for the
            // current position instead of 0.
            getCommentAndGiftMsgs();
            AppLogger.debug(TAG, "prepared");
            // The pending seek is applied once and cleared, so a later prepare of the same source
            // does not jump again.
            if (pendingSeekPosition > 0) {
                LivePlayBackRoomManager.getInstance().seekTo(pendingSeekPosition);
                pendingSeekPosition = 0;
            }
            SpUtils.put(AppResources.getInstance().getContext(), "is_finish_clean_live", 1);
        }
    }

    private void updateGuardGroupInfo(long roomId, DataUserGuardGroupInfo info) {
        // Ignores a null info. The host always counts as joined, and the info is saved per room in
        // GuardUtils, which onUIDestory removes again.
        if (info == null) {
            return;
        }
        fansGroupLevel = info.getLevel();
        isJoinFansGroup = info.isBuyFansGroup();
        fansGroupName = info.getFansGroupName();
        if (getUI().isHost()) {
            isJoinFansGroup = true;
        }
        GuardUtils.getInstance().saveGuardInfo(roomId, info);
        AppLogger.info(TAG,
                "misJoinFansGroup " + isJoinFansGroup + " isWeeklyDone " + info.isWeeklyDone() + " isFanLoveUpgrade "
                + info.isFanLoveUpgrade());
    }

    private void queryHistoryLives() {
        if (roomInfo == null) {
            return;
        }
        ApiLiveModel.getDefault()
                .queryHistoryLives(roomInfo.getUid(), 10, 0, 1, 20, "Android_PlayerFragment", getInterParamTag(),
                        new ApiCallback<ResponseLivesList>() {
            @Override
            public void onFailure2(Throwable throwable) {}

            @Override
            public void onSuccess(ResponseLivesList response) {
                if (getUI() != null && !getUI().isDestoryed() && response != null
                        && response.isSuccess()) {
                    DataLives data = response.getData();
                    if (data != null && data.getData() != null) {
                        updateRoomList(data.getData());
                    }
                }
            }
        });
    }

    /**
     * Example: with no stored stamp the time is 0, elapsed is far above 86400000, so the count is
     * set to 0 and stored. A first show 10 hours ago keeps the stored count.
     */
    private void loadFansGroupShowCount() {
        long accountId = ServiceHub.getInstance().getAccountService().getAccountId();
        long firstShowTime = SpUtils.get(getContext(), "today_first_showed_join_fans_group_time" + accountId, 0L);
        long elapsed = System.currentTimeMillis() - firstShowTime;
        Integer zero = 0;
        // 距首次展示超过一天则重置计数
        if (elapsed >= 86400000L) {
            SpUtils.put(getContext(), "today_has_showed_join_fans_group_count" + accountId, zero);
            fansGroupShowCount = 0;
        } else {
            fansGroupShowCount = SpUtils.get(getContext(), "today_has_showed_join_fans_group_count" + accountId, zero);
        }
    }

    private void onRoomInfoRefreshed(DataLiveRoomInfo info, boolean refreshFollow) {
        // Does not check info for null. It optionally reloads the follow state, then plays or
        // toggles.
        roomInfo = info;
        if (refreshFollow) {
            queryFollowStatus(info.getUid());
        }
        playOrPause();
    }

    private void setCommentMsgs(List<DataLiveMsg> list) {
        // Null or empty lists keep the previous comments; a new list sets chatMsgIndex to -1 so
        // that dispatchMsgsAtPosition relocates.
        if (list != null && list.size() >= 1) {
            chatMsgIndex = -1;
            commentMsgs = list;
        }
    }

    private void queryLiveAnchorRank() {
        // Refreshes the anchor's rank and diamond count; failures are ignored.
        if (roomInfo != null) {
            ApiLiveModel.getDefault()
                    .queryLiveAnchorRank(roomInfo.getRoomId(), "Android_PlayerFragment", getInterParamTag(),
                            new ApiCallback<ResponseLiveAhchorRank>() {
                @Override
                public void onFailure2(Throwable throwable) {}

                @Override
                public void onSuccess(ResponseLiveAhchorRank response) {
                    if (getUI() != null && !getUI().isDetached() && response != null
                            && response.isSuccess()) {
                        DataLiveAhchorRank data = response.getData();
                        getUI().refreshDiamonsCount(data);
                    }
                }
            });
        }
    }

    private void getCommentAndGiftMsgs() {
        if (roomInfo == null) {
            return;
        }
        // The cursor is set before any request, so ticks inside the new window do not load again
        // while responses are pending.
        if (!isPrepared) {
            this.msgCursor = 0L;
        } else {
            this.msgCursor = getCurrentCommentCursor();
        }
        // Offline: three local reads for bizTypes 4, 256 and 512 over [cursor, cursor + span],
        // whose results onMessages sorts by type and gift flag.
        if (isOfflineMode()) {
            boolean isExternal = isLocalUrlExternalStorage();
            DataLiveRoomInfo info = roomInfo;
            long cursor = this.msgCursor;
            PlaybackResParser.readPlayBackRes(isExternal, info, 4, cursor, msgPullSpan + cursor, this);
            boolean isExternal2 = isLocalUrlExternalStorage();
            DataLiveRoomInfo info2 = roomInfo;
            long cursor2 = this.msgCursor;
            PlaybackResParser.readPlayBackRes(isExternal2, info2, 256, cursor2, msgPullSpan + cursor2, this);
            boolean isExternal3 = isLocalUrlExternalStorage();
            DataLiveRoomInfo info3 = roomInfo;
            long cursor3 = this.msgCursor;
            PlaybackResParser.readPlayBackRes(isExternal3, info3, 512, cursor3, msgPullSpan + cursor3, this);
            AppLogger.info(TAG, "getCommentAndGiftMsgs InOfflineMode");
            return;
        }
        // Online: two queries from msgCursor with msgPullCount. The code 260 answer replaces the
        // comments and the code 768 answer replaces the gifts; each may arrive first.
        ApiLiveModel.getDefault()
                .queryLiveMsg(roomInfo.getRoomId(), 260, this.msgCursor, msgPullCount, 0, "Android_PlayerFragment",
                        false, getInterParamTag(), new ApiCallback<ResponseLiveMsgList>() {
            @Override
            public void onFailure2(Throwable throwable) {}

            @Override
            public void onSuccess(ResponseLiveMsgList response) {
                if (response != null && response.isSuccess()) {
                    DataLiveMsgList data = response.getData();
                    if (data != null && data.getData() != null) {
                        setCommentMsgs(data.getData());
                    }
                }
            }
        });
        ApiLiveModel.getDefault()
                .queryLiveMsg(roomInfo.getRoomId(), 768, this.msgCursor, msgPullCount, 0, "Android_PlayerFragment",
                        false, getInterParamTag(), new ApiCallback<ResponseLiveMsgList>() {
            @Override
            public void onFailure2(Throwable throwable) {}

            @Override
            public void onSuccess(ResponseLiveMsgList response) {
                if (response != null && response.isSuccess()) {
                    DataLiveMsgList data = response.getData();
                    if (data != null && data.getData() != null) {
                        // A new gift list sets the cursor to -1 to force relocation and records
                        // the fetch time.
                        giftMsgIndex = -1;
                        giftMsgs = data.getData();
                        giftMsgFetchTime = System.currentTimeMillis();
                    }
                }
            }
        });
    }

    private void reportEnterPlayback() {
        if (getUI() == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(8);
        if (getUI().getRoomInfo() != null) {
            map.put("living_room", String.valueOf(getUI().getRoomInfo().getRoomId()));
        }
        // Group, work and recommend ids are sent only when above zero; source_module is always
        // sent.
        int group = this.groupId;
        if (group > 0) {
            map.put("group", String.valueOf(group));
        }
        long work = workId;
        if (work > 0L) {
            map.put("workId", String.valueOf(work));
        }
        long recommend = recommendId;
        if (recommend > 0L) {
            map.put("recommend_id", String.valueOf(recommend));
        }
        map.put("source_module", String.valueOf(sourceType));
        Analytics.getInstance().createEvent(getContext(), "consume", "live_room_play_back").setType("7")
                .setSourcePage(getUI().getSourcePageId())
                .setCurrentPage("live_room_play_back").setParams(map).send();
    }

    private long getCurrentCommentCursor() {
        // Aligns the position down to a window start. With a 120000 ms span, position 250000 gives
        // 2 whole windows, so the cursor is 240000; position 0 or below gives 0.
        long position = LivePlayBackRoomManager.getInstance().getCurrentPosition();
        long cursor = 0L;
        if (position > 0L) {
            long span = this.msgPullSpan;
            cursor = span * (int) (position / span);
        }
        AppLogger.info(TAG, "getCurrentCommentCursor currentTime = " + cursor);
        return cursor;
    }

    /**
     * Loads end-of-playback info for the room. With showDialog, a failed request resumes the
     * player. A success shows the info when canShowPlaybackDialog allows it and otherwise resumes.
     */
    private void queryPlaybackPage(boolean showDialog) {
        if (roomInfo == null) {
            return;
        }
        ApiLiveModel.getDefault()
                .roomPlaybackPage(roomInfo.getRoomId(), "Android_PlayerFragment", getInterParamTag(),
                        new ApiCallback<ResponseLiveEnd>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (showDialog && getUI() != null && !getUI().isDestoryed()) {
                    LivePlayBackRoomManager.getInstance().resume();
                }
            }

            @Override
            public void onSuccess(ResponseLiveEnd response) {
                if (getUI() != null && !getUI().isDestoryed() && response != null && response.getData() != null) {
                    DataEndLive data = response.getData();
                    // The room id is copied into the response's room part, and whether the room
                    // has a video URL is passed on for the view.
                    if (data.getRoomResp() != null) {
                        data.getRoomResp().setRoomId(roomInfo.getRoomId());
                    }
                    data.setHasVideoUrl(!TextUtils.isEmpty(roomInfo.getVideoUrl()));
                    if (canShowPlaybackDialog) {
                        getUI().showPlaybackInfo(data, showDialog);
                    } else {
                        LivePlayBackRoomManager.getInstance().resume();
                    }
                }
            }
        });
    }

    public int getCurrentVideoLiveType() {
        return currentVideoLiveType;
    }

    public void queryRoomConfiguration(DataLiveRoomInfo info) {
        if (info == null) {
            return;
        }
        // Loads room configuration: it stores ignoreOtherDeviceWriteMessage, shows the cart
        // button, sets the quick gift as currentGoods when allowed, and checks the live notice for
        // the predicted room.
        ApiLiveModel.getDefault()
                .queryRoomConfiguration("Android_PlayerFragment", info.getRoomId(), getInterParamTag(),
                        new ApiCallback<ResponseRoomConfiguration>() {
            @Override
            public void onFailure2(Throwable throwable) {}

            @Override
            public void onSuccess(ResponseRoomConfiguration configuration) {
                if (getUI() != null && !getUI().isDestoryed() && configuration != null
                        && configuration.isSuccess() && configuration.getData() != null) {
                    DataRoomConfiguration data = configuration.getData();
                    ignoreOtherDeviceWriteMessage = data.getIsIgnoreOtherDeviceWriteMessage();
                    DataCartConfigResp cartConfigResp = data.getCartConfigResp();
                    getUI().showShoppingCartButton(cartConfigResp);
                    boolean showQuickGift = canShowQuickGift(cartConfigResp);
                    DataQuickGift quickGiftResp = data.getQuickGiftResp();
                    if (showQuickGift && quickGiftResp != null) {
                        currentGoods = quickGiftResp.getGoodsResp();
                        getUI().showQuickGiftButton(quickGiftResp);
                    }
                    predictionRoomInfo = data.getPredictionRoom();
                    checkShowLiveRoomNoticeDialog();
                }
            }
        });
    }

    public DataLiveRoomInfo getDataLiveRoomInfo() {
        return roomInfo;
    }

    public void refreshRoomInfo() {
        // Shows a waiting dialog while reloading the room. A success with a positive room id
        // replaces roomInfo, redoes follow, fans-group and gift-panel preparation, closes both
        // intercept dialogs, and then either shows the intercept for visibility 1 or 2 or starts
        // playback if nothing is playing. Any other answer only closes the dialog.
        if (roomInfo == null) {
            return;
        }
        getUI().showWaitingDialog();
        ApiClient.getInstance().fetchLiveRoomInfo(roomInfo.getRoomId(), "Android_PlayerFragment", getInterParamTag(),
                new ApiCallback<ResponseLiveRoomInfo>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (!isActivityExist()) {
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
            }

            @Override
            public void onSuccess(ResponseLiveRoomInfo response) {
                if (!isActivityExist()) {
                    return;
                }
                getUI().dismissWaitingDialogIfShowing();
                if (response != null && response.isSuccess()) {
                    DataLiveRoomInfo data = response.getData();
                    if (data != null && data.getRoomId() > 0L) {
                        roomInfo = data;
                        queryFollowStatus(roomInfo.getUid());
                        checkUserBuyFans(roomInfo.getRoomId(), roomInfo.getUid(),
                                LoginInfoManager.getInstance().getUid());
                        loadFansGroupShowCount();
                        ServiceHub.getInstance().getGiftModuleService()
                                .preloadGiftPanelData("Android_PlayerFragment", 1, 0, roomInfo.getUid(),
                                        roomInfo.getRoomId(), 0L);
                        getUI().closeFansInterceptDialog();
                        getUI().closeGuardianInterceptDialog();
                        // The host hides the quick gift instead of loading the room configuration.
                        if (getUI().isHost()) {
                            getUI().hideQuickGiftButton();
                        } else {
                            queryRoomConfiguration(roomInfo);
                        }
                        if (data.getVisibilityType() == 1) {
                            getUI().showFansInterceptDialog(data);
                            return;
                        }
                        if (data.getVisibilityType() == 2) {
                            getUI().showGuardianInterceptDialog(data);
                            return;
                        }
                        if (LivePlayBackRoomManager.getInstance().isPlaying()) {
                            return;
                        }
                        playOrPause();
                    }
                }
            }
        });
    }

    public void getFansGroupDailyTask() {
        DataLiveRoomInfo info = roomInfo;
        long anchorUid = info != null ? info.getUid() : 0L;
        // Anchor uid 0 is sent when no room is loaded.
        ApiLiveModel.getDefault()
                .getFansGroupDailyTask("Android_PlayerFragment", anchorUid, getInterParamTag(),
                        new ApiCallback<ResponseFansGroupDailyTaskList>() {
            @Override
            public void onFailure2(Throwable throwable) {
                // With a limit of 3: failures one and two retry at once, and the third only logs.
                fansGroupTaskFailCount = fansGroupTaskFailCount + 1;
                if (fansGroupTaskFailCount < MAX_FANS_GROUP_QUERY_RETRY) {
                    getFansGroupDailyTask();
                } else {
                    AppLogger.info(TAG, "getFansGroupDailyTask is failure " + throwable.getMessage());
                }
            }

            @Override
            public void onSuccess(ResponseFansGroupDailyTaskList response) {
                fansGroupTaskFailCount = 0;
                if (!isActivityDestoryed() && response != null && response.isSuccess()) {
                    DataFansGroupDailyTaskList data = response.getData();
                    if (data != null && data.getTaskRespList() != null && data.getTaskRespList().size() != 0) {
                        FansGroupTaskManager.getInstance()
                                .mergeTaskRespList(getDataLiveRoomInfo() != null ? getDataLiveRoomInfo().getId() : 0L,
                                        data.getTaskRespList(), data.getWeekTaskRespList());
                        // A completed task anywhere means no shine; the brand-show event is
                        // reported without it.
                        for (DataFansGroupDailyTask task : data.getTaskRespList()) {
                            if (task.isTaskCompleted()) {
                                reportPermanentGuardBrandShow(false);
                                return;
                            }
                        }
                        // Otherwise, the shine runs once while armed and is reported with it.
                        if (isAutoShowPending) {
                            getUI().startGuardGroupViewShineAnim();
                            isAutoShowPending = false;
                            reportPermanentGuardBrandShow(true);
                        }
                        return;
                    }
                    reportPermanentGuardBrandShow(false);
                }
            }
        });
    }

    public void sendQuickGift(DataGoods goods) {
        // The sender reads the room through roomInfoProvider when it sends, not when this call is
        // made.
        QuickSendGiftManager.getInstance().show(getContext(), 106, goods,
                QuickSendGiftManager.GiftSender.create(giftOrderCreator, roomInfoProvider));
    }

    public String getFansGroupName() {
        return fansGroupName;
    }

    public void releasePlayer() {
        // Clears both handlers, detaches playerListener and stops playback; unlike
        // switchToBackgroundPlay, the player does not keep running.
        LeakSafeHandler leakSafeHandler = delayedHandler;
        if (leakSafeHandler != null) {
            leakSafeHandler.removeCallbacksAndMessages(null);
        }
        Handler workHandler = handler;
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
        }
        LivePlayBackRoomManager.getInstance().removeListener(playerListener);
        LivePlayBackRoomManager.getInstance().stopPlayback();
    }

    public IGiftOrderCreator getGiftOrderCreator() {
        return giftOrderCreator;
    }

    public void requestRoomInfo(boolean refreshFollow) {
        // Reloads room info without a waiting dialog and hands it to onRoomInfoRefreshed, which
        // plays or toggles; failures are ignored.
        if (roomInfo == null) {
            return;
        }
        ApiClient.getInstance().fetchLiveRoomInfo(roomInfo.getRoomId(), "Android_PlayerFragment", getInterParamTag(),
                new ApiCallback<ResponseLiveRoomInfo>() {
            @Override
            public void onFailure2(Throwable throwable) {}

            @Override
            public void onSuccess(ResponseLiveRoomInfo response) {
                if (getUI() != null && !getUI().isDestoryed() && response != null
                        && response.isSuccess()) {
                    onRoomInfoRefreshed(response.getData(), refreshFollow);
                }
            }
        });
    }

    public void reportAchievementsIconClick(long anchorId) {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("anchorId", String.valueOf(anchorId));
        map.put("iconposition", "2");
        Analytics.getInstance().createEvent(getContext(), "default", "achievements_icon_click").setType("1")
                .setParams(map).send();
    }

    public void getLiveMsgListAgain() {
        // Runs only once the player knows the duration, using the same page-size rule as
        // handlePrepared.
        if (LivePlayBackRoomManager.getInstance().getDuration() > 0) {
            AppLogger.info(TAG, "getLiveMsgListAgain()");
            getLiveMsgList(LivePlayBackRoomManager.getInstance().getDuration() / 60000 + 1);
        }
    }

    public void reportPermanentGuardBrandShow(boolean isShine) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("stateType", isShine ? "1" : "0");
        Analytics.getInstance().createEvent(getContext(), "default", "premanent_guard_brand_show").setType("8")
                .setParams(map).send();
    }

    public void queryFirstChargeH5() {
        // On success, it passes the operation event to showFirstChargeH5, which decides on delay
        // and daily limit.
        ApiLiveModel.getDefault()
                .queryNewUserFirstChargeH5(getUI().getPageName(), getInterParamTag(),
                        new ApiCallback<ResponseQueryFirstChargeH5>() {
            @Override
            public void onFailure2(Throwable throwable) {}

            @Override
            public void onSuccess(ResponseQueryFirstChargeH5 response) {
                if (isActivityExist() && response != null && response.isSuccess()) {
                    DataQueryFirstChargeH5 data = response.getData();
                    if (data != null && data.getEvent() != null) {
                        DataOperationRecommend event = data.getEvent();
                        if (event != null) {
                            showFirstChargeH5(event);
                        }
                    }
                }
            }
        });
    }

    public void reportQuickGiftClick(DataGoods goods) {
        if (goods == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(2);
        map.put("goodid", String.valueOf(goods.getId()));
        Analytics.getInstance().createEvent(getContext(), "default", "quickgift_click").setType("1")
                .setParams(map).send();
    }

    public OnSimpleGiftOperationListener getGiftOperationListener() {
        return giftListener;
    }

    public void reportAnchorEvent(String type, String eventKey) {
        HashMap<String, String> map = new HashMap<>(2);
        DataLiveRoomInfo info = roomInfo;
        if (info != null) {
            map.put("anchorId", String.valueOf(info.getUid()));
        }
        Analytics.getInstance().createEvent(getContext(), "default", eventKey).setType(type).setParams(map).send();
    }

    public DataLiveRoomInfo getPredictionRoomInfo() {
        return predictionRoomInfo;
    }

    public void resetPlayState() {
        // Clears the source URL, every delayed message, the marker index and isPrepared, so the
        // next window load starts at cursor 0. The view part is skipped when the UI is detached,
        // and the player itself is not stopped.
        videoUrl = "";
        delayedHandler.removeCallbacksAndMessages(null);
        currentMsgIndex = -1;
        isPrepared = false;
        if (!getUI().isDetached()) {
            getUI().updateSeekBarTime(0, TimeUtils.formatClockMillis(0L));
            getUI().keepScreenOn(false);
            getUI().updateVideoViewStatus(false);
            getUI().showLoadingView(false);
            getUI().showHeadView();
            getUI().hideFastBackOrForwardView();
        }
    }

    public ArrayList<LiveChatBean> getChatList() {
        return chatList;
    }

    public ArrayList<DataGoods> getGiftQueueShown() {
        return giftQueueShown;
    }

    /**
     * Returns the index of the last message at or before position, found by scanning for the first
     * later one. With times 100, 200 and 300: position 250 gives 1, 50 gives 0, and 400, with no
     * later message, also gives 0. Null entries never count as later, and an empty or null list
     * gives 0.
     */
    public int findMsgIndex(List<DataLiveMsg> list, int position) {
        int result = 0;
        if (list != null && list.size() != 0) {
            int size = list.size();
            int index = 0;
            while (true) {
                if (index >= size) {
                    index = 0;
                    break;
                }
                DataLiveMsg msg = list.get(index);
                if (msg != null && msg.relativeTime > position) {
                    break;
                }
                index++;
            }
            if (--index < 0) {
                return result;
            }
            return index;
        }
        return result;
    }

    public ArrayList<DataGoods> getBigGiftQueue() {
        return bigGiftQueue;
    }

    public void switchRoom(long roomId, int position) {
        // State is reset before the request, so a failed fetch leaves the old room in roomInfo
        // with its play state already cleared.
        resetPlayState();
        ApiClient.getInstance().fetchLiveRoomInfo(roomId, "Android_PlayerFragment", getInterParamTag(),
                new ApiCallback<ResponseLiveRoomInfo>() {
            @Override
            public void onFailure2(Throwable throwable) {}

            @Override
            public void onSuccess(ResponseLiveRoomInfo response) {
                if (getUI() != null && !getUI().isDestoryed() && response != null
                        && response.isSuccess()) {
                    onSwitchRoom(response.getData(), position);
                }
            }
        });
    }

    public DataGoods getCurrentGoods() {
        return currentGoods;
    }

    public void delayHideControlPanel() {
        LeakSafeHandler leakSafeHandler = delayedHandler;
        if (leakSafeHandler != null) {
            // Removing the pending message first makes repeated calls restart the six-second
            // countdown instead of stacking hides.
            leakSafeHandler.removeMessages(MSG_HIDE_CONTROL_PANEL);
            delayedHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROL_PANEL, CONTROL_PANEL_HIDE_DELAY);
        }
    }

    @Override
    public void onRoomInfo(DataOfflineRoomInfo info) {
        AppLogger.info(TAG, "onLoadedOfflineInfo = " + info);
        getUI().showLocalHostInfo(info);
    }

    public DataLiveRoomInfo getRestoreRoomInfo() {
        return restoreRoomInfo;
    }

    public void enterBackgroundPlay() {
        DataLiveRoomInfo info = roomInfo;
        // Background play is toggled only for rooms that have an online video URL.
        if (info != null && !TextUtils.isEmpty(info.getVideoUrl())) {
            LivePlayBackRoomManager.getInstance().setBackgroundPlaying(true);
        }
    }

    public long getSourceType() {
        return sourceType;
    }

    public void exitBackgroundPlay() {
        DataLiveRoomInfo info = roomInfo;
        if (info != null && !TextUtils.isEmpty(info.getVideoUrl())) {
            LivePlayBackRoomManager.getInstance().setBackgroundPlaying(false);
        }
    }

    @Override
    public void onStatus(int state) {}

    public void queryAnchorInfo(long uid) {
        // Loads the anchor's profile when room info does not carry it; a failure or an
        // unsuccessful answer shows a toast.
        ApiClient.getInstance().fetchUserBrief(uid, "Android_PlayerFragment", getInterParamTag(),
                new ApiCallback<ResponseUser>() {
            @Override
            public void onFailure2(Throwable throwable) {
                showToast(com.solrino.room.R.string.get_anchor_data_fail);
            }

            @Override
            public void onSuccess(ResponseUser response) {
                if (response != null && response.isSuccess()) {
                    DataLogin data = response.getData();
                    getUI().updateViewWithUserData(data);
                } else {
                    showToast(com.solrino.room.R.string.get_anchor_data_fail);
                }
            }
        });
    }

    /**
     * Callers must set this to false before each pause that should keep the upload running,
     * because onUIResume sets it back to true.
     */
    public void setCancelScreenRecordOnPause(boolean cancel) {
        this.cancelScreenRecordOnPause = cancel;
    }

    public void resetCommentMsgs() {
        // Setting the same list again only sets chatMsgIndex to -1, which forces relocation on the
        // next tick when the list is not empty.
        setCommentMsgs(commentMsgs);
    }

    @Override
    public void onMessages(List<DataLiveMsg> msgs, int bizType, boolean isGiftMsg) {
        // Parser results are applied on the UI thread, so the lists are not replaced while a tick
        // reads them. Unlike the online path, this gift branch leaves giftMsgIndex and
        // giftMsgFetchTime as they are.
        if (getUI() != null && !getUI().isDestoryed() && getUI().getActivity() != null) {
            getUI().getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isGiftMsg) {
                        giftMsgs = msgs;
                    } else {
                        if (bizType == 4) {
                            setCommentMsgs(msgs);
                        } else if (bizType != 512 && bizType != 256) {
                            // Every type other than 4, 256 and 512 that is not a gift read,
                            // including the -1 marker read, becomes the marker list; it must be an
                            // ArrayList for this cast.
                            playbackMsgs = (ArrayList<DataLiveMsg>) msgs;
                        }
                    }
                }
            });
        }
    }

    public void showAnchorCard() {
        if (getUI() != null && !getUI().isDetached() && roomInfo != null) {
            getUI().showUserCard(roomInfo.getUid(), roomInfo.getUid(), roomInfo.getNickName(), null);
        }
    }

    /**
     * The return value is the permission state at call time, before the request answers; the event
     * is saved and reported only later in the granted callback.
     */
    public boolean addCalendarEvent(DataLiveRoomInfo info, int source) {
        if (info == null) {
            return false;
        }
        CalendarEventModel eventModel = LiveRoomInfoConverter.INSTANCE.toCalendarEvent(info);
        PermissionManager.getInstance().requestPermission(16, new PermissionManager.CallBack() {
            @Override
            public void onGranted(boolean granted) {
                if (granted) {
                    CalendarEventHelper.Companion.saveEventAsync(eventModel);
                    if (getUI() != null) {
                        HashMap<String, String> map = new HashMap<>(2);
                        map.put("isStreamer", String.valueOf(getUI().isHost() ? 1 : 0));
                        map.put("source", String.valueOf(source));
                        reportEvent("default", "cal_added", "1", map);
                    }
                }
            }
        });
        return PermissionCheck.hasCalendarPermission();
    }

    /**
     * Routes an incoming gift either to the big animation path (displayable, with a positive
     * resource id, and accepted by shouldDowngradeGift) or to the plain list in bigGiftQueue.
     */
    public void handleGiftMessage(DataGoods goods) {
        if (goods != null) {
            if (GoodsAnimUtil.isDisplayable(goods)
                    && goods.getCurrentSceneResourceId(AnimPlaySwitchManager.getInstance().isMp4PlayAllowed()) > 0L
                    && GoodsAnimUtil.shouldDowngradeGift(goods)) {
                if (getUI() != null && !getUI().canShowBigGift()) {
                    return;
                }
                // A big gift shows its double count as its count.
                goods.setCount(goods.getDoubleCount());
                if (giftQueue == null) {
                    return;
                }
                DataGiftAnimResourceInfo info = GoodsAnimUtil.buildGiftAnimInfo(goods);
                if (info == null) {
                    AppLogger.warn(TAG, "handleGiftMessage() gift res info is null, return");
                    return;
                }
                // Missing playable resource: the download starts and the goods wait in
                // lottieDownloadManager, returning through onLottieDownloadComplete.
                if (!info.isPlayUseSourceIsExit()) {
                    checkAndDownloadGiftAnimRes(goods, info, false);
                    AppLogger.warn(TAG, "handleGiftMessage() gift res not exit, return");
                    return;
                }
                checkAndDownloadGiftAnimRes(goods, info, true);
                BaseGiftAnimPlayFragment fragment = (LiveGiftAnimPlayFragment) getUI()
                        .findFragmentByTag("big_gift_fragment");
                // For a new-version message (sendVersion not 0), a gift already on screen merges
                // into it. A single hit adds to the running count, for example 7 on screen plus 1
                // gives 8, and only the show list refreshes.
                if (goods.getSendVersion() != 0) {
                    if (fragment != null && fragment.checkGiftIsShowing(goods)) {
                        int currentCount = fragment.getCurrentCount();
                        if (goods.getDoubleCount() == 1) {
                            int count = currentCount + goods.getDoubleCount();
                            goods.setDoubleCount(count);
                            goods.setCount(count);
                        }
                        if (bigGiftQueue != null) {
                            addGiftToShowList(goods);
                            getUI().showGiftAnim(giftQueueShown, bigGiftQueue);
                        }
                        return;
                    }
                } else {
                    AppLogger.info(TAG, "receive old version send gift msg");
                }
                giftQueue.enqueue(goods);
                boolean canShow = isCanShowGiftAnim();
                AppLogger.info(TAG, "handleGiftMessage isShowGift: " + canShow);
                // While the draw-card dialog is showing, the gift stays in giftQueue until
                // drawCardHide starts the queue again.
                if (canShow) {
                    if (isBigGiftShowing) {
                        getUI().showGiftAnim(giftQueueShown, bigGiftQueue);
                    } else {
                        GiftAnimPlayDataGoods nextGoods = giftQueue.poll();
                        if (nextGoods != null && nextGoods.getGiftGoodsSize() > 0) {
                            int giftGoodsSize = nextGoods.getGiftGoodsSize();
                            for (int i = 0; i < giftGoodsSize; i++) {
                                DataGoods giftDataGoods = nextGoods.getGiftDataGoods(i);
                                if (giftDataGoods != null) {
                                    bigGiftQueue.add(giftDataGoods);
                                }
                            }
                            showBigGiftAnim(nextGoods, "handleGiftMessage", false);
                            getUI().showGiftAnim(giftQueueShown, bigGiftQueue);
                        }
                    }
                }
            } else {
                ArrayList<DataGoods> list = bigGiftQueue;
                if (list == null) {
                    return;
                }
                // For example, at size 300, indices 100 to 199 go, leaving the first 100 and the
                // last 100 entries, and the new gift becomes entry 201.
                if (list.size() >= MAX_GIFT_QUEUE_SIZE) {
                    bigGiftQueue.subList(100, 200).clear();
                }
                if (goods.getDoubleCount() > 1) {
                    // Combo gifts with more than one hit go to the front of the list.
                    if (ServiceHub.getInstance().getGiftModuleService().isCombGift(goods, goods.getDoubleCount())) {
                        bigGiftQueue.add(0, goods);
                    } else {
                        bigGiftQueue.add(goods);
                    }
                } else {
                    bigGiftQueue.add(goods);
                }
                boolean canShow = isCanShowGiftAnim();
                AppLogger.info(TAG, "handleGiftMessage isShowGift: " + canShow);
                if (canShow) {
                    getUI().showGiftAnim(giftQueueShown, bigGiftQueue);
                }
            }
        }
    }

    public void setJoinFansGroup(boolean isJoinFansGroup) {
        this.isJoinFansGroup = isJoinFansGroup;
        AppLogger.info(TAG, "misJoinFansGroup" + this.isJoinFansGroup);
    }

    public void handleGoWallMessage(LiveChatBean bean) {
        // Does nothing after onUIDestory cleared the list; a null bean still refreshes the
        // animation with the current list.
        ArrayList<LiveChatBean> list = chatList;
        if (list == null) {
            return;
        }
        if (bean != null) {
            list.add(bean);
        }
        getUI().showGoWallAnim(chatList);
    }

    public void setAutoShowPending(boolean pending) {
        isAutoShowPending = pending;
    }

    public boolean checkDownloaded() {
        // Only a positive answer is kept; while false, every call asks the download database
        // again, using the room info's id.
        if (!isDownloaded) {
            isDownloaded = DownloadDbManager.getInstance(getContext())
                    .isDownloaded(String.valueOf(getDataLiveRoomInfo().getId()));
        }
        return isDownloaded;
    }

    public void setControlPanelShown(boolean shown) {
        controlPanelShown = shown;
    }

    public void setResumeFromBackground(boolean resume) {
        resumeFromBackground = resume;
    }

    /**
     * Sets up the presenter from the launching intent. For a new room, all download flags are reset
     * before its download state is read.
     */
    public void initData(Intent intent) {
        LottieDownloadManager.getInstance().setRequestPage("Android_PlayerFragment");
        DataLiveRoomInfo data = (DataLiveRoomInfo) intent.getSerializableExtra("roomInfo");
        if (data == null) {
            AppLogger.info(TAG, "initData is empty");
            getUI().finishMySelf();
            return;
        }
        if (getRestoreRoomInfo() != null && getRestoreRoomInfo().getRoomId() == data.getRoomId()
                && getRestoreRoomInfo().getVisibilityType() != data.getVisibilityType()) {
            data = getRestoreRoomInfo();
            AppLogger.debug(TAG, "initData : restore room data");
        }
        setRestoreRoomInfo(null);
        MiniPlayerHelper.showRoomInMiniPlayer(data);
        canShowPlaybackDialog = intent.getBooleanExtra("can_show_playback_dialog", true);
        msgPullCount = LoginInfoManager.getInstance().getLiveRoomMsgPullTimeSpan();
        msgPullSpan = msgPullCount * 60 * 1000L;
        groupId = intent.getIntExtra("group", 0);
        workId = intent.getLongExtra("workId", 0L);
        sourceType = intent.getLongExtra("source_type", 0L);
        recommendId = intent.getLongExtra("recommend_id", 0L);
        DataLiveRoomInfo current = roomInfo;
        if (current != null && current.getRoomId() == data.getRoomId()) {
            if (PlayerFragment.isFromOnNewIntent) {
                PlayerFragment.isFromOnNewIntent = false;
            }
            return;
        }
        isDownloaded = false;
        isLocalUrlExternalStorage = false;
        isLocalResDirCanRead = false;
        AppLogger.info("refer_down", "--reset---undown--");
        if (data.getGoldPrice() > 0L) {
            getUI().showDownloadBtn(false);
        } else if (TextUtils.isEmpty(data.getOfflineVideoUrl())) {
            getUI().showDownloadBtn(false);
        } else {
            getUI().showDownloadBtn(true);
            AppLogger.info("refer_down", "--check---undown--");
            if (DownloadDbManager.getInstance(getContext()).isDownloaded(String.valueOf(data.getRoomId()))) {
                isDownloaded = true;
                String localPath = DownloadDbManager.getInstance(getContext())
                        .queryLocalPath(String.valueOf(data.getRoomId()));
                AppLogger.info(TAG, "queryDownloadCache cache:" + localPath);
                if (!TextUtils.isEmpty(localPath)) {
                    data.setVideoLocalUrl(localPath);
                    downloadRoomZipIfNeed(data);
                }
                PlaybackResParser.readPlayBackRes(isLocalUrlExternalStorage(), data, -2, 0L, 0L, this);
                AppLogger.info("refer_down",
                        "----hasdown--, isExternalStorage = " + isLocalUrlExternalStorage() + ", isLocalResDirCanRead = "
                        + isLocalResDirCanRead());
            }
        }
        lastSelectedPosition = 0;
        lastSelectedTop = 0;
        roomInfo = data;
        ServiceHub.getInstance().getGiftModuleService()
                .preloadGiftPanelData("Android_PlayerFragment", 1, 0, roomInfo.getUid(), roomInfo.getRoomId(), 0L);
        duration = roomInfo.getDuration();
        getUI().showDownloadBtnStatus(isDownloaded);
        AppLogger.info(TAG, "initData() roomId: " + roomInfo.getRoomId() + ", uid: " + roomInfo.getUid());
        likeCount = roomInfo.getLikeCount();
        getUI().updateByDataLiveRoomInfo(roomInfo);
        if (isVideoRoom() || isVRVideoRoom()) {
            createRenderView();
        }
        DataLogin userInfo = roomInfo.getUserInfo();
        if (userInfo == null) {
            queryAnchorInfo(roomInfo.getUid());
        } else {
            getUI().updateViewWithUserData(userInfo);
        }
        queryFollowStatus(roomInfo.getUid());
        queryLiveAnchorRank();
        plusCountWatcher();
        resetPlayState();
        PingUtil.pingHostAsync("enter playbackLiveRoom", "playback.example");
        checkUserBuyFans(roomInfo.getRoomId(), roomInfo.getUid(),
                ServiceHub.getInstance().getAccountService().getAccountId());
        loadFansGroupShowCount();
        queryRoomConfiguration(data);
        if (data.getVisibilityType() == 1) {
            getUI().showFansInterceptDialog(data);
            return;
        }
        if (data.getVisibilityType() == 2) {
            getUI().showGuardianInterceptDialog(data);
            return;
        }
        DataLiveRoomInfo playingInfo = LivePlayBackRoomManager.getInstance().getRoomInfo();
        boolean resume = playingInfo != null && playingInfo.getRoomId() == data.getRoomId()
                ? isResumeFromBackground() : false;
        setResumeFromBackground(false);
        playOrPauseVideo(resume);
    }

    public void setRestoreRoomInfo(DataLiveRoomInfo info) {
        restoreRoomInfo = info;
    }

    public void cancelCurrentGiftAnim() {
        AppLogger.info(TAG, "cancelCurrentGiftAnim \u6267\u884c\u4e86");
        // Dismisses the big-gift fragment if one is attached; waiting gifts stay in giftQueue.
        if (isActivityExist()) {
            LiveGiftAnimPlayFragment fragment = (LiveGiftAnimPlayFragment) getUI()
                    .findFragmentByTag("big_gift_fragment");
            if (fragment != null) {
                fragment.dismissFragment();
            }
        }
    }

    public boolean isCanShowGiftAnim() {
        FragmentManager childrenFragmentManager;
        DialogFragment fragment;
        boolean canShow;
        // Gift animations are blocked only while the draw-card fragment exists and its dialog is
        // showing.
        if (isActivityExist() && (childrenFragmentManager = getUI().getChildrenFragmentManager()) != null
                && (fragment = (DrawCardFragment) childrenFragmentManager.findFragmentByTag("draw_card_fragment_tag")) != null
                && fragment.getDialog() != null && fragment.getDialog().isShowing()) {
            canShow = false;
        } else {
            canShow = true;
        }
        AppLogger.info(TAG, "isCanShowGiftAnim() isShowGiftAnim: " + canShow);
        return canShow;
    }

    public void showBigGiftAnim(GiftAnimPlayDataGoods goods, String from, boolean resetShowing) {
        // resetShowing clears the flag first, so a new fragment is created even when the old one
        // was still marked showing.
        if (resetShowing) {
            isBigGiftShowing = false;
        }
        if (getUI() != null && !getUI().isDetached()) {
            if (goods == null) {
                return;
            }
            AppLogger.trace(TAG, "showBigGiftAnim from  is " + from);
            // No new fragment starts while one is marked showing. An old fragment under the tag is
            // removed in the same transaction, and the new one replaces it in fl_gift_container.
            if (bigGiftFragment == null || !isBigGiftShowing) {
                FragmentManager childrenFragmentManager = getUI().getChildrenFragmentManager();
                FragmentTransaction transaction = childrenFragmentManager.beginTransaction();
                Fragment fragment = childrenFragmentManager.findFragmentByTag("big_gift_fragment");
                if (fragment != null) {
                    transaction.remove(fragment);
                }
                isBigGiftShowing = true;
                bigGiftFragment = LiveGiftAnimPlayFragment.newInstance(goods, getDataLiveRoomInfo(), true);
                bigGiftFragment.setListener(new BaseGiftAnimPlayFragment.OnGiftAnimPlayEventListener() {
                    @Override
                    public void onBigGiftAnimEnd(DataGoods endGoods) {
                        // When an animation ends, the next queued gift plays with resetShowing
                        // true, which chains the queue until it is empty or the draw card blocks
                        // it.
                        boolean canShow = isCanShowGiftAnim();
                        AppLogger.info(TAG, "onBigGiftAnimEnd isShowGift: " + canShow);
                        if (getUI() != null && !getUI().isDetached() && canShow
                                && giftQueue != null) {
                            GiftAnimPlayDataGoods nextGoods = giftQueue.poll();
                            if (nextGoods != null && nextGoods.getGiftGoodsSize() > 0) {
                                int giftGoodsSize = nextGoods.getGiftGoodsSize();
                                for (int i = 0; i < giftGoodsSize; i++) {
                                    DataGoods giftDataGoods = nextGoods.getGiftDataGoods(i);
                                    if (giftDataGoods != null) {
                                        addGiftToShowList(giftDataGoods);
                                    }
                                }
                                showBigGiftAnim(nextGoods, "onBigGiftAnimEnd", true);
                                getUI().showGiftAnim(giftQueueShown, bigGiftQueue);
                            }
                        }
                    }

                    @Override
                    public void onDismiss() {
                        // Removes this fragment, clears the container and drops the showing flag,
                        // so the next gift can start a new fragment.
                        if (getUI() != null && !getUI().isDetached()) {
                            FragmentManager manager = getUI().getChildrenFragmentManager();
                            if (manager == null) {
                                AppLogger.info(TAG, "showBigGiftAnim manager is null");
                                return;
                            }
                            FragmentTransaction dismissTransaction = manager.beginTransaction();
                            if (dismissTransaction == null) {
                                AppLogger.info(TAG, "showBigGiftAnim ft is null");
                                return;
                            }
                            if (bigGiftFragment == null) {
                                AppLogger.info(TAG, "showBigGiftAnim mBigGiftAnimFragment is null");
                                return;
                            }
                            dismissTransaction.remove(bigGiftFragment);
                            dismissTransaction.commitAllowingStateLoss();
                            bigGiftFragment = null;
                            getUI().getBigGiftContainer().removeAllViews();
                            isBigGiftShowing = false;
                            return;
                        }
                        AppLogger.info(TAG, "showBigGiftAnim getUI is null");
                    }

                    @Override
                    public void onPlayErrorDownloadAnimResAndPlay(long animResId, int resType, DataGoods errorGoods) {
                        // A playback error downloads the resource again, unless a download for it
                        // is already running, and parks the goods so completion replays them.
                        if (errorGoods != null && animResId > 0L) {
                            DownloadEvent event = LottieDownloadManager.getInstance()
                                    .createReport(getContext(), animResId,
                                            String.valueOf(roomInfo.getRoomId()), "1", "9");
                            if (resType == 1) {
                                if (!LottieDownloadManager.getInstance().isRunning(animResId)) {
                                    LottieDownloadManager.getInstance().enqueueGiftDownMp42(animResId, event);
                                    lottieDownloadManager.cacheGoods2(animResId, errorGoods);
                                }
                            } else if (!LottieDownloadManager.getInstance().isRunning(animResId)) {
                                LottieDownloadManager.getInstance().enqueueGiftDownLottie2(animResId, event);
                                lottieDownloadManager.cacheGoods2(animResId, errorGoods);
                            }
                            return;
                        }
                        AppLogger.warn(TAG,
                                "onPlayErrorDownloadAnimResAndPlay() goods is null or animResId <= 0");
                    }

                    @Override
                    public void onGiftAnimPlayStart(DataGoods startGoods) {}
                });
                transaction.replace(com.solrino.room.R.id.fl_gift_container, bigGiftFragment, "big_gift_fragment");
                transaction.commitAllowingStateLoss();
            }
        }
    }

    public void onForwardClick() {
        seekForward();
    }

    public boolean isOfflineMode() {
        // Offline means the room is downloaded and the local file has not yet played to its end.
        return isDownloaded && !isLocalPlayFinished;
    }

    public void onBackClick() {
        seekBack();
    }

    public boolean isBuyFansGroup() {
        // The uid is ignored; the answer is the stored fans-group state for this room.
        return isJoinFansGroup(0L);
    }

    public void showControlPanel() {
        if (getUI() != null) {
            getUI().showOrHideControlPanel(true);
        }
    }

    /**
     * Opens the first-charge page after a delay, at most maxPopCount times per day per account. An
     * interval of 0 means 15 s (15000 ms), and a pop count of 0 means 2.
     */
    public void showFirstChargeH5(DataOperationRecommend recommend) {
        if (getUI().isLandscape()) {
            return;
        }
        if (recommend == null) {
            return;
        }
        long delay = (recommend.getInterval() == 0L ? 15L : recommend.getInterval()) * 1000L;
        int maxPopCount = recommend.getPopCount() == 0 ? 2 : recommend.getPopCount();
        long todayDate = TimeUtils.getTodayStartMillis();
        String spKey = "first_charge_time_count" + ServiceHub.getInstance().getAccountService().getAccountId();
        String[] values = SpUtils.get(getContext(), spKey, "").split("_");
        // 记录格式: 日期_当天已弹出次数
        int shownCount = values.length >= 2 && todayDate == Long.parseLong(values[0]) ? Integer.parseInt(values[1]) : 0;
        // The stored value is read as day start, underscore, count; an empty value or another day
        // gives 0. For example, with a limit of 2 and a stored count of 2 today, no popup is
        // scheduled.
        if (shownCount < maxPopCount) {
            delayedHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Context context = getContext();
                    // The page does not open, and the count does not rise, while
                    // GiftConstant.SHOW_FULLSCREEN_WEBVIEW is set; the runnable sits on
                    // delayedHandler, so pause and reset cancel it.
                    if (context != null && !GiftConstant.SHOW_FULLSCREEN_WEBVIEW) {
                        RouteUtils.open(context,
                                RouteUtils.appendParam(RouteUtils.appendParam(recommend.getLink(), "from",
                                        "viewingtime"), "pageName", getUI().getCurrentPageId()));
                        SpUtils.put(context, spKey,
                                String.format(context.getString(com.solrino.room.R.string.first_charge_time_count),
                                        todayDate, shownCount + 1));
                    }
                }
            }, delay);
        }
    }

    public boolean isLocalResDirCanRead() {
        return isLocalResDirCanRead;
    }

    public void openGiftPanelWithTab(int defaultCheckId, int selectBackpackSubIndex, int fromType) {
        // Tab choice is passed through static fields of BaseGiftPanelFragment, set before the
        // panel opens; the backpack sub index is set only for tab 5.
        BaseGiftPanelFragment.defaultCheckId = defaultCheckId;
        if (defaultCheckId == 5) {
            BaseGiftPanelFragment.selectBackpackSubIndex = selectBackpackSubIndex;
        }
        openGiftPanel(fromType);
    }

    @Override
    public void drawCardHide() {
        // When the draw card closes, the gift queue restarts; when it opens, the current big
        // animation is dismissed.
        startGiftQueueTask();
    }

    @Override
    public void drawCardShow() {
        cancelCurrentGiftAnim();
    }

    public void queryFollowStatus(long anchorUid) {
        // Viewing your own room counts as followed without a request. Without a login the request
        // uses id 0, and failure toasts are shown only online.
        DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
        long id;
        if (dataLogin != null) {
            id = dataLogin.getId();
            if (id == anchorUid) {
                getUI().updateFollowStatus(LiveConstant.FOLLOW_ROOM_TYPE_DEFAULT, true);
                getUI().updateLandFollowStatus(true);
                return;
            }
        } else {
            id = 0L;
        }
        ApiClient.getInstance().fetchRelation(id, anchorUid, "Android_PlayerFragment", getInterParamTag(),
                new ApiCallback<ResponseRelation>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (!isOfflineMode()) {
                    showToast(com.solrino.room.R.string.get_follower_data_fail);
                }
            }

            @Override
            public void onSuccess(ResponseRelation response) {
                if (getUI() != null && !getUI().isDetached()) {
                    if (response != null && response.isSuccess() && response.getData() != null) {
                        DataRelation data = response.getData();
                        getUI().updateFollowStatus(LiveConstant.FOLLOW_ROOM_TYPE_DEFAULT, data.isFollow());
                        getUI().updateLandFollowStatus(data.isFollow());
                    } else if (!isOfflineMode()) {
                        showToast(com.solrino.room.R.string.get_follower_data_fail);
                    }
                }
            }
        });
    }

    public boolean isLocalUrlExternalStorage() {
        return isLocalUrlExternalStorage;
    }

    /**
     * Plays a gift the user just sent, deciding whether it merges, waits or interrupts the current
     * big animation; gifts without a big animation only join the show list.
     */
    public void showLiveGiftAnim(DataGoods goods, boolean customComboSwitcher, boolean isDrawCardScene) {
        if (GoodsAnimUtil.isDisplayable(goods)
                && GoodsAnimUtil.shouldDowngradeGift(goods)) {
            DataGiftAnimResourceInfo info = GoodsAnimUtil.buildGiftAnimInfo(goods);
            if (info == null) {
                AppLogger.warn(TAG, "showLiveGiftAnim() gift res info is null, return");
                return;
            }
            if (!info.isPlayUseSourceIsExit()) {
                checkAndDownloadGiftAnimRes(goods, info, false);
                AppLogger.warn(TAG, "showLiveGiftAnim() gift res not exit, return");
                return;
            }
            checkAndDownloadGiftAnimRes(goods, info, true);
            Map<String, String> map = new HashMap<>(13);
            map.put("show_status", "1");
            ServiceHub.getInstance().getGiftModuleService().giftShowTrackModelReport(getContext(), goods, map);
            LiveGiftAnimPlayFragment fragment = (LiveGiftAnimPlayFragment) getUI()
                    .findFragmentByTag("big_gift_fragment");
            boolean isSelfGift = GoodsAnimUtil.isOwnGoods(goods);
            // In the draw-card scene, an own gift sent while no fragment is found but one is
            // marked showing waits in the queue.
            if (fragment == null && isBigGiftShowing && isDrawCardScene && isSelfGift) {
                giftQueue.enqueue(goods);
                AppLogger.info(TAG, "onGiftClickSend: draw card(ten) send gift scene");
                return;
            }
            if (customComboSwitcher) {
                AppLogger.info(TAG, "onGiftClickSend customComboSwitcher = true");
                // Combo mode: the same gift already on screen only updates the list. Otherwise, an
                // own gift already present by nickname waits, and anything else dismisses the
                // current animation and starts this one.
                if (fragment != null && fragment.checkGiftIsShowing(goods)) {
                    AppLogger.info(TAG, "onGiftClickSend isSelfInDoubleHit = true");
                    if (giftQueueShown != null) {
                        addGiftToShowList(goods);
                        getUI().showGiftAnim(giftQueueShown, bigGiftQueue);
                    }
                } else {
                    AppLogger.info(TAG, "onGiftClickSend showing gift is others send, gift add queue");
                    if (fragment != null && isBigGiftShowing) {
                        if (isSelfGift && fragment.checkNickNameIsExist(goods.getOname())) {
                            AppLogger.info(TAG,
                                    "onGiftClickSend showing gift is myself send, myself gift add queue");
                            giftQueue.enqueue(goods);
                            return;
                        }
                        fragment.dismissFragment();
                    }
                    addGiftToShowList(goods);
                    getUI().showGiftAnim(giftQueueShown, bigGiftQueue);
                    GiftAnimPlayDataGoods playGoods = new GiftAnimPlayDataGoods();
                    playGoods.addGiftDataGoodsToList(goods);
                    showBigGiftAnim(playGoods, "onSendCustomMsgSuccess", true);
                }
            } else {
                AppLogger.info(TAG, "onGiftClickSend customComboSwitcher = false");
                // Without combo mode, an own gift already present by nickname goes to the front of
                // giftQueueShown instead of playing again.
                if (fragment != null && isBigGiftShowing) {
                    if (isSelfGift && fragment.checkNickNameIsExist(goods.getOname())) {
                        AppLogger.info(TAG,
                                "onGiftClickSend showing gift is myself send, myself gift add queue");
                        giftQueueShown.add(0, goods);
                        return;
                    }
                    fragment.dismissFragment();
                }
                addGiftToShowList(goods);
                getUI().showGiftAnim(giftQueueShown, bigGiftQueue);
                GiftAnimPlayDataGoods playGoods = new GiftAnimPlayDataGoods();
                playGoods.addGiftDataGoodsToList(goods);
                showBigGiftAnim(playGoods, "onSendCustomMsgSuccess", true);
            }
        } else {
            ArrayList<DataGoods> list = giftQueueShown;
            if (list != null) {
                list.add(goods);
            }
            Map<String, String> map = new HashMap<>(13);
            map.put("show_status", "1");
            ServiceHub.getInstance().getGiftModuleService().giftShowTrackModelReport(getContext(), goods, map);
            getUI().showGiftAnim(giftQueueShown, bigGiftQueue);
        }
    }

    public void checkIsForbid() {
        // A failed check is treated as not forbidden and reloads the room; a forbidden user's
        // screen closes.
        ApiLiveModel.getDefault()
                .checkIsForbid(roomInfo.getRoomId(), LoginInfoManager.getInstance().getUid(), "Android_PlayerFragment",
                        new ApiCallback<ResponseIsForbid>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (getUI() != null && !getUI().isDetached()) {
                    refreshRoomInfo();
                }
            }

            @Override
            public void onSuccess(ResponseIsForbid response) {
                if (getUI() != null && !getUI().isDetached() && response != null
                        && response.getData() != null) {
                    if (response.getData().isForbid()) {
                        getUI().finishMySelf();
                    } else {
                        refreshRoomInfo();
                    }
                }
            }
        });
    }

    public boolean isHostMsg(DataLiveMsg msg) {
        if (msg != null) {
            DataLiveRoomInfo info = roomInfo;
            // A message is the host's when its owner uid matches the room anchor; with no room
            // loaded it is not.
            if (info != null && msg.ownerUid == info.getUid()) {
                return true;
            }
        }
        return false;
    }

    public void showLiveRoomDesFragment(FragmentActivity activity) {
        // Opens the room description in the activity's fragment manager, replacing any previous
        // one under the same tag.
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Fragment fragment = supportFragmentManager.findFragmentByTag("live_room_des_fragment_tag");
        if (fragment != null) {
            transaction.remove(fragment);
        }
        Fragment desFragment = new LiveRoomDesFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHost", false);
        bundle.putSerializable("data_live_room_info", roomInfo);
        bundle.putString("request_page_from", "PlayerActivity");
        desFragment.setArguments(bundle);
        transaction.add(desFragment, "live_room_des_fragment_tag");
        transaction.commitAllowingStateLoss();
    }

    public boolean isResumeFromBackground() {
        return resumeFromBackground;
    }

    public void toggleControlPanel() {
        // Opening arms the six-second auto hide. Closing leaves a pending hide in place, which
        // then does nothing because the panel is marked hidden.
        if (controlPanelShown) {
            getUI().showOrHideControlPanel(false);
        } else {
            getUI().showOrHideControlPanel(true);
            delayHideControlPanel();
        }
    }

    /**
     * From here the host and gift-presenter answers describe a playback room: mic, PK and
     * connection answers come from LiveRoomDefaults, GiftOrderDefaults or empty values, and the
     * fans-group answers ignore the uid argument.
     */
    @Override
    public int getCurrentMicModel() {
        return LiveRoomDefaults.micModelOf(this);
    }

    @Override
    @NotNull
    public List<String> getCurrentOnMicIds() {
        return Collections.emptyList();
    }

    @Override
    public long getCurrentPKingPkId() {
        return GiftOrderDefaults.getCurrentPKingPkId(this);
    }

    @Override
    public String getEnterSource() {
        DataLiveRoomInfo info = roomInfo;
        if (info == null) {
            return "";
        }
        return LiveLottieGiftBuriedPointUtils.getSendStatus(info.getStatus());
    }

    @Override
    public int getFansGroupLevel(long uid) {
        return fansGroupLevel;
    }

    @Override
    public FragmentManager getFragmentManager() {
        // Returns null when the activity is destroyed or gone, so callers must handle the absence
        // of a fragment manager.
        if (!isActivityDestoryed() && getUI().getActivity() != null) {
            return getUI().getChildrenFragmentManager();
        }
        return null;
    }

    @Override
    public OnClickGoGashaponListener getGoGashaponListener() {
        return goGashaponListener;
    }

    @Override
    @Nullable
    public DataLogin getHostData() {
        if (getDataLiveRoomInfo() != null) {
            return getDataLiveRoomInfo().getUserInfo();
        }
        return null;
    }

    @Override
    public long getHostId() {
        DataLiveRoomInfo info = roomInfo;
        if (info != null) {
            return info.getUid();
        }
        return 0L;
    }

    @Override
    public PetAnimController getPetAnimController() {
        return LiveRoomDefaults.petAnimControllerOf(this);
    }

    public long getRoomId() {
        DataLiveRoomInfo info = roomInfo;
        if (info != null) {
            return info.getId();
        }
        return 0L;
    }

    @Override
    @Nullable
    public DataLiveRoomInfo getRoomInfo() {
        return getDataLiveRoomInfo();
    }

    /**
     * True when no exit dialog was created or it is not on screen.
     */
    @Override
    public boolean getScreenRecordExitDialogNotShow() {
        Dialog dialog = this.screenRecordExitDialog;
        return dialog == null || !dialog.isShowing();
    }

    @Override
    public int getUIHashCode() {
        return getUI().hashCode();
    }

    public void checkUserBuyFans(long roomId, long anchorUid, long userId) {
        checkUserBuyFansGroup(roomId, anchorUid, userId, false);
    }

    public void showPicAndQuestionFragment(FragmentActivity activity) {
        // When the marker list is empty, a reload is started, but the dot list opens at once with
        // what is held now.
        if (roomInfo == null) {
            return;
        }
        ArrayList<DataLiveMsg> msgs = this.playbackMsgs;
        if (msgs == null || msgs.size() <= 0) {
            AppLogger.info(TAG, "showPicAndQuestionFragment(), mDataLiveMsgs is null");
            getLiveMsgListAgain();
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Fragment fragment = supportFragmentManager.findFragmentByTag("play_back_dot_fragment");
        if (fragment != null) {
            transaction.remove(fragment);
        }
        PlayBackDotFragment dotFragment = new PlayBackDotFragment();
        dotFragment.setOnDotClickListener(this);
        Bundle bundle = new Bundle();
        bundle.putLong("play_back_room_id", roomInfo.getRoomId());
        bundle.putBoolean("is_landscape", getUI().isLandscape());
        bundle.putBoolean("is_offline_mode", isOfflineMode());
        bundle.putBoolean("isLocalUrlExternalStorageDirectory", isLocalUrlExternalStorage());
        // Before the player knows its duration, the room's end time minus its actual start time is
        // used.
        if (LivePlayBackRoomManager.getInstance().getDuration() <= 0) {
            bundle.putInt("play_back_mediaduration", (int) (roomInfo.getLiveEndTime() - roomInfo.getActualTime()));
        } else {
            bundle.putInt("play_back_mediaduration", LivePlayBackRoomManager.getInstance().getDuration());
        }
        if (roomInfo.getUserInfo() != null) {
            bundle.putString("play_back_anchor_nick_name", roomInfo.getUserInfo().getNickname());
            bundle.putString("play_back_anchor_header_image", roomInfo.getUserInfo().getHeadPortraitUrl());
            // The saved list position is passed back only when the room carries anchor user info.
            bundle.putInt("play_back_last_selected_position", lastSelectedPosition);
            bundle.putInt("play_back_last_selected_top", lastSelectedTop);
        }
        dotFragment.setArguments(bundle);
        transaction.add(dotFragment, "play_back_dot_fragment");
        transaction.commitAllowingStateLoss();
        dotFragment.addMsgList(this.playbackMsgs);
        dotFragment.setDataLiveRoomInfo(roomInfo);
    }

    /**
     * On failure the view gets a default not-joined state: style 1, level 1 and the default group
     * name.
     */
    public void checkUserBuyFansGroup(long roomId, long anchorUid, long userId, boolean fromRefresh) {
        ApiLiveModel.getDefault()
                .checkUserBuyFans("Android_PlayerFragment", roomId, anchorUid, userId, getInterParamTag(),
                        new ApiCallback<ResponseUserGuardGroupInfo>() {
            @Override
            public void onSuccess(ResponseUserGuardGroupInfo response) {
                if (isActivityExist() && response.isSuccess() && response.getData() != null) {
                    DataUserGuardGroupInfo data = response.getData();
                    updateGuardGroupInfo(roomId, data);
                    if (data != null) {
                        getUI().updateUserBuyGroupInfo(data.isBuyFansGroup(), data.getStyleId(),
                                data.getFansGroupName(), data.getLevel(), data.getGuardianGiftModelResp(), fromRefresh);
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().updateUserBuyGroupInfo(false, 1,
                            StringResUtil.getString(com.solrino.room.R.string.tv_guard_group), 1, null, fromRefresh);
                }
            }
        });
    }

    public boolean isOBSOrPCVideoRoom() {
        DataLiveRoomInfo info = roomInfo;
        return info != null && (info.isOBSVideoRoomType() || roomInfo.isPCVideoRoomType());
    }

    @Override
    public boolean isHasMicConnecting() {
        return LiveRoomDefaults.hasMicConnectingOf(this);
    }

    @Override
    public boolean isHost(long uid) {
        return getHostId() == uid;
    }

    @Override
    public boolean isJoinFansGroup(long uid) {
        return isJoinFansGroup;
    }

    @Override
    public boolean isMultiConnecting() {
        return LiveRoomDefaults.isMultiConnecting(this);
    }

    @Override
    public boolean isMultiFriendMorePeoplePk() {
        return LiveRoomDefaults.isMultiFriendMorePeoplePk(this);
    }

    @Override
    public boolean isMultiRandomPk() {
        return LiveRoomDefaults.isMultiRandomPk(this);
    }

    public void hideControlPanel() {
        LeakSafeHandler leakSafeHandler = delayedHandler;
        if (leakSafeHandler != null) {
            leakSafeHandler.removeMessages(MSG_HIDE_CONTROL_PANEL);
            if (getUI() != null) {
                getUI().showOrHideControlPanel(false);
            }
        }
    }

    /**
     * Differs from isVideoRoomLandscape by also needing the video room type.
     */
    public boolean isSmallVideo() {
        if (!isVideoRoom()) {
            return false;
        }
        return currentVideoLiveType == SMALL_VIDEO_TYPE;
    }

    public void downloadPlayback(boolean isAuto) {
        // Downloading is offered only for rooms with an offline video URL.
        DataLiveRoomInfo info = roomInfo;
        if (info != null && !TextUtils.isEmpty(info.getOfflineVideoUrl())) {
            addDownloadTask(isAuto);
        }
    }

    public boolean isVRVideoRoom() {
        DataLiveRoomInfo info = roomInfo;
        if (info == null) {
            return false;
        }
        return info.isVRVideoRoomType();
    }

    public void showScreenRecordUploadingExitDialog() {
        // Confirming waits for the upload to finish and share; cancelling stops the upload and
        // closes the screen. Any exception while building the dialog is swallowed, so no dialog
        // appears.
        try {
            String message = getContext()
                    .getString(com.solrino.room.R.string.dialog_screen_record_title_uploading_exit_room);
            screenRecordExitDialog = new CommonUseDialog(getContext());
            screenRecordExitDialog.hideTitleView().setMessge(message)
                    .setConfirmBtnText(com.solrino.room.R.string.dialog_screen_record_btn_wait_a_minute)
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    continueScreenRecordUpload();
                }
            }).setCancelBtnText(com.solrino.room.R.string.dialog_screen_record_btn_cancel)
                    .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                @Override
                public void onCancelClickListener(View view) {
                    cancelScreenRecordUpload("PlayerPresenter showScreenRecordUploadingExitDialog");
                    getUI().onClickClose();
                }
            }).show();
        } catch (Exception e) {}
    }

    public void clickGuardGroup() {
        if (isActivityExist()) {
            getUI().clickGuardGroup();
        }
    }

    public boolean isVideoRoom() {
        DataLiveRoomInfo info = roomInfo;
        if (info == null) {
            return false;
        }
        return info.isVideoRoomType();
    }

    /**
     * Removes the draw-card fragment, then, if no big animation is showing, plays the next queued
     * gift and refreshes the lists.
     */
    public void startGiftQueueTask() {
        AppLogger.info(TAG, "startGiftQueueTask() start");
        if (isActivityExist() && getUI().getActivity() != null) {
            FragmentManager childrenFragmentManager = getUI().getChildrenFragmentManager();
            if (childrenFragmentManager != null) {
                Fragment fragment = childrenFragmentManager.findFragmentByTag("draw_card_fragment_tag");
                if (fragment != null) {
                    FragmentTransaction transaction = childrenFragmentManager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commitAllowingStateLoss();
                }
            }
            DynamicEffectGiftQueue queue = giftQueue;
            if (queue != null) {
                if (!isBigGiftShowing) {
                    GiftAnimPlayDataGoods goods = queue.poll();
                    if (goods != null && goods.getGiftGoodsSize() > 0) {
                        int giftGoodsSize = goods.getGiftGoodsSize();
                        for (int i = 0; i < giftGoodsSize; i++) {
                            DataGoods giftDataGoods = goods.getGiftDataGoods(i);
                            if (giftDataGoods != null) {
                                addGiftToShowList(giftDataGoods);
                            }
                        }
                        showBigGiftAnim(goods, "onDrawCardEnd", true);
                    }
                }
                getUI().showGiftAnim(giftQueueShown, bigGiftQueue);
            }
        }
    }

    public void clickGuardRanking() {
        if (isActivityExist()) {
            getUI().clickGuardRanking();
        }
    }

    public void jumpMiniProgram(String url) {
        Context context = getContext();
        if (context != null && !TextUtils.isEmpty(url)) {
            RouteUtils.open(context, url);
            return;
        }
        AppLogger.warn(TAG, "jumpMiniProgram: url = " + url);
    }

    public void startPlayer() {
        LivePlayBackRoomManager.getInstance().resume();
    }

    public LivePlayRenderView createRenderView() {
        // Created once per presenter with the player's known size. Each new surface is handed to
        // the player, and a destroyed surface is only logged.
        if (renderView == null) {
            AppLogger.debug(TAG, "createRenderView() mRenderView");
            renderView = new LivePlayRenderView(getContext());
            int videoWidth = LivePlayBackRoomManager.getInstance().getVideoWidth();
            int videoHeight = LivePlayBackRoomManager.getInstance().getVideoHeight();
            if (videoWidth > 0 && videoHeight > 0) {
                renderView.setVideoSize(videoWidth, videoHeight);
            }
            renderView.setSurfaceStateChangeListener(new LivePlayRenderView.SurfaceStateCallback() {
                @Override
                public void onSurfaceAvailable(SurfaceTexture texture) {
                    LivePlayBackRoomManager.getInstance().setSurfaceTexture(texture);
                    AppLogger.debug(TAG, "onSurfaceCreate");
                }

                @Override
                public void onSurfaceDestroyed(SurfaceTexture texture) {
                    AppLogger.debug(TAG, "onSurfaceDestroy");
                }
            });
        }
        return renderView;
    }

    public void switchToBackgroundPlay() {
        // Clears both handlers and detaches playerListener but keeps the player running in
        // background mode.
        LeakSafeHandler leakSafeHandler = delayedHandler;
        if (leakSafeHandler != null) {
            leakSafeHandler.removeCallbacksAndMessages(null);
        }
        Handler workHandler = handler;
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
        }
        LivePlayBackRoomManager.getInstance().removeListener(playerListener);
        enterBackgroundPlay();
    }

    public void removeLiveRoomDesFragment(FragmentActivity activity) {
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Fragment fragment = supportFragmentManager.findFragmentByTag("live_room_des_fragment_tag");
        if (fragment != null) {
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    public void onBigGiftAnimEnd() {
        // Plays the next queued gift when an animation ends, unless the UI is gone or the draw
        // card blocks it.
        boolean canShow = isCanShowGiftAnim();
        AppLogger.info(TAG, "onBigGiftAnimEnd isShowGift: " + canShow);
        if (getUI() != null && !getUI().isDetached() && canShow) {
            DynamicEffectGiftQueue queue = giftQueue;
            if (queue != null) {
                GiftAnimPlayDataGoods goods = queue.poll();
                if (goods != null && goods.getGiftGoodsSize() > 0) {
                    int giftGoodsSize = goods.getGiftGoodsSize();
                    for (int i = 0; i < giftGoodsSize; i++) {
                        DataGoods giftDataGoods = goods.getGiftDataGoods(i);
                        if (giftDataGoods != null) {
                            addGiftToShowList(giftDataGoods);
                        }
                    }
                    showBigGiftAnim(goods, "onBigGiftAnimEnd", true);
                    getUI().showGiftAnim(giftQueueShown, bigGiftQueue);
                }
            }
        }
    }

    @Override
    public void onLottieDownloadComplete(@NonNull DataFileResource resource) {
        // Only resource types 7 and 49 are gift animations; everything else is ignored.
        if (resource.getResourceFileType() != 7 && resource.getResourceFileType() != 49) {
            AppLogger.verbose(TAG,
                    "onLottieDownloadComplete() type not gift, source name = " + resource.getName() + ", type = "
                    + resource.getResourceFileType());
            return;
        }
        AppLogger.verbose(TAG,
                "onLottieDownloadComplete() source name = " + resource.getName() + ", type = "
                + resource.getResourceFileType());
        AppLogger.info(TAG, lottieDownloadManager.getCacheInfo());
        List<DataGoods> list = lottieDownloadManager.takeGoods(resource.getId());
        // The loading view hides once no goods wait; otherwise it moves on to the next download.
        if (lottieDownloadManager.isEmpty()) {
            getUI().hideLottieDownloadLoading();
        } else {
            getUI().updateNextDownloadLoading(resource.getId());
        }
        if (list != null && list.size() != 0) {
            Iterator<DataGoods> iterator = list.iterator();
            DataGoods goods;
            // 优先播放自己送的礼物
            while (true) {
                if (!iterator.hasNext()) {
                    goods = null;
                    break;
                }
                goods = iterator.next();
                if (goods.getOid() == ServiceHub.getInstance().getAccountService().getAccountId()) {
                    iterator.remove();
                    break;
                }
            }
            // Without an own gift, the earliest goods waiting for this resource go first.
            if (goods == null) {
                goods = list.remove(0);
            }
            if (goods.getOid() == ServiceHub.getInstance().getAccountService().getAccountId()) {
                Map<String, String> map = new HashMap<>(13);
                map.put("show_status", "1");
                ServiceHub.getInstance().getGiftModuleService().giftShowTrackModelReport(getContext(), goods, map);
            }
            // Only the first goods go through backToQueue; the rest are counted, listed or
            // reported, and queued behind it.
            backToQueue(goods);
            for (DataGoods otherGoods : list) {
                otherGoods.setCount(Math.max(otherGoods.getCount(), otherGoods.getDoubleCount()));
                if (otherGoods.getOid() == ServiceHub.getInstance().getAccountService().getAccountId()) {
                    Map<String, String> map = new HashMap<>(13);
                    map.put("show_status", "1");
                    ServiceHub.getInstance().getGiftModuleService().giftShowTrackModelReport(getContext(), otherGoods, map);
                } else {
                    addGiftToShowList(otherGoods);
                    getUI().showGiftAnim(giftQueueShown, bigGiftQueue);
                }
                // The user's own goods jump to the front of the queue, and others join at the
                // back.
                if (GoodsAnimUtil.isOwnGoods(otherGoods)) {
                    giftQueue.enqueueFirst(otherGoods);
                    continue;
                }
                giftQueue.enqueue(otherGoods);
            }
            return;
        }
        AppLogger.info(TAG, "complete goods not find - " + resource.getFileName());
    }

    /**
     * For a failed gift resource, the waiting goods drop out of the cache. Others' gifts still
     * join the show list, own gifts are reported with the error type, and a single toast names the
     * first gift.
     */
    @Override
    public void onLottieDownloadError(@NonNull DataFileResource resource) {
        if (getUI() == null) {
            AppLogger.info(TAG, "ui is null just return");
            return;
        }
        if (resource.getResourceFileType() != 7 && resource.getResourceFileType() != 49) {
            return;
        }
        boolean empty = TextUtils.isEmpty(resource.getFileName());
        Map<String, String> map = new HashMap<>(14);
        map.put("show_status", "2");
        if (empty) {
            AppLogger.info(TAG, "onLottieDownloadError download res not found lottieId = " + resource.getId());
            map.put("erro_type", "1");
        } else {
            AppLogger.info(TAG, resource.getFileName() + " / lottieId = " + resource.getId());
            map.put("erro_type", "2");
        }
        List<DataGoods> list = lottieDownloadManager.takeGoods(resource.getId());
        if (lottieDownloadManager.isEmpty()) {
            getUI().hideLottieDownloadLoading();
        } else {
            getUI().updateNextDownloadLoading(resource.getId());
        }
        if (list != null && list.size() != 0) {
            boolean needToast = true;
            for (DataGoods goods : list) {
                if (goods.getOid() != ServiceHub.getInstance().getAccountService().getAccountId()) {
                    addGiftToShowList(goods);
                    getUI().showGiftAnim(giftQueueShown, bigGiftQueue);
                } else {
                    ServiceHub.getInstance().getGiftModuleService().giftShowTrackModelReport(getContext(), goods, map);
                }
                if (needToast) {
                    getUI().showToast(StringResUtil.getFormatString(com.solrino.room.R.string.clean_cache_lottie_fail,
                            goods.getName()));
                    needToast = false;
                }
            }
            return;
        }
        AppLogger.info(TAG, "not find target goods cache");
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // While dragging with the fast-seek view visible, only the time label follows the thumb;
        // the seek itself waits for onStopTrackingTouch.
        if (!LivePlayBackRoomManager.getInstance().isServiceBound()) {
            return;
        }
        if (getUI().isFastBackOrForwardVisiable() && isSeeking) {
            getUI().updateCurrentPosition(TimeUtils.formatClockMillis(bar.getProgress()));
        }
    }

    @Override
    public void onScreenRecordFragmentDismiss() {
        getUI().showCtrlArea();
        getUI().screenRecordFragmentDismiss();
    }

    @Override
    public void onScreenRecordSuccess(String path) {
        ToastUtils.show(getString(com.solrino.room.R.string.toast_sceen_record_dealing));
        AppLogger.info("ScreenRecordFragment", path);
        // An empty path shows the fixed toast text instead of uploading.
        if (!StringUtils.isEmpty(path)) {
            getUI().showCtrlArea();
            uploadScreenRecord(path);
        } else {
            ToastUtils.show("\u5f55\u5c4f\u4fdd\u5b58\u5931\u8d25");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        // isSeeking is set before the binding check, so progress ticks stop updating even when the
        // service is not bound.
        isSeeking = true;
        if (!LivePlayBackRoomManager.getInstance().isServiceBound()) {
            return;
        }
        getUI().showFastBackOrForwardView(" / " + TimeUtils.formatClockMillis(LivePlayBackRoomManager.getInstance().getDuration()));
        AnalyticsUtil.onEvent(AppResources.getInstance().getContext(), "drag_playback_timerShaft");
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        // Without a bound player, the drag target becomes pendingSeekPosition and playback starts,
        // so handlePrepared seeks there. With one bound, the target is clamped to the duration,
        // markers rescan, and a paused player starts.
        if (!LivePlayBackRoomManager.getInstance().isServiceBound()) {
            pendingSeekPosition = bar.getProgress();
            playOrPause();
        } else {
            isSeeking = false;
            currentMsgIndex = -2;
            getUI().showLoadingView(true);
            if (bar.getProgress() >= LivePlayBackRoomManager.getInstance().getDuration()) {
                LivePlayBackRoomManager.getInstance().seekTo(LivePlayBackRoomManager.getInstance().getDuration());
            } else {
                LivePlayBackRoomManager.getInstance().seekTo(bar.getProgress());
            }
            if (getUI() != null && !getUI().isDestoryed()) {
                getUI().updateSeekBarTime(bar.getProgress(), TimeUtils.formatClockMillis(bar.getProgress()));
            }
            if (!LivePlayBackRoomManager.getInstance().isPlaying()) {
                playOrPause();
            }
        }
        if (getUI() != null) {
            getUI().hideFastBackOrForwardView();
        }
    }

    @Override
    public void onUICreate(Bundle bundle) {
        super.onUICreate(bundle);
        reportEnterPlayback();
        TrackingManager.setEvent("event_2");
        reportRoomEnter();
        AnalyticsUtil.onEvent(getContext(), "live_room_play_back");
        registerLottieListener();
        // The gift order creator is built once, with this presenter as its upper presenter, and
        // survives later onUICreate calls.
        if (giftOrderCreator == null) {
            giftOrderCreator = LiveRoomGiftOrderCreator.newInstance(getContext(), getUI(), giftListener);
            giftOrderCreator.setGiftUpperBusinessPresenter(this);
            giftOrderCreator.setInterceptContinueSendDialogShow(true);
        }
        ServiceHub.getInstance().getGiftModuleService().loadGiftBubbleList("22");
    }

    @Override
    public void onUIDestory() {
        super.onUIDestory();
        // Lists and the gift queue are set to null here, which the null checks in the gift methods
        // rely on.
        if (giftQueueShown != null) {
            giftQueueShown = null;
        }
        if (chatList != null) {
            chatList = null;
        }
        DynamicEffectGiftQueue queue = giftQueue;
        if (queue != null) {
            queue.clear();
            giftQueue = null;
        }
        HandlerThread thread = handlerThread;
        if (thread != null) {
            thread.quitSafely();
        }
        GuardUtils.getInstance().remove(getRoomId());
        FansGroupTaskManager.getInstance().removeTaskCache(getRoomId());
        PlaybackResParser.shutdown();
        unregisterLottieListener();
        ServiceHub.getInstance().getGiftModuleService().releaseGiftCacheData();
        AppLogger.info(TAG, "onUIDestory");
    }

    @Override
    public void onUIPause() {
        super.onUIPause();
        // Leaving the screen cancels a running screen-record upload unless
        // setCancelScreenRecordOnPause(false) was called since the last resume.
        if (cancelScreenRecordOnPause) {
            cancelScreenRecordUpload("cancel_from_playerpresenter_onuipause");
        }
    }

    @Override
    public void onUIResume() {
        super.onUIResume();
        setCancelScreenRecordOnPause(true);
        if (refreshFollowOnResume) {
            queryFollowStatus(roomInfo.getUid());
            refreshFollowOnResume = false;
        }
    }

    @Override
    public void openAudiencePanel(int tabIndex, int subTabIndex) {
        if (getUI() != null) {
            getUI().openGuardianGroupPanel(subTabIndex);
        }
    }

    public void openGiftPanel(int fromType) {
        // Needs network and anchor user info; without the anchor info nothing opens and nothing is
        // logged.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.show(getContext()
                    .getString(com.solrino.room.R.string.base_ffp_network_connect_faied));
            return;
        }
        if (getDataLiveRoomInfo() != null && getDataLiveRoomInfo().getUserInfo() != null) {
            List<DataLogin> list = new ArrayList<>();
            list.add(getDataLiveRoomInfo().getUserInfo());
            JumpGiftPanelManager.getInstance()
                    .openLiveGiftFragment(getUI().getChildrenFragmentManager(), getDataLiveRoomInfo(), list,
                            getDataLiveRoomInfo().getUid(), fromType, getUI().hashCode(), getUI().isLandscape(),
                            this, giftListener, giftOrderCreator, goGashaponListener);
            AnalyticsUtil.onEvent(getContext(), "click_palyback_gift");
            HashMap<String, String> map = new HashMap<>(4);
            map.put("living_room", String.valueOf(getDataLiveRoomInfo() != null
                    ? (Object) getDataLiveRoomInfo().getRoomId() : ""));
            map.put("fromType", String.valueOf(fromType));
            if (getUI() != null) {
                map.put("watchType", String.valueOf(getUI().isLandscape() ? 1 : 0));
            }
            Analytics.getInstance().createEvent(getContext(), "consume", "btnMenu_guideSend_click").setType("1")
                    .setParams(map).send();
        }
    }

    public void pausePlayer() {
        LivePlayBackRoomManager.getInstance().pause();
    }

    public void setPredictionRoomInfo(DataLiveRoomInfo info) {
        predictionRoomInfo = info;
    }

    public void playOrPause() {
        playOrPauseVideo(false);
    }

    public void reportRoomEnter() {
        // Sends two tracking events with room, anchor and room status; JSON errors are ignored and
        // the event is still sent.
        if (getRoomInfo() != null) {
            JSONObject object = new JSONObject();
            try {
                object.put("living_room", getRoomInfo().getRoomId());
                object.put("user", getRoomInfo().getUid());
                object.put("live_type", getRoomInfo().getStatus());
            } catch (JSONException e) {}
            TorleLiaManager2.INSTANCE.trackCustomEvent("event_2", object);
            JSONObject enterObject = new JSONObject();
            try {
                enterObject.put("room_id", String.valueOf(getRoomInfo().getRoomId()));
                enterObject.put("anchor", String.valueOf(getRoomInfo().getUid()));
                enterObject.put("room_type", String.valueOf(getRoomInfo().getStatus()));
            } catch (JSONException e) {}
            TorleLiaManager2.INSTANCE.trackCustomEvent("room_enter", enterObject);
        }
    }

    /**
     * For example, position 45000 goes to 15000 and resumes if paused, with markers rescanning
     * (-2); position 20000 goes to 0 and markers start fresh (-1).
     */
    public void seekBack() {
        if (!LivePlayBackRoomManager.getInstance().isServiceBound()) {
            return;
        }
        int position = LivePlayBackRoomManager.getInstance().getCurrentPosition();
        if (position > SEEK_STEP) {
            LivePlayBackRoomManager manager = LivePlayBackRoomManager.getInstance();
            int target = position - SEEK_STEP;
            manager.seekTo(target);
            getUI().updateSeekBarTime(target, TimeUtils.formatClockMillis(target));
            if (!LivePlayBackRoomManager.getInstance().isPlaying()) {
                LivePlayBackRoomManager.getInstance().resume();
            }
            currentMsgIndex = -2;
        } else {
            LivePlayBackRoomManager.getInstance().seekTo(0);
            getUI().updateSeekBarTime(0, TimeUtils.formatClockMillis(0L));
            currentMsgIndex = -1;
        }
        AnalyticsUtil.onEvent(getContext(), "click_playback_back");
    }

    /**
     * Starts, resumes or toggles playback for roomInfo. When resume is true, a player that already
     * holds this room is taken over instead of being toggled.
     */
    public void playOrPauseVideo(boolean resume) {
        DataLiveRoomInfo info = roomInfo;
        if (info == null) {
            return;
        }
        videoUrl = info.getVideoUrl();
        AppLogger.debug(TAG, "playOrPauseVideo:" + videoUrl);
        // No video URL: end-of-playback info is loaded and the player stops.
        if (TextUtils.isEmpty(videoUrl)) {
            queryPlaybackPage(true);
            LivePlayBackRoomManager.getInstance().stopPlayback();
            return;
        }
        if (DensityUtils.isTablet(getContext()) && PrefsKeys.isEnabledDefault) {
            getUI().showVolumeLowerDialog();
        }
        // A readable local file is used only when its download status is 200; otherwise the online
        // URL stays.
        String localPath = DownloadPlayBackManager.getInstance().queryLocalPath(getContext(), roomInfo.getRoomId());
        if (!TextUtils.isEmpty(localPath)) {
            File file = new File(localPath);
            boolean canRead = StorageChecker.canReadFile(file);
            if (file.exists() && canRead
                    && DownloadPlayBackManager.getInstance().queryDownloadStatus(getContext(), roomInfo.getRoomId()) == 200) {
                videoUrl = localPath;
            }
        }
        // A player with a room, in the foreground, not stopped, and not reached through a new
        // intent or a resume request is simply toggled between play and pause.
        if (LivePlayBackRoomManager.getInstance().getRoomInfo() != null
                && !LivePlayBackRoomManager.getInstance().isBackgroundPlaying()
                && !LivePlayBackRoomManager.getInstance().isStopped() && !PlayerFragment.isFromOnNewIntent && !resume) {
            togglePlayPause();
        } else {
            PlayerFragment.isFromOnNewIntent = false;
            getUI().keepScreenOn(true);
            getUI().showLoadingView(true);
            DataLiveRoomInfo playingInfo;
            if (LivePlayBackRoomManager.getInstance().isBackgroundPlaying()) {
                playingInfo = LivePlayBackRoomManager.getInstance().getRoomInfo();
                exitBackgroundPlay();
            } else if (resume) {
                playingInfo = LivePlayBackRoomManager.getInstance().getRoomInfo();
            } else {
                playingInfo = null;
            }
            LivePlayBackRoomManager.getInstance().addListener(playerListener);
            // Same room as the player holds: it reloads if stopped, otherwise resumes and reruns
            // handlePrepared and the layout without loading again; the end info is loaded without
            // the dialog.
            if (playingInfo != null && playingInfo.getRoomId() == roomInfo.getRoomId()) {
                isSameRoomPlaying = true;
                currentMsgIndex = -2;
                LivePlayBackRoomManager.getInstance().setRoomInfo(roomInfo);
                if (LivePlayBackRoomManager.getInstance().isStopped()) {
                    LivePlayBackRoomManager.getInstance().loadSource(videoUrl);
                } else {
                    if (!LivePlayBackRoomManager.getInstance().isPlaying()) {
                        LivePlayBackRoomManager.getInstance().resume();
                    }
                    handlePrepared();
                    int videoWidth = LivePlayBackRoomManager.getInstance().getVideoWidth();
                    int videoHeight = LivePlayBackRoomManager.getInstance().getVideoHeight();
                    if ((isVideoRoom() || isVRVideoRoom()) && videoWidth > 0 && videoHeight > 0) {
                        LivePlayRenderView view = renderView;
                        if (view != null) {
                            addRenderViewToUi(videoWidth, videoHeight, view);
                        }
                    }
                }
                AppLogger.debug(TAG,
                        "same live room, from backstage enter PlayerFragment\uff0c mPlayer is null :"
                        + !LivePlayBackRoomManager.getInstance().isServiceBound());
                queryPlaybackPage(false);
            } else {
                // Another room or none: the new source loads, and the end info query is skipped
                // once after a finished playback.
                if (playingInfo != null && playingInfo.getRoomId() != roomInfo.getRoomId()) {
                    isSameRoomPlaying = false;
                    AppLogger.debug(TAG,
                            "backstage have living room, click a new live room enter RoomFragment\uff0crelease player");
                }
                LivePlayBackRoomManager.getInstance().setRoomInfo(roomInfo);
                LivePlayBackRoomManager.getInstance().loadSource(videoUrl);
                if (isPlaybackFinished) {
                    isPlaybackFinished = false;
                } else {
                    queryPlaybackPage(true);
                }
                if (!isSameRoomPlaying) {
                    LiveRoomUtil.roomEnterReport(roomInfo.getRoomId(), "Android_PlayerFragment",
                            roomInfo.getLiveInterParamTag());
                }
                AppLogger.debug(TAG, "new create player and start");
            }
            // Connected without Wi-Fi shows the data-usage toast.
            if (NetworkUtils.isConnected(getContext()) && !NetworkUtils.isWifi(getContext())) {
                ToastUtils.show(getContext().getString(com.solrino.room.R.string.not_wifi_play_tip));
            }
        }
    }

    @Override
    public void showGiftBigCardDialog(long giftReceiveId, long giftId, int businessType, DataBigCardParam param) {
        if (getUI() != null) {
            getUI().checkRotatePortrait();
        }
        if (param != null) {
            DataLiveRoomInfo info = roomInfo;
            // A card receiver other than this room's anchor is replaced by -1, and the page hash
            // ties the dialog to this screen.
            if (info != null && param.receiveId != info.getUid()) {
                param.receiveId = -1L;
            }
            param.mRootFromPageHashCode = getUIHashCode();
        }
        GiftBigCardDialogHelper.show((FragmentActivity) getContext(), giftReceiveId, giftId, businessType, param);
    }

    @Override
    public void showGiftListTab() {
        openGiftPanel(11);
    }

    @Override
    public void showGiftPanel(long tabId, int tabIndex, long giftId, int fromType) {
        if (getUI() != null) {
            getUI().showGiftPanelLocateGift(tabId, giftId, tabIndex, fromType);
        }
    }

    @Override
    public void showMultiSendGiftConfirmDialog(@Nullable DataLogin login, @Nullable List<? extends DataGoods> list,
            MultiSendGoodsParams params) {
        if (getUI() != null) {
            getUI().showMultiSendGiftConfirmDialog(login, list, params);
        }
    }

    @Override
    public void showUserCard(long uid, String nickName) {
        if (roomInfo != null) {
            getUI().showUserCard(roomInfo.getUid(), uid, nickName, null);
        }
    }

    public void seekForward() {
        if (!LivePlayBackRoomManager.getInstance().isServiceBound()) {
            return;
        }
        if (getUI() != null && !getUI().isDestoryed()) {
            // Offline, a jump past the end of the local file offers online play from the target,
            // for example position 590000 of a 600000 file offers 620000.
            if (isOfflineMode() && LivePlayBackRoomManager.getInstance().getCurrentPosition() + SEEK_STEP
                    > LivePlayBackRoomManager.getInstance().getDuration()) {
                getUI().showLocalTransformOnlineDialog(roomInfo.getRoomId(),
                        LivePlayBackRoomManager.getInstance().getCurrentPosition() + SEEK_STEP);
                return;
            }
            getUI().showLoadingView(true);
            int position = LivePlayBackRoomManager.getInstance().getCurrentPosition();
            int mediaDuration = LivePlayBackRoomManager.getInstance().getDuration();
            // With more than 30000 ms left, it jumps forward and markers rescan; otherwise it
            // seeks to the end, resets and stops playback.
            if (mediaDuration - position > SEEK_STEP) {
                LivePlayBackRoomManager manager = LivePlayBackRoomManager.getInstance();
                int target = position + SEEK_STEP;
                manager.seekTo(target);
                getUI().updateSeekBarTime(target, TimeUtils.formatClockMillis(target));
                if (!LivePlayBackRoomManager.getInstance().isPlaying()) {
                    LivePlayBackRoomManager.getInstance().resume();
                }
                currentMsgIndex = -2;
            } else {
                LivePlayBackRoomManager.getInstance().seekTo(mediaDuration);
                getUI().updateSeekBarTime(mediaDuration, TimeUtils.formatClockMillis(mediaDuration));
                resetPlayState();
                LivePlayBackRoomManager.getInstance().stopPlayback();
            }
            AnalyticsUtil.onEvent(getContext(), "click_playback_forward");
        }
    }

    public void plusCountWatcher() {
        // Increments the room's watcher count once per room load from initData; the answer is
        // ignored.
        ApiLiveModel.getDefault().plusCountwatcher(roomInfo.getRoomId(), "Android_PlayerFragment", 0L,
                getInterParamTag(), new ApiCallback() {
            @Override
            public void onSuccess(Object response) {}

            @Override
            public void onFailure2(Throwable throwable) {}
        });
    }

    /**
     * Follows the anchor. A success posts a follow event except for host clicks, logs the
     * close-popup follow, shows the group toast for group type 1, and when called from the
     * intercept dialog closes it and reloads the room, which starts playback.
     */
    public void followAnchor(int followType, boolean fromIntercept) {
        HashMap<String, String> map = new HashMap<>(3);
        DataLiveRoomInfo info = roomInfo;
        if (info != null) {
            map.put("living_room", String.valueOf(info.getContentId()));
            if (roomInfo.getUserInfo() != null) {
                map.put("user", String.valueOf(roomInfo.getUserInfo().getUid()));
            }
            if (getUI() != null) {
                map.put("watchType", String.valueOf(getUI().isLandscape() ? 1 : 0));
            }
        }
        if (getUI() != null) {
            Analytics.getInstance().createEvent(getContext(), "relation", "follow_click")
                    .setCurrentPage(getUI().getCurrentPageId())
                    .setSourcePage(getUI().getSourcePageId()).setParams(map).setType("1").send();
        }
        ServiceHub.getInstance().getCommonExpandService().reportAction("follow");
        ApiClient.getInstance()
                .fetchJoinGroupMsgBasic(AccountUtils.getCurrentAccountId(), roomInfo.getUid(), "Android_PlayerFragment",
                        new ApiCallback<ResponseJoinGroupMsgData>() {
            @Override
            public void onFailure2(Throwable throwable) {
                showToast(com.solrino.room.R.string.common_follow_error);
            }

            @Override
            public void onSuccess(ResponseJoinGroupMsgData response) {
                if (response != null && response.isSuccess()) {
                    if (followType != LiveConstant.FOLLOW_ROOM_HOST_CLICK) {
                        DynamicEvent event = new DynamicEvent();
                        event.setFollow(true);
                        event.setAction(100);
                        event.setUid(roomInfo.getUid());
                        event.setContentType(DynamicEvent.ContentType.ContentTypeFollow);
                        EventBusHelper.post(event);
                    }
                    if (followType == LiveConstant.FOLLOW_ROOM_TYPE_CLOSE) {
                        HashMap<String, String> closeMap = new HashMap<>(2);
                        closeMap.put("living_room",
                                String.valueOf(roomInfo != null
                                        ? (Object) roomInfo.getRoomId() : ""));
                        Analytics.getInstance().createEvent(getContext(), "default", "follow_from_closepop")
                                .setType("1").setCurrentPage("live_room_play_back").setParams(closeMap).send();
                        AnalyticsUtil.onEvent(getContext(), "follow_from_closepop");
                    }
                    if (getUI() != null && !getUI().isDetached()) {
                        if (response.getData() != null && response.getData().getGroupType() == 1
                                && response.getData().getToastMessage() != null) {
                            ToastUtils.show(response.getData().getToastMessage());
                        }
                        getUI().onFollowSuccess(followType);
                        OpenPushSettingDialogActivity.showOpenPushGuide(getContext());
                        if (fromIntercept) {
                            getUI().closeFansInterceptDialog();
                            requestRoomInfo(false);
                        }
                    }
                }
            }
        });
    }

    public void followAnchorDefault(boolean fromIntercept) {
        followAnchor(LiveConstant.FOLLOW_ROOM_TYPE_DEFAULT, fromIntercept);
    }

    /**
     * Requires a room and a login; on success it updates the stored fans-group state before
     * showing the upgrade dialog.
     */
    public void queryGuardGroupShowUpgradeDialog() {
        if (roomInfo == null) {
            AppLogger.info(TAG, "queryGuardGroupShowUpgradeDialog : mDataLiveRoomInfo is null");
            return;
        }
        if (!ServiceHub.getInstance().getAccountService().isLogin()) {
            AppLogger.info(TAG, "queryGuardGroupShowUpgradeDialog : login is false");
            return;
        }
        long roomId = roomInfo.getRoomId();
        ApiLiveModel.getDefault()
                .checkUserBuyFans("Android_PlayerFragment", roomId, roomInfo.getUid(),
                        ServiceHub.getInstance().getAccountService().getAccountId(), getInterParamTag(),
                        new ApiCallback<ResponseUserGuardGroupInfo>() {
            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.info(TAG, "queryGuardGroupShowUpgradeDialog : throwable = " + throwable.getMessage());
            }

            @Override
            public void onSuccess(ResponseUserGuardGroupInfo response) {
                if (isActivityExist() && response.isSuccess() && response.getData() != null) {
                    DataUserGuardGroupInfo data = response.getData();
                    updateGuardGroupInfo(roomId, data);
                    getUI().showGuardGroupUpgradeDialog(data);
                }
            }
        });
    }

    @Override
    public void onDotClick(DataLiveMsg msg, int position, int top) {
        if (!LivePlayBackRoomManager.getInstance().isServiceBound()) {
            return;
        }
        // Saves the list position for the next open, seeks to the marker's time and shows the
        // marker at once through a rescan, without waiting for a tick.
        this.lastSelectedPosition = position;
        this.lastSelectedTop = top;
        LivePlayBackRoomManager.getInstance().seekTo((int) msg.relativeTime);
        PlaybackView ui = getUI();
        long relativeTime = msg.relativeTime;
        ui.updateSeekBarTime((int) relativeTime, TimeUtils.formatClockMillis(relativeTime));
        isSeeking = false;
        currentMsgIndex = -2;
        updatePlaybackView(msg.relativeTime);
        if (!LivePlayBackRoomManager.getInstance().isPlaying()) {
            playOrPause();
        }
        AnalyticsUtil.onEvent(getContext(), "click_playback_anchor_list");
    }

    public void reportEvent(String topic, String eventKey, String type, HashMap<String, String> map) {
        Analytics.getInstance().createEvent(getContext(), topic, eventKey).setType(type).setParams(map).send();
    }

    public void queryUserPermanentStatus() {
        AppLogger.info(TAG, "request user permanent info in PlayerFragment");
        // Stores the user's permanent status and refreshes the fans-group discount shown; failures
        // are ignored.
        ApiLiveModel.getDefault().getUserPermanentStatus(getUI().getPageName(),
                new ApiCallback<ResponsePermanentStatus>() {
            @Override
            public void onFailure2(Throwable throwable) {}

            @Override
            public void onSuccess(ResponsePermanentStatus response) {
                if (getUI() != null && !getUI().isDestoryed() && response.isSuccess()
                        && response.getData() != null) {
                    LoginInfoManager.getInstance().setPermanentStatus(response.getData());
                    if (getUI() != null) {
                        getUI().refreshFansGroupDiscount();
                    }
                }
            }
        });
    }

    @Override
    public void clickRedPacketGift(long giftId) {}

    /**
     * The cart button's show/click event (type "3" shown, "1" clicked) with the anchor, as the live room's
     * reportShoppingCartButton sends it.
     */
    public void reportShoppingCartEvent(String type, String eventKey) {
        HashMap<String, String> map = new HashMap<>(2);
        if (roomInfo != null) {
            map.put("anchorId", String.valueOf(roomInfo.getUid()));
        }
        com.solrino.common.analytics.AnalyticsManager.getInstance()
                .createEvent(getContext(), "default", eventKey)
                .setEventType(type)
                .withParams(map)
                .report();
    }

    /**
     * Fixed answers for a recorded room: no PK, no blacklist, no mic, not live, and leaving the
     * room is always allowed.
     */
    @Override
    public long getCurrentPKId() {
        return 0L;
    }

    @Override
    public boolean isAddBlack() {
        return false;
    }

    @Override
    public boolean isCanJumpOutOfRoom() {
        return true;
    }

    @Override
    public boolean isConnectMicUser(long uid) {
        return false;
    }

    @Override
    public boolean isHasManageMicPermission() {
        return false;
    }

    @Override
    public boolean isHasMicWaiting() {
        return false;
    }

    @Override
    public boolean isLiving() {
        return false;
    }

    @Override
    public void onLottieDownloadStart(@NonNull DataFileResource resource) {}

    @Override
    public void sendCustomMessage(int type, @org.jetbrains.annotations.Nullable String content) {}
}
