/*
 * Supplies a fixed two-page pager. Both pages are TopicProductionFragment instances for the same
 * tag id, created with 1 and 2 as their first argument, and getPages exposes the list to callers.
 */
package com.solrino.video;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solrino.basemodule.adapter.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 话题-pager 适配器
 */

public class TopicProductionPagerAdapter extends BaseFragmentPagerAdapter {

    /**
     * Filled once in the constructor; getItem returns these same instances rather than creating
     * new ones.
     */
    private List<TopicProductionFragment> pages = new ArrayList<>();

    public TopicProductionPagerAdapter(FragmentManager fm, long tagId) {
        super(fm);
        pages.add(TopicProductionFragment.newInstance(1, tagId));
        pages.add(TopicProductionFragment.newInstance(2, tagId));
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (pages == null) ? null : pages.get(position);
    }

    public List<TopicProductionFragment> getPages() {
        return pages;
    }

}
