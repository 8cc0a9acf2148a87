/*
 * Pager adapter over a caller-supplied fragment list kept by reference, so later changes to that
 * list change what the adapter reports. getCount is 0 for a null list, and getItem returns null
 * for any position outside the list.
 */
package com.solrino.basemodule.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseFragment;

import java.util.ArrayList;

public class FragmentArrayAdapter extends BaseFragmentPagerAdapter {

    private ArrayList<? extends BaseFragment> fragments;

    public FragmentArrayAdapter(FragmentManager fragmentManager, ArrayList<? extends BaseFragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return (fragments != null) ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments == null || position <= -1 || position >= fragments.size()) {
            return null;
        }
        return fragments.get(position);
    }

}
