/*
 * Serves a ViewPager from the fragment list given at construction. The adapter holds the caller's
 * list reference, and a null list means no pages.
 */
package com.solrino.room.sound;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.basemodule.adapter.BaseFragmentPagerAdapter;

import java.util.ArrayList;

public class VPFragmentAdapter extends BaseFragmentPagerAdapter {

    private ArrayList<? extends BaseFragment> fragments;

    public VPFragmentAdapter(FragmentManager fm, ArrayList<? extends BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        // A null list or an out-of-range position, such as -1 or size(), returns null instead of
        // throwing.
        return (fragments == null || position <= -1 || position >= fragments.size()) ? null : fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so whichever fragment sits at a position shares that
        // position's id.
        return position;
    }
}
