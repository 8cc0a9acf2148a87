/*
 * Supplies a pager with two TopicProductionFragment pages, both built in the constructor for the
 * same topic id, with first arguments 1 and 2. getCount and getItem read that list by position.
 */
package com.solrino.video;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solrino.basemodule.adapter.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TopicProductionFragmentAdapter extends BaseFragmentPagerAdapter {

    private List<TopicProductionFragment> fragments = new ArrayList<>();

    public TopicProductionFragmentAdapter(FragmentManager fm, long topicId) {
        super(fm);
        fragments.add(TopicProductionFragment.newInstance(1, topicId));
        fragments.add(TopicProductionFragment.newInstance(2, topicId));
    }

    /**
     * This returns the live list, so changes made through it alter what getCount and getItem
     * report.
     */
    public List<TopicProductionFragment> getFragments() {
        return fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }

}
