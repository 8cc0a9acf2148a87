package com.solrino.room.core.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.app.ActivityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.collect.strategy.ApiUrlProvider;
import com.solrino.collect.strategy.capability.CapabilityCallback;
import com.solrino.collect.strategy.capability.CapabilityChecker;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.R;
import com.solrino.room.bottomctrl.BottomCtrlBarFragment;
import com.solrino.room.core.LiveRoomView;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.adapter.LiveChatMsgAdapter;
import com.solrino.room.manager.LiveGiftAnimManager;
import com.solrino.room.network.data.DataMorePanel;
import com.solrino.room.panel.anchor.LiveAnchorPanelDialog;
import com.solrino.room.redpacket.SendRedPacketActivity;
import com.solrino.room.view.LiveRoomGuardRankView;
import com.solrino.room.view.RoomHostInfoView;
import com.solrino.room.view.RoomHostRankView;

import app.log.AppLogger;
import app.mic.MicConnectType;
import app.config6.PrefsKeys;
import app.config7.SchemeUrls;
import account.ServiceHub;
import account.UserSession;
import analytics3.AnalyticsUtil;

/**
 * This is the third-level overlay of the live room. It receives clicks from both the portrait
 * controls and their landscape counterparts, and for most buttons both ids share one branch.
 */
@Keep
public class LiveRoomLevelThreeContainer extends FrameLayout
        implements LiveGiftAnimManager.GiftAnimListener,
        LiveGiftAnimManager.GoWallAnimListener,
        LiveGiftAnimManager.VipIconClickListener,
        RoomHostInfoView.OnFollowClickListener,
        RoomHostInfoView.OnHeadClickListener,
        View.OnClickListener,
        RoomHostRankView.OnRankViewClickListener,
        RoomHostInfoView.OnKVipClickListener, LiveRoomGuardRankView.LiveRoomGuardRankListener,
        LiveAnchorPanelDialog.SupportClickListener,
        hj.UserCardClickListener,
        UserMedalView.UserMedalClickListener,
        RoomHostInfoView.FansGroupCallback,
        RoomHostInfoView.OnGuardGiftClickListener {
    private LiveRoomView mUi;
    private LiveRoomCallbacks.LiveRoomActionListener mCallback;

    private ContainerCallback mOnBtnPkClickListener;

    private boolean mIsHost;

    private BottomCtrlBarFragment mBottomCtrlBarFragment;
    private LiveChatMsgAdapter mChatAdapter;
    private Context mContext;

    /**
     * Lets the owner handle requests to end a PK and changes to the PK button.
     */
    public interface ContainerCallback {
        void onCloseRequested();

        void onPkBtnStatusChange(int pkType);
    }

    /**
     * Dispatches by view id. Each branch either acts or returns early; at most one branch runs per
     * click.
     */
    @Override
    public void onClick(View view) {
        // No branch below runs without a presenter, so the click is dropped when there is none.
        if (getPresenter() == null) {
            return;
        }
        // The room info may be null. Branches that read it check for null first or only pass it
        // on.
        DataLiveRoomInfo dataLiveRoomInfo = getPresenter().getDataLiveRoomInfo();
        if (view.getId() == R.id.msg_prompt) {
            // On low-memory devices smooth scrolling is turned off before jumping to the new
            // messages, so the jump happens without animation.
            if (DeviceUtils.isMemoryLow()) {
                mChatAdapter.setSmoothScroll(false);
            }
            onMsgPromptBtnClick();
        } else if (view.getId() == R.id.tv_sync_weibo) {
            getPresenter().onClickSyncWeibo();
        } else if (view.getId() == R.id.btn_finish_pk) {
            // 结束PK
            if (mOnBtnPkClickListener != null) {
                mOnBtnPkClickListener.onCloseRequested();
            }
        } else if (view.getId() == R.id.btn_live_msg_host) {
            // Full screen is left in landscape before the chat input opens.
            if (mUi.isLandscape()) {
                ActivityUtils.cancelFullScreen(mUi.getActivityContext());
            }
            mUi.hideLoading();
            if (mIsHost) {
                AnalyticsUtil.logPageStart(mContext, "click_liveroom_anchor_chat");
            } else {
                // Only viewers are checked for a speaking ban; hosts skip this check.
                getPresenter().checkUserIsForbided();
                AnalyticsUtil.logPageStart(mContext, "click_liveroom_audience_chat");
            }
            mUi.showCountDownTip("interact", "comment_click");
        } else if (view.getId() == R.id.btn_connect_mic_host) {
            //主播点击连麦
            CapabilityChecker.INSTANCE
                    .check(new CapabilityRequest.MicRequest(MicConnectType.BOTTOM_CONNECT_MIC),
                            new CapabilityCallback() {
                                @Override
                                public void onCheckPassed() {
                                    // OBS video rooms and mobile WB video rooms cannot connect a
                                    // mic, so the host gets a toast instead.
                                    if (LiveSdkDelegate.getInstance().isOBSVideoRoomType()
                                            || LiveSdkDelegate.getInstance().isMobileWBVideoRoomType()) {
                                        ToastUtils.showToast(StringResUtil.getString(R.string.live_room_no_can_mic));
                                    } else {
                                        // The presenter is looked up again when the callback
                                        // fires, not taken from the start of onClick.
                                        getPresenterOf(LiveRoomLevelThreeContainer.this).onClickMicHost(getBtnHostConnectMic(LiveRoomLevelThreeContainer.this));
                                    }
                                }
                            });
        } else if (view.getId() == R.id.btn_select_pic || view.getId() == R.id.tv_micer_upload_progress) {
            //点击"图片"
            if (mIsHost) {
                // A host in a PC room cannot send pictures. The method returns before the
                // analytics event is logged.
                if (LiveSdkDelegate.getInstance().isPCRoomType()) {
                    //PC直播间给出toast提示
                    ToastUtils.showToast(StringResUtil.getString(R.string.room_connect_mic_question_send_img_disclick));
                    return;
                }
                getPresenter().onClickImage();
                AnalyticsUtil.logPageStart(mContext, "click_liveroom_anchor_upload_picture");
            } else {
                // A viewer whose upload is still in progress is stopped here, so only one upload
                // runs at a time.
                if (getBottomCtrlBarViewer() != null
                        && isMicerUploadPicVideoVisibleAtCustom()) {
                    ToastUtils.showToast(getString(R.string.current_uploading_video));
                    return;
                }
                AnalyticsUtil.logPageStart(mContext, "click_sendpicture_toanchor");
                getPresenter().onClickSelectPicViewer();
            }
        } else if (view.getId() == R.id.ctrl_area_clear_btn_share
                || view.getId() == R.id.live_room_landscape_btn_share_container) {
            //点击分享
            getPresenter().setCanStopUploadScreenRecord(false);
            AnalyticsUtil.logPageStart(mContext, "click_liveroom_share");
            getPresenter().shareLiveRoom(false);
        } else if (view.getId() == R.id.btn_live_msg_short_viewers
                || view.getId() == R.id.btn_live_msg_long_viewers) {
            if (mUi.isLandscape()) {
                ActivityUtils.cancelFullScreen(mUi.getActivityContext());
            }
            mUi.hideLoading();
            if (mIsHost) {
                AnalyticsUtil.logPageStart(mContext, "click_liveroom_anchor_chat");
            } else {
                getPresenter().checkUserIsForbided();
                AnalyticsUtil.logPageStart(mContext, "click_liveroom_audience_chat");
            }
            mUi.showCountDownTip("interact", "comment_click");
        } else if (view.getId() == R.id.btn_connect_mic_viewers) {
            //观众点击连麦
            CapabilityChecker.INSTANCE
                    .check(new CapabilityRequest.MicRequest(MicConnectType.BOTTOM_CONNECT_MIC),
                            new CapabilityCallback() {
                                @Override
                                public void onCheckPassed() {
                                    // The clicked view is handed to the presenter only after the
                                    // capability check passes.
                                    getPresenterOf(LiveRoomLevelThreeContainer.this).viewerClickMic(view);
                                }
                            });

        } else if (view.getId() == R.id.btn_live_ask || view.getId() == R.id.live_room_landscape_btn_ask_container) {
            if (mIsHost) {
                // Host checks run in this order: OBS room, PC video room, recording, then the
                // countdown animation. The first check that matches shows its toast, and the
                // question panel stays closed.
                if (LiveSdkDelegate.getInstance().isOBSVideoRoomType()) {
                    ToastUtils.showToast(StringResUtil.getString(R.string.toast_question_wrong_room_type_obs));
                } else if (LiveSdkDelegate.getInstance().isPCVideoRoomType()) {
                    ToastUtils.showToast(StringResUtil.getString(R.string.functype_one_six_host_click_question));
                } else {
                    if (mUi.isRecording()) {
                        ToastUtils.showToast(getContext().getString(R.string.live_pia_not_support));
                        return;
                    }
                    if (!getPresenter().isCountDownAnimationEnd()) {
                        ToastUtils.showToast(ResourceUtils.getString(R.string.toast_rest_mode_forbidden_question_host));
                        return;
                    }
                    getPresenter().onClickQuestionCtrl(mUi.getActivityContext());
                    AnalyticsUtil.logPageStart(mContext, "click_liveroom_anchor_checkanswer");
                }
            } else {
                // Viewer checks run in this order: rest mode, OBS room, then login. Only a viewer
                // who passes all three opens the question panel.
                if (dataLiveRoomInfo != null && dataLiveRoomInfo.isInRestModeInLive()) {
                    ToastUtils.showToast(StringResUtil.getString(R.string.toast_rest_mode_forbidden_question_viewer));
                } else if (LiveSdkDelegate.getInstance().isOBSVideoRoomType()) {
                    ToastUtils.showToast(StringResUtil.getString(R.string.toast_question_wrong_room_type_obs));
                } else {
                    // When the visitor guard returns true, the click ends here and nothing is
                    // logged.
                    if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
                        return;
                    }
                    getPresenter().onClickQuestionCtrl(mUi.getActivityContext());
                    getPresenter().checkUserIsForbided();
                    AnalyticsUtil.logPageStart(mContext, "click_liveroom_audience_checkquestion");
                }
            }
        } else if (view.getId() == R.id.btn_gift_viewers || view.getId() == R.id.btn_gift_host) {
            //点击礼物icon打开礼物弹窗
            showGiftPanel(0);
        } else if (view.getId() == R.id.btn_mute_mic_host) {
            //点击闭麦
            getPresenter().onClickMuteMic(view);

        } else if (view.getId() == R.id.btn_live_music_effect) {
            //主播点击音效
            if (LiveSdkDelegate.getInstance().isOBSVideoRoomType()) {
                return;
            }
            getPresenter().onClickMusicHost();

        } else if (view.getId() == R.id.btn_live_show_more_host) {
            //主播点击更多按钮
            if (mIsHost) {
                showMoreTips(false);
                // The red-dot flag key has the account id appended. Clearing it therefore affects
                // only the current account.
                SpUtils.put(getContext(),
                        PrefsKeys.showBtnMoreRedPoint +
                                ServiceHub.getInstance().getAccountService()
                                        .getAccountId(),
                        false);
            }

            // The bottom control bar opens for hosts and viewers alike; only hosts clear the red
            // dot first.
            showBottomCtrlBarFragment();
        } else if (view.getId() == R.id.btn_live_pk) {
            //点击PK按钮
            if (mOnBtnPkClickListener != null) {
                // The current PK type is forwarded. The analytics event is logged only when a
                // listener is set.
                mOnBtnPkClickListener.onPkBtnStatusChange(getPresenter().getPkType());
                AnalyticsUtil.logPageStart(getContext(), "click_enter_pk");
            }
        } else if (view.getId() == R.id.btn_live_show_more_viewer) {
            //点击观众更多按钮
            if (mIsHost) {
                showMoreTips(false);
                SpUtils.put(getContext(),
                        PrefsKeys.showBtnMoreRedPoint +
                                ServiceHub.getInstance().getAccountService()
                                        .getAccountId(),
                        false);
            }
            // Only tablets in landscape get the landscape more panel. Every other case uses the
            // bottom control bar.
            if (DeviceUtils.isTabletDevice2(getContext()) && mUi.isLandscape()) {
                showLandscapeMoreFragment(mUi.getActivityContext());
            } else {
                showBottomCtrlBarFragment();
            }
        } else if (view.getId() == R.id.btn_ctrl_area_screen_record
                || view.getId() == R.id.live_room_landscape_btn_record_container) {
            //点击开启录屏
            onScreenRecordClick();
            sendRecordAnalysis();
        } else if (view.getId() == R.id.btn_live_personal_msg_host) {
            //点击主播私信
            showPersonalMsgList();
            AnalyticsUtil.logPageStart(mContext, "message_center_streaming");
        } else if (view.getId() == R.id.btn_personal_msg_viewers) {
            //点击观众私信
            reportPrivateOrConnectHostAnalytics(dataLiveRoomInfo, "click_live_room_private_message");
            showPersonalMsgList();
            AnalyticsUtil.logPageStart(mContext, "message_center_streaming");
        } else if (view.getId() == R.id.btn_live_close_viewer
                || view.getId() == R.id.btn_live_close_host) {
            //点击关闭按钮
            mUi.onPause();
            AnalyticsUtil.logEventSimple(mContext, "click_liveroom_closeroom");
        } else if (view.getId() == R.id.ctrl_area_clear_btn_host
                || view.getId() == R.id.live_room_landscape_btn_clear_container) {
            //显示或隐藏所有UI
            showOrHideAllUi();
        } else if (view.getId() == R.id.ctrl_area_clear_btn_level_3
                || view.getId() == R.id.ctrl_area_clear_btn_host_level_3) {
            //显示或隐藏所有UI
            showOrHideAllUi();
        } else if (view.getId() == R.id.ctrl_area_clear_btn_voice_connect) {
            //点击语音连麦
            showVoiceConnectFragment();
        } else if (view.getId() == R.id.ctrl_area_clear_btn_pia) {
            if (getPresenter() != null) {
                getPresenter().showScriptSearchFragment();
            }
        } else if (view.getId() == R.id.view_live_room_notice) {
            onNoticeClick(dataLiveRoomInfo);
        } else if (view.getId() == R.id.btn_live_activity || view.getId() == R.id.live_room_landscape_btn_live_activity) {
            //活动按钮，打开活动链接
            if (getPresenter() == null) {
                AppLogger.liveInfo("LiveRoomLevelThreeContainer", "getPresenter() is null");
                return;
            }
            String activityLink = getPresenter().getActivityLink();
            // An empty activity link is logged and the click is ignored.
            if (TextUtils.isEmpty(activityLink)) {
                AppLogger.liveInfo("LiveRoomLevelThreeContainer", "activityLink url is null");
                return;
            }
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(mContext, activityLink);
        } else if (view.getId() == R.id.btn_start_live_host) {
            // Only a host with a callback set handles this button.
            if (mIsHost && mCallback != null) {
                mCallback.onBackClick();
            }
        } else if (view.getId() == R.id.btn_ctrl_area_report
                || view.getId() == R.id.live_room_landscape_btn_report_container) {
            // Reporting is limited to viewers and also requires a callback to be set.
            if (!mIsHost && mCallback != null) {
                getPresenter().reportLiveRoom();
                sendReportAnalysis();
            }
        } else if (view.getId() == R.id.ctrl_up_and_down_switch
                || view.getId() == R.id.live_room_landscape_up_and_down_switch) {
            //点击上下滑切换按钮
            if (mUi == null) {
                return;
            }
            DataConfiguration configuration = ServiceHub.getInstance().getCommonService().getConfiguration();
            // The stored switch falls back to true when no configuration is loaded or the
            // configuration allows room sliding, and to false otherwise. For example, on a first
            // tap with no stored value and sliding allowed, scrollStatus is true, so false is
            // saved, vertical paging is turned off and the live_up_and_down_off toast is shown.
            boolean scrollStatus = (boolean) SpUtils.get(getContext(),
                    "live_room_up_and_down_switch",
                    configuration == null || configuration.isRoomSlideSwitch() ? true : false);
            // The saved value, the view pager and the button state all receive the same negated
            // value so they stay in step. A second tap reads the saved value back and reverses all
            // three.
            SpUtils.put(getContext(), "live_room_up_and_down_switch", !scrollStatus);
            mUi.setCanScrollVerticalViewPager(!scrollStatus);
            updateScrollVerticalStatus(!scrollStatus);
            if (!scrollStatus) {
                ToastUtils.showAppToastDefault(getString(R.string.live_up_and_down_on));
            } else {
                ToastUtils.showAppToastDefault(getString(R.string.live_up_and_down_off));
            }
        } else if (view.getId() == R.id.gift_atlas_button_view_id
                || view.getId() == R.id.live_room_landscape_gift_atlas_container) {
            // The bottom bar is dismissed before the checks below. It closes even when no panel
            // ends up opening.
            if (mBottomCtrlBarFragment != null) {
                mBottomCtrlBarFragment.dismissMySelf();
            }
            DataMorePanel morePanelData = getPresenter().getMorePanelData();
            if (mUi == null || morePanelData == null) {
                return;
            }
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    morePanelData.getGiftPicbookUrl(), false, mUi.getPageName(),
                    mUi.hashCode());
            getPresenter().reportClickGiftAtlasEvent();
        } else if (view.getId() == R.id.gift_atlas_task_button_view_id || view.getId() == R.id.live_room_landscape_gift_atlas_task_container) {
            if (mBottomCtrlBarFragment != null) {
                mBottomCtrlBarFragment.dismissMySelf();
            }
            DataMorePanel morePanelData = getPresenter().getMorePanelData();
            if (mUi == null || morePanelData == null) {
                return;
            }
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    morePanelData.getAtlasTaskUrl(), false, mUi.getPageName(), mUi.hashCode());
        } else if (view.getId() == R.id.gift_refine_button_view_id || view.getId() == R.id.live_room_landscape_btn_refine_container) {
            if (mUi == null) {
                return;
            }
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    getPresenter().getGiftRefineUrl(), false, "", mUi.hashCode());
            getPresenter().reportGiftRefineClick(false);
        } else if (view.getId() == R.id.gift_decoration_button_view_id || view.getId() == R.id.live_room_landscape_btn_decoration_container) {
            // This branch checks mUi before dismissing the bar, and checks login after dismissing
            // it. A visitor redirected to login therefore loses the bar but gets no panel.
            if (mUi == null) {
                return;
            }
            if (mBottomCtrlBarFragment != null) {
                mBottomCtrlBarFragment.dismissMySelf();
            }
            // When the visitor guard returns true, the decoration panel is not opened and no click
            // is reported.
            if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(getContext())) {
                return;
            }
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    getPresenter().getDecorationUrl(), false, mUi.getPageName(), mUi.hashCode());
            getPresenter().reportDecorationClick(false);
        } else if (view.getId() == R.id.gift_suit_mall_button_view_id || view.getId() == R.id.live_room_landscape_suit_mall_container) {
            if (mUi == null) {
                return;
            }
            if (mBottomCtrlBarFragment != null) {
                mBottomCtrlBarFragment.dismissMySelf();
            }
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    getPresenter().getSuitMallUrl(), false, mUi.getPageName(),
                    mUi.hashCode());
            reportSuitMallClick();
        } else if (view.getId() == R.id.gift_shell_mall_button_view_id || view.getId() == R.id.live_room_landscape_shell_mall_container) {
            //贝壳商城
            if (mUi == null) {
                return;
            }
            if (mBottomCtrlBarFragment != null) {
                mBottomCtrlBarFragment.dismissMySelf();
            }
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    getPresenter().getShellMallUrl(), false, mUi.getPageName(),
                    mUi.hashCode());
            reportShellMallClick();
        } else if (view.getId() == R.id.live_shutup_addback_list_view_id || view.getId() == R.id.live_room_landscape_btn_blacklist_container) {
            //点击禁言名单按钮
            LiveRoomView mUi = this.mUi;
            if (mUi != null) {
                mUi.showShutUpList();
            }
        } else if (view.getId() == R.id.fl_ctrl_area_gift_switcher || view.getId() == R.id.live_room_landscape_btn_gift_switcher_container) {
            //礼物特效切换
            if (getPresenter() != null) {
                getPresenter().triggerGiftEffectSwitcher(false);
            }
        } else if (view.getId() == R.id.btn_select_play_land_switch) {
            getPresenter().showSelectPlayLandDialog("user_click_from_type");
        } else if (view.getId() == R.id.live_room_landscape_btn_play_land_container) {
            // The activity is bound only when the context is a FragmentActivity. Otherwise the
            // click does nothing.
            if (getContext() instanceof FragmentActivity) {
                mUi.bindActivity((FragmentActivity) getContext());
            }

        } else if (view.getId() == R.id.gift_wish_button_view_id || view.getId() == R.id.live_room_landscape_wish_container) {
            if (mUi == null) {
                return;
            }
            if (mBottomCtrlBarFragment != null) {
                mBottomCtrlBarFragment.dismissMySelf();
            }
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    getPresenter().getWishListUrl(), false, mUi.getPageName(),
                    mUi.hashCode());
        } else if (view.getId() == R.id.crown_button_view_id) {
            if (mUi == null || getPresenter() == null) {
                return;
            }
            String crownUrl = getPresenter().getCrownUrl();
            // The crown page always gets sourcetype=1 appended before it opens.
            crownUrl = RouteUtils.appendQueryParam(crownUrl, "sourcetype", String.valueOf(1));
            ServiceHub.getInstance().getGiftModuleService()
                    .handleActivityPanelOpen(getContext(), crownUrl, false, mUi.getPageName(),
                            mUi.hashCode());
        } else if (view.getId() == R.id.gift_tarot_book_button_view_id
                || view.getId() == R.id.live_room_landscape_tarot_book_container) {
            if (mUi == null) {
                return;
            }
            if (mBottomCtrlBarFragment != null) {
                mBottomCtrlBarFragment.dismissMySelf();
            }
            ServiceHub.getInstance().getGiftModuleService()
                    .handleActivityPanelOpen(getContext(),
                            getPresenter().getTarotPicBookUrl(), false, mUi.getPageName(),
                            mUi.hashCode());

        } else if (view.getId() == R.id.live_room_landscape_btn_hong_bao_container) {
            //红包
            UserSession userSession = ServiceHub.getInstance().getAccountService();
            // Minors get a toast and the red packet page stays closed. Without room info, nothing
            // opens at all.
            if (userSession != null && userSession.checkIsMinor()) {
                ToastUtils.postResource(R.string.underage_ban_consumption);
            } else if (dataLiveRoomInfo != null) {
                SendRedPacketActivity.launch(getPresenter().getActivity(),
                        dataLiveRoomInfo.getRoomId(),
                        dataLiveRoomInfo.getUid(),
                        getPresenter().getRoomUserType());
            }
            // The red packet click is reported in every case, including when the page was blocked
            // or not opened.
            getPresenter().reportRedPacketClick();
        } else if (view.getId() == R.id.live_anchor_activity_button_view_id) {
            // 直播间活动
            if (mUi == null) {
                return;
            }
            if (mBottomCtrlBarFragment != null) {
                mBottomCtrlBarFragment.dismissMySelf();
            }
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    getPresenter().getCarnivalActivityUrl(), false, mUi.getPageName(),
                    mUi.hashCode());
        } else if (view.getId() == R.id.live_traffic_card_button_view_id
                || view.getId() == R.id.live_room_landscape_btn_traffic_container) {
            if (mUi == null) {
                return;
            }
            if (mBottomCtrlBarFragment != null) {
                mBottomCtrlBarFragment.dismissMySelf();
            }
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    getPresenter().getAdvWarmPackUrl(), false, mUi.getPageName(),
                    mUi.hashCode());
        } else if (view.getId() == R.id.live_group_gift_button_view_id
                || view.getId() == R.id.live_room_landscape_group_gift_button) {
            if (mUi == null) {
                return;
            }
            if (mBottomCtrlBarFragment != null) {
                mBottomCtrlBarFragment.dismissMySelf();
            }
            ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(),
                    getPresenter().getGroupGiftUrl(), false, mUi.getPageName(),
                    mUi.hashCode());
        } else if (view.getId() == R.id.live_pet_button_view_id
                || view.getId() == R.id.live_room_landscape_pet_button_view_id) {
            if (mUi == null || getPresenter() == null) {
                return;
            }
            if (mBottomCtrlBarFragment != null) {
                mBottomCtrlBarFragment.dismissMySelf();
            }
            String petUrl = getPresenter().getPetUrl();
            // The from-source value is 3 while the room is live and 4 otherwise.
            int petStatus = getPresenter().isLiving() ? 3 : 4;
            petUrl = SchemeUrls.appendFromSource(petUrl, petStatus);
            ServiceHub.getInstance().getGiftModuleService()
                    .handleActivityPanelOpen(getContext(), petUrl, false, mUi.getPageName(),
                            mUi.hashCode());
        } else if (view.getId() == R.id.btn_select_definition_switch) {
            // 画质切换
            if (mUi == null || getPresenter() == null) {
                return;
            }
            if (mBottomCtrlBarFragment != null) {
                mBottomCtrlBarFragment.dismissMySelf();
            }
            getPresenter().showSelectPlayDefinitionDialog();
        } else if (view.getId() == R.id.btn_feedback_switcher) {
            // 反馈问题
            if (getContext() == null) {
                return;
            }
            // The feedback URL is fetched fresh on every click and routed directly.
            String feedbackUrl = ApiUrlProvider.INSTANCE.getFeedbackUrl();
            RouteUtils.jumpTo(getContext(), feedbackUrl);
        } else if (view.getId() == R.id.live_push_definition_id) {
            // 推流画质
            if (mUi == null || getPresenter() == null) {
                return;
            }
            if (mBottomCtrlBarFragment != null) {
                mBottomCtrlBarFragment.dismissMySelf();
            }
            getPresenter().showSelectPushDefinitionDialog();
        }

    }

}
