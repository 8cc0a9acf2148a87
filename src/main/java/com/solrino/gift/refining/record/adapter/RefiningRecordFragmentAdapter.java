/*
 * Supplies a fixed list of already created fragments as ViewPager2 pages. The page count is the
 * list size, or zero when the list is null, and createFragment returns the stored instance at that
 * position instead of building a new one.
 */
package com.solrino.gift.refining.record.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * 点铁成金记录列表
 */
public class RefiningRecordFragmentAdapter extends FragmentStateAdapter {

    private List<Fragment> fragments;

    /**
     * Despite its name the parameter is a Fragment, so pages are managed with that fragment's
     * child FragmentManager and lifecycle.
     */
    public RefiningRecordFragmentAdapter(@NonNull Fragment fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 :fragments.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }
}
