/*
 * Backs a ViewPager2 with one fragment per non-null sub-tab, built eagerly in the constructor. The
 * fragments, their ids and their titles are kept in lists that share positions. Item ids are the
 * fragments' hash codes, so removing an entry from fragmentIds makes containsItem reject the old
 * id and lets the pager drop that page's state.
 */
package com.solrino.person.personal.homepage;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.person.DataPersonalSubTabList;

import java.util.ArrayList;
import java.util.List;

public class PersonalPagerAdapter extends FragmentStateAdapter {

    private List<DataPersonalSubTabList> subTabs;
    private List<BaseFragment> fragments;
    private List<Integer> fragmentIds;

    public List<String> getTitles() {
        return titles;
    }

    private List<String> titles;

    /**
     * The argument is used as a position and must lie between 0 and getItemCount() minus 1,
     * otherwise false is returned. When the constructor got an empty input the count is 0, so the
     * null lists are never touched. Once the last page is removed, the empty listener is told.
     */
    public boolean removeTab(int subId) {
        // 按下标删除对应的 tab
        if (subId <0 || ! (subId< getItemCount() ) ){
            return false;
        }
        subTabs.remove(subId);
        fragments.remove(subId);
        fragmentIds.remove(subId);
        titles.remove(subId);
        notifyDataSetChanged();
        if (fragments.size() == 0) {
            //删除后，没有可显示的 作品 Fragment
            if (emptyListener != null) {
                emptyListener.onEmpty();
            }
            return true;
        }
        return true;
    }

    public interface OnEmptyListener {
        void onEmpty();
    }

    private OnEmptyListener emptyListener;

    public void setEmptyListener(OnEmptyListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    /**
     * Only fragments that implement ItemClickRegistrar receive the listener; others are skipped.
     */
    public void setItemClickListener( OnItemClickListener  onItemClickListener ){
        for (int i=0;i< fragments.size();i++){
            if (fragments.get(i) instanceof ItemClickRegistrar){
                ItemClickRegistrar target = (ItemClickRegistrar) fragments.get(i);
                target.setItemClickListener(onItemClickListener);
            }
        }
    }

    interface OnItemClickListener {
        void onItemClick(DataPersonalSubTabList data, long workId);
    }

    public PersonalPagerAdapter(Fragment fragment, List<DataPersonalSubTabList> subTabs, long userId, String sourcePage) {
        super(fragment);
        // An empty or null sub-tab list leaves all lists null, which getItemCount reports as zero
        // pages.
        if (subTabs == null || subTabs.size() == 0) {
            return;
        }
        titles = new ArrayList<>();
        this.subTabs = subTabs;
        this.fragments = new ArrayList<>();
        fragmentIds = new ArrayList<>();
        Fragment tabFragment;
        for (int i = 0; i < this.subTabs.size(); i++) {
            DataPersonalSubTabList data = this.subTabs.get(i);
            if (data != null) {
                if (data.getSubId() == 1) {
                    titles.add(data.getSubName());
                    tabFragment = PersonalLiveWorksListFragment.newInstance(data, userId, sourcePage);
                    ((List) fragments).add(tabFragment);
                } else {
                    // Titles for sub-id 1 are the bare name; others append the count capped at
                    // 99+, so "Works" with 150 items reads "Works 99+" and with 7 items reads
                    // "Works 7".
                    titles.add(data.getSubName()+" "+ (data.getQuantity() > 99 ? "99+" : data.getQuantity()));
                    tabFragment = PersonalWorksListFragment.newInstance(userId, sourcePage, data);
                    ((List) fragments).add(tabFragment);
                }
                fragmentIds.add(tabFragment.hashCode());
            }
        }
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        // The first test checks that the id fits in an int, since stored ids are int hash codes;
        // -5 passes, while 4294967296 fails before the list lookup.
        return itemId == (int) itemId && fragmentIds.contains((int) itemId);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (fragments == null || position < 0 || position >= getItemCount()) {
            return null;
        }
        return fragments.get(position);
    }

}
