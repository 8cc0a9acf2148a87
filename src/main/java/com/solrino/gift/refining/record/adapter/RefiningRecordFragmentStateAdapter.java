/*
 * Serves a fixed list of prebuilt fragments to a ViewPager2, handing back list entries as they are
 * rather than creating pages on demand; a null list gives zero pages.
 */
package com.solrino.gift.refining.record.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class RefiningRecordFragmentStateAdapter extends FragmentStateAdapter {

    private List<Fragment> fragments;

    public RefiningRecordFragmentStateAdapter(@NonNull Fragment fragment, List<Fragment> list) {
        super(fragment);
        this.fragments = list;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
