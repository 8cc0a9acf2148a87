package com.solrino.room.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.dynamic.util.ScreenShotManager;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.rank.gift.GiftRankNavigator;
import com.solrino.collect.rank.gift.GiftRankVisibilityCheck;
import com.solrino.data.gift.DataReGiftUsers;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.DataGoodsExtraBean;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.gift.advanced.AdvancedUnlockTipsDialog;
import com.solrino.gift.decor.DecorPanelDialog;
import com.solrino.gift.event.SendDrawCardEvent;
import com.solrino.gift.event.ShowActivityPanelEvent;
import com.solrino.gift.event.ShowDecorationPanelEvent;
import com.solrino.gift.event.ShowGashaponHiddenGiftEvent;
import com.solrino.gift.event.ShowGiftRankPanelEvent;
import com.solrino.gift.event.ShowGiftRefiningPanelEvent;
import com.solrino.gift.event.UseGoWallOrBroadcastEvent;
import com.solrino.gift.listener.IShowGiftPanel;
import com.solrino.gift.listener.IShowUserCard;
import com.solrino.gift.refining.GiftRefiningDialog;
import com.solrino.gift.shell.ShellMallPanelDialog;
import com.solrino.gift.suit.SuitMallPanelDialog;
import com.solrino.gift.tarot.TarotPanelDialog;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseIsForbid;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.core.adapter.LiveChatMsgAdapter;
import com.solrino.room.core.engine.LiveEngineDelegate;
import com.solrino.room.core.view.LiveRoomLevelFourContainer;
import com.solrino.room.core.view.LiveRoomLevelThreeContainer;
import com.solrino.room.core.view.LiveRoomLevelTwoContainer;
import com.solrino.room.core.view.RoomGuideView;
import com.solrino.room.core.view.landscape.LandscapeRoomController;
import com.solrino.room.dialog.manager.PermissionCallback;
import com.solrino.room.event.JoinFansGroupStateChangedEvent;
import com.solrino.room.event.SDKCloseLiveRoomEvent;
import com.solrino.room.gift.atlas.GiftAtlasListener;
import com.solrino.room.gift.member.GiftPanelCallback;
import com.solrino.room.guide.VisitorLuckyCatGuideFragment;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.panel.LiveRoomDialogManager;
import com.solrino.room.panel.RoomPanelListener;
import com.solrino.room.panel.audience.AudiencePanelDialog;
import com.solrino.room.panel.audience.task.FansGroupTaskManager;
import com.solrino.room.panel.pk.PKUserCardListener;
import com.solrino.room.pk.PkRoomView;
import com.solrino.room.trafficcard.TrafficCardCallback;
import com.solrino.room.usercard.UserCardManager;
import com.solrino.room.utils.LiveSharedPreferencesUtils;
import com.solrino.room.view.enter.EnterDataCallback;
import com.solrino.room.view.enter.EnterViewCallback;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import app.appinit.AppResources;
import app.chat.room.ChatRoomController;
import app.event2.ActiveTimestamp;
import app.event2.GenericRefreshEvent;
import liveevent.ImDisconnectEvent;
import liveevent.LiveEndEvent;
import app.event2.ModeHolder;
import app.event2.MutedHolder;
import app.event2.PollingState;
import app.event2.ToggleHolder;
import liveevent.UnReadRedEvent;
import liveevent.UnreadClearEvent;
import app.gift.model.FlagState;
import app.gift.model.OptionalMessage;
import giftevent.QuitLiveRoomEvent;
import giftevent.ResumeLiveRoomEvent;
import giftevent.ShellMallEvent;
import giftevent.SuitMallEvent;
import giftevent.TarotEvent;
import app.log.AppLogger;
import account.ServiceHub;
import liveroom.LiveChatHolder;
import usercard.UserCardDismissEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import visitor.RefreshEvent;

public class RoomFragment extends BaseMVPFragment<LiveRoomPresenter> implements LiveRoomView, View.OnClickListener,
        TextView.OnEditorActionListener, TextWatcher, LiveStreamingActivity.FragmentTouchListener,
        ScreenShotManager.OnShotListener,
        LiveRoomLevelThreeContainer.ContainerCallback, EnterViewCallback, EnterDataCallback,
        RadioGroup.OnCheckedChangeListener, GiftRankVisibilityCheck, LiveChatMsgAdapter.ChatActionListener,
        OnItemClickListener,
        IShowGiftPanel, IShowUserCard, PKUserCardListener, GiftAtlasListener,
        GiftPanelCallback, RoomPanelListener, TrafficCardCallback, PkRoomView, PermissionCallback,
        AdvancedUnlockTipsDialog.OnUnlockTipsListener {

    /**
     * 是否去往直播间
     */
    public static boolean isLiving;
    private DataLiveRoomInfo roomInfo;
    private Context context;
    private LiveRoomLevelFourContainer levelFourContainer;//直播聊天互动区 (共4级)
    private LiveRoomLevelTwoContainer levelTwoContainer;//视频区
    private LiveRoomLevelThreeContainer levelThreeContainer;// 行为区
    private AudiencePanelDialog audiencePanelDialog;
    private RoomGuideView guideView;

    private LandscapeRoomController landscapeView;//横屏布局View
    private int dialogShowingCount = 0;//弹窗弹起标识

    private boolean isHost;

    /**
     * Only message 100 is handled here, and it resets the chat state. The callback returns false,
     * so the message is not marked consumed. A RefreshEvent removes any 100 still queued.
     */
    private final LeakSafeHandler weakHandler = new LeakSafeHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 100) {
                RoomFragment.resetChatState(RoomFragment.this);
            }
            return false;
        }
    });

    /**
     * Starts as true, so a first event that reports the foreground state is ignored as no change.
     */
    private boolean isForeground = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent event) {
        if (event == null) {
            return;
        }
        // The follow is reported before the self-source check below. A follow made from this page
        // is reported too.
        if (event.isFollowed()) {
            //关注事件上报
            getPresenter().trackEventTorleLia("live_follow");
        }
        // Events that this page posted itself are skipped from here on. This keeps the page from
        // redoing its own follow update.
        if (event.getSourceHashCode() == getUI().hashCode()) {
            return;
        }

        // Host-specific views change only when the followed user is this room's host. The PK card
        // and video-area updates below run for any uid.
        if (roomInfo != null && roomInfo.getUid() == event.getUid()) {
            levelThreeContainer.initFollowBtnStatus(event.isFollowed());
            if (event.isNeedSendIm() && event.isFollowed() && getPresenter() != null) {
                getPresenter().sendFollowHostIM();
            }
            if (getPresenter() != null) {
                getPresenter().setFollowAnchorStatus(event.isFollowed() ? 1 : 0);
            }

            levelFourContainer.updateAttentionFloatView(event.isFollowed(), isBuyFansGroup());
            // In landscape, a follow switches to panel 4 and an unfollow switches back to panel 0.
            if (event.isFollowed()) {
                if (landscapeView != null) {
                    landscapeView.onPanelIndexChanged(4);
                }
            } else {
                if (landscapeView != null) {
                    landscapeView.onPanelIndexChanged(0);
                }
            }
        }
        mPresenter.setPKCardHostFollowStatus(event.isFollowed(), event.getUid());
        levelTwoContainer.updateFollowStatus(event.getUid(), event.isFollowed());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PollingState event) {
        AppLogger.liveInfo("RoomFragment", "onEventMainThread: receive handle vip success event, check is room manager");
        getPresenter().checkIsRoomManager(getRoomInfo().getRoomId(),
                getRoomInfo().getUid(),
                ServiceHub.getInstance().getAccountService().getAccountId(), 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GenericRefreshEvent event) {
        AppLogger.liveInfo("RoomFragment", "onEventMainThread: receive handle open vip/noble event");
        if (event != null) {
            queryUnlockInfoAndShowDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnreadClearEvent event) {
        if (levelThreeContainer != null) {
            levelThreeContainer.setPerMsgUnReadNum(-1);
        }
        if (landscapeView != null) {
            landscapeView.setMessageRedPointShown(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleHolder event) {
        // Acts only when the foreground state actually changes. Repeated events with the same
        // value are dropped.
        if (isForeground == event.isToggled()) {
            return;
        }
        isForeground = event.isToggled();
        // Only the host of a VR or phone video room with status 4 broadcasts the state and pauses
        // or resumes recording.
        if (isHost && roomInfo != null
                && (roomInfo.isVRVideoRoomType() || roomInfo.isPhoneVideoRoomType())
                && roomInfo.getStatus() == 4) {
            String roomStateMessage = LiveChatFactory.buildRoomStateMessage(isForeground, roomInfo.getRoomId());
            getPresenter().sendCustomMessage(2, roomStateMessage, true, 0);
            LiveEngineDelegate liveEngineDelegate = getPresenter().getLiveEngineDelegate();
            if (liveEngineDelegate != null) {
                // The two branches mirror each other. Returning to the foreground resumes
                // recording before music, and going to the background interrupts music before
                // pausing recording.
                if (isForeground) {
                    liveEngineDelegate.resumeRecording();
                    LiveSdkDelegate.getInstance().interruptResumeMusic();
                } else {
                    LiveSdkDelegate.getInstance().interruptMusic();
                    liveEngineDelegate.pauseRecording();
                }
            }

            AppLogger.liveInfo("RoomFragment", "isForeground : " + isForeground);
        }
    }

    /**
     * 通知更新按钮的红点
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MutedHolder mutedHolder) {
        showOrHideBtnNewGiftRedPoint(mutedHolder.isMuted());
    }

    /**
     * 直播聊天云信断开的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImDisconnectEvent event) {
        ((LiveRoomPresenter) getPresenter()).isLiveIMDisconnect = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnReadRedEvent event) {
        ChatRoomController chatRoomController = ServiceHub.getInstance().getIMService();
        if (levelThreeContainer != null) {
            if (!chatRoomController.checkPermission(getActivity())) {
                if (!chatRoomController.hasPermission(getActivity())) {
                    levelThreeContainer.setPerMsgUnReadNum(0);
                }
            }
        }
        if (landscapeView != null) {
            landscapeView.setMessageRedPointShown(true);
        }
        AppLogger.liveInfo("RoomFragment", "UnReadRedEvent");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveChatHolder event) {
        if (null != event) {
            LiveChatBean liveChatBean = event.chatBean;
            if (null != liveChatBean) {
                try {
                    // The content arrives URL-encoded. It is decoded as UTF-8 before being placed
                    // into the string resource. If decoding throws, the message is not cached.
                    liveChatBean.content = AppResources.getInstance().getContext().getString(com.solrino.room.R.string.send_go_wall_for_anchor, URLDecoder.decode(liveChatBean.content, "UTF-8"));
                    getPresenter().cacheMsgChat(liveChatBean);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UseGoWallOrBroadcastEvent event) {
        if (event != null) {
            openLiveCommentInput(event.type);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlagState event) {
        if (event.selected) {
            ServiceHub.getInstance().getGiftModuleService().loadGiftBubbleList("4,22");
        }
    }

    /**
     * 直播结束发送的Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveEndEvent event) {
        // The host ends the live and a viewer closes the room. Both then finish this page.
        if (isHost) {
            getPresenter().hostEndLive(true);
        } else {
            getPresenter().closeLiveRoom();
        }

        finishMySelf();
    }

    /**
     * 抽取的隐藏礼物展示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGashaponHiddenGiftEvent event) {
        // Only the page whose UI hash matches the event replays the gifts. Other room pages ignore
        // it.
        if (event == null || event.getSyncPageHashCode() != getUI().hashCode()) {
            return;
        }
        List<DataGoods> dataGoodsList = event.getDataGoods();
        ArrayMap<Long, DataGoodsExtraBean> goodsExtraRespMap = event.getGoodsExtraRespMap();
        if (dataGoodsList != null && dataGoodsList.size() > 0) {
            DataLiveRoomInfo dataLiveRoomInfo = getPresenter().getDataLiveRoomInfo();
            boolean isFromDrawCard = event.isFromDrawCardGift();
            for (DataGoods dataGoods : dataGoodsList) {
                if (dataGoods == null) {
                    continue;
                }
                if (goodsExtraRespMap != null) {
                    // Extras are looked up by goods id. A goods with no entry gets a null extra.
                    dataGoods.setGoodsExtraResp(goodsExtraRespMap.get(dataGoods.getId()));
                }
                // Each goods is replayed as a successful send. Its count is used for both count
                // arguments and the time is the current time.
                getPresenter().getOnSimpleGiftOperationListener().onGiftOrderSendSuccess(dataGoods, dataGoods.getCount(), dataGoods.getCount(), System.currentTimeMillis(),
                        false, false, -1, false, isFromDrawCard, 0, 0, dataLiveRoomInfo.getId(), 0);
            }
        }
    }

    /**
     * 主动触发展示礼物精炼面板Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGiftRefiningPanelEvent event) {
        // Here the match is against this fragment's own hash, not the UI hash used by the gashapon
        // event.
        if (event.getSyncPageHashCode() != hashCode()) {
            return;
        }

        checkRotatePortrait();
        GiftRefiningDialog.show(getChildFragmentManager(), event.getPageType(), event.getRaceType(), event.getSourceType());
    }

    /**
     * 展示活动面板Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowActivityPanelEvent event) {
        showActionPanelDialog(event.url);
    }

    /**
     * 加入或者退出粉丝团后刷新数据Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ModeHolder event) {
        // Hosts ignore fans-group changes. For viewers, membership is recorded before the view
        // check, so it is kept even without a container.
        if (isHost || getPresenter() == null) {
            return;
        }
        //记录用户是否是粉丝团成员
        getPresenter().setIsJoinFansGroup(event.isFlagged());
        if (levelThreeContainer == null) {
            return;
        }
        // On mode 2 the button is redrawn from its current follow status. On mode 1 it is forced
        // to the followed state. Other modes leave it unchanged.
        if (event.getMode() == 2) {
            //exit group
            levelThreeContainer.initFollowBtnStatus(levelThreeContainer.getBtnFollowStatus());
        } else if (event.getMode() == 1) {
            //join group
            levelThreeContainer.initFollowBtnStatus(true);
        }
    }

    /**
     * 操作开通粉丝团boolean标识
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActiveTimestamp flag) {
        if (getRoomInfo() == null) {
            return;
        }

        // The value from getTimestamp() is compared with user ids in this method.
        long receiveId = flag.getTimestamp();
        boolean isBuyByHost = false;
        if (receiveId == getRoomInfo().getUid()) {
            isBuyByHost = true;
        }
        //不是主播本人 判断是否是批量购买中的主播
        DataReGiftUsers dataReGiftUsers = ServiceHub.getInstance().getGiftModuleService().getGiftReceiverList(getRoomInfo().getRoomId());
        boolean isBuyByMulti = false;
        // The receiver list is searched only when it has more than one user. A single receiver
        // relies on the direct check above.
        if (dataReGiftUsers != null && dataReGiftUsers.getUsers() != null && dataReGiftUsers.getUsers().size() > 1) {
            List<DataLogin> dataLogins = dataReGiftUsers.getUsers();
            int size = dataLogins.size();
            for (int i = 0; i < size; i++) {
                DataLogin tempUser = dataLogins.get(i);
                if (tempUser != null && tempUser.getId() == flag.getTimestamp()) {
                    // The first matching receiver decides the result: the host sets the host flag,
                    // and any other receiver sets the multi flag.
                    if (tempUser.getId() == getRoomInfo().getUid()) {
                        isBuyByHost = true;
                    } else {
                        isBuyByMulti = true;
                    }
                    break;
                }
            }
        }

        if (isBuyByHost || isBuyByMulti) {
            checkUserBatchBuyFans2(isBuyByHost, true);
            // Runs only when the purchase concerned the host or a batch receiver. Otherwise
            // nothing is refreshed.
            LoginInfoManager.getInstance().setHasJointFansGroup(true);
            refreshFansGroupDiscount();
        }
    }

    /**
     * 抽卡事件，粉丝团成员上报抽卡任务
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendDrawCardEvent event) {
        if (event.getSyncPageHashCode() != hashCode()) {
            return;
        }
        AppLogger.liveInfo("RoomFragment", "SendDrawCardEvent：getDrawCardId is " + event.getDrawCardId() + " getReceiveId is " + event.getReceiveId());
        if (getRoomInfo() == null) {
            AppLogger.liveInfo("RoomFragment", "SendDrawCardEvent： getRoomInfo is null");
            return;
        }
        if (getPresenter() != null && getPresenter().isJoinFansGroup(event.getReceiveId())) {
            FansGroupTaskManager.getInstance().setDailyTaskDrawCard("Android_RoomFragment", getRoomInfo().getRoomId(), getRoomInfo().getUid(),
                    event.getReceiveId(), event.getDrawCardId(), getUI().getCurrentPageId(), getUI().getSourcePageId());
        }
    }

    /**
     * 重新加载观众的直播间状态，主播本人直接退出
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // Drops any queued chat-state reset so it cannot run after the room reloads.
        weakHandler.removeMessages(100);
        LiveSharedPreferencesUtils.setParam(context, "IS_SHOW_LIVE_VISITOR_LUCKY_CAT_GUIDE", true);
        VisitorLuckyCatGuideFragment.Companion.showGuide();
        //用户本人直接结束返回
        if (LoginInfoManager.getInstance().getDataLogin().getUid() == getRoomInfo().getUid()) {
            finishMySelf();
            return;
        }
        //判断和主播是否有关注关系
        getPresenter().checkIsFollow(getRoomInfo().getUid());
        checkUserBatchBuyFans2(true, false);
        // Uses the same bubble-list argument as the FlagState handler.
        ServiceHub.getInstance().getGiftModuleService().loadGiftBubbleList("4,22");
        //请求用户的vip和贵族等级
        getPresenter().queryViewerInfo();
        //进入直播间预加载一次礼物数据
        getPresenter().preloadGiftList(roomInfo == null ? 0 : roomInfo.getUid());
        getPresenter().checkIsNeedGetLuckyCat();
        //查询是否是固定房间
        getPresenter().queryPermanentStatus();
        getPresenter().queryRoomConfiguration();
        getPresenter().setReportWatchCount(false);
        getPresenter().rollPolling();
        // The rest-mode banner is queried only when isLiving is false.
        if (!isLiving && roomInfo.isInRestModeInLive()) {
            getPresenter().queryRestRoomBannerInfo();
        }

        // Cleared so the enter-room IM message is sent again after the reload.
        getPresenter().setHasSendEnterRoomIMMsg(false);
        if (levelFourContainer != null){
            levelFourContainer.getRedPacketInfo();
        }
    }

    /**
     * 通知关闭直播间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SDKCloseLiveRoomEvent event) {
        finishMySelf();
    }

    /**
     * 观众查询禁言和拉黑状态后重新进入直播间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResumeLiveRoomEvent event) {
        if (LoginInfoManager.getInstance().getDataLogin() == null) {
            AppLogger.common("RoomFragment", "user had been logout");
            return;
        }
        long uid = LoginInfoManager.getInstance().getDataLogin().getUid();
        // The host does not go through the forbid check or re-enter.
        if (uid == getRoomInfo().getUid()) {
            return;
        }
        // A failed check still re-enters the room. A success with no data neither re-enters nor
        // finishes.
        ApiLiveModel.getDefault().checkIsForbid(roomInfo.getRoomId(), uid, "Android_RoomFragment", new ApiResponseCallback<ResponseIsForbid>() {
            @Override
            public void onFailure2(Throwable e) {
                // The response can arrive after the page is detached, so the UI is checked before
                // anything touches the presenter.
                if (getUI() == null || getUI().isDetached()) {
                    return;
                }
                boolean bLiving = isLiving;
                getPresenter().enterLiveRoom("" + RoomFragment.getLiveRoomInfo(RoomFragment.this).getRoomId(), RoomFragment.isLiveStarted(RoomFragment.this), bLiving, RoomFragment.getLiveRoomInfo(RoomFragment.this).getRtmpPlayUrl());
            }

            @Override
            public void onSuccess(ResponseIsForbid response) {
                if (getUI() == null || getUI().isDetached()) {
                    return;
                }
                if (response != null && response.getData() != null) {
                    boolean isForbid = response.getData().isForbid();
                    if (isForbid) {
                        finishMySelf();
                    } else {
                        // In this branch isForbid is always false, so this clears the blacklist
                        // flag.
                        getPresenter().setAddBlack(isForbid);
                        boolean isSilence = response.getData().isSilence();
                        getPresenter().setShutUp(isSilence);

                        boolean bLiving = isLiving;
                        getPresenter().enterLiveRoom("" + RoomFragment.getLiveRoomInfo(RoomFragment.this).getRoomId(), RoomFragment.isLiveStarted(RoomFragment.this), bLiving, RoomFragment.getLiveRoomInfo(RoomFragment.this).getRtmpPlayUrl());
                    }
                }
            }
        });
    }

    /**
     * 观众退出直播间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QuitLiveRoomEvent event) {
        if (LoginInfoManager.getInstance().getDataLogin() == null) {
            return;
        }
        // The host is never sent through the viewer quit path.
        if (LoginInfoManager.getInstance().getDataLogin().getUid() == getRoomInfo().getUid()) {
            return;
        }
        getPresenter().quiteLiveRoom();
    }

    /**
     * 关闭个人信息卡片和观众面板
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserCardDismissEvent event) {
        checkRotatePortrait();
        UserCardManager.getInstance().dismissCard();
        // The user card is always dismissed. The audience panel stays open while its group view is
        // shown.
        if (audiencePanelDialog == null || audiencePanelDialog.isGroupShow()) {
            return;
        }
        audiencePanelDialog.dismissPanel();
    }

    /**
     * 装饰墙展示Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowDecorationPanelEvent event) {
        if (event.getHashCode() != hashCode()) {
            return;
        }
        DecorPanelDialog.show(getChildFragmentManager(), event.getTabId(), event.getSubPageId(), hashCode());
    }

    /**
     * 强制展示排行榜面板Event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGiftRankPanelEvent event) {
        if (event.getHashCode() != hashCode()) {
            return;
        }
        // The collect-book dialog is closed before the rank dialog is shown.
        dismissGiftCollectBookDialog();
        GiftRankNavigator.showGiftRankDialog(getChildFragmentManager(), event.getType(), event.getGoodsId(), event.getReceiveId(), event.getSourceType());
    }

    /**
     * 按指定美勾ID弹出美勾面板Event
     *
     * @param event 包含美勾Id的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SuitMallEvent event) {
        // The presenter is required because it supplies the room id. The decoration panel is
        // closed before the suit panel opens.
        if (event.getHashCode() != hashCode() || this.getPresenter() == null) {
            return;
        }
        // Closing the decoration panel first keeps it from staying open under the suit panel.
        dismissPanelDialog(DecorPanelDialog.TAG);
        SuitMallPanelDialog.show(getChildFragmentManager(), event.getSuitId(), getPresenter().getRoomId());
    }

    /**
     * 贝壳商城面板展示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShellMallEvent event) {
        if (event.getHashCode() != hashCode()) {
            return;
        }
        ShellMallPanelDialog.show(getChildFragmentManager(), event.getShellPageId(), true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OptionalMessage event) {
        if (event == null) {
            return;
        }
        if (getPresenter() == null) {
            return;
        }
        // Counts the live-room dialogs that are open: a success event adds one, any other event
        // takes one away. While the count is above zero, container animations stay stopped and the
        // presenter is told a dialog is showing.
        if (event.isSuccess()) {
            dialogShowingCount++;
        } else {
            dialogShowingCount--;
        }
        // Extra close events must not push the count below zero, or a later open would not pause
        // the animations. Example: two opens and then three closes give 2, 1, 0, and then -1,
        // which is clamped to 0. Animations resume once the count reaches 0.
        if (dialogShowingCount < 0) {
            dialogShowingCount = 0;
        }
        getPresenter().setShowingLiveRoomDialog(dialogShowingCount > 0);
        if (dialogShowingCount > 0) {
            stopAllContainerAnimations();
        } else {
            resumeRoomAnimations();
        }

        // Pending tags follow the same open and close pairing as the counter. A message is added
        // on open and removed on close.
        if (event.hasMessage()) {
            String message = event.getMessage();
            if (event.isSuccess()) {
                LiveRoomDialogManager.getInstance().addPendingTag(message);
            } else {
                LiveRoomDialogManager.getInstance().removePendingTag(message);
            }
        }
    }

    /**
     * 粉丝团开通状态变更
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JoinFansGroupStateChangedEvent event) {
        if (null != levelThreeContainer) {
            levelThreeContainer.refreshDiscountView();
        }
    }

    /**
     * 主动触发展示塔罗牌
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TarotEvent event) {
        if (event.getHashCode() != hashCode()) {
            return;
        }

        checkRotatePortrait();
        TarotPanelDialog.show(getChildFragmentManager(), event.getTarotData(), hashCode());
    }

}
