/*
 * Supplies three MyQuestionFragment pages, one for each entry of QUESTION_TYPES, all created in
 * the constructor. Positions map to types by index, and instantiateItem re-applies the type so
 * that a restored fragment matches its position.
 */
package com.solrino.kilaaudio.home.question;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionPagerAdapter extends FragmentPagerAdapter {
    private List<MyQuestionFragment> fragments = new ArrayList<>();

    /**
     * The order must match the activity's labels: position 0 gets 3, position 1 gets 2 and
     * position 2 gets 4.
     */
    private static final int[] QUESTION_TYPES = {3, 2, 4};

    /**
     * Creates one page per question type.
     */
    public MyQuestionPagerAdapter(FragmentManager fm) {
        super(fm);
        for (int questionType : QUESTION_TYPES) {
            MyQuestionFragment fragment = new MyQuestionFragment();
            fragment.setQuestionType(questionType);
            fragments.add(fragment);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the ViewPager that no page keeps its position, so
        // notifyDataSetChanged rebuilds every page.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fragment restored by the fragment manager is returned here instead of getItem's, so
        // its type is set again.
        Object item = super.instantiateItem(container, position);
        if (item instanceof MyQuestionFragment) {
            ((MyQuestionFragment) item).setQuestionType(QUESTION_TYPES[position]);
        }
        return item;
    }
}
