/*
 * Supplies one GiftSetFragment per tab to a ViewPager. setTabs stores the tab list, builds a fresh
 * fragment for every tab up front and then notifies the pager, so getItem and getFragment hand out
 * those prebuilt instances instead of creating new ones. The page count follows the tab list, and
 * each instantiated page's root view is tagged with its position.
 */
package com.solrino.room.wish;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.gift.bean.data.DataPanelTab;

import java.util.ArrayList;
import java.util.List;

public class GiftSetPagerAdapter extends FragmentPagerAdapter {
    private List<DataPanelTab> panelTabs;
    private List<GiftSetFragment> fragments;
    private GiftSetFragment.TabListener listener;
    private int pageType = 0;

    public GiftSetPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    /**
     * Each fragment receives the tab id, its position and pageType, and gets the listener here, so
     * setOnGiftSelectListener has to be called before setTabs for the fragments to see it. A null
     * or empty tab list returns early and leaves the earlier fragments list as it was.
     */
    private void createFragments() {
        if (panelTabs == null || panelTabs.size() <= 0) {
            return;
        }

        fragments = new ArrayList<>();
        int size = panelTabs.size();
        for (int i = 0; i < size; i++) {
            GiftSetFragment panelFragment = GiftSetFragment.newInstance(panelTabs.get(i).getId(), i, pageType);
            panelFragment.setListener(listener);
            fragments.add(panelFragment);
        }
    }

    public GiftSetFragment getFragment(int position) {
        if (fragments != null) {
            return fragments.get(position);
        }

        return null;
    }

    public void setOnGiftSelectListener(GiftSetFragment.TabListener listener) {
        this.listener = listener;
    }

    public void setTabs(List<DataPanelTab> panelTabs) {
        this.panelTabs = panelTabs;
        createFragments();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return panelTabs == null ? 0 : panelTabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments != null) {
            return fragments.get(position);
        }

        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The position tag lets code that only holds the view recover its page index; it is
        // skipped when the fragment is not a BaseFragment or its view does not exist yet.
        Object ret = super.instantiateItem(container, position);
        if (ret instanceof BaseFragment) {
            View view = ((BaseFragment) ret).getView();
            if (view != null) {
                view.setTag(position);
            }
        }
        return ret;
    }
}
