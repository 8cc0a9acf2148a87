/*
 * Shows a room's moderation lists as tabs in a ViewPager, with one tab for managers and three tabs
 * otherwise. onCreateViewExecute inflates the layout and hands the fragment arguments to the
 * presenter first, because setupTabs then reads isManager, the room id and the from-type back from
 * it. setupTabs builds the titles and the pager adapter, applies custom tab views, and forwards
 * every page selection to the presenter's onTabSelected. The anchor panel listener is passed to
 * the adapter during setupTabs, so setAnchorPanel has to be called before the view is created.
 */
package com.solrino.room.forbid.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.AppConfig;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.base.view.tablayout.TabPageTransformer;
import com.solrino.base.utils.DensityUtils;
import com.solrino.room.R;
import com.solrino.room.forbid.adapter.ShutUpPagerAdapter;
import com.solrino.room.panel.anchor.AnchorPanelListener;
import com.solrino.skin.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public class ShutUpAndAddBlackContainFragment extends BaseMVPFragment implements ShutUpAndAddBlackView {

    public static final int TYPE_SHUT_UP = 1;
    /**
     * Compared with the presenter's from-type in setupTabs: an equal value gives tab labels
     * color_text, and any other value gives color_FFFFFF.
     */
    public static final int TYPE_ADD_BLACK = 2;

    /**
     * Bundle keys written by the newInstance factories and parsed by the presenter in
     * onCreateViewExecute.
     */
    public static final String KEY_ROOM_ID = "BUNDLE_ROOM_ID";
    public static final String KEY_FROM_TYPE = "BUNDLE_FROM_TYPE";
    public static final String KEY_IS_MANAGER = "BUNDLE_IS_MANAGER";

    private KilaTabLayout tabLayout;
    private ViewPager viewPager;

    private ShutUpPagerAdapter pagerAdapter;

    /**
     * Indicator width in dp, converted to pixels with DensityUtils before it is applied.
     */
    private static final int TAB_INDICATOR_WIDTH = 32;

    private AnchorPanelListener anchorPanel;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static ShutUpAndAddBlackContainFragment newInstance(long roomId, int fromType, boolean isManager) {
        ShutUpAndAddBlackContainFragment fragment = new ShutUpAndAddBlackContainFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_ROOM_ID, roomId);
        args.putInt(KEY_FROM_TYPE, fromType);
        args.putBoolean(KEY_IS_MANAGER, isManager);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the other factory, but KEY_ROOM_ID is never put in the bundle, so the presenter gets
     * no room id from the arguments.
     */
    public static ShutUpAndAddBlackContainFragment newInstance(int fromType, boolean isManager) {
        ShutUpAndAddBlackContainFragment fragment = new ShutUpAndAddBlackContainFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_FROM_TYPE, fromType);
        args.putBoolean(KEY_IS_MANAGER, isManager);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must be parsed before setupTabs runs, because tab count, adapter inputs
        // and label colours all come from the presenter's parsed state.
        View rootView = inflater.inflate(R.layout.fragment_shutup_addblock_page, container, false);
        ((ShutUpAndAddBlackPresenter) getPresenter()).parseArguments(getArguments());
        initViews(rootView);
        setupTabs();
        return rootView;
    }

    private void initViews(View rootView) {
        tabLayout = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.view_pager);
    }

    private void setupTabs() {
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(false);
        tabLayout.setSelectedTabIndicatorWidth(DensityUtils.dip2px(AppConfig.getInstance().getContext(),
                TAB_INDICATOR_WIDTH));

        List<String> listFragmentTitle = new ArrayList<>();
        listFragmentTitle.add(getString(R.string.live_shut_down_open));

        // Ends up in layout param field A only when the tab layout sits in a ConstraintLayout: -1
        // in the three-tab case, 0 in the single-tab case.
        int indicatorLeftMargin = -1;
        // Managers keep only the first title, so the pager has one page and the indicator is made
        // transparent.
        if (((ShutUpAndAddBlackPresenter) getPresenter()).isManager()) {
            // 只有一个标签时隐藏指示器
            tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(AppConfig.getInstance().getContext(), R.color.transparent));
            indicatorLeftMargin = 0;
        } else {
            listFragmentTitle.add(getString(R.string.live_forbid_user));
            listFragmentTitle.add(getString(R.string.live_shield_word));
        }
        if (tabLayout.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) tabLayout.getLayoutParams()).A = indicatorLeftMargin;
        }

        pagerAdapter = new ShutUpPagerAdapter(getChildFragmentManager(), listFragmentTitle,
                ((ShutUpAndAddBlackPresenter) getPresenter()).getRoomId(),
                ((ShutUpAndAddBlackPresenter) getPresenter()).getFromType());
        // The listener is captured at this point, so a later setAnchorPanel call does not reach
        // this adapter.
        pagerAdapter.setAnchorPanel(anchorPanel);

        viewPager.setAdapter(pagerAdapter);
        // Creates one tab per adapter title, so the custom-view loop below must run after this
        // call.
        tabLayout.setupWithViewPager(viewPager);

        // Each tab gets a custom text layout whose label colour depends on the from-type; null
        // tabs or views are skipped.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tab_shutup_addblock_text);
                if (tab.getCustomView() != null) {
                    ColorUtils.setTextColor((TextView) tab.getCustomView().findViewById(android.R.id.text1),
                            (((ShutUpAndAddBlackPresenter) getPresenter()).getFromType() == TYPE_ADD_BLACK
                                    ? R.color.color_text
                                    : R.color.color_FFFFFF));
                }
            }
        }

        // Refreshes the tab views so the custom views and colours set above are shown.
        tabLayout.updateTabViews();

        TabPageTransformer pageTransformer = new TabPageTransformer(tabLayout, viewPager);
        pageTransformer.setTransformFactor(0.2f);
        viewPager.setPageTransformer(false, pageTransformer);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guarded because the callback can fire while no presenter is attached.
                if (getPresenter() != null) {
                    ((ShutUpAndAddBlackPresenter) getPresenter()).onTabSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The listener is added after the adapter is set, so the initial page is reported to the
        // presenter explicitly as tab 0.
        if (getPresenter() != null) {
            ((ShutUpAndAddBlackPresenter) getPresenter()).onTabSelected(0);
        }
    }

    /**
     * Factory behind createPresenter; the return type keeps every override castable to
     * ShutUpAndAddBlackPresenter, which the casts above rely on.
     */
    protected ShutUpAndAddBlackPresenter newPresenter() {
        return new ShutUpAndAddBlackPresenter();
    }

    public void setAnchorPanel(AnchorPanelListener anchorPanel) {
        this.anchorPanel = anchorPanel;
    }

    @Override
    protected MvpView getUI() {
        return this;
    }
}
