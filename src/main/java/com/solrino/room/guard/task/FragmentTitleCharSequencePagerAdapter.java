/*
 * Backs a ViewPager with two parallel lists, fragments and tab titles, where index i of each list
 * is one page. addTab, removeTab and replaceData change both lists and then call
 * notifyDataSetChanged. Because getItemPosition always answers POSITION_NONE, each such call makes
 * the pager drop and rebuild every current page. instantiateItem writes the fragment that the
 * FragmentManager actually returns back into the list, so getItem and getItemId refer to the live
 * instance.
 */
package com.solrino.room.guard.task;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.base.baseclass.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.log.AppLogger;

public class FragmentTitleCharSequencePagerAdapter extends FragmentPagerAdapter {
    private static final String TAG = "FragmentTitleCharSequencePagerAdapter";
    /**
     * Starts empty. The constructor and replaceData store the caller's own list object rather than
     * a copy, so addTab and removeTab also change that list.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<CharSequence> titles = new ArrayList<>();

    public FragmentTitleCharSequencePagerAdapter(
            FragmentManager fm,
            List<BaseFragment> fragments,
            List<CharSequence> titles) {
        super(fm);

        // A null or empty argument keeps the empty default list, so getCount returns 0 instead of
        // throwing.
        if (null != fragments && !fragments.isEmpty()) {
            this.fragments = fragments;
        }
        if (null != titles && !titles.isEmpty()) {
            this.titles = titles;
        }
    }

    public void addTab(String title, BaseFragment fragment) {
        if (null == fragment) {
            return;
        }
        // Only the fragment is null-checked, so a null title is stored and getPageTitle later
        // returns it.
        this.titles.add(title);
        this.fragments.add(fragment);
        notifyDataSetChanged();
    }

    @Override
    public BaseFragment getItem(int position) {
        if (null == fragments || position < 0 || position >= getCount()) {
            return null;
        }
        return fragments.get(position);
    }

    public boolean removeTab(int position) {
        if (position < 0 || position >= getCount()) {
            return false;
        }
        this.titles.remove(position);
        this.fragments.remove(position);
        notifyDataSetChanged();
        return true;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        AppLogger.common(TAG, "destroyItem position = " + position);
    }

    public void replaceData(List<BaseFragment> fragments, List<CharSequence> titles) {
        if (null == titles || titles.size() <= 0) {
            return;
        }
        if (null == fragments || fragments.size() <= 0) {
            return;
        }
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position1) {
        // Ids follow the fragment object's hashCode, so a page whose fragment is replaced gets a
        // new id. An out-of-range position falls back to the position itself.
        Fragment fragment = getItem(position1);
        if (fragment != null) {
            return fragment.hashCode();
        }
        return position1;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Tells the pager that no page keeps its position, which is what makes
        // notifyDataSetChanged rebuild every page.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position < 0 || position >= titles.size()) {
            return null;
        }
        return titles.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The parent may return a fragment the FragmentManager already holds, such as one restored
        // after recreation, instead of the one from getItem.
        Object resultObj =  super.instantiateItem(container, position);
        if (resultObj instanceof BaseFragment) {
            this.fragments.set(position, (BaseFragment) resultObj);
        }
        return resultObj;
    }
}
