/*
 * Hands a prebuilt list of fragments to ViewPager2 under the given parent fragment, one page per
 * entry. A null list gives no pages.
 */
package com.solrino.gift.refining.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Fragment列表适配器
 */
public class RefiningFragmentAdapter extends FragmentStateAdapter {
    private List<Fragment> fragments;

    public RefiningFragmentAdapter(@NonNull Fragment fragment, List<Fragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than building a new one.
        return fragments.get(position);
    }
}
