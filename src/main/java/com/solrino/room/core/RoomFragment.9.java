package com.solrino.room.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.dynamic.util.ScreenShotManager;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.rank.gift.GiftRankVisibilityCheck;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.oss.data.DataUploadInfo;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.DataGroupGiftMsgBean;
import com.solrino.data.live.DataBroadcastOrWall;
import com.solrino.data.live.DataCommonMsgBean;
import com.solrino.data.live.DataGlobalBroadcast;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomAdv;
import com.solrino.gift.advanced.AdvancedUnlockTipsDialog;
import com.solrino.gift.listener.IShowGiftPanel;
import com.solrino.gift.listener.IShowUserCard;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.bean.DataHourlyRankMsgBean;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.core.engine.LiveEngineDelegate;
import com.solrino.room.core.adapter.LiveChatMsgAdapter;
import com.solrino.room.core.model.LiveRoomVideoUploadModel;
import com.solrino.room.core.view.LiveRoomLevelFourContainer;
import com.solrino.room.core.view.LiveRoomLevelThreeContainer;
import com.solrino.room.core.view.LiveRoomLevelTwoContainer;
import com.solrino.room.core.view.landscape.LandscapeRoomController;
import com.solrino.room.createlive.AgoraEngineHelper;
import com.solrino.room.dialog.manager.PermissionCallback;
import com.solrino.room.gift.atlas.GiftAtlasListener;
import com.solrino.room.gift.member.GiftPanelCallback;
import com.solrino.room.liveplayservice.LivePlayRenderView;
import com.solrino.room.manager.LiveRoomUtil;
import com.solrino.room.network.data.BigGiftBannerBean;
import com.solrino.room.network.data.DataBackpackCompoundGift;
import com.solrino.room.network.data.DataQuestionBean;
import com.solrino.room.network.data.DataRedPacketInfo;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.panel.RoomPanelListener;
import com.solrino.room.panel.pk.PKUserCardListener;
import com.solrino.room.pk.PkRoomView;
import com.solrino.room.pk.data.DataPkBattlesResp;
import com.solrino.room.pk.data.DataRoomPkResp;
import com.solrino.room.trafficcard.TrafficCardCallback;
import com.solrino.room.utils.DanmuSendFailReporter;
import com.solrino.room.video.ImageAndVideoFragment;
import com.solrino.room.view.enter.BaseEnterView;
import com.solrino.room.view.enter.EnterDataCallback;
import com.solrino.room.view.enter.EnterViewCallback;
import account.GiftPanelService;
import account.ServiceHub;
import app.appinit.AppResources;
import app.config7.SchemeUrls;
import app.tallalio.InterParamTag;
import app.log.AppLogger;
import analytics3.AnalyticsUtil;
import noble.JumpParams;
import com.solrino.sharedbox.live.LiveRoomHost;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 直播间Fragment */
public class RoomFragment extends BaseMVPFragment<LiveRoomPresenter>
        implements
        LiveRoomView,
        View.OnClickListener,
        TextView.OnEditorActionListener,
        TextWatcher,
        LiveStreamingActivity.FragmentTouchListener,
        ScreenShotManager.OnShotListener,
        LiveRoomLevelThreeContainer.ContainerCallback,
        EnterViewCallback,
        EnterDataCallback,
        RadioGroup.OnCheckedChangeListener,
        GiftRankVisibilityCheck,
        LiveChatMsgAdapter.ChatActionListener,
        OnItemClickListener,
        IShowGiftPanel,
        IShowUserCard,
        PKUserCardListener,
        GiftAtlasListener,
        GiftPanelCallback,
        RoomPanelListener,
        TrafficCardCallback,
        PkRoomView,
        PermissionCallback,
        AdvancedUnlockTipsDialog.OnUnlockTipsListener {


    /**
     * Static, so the value is shared by every instance of this fragment and outlives any one of
     * them; prepareLiveView reads it.
     */
    public static boolean isLiving;
    /** 自己是否是主播 */
    private boolean isHost;
    /** 房间id */
    private long roomId;
    /** 表示房间在后台的分组id */
    private int groupId;

    /** 全局广播飘屏容器 */
    private LinearLayout containerLayout;

    /** 应答模版布局 */
    private LiveRoomLevelTwoContainer levelTwoContainer;
    /** 礼物动画布局 */
    private LiveRoomLevelFourContainer levelFourContainer;

    /** 直播间模块  */
    private LiveRoomLevelThreeContainer levelThreeContainer;

    protected DataUploadInfo uploadInfo;
    private DataRoomPkResp pkResp;
    private CommonUseDialog commonDialog2;
    private Context context;
    private EditText inputEditText;
    private DataLiveRoomInfo roomInfo;
    private long mLastUpdateTime;
    private DataLogin loginUser;
    private String mPendingText;
    private CommonUseDialog enterChatRoomDialog;
    private LandscapeRoomController landscapeView;
    private boolean inVideoRoom;
    private long planId;
    private long lastSendTime;
    private boolean chatEnabled = false;
    /**
     * Public and mutable. Until changed, getCurrentSendImageType returns its starting value of 4.
     */
    public int mDisplayMode = 4;

    @Override
    public void showBuyRoomDialog(DataLiveRoomInfo info) {
        if (info == null) {
            return;
        }
        // An open buy dialog is dismissed before a new one replaces it, so only one is on screen.
        if (commonDialog2 != null && commonDialog2.isShowing()) {
            commonDialog2.dismiss();
        }
        commonDialog2 = new CommonUseDialog(getContext());
        commonDialog2.setTitle(StringResUtil.getString(R.string.dialog_buy_room_title));
        commonDialog2.setMessge(
                String.format(
                        StringResUtil.getString(R.string.dialog_buy_room_content), info.getTitle()));
        commonDialog2.setCancelBtnText(StringResUtil.getString(R.string.dialog_buy_room_cancel));
        commonDialog2.setConfirmBtnText(StringResUtil.getString(R.string.dialog_buy_room_goto_pay));
        commonDialog2.setCloseBtnVisibility(View.VISIBLE);
        // Confirm does not dismiss the dialog. It stays open while queryAndJumpToRoom runs with
        // the room id taken from info.
        commonDialog2.setClickConfirmDismiss(false);
        commonDialog2.setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View v) {
                AnalyticsUtil.onEvent(getContext(), "feelive_start_popup", "0");

                // Cancel and close both close the live room and finish the fragment; only cancel
                // reports the quit events.
                commonDialog2.dismiss();
                getPresenter().closeLiveRoom();
                finishMySelf();
                AnalyticsManager.getInstance()
                        .event(context, "default", "feelive_start_popup_quit")
                        .page("live_room")
                        .type("1")
                        .report();
            }
        });

        commonDialog2.setCloseBtnClickListener(new CommonUseDialog.OnCloseClickListener() {
            @Override
            public void onCloseClick(View view) {
                commonDialog2.dismiss();
                getPresenter().closeLiveRoom();
                finishMySelf();
            }
        });
        commonDialog2.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                AnalyticsUtil.onEvent(getContext(), "feelive_start_popup", "1");
                AnalyticsManager.getInstance()
                        .event(context, "pay_amount", "feelive_start_popup_goon")
                        .page("live_room")
                        .type("1")
                        .report();

                LiveRoomUtil.queryAndJumpToRoom(
                        getContext(), getPageName(), info.getRoomId(), 18007L);
            }
        });
        commonDialog2.show();
    }

    /** 判断是否需要开启预览页的摄像头 */
    @Override
    public void prepareLiveView() {
        if (roomInfo == null) {
            AppLogger.liveInfo("prepareLiveView: dataLiveRoomInfo is null");
            return;
        }

        // This runs before the phone video check, so any non-audio room loses the level two mask
        // even when no camera preview is started.
        if (!roomInfo.isAudioRoomType()) {
            removeLevelTwoMask();
        }

        // The camera preview starts only when all of these hold: a phone video room, this user is
        // the host, isLiving is true, the presenter exists and the activity is a
        // LiveStreamingActivity.
        if (!roomInfo.isPhoneVideoRoomType()) {
            AppLogger.liveInfo("prepareLiveView: " + roomInfo.getFuncType());
            return;
        }
        if (!isHost) {
            AppLogger.liveInfo("prepareLiveView: isHost is false");
            return;
        }

        if (!isLiving) {
            AppLogger.liveInfo("prepareLiveView: isLiving is false");
            return;
        }

        if (getPresenter() == null) {
            AppLogger.liveInfo("presenter is null");
            return;
        }

        LiveEngineDelegate aEngineDelegate = getPresenter().getLiveEngineDelegate();
        if (aEngineDelegate != null) {
            // The preview view is added to the room before startPreview is called on the same
            // engine delegate.
            if (getActivity() instanceof LiveStreamingActivity) {
                LiveStreamingActivity liveStreamingActivity = (LiveStreamingActivity) getActivity();
                // 把摄像头的预览页视图添加进直播间
                addOverlayView(aEngineDelegate.createEnginePreview(
                        liveStreamingActivity, AgoraEngineHelper.getInstance().isFrontCamera()));
                aEngineDelegate.startPreview(liveStreamingActivity);    // 开始预览
            }
        }
    }

    // 点击观众端的关闭按钮触发
    public void viewerClickClose(){

        getPresenter().viewerClickCloseAction();
    }

    @Override
    public void onSelfSendCustomMessageFailed(String text, int code, String message) {
        AppLogger.infoWithTag(
                "RoomFragment", "selfSendCustomMessageFailed() msg: " + text);
        // The failed text is put back in the input with the cursor at its end so it can be resent.
        // Null or empty text leaves the input untouched.
        if (!TextUtils.isEmpty(text) && inputEditText != null) {
            inputEditText.setText(text);
            inputEditText.setSelection(text.length());
        }

        // "-1" is reported for room and user when roomInfo is not yet set.
        String roomId = "-1";
        String uid = "-1";
        if (roomInfo != null) {
            roomId = String.valueOf(roomInfo.getRoomId());
            uid = String.valueOf(roomInfo.getUid());
        }
        // 上报自定义消息发送失败
        DanmuSendFailReporter.getInstance().postFailure(getCurrentPageId(), code, text, roomId, uid);
        // Failure code 9158 additionally hides the quick barrage.
        if (code == 9158) {
            hideQuickBarrage();
        }
    }

    @Override
    public void showQuestion(DataQuestionBean question) {
        // A null question is ignored; levelTwoContainer is assumed to be set.
        if(question == null){
            return;
        }
        levelTwoContainer.onReceiveQuestion(question);
    }

    @Override
    public void fillTrackObjectParams(Map<String, String> params) {
        if (params == null) {
            return;
        }
        // A null map is ignored, but roomInfo is read unguarded, so it must be set before this is
        // called.
        params.put("living_room", String.valueOf(roomInfo.getRoomId()));
    }

    @Override
    public Fragment findFragmentByTag(String fragmentTag) {
        if ("big_gift_fragment".equals(fragmentTag)) {
            // getChildFragmentManager() throws when the fragment is not attached, hence the
            // isAdded() check. Big gift fragments are looked up only in the child manager, all
            // other tags in the activity's manager.
            if (isAdded()) { // 避免 big gift fragment 的 NullPointException 异常
                return getChildFragmentManager().findFragmentByTag(fragmentTag);
            }

            return null;
        }

        // Without an activity there is no manager to search, so null is returned.
        if (getActivity() == null) { // 解决 Can't find fragment with tag
            return null;
        }

        return getActivity().getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    @Override
    public void finishMySelf() {
        finishLiveActivity(false, false);
        MiniPlayerManager.getInstance().resetMiniViewEnabled();
    }

    @Override
    public DataBroadcastOrWall getBroadcastOrWall() {
        return broadcastOrWall;
    }

    private DataBroadcastOrWall broadcastOrWall;

    @Override
    public void showRedPacket(DataRedPacketInfo dataRedPacketInfo) {
        levelFourContainer.onReceiveRedPacket(dataRedPacketInfo);
    }

    @Override
    public void showPkNotice(String notice, int sec) {
        if (levelThreeContainer != null){
            levelThreeContainer.showPKNotice(notice, sec);
        }
    }

    @Override
    public String getSourcePageKey() {
        return mPendingText;
    }

    @Override
    public int getChatListCount() {
        // Reports 0 while the container is not yet created.
        if (levelThreeContainer == null) {
            return 0;
        } else {
            return levelThreeContainer.getChatListCount();
        }
    }

    @Override
    public View getChatListView() {
        return levelThreeContainer.getChatListView();
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        HashMap<String, String> map = new HashMap<>(4);
        // Room and user keys appear only when roomInfo is set, and plan_id only when planId is
        // non-zero. location is always present.
        if (roomInfo != null) {
            map.put("living_room", String.valueOf(roomInfo.getRoomId()));
            map.put("user", String.valueOf(roomInfo.getUid()));
        }
        if (getPresenter() != null) {
            // source_module carries mLastUpdateTime through getSourceSubtype and is added only
            // when the presenter exists.
            map.put("source_module", String.valueOf(getSourceSubtype()));
        }

        if (planId != 0L) {
            map.put("plan_id", String.valueOf(planId));
        }
        map.put("location", String.valueOf(lastSendTime));
        return map;
    }

    @Override
    public String getCurrentPageId() {
        if (roomInfo != null) {
            // Status 4 maps to the living page id and 1 to the preview page id. Any other status,
            // or no roomInfo, gives "live_room".
            if (roomInfo.getStatus() == 4) {
                return "live_room_living";
            } else if (roomInfo.getStatus() == 1) {
                return "live_room_preview";
            }
        }
        return "live_room";
    }

    @Override
    public int getCurrentSendImageType() {
        return mDisplayMode;
    }

    @Override
    public DataUploadInfo getDataUploadInfo() {
        return uploadInfo;
    }

    @Override
    public RelativeLayout getGiftAnimContainer() {
        return levelFourContainer.getRlContainer();
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public ImageAndVideoFragment getImageAndVideoFragment() {
        // Returns null when no fragment carries the "image_list_fragment" tag; getActivity() is
        // used without a check.
        return (ImageAndVideoFragment) getActivity().getSupportFragmentManager().findFragmentByTag("image_list_fragment");
    }

    @Override
    public View getJoinFansGuideView() {
        return levelThreeContainer.getJoinFansGuide();
    }

    @Override
    public int getLastChatListMarginTop() {
        if (levelThreeContainer != null) {
            return levelThreeContainer.getLastChatListMarginTop();
        }
        return 0;
    }

    @Override
    public InterParamTag getLiveInterParamTag() {
        InterParamTag tag = null;
        if (roomInfo != null) {
            tag = roomInfo.getLiveInterParamTag();
        }
        return tag;
    }

    public LiveRoomHost getLiveRoomCallBack() {
        return mPresenter;
    }

    @Override
    public DataLiveRoomInfo getRoomInfo() {
        return roomInfo;
    }

    @Override
    public String getSourcePageId() {
        // Falls back to the current page id when the inherited id is null or empty.
        String id = super.getSourcePageId();
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        return getCurrentPageId();
    }

    @Override
    public long getSourceSubtype() {
        return mLastUpdateTime;
    }

    @Nullable
    @Override
    public List<DataPkBattlesResp> getVoiceConnectJoinedUserList() {
        // Returns null, not an empty list, when the level two container is missing.
        if (levelTwoContainer == null) {
            return null;
        }

        return levelTwoContainer.getVoiceConnectJoinedUserList();
    }

    @Override
    public void startVideoShot() {
        if (roomInfo == null) {
            return;
        }
        // 点击分享隐藏键盘
        hideKeyboardAndRestoreScroll();
        showHostOrCustomBottomCtrl();
        // Phone audio rooms show the shot dialog at once. A pure video room waits until the render
        // view's shot callback fires; other rooms show it immediately.
        if (roomInfo.isPhoneAudioRoomType()) {
            showShotDialog();
        } else { // 视频直播，需要把视频截图弹框中
            // 纯视频直播间，添加渲染视图回调
            if (getPresenter().isVideoRoom()) {
                getPresenter()
                        .getRenderView()
                        .setVideoShot2backgroundListener(
                                new LivePlayRenderView.ShotCallback() {
                                    @Override
                                    public void onShot() {
                                        showShotDialog();
                                    }
                                });
            } else {
                showShotDialog();
            }
        }
    }

    @Override
    public boolean isInVideoRoom() {
        return inVideoRoom;
    }

    @Override
    public void showScriptSearch() {
        getPresenter().showScriptSearchFragment();
    }

    @Override
    protected LiveRoomPresenter createPresenter() {
        return new LiveRoomPresenter();
    }

    @Override
    public void showEnterChatRoomDialog() {
        AppLogger.infoWithTag("RoomFragment", "showEnterChatRoomDialog");
        Activity activity = getActivity();
        // The dialog is never shown once the activity is finishing or destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Without a network connection only a toast is shown and no dialog is built.
        if (DensityUtils.isNetworkConnected(AppResources.getInstance().getContext())){
            dismissTipDialog();
            enterChatRoomDialog = new CommonUseDialog(context);
            enterChatRoomDialog.hideTitleView()
                    .setMessge(StringResUtil.getString(R.string.enter_av_room_again))
                    .setConfirmBtnText(StringResUtil.getString(R.string.common_again))
                    .setCancelBtnText(StringResUtil.getString(R.string.common_exit))
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View v) {
                            // Retrying reads roomInfo, so it must still be set when confirm is
                            // clicked.
                            updateRankState(roomInfo.getLiveStartTime(), true);
                        }
                    })
                    .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                        @Override
                        public void onCancelClickListener(View view) {
                            getPresenter().closeLiveRoom();
                            finishMySelf();
                        }
                    }).show();
        } else {
            showToast(R.string.publish_live_net_disconnect);
        }
    }

    @Override
    public void hideJoinFansGroupGuide() {
        if (levelThreeContainer != null) {
            levelThreeContainer.hideJoinGroupGuideView();
        }
        GiftPanelService giftModuleService = ServiceHub.getInstance().getGiftModuleService();
        // The gift module service may be absent. The guard guide flag is set only when a pack
        // guide is needed.
        if (giftModuleService == null) {
            return;
        }
        if (giftModuleService.isNeedPackGuide()) {
            giftModuleService.setOnGuardGuide(true);
        }
    }

    @Override
    public void hideLottieDownloadLoading() {
        if (levelThreeContainer == null){
            return;
        }
        levelThreeContainer.hideLottieDownloadLoading();
    }

    @Override
    public void hideMicAndQuestion() {
        levelTwoContainer.hideMicAndQuestion();
    }

    @Override
    public void jumpHostUserCard(long uid, long lotteryId) {
        if(levelTwoContainer != null){
            levelTwoContainer.showUserCard(uid, lotteryId, null);
            // The jump event is reported only when the user card is actually shown.
            getPresenter().reportHostUserCardJumpRoomEvent(pkResp);
        }
    }

    @Override
    public boolean isChatEnabled() {
        return chatEnabled;
    }

    @Override
    public void onWholeGiftClick(Object data) {
        // 主播自己点击不处理
        if (isHost || getPresenter().isMySelfOnMic()) {
            return;
        }
        // 连屏请求时不可点击
        if (LiveRoomPresenter.isInRequest()) {
            return;
        }

        // 录屏中不可点击
        if (getPresenter().isInRecodScreen()) {
            return;
        }

        // 横屏展开聊天列表情况不可点击
        if (landscapeView != null && landscapeView.isChatListShowing()){
            landscapeView.onPanelRefresh();
            return;
        }

        // 横屏时先切回竖屏
        checkRotatePortrait();

        if (data == null) {
            return;
        }
        long sourceRoomId = 0L;
        JumpParams params = null;
        // Classes are matched with getClass() ==, so a subclass of any of these beans matches no
        // branch. It leaves sourceRoomId at 0, which ends the method without a jump.
        if (data.getClass() == BigGiftBannerBean.class) {
            BigGiftBannerBean bigGiftBannerBean = (BigGiftBannerBean) data;
            sourceRoomId = bigGiftBannerBean.getSkipRoomId();
            AppLogger.infoWithTag("RoomFragment", "onWholeGiftClick bigGiftBannerBean: " + bigGiftBannerBean);
        } else if (data.getClass() == DataBackpackCompoundGift.class) {
            DataBackpackCompoundGift backpackCompoundGift = (DataBackpackCompoundGift) data;
            sourceRoomId = backpackCompoundGift.getSourceRoomId();
            AppLogger.infoWithTag("RoomFragment", "onWholeGiftClick backpackCompoundGift: " + backpackCompoundGift);
        } else if (data.getClass() == DataGlobalBroadcast.class) {
            DataGlobalBroadcast dataGlobalBroadcast = (DataGlobalBroadcast) data;
            // Jump parameters are built only for hot card broadcasts. planId and warmAdvPos stay
            // unset when the broadcast has no room advert.
            if (dataGlobalBroadcast.isHotCardType()) {
                params = new JumpParams();
                params.pageId = 241001L;
                DataRoomAdv roomAdv = dataGlobalBroadcast.getRoomAdvCommon();
                if (roomAdv != null) {
                    params.planId = roomAdv.getPlanId();
                    params.warmAdvPos = roomAdv.getWarmAdvPos();
                }
            }
            sourceRoomId = dataGlobalBroadcast.getSourceRoomId();
        } else if (data.getClass() == DataCommonMsgBean.class) {
            DataCommonMsgBean dataCommonMsgBean = (DataCommonMsgBean) data;
            // Only the schema is opened, and only when it is non-empty; this type never reaches
            // the room jump.
            if (!TextUtils.isEmpty(dataCommonMsgBean.getSchemaURL())) {
                RouteUtils.openSchema(getContext(), dataCommonMsgBean.getSchemaURL());
            }
            return;
        } else if (data.getClass() == DataGroupGiftMsgBean.class) {
            // 跳转团体礼物购买界面
            DataGroupGiftMsgBean groupGiftMsgBean = (DataGroupGiftMsgBean) data;
            long groupPurchaseId = groupGiftMsgBean.getGroupPurchaseId();
            long shipNo = groupGiftMsgBean.getShipNo();
            // Both ids must be positive to open the purchase panel. The log and return happen
            // either way, so this type never leads to a room jump.
            if (groupPurchaseId > 0 && shipNo > 0) {
                ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(
                        getContext(),
                        SchemeUrls.groupGiftBookDetailsUrl(groupPurchaseId, shipNo, true),
                        false,
                        getPageName(),
                        hashCode());
            }
            AppLogger.infoWithTag("RoomFragment", "DataGroupGiftMsgBean: getGroupPurchaseId"
                    + groupPurchaseId + " shipNo " + shipNo);
            return;
        } else if (data.getClass() == LiveChatBean.class) {
            LiveChatBean chatBean = (LiveChatBean) data;
            // 中、小喇叭跳转
            if (chatBean.type == 651
                    || chatBean.type == 617) {
                DataGlobalBroadcast dataGlobalBroadcast = chatBean.dataGlobalBroadcast;
                if (dataGlobalBroadcast != null) {
                    sourceRoomId = dataGlobalBroadcast.getSourceRoomId();
                }
            } else if (chatBean.type == 661) {
                // A fromRoomId that does not parse leaves sourceRoomId at 0. A positive room id in
                // the hourly rank bean then overrides either value: "abc" gives 0, then a rank
                // room of 123 gives 123.
                try {
                    sourceRoomId = Long.parseLong(chatBean.fromRoomId);
                } catch (NumberFormatException ex) {
                    sourceRoomId = 0L;
                    ex.printStackTrace();
                }
                // 小时榜消息优先使用榜单中的房间
                DataHourlyRankMsgBean hourlyRankMsgBean = chatBean.hourlyRankMsgBean;
                if (hourlyRankMsgBean != null && hourlyRankMsgBean.getRoomId() > 0) {
                    sourceRoomId = hourlyRankMsgBean.getRoomId();
                }
            } else if (chatBean.type == 678) {
                // 进场动画跳转
                DataCommonMsgBean dataCommonMsgBean = chatBean.dataCommonMsgBean;
                if (dataCommonMsgBean != null) {
                    sourceRoomId = dataCommonMsgBean.getRoomId();
                }

                // 进场动画，若在同一个房间则不跳转，否则跳转
                if (sourceRoomId != 0 && sourceRoomId != roomInfo.getRoomId()
                        && !TextUtils.isEmpty(dataCommonMsgBean.getSchemaURL())) {
                    getPresenter().showNoticeDialogOrJumpByEnterViewClick(dataCommonMsgBean.getSchemaURL(), sourceRoomId);
                    return;
                }
            }
        }

        // 不跳转同一个房间
        if (sourceRoomId != 0 && sourceRoomId != roomInfo.getRoomId()) {
            // The clicked item is stored in the shared upload model before the room query is
            // started.
            LiveRoomVideoUploadModel.getInstance().setPendingData(data);
            if (params == null) {
                params = new JumpParams();
                params.pageId = 11005L;
            }
            getPresenter().queryRoomInfo(sourceRoomId, params);
        }
    }

    @Override
    public void updateGlobalBroadcastMsg(boolean fromCard, boolean isSentByMe, Object data) {
        if (containerLayout == null || data == null) {
            AppLogger.infoWithTag("RoomFragment", "updateGlobalBroadcastMsg  all floating screen view = " + containerLayout + ", dataGlobalBroadcast = " + data);
            return;
        }

        BaseEnterView enterView;
        // 根据不同类型的公屏广播类型获取对应的 View
        int type = 0;
        // Data that is not a DataGlobalBroadcast keeps type 0 and gets the same view as any type
        // other than 1.
        if (data instanceof DataGlobalBroadcast){
            type = ((DataGlobalBroadcast)data).getBroadcastType();
        }
        if (type == 1){
            enterView = createEnterView(6);
        } else {
            enterView = createEnterView(5);
        }

        if (enterView == null) {
            AppLogger.infoWithTag("RoomFragment", "updateGlobalBroadcastMsg  view is null");
            return;
        }
        AppLogger.infoWithTag("RoomFragment", "updateGlobalBroadcastMsg");
        enterView.setOurLiveChatBean(fromCard, isSentByMe);
        if (getPresenter() != null){
            enterView.setPetAnimManager(getPresenter().getPetAnimProcessController());
        }
        // The view is bound and its animation started before it is added to the container; compact
        // mode follows landscape orientation.
        enterView
                .bind(roomId, data)
                .setClickListener(this)
                .setEnterListener(this)
                .setCompactMode(isLandscape())
                .startTranslationAnimation();

        // The container holds one floating view at a time, so a new broadcast replaces the current
        // one.
        containerLayout.removeAllViews();
        containerLayout.addView(enterView);
    }

    @Override
    public long getPlanId() {
        return planId;
    }

    @Override
    public void onClick2(View view) {
        hideShareDialog();
    }
}
