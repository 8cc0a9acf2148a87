/*
 * Hosts the shut-up, forbidden-user and shield-word lists as ViewPager tabs under a KilaTabLayout.
 * The factory methods put the from type, the manager flag and, for one of them, a room id into the
 * arguments. onCreateViewExecute hands these to the presenter and finds the views, and only then
 * builds the tabs, because setupTabs reads all three values. Managers get a single shut-up tab and
 * everyone else gets all three, and each tab that is shown, including the first, is reported
 * through the presenter's trackTabShow.
 */
package com.solrino.collect.forbid.list;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.appinit.AppResources;
import hj.UserCardClickListener;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.collect.forbid.adapter.ForbidPagerAdapter;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.tablayout.TabScaleListener;

import java.util.ArrayList;

/**
 * 管理员只能查看禁言列表，其他情况可查看禁言、黑名单和屏蔽字列表
 *
 */
public class ShutUpAndAddBlackContainFragment extends BaseMVPFragment<ShutUpAndAddBlackContainPresenter>
        implements ShutUpAndAddBlackContainView {

    /**
     * 禁言来源，从直播间
     */
    public static final int FROM_TYPE_SHUT_UP = 1;
    /**
     * 禁言来源，从个人主页
     */
    public static final int FROM_TYPE_FORBID = 2;

    public static final String BUNDLE_ROOM_ID = "BUNDLE_ROOM_ID";
    public static final String BUNDLE_FROM_TYPE = "BUNDLE_FROM_TYPE";
    public static final String BUNDLE_IS_MANAGER = "BUNDLE_IS_MANAGER";

    /**
     * Treated as dp for the width of the selected-tab indicator and converted to pixels in
     * setupTabs.
     */
    private static final int TAB_TEXT_SIZE = 32;

    /**
     * Tab keys paired with titles and handed to ForbidPagerAdapter.
     */
    public static final String TYPE_SHUT_DOWN = "TYPE_SHUT_DOWN";
    public static final String TYPE_FORBID_USER = "TYPE_FORBID_USER";
    public static final String TYPE_SHIELD_WORD = "TYPE_SHIELD_WORD";

    private KilaTabLayout tabLayout;
    private ViewPager viewPager;
    private ForbidPagerAdapter pagerAdapter;

    /**
     * Passed to the pager adapter only once, in setupTabs, so it must be set before the view is
     * created to reach the pages.
     */
    private UserCardClickListener showUserCardListener;

    private void initView(View v) {
        tabLayout = (KilaTabLayout) v.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) v.findViewById(R.id.view_pager);
    }

    private void setupTabs() {
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(false);
        tabLayout.setSelectedTabIndicatorWidth(DensityUtils.dip2px(AppResources.getInstance().getContext(), TAB_TEXT_SIZE));

        int indicatorLeftMargin = 0;
        ArrayList<Pair<String, String>> list = new ArrayList<>();
        // The shut-up tab is always first, so index 0 in trackTabShow always means that tab.
        list.add(new Pair<>(TYPE_SHUT_DOWN, getString(R.string.collect_shut_down_open)));
        if (getPresenter().isManager()) { //管理员只能看到禁言列表
            // With a single tab the indicator is painted transparent, which hides it.
            tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(AppResources.getInstance()
                    .getContext(), R.color.transparent));
        } else {
            list.add(new Pair<>(TYPE_FORBID_USER, getString(R.string.collect_forbid_user)));
            list.add(new Pair<>(TYPE_SHIELD_WORD, getString(R.string.collect_shield_word)));
            // This value goes into rightToRight: for managers 0, ConstraintLayout's PARENT_ID,
            // pins the tab bar's right edge to the parent; for three tabs -1, UNSET, drops that
            // constraint.
            indicatorLeftMargin = -1;
        }

        if (tabLayout.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) tabLayout.getLayoutParams()).rightToRight = indicatorLeftMargin;
        }

        // The room id is 0 when the fragment came from newInstanceWithFromType, because getLong
        // falls back to 0.
        pagerAdapter = new ForbidPagerAdapter(getChildFragmentManager(), list,
                getPresenter().getRoomId(), getPresenter().getFromType());
        pagerAdapter.setListener(showUserCardListener);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Custom tab views are applied after setupWithViewPager has created the tabs; the text
        // uses color_text for FROM_TYPE_FORBID and color_FFFFFF for any other source.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.TabItem tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_shutup_addblock_text);
                if (tab.getCustomView() != null) {
                    skin.support.SkinCompat.setTextColor((TextView) tab.getCustomView()
                                    .findViewById(android.R.id.text1),
                            getPresenter().getFromType() == FROM_TYPE_FORBID
                                    ? R.color.color_text
                                    : R.color.color_FFFFFF
                    );
                }
            }
        }
        tabLayout.updateTabViews();
        //添加之后，滑动监听
        TabScaleListener tabScaleListener = new TabScaleListener(tabLayout, viewPager);
        // The same TabScaleListener follows page scrolling as the pager's transformer, with 0.2 as
        // its scale.
        tabScaleListener.setTabScale(0.2f);
        viewPager.setPageTransformer(false, tabScaleListener);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (getPresenter() != null) {
                    getPresenter().trackTabShow(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (getPresenter() != null) {
            // ViewPager does not call onPageSelected for the page shown at setup, so the first tab
            // is reported here.
            getPresenter().trackTabShow(0);
        }
    }

    /**
     * 不带房间ID创建
     */
    public static ShutUpAndAddBlackContainFragment newInstanceWithFromType(int fromType, boolean isManager) {
        // No room id is stored, so the presenter reads 0.
        ShutUpAndAddBlackContainFragment fragment = new ShutUpAndAddBlackContainFragment();
        Bundle b = new Bundle();
        b.putInt(BUNDLE_FROM_TYPE, fromType);
        b.putBoolean(BUNDLE_IS_MANAGER, isManager);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * 带房间ID创建
     * @param fromType 来源类型
     */
    public static ShutUpAndAddBlackContainFragment newInstanceWithRoom(long roomId, int fromType, boolean isManager) {
        ShutUpAndAddBlackContainFragment fragment = new ShutUpAndAddBlackContainFragment();
        Bundle b = new Bundle();
        b.putLong(BUNDLE_ROOM_ID, roomId);
        b.putInt(BUNDLE_FROM_TYPE, fromType);
        b.putBoolean(BUNDLE_IS_MANAGER, isManager);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected ShutUpAndAddBlackContainPresenter createPresenter() {
        return new ShutUpAndAddBlackContainPresenter();
    }

    public void setShowUserCardClickListener(UserCardClickListener listener) {
        this.showUserCardListener = listener;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shutup_addblock_page, container, false);
        // Arguments go to the presenter first because setupTabs reads isManager, roomId and
        // fromType; initView must also come before setupTabs, which uses tabLayout and viewPager.
        getPresenter().readArguments(getArguments());
        initView(view);
        setupTabs();
        return view;
    }

}
