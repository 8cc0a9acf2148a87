package com.solrino.radio.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.base.baseclass.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of BaseFragment pages with parallel titles. Index i of fragments and titles belongs to the
 * same page.
 */
public class RadioFragmentPagerAdapter extends FragmentPagerAdapter {

    private static final String TAG = "RadioFragmentPagerAdapter";

    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public RadioFragmentPagerAdapter(
            FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        // A null or empty list leaves the adapter's own ArrayList in place, so addPage can still
        // append. A non-empty list is kept by reference, not copied.
        if (fragments != null && !fragments.isEmpty()) {
            this.fragments = fragments;
        }
        if (titles != null && !titles.isEmpty()) {
            this.titles = titles;
        }
    }

    /**
     * 添加新页面
     *
     * @param title title
     * @param fragment fragment
     */
    public void addPage(String title, BaseFragment fragment) {
        // A null fragment is ignored. The title is added together with its fragment, even when the
        // title is null, to keep both lists index-aligned.
        if (fragment != null) {
            titles.add(title);
            fragments.add(fragment);
            notifyDataSetChanged();
        }
    }

    @Override
    public BaseFragment getItem(int position) {
        if (fragments == null) {
            return null;
        }
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter looks up an already attached fragment by this id. The id follows the
        // fragment instance, so a page that moved or was replaced is not mistaken for another one.
        return System.identityHashCode(fragments.get(position));
    }

    /**
     * 移除页面
     *
     * @param position 下标(不小于0)
     */
    public boolean removePage(int position) {
        // An out-of-range position returns false and changes nothing.
        if (position >= 0 && position < getCount()) {
            titles.remove(position);
            fragments.remove(position);
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager treat every page as changed on notifyDataSetChanged, so
        // pages are re-instantiated after an add, remove or update.
        return POSITION_NONE;
    }

    /**
     * 刷新标题和fragment列表
     *
     * @param pageList 标题
     * @param fragments 内容
     */
    public void updatePages(List<BaseFragment> fragments, List<String> pageList) {
        // Both lists must be non-null and non-empty, otherwise the current pages stay. Their sizes
        // are not compared.
        if (pageList != null && pageList.size() > 0 && fragments != null && fragments.size() > 0) {
            this.titles = pageList;
            this.fragments = fragments;
            notifyDataSetChanged();
        }
    }

    /**
     * Remove a page from the specified {@link ViewGroup container}.
     *
     * @param container The containing ViewGroup from which the page will be removed.
     * @param position The page position to be removed.
     * @param object The same object that was returned by {@link #instantiateItem(ViewGroup, int)}.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // The page count follows fragments only. A shorter titles list yields null titles for the
        // extra pages.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position < 0 || position >= titles.size()) {
            return null;
        }
        return titles.get(position);
    }

    /**
     * Create the page for the given position. The adapter is responsible for adding the view to the
     * container given here, although it only must ensure this is done by the time it returns from
     * {@link #finishUpdate(ViewGroup)}.
     *
     * @param container The containing View in which the page will be shown.
     * @param position The position of the page to be instantiated.
     * @return Returns an Object representing the new page.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may return a fragment the FragmentManager already holds under the same item id.
        // Writing it back makes getItem return the instance actually shown.
        Object object = super.instantiateItem(container, position);

        if (object instanceof BaseFragment) {
            fragments.set(position, (BaseFragment) object);
        }

        return object;
    }
}
