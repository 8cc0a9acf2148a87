package com.solrino.room.core;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.KeyboardUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.dynamic.util.ScreenShotManager;
import com.solrino.collect.rank.gift.GiftRankVisibilityCheck;
import com.solrino.collect.rank.hourly.HourlyRankDialogFragment;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.pk.DataPlayerPkInfo;
import com.solrino.gift.advanced.AdvancedUnlockTipsDialog;
import com.solrino.gift.listener.IShowGiftPanel;
import com.solrino.gift.listener.IShowUserCard;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.adapter.LiveChatMsgAdapter;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.core.data.DataForceEndWarn;
import com.solrino.room.core.data.DataRestLoopPlay;
import com.solrino.room.core.view.LivePKLineBgView;
import com.solrino.room.core.view.LiveRoomLevelFourContainer;
import com.solrino.room.core.view.LiveRoomLevelThreeContainer;
import com.solrino.room.core.view.LiveRoomLevelTwoContainer;
import com.solrino.room.core.view.landscape.LandscapeRoomController;
import com.solrino.room.createlive.LiveRoomNoticeDialogFragment;
import com.solrino.room.createlive.ReserveListener;
import com.solrino.room.dialog.manager.PermissionCallback;
import com.solrino.room.dialog.manager.PermissionMenuDialog;
import com.solrino.room.mic.RequestMicListFragment;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.pk.ForceEndDialog;
import com.solrino.room.pk.PkMatchFragment;
import com.solrino.room.pk.PkRoomView;
import com.solrino.room.pk.data.DataPkBattlesResp;
import com.solrino.room.pk.data.DataPkPlayerUserInfo;
import com.solrino.room.pk.data.DataPkSettings;
import com.solrino.room.pk.data.DataRoomPkResp;
import com.solrino.room.pk.part.PkResultCallback;
import com.solrino.room.gift.atlas.GiftAtlasListener;
import com.solrino.room.gift.member.GiftPanelCallback;
import com.solrino.room.panel.RoomPanelListener;
import com.solrino.room.panel.pk.PKUserCardListener;
import com.solrino.room.trafficcard.TrafficCardCallback;
import com.solrino.room.view.enter.EnterDataCallback;
import com.solrino.room.view.enter.EnterViewCallback;
import app.log.AppLogger;
import analytics3.AnalyticsUtil;
import app.appinit.AppResources;
import account.ServiceHub;
import uxa.UxaPageProvider;

import java.io.File;
import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 直播间主界面.
 */
public class RoomFragment extends BaseMVPFragment<LiveRoomPresenter>
        implements LiveRoomView, View.OnClickListener, TextView.OnEditorActionListener, TextWatcher,
        LiveStreamingActivity.FragmentTouchListener, ScreenShotManager.OnShotListener,
        LiveRoomLevelThreeContainer.ContainerCallback,
        EnterViewCallback, EnterDataCallback, RadioGroup.OnCheckedChangeListener,
        GiftRankVisibilityCheck, LiveChatMsgAdapter.ChatActionListener,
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
    private HourlyRankDialogFragment hourlyRankDialog;
    private PermissionMenuDialog dialogManager;
    private LiveRoomLevelThreeContainer levelThreeContainer;
    private FrameLayout contentFrameLayout;
    private boolean isRoomVisible;
    private LiveRoomLevelFourContainer levelFourContainer;
    private boolean hasOpenedBroadcastQa;
    private LiveRoomLevelTwoContainer levelTwoContainer;
    private boolean isFullScreenMode;
    private DataRoomPkResp pkResp;
    private RadioGroup tabRadioGroup;
    private Context context;
    private DataPlayerPkInfo mPlayerPkInfo;
    private View barrageInputView;
    private EditText inputEditText;
    private LinearLayout containerLayout;
    private boolean isHost;
    private long roomId;
    private DataLiveRoomInfo roomInfo;
    private DataLogin loginData;
    private int deepLinkType;
    private LandscapeRoomController landscapeView;
    private Handler handler = new Handler();
    private int selectedIndex = -1;
    private int currentTabId = R.id.rb_normal_tab_title;

    public void handleFileUri(Uri uri) {
        // The choose index is reset before the null check, so it is cleared even when no file
        // arrives.
        resetChooseIndex();
        if (uri == null) {
            return;
        }
        try {
            // File(URI) accepts only an absolute hierarchical file: URI. Other schemes such as
            // content: throw here, get printed, and nothing is uploaded.
            URI uri1 = new URI(uri.toString());
            File img = new File(uri1);
            ArrayList<String> pathList = new ArrayList<>();
            pathList.add(img.getPath());
            uploadPicturePaths(pathList, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startPkMatch(DataPlayerPkInfo dataPlayerPkInfo, List<DataPkBattlesResp> dataPkBattlesResps, DataPkSettings dataPkSettings, Integer pkMode) {
        // Kept so that showPkMatch can put the same info into its own bundle. Until this runs,
        // that bundle entry is null.
        mPlayerPkInfo = dataPlayerPkInfo;
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_pk_info", dataPlayerPkInfo);
        if (dataPkBattlesResps != null){
            // The cast needs the runtime list to be Serializable, as ArrayList is. Any other list
            // type throws ClassCastException here.
            bundle.putSerializable("key_pk_multi_info", (Serializable) dataPkBattlesResps);
        }
        bundle.putSerializable("key_pk_setting", dataPkSettings);
        if (pkMode != null){
            bundle.putInt("key_pk_biz_type", pkMode);
        }
        // 1 marks a match started from this side.
        PkMatchFragment.matchState = 1;
        PkMatchFragment.showFragment(getActivityContext(), bundle, this);
    }

    private int mRetryCount;

    @Override
    public int getMicCount() {
        return mRetryCount;
    }

    @Override
    public void setLevelTwoVisible(boolean isShow) {
        levelTwoContainer.setContainerVisible(isShow);
    }

    @Override
    public void updateMicLists(boolean showTopic, List<DataMicBean> leaderOnMics, int isVisible, List<DataMicBean> onMicUserBeans) {
        if (levelTwoContainer != null) {
            levelTwoContainer.updateMicList(showTopic, leaderOnMics, isVisible, onMicUserBeans);
        }
    }

    @Override
    public boolean isContainerEmpty() {
        // A null container counts as not empty.
        return containerLayout != null && containerLayout.getChildCount() == 0;
    }

    @Override
    public void setRoomVisible(boolean showRoomView) {
        isRoomVisible = showRoomView;
    }

    @Override
    public void showPkBattles(DataRoomPkResp dataRollPkResultResp) {
        if (dataRollPkResultResp == null) {
            return;
        }
        if (levelTwoContainer != null) {
            levelTwoContainer.updatePkBattles(dataRollPkResultResp.getPkBattlesResp());
        }
    }

    @Override
    public void onRoomModeChanged(boolean isFullMode) {
        openImageSelector(true);
    }

    @Override
    public void setWeiboSyncVisible(boolean isOpen) {
        levelThreeContainer.setSynWeiBoVisibility(isOpen);
    }

    @Override
    public boolean isLevelTwoShowing() {
        // Assumes levelTwoContainer is already set. Unlike updateMicLists, there is no null check
        // here.
        if (levelTwoContainer.isShowing()) {
            return true;
        }
        return false;
    }

    @Override
    public void showPcOperateTip() {
        try {
            // The dialog needs an attached fragment. Any error while showing it is swallowed.
            if (getContext() == null || !isAdded()) {
                return;
            }
            new CommonUseDialog(getContext()).hideTitleView().setMessge(R.string.toast_pc_cannot_operate)
                    .justShowConfirmBtn().setConfirmBtnText(R.string.btn_exit_live_room)
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View clickView) {
                            // The room is closed through the presenter first, then this screen
                            // finishes.
                            getPresenter().closeLiveRoom();
                            finishMySelf();
                        }
                    }).show();
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void showRequestMicList(boolean isHost, int fromSource) {
        // The field this.isHost, not the parameter, decides whether a PC room blocks the list. The
        // parameter only chooses which toast text is shown.
        if (this.isHost && LiveSdkDelegate.getInstance().isPCRoomType()) {
            if (isHost) {
                ToastUtils.show(StringResUtil.formatText(getString(R.string.toast_pc_click_mic), getString(R.string.app_name)));
            } else {
                ToastUtils.show(StringResUtil.formatRes(R.string.toast_pc_click_show_mic_list, getString(R.string.app_name)));
            }
            return;
        }
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.u();
            Fragment fragment = fragmentManager.findFragmentByTag("request_mic_list");
            if (fragment != null) {
                fragmentTransaction.B(fragment);
            }
            RequestMicListFragment micListFragment = new RequestMicListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("roomId", roomId);
            bundle.putSerializable("isHost", this.isHost);
            bundle.putSerializable("is_self_on_mic", getPresenter().isMySelfOnMic());
            if (loginData != null) {
                bundle.putSerializable("host_uid", loginData.getId());
            }
            List<String> onMicUids = getPresenter().getCurrentOnMicIds();
            // Only the first on-mic uid is passed on.
            if (onMicUids.size() > 0) {
                bundle.putSerializable("onMic_uids", onMicUids.get(0));
            }

            List<String> requestMicIds = getPresenter().getRequestMicIds();
            if (requestMicIds.size() > 0) {
                String requestMicUid = requestMicIds.get(0);
                // The uid is stored before the communicate id is looked up. If the wait-connect
                // map has no entry for it, the bundle keeps the uid without the id. A non-numeric
                // uid leaves both out. The count below is set either way.
                try {
                    bundle.putLong("host_confirm_loading_uid", Long.parseLong(requestMicUid));
                    bundle.putLong("host_confirm_loading_communicate_id",
                            getPresenter().getWaitConnectBeans().get(requestMicUid).getCommunicateId());
                } catch (Exception e) {
                }
                bundle.putInt("current_conmic_num", requestMicIds.size());
            }
            bundle.putBoolean("user_beforbided_comment", getPresenter().isAddBlack());
            bundle.putInt("from_source", fromSource);
            micListFragment.setArguments(bundle);
            // The presenter serves as both the list listener and the room holder.
            micListFragment.setMicListListener(getPresenter());
            micListFragment.setLiveRoomHolder(getPresenter());
            fragmentTransaction.add(micListFragment, "request_mic_list");
            fragmentTransaction.r();
        }
    }

    @Override
    public void onPkResultUpdate(@NonNull DataRoomPkResp roomPkResp,
                                 LivePKLineBgView.OnEndListener onEndListener,
                                 PkResultCallback pkResultCallback) {
        // Video rooms hand the result to the callback, and other rooms draw it in the level-two
        // container. Both paths then show the finish-PK button, close the bottom bar and hide the
        // keyboard.
        if (getPresenter().isVideoRoom()) {
            if (null != pkResultCallback) {
                pkResultCallback.onPkResult();
            }
        } else {
            levelTwoContainer.showPkResult(roomPkResp.getPkBattlesResp(), onEndListener);
        }
        setFinishPkBtnVisibility(roomPkResp.getPattern(), true);
        setBottomCtrlBarFragmentDisMiss();
        showHostOrCustomBottomCtrl();
        KeyboardUtils.hideKeyboard(context, barrageInputView);
    }

    @Override
    public void refreshRequestMicList() {
        Fragment fragment = findRequestMicFragment();
        if (fragment != null) {
            ((RequestMicListFragment) fragment).clearPendingUid();
        }
    }

    @Override
    public int getSourceType() {
        return deepLinkType;
    }

    @Override
    public void showForceEndDialog(final DataForceEndWarn dataForceEndWarn) {
        // dataForceEndWarn must be non-null, since its fields are read without a check.
        if (getActivity() == null) {
            return;
        }
        final ForceEndDialog forceEndDialog = new ForceEndDialog(getActivity());
        forceEndDialog.setTitle(StringResUtil.getString(R.string.pk_force_end));
        forceEndDialog.setMessge(StringResUtil.getString(R.string.hang_up_before_time_des));
        forceEndDialog.setLoseScore(String.valueOf(dataForceEndWarn.getLoseScore()));
        forceEndDialog.setWarnData(dataForceEndWarn);
        forceEndDialog.setVitalityValue(dataForceEndWarn.getVitalityValue());
        forceEndDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View clickView) {
                // The PK response is read when the button is clicked, not when the dialog is
                // built, so a PK that has ended meanwhile only closes the dialog.
                if (RoomFragment.getCurrentPkResp(RoomFragment.this) == null) {
                    AppLogger.liveInfo("ForceEndDialog onConfirmClick mCurrentPkResp is null");
                    forceEndDialog.dismiss();
                    return;
                }
                getPresenter().forceEndPk(RoomFragment.getCurrentPkResp(RoomFragment.this).getPkId(),
                        RoomFragment.getCurrentPkResp(RoomFragment.this).getState(),
                        RoomFragment.getCurrentPkResp(RoomFragment.this).getPattern());
                forceEndDialog.dismiss();
                AnalyticsUtil.logPageStart(RoomFragment.this.getContext(), "click_confirmEnd_pk1");
            }
        });
        forceEndDialog.show();
    }

    @Override
    public void showRestLoopPlay(DataRestLoopPlay restLoopPlay) {
        if (null == levelTwoContainer)
            return;

        levelTwoContainer.showRestLoopPlay(restLoopPlay);
    }

    @Override
    public void resetRequestMicList() {
        Fragment fragment = findRequestMicFragment();
        if (fragment != null) {
            ((RequestMicListFragment) fragment).showNoMicState();
        }
    }

    public boolean isInRequestState() {
        return LiveRoomPresenter.isInRequest();
    }

    @Override
    public int getPkPattern() {
        // -1 means no PK response is held.
        if (pkResp == null) {
            return -1;
        }
        return pkResp.getPattern();
    }

    @Override
    public List<DataLogin> getOnMicUsers() {
        ArrayList<DataLogin> list = new ArrayList<>();
        // Index 0 always holds loginData, even when it is null. The current on-mic users follow
        // it, if the conversion returns a list.
        list.add(loginData);
        List<DataLogin> mics = DataMicBean.micBeanTransToDataLogin(getPresenter().getCurrentOnMicBeans());
        if (null != mics) {
            list.addAll(mics);
        }
        return list;
    }

    public boolean isSelfOnMic() {
        return getPresenter().isMySelfOnMic();
    }

    @Override
    public void trackConsumeEvent(String common, int type, String quickStr) {
        int pos = 0;
        // Tab to position: the normal tab is 0, go-wall is 1 and global broadcast is 2. Any other
        // tab id also falls back to 0.
        if(currentTabId != R.id.rb_normal_tab_title){
            if(currentTabId == R.id.rb_global_broadcast_title){
                pos = 2;
            }else if(currentTabId == R.id.rb_go_wall_title){
                pos = 1;
            }
        }

        HashMap<String, String> map = new HashMap<>(7);
        // quickQuery is only added for type 1.
        if (type == 1) {
            map.put("quickQuery", quickStr);
        }
        // Without room info, the living_room and user keys are absent from the event.
        if (roomInfo != null) {
            map.put("living_room", String.valueOf(roomInfo.getId()));
            map.put("user", String.valueOf(roomInfo.getUid()));
        }
        map.put("position", String.valueOf(pos));
        map.put("watchType", isLandscape() ? "1" : "0");
        // context must implement UxaPageProvider, otherwise the cast throws ClassCastException.
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "consume", common)
                .setPageId(((UxaPageProvider) context).getUxaPageId()).setEventType("1").setParams(map).report();
    }

    @Override
    public void showCreateLiveRoomDialog() {
        AppLogger.info("RoomFragment", "showCreateLiveRoomDialog");
        // Network state is read with the application context, so the check does not depend on this
        // fragment being attached. When offline, only a toast is shown.
        if (DensityUtils.isNetworkConnected(AppResources.getInstance().getContext())) {
            // The Handler field is bound to the looper of the thread that created this fragment,
            // so the dialog is built later on that thread. Attachment is rechecked inside because
            // the fragment may detach before the task runs.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        refreshRoomView();
                        if (RoomFragment.this.getContext() != null && RoomFragment.this.isAdded()) {
                            RoomFragment.setRetryDialog(RoomFragment.this,
                                    new CommonUseDialog(RoomFragment.getRoomContext(RoomFragment.this)));
                            RoomFragment.getRetryDialog(RoomFragment.this).hideTitleView()
                                    .setMessge(StringResUtil.getString(R.string.enter_av_room_again))
                                    .setConfirmBtnText(StringResUtil.getString(R.string.common_again))
                                    .setCancelBtnText(StringResUtil.getString(R.string.common_exit))
                                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                                        @Override
                                        public void onConfirmClick(View clickView) {
                                            getPresenter().startLiveNow();
                                        }
                                    }).setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelClickListener(View clickView) {
                                    finishMySelf();
                                }
                            }).show();
                        }
                    } catch (Throwable throwable) {
                        // Any failure while building the dialog is logged as a crash instead of
                        // escaping the posted task.
                        AppLogger.crash("showCreateLiveRoomDialog", throwable);
                    }
                }
            });
        } else {
            showToast(R.string.publish_live_net_disconnect);
        }

    }

    @Override
    public void refreshLevelFour() {
        if (levelFourContainer != null) {
            levelFourContainer.refreshView();
        }
    }

    /**
     * 匹配到pk的回调
     */
    @Override
    public void showPkMatch(int pkMode, DataPkPlayerUserInfo sponsorInfo, List<DataPkBattlesResp> dataKPlayerPkInfos) {
        if (getActivity() == null) {
            return;
        }
        PkMatchFragment pkMatchFragment = (PkMatchFragment) getActivity().getSupportFragmentManager().findFragmentByTag("PkMatchFragment");
        if (pkMatchFragment != null) {
            // An open match page gets the result directly. When none is open, only the host opens
            // a new page and viewers are ignored.
            pkMatchFragment.onMatchFound(pkMode, sponsorInfo, dataKPlayerPkInfos);
        } else if(isHost) {
            dismissOverlayFragments();
            Bundle bundle = new Bundle();
            // A pkMode of 0 or below leaves the biz type out of the bundle.
            if (pkMode > 0){
                bundle.putInt("key_pk_biz_type", pkMode);
            }
            // The multi-battle list wins over the sponsor. The sponsor's voice message is toasted
            // only when no list came.
            if (dataKPlayerPkInfos != null) {
                bundle.putSerializable("key_pk_multi_info", (Serializable) dataKPlayerPkInfos);
            } else if (sponsorInfo != null) {
                bundle.putSerializable("key_pk_sponsor_info", sponsorInfo);
                if (!TextUtils.isEmpty(sponsorInfo.getVoiceMsg())){
                    showToast(sponsorInfo.getVoiceMsg());
                }
            }
            bundle.putSerializable("key_pk_info", mPlayerPkInfo);
            // 2 marks a page opened because a match was found, as opposed to the 1 set in
            // startPkMatch.
            PkMatchFragment.matchState = 2;
            PkMatchFragment.show(getActivity(), bundle);
        }
    }

    @Override
    public void onRequestMicUpdated() {
        Fragment fragment = findRequestMicFragment();
        if (fragment != null) {
            ((RequestMicListFragment) fragment).removeOnMicItem();
        }
    }

    @Override
    public void onMicStatusUpdated(long onMicUid) {
        Fragment fragment = findRequestMicFragment();
        if (fragment != null) {
            ((RequestMicListFragment) fragment).setOnMicUid(onMicUid);
        }
    }

    @Override
    public void showHourlyRankResultDialog(LiveChatBean bean) {
        // Clear-screen and phone-landscape states skip the popup on purpose and log why. These
        // checks run before the null-data check.
        if (isClearScreenMode()) {
            AppLogger.info("RoomFragment", "showHourlyRankResultDialog clear state not showing hourly rank dialog");
            return;
        }
        if (isPhoneLandscape()) {
            AppLogger.info("RoomFragment", "showHourlyRankResultDialog full state not showing hourly rank dialog");
            return;
        }
        if (bean == null) {
            AppLogger.info("RoomFragment", "showHourlyRankResultDialog error, data is null");
            return;
        }

        if (getActivity() == null) {
            AppLogger.info("RoomFragment", "showHourlyRankResultDialog error, getActivity is null");
            return;
        }

        AppLogger.info("RoomFragment", "showHourlyRankResultDialog showing add");
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.u();
        // Only one popup is kept under this tag. A previous instance found under it goes into the
        // same transaction before the new one is added.
        Fragment fragment = fragmentManager.findFragmentByTag("hourly_rank_fragment_tag");
        if (fragment != null) {
            transaction.B(fragment);
        }
        hourlyRankDialog = HourlyRankDialogFragment.newInstance(bean.hourlyRankPopMsgBean);
        hourlyRankDialog.setUserCardListener(this);
        // The field is cleared on dismiss, so hourlyRankDialog is non-null only while a popup is
        // showing.
        hourlyRankDialog.setDismissListener(new HourlyRankDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                RoomFragment.setHourlyRankDialog(RoomFragment.this, null);
            }
        });
        transaction.add(hourlyRankDialog, "hourly_rank_fragment_tag");
        transaction.r();
    }

    @Override
    public void setPkPanelShown(boolean shown) {
        isFullScreenMode = shown;
    }

    public boolean isPackGuideShowing() {
        // The gift module is queried on every call, even when the container guide is already
        // showing.
        boolean isAtlasPackGuide = ServiceHub.getInstance().getGiftModuleService().isOnPackGuide();
        return (levelFourContainer != null && levelFourContainer.isGuideShowing()) || isAtlasPackGuide;
    }

    @Override
    public void showLiveRoomNoticeDialog(float y, int height, long liveRoomId, long linkUid, int noticeType) {
        // Checks run in order: destroyed, zero link uid, missing room info. Only the first two are
        // logged.
        if (isDestoryed()) {
            AppLogger.info("RoomFragment", "showLiveRoomNoticeDialog: isDestoryed = true");
            return;
        }
        // A zero link uid means there is no notice target, so nothing is shown.
        if (linkUid == 0L) {
            AppLogger.info("RoomFragment", "showLiveRoomNoticeDialog: liveRoomUid = 0");
            return;
        }
        if (null == roomInfo)
            return;
        // The notice-shown flag is set before the dialog exists. The dismiss listener below is the
        // only place here that sets it back to false.
        levelThreeContainer.setmIsLiveNoticeShown(true);
        levelThreeContainer.checkAndDismissPKNotice();
        // The child fragment manager ties this dialog to this fragment's lifecycle, unlike the
        // activity-level dialogs elsewhere in this class.
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.u();
        Fragment fragment = manager.findFragmentByTag("LiveRoomNoticeDialogFragment");
        if (null != fragment) {
            transaction.B(fragment);
        }

        DataLiveRoomInfo
                preLiveRoomInfo = getPresenter() != null ? getPresenter().getPreLiveRoomInfo() : null;

        LiveRoomNoticeDialogFragment dialogFragment = LiveRoomNoticeDialogFragment.newInstance(
                liveRoomId,
                linkUid,
                y,
                height,
                R.drawable.base_bg_room_notice_right,
                isLandscape(),
                noticeType, false, roomInfo.getStatus(), preLiveRoomInfo);

        dialogFragment.setDismissListener(new LiveRoomNoticeDialogFragment.DismissListener() {
            @Override
            public void onDismiss() {
                RoomFragment.getLevelThreeContainer(RoomFragment.this).setmIsLiveNoticeShown(false);
                if (RoomFragment.getLandscapeController(RoomFragment.this) != null) {
                    RoomFragment.getLandscapeController(RoomFragment.this).onNoticeDismiss();
                }
            }
        });

        dialogFragment.setReserveListener(new ReserveListener() {
            @Override
            public void onReserveChanged(long liveRoomId, boolean isSubscible, int userSubscribleCount) {
                if (getPresenter() == null) {
                    return;
                }
                getPresenter().editPreLiveRoomInfo(isSubscible, userSubscribleCount);
                if (RoomFragment.getLevelTwoContainer(RoomFragment.this) != null) {
                    RoomFragment.getLevelTwoContainer(RoomFragment.this)
                            .updateSubscribeState(liveRoomId, isSubscible, userSubscribleCount);
                }
                // The follow dialog reads the pre-live info after editPreLiveRoomInfo has updated
                // it, so it sees the new subscription state.
                if (isSubscible) {
                    showScheduleFollowDialogDialog(getPresenter().getPreLiveRoomInfo(), 1);
                }
            }
        });
        transaction.add(dialogFragment, "LiveRoomNoticeDialogFragment");
        transaction.r();
        // The landscape controller is told of the show here and of the dismiss in the listener
        // above, which keeps both calls paired.
        if (null != landscapeView)
            landscapeView.onNoticeShow();
        AnalyticsUtil.logEventSimple(context, "click_noticeBubble_enter");
    }

    @Override
    public void showQuickBarrageInput() {
        hideBottomControls();
        getPresenter().getQuickBarrageData();
        showSuggestList(null);
        barrageInputView.setVisibility(View.VISIBLE);
        inputEditText.requestFocus();
        // The tab resets to normal only when neither the balance-short flow nor broadcast QA
        // opened the input. Both flags are cleared afterwards, so the next plain open resets the
        // tab.
        if (!getPresenter().isShowBalanceNotEnoughing() && !hasOpenedBroadcastQa) {
            tabRadioGroup.check(R.id.rb_normal_tab_title);
        }
        hasOpenedBroadcastQa = false;
        getPresenter().setShowBalanceNotEnoughing(false);
        showKeyboard();
    }

}
