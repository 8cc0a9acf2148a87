/*
 * Shows the PK panel as a bottom sheet whose pages come from a comma-separated list of tab types
 * inside the DataLivePKDialogParam that newInstance stores in the arguments. During view creation,
 * initData parses that list and turns the requested tab type into a page position. initView links
 * the tab strip to the pager, initTabs builds one fragment and one title for each known type in
 * list order, and initViewPager hands both lists to the adapter. The field tabIndex is shared:
 * onResume moves the pager to it, and onPageSelected updates it and reports the page shown. show
 * and onDestroyView post a sticky OptionalMessage of true and then false around the dialog's life,
 * and callbacks from the child tabs are passed on to PkInfoDialogCallback.
 */
package com.solrino.room.panel.pk;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.FragmentPresenter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.common.view.CommonFragmentPagerAdapter;
import com.solrino.room.R;
import com.solrino.room.network.data.DataLivePKDialogParam;
import com.solrino.room.utils.LiveRoomTracker;
import com.solrino.ui.dialog.BaseMVPLandBottomSheetDialog;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.tablayout.TabScaleListener;
import com.solrino.ui.viewpager.BottomSheetViewPager;

import analytics3.AnalyticsUtil;
import app.eventbus.EventBusHelper;
import app.gift.model.OptionalMessage;
import app.log.AppLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * PK详情弹窗
 */
public class LivePKInfoDialog extends BaseMVPLandBottomSheetDialog<FragmentPresenter> implements ViewPager.OnPageChangeListener, LivePKTabFragment.PanelListener, PkDialogView {

    /**
     * Fragment tag that show uses to find and replace an instance that is already added.
     */
    public static final String TAG = LivePKInfoDialog.class.getSimpleName();

    /**
     * Argument key under which newInstance stores the param and from which initData reads it back.
     */
    public static final String KEY_ARG_PAGE_DATA = "key_arg_page_data";
    public static final String KEY_TAB_INDEX = "tab_index";
    private static final int INDICATOR_WIDTH_DP = 32;
    private static final float PAGE_TRANSFORM_OFFSET = 0.15f;

    /**
     * Tab type values as they appear in the pkTabs string; they are always compared as text
     * through String.valueOf, never parsed, except in getCurrentTabType.
     */
    public static final int TAB_PK_DETAIL = 0;// PK详情
    public static final int TAB_PK_GIFT_RANK = 1;// PK礼物榜单
    public static final int TAB_PK_RECORD = 2;// PK战绩
    public static final int TAB_PK_TASK = 3;// PK目标

    public static final int FROM_PK_RESULT_TYPE = 1;// 结果界面
    public static final int FROM_PK_LEVEL_TYPE = 2;// 等级
    public static final int FROM_PK_WIN_TYPE = 3;// 连胜
    public static final int FROM_PK_CONTRIBUTION_TYPE = 4;// 贡献
    public static final int FROM_PK_SCORE_TYPE = 5;//本场积分
    public static final int FROM_PK_KILL_TYPE = 6;// 获得击杀数

    /**
     * Share of screen height used for the sheet, both in setDefaultHeight and as the landscape pad
     * percent.
     */
    private static final float LAND_HEIGHT_PERCENT = 0.83F;
    /**
     * Receives wall barrage and gift panel requests; while it is null those child actions do
     * nothing and the panel stays open.
     */
    private PkInfoDialogCallback pkInfoDialogCallback;
    private BottomSheetViewPager viewPager;
    private KilaTabLayout tabLayout;
    private ImageView detailImage;
    /**
     * Holds the requested tab type after initData reads the param, then the page position of that
     * type in pkTabs, or -1 if the type is not in the list; afterwards onPageSelected keeps it
     * equal to the current page.
     */
    private int tabIndex;
    /**
     * Tab type strings in display order after filtering; initTabs creates pages in this order.
     */
    private List<String> pkTabs;
    private DataLivePKDialogParam dialogParam;
    /**
     * Parallel lists filled by initTabs, one entry per recognised tab, and given to the adapter
     * together, so they must stay the same length.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    private final List<String> tabTitles = new ArrayList<>();
    /**
     * Passed to each tab fragment when initTabs creates it, so it has to be set before the view is
     * created to reach the tabs.
     */
    private PKUserCardListener userCardClickListener;

    // PK详情
    private LivePKTabFragment contributionFragment;

    // PK礼物榜单
    private LivePKTabFragment giftRankFragment;

    // PK战绩
    private LivePKTabFragment recordFragment;

    // PK目标
    private LivePkTaskDetailFragment taskFragment;


    @Override
    protected FragmentPresenter createPresenter() {
        return new FragmentPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * Host-side actions that a tab can ask for; the dialog forwards them and, for these two,
     * closes itself.
     */
    public interface PkInfoDialogCallback {
        void onWallBarrage();

        void showGiftPanel();
    }

    public void setOnPkInfoDialogCallBack(PkInfoDialogCallback callback) {
        pkInfoDialogCallback = callback;

    }

    public void setShowUserCardClickListener(PKUserCardListener userCardClickListener) {
        this.userCardClickListener = userCardClickListener;
    }

    /**
     * Reads the param from the arguments, then splits its tab string and maps the requested tab
     * type to a page position. Example: tabs "0,1,2,3", tab index 2 and pattern 5 give [0,1,3],
     * and indexOf("2") returns -1.
     */
    private void initData() {
        String tabs = null;
        int pattern = 0;
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable(KEY_ARG_PAGE_DATA);
            if (serializable instanceof DataLivePKDialogParam) {
                this.dialogParam = (DataLivePKDialogParam) serializable;
            }
        }
        if (dialogParam != null) {
            tabIndex = dialogParam.getTabIndex();
            tabs = dialogParam.getPkTabs();
            pattern = dialogParam.getPattern();
            LiveRoomTracker.pageSource = dialogParam.getSourcePage();
        }
        // A missing param or an empty tab string leaves nothing to show, so the panel is closed;
        // pkTabs stays null, and initTabs then stops early as well.
        if (TextUtils.isEmpty(tabs)) {
            AppLogger.liveInfo(TAG, "mPkTabs is null");
            dismissPanel();
            return;
        }
        // Copied into an ArrayList because the list returned by Arrays.asList cannot shrink, and
        // the next step may remove an entry.
        pkTabs = new ArrayList<>(Arrays.asList(tabs.split(",")));
        // When the pattern value is 5, the record tab is dropped, even if the server listed it.
        if (pattern == 5) {
            pkTabs.remove(String.valueOf(TAB_PK_RECORD));
        }
        // The type is converted to its position. Example: tab type 3 in [0,1,3] becomes position
        // 2, while a type that is not listed becomes -1.
        tabIndex = pkTabs.indexOf(String.valueOf(tabIndex));
    }

    // 初始化view
    private void initView(View view) {
        detailImage = view.findViewById(R.id.iv_detail);
        viewPager = view.findViewById(R.id.view_pager);
        tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(false);
        // The indicator has a fixed width of 32 dp converted to pixels, rather than following the
        // width of the tab text.
        tabLayout.setSelectedTabIndicatorWidth(DensityUtils.dip2px(getContext(), INDICATOR_WIDTH_DP));
        tabLayout.setupWithViewPager(viewPager);
        TabScaleListener tabScaleListener = new TabScaleListener(tabLayout, viewPager);
        // 中间tab和边缘tab的缩放比例差
        tabScaleListener.setTabScale(PAGE_TRANSFORM_OFFSET);
        // Scales tabs as the pages scroll; the scale step set above is the size gap between the
        // centred tab and the edge tabs.
        viewPager.setPageTransformer(false, tabScaleListener);
        // Registers this dialog so that onPageSelected keeps tabIndex in step and reports each
        // page shown.
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * A null param leaves the bundle without the key, so initData finds no tabs and the dialog
     * closes itself during view creation.
     */
    public static LivePKInfoDialog newInstance(DataLivePKDialogParam dialogParam) {
        LivePKInfoDialog dialog = new LivePKInfoDialog();
        Bundle bundle = new Bundle();
        if (dialogParam != null) {
            bundle.putSerializable(KEY_ARG_PAGE_DATA, dialogParam);
        }
        dialog.setArguments(bundle);
        return dialog;
    }

    // PK的状态
    private int getPkStatus() {
        return dialogParam != null ? dialogParam.getPkStatus() : 0;
    }

    /**
     * 获得当前要显示的用户id
     */
    private long getTargetUid() {
        // Chooses whose data the task tab shows: the single uid if one is set, otherwise the
        // sponsor when the viewer is the host and the opponent when not; without a param it
        // returns 0.
        if (dialogParam == null) {
            return 0L;
        }
        if (dialogParam.isShowSingleUid()) {
            return dialogParam.getShowUid();
        } else {
            return dialogParam.isHost() ? dialogParam.getSponsorUid() : dialogParam.getOpponentUid();
        }
    }
    /**
     * 获得当前发起方的id
     */
    private long getSponsorUidOrZero() {
        return dialogParam != null ? dialogParam.getSponsorUid() : 0;
    }

    /**
     * Maps the current position back to its tab type. Example: pkTabs [0,1,3] at position 2 gives
     * 3. An out-of-range position or text that is not a number gives 0, the same value as
     * TAB_PK_DETAIL.
     */
    private int getCurrentTabType() {
        int tabType = 0;
        if (pkTabs != null && tabIndex >= 0 && tabIndex < pkTabs.size()) {
            try {
                tabType = Integer.parseInt(pkTabs.get(tabIndex));
            } catch (NumberFormatException e) {
                // ignore
            }
        }
        return tabType;
    }

    // 设置fragments和tabTitles
    private void initTabs() {
        // Reached with null pkTabs when initData has already closed the panel; closing again and
        // returning keeps fragments empty.
        if (pkTabs == null || pkTabs.isEmpty()) {
            AppLogger.liveInfo(TAG, "mPkTabList is null");
            dismissPanel();
            return;
        }
        // Each known type adds one fragment and one title in list order, and an unknown entry adds
        // neither.
        for (String tab : pkTabs) {
            if (TextUtils.equals(tab, String.valueOf(TAB_PK_DETAIL))) {
                contributionFragment = LivePKTabFragment.newInstance(TAB_PK_DETAIL, dialogParam);
                contributionFragment.setShowUserCardClickListener(userCardClickListener);
                contributionFragment.setPanelListener(this);
                fragments.add(contributionFragment);
                tabTitles.add(getString(R.string.pk_detail_dialog_tab_one));
            } else if (TextUtils.equals(tab, String.valueOf(TAB_PK_GIFT_RANK))) {
                giftRankFragment = LivePKTabFragment.newInstance(TAB_PK_GIFT_RANK, dialogParam);
                giftRankFragment.setShowUserCardClickListener(userCardClickListener);
                giftRankFragment.setPanelListener(this);
                fragments.add(giftRankFragment);
                tabTitles.add(getString(R.string.pk_gift_rank));
            } else if (TextUtils.equals(tab, String.valueOf(TAB_PK_RECORD))) {
                recordFragment = LivePKTabFragment.newInstance(TAB_PK_RECORD, dialogParam);
                recordFragment.setShowUserCardClickListener(userCardClickListener);
                recordFragment.setPanelListener(this);
                fragments.add(recordFragment);
                tabTitles.add(getString(R.string.anchor_pk_record));
            } else if (TextUtils.equals(tab, String.valueOf(TAB_PK_TASK))) {
                // The task page is built differently: it gets the target uid and this dialog as
                // its view, and it gets no panel listener, so it cannot trigger the gift or
                // barrage callbacks.
                taskFragment = LivePkTaskDetailFragment.Companion.newInstance(getTargetUid(), this);
                taskFragment.setShowUserCardClickListener(userCardClickListener);
                fragments.add(taskFragment);
                tabTitles.add(getString(R.string.live_pk_task));
            }
        }
    }

    /**
     * 设置pk规则即跳转玩法详情H5
     */
    private void setRuleClickListener() {
        // The rule icon opens the PK rules web page in the app router and logs a page start event
        // for the click.
        detailImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtils.openUrl(getContext(), "https://app.example/rule/pkmatch1.html");
                AnalyticsUtil.logPageStart(getContext(), "click_rule_pk1");
            }
        });
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        // With no pages built there is nothing to page through, so the panel closes instead of
        // showing an empty pager.
        if (fragments.size() == 0) {
            AppLogger.liveInfo(TAG, "initViewPager mFragments size = 0");
            dismissPanel();
            return;
        }
        // The child fragment manager nests the tab fragments inside this dialog, so they go away
        // with it.
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getChildFragmentManager(),
                fragments, tabTitles);
        viewPager.setAdapter(adapter);
        // Tabs are styled only after the adapter is set, because the tab layout was linked to the
        // pager in initView; each tab gets the shared custom layout with white 15 sp text.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.TabItem tabItem = tabLayout.getTabAt(i);
            if (tabItem != null) {
                tabItem.setCustomView(R.layout.live_layout_audience_dialog_tab);
                TextView textView = tabItem.getCustomView().findViewById(android.R.id.text1);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
        }
        tabLayout.refreshTabs();
    }

    /**
     * Positions outside the page list, such as the -1 from initData, are ignored, so no event is
     * sent.
     */
    private void reportPageShow(int position) {
        if (position < 0 || position >= fragments.size()) {
            return;
        }
        BaseFragment fragment = fragments.get(position);
        int pkStatus = getPkStatus();
        long sponsorUid = getSponsorUidOrZero();
        if (fragment instanceof LivePKTabFragment) {
            LivePKTabFragment tabFragment = (LivePKTabFragment) fragment;
            // The host flag starts from the param and is replaced by the tab's own host side once
            // that tab has loaded its data.
            boolean value = dialogParam != null && dialogParam.isHost();
            if (tabFragment.isDataInitialized()) {
                value = tabFragment.isHostSide();
            }
            LiveRoomTracker.trackPkPanelShow(getActivity(), getCurrentTabType(), pkStatus, value, sponsorUid);
        } else if (fragment instanceof LivePkTaskDetailFragment) {
            // The task page reports a record-show event with fixed arguments instead of the
            // panel-show event.
            LiveRoomTracker.trackRecordShow(getActivity(), sponsorUid, pkStatus, "7", "pkallPanel_task_show");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Gives the content full width and the height from getMaxHeight, after the base class has
        // set up its content view.
        contentView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getMaxHeight()));
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Dims the screen behind the sheet to half strength.
                window.setDimAmount(0.5f);
            }
        }
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initData fills pkTabs and dialogParam, initView finds the pager and
        // tab layout, and initViewPager needs both the views and the fragments that initTabs
        // built.
        View mRoot = inflater.inflate(R.layout.live_pk_info_dialog, container, false);
        initData();
        initView(mRoot);
        setRuleClickListener();
        initTabs();
        initViewPager();
        return mRoot;
    }

    @Override
    public int setDefaultHeight() {
        // Example: a 2000 px screen gives (int)(2000 × 0.83) = 1660 px.
        return (int) (DensityUtils.getScreenHeight(getContext()) * LAND_HEIGHT_PERCENT);
    }

    @Override
    public float getLandPadHeightPercent() {
        return LAND_HEIGHT_PERCENT;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the sticky true posted in show, so subscribers see the panel as closed once
        // its view is gone.
        EventBusHelper.postSticky(new OptionalMessage(false));
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the pager already sits on tabIndex, selecting it again would not call onPageSelected,
        // so the page is reported here; otherwise setCurrentItem changes the page, and
        // onPageSelected reports it.
        if (tabIndex == viewPager.getCurrentItem()) {
            reportPageShow(tabIndex);
        } else {
            viewPager.setCurrentItem(tabIndex);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        // Keeps tabIndex equal to the visible page so that a later onResume does not jump back to
        // the first requested tab.
        tabIndex = position;
        reportPageShow(position);
    }

    @Override
    public void onWallBarrage() {
        // The request is forwarded, and the panel closed, only when a callback is set.
        if (pkInfoDialogCallback != null) {
            pkInfoDialogCallback.onWallBarrage();
            dismissPanel();
        }
    }

    @Override
    public void showGiftPanel() {
        if (pkInfoDialogCallback != null) {
            pkInfoDialogCallback.showGiftPanel();
            dismissPanel();
        }
    }

    @Override
    public void onSupportClickedListener() {
        // A support click opens the gift panel but leaves this dialog open, unlike showGiftPanel.
        if (pkInfoDialogCallback != null) {
            pkInfoDialogCallback.showGiftPanel();
        }
    }

    /**
     * A null manager means nothing is shown and no sticky message is posted.
     */
    public void show(FragmentManager fm) {
        if (fm == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Removing an earlier instance with the same tag in the same transaction keeps at most one
        // PK panel under TAG.
        Fragment fragment = fm.findFragmentByTag(TAG);
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
        }
        fragmentTransaction.add(this, TAG);
        fragmentTransaction.commitAllowingStateLoss();
        // Tells subscribers the panel is open; onDestroyView posts false.
        EventBusHelper.postSticky(new OptionalMessage(true));

    }

    @Override
    public void dismissPanel() {
        // Allowing state loss lets the panel close even when it is called during view creation or
        // after the state has been saved.
        dismissAllowingStateLoss();
    }
}
