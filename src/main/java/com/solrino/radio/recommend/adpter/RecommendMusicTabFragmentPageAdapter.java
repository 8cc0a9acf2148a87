/*
 * Builds one tab page per music item. getItem makes a list fragment from the item's id and the
 * shared musicType, and getPageTitle shows the item's name.
 */
package com.solrino.radio.recommend.adpter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.radio.network.data.DataMusicItem;
import com.solrino.radio.recommend.RecommendMusicTabListFragment;

import java.util.List;

public class RecommendMusicTabFragmentPageAdapter extends FragmentStatePagerAdapter {

    private final List<DataMusicItem> musicItems;
    private final String musicType;

    public RecommendMusicTabFragmentPageAdapter(@NonNull FragmentManager fm, List<DataMusicItem> dataMusicItems, String musicType) {
        super(fm);
        this.musicItems = dataMusicItems;
        this.musicType = musicType;
    }

    @NonNull
    @Override
    public BaseFragment getItem(int position) {
        return RecommendMusicTabListFragment.newInstance(musicItems.get(position).getId(), musicType);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages. getItem and getPageTitle still assume a non-null list.
        return musicItems == null ? 0 : musicItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return musicItems.get(position).getName();
    }
}
