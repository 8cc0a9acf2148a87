/*
 * Builds a search result screen with a tab strip above a swipeable pager of fragments. createView
 * inflates the layout and calls setupTabLayout, which chooses one of two tab styles and binds the
 * tabs to the pager. setFragments must then run with non-empty lists, because it alone creates the
 * pager adapter and the page transformer that addFragment, getPageCount and the tab scale effect
 * use. Each added page reapplies the tab custom views and enlarges the selected tab.
 */
package com.solrino.collect.search.main;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.collect.R;
import com.solrino.common.view.BaseCommonView;
import com.solrino.common.view.CommonFragmentPagerAdapter;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.CustomViewPager;

import java.util.List;

import ui.helper.TabStyleHelper;

/**
 * 搜索结果页,带有tab页,折叠左右滑
 *
 */
public class SearchTabPage extends BaseCommonView<List<Fragment>> {

    protected View coordinatorLayout;
    protected KilaTabLayout tabLayout;
    protected CustomViewPager viewPager;

    protected CommonFragmentPagerAdapter pagerAdapter;
    protected ResultTabIndicator pageTransformer;
    /**
     * Layout given to every tab as its custom view; it is set in setupTabLayout and reused by
     * setFragments and applyTabScaleEffect.
     */
    private int tabLayoutResId;

    public SearchTabPage(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected View createView() {
        View view = View.inflate(activity, R.layout.widget_tab_viewpager, null);
        coordinatorLayout = view.findViewById(R.id.coordinator_layout);
        tabLayout = view.findViewById(R.id.hoverContainer);
        viewPager = view.findViewById(R.id.mainContainer);
        // The same user check also turns on the first flag passed to TabStyleHelper in
        // setupTabLayout.
        if (UserTypeChecker.getInstance().isCurrentCode14()) {
            coordinatorLayout.setBackgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.color_FCF7FF, null));
        }
        setupTabLayout();
        return view;
    }

    private void setupTabLayout() {
        int height;
        int padding;
        // The wavy style hides the built-in indicator by giving it zero height, and uses a 48dp
        // bar with no bottom padding. The other style uses a 55dp bar with 8dp bottom padding.
        if (isWavyStyle()) {
            tabLayoutResId = R.layout.search_layout_wavy_indicator;
            tabLayout.setSelectedTabIndicatorHeight(0);
            padding = 0;
            height = DisplayUtils.dpToPx(48);
        } else {
            tabLayoutResId = R.layout.tab_scale_text;
            tabLayout.setTabMode(0);
            tabLayout.setTabGravity(1);
            tabLayout.setNeedSwitchAnimation(true);
            tabLayout.setIndicatorWidthWrapContent(true);
            padding = DisplayUtils.dpToPx(8);
            height = DisplayUtils.dpToPx(55);
        }
        // tab高度
        tabLayout.setPadding(0, 0, 0, padding);
        ViewGroup.LayoutParams params = tabLayout.getLayoutParams();
        // The height is written only when layout params already exist. Without them the bar keeps
        // its inflated height.
        if (params != null) {
            params.height = height;
            tabLayout.setLayoutParams(params);
        }

        TabStyleHelper.applyIndicatorStyle(
                tabLayout,
                UserTypeChecker.getInstance().isCurrentCode14(),
                true,
                false,
                DisplayUtils.dpToPx(19),
                DisplayUtils.dpToPx(1),
                0,
                0,
                R.color.color_divider_210537);

        // No adapter exists yet at this point, so setFragments binds the tabs again once the pages
        // are known.
        tabLayout.setupWithViewPager(viewPager);
    }

    protected boolean isWavyStyle() {
        return UserTypeChecker.getInstance().isCurrentCode801();
    }

    @Override
    protected void onDestroyView() {
    }

    /**
     * 结果tab页的添加
     *
     * @param title
     */
    public void addFragment(String title, BaseFragment fragment) {
        // An empty title or a null fragment is dropped silently and no tab is added.
        if (fragment == null || TextUtils.isEmpty(title)) {
            return;
        }
        pagerAdapter.addFragment(title, fragment);
        applyTabScaleEffect();
    }

    /**
     * This is a no-op until setFragments has created the transformer.
     */
    public void releaseTransformer() {
        if (pageTransformer != null) {
            pageTransformer.release();
        }
    }


    public int getPageCount() {
        return pagerAdapter.getCount();
    }

    /**
     * Returns null before any views exist or before setFragments has created an adapter.
     */
    public BaseFragment getCurrentFragment() {
        if (viewPager == null || pagerAdapter == null) {
            return null;
        }
        int currentItem = viewPager.getCurrentItem();
        return pagerAdapter.getItem(currentItem);
    }

    public void setCurrentItem(int position) {
        if (viewPager != null && tabLayout != null) {
            // With no adapter the count is 0, so every position is ignored. Out-of-range positions
            // are ignored as well.
            int count = pagerAdapter != null ? pagerAdapter.getCount() : 0;
            if (position >= 0 && position < count) {
                viewPager.setCurrentItem(position, true);
            }
        }
    }

    public int getCurrentPosition() {
        if (viewPager != null) {
            return viewPager.getCurrentItem();
        }
        // -1 means the pager has not been created yet.
        return -1;
    }

    public void setFragments(FragmentManager fragmentManager, List<BaseFragment> list, List<String> categories) {
        if (isActivityGone()) {
            return;
        }

        // Any null or empty list leaves the earlier adapter, tabs and transformer untouched.
        if (list == null || list.size() == 0 || categories == null || categories.size() == 0) {
            return;
        }

        pagerAdapter = new CommonFragmentPagerAdapter(fragmentManager, list, categories);
        viewPager.setAdapter(pagerAdapter);
        // Binds the tabs again after the adapter is set, so they are built from the new pages
        // before the custom views are applied.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.TabItem tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(tabLayoutResId);
            }
        }
        tabLayout.refreshTabs();
        // The transformer starts at position 0 and is given the same fragment list as the adapter.
        pageTransformer = new ResultTabIndicator(tabLayout, viewPager, list, 0);
        pageTransformer.setTabScale(0.4f);
        viewPager.setPageTransformer(false, pageTransformer);
    }

    private void applyTabScaleEffect() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.TabItem tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(tabLayoutResId);
            }
        }
        tabLayout.refreshTabs();
        // Only the tab at the pager's current item is enlarged; the other tabs keep the views that
        // refreshTabs gave them.
        int selectedPosition = viewPager.getCurrentItem();
        KilaTabLayout.TabItem currentTabItem = tabLayout.getTabAt(selectedPosition);
        if (currentTabItem != null && currentTabItem.getCustomView() != null) {
            View selectedView = currentTabItem.getCustomView();
            selectedView.setPivotX(selectedView.getMeasuredWidth() / 2f);
            // The pivot sits below the view, at twice its measured height, so the 1.4x scale grows
            // it upward. For a 40px-tall view the pivot is at 80px.
            selectedView.setPivotY(selectedView.getMeasuredHeight() * 2);
            selectedView.setScaleY(1.4f);
            selectedView.setScaleX(1.4f);
        }

        // With 3 pages the limit is 3, so the pager keeps every added page alive instead of
        // destroying distant ones.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    }

    public void setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
    }
}
