package com.solrino.room.core;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.app.ActivityUtils;
import com.solrino.base.utils.store.PermissionCallback;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.storage.ImagePickerHelper;
import com.solrino.basemodule.utils.DeviceFeatureUtils;
import com.solrino.collect.dynamic.util.ScreenShotManager;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.rank.gift.GiftRankVisibilityCheck;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.DataReGiftUsers;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.noble.DataNoble;
import com.solrino.gift.advanced.AdvancedUnlockTipsDialog;
import com.solrino.gift.listener.IShowGiftPanel;
import com.solrino.gift.listener.IShowUserCard;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.permission.PermissionManager;
import com.solrino.room.R;
import com.solrino.room.core.adapter.LiveChatMsgAdapter;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.core.view.LiveRoomLevelFourContainer;
import com.solrino.room.core.view.LiveRoomLevelThreeContainer;
import com.solrino.room.core.view.LiveRoomLevelTwoContainer;
import com.solrino.room.core.view.landscape.LandscapeRoomController;
import com.solrino.room.dialog.manager.RoomDialogListener;
import com.solrino.room.gift.atlas.GiftAtlasListener;
import com.solrino.room.gift.member.GiftPanelCallback;
import com.solrino.room.liveplayservice.LivePlayRenderView;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.panel.RoomPanelListener;
import com.solrino.room.panel.audience.task.FansGroupTaskManager;
import com.solrino.room.panel.pk.PKUserCardListener;
import com.solrino.room.pk.PkRoomView;
import com.solrino.room.screenrecord.ScreenRecordManager;
import com.solrino.room.trafficcard.TrafficCardCallback;
import com.solrino.room.usercard.UserCardController;
import com.solrino.room.view.enter.EnterDataCallback;
import com.solrino.room.view.enter.EnterViewCallback;
import com.solrino.sharedbox.guard.utils.GuardGroupUpgradeCache;
import com.solrino.ui.layout.LiveMainViewsContainer;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.appinit.AppResources;
import app.log.AppLogger;
import guard.GuardGroupView2;
import me.nereo.multi_image_selector.MultiImageSelector;

public class RoomFragment extends BaseMVPFragment<LiveRoomPresenter> implements LiveRoomView, View.OnClickListener, TextView.OnEditorActionListener, TextWatcher, LiveStreamingActivity.FragmentTouchListener, ScreenShotManager.OnShotListener, LiveRoomLevelThreeContainer.ContainerCallback, EnterViewCallback, EnterDataCallback, RadioGroup.OnCheckedChangeListener, GiftRankVisibilityCheck, LiveChatMsgAdapter.ChatActionListener, OnItemClickListener, IShowGiftPanel, IShowUserCard, PKUserCardListener, GiftAtlasListener, GiftPanelCallback, RoomPanelListener, TrafficCardCallback, PkRoomView, RoomDialogListener, AdvancedUnlockTipsDialog.OnUnlockTipsListener {

    //添加浮层
    private void addOverlayView(View view) {

        if (null == view) {
            return;
        }

        // The flag is set for every non-null view, before it is attached; a null view returns
        // early and leaves the flag as it was.
        isOverlayAdded = true;
        // A view can have only one parent, so it is detached from any previous container first;
        // adding it while still attached throws IllegalStateException.
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) viewParent;
            viewGroup.removeView(view);
        }


        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Index 1 puts the overlay just above the first child of liveMainViews, so the container
        // must already hold at least one child, or addView throws.
        liveMainViews.addView(view, 1, params);

    }

    private void startScreenRecord() {
        PermissionManager.getInstance().requestPermission(2, new PermissionManager.CallBack() {
            @Override
            public void onGranted(boolean granted) {
                if (granted) {
                    // While a recording is in progress, a toast is shown and the storage check is
                    // not started.
                    if (ScreenRecordManager.getInstance().isBusy()) {
                        ToastUtils.show4(StringResUtil.getString(R.string.toast_sceen_record_dealing));
                    } else {
                        //判断是否打开SD卡
                        StorageManager.getInstance().checkStoragePermission(new SoftReference<>(getActivity()), true, new PermissionCallback() {
                            @Override
                            public void granted() {
                                AppLogger.liveInfo("ScreenRecordFragment", "onScreenRecordClick() check screen record granted");
                                String sdState = Environment.getExternalStorageState();
                                // When storage is not mounted, no toast is shown and recording
                                // does not start.
                                if (sdState.equals(Environment.MEDIA_MOUNTED)) {
                                    long aviSize = DeviceFeatureUtils.getAvailableStorageSize(AppResources.getInstance().getContext());
                                    // The size is divided by 1024 * 1024 before the check. For
                                    // example, 419,430,400 gives 400.0, which passes; a result of
                                    // exactly 300 is rejected.
                                    double aviGB = (double) aviSize / (1024 * 1024);
                                    if (aviGB > 300) {
                                        hideBottomControls();
                                        showScreenRecordFragment();
                                    } else {
                                        ToastUtils.show4(StringResUtil.getString(R.string.toast_sceen_record_sdcard_not_available));
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });

    }

    private void bindViewListeners() {
        // Each view may be absent, so it is bound only when present. The fragment itself receives
        // the editor, text, tab and click callbacks.
        if (liveMainViews != null) {
            liveMainViews.setActionDownUpListener(getPresenter());
        }
        if (null != etLiveComment) {
            etLiveComment.setOnEditorActionListener(this);
            etLiveComment.addTextChangedListener(this);
        }
        if (sendTabTitle != null) {
            sendTabTitle.setOnCheckedChangeListener(this);
        }
        if (mBroadcastQaView != null) {
            mBroadcastQaView.setOnClickListener(this);
        }
    }


    private boolean isHost;

    private Context context;


    private EditText etLiveComment;

    private boolean isFullScreenMode;



    private UserCardController mUserCardController;

    private DataLiveRoomInfo roomInfo;


    private LandscapeRoomController landscapeView;


    private void onOrientationChanged(int orientation) {
        int screenOrientation = orientation;
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // isAdded guards the activity and presenter calls below.
            if (isAdded()) {
                initLandscapeController();
                LivePlayRoomManager.getInstance().setKeepScreenOn(true);
                // roomInfo must be non-null here; it is dereferenced without a check.
                getPresenter().checkIsFollow(roomInfo.getUid());
                ActivityUtils.setFullScreen(getActivity());

                // The send control is toggled only when image zoom is off; when it is on, its
                // state is left unchanged.
                if (!displayImgZoomable) {
                    setSendEnabled(false);
                }

                applyContentPadding(false);
                //全屏处理
                LivePlayRenderView playRenderView = getPresenter().getRenderView();
                // Returning here also skips the pager-scroll change below, so with no render view
                // the vertical pager keeps its previous scroll state.
                if (playRenderView == null) {
                    return;
                }
                // The host does not get the landscape controller or the landscape chat.
                if (!isHost) {
                    showLandscapeView(playRenderView);
                    if (null != landscapeView) {
                        // This runs after showLandscapeView so the gift root and global screen
                        // container are taken from the landscape controller that call just set up.
                        levelThreeContainer.setFullScreenGiftRootView(landscapeView.getGiftBombContainer());
                        landscapeView.setGlobalScreenContainer(containerLayout);
                    }
                    changeLandscapeChat();
                }
            }
            // This sits outside the isAdded check and runs even when the fragment is detached; the
            // portrait branch only re-enables scrolling while added.
            setCanScrollVerticalViewPager(false);
        } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isAdded()) {
                ActivityUtils.cancelFullScreen(getActivity());
                LivePlayRoomManager.getInstance().setKeepScreenOn(false);
                levelFourContainer.updateLikesAniView();
                levelThreeContainer.setFullScreenGiftRootView(getGiftAnimContainer());
                if (!displayImgZoomable) {
                    setSendEnabled(true);
                }
                // The pending guard-group upgrade is shown on the return to portrait. The flag is
                // not cleared here, so it is shown again on every later portrait change until
                // cleared elsewhere.
                if (isGuardGroupPending) {
                    if (getRoomInfo () != null) {
                        showGuardGroupUpgradePage(GuardGroupUpgradeCache.getInstance().getUpgradeInfo(getRoomInfo().getId()));
                    }

                }

                // Audio rooms skip the render-view handling: only the host or a user who is on the
                // mic stops the remote preview, and the level-two layout is restored.
                if (roomInfo.isPhoneAudioRoomType()) {
                    if (isHost || getPresenter().isMySelfOnMic()) {
                        LiveSdkDelegate.getInstance().stopRemotePreview();
                        AppLogger.liveInfo("RoomFragment", "recreateSurfaceViewToEngin orientation " + orientation);
                    }
                    if (levelTwoContainer != null) {
                        levelTwoContainer.restorePortraitLayout();
                    }
                } else {

                    // The landscape controller is torn down before the gift layout and chat are
                    // moved back to the portrait containers.
                    if (null != landscapeView) {
                        landscapeView.destroy();
                    }
                    levelThreeContainer.setGiftLayout();
                    //竖屏处理
                    LivePlayRenderView playRenderView = getPresenter().getRenderView();
                    if (playRenderView == null) {
                        // Returning here skips resetChatContainer and re-enabling the pager
                        // scroll.
                        return;
                    }
                    // The render view is returned to the level-two container only for viewers
                    // after loading has finished.
                    if (!isHost && hasLoaded) {
                        addLevelTwoView(playRenderView);
                    }

                    resetChatContainer();
                }

                setCanScrollVerticalViewPager(true);
            }
        }
    }




    private void reportTaozhuangSaleClick() {

        // The initial capacity of 2 is only a sizing hint; one entry is stored.
        HashMap<String, String> map = new HashMap<>(2);
        map.put("enterid", "2");

        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default",
                "taozhuangsale_enterclick")
                .setEventType("1")
                .setExtraParams(map)
                .build();
    }

    private void dismissAllPanelFragments() {
        // getActivity() must be non-null, so this must only be called while the fragment is
        // attached.
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment multirateFragment = manager.findFragmentByTag("multirate_select");
        if (null != multirateFragment) {
            transaction.B(multirateFragment);
        }
        Fragment moreFragment = manager.findFragmentByTag("landscape_more");
        if (null != moreFragment) {
            transaction.B(moreFragment);
        }
        Fragment playSelectFragment = manager.findFragmentByTag("LiveRoomLandscapePlaySelectFragment");
        if (null != playSelectFragment) {
            transaction.B(playSelectFragment);
        }
        // All three tags share one transaction, which is committed even when none of them is
        // found.
        transaction.r();
    }

    private void dismissLandscapePlaySelect() {
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        Fragment playSelectFragment = manager.findFragmentByTag("LiveRoomLandscapePlaySelectFragment");
        if (null != playSelectFragment) {
            transaction.B(playSelectFragment);
        }

        transaction.r();
    }


    private void changeLandscapeChat() {
        if (null != landscapeView) {
            levelThreeContainer.changeChat(landscapeView.getLandscapeChatAndEnterContainer());
            landscapeView.updateChatListVisibility();
        }
    }

    /**
     * 恢复聊天容器
     */
    private void resetChatContainer() {
        levelThreeContainer.resetChatContainer();
    }


    private LiveRoomLevelTwoContainer levelTwoContainer;

    private RadioGroup sendTabTitle;
    private boolean isOverlayAdded;
    private File cacheFile;
    private LiveMainViewsContainer liveMainViews;
    private LiveRoomLevelThreeContainer levelThreeContainer;
    private LiveRoomLevelFourContainer levelFourContainer;
    private LinearLayout containerLayout;
    private boolean isGuardGroupPending;
    private boolean displayImgZoomable = false;
    private boolean hasLoaded = false;

    /**
     * The normal tab is the default, so clearing before any tab change clears the normal draft.
     */
    private int currentTabId = R.id.rb_normal_tab_title;

    private CommonUseDialog commonDialog;

    private View mBroadcastQaView;


    /**
     * Each send tab keeps its own draft text, and currentTabId selects which one applies.
     */
    private String mInputText = "";

    private String broadcastDraft = "";

    private String goWallDraft = "";

    private void clearInputContent() {
        AppLogger.liveInfo("RoomFragment", "clearInputContent()");
        // Only the draft of the current tab is cleared; the other tabs keep theirs. The edit text
        // is emptied in every case and must be non-null.
        if (currentTabId == R.id.rb_normal_tab_title) {
            mInputText = "";
        } else if (currentTabId == R.id.rb_global_broadcast_title) {
            broadcastDraft = "";
        } else if (currentTabId == R.id.rb_go_wall_title) {
            goWallDraft = "";
        }
        etLiveComment.setText("");
    }


    private void openLiveCommentInput(int type) {
        if (null == etLiveComment) {
            AppLogger.liveInfo("RoomFragment", "openEtLiveComment etLiveComment is null");
            return;
        }
        // The quick input is opened after 100 ms and the tab is switched after 250 ms, so the tab
        // group already exists when it is checked. Types other than 5 and 6 keep the current tab.
        etLiveComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                showQuickBarrageInput();
            }
        }, 100);
        etLiveComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The tab group is read again inside the delayed task because it may be null by
                // the time the task runs.
                if (null == RoomFragment.getSendTabGroup(RoomFragment.this)) {
                    AppLogger.liveInfo("RoomFragment", "openEtLiveComment mSendTabTitle is null");
                    return;
                }
                // 5: global broadcast tab, 6: go-wall tab
                if (type == 5) {
                    RoomFragment.getSendTabGroup(RoomFragment.this).check(R.id.rb_global_broadcast_title);
                } else if (type == 6) {
                    RoomFragment.getSendTabGroup(RoomFragment.this).check(R.id.rb_go_wall_title);
                }
            }
        }, 250);
    }


    private void noOp() {
    }

    private boolean checkImageList(ArrayList<String> imageList) {
        // Images are accepted unless the room is in the special state, the list is non-empty and
        // the host activity is LiveStreamingActivity. In that case the choice index is reset and
        // the activity decides.
        if (isInSpecialState() && imageList != null && imageList.size() > 0) {
            if (getActivity() instanceof LiveStreamingActivity) {
                resetChooseIndex();//重置选择
                return ((LiveStreamingActivity) getActivity()).checkImageSpec(imageList);
            }
        }
        return true;
    }

    private void openImageSelector(boolean single) {
        MultiImageSelector selector = MultiImageSelector.h();

        if (single) {
            selector.t(false)
                    .b(3)
                    .w()
                    .g(1)
                    .l(true)
                    .c()
                    .b(4);
        } else {
            selector.t(false)
                    .b(4)
                    .n()
                    .o(true)
                    .C(StringResUtil.getString(R.string.select_img_title))
                    .l(true)
                    .c().g(9);
        }

        ImagePickerHelper.pickImages(selector, getActivity(), 2);
    }

    /**
     * The fragment is added to the caller's transaction, and a DialogFragment is also dismissed
     * right away allowing state loss. The caller still has to commit the transaction. A missing
     * tag is ignored.
     */
    private void dismissFragmentByTag(FragmentManager fragmentManager, FragmentTransaction transaction, String tag) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (null != fragment) {
            transaction.B(fragment);
        }
        if (fragment instanceof DialogFragment) {
            DialogFragment dialogFragment = (DialogFragment) fragment;
            dialogFragment.dismissAllowingStateLoss();
        }

    }

    /**
     * A batch check is made only when the receiver list has more than one user. Otherwise, a
     * single-user check is made only if isRefreshAnchorGuardian is true, so with zero or one
     * receiver and no refresh, nothing is requested.
     */
    private void checkUserBatchBuyFans(boolean isRefreshAnchorGuardian, boolean checkFansSelf) {
        boolean isContains = false;
        AppLogger.liveInfo("RoomFragment", "checkUserBatchBuyFans: isRefreshAnchorGuardian " + isRefreshAnchorGuardian);
        // getRoomInfo() must be non-null here; it is read without a check.
        DataReGiftUsers dataReGiftUsers = ServiceHub.getInstance().getGiftModuleService().getGiftReceiverList(getRoomInfo().getRoomId());
        if (dataReGiftUsers != null && dataReGiftUsers.getUsers() != null && dataReGiftUsers.getUsers().size() > 1) {
            isContains = true;
            // The result callback is passed only when the guardian should be refreshed. Without a
            // refresh the batch request is sent with null.
            ServiceHub.getInstance().getGiftModuleService().checkUserBatchBuyFans("Android_RoomFragment", getRoomInfo().getRoomId(), ServiceHub.getInstance().getAccountService().getAccountId() , isRefreshAnchorGuardian ? new GuardGroupView2() {
                @Override
                public void showGroups(List<DataUserGuardGroupInfo> groups) {
                    if (getRoomInfo() != null) {
                        DataUserGuardGroupInfo groupInfo = null;
                        if (groups != null) {
                            for (DataUserGuardGroupInfo data : groups) {
                                // The first group whose anchor matches this room's owner is used;
                                // any later matches are ignored.
                                if (data.getAnchorId() == getRoomInfo().getUid()) {
                                    groupInfo = data;
                                    break;
                                }
                            }
                        }

                        if (getPresenter() != null) {
                            if (groupInfo != null) {
                                getPresenter().checkUserBuyFansSuccess(getRoomInfo().getRoomId(), groupInfo, checkFansSelf);
                                FansGroupTaskManager.getInstance().mergeTaskRespList(getRoomInfo().getRoomId(), groupInfo.getTaskRespList(), null);
                            } else {
                                // If no group in the list belongs to this anchor, it falls back to
                                // the single-user check.
                                getPresenter().checkUserBuyFans(getRoomInfo().getRoomId(), getRoomInfo().getUid(), LoginInfoManager.getInstance().getUid(), checkFansSelf, null);
                                AppLogger.liveInfo("RoomFragment", "checkUserBatchBuyFans ：checkResultSuccess exception");
                            }


                        }

                    }
                    AppLogger.liveInfo("RoomFragment", "checkUserBatchBuyFans ：checkResultSuccess");
                }

                @Override
                public void clearGroups() {
                    if (getPresenter() != null && isRefreshAnchorGuardian) {
                        getPresenter().checkUserBuyFans(getRoomInfo().getRoomId(), getRoomInfo().getUid(), LoginInfoManager.getInstance().getUid(), checkFansSelf, null);
                    }
                    AppLogger.liveInfo("RoomFragment", "checkUserBatchBuyFans ：checkResultError");
                }
            } : null);
        }
        if (!isContains && isRefreshAnchorGuardian) {
            getPresenter().checkUserBuyFans(getRoomInfo().getRoomId(), getRoomInfo().getUid(), LoginInfoManager.getInstance().getUid(), checkFansSelf, null);
        }
    }

    private void reportNobleIconClick() {
        DataLogin userInfo = ServiceHub.getInstance().getAccountService().getAccount();
        // No event is sent when the context or the account is missing.
        if (null != context && null != userInfo) {
            // With no room info, the anchor uid is reported as 0.
            long anchorUid = null != getRoomInfo() ? getRoomInfo().getUid() : 0;
            String nobleName = getResources().getString(R.string.value_noble_normal);
            long uid = userInfo.getUid();
            // -2 marks a user who is neither noble nor VIP, and -1 marks a VIP. A noble user whose
            // noble data is null keeps -2 and the normal name.
            long nobleId = -2;
            if (userInfo.isNobleUser()) {
                DataNoble nobleLevel = userInfo.getUserNobleResp();
                if (null != nobleLevel) {
                    nobleId = nobleLevel.getNobleId();
                    nobleName = nobleLevel.getName();
                }
            } else if (userInfo.isKVipUser()) {
                nobleId = -1;
                nobleName = getResources().getString(R.string.value_noble_member);
            }

            Map<String, String> reportMap = new HashMap<>(4);
            reportMap.put("anchor_uid", String.valueOf(anchorUid));
            reportMap.put("uid", String.valueOf(uid));
            reportMap.put("user_noble_id", String.valueOf(nobleId));
            reportMap.put("user_noble_name", nobleName);
            AnalyticsUtil.logEventWithParams(context, "click_noble_icon", reportMap);
        }
    }


    /**
     * These package-level helpers let other classes in the package set private state or call
     * private methods of a given fragment.
     */
    static void setPendingFile(RoomFragment fragment, File cacheFile) {
        fragment.cacheFile = cacheFile;
    }

    static void setCommonUseDialog(RoomFragment fragment, CommonUseDialog commonUseDialog) {
        fragment.commonDialog = commonUseDialog;
    }

    static void setUserCardController(RoomFragment fragment, UserCardController userCardController) {
        fragment.mUserCardController = userCardController;
    }

    static void setFullScreenMode(RoomFragment fragment, boolean mode) {
        fragment.isFullScreenMode = mode;
    }

    static void dispatchGiftOrderSuccess(RoomFragment fragment, DataGoods goods, String content) {
        fragment.handleGiftOrderSuccess(goods, content);
    }

    static void requestOpenLiveCommentInput(RoomFragment fragment, int type) {
        fragment.openLiveCommentInput(type);
    }

    static void applyRoomTimeUpdate(RoomFragment fragment, long remainTime) {
        fragment.playEnterPetAnim(remainTime);
    }

    static void dispatchLuckyCatGuide(RoomFragment fragment) {
        fragment.showVisitorLuckyCatGuide();
    }

    static void dispatchShotDialog(RoomFragment fragment) {
        fragment.showShotDialog();
    }
}
