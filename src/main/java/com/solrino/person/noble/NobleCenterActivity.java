/*
 * Runs the noble and member centre screen: a tab layout sits above a top pager of level cards and
 * a bottom pager of fragments, and each pager scrolls the other. The static launchers put the
 * level id, sub scene, room data, pay-dialog flag and source-page data into an intent.
 * onCreateExecute reads those extras, asks the presenter to load the tabs, binds the views and
 * shows skeleton placeholders. When the presenter calls showNobleTabs, the activity picks the
 * starting tab, builds the pagers on the first call only, fills both adapters and writes the
 * selection into the shared ConsumeReporter. The shared state is nobleTabs, selectedIndex and that
 * reporter singleton, and onDestroy resets the reporter.
 */
package com.solrino.person.noble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.basemodule.utils.NobleResourceUtil;
import com.solrino.basemodule.view.LocalLottieAnimationView;
import com.solrino.collect.certpin.PublicKeyManager;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.route.CollectModule;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.noble.DataNoble;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.helper.PayChannelHelper;
import com.solrino.person.network.data.DataNobleTabs;
import com.solrino.person.noble.view.MemberGoodAnimView;
import com.solrino.person.recharge.BuyVipActivity;
import com.solrino.person.recharge.MemberRightPayDialogFragment;
import com.solrino.person.view.FollowPageChangeListener;
import com.solrino.person.view.FollowViewPager;
import com.solrino.sharedbox.analytics.radio.RadioReportParams;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.tablayout.KilaTabLayout;
import ui.helper.TabStyleHelper;
import ui.click.DebouncedClickListener;
import app.ui.pager.FadePageTransformer;
import app.ui.pager.ScalePageTransformer;
import analytics3.AnalyticsUtil;
import app.analytics5.NobleParams;
import app.tracking.ReaderTrackHelper;
import app.eventbus.EventBusHelper;
import app.pay.ConsumeReporter;
import app.log.AppLogger;
import account.ServiceHub;
import events.FinishActivityEvent;
import events.NobleCenterDestroyedEvent;
import app.fragment.contract.FragmentProvider;
import app.fragment.contract.ParamsCallback;
import refresh.RefreshEvent;
import uxa.UxaPageProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 贵族/会员中心页.
 */
public class NobleCenterActivity extends BaseMVPActivity<NobleTabsPresenter>
        implements NobleTabsView, NobleTabsHost, NoblePrivilegeFragment.NoblePrivilegeListener,
        MemberPrivilegeFragment.MemberPrivilegeActions, KilaTabLayout.OnTabChangeListener,
        FragmentProvider, ParamsCallback {

    public static final String PAGE_ID = "Android_NobleCenterActivity";
    private static final String TAG = "NobleCenterActivity";
    /**
     * Intent extra keys written by the launchers and read back in initData. A missing level id is
     * read as 0, which gives the user-based tab choice in resolveSelectedIndex.
     */
    private static final String KEY_NOBLE_LEVEL_ID = "noble_level_id";
    private static final String KEY_ROOM_ID = "room_id";
    private static final String KEY_ROOM_NAME = "room_name";
    private static final String KEY_MEMBER_SHOW_PAY_DIALOG = "member_show_pay_dialog";
    private static final String KEY_TAG_REMIND_TEXT = "tag_remind_text";
    /**
     * Pay status passed to ConsumeReporter each time setupTabs reports the starting tab.
     */
    private static final int DEFAULT_FLAG = 0;
    private static final String KEY_SUB_SCENE = "key_sub_scene";
    private KilaTabLayout tabLayout;
    private ImageView backImage;
    private FollowViewPager topPager;
    private NobleMemberAdapter topAdapter;
    private FollowViewPager bottomPager;
    private NobleFragmentAdapter bottomAdapter;
    private MemberGoodAnimView memberAnimView;
    /**
     * Latest tabs response from the presenter. It is null until the first showNobleTabs call and
     * is replaced on every reload, and the click, report and guide handlers read it from here.
     */
    private DataNobleTabs nobleTabs;
    private long roomId;
    private String roomName;
    private String tagRemindText;
    /**
     * Read once from the intent and handed to NobleFragmentAdapter when the bottom pager is
     * created, so later reloads do not pass it again.
     */
    private String memberShowPayDialog;
    private MemberRightPayDialogFragment memberPayDialog;
    /**
     * The buy dialog most recently opened by onOpenNoble; showNobleTabs forwards the refreshed
     * login data to it while it is visible.
     */
    private NobleBuyDialogFragment nobleBuyDialog;
    /**
     * False until the first showNobleTabs finishes. It limits tab-layout configuration and adapter
     * creation to one time, and it makes later loads call refreshLogin instead.
     */
    private boolean tabsLoaded;
    /**
     * Extra page data gathered through submitParams and merged into getUxaPageData.
     */
    private HashMap<String, String> extraPageData;
    private String subScene;
    private SkeletonScreen tabSkeleton;
    private SkeletonScreen privilegeSkeleton;
    private View contentSkeletonView;
    private final int defaultNobleId = 18;

    /**
     * Level requested by the caller; initData overwrites this starting value. In
     * resolveSelectedIndex, 0 selects by the user's state, -1 selects the first non-noble item, -2
     * selects the first noble item, and any other value is matched against the noble ids.
     */
    private long nobleLevelId = -1L;
    /**
     * Chosen tab index, or -1 while unresolved. Once it is 0 or more, resolveSelectedIndex returns
     * it unchanged, and the top pager updates it on every page selection, so a reload keeps the
     * tab the user was viewing.
     */
    int selectedIndex = -1;
    private int tabPosition = -1;

    /**
     * The debounced listener handles only the back arrow's id; any other view that shares this
     * listener is ignored.
     */
    DebouncedClickListener backClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.iv_back) {
                onBackPressed();
            }
        }
    };

    /**
     * Launches on the given level with the pay-dialog flag added. buildIntent adds no new-task
     * flag, unlike launch.
     */
    public static void launchWithPayDialog(Context context, long noble, String memberShowPayDialog, String subScene) {
        Intent intent = buildIntent(context, noble, subScene);
        intent.putExtra(KEY_MEMBER_SHOW_PAY_DIALOG, memberShowPayDialog);
        context.startActivity(intent);
    }

    public static void launchWithLevel(Context context, long levelId, String subScene) {
        Intent intent = buildIntent(context, levelId, subScene);
        context.startActivity(intent);
    }

    /**
     * The room id and name travel with the level. getTabPresenter turns them into a
     * MemberLevelInfo only when the id is positive and the name is non-empty.
     */
    public static void launchWithRoom(Context context, long levelId, long roomId, String roomName, String shouldShowPayDialog, String subScene) {
        Intent intent = buildIntent(context, levelId, subScene);
        intent.putExtra(KEY_ROOM_ID, roomId);
        intent.putExtra(KEY_ROOM_NAME, roomName);
        intent.putExtra(KEY_MEMBER_SHOW_PAY_DIALOG, shouldShowPayDialog);
        context.startActivity(intent);
    }

    /**
     * 上报参数中还没有子场景时，使用页面传入的子场景
     */
    private void saveSubSceneIfAbsent(){
        // A sub scene already held by the reporter takes priority, so this page's value fills it
        // only when it is empty. An empty page value leaves the reporter unchanged.
        ConsumeReporter consumeReporter = ConsumeReporter.getInstance();
        if(!TextUtils.isEmpty(consumeReporter.getSubScene())){
            return;
        }
        if(!TextUtils.isEmpty(subScene)){
            consumeReporter.setSubScene(subScene);
        }
    }

    public static void launchWithRemindText(Context context, long noble, String remindText,
                                            String memberShowPayDialog, String subScene) {
        Intent intent = buildIntent(context, noble, subScene);
        intent.putExtra(KEY_TAG_REMIND_TEXT, remindText);
        intent.putExtra(KEY_MEMBER_SHOW_PAY_DIALOG, memberShowPayDialog);
        context.startActivity(intent);
    }

    /**
     * Shared by every launcher except launch. The source page id and data are copied only when the
     * starting context is a UxaPageProvider.
     */
    public static Intent buildIntent(Context context, long levelId, String subScene) {
        Intent intent = new Intent(context, NobleCenterActivity.class);
        intent.putExtra(KEY_NOBLE_LEVEL_ID, levelId);
        intent.putExtra(KEY_SUB_SCENE, subScene);

        if (context instanceof UxaPageProvider) {
            UxaPageProvider uxaPageProvider = (UxaPageProvider) context;
            intent.putExtra("key_source_page", uxaPageProvider.getUxaPageId());
            intent.putExtra("key_source_data", uxaPageProvider.getUxaPageData());
        }
        return intent;
    }

    /**
     * Sends no level id, so initData reads 0 and the tab is chosen from the user's state. Starting
     * an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, which is
     * why that flag is added.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, NobleCenterActivity.class);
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

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // The order matters: the extras and the load request come first, then the view binding,
        // and the skeletons last because they bind to tabLayout and contentSkeletonView, which
        // initView looks up.
        setContentView(R.layout.activity_noble_center);
        initData();
        initView();
        initPrivilegeSkeleton();
    }

    /**
     * 初始化骨架屏
     */
    private void initPrivilegeSkeleton() {
        // Placeholder layouts cover the tab strip and the content area until hideSkeleton hides
        // them.
        tabSkeleton = Skeleton.bind(tabLayout)
                .load(R.layout.person_skeleton_layout_noble_center_tablayout)
                .color(R.color.color_DCDCDC)
                .show();
        privilegeSkeleton = Skeleton.bind(contentSkeletonView)
                .load(R.layout.person_skeleton_layout_member_privilege)
                .color(R.color.color_DCDCDC)
                .show();
    }

    /**
     * 隐藏骨架屏
     */
    @Override
    public void hideSkeleton() {
        // The null checks cover calls that arrive before initPrivilegeSkeleton has run.
        if (null != tabSkeleton) {
            tabSkeleton.hide();
        }
        if (null != privilegeSkeleton) {
            privilegeSkeleton.hide();
        }
    }

    /**
     * Marks the privilege reward in the cached login data as already received, so fragments that
     * read nobleTabs see the new state, then calls onPauseFragments on the bottom adapter. Nothing
     * happens when no tabs or no privilege data are loaded.
     */
    @Override
    public void onGoldReceived() {
        if (null == nobleTabs) {
            return;
        }
        DataLogin dataLogin = nobleTabs.getUserResp();
        if (null != dataLogin && dataLogin.getPrivilegeResp() != null) {
            dataLogin.getPrivilegeResp().setAlreadyGet(true);
            if (bottomAdapter != null) {
                bottomAdapter.onPauseFragments();
            }
        }
    }

    @Override
    protected NobleTabsPresenter createPresenter() {
        return new NobleTabsPresenter();
    }

    /**
     * Returns -1 when no tabs are loaded, the index of the user's noble level when the user is a
     * noble, and 1 in every other case. For example, with list ids [3, 5, 7] a noble user at id 7
     * gets 2, a non-noble user gets 1, and a noble id missing from the list also gets 1.
     */
    private int findUserNobleIndex() {
        if (nobleTabs == null) {
            return -1;
        }

        DataLogin dataLogin = nobleTabs.getUserResp();
        if (null == dataLogin) {
            return 1;
        }

        if (dataLogin.isNobleUser()) {
            DataNoble userNoble = dataLogin.getUserNobleResp();
            if (null == userNoble) {
                return 1;
            }
            List<DataNoble> nobleList = nobleTabs.getNobleRespList();
            if (nobleList == null) {
                return 1;
            }
            for (int i = 0; i < nobleList.size(); i++) {
                if (userNoble.getNobleId() == nobleList.get(i).getNobleId()) {
                    return i;
                }
            }
        }
        return 1;
    }

    @Override
    public void showNobleTabs(final DataNobleTabs tabs) {
        // Stores the tabs first, because setupTabs and the presenter lookups read them. Then the
        // starting index is resolved and the UI is set up, so a reload keeps the existing
        // selectedIndex.
        this.nobleTabs = tabs;
        DataLogin userResp = nobleTabs.getUserResp();
        List<DataNoble> nobleList = nobleTabs.getNobleRespList();
        int current = resolveSelectedIndex(nobleList, userResp);
        setupTabs(tabs, current);
        if (nobleBuyDialog != null && nobleBuyDialog.isVisible()) {
            nobleBuyDialog.handleLoginResult(userResp);
        }
        // Set after setupTabs, so the first call still sees false and creates the adapters.
        tabsLoaded = true;
    }

    /**
     * 列表中是否存在非贵族项
     */
    @Override
    public boolean isBeanLoading() {
        DataNobleTabs tabs = this.nobleTabs;
        if (null == tabs) {
            return false;
        }
        List<DataNoble> list = tabs.getNobleRespList();
        if (list == null || list.isEmpty()) {
            return false;
        }
        // Stops at the first non-null item whose isNoble is false. Null entries are skipped, so a
        // list that holds only nulls returns false.
        boolean hasBuyable = false;
        for (DataNoble noble : list) {
            if (noble == null) {
                continue;
            }
            boolean isAvailable = noble.isNoble();
            if (!isAvailable) {
                hasBuyable = true;
                break;
            }
        }
        return hasBuyable;
    }

    /**
     * Returns the stored index if one exists, otherwise works it out and usually stores it. Case
     * 1: no login and -2 gives 1. Case 0 with a single item gives 0. Case 0 with a user who has no
     * noble, or who is neither a noble nor renewal-protected, gives the first non-noble item for a
     * K-vip user and the first noble item otherwise; any other user gets the matching noble id.
     * Case 0 with no login leaves the result at -1 and does not store it.
     */
    private int resolveSelectedIndex(List<DataNoble> nobleList, DataLogin userLogin) {
        int selected = this.selectedIndex;
        if (selected >= 0) {
            return selected;
        }
        if (userLogin == null && nobleLevelId == -2L) {
            // 未登录且 noble_level_id 为 -2 时默认选中第二项
            selected = 1;
            this.selectedIndex = 1;
            return selected;
        }
        if (nobleLevelId == 0L) {
            if (nobleList != null && nobleList.size() > 0) {
                if (nobleList.size() == 1) {
                    selected = 0;
                    this.selectedIndex = 0;
                    return selected;
                }
                if (userLogin != null) {
                    DataNoble userNoble = userLogin.getUserNobleResp();
                    for (int i = 0; i < nobleList.size(); i++) {
                        DataNoble data = nobleList.get(i);
                        if (userNoble == null || (!userLogin.isNobleUser()
                                && !userLogin.isNobleRenewProtect())) {
                            if (userLogin.isKVipUser()) {
                                if (!data.isNoble()) {
                                    selected = i;
                                    break;
                                }
                            } else {
                                if (data.isNoble()) {
                                    selected = i;
                                    break;
                                }
                            }
                        } else {
                            if (data.getNobleId() == userNoble.getNobleId()) {
                                selected = i;
                                break;
                            }
                        }
                    }
                    this.selectedIndex = selected;
                }
            }
            return selected;
        }
        if (nobleList != null && nobleList.size() > 0) {
            if (nobleList.size() == 1) {
                selected = 0;
                this.selectedIndex = 0;
                return selected;
            }
            // The three tests are checked for each item in turn, so the first item that passes any
            // test wins. For example, level -1 with isNoble values [true, false] selects 1. A
            // level matching no item returns -1.
            for (int i = 0; i < nobleList.size(); i++) {
                DataNoble data = nobleList.get(i);
                if (nobleLevelId == -1L && !data.isNoble()) {
                    selected = i;
                    this.selectedIndex = selected;
                    break;
                }
                if (nobleLevelId == -2L && data.isNoble()) {
                    selected = i;
                    this.selectedIndex = selected;
                    break;
                }
                if (nobleLevelId == data.getNobleId()) {
                    selected = i;
                    this.selectedIndex = selected;
                    break;
                }
            }
        }
        return selected;
    }

    private void setupTabs(DataNobleTabs tabs, int current) {
        List<DataNoble> nobleList = tabs.getNobleRespList();
        DataLogin userResp = tabs.getUserResp();
        // Only the first call configures the tab layout and creates both adapters, so later
        // reloads reuse the same pagers and fragments.
        if (!tabsLoaded) {
            tabLayout.setTabMode(0);
            tabLayout.setTabGravity(1);
            tabLayout.setNeedSwitchAnimation(true);
            tabLayout.setIndicatorWidthWrapContent(false);
            setupTopPager();
            setupBottomPager();
        }
        // The indicator style is applied again on every call, using the current user type.
        TabStyleHelper.applyIndicatorStyle(tabLayout, UserTypeChecker.getInstance().isCurrentCode14(),
                true, false, DisplayUtils.dpToPxInt(22), DisplayUtils.dpToPxInt(1), 0.0F, 0.0F, R.color.color_FFDDA0);

        // The top adapter gets the list and the login data; the bottom adapter also gets roomId.
        // On reloads refreshLogin is then called on the bottom adapter.
        topAdapter.setData(nobleList, userResp);
        bottomAdapter.setData(nobleList, userResp, roomId);
        if (tabsLoaded) {
            bottomAdapter.refreshLogin();
        }

        // Rebuilds the tabs from the top pager's adapter, which is why the custom tab views are
        // attached after this call.
        tabLayout.setupWithViewPager(topPager);

        // 只有一个非贵族 tab 时单独设置样式
        if (tabLayout.getTabCount() == 1) {
            DataNoble noble = nobleList.get(0);
            if (noble != null && !noble.isNoble()) {
                KilaTabLayout.TabItem tabItem = tabLayout.getTabAt(0);
                if (tabItem != null) {
                    tabItem.setCustomView(R.layout.tab_noble_text);
                    applyTabTextStyle(tabItem);
                }
                tabLayout.setTabMode(1);
                tabLayout.setSelectedTabIndicatorHeight(0);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
                layoutParams.rightMargin = 56 * DisplayUtils.ONE_DP;
            }
        } else {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                KilaTabLayout.TabItem tabItem = tabLayout.getTabAt(i);
                if (tabItem != null) {
                    tabItem.setCustomView(R.layout.tab_noble_text);
                }
            }
        }
        tabLayout.updateTabViews();
        // Moves the top pager, which the bottom pager follows, and sets the card highlight to the
        // same index.
        topPager.setCurrentItem(current);
        topAdapter.setHighlightPosition(current);
        // The start and end tab ids both begin at the selected id. The top pager's onPageSelected
        // later moves the end id.
        long selectId = getPresenter().getNobleIdAt(nobleList, current);
        saveSubSceneIfAbsent();
        ConsumeReporter.getInstance().setContentId(roomId).setStartTabId(selectId).setEndTabId(selectId);
        // An index above 0 reports through reportGoldConsumeTabs; index 0 or -1 reports through
        // reportCashConsumeSuccess.
        if(current > 0){
            ConsumeReporter.getInstance().setPayStatus(DEFAULT_FLAG).reportGoldConsumeTabs(this);
        }else {
            ConsumeReporter.getInstance().setPayStatus(DEFAULT_FLAG).reportCashConsumeSuccess(this);
        }
    }

    /**
     * Applies only to users of type 801 or 802, and stops quietly if the custom view or its text1
     * child is missing. The text is 17sp and bold, with a colour chosen by user type.
     */
    private void applyTabTextStyle(KilaTabLayout.TabItem tabItem) {
        boolean isCode801 = UserTypeChecker.getInstance().isCurrentCode801();
        boolean isCode802 = UserTypeChecker.getInstance().isCurrentCode802();
        if (!isCode801 && !isCode802) {
            return;
        }
        View customView = tabItem.getCustomView();
        if (null == customView) {
            return;
        }
        TextView contentView = customView.findViewById(android.R.id.text1);
        if (null == contentView) {
            return;
        }
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        if (isCode801) {
            contentView.setTextColor(ResourceUtils.getColor(R.color.color_text));
        } else {
            contentView.setTextColor(ResourceUtils.getColor(R.color.color_F3EFE6));
        }
        contentView.setTypeface(null, Typeface.BOLD);
    }

    @Override
    public void onTabReselected(KilaTabLayout.TabItem tab) {

    }

    @Override
    public void onTabUnselected(KilaTabLayout.TabItem tab) {

    }

    /**
     * Reports from LoginInfoManager rather than the tabs response, so it can run before the tabs
     * load. With no login it sends uid 0, id -2 and the normal-noble label; a noble user sends
     * their own id and name; a K-vip user who is not a noble sends the member label with id -1.
     */
    private void reportPageShow() {
        String nobleName = getResources().getString(R.string.value_noble_normal);
        long uid = 0;
        long nobleId = -2;
        HashMap<String, String> params;
        DataLogin loginSucceedBean = LoginInfoManager.getInstance().getDataLogin();
        if (loginSucceedBean != null) {
            uid = loginSucceedBean.getUid();
            if (loginSucceedBean.isNobleUser()) {
                DataNoble dataNoble = loginSucceedBean.getUserNobleResp();
                if (dataNoble != null) {
                    nobleId = dataNoble.getNobleId();
                    nobleName = dataNoble.getName();
                }
            } else if (loginSucceedBean.isKVipUser()) {
                nobleName = getResources().getString(R.string.value_noble_member);
                nobleId = -1;
            }
        }
        params = new HashMap<>(3);
        params.put("uid", String.valueOf(uid));
        params.put("user_noble_id", String.valueOf(nobleId));
        params.put("user_noble_name", nobleName);
        AnalyticsUtil.logEventWithParams(this, "show_member&noble_center", params);
    }


    private void initData() {
        // A missing extra gives 0 here, replacing the field's starting -1.
        nobleLevelId = getIntent().getLongExtra(KEY_NOBLE_LEVEL_ID, 0);
        roomId = getIntent().getLongExtra(KEY_ROOM_ID, 0);
        roomName = getIntent().getStringExtra(KEY_ROOM_NAME);
        tagRemindText = getIntent().getStringExtra(KEY_TAG_REMIND_TEXT);
        memberShowPayDialog = getIntent().getStringExtra(KEY_MEMBER_SHOW_PAY_DIALOG);
        subScene = getIntent().getStringExtra(KEY_SUB_SCENE);
        // The tab load starts here, before initView binds the views that showNobleTabs uses.
        getPresenter().loadNobleTabs();
        AppLogger.common(TAG, "initData roomId = " + roomId);
        PublicKeyManager.Companion.getInstance().fetchPublicKey();
    }

    private void initView() {
        backImage = findViewById(R.id.iv_back);
        tabLayout = findViewById(R.id.mTabLayout);
        topPager = findViewById(R.id.top_noble_pager);
        bottomPager = findViewById(R.id.bottom_noble_pager);
        memberAnimView = findViewById(R.id.member_anim_view);
        contentSkeletonView = findViewById(R.id.content_skeleton);
        View rootView = findViewById(R.id.rootView);

        // Keeping two off-screen pages on each side keeps the neighbouring cards and fragments
        // alive. The two follow links make a swipe on either pager move the other.
        topPager.setOffscreenPageLimit(2);
        bottomPager.setOffscreenPageLimit(2);
        topPager.setFollowPager(bottomPager);
        bottomPager.setFollowPager(topPager);
        backImage.setOnClickListener(backClickListener);
        tabLayout.addOnTabChangeListener(this);

        // 边到边适配
        EdgeToEdgeKt.applyEdgeInsets(rootView);
        // isAutoAdaptEdge returns false, so the root view gets its insets here, and the back
        // button and tab layout are detached from that handling.
        EdgeToEdgeKt.detachEdgeView(backImage);
        EdgeToEdgeKt.detachEdgeView(tabLayout);

        reportPageShow();
    }

    /**
     * 上方 pager 与下方 pager 互相跟随滚动
     */
    private void setupTopPager() {
        // The top adapter is built only on the first setupTabs call. ScalePageTransformer gets the
        // tab layout so scrolling can drive it too.
        topAdapter = new NobleMemberAdapter(this);
        topPager.setAdapter(topAdapter);
        topPager.setPageTransformer(false, new ScalePageTransformer(tabLayout));
        topPager.addOnPageChangeListener(new FollowPageChangeListener(bottomPager) {
            @Override
            public void onPageScrolled(int pos, float offset, int offsetPixels) {
                // The highlight follows the scroll position before the scroll is passed on to the
                // bottom pager.
                topAdapter.setHighlightPosition(pos);
                super.onPageScrolled(pos, offset, offsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Recording the position lets a reload through RefreshEvent reopen the same tab.
                // The end tab id moves with each selection, while the start id stays as setupTabs
                // set it.
                selectedIndex = position;
                saveSubSceneIfAbsent();
                ConsumeReporter.getInstance().setEndTabId(getPresenter()
                        .getNobleIdFromTabs(nobleTabs, position));
                playLottieForPosition(position);
            }
        });
    }

    /**
     * Starts the card's Lottie animation at most once per item view: a tag on the view marks that
     * it has started, and the drawable is cleared first. Items without a view or data, views that
     * are not LocalLottieAnimationView, and unsupported animation ids are skipped.
     */
    private void playLottieForPosition(int position) {
        if (topAdapter == null) {
            return;
        }
        NobleMemberAdapter adapter = topAdapter;
        View view = adapter.getItemView(position);
        DataNoble noble = adapter.getItem(position);
        if (view != null && noble != null) {
            final View lottieView = view.findViewById(R.id.iv_image);
            if (lottieView instanceof LocalLottieAnimationView) {
                LocalLottieAnimationView lottieAnimationView = (LocalLottieAnimationView) lottieView;
                Object obj = lottieAnimationView.getTag(R.id.person_noble_center_has_set_lottie_anim);
                if (obj instanceof Boolean && (Boolean) obj) {
                    return;
                }
                if (NobleResourceUtil.isSupportLottie2(noble.getPicLottieId())) {
                    lottieAnimationView.setImageDrawable(null);
                    lottieAnimationView.playLocalLottie(noble.getPicLottieId(), new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                        }
                    }, true);
                    lottieAnimationView.setTag(R.id.person_noble_center_has_set_lottie_anim, true);
                }
            }
        }
    }

    private void setupBottomPager() {
        // The bottom adapter gets the pay-dialog flag and this activity as its listener. The
        // fragment manager owns the fragments it creates.
        bottomAdapter = new NobleFragmentAdapter(getSupportFragmentManager(), memberShowPayDialog);
        bottomAdapter.setListener(this);
        bottomPager.setAdapter(bottomAdapter);
        bottomPager.setPageTransformer(false, new FadePageTransformer());
        // Passes the bottom pager's scrolling on to the top pager through
        // FollowPageChangeListener.
        bottomPager.addOnPageChangeListener(new FollowPageChangeListener(topPager) {
            @Override
            public void onPageScrolled(int pos, float offset, int offsetPixels) {
                super.onPageScrolled(pos, offset, offsetPixels);
            }
        });
    }

    /**
     * Always finishes, whatever the fragments hold.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Reloads the tabs. selectedIndex and tabsLoaded are kept, so showNobleTabs reuses the
     * adapters and stays on the current tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        getPresenter().loadNobleTabs();
    }

    @Override
    public void onDefaultChannelChanged(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    /**
     * Plays the gold animation with the given amount, flagged as coming from the member page when
     * isMember is true.
     */
    @Override
    public void updateGold(long goble, boolean isMember) {
        if (memberAnimView == null) {
            return;
        }
        memberAnimView.setFromMemberPage(isMember);
        memberAnimView.setData(goble);
        memberAnimView.playAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishActivityEvent event) {
        finish();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * Builds level info from the room passed at launch, or returns null when no room id or room
     * name was given.
     */
    @Override
    public MemberLevelInfo getTabPresenter() {
        if (roomId > 0 && !TextUtils.isEmpty(roomName)) {
            MemberLevelInfo mInfo = new MemberLevelInfo();
            mInfo.setLevelId(roomId);
            mInfo.setLevelName(roomName);
            return mInfo;
        }
        return null;
    }

    /**
     * Reads the login data from nobleTabs, so it needs the tabs to be loaded. For noble id 18 it
     * also sends a default pay channel: the fixed value 15 on the overseas GP channel, otherwise
     * PayChannelHelper's value.
     */
    private void reportPayAmountShow(long nobleId) {
        HashMap<String, String> nobleParams = NobleParams.buildNobleParams(nobleTabs.getUserResp());
        if (ServiceHub.getInstance().getAccountService() != null) {
            nobleParams.put("user", String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
        }
        nobleParams.put("nobleId", String.valueOf(nobleId));
        if (nobleId == 18) {
            nobleParams.put("defaultpayChannel", String.valueOf(CollectModule.getInstance().isOverseasGPChannel() ? 15 : PayChannelHelper.getPayChannel(this)));
        }

        // This local variable hides the subScene field and reads the reporter's value, which may
        // come from an earlier page.
        String subScene = ConsumeReporter.getInstance().getSubScene();
        if (!TextUtils.isEmpty(subScene)) {
            nobleParams.put("subScene", subScene);
        }

        Map<String, String> sourceParams = ReaderTrackHelper.buildSourceParams(this, subScene);
        if (sourceParams != null && !sourceParams.isEmpty()) {
            nobleParams.putAll(sourceParams);
        }

        AnalyticsManager.getInstance()
                .createEventBuilder("pay_amount", "member_and_noble_show")
                .setCurrentPageId(getCurrentPageId())
                .setEventType("7")
                .setParams(nobleParams)
                .setSourcePageId(getSourcePageId())
                .report();
    }

    /**
     * Reports the noble at the top pager's current item rather than at the tab passed in. It
     * returns early if the pager, the adapter or that item is missing.
     */
    @Override
    public void onTabSelected(KilaTabLayout.TabItem tab) {
        if (topPager == null || topAdapter == null) {
            return;
        }

        int index = topPager.getCurrentItem();
        DataNoble noble = topAdapter.getItem(index);
        if (noble == null) {
            return;
        }
        reportPayAmountShow(noble.getNobleId());
    }

    @Override
    public void submitParams(HashMap<String, String> params) {
        // Accumulates parameters across calls by merging them into extraPageData.
        this.extraPageData = RadioReportParams.mergeParams(this.extraPageData, params);
    }

    @Override
    public boolean canShowMini() {
        return false;
    }

    /**
     * A null item opens the dialog with id 0. The dialog is kept so showNobleTabs can pass it the
     * login result after a reload.
     */
    @Override
    public void onOpenNoble(DataNoble nobleItem) {
        long id = nobleItem != null ? nobleItem.getNobleId() : 0;
        nobleBuyDialog = NobleBuyDialogFragment.newInstance(id);

        nobleBuyDialog.show(getSupportFragmentManager(), NobleBuyDialogFragment.class.getName());
    }

    /**
     * Jumps the top pager to the user's noble card, which the bottom pager follows. Nothing
     * happens when no tabs are loaded (-1).
     */
    @Override
    public void onNobleGuideClick() {
        int index = findUserNobleIndex();
        if (index != -1) {
            topPager.setCurrentItem(index);
        }
    }

    @Override
    public DataNobleTabs getNobleTabs() {
        return nobleTabs;
    }

    /**
     * A non-empty list opens BuyVipActivity with the reporter's sub scene instead of a dialog; the
     * goods themselves are not passed on. An empty or null list only writes a log entry.
     */
    @Override
    public void showGoodsDialog(List<DataGoods> goodsList, String extra) {
        if (goodsList != null && goodsList.size() != 0) {
            saveSubSceneIfAbsent();
            BuyVipActivity.start(this, 0, true, ConsumeReporter.getInstance().getSubScene(), "", false, "");
            return;
        }
        AppLogger.common(TAG, " goodsRespList size = 0");
    }

    /**
     * Any exception, including the one thrown after onDestroy has set bottomPager to null, is
     * swallowed and gives null.
     */
    @Override
    public BaseFragment getCurrentFragment() {
        try {
            int currentIndex = bottomPager.getCurrentItem();
            if (bottomAdapter != null) {
                return bottomAdapter.getItem(currentIndex);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public String getCurrentPageId() {
        return "member_and_noble";
    }

    /**
     * The merged data is copied into a new map before the source parameters are added.
     */
    @Override
    public HashMap<String, String> getUxaPageData() {
        HashMap<String, String> data = RadioReportParams.mergeParams(this.extraPageData, super.getUxaPageData());
        HashMap<String, String> map = new HashMap<>(data);
        ReaderTrackHelper.putSourceParamsAsStrings(this, ConsumeReporter.getInstance().getSubScene(), map);
        return map;
    }

    @Override
    public boolean isAutoAdaptEdge() {
        // Automatic inset handling is turned off while edge-to-edge stays on, because initView
        // applies the insets itself.
        return false;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public void onDestroy() {
        // The fragments are destroyed first, while the adapter still exists, then the listeners
        // are cleared and the references set to null.
        if (bottomAdapter != null) {
            bottomAdapter.destroyFragments();
        }
        if (topPager != null) {
            topPager.clearOnPageChangeListeners();
            topPager.removeAllViews();
            topPager = null;
        }
        if (bottomPager != null) {
            bottomPager.clearOnPageChangeListeners();
            bottomPager.removeAllViews();
            bottomPager = null;
        }
        if (topAdapter != null) {
            topAdapter.release();
            topAdapter = null;
        }
        if (bottomAdapter != null) {
            bottomAdapter = null;
        }
        super.onDestroy();
        // The sticky event is posted after super.onDestroy. The reporter reset clears the sub
        // scene, so the next visit's saveSubSceneIfAbsent can set it again instead of keeping this
        // visit's value.
        EventBusHelper.postSticky(new NobleCenterDestroyedEvent());
        // 重置上报参数
        ConsumeReporter.getInstance().reset();
    }

    /**
     * Turns on event bus binding in the base class, which the RefreshEvent and FinishActivityEvent
     * handlers rely on.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }
}
