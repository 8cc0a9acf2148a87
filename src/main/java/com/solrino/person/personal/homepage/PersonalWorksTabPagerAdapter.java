/*
 * A ViewPager2 adapter holding one fragment per non-null sub-tab. Sub id 1 gets a live works list,
 * and any other id gets a works list whose title appends a quantity capped at "99+". The
 * constructor builds fragments, titles and ids once as parallel lists. removeTab keeps those lists
 * in step, also removes the matching entry from the sub-tab list, and fires the empty listener
 * when the last tab goes. Each fragment's hash code serves as its item id, so ViewPager2 can tell
 * removed pages from kept ones.
 */
package com.solrino.person.personal.homepage;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.person.DataPersonalSubTabList;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品类型切换 adapter
 */
public class PersonalWorksTabPagerAdapter extends FragmentStateAdapter {

    private List<DataPersonalSubTabList> tabs;
    private List<BaseFragment> fragments;
    private List<String> titles;
    private List<Integer> itemIds;
    private OnTabsEmptyListener emptyListener;

    public interface OnTabsEmptyListener {
        void onAllTabsRemoved();
    }

    public PersonalWorksTabPagerAdapter(@NonNull Fragment fragment,
                                        List<DataPersonalSubTabList> subTabInfos,
                                        long userId,
                                        String source) {
        super(fragment);
        // Null or empty input leaves the lists null, and getItemCount then reports 0.
        if (subTabInfos == null || subTabInfos.size() == 0 ) {
            return;
        }

        this.tabs = subTabInfos;
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        itemIds = new ArrayList<>();

        // Null sub-tabs are skipped, so a fragment's position can be lower than its entry's index
        // in tabs.
        for (int i = 0; i < tabs.size(); i++) {
            DataPersonalSubTabList subTab = tabs.get(i);
            if (subTab != null) {
                BaseFragment fragment1;
                // sub id 1 is the live tab
                if (subTab.getSubId() == 1) {
                        titles.add(subTab.getSubName());
                    fragment1 = PersonalLiveWorksListFragment.newInstance(subTab, userId, source);
                    fragments.add(fragment1);
                    itemIds.add(fragment1.hashCode());
                }  else {
                    long quantity = subTab.getQuantity();
                    // For example, a tab named "Songs" with quantity 150 is titled "Songs 99+",
                    // and with quantity 42 it is titled "Songs 42".
                    String title = subTab.getSubName() + " " + (quantity > 99 ? "99+" : quantity);
                    titles.add(title);
                    fragment1 = PersonalWorksListFragment.newInstance(userId, source, subTab);
                    fragments.add(fragment1);
                    itemIds.add(fragment1.hashCode());
                }
            }
        }
    }

    @Override
    public boolean containsItem(long itemId) {
        // Ids are stored as int hash codes, and getItemId only widens them to long. Casting back
        // to int matches the stored values.
        return itemIds.contains((int) itemId);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (fragments == null || position < 0 || position >= getItemCount()) {
            return null;
        }

        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the same hash code recorded in itemIds, so containsItem agrees with the ids
        // reported here.
        return fragments.get(position).hashCode();
    }

    public List<String> getTitles() {
        return titles;
    }

    /**
     * 移除指定位置的 Tab
     *
     * @param position 要移除的位置
     * @return 是否移除成功
     */
    public boolean removeTab(int position) {
        if (position < 0 || position >= getItemCount()) {
            return false;
        }

        // Counts only non-null entries to find the sub-tab behind a page position. For tabs [A,
        // null, B] and position 1, seen reaches 1 at i=2, so B is removed.
        for (int i = 0, seen = 0; i < tabs.size(); i++) {
            if (tabs.get(i) != null && seen++ == position) {
                tabs.remove(i);
                break;
            }
        }
        // The three parallel lists are shortened at the same index so titles and ids stay aligned
        // with fragments.
        fragments.remove(position);
        titles.remove(position);
        itemIds.remove(position);
        // ViewPager2 compares the new ids against containsItem to drop the removed fragment's
        // page.
        notifyDataSetChanged();

        // Fires only when a removal empties the adapter, not when the adapter was built with no
        // tabs.
        if (fragments.size() == 0 && emptyListener != null) {
            emptyListener.onAllTabsRemoved();
        }
        return true;
    }

    public void setOnEmptyListener(OnTabsEmptyListener listener) {
        this.emptyListener = listener;
    }

    /**
     * Reaches only fragments implementing SubTabCallbackHost. Nothing happens when the adapter was
     * built with no tabs.
     */
    public void setSubTabCallback(OnSubTabSelectedListener callback) {
        if (fragments == null) {
            return;
        }
        for(int i = 0; i < fragments.size(); ++i){
            if(fragments.get(i) instanceof SubTabCallbackHost){
                ((SubTabCallbackHost)fragments.get(i)).setSubTabCallback(callback);
            }
        }
    }

    interface OnSubTabSelectedListener{
        void onSubTabSelected(DataPersonalSubTabList tab, long id);
    }
}
