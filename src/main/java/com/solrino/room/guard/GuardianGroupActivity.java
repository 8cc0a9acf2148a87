/*
 * Shows a streamer's fan group page and puts one of three fragments in the R.id.rl container,
 * chosen by whether the viewer owns the group, has joined it, or has not joined. initData takes
 * requestUid from a serialized live room info or from a plain uid extra, and sets isHost by
 * comparing that uid with the signed-in account. Panel loads go through the presenter's
 * loadFansGroupPanel, and showFansGroupPanel takes a loaded panel and updates join state, room
 * info and the shown fragment. Event bus handlers and fragment callbacks trigger reloads, dialogs
 * and routing, while needRefresh holds a pending reload until the next onResume.
 */
package com.solrino.room.guard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.chat.DataChatRoomResp;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.guard.DataGuardSealActivity;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.person.DataPersonalCommunicateResp;
import com.solrino.room.R;
import com.solrino.room.dialog.RoomDialogs;
import com.solrino.room.event.ShowGuardGiftEvent;
import com.solrino.room.event.UpdatePlaybackGuardGiftUnClaimAmountEvent;
import com.solrino.room.guard.gift.GuardGiftActivitiesFullActivity;
import com.solrino.room.network.data.DataGuardianGiftVO;
import com.solrino.room.panel.audience.guard.GuardianGroupBeforeFragment;
import com.solrino.room.panel.audience.guard.GuardianGroupFragment;
import com.solrino.room.panel.audience.guard.GuardianPanelCallback;
import com.solrino.room.panel.audience.guard.GuardianSuccessDialog;
import com.solrino.room.panel.audience.guard.data.DataFansGroupPanelResp;
import com.solrino.room.panel.audience.guard.data.DataFansGroupResp;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event2.ActiveTimestamp;
import app.event2.GoodsItem;
import app.event2.GuardPanelReloadEvent;
import app.event2.GuardPanelStaleEvent;
import app.event2.ShownHolder;
import app.eventbus.EventBusHelper;
import account.ServiceHub;
import app.appinit.AppConfig;
import app.log.AppLogger;
import refresh.RefreshEvent;
import uxa.UxaPageProvider;

/**
 * 粉丝群页面Activity
 *
 */
public class GuardianGroupActivity extends BaseMVPActivity<GuardianGroupPresenter> implements
        GuardianGroupView, GuardianPanelCallback {

    /**
     * Tag for the log lines this activity writes, such as the group exit and a missing room info.
     */
    private static final String LOG_TAG = GuardianGroupActivity.class.getSimpleName();

    /**
     * 直播间信息
     */
    private static final String KEY_DATA_LIVE_ROOM_INFO = "dataLiveRoomInfo";
    /**
     * 页面类型
     */
    public static final String KEY_FROM_PAGE_TYPE = "fromPageType";
    /**
     * 请求uid
     */
    private static final String KEY_REQUEST_UID = "requestUid";
    /**
     * 埋点来源类型
     */
    public static final String KEY_FROM_BURIED_TYPE = "fromBuriedType";

    /**
     * 默认页面类型
     */
    public static final int PAGE_TYPE_ONE = 1;

    /**
     * initData reads the uid from the requestUid extra for this value and for any page type other
     * than PAGE_TYPE_ZERO.
     */
    public static final int PAGE_TYPE_TWO = 2;

    /**
     * 通过直播间信息获取请求uid
     */
    public static final int PAGE_TYPE_ZERO = 0;

    public static final String CLASS_NAME = GuardianGroupActivity.class.getSimpleName();

    private TitleBar titleBar;
    private FragmentManager fragmentManager;
    /**
     * After showFragment runs, only the reference for the fragment it just placed stays non-null,
     * and the other two are cleared.
     */
    private GuardianGroupFragment guardianGroupFragment;
    private GuardianGroupHostFragment guardianGroupHostFragment;
    private GuardianGroupBeforeFragment guardianGroupBeforeFragment;

    /**
     * 粉丝群信息
     */
    private DataFansGroupResp fansGroupResp;
    /**
     * 物品
     */
    private DataGoods goods;
    /**
     * Created from emptyViewStub the first time an error is shown, then only toggled.
     */
    private View emptyView;
    /**
     * Set to null once inflated, so the stub is inflated at most once.
     */
    private ViewStub emptyViewStub;
    /**
     * 页面类型
     */
    private int fromPageType;
    /**
     * 是否加入
     */
    private boolean isJoined;
    /**
     * 请求uid
     */
    private long requestUid;
    /**
     * 是否为房主
     */
    private boolean isHost;
    /**
     * 直播间信息
     */
    private DataLiveRoomInfo dataLiveRoomInfo;
    /**
     * 是否刷新数据
     */
    private boolean needRefresh = true;
    /**
     * 是否弹出过守护
     */
    private boolean guardDialogShown;
    /**
     * 埋点来源类型
     */
    private int fromBuriedType;

    @Override
    protected GuardianGroupPresenter createPresenter() {
        // Supplies the presenter whose loadFansGroupPanel serves every panel reload in this
        // activity.
        return new GuardianGroupPresenter();
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guardian_group);
        // Views are bound first, so titleBar and fragmentManager exist before any data is shown.
        initView();
        initData();
        // Runs after initData because the title text depends on the isHost value computed there.
        refreshTitle();
        initListener();
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted sticky, so a subscriber that registers after this activity is gone still receives
        // the update.
        EventBusHelper.postSticky(new UpdatePlaybackGuardGiftUnClaimAmountEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GuardPanelReloadEvent event) {
        // A requestUid of 0 means no uid was resolved at launch, so no request is made.
        if (requestUid > 0) {
            getPresenter().loadFansGroupPanel(requestUid, false, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // needRefresh starts true, so the first onResume loads the panel. GuardPanelStaleEvent
        // sets it again, and the flag is cleared before loading so each stale mark causes one
        // reload.
        if (needRefresh) {
            needRefresh = false;
            refreshPanelData();
        }
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        // Host and visitor pages get different skeleton layouts over ll_container.
        int shimmerLayoutId = isHost ? R.layout.live_skeleton_my_guardian_group : R.layout.live_skeleton_his_guardian_group;
        View targetView = findViewById(R.id.ll_container);
        return new SkeletonParams.a_2()
                .i(shimmerLayoutId)
                .h(4097)
                .j(targetView)
                .d();
    }

    @Override
    protected BaseView getUI() {
        // The activity itself is the view handed to the presenter.
        return this;
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra, the page type falls back to PAGE_TYPE_ONE, and the uid is then
            // read from the requestUid extra.
            fromPageType = intent.getIntExtra(KEY_FROM_PAGE_TYPE, PAGE_TYPE_ONE);
            fromBuriedType = intent.getIntExtra(KEY_FROM_BURIED_TYPE, 0);
            // With PAGE_TYPE_ZERO the uid comes from the room info. If that extra is absent,
            // requestUid stays 0 and every guarded load below is skipped.
            if (fromPageType == PAGE_TYPE_ZERO) {
                dataLiveRoomInfo = (DataLiveRoomInfo) intent.getSerializableExtra(KEY_DATA_LIVE_ROOM_INFO);
                if (dataLiveRoomInfo != null) {
                    requestUid = dataLiveRoomInfo.getUid();
                }
            } else {
                requestUid = intent.getLongExtra(KEY_REQUEST_UID, 0);
            }
            // A missing intent leaves isHost false, so the page is treated as a visitor page.
            isHost = requestUid == ServiceHub.getInstance().getAccountService().getAccountId();
        }
        // The show event is reported once per creation, and only for visitor pages.
        if (!isHost) {
            AnalyticsManager.getInstance()
                    .createEventBuilderForPage(this, "consume", "his_guard_group_show")
                    .setEventType("1")
                    .report();
        }
    }

    private void initView() {
        titleBar = findViewById(R.id.guard_group_title);
        titleBar.setShowRight(View.VISIBLE);
        titleBar.setRightCompoundDrawables(0, 0, R.drawable.icon_novel_more, 0);
        titleBar.getTitleLine().setAlpha(1.0f);
        skin.support.SkinCompat.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
        skin.support.SkinCompat.setBackgroundColor(titleBar.getTitleLine(), R.color.live_color_skin_adf4f4f4);
        // Placeholder for the error view, inflated lazily by setErrorVisible.
        emptyViewStub = findViewById(R.id.empty_view_for_all);
        // Cached so showFragment can begin transactions without fetching the manager again.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
    }

    private void initListener() {
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreMenu();
            }
        });
    }

    private void refreshTitle() {
        if (isHost) {
            titleBar.setTiteTextView(getString(R.string.guardian_group_mine));
        } else {
            titleBar.setTiteTextView(getString(R.string.guardian_group_other));
        }
    }

    /**
     * Owners get a new host fragment on every call. Joined and not-joined visitors reuse an
     * existing fragment by pushing new data into it, and get a new fragment plus a replace only
     * when none exists. Example: a visitor who has not joined sees the before-join fragment; when
     * a later load reports isIfJoin true, that reference is cleared and a new joined fragment
     * replaces it.
     */
    private void showFragment(DataFansGroupResp fansGroupResp,
                              DataChatRoomResp dataChatRoomResp,
                              boolean isChatRoomSwitcher,
                              DataGuardSealActivity dataGuardSealActivity,
                              DataGuardianGiftVO dataGuardianGiftVO) {
        // The owner check comes first, so an owner never sees the joined or before-join fragments
        // whatever isJoined holds.
        if (isHost) {
            guardianGroupFragment = null;
            guardianGroupBeforeFragment = null;
            guardianGroupHostFragment = GuardianGroupHostFragment.newInstance(this,
                    requestUid, fansGroupResp, dataChatRoomResp, dataGuardSealActivity, isChatRoomSwitcher,
                    0, fromBuriedType, dataGuardianGiftVO);
            guardianGroupHostFragment.setListener(this);
            // commitAllowingStateLoss lets the replace go through even when it runs after the
            // activity state was saved.
            fragmentManager.beginTransaction()
                    .replace(R.id.rl, guardianGroupHostFragment)
                    .commitAllowingStateLoss();
        } else if (isJoined) {
            guardianGroupHostFragment = null;
            guardianGroupBeforeFragment = null;
            if (guardianGroupFragment != null) {
                guardianGroupFragment.refreshData(fansGroupResp, dataChatRoomResp, isChatRoomSwitcher,dataGuardianGiftVO);
            } else {
                // The room id falls back to 0 when no room info came from the launch or from the
                // loaded panel.
                guardianGroupFragment = GuardianGroupFragment.newInstanceByIds(this,
                        requestUid, dataLiveRoomInfo != null ? dataLiveRoomInfo.getRoomId() : 0,
                        fansGroupResp, dataChatRoomResp, dataGuardSealActivity, isChatRoomSwitcher,
                        0,fromBuriedType, dataGuardianGiftVO);
                guardianGroupFragment.setPanelController(this);
                fragmentManager.beginTransaction()
                        .replace(R.id.rl, guardianGroupFragment)
                        .commitAllowingStateLoss();
            }
        } else {
            guardianGroupHostFragment = null;
            guardianGroupFragment = null;
            if (guardianGroupBeforeFragment != null) {
                // Reuse path: the before-join fragment gets fresh group and gift data without a
                // new transaction.
                guardianGroupBeforeFragment.setUpFansGroupData(fansGroupResp, dataGuardianGiftVO);
            } else {
                guardianGroupBeforeFragment = GuardianGroupBeforeFragment.newInstanceWithRoomId(this,
                        requestUid, dataLiveRoomInfo != null ? dataLiveRoomInfo.getRoomId() : 0,
                        fansGroupResp, dataGuardSealActivity, 0, 
                        fromBuriedType, dataGuardianGiftVO);
                guardianGroupBeforeFragment.setPanelListener(this);
                fragmentManager.beginTransaction()
                        .replace(R.id.rl, guardianGroupBeforeFragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    private void showJoinSuccessDialog(long uid) {
        // Sticky, so later subscribers still see that this uid was just made active.
        EventBusHelper.postSticky(new ActiveTimestamp(true, uid));
        // Reads the group name from fansGroupResp, so it must run after showFansGroupPanel has set
        // that field.
        Dialog guardianSuccessDialog = new GuardianSuccessDialog(this, fansGroupResp.getName());
        Window window = guardianSuccessDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.live_guardian_success_dialog);
        }
        guardianSuccessDialog.show();
        // The join click event is reported only for visitors.
        if (! isHost) {
            AnalyticsManager.getInstance()
                    .createEventBuilderForPage(this, "consume", "click_join_guard")
                    .setEventType("1")
                    .report();
        }
    }

    /**
     * 启动粉丝群页面
     *
     * @param context 上下文
     * @param uid     主播uid
     */
    public static void start(Context context, long uid, int pageType, int buriedType) {
        // requestUid, page type and analytics source type travel as extras and are read back in
        // initData.
        Intent intent = new Intent(context, GuardianGroupActivity.class);
        intent.putExtra(KEY_REQUEST_UID, uid);
        intent.putExtra(KEY_FROM_PAGE_TYPE, pageType);
        intent.putExtra(KEY_FROM_BURIED_TYPE, buriedType);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (context instanceof UxaPageProvider) {
            UxaPageProvider uxaPageProvider = (UxaPageProvider) context;
            // The caller's page id and data are forwarded only when the caller provides them.
            intent.putExtra("key_source_page", uxaPageProvider.getUxaPageId());
            intent.putExtra("key_source_data", uxaPageProvider.getUxaPageData());
        }
        context.startActivity(intent);
    }

    /**
     * 启动粉丝群页面
     */
    public static void startWithRoomInfo(Context context, DataLiveRoomInfo liveRoomInfo, int pageType, int buriedType) {
        Intent intent = new Intent(context, GuardianGroupActivity.class);
        // initData reads this room info only when pageType is PAGE_TYPE_ZERO. With any other page
        // type the uid extra is absent, so requestUid stays 0 and nothing loads.
        intent.putExtra(KEY_DATA_LIVE_ROOM_INFO, liveRoomInfo);
        intent.putExtra(KEY_FROM_PAGE_TYPE, pageType);
        intent.putExtra(KEY_FROM_BURIED_TYPE, buriedType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (context instanceof UxaPageProvider) {
            UxaPageProvider uxaPageProvider = (UxaPageProvider) context;
            intent.putExtra("key_source_page", uxaPageProvider.getUxaPageId());
            intent.putExtra("key_source_data", uxaPageProvider.getUxaPageData());
        }
        context.startActivity(intent);
    }

    private static void setDialogBottomStyle(Dialog dialog) {
        // In landscape the dialog keeps its default window placement and animation.
        if (DeviceUtils.isLandscape()) {
            return;
        }
        Window window = dialog.getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.main_menu_animstyle);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            final DisplayMetrics d = dialog.getContext().getResources().getDisplayMetrics();
            // The window is placed at x 0 with y equal to the screen height in pixels.
            wl.y = d.heightPixels;
        }
    }

    private void showMoreMenu(){
        CommonDialog commonDialog = new CommonDialog(this);
        setDialogBottomStyle(commonDialog);
        commonDialog.setTitleVisibility(View.GONE);
        // Joined visitors get two options, rules and leaving. Owners and visitors who have not
        // joined get the rules option only.
        if (isJoined && !isHost) {
            commonDialog.addOptions(new CharSequence[]{getString(R.string.guardian_group_rule), getString(R.string.guardian_group_drop_out)}, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                    // The switch treats the clicked view's id as the option's position in the
                    // array, so 0 opens the rules and 1 starts leaving.
                    switch (v.getId()) {
                        case 0:
                            String guardianGroupUrl;
                            // Debug builds route to a debug address and others to the release
                            // address.
                            if (AppConfig.isDebug()) {
                                guardianGroupUrl = "http://debug-site.example/forapp/group_detail";
                            } else {
                                guardianGroupUrl = "https://site.example/forapp/group_detail";
                            }
                            RouteUtils.route(GuardianGroupActivity.this, guardianGroupUrl);
                            break;
                        case 1:
                            // The leave action runs in the dialog's cancel callback. It does
                            // nothing unless the joined fragment is currently set.
                            RoomDialogs.showDropOutGroupDialog(GuardianGroupActivity.this, new CommonUseDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelClickListener(View view) {
                                    // 用户选择退出
                                    AppLogger.common(LOG_TAG, "The user exits the guardian group");
                                    if (guardianGroupFragment != null) {
                                        guardianGroupFragment.quitGuardGroup();
                                    }
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            // Same rules handling as the joined menu, with no leave option.
            commonDialog.addOptions(new CharSequence[]{getString(R.string.guardian_group_rule)}, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commonDialog.dismiss();
                    switch (v.getId()) {
                        case 0:
                            String guardianGroupUrl;
                            if (AppConfig.isDebug()) {
                                guardianGroupUrl = "http://debug-site.example/forapp/group_detail";
                            } else {
                                guardianGroupUrl = "https://site.example/forapp/group_detail";
                            }
                            RouteUtils.route(GuardianGroupActivity.this, guardianGroupUrl);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        // The cancel button only dismisses the menu.
        commonDialog.setCancelButton(getString(R.string.common_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        }).showDialog(true);
    }

    @Override
    public boolean isHost() {
        return isHost;
    }

    @Override
    public boolean canShowMini() {
        // The mini view is offered only on the owner's page.
        return isHost;
    }

    @Override
    public int getScrollContentViewId() {
        // Only owner pages report ll_container as the scrolling content. Visitors return 0.
        if (isHost) {
            return R.id.ll_container;
        }
        return 0;
    }

    @Override
    public String getCurrentPageId() {
        return "profile_guard_group";
    }

    @Override
    public void refreshPanelData() {
        // Skipped both when no uid was resolved and when no presenter is attached.
        if (requestUid > 0 && getPresenter() != null) {
            getPresenter().loadFansGroupPanel(requestUid, false, 0);
        }
    }

    @Override
    public void showFansGroupPanel(long userId,
                                   DataFansGroupPanelResp fansGroupPanel,
                                   boolean isPurchaseClick) {
        // A null panel shows the error view and leaves the previous data and fragment in place.
        if (fansGroupPanel == null) {
            setErrorVisible(true);
            return;
        }
        fansGroupResp = fansGroupPanel.getFansGroupResp();
        DataPersonalCommunicateResp liveCardResp = fansGroupPanel.getLiveCardResp();
        // Room info from the launch takes priority. The live card's room info fills it only when
        // none exists yet, so later gift events can still find a room.
        if (dataLiveRoomInfo == null && liveCardResp != null) {
            DataLiveRoomInfo dataLiveRoomInfo = liveCardResp.getRoomResp();
            if (dataLiveRoomInfo != null) {
                this.dataLiveRoomInfo = dataLiveRoomInfo;
            }
        }
        // isJoined is refreshed on every load and drives fragment choice, the more menu and the
        // continue prompt.
        isJoined = fansGroupResp.isIfJoin();
        
        // Gift data is built from the activity response together with the current join and owner
        // flags.
        DataGuardianGiftVO dataGuardianGiftVO = DataGuardianGiftVO.getDataGuardianGiftVO(fansGroupPanel.getGuardianActivityResp(), isJoined, isHost);
        
        showFragment(fansGroupResp,
                fansGroupPanel.getChatRoomResp(),
                fansGroupPanel.isChatRoomSwitcher(),
                fansGroupPanel.getPasserActivityResp(),
                dataGuardianGiftVO);
        // The success dialog needs both a joined result and a load marked as a purchase click.
        if (isJoined && isPurchaseClick) {
            showJoinSuccessDialog(userId);
        }
        // Visitors report two exposures with the anchor uid and join state as 1 or 0. The first
        // also carries source_type 2.
        if (! isHost) {
            HashMap<String, String> exposureReportMap = new HashMap<>(2);
            exposureReportMap.put("anchor_uid", String.valueOf(requestUid));
            exposureReportMap.put("is_join", isJoined ? "1" : "0");
            exposureReportMap.put("source_type","2");
            AnalyticsManager.getInstance()
                    .createEventBuilderForPage(this, "default", "fans_group_enter_living_room")
                    .setEventType("3")
                    .setParams(exposureReportMap)
                    .report();
            HashMap<String, String> map = new HashMap<>(2);
            map.put("anchor_uid", String.valueOf(requestUid));
            map.put("is_join", isJoined ? "1" : "0");
            AnalyticsManager.getInstance()
                    .createEventBuilderForPage(this, "default", "fans_group_join_exposure")
                    .setEventType("3")
                    .setParams(map)
                    .report();
        }
    }

    @Override
    public void setErrorVisible(boolean show) {
        if (show) {
            // Inflates only when showing, and only the first time.
            if (emptyViewStub != null && emptyView == null) {
                emptyView = emptyViewStub.inflate();
                emptyViewStub = null;
            }
        }
        if (emptyView != null) {
            // Stays hidden once any group data has loaded. Example: the first load returns null,
            // fansGroupResp is still null, so the view shows. A later null after a good load keeps
            // it hidden.
            emptyView.setVisibility(show && fansGroupResp == null ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void guardGiftToUrl(String url) {
        RouteUtils.route(this, url);
    }

    @Override
    public void dismissPanel() {
        // Closing the panel closes the whole activity.
        finish();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void showPermanentGuide() {
        // The continue prompt path is shared with the ShownHolder handler through
        // guardDialogShown, so it runs at most once per activity. The flag is set even when
        // refreshPanel returns early for a joined user.
        if (!guardDialogShown) {
            refreshPanel();
            guardDialogShown = true;
        }
    }

    @Override
    public void refreshPanel() {
        // Joined users get no continue prompt.
        if (isJoined) {
            return;
        }

        final CommonUseDialog dialog = new CommonUseDialog(this);
        dialog.setConfirmBtnText(com.solrino.giftmodule.R.string.gift_confirm)
                .setCancelBtnText(com.solrino.giftmodule.R.string.common_cancel)
                .setMessge(R.string.live_guardgroup_continue)
                .hideTitleView()
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        if (guardianGroupBeforeFragment != null) {
                            // Confirming asks the before-join fragment, if present, to release its
                            // pay view.
                            guardianGroupBeforeFragment.releasePayView();
                        }
                    }
                });
        dialog.show();
    }

    @Override
    public void openSendArea() {
    }

    @Override
    public void showGiftPanel(int uid, int giftId, int position) {

    }

    @Override
    public void showDrawCard(DataGoods dataGoods) {
    }

    @Override
    public void switchFansPage() {
    }

    @Override
    public void showGuardSealDialog(String link) {
        // The seal link is opened through the app router.
        RouteUtils.route(this, link);
    }

    @Override
    public void updatePanelData(DataGoods goods, String title) {
        // Keeps the goods and reloads with true as the second argument. That is the only shown
        // call passing true, which showFansGroupPanel may then see as a purchase click.
        this.goods = goods;
        if (getPresenter() != null && requestUid > 0) {
            getPresenter().loadFansGroupPanel(requestUid, true, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GuardPanelStaleEvent staleEvent) {
        // Only marks the data stale. The reload waits for the next onResume.
        needRefresh = true;
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {
        // Reacts only to refresh events matching this instance's hashCode, and loads with 1 as the
        // third argument instead of the 0 used elsewhere.
        if (refreshEvent.matches(hashCode())) {
            if (getPresenter() != null && requestUid > 0) {
                getPresenter().loadFansGroupPanel(requestUid, false, 1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShownHolder shownHolder) {
        // Shows the continue prompt on the first shown-holder event, unless showPermanentGuide
        // already did.
        if (! guardDialogShown && shownHolder != null && shownHolder.isShown()) {
            refreshPanel();
            guardDialogShown = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGuardGiftEvent showGuardGiftEvent) {
        if (showGuardGiftEvent == null) {
            return;
        }

        // The gift page needs a room id and uid. Without room info from the launch or a loaded
        // live card, the event is logged and dropped.
        if (dataLiveRoomInfo == null) {
            AppLogger.common(LOG_TAG, "ShowGuardGiftEvent mDataLiveRoomInfo is null");
            return;
        }

        GuardGiftActivitiesFullActivity.Companion.startWithPageType(this, dataLiveRoomInfo.getRoomId(),
                dataLiveRoomInfo.getUid(), showGuardGiftEvent.getGearId(), showGuardGiftEvent.getPageType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsItem goodsItem) {
        // Reloads only when the item's getDuration value equals requestUid, and goes through the
        // same guarded refreshPanelData.
        if (goodsItem != null && requestUid == goodsItem.getDuration()) {
            refreshPanelData();
        }
    }
}
