/*
 * Backs a ViewPager2 with one ShellMallListFragment per shop tab. Each fragment gets its tab's id,
 * the gift mode flag given at construction, and the select callback.
 */
package com.solrino.collect.shell.mall;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.solrino.collect.shell.network.data.DataShellMallTab;

import java.util.List;

public class MallTabAdapter extends FragmentStateAdapter {
    private boolean giftMode;
    private ShellMallSelectCallback listener;

    private List<DataShellMallTab> tabs;

    public MallTabAdapter(@NonNull Fragment fragment, boolean giftMode) {
        super(fragment);
        this.giftMode = giftMode;
    }

    public DataShellMallTab getTab(int position) {
        // Returns null when no list has been set yet or when the position is past the end of the
        // list.
        if (tabs != null && position < tabs.size()) {
            return tabs.get(position);
        }
        return null;
    }

    public void setTabs(List<DataShellMallTab> tabs) {
        this.tabs = tabs;
        // Reports the whole list as inserted at position 0, which fits a pager that had no tabs
        // before.
        notifyItemRangeInserted(0, tabs.size());
    }

    public void setListener(ShellMallSelectCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return tabs != null ? tabs.size() : 0;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        DataShellMallTab tab = tabs.get(position);
        // A null tab still produces a page, with id 0 and no select callback.
        if (tab == null) {
            return ShellMallListFragment.newInstance(0, giftMode);
        }
        ShellMallListFragment instance = ShellMallListFragment.newInstance(tab.getId(), giftMode);
        // The callback is read when the fragment is created, so setListener has to be called
        // before pages are built.
        instance.setSelectCallback(listener);
        return instance;
    }

}
