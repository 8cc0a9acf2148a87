package com.solrino.room.core;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Keep;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.wall.DataAlbumTaskDetail;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.data.guard.DataGuardianGiftModelResp;
import com.solrino.data.im.IMExtrasData;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataLivingStatistics;
import com.solrino.data.rank.DataLiveAhchorRank;
import com.solrino.data.user.DataUserPermission;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.room.LiveSwitchConfigData;
import com.solrino.room.R;
import com.solrino.room.core.bean.DataSwitch2LiveMode;
import com.solrino.room.core.data.DataVCOppositeInfo;
import com.solrino.room.core.engine.base.RoomEngineHost;
import com.solrino.room.core.engine.base.bean.DataInviteFriendPK;
import com.solrino.room.core.engine.base.bean.DataInvitedVoiceConnect;
import com.solrino.room.core.model.LiveRoomModel;
import com.solrino.room.experiencemember.ExperienceMemberTaskDialog;
import com.solrino.room.mic.RequestMicListener;
import com.solrino.room.network.data.DataAudienceCount;
import com.solrino.room.network.data.DataConnectMicResultInfo;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataRedPacketInfo;
import com.solrino.room.network.data.DataRoomConnectionMuteBean;
import com.solrino.room.network.data.DataShutUpState;
import com.solrino.room.network.data.DataUIContent;
import com.solrino.room.network.data.DataWaitingMicListChangeInfo;
import com.solrino.room.network.data.DataWriteMicInfo;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.petanim.model.DataPetAnimResUpdateModel;
import com.solrino.room.pk.data.DataPkHangupImBean;
import com.solrino.room.pk.data.DataPkPetRaceSkillHappenResp;
import com.solrino.room.pk.data.DataRoomPkMatchStageResp;
import com.solrino.room.pk.data.DataRoomPkMultiIMUpdateInfoResp;
import com.solrino.room.pk.data.DataRoomPkResp;
import com.solrino.room.question.QuestionListener;
import com.solrino.room.redpacket.data.DataGrabRedPacket;
import com.solrino.room.roommanager.RoomManagerListFragment;
import com.solrino.router.share.ShareCallback;
import com.solrino.sharebox.pet.guide.model.DataPetGuideMessageModel;
import com.solrino.sharedbox.guard.utils.GuardUtils;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.ui.layout.LiveMainViewsContainer;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import account.ServiceHub;
import connection.ConnectionListener;
import app.log.AppLogger;
import app.liveroom.listener.LiveMediaListener;
import app.liveroom.listener.MicerUploadListener;
import live.listener.GiftEffectChecker;
import live.listener.RemoteVideoListener;
import screenrecord.ScreenRecordConfig;
import screenrecord.ScreenRecordListener;

@Keep
public class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel>
        implements
        LiveMainViewsContainer.MainViewActionListener,
        RequestMicListener,
        LiveMediaListener,
        ConnectionListener,
        QuestionListener,
        RoomManagerListFragment.RemoveManagerListener,
        ScreenRecordListener,
        ScreenRecordConfig,
        RemoteVideoListener,
        MicerUploadListener,
        LiveGiftPageFragmentListener,
        ShareCallback,
        OnDrawCardListener,
        LottieDownloadManager.LottieDownloadListener,
        ExperienceMemberTaskDialog.ExperienceMemberTaskListener,
        IGiftUpperBusinessPresenter,
        GiftEffectChecker,
        RoomEngineHost,
        LiveRoomHost {

    /**
     * Static, so every presenter instance shares one room info. Runnables posted to the handler
     * read it at run time.
     */
    public static DataLiveRoomInfo dataLiveRoomInfo;
    private boolean isGuardUpgrade;
    private boolean isHost;
    /**
     * 是否正在点赞中
     */
    private boolean isPraising;
    private boolean isShowingLiveRoomDialog;
    /**
     * 是否周星榜结束
     */
    private boolean isWeeklyDone;
    /**
     * 直播间上方的周星数据
     */
    private DataLivingStatistics livingStatistics;
    private LiveRoomHandler mHandler;
    private boolean mIsRoomInPause;
    /**
     * Counts accepted 211 messages; see the limit of 50 in parseMessage.
     */
    private int firstLikeCount;
    /**
     * Cleared when a 532 message arrives.
     */
    private boolean isNeedDealConMicToastMsg;
    /**
     * Cleared when a 240 message arrives.
     */
    private boolean isNeedDealDisConMicToastMsg;
    /**
     * 铁粉团徽章是否置灰
     */
    private boolean isFansGroupMedalGray;
    private boolean misJoinFansGroup;
    /**
     * Written from the "c" field of a 530 message just before what=15 is sent.
     */
    private int mHangUpDuration;

    /**
     * Dispatches one IM command by message type. Most branches hand data to mHandler as a Message,
     * so UI work runs on the handler's thread. A null command is ignored, and unknown types fall
     * through to default.
     */
    private void parseMessage(ImMessageCenter.ChatMessageParser cmd) {
        if (null == cmd) {
            return;
        }
        final LiveChatBean chatBean = cmd.toLiveChatBean();
        final String from = cmd.getString5("f");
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
                String content = cmd.getString5("c");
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
                            DataUIContent uiContent = LiveRoomPresenter.createUIContent(LiveRoomPresenter.this, cmd);
                            LiveRoomPresenter.showUIContent(LiveRoomPresenter.this, uiContent);
                        }
                    });
                }
                break;
            case 597:
                try {
                    JSONObject object = new JSONObject(cmd.getString5("c"));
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
                    roomId = new JSONObject(cmd.getString5("c")).getLong("roomId");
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
                    roomId = new JSONObject(cmd.getString5("c")).getLong("roomId");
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
                    roomId = new JSONObject(cmd.getString5("c")).getLong("roomId");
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
                String introduceContent = cmd.getString5("c");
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
                    String redPacketContent = cmd.getString5("c");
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
                    String redPacketNoneInfo = cmd.getString5("c");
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
                    getUI().showStatusText(styleId, name);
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
                    JSONObject content = new JSONObject(cmd.getString5("c"));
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
                    GuardUtils.getInstance().saveJoinStatus(getRoomId(), chatBean.fansGroupInfo.isInGroupFans());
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
                    mHandler.post(() -> showHourlyRankPopup(chatBean));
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
                        null != (dataShutUpState = GsonUtil.fromJson(cmd.getString5("c"),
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
                    JSONObject object = new JSONObject(cmd.getString5("c"));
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
                String nickName = cmd.getString5("n");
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
                    DataAlbumTaskDetail albumTaskDetail = GsonUtil.fromJson(cmd.getString5("c"), DataAlbumTaskDetail.class);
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
}
