/*
 * Abstract activity that builds a tabbed pager from subclass-supplied titles and fragments.
 * onCreateExecute sets the layout, finds the views and calls initTitleBar, then initPager fetches
 * titles before fragments and stops if either is empty. Otherwise it adds optional top and bottom
 * views, installs the adapter, gives each tab a custom view in the subclass's colour and adds a
 * page transformer. It then selects the default tab. A tap on the invisible-mode icon reports the
 * opposite of its current selected state to onInvisibleModeChanged.
 */
package com.solrino.room.guardranking;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import com.solrino.base.log.Logger;
import com.solrino.base.mvp.BasePhotoMVPActivity;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.room.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class TabLayoutContainerActivity extends BasePhotoMVPActivity implements View.OnClickListener, KilaTabLayout.OnTabSelectedListener {

    protected View tabMask;
    protected ViewGroup tabRoot;
    protected TitleBar titleBar;
    protected ViewPager viewPager;
    protected ArrayList<BaseFragment> fragments;
    protected View invisibleContainer;
    protected ImageView invisibleModeIcon;
    protected String[] tabTitles;

    private KilaTabLayout tabLayout;
    private FragmentPagerAdapter pagerAdapter;
    protected int currentTab = 0;

    private FrameLayout bottomContainer;
    private FrameLayout topContainer;


    /**
     * Has no view and an empty presenter; subclasses override these as needed.
     */
    @Override
    protected MvpView getUI() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter() {
        };
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tablayout_container);
        initViews();
        initPager();
    }

    private void initViews() {
        tabMask = findViewById(R.id.tab_mask);
        tabRoot = (ViewGroup) findViewById(R.id.tab_root);

        titleBar = (TitleBar) findViewById(R.id.tb_bar);
        // initTitleBar runs when only the mask, root and title bar have been looked up, so
        // subclasses can rely only on those there.
        initTitleBar();

        viewPager = (ViewPager) findViewById(R.id.view_pager);

        tabLayout = (KilaTabLayout) findViewById(R.id.tab_layout);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(true);
        tabLayout.addOnTabSelectedListener(this);

        bottomContainer = (FrameLayout) findViewById(R.id.fl_bottom_container);
        topContainer = (FrameLayout) findViewById(R.id.fl_top_container);

        invisibleContainer = findViewById(R.id.container_invisible_mode);
        invisibleModeIcon = (ImageView) findViewById(R.id.iv_invisible_mode);
        invisibleModeIcon.setOnClickListener(this);
    }

    protected abstract void initTitleBar();

    protected abstract int getDefaultTab();

    protected abstract String[] getTabTitles();

    protected abstract ArrayList<BaseFragment> getFragments();


    private void initPager() {

        // Both fields are assigned before the empty checks, so they stay set even when the pager
        // is not built.
        tabTitles = getTabTitles();
        fragments = getFragments();

        if (tabTitles == null || tabTitles.length == 0) { //无tab标签信息，不展示
            return;
        }

        if (fragments == null || fragments.size() == 0) { //无tab对应的fragment等，不展示
            return;
        }

        // getTopView and getBottomView are each called twice, so overrides must return the same
        // instance both times.
        if (getTopView() != null) {
            topContainer.setVisibility(View.VISIBLE);
            topContainer.addView(getTopView());
        } else {
            topContainer.setVisibility(View.GONE);
        }

        if (getBottomView() != null) {
            bottomContainer.addView(getBottomView());
        }

        // Taken as given, without a range check here.
        currentTab = getDefaultTab();
        this.pagerAdapter = new TabLayoutPagerAdapter(this.getSupportFragmentManager(), fragments, tabTitles);

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Tabs exist only after setupWithViewPager, so custom views are applied afterwards and
        // refreshTabs runs once all are set.
        for (int index = 0; index < tabLayout.getTabCount(); index++) {

            KilaTabLayout.Tab tab = tabLayout.getTabAt(index);

            if (tab != null) {
                tab.setCustomView(R.layout.tab_container_default);

                TextView tv = (TextView) tab.getCustomView().findViewById(android.R.id.text1);

                tv.setTextColor(getTabTextColor());
            }
        }

        tabLayout.refreshTabs();

        TabPageTransformer transformer = new TabPageTransformer(tabLayout, viewPager, fragments);
        transformer.setTransformFactor(0.4f);

        viewPager.setPageTransformer(false, transformer);
        // Selected last, after the adapter and transformer are in place.
        viewPager.setCurrentItem(currentTab);
    }

    protected int getTabTextColor() {
        return Color.BLACK;
    }

    protected View getBottomView() {
        return null;
    }

    protected View getTopView() {
        return null;
    }

    protected void onInvisibleModeChanged(boolean isInvisible) {
    }

    @Override
    public void onTabSelected(KilaTabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(KilaTabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(KilaTabLayout.Tab tab) {
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.iv_invisible_mode) {
            // Passes the opposite of the icon's current selected state. The icon itself is not
            // updated here, so the override has to do that.
            onInvisibleModeChanged(!invisibleModeIcon.isSelected());
        }

    }

    @Override
    public void imageCallBack(Uri uriResult) {

    }

    @Override
    public int getImageUploadType() {
        return 0;
    }

    @Override
    public void imageUploadOSSCallBack(int state, String result, String message, String objectName) {

    }

    /**
     * 描述：TabLayout 页面切换适配器
     */
    public class TabLayoutPagerAdapter extends FragmentPagerAdapter {
        private static final String TAG = "TabLayoutFragmentPagerAdapter";

        /**
         * The defaults stay empty when null or empty input is given, so getCount returns 0.
         */
        private List<BaseFragment> fragmentList = new ArrayList<>();
        private List<String> titleList = new ArrayList<>();

        public TabLayoutPagerAdapter(FragmentManager fm, List<BaseFragment> fragList, String[] titleList) {
            super(fm);

            if (fragList != null && !fragList.isEmpty()) {
                this.fragmentList = fragList;
            }

            if (titleList != null && titleList.length > 0) {
                // Arrays.asList gives a fixed-size list backed by the caller's array.
                this.titleList = Arrays.asList(titleList);
            }
        }

        @Override
        public Fragment getItem(int position) {
            //判断position合法性，而不是使用fragmentList.size()
            if (position < 0 || position >= getCount()) {
                // Out-of-range positions return null rather than throwing.
                return null;
            }

            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page's root view is tagged with its position only when its view already exists at
            // this point. Otherwise no tag is set.
            Object fragment = super.instantiateItem(container, position);
            if (fragment instanceof BaseFragment) {
                View view = ((BaseFragment) fragment).getView();
                if (null != view) {
                    view.setTag(position);
                }
            }

            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            Logger.debug(TAG, "destroyItem position = " + position);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            //判断position合法性
            if (position < 0 || position >= titleList.size()) {
                return null;
            }

            return titleList.get(position);
        }
    }
}
