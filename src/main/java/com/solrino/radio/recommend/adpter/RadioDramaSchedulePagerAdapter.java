/*
 * Pages through one schedule fragment per calendar entry and keeps the fragments the pager
 * currently holds in a position-keyed array. getItem hands the selected index to a fragment only
 * when it is first created; later changes reach live fragments through setSelectedIndex, and pages
 * created after that start with the updated value.
 */
package com.solrino.radio.recommend.adpter;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.data.radio.DataRadioDramaTimeCalendar;
import com.solrino.radio.recommend.RadioDramaScheduleFragment;

import java.util.List;

public class RadioDramaSchedulePagerAdapter extends FragmentPagerAdapter {
    private final List<DataRadioDramaTimeCalendar> calendars;
    private final Context context;

    /**
     * Keyed by position. Filled in instantiateItem and emptied in destroyItem, so it holds only fragments
     * still in use.
     */
    private final SparseArray<RadioDramaScheduleFragment> fragments = new SparseArray<>();
    private int selectedIndex;

    public RadioDramaSchedulePagerAdapter(
            @NonNull FragmentManager fm,
            List<DataRadioDramaTimeCalendar> calendars,
            Context context,
            int selectedIndex) {
        // 只有当前页面进入 resumed 状态
        super(fm, 1);
        this.calendars = calendars;
        this.context = context;
        this.selectedIndex = selectedIndex;
    }

    /**
     * Stores the index for pages created later and pushes it to every fragment in use; destroyed
     * pages are skipped because destroyItem already removed them.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            RadioDramaScheduleFragment f = fragments.valueAt(i);
            if (f != null) {
                f.selectDay(selectedIndex);
            }
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        fragments.remove(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The base call may return an existing fragment instead of calling getItem, so recording
        // it here covers both cases; the cast holds because getItem only creates
        // RadioDramaScheduleFragment.
        Object object = super.instantiateItem(container, position);
        fragments.put(position, (RadioDramaScheduleFragment) object);
        return object;
    }

    @Override
    public int getCount() {
        return calendars.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Runs only when no fragment exists yet for this position, so the current selectedIndex
        // becomes that fragment's starting day.
        return RadioDramaScheduleFragment.newInstance(context, calendars.get(position), selectedIndex);
    }
}
