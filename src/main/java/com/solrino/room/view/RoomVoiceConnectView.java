/*
 * A FrameLayout that shows the voice-connect pk card. It inflates one layout, hands its four card
 * views to a PkCardGrid, and holds the DataRoomPkResp set through setCurrentVoiceConnectRoomInfo.
 * checkCurrentState then routes on that response's state code: it can start a once-per-second
 * elapsed-time ticker on a LeakSafeHandler, stop it, or move the pk into pkInfoCache so the same
 * pk id is refused later. Card taps come back through the GridCardCallback methods, which forward
 * to the RoomUserInfoClickListener and send analytics events. Callers are expected to set the room
 * info before calling checkCurrentState; otherwise every state path is skipped.
 */
package com.solrino.room.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;

import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.room.R;
import com.solrino.room.core.view.RoomUserClickCallback;
import com.solrino.room.liveinteract.gridcard.GridCardCallback;
import com.solrino.room.liveinteract.gridcard.GridCardHelper;
import com.solrino.room.liveinteract.gridcard.PkCardGrid;
import com.solrino.room.liveinteract.gridcard.PkGridCard;
import com.solrino.room.pk.data.DataPkBattlesResp;
import com.solrino.room.pk.data.DataPkUserInfo;
import com.solrino.room.pk.data.DataRoomPkResp;
import com.solrino.room.pk.part.view.MatchConnectUserView;
import com.solrino.room.voiceconnect.view.VoiceConnectLeftItemView;

import java.util.HashMap;
import java.util.List;

import app.log.AppLogger;
import account.ServiceHub;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import timeformat.TimeFormatter;

/**
 * Acts as the GridCardCallback of its own PkCardGrid, so card clicks, mutes, selections and voice
 * toggles all return to this view. The view then checks them against currentRoomPkInfo and hostUid
 * before it forwards them.
 */
public class RoomVoiceConnectView extends FrameLayout implements GridCardCallback {

    private static final String TAG = "RoomVoiceConnectView";

    /**
     * The only message code the handler reacts to; any other code falls into the default branch
     * and is ignored.
     */
    private static final int MSG_COUNTDOWN = 2;

    /**
     * Adds onInfoClick on top of RoomUserClickCallback. onUserClicked passes the card callback's
     * battleId as the second argument, and onUserRemoved calls the onVoiceSwitchClick that this
     * listener inherits.
     */
    public interface RoomUserInfoClickListener extends RoomUserClickCallback {
        void onInfoClick(DataPkUserInfo dataLiveUserInfo, long followStatus);
    }

    private TextView timeTextView;
    /**
     * Stays 0 until setCurrentVoiceConnectRoomInfo runs. It is compared with the login uid to
     * allow host-only actions and to tell the left (host) card from the others.
     */
    private long hostUid;
    /**
     * 标记是否已经结束
     */
    private boolean finished;
    /**
     * 对战信息
     */
    private DataRoomPkResp currentRoomPkInfo;
    /**
     * 是否启动了
     */
    private boolean countdownStarted;

    /**
     * Pixel margins computed once in initView from 32dp and 12dp; setVoiceConnectTopMargin
     * switches between them.
     */
    private int topMarginLarge;
    private int topMarginSmall;

    private RoomUserInfoClickListener infoClickListener;
    private View voiceConnectCardView;
    /**
     * Pk ids whose response reached state 5 in checkPkState. Only checkPkState adds entries and
     * nothing shown removes them, so reset() does not make a cached pk acceptable again.
     */
    private final LongSparseArray<DataRoomPkResp> pkInfoCache = new LongSparseArray<>();

    /**
     * Drives the on-screen timer: each MSG_COUNTDOWN message carries a TimeRecord, and handling it
     * re-posts a successor one second later. The chain ends only when
     * removeCallbacksAndMessages(null) clears the queue.
     */
    private LeakSafeHandler countdownHandler =
            new LeakSafeHandler(
                    new Handler.Callback() {
                        @Override
                        public boolean handleMessage(@NonNull Message msg) {
                            switch (msg.what) {
                                case MSG_COUNTDOWN: {
                                    if (msg.obj instanceof TimeRecord) {
                                        long current = System.currentTimeMillis();
                                        TimeRecord timeRecord = (TimeRecord) msg.obj;
                                        // Adds the wall-clock time since the previous tick rather
                                        // than a fixed 1000 ms, so late deliveries do not make the
                                        // timer drift. Example: duration 60000 stamped at T,
                                        // handled at T+1040, gives 61040.
                                        long intervalMillis = current - timeRecord.timestamp;
                                        long duration = timeRecord.duration + intervalMillis;
                                        // A negative total stops the chain without re-posting;
                                        // starts from updateVoiceConnectViews are clamped to 0 or
                                        // more.
                                        if (duration >= 0) {
                                            updateTimeText(duration);
                                            // The handled message is recycled once handleMessage
                                            // returns, so a copy is obtained for re-posting. The
                                            // copy shares the same TimeRecord, which is then
                                            // updated in place.
                                            Message message = Message.obtain(msg);
                                            if (message.obj instanceof TimeRecord) {
                                                ((TimeRecord) message.obj).duration = duration;
                                                ((TimeRecord) message.obj).timestamp = System.currentTimeMillis();
                                            } else {
                                                message.obj =
                                                        new TimeRecord(
                                                                duration, System.currentTimeMillis());
                                            }
                                            message.what = MSG_COUNTDOWN;
                                            countdownHandler.sendMessageDelayed(message, 1000L);
                                        }
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                            // Returning true marks every message as handled, including unknown
                            // codes.
                            return true;
                        }
                    });
    private PkCardGrid gridCardManager;

    public RoomVoiceConnectView(Context context) {
        this(context, null);
    }

    public RoomVoiceConnectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both end here, so inflation and card binding happen
     * for every construction path.
     */
    public RoomVoiceConnectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * position is 0 when the clicked user is the host and 1 otherwise; userType is 0 when the
     * viewer is the host and 1 otherwise.
     */
    private void trackUserClick(DataPkUserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        final HashMap<String, String> params = new HashMap<>(3);
        boolean leftUser = userInfo.getId() == hostUid;
        params.put("position", String.valueOf(leftUser ? 0 : 1));
        boolean rightUserType = !isHostUser();
        params.put("userType", String.valueOf(rightUserType ? 1 : 0));

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(
                        getContext(),
                        "default",
                        "live_room_pkuser_click")
                .setEventType("1")
                .setParams(params)
                .commit();
    }

    /**
     * Clears the held pk and both flags so the next pk can start a fresh ticker. It does not touch
     * the handler queue; callers that need the ticker stopped remove messages themselves.
     */
    private void resetCurrentRoomPkInfo() {
        this.currentRoomPkInfo = null;
        finished = false;
        this.countdownStarted = false;
        AppLogger.liveInfo(TAG, "resetCurrentRoomPkInfo");
    }

    /**
     * A duration of exactly 0 shows the end-state string instead of a time. Any other value is
     * formatted by TimeFormatter and placed into the card time template.
     */
    private void updateTimeText(long voiceDuration) {
        if (timeTextView == null) {
            return;
        }
        if (voiceDuration == 0) {
            timeTextView.setText(R.string.room_pk_state_end);
        } else {
            String durationStr = TimeFormatter.formatDuration(voiceDuration);
            int layoutId = R.string.live_voice_connect_card_time;
            String countdownTime = StringResUtil.getString(layoutId, durationStr);
            timeTextView.setText(countdownTime);
        }
    }

    /**
     * Starts the ticker at most once per held pk, guarded by countdownStarted. The grid is
     * refreshed from currentRoomPkInfo on every call. The start value comes from the server clock
     * difference, and the handler then advances it on the local clock.
     */
    private void updateVoiceConnectViews() {
        if (currentRoomPkInfo != null) {
            if (!countdownStarted) {
                if (currentRoomPkInfo.isPKingState() || currentRoomPkInfo.isPKVoiceState()) {
                    long voiceDuration = 0;
                    if (currentRoomPkInfo.isPKingState()) {
                        // Example: serverSysTime 1,000,000 and startTime 940,000 give 60,000 ms,
                        // which is shown and then advanced each second.
                        long diffValue =
                                currentRoomPkInfo.getServerSysTime()
                                        - currentRoomPkInfo.getStartTime();
                        // 此处处理对战中的文字显示
                        voiceDuration = diffValue;
                    } else if (currentRoomPkInfo.isPKVoiceState()) {
                        long diffValue =
                                currentRoomPkInfo.getServerSysTime()
                                        - currentRoomPkInfo.getPkPunishEndTime();
                        // 此处处理对战中的文字显示  惩罚区域
                        voiceDuration = diffValue;
                    }
                    // A negative difference means the reference time is ahead of the server time.
                    // It is clamped to 0, which updateTimeText renders as the end string.
                    if (voiceDuration < 0) {
                        voiceDuration = 0;
                        AppLogger.liveInfo(TAG, "updateVoiceConnectViews: voice duration Exception");
                    }
                    updateTimeText(voiceDuration);
                    countdownStarted = true;
                    // Clears any earlier chain first, so only one ticker runs at a time.
                    countdownHandler.removeCallbacksAndMessages(null);
                    Message message = Message.obtain();
                    message.obj = new TimeRecord(voiceDuration, System.currentTimeMillis());
                    message.what = MSG_COUNTDOWN;
                    countdownHandler.sendMessage(message);
                }
            }

            if (gridCardManager != null) {
                gridCardManager.updateFromPkInfo(currentRoomPkInfo);
            }
        } else {
            AppLogger.liveInfo(TAG, "currentRoomPkInfo = null!");
        }
    }

    private Long getLoginUid() {
        return ServiceHub.getInstance().getAccountService().getAccountId();
    }

    /**
     * Only states 3, 4, 5 and 7 do anything here; every other value, or a null pk, leaves the view
     * unchanged.
     */
    private void checkPkState() {
        if (currentRoomPkInfo != null) {
            int state = currentRoomPkInfo.getState();
            AppLogger.liveInfo(TAG, "checkPkState state = " + state);
            switch (state) {
                case 3:
                case 7:
                    updateVoiceConnectViews();
                    break;
                // Stops the ticker, remembers the pk id so isNewRoundOfPk and
                // setCurrentVoiceConnectRoomInfo refuse it, then drops the held pk.
                case 5:
                    countdownHandler.removeCallbacksAndMessages(null);
                    long pkId = currentRoomPkInfo.getPkId();
                    // 队列中的pk 可跳过
                    pkInfoCache.put(pkId, currentRoomPkInfo);
                    resetCurrentRoomPkInfo();
                    break;
                // The order matters: updateVoiceConnectViews may start a ticker if none was
                // running, so the queue is cleared after it, and the end text then replaces
                // whatever time it drew.
                case 4:
                    //更新pk显示状态
                    updateVoiceConnectViews();
                    countdownHandler.removeCallbacksAndMessages(null);
                    updateTimeText(0);
                    finished = true;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 初始化view
     *
     * @param context 上下文环境
     */
    private void initView(Context context) {
        // The view itself is the inflation root, so the layout's children are attached to this
        // FrameLayout and findViewById works on them directly.
        View layout =
                View.inflate(context, R.layout.live_layout_voice_connect_card, RoomVoiceConnectView.this);
        bindViews(layout);

        topMarginLarge = DensityUtils.dip2px(context, 32f);
        topMarginSmall = DensityUtils.dip2px(context, 12f);
    }

    /**
     * Runs from the constructor, so hostUid is still 0 when it is passed to gridCardManager.init.
     * setCurrentVoiceConnectRoomInfo later pushes the real value through setLocalHostId.
     */
    private void bindViews(View layout) {
        if (layout == null) {
            return;
        }

        voiceConnectCardView = layout.findViewById(R.id.layout_voice_connect_card);
        timeTextView = layout.findViewById(R.id.tv_card_time);

        gridCardManager = new PkCardGrid();

        gridCardManager.setLocalPosition(122);

        // Only the third card gets a separate background view, and only when that card exists in
        // the layout.
        final VoiceConnectLeftItemView card3 = layout.findViewById(R.id.card_3);
        if (card3 != null) {
            card3.setBgOverride(layout.findViewById(R.id.bg_3));
        }

        gridCardManager.init(
                hostUid,
                layout.findViewById(R.id.content_area),
                layout.findViewById(R.id.card_1),
                layout.findViewById(R.id.card_2),
                card3,
                layout.findViewById(R.id.card_4));

        gridCardManager.setCardViewCallback(this);
    }

    /**
     * Compares the primitive hostUid with the account id, which unboxes the Long returned by
     * getLoginUid.
     */
    private boolean isHostUser() {
        Long loginUid = getLoginUid();
        return hostUid == loginUid;
    }

    /**
     * Both the forward and the click analytics depend on a listener being set; without one the
     * click is dropped silently.
     */
    @Override
    public void onUserClicked(DataPkUserInfo userInfo, long battleId) {
        if (userInfo == null) {
            return;
        }

        if (infoClickListener != null) {
            infoClickListener.onInfoClick(userInfo, battleId);
            trackUserClick(userInfo);
        }
    }

    @Override
    public void onUserMuted(DataPkUserInfo userInfo, boolean isMuted) {
        GridCardHelper.notifyMuteChanged(this, userInfo, isMuted);
    }

    /**
     * biz_type is 2 for multi-user pks and 1 otherwise. userType is 0 when the viewer is the host.
     * The event is only sent while a pk is held.
     */
    public void trackFollowClick(long followUid) {
        if (currentRoomPkInfo == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(8);
        // 对战类型 1双人 2多人
        params.put("biz_type", String.valueOf(currentRoomPkInfo.isMultiPkType() ? 2 : 1));
        params.put("pk_type", String.valueOf(currentRoomPkInfo.getPattern()));
        boolean isHost = ServiceHub.getInstance().getAccountService().getAccountId() == hostUid;
        params.put("userType", String.valueOf(isHost ? 0 : 1));
        // 被关注者uid
        params.put("user", String.valueOf(followUid));
        // 登陆者uid
        params.put("uid", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(
                        getContext(),
                        "default",
                        "pkView_follow_click")
                .setEventType("1")
                .setParams(params)
                .commit();
    }

    @Override
    public void onUserSelected(DataPkUserInfo userInfo) {
        // A null user is still tracked, with uid 0.
        final long uid = userInfo != null ? userInfo.getId() : 0;
        trackFollowClick(uid);
    }

    /**
     * 当前pk是否可以设置
     */
    public boolean isNewRoundOfPk(DataRoomPkResp roomPkResp) {
        // Returns true only when no pk is held and this pk id was never cached after state 5.
        // roomPkResp must not be null.
        boolean currentEmpty = currentRoomPkInfo == null;
        long pkId = roomPkResp.getPkId();
        boolean inCache = pkInfoCache.containsKey(pkId);
        return currentEmpty && !inCache;
    }

    public boolean isNotFinished() {
        return !finished;
    }

    /**
     * True only when the held pk lists more than two battle entries.
     */
    public boolean hasMultipleJoinedUsers() {
        return currentRoomPkInfo != null
                && currentRoomPkInfo.getPkBattlesResp() != null
                && currentRoomPkInfo.getPkBattlesResp().size() > 2;
    }

    /**
     * A cached pk id clears the held pk and is refused. A different positive id from the held one
     * resets the flags before storing, so the next checkCurrentState starts a new ticker. The same
     * id replaces the data but keeps the running ticker. Example: holding pk 10 and receiving 11
     * resets, then stores 11.
     */
    public void setCurrentVoiceConnectRoomInfo(DataRoomPkResp currentRoomPkInfo, long hostUid) {
        if (currentRoomPkInfo == null) {
            return;
        }
        long id = currentRoomPkInfo.getPkId();
        long currentId = this.currentRoomPkInfo != null ? this.currentRoomPkInfo.getPkId() : -1;
        // 在队列中
        if (pkInfoCache.containsKey(id)) {
            resetCurrentRoomPkInfo();
            return;
        }
        // currentId is -1 when nothing is held, so the reset is skipped and the new pk is simply
        // stored.
        if (currentId > 0) {
            if (id != currentId) {
                // id变化时 重置一次
                resetCurrentRoomPkInfo();
            }
        }
        this.currentRoomPkInfo = currentRoomPkInfo;
        this.hostUid = hostUid;
        if (gridCardManager != null) {
            gridCardManager.setLocalHostId(hostUid);
        }
    }

    public DataRoomPkResp getCurrentVoiceConnectRoomInfo() {
        return currentRoomPkInfo;
    }

    public boolean isConnecting() {
        return currentRoomPkInfo != null;
    }

    /**
     * True while a pk is held and state 4 has not marked it finished.
     */
    public boolean isActive() {
        return isConnecting() && !finished;
    }

    public List<DataPkBattlesResp> getJoinedUserList() {
        return currentRoomPkInfo != null ? currentRoomPkInfo.getPkBattlesResp() : null;
    }

    /**
     * Clears the pk, releases the grid and stops the ticker. The grid reference is kept, so later
     * calls still reach the released grid; pkInfoCache is left as it is.
     */
    public void reset() {
        resetCurrentRoomPkInfo();
        this.currentRoomPkInfo = null;
        if (gridCardManager != null) {
            gridCardManager.release();
        }
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Any throwable from the state handling is logged and swallowed, so a bad response cannot
     * crash the caller.
     */
    public void checkCurrentState() {
        try {
            checkPkState();
        } catch (Throwable t) {
            AppLogger.liveError(TAG, "checkCurrentState", t);
        }
    }

    public void setOnInfoClickListener(RoomUserInfoClickListener infoClickListener) {
        this.infoClickListener = infoClickListener;
    }

    /**
     * Only applies when the card sits in FrameLayout params; setLayoutParams is called again so
     * the new top margin triggers a layout pass.
     */
    public void setVoiceConnectTopMargin(boolean needLargeMargin) {
        if (null == voiceConnectCardView) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = voiceConnectCardView.getLayoutParams();

        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams relativeParams = (FrameLayout.LayoutParams) layoutParams;

            if (needLargeMargin) {
                relativeParams.topMargin = topMarginLarge;
            } else {
                relativeParams.topMargin = topMarginSmall;
            }

            voiceConnectCardView.setLayoutParams(relativeParams);
        }
    }

    public void updateCardVisibility(boolean hasMorePkUser, boolean needHidePks) {
        if (voiceConnectCardView == null) {
            return;
        }
        // needHidePks uses GONE, so a hidden card takes no space, while the margin is still
        // updated for when it returns.
        voiceConnectCardView.setVisibility(needHidePks ? View.GONE : View.VISIBLE);
        setVoiceConnectTopMargin(hasMorePkUser);
    }

    /**
     * Updates both the stored battle entry and the visible card, so a later grid refresh from
     * currentRoomPkInfo shows the same follow state.
     */
    public void updateFollowState(long followId, boolean isFollow) {
        // 更新卡片中的关注状态
        if (currentRoomPkInfo != null) {
            final DataPkBattlesResp battlesResp =
                    currentRoomPkInfo.getCurrentHostInfoByUid(followId);
            if (battlesResp != null) {
                battlesResp.setFollow(isFollow);
            }
        }
        if (gridCardManager != null) {
            MatchConnectUserView cardView = gridCardManager.findConnectUserView(followId);
            if (cardView != null) {
                cardView.updateFollowStatus(isFollow, followId);
            }
        }
    }

    public void updateUserState(long uid, boolean state) {
        // state: the user is speaking; his card's avatar shows it.
        if (gridCardManager != null) {
            MatchConnectUserView cardView = gridCardManager.findConnectUserView(uid);
            if (cardView != null) {
                cardView.setAvatarSpeakStatus(state);
            }
        }
    }

    public void updateCardsWithUids(final List<String> uids, final int position) {
        if (currentRoomPkInfo == null) {
            return;
        }

        if (gridCardManager == null) {
            return;
        }

        // Each card reads the held pk through the static accessor at call time and gets its two-pk
        // flag along with the uid list and position.
        gridCardManager.forEachCardView(
                new Function2<Integer, PkGridCard, Unit>() {
                    @Override
                    public Unit invoke(Integer pos, PkGridCard card) {
                        if (card != null && getRoomPkInfoOf(RoomVoiceConnectView.this) != null) {
                            card.updateSpeakStatus(
                                    uids, position, getRoomPkInfoOf(RoomVoiceConnectView.this).isTwoPKType());
                        }
                        return null;
                    }
                });
    }

    /**
     * Has effect only for two-pk types; for other types, or when no pk is held, the cards are left
     * unchanged.
     */
    public void updateCardsMuteState(final boolean speakStatus) {
        final DataRoomPkResp roomPkResp = currentRoomPkInfo;
        if (roomPkResp == null || !roomPkResp.isTwoPKType()) {
            return;
        }

        if (gridCardManager == null) {
            return;
        }

        gridCardManager.forEachCardView(
                new Function2<Integer, PkGridCard, Unit>() {
                    @Override
                    public Unit invoke(Integer pos, PkGridCard card) {
                        if (card != null) {
                            card.setSpeakStatus(speakStatus);
                        }
                        return null;
                    }
                });
    }

    /**
     * The change is applied only when the pk id matches the held pk, the target has a battle
     * entry, and voice switching is not banned for that entry. Each failed check is logged and
     * returns.
     */
    public void updateVoiceSwitchUi(long pkId, boolean voiceStatus, long targetUid) {
        AppLogger.liveInfo(TAG, "updateVoiceSwitchUi pkId = " + pkId
                + ", voiceStatus = " + voiceStatus
                + ", targetUid = " + targetUid
        );
        if (this.currentRoomPkInfo == null) {
            AppLogger.liveInfo(TAG, "updateVoiceSwitchUi current roomPkInfo is null");
            return;
        }
        long currPKId = this.currentRoomPkInfo.getPkId();
        if (currPKId != pkId) {
            AppLogger.liveInfo(TAG, "updateVoiceSwitchUi pkId not match, current pkId = " + currPKId);
            return;
        }
        // 重新设置状态
        DataPkBattlesResp pkBattlesResp =
                this.currentRoomPkInfo.getCurrentHostInfoByUid(targetUid);
        if (pkBattlesResp == null) {
            AppLogger.liveInfo(TAG, "updateVoiceSwitchUi pkBattlesResp is null");
            return;
        }
        // The stored switch state is 2 when voice is on and 1 when it is off.
        int pkLineSwitchState = voiceStatus ? 2 : 1;
        if (pkBattlesResp.isBanVoiceSwitch()) {
            AppLogger.liveInfo(TAG, "updateVoiceSwitchUi pkLineSwitchState = "
                    + pkLineSwitchState);
            return;
        }

        pkBattlesResp.setPkLineSwitchState(pkLineSwitchState);

        if (gridCardManager != null) {
            MatchConnectUserView userView =
                    gridCardManager.findConnectUserView(targetUid);
            if (userView != null) {
                // The host's card uses the left-card mute styling. A non-host whose voice is
                // turned off also has the speaking indicator cleared.
                boolean leftCardAvatar = hostUid == targetUid;
                userView.setMuteState(leftCardAvatar, !voiceStatus);
                if (!voiceStatus && !leftCardAvatar) {
                    userView.setAvatarSpeakStatus(false);
                }
            }
        }
    }

    //开启或关闭用户麦克风
    @Override
    public void onUserRemoved(DataPkUserInfo userInfo, long battleId) {
        // Host-only voice toggle for a card's user. It checks that a battle entry exists, that
        // switching is not banned and that the user can talk, then asks the listener to flip the
        // switch state.
        if (userInfo == null) {
            return;
        }
        Long loginUid = getLoginUid();
        if (loginUid != hostUid) {
            AppLogger.liveInfo(TAG, "onUserVoiceClick not host");
            return;
        }

        long pkUid = userInfo.getId();
        DataPkBattlesResp userBattleInfo =
                currentRoomPkInfo != null
                        ? currentRoomPkInfo.getCurrentHostInfoByUid(pkUid)
                        : null;

        if (userBattleInfo == null) {
            AppLogger.liveInfo(TAG, "onUserVoiceClick user battleInfo is null");
            return;
        }

        if (userBattleInfo.isBanVoiceSwitch()) {
            ToastUtils.postResource(R.string.live_pk_shut_voice_not_operate);
            return;
        }

        // 是否可以说话
        boolean voiceIntercommunicate = userBattleInfo.isVoiceIntercommunicate();
        if (!voiceIntercommunicate) {
            ToastUtils.postResource(R.string.live_pk_shut_voice_not_operate);
            return;
        }

        // isLinkShut holds isVoiceSwitchOn(), so the listener receives the opposite state. The
        // analytics value is 1 when the switch was on before the click and 2 when it was off.
        boolean isLinkShut = userBattleInfo.isVoiceSwitchOn();
        final String userName = userInfo.getNickname();
        long pkId = currentRoomPkInfo.getPkId();
        infoClickListener.onVoiceSwitchClick(pkId, pkUid, userName, !isLinkShut);

        // 打点 麦克风开关
        int soundSwitch = isLinkShut ? 1 : 2;
        trackSoundSwitchClick(soundSwitch);
    }

    /**
     * biz_type is 2 for multi-user pks and 1 otherwise; nothing is sent when no pk is held.
     */
    public void trackSoundSwitchClick(int soundSwitch) {
        if (currentRoomPkInfo == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(6);
        // 对战类型 1双人 2多人
        params.put("biz_type", String.valueOf(currentRoomPkInfo.isMultiPkType() ? 2 : 1));
        params.put("pk_type", String.valueOf(currentRoomPkInfo.getPattern()));
        // 麦克风开关
        params.put("soundswitch", String.valueOf(soundSwitch));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(
                        getContext(),
                        "default",
                        "soundswitch_click")
                .setEventType("1")
                .setParams(params)
                .commit();
    }

    /**
     * A link tap is handled exactly like a card click.
     */
    @Override
    public void onUserLinked(DataPkUserInfo userInfo, long battleId) {
        onUserClicked(userInfo, battleId);
    }

    /**
     * Stops the ticker and releases the grid, then nulls both. They are created only at
     * construction, so re-attaching this view does not recreate them.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }

        if (gridCardManager != null) {
            gridCardManager.release();
            gridCardManager = null;
        }
    }

    /**
     * Static accessors that read private state from a given instance; the card loop in
     * updateCardsWithUids uses getRoomPkInfoOf.
     */
    static DataRoomPkResp getRoomPkInfoOf(RoomVoiceConnectView rp) {
        return rp.currentRoomPkInfo;
    }

    static LeakSafeHandler getCountdownHandlerOf(RoomVoiceConnectView rp) {
        return rp.countdownHandler;
    }

    static void refreshTimeText(RoomVoiceConnectView rp, long duration) {
        rp.updateTimeText(duration);
    }

    /**
     * Elapsed milliseconds as of timestamp, a System.currentTimeMillis value. The handler rewrites
     * both fields in place on each tick.
     */
    static class TimeRecord {
        public long duration;
        public long timestamp;

        public TimeRecord(long duration, long timestamp) {
            this.duration = duration;
            this.timestamp = timestamp;
        }
    }

}
