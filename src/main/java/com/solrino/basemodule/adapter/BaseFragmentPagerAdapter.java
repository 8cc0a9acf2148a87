package com.solrino.basemodule.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The fragment pager adapter the app's pagers extend: pages stay in the FragmentManager once made
 * (FragmentArrayAdapter keys them by getItemId), and each subclass gives getCount and getItem.
 */
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
