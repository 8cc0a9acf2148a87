/*
 * Supplies one RecommendTabListFragment per tab to a ViewPager, passing the tab's id and the
 * shared page source, and uses each tab's sub name as its page title.
 */
package com.solrino.radio.recommend.adpter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.recommend.DataRecommendTab;
import com.solrino.radio.recommend.RecommendTabListFragment;

import java.util.List;

public class RecommendTabPagerAdapter extends FragmentPagerAdapter {

    private List<DataRecommendTab> tabs;
    private String pageSource;

    public RecommendTabPagerAdapter(@NonNull FragmentManager fm, List<DataRecommendTab> tabs, String pageSource) {
        super(fm);
        this.tabs = tabs;
        this.pageSource = pageSource;
    }

    @NonNull
    @Override
    public BaseFragment getItem(int position) {
        return RecommendTabListFragment.newInstance(tabs.get(position).getId(), pageSource);
    }

    @Override
    public int getCount() {
        // A null list yields no pages; getItem and getPageTitle index into the list and need it
        // non-null.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getSubName();
    }
}
