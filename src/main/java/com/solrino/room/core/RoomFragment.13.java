package com.solrino.room.core;

import account.GiftPanelService;
import account.ServiceHub;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.event2.GoodsSelection;
import app.log.AppLogger;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.app.ActivityUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.dynamic.util.ScreenShotManager;
import com.solrino.collect.rank.gift.GiftRankVisibilityCheck;
import com.solrino.common.oss.data.DataUploadInfo;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.wall.DataAlbumTaskDetail;
import com.solrino.data.live.DataGlobalBroadcast;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomBannerResp;
import com.solrino.data.rank.DataLiveAhchorRank;
import com.solrino.gift.listener.IShowGiftPanel;
import com.solrino.gift.listener.IShowUserCard;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.adapter.LiveChatMsgAdapter;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.core.view.LiveRoomLevelFourContainer;
import com.solrino.room.core.view.LiveRoomLevelOneContainer;
import com.solrino.room.core.view.LiveRoomLevelThreeContainer;
import com.solrino.room.core.view.LiveRoomLevelTwoContainer;
import com.solrino.room.core.view.landscape.LandscapeRoomController;
import com.solrino.room.dialog.manager.PermissionCallback;
import com.solrino.room.gift.atlas.GiftAtlasListener;
import com.solrino.room.gift.member.GiftPanelCallback;
import com.solrino.room.liveinteract.adapter.InteractLineType;
import com.solrino.room.liveinteract.data.LiveInteractArgs;
import com.solrino.room.manager.DewdropAnimManager;
import com.solrino.room.mic.RequestMicListFragment;
import com.solrino.room.mic.micqueue.BaseMicQueueManager;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataQuestionBean;
import com.solrino.room.network.data.DataUIContent;
import com.solrino.room.network.data.DataWriteBgEffect;
import com.solrino.room.network.data.DataWriteImage;
import com.solrino.room.network.data.DataWriteMic;
import com.solrino.room.network.data.DataWritePia;
import com.solrino.room.network.data.DataWriteQuestion;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.panel.RoomPanelListener;
import com.solrino.room.panel.pk.PKUserCardListener;
import com.solrino.room.pk.PkMatchFragment;
import com.solrino.room.pk.PkRoomView;
import com.solrino.room.pk.data.DataPkSettings;
import com.solrino.room.pk.data.DataRoomPkResp;
import com.solrino.room.pk.friend.PKFriendStartPKDialog;
import com.solrino.room.receiver.HeadsetPlugReceiver;
import com.solrino.room.trafficcard.TrafficCardCallback;
import com.solrino.room.view.enter.EnterDataCallback;
import com.solrino.room.view.enter.EnterViewCallback;
import com.solrino.room.voiceconnect.VoiceConnectManager;
import com.solrino.gift.advanced.AdvancedUnlockTipsDialog.OnUnlockTipsListener;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间fragment
 */

public class RoomFragment extends BaseMVPFragment<LiveRoomPresenter>
    implements LiveRoomView, View.OnClickListener, TextView.OnEditorActionListener, TextWatcher,
        LiveStreamingActivity.FragmentTouchListener, ScreenShotManager.OnShotListener, LiveRoomLevelThreeContainer.ContainerCallback,
        EnterViewCallback, EnterDataCallback, RadioGroup.OnCheckedChangeListener, GiftRankVisibilityCheck, LiveChatMsgAdapter.ChatActionListener,
        OnItemClickListener, IShowGiftPanel, IShowUserCard, PKUserCardListener, GiftAtlasListener, GiftPanelCallback, RoomPanelListener,
        TrafficCardCallback, PkRoomView, PermissionCallback, OnUnlockTipsListener {

    private LiveRoomLevelTwoContainer levelTwoContainer;
    private LiveRoomLevelThreeContainer levelThreeContainer;
    private LiveRoomLevelOneContainer levelOneContainer;
    private LiveRoomLevelFourContainer levelFourContainer;

    private DewdropAnimManager mRoomManager;

    public static boolean isLiving;
    protected DataUploadInfo uploadInfo;

    private boolean mIsLandscapeTopOpen;
    private Context context;
    private EditText inputEditText;
    private LandscapeRoomController landscapeView;
    private DataLiveRoomInfo roomInfo;
    private HeadsetPlugReceiver headsetPlugReceiver;
    private DataRoomPkResp pkResp;
    private boolean isHost;
    private DataQuestionBean currentQuestion;

    private int chooseIndex = -1;

    public int mDisplayMode = 4;

    @Override
    public String getCurrentBgUrl() {
        return levelOneContainer.getCurrentBgUrl();
    }

    @Override
    public void registerHeadsetIfNeeded() {
        if (headsetPlugReceiver == null) {
            registerHeadset();
        }
    }

    public FragmentManager getPresenterFragmentManager() {
        if (getPresenter() != null) {
            return getPresenter().getFragmentManager();
        }
        return null;
    }

    @Override
    public void showHangupPkDialog(long pkId) {
        // A hang-up request with no cached PK response is only logged and ignored, so none of the
        // dialogs can open before pkResp has been set.
        if (pkResp == null) {
            AppLogger.liveInfo("RoomFragment", "hangupLiveRoomPk mCurrentPkResp == null");
            return;
        }
        int pkPattern = pkResp.getPattern();

        if (pkPattern == 3) {
            getPresenter().forceEndWarn();
        } else if (pkPattern == 5) {
            // Whether this host started the PK decides which title, message and button text the
            // end-PK dialog shows.
            boolean isSelfInitPK = pkResp.isInitiator(mPresenter.getHostId());

            if (pkResp.isPkPreparing()) {
                // funcType falls back to -1 when no room info has arrived yet.
                int funcType = roomInfo != null ? roomInfo.getFuncType() : -1;
                PKFriendStartPKDialog.Companion.newInstance(pkId, pkResp.isMultiPKFull(), funcType, isSelfInitPK, getRoomStatus(), getPkPattern(), this)
                    .show(getPresenterFragmentManager());
            } else {
                final CommonUseDialog dialog = new CommonUseDialog(getActivity());
                dialog.setTitle(StringResUtil.getString(isSelfInitPK ? R.string.pk_force_end : R.string.live_exit_friend_pk));
                dialog.setMessge(StringResUtil.getString(isSelfInitPK ? R.string.hang_up_before_time_des : R.string.live_exit_friend_pk_msg));
                dialog.setConfirmBtnText(StringResUtil.getString(isSelfInitPK ? R.string.live_pk_confirm_end : R.string.live_exit_friend_pk_btn));
                dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        getPresenter().hangupLiveRoomPk(pkId);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        } else if (pkPattern == 4) {
            final CommonUseDialog dialog = new CommonUseDialog(getActivity());
            dialog.setTitle(StringResUtil.getString(R.string.hang_up_voice_connect_title));
            dialog.setMessge(StringResUtil.getString(R.string.hang_up_voice_connect_des));
            dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    // The voice connection is released before the hang-up request is sent, and
                    // both happen only when the user confirms.
                    VoiceConnectManager.getInstance().release();
                    getPresenter().hangupLiveRoomPk(pkId);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            final CommonUseDialog dialog = new CommonUseDialog(getActivity());
            dialog.setTitle(StringResUtil.getString(R.string.hang_up_before_time_title));
            dialog.setMessge(StringResUtil.getString(R.string.hang_up_before_time_des));
            dialog.setConfirmBtnText(StringResUtil.getString(R.string.confirm_hang_up_pk));
            dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    getPresenter().hangupLiveRoomPk(pkId);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void updateLiveRoomInfo(DataLiveRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        if (levelOneContainer != null) {
            levelOneContainer.setRoomInfo(roomInfo);
        }

        if (levelTwoContainer != null) {
            levelTwoContainer.updateRoomInfo(roomInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playBuyNobleBroadcast(GoodsSelection goodsSelectionEvent) {
        if (roomInfo == null || roomInfo.getUserInfo() == null) {
            AppLogger.liveInfo("RoomFragment","BuyNobleEvent dataLiveRoomInfo = "+ roomInfo);
            return;
        }

        // The event's amount field must be non-zero and equal to the current room id. Any other
        // event is logged and dropped, so a purchase event for another room never reaches this
        // room's caches.
        if (goodsSelectionEvent.amount == 0 || roomInfo.getRoomId() != goodsSelectionEvent.amount) {
            AppLogger.liveInfo("RoomFragment","BuyNobleEvent roomId = "+goodsSelectionEvent.amount+", currentRoomId = " + roomInfo.getRoomId());
            return;
        }

        if (goodsSelectionEvent.goods == null) {
            AppLogger.liveInfo("RoomFragment","BuyNobleEvent dataGoods is null");
            return;
        }

        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin == null) {
            AppLogger.liveInfo("RoomFragment","BuyNobleEvent dataLogin is null");
            return;
        }

        // Only selected goods are turned into a chat bean; unselected ones are just logged.
        if (goodsSelectionEvent.selected) {
            DataGlobalBroadcast dataGlobalBroadcast = new DataGlobalBroadcast();
            DataGoods data = goodsSelectionEvent.goods;
            dataGlobalBroadcast.setCoolEffectInfo(data);
            dataGlobalBroadcast.setClientMessage(true);
            dataGlobalBroadcast.setSourceRoomId(roomInfo.getRoomId());

            LiveChatBean chatBean = new LiveChatBean();
            chatBean.type = 617;
            chatBean.dataGlobalBroadcast = dataGlobalBroadcast;
            chatBean.uid = dataLogin.getUid();

            // Only when the room status is 4 does the bean get head, gender and broadcast text and
            // go to the whole-room gift cache. The noble-effect cache below receives the bean in
            // either case.
            if (roomInfo.getStatus() == 4) {
                dataGlobalBroadcast.setHeadUrl(dataLogin.getHeadPortraitUrl());
                dataGlobalBroadcast.setGender(dataLogin.getGender());

                // The list order must match the format arguments: buyer nickname, anchor nickname,
                // then goods name (added after the text is built).
                ArrayList<String> contents = new ArrayList<>();
                contents.add(dataLogin.getNickname());
                contents.add(roomInfo.getUserInfo().getNickname());

                if (data.getNobleBuyOpenFlag() == 1){
                    //购买贵族
                    dataGlobalBroadcast.setContent(StringResUtil.getString(R.string.live_room_buy_noble_broadcast,
                            dataLogin.getNickname(),
                            roomInfo.getUserInfo().getNickname(),
                            data.getName()));
                }else{
                    //续费贵族
                    dataGlobalBroadcast.setContent(StringResUtil.getString(R.string.live_room_renew_noble_broadcast,
                            dataLogin.getNickname(),
                            roomInfo.getUserInfo().getNickname(),
                            data.getName()));
                }

                contents.add(data.getName());
                dataGlobalBroadcast.setData(contents);
                getPresenter().cacheWholeLivingRoomGift(chatBean);
            }

            getPresenter().cacheLivingRoomNobleEffect(chatBean);
            AppLogger.liveInfo("RoomFragment", "BuyNobleEvent cache noble effect");
        } else {
            AppLogger.liveInfo("RoomFragment", "BuyNobleEvent need not broadcast");
        }
    }

    @Override
    public void setMoreRedPointVisible(boolean isTouch) {
        // The flag is kept in mIsLandscapeTopOpen as well, so the landscape view can be in step
        // even when it is created later.
        levelThreeContainer.showOrHideMoreRedPointViewerAtCustom(isTouch);
        mIsLandscapeTopOpen = isTouch;
        if (landscapeView != null) {
            landscapeView.setMoreRedPointShown(isTouch);
        }
    }

    @Override
    public void updateMicQueue(List<DataMicBean> micList, int micModel, List<DataMicBean> queueMicList) {
        // An empty queue returns early, so levelTwoContainer keeps showing the previous list
        // instead of being cleared.
        if (BaseMicQueueManager.isEmptyMicQueue(micList, micModel, queueMicList)) {
            return;
        }

        levelTwoContainer.updateMicList(micList, micModel, queueMicList);
    }

    @Override
    public void stopAllContainerAnimations() {

        //保证无论状态如何切换 一切自动触发的效果都停止
        if(levelOneContainer != null) levelOneContainer.onRoomHidden();

        // Each container is checked on its own, so a container that is not built yet does not stop
        // the others from being halted.
        if(levelTwoContainer != null) levelTwoContainer.hideQuestion();

        if (levelThreeContainer != null) levelThreeContainer.stopAllAnimation();

        if (levelFourContainer != null) levelFourContainer.pauseViews();
    }

    @Override
    public void showPetEffect(View gift, String userHeadPortraitUrl, long uid) {
        // The dewdrop animation runs only in portrait, only for the host's own uid (uid > 0) and
        // only while the pet activity is on.
        if (levelFourContainer == null) {
            return;
        } else if(mPresenter == null){
            return;
        } else if (isPhoneLandscape()){
            return;
        } else if(uid <= 0){
            return;
        } else if(uid != mPresenter.getHostId()){
            return;
        } else if(!mPresenter.isInPetActivity()){ //排除非活动期弹幕数据
            return;
        }

        // The manager is created once and reused; container, target, rank view and context are
        // bound again on every call.
        if (mRoomManager == null) {
            mRoomManager = new DewdropAnimManager();
        }

        mRoomManager.withContainer(levelFourContainer.getRlContainer())
                .withTargetView(levelFourContainer.getFeedRankContentView())
                .withRankView(levelFourContainer.getFeedRankContainerView())
                .withContext(getContext())
                .startDewdropAnimation(gift, userHeadPortraitUrl);
    }

    @Override
    public DataUIContent buildUiContent() {
        DataUIContent dataUIContent = new DataUIContent();
        // uiType is a bit mask: 1 image, 2 question, 4 mic, 8 background effect, 0x10 pia script.
        // For example, an image plus a mic queue gives 1 | 4 = 5.
        int uiType = 0;

        String imgUrl = levelOneContainer.getDisplayImgUrl();
        if (!TextUtils.isEmpty(imgUrl)) {
            uiType |= 1;
            // Only the part after the last "/" is written: "a/b/c.jpg" becomes "c.jpg". With no
            // "/" at all, lastIndexOf returns -1 and the whole string is kept.
            int lastDot = imgUrl.lastIndexOf("/");
            String objectName = imgUrl.substring(lastDot + 1);
            dataUIContent.setImage(new DataWriteImage(objectName));
        }

        List<DataMicBean> micList = ((LiveRoomPresenter) getPresenter()).getCurrentOnMicBeans();
        List<DataMicBean> queueMicList = ((LiveRoomPresenter) getPresenter()).getQueueMicTop3();
        int micModel = getPresenter().getCurrentMicModel();

        if (!BaseMicQueueManager.isEmptyMicQueue(micList, micModel, queueMicList)) {
            uiType |= 4;
            DataWriteMic mic = new DataWriteMic();
            mic.setModel(getPresenter().getCurrentMicModel());
            // The mic model and max number are written even when the on-mic list is empty, as long
            // as the queue check above says the queue is not empty.
            if (micList != null && !micList.isEmpty()) {
                mic.setMicList(convertMicList(micList));
            }

            mic.setCommunicateMaxNum(getPresenter().getCommunicateMaxNum());

            // The waiting list is included only in mic-queue mode.
            if (getPresenter().isMicQueueModel() && queueMicList != null && !queueMicList.isEmpty()) {
                mic.setWaitingMicList(convertMicList(queueMicList));
            }
            dataUIContent.setMic(mic);
        }

        DataQuestionBean questionBean = levelTwoContainer.getDisplayQuestion();
        if (questionBean != null) {
            uiType |= 2;
            DataWriteQuestion dataWriteQuestion = new DataWriteQuestion(questionBean);
            dataUIContent.setQuestion(dataWriteQuestion);
        }

        int effectId = levelOneContainer.getCurrentEffectId();
        // A negative effect id means no background effect, so bit 8 stays clear.
        if (effectId >= 0) {
            uiType |= 8;
            dataUIContent.setEffect(new DataWriteBgEffect(effectId));
        }

        DataWritePia currentPia =
                ((LiveRoomPresenter) getPresenter()).getCurrentPiaScript();
        long piaSessionId =
                ((LiveRoomPresenter) getPresenter()).getCurrentPiaSessionId();

        if (currentPia != null) {
            DataWritePia dataWritePia = new DataWritePia();
            dataWritePia.setId(currentPia.getId());
            dataWritePia.setTitle(currentPia.getTitle());
            dataWritePia.setScriptNo(currentPia.getScriptNo());
            dataWritePia.setContentUrl(currentPia.getContentUrl());
            dataWritePia.setPiaSessionId(piaSessionId);

            uiType |= 0x10;
            dataUIContent.setPia(dataWritePia);

            // With a pia script and an empty mic queue, a mic block holding only the model and max
            // number is still attached, but bit 4 is not set.
            if(BaseMicQueueManager.isEmptyMicQueue(micList, micModel, queueMicList)){
                DataWriteMic mic =new DataWriteMic();
                mic.setModel(getPresenter().getCurrentMicModel());
                mic.setCommunicateMaxNum(getPresenter().getCommunicateMaxNum());
                dataUIContent.setMic(mic);
            }
        }

        // The mask is set last, after every section has added its bit.
        dataUIContent.setUiType(uiType);

        return dataUIContent;
    }

    @Override
    public void setRoomBanner(DataRoomBannerResp dataRoomBannerResp) {
        if (levelFourContainer != null) {
            levelFourContainer.addGiftFloatView(dataRoomBannerResp);
        }
    }

    @Override
    public void updateLevelTwoStatus(long uid, boolean isFollowed) {
        if (levelTwoContainer != null) {
            levelTwoContainer.setFollowState(uid, isFollowed);
        }
    }

    @Override
    public void setGiftCatalogTaskGuide(DataAlbumTaskDetail data) {
        if (levelFourContainer != null) {
            levelFourContainer.setLiveGiftCatalogTaskGuideData(data);
        }
    }

    @Override
    public void resetNetworkDelayStatus() {
        levelThreeContainer.setNetworkDelayStatus(-1, 0);
    }

    @Override
    public void updateRequestMicList(long userId, long expectedTime) {
        Fragment fragment = findRequestMicFragment();
        if (fragment != null) {
            ((RequestMicListFragment) fragment).markUserOnMic(userId, expectedTime);
        }
    }

    @Override
    public void refreshRoomView() {
        dismissTipDialog();
    }

    @Override
    public void refreshDiamonsCount(DataLiveAhchorRank ahchorRank) {
        levelThreeContainer.setAnchorRankInfo(ahchorRank);
    }

    @Override
    public void refreshFansGroupDiscount() {
        if(levelThreeContainer != null){
            levelThreeContainer.refreshDiscountView();
        }
    }

    @Override
    public void removeDisplayImage() {
        levelOneContainer.hideDisplayImg();
        levelThreeContainer.clearPerformClick();
    }

    @Override
    public void removeLevelTwoMask() {
        // getResources() throws when the fragment is not attached, so the mask is only cleared
        // while it is added.
        if (levelTwoContainer != null && isAdded() && !isDetached()) {
            levelTwoContainer.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public void requestPermission(final String permission, String rationale, final int requestCode) {
        // When a rationale should be shown, the request is made only after the user taps OK;
        // cancel just closes the dialog.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
            new AlertDialog.Builder(context)
                .setTitle(R.string.mis_permission_dialog_title)
                .setMessage(rationale)
                .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
                    }
                })
                .setNegativeButton(R.string.mis_permission_dialog_cancel, null).create()
                .show();

        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
        }
    }

    @Override
    public void resetCustomMicState() {
        levelThreeContainer.resetCustomMicState();
    }

    @Override
    public void hideKeyboardAndRestoreScroll() {
        // Only the full-screen call depends on landscape. Hiding the keyboard, restoring the
        // scroll and resetting the gift keyboard flag always run.
        if(isLandscape())
            ActivityUtils.setFullScreen(getActivity());

            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
            inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);

            // Vertical paging comes back only for a portrait viewer who is not the host, not on
            // mic and has no pending mic request.
            if(!isPhoneLandscape() && !isHost && !isSelfOnMic() && !LiveRoomPresenter.isInRequest()){
                setCanScrollVerticalViewPager(true);
            }

            GiftPanelService giftModuleService = ServiceHub.getInstance().getGiftModuleService();
            if(giftModuleService != null && giftModuleService.isNeedPackGuide()){
                giftModuleService.setOnKeyboard(false);
            }
    }

    @Override
    public void setBottomMicStatus(boolean isShow) {
        LiveRoomLevelThreeContainer container = levelThreeContainer;
        if (container != null) {
            container.updateBottomMicStatus(isShow);
        }
    }

    @Override
    public void requestPkMatch(int matchSetting) {
        if (getPresenter() == null)
            return;

        // When matchState is 1, the current PK info is fetched; otherwise the interact config
        // opens on the PK tab.
        if (PkMatchFragment.matchState == 1) {
            getPresenter().getPkInfo(null, null);
        } else {
            getPresenter().getPKConfigData(LiveInteractArgs.create().setSelectedTab(InteractLineType.PK));
        }
    }

    @Override
    public void setCurrentQuestion(DataQuestionBean questionBean) {
        this.currentQuestion = questionBean;
    }

    @Override
    public void startFriendPkMatch(@Nullable DataPkSettings pkSettings, @Nullable Integer pkOrigin) {
        // When canSelectPkUser returns true, the random PK is intercepted and no match is
        // requested.
        if(canSelectPkUser(InteractLineType.PK, pkOrigin)){
            AppLogger.liveInfo("RoomFragment","showFriendSearchDialog initiate Random PK Intercept");
            return;
        }
        if (getPresenter() == null)
            return;

        // When matchState is 1, the current PK info is fetched again instead of applying for a new
        // match.
        if (PkMatchFragment.matchState == 1) {
            getPresenter().getPkInfo(pkSettings, pkOrigin);
        } else {
            getPresenter().applyPkMatch(1, pkSettings, pkOrigin);
        }
    }

    public boolean isRoomLiving() {
        if (roomInfo == null) return false;
        return roomInfo.isLiving();
    }

    @Override
    public String getDisplayImageUrl() {
        return levelOneContainer.getDisplayImgUrl();
    }

    @Override
    public void setBarrageListSmoothScroll(boolean canScroll) {
        if(levelThreeContainer != null)
            levelThreeContainer.setBarrageListSmoothScroll(canScroll);
    }

    @Override
    public void setBgImage(String imageUrl) {
        levelOneContainer.setBgImg(imageUrl);
    }

    @Override
    public void setBottomCtrlBarFragmentDisMiss() {
        levelThreeContainer.setBottomCtrlBarFragmentDisMiss();
    }

    @Override
    public void setBtnStartLiveShow(boolean enable) {
        if(levelThreeContainer != null)
            levelThreeContainer.setBtnStartLiveShow(enable);
    }

    @Override
    public void setCanScrollVerticalViewPager(boolean isCanScroll) {
        // No activity means nothing to configure. The cast below assumes the host is a
        // LiveStreamingActivity.
        if (getActivity() == null)
            return;

        DataConfiguration configuration = ServiceHub.getInstance().getCommonService().getConfiguration();
        // The remote switch defaults to true when no configuration is loaded; a Boolean stored in
        // the user setting overrides it.
        boolean canScrollSwitch = configuration == null
                ? true : configuration.isRoomSlideSwitch();

        //个人设置项
        Object answer = SpUtils.get(context, "live_room_up_and_down_switch", canScrollSwitch);
        if (answer instanceof Boolean) {
            canScrollSwitch = (boolean) answer;
        }
        // Paging is enabled only when every condition holds; any missing one, including null room
        // info, disables it.
        if(canScrollSwitch && isCanScroll && !isHost && roomInfo != null && roomInfo.getGoldPrice() <= 0 && isLiving){ //付费直播间不允许切换
            ((LiveStreamingActivity)getActivity()).setCanScrollVerticalViewPager(true);
        }else{
            ((LiveStreamingActivity)getActivity()).setCanScrollVerticalViewPager(false);
        }

        AppLogger.liveInfo("RoomFragment", "can sroll vertical," + "isCanScroll:" + isCanScroll + ",canScrollSwitch:" + canScrollSwitch);
    }

    @Override
    public void setCartGoodsRecommendView(boolean show) {
        if(levelFourContainer != null)
            levelFourContainer.setCartGoodsRecommendView(show);
    }

    @Override
    public void setChatListTopLocation(int top) {
        // The list top is lifted by 15dp: at density 3, a top of 600px becomes 600 - 45 = 555px.
        levelThreeContainer.setChatListTopLocation(top - DensityUtils.dip2px(context, 15.0F));
    }

    @Override
    public void setCurrentImageType(int imageType) {
        // Both fields always take the same value here.
        chooseIndex = imageType;
        mDisplayMode = imageType;
    }

    @Override
    public void setDataUploadInfo(DataUploadInfo uploadInfo) {
        this.uploadInfo = uploadInfo;
    }

    @Override
    public void setManagerUnReadMicNum(int managerUnReadMicNum) {
        levelThreeContainer.setManagerUnReadMicNum(managerUnReadMicNum);
    }
}
