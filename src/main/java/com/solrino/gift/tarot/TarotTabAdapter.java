/*
 * ViewPager2 adapter that serves pre-built TarotTabFragment instances from the list passed at
 * construction, with each position indexing straight into that list. clearFragments empties that
 * same list instance and drops the reference, after which getItemCount reports 0.
 */
package com.solrino.gift.tarot;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * tarot详情页tablayout
 */
public class TarotTabAdapter extends FragmentStateAdapter {

    private List<TarotTabFragment> tabFragments;

    public TarotTabAdapter(Fragment fragment, List<TarotTabFragment> fragments) {
        super(fragment);
        this.tabFragments = fragments;
    }

    public void clearFragments() {
        if (tabFragments != null) {
            tabFragments.clear();
            tabFragments = null;
        }
    }

    @Override
    public int getItemCount() {
        return tabFragments == null ? 0 : tabFragments.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance itself rather than a new fragment, so the list must still be
        // set and position must be below its size.
        return tabFragments.get(position);
    }
}
