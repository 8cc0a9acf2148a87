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
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.OnAdapterItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.basemodule.utils.NobleResourceUtil;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.common.analytics.EventReporter;
import com.solrino.data.gift.petanim.PetAnimationType;
import com.solrino.data.live.DataBroadcastOrWall;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.panel.audience.AudiencePanelDialog;
import com.solrino.sharedbox.identify.level.LevelResources;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.dialog.FullSheetDialogFragment;
import ui.click.DebouncedClickListener;

public class RoomFragment extends BaseMVPFragment<LiveRoomPresenter> implements LiveRoomView, View.OnClickListener, TextView.OnEditorActionListener, TextWatcher, LiveStreamingActivity.FragmentTouchListener, ScreenShotManager.OnShotListener, LiveRoomLevelThreeContainer.ContainerCallback, EnterViewCallback, EnterDataCallback, RadioGroup.OnCheckedChangeListener, GiftRankVisibilityCheck, LiveChatMsgAdapter.ChatActionListener, OnItemClickListener, IShowGiftPanel, IShowUserCard, PKUserCardListener, GiftAtlasListener, GiftPanelCallback, RoomPanelListener, TrafficCardCallback, PkRoomView, com.solrino.room.dialog.manager.PermissionCallback, AdvancedUnlockTipsDialog.OnUnlockTipsListener {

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


    /**
     * When true, the close dialog offers the follow checkbox, pre-checked.
     */
    private boolean mIsSwitching = false;
    private View closeRoomView;
    private LinearLayout bottomLayout;
    private CheckBox closeFollowCheckBox;
    private TextView closeFollowDescribe;
    private FrameLayout contentContainer;
    private AudiencePanelDialog audiencePanelDialog;

    private TextView mTabTitleView;
    private HorizontalScrollView mTabScrollView;
    private FrameLayout contentView;

    private RecyclerView mRecycler;
    private com.solrino.room.core.adapter.QuickBarrageAdapter mAdapter;
    private TextView hintTextView;
    private EditText inputEditText;

    private List<String> tagList;

    //关闭直播间dialog相关
    private CommonUseDialog closeRoomDialog, commonDialog2;
    /**
     * Supplies the tab tip texts when room status is 4. It may be null, and then fallback strings
     * are used.
     */
    private DataBroadcastOrWall broadcastOrWall;
    private void buildCloseRoomDialog() {
        if (closeRoomView == null) {
            closeRoomView = View.inflate(context, R.layout.layout_close_room_follow, null);
            bottomLayout = (LinearLayout) closeRoomView.findViewById(R.id.ll_room_follow);
            closeFollowCheckBox = (CheckBox) closeRoomView.findViewById(R.id.cb_room_follow);
            closeFollowDescribe = (TextView) closeRoomView.findViewById(R.id.tv_room_follow_describe);
        }
        // The same closeRoomView is reused by every new dialog. A view that still has a parent
        // cannot be added again (Android throws IllegalStateException), so it is detached from the
        // previous dialog first.
        if (closeRoomView.getParent() != null) {
            ((ViewGroup) closeRoomView.getParent()).removeView(closeRoomView);
        }
        // A new dialog is created on each build, while the centre view is shared across them.
        closeRoomDialog = new CommonUseDialog(context);
        closeRoomDialog.setTitle(StringResUtil.getString(R.string.close_live_room));
        closeRoomDialog.setCustomCenterView(closeRoomView);
        closeRoomDialog.setCancelBtnText(StringResUtil.getString(R.string.close_room));
        closeRoomDialog.setCloseBtnVisibility(View.VISIBLE);
        closeRoomDialog.setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View view) {
                getTipsDialog(RoomFragment.this).dismiss();
                getPresenter().closeLiveRoom();
                if (getUI() != null) {
                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("living_room", String.valueOf(getRoomInfo().getRoomId()));
                    map.put("user", String.valueOf(getRoomInfo().getUid()));
                    String currentPageSourceId="";
                    // The source page id stays empty unless the context implements
                    // UxaPageProvider.
                    if(getContext() instanceof uxa.UxaPageProvider){
                        currentPageSourceId=((uxa.UxaPageProvider)getContext()).getSourcePageId();
                    }
                    AnalyticsManager.getInstance()
                            .event(getRoomContext(RoomFragment.this),
                                    "default",
                                    "click_live_room_quit")
                            .setEventType("1")
                            .setCurrentPage("live_room_living")
                            .setParams(map)
                            .setSourcePage(currentPageSourceId)
                            .send();
                    analytics3.AnalyticsUtil.onEvent(getRoomContext(RoomFragment.this), "click_live_room_quit");
                }
                setLastSwitchTime(RoomFragment.this, System.currentTimeMillis());
                // The difference is in milliseconds and is reported only above 2 * 60 * 1000 =
                // 120000. It is sent as whole minutes, for example 330000 / 60000 = 5.
                if (getLastRoomId(RoomFragment.this) - getPkStartTime(RoomFragment.this) > 2 * 60 * 1000) {
                    ServiceHub.getInstance().getCommonExpandService()
                            .reportStayDuration("live",
                                    getRoomInfo().getRoomId(),
                                    getRoomInfo().getTitle(),
                                    ((getLastRoomId(RoomFragment.this) - getPkStartTime(RoomFragment.this)) / (60 * 1000)));
                }
                // Following on leave requires both isFollowOnLeave and the checked box. Room info
                // is null-checked because the uid comes from it.
                if (isFollowOnLeave(RoomFragment.this) && getCloseFollowCheckBox(RoomFragment.this).isChecked()) {
                    if (getLiveRoomInfo(RoomFragment.this) != null) {
                        getPresenter().onClickFollow(getLiveRoomInfo(RoomFragment.this).getUid(), false, LiveConstant.FOLLOW_ROOM_TYPE_CLOSE);
                    }
                }
                finishLiveActivity(false, true);
                // Runs after finishing so the mini player visibility reflects the closed room.
                com.solrino.collect.miniplayer.MiniPlayerManager.getInstance().checkCurrentPlayerVisibility();
            }
        });

        closeRoomDialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                getTipsDialog(RoomFragment.this).dismiss();
                LiveSdkDelegate.getInstance().setHasRequestUIShopRecommend(true);
                getPresenter().viewerClickCloseAction();

                if (getUI() != null) {
                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("living_room", String.valueOf(getRoomInfo().getRoomId()));

                    AnalyticsManager.getInstance()
                            .event(getRoomContext(RoomFragment.this),
                                    "consume",
                                    "click_live_room_minimize")
                            .setEventType("1")
                            .setCurrentPage("live_room_living")
                            .setParams(map)
                            .send();
                    analytics3.AnalyticsUtil.onEvent(getRoomContext(RoomFragment.this), "click_live_room_minimize");
                }
                if (isFollowOnLeave(RoomFragment.this) && getCloseFollowCheckBox(RoomFragment.this).isChecked()) {
                    if (getLiveRoomInfo(RoomFragment.this) != null) {
                        getPresenter().onClickFollow(getLiveRoomInfo(RoomFragment.this).getUid(), false, LiveConstant.FOLLOW_ROOM_TYPE_CLOSE);
                    }

                }
                finishLiveActivity(true, false);
            }
        });
        closeRoomDialog.setConfirmBtnText(StringResUtil.getString(R.string.min));
        //开关相关
        boolean isLiveEnable = CapabilityGuard.INSTANCE.isAllowed(CapabilityRequest.CapabilityOptionH.INSTANCE);
        View confirmBtn = closeRoomDialog.getConfirmBtn();
        // The button may be null, and then the styling is left unchanged.
        if (confirmBtn != null) {
            if (!isLiveEnable) {
                confirmBtn.setVisibility(View.GONE);
                closeRoomDialog.setCancelBtnText(ResourceUtils.getString(R.string.live_confirm_exit));
                closeRoomDialog.setCancelBtnColor(ResourceUtils.getColor(R.color.color_text_white));
                closeRoomDialog.setCancelBtnBg(R.drawable.lib_selector_btn_bg_pink_alpha_40_sixdp);
            }
        }
    }

    /**
     * 展示推荐列表
     */
    private void showSuggestList(List<String> tips) {
        // The list is built once. Later calls only replace the items and scroll back to the first
        // one.
        if (mRecycler == null) {
            mRecycler = new RecyclerView(context);
            mRecycler.setNestedScrollingEnabled(false);
            mRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            mRecycler.addItemDecoration(new decoration.SpaceItemDecoration(30, 0, 30, 0, 30, 0));
            mAdapter = new com.solrino.room.core.adapter.QuickBarrageAdapter();
            mRecycler.setAdapter(mAdapter);

            mAdapter.setFooterListener(new OnAdapterItemClickListener() {
                @Override
                public void onItemClick2(BaseRecyclerAdapter adapter, View view, int position) {
                    String content = (String) adapter.getItem(position);
                    // Empty or null items do not open a tip.
                    if (!TextUtils.isEmpty(content)) {
                        showUrlTip(content, 1);
                    }
                }
            });

        }
        mAdapter.setItems(tips);
        mRecycler.scrollToPosition(0);
        refreshTabContainer();
    }

    /**
     * 根据选中的tab显示对应的提示文字
     *
     * @param tabId 要显示的tab view 在组内的id
     */
    private void updateTipText(int tabId) {
        // A tab id matching neither title leaves the tip empty.
        String tipText = "";
        if (tabId == R.id.rb_global_broadcast_title) {
            // With room status 4, the description from broadcastOrWall is preferred when present;
            // otherwise the PK fallback string is used.
            if (roomInfo != null && roomInfo.getStatus() == 4) {
                if (broadcastOrWall != null && !TextUtils.isEmpty(broadcastOrWall.getWplaceDesc())) {
                    tipText = broadcastOrWall.getWplaceDesc();
                } else {
                    tipText = getString(R.string.live_global_broadcast_pk_tips);
                }
            } else {
                tipText = getString(R.string.live_global_broadcast_tips);
            }
        } else if (tabId == R.id.rb_go_wall_title) {
            if (roomInfo != null && roomInfo.getStatus() == 4) {
                if (broadcastOrWall != null && !TextUtils.isEmpty(broadcastOrWall.getBplaceDesc())) {
                    tipText = broadcastOrWall.getBplaceDesc();
                } else {
                    tipText = getString(R.string.live_go_wall_pk_tips);
                }
            } else {
                tipText = getString(R.string.live_go_wall_tips);
            }

        }
        if (mTabTitleView == null) {
            mTabTitleView = new TextView(context);
            mTabTitleView.setTextSize(14);
            mTabTitleView.setTextColor(ContextCompat.getColor(context,R.color.color_B3FFFFFF));
            mTabTitleView.setSingleLine(true);
            mTabTitleView.setCursorVisible(false);
            mTabTitleView.setFocusable(false);
            mTabTitleView.setBackgroundColor(Color.TRANSPARENT);
            mTabTitleView.setBackground(null);
            // Horizontal padding is 12dp, but the top padding of 10 is in raw pixels.
            mTabTitleView.setPadding(DisplayUtils.dpToPxInt(12), 10, DisplayUtils.dpToPxInt(12), 0);

            mTabScrollView = new HorizontalScrollView(context);
            mTabScrollView.setHorizontalScrollBarEnabled(false);
            mTabScrollView.addView(mTabTitleView);
        }
        mTabTitleView.setText(tipText);
        // Resets the scroll to the start so new tip text is not shown mid-scroll.
        mTabScrollView.fullScroll(View.FOCUS_LEFT);
        // mTabScrollView is created once and reused. Clearing contentView first keeps only this
        // strip and avoids adding the same scroll view twice. The height is 100 raw pixels, not
        // dp.
        contentView.removeAllViews();
        contentView.addView(mTabScrollView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 100));
    }

    private void refreshCloseState() {
        requestCameraCapture();
    }

    private void showCloseRoomDialog() {
        // Skipped when the fragment has no activity or the activity is destroyed.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            // The dialog is rebuilt on every show unless one is already showing, so listeners and
            // the capability check are applied fresh each time.
            if (closeRoomDialog == null || !closeRoomDialog.isShowing()) {
                buildCloseRoomDialog();
                // Only while mIsSwitching is the follow checkbox shown and pre-checked. Otherwise
                // it is hidden and unchecked, so the follow branch in both dialog listeners cannot
                // fire.
                if (mIsSwitching) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    closeFollowCheckBox.setChecked(true);
                    closeFollowDescribe.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            getCloseFollowCheckBox(RoomFragment.this).setChecked(!getCloseFollowCheckBox(RoomFragment.this).isChecked());
                        }
                    });
                    if (getUI() != null) {
                        HashMap<String, String> map = new HashMap<>(2);
                        map.put("living_room", String.valueOf(getRoomInfo().getRoomId()));

                        AnalyticsManager.getInstance()
                                .event(context,
                                        "default",
                                        "close_checkbox_show")
                                .setEventType("3")
                                .setCurrentPage("live_room_living")
                                .setSourcePage(getSourcePageId())
                                .setParams(map)
                                .send();
                        analytics3.AnalyticsUtil.onEvent(getContext(), "close_checkbox_show");
                    }
                } else {
                    bottomLayout.setVisibility(View.GONE);
                    closeFollowCheckBox.setChecked(false);

                }
                closeRoomDialog.show();
            }
        }
    }

    /**
     * Returns null when the fragment has no activity.
     */
    private Fragment findRequestMicFragment() {
        if (getActivity() == null) {
            return null;
        }
        return getActivity().getSupportFragmentManager().s0("request_mic_list");
    }

    private void playEnterPetAnim(long uId) {
        // Nothing is played without a presenter or when the presenter declines this uid.
        if (getPresenter() != null && getPresenter().isNeedShowEnterPet(uId)) {
            int bottom = levelThreeContainer.getEnterViewBottomLocation();
            int petLocation = levelFourContainer.getPetViewLocation();
            // For example, an enter view bottom of 800 and a pet location of 600 give startY =
            // 200.
            int startY = bottom - petLocation;
            int endY = levelFourContainer.getPetViewEndLocation();
            getPresenter().getPetAnimProcessController().startPetAnim(PetAnimationType.ENTER_WELCOME, startY, endY);
        }
    }

    /**
     * Cached until dismissed. The dismiss listener clears the reference, so the next call builds a
     * new panel with the current room info.
     */
    private AudiencePanelDialog getAudiencePanelDialog() {
        if (audiencePanelDialog == null) {
            audiencePanelDialog = AudiencePanelDialog.newInstance(getRoomInfo(), 0);
            audiencePanelDialog.setShowUserCardClickListener(this);
            audiencePanelDialog.setPanelCallback(new AudiencePanelDialog.PanelCallback() {
                @Override
                public void onPanelDataUpdated(DataGoods data, String text) {
                    sendGoodsMessage(RoomFragment.this, data, text);

                }

                @Override
                public void guardGiftToUrl(String url) {
                    if (getPresenter() == null) {
                        return;
                    }
                    getPresenter().jumpMiniProgram(url);
                }

                @Override
                public void openSendArea() {
                    // Without an input field the request is ignored.
                    if (inputEditText == null) {
                        return;
                    }
                    // Delayed by 100 ms. In landscape the screen is switched to portrait before
                    // the quick input is shown.
                    inputEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isLandscape()) {
                                ActivityUtils.switchToPortrait(getActivityContext());
                            }
                            showQuickBarrageInput();

                        }
                    }, 100);
                }

                @Override
                public void showDrawCard(DataGoods goodsInfo) {
                    onDrawCardClick(1, goodsInfo);
                }

                @Override
                public void showGiftPanel(int index, int giftSinglePrice,int position) {
                    if (getPresenter() == null) {
                        return;
                    }
                    getPresenter().showGiftPanel(index, giftSinglePrice,position);

                }

                @Override
                public void showGuardSealDialog(String url) {
                    if (getUI() != null) {
                        ServiceHub.getInstance().getGiftModuleService().handleActivityPanelOpen(getContext(), url, true, getPageName(), getUI().hashCode());
                    }
                }
            });
            audiencePanelDialog.setOnDismissListener(new FullSheetDialogFragment.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setAudiencePanelDialog(RoomFragment.this, null);
                }
            });
        }
        return audiencePanelDialog;
    }


    /**
     * The landscape controller is created lazily on first use.
     */
    private void showLandscapeView(View view) {
        if (landscapeView == null) {
            initLandscapeController();
        }
        landscapeView.addCenteredView(view);
    }




    /**
     * 处理聊天记录
     */
    private SpannableStringBuilder buildChatMessage(LiveChatBean chatBean) {
        String content = chatBean.content, whole;
        // Content longer than 40 characters is cut to its first 39 plus "...". For example, a
        // 50-character message becomes 42 characters.
        if (!TextUtils.isEmpty(content) && content.length() > 40) {
            content = content.substring(0, 39) + "...";
        }
        if (chatBean.name == null) {
            chatBean.name = "";
        }
        whole = chatBean.name + "：" + content;
        // The six characters of "bitmap" are only a placeholder for the level image span set on
        // 0..6. If building the spans fails, only the text built so far is returned, at least
        // "bitmap".
        SpannableStringBuilder ssb = new SpannableStringBuilder("bitmap");
        try {
            @DrawableRes int resId = LevelResources.getInstance().getChatListHead(app.appinit.AppResources.getInstance().getContext(), chatBean.uid);
            Context mContext = app.appinit.AppResources.getInstance().getContext();
            Drawable drawable = mContext.getResources().getDrawable(resId);
            // The bounds run from 8dp to 23dp horizontally and 0 to 19dp vertically, so the image
            // is 15dp wide and 19dp high, offset 8dp from the left.
            drawable.setBounds(DensityUtils.dip2px(mContext, 8), 0, DensityUtils.dip2px(mContext, 23),
                    DensityUtils.dip2px(mContext, 19));
            ssb.setSpan(new com.solrino.ui.span.CenteredImageSpan(drawable), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append("  " + whole);
            ssb.append("  ");
            // The grey span covers "bitmap" (6), the two spaces (2), the name and the full-width
            // colon (1), so it ends at 9 + name length. For example, the name "Ann" gives the
            // range 0..12. The name must be non-null by now, which is why it was defaulted to ""
            // above.
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#C7C7C7")), 0, 9 + chatBean.name.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssb;
    }


    /**
     * 展示通用提示条
     */
    private void showLevelTwoView(View view) {
        if (view == null) {
            return;
        }
        if (levelTwoContainer == null) {
            return;
        }
        // A view can have only one parent, so it is detached before being handed to the container.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        levelTwoContainer.addTipView(view);
        // The tip is always added, but it is shown only while the PK timer is not running.
        if (!isPkTimerRunning()) {
            levelTwoContainer.showTipView();
        } else {
            levelTwoContainer.hideTipView();
        }
    }

    /**
     * Same as showLevelTwoView, but leaves the tip's visibility untouched.
     */
    private void addLevelTwoView(View view) {
        if (view == null) {
            return;
        }
        if (levelTwoContainer == null) {
            return;
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        levelTwoContainer.addTipView(view);
    }


    private void dismissOverlayFragments() {
        String[] tags = new String[]{
                "personal_msg_list",
                "request_mic_list",
                "question_list",
                "image_list_fragment"
        };
        for (String tag : tags) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fm.u();
            // Every view found under these tags must be a DialogFragment, or the cast throws.
            DialogFragment dialog = (DialogFragment) fm.s0(tag);
            if (dialog != null) {
                // Allowing state loss lets this run even after the activity state has been saved.
                dialog.dismissAllowingStateLoss();
                transaction.B(dialog);
                transaction.r();
            }
        }
        // Runs whether or not any overlay was found.
        showHostOrCustomBottomCtrl();
    }


    private void reportLivingDuration() {
        // Reported only when roomInfo is set, the host is LiveStreamingActivity, and it is not a
        // slide room.
        if (roomInfo != null && getActivity() instanceof LiveStreamingActivity && !((LiveStreamingActivity) getActivity()).isSlideRoom()) {
            // Milliseconds since the enter time. For example, entering at 1000000 and reporting at
            // 1600000 sends "600000". The enter time is then reset to now, so the next report
            // counts only from this point.
            long livingTime = System.currentTimeMillis() - ((LiveStreamingActivity) getActivity()).getEnterRoomTime();
            HashMap<String, String> map = new HashMap<>(2);
            map.put("user", String.valueOf(roomInfo.getUid()));
            map.put("living_room", String.valueOf(roomInfo.getRoomId()));
            HashMap<String, String> extraMap = new HashMap<>(2);
            extraMap.put("living_duration", String.valueOf(livingTime));//此处记录直播时间
            String currentPageSourceId = getSourcePageId();
            EventReporter.report(context, "consume", "live_living_duration", "1", map, extraMap, "live_room_living",
                    currentPageSourceId);
            ((LiveStreamingActivity) getActivity()).setEnterRoomTime(System.currentTimeMillis());
        }
    }

    private void addSystemMessage(LiveChatBean chatBean, long uid, boolean isAddData) {
        if (chatBean == null) {
            return;
        }
        // Noble users get a lottie or picture message, depending on lottie support for their enter
        // effect. Others get the add or privileger message chosen by isAddData.
        if (chatBean.isNobleUser()) {
            if (NobleResourceUtil.isSupportLottie2(chatBean.userNoble.getEnterLottieId())) {
                levelThreeContainer.updateSystemMsgOfLottie(chatBean, true, uid);
            } else {
                levelThreeContainer.updateSystemMsgOfPicture(chatBean, true, uid);
            }
            if (getPresenter() != null) {
                getPresenter().reportMyselfEnterRoom(chatBean.uid, 2, 0);
            }
        } else {
            if(isAddData) {
                // The last argument is true when the message's uid equals the room owner's uid.
                levelThreeContainer.updateSystemMsgOfAdd(chatBean, uid, getRoomInfo().getUid() == chatBean.uid);
            }else{
                levelThreeContainer.updateSystemMsgOfPrivilegerAdd(chatBean, uid);
            }
            if (getPresenter() != null) {
                getPresenter().reportMyselfEnterRoom(chatBean.uid, 1, 0);
            }
        }
    }

    /**
     * Static accessors read the fields at call time, so the anonymous listeners see the current
     * values, such as the checkbox created in buildCloseRoomDialog.
     */
    static CommonUseDialog getCommonDialog2(RoomFragment fragment) {
        return fragment.commonDialog2;
    }

    static CheckBox getCloseFollowCheckBox(RoomFragment fragment) {
        return fragment.closeFollowCheckBox;
    }

    static com.solrino.room.crown.CrownController getCrownController(RoomFragment fragment) {
        return fragment.crownController;
    }

    static DataLiveRoomInfo getLiveRoomInfo(RoomFragment fragment) {
        return fragment.roomInfo;
    }

    static EditText getInputEditText(RoomFragment fragment) {
        return fragment.inputEditText;
    }

    static FrameLayout getContentContainer(RoomFragment fragment) {
        return fragment.contentContainer;
    }
}
