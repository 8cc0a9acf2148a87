/*
 * Supplies one ShellMallListFragment per tab to a ViewPager2, building each page from the tab's id
 * and passing it the shared ShellMallTabListener. getItemCount reports zero until setTabs supplies
 * the list.
 */
package com.solrino.collect.shell.mall;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.solrino.collect.shell.network.data.DataShellMallTab;

import java.util.List;

public class ShellMallTabAdapter extends FragmentStateAdapter {

    private List<DataShellMallTab> tabs;
    private ShellMallTabListener listener;

    public ShellMallTabAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        DataShellMallTab tabInfo = tabs.get(position);
        // A null tab entry still yields a page, built with id 0 and without the listener.
        if (tabInfo == null) {
            return ShellMallListFragment.hF(0L);
        }
        ShellMallListFragment fragment = ShellMallListFragment.hF(tabInfo.getId());
        fragment.iF(listener);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return tabs != null ? tabs.size() : 0;
    }

    public DataShellMallTab getTab(int position) {
        if (tabs != null && position < tabs.size()) {
            return tabs.get(position);
        }
        return null;
    }

    public void setTabs(List<DataShellMallTab> tabs) {
        this.tabs = tabs;
        // The whole list is announced as an insertion starting at position 0.
        notifyItemRangeInserted(0, tabs.size());
    }

    public void setListener(ShellMallTabListener listener) {
        this.listener = listener;
    }
}
