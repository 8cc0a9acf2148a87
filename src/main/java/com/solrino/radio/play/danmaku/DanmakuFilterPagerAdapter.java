/*
 * Builds one RadioDanmakuFilterListFragment per title up front, in the constructor, and hands them
 * to the pager by position. The page count follows the titles list, so tabs and fragments stay one
 * to one for as long as that list is unchanged.
 */
package com.solrino.radio.play.danmaku;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.base.baseclass.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DanmakuFilterPagerAdapter extends FragmentPagerAdapter {
    public static final int TAB_POSITION_0 = 0;
    public static final int TAB_POSITION_1 = 1;
    public static final int TAB_POSITION_2 = 2;

    private List<BaseFragment> fragments;
    private List<String> titles;

    public DanmakuFilterPagerAdapter(@NonNull FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
        createFragments();
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        // Returns the prebuilt instance, so position must lie between 0 and getCount() minus 1,
        // because the list was sized from titles at construction.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    private void createFragments() {
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            // Index 0 and index 1 each get their own tab position; every later index, such as 2 or
            // 3, is created with TAB_POSITION_2.
            RadioDanmakuFilterListFragment item = i == TAB_POSITION_0 ? RadioDanmakuFilterListFragment.newInstance(TAB_POSITION_0) :
                    i == TAB_POSITION_1 ? RadioDanmakuFilterListFragment.newInstance(TAB_POSITION_1) :
                            RadioDanmakuFilterListFragment.newInstance(TAB_POSITION_2);
            fragments.add(item);
        }
    }

}
