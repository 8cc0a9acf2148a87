/*
 * Supplies a ViewPager with one fragment per decor-center tab: tab id 999 gets a medal fragment
 * and every other tab gets a decor fragment. Each created or restored fragment is stored in a map
 * keyed by tab id, so callers can reach a page later through getFragment. getItem builds new
 * pages. instantiateItem also registers pages that the FragmentManager hands back without calling
 * getItem, and re-attaches the selection listener to them. Set the listener before any page is
 * created, because both methods read it at that moment.
 */
package com.solrino.collect.decor;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.person.network.data.DataDecorCenterTab;

import java.util.HashMap;
import java.util.List;

public class DecorCenterFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<DataDecorCenterTab> tabs;
    private DecorSelectionListener fragmentListener;
    private Context context;
    /**
     * Keyed by tab id widened to long. An entry is overwritten when its tab's page is created
     * again, and this class never removes entries.
     */
    private HashMap<Long, Fragment> fragments;

    public DecorCenterFragmentPagerAdapter(Context context, @NonNull FragmentManager fm, List<DataDecorCenterTab> tabs) {
        // With this behavior only the visible page reaches the resumed state, and off-screen pages
        // stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
        this.fragments = new HashMap<>();
        this.context = context;
    }

    /**
     * Returns null until the page for that tab has been instantiated.
     */
    public Fragment getFragment(long tabId){
        return fragments.get(tabId);
    }

    /**
     * Returns 0 for a null list, an out-of-range position or a null tab, so a real tab with id 0
     * cannot be told apart from these cases.
     */
    public int getTabIdAt(int position){
        if(tabs == null){
            return 0;
        }
        if(position < 0 || position >= tabs.size()){
            return 0;
        }
        if(tabs.get(position) == null){
            return 0;
        }
        return tabs.get(position).getTabId();
    }

    public void setFragmentListener(DecorSelectionListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    public void updateAllFragments(){
        if(fragments == null){
            return;
        }
        // Only decor pages are flagged; medal pages are skipped by the instanceof check.
        for (Long key : fragments.keySet()) {
            Fragment fragment = fragments.get(key);
            if(fragment instanceof DecorFragment){
                ((DecorFragment) fragment).setNeedRefresh(true);
            }
        }
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        DataDecorCenterTab dataDecorCenterTab = tabs.get(position);
        BaseMVPFragment fragment;
        // tab 999 is the medal tab
        if(dataDecorCenterTab.getTabId() == 999){
            fragment = DecorMedalFragment.newInstance(context, dataDecorCenterTab, false);
        }else{
            DecorFragment decorFragment = DecorFragment.newInstance(context, dataDecorCenterTab, false);
            decorFragment.setActionListener(fragmentListener);
            fragment = decorFragment;
        }
        // The superclass calls getItem only when no fragment is already attached under that
        // position's tag, so this put covers freshly created pages only.
        fragments.put((long) dataDecorCenterTab.getTabId(), fragment);
        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // After a configuration change or restore, super can return a fragment the FragmentManager
        // already holds without calling getItem, so the map and listener are set again here.
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            fragments.put((long) tabs.get(position).getTabId(), (Fragment) item);
            if (item instanceof DecorFragment) {
                ((DecorFragment) item).setActionListener(fragmentListener);
            }
        }
        return item;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // There is no bounds or null check here, so the position must be valid.
        return tabs.get(position).getName();
    }
}
