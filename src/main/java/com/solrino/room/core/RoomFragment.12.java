package com.solrino.room.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.app.ActivityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.DeviceFeatureUtils;
import com.solrino.basemodule.view.PulseAnimationController;
import com.solrino.collect.dynamic.util.ScreenShotManager;
import com.solrino.collect.dynamic.util.ShareMessageHelper;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.collect.rank.gift.GiftRankVisibilityCheck;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.gift.advanced.AdvancedUnlockTipsDialog;
import com.solrino.gift.constant.GiftConstant;
import com.solrino.gift.giftcollect.GiftCollectBookDialog;
import com.solrino.gift.listener.IShowGiftPanel;
import com.solrino.gift.listener.IShowUserCard;
import com.solrino.gift.panel.BaseGiftPanelFragment;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.adapter.LiveChatMsgAdapter;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.core.model.LiveRoomVideoUploadModel;
import com.solrino.room.core.view.LiveRoomLevelFourContainer;
import com.solrino.room.core.view.LiveRoomLevelThreeContainer;
import com.solrino.room.core.view.LiveRoomLevelTwoContainer;
import com.solrino.room.core.view.RoomGuideView;
import com.solrino.room.dialog.manager.PermissionCallback;
import com.solrino.room.dialog.manager.PermissionMenuDialog;
import com.solrino.room.end.audience.AudienceLiveEndFragment;
import com.solrino.room.gift.atlas.GiftAtlasListener;
import com.solrino.room.gift.member.GiftGroupMemberDialog;
import com.solrino.room.gift.member.GiftPanelCallback;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.manager.DewdropAnimManager;
import com.solrino.room.manager.RoomPicAndVideoManager;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.panel.RoomPanelListener;
import com.solrino.room.panel.pk.PKUserCardListener;
import com.solrino.room.pk.PkMatchFragment;
import com.solrino.room.pk.PkRoomView;
import com.solrino.room.pk.pkanim.PkBattleAnimator;
import com.solrino.room.pk.setting.PkSettingsFragment;
import com.solrino.room.question.QuestionListPresenter;
import com.solrino.room.receiver.HeadsetPlugReceiver;
import com.solrino.room.timer.MainTimer;
import com.solrino.room.trafficcard.TrafficCardCallback;
import com.solrino.room.usercard.UserCardManager;
import com.solrino.room.usercard.VisitorUserCardDialog;
import com.solrino.room.view.enter.EnterDataCallback;
import com.solrino.room.view.enter.EnterViewCallback;
import com.solrino.room.view.enter.factory.EnterViewPool;
import com.solrino.sharedbox.dynamic.DynamicCommentHelper;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.dynamic.ResultStatus;
import com.solrino.ui.dialog.FullSheetDialogFragment;
import com.solrino.ui.layout.EdgeRelativeLayout;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import account.IGiftModuleService;
import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.config6.PrefsKeys;
import app.event2.TextHolder;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import app.appinit.AppResources;

/**
 * 直播间fragment
 */
public class RoomFragment extends BaseMVPFragment<LiveRoomPresenter> implements LiveRoomView, View.OnClickListener,
        TextView.OnEditorActionListener, TextWatcher, LiveStreamingActivity.FragmentTouchListener
        , ScreenShotManager.OnShotListener, LiveRoomLevelThreeContainer.ContainerCallback
        , EnterViewCallback, EnterDataCallback, RadioGroup.OnCheckedChangeListener,
        GiftRankVisibilityCheck, LiveChatMsgAdapter.ChatActionListener, OnItemClickListener, IShowGiftPanel, IShowUserCard,
        PKUserCardListener, GiftAtlasListener, GiftPanelCallback, RoomPanelListener, TrafficCardCallback, PkRoomView,
        PermissionCallback, AdvancedUnlockTipsDialog.OnUnlockTipsListener {

    private GiftGroupMemberDialog giftGroupMemberDialog;
    private MainTimer mTimer;
    private DewdropAnimManager mRoomManager;
    private PermissionMenuDialog dialogManager;

    private long roomId;

    private RelativeLayout rootLayout;
    private LiveRoomLevelFourContainer levelFourContainer;
    public static boolean isFinishing;
    //房间的信息
    private DataLiveRoomInfo roomInfo;
    private LiveRoomLevelTwoContainer levelTwoContainer;
    private LiveRoomLevelThreeContainer levelThreeContainer;
    private RadioGroup tabRadioGroup;
    private Dialog dialog;
    private boolean isHost;
    private boolean interactEnabled;
    private Context context;
    // 控制分享过程开启直播间
    private boolean isFullScreenEnabled;

    private LinearLayout containerLayout;
    private View barrageInputView;
    private EditText inputEditText;
    private ScreenShotManager dynamicManager;
    private CommonUseDialog commonDialog2;
    private HeadsetPlugReceiver headsetPlugReceiver;

    private EnterViewPool enterFactory;
    private CommonUseDialog closeRoomDialog;

    public static boolean isLiving;
    private EdgeRelativeLayout edgeLayout;
    private RoomGuideView guideView;
    //当前tab
    private int currentTabId = R.id.rb_normal_tab_title;
    private Handler handler = new Handler();

    private boolean hasOpenedBroadcastQa;

    private long enterTime;
    private RoomLandManager orientationHelper;

    /**
     * Only message 100 is handled, and it resets the chat state. Returning false leaves the
     * message unconsumed.
     */
    private final LeakSafeHandler weakHandler = new LeakSafeHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.what) {
                case 100:
                    resetChatState();
                    break;
            }
            return false;
        }
    });

    @Override
    protected View onCreateViewExecute(final LayoutInflater inflater, final ViewGroup container,
                                       final Bundle savedInstanceState) {
        // Any Throwable during setup is logged and the fragment finishes itself. rootLayout is
        // still returned, and it may be null if the inflate itself failed.
        try {
            // With no parent passed, the layout params on the root element of the layout are not
            // applied.
            rootLayout = (RelativeLayout) inflater.inflate(R.layout.layout_room_fragment, null);
            // This static flag is shared by every instance. It is true from view creation until
            // onDestroyView, which resets it before calling super.
            isFinishing = true;
            context = getContext();
            bindViews(rootLayout);
            dynamicManager = ScreenShotManager.create(getActivity());
            AppLogger.liveInfo("RoomFragment", "init mini video play data from roomfragment");
            RoomPicAndVideoManager.getInstance().resizeFrameBuffer(960, 540);
            ServiceHub.getInstance().getGiftModuleService().loadGiftBubbleList("4,22");
            enterTime = System.currentTimeMillis();
        } catch (Throwable ex) {
            AppLogger.crash("RoomFragment", ex);
            finishMySelf();
        }

        return rootLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only for the host, and the field is cleared so it is never
        // unregistered twice.
        if (headsetPlugReceiver != null && isHost) {
            getContext().unregisterReceiver(headsetPlugReceiver);
            headsetPlugReceiver = null;
        }
        if (isHost) {
            // This reads the stored headset switch before the reset further down clears it. Voice
            // backwards is turned off only if the switch was on and a headset is still connected.
            boolean isEnable = (boolean) SpUtils.get(getContext(), "is_head_set_open", false);
            if (isEnable && DeviceFeatureUtils.isHeadsetConnected(getContext()))
                LiveSdkDelegate.getInstance().setEnableVoiceBackwards(false);
        }
        LiveRoomVideoUploadModel.getInstance().release();
        destroyRoomResources();
        RoomPicAndVideoManager.getInstance().reset();
        // These reset the global headset state so the next room starts with the switch off.
        PrefsKeys.isPlugHead = false;
        SpUtils.put(getContext(), "is_head_set_open", false);
        ServiceHub.getInstance().getGiftModuleService().releaseGiftMedia();
        if (commonDialog2 != null && commonDialog2.isShowing()) {
            commonDialog2.dismiss();
        }
        if (dynamicManager != null) {
            dynamicManager.release();
            dynamicManager = null;
        }

        if (containerLayout != null) {
            containerLayout.removeAllViews();
        }

        if (enterFactory != null) {
            enterFactory.release();
        }

        if (levelFourContainer != null) {
            levelFourContainer.releaseResources();
        }
        if (closeRoomDialog != null && closeRoomDialog.isShowing()) {
            closeRoomDialog.dismiss();
        }

        if (guideView != null) {
            guideView.release();
            if (edgeLayout != null) {
                edgeLayout.removeView(guideView);
            }
            if (getActivity() instanceof LiveStreamingActivity) {
                LiveStreamingActivity liveStreamingActivity = (LiveStreamingActivity) getActivity();
                liveStreamingActivity.setFromType(0);
            }
            guideView = null;
        }
        ServiceHub.getInstance().getGiftModuleService().completeGuide();
        // Pending posts on this handler are removed here and again in onDetach.
        handler.removeCallbacksAndMessages(null);
        if (tabRadioGroup != null) {
            tabRadioGroup.setOnCheckedChangeListener(null);
        }
        LiveBubbleLoader.getInstance().release();
        // The shut-up entry is deleted only when room info exists.
        if (getRoomInfo() != null) {
            ServiceHub.getInstance().getGiftModuleService().deleteShutUp(getRoomInfo().getRoomId());
        }
        if (mTimer != null) {
            mTimer.stop();
            mTimer = null;
        }
        if (orientationHelper != null) {
            orientationHelper.release();
        }
        releaseLiveResources();
        LivePlayRoomManager.getInstance().reset();


        if (mRoomManager != null) {
            mRoomManager.clearAnimations();
        }

        // The listener is detached before dismissing. The field is cleared whether or not the
        // dialog was showing.
        if (dialogManager != null && dialogManager.isShowing()) {
            dialogManager.setListener(null);
            dialogManager.dismiss();
        }
        dialogManager = null;

        PkBattleAnimator.INSTANCE.cancelAllRunning();

        // This detaches the callback that handles message 100 once the fragment is destroyed.
        if (weakHandler != null) {
            weakHandler.setCallback(null);
        }
    }

    @Override
    public void onDestroyView() {
        isFinishing = false;
        super.onDestroyView();
        QuestionListPresenter.resetQuestionStatus();
        if (levelThreeContainer != null) {
            levelThreeContainer.destroy();
        }
        // These static defaults are restored so the next room opens in the same starting state.
        PkSettingsFragment.savedStackSize = 0;
        BaseGiftPanelFragment.defaultCheckId = 1;
        PkMatchFragment.matchState = 0;
        dismissPanelDialog("LiveEndDialogAnchorFragment");
        dismissPanelDialog(AudienceLiveEndFragment.Companion.getFragmentTag());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This cast assumes the host activity is always a LiveStreamingActivity.
        if (getActivity() != null) {
            ((LiveStreamingActivity) getActivity()).unRegisterFragmentTouchListener(this);
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the send action from this input is handled. The event may be null for soft keyboard
        // actions. Returning false lets default editor handling continue.
        if (v == inputEditText && actionId == EditorInfo.IME_ACTION_SEND) {
            if (event != null) {
                AppLogger.liveInfo("RoomFragment", "onEditorAction() action事件为:" + event.getAction());
            }
            // The text is trimmed, so whitespace-only input counts as empty and shows a toast
            // instead of being sent.
            String result = inputEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(result)) {
                // 发送文本消息
                showUrlTip(result, 0);
                getPresenter().reportClickSend(isLandscape());
            } else {
                // 消息内容为空
                ToastUtils.show4(StringResUtil.getString(R.string.send_msg_empty));
            }
        }

        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TextHolder holder) {
        // Empty text leaves the introduction unchanged. This assumes roomInfo is already set when
        // the event arrives.
        if (!TextUtils.isEmpty(holder.text)) {
            roomInfo.setIntroduce(holder.text);
        }
        AppLogger.imMessage("RoomFragment", "ModifyLiveDescEvent");
    }

    /**
     * 关注返回成功刷新视图
     */
    @Override
    public void onFollowSuccess(int relation) {
        // These containers are assumed to exist once a follow succeeds.
        levelThreeContainer.onFollowSuccess(relation);
        levelTwoContainer.refreshFollowButton();
        levelThreeContainer.getBtnFollowStatus();
        levelFourContainer.updateAttentionFloatView(true, isBuyFansGroup());
        if (roomInfo != null) {
            DynamicEvent following = new DynamicEvent();
            following.setFollowed(true);
            following.setAction(100);
            following.setUid(roomInfo.getUid());
            following.setRequestPage(getUI().hashCode());
            following.setContentType(DynamicEvent.ContentType.ContentTypeFollow);
            // The event is sticky and tagged with this UI's hash code, so a page registered later
            // still receives it and can tell where it came from.
            EventBusHelper.postSticky(following);
            mPresenter.setPKCardHostFollowStatus(true, roomInfo.getUid());
            levelTwoContainer.setMicUserFollowStatus(roomInfo.getUid(), true);
        }
        // The follow status is set even when roomInfo is null.
        mPresenter.setFollowAnchorStatus(1);
    }


    /**
     * fragment touch事件透传给 levelThreeContainer 处理
     */
    @Override
    public void onFragmentTouchEvent(MotionEvent ev) {

        if (levelThreeContainer != null) {
            levelThreeContainer.onFragmentTouchEvent(ev);
        }
    }

    /**
     * 长按聊天消息会在输入框插入 @昵称
     */
    @Override
    public void onItemLongClick(View view, int position) {
        // A long press does nothing in phone landscape or when logged out.
        if (isPhoneLandscape()) {
            return;
        }
        if (!LoginFactory.getInstance().getLoginUtil().isLogin()) {
            return;
        }

        LiveChatMsgAdapter adapter = levelThreeContainer.getChatListAdapter();
        if (adapter != null) {
            // Mentions are inserted only on the normal tab and only for entries whose uid is not
            // -1. For the name "A", " @A " is inserted at the cursor.
            if (currentTabId == R.id.rb_normal_tab_title) {
                LiveChatBean chatBean = adapter.getItem(position);
                if (chatBean != null && chatBean.uid != -1) {
                    int index = inputEditText.getSelectionStart();
                    Editable editable = inputEditText.getText();
                    editable.insert(index, " @" + chatBean.name + " ");
                    // Landscape leaves full screen before the input view is shown.
                    if (isLandscape()) {
                        ActivityUtils.cancelFullScreen(getActivity());
                    }
                    showInputView();
                }
            }
        }
        // The message view is tagged even when no mention was inserted.
        if (view != null) {
            View msgInfo = view.findViewById(R.id.msg_info);
            if (msgInfo != null) {
                msgInfo.setTag(true);
            }
        }
    }

    /**
     * 返回键拦截处理
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // In landscape, back rotates the screen instead of closing the room. Back always
                // returns true, so the activity never handles it itself.
                if (orientationHelper != null && orientationHelper.isLandscapeMode()) {
                    orientationHelper.rotateScreen(5);
                    return true;
                }
                closeRoom();
                return true;

            default:
                return false;

        }
    }


    @Override
    public void onLightUpGift(long userId, int place, String giftId) {
        dismissGiftAtlasDialog();
        // A non-empty gift id opens the activity panel instead of the gift panel, and the mic id
        // is left unchanged.
        if (!TextUtils.isEmpty(giftId)) {
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(), giftId, false, "", hashCode());
            return;
        }
        getPresenter().setCurrentMicId(userId);
        getPresenter().showGiftPanel(place, 0, 20);
    }

    @Override
    public void onPause() {
        super.onPause();
        onRoomPause();
        if (orientationHelper != null) {
            orientationHelper.disableGravitySensor(2);
        }
        PulseAnimationController.getInstance().pause();
        IGiftModuleService service = ServiceHub.getInstance().getGiftModuleService();
        // The share flag is set on pause and cleared on resume, both only when the pack guide is
        // needed.
        if (service != null && service.isNeedPackGuide()) {
            service.setOnShare(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Activities are shown on resume and hidden again in onStop.
        if (levelFourContainer != null) {
            levelFourContainer.setActivitiesVisibility(View.VISIBLE);
        }
        onRoomResume();
        if (orientationHelper != null) {
            orientationHelper.enableGravitySensor(2);
        }
        if (interactEnabled && isHost) {
            boolean isOpen = (boolean) SpUtils.get(getContext(), "is_head_set_open", false);
            if (isOpen) {
                LiveSdkDelegate.getInstance().setEnableVoiceBackwards(true);
            }
        }

        PulseAnimationController.getInstance().resume();

        // The input view reopens after a 100 ms delay posted on the input field.
        if (hasOpenedBroadcastQa) {
            inputEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showInputView();
                }
            }, 100);
        }
        // This flag is cleared on every resume.
        GiftConstant.SHOW_FULLSCREEN_WEBVIEW = false;
        IGiftModuleService service = ServiceHub.getInstance().getGiftModuleService();
        if (service != null && service.isNeedPackGuide()) {
            service.setFirstCharge(false);
            service.setOnShare(false);
        }
        String nowPage = this.getCurrentPageId();
        String sourcePage = this.getSourcePageId();
        // The capacity of 2 matches the two entries added.
        HashMap<String, String> mapDurationNotButton = new HashMap<>(2);
        mapDurationNotButton.put("Um_Key_NowPage", nowPage);
        mapDurationNotButton.put("Um_Key_SourcePage", sourcePage);
        AnalyticsUtil.logEventWithParams(getActivity(), "Um_Event_live_room_living_show", mapDurationNotButton);

        refreshFansGroupDiscount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ResultStatus status) {
        // Only results tagged 0 or with this activity's hash code are handled. Results meant for
        // another page return early, and then the pending live start below is also skipped. This
        // assumes the fragment is still attached to an activity.
        if (status.getErrorCode() != 0 && status.getErrorCode() != getActivity().hashCode()) {
            return;
        }
        switch (status.getStatus()) {
            case 200:
                AppLogger.imMessage("RoomFragment", "onShareResult#ShareBusEvent.TYPE_SUCCESS " + status.getRetryCount() + " " + status.getErrorCode());
                showToast(ShareMessageHelper.getShareResultText(status));
                DynamicCommentHelper.sendComment(21, roomId, 1, 0, "Android_RoomFragment");
                getPresenter().sendCustomMessage(2, LiveChatFactory.createShareMessage(roomId, getPresenter().getSendBubbleData()));
                // Each known retry code logs its own channel success event. Any other code logs
                // nothing.
                switch (status.getRetryCount()) {
                    case -200000:
                        AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_share_wechatfriends_success");
                        break;
                    case -200001:
                        AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_share_wechatcircle_success");
                        break;
                    case -300000:
                        AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_share_QQfriends_success");
                        break;
                    case -300001:
                        AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_share_Qzone_success");
                        break;
                    case -100000:
                        AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_share_weibo_success");
                        break;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (levelFourContainer != null && !isFollowedAnchor()) {
                    levelFourContainer.tryImmediatelyShowFollowView();
                }
                break;
            case 100:
                AppLogger.imMessage("RoomFragment", "onShareResult#ShareBusEvent.TYPE_FAILURE " + status.getRetryCount() + " " + status.getErrorMessage());
                showToast(R.string.share_fail);
                break;
            case 3:
                startVideoShot();
                AppLogger.imMessage("RoomFragment", "onShareResult#ShareBusEvent.TYPE_QRCODE");
                break;
            case 101:
                AppLogger.imMessage("RoomFragment", "onShareResult#ShareBusEvent.TYPE_CANCEL " + status.getRetryCount());
                showToast(R.string.share_cancel);
                break;
        }

        // This runs after every status that gets past the filter above, including failure, cancel
        // and unmatched statuses. The pending start is sent exactly once, because the flag is
        // cleared first.
        if (isFullScreenEnabled) {
            isFullScreenEnabled = false;
            isLiving = true;
            getPresenter().onHostClickStartLive();
        }
    }

    @Override
    public void onShot(String originPath) {
        startVideoShot();
    }

    @Override
    public void onShowGiftAtlasTaskDialog(long comboId, long taskId) {
        showAtlasTaskPage(comboId, taskId);
    }

    @Override
    public void onShowGiftCollectBookDialog(final long goodsId, final long bookId) {
        // In landscape the screen is rotated to portrait first. The new dialog is built in a
        // posted runnable, and only if the root view exists.
        if (isLandscape()) {
            dismissGiftAtlasDialog();
            orientationHelper.tryRotateToPortrait();
        }
        dismissGiftCollectBookDialog();
        if (mRootView != null) {
            mRootView.post(new Runnable() {
                @Override
                public void run() {
                    GiftCollectBookDialog collectBookDialog = GiftCollectBookDialog.Companion
                            .newInstance(bookId, goodsId, getUI().hashCode());
                    collectBookDialog.setOnGiftListener(getPresenter().getOnSimpleGiftOperationListener());
                    collectBookDialog.setShowGiftPanelCallback(RoomFragment.this);
                    collectBookDialog.show(getChildFragmentManager());
                }
            });
        }
    }

    @Override
    public void onShowGiftGroupMemberDialog(long roomId, String groupName, long showWay, int giftNum, String noDiscount) {
        // The dialog instance is reused while it is alive, so the arguments of a later call are
        // ignored until the dismiss listener clears the field. Only the next call after a dismiss
        // builds a dialog with fresh room, group and gift values.
        if (giftGroupMemberDialog == null) {
            giftGroupMemberDialog = GiftGroupMemberDialog.newInstance(roomId, groupName, showWay, giftNum, noDiscount);
            giftGroupMemberDialog.setShowUserCardClickListener(this);
            giftGroupMemberDialog.setGiftGroupMemberCallback(this);
            giftGroupMemberDialog.setOnGiftOperationListener(getPresenter().getOnSimpleGiftOperationListener());
            giftGroupMemberDialog.setOnDismissListener(new FullSheetDialogFragment.OnDismissListener() {
                @Override
                public void onDismiss() {
                    giftGroupMemberDialog = null;
                }
            });
        }
        // The receiver counts as an owner when it is the room host or is on the mic. The roomId
        // parameter hides the field of the same name.
        boolean isOnwer = (roomInfo != null && roomInfo.getUid() == roomId) || getPresenter().isOnMic(roomId);
        giftGroupMemberDialog.show(getChildFragmentManager(), isOnwer);
    }

    @Override
    public void onShowGiftPanel(long uid, int place) {
        dismissGiftAtlasDialog();
        dismissGiftGroupMemberDialog();
        dismissGiftCollectBookDialog();
        // Open gift dialogs are dismissed even when a visitor is redirected to log in and the
        // panel does not open.
        if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(context)) {
            return;
        }

        getPresenter().setCurrentMicId(uid);
        getPresenter().showGiftPanel(place, 0, 20);
    }

    @Override
    public void onShowUserCardClick(final long uid, final String lightId) {
        showUserCard(uid, lightId, null);
    }

    @Override
    public void onShowVisitorUserCardClick(final long uid, final String lightId, String link) {
        // 加载用户信息展示个人卡片
        if (isAdded() && getActivity() != null) {
            UserCardManager.getInstance().loadUserByUid(uid, "Android_RoomFragment", new UserCardManager.UserInfoCallback() {
                @Override
                public void onUserLoaded(DataLogin userInfo) {
                    // A null user is ignored, so no card is shown.
                    if (userInfo == null) {
                        return;
                    }
                    FragmentActivity mActivity = getActivity();
                    if (mActivity != null && !isDestoryed()) {

                        // A previously shown card is dismissed so only one is visible at a time.
                        if (userCardDialog != null && userCardDialog.isShowing()) {
                            userCardDialog.dismiss();
                        }
                        userCardDialog = VisitorUserCardDialog.Companion
                                .show(mActivity, userInfo.getVisitId(), userInfo.getNickname(), userInfo.getIpLocation());
                    }
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                    if (isLoading) {
                        showWaitingDialog();
                    } else {
                        dismissWaitingDialogIfShowing();
                    }
                }
            });
        }

    }


    @Override
    public void onStop() {
        super.onStop();
        handleStop();
        if (levelFourContainer != null) {
            levelFourContainer.setActivitiesVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void openGuardianGroupPanel(int tabId) {
        // The screen returns to portrait before the panel opens.
        checkRotatePortrait();


        AudiencePanelDialog panel = getAudiencePanelDialog();
        panel.show(getChildFragmentManager(), 0, isLiving, tabId);
    }

    @Override
    public void resetTwoContainer2() {
        if (levelTwoContainer != null) {
            levelTwoContainer.resetContainer();
        }
    }

    @Override
    public void onGiftCtrlClick(int type) {
        if (getPresenter() != null) {
            getPresenter().onClickGiftCtrl(type);
        }
    }

    @Override
    public void doNothing() {

    }

    /**
     * 关闭直播间
     */
    @Override
    public void closeRoom() {
        AnalyticsUtil.logPageStart(getContext(), "click_liveroom_closeroom");
        // While a connection is active, the room cannot be closed. If the pattern is not 3, 4 or 5
        // and no match is running, nothing happens at all and no toast is shown.
        if (levelTwoContainer != null && levelTwoContainer.isConnecting()) {
            if (getPkPattern() == 3 || getPkPattern() == 5 || PkMatchFragment.matchState == 1) {
                // 双人PK 挂断连线之后才可以关闭直播间
                ToastUtils.show4(StringResUtil.getString(R.string.hang_up_live_pk_first));
            } else if (getPkPattern() == 4) {
                // 语音连线时候 需要先挂断在关闭直播间
                ToastUtils.show4(StringResUtil.getString(R.string.hang_up_live_voice_connect_first));
            }
        } else {

            // The level three container gets the first chance to consume the close, so an open
            // panel closes before the room does.
            if (levelThreeContainer != null && levelThreeContainer.handleBackPressed()) {
                AppLogger.liveInfo("do nothing, three container handler");
                return;
            }

            getPresenter().onClickClose();
        }
    }


    /**
     * 隐藏底部输入框，显示底部工具条
     */
    @Override
    public void showHostOrCustomBottomCtrl() {
        // The input bar is hidden, then the host bar or the audience bar is shown depending on the
        // role.
        barrageInputView.setVisibility(View.GONE);
        if (isHost) {
            levelThreeContainer.setHostBottomCtrlVisibility(true);
        } else {
            levelThreeContainer.setCustomBottomCtrlVisibility(true);
        }

    }
}
