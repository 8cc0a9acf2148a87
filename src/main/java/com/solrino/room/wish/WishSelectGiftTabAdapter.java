/*
 * Pages through gift tabs with one GiftSetFragment per tab, each built from the tab id, its index
 * and selectPosition. setTabs stores the list, rebuilds every fragment at once and notifies the
 * pager. The listener is attached only when fragments are built, so setFragmentListener must come
 * before setTabs. getItemPosition keeps fragments from the current list and drops others, so pages
 * are replaced after a new setTabs.
 */
package com.solrino.room.wish;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.gift.bean.data.DataPanelTab;

import java.util.ArrayList;
import java.util.List;

public class WishSelectGiftTabAdapter extends FragmentStatePagerAdapter {
    private List<DataPanelTab> tabs;
    private List<GiftSetFragment> fragments;
    private GiftSetFragment.GiftSelectListener fragmentListener;

    /**
     * Stays 0 in this class, so every fragment is created with 0 as its selected index.
     */
    private int selectPosition = 0;

    public WishSelectGiftTabAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    private void createFragments() {
        // Null or empty tabs leave any earlier fragment list as it was, while getCount then
        // returns 0.
        if (tabs != null && tabs.size() > 0) {
            fragments = new ArrayList<>();
            for (int i = 0, size = tabs.size(); i < size; i++) {
                GiftSetFragment fragment =
                        GiftSetFragment.newInstance(tabs.get(i).getId(), i, selectPosition);
                fragment.setGiftSelectListener(fragmentListener);
                fragments.add(fragment);
            }
        }
    }

    public GiftSetFragment getFragment(int position) {
        if (fragments != null) {
            // Throws for a position outside the list; returns null before any tabs have been set.
            return fragments.get(position);
        }
        return null;
    }

    public void setFragmentListener(GiftSetFragment.GiftSelectListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    public void setTabs(List<DataPanelTab> tabs) {
        this.tabs = tabs;
        createFragments();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tabs != null ? tabs.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments != null) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE for fragments not in the current list makes the pager destroy and
        // re-create those pages.
        return fragments != null && fragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The base class may hand back an existing or restored fragment instead of calling
        // getItem. Its view can be null if not yet created, and then no tag is set.
        Object fragment = super.instantiateItem(container, position);
        if (fragment instanceof BaseFragment) {
            // 以 position 作为 fragment 根 view 的 tag
            View view = ((BaseFragment) fragment).getView();
            if (view != null) {
                view.setTag(position);
            }
        }
        return fragment;
    }
}
