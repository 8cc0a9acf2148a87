/*
 * Splits a flat item list into pages of ReGiftConfig.pageSize and gives each page its own
 * ReGiftPageFragment, all sharing one ReGiftPageListener. Pages are built in the constructor.
 * updateItems refills the existing fragments when the page count is unchanged and rebuilds them
 * otherwise. Items are cast to DataGoods, so the list must contain DataGoods whatever T is.
 */
package com.solrino.collect.giftpanel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.solrino.basemodule.adapter.BaseFragmentPagerAdapter;
import com.solrino.data.gift.goods.DataGoods;

import java.util.ArrayList;

public class ReGiftPagerAdapter<T> extends BaseFragmentPagerAdapter {
    private ReGiftPageListener listener;
    private ArrayList<? extends T> items;
    private ArrayList<ReGiftPageFragment> fragments;

    public ReGiftPagerAdapter(FragmentManager fm, ArrayList<? extends T> ts, ReGiftPageListener listener) {
        super(fm);
        this.listener = listener;
        items = ts;
        fragments = new ArrayList<>();
        buildPages();
    }

    private void buildPages() {
        fragments.clear();
        // Page count rounds up: 10 items with pageSize 8 give 2 pages, holding 8 and 2 items; an
        // empty list gives none.
        int pages = (int) Math.ceil((double) items.size() / (double) ReGiftConfig.pageSize);
        for (int i = 0; i < pages; i++) {
            ArrayList<DataGoods> pageItems = new ArrayList<>();
            for (int j = i * ReGiftConfig.pageSize; j < i * ReGiftConfig.pageSize + ReGiftConfig.pageSize && j < items.size(); j++) {
                pageItems.add((DataGoods) items.get(j));
            }
            ReGiftPageFragment fragment = ReGiftPageFragment.newInstance(pageItems);
            fragment.setListener(listener);
            fragments.add(fragment);
        }
    }

    public ArrayList<ReGiftPageFragment> getPages() {
        return fragments;
    }

    public void updateItems(ArrayList<? extends T> items) {
        // A null list leaves the current pages untouched.
        if (items == null || fragments == null) {
            return;
        }
        this.items = items;
        int pages = (int) Math.ceil((double) items.size() / (double) ReGiftConfig.pageSize);
        // With an equal page count, for example 9 items growing to 12 at pageSize 8, the existing
        // fragments get new lists and the adapter is not notified.
        if (pages == fragments.size()) {
            for (int i = 0; i < fragments.size(); i++) {
                ReGiftPageFragment fragment = fragments.get(i);
                fragment.setListener(listener);
                ArrayList<DataGoods> pageItems = new ArrayList<>();
                for (int j = i * ReGiftConfig.pageSize; j < (i + 1) * ReGiftConfig.pageSize && j < items.size(); j++) {
                    pageItems.add((DataGoods) items.get(j));
                }
                fragment.setGoodsList(pageItems);
            }
        } else {
            buildPages();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and re-fetch every page after
        // notifyDataSetChanged, so rebuilt fragments replace the old ones.
        return PagerAdapter.POSITION_NONE;
    }


}
