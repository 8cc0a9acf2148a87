package com.solrino.room.core;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.dynamic.util.ScreenShotManager;
import com.solrino.collect.rank.gift.GiftRankVisibilityCheck;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.im.UnReadMsg;
import com.solrino.data.live.DataBroadcastOrWall;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.rank.DataAdvWarmPackResp;
import com.solrino.data.rank.DataRoomFeedRank;
import com.solrino.data.user.DataUserPermission;
import com.solrino.gift.advanced.AdvancedUnlockTipsDialog;
import com.solrino.gift.listener.IShowGiftPanel;
import com.solrino.gift.listener.IShowUserCard;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.adapter.LiveChatMsgAdapter;
import com.solrino.room.core.bean.DataSlideParams;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.core.data.DataVCOppositeInfo;
import com.solrino.room.core.view.LiveRoomLevelFourContainer;
import com.solrino.room.core.view.LiveRoomLevelOneContainer;
import com.solrino.room.core.view.LiveRoomLevelThreeContainer;
import com.solrino.room.core.view.LiveRoomLevelTwoContainer;
import com.solrino.room.core.view.landscape.LandscapeRoomController;
import com.solrino.room.crown.WinCrownDialog;
import com.solrino.room.crown.data.DataWinCrownTask;
import com.solrino.room.dialog.manager.LiveManageText;
import com.solrino.room.dialog.manager.PermissionCallback;
import com.solrino.room.gift.atlas.GiftAtlasListener;
import com.solrino.room.gift.member.GiftGroupMemberDialog;
import com.solrino.room.gift.member.GiftPanelCallback;
import com.solrino.room.liveinteract.adapter.InteractLineType;
import com.solrino.room.liveinteract.data.LiveInteractArgs;
import com.solrino.room.network.data.DataCartBindInfo;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.panel.LiveRoomDialogManager;
import com.solrino.room.panel.RoomPanelListener;
import com.solrino.room.panel.pk.PKUserCardListener;
import com.solrino.room.pk.PkMatchFragment;
import com.solrino.room.pk.PkRoomView;
import com.solrino.room.pk.data.DataRoomPkResp;
import com.solrino.room.pk.friend.PKFriendStartPKDialog;
import com.solrino.room.redpacket.SendRedPacketActivity;
import com.solrino.room.trafficcard.TrafficCardCallback;
import com.solrino.room.video.ImageAndVideoFragment;
import com.solrino.room.view.enter.EnterDataCallback;
import com.solrino.room.view.enter.EnterViewCallback;
import com.solrino.room.voiceconnect.VoiceConnectInvitationDialog;
import com.solrino.room.voiceconnect.VoiceConnectRefreshable;
import com.solrino.room.voiceconnect.VoiceConnectingPanelFragment;
import com.solrino.room.wish.data.DataWishGiftTask;
import com.solrino.sharedbox.guard.utils.GuardUtils;
import app.log.AppLogger;
import analytics3.AnalyticsUtil;
import chat.JumpServiceLocator;
import account.ServiceHub;
import java.util.HashMap;
import java.util.List;

/**
 * 直播间Fragment,主要控制用户的交互操作
 */
public class RoomFragment extends BaseMVPFragment<LiveRoomPresenter> implements LiveRoomView,
        View.OnClickListener, TextView.OnEditorActionListener, TextWatcher, LiveStreamingActivity.FragmentTouchListener,
        ScreenShotManager.OnShotListener, LiveRoomLevelThreeContainer.ContainerCallback, EnterViewCallback,
        EnterDataCallback, RadioGroup.OnCheckedChangeListener, GiftRankVisibilityCheck,
        LiveChatMsgAdapter.ChatActionListener, OnItemClickListener, IShowGiftPanel, IShowUserCard,
        PKUserCardListener, GiftAtlasListener, GiftPanelCallback, RoomPanelListener, TrafficCardCallback,
        PkRoomView, PermissionCallback, AdvancedUnlockTipsDialog.OnUnlockTipsListener {
    /**
     * Static, so the value is shared by every instance of this fragment.
     */
    public static boolean isLiving = false;


    private boolean displayImgZoomable = false;
    private boolean isHost;
    private boolean hasLoaded = false;
    public int mDisplayMode = 4;
    /**
     * -1 means no image index is chosen; resetChooseIndex restores it.
     */
    private int chooseIndex = -1;
    private int currentTabId = R.id.rb_normal_tab_title;
    private Context context;
    private FrameLayout contentView;
    private LiveRoomLevelOneContainer levelOneContainer;
    private LiveRoomLevelThreeContainer levelThreeContainer;
    private LiveRoomLevelTwoContainer levelTwoContainer;
    private LiveRoomLevelFourContainer levelFourContainer;
    private EditText inputEditText;
    private TextView hintTextView;
    private DataLiveRoomInfo roomInfo;
    private DataBroadcastOrWall broadcastOrWall;
    private int mPkScoreLimit = 25;
    private long roomId;
    private long liveUid;
    private DataRoomPkResp pkResp;
    private long mLastUpdateTime;
    private int imageListPosition = 0;
    private GiftGroupMemberDialog giftGroupMemberDialog;
    private RoomLandManager orientationHelper;
    private int currentMicCount = 0;
    private DataSlideParams slideParams;
    private LandscapeRoomController landscapeView;


    public void reportSlideNextRoom() {
        if (slideParams == null) {
            return;
        }
        if (!slideParams.getScrollStateChange()) {
            return;
        }
        // Reports only when slide parameters exist, the scroll state changed, and a direction was
        // set. Direction 1 logs the pull-up event; any other non-zero value logs the drop-down
        // event.
        if (slideParams.getSlideDirection() == 0) {
            return;
        }

        HashMap<String, String> reportMap = new HashMap<>(4);
        reportMap.put("living_room", String.valueOf(roomId));
        reportMap.put("next_room_type", String.valueOf(slideParams.getRoomSourceCode()));
        reportMap.put("form_type", String.valueOf(slideParams.getFromType()));
        // The source_module key carries mLastUpdateTime.
        reportMap.put("source_module", String.valueOf(mLastUpdateTime));
        if (roomInfo != null) {
            DataLogin userResp = roomInfo.getUserResp();
            // The user key is added only when both the room info and its user response exist.
            if (userResp != null) {
                reportMap.put("user", String.valueOf(userResp.getUid()));
            }
        }

        String reportEventKey;
        if (slideParams.getSlideDirection() == 1) {
            reportEventKey = "live_room_living_pullup_nextroom";
        } else {
            reportEventKey = "live_room_dropdown_nextroom";
        }
        AnalyticsUtil.logEventSimple(getContext(), reportEventKey);
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", reportEventKey)
                .setEventType("4").setCurrentPageId("live_room_living")
                .setSourcePageId(getUI().getSourcePageId())
                .setParams(reportMap)
                .report();
    }


    @Override
    public void onUserPermissionUpdated(String nickName, long currentUserId, long roomId, DataUserPermission permission) {
        // A null permission produces neither the toast nor the update message.
        if (permission == null) {
            return;
        }
        String toast = LiveManageText.getToast(permission.getTypeId());
        String b;
        if (permission.isHasPermission()) {
            b = StringResUtil.formatString(R.string.live_anchor_add_operate_permission, nickName
                    , toast);
        } else {
            b = StringResUtil.formatString(R.string.live_anchor_remove_operate_permission, nickName, toast);
        }
        showToast(b);

        if (getPresenter() != null) {
            getPresenter().sendUpdateManagerPermissionsMsg(currentUserId, roomId, permission);
        }
    }

    @Override
    public void addChatListData(List<LiveChatBean> list) {
        if (levelThreeContainer != null) {
            levelThreeContainer.addChatListData(list);
        }
    }


    @Override
    public boolean isLevelTwoContainerVisible() {
        // Assumes levelTwoContainer is already set; there is no null check here or in
        // isConnectSmallVideo and resetLevelTwoLayout.
        return levelTwoContainer.isContainerVisible();
    }

    @Override
    public void onScreenStateChanged(boolean isScreenOpen) {
    }

    @Override
    public boolean isConnectSmallVideo() {
        return levelTwoContainer.isConnectSmallVideo();
    }

    @Override
    public void showPkBubble() {
        Context context = getContext();
        if (context != null) {
            getPkBubbleTipsView(context).show();
        }
    }

    @Override
    public void rollPollingData() {
        if (getPresenter() != null) {
            getPresenter().rollPolling();
        }
    }

    @Override
    public void reportAndroidRoomEvent(long roomId, String errorMessage) {
        ServiceHub.getInstance().getChatService().reportError(getActivity(), "Android_RoomFragment", roomId, errorMessage);
    }

    @Override
    public void onAudienceEnterForbidden() {
        // Order: toast, then leave background playback, then close the page.
        showToast(StringResUtil.getString(R.string.audience_enter_forbidden));
        LiveSdkDelegate.getInstance().backgroudPlayQuitRoom(false);
        finishMySelf();
    }

    /**
     * 添加远端的视图
     */
    @Override
    public void addRemoteSurfaceView(SurfaceView surfaceView) {
        // A viewer shows the remote view as the main player. Otherwise it goes to the level-two
        // container and the mic state is updated with false.
        if (isWatching()) {
            levelOneContainer.setPlayView(surfaceView);
        } else {
            levelTwoContainer.addRemoteSurfaceView(surfaceView);
            updateMicState(false);
        }
    }

    @Override
    public void addTextureViewOfBigSize(View view, int width, int height) {
        // hasLoaded is false after the big view is added and true after the small view.
        hasLoaded = false;
        if (levelThreeContainer != null) {
            int editTextTopMargin = levelThreeContainer.configChatListMarginTop(false);
            // The chat list top uses the larger of the configured margin and the temporary one.
            // For example, a configured 120 and a temporary 200 give 200.
            editTextTopMargin = Math.max(levelThreeContainer.getTemporaryChatListMarginTop(), editTextTopMargin);
            levelThreeContainer.setChatListTopLocation(editTextTopMargin);
        }

        if (levelOneContainer != null) {
            levelOneContainer.addPlayView(view, width, height);
        }

        if (orientationHelper != null) {
            orientationHelper.applyRotationRequest(false);
        }

        // Layouts are swapped here without a configuration change, so if the device is already
        // landscape the landscape layout is reapplied by hand.
        checkVideoOrientation();

        AppLogger.videoLive("addTextureViewOfBigSize()");
    }

    @Override
    public void chooseMultiImage(boolean isClose, int index) {
        chooseIndex = index;
        // The chosen index also becomes the display mode before the selector opens.
        mDisplayMode = index;
        openImageSelector(isClose);
    }

    @Override
    public void addTextureViewOfSmallSize(View view) {
        hasLoaded = true;

        if (levelThreeContainer != null) {
            levelThreeContainer.configChatListMarginTop(true);
        }

        boolean landscape = isLandscape();
        // In landscape the small view goes to the landscape controller instead of the level-two
        // container.
        if (landscape) {
            showLandscapeView(view);
        } else {
            showLevelTwoView(view);
        }

        if (levelTwoContainer != null) {
            levelTwoContainer.setVideoPKAndConnectAndParams();
        }

        if (orientationHelper != null) {
            orientationHelper.applyRotationRequest(true);
        }

        checkVideoOrientation();

        AppLogger.videoLive("addTextureViewOfSmallSize isLandscape:" + landscape);
    }

    @Override
    public DataRoomPkResp getLastRoomPkInfo() {
        if (levelTwoContainer != null) {
            return levelTwoContainer.getlastRoomPkInfo();
        }
        return null;
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void clickGuideMsg(int actionType) {
        handleActionClick(actionType);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextWatcher callbacks can still arrive after the fragment is detached; the early return
        // keeps hintTextView and inputEditText from being touched then.
        if (!isAdded()) {
            return;
        }
        int length = s.toString().length();
        // The send hint is enabled from the untrimmed length, so text made only of spaces still
        // enables it.
        if (length == 0) {
            hintTextView.setEnabled(false);
            hintTextView.setOnClickListener(null);
        } else {
            hintTextView.setEnabled(true);
            hintTextView.setOnClickListener(RoomFragment.this);
        }

        String trim = s.toString().trim();
        if (currentTabId == R.id.rb_normal_tab_title) {
            // The normal tab trims first, so cutting at 300 characters also drops leading and
            // trailing spaces. The setText below fires afterTextChanged again; on that pass the
            // trimmed length is at most 300, so it stops.
            if (s.toString().trim().length() > 300) {
                trim = trim.substring(0, 300);
                inputEditText.setText(trim);
                inputEditText.setSelection(trim.length());
            }
        } else if (currentTabId == R.id.rb_global_broadcast_title) {
            if (broadcastOrWall != null) {
                mPkScoreLimit = broadcastOrWall.getBtextNum();
            }
            // The limit comes from broadcastOrWall when present; otherwise the last limit set
            // stays in force, starting at 25. Here the raw length is compared, not the trimmed
            // one. For example, with a limit of 25 and 30 typed characters, the first 25 are kept,
            // spaces included. The re-entrant call then sees exactly 25 and leaves the text alone.
            // The limit must not be negative, or substring throws.
            if (length > mPkScoreLimit) {
                trim = s.toString().substring(0, mPkScoreLimit);
                inputEditText.setText(trim);
                inputEditText.setSelection(trim.length());
            }
        } else if (currentTabId == R.id.rb_go_wall_title) {
            if (broadcastOrWall != null) {
                mPkScoreLimit = broadcastOrWall.getWtextNum();
            }
            if (length > mPkScoreLimit) {
                trim = s.toString().substring(0, mPkScoreLimit);
                inputEditText.setText(trim);
                inputEditText.setSelection(trim.length());
            }
        }
    }

    @Override
    public long getLiveUid() {
        return liveUid;
    }

    @Override
    public void resetImageListPosition() {
        // The position is reset before the lifecycle checks, so it is cleared even when the list
        // fragment cannot be reached.
        imageListPosition = 0;
        if (isDestoryed()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        ImageAndVideoFragment imageVideoListFragment = (ImageAndVideoFragment) getActivity().getSupportFragmentManager().findFragmentByTag("image_list_fragment");
        if (imageVideoListFragment != null) {
            imageVideoListFragment.showUploadProgress(currentMicCount, imageListPosition);
            AnalyticsUtil.logPageStart(context, "load_liveroom");
        }
    }


    @Override
    public void showFriendStartPkDialog() {
        if (pkResp == null) {
            AppLogger.liveInfo("RoomFragment", "showFriendStartPKDialog: mCurrentPkResp is null");
            return;
        }
        // funcType stays -1 without room info, and isInitiator stays false without a presenter.
        int funcType = -1;
        if (roomInfo != null) {
            funcType = roomInfo.getFuncType();
        }
        boolean isInitiator = false;
        if (mPresenter != null) {
            isInitiator = pkResp.isInitiator(((LiveRoomPresenter) mPresenter).getHostId());
        }
        PKFriendStartPKDialog.Companion.newInstance(pkResp.getPkId(), pkResp.isMultiPKFull(), funcType, isInitiator, getRoomStatus(),
                getPkPattern(), this)
                .show(getPresenterFragmentManager());
    }

    @Override
    public void updateFeedRank(List<DataRoomFeedRank> feedRankList) {
        if (levelFourContainer == null) {
            return;
        }
        // Status 4 passes the list through unchanged. Other states filter it through the
        // presenter, and without a presenter nothing is set.
        if (roomInfo != null && roomInfo.getStatus() == 4) {
            levelFourContainer.setAnchorFeedRankInfo(feedRankList);
        } else if (getPresenter() != null) {
            List<DataRoomFeedRank> dataRoomFeedRanks = ((LiveRoomPresenter) getPresenter()).resetRoomFilterFeedRankData(feedRankList);
            levelFourContainer.setAnchorFeedRankInfo(dataRoomFeedRanks);
        }
    }

    @Override
    public void showVoiceConnectPanel(VoiceConnectRefreshable refreshable) {
        DataLiveRoomInfo roomInfo2 = getRoomInfo();
        int funcType = -1;
        if (roomInfo2 != null) {
            funcType = roomInfo2.getFuncType();
        }
        VoiceConnectingPanelFragment.show(getChildFragmentManager(), funcType, refreshable, this);
    }

    @Override
    public void requestPkConfig(int type, int isInit, long uid, long curRoomId, long pkId, boolean isHostPk, long curPkUid) {
        getPresenter().getPKConfigData(type, isInit, uid, curRoomId,
                pkId, isHostPk, 0, curPkUid);
    }

    @Override
    public void resetLevelTwoLayout() {
        levelTwoContainer.resetLayout();
    }

    @Override
    public void onWinCrownTaskUpdated(DataWinCrownTask crownTask) {
        if (levelThreeContainer != null) {
            levelThreeContainer.updateWinCrownStatusFromIm(roomInfo, crownTask);
        }
        WinCrownDialog.Companion.show(getChildFragmentManager(), crownTask);

    }

    @Override
    public void cartGoodsJumpMiniProgram(@NonNull String jumpCode) {
        getPresenter().jumpMiniProgram(jumpCode);
    }

    @Override
    public void updateWishAndCrownTask(DataWishGiftTask wishGiftTask, DataWinCrownTask crownTask) {
        if (levelThreeContainer != null) {
            levelThreeContainer.updateTagViewFromApi(roomInfo, wishGiftTask, crownTask);
        }
    }

    @Override
    public void initRotatePortraitHelper() {
        if (orientationHelper != null) {
            // Any existing helper is released before a new one is made, so two helpers never act
            // at once; reaching this branch is logged as a repeated init.
            orientationHelper.release();
            orientationHelper = null;
            AppLogger.liveInfo("RoomFragment", "init repeat error");
        }
        orientationHelper = new RoomLandManager(context, this, mPresenter);
        ImageView switchImageView = null;
        if (levelFourContainer != null) {
            switchImageView = (ImageView) levelFourContainer.findViewById(R.id.iv_switch_screen);
        }
        // switchImageView stays null when levelFourContainer is not set yet.
        orientationHelper.init(isHost, switchImageView);
    }

    @Override
    public boolean checkRotatePortrait() {
        if (orientationHelper != null) {
            return orientationHelper.rotateToPortrait();
        }
        return false;
    }

    @Override
    public void changeBigVideoRemoveSmallVideoView() {
        AppLogger.liveInfo("RoomFragment", "changeBigVideoRemoveSmallVideoView(): change video，remove small video view，mLevelTwoContainer = " + levelTwoContainer);
        if (isLandscape()) {
            // In landscape the PK level is set before the small video view is removed.
            setPkLevel(7);
        }
        if (levelTwoContainer != null) {
            levelTwoContainer.removeSmallVideoView();
        }
    }

    @Override
    public void onUnReadMsgUpdated(UnReadMsg unReadMsg, String str) {
        if (unReadMsg == null) {
            return;
        }
        if (levelThreeContainer != null) {
            levelThreeContainer.setPerMsgUnReadNum(unReadMsg.getPersonalMsgCount());
        }
        if (landscapeView != null) {
            // The landscape red point is turned on for every non-null update, whatever the count.
            landscapeView.setMessageRedPointShown(true);
        }
    }

    public void checkVideoOrientation() {
        Context activity = getActivity();
        if (activity == null) {
            return;
        }
        // onConfigurationChanged is replayed only when the current configuration is landscape.
        // Portrait keeps the layout the caller just built.
        Configuration configuration = activity.getResources().getConfiguration();
        if (ScreenUtils.isOrientationLandscape(configuration)) {
            onConfigurationChanged(configuration);
        }
    }

    @Override
    public void clickDialogGuardGroup(int actionType) {
        if (getContext() != null) {
            JumpServiceLocator.getInstance().getLiveJumpService().roomToGuardGroup(getContext(), getRoomInfo(), actionType);
            AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume"
                    , "click_guide_join_guard")
                    .setCurrentPageId(getCurrentPageId())
                    .setEventType("1")
                    .report();
        }
    }

    @Override
    public void clickGuardGroup() {
        if (getContext() != null) {
            // Each guard entry rotates back to portrait before opening the audience panel. The
            // group and ranking entries differ only in the first argument to show.
            checkRotatePortrait();
            getAudiencePanelDialog().show(getChildFragmentManager(), 0, isLiving, 0);
            levelThreeContainer.updateGuardGroupViewShineAnim(false);
            AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume"
                    , "click_guide_join_guard")
                    .setCurrentPageId(getCurrentPageId())
                    .setEventType("1")
                    .report();
            AnalyticsUtil.logEventSimple(getContext(), "click_liveroom_shouhuranklist");
        }
    }

    @Override
    public void clickGuardRanking() {
        if (getContext() != null) {
            checkRotatePortrait();
            getAudiencePanelDialog().show(getChildFragmentManager(), 1, isLiving, 0);
            AnalyticsUtil.logPageStart(getContext(), "click_liveroom_shouhuranklist");
        }
    }

    @Override
    public void clickRedPacketGift(long giftId) {
        // Rotates to portrait before launching. Requires roomInfo to be non-null.
        checkRotatePortrait();
        SendRedPacketActivity.launch(getActivity(), giftId, roomInfo.getUid(), getSeatCount());
    }

    @Override
    public void onMatchTimeoutNotice() {
        if (getActivity() == null) {
            return;
        }
        PkMatchFragment matchFragment = (PkMatchFragment) getActivity().getSupportFragmentManager().findFragmentByTag("PkMatchFragment");
        if (matchFragment != null) {
            matchFragment.onMatchTimeoutNotice();
        } else {
            PkMatchFragment.matchState = 0;
        }
    }

    public void resetChooseIndex() {
        this.chooseIndex = -1;
    }

    /**
     * 群名更改
     */
    @Override
    public void onGuardGroupNameChanged(int guardType, String groupName) {
        if (!TextUtils.isEmpty(groupName)) {
            if (getActivity() != null) {
                // The name change may arrive off the main thread, so the view and GuardUtils are
                // updated on the UI thread. Empty names are ignored, and the update is dropped
                // when there is no activity.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomFragment.getLevelThreeContainer(RoomFragment.this).updateGuardGroupName(guardType, groupName);
                        if (getPresenter() != null) {
                            GuardUtils.getInstance().updateGroupName(getPresenter().getRoomId(), guardType, groupName);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void showVoiceConnectInvitation(DataLogin roomVO, DataVCOppositeInfo oppositeInfo) {
        dismissPanelDialog("LiveInteractDialogFragment");
        // The interact panel and every managed dialog are closed first, so the invitation is the
        // only dialog left. This cast requires context to be a FragmentActivity.
        LiveRoomDialogManager.getInstance().dismissAllDialogs(((FragmentActivity) context).getSupportFragmentManager());
        VoiceConnectInvitationDialog voiceConnectInvitationDialog = new VoiceConnectInvitationDialog(getActivityContext());
        // Neither touching outside nor back closes the invitation; it ends only through the
        // callback.
        voiceConnectInvitationDialog.setCanceledOnTouchOutside(false);
        voiceConnectInvitationDialog.setCancelable(false);
        voiceConnectInvitationDialog.setData(roomVO, oppositeInfo);
        voiceConnectInvitationDialog.setCallback(new VoiceConnectInvitationDialog.InvitationCallback() {
            @Override
            public void onAccept() {
                if (getPresenter() != null && getPresenter().getDataLiveRoomInfo() != null) {
                    if (getPresenter().getDataLiveRoomInfo().isAgoraRoomType()) {
                        // The identity is set before reporting and entering the AV room, so both
                        // calls see the updated value.
                        oppositeInfo.setIdentity("2");
                        getPresenter().reportCrossVoiceConnect(oppositeInfo);
                        getPresenter().voiceConnectEnterAvRoom(oppositeInfo);
                    } else {
                        // Room types that do not pass isAgoraRoomType switch to full screen and
                        // poll instead.
                        RoomFragment.setFullScreenMode(RoomFragment.this, true);
                        getPresenter().rollPolling();
                    }
                }
            }

            @Override
            public void onSetting() {
                // The settings callback can come after the fragment is destroyed; the check keeps
                // the presenter from being called then.
                if (isDestoryed()) {
                    return;
                }
                getPresenter().getPKConfigData(LiveInteractArgs.create().setSelectedTab(InteractLineType.LINE)
                        .setFromSetting(true));
            }
        });
    }

    @Override
    public void setDisplayImgZoomable(boolean zoomable) {
        displayImgZoomable = zoomable;
        // The flag is always stored, but only viewers push it to the display container.
        if (!isHost) {
            levelOneContainer.setDisplayImgZoomable(zoomable);
        }
    }

    @Override
    public void updateRoomWatchNum(int clubCount, DataAdvWarmPackResp resp) {
        // Skipped when there is no room info, the fragment is detached, or the live room is in
        // rest mode.
        if (roomInfo != null && isAdded() && !roomInfo.isInRestModeInLive()) {
            NumberFormatUtil.formatCount(clubCount);
            levelThreeContainer.updateRoomWatchNum(clubCount, resp, isHost);
            levelThreeContainer.toggleLiveStateUi(true);
            levelThreeContainer.updateHostLiveTime(true, roomInfo.getActualTime());
        }
    }

    @Override
    public void dismissFragmentByTag(String tag) {
        if (getActivity() != null) {
            // Uses the activity's fragment manager, unlike dismissPanelDialog, which uses the
            // child manager.
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                transaction.B(fragment);
                transaction.r();
            }
        }
    }


    @Override
    public void dismissGiftGroupMemberDialog() {
        if (giftGroupMemberDialog != null) {
            giftGroupMemberDialog.dismiss();
            // Clearing the reference makes a repeated call a no-op.
            giftGroupMemberDialog = null;
        }
    }

    /**
     * 隐藏PK推荐窗
     */
    @Override
    public void dismissPKNotice() {
        if (levelThreeContainer != null) {
            levelThreeContainer.dismissPKNotice();
        }
    }

    /**
     * 隐藏DialogFragment
     */
    @Override
    public void dismissPanelDialog(String tag) {
        // Looks up tags in the child fragment manager, so only panels shown through
        // getChildFragmentManager are found here.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.B(fragment);
        }
        // dismissAllowingStateLoss lets the dialog close even after the host state has been saved,
        // instead of throwing.
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
        transaction.r();
    }

    @Override
    public void dismissGiftAtlasDialog() {
        dismissPanelDialog("GiftAtlasDialog");
    }

    @Override
    public void dismissGiftCollectBookDialog() {
        // The collect-book dialog is looked up in the presenter's fragment manager, not the child
        // manager.
        FragmentManager fragmentManager = getPresenterFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag("GiftCollectBookDialog");
        if (fragment != null) {
            transaction.B(fragment);
        }
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
        transaction.r();
    }

    public void closeMic() {
        getPresenter().closeMic();
    }

    @Override
    public void setShoppingCartIconPosition(int left, int top, int right, int bottom, DataCartBindInfo cartBindInfo) {
        if (levelFourContainer != null) {
            levelFourContainer.setShoppingCartIconPosition(left, top, right, bottom, cartBindInfo);
        }
    }

}
