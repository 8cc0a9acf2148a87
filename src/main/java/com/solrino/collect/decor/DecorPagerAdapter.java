/*
 * Supplies one fragment per decoration tab to a ViewPager: the tab with id 999 gets a
 * DecorMedalFragment, any other tab a DecorFragment wired to the shared selection listener. Each
 * created or restored fragment is recorded in fragmentMap under its tab id, so getFragmentById and
 * refreshAll can reach pages later.
 */
package com.solrino.collect.decor;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.person.network.data.DataDecorCenterTab;

import java.util.HashMap;
import java.util.List;

public class DecorPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<DataDecorCenterTab> tabs;
    private HashMap<Long, Fragment> fragmentMap;
    private DecorSelectionListener listener;
    private boolean isSelf;

    public DecorPagerAdapter(Context context, @NonNull FragmentManager fm, List<DataDecorCenterTab> tabs, boolean isSelf) {
        // Mode 1 is FragmentPagerAdapter's resume-only-current-fragment behavior, so only the page
        // on screen reaches the resumed state.
        super(fm, 1);
        this.tabs = tabs;
        this.fragmentMap = new HashMap<>();
        this.context = context;
        this.isSelf = isSelf;
    }

    /**
     * Null until the page for this tab id has been instantiated.
     */
    public Fragment getFragmentById(long tabId) {
        return fragmentMap.get(tabId);
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    /**
     * Returns 0 for a null list, an out-of-range position or a null entry, so callers can't tell
     * those apart from a tab whose id is 0.
     */
    public int getTabIdAt(int position) {
        if (tabs == null) {
            return 0;
        }

        if (position < 0 || position >= tabs.size()) {
            return 0;
        }

        if (tabs.get(position) == null) {
            return 0;
        }

        return tabs.get(position).getTabId();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Unlike getTabIdAt, this assumes a non-null list and a non-null entry at the position.
        DataDecorCenterTab tab = tabs.get(position);
        // 奖章tab使用单独的页面
        if (tab.getTabId() == 999) {
            fragment = DecorMedalFragment.newInstance(context, tab, isSelf);
        } else {
            fragment = DecorFragment.newInstance(context, tab, isSelf);
            ((DecorFragment) fragment).setActionListener(listener);
        }
        // Keyed by tab id, so two tabs sharing an id leave only the later fragment in the map.
        fragmentMap.put((long)tab.getTabId(), fragment);
        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The base class can hand back a fragment the FragmentManager already holds without
        // calling getItem, for example after recreation; registering it here keeps the map and the
        // listener current.
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            fragmentMap.put((long) tabs.get(position).getTabId(), (Fragment) item);
            if (item instanceof DecorFragment) {
                ((DecorFragment) item).setActionListener(listener);
            }
        }
        return item;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getName();
    }

    public void setListener(DecorSelectionListener listener) {
        this.listener = listener;
    }

    public void refreshAll() {
        if (fragmentMap == null) {
            return;
        }
        // Only DecorFragment pages that have been created are flagged; medal pages and tabs never
        // instantiated are skipped.
        for (long tabId : fragmentMap.keySet()) {
            Fragment fragment = fragmentMap.get(tabId);
            if (fragment instanceof DecorFragment) {
                ((DecorFragment) fragment).setNeedRefresh(true);
            }
        }
    }
}
