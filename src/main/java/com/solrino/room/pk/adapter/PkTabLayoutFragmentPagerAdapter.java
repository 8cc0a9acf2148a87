/*
 * Feeds a pager with a fixed list of fragments and a parallel list of tab titles, both handed in
 * at construction. A null or empty argument leaves the matching list empty, so the page count
 * comes from the fragment list alone. After the base adapter creates or reuses a fragment, its
 * root view is tagged with its position.
 */
package com.solrino.room.pk.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.base.baseclass.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.log.AppLogger;

public class PkTabLayoutFragmentPagerAdapter extends FragmentPagerAdapter {

    private static final String TAG = "PkTabLayoutFragmentPagerAdapter";

    // tablayout下的fragment集合
    private List<BaseFragment> fragments = new ArrayList<>();
    // tablayout上的tab集合
    private List<String> titles = new ArrayList<>();

    public PkTabLayoutFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList,
                                           String[] titleList) {
        super(fm);
        if (fragmentList != null && !fragmentList.isEmpty()) {
            // The caller's list is kept by reference, so later changes to it change what the pager
            // sees.
            fragments = fragmentList;
        }
        if (titleList != null && titleList.length > 0) {
            // Arrays.asList gives a fixed-size list backed by the caller's array.
            titles = Arrays.asList(titleList);
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (position >= 0 && position < getCount()) {
            fragment = fragments.get(position);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        // Titles are bounded separately from fragments, so a page with no title gets null.
        if (position >= 0 && position < titles.size()) {
            title = titles.get(position);
        }
        return title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        if (object instanceof BaseFragment) {
            View view = ((BaseFragment) object).getView();
            // The view is null until the fragment has built it, and then no tag is set.
            if (null != view) {
                view.setTag(position);
            }
        }

        return object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        AppLogger.liveInfo(TAG, "destroyItem position = " + position);
    }
}
