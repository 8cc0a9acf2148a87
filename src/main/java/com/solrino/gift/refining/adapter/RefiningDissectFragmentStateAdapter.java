/*
 * Supplies a ViewPager2 with pages taken from a fragment list given at construction, where page n
 * is the list's fragment at index n.
 */
package com.solrino.gift.refining.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * viewpager + fragment adapter
 */
public class RefiningDissectFragmentStateAdapter extends FragmentStateAdapter {

    private List<Fragment> fragments;

    /**
     * 构造函数
     */
    public RefiningDissectFragmentStateAdapter(@NonNull Fragment fragment, List<Fragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    /**
     * 创建fragment
     * @param position item 所在的位置
     */
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance itself rather than building a new one.
        return fragments.get(position);
    }

    /**
     * 获取item 总数
     */
    @Override
    public int getItemCount() {
        // A null list means no pages.
        return fragments == null
                ? 0
                : fragments.size();
    }
}
