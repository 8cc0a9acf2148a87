/*
 * Supplies a view pager with one page per music item, in list order. Each page is a music tab list
 * fragment built from that item's id plus the tab list id shared by every page, and each tab title
 * is the item's name.
 */
package com.solrino.radio.recommend.adpter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.radio.network.data.DataMusicItem;
import com.solrino.radio.recommend.RecommendMusicTabListFragment;

import java.util.List;

public class MusicTabPagerAdapter extends FragmentPagerAdapter {

    private final List<DataMusicItem> musicItems;
    private final String tabListId;

    public MusicTabPagerAdapter(@NonNull FragmentManager fm, List<DataMusicItem> musicItems, String tabListId) {
        super(fm);
        this.musicItems = musicItems;
        this.tabListId = tabListId;
    }

    @NonNull
    @Override
    public BaseFragment getItem(int position) {
        return RecommendMusicTabListFragment.newInstance(musicItems.get(position).getId(), tabListId);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so getItem and getPageTitle, which index the list
        // directly, are not reached in that case.
        return musicItems == null ? 0 : musicItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return musicItems.get(position).getName();
    }
}
