package com.solrino.room.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.dynamic.util.ScreenShotManager;
import com.solrino.collect.rank.gift.GiftRankVisibilityCheck;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.DataAtlasArc;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.MultiSendGoodsParams;
import com.solrino.data.guard.DataFansGroupNotice;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.gift.advanced.AdvancedUnlockTipsDialog;
import com.solrino.gift.groupgift.GroupGiftPanelDialog;
import com.solrino.gift.listener.IShowGiftPanel;
import com.solrino.gift.listener.IShowUserCard;
import com.solrino.gift.page.aciton.ActivityPanelDialog;
import com.solrino.gift.page.drawcard.DrawCardParam;
import com.solrino.gift.panelpage.atlastask.AtlasTaskDialog;
import com.solrino.gift.panelpage.atlastask.confirmdialog.MultiGiftSendConfirmDialogFragment;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.adapter.LiveChatMsgAdapter;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.core.data.DataQuickGift;
import com.solrino.room.core.view.LiveRoomLevelFourContainer;
import com.solrino.room.core.view.LiveRoomLevelOneContainer;
import com.solrino.room.core.view.LiveRoomLevelThreeContainer;
import com.solrino.room.core.view.LiveRoomLevelTwoContainer;
import com.solrino.room.core.view.landscape.LandscapeRoomController;
import com.solrino.room.dialog.manager.PermissionCallback;
import com.solrino.room.gift.atlas.GiftAtlasFragment;
import com.solrino.room.gift.atlas.GiftAtlasListener;
import com.solrino.room.gift.member.GiftPanelCallback;
import com.solrino.room.melbenix.GuardianJoinCallback;
import com.solrino.room.melbenix.MelbeNixPanelDialog;
import com.solrino.room.network.data.DataCartConfigResp;
import com.solrino.room.network.data.DataQuickBarrageResp;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.panel.RoomPanelListener;
import com.solrino.room.panel.cart.LiveCartPanelDialog;
import com.solrino.room.panel.pk.PKUserCardListener;
import com.solrino.room.pk.PkRoomView;
import com.solrino.room.screenrecord.ScreenRecordFragment;
import com.solrino.room.trafficcard.TrafficCardCallback;
import com.solrino.room.utils.LiveSharedPreferencesUtils;
import com.solrino.room.video.ImageAndVideoFragment;
import com.solrino.room.view.enter.EnterDataCallback;
import com.solrino.room.view.enter.EnterViewCallback;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.sharedbox.person.giftatlas.GiftAtlasArcDialog;
import com.solrino.ui.dialog.CommonDialog;
import com.solrino.ui.layout.LiveMainViewsContainer;
import app.log.AppLogger;
import app.config6.PrefsKeys;
import account.GiftPanelService;
import account.ServiceHub;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Live-room screen fragment. It passes presenter calls to four layered containers and opens the
 * room's dialogs. Most container calls are null-checked because a container may not be set when a
 * callback arrives.
 */
public class RoomFragment extends BaseMVPFragment<LiveRoomPresenter> implements LiveRoomView,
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
        GiftAtlasListener, GiftPanelCallback, RoomPanelListener,
        TrafficCardCallback, PkRoomView, PermissionCallback,
        AdvancedUnlockTipsDialog.OnUnlockTipsListener {

    private boolean isHost;
    private Context context;
    private LiveRoomLevelOneContainer levelOneContainer;
    private LiveRoomLevelTwoContainer levelTwoContainer;
    private LiveRoomLevelThreeContainer levelThreeContainer;
    private LiveRoomLevelFourContainer levelFourContainer;
    private CommonUseDialog fourGWarningDialog;
    private FrameLayout dialogContainer;

    private long roomId;
    private DataLiveRoomInfo roomInfo;
    private DataLogin dataLogin;
    private TextView textView;
    private LiveMainViewsContainer liveMainViews;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * Posted dialogs therefore run on that thread's queue.
     */
    private Handler handler = new Handler();
    private boolean stateFlag = false;


    private boolean hasNewGiftRedPoint;
    /**
     * Static, so every RoomFragment instance in the process shares this value. It is also passed
     * to the countdown animation and the image list.
     */
    public static boolean isLiving;

    private LandscapeRoomController landscapeView;
    private View barrageInputView;

    /**
     * Set when a guard-group upgrade arrives in landscape. Only the flag is kept here, not the
     * upgrade data.
     */
    private boolean isGuardGroupPending;


    @Override
    public void setUnReadMicNum(int num) {
        levelThreeContainer.setUnReadMicNum(num);
    }

    @Override
    public void setUnanswerQuestionNum(int num) {
        levelThreeContainer.setUnanswerQuestionNum(num);
    }

    private ActivityPanelDialog actionPanelDialog;

    /**
     * Keeps the returned dialog so it can be referred to after it is shown.
     */
    public void showActionPanelDialog(String url) {
        actionPanelDialog = ActivityPanelDialog.showDialog(getChildFragmentManager(), url);
    }

    @Override
    public void showAtlasTaskPage(long taskId, long atlasPlayId) {
        if (isDestoryed()){
            return;
        }
        checkRotatePortrait();
        // Posting lets the current call return after the portrait rotation request before the task
        // dialog is added. A destroyed fragment already returned above, so nothing is posted then.
        handler.post(new Runnable() {
            @Override
            public void run() {
                AtlasTaskDialog.showDialog(getChildFragmentManager(), taskId, atlasPlayId, true, (LiveRoomHost) getPresenter());
            }
        });
    }

    @Override
    public void showCamaraAction() {
        refreshCloseState();
    }

    @Override
    public void showCartPanel() {
        checkRotatePortrait();
        if (roomInfo == null) {
            return;
        }
        // Only true when the container exists, has a cart config, and that config reports the cart
        // open. Any missing piece means closed.
        boolean isCartOpen = false;
        if (levelThreeContainer == null || levelThreeContainer.getDataCartConfigResp() == null
                || !levelThreeContainer.getDataCartConfigResp().isCartOpen()) {
            isCartOpen = false;
        } else {
            isCartOpen = true;
        }
        LiveCartPanelDialog dialog = LiveCartPanelDialog.Companion.newInstance(roomInfo.getUid(), roomInfo.getRoomId(),
                roomInfo.getNickName(), this.hashCode(), isCartOpen, isRoomLiving());
        dialog.setCallback(this);
        dialog.show(getChildFragmentManager());
    }

    @Override
    public void showCountDownAnim() {
        if (levelTwoContainer != null) {
            levelTwoContainer.showCountDownAnim(roomInfo, isLiving);
        }
    }

    @Override
    public void showCtrlArea() {
        // The barrage input is hidden before the container check, so it hides even when the
        // container is missing.
        barrageInputView.setVisibility(View.GONE);
        if (levelThreeContainer == null) {
            return;
        }
        // The host and the audience get different bottom control bars.
        if (isHost) {
            levelThreeContainer.setHostBottomCtrlVisibility(true);
        } else {
            levelThreeContainer.setCustomBottomCtrlVisibility(true);
        }
    }

    @Override
    public void showDrawCardDialog(int goodsId, DataGoods goodsBean) {
        if(getPresenter() == null){
            return;
        }
        if (goodsBean == null) {
            AppLogger.liveInfo("RoomFragment", "showDrawCard goods is null");
            return;
        }
        DataLiveRoomInfo liveRoomInfo = getPresenter().getDataLiveRoomInfo();
        if (liveRoomInfo == null) {
            return;
        }
        DrawCardParam param = new DrawCardParam(
                goodsBean.getItemId(),
                goodsBean.getPrice(),
                goodsBean.getCardExtraListResp(),
                goodsBean.getName(),
                goodsBean.isNobleDrawCard(),
                goodsBean.isVipDrawCard(),
                goodsBean.isLockDrawCard(),
                goodsBean.getNobleGoodsResp(),
                goodsBean.getTagPic(),
                goodsId,
                goodsBean.getAdvancedGachaListResp(),
                goodsBean.getGachaUnlockedConditionResp(),
                goodsBean.getGachaCategory(),
                goodsBean.getClassicGachaId(),
                goodsBean);
        param.panelId = 1;
        param.contentId = liveRoomInfo.getId();
        param.subContentId = -1;
        param.orderType = 2;
        param.rootFromPageHashCode = this.getUI().hashCode();
        param.isLandscape = this.isLandscape();
        // contentId comes from the room info's id, not from the roomId field. The presenter's room
        // info is used, not this fragment's copy.
        getPresenter().getOnSimpleGiftOperationListener().onDrawCardClickSuccess(param, liveRoomInfo.getUserInfo());
    }

    @Override
    public void showGiftAnim(ArrayList<DataGoods> megaGiftList, ArrayList<DataGoods> allGiftList) {
        if (levelThreeContainer != null) {
            levelThreeContainer.showGiftAnim(megaGiftList, allGiftList);
        }
    }

    @Override
    public void showGiftAtlasDialog(final long uid, final DataLogin loginUserInfo, String source) {
        boolean isAnchor;
        // The target counts as anchor if it owns the room or is on mic. With no room info, only
        // the on-mic check decides.
        if((roomInfo == null || roomInfo.getUid() != uid) && !getPresenter().isOnMic(uid)){
            isAnchor = false;
        }else{
            isAnchor = true;
        }
        checkRotatePortrait();
        final GiftAtlasFragment fragment = GiftAtlasFragment.newInstance(uid, loginUserInfo,
                source, this.hashCode(), isAnchor, true);
        fragment.setGiftAtlasListener(this);
        fragment.setOnGiftOperationListener(getPresenter().getOnSimpleGiftOperationListener());
        if (handler != null) {
            // Shown through a posted task, so the dialog is added after this call returns and
            // after the portrait request.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // This tag must match the one showGiftPanelLocateGift dismisses, or the atlas
                    // dialog stays open under the gift panel.
                    GiftAtlasArcDialog.showDialog(getChildFragmentManager(), fragment,
                            new DataAtlasArc(uid, 0, null),
                            "GiftAtlasDialog");
                }
            });
        }
    }

    @Override
    public void showGiftListFragment() {
        getPresenter().onClickGiftCtrl(-1);
    }

    @Override
    public void showGiftPanel(int selectTabId) {
        if (levelThreeContainer != null) {
            levelThreeContainer.showGiftPanel(selectTabId);
        }
    }

    @Override
    public void showGiftPanelLocateGift(long receiverUid, long goodsId, int goodsTypeId, int openGiftPanelWay) {
        if(getPresenter() == null){
            AppLogger.common("presenter is null");
            return;
        }
        AppLogger.common("tabId:" + goodsTypeId + " goodsId:" + goodsId + " receiverUid:" + receiverUid + " fromType:" + openGiftPanelWay);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // 先关掉收藏和图鉴弹窗
        dismissFragmentByTag2(fragmentManager, fragmentTransaction, "GiftCollectBookDialog");
        dismissFragmentByTag2(fragmentManager, fragmentTransaction, "GiftAtlasDialog");
        fragmentTransaction.r();

        // The receiver and the selected goods are set before showGiftPanel, so the panel opens
        // with both already in place.
        getPresenter().setCurrentMicId(receiverUid);

        // 跳转到指定商品
        ServiceHub.getInstance().getGiftModuleService().setGiftSelectedPosition(goodsTypeId, goodsId);
        // 显示礼物面板
        getPresenter().showGiftPanel(openGiftPanelWay);

    }


    @Override
    public void showGoWallAnim(ArrayList<LiveChatBean> beginList, ArrayList<LiveChatBean> endList) {
        levelThreeContainer.showGoWallAnim(beginList, endList);
    }

    @Override
    public void showGroupGiftPanel(int inspireTeamLevel, long mahjongCz, long mahjongUid, int sourceType) {
        checkRotatePortrait();
        GroupGiftPanelDialog.Companion
                .newInstance(inspireTeamLevel, mahjongCz, mahjongUid, sourceType)
                .show(getChildFragmentManager());
    }



    @Override
    public void showGuardGiftDialog(String entertype) {
        showGuardGiftDialog(-1, 0);
        // Sized for the two keys. anchor_uid is only added when room info is known, so the event
        // may carry entertype alone.
        HashMap<String, String> map = new HashMap<>(2);
        if (roomInfo != null) {
            map.put("anchor_uid", String.valueOf(roomInfo.getUid()));
        }
        map.put("entertype", String.valueOf(entertype));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "default",
                        "guardgift_enter_click")
                .setCurrentPageId(getCurrentPageId())
                .setEventType("1")
                .setExtras(map)
                .send();
    }

    @Override
    public void showGuardGroupUpgradeDialog(DataUserGuardGroupInfo data) {
        if (data == null) {

            AppLogger.liveInfo("RoomFragment", "showGuardGroupUpgradeDialog : data is null");

            return;
        }
        boolean landscape = isLandscape();

        // In landscape the upgrade page is not shown. Only the pending flag is recorded, and the
        // data object is dropped.
        if (landscape) {
            isGuardGroupPending = true;

            AppLogger.liveInfo("RoomFragment", "showGuardGroupUpgradeDialog : isLandscape is true");

            return;
        }

        showGuardGroupUpgradePage(data);
    }

    public void showMelbeNixPanel() {
        checkRotatePortrait();
        if (roomInfo == null) {
            return;
        }
        com.solrino.room.melbenix.MelbeNixPanelDialog dialog =
                com.solrino.room.melbenix.MelbeNixPanelDialog.Companion.newInstance(roomInfo.getUid(), roomInfo.getRoomId(), 0);
        dialog.setMelbeNixCallback(new GuardianJoinCallback() {
            @Override
            public void jumpMiniProgram(@Nullable String url) {
                getPresenter().jumpMiniProgram(url);
            }

            @Override
            public void onJoinGuardian(@Nullable Long aLong) {
                openGuardianGroupPanel(12);
            }
        });

        dialog.show(getChildFragmentManager());
    }

    @Override
    public void showHostHead() {
        levelTwoContainer.showHostHead();
        levelOneContainer.hideDisplayImg();
    }

    @Override
    public void showJoinFansGroupGuide(DataFansGroupNotice data) {
        // The guide is skipped once the user has bought into the fans group. The analytics event
        // is sent only when the guide is shown.
        if (levelThreeContainer == null || isBuyFansGroup()) {
            return;
        }
        levelThreeContainer.showJoinFansGroupGuide(data);
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", "guide_join_guard_show")
                .setPageName("live_room_living")
                .setEventType("7")
                .send();
        GiftPanelService giftPanelService = ServiceHub.getInstance().getGiftModuleService();
        // Marks the guard guide only when the gift module asks for a pack guide. A missing service
        // skips this step.
        if (giftPanelService != null && giftPanelService.isNeedPackGuide()) {
            giftPanelService.setOnGuardGuide(true);
        }
    }

    @Override
    public void showLiveRoomNoticeDialog() {
        if (levelThreeContainer != null) {
            levelThreeContainer.showLiveRoomNoticeDialog();
        }
    }

    @Override
    public void showLottieDownloadLoading(long startTime, String lottieUrl) {
        // Reads the field once, so the null check and the call use the same container.
        LiveRoomLevelThreeContainer viewContainer = this.levelThreeContainer;
        if (viewContainer == null) {
            return;
        }
        viewContainer.showLottieDownloadLoading(startTime, lottieUrl);
    }

    @Override
    public void showMoreTips(boolean isShowTips) {
        if (levelThreeContainer != null) {
            levelThreeContainer.showMoreTips(isShowTips);
        }
    }

    @Override
    public void showMultiSendGiftConfirmDialog(@Nullable DataLogin anchor, @Nullable List<? extends DataGoods> selectedGoodsList, MultiSendGoodsParams autoSendParams) {
        LiveRoomPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        checkRotatePortrait();
        MultiGiftSendConfirmDialogFragment.Companion.showDialog(getChildFragmentManager(),
                anchor, selectedGoodsList, presenter.getGiftOrderCreator(), presenter.getRoomId(), autoSendParams);
    }

    @Override
    public void showOrHideBtnNewGiftRedPoint(boolean isShow) {
        if (levelThreeContainer != null) {
            levelThreeContainer.showOrHideBtnNewGiftRedPoint(isShow);
        }
        // The flag is stored even when the container is null. The landscape view is kept in step
        // with it.
        this.hasNewGiftRedPoint = isShow;
        if (landscapeView != null) {
            landscapeView.setGiftRedPointShown(isShow);
        }

    }

    @Override
    public void showOrHideDialogContainer(boolean isShow) {
        if (dialogContainer == null) {
            return;
        }
        dialogContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showQuickBarrageResp(DataQuickBarrageResp quickBarrageResp) {
        if (levelThreeContainer != null) {
            levelThreeContainer.showQuickBarrageResp(quickBarrageResp);
        }
    }

    @Override
    public void showQuickGiftButton(DataQuickGift dataQuickGift) {
        if (levelThreeContainer != null) {
            levelThreeContainer.setQuickSendGiftView(dataQuickGift);
        }
    }

    @Override
    public void showScheduleFollowDialogDialog(DataLiveRoomInfo liveRoomInfo, int fromType) {
        if (roomInfo == null || getPresenter() == null) {
            return;
        }
        if (context == null || getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        // Calendar scheduling runs before the follow check, so it happens even for users who
        // already follow the anchor.
        boolean calendarSuccess = getPresenter().setGuestCalendarLiveSchedule(liveRoomInfo, fromType);
        // 如果已经关注过直播间，就不弹出对话框
        if (levelThreeContainer != null && isFollowedAnchor()) {
            return;
        }

        // getParam returns Object. Anything other than a Boolean is treated as not opted in.
        Object reminderParam = LiveSharedPreferencesUtils.getParam(context, "live_schedule_room_reminders", Boolean.FALSE);
        boolean liveScheduleDialogReminders = reminderParam instanceof Boolean ? (Boolean) reminderParam : false;
        // Once the user has opted in, confirming is skipped and the room is followed directly.
        if (liveScheduleDialogReminders) {
            getPresenter().onClickFollow(roomInfo.getUid(), false, LiveConstant.FOLLOW_ROOM_SCHEDULE_CLICK, roomInfo.getRoomId(), LiveConstant.FOLLOW_SOURCE_SCHEDULE);
            return;
        }

        // If the calendar entry failed, the advance-calendar view is shown instead of the follow
        // dialog.
        if (!calendarSuccess) {
            setAdvanceCalendarVisible(true);
            return;
        }
        final CommonDialog dialog = new CommonDialog(getContext());
        dialog.setTitle3(getString(R.string.live_schedule_success)).setTitleBold(true);
        dialog.setMessageText(R.string.live_schedule_room_follow_msg);
        dialog.setMessageTextSize(15);
        dialog.setMessageTextColor(ResourceUtils.getColor(R.color.color_27292B));
        dialog.showCheckBoxText(R.string.live_schedule_room_reminders);
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setConfirmText(getString(R.string.base_confirm));
        // Pre-checked, so confirming opts in by default.
        dialog.setChecked(true);
        dialog.setCloseVisibility(View.VISIBLE);
        dialog.setCheckedConfirmListener((view, checked) -> {
            // Only TRUE is ever written. Unchecking does not clear an earlier opt-in.
            if (checked) {
                LiveSharedPreferencesUtils.setParam(getContext(), "live_schedule_room_reminders", Boolean.TRUE);
            }
            // The follow happens on confirm whether or not the box was checked.
            getPresenter().onClickFollow(roomInfo.getUid(), false, LiveConstant.FOLLOW_ROOM_SCHEDULE_CLICK, roomInfo.getRoomId(), LiveConstant.FOLLOW_SOURCE_SCHEDULE);
        });
        dialog.show();
    }

    public void showScreenRecordFragment() {
        if (getActivity() != null) {
            showVolumeTip();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // An earlier fragment under the same tag is passed to B in this transaction before the
            // new one is added under that tag.
            Fragment imageListFragment = fragmentManager.findFragmentByTag("screen_record");
            if (imageListFragment != null) {
                fragmentTransaction.B(imageListFragment);
            }
            ScreenRecordFragment screenRecordFragment = new ScreenRecordFragment();
            screenRecordFragment.setCallback(getPresenter());
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_living", roomInfo.getStatus() == 4);
            screenRecordFragment.setArguments(bundle);
            fragmentTransaction.add(screenRecordFragment, "screen_record");
            fragmentTransaction.r();
            // The recording state is set right after the transaction call, inside the activity
            // check. Without an activity nothing changes.
            getPresenter().setInRecodScreen(true);
        }
    }

    @Override
    public void showShoppingCartButton(DataCartConfigResp dataCartConfigResp) {
        if (levelThreeContainer != null) {
            levelThreeContainer.setShoppingCartView(dataCartConfigResp);
        }
    }

    @Override
    public void showUploadImageList() {
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Same tag handling as the screen record fragment: an existing instance is passed to B
            // before the new one is added.
            Fragment imageListFragment = fragmentManager.findFragmentByTag("image_list_fragment");
            if (imageListFragment != null) {
                fragmentTransaction.B(imageListFragment);
            }
            ImageAndVideoFragment imageAndVideoFragment = new ImageAndVideoFragment();
            imageAndVideoFragment.setListener(getPresenter());
            Bundle bundle = new Bundle();
            bundle.putLong("roomId", roomId);
            bundle.putInt("funType", roomInfo.getFuncType());
            bundle.putLong("uid", roomInfo.getUid());
            bundle.putBoolean("isPicVideoSwitcherOpened", getPresenter().isPicVideoSwitcherOpend());
            bundle.putString("bgImage", getCurrentBgUrl());
            bundle.putString("displayImage", getDisplayImageUrl());
            bundle.putBoolean("isLiving", isLiving);
            bundle.putInt("effectId", levelOneContainer.getCurrentEffectId());
            bundle.putBoolean("isIgnoreOtherDeviceWriteMessage", getPresenter().getIsIgnoreOtherDeviceWriteMessage());
            imageAndVideoFragment.setArguments(bundle);
            // Arguments are built even when the fragment is destroyed. The fragment is added, and
            // handed to the presenter, only when it is not.
            if (!isDestoryed()) {
                fragmentTransaction.add(imageAndVideoFragment, "image_list_fragment");
                fragmentTransaction.r();
                getPresenter().setImageSuccess(imageAndVideoFragment);
            }
        }
    }

    @Override
    public void showUserCard(long userId, String nickName) {
        if(getPresenter() != null){
            AppLogger.commonWithTag("userId:" + userId," nickName:" + nickName);
            getPresenter().showUserCard(userId, nickName);
        }
        else{
            AppLogger.common("presenter is null");
        }
    }

    @Override
    public void showVolumeLowerDialog() {

        try {
            Context context = getContext();
            // A detached fragment shows nothing and leaves the preference flag unchanged.
            if (context == null || !isAdded()) {
                return;
            }
            CommonUseDialog commonDialog = new CommonUseDialog(context);
            commonDialog.hideTitleView()
                    .setMessge(R.string.volume_too_lower_msg)
                    .justShowConfirmBtn()
                    .setConfirmBtnText(R.string.has_known)
                    .showSafely();

            // Cleared only after the dialog call returns. If anything throws, it is swallowed
            // below and the flag keeps its value.
            PrefsKeys.isEnabledDefault = false;
        } catch (Throwable throwable) {
            return;
        }

    }

    @Override
    public void show4GWarningDialog(DataLiveRoomInfo switchRoomData) {
        // Any showing warning is dismissed before the field is replaced, so only one warning
        // dialog stays on screen.
        if (fourGWarningDialog != null && fourGWarningDialog.isShowing()) {
            fourGWarningDialog.dismiss();
        }

        fourGWarningDialog = new CommonUseDialog(getContext());
        fourGWarningDialog.setMessge(StringResUtil.getString(R.string.dialog_4g_warning_content));

        fourGWarningDialog.setCancelBtnText(StringResUtil.getString(R.string.dialog_4g_warning_cancel));
        fourGWarningDialog.setConfirmBtnText(StringResUtil.getString(R.string.dialog_4g_warning_confirm));

        fourGWarningDialog.setCloseBtnVisibility(View.VISIBLE);

        fourGWarningDialog.setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View view) {
                // The listener reads the field at click time, which is the newest dialog. Cancel
                // closes the room and finishes the screen.
                fourGWarningDialog.dismiss();
                getPresenter().closeLiveRoom();
                finishMySelf();

            }
        });
        fourGWarningDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                // With switch data the room switches to it. Without it, the viewer start-live
                // handling runs instead.
                if (switchRoomData != null) {
                    getPresenter().setIsSwitchRoom(true);
                    bindRoomInfo(switchRoomData);
                } else {
                    getPresenter().viewerReceiveHostStartLiveMsg();
                }
            }
        });
        fourGWarningDialog.show();

    }

    @Override
    public void resumeRoomAnimations() {
        // Resumes levels one to four in order. Each one is skipped if it is not set.
        if (levelOneContainer != null) {
            levelOneContainer.onRoomShown();
        }
        if (levelTwoContainer != null) {
            levelTwoContainer.resumeAnimation();
        }
        if (levelThreeContainer != null) {
            levelThreeContainer.resumeAllAnimation();
        }
        if (levelFourContainer != null) {
            levelFourContainer.resumeViews();
        }
    }

}
