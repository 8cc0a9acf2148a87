/*
 * Dialog with two tabs, one for filtered words and one for filtered users, each backed by a list
 * fragment inside a ViewPager. Creating the view finds the tab bar and pager, builds the adapter
 * and custom tabs, then asks DanmakuFilterPresenter to load filters. The presenter answers through
 * showFilters, which passes the same filter data to every page so that each page can choose its
 * own list. Tab selection changes are reflected by recoloring and rebolding each tab's text, and
 * dismissal removes the dialog's tag from DialogStackManager.
 */
package com.solrino.radio.play.danmaku;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataRadioDanmakuFilter;
import com.solrino.radio.play.DialogStackManager;
import com.solrino.ui.tablayout.KilaTabLayout;

import java.util.ArrayList;
import java.util.List;

public class RadioDanmakuFilterDialogFragment extends BaseMVPDialogFragment<DanmakuFilterPresenter> implements DanmakuFilterView {

    /**
     * Index of the word tab, which is first because getTabTitles adds the word title before the
     * user title.
     */
    public static final int TYPE_WORD = 0;

    private KilaTabLayout tabLayout;
    private ViewPager viewPager;
    private DanmakuFilterPagerAdapter pagerAdapter;

    public static RadioDanmakuFilterDialogFragment newInstance() {
        return new RadioDanmakuFilterDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DanmakuFilterDialog);
    }
    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.radio_fragment_danmaku_filter_dialog, container, false);
        // initView must run first because setupTabs uses tabLayout and viewPager. setupTabs runs
        // before initData so that pagerAdapter exists when filters come back; showFilters also
        // ignores data while pagerAdapter is null.
        initView(view);
        setupTabs();
        initData();

        return view;
    }

    private void initData() {
        getPresenter().loadFilters();
    }

    private void initView(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.vp_danmaku_filter);
    }

    private void setupTabs() {
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.setNeedSwitchAnimation(true);

        // The same title list feeds the adapter and the per-tab text loop below, so tab index i
        // matches title i.
        List<String> titleList = getTabTitles();
        pagerAdapter = new DanmakuFilterPagerAdapter(getChildFragmentManager(), titleList);

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.TabItem tabItem = tabLayout.getTabAt(i);
            if (tabItem != null) {
                tabItem.setCustomView(R.layout.radio_item_danmaku_filter_tab);
                tabItem.setText(titleList.get(i));
                // Only the word tab is styled as selected here, which matches the pager being set
                // to item 0 at the end of this method.
                if (i == TYPE_WORD) {
                    styleTab(tabItem, true);
                }
            }
        }
        tabLayout.refreshTabViews();

        tabLayout.addOnTabChangeListener(new KilaTabLayout.OnTabChangeListener() {
            @Override
            public void onTabReselected(KilaTabLayout.TabItem tab) {

            }

            @Override
            public void onTabUnselected(KilaTabLayout.TabItem tab) {
                styleTab(tab, false);
            }

            @Override
            public void onTabSelected(KilaTabLayout.TabItem tab) {
                styleTab(tab, true);
            }
        });

        viewPager.setCurrentItem(0);
    }

    private List<String> getTabTitles() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.radio_danmaku_filter_word));
        list.add(getString(R.string.radio_danmaku_filter_user));
        return list;
    }

    /**
     * Returns without doing anything when the tab or its custom view is missing. The custom layout
     * must contain android.R.id.text1, and the color is only applied while a context is available;
     * the bold or normal typeface is set in either case.
     */
    private void styleTab(KilaTabLayout.TabItem tab, boolean isSelected) {
        if (tab != null && tab.getCustomView() != null) {
            TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
            if (getContext() != null && getContext().getResources() != null) {
                textView.setTextColor(ResourceUtils.getColor(isSelected ? R.color.color_white : R.color.color_99FFFFFF));
            }
            textView.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    @Override
    protected DanmakuFilterPresenter createPresenter() {
        return new DanmakuFilterPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void showFilters(DataRadioDanmakuFilter filter) {
        // Every page is cast to RadioDanmakuFilterListFragment, so the adapter may only hold that
        // type; each page receives the whole filter object and picks its list by page tag.
        if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                RadioDanmakuFilterListFragment listFragment = (RadioDanmakuFilterListFragment) pagerAdapter.getItem(i);
                listFragment.showDanmakuFilter(filter);
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the base dismiss handling and drops this dialog's entry from the shared
        // dialog stack.
        DialogStackManager.getInstance().removeTag("tag_radio_danmaku_filter");
    }
}
