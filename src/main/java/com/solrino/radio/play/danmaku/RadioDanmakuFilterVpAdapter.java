/*
 * Supplies one filter-list fragment per title to a ViewPager, with the page count taken from the
 * titles list. All fragments are built up front in the constructor, so getItem only looks them up
 * by index.
 */
package com.solrino.radio.play.danmaku;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.solrino.base.baseclass.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class RadioDanmakuFilterVpAdapter extends FragmentStatePagerAdapter {
    public static final int TAB_FIRST = 0;
    public static final int TAB_SECOND = 1;
    public static final int TAB_THIRD = 2;

    private List<String> titles;
    private List<BaseFragment> fragments;

    public RadioDanmakuFilterVpAdapter(@NonNull FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
        createFragments();
    }

    /**
     * The first title maps to TAB_FIRST, the second to TAB_SECOND and every later index to
     * TAB_THIRD; for example four titles yield pages for tabs 0, 1, 2 and 2.
     */
    private void createFragments() {
        fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            RadioDanmakuFilterListFragment fragment;
            if (i == 0) {
                fragment = RadioDanmakuFilterListFragment.newInstance(TAB_FIRST);
            } else if (i == 1) {
                fragment = RadioDanmakuFilterListFragment.newInstance(TAB_SECOND);
            } else {
                fragment = RadioDanmakuFilterListFragment.newInstance(TAB_THIRD);
            }
            fragments.add(fragment);
        }
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        // Valid indexes follow the titles list as it was at construction, since the fragment list
        // is built only once.
        return fragments.get(i);
    }

}
