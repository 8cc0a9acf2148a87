/*
 * Supplies one ShellMallListFragment per mall tab to a ViewPager2, building each page from that
 * tab's id. A single ShellMallCallback is shared: createFragment gives it to each new page, and
 * setClickListener pushes it into pages already held by the host's child fragment manager. setTabs
 * must run before paging, because createFragment reads the list directly.
 */
package com.solrino.person.shell.mall;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.solrino.person.network.data.DataShellMallTab;

import java.util.List;

/**
 * 贝壳商城tab Adapter
 */
public class ShellMallTabAdapter extends FragmentStateAdapter {
    private List<DataShellMallTab> tabs;
    private ShellMallCallback clickListener;
    private final FragmentManager childFragmentManager;

    public ShellMallTabAdapter(@NonNull Fragment fragment) {
        super(fragment);
        // The FragmentStateAdapter(Fragment) constructor keeps its pages in this child manager, so
        // setClickListener finds existing pages here.
        this.childFragmentManager = fragment.getChildFragmentManager();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        DataShellMallTab data = tabs.get(position);
        if (data == null) {
            // A null tab entry still gets a page, with id 0 and no callback.
            return ShellMallListFragment.newInstance(0L);
        } else {
            ShellMallListFragment fragment = ShellMallListFragment.newInstance(data.getId());
            fragment.setCallback(clickListener);
            return fragment;
        }
    }

    @Override
    public int getItemCount() {
        return tabs != null ? tabs.size() : 0;
    }

    public DataShellMallTab getTab(int position) {
        // Returns null when no tabs are set or the position is past the end.
        if (tabs == null || position >= tabs.size()) {
            return null;
        }
        return tabs.get(position);
    }

    public void setTabs(List<DataShellMallTab> tabs) {
        this.tabs = tabs;
        // The whole new list is reported as inserted starting at index 0.
        notifyItemRangeInserted(0, tabs.size());
    }

    public void setClickListener(ShellMallCallback listener) {
        this.clickListener = listener;
        for (Fragment f : childFragmentManager.getFragments()) {
            if (f instanceof ShellMallListFragment) {
                ((ShellMallListFragment) f).setCallback(listener);
            }
        }
    }
}
