/*
 * Feeds a ViewPager2 a caller-supplied list of fragments and lets single pages be removed while
 * the pager's saved state stays consistent. Each page's item id is its fragment's hash code. The
 * constructor records those hashes, containsItem answers from that record, and removeFragment
 * updates the list and the record together before notifying the pager.
 */
package com.solrino.room.guard.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuardTaskCompletedDetailVPAdapter extends FragmentStateAdapter {

    private List<Integer> fragmentHashes;
    private ArrayList<Fragment> fragments;

    public GuardTaskCompletedDetailVPAdapter(@NonNull FragmentActivity fragmentActivity,
                                             ArrayList<Fragment> fragmentArrayList) {
        super(fragmentActivity);
        // The caller's list is kept rather than copied, so removeFragment also shrinks the list
        // the caller holds.
        this.fragments = fragmentArrayList;
        this.fragmentHashes = new ArrayList<>();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                this.fragmentHashes.add(fragment.hashCode());
            }
        }
    }

    @Override
    public boolean containsItem(long itemId) {
        // item ids are fragment hash codes, stored as Integer
        return fragmentHashes.contains((int) itemId);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (fragments == null || position < 0 || position >= getItemCount()) {
            return null;
        }

        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        if (fragments == null) {
            return 0;
        }
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }

    public boolean removeFragment(int position) {
        if (position < 0 || position >= getItemCount()) {
            return false;
        }

        // The hash is dropped as well, so containsItem turns false for the removed page's id and
        // the pager discards that fragment. For example, with three pages, removing position 1
        // leaves two ids and the third fragment moves to position 1.
        Fragment removed = fragments.remove(position);
        if (removed != null) {
            fragmentHashes.remove(Integer.valueOf(removed.hashCode()));
        }
        notifyDataSetChanged();
        return true;
    }
}
