package com.solrino.room.core;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.dynamic.util.ScreenShotManager;
import com.solrino.collect.rank.gift.GiftRankVisibilityCheck;
import com.solrino.data.guard.DataGuardianGiftModelResp;
import com.solrino.data.im.DataIMDecor;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.user.DataUserPermission;
import com.solrino.data.user.DataUserPrivacySetting;
import com.solrino.gift.advanced.AdvancedUnlockTipsDialog;
import com.solrino.gift.listener.IShowGiftPanel;
import com.solrino.gift.listener.IShowUserCard;
import com.solrino.gift.page.drawcard.DrawCardUtil;
import com.solrino.gift.refining.GiftRefiningDialog;
import com.solrino.gift.tarot.TarotPanelDialog;
import com.solrino.gift.utils.JumpGiftPanelManager;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.adapter.LiveChatMsgAdapter;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.core.engine.base.bean.DataInviteFriendPK;
import com.solrino.room.core.view.LiveRoomLevelFourContainer;
import com.solrino.room.core.view.LiveRoomLevelOneContainer;
import com.solrino.room.core.view.LiveRoomLevelThreeContainer;
import com.solrino.room.core.view.LiveRoomLevelTwoContainer;
import com.solrino.room.gift.atlas.GiftAtlasListener;
import com.solrino.room.gift.member.GiftPanelCallback;
import com.solrino.room.liveinteract.adapter.InteractLineType;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.panel.LiveRoomDialogManager;
import com.solrino.room.panel.RoomPanelListener;
import com.solrino.room.panel.pk.LivePKInfoDialog;
import com.solrino.room.panel.pk.PKUserCardListener;
import com.solrino.room.pk.PkRoomView;
import com.solrino.room.pk.data.DataPkBattlesResp;
import com.solrino.room.pk.data.DataRoomPkResp;
import com.solrino.room.pk.friend.ReceiveFriendPKInviteDialog;
import com.solrino.room.sound.LiveSoundFragment;
import com.solrino.room.trafficcard.TrafficCardCallback;
import com.solrino.room.dialog.manager.PermissionCallback;
import com.solrino.room.usercard.UserCardManager;
import com.solrino.room.video.ImageAndVideoFragment;
import com.solrino.room.view.enter.EnterDataCallback;
import com.solrino.room.view.enter.EnterViewCallback;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import app.appinit.AppResources;
import account.GiftPanelService;
import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.event2.CountHolder;
import app.log.AppLogger;
import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomFragment extends BaseMVPFragment<LiveRoomPresenter> implements LiveRoomView, View.OnClickListener,
        TextView.OnEditorActionListener, TextWatcher, LiveStreamingActivity.FragmentTouchListener,
        ScreenShotManager.OnShotListener, LiveRoomLevelThreeContainer.ContainerCallback,
        EnterViewCallback, EnterDataCallback, RadioGroup.OnCheckedChangeListener, GiftRankVisibilityCheck,
        LiveChatMsgAdapter.ChatActionListener, OnItemClickListener, IShowGiftPanel, IShowUserCard, PKUserCardListener, GiftAtlasListener,
        GiftPanelCallback, RoomPanelListener, TrafficCardCallback, PkRoomView, PermissionCallback, AdvancedUnlockTipsDialog.OnUnlockTipsListener {

    private long hostId;
    /**
     * 房间id
     */
    private long roomId;
    /**
     * 是否在直播
     */
    public static boolean isLiving;
    /**
     * 等级3布局的容器
     */
    private LiveRoomLevelThreeContainer levelThreeContainer;

    /**
     * 是否是本人开播
     */
    private boolean isHost;
    /**
     * 等级2布局的容器
     */
    private LiveRoomLevelTwoContainer levelTwoContainer;

    /**
     * 等级1布局的容器
     */
    private LiveRoomLevelOneContainer levelOneContainer;

    private boolean isPkRunning = false;
    private boolean isOtherHostPkPaused;

    private List<String> tagList;

    private DataLiveRoomInfo roomInfo;
    /**
     * Replaced only by a response that includes the local host and has a legal head count.
     */
    private DataRoomPkResp pkResp;

    private LiveRoomLevelFourContainer levelFourContainer;
    private boolean isFullScreenEnabled;
    private boolean canInteract;

    private EditText inputEditText;
    private int imageListPosition = 0;
    private int currentMicCount = 0;
    private Context context;
    private DataLogin loginData;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * the system-message tasks run there.
     */
    private Handler handler = new Handler();

    @Override
    public boolean isPkActive() {
        return canInteract;
    }

    // Shows the next queued system message; holds the fragment weakly
    private static class NextSystemMsgTask implements Runnable {
        WeakReference<RoomFragment> fragmentRef;

        public NextSystemMsgTask(RoomFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            if (fragmentRef == null) return;
            // A cleared reference means the fragment is gone, and the queued message is then not
            // shown. The weak reference keeps a delayed post from holding the fragment.
            RoomFragment roomFragment = fragmentRef.get();
            if (roomFragment == null) return;
            roomFragment.getPresenter().showNextSystemMsg();
        }
    }

    @Override
    public void updateMicerUploadProgress(int percent) {
        levelThreeContainer.updateMicerUploadProgress(percent);
    }
    @Override
    public void startGuardGroupViewShineAnim() {
        if (levelThreeContainer != null) {
            levelThreeContainer.updateGuardGroupViewShineAnim(true);
        }
    }

    @Override
    public void updateMicerImageStyle(boolean isChecked) {
        levelThreeContainer.updateMicerImageStyle(isChecked);
    }

    @Override
    public void updateSystemMsgOfAnchor(LiveChatBean beanChat, long duration) {
        levelThreeContainer.updateSystemMsgOfAnchor(beanChat, duration);
    }

    @Override
    public long getTimeLeft() {
       return hostId;
    }

    @Override
    public void setBottomVisible(boolean isVisible) {
        // The visibility applies to the bottom of the currently logged-in account.
        levelTwoContainer.updateUserBottomVisible(ServiceHub.getInstance().getAccountService().getAccountId(), isVisible);
    }

    @Override
    public void updateSystemMsgOfEmpty() {
        levelThreeContainer.updateSystemMsgOfEmpty();
    }

    @Override
    public void hideBottomMenu() {
        levelOneContainer.hideBottomMenu();
    }

    @Override
    public void updateSuccessNum() {
        // The position counts each finished upload. With currentMicCount 3, the third call
        // dismisses the loading dialog and resets both counters to 0. The reset happens only on
        // exact equality, and only when the image list fragment is found.
        imageListPosition++;
        if (getActivity() != null) {
            ImageAndVideoFragment imageListFragment = (ImageAndVideoFragment) getActivity().getSupportFragmentManager().findFragmentByTag("image_list_fragment");
            if (imageListFragment != null) {
                imageListFragment.showUploadProgress(currentMicCount, imageListPosition);
                if (imageListPosition == currentMicCount) {
                    dismissLoadingDialog();
                    currentMicCount = 0;
                    imageListPosition = 0;
                    AnalyticsUtil.logPageStart(context, "click_liveroom_anchor_upload_picturesucess");
                }
            }
        }
    }

    @Override
    public void updateNextDownloadLoading(long nextPercent) {
        if (levelThreeContainer == null) {
            return;
        }
        levelThreeContainer.updateNextDownloadLoading(nextPercent);
    }

    public void showSoundEffectFragment(boolean isMyself) {
        // PC-type rooms only get a toast and never open the sound effect panel.
        if (LiveSdkDelegate.getInstance().isPCRoomType()) {
            ToastUtils.show(StringResUtil.getString(R.string.toast_pc_click_music, getString(R.string.app_name)));
            return;
        }

        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction t = fragmentManager.u();
            Fragment prev = fragmentManager.findFragmentByTag("sound_effect");
            if (prev != null) {
                t.B(prev);
            }
            Fragment newFragment = new LiveSoundFragment();
            Bundle bundle = new Bundle();
            // The key names are used as they stand: the static isLiving goes under
            // "is_myself_onmic" and isMyself under "host_is_inavroom". The mute mode defaults to
            // false without a presenter.
            bundle.putBoolean("is_myself_onmic", isLiving);
            bundle.putBoolean("host_is_inavroom", isMyself);
            if (roomInfo != null) {
                bundle.putInt("room_func_type", roomInfo.getFuncType());
            }
            boolean result = false;
            if (this.getPresenter() != null) {
                result = this.getPresenter().getIsMuteMode();
            }
            bundle.putBoolean("is_mute_mode_type", result);
            newFragment.setArguments(bundle);

            t.add(newFragment, "sound_effect");
            t.r();
        }
    }

    @Override
    public void updateSyncWeiboStatus(boolean isSyncWeibo) {
        levelThreeContainer.updateSyncWeiboStatus(isSyncWeibo);
    }

    @Override
    public void onPermissionChanged(long targetUid, long configuratorUid,
                                    int position, DataUserPermission dataUserPermission) {
        if (getPresenter() != null) {
            getPresenter().updateManagerPermission(targetUid, configuratorUid, position, dataUserPermission);
        }
    }

    @Override
    public void updateViewWithUserData(DataLogin userData) {
        // roomInfo must already be set. In rest mode, the watch count is unbound and the live time
        // is passed as -1 before the user info is stored.
        loginData = userData;
        levelThreeContainer.updateHostNickName(userData.getNickname());
        levelThreeContainer.setRestMoonVisibility(roomInfo.isInRestModeInLive() ? View.VISIBLE : View.GONE);
        if (roomInfo.isInRestModeInLive()) {
            levelThreeContainer.unbindRoomWatchNum();
            levelThreeContainer.toggleLiveStateUi(false);
            levelThreeContainer.updateHostLiveTime(false, -1);
        }
        roomInfo.setUserInfo(userData);
    }

    /**
     * 重置底部界面
     */
    protected void tryHidePortFragment() {
        JumpGiftPanelManager.getInstance().removeGiftFragmentByTag(getChildFragmentManager(), "BaseGiftPanelFragment");
        DrawCardUtil.dismissDrawCardFragment(getChildFragmentManager(), hashCode(), true, true);
        GiftRefiningDialog.remove(getChildFragmentManager());
        dismissFragmentByTag("gashapon_dialog");
        dismissFragmentByTag("request_mic_list");
        dismissFragmentByTag("question_list");
        dismissFragmentByTag("bottom_bar");
        dismissFragmentByTag("multirate_select");
        dismissGiftAtlasDialog();
        dismissGiftCollectBookDialog();
        dismissGiftGroupMemberDialog();
        TarotPanelDialog.remove(getChildFragmentManager());
        JumpGiftPanelManager.getInstance().removeGiftFragmentByTags(getChildFragmentManager(), "WISH_PANEL_DIALOG_TAG");
        JumpGiftPanelManager.getInstance().removeGiftFragmentByTags(getChildFragmentManager(), "LiveCartPanelDialog");
        JumpGiftPanelManager.getInstance().removeGiftFragmentByTags(getChildFragmentManager(), "MelbeNixPanelDialog");
        ServiceHub.getInstance().getChatService().dismissDialog(getActivity(), "personal_msg_list");
        ServiceHub.getInstance().getChatService().dismissDialog(getActivity(), "personal_msg_chat_session");
        UserCardManager.getInstance().dismissCardSafely();
        // levelThreeContainer must be non-null here.
        levelThreeContainer.hideFansGroupGuideView();
        GiftPanelService giftPanelService = ServiceHub.getInstance().getGiftModuleService();
        // The guard guide flag is cleared only when the gift service exists and still needs the
        // pack guide.
        if (giftPanelService != null && giftPanelService.isNeedPackGuide()) {
            giftPanelService.setOnGuardGuide(false);
        }

        showHostOrCustomBottomCtrl();
        hideKeyboardAndRestoreScroll();
        LiveRoomDialogManager.getInstance().dismissAll(getPresenterFragmentManager());
        JumpGiftPanelManager.getInstance().removeGiftFragmentByTags(getChildFragmentManager(), "GroupGiftPanelDialog");
    }

    @Override
    public void updateRankState(long liveRoomId, boolean bCount) {
        AppLogger.liveInfo("RoomFragment", "enterLiveRoomFirst() isHost: " + isHost + "; isLiving: " + isLiving);
        // The third enterLiveRoom argument is true only for a host already live with bCount set,
        // or for a viewer while isLiving is true; every other case passes false. roomInfo must be
        // non-null here.
        if (isHost) {
            if (!isLiving) {
                getPresenter().enterLiveRoom(roomId + "", isHost, false, roomInfo.getPushFlow());
            } else {
                if (bCount) {
                    getPresenter().enterLiveRoom(roomId + "", isHost, true, roomInfo.getPushFlow());
                } else {
                    getPresenter().enterLiveRoom(roomId + "", isHost, false, roomInfo.getPushFlow());
                }
            }
        } else {
            if (isLiving) {
                getPresenter().enterLiveRoom(roomId + "", isHost, true, roomInfo.getPushFlow());
            } else {
                getPresenter().enterLiveRoom(roomId + "", isHost, false, roomInfo.getPushFlow());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMusicStatus(CountHolder holder) {
        // Only the host's flag changes: a count of exactly 1 sets it, and any other count or a
        // null holder clears it.
        if (isHost) {
            if (holder != null && holder.count == 1) {
                isPkRunning = true;
            } else {
                isPkRunning = false;
            }
        }
    }

    @Override
    public void updateSystemMsgOfPrivilegerAdd(LiveChatBean chat, long duration) {
        if (levelThreeContainer != null) {
            // Cloaked users always take the plain privilege path and never show a decor.
            if (chat.up != DataUserPrivacySetting.TYPE_DEFAULT_CLOAKING) {
                if (chat.hasDecor()) {
                    DataIMDecor decor = chat.userDecor;
                    boolean downloaded = LottieDownloadManager.getInstance().isDownloaded(decor.getDecorLottieId());
                    // A downloaded Lottie decor is shown as animation, or as a picture when memory
                    // is low. If it is not yet downloaded, the download starts and this entry
                    // falls back to a plain system message.
                    if (downloaded) {
                        if (!DeviceUtils.isMemoryLow()) {
                            levelThreeContainer.updateSystemMsgOfLottie(chat, false, duration);
                        } else {
                            levelThreeContainer.updateSystemMsgOfPicture(chat, false, duration);
                        }
                    } else {
                        LottieDownloadManager.getInstance().download(decor.getDecorLottieId(),
                                LottieDownloadManager.getInstance().createReport(AppResources.getInstance().getContext(),
                                        decor.getDecorLottieId(), "", "0", "0"));
                        addSystemMessage(chat, duration, false);
                    }
                    // The enter report with type 3 and the decor's goods id is sent whether or not
                    // the animation was available.
                    if (getPresenter() != null) {
                        getPresenter().reportMyselfEnterRoom(chat.uid, 3, decor.getGoodsId());
                    }
                } else {
                    addSystemMessage(chat, duration, false);
                }
            } else {
                levelThreeContainer.updateSystemMsgOfPrivilegerAdd(chat, duration);
            }
        }

        if (levelFourContainer != null) {
            levelFourContainer.onUserEnter(chat);
        }

        if (chat == null || levelFourContainer == null) {
            return;
        }
        // The room-time update runs later, from levelFourContainer's message queue, not inside
        // this call.
        levelFourContainer.post(new Runnable() {
            @Override
            public void run() {
                RoomFragment.applyRoomTimeUpdate(RoomFragment.this, chat.uid);
            }
        });

    }



    @Override
    public void updateGuardGiftData(DataGuardianGiftModelResp giftModelResp) {
        if (levelThreeContainer != null) {
            levelThreeContainer.updateGuardGiftData(giftModelResp);
        }
    }

    @Override
    public void updateGuardGiftViewVisible(boolean isShow) {
        if (levelThreeContainer != null) {
            levelThreeContainer.updateGuardGiftViewVisible(isShow);
        }
    }


    @Override
    public boolean isGiftRankEnabled() {
        if (getPresenter() == null) {
            return false;
        }
        return getPresenter().isCanJumpOutOfRoom();
    }

    @Override
    public void updateSystemMsg(LiveChatBean liveChatBean, long duration) {
        if (levelThreeContainer != null) {
            levelThreeContainer.updateSystemMsgOfQuestion(liveChatBean, getRoomInfo().getUid() == liveChatBean.uid);
        }

        // The next system message is scheduled even when the container is null, so the queue keeps
        // advancing. Each bean's duration in milliseconds is the gap before the next one is shown.
        handler.postDelayed(new NextSystemMsgTask(this), duration);
    }


    // 开始直播
    public void startLiveWithRoomInfo(final DataLiveRoomInfo roomInfo, int chosenShareType) {
        // The room info is published to the fragment, the presenter's static field and the SDK
        // delegate before any presenter call.
        this.roomInfo = roomInfo;
        LiveRoomPresenter.dataLiveRoomInfo = roomInfo;
        LiveSdkDelegate.getInstance().setDataLiveRoomInfo(roomInfo, true);

        getPresenter().updateHostChooseShareType(chosenShareType);
        // Full screen is enabled only on the path that shares before entering the AV room.
        if (getPresenter().isNeedShareBeforeEnterAvRoom()) {
            isFullScreenEnabled = true;
            AppLogger.liveInfo("RoomFragment", "startRestModeLive(), hostTryShareRoomAfterEnterChatRoom()");
            getPresenter().hostTryShareRoomAfterEnterChatRoom();
        } else {
            isFullScreenEnabled = false;
            getPresenter().onHostClickStartLive();
        }
    }

    @Override
    public boolean canSelectPkUser(InteractLineType type, Integer status) {
        if (mPresenter == null){
            AppLogger.liveInfo("RoomFragment", "initiatePKIntercept: mPresenter is null");
            return true;
        }

        if (status == 1) {
            return false;
        }

        final boolean isInteractMicing = status == 2;
        final boolean isPiaing = status == 100;
        final boolean isPkPrepare = pkResp != null && pkResp.isPkPreparing(); // 当前pk处于准备中
        final boolean isPkMicing = mPresenter.getPkPresenter().isHostMicConnecting();
        final boolean isPkPatterning = isPkLayoutShowing();

        // The checks run in order and the first match shows its toast. The first covers non-queue
        // mode with a waiting or connected mic. The second covers queue mode. The third covers
        // recording, and only that one also treats status 100 as blocking.
        if (!mPresenter.isMicQueueModel() &&
                (mPresenter.isHasMicWaiting() || mPresenter.isHasMicConnecting()) &&
                (isInteractMicing || (isPkPrepare && isPkMicing) || isPkPatterning)) {
            showToast(R.string.live_room_mic_connec_tips);
            return true;
        }

        if (mPresenter.isMicQueueModel() && (isInteractMicing || (isPkPrepare && isPkMicing) || isPkPatterning)) {
            showToast(R.string.live_room_mic_queue_tips);
            return true;
        }

        if (isRecording() && (isInteractMicing || isPiaing || isPkPatterning)) {
            showToast(R.string.live_room_pia_tips);
            return true;
        }

        return false;
    }

    @Override
    public void showInviteFriend(DataLogin loginBean, DataInviteFriendPK dataInviteFriendPK) {
        if (getActivity() == null) {
            AppLogger.log("ReceiveFriendPKInviteDialog show fail");
            return;
        }
        dismissPanelDialog("LiveInteractDialogFragment");
        // The context field must be a FragmentActivity for this cast.
        LiveRoomDialogManager.getInstance().dismissAll(((FragmentActivity)context).getSupportFragmentManager());

        ReceiveFriendPKInviteDialog dialog = new ReceiveFriendPKInviteDialog(getActivity());
        // The invite dialog can be closed neither by an outside touch nor by the back key.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.bindData(loginBean, dataInviteFriendPK);
        dialog.setListener(new ReceiveFriendPKInviteDialog.InviteListener() {
            @Override
            public void onAccept() {
            }
        });
    }


    @Override
    public void showViewTip(View view, String tip) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Text between the "^^" markers is highlighted in the given color.
        SpannableString spannableString = DensityUtils.getHighlightText(tip, "^^", "^^",
                androidx.core.content.res.h_2.e(context.getResources(), R.color.color_FF8383, null));
        getPkBubbleTipsView(context).show(levelThreeContainer, view, spannableString);
    }

    @Override
    public void hideSearchView() {
        // Any exception while removing the PK info dialog is printed and not rethrown.
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction t = fragmentManager.u();
            Fragment search = fragmentManager.findFragmentByTag(LivePKInfoDialog.TAG);

            if (search != null) {
                t.B(search);
                t.q();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSearchView() {
        long pkId = 0;
        long selfPKScore = 0;
        long otherPKScore = 0;
        long zipid2 = getPresenter() != null ? getPresenter().getHostId() : 0;
        long selfUid = getPresenter() != null ? getPresenter().getHostId() : 0;
        int pkType = 0;

        // Real PK values replace the defaults only for random or friend PKs that include the local
        // host, have at least two battle entries, and are in the PKing, end or voice state.
        // Otherwise the call is getPKConfigData(0, 3, 0, 0, 0, true, 1, hostId).
        if (pkResp != null && (pkResp.isRandomPkType() || pkResp.isFriendPkType()) && pkResp.isLocalHostExistMultiModel(selfUid)
                && pkResp.getPkBattlesResp() != null && pkResp.getPkBattlesResp().size() >= 2
                && (pkResp.isPKingState() || pkResp.isPKEndState() || pkResp.isPKVoiceState())) {
            pkType = pkResp.getState();
            pkId = pkResp.getPkId();
            selfPKScore = pkResp.getCurrentHostOf2PkUid();
            otherPKScore = pkResp.getOtherHostOf2PkUid();
            // In that case the last argument becomes selfPKScore for a multi-PK count, and 0
            // otherwise.
            zipid2 = pkResp.isMultiPkNum() ? selfPKScore : 0;
        }
        getPresenter().getPKConfigData(pkType, 3, pkId, selfPKScore, otherPKScore, true, 1, zipid2);
    }



    @Override
    public void showLiveStartInfo(String userName, long timeLeft, long hostId, boolean isLiving, boolean isHost , boolean isManager, boolean isReconnection, boolean isHorizontalScreen) {
        showHostManageMenu(userName,timeLeft,hostId,isLiving,isHost, isManager,isReconnection,isHorizontalScreen);
    }


    @Override
    public void showPkResultInfo(DataRoomPkResp resp) {
        if (mPresenter == null || levelTwoContainer == null) {
            AppLogger.liveInfo("RoomFragment", "updateRoomPkInfo mPresenter == null :" + (mPresenter == null) + "mLevelTwoContainer is null :" + (levelTwoContainer == null));
            return;
        }

        boolean isLocalHostExist = resp.isLocalHostExistMultiModel(mPresenter.getHostId());

       boolean isMultiFriendPkPeopleNumIllegal = resp.isMultiFriendPkPeopleNumIllegal();
        // When the local host is not part of the PK, or the multi-friend head count is illegal,
        // the PK view is torn down and the method returns before pkResp is replaced, so pkResp
        // keeps the previous response.
        if (!isLocalHostExist || isMultiFriendPkPeopleNumIllegal) {
            AppLogger.liveInfo("RoomFragment", "execute voice connect 、pk hangup process , localHostNotExist : " + !isLocalHostExist + " isMultiFriendPkPeopleNumIllegal : " + isMultiFriendPkPeopleNumIllegal);

            // Pattern 4 skips the hang-up call here; every other pattern runs it before the view
            // is reset.
            if (resp.getPattern() != 4) {
                mPresenter.handlePkHangupProcess(resp);
            }

            levelTwoContainer.resetPkView();
            hideBottomBar();

            return;
        }

        this.pkResp = resp;

        // 先判断是否是两方
        // 再判断是否是声音互通
        if (roomInfo != null && roomInfo.isAgoraRoomType() && resp.isTwoPKType()) {
            // The other host counts as paused when it has no entry in this response, or when its
            // voice switch or voice intercommunication is off. This check runs only for Agora
            // rooms in a two-party PK; every other case resets the flag to false.
            DataPkBattlesResp otherHostInfo = resp.getOtherHostInfoOf2PkSceneByRoomId(roomInfo.getRoomId());
            isOtherHostPkPaused = otherHostInfo == null || !otherHostInfo.isVoiceSwitchOn() || !otherHostInfo.isVoiceIntercommunicate();
        } else {
            isOtherHostPkPaused = false;
        }

        if (levelTwoContainer != null) {
            levelTwoContainer.setPkType(getPkPattern());
            DataRoomPkResp lastRoomPkInfo = levelTwoContainer.getlastRoomPkInfo();

            if (getPkPattern() == 4) {
                // Before a new voice PK is shown, the previous one is hung up using the last
                // stored response, but only if the container is still in a voice PK.
                if (levelTwoContainer.isInVoicePk() && lastRoomPkInfo != null) {
                    getPresenter().handlePkHangupProcess(lastRoomPkInfo, false);
                }

                levelTwoContainer.showVoicePk(resp);
            } else {
                // Voice mode is left only when the new response is not in the voice state;
                // otherwise it is kept through the poll update.
                if (levelTwoContainer.isPkVoiceMode() && !resp.isPKVoiceState()) {
                    levelTwoContainer.switchPkVoiceMode(false);
                }

                getPresenter().rollPollingUpdatePkPresenterInfo(resp);
                levelTwoContainer.showPkView();
            }
        }
    }

    @Override
    public void hidePkResult() {
        levelTwoContainer.hidePkResult(true);
    }

    @Override
    public boolean isMicConnected() {
        return levelTwoContainer != null && levelTwoContainer.isMicConnected();
    }
}
