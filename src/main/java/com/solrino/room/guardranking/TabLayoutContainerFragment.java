/*
 * Builds a tab strip over a swipeable pager from titles and fragments that a subclass supplies,
 * with optional views above the tabs and below the pager. onCreateViewExecute inflates the layout
 * and links the tab layout to the pager; setupViewPager then fetches the data, builds the adapter,
 * styles every tab and moves to selectedPosition. The style depends on getTabTextColor: exactly
 * Color.WHITE gives rectangular tabs with fixed dark and grey text and no indicator or page
 * transformer, while any other colour gives a 4dp indicator and a scaling transformer.
 * selectedPosition is shared by setup and the selection callbacks, and needsTabInit decides when
 * the subclass default index is read again.
 */
package com.solrino.room.guardranking;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import com.solrino.base.log.Logger;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.base.view.tablayout.TabPageTransformer;
import com.solrino.ui.viewpager.BottomSheetViewPager;
import com.solrino.base.utils.DensityUtils;
import com.solrino.room.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 直播间带 Tab 的容器 Fragment，由子类提供 Tab 标题和对应的页面
 */
public abstract class TabLayoutContainerFragment extends BaseMVPFragment
        implements View.OnClickListener, KilaTabLayout.OnTabSelectedListener {

    /**
     * Scale ratio for the TabPageTransformer; only applied when the tab text colour is not white.
     */
    private static final float PAGE_TRANSFORM_SCALE = 0.25f;

    protected ImageView invisibleModeIcon;
    protected View invisibleModeContainer;

    protected BottomSheetViewPager viewPager;
    private KilaTabLayout tabLayout;

    // 主要用于填充 topView、 bottomView
    private FrameLayout topContainer;
    private FrameLayout bottomContainer;

    protected ArrayList<BaseFragment> fragments;
    protected String[] titles;
    // 默认显示第一个
    protected int selectedPosition = 0;
    /**
     * Set again by resetTabState; while true, the next prepareData takes selectedPosition from
     * getDefaultTabIndex and then clears it.
     */
    private boolean needsTabInit = true;

    /**
     * Survives view recreation and is nulled in onDestroy; prepareData treats a non-null adapter
     * as a sign that the last selectedPosition should be kept.
     */
    private FragmentPagerAdapter pagerAdapter;

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tablayout_container, container, false);
        initViews(rootView);
        setupViewPager();
        return rootView;
    }

    private void initViews(View rootView) {
        viewPager = rootView.findViewById(R.id.view_pager);
        tabLayout = rootView.findViewById(R.id.tab_layout);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(true);
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.setupWithViewPager(viewPager);
        bottomContainer = rootView.findViewById(R.id.fl_bottom_container);
        topContainer = rootView.findViewById(R.id.fl_top_container);
        invisibleModeContainer = rootView.findViewById(R.id.container_invisible_mode);
        invisibleModeIcon = rootView.findViewById(R.id.iv_invisible_mode);
        // Only the icon is clickable; onClick passes the toggled state on to subclasses.
        invisibleModeIcon.setOnClickListener(this);
    }

    /**
     * 获取相关信息
     */
    private void prepareData() {
        // Both are fetched again on every view creation, so subclasses must be able to return them
        // more than once.
        titles = getTabTitles();
        fragments = getFragments();
        // On empty or null titles or fragments it returns before adding the top or bottom views
        // and before choosing the default tab; setupViewPager still builds an adapter, which then
        // has zero pages if fragments was empty.
        if (titles == null || titles.length == 0) {
            return;
        }
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        // The top container is shown with the supplied view or set to GONE; the bottom container's
        // visibility is never changed, only filled.
        if (getTopView() != null) {
            topContainer.setVisibility(View.VISIBLE);
            topContainer.addView(getTopView());
        } else {
            topContainer.setVisibility(View.GONE);
        }
        if (getBottomView() != null) {
            bottomContainer.addView(getBottomView());
        }
        // On the first setup pagerAdapter is still null, so the default index is used. After a
        // view is recreated, the tab last picked in onTabSelected is kept unless resetTabState was
        // called first.
        if (needsTabInit || pagerAdapter == null) {
            selectedPosition = getDefaultTabIndex();
            needsTabInit = false;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_invisible_mode) {
            // Reports the opposite of the icon's current selected state without changing the icon
            // itself, so subclasses must update it.
            onInvisibleModeToggled(!invisibleModeIcon.isSelected());
        }
    }

    private void setupViewPager() {

        // Must run before the adapter is built, because it fills fragments and titles.
        prepareData();
        pagerAdapter = new TabLayoutFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);

        int color = getTabTextColor();
        // 白色文字时使用矩形 tab 样式，不显示指示器也不做切换动画
        boolean isDarkTheme = color == Color.WHITE;
        // A height of 0 and a colour of 0 (fully transparent) hide the indicator in the white
        // style.
        int selectedIndicatorHeight = isDarkTheme ? 0 : DensityUtils.dip2px(getContext(), 4f);
        tabLayout.setSelectedTabIndicatorHeight(selectedIndicatorHeight);
        int defaultIndicatorColor = isDarkTheme ? 0 : getResources().getColor(R.color.color_FF8383);
        tabLayout.setSelectedTabIndicatorColor(defaultIndicatorColor);

        if (!isDarkTheme) {
            TabPageTransformer pageTransformer = new TabPageTransformer(tabLayout, viewPager);
            pageTransformer.setScaleRatio(PAGE_TRANSFORM_SCALE);
            viewPager.setPageTransformer(false, pageTransformer);
        }

        // In the white style, color is replaced for each tab: the tab at selectedPosition gets
        // color_27292B and the rest get color_989A9B, the same pair that onTabSelected and
        // onTabUnselected apply later. In the default style every tab gets getTabTextColor.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                if (isDarkTheme) {
                    color = getResources().getColor(
                            i == selectedPosition ? R.color.color_27292B : R.color.color_989A9B);
                    tab.setCustomView(R.layout.live_room_tab_container_rect);
                } else {
                    tab.setCustomView(R.layout.tab_container_default);
                }

                // Both custom tab layouts must contain a TextView with id android.R.id.text1.
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextColor(color);
            }
        }
        tabLayout.refreshTabViews();
        // Jumps to the page chosen in prepareData, either the default index or the one kept from
        // before.
        viewPager.setCurrentItem(selectedPosition);
    }

    /**
     * get tab titles
     */
    protected abstract String[] getTabTitles();

    /**
     * get tab fragments
     */
    protected abstract ArrayList<BaseFragment> getFragments();

    @Override
    protected BasePresenter createPresenter() {
        // An empty presenter, since this container has no presenter logic of its own.
        return new BasePresenter() {
        };
    }

    @Override
    protected MvpView getUI() {
        return null;
    }

    @Override
    public void onTabSelected(KilaTabLayout.Tab tab) {
        if (tab != null && tab.getCustomView() != null) {
            // Records the position so that a recreated view restores this tab unless resetTabState
            // was called.
            selectedPosition = tab.getPosition();
            TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
            int tabTextColor = getTabTextColor();
            // In the default style, selected and unselected tabs share one colour; only the white
            // style switches between dark and grey.
            if (tabTextColor == Color.WHITE) {
                textView.setTextColor(getResources().getColor(R.color.color_27292B));
            } else {
                textView.setTextColor(tabTextColor);
            }

        }
    }

    @Override
    public void onTabUnselected(KilaTabLayout.Tab tab) {
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
        int tabTextColor = getTabTextColor();
        if (tabTextColor == Color.WHITE) {
            textView.setTextColor(getResources().getColor(R.color.color_989A9B));
        } else {
            textView.setTextColor(tabTextColor);
        }
    }

    @Override
    public void onTabReselected(KilaTabLayout.Tab tab) {

    }

    /**
     * 获取默认的 Tab 页面
     */
    protected abstract int getDefaultTabIndex();

    /**
     * The default black keeps the indicator style; a subclass returns Color.WHITE to get the
     * rectangular style.
     */
    protected int getTabTextColor() {
        return Color.BLACK;
    }

    /**
     * Does nothing before the view exists.
     */
    public void setScrollable(boolean scrollable) {
        if (viewPager == null) {
            return;
        }
        viewPager.setmIsScrollable(scrollable);
    }

    /**
     * The view that display above the tabLayout, GONE if return null
     */
    protected View getTopView() {
        return null;
    }

    /**
     * The view that display below the viewPager, nothing is added if return null
     */
    protected View getBottomView() {
        return null;
    }

    protected void onInvisibleModeToggled(boolean isInvisibleMode) {
    }

    /**
     * Needs the view to be created, because tabLayout is only assigned in initViews.
     */
    public int getCurrentTabPosition() {
        return tabLayout.getSelectedTabPosition();
    }

    /**
     * Makes the next setupViewPager use getDefaultTabIndex instead of the kept position.
     */
    public void resetTabState() {
        needsTabInit = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
    }

    public class TabLayoutFragmentPagerAdapter extends FragmentPagerAdapter {

        private static final String TAG = "TabLayoutFragmentPagerAdapter";
        private List<BaseFragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        public TabLayoutFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
            super(fm);
            // Null or empty inputs leave the empty lists in place, so getCount is 0 and getItem
            // and getPageTitle return null. A non-empty fragment list is kept by reference, and
            // Arrays.asList gives a fixed-size list backed by the titles array.
            if (fragments != null && !fragments.isEmpty()) {
                this.fragments = fragments;
            }
            if (titles != null && titles.length > 0) {
                this.titles = Arrays.asList(titles);
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside the fragment list return null.
            if (position >= 0 && position < getCount()) {
                return fragments.get(position);
            }
            return null;
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // Tags the page's root view with its position, but only when the fragment already has
            // a view at this point.
            if (item instanceof BaseFragment && ((BaseFragment) item).getView() != null) {
                ((BaseFragment) item).getView().setTag(position);
            }
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            Logger.log(TAG, "destroyItem position = " + position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title count can differ from the fragment count; pages past the last title get a
            // null title.
            if (position >= 0 && position < titles.size()) {
                return titles.get(position);
            }
            return null;
        }
    }
}
