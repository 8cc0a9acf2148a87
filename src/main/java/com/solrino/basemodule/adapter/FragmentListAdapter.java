/*
 * Pager adapter over parallel lists of fragments and titles that can be added to, removed from or
 * replaced at runtime. Each change calls notifyDataSetChanged, and because getItemPosition always
 * answers POSITION_NONE the pager drops and re-creates every page on that call. instantiateItem
 * writes back whatever fragment the base class returns, so the list follows the instances actually
 * attached.
 */
package com.solrino.basemodule.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.base.baseclass.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.log.AppLogger;

public class FragmentListAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private static final String TAG = "c";

    /**
     * constructor
     *
     * @param fragmentManager fragmentManager
     * @param fragments       fragments
     * @param titles          titles
     */
    public FragmentListAdapter(FragmentManager fragmentManager, List<BaseFragment> fragments, List<String> titles) {
        this(fragmentManager, fragments, titles, 0);// 0 -> FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT
    }

    public FragmentListAdapter(FragmentManager fragmentManager, List<BaseFragment> fragments, List<String> titles, int fragmentBehavior) {
        super(fragmentManager, fragmentBehavior);
        // Non-empty lists are kept by reference, so addFragment and removeFragment also change the
        // caller's lists; null or empty ones leave the adapter's own empty lists.
        if (fragments != null && !fragments.isEmpty()) {
            this.fragments = fragments;
        }
        if (titles != null && !titles.isEmpty()) {
            this.titles = titles;
        }
    }

    /**
     * 添加fragment并刷新
     *
     * @param title    title
     * @param fragment fragment
     */
    public void addFragment(String title, BaseFragment fragment) {
        if (fragment != null) {
            // Title and fragment are added together so index i in both lists keeps naming the same
            // page; a null title is stored as it is.
            titles.add(title);
            fragments.add(fragment);
            notifyDataSetChanged();
        }
    }

    @Override
    public BaseFragment getItem(int position) {
        if (fragments == null || position < 0 || position >= getCount()) {
            return null;
        }
        return fragments.get(position);
    }

    public boolean removeFragment(int pos) {
        if (pos >= 0 && pos < getCount()) {
            titles.remove(pos);
            fragments.remove(pos);
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public void   destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        AppLogger.common(TAG, "destroyItem position = " + position);
    }

    public void setData(List<BaseFragment> fragments, List<String> titles) {
        // Replacement happens only when both lists are non-empty; otherwise the call is ignored
        // and nothing refreshes.
        if (titles != null && titles.size() > 0 && fragments != null && fragments.size() > 0) {
            this.titles = titles;
            this.fragments = fragments;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        /**
         * 关于viewpager,fragmentpageradapter的getItemPosition方法必须重写
         * ViewPager在加载过一次后会缓存，使用notifyDatasetChanged时，默认会
         * 调用getItemPosition判断当前fragment是否销毁。默认返回
         * ViewPager.POSITION_UNCHANGED说明没变化，不会销毁，所以要根据需要
         * 重写该方法，返回POSITION_NONE，这样就会销毁fragment重建。
         * 必须重写，不然会出现不更新或者数据错乱的情况
         */
        // 如果没有这个 这个判断 选择底层调用父类的方法，默认不销毁。
        return POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Checked against titles rather than getCount, since the two lists may differ in length; a
        // missing title gives null.
        if (position < 0 || position >= titles.size()) {
            return null;
        }
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        // 此处返回的类型，可能不是BaseFragment
        if (object instanceof BaseFragment) {
            // FragmentPagerAdapter can return a fragment the FragmentManager already holds instead
            // of calling getItem, so storing it keeps getItem pointing at the attached instance.
            fragments.set(position, (BaseFragment) object);
        }
        return object;
    }
}
