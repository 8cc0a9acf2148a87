/*
 * Shows the decoration center as a tab strip over a ViewPager and lays detail screens over it.
 * View creation reads the tab, page type, suite and hash arguments, then asks the presenter for
 * the tab list; onTabListLoaded builds the pager, selects the requested tab, queries that tab's
 * items and, when a suite id above 0 was given, opens its suite detail. Decor list results, child
 * callbacks and DecorUpdateEvent posts all end in flagging already created pages for refresh
 * through the pager adapter. Detail screens are added to a child container by tag, and removing
 * one makes the visible tab page refetch when it is the profile background tab.
 */
package com.solrino.person.decor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseUi;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.common.analytics.UxaEventReporter;
import com.solrino.data.person.DataDecorCenterData;
import com.solrino.person.R;
import com.solrino.person.decor.suit.SuitDetailFragment;
import com.solrino.person.network.data.DataDecorCenterTab;
import com.solrino.person.network.data.DataDecorCenterTabList;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.tablayout.PageTabScaleTransformer;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.DecorUpdateEvent;
import uxa.UxaPageProvider;

public class DecorCenterFragment extends BaseMVPFragment<DecorCenterPresenter>
        implements DecorCenterUI, DecorItemListener,
        DecorSubPageListener {

    private static final String KEY_TAB_ID = "BUNDLE_PAGE_TABID";
    /**
     * Differs from the activity's suite key; the activity hands the id over through
     * newInstanceWithSuite instead of sharing its intent.
     */
    private static final String KEY_SUITE_ID = "BUNDLE_SUB_PAGE_SUITE_ID";
    private static final String KEY_PAGE_TYPE = "BUNDLE_PAGE_TYPE";
    private static final String KEY_HASH_CODE = "BUNDLE_PAGE_HASH_CODE";

    public static final int PAGE_TYPE_MAIN = 1;
    public static final int PAGE_TYPE_SUB = 2;
    ViewPager viewPager;
    KilaTabLayout tabLayout;
    DecorCenterFragmentPagerAdapter pagerAdapter;
    private int tabId;
    private int pageType;
    /**
     * Kept only to hand on to SuitDetailFragment; reads as 0 when the arguments do not carry it.
     */
    private int hashCode;
    /**
     * -1 means no suite; initData overwrites it from the arguments, where a missing key reads as
     * 0, which also opens no detail.
     */
    private long suiteId = -1L;

    private void setupTabs(final List<DataDecorCenterTab> tabs) {
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(false);
        pagerAdapter = new DecorCenterFragmentPagerAdapter(getContext(), getChildFragmentManager(),
                tabs);
        pagerAdapter.setListener(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Uses the tab at the selected position, falling back to 0 when that entry is
                // null; this local shadows the tabId field, which is left unchanged.
                int tabId =
                        tabs.get(position) == null || tabs.size() <= 0 ? 0 : tabs.get(position).getTabId();
                getPresenter().queryDecorList(
                        pageType, tabId);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tab objects are created from the adapter's page titles here, so their custom views can
        // only be set after this call.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_avatar_decor_scale_text);
            }
        }
        tabLayout.refreshTabViews();
        PageTabScaleTransformer transformer = new PageTabScaleTransformer(tabLayout, viewPager);
        transformer.setScaleRatio(0.2f);
        viewPager.setPageTransformer(false, transformer);
        // Example: tabs with ids 3, 7 and 999 and a requested id of 7 give index 1; a requested id
        // of 5 matches nothing, so index 0 is used and the field is reset to 0.
        if (this.tabId != 0) {
            int i = 0;
            for (; i < tabs.size(); i++) {
                DataDecorCenterTab tab = tabs.get(i);
                if (this.tabId == tab.getTabId()) {
                    break;
                }
            }
            // Fall back to the first page when the requested tab is absent
            if (i >= tabs.size()) {
                i = 0;
                this.tabId = 0;
            }
            // The page-change listener is already registered, so moving to a non-zero index here
            // also fires onPageSelected.
            viewPager.setCurrentItem(i);
        }

        // Here tabId is the field; in the example with 5 it becomes 3, the first tab's id, before
        // the query below.
        if (tabId == 0) {
            tabId = (tabs == null || tabs.size() == 0) ? 0 : tabs.get(0).getTabId();
        }
        getPresenter().queryDecorList(pageType, tabId);
    }

    public static DecorCenterFragment newInstance(int tabId, int pageType) {
        DecorCenterFragment fragment = new DecorCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TAB_ID, tabId);
        bundle.putInt(KEY_PAGE_TYPE, pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static DecorCenterFragment newInstanceWithSuite(Context context, int tabId,
                                                           int pageType, long suiteId) {
        DecorCenterFragment fragment = new DecorCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TAB_ID, tabId);
        bundle.putInt(KEY_PAGE_TYPE, pageType);
        bundle.putLong(KEY_SUITE_ID, suiteId);
        if (context instanceof UxaPageProvider) {
            bundle.putString("key_source_page",
                    ((UxaPageProvider) context).getUxaPageId());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public static DecorCenterFragment newInstanceWithHash(Context context, int tabId,
                                                          int pageType, long suiteId, int hash) {
        DecorCenterFragment fragment = new DecorCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TAB_ID, tabId);
        bundle.putInt(KEY_PAGE_TYPE, pageType);
        bundle.putLong(KEY_SUITE_ID, suiteId);
        bundle.putInt(KEY_HASH_CODE, hash);
        if (context instanceof UxaPageProvider) {
            bundle.putString("key_source_page",
                    ((UxaPageProvider) context).getUxaPageId());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected DecorCenterPresenter createPresenter() {
        return new DecorCenterPresenter();
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected BaseUi getUI() {
        return this;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2().j(mRootView.findViewById(R.id.cl_container))
                .i(R.layout.person_skeleton_layout_decor_center).d();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // initView runs before initData because the presenter's tab callback uses tabLayout and
        // viewPager.
        View view = inflater.inflate(R.layout.fragment_decor_center, container, false);
        initView(view);
        initData();
        return view;
    }

    private void reportSuitClick(long suitId) {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("taozhuangid", String.valueOf(suitId));
        UxaEventReporter.getInstance().createEvent(getContext(), "default",
                        "zhuangbanpage_taozhuangclick").setEventType("1").setParams(map).report();
    }

    /**
     * Reaches only pages the pager adapter has already created; a medal page is set to loading, a
     * decor page gets setNeedRefresh, and any other type is left alone.
     */
    private void refreshTabFragment(long tabId) {
        Fragment item = pagerAdapter.getFragmentByTabId(tabId);
        if (item == null) {
            return;
        }
        if (item instanceof DecorMedalFragment) {
            ((DecorMedalFragment) item).setLoading(true);
        } else if (item instanceof DecorFragment) {
            ((DecorFragment) item).setNeedRefresh(true);
        }
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabId = bundle.getInt(KEY_TAB_ID);
            pageType = bundle.getInt(KEY_PAGE_TYPE);
            suiteId = bundle.getLong(KEY_SUITE_ID);
            hashCode = bundle.getInt(KEY_HASH_CODE);
        }
        // Issued on every view creation, after the arguments are read so the callback sees the
        // requested tab and suite.
        getPresenter().queryTabList();
    }

    private void initView(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
    }

    @Override
    public void onTabListLoaded(DataDecorCenterTabList tabList) {
        if (tabList == null || tabList.getTabList() == null) {
            return;
        }
        setupTabs(tabList.getTabList());
        // Runs after setupTabs, so the detail opens with the pager already filled.
        if (suiteId > 0L) {
            showSuitDetail(suiteId);
        }
    }

    @Override
    public void onDecorListLoaded(List<DataDecorCenterData> result) {
        if (result == null) {
            return;
        }
        // Each result item flags the page of its own tab; several items of the same tab flag that
        // page once per item.
        for (int i = 0, count = result.size(); i < count; i++) {
            final DataDecorCenterData data = result.get(i);
            refreshTabFragment(data.getTabId());
        }
    }

    @Override
    public void onSuitLoaded(DataDecorCenterData decorData) {
        if (decorData == null) {
            return;
        }
        showSuitDetail(decorData.getId());
    }

    @Override
    public void onFragmentRemoved(Fragment fragment, boolean setting) {
        // The setting flag is not read; every removal takes the same path.
        removeChildFragment(fragment);
    }

    @Override
    public void showHomeBgSetting(DataDecorCenterData data) {
        final HomeBgSettingFragment fragment =
                HomeBgSettingFragment.Companion.newInstance(data.getGoodsId(), pageType);
        fragment.setListener(this);
        showFragment(fragment, "HomeBgSettingFragment");
    }

    /**
     * Also reached from onSuitLoaded with the loaded item's id; every opening sends a suit click
     * event with that id.
     */
    private void showSuitDetail(long suiteId) {
        final SuitDetailFragment fragment =
                SuitDetailFragment.FACTORY.newInstance(7, suiteId, pageType,
                        hashCode);
        fragment.setListener(this);
        showFragment(fragment, "SuitDetailFragment");
        reportSuitClick(suiteId);
    }

    private void showFragment(Fragment fragment, String tag) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // An earlier fragment with the same tag is removed in the same transaction, so after the
        // commit at most one child per tag sits in the container.
        Fragment existed = getChildFragmentManager().findFragmentByTag(tag);
        if (existed != null && existed.isAdded()) {
            transaction.remove(existed);
        }
        transaction.add(R.id.decoration_center_container, fragment, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void removeChildFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
        // getTabIdAt gives 0 for an out-of-range position, so the lookup then finds only a page
        // keyed 0, if any.
        long tabId = pagerAdapter.getTabIdAt(viewPager.getCurrentItem());
        Fragment tabFragment = pagerAdapter.getFragmentByTabId(tabId);
        if (tabFragment instanceof DecorFragment) {
            DecorFragment decorFragment = (DecorFragment) tabFragment;
            // Only a profile background page refetches at once; other pages keep their current
            // state.
            if (decorFragment.isUserProfileBgTab()) {
                decorFragment.requestData();
            }
        }
    }

    @Override
    public void refreshFragmentById(long tabId) {
        refreshTabFragment(tabId);
    }

    /**
     * Delivered on the main thread; flags every created decor page for refresh. Does nothing
     * before the pager adapter is set up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DecorUpdateEvent event) {
        if (event == null || !event.needRefresh || pagerAdapter == null) {
            return;
        }
        pagerAdapter.refreshDecorFragments();
    }
}
