/*
 * Pages a day-by-day schedule. Each calendar entry becomes one RadioDramaScheduleFragment, built
 * with the tab type that is current when the pager asks for it. The adapter tracks live fragments
 * by position between instantiateItem and destroyItem, so setTabType can push a new type to every
 * one of them. Only the current page's fragment is resumed.
 */
package com.solrino.radio.recommend.adpter;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.solrino.data.radio.DataRadioDramaTimeCalendar;
import com.solrino.radio.recommend.RadioDramaScheduleFragment;

import java.util.List;

public class RadioDramaScheduleFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Holds the fragments instantiated so far, keyed by page position. Entries are removed in
     * destroyItem, so setTabType only reaches pages that still exist.
     */
    private final SparseArray<RadioDramaScheduleFragment> fragments = new SparseArray<>();
    private final List<DataRadioDramaTimeCalendar> calendars;
    private final Context context;
    private int tabType;

    public RadioDramaScheduleFragmentPagerAdapter(@NonNull FragmentManager fm,
                                                  List<DataRadioDramaTimeCalendar> calendars,
                                                  Context context, int tabType) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.calendars = calendars;
        this.context = context;
        this.tabType = tabType;
    }

    /**
     * The field is stored first, so pages that getItem creates later start with the new type. The
     * loop then calls selectDay on each fragment that is already alive.
     */
    public void setTabType(int tabType) {
        this.tabType = tabType;
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            RadioDramaScheduleFragment scheduleFragment = fragments.valueAt(i);
            if (null != scheduleFragment) {
                scheduleFragment.selectDay(this.tabType);
            }
        }
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        // The cast holds because getItem only ever builds RadioDramaScheduleFragment. The object
        // may be new from getItem or one the manager restored.
        fragments.put(position, (RadioDramaScheduleFragment) object);
        return object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        fragments.remove(position);
    }

    @Override
    public int getCount() {
        // Page count equals the number of calendar entries, so calendars must not be null.
        return calendars.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return RadioDramaScheduleFragment.newInstance(context, calendars.get(position), tabType);
    }
}
