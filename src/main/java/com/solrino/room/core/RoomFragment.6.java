package com.solrino.room.core;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.appinit.AppResources;
import app.config7.SchemeUrls;
import app.log.AppLogger;
import app.pay.ConsumeReporter;
import app.gift.queue.DynamicEffectGiftQueue;
import analytics3.AnalyticsUtil;
import account.ServiceHub;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.dynamic.util.ScreenShotManager;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.rank.gift.GiftRankVisibilityCheck;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.petanim.PetAnimationType;
import com.solrino.data.im.DataIMDecor;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.user.DataIsManager;
import com.solrino.data.user.DataUserPermission;
import com.solrino.gift.advanced.AdvancedUnlockTipsDialog;
import com.solrino.gift.quavivio.BaseGiftAnimPlayFragment;
import com.solrino.gift.bean.data.GiftAnimPlayDataGoods;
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
import com.solrino.room.core.view.RoomGuideView;
import com.solrino.room.core.view.landscape.LandscapeRoomController;
import com.solrino.room.dialog.manager.PermissionCallback;
import com.solrino.room.dialog.manager.PermissionMenuDialog;
import com.solrino.room.gift.LiveGiftAnimPlayFragment;
import com.solrino.room.gift.atlas.GiftAtlasListener;
import com.solrino.room.gift.member.GiftPanelCallback;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.network.data.DataWriteMicInfo;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.panel.RoomPanelListener;
import com.solrino.room.panel.pet.PetDialog;
import com.solrino.room.panel.pk.PKUserCardListener;
import com.solrino.room.pk.PkMatchFragment;
import com.solrino.room.pk.PkRoomView;
import com.solrino.room.pk.data.DataPkBattlesResp;
import com.solrino.room.pk.data.DataPkSettings;
import com.solrino.room.pk.data.DataRoomPkResp;
import com.solrino.room.trafficcard.TrafficCardCallback;
import com.solrino.room.utils.LiveSharedPreferencesUtils;
import com.solrino.room.view.enter.EnterDataCallback;
import com.solrino.room.view.enter.EnterViewCallback;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.utils.VipTextHelper;
import com.solrino.ui.layout.EdgeRelativeLayout;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment wires the room's four level containers to the presenter's view callbacks. Container
 * fields may be null, and most callbacks check them before use.
 */
public class RoomFragment extends BaseMVPFragment<LiveRoomPresenter>
        implements LiveRoomView, View.OnClickListener , TextView.OnEditorActionListener , TextWatcher,
        LiveStreamingActivity.FragmentTouchListener , ScreenShotManager.OnShotListener , LiveRoomLevelThreeContainer.ContainerCallback ,
        EnterViewCallback , EnterDataCallback , RadioGroup.OnCheckedChangeListener , GiftRankVisibilityCheck , LiveChatMsgAdapter.ChatActionListener ,  OnItemClickListener , IShowGiftPanel , IShowUserCard , PKUserCardListener , GiftAtlasListener , GiftPanelCallback,
        RoomPanelListener , TrafficCardCallback, PkRoomView, PermissionCallback, AdvancedUnlockTipsDialog.OnUnlockTipsListener{

    private LiveRoomLevelThreeContainer levelThreeContainer;
    private LiveRoomLevelOneContainer levelOneContainer;
    private LiveRoomLevelFourContainer levelFourContainer;
    private LiveRoomLevelTwoContainer levelTwoContainer;

    /**
     * Static, so the living flag is shared by every instance of this fragment and outlives any
     * single one.
     */
    public static boolean isLiving;
    private EditText inputEditText;
    private Context context;
    private Handler handler = new Handler();

    private List<String> tagList;
    private DataLiveRoomInfo roomInfo;

    private boolean isHost;

    /**
     * Starts at -1, so isInSpecialState is false until an index is chosen.
     */
    private int chooseIndex = -1;
    private int currentTabId = R.id.rb_normal_tab_title;
    private CommonUseDialog commonDialog;
    private LiveGiftAnimPlayFragment bigGiftFragment;
    private RoomGuideView guideView;

    private EdgeRelativeLayout edgeLayout;
    private CommonUseDialog enterChatRoomDialog;
    private PermissionMenuDialog dialogManager;

    private CommonUseDialog closeRoomDialog;
    private boolean mIsSwitching;
    private DataLogin loginData;
    /**
     * True while a big-gift fragment is playing. It is reset by onDismiss or by a clearQueue call.
     */
    private boolean inVideoRoom;
    private RoomLandManager roomLandManager;
    private LandscapeRoomController landscapeView;
    private boolean interactEnabled;

    @Override
    public void setHotTags(List<String> tags) {
        tagList = tags;
        showSuggestList(tags);
    }

    @Override
    public void resetLevelFourContainer() {
        if (levelFourContainer != null) {
            levelFourContainer.reset();
        }
    }


    @Override
    public boolean hasPkRoomState() {
        return levelTwoContainer != null
                && levelTwoContainer.hasPkRoomState();
    }

    @Override
    public void updateLastPkRoomState(int lastPkState) {
        if (levelTwoContainer != null) {
            levelTwoContainer.setLastPkRoomState(lastPkState);
        }
    }

    @Override
    public void onPkEnded() {
        // Dialog work is moved to the UI thread because this callback may arrive from elsewhere.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is created once and reused. Its message, buttons and listeners are
                // set again on every call, replacing the earlier ones.
                if (commonDialog == null) {
                    commonDialog = new CommonUseDialog(getContext());
                }

                commonDialog.hideTitleView();
                commonDialog.setMessge(VipTextHelper.replaceVipWithNoble(StringResUtil.getString(R.string.user_handle_vip_to_manager_dialog_msg)));
                commonDialog.setConfirmBtnText(StringResUtil.getString(R.string.confirm_buy_vip_dialog));
                commonDialog.setCancelBtnText(StringResUtil.getString(R.string.cancel));

                commonDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        ConsumeReporter.getInstance().setSubScene("33");
                        RouteUtils.jump(getContext(), SchemeUrls.vipRechargeUrl());
                        if (commonDialog != null) {
                            commonDialog.dismiss();
                        }
                    }
                });

                commonDialog.setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                    @Override
                    public void onCancelClickListener(View view) {
                        if (commonDialog != null) {
                            commonDialog.dismiss();
                        }
                    }
                });

                commonDialog.show();
            }
        });

    }

    public boolean isInSpecialState() {
        return chooseIndex == 7 || chooseIndex == 4;
    }

    @Override
    public void reportFollowRelation(String type, String sourcePageId) {
        // The map holds at most two entries. It stays empty when there is no room info, and the
        // event is still committed.
        HashMap<String, String> map = new HashMap<>(3);
        if (roomInfo != null) {
            map.put("living_room", String.valueOf(roomInfo.getRoomId()));
            map.put("user", String.valueOf(roomInfo.getUid()));
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "relation", type)
                .sourcePageId(TextUtils.isEmpty(sourcePageId) ? getUI().getSourcePageId() : sourcePageId)
                .currentPageId(getUI().getCurrentPageId())
                .extras(map)
                .valid("1")
                .commit();
    }

    @Override
    public void refreshLevelOneContainer() {
        levelOneContainer.refresh();
    }

    @Override
    public void setRoomTitle(String msg) {
        AppLogger.info("RoomFragment", "showRetryHungupDialog");
        // When offline, only a toast is shown and no retry dialog is created.
        boolean isNetConnected = DensityUtils.isNetworkConnected(AppResources.getInstance().getContext());
        if (isNetConnected) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideMicPanel();
                    // Each call builds a new dialog and overwrites the field. dismissTipDialog can
                    // therefore close only the most recent one.
                    enterChatRoomDialog = new CommonUseDialog(context);
                    enterChatRoomDialog.hideTitleView()
                            .setMessge(msg)
                            .setConfirmBtnText(StringResUtil.getString(R.string
                                    .common_again))
                            .setCancelBtnText(StringResUtil.getString(R.string.common_exit))
                            .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                                @Override
                                public void onConfirmClick(View view) {
                                    // The retry re-enters the AV room with the current room id,
                                    // host flag and push flow.
                                    getPresenter().enterAvRoom(roomInfo.getRoomId(), isHost, roomInfo.getPushFlow());
                                }
                            })
                            .setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelClickListener(View view) {
                                    finishMySelf();
                                }
                            }).show();
                }
            });
        } else {
            showToast(R.string.publish_live_net_disconnect);
        }
    }

    @Override
    public void updateNetworkDelay(int quality, int delay) {
        // While not living, the delay is always reported as 0 and only the quality is passed
        // through.
        int networkDelay = isLiving ? delay : 0;
        levelThreeContainer.setNetworkDelayStatus(quality, networkDelay);
    }

    @Override
    public void updatePkResult(DataRoomPkResp realPkResp) {
        if (realPkResp == null)
            return;
        if (levelTwoContainer != null) {
            levelTwoContainer.updatePkResult(realPkResp);
        }
    }

    @Override
    public boolean isInPk() {
        return levelTwoContainer != null
                && levelTwoContainer.isInPk();
    }

    @Override
    public void showEnterRoomMessage(LiveChatBean dataChatInfo, long enterCount) {
        if (levelThreeContainer != null) {
            if (dataChatInfo.hasDecor()) {
                DataIMDecor decorInfo = dataChatInfo.userDecor;
                boolean isResourceExists = LottieDownloadManager.getInstance().isDownloaded(decorInfo.getDecorLottieId());
                // A decor animation plays only when its Lottie file is already downloaded, and
                // low-performance devices get the picture form instead. Otherwise a download is
                // registered and a plain system message is shown this time.
                if (isResourceExists) {
                    //文件存在，直接播放
                    if (!DeviceUtils.isLowPerformance()) {
                        levelThreeContainer.updateSystemMsgOfLottie(dataChatInfo, false, enterCount);
                    } else {
                        levelThreeContainer.updateSystemMsgOfPicture(dataChatInfo, false, enterCount);
                    }
                } else {
                    //不存在，需要绑定依赖关系
                    LottieDownloadManager.getInstance().addDependency(decorInfo.getDecorLottieId(),
                            LottieDownloadManager.getInstance().createDownloadTask(AppResources.getInstance().getContext(), decorInfo.getDecorLottieId(),
                                    "", "0", "0"));
                    addSystemMessage(dataChatInfo, enterCount, true);
                }

                if (getPresenter() != null) {
                    getPresenter().reportMyselfEnterRoom(dataChatInfo.uid, 3, decorInfo.getGoodsId());
                }
            } else {
                addSystemMessage(dataChatInfo, enterCount, true);
            }
        }

        if (levelFourContainer != null) {
            levelFourContainer.onUserEnterRoom(dataChatInfo);
        }

        if (dataChatInfo != null && levelFourContainer != null) {
            // Posting to the container runs the time update on the UI thread after the current
            // message handling, once the entry has been added.
            levelFourContainer.post(new Runnable() {
                @Override
                public void run() {
                    applyRoomTimeUpdate(dataChatInfo.uid);
                }
            });
        }
    }

    @Override
    public void updateManagerPermission2(long uid, long roomId, int operationType, DataUserPermission content) {
        if (dialogManager != null) {
            dialogManager.updatePermission(uid, roomId
                    , operationType, content);
        }
    }

    @Override
    public void hideLivePreviewView() {

        AppLogger.info("RoomFragment", "hideLivePreviewView2LiveModeView");

        if (levelTwoContainer != null) {
            levelTwoContainer.hideLivePreviewView();
            levelTwoContainer.showLiveModeView();
        }
    }

    @Override
    public void handleExitRoom() {
        // A one-time guide may replace the normal exit flow for this room status. The saved flag
        // is written before the guide is shown, so it appears at most once per install of the
        // stored preference.
        if (roomInfo != null && roomInfo.getStatus() == 4) {
            int isFirstCloseRoom = 0;
            Object at = LiveSharedPreferencesUtils.getParam(
                    getContext(), "is_first_close_room", 0);
            // Stored values are read through instanceof checks, so a missing or differently typed
            // entry keeps the default.
            if (at instanceof Integer) {
                isFirstCloseRoom = (int) at;
            }

            // Sliding defaults to on and is turned off only when a configuration exists and
            // disables it. A locally stored value then overrides that default.
            DataConfiguration configuration = ServiceHub.getInstance().getCommonService().getConfiguration();
            boolean isRoomSlide = true;
            if (configuration != null && !configuration.isRoomSlideSwitch()) {
                isRoomSlide = false;
            }
            boolean isOpen = isRoomSlide;
            Object a = SpUtils.get(context, "live_room_up_and_down_switch", isRoomSlide);
            if (a instanceof Boolean) {
                isOpen = (Boolean) a;
            }

            if (isFirstCloseRoom == 0
                    && edgeLayout != null
                    && isOpen) {
                LiveSharedPreferencesUtils.setParam(getContext(), "is_first_close_room", 1);
                guideView = new RoomGuideView(getContext());
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                guideView.setLayoutParams(layoutParams);
                edgeLayout.addView(guideView);
                guideView.startGuide();
                guideView.setOnRoomGuideViewDismiss(new RoomGuideView.RoomGuideDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (guideView != null) {
                            guideView.stopGuide();
                            edgeLayout.removeView(guideView);
                            guideView = null;
                        }
                        getPresenter().exitLiveCheckMemberTaskIsFinish();
                    }
                });
                AnalyticsTracker.report(getContext(), "consume", "live_room_updownGuide_show",
                        "7", null,
                        getCurrentPageId(), getSourcePageId());
                // Returning here defers the member-task check to the guide's dismiss listener.
                // That check then runs exactly once, when the guide closes.
                return;
            }
        }

        // For logged-in users, mIsSwitching is true only when the level-three container exists,
        // the anchor is not followed, and either a reservation or a fans-group join holds.
        // Logged-out users leave it unchanged.
        if (roomInfo != null && roomInfo.getStatus() == 4) {
            if (LoginFactory.getInstance().getLoginUtil().isLogin()) {
                DataLiveRoomInfo behindOne = getPresenter().getPreLiveRoomInfo();
                boolean isFollowedNow = false;
                if (behindOne != null && behindOne.getRoomReserveResp() != null) {
                    isFollowedNow = behindOne.getRoomReserveResp().isReserve();
                }
                boolean isJoinedFansGroup = false;
                if (levelFourContainer != null && levelFourContainer.isFansGroupJoined()) {
                    isJoinedFansGroup = true;
                }
                boolean shouldShowVipCard = isFollowedNow || isJoinedFansGroup;
                mIsSwitching = (levelThreeContainer != null)
                        && !isFollowedAnchor()
                        && shouldShowVipCard;
            }
            //直播结束点击退出直播间，先检查是否达到任务标准
            getPresenter().exitLiveCheckMemberTaskIsFinish();
        } else {
            // For any other status, or with no room info, the close is reported and the screen
            // finishes at once, with no task check.
            getPresenter().viewerClickCloseAction();
            finishMySelf();
        }
    }

    @Override
    public void updateMicList(List<DataMicBean> permissionMicList) {
        // Without a presenter there is no mic model or queue top three, so the update is skipped.
        LiveRoomPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }

        levelTwoContainer.updateMicList(permissionMicList, presenter.getCurrentMicModel(), presenter.getQueueMicTop3());
    }

    @Override
    public int getLayoutMode() {
        return getRoomStatus();
    }

    @Override
    public void refreshMicList() {
        levelThreeContainer.updateHostInfoView();
    }

    @Override
    public void showUnsupportMusicDialog() {
        String msg = StringResUtil.getString(R.string.current_sdkversion_unsupport_music);
        CommonUseDialog dialog = new CommonUseDialog(getActivity());
        dialog.hideTitleView()
                .setMessge(msg)
                .justShowConfirmBtn()
                .setConfirmBtnText(StringResUtil.getString(R.string.known))
                .show();
    }

    @Override
    public void showRemovedManagerDialog() {
        String msg = StringResUtil.getString(R.string.beremoved_manager_msg);
        CommonUseDialog dialog = new CommonUseDialog(getActivity());
        dialog.hideTitleView()
                .setMessge(msg)
                .justShowConfirmBtn()
                .setConfirmBtnText(StringResUtil.getString(R.string.known))
                .show();
    }

    @Override
    public void updateMultiPkMatch(List<DataPkBattlesResp> resp) {
        if (getActivity() == null) {
            return;
        }

        AppLogger.log("updateMultiPkMatch");

        PkMatchFragment matchFragment = (PkMatchFragment) (getActivity().getSupportFragmentManager().s0("PkMatchFragment"));
        // Nothing is created when no match fragment is returned for the tag. Match updates only
        // reach an open fragment.
        if (matchFragment != null) {
            //匹配信息实时
            matchFragment.updateMatchList(resp);
        }

    }

    @Override
    public void refreshLevelFourData(long uid) {
        if (levelFourContainer != null) {
            levelFourContainer.refreshData(uid);
        }
    }

    @Override
    public void clearChatList() {
        levelTwoContainer.clearChatList();
    }

    @Override
    public void requestPkInfo(DataPkSettings pkSetting, Integer gameId) {
            if (getPresenter() != null) {
                getPresenter().getPkInfo(pkSetting, gameId);
            }
    }

    @Override
    public void dismissTipDialog() {
        if (enterChatRoomDialog != null && enterChatRoomDialog.isShowing()) {
            enterChatRoomDialog.dismiss();
            enterChatRoomDialog = null;
        }
    }

    @Override
    public void setFinishPkBtnVisibility(int visible, boolean finished) {
        levelThreeContainer.setBtnFinishPkVisibility(visible, finished);
    }

    public boolean isPkLayoutShowing() {
        if (levelTwoContainer != null) {
            return levelTwoContainer.isPkLayoutShowing();
        }

        return false;
    }

    @Override
    public void showAudienceList() {
        if (getContext() == null) {
            return;
        }
        checkRotatePortrait();
        AudiencePanelDialog audiencePanelDialog = getAudiencePanelDialog();
        audiencePanelDialog.show(getChildFragmentManager(), 2, isLiving, 0);
        reportNobleIconClick();
        AnalyticsUtil.onEvent(context, "click_viewer_enter");
    }

    @Override
    public void showRoomMenu() {
        if (levelThreeContainer != null) {
            levelThreeContainer.setPerMsgUnReadNum(1);
        }
        if (landscapeView != null) {
            landscapeView.setMessageRedPointShown(true);
        }

    }

    @Override
    public void showWriteMicList(List<DataWriteMicInfo> list) {
        if (levelTwoContainer != null) {
            levelTwoContainer.showWriteMicList(list);
        }
    }

    @Override
    public void showBigGiftAnim2(DynamicEffectGiftQueue giftQueue, GiftAnimPlayDataGoods dataGoods, String tag, boolean clearQueue) {
        // The reset happens before the null and attach checks. A clearQueue call therefore always
        // lets the next accepted gift replace a playing fragment, even when this call returns
        // early.
        if (clearQueue) {
            inVideoRoom = false;
        }
        if (dataGoods == null || !isAdded()) {
            AppLogger.warn("RoomFragment", "showBigGiftAnim() dataGoods is null or is not added");
            return;
        }

        // When the landscape manager reports big gifts as disabled, nothing plays and the playing
        // flag keeps its value.
        if (roomLandManager != null && !roomLandManager.isBigGiftEnabled()) {
            return;
        }

        AppLogger.warn("RoomFragment", "showBigGiftAnim() from = " + tag + " isShowBigGift = " + inVideoRoom + ", gift id = " + dataGoods.getGiftId());
        //若已有一个特级礼物，则只进此礼物序列
        if (bigGiftFragment == null || !inVideoRoom) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.u();
            // Any fragment still registered under "big_gift_fragment" is passed to the same
            // transaction that adds the new one, so both changes share one commit.
            Fragment fragment = fragmentManager.s0("big_gift_fragment");
            if (fragment != null) {
                transaction.B(fragment);
            }
            // The flag is set before the fragment plays. Later gifts skip creation until onDismiss
            // clears it, or until a caller passes clearQueue.
            inVideoRoom = true;
            bigGiftFragment = LiveGiftAnimPlayFragment.newInstance(dataGoods, roomInfo, !isHost);
            bigGiftFragment.setListener(new BaseGiftAnimPlayFragment.OnGiftAnimPlayEventListener() {
                @Override
                public void onGiftAnimPlayStart(DataGoods dataSpecialGift) {
                    if (dataSpecialGift != null) {
                        int sizeType = dataSpecialGift.getSizeType();
                        PetAnimationType animationType = PetAnimationType.Companion.getPetAnimationType((dataSpecialGift.getMessageType() == 617), sizeType);
                        AppLogger.info("RoomFragment", "showGiftAnim: sizeType=" + sizeType + ", animSceneType=" + animationType);
                        getPresenter().getPetAnimProcessController().playPetAnim(animationType, levelFourContainer.getPetAnimView());
                    }
                }

                @Override
                public void onPlayErrorDownloadAnimResAndPlay(long animId, int animType, DataGoods curDataGoods) {
                    // Missing goods or a non-positive animation id ends the retry here, so the
                    // presenter never sees such requests.
                    if (curDataGoods == null || animId <= 0) {
                        AppLogger.warn("RoomFragment", "onPlayErrorDownloadAnimResAndPlay() goods is null or animResId <= 0, return");
                        return;
                    }
                    if (getPresenter() != null) {
                        getPresenter().onPlayErrorDownloadAnimResAndPlay(animId, animType, curDataGoods);
                    }
                }

                @Override
                public void onBigGiftAnimEnd(DataGoods dataSpecialGift) {
                    if (getPresenter() != null) {
                        getPresenter().onBigGiftAnimEnd();
                    }
                }

                @Override
                public void onDismiss() {
                    // Dropping the field and resetting the flag here lets the next gift build a
                    // fresh fragment rather than reuse a dismissed one.
                    if (bigGiftFragment != null) {
                        FragmentManager manager = getChildFragmentManager();
                        FragmentTransaction transaction = manager.u();
                        transaction.B(bigGiftFragment);
                        transaction.r();
                        bigGiftFragment = null;
                    }
                    giftContainer.removeAllViews();

                    inVideoRoom = false;
                }
            });
            transaction.D(R.id.fl_gift_container, bigGiftFragment, "big_gift_fragment");
            transaction.r();
        }
    }

    @Override
    public void showGuardTip(long uid, int isShow, Long effectTime) {
        checkRotatePortrait();
        // A uid of 0 stands for the host. It is replaced by the presenter's host id when a
        // presenter exists, and otherwise stays 0.
        if (uid == 0L && mPresenter != null) {
            uid = mPresenter.getHostId();
        }
        PetDialog.Companion.show(getChildFragmentManager(), uid, isShow, effectTime);
    }

    @Override
    public void setManagerState(String name, long anchorId, long roomId, DataIsManager manager) {
        if (getContext() == null) {
            return;
        }
        if (manager == null) {
            return;
        }
        // A null or empty permission list shows no dialog at all.
        if (manager.getUserPermissionResp() == null || manager.getUserPermissionResp().size() == 0) {
            AppLogger.info("RoomFragment", "showManagerPermissionDialog: permission lis is null");
            return;
        }
        // Only one permission menu is kept. The old one loses its callback before dismissal, so it
        // can no longer call back into this fragment.
        if (dialogManager != null && dialogManager.isShowing()) {
            dialogManager.setPermissionCallback(null);
            dialogManager.dismiss();
        }
        dialogManager = new PermissionMenuDialog(getContext());
        dialogManager.setOnDismissListener(dialog -> clearDialogCallback(dialog));
        dialogManager.setPermissionCallback(this);
        dialogManager.setData(name, anchorId, roomId
                , manager.getUserPermissionResp());
        dialogManager.setCanceledOnTouchOutside(true);

        dialogManager.show();
        if (getPresenter() != null) {
            // The show event is reported only after the dialog is displayed and only if a
            // presenter exists.
            getPresenter().uxaEventWithObject("default", "adminPermissionMenu_show", "7", null);
        }

    }
}
