/*
 * Shows a tabbed list of book ranks. newInstance stores the sub-tab list and a default sub-tab id
 * in a Bundle through setData. On view creation, initView finds the tab layout and a pager that
 * cannot be swiped horizontally, and initData reads the bundle back through getData. initData then
 * builds a BookHotRankPagerAdapter, connects the tabs to the pager and selects the tab whose id
 * matches the default. selectedIndex is shared between initData and the tab listener, which
 * restyles the selected and unselected tab text.
 */
package com.solrino.collect.rank.book;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.collect.R;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.NoHorizontallyScrollViewPager;
import skin.support.SkinCompat;
import ui.view.ListMarkerView;

import java.io.Serializable;
import java.util.List;

public class BookHotRankListFragment extends BaseMVPFragment<BookHotRankPresenter> implements ListMarkerView {

    protected static final String SUB_RANK_TAB_DATA_KEY = "sub_rank_tab_data_key";
    protected static final String DEFAULT_SUB_RANK_TAB_KEY = "default_sub_rank_tab_key";
    private KilaTabLayout tabLayout;
    private NoHorizontallyScrollViewPager viewPager;
    protected List<DataRankTabResp> subRankTabs;
    /**
     * A color resource id; 0 means the background is left as the layout defines it.
     */
    private int backgroundColorRes;
    private BookHotRankPagerAdapter pagerAdapter;
    private int selectedIndex;

    /**
     * Called from initView, so setBackgroundColorRes must be called before the view is created to
     * have any effect.
     */
    private void applyBackground(View parent) {
        if (getContext() == null) {
            return;
        }
        if (parent == null) {
            return;
        }
        if (backgroundColorRes == 0) {
            return;
        }
        parent.setBackgroundColor(
                ContextCompat.getColor(getContext(), backgroundColorRes));
    }

    public static BookHotRankListFragment newInstance(List<DataRankTabResp> subRankTabs, int defaultSubTabId) {
        Bundle args = new Bundle();
        BookHotRankListFragment fragment = new BookHotRankListFragment();
        args.putSerializable(SUB_RANK_TAB_DATA_KEY, (Serializable) subRankTabs);
        args.putInt(DEFAULT_SUB_RANK_TAB_KEY,defaultSubTabId);
        fragment.setData(args);
        return fragment;
    }

    /**
     * Besides restyling, a selection records the tab position in selectedIndex, which keeps it in
     * step with the tab layout.
     */
    private void updateTabSelection(KilaTabLayout.TabItem tabItem,boolean select) {
        if (getContext()==null){
            return;
        }
        if (tabItem==null){
            return;
        }
        if (tabItem.getCustomView()==null){
            return;
        }
        TextView textView = (TextView) tabItem.getCustomView().findViewById(android.R.id.text1);
        SkinCompat.setTextColor(textView,select?R.color.app_main_color:R.color.color_skin_363636);
        textView.setSelected(select);
        if (select){
            this.selectedIndex=tabItem.getPosition();
        }
    }

    @Override
    public String getCurrentPageId() {
        return "radioplay_list";
    }

    @Override
    protected BookHotRankPresenter createPresenter() {
        return new BookHotRankPresenter();
    }

    public int getLayoutId() {
        int layoutId = R.layout.rank_fragment_book_container;
        return layoutId;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    public void setBackgroundColorRes(int backgroundColor) {
        this.backgroundColorRes = backgroundColor;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initData, because initData uses the tab layout and pager that
        // initView looks up.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        initData();
        return view;
    }

    protected void initData(){
        // With missing arguments, missing sub-tab data or an empty list, the fragment shows no
        // pages and attaches no tab listener.
        if (getData()==null){
            return;
        }
        Serializable subTabData = getData().getSerializable(SUB_RANK_TAB_DATA_KEY);
        if (subTabData==null){
            return;
        }
        subRankTabs = (List<DataRankTabResp>) subTabData;
        if (subRankTabs.isEmpty()){
            return;
        }
        int defaultSubTabId =getData().getInt(DEFAULT_SUB_RANK_TAB_KEY,0);
       // 初始化ViewPager
        pagerAdapter =createPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Each tab gets the custom text layout, and selectedIndex takes the position whose tab id
        // equals the default. If several match, the last one wins; if none match, it stays at its
        // current value, normally 0.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.TabItem tabItem = tabLayout.getTabAt(i);
            if (tabItem!=null){
               tabItem.setCustomView(R.layout.rank_tab_text);
            }

            DataRankTabResp dataRankTabResp = subRankTabs.get(i);
            if (dataRankTabResp!=null){
                if (dataRankTabResp.getId()==defaultSubTabId){
                    selectedIndex=i;
                }
            }
        }
        tabLayout.refreshTabs(); // 刷新TabLayout
        // The listener is attached before setCurrentItem, so moving to a non-zero default page
        // runs updateTabSelection through the selection callback.
        tabLayout.addOnTabSelectedListener(new KilaTabLayout.OnTabChangeListener() {
            @Override
            public void onTabReselected(KilaTabLayout.TabItem tab) {

            }

            @Override
            public void onTabUnselected(KilaTabLayout.TabItem tab) {
                updateTabSelection(tab,false);
            }

            @Override
            public void onTabSelected(KilaTabLayout.TabItem tab) {
                updateTabSelection(tab,true);
            }
        });
        viewPager.setCurrentItem(selectedIndex);
        // Selecting position 0 does not move the pager, so no selection callback is expected, and
        // the first tab is styled directly instead.
        if (selectedIndex==0){
            updateTabSelection(tabLayout.getTabAt(selectedIndex),true);
        }
    }
    protected BookHotRankPagerAdapter createPagerAdapter(){
        return new BookHotRankPagerAdapter(getChildFragmentManager(), subRankTabs);
    }
    protected void initView(View view){
        tabLayout = view.findViewById(R.id.rank_tabLayout);
        viewPager = view.findViewById(R.id.rank_viewpager);
        applyBackground(view);
    }


}
