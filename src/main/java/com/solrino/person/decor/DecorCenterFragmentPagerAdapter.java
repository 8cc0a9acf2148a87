/*
 * Supplies one child page per tab of the decoration center and remembers each created page by tab
 * id so the host fragment can reach it later. Tab 999 becomes a medal page and every other tab a
 * decor page wired to the shared item listener. The map lets getFragmentByTabId and
 * refreshDecorFragments act on pages that exist, returning null for or skipping tabs never
 * created.
 */
package com.solrino.person.decor;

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
import java.util.Set;

public class DecorCenterFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<DataDecorCenterTab> tabs;
    /**
     * Filled in getItem and instantiateItem, so a tab has an entry only once its page was
     * created or restored, and
     * re-creation replaces the entry.
     */
    private HashMap<Long, Fragment> fragmentsByTabId;
    /**
     * Must be set before pages are created; getItem and instantiateItem pass it on when they build
     * or return a decor page.
     */
    private DecorItemListener listener;
    private Context context;

    public Fragment getFragmentByTabId(long tabId) {
        return fragmentsByTabId.get(tabId);
    }

    /**
     * Returns 0 for a null list, a position outside the list or a null entry, e.g. position 5 of
     * three tabs.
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

    public void setListener(DecorItemListener listener) {
        this.listener = listener;
    }

    public void refreshDecorFragments() {
        if (fragmentsByTabId == null) {
            return;
        }
        Set<Long> keySet = fragmentsByTabId.keySet();
        for (long key : keySet) {
            Fragment item = fragmentsByTabId.get(key);
            // Medal pages are skipped; only decor pages get the refresh flag.
            if (item instanceof DecorFragment) {
                ((DecorFragment) item).setNeedRefresh(true);
            }
        }
    }

    public DecorCenterFragmentPagerAdapter(Context context, @NonNull FragmentManager fm,
                                           List<DataDecorCenterTab> tabs) {
        // Only the current page is resumed; the others stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
        fragmentsByTabId = new HashMap<>();
        this.context = context;
    }

    @Override
    public int getCount() {
        if (null == tabs) {
            return 0;
        }
        return tabs.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        DataDecorCenterTab tab = tabs.get(position);
        BaseMVPFragment fragment;
        // Tab 999 is the medal tab
        if (tab.getTabId() == 999) {
            fragment = DecorMedalFragment.newInstance(context, tab);
        } else {
            fragment = DecorFragment.newInstance(context, tab);
            ((DecorFragment) fragment).setListener(listener);
        }
        // The map key is a Long, so the int id is widened first to match lookups made with a long.
        fragmentsByTabId.put((long) tab.getTabId(), fragment);
        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // After a restore the manager hands back its existing fragment without calling getItem, so
        // the map entry and listener are set again here.
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            fragmentsByTabId.put((long) tabs.get(position).getTabId(), (Fragment) item);
        }
        if (item instanceof DecorFragment) {
            ((DecorFragment) item).setListener(listener);
        }
        return item;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getName();
    }

}
