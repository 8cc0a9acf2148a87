/*
 * Shows the decoration center as a tab strip over a ViewPager and lays detail screens over it in a
 * separate container. On view creation it reads its arguments and asks the presenter to load the
 * page. showTabList then builds the adapter and tabs, picks the starting tab, reports the page
 * show and, when a suite id above 0 was passed, opens that suit's detail. Later results and child
 * callbacks only mark single tab fragments for refresh by tab id. pageType decides whether the
 * adapter is built in live-room mode and is sent with every page-show report.
 */
package com.solrino.collect.decor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.collect.R;
import com.solrino.person.network.data.DataDecorCenterTab;
import com.solrino.collect.decor.network.data.DataDecorCenterTabList;
import com.solrino.collect.decor.suit.SuitDetailFragment;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.person.DataDecorCenterData;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.tablayout.TabScaleListener;

import app.gift.model.FlagState;
import uxa.UxaPageProvider;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 装扮中心页面
 */
public class DecorCenterFragment extends BaseMVPFragment<DecorPagePresenter> implements DecorTabListView, DecorSelectionListener, DecorFragmentCallback {

    /**
     * PAGE_TYPE_PERSONAL makes isLiveRoom true; the hosting activity uses PAGE_TYPE_DECOR.
     */
    public static final int PAGE_TYPE_PERSONAL = 1;
    public static final int PAGE_TYPE_DECOR = 2;

    private int pageType;
    private int tabId;
    private static final String ARG_TAB_ID = "BUNDLE_PAGE_TABID";
    private static final String ARG_SUB_PAGE_SUITE_ID = "BUNDLE_SUB_PAGE_SUITE_ID";//子页面 对象标识id
    private static final String ARG_PAGE_TYPE = "BUNDLE_PAGE_TYPE";
    private static final String ARG_HASH_CODE = "BUNDLE_PAGE_HASH_CODE";
    /**
     * Stays -1 only when there are no arguments; a bundle without the key yields 0. In both cases
     * showTabList opens a suit detail only for values above 0.
     */
    private long subPageSuiteId = -1;
    /**
     * Forwarded unchanged to SuitDetailFragment; it stays 0 unless the fragment was made with
     * newInstanceWithHash.
     */
    private int hashCode;

    ViewPager viewPager;
    KilaTabLayout tabLayout;
    /**
     * Null until the first tab list arrives, which is why the event handler checks it.
     */
    DecorPagerAdapter pagerAdapter;

    @Override
    protected DecorPagePresenter createPresenter() {
        return new DecorPagePresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.decor_fragment_center, container, false);

        // Views are bound before the load starts, so tab setup has the pager and tab layout to
        // work with.
        initView(rootView);
        initData();

        return rootView;
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabId = bundle.getInt(ARG_TAB_ID);
            pageType = bundle.getInt(ARG_PAGE_TYPE);
            subPageSuiteId = bundle.getLong(ARG_SUB_PAGE_SUITE_ID);
            hashCode = bundle.getInt(ARG_HASH_CODE);
        }
        // The load starts after the arguments are read, so tabId, pageType and subPageSuiteId are
        // already set when results are handled.
        getPresenter().loadDecorPage();
    }

    private void initView(View rootView) {
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
    }

    private void setupTabs(final List<DataDecorCenterTab> tabs) {
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(false);

        // The adapter gets the tab list and the live-room flag, and this fragment is registered as
        // its listener.
        pagerAdapter = new DecorPagerAdapter(getContext(), getChildFragmentManager(), tabs, isLiveRoom());
        pagerAdapter.setListener(this);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Takes the id of the tab now shown, or 0 when that entry is null, so every page
                // change sends a new page-show report.
                int tabId = tabs.get(position) == null || tabs.size() <= 0 ? 0 : tabs.get(position).getTabId();
                getPresenter().reportPageShow(pageType, tabId);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tabs are created from the pager here, so the custom tab layout can only be set after
        // this call; refreshTabViews then redraws the tabs with it.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.TabItem itemTabView = tabLayout.getTabAt(i);
            if (itemTabView != null) {
                itemTabView.setCustomView(R.layout.decor_tab_avatar_scale_text);
            }
        }

        tabLayout.refreshTabViews();

        // The page transformer scales the tabs as the pager scrolls, using a factor of 0.2.
        TabScaleListener scaleListener = new TabScaleListener(tabLayout, viewPager);
        scaleListener.setTabScale(0.2f);
        viewPager.setPageTransformer(false, scaleListener);

        // The tab id from the arguments picks the starting page. Example: with tab ids 5, 8 and
        // 12, tabId 8 selects index 1; an id not in the list leaves index 0.
        if (tabId != 0) {
            int selectedIndex = 0;
            for (int i = 0; i < tabs.size(); i++) {
                DataDecorCenterTab tab = tabs.get(i);
                if (tabId == tab.getTabId()) {
                    selectedIndex = i;
                    break;
                }
            }

            viewPager.setCurrentItem(selectedIndex);
        }

        // With no tab id given, the first tab's id is used for the report, or 0 for an empty list.
        if (tabId == 0) {
            tabId = tabs == null || tabs.size() == 0 ? 0 : tabs.get(0).getTabId();
        }

        // One report for the initial page; onPageSelected covers later changes.
        getPresenter().reportPageShow(pageType, tabId);
    }

    /**
     * Creates a fragment without a suite id, so no suit detail opens and hashCode stays 0.
     */
    public static DecorCenterFragment newInstance(int tabId, int pageType) {
        DecorCenterFragment fragment = new DecorCenterFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TAB_ID, tabId);
        args.putInt(ARG_PAGE_TYPE, pageType);
        fragment.setArguments(args);
        return fragment;
    }

    public static DecorCenterFragment newInstanceWithSource(Context context, int tabId, int pageType, long subPageSuiteId) {
        DecorCenterFragment fragment = new DecorCenterFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TAB_ID, tabId);
        args.putInt(ARG_PAGE_TYPE, pageType);
        args.putLong(ARG_SUB_PAGE_SUITE_ID, subPageSuiteId);
        // The host's page id is stored as the source page when the context provides one.
        if (context instanceof UxaPageProvider) {
            args.putString("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Like newInstanceWithSource, plus a hash code forwarded to the suit detail screen.
     */
    public static DecorCenterFragment newInstanceWithHash(Context context, int tabId, int pageType, long subPageSuiteId, int hashCode) {
        DecorCenterFragment fragment = new DecorCenterFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TAB_ID, tabId);
        args.putInt(ARG_PAGE_TYPE, pageType);
        args.putLong(ARG_SUB_PAGE_SUITE_ID, subPageSuiteId);
        args.putInt(ARG_HASH_CODE, hashCode);
        if (context instanceof UxaPageProvider) {
            args.putString("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        fragment.setArguments(args);
        return fragment;
    }

    private void trackSuitClick(long suitId) {
        HashMap<String, String> hashMap = new HashMap<>(2);
        hashMap.put("taozhuangid", String.valueOf(suitId));
        AnalyticsManager.getInstance()
                .createEvent(getContext(), "default", "zhuangbanpage_taozhuangclick")
                .setEventType(String.valueOf(1)).setExtension(hashMap)
                .report();
    }

    @Override
    public void showTabList(DataDecorCenterTabList dataDecorCenterTabList) {
        // Nothing is built when the result or its tab list is null.
        if (dataDecorCenterTabList == null || dataDecorCenterTabList.getTabList() == null)
            return;
        setupTabs(dataDecorCenterTabList.getTabList());
        // The requested suit opens only once the tabs have been built.
        if (subPageSuiteId > 0) {
            showSuitDetail(subPageSuiteId);
        }
    }

    @Override
    public void showDecorList(List<DataDecorCenterData> decors) {
        if (decors == null) {
            return;
        }
        int size = decors.size();
        // Each returned item only marks its tab's fragment for refresh; no data is passed down.
        for (int i = 0; i < size; i++) {
            DataDecorCenterData decor = decors.get(i);
            refreshTabContent(decor.getTabId());
        }
    }

    @Override
    public void addFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // The given fragment is removed from the child fragments. Then the fragment on the current
        // tab reloads its data, but only if it is a DecorFragment for the noble tab.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commitAllowingStateLoss();

        long id = pagerAdapter.getTabIdAt(viewPager.getCurrentItem());
        Fragment f = pagerAdapter.getFragmentById(id);
        if (f instanceof DecorFragment) {
            DecorFragment decorFragment = (DecorFragment) f;
            if (decorFragment.isNobleTab()) {
                decorFragment.requestTabData();
            }
        }
    }

    @Override
    public void showFragment(Fragment fragment, boolean showProgressBar) {
        // The progress flag is not used; the call simply goes to addFragment.
        addFragment(fragment);
    }

    private void refreshTabContent(long tabId) {
        // Tabs without a created fragment are skipped; medal and decor fragments are only flagged,
        // and the reload is left to them.
        Fragment f = pagerAdapter.getFragmentById(tabId);
        if (f == null) return;
        if (f instanceof DecorMedalFragment) {
            ((DecorMedalFragment) f).setNeedRefresh(true);
        } else if (f instanceof DecorFragment) {
            ((DecorFragment) f).setNeedRefresh(true);
        }
    }

    @Override
    public void showDecorDetail(DataDecorCenterData data) {
        // Opens the background setting screen for the item's goods id, with this fragment as its
        // dismiss listener.
        HomeBgSettingFragment fragment = HomeBgSettingFragment.Companion.newInstance(data.getGoodsId(), pageType, false);
        fragment.setDismissListener(this);
        replaceChildFragment(fragment, "HomeBgSettingFragment");
    }

    @Override
    public void onDecorSelected(DataDecorCenterData data) {
        if (data == null)
            return;
        showSuitDetail(data.getId());
    }

    private void replaceChildFragment(Fragment fragment, String tag) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        Fragment preFragment = getChildFragmentManager().findFragmentByTag(tag);
        // A previous screen with the same tag is removed in the same transaction, so at most one
        // screen per tag sits in the container.
        if (preFragment != null && preFragment.isAdded()) {
            fragmentTransaction.remove(preFragment);
        }
        fragmentTransaction.add(R.id.decoration_center_container, fragment, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void showSuitDetail(long suitId) {
        // Passes pageType and hashCode through, then records a suit-click event with the suit id.
        SuitDetailFragment fragment = SuitDetailFragment.Factory.newInstance(7, suitId, pageType, hashCode, false);
        fragment.setDecorSelectionListener(this);
        replaceChildFragment(fragment, "SuitDetailFragment");
        trackSuitClick(suitId);
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        return new com.ethanhua.skeleton.SkeletonParams.a_2()
                .j(mRootView.findViewById(R.id.cl_container))
                .i(R.layout.person_skeleton_layout_decor_center)
                .d();
    }

    @Override
    public void onGoodsSelected(long goodsId) {
        // The goods id is used as the tab key for the refresh lookup.
        refreshTabContent(goodsId);
    }

    @Override
    public boolean isLiveRoom() {
        return pageType == PAGE_TYPE_PERSONAL;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FlagState FlagState) {
        if (null == FlagState) {
            return;
        }
        // A full adapter refresh happens only when the flag has changed, and only once the tabs
        // exist.
        if (!FlagState.hasChanged || pagerAdapter == null) {
            return;
        }
        pagerAdapter.refreshAll();
    }
}
