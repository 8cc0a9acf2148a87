/*
 * Builds a three-page pager of MyQuestionFragment instances, all created up front, each given the
 * question type at the same index in QUESTION_TYPES. instantiateItem gives the type for that
 * position to whatever fragment the superclass returns, and getItemPosition makes every data
 * change rebuild all pages.
 */
package com.solrino.kilaaudio.home.question;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionFragmentAdapter extends FragmentStatePagerAdapter {

    private List<MyQuestionFragment> fragments = new ArrayList<>();

    /**
     * Index is page position: position 0 gets 3, position 1 gets 2, and position 2 gets 4.
     */
    private static final int[] QUESTION_TYPES = {3, 2, 4};

    public MyQuestionFragmentAdapter(FragmentManager mFragmentManager) {
        super(mFragmentManager);
        for (int questionType : QUESTION_TYPES) {
            MyQuestionFragment fragment = new MyQuestionFragment();
            fragment.setQuestionType(questionType);
            fragments.add(fragment);
        }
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
        Object item = super.instantiateItem(container, position);
        if (item instanceof MyQuestionFragment) {
            ((MyQuestionFragment) item).setQuestionType(QUESTION_TYPES[position]);
        }
        return item;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE means no existing page keeps its place, so notifyDataSetChanged destroys
        // and recreates every page.
        return POSITION_NONE;
    }
}
