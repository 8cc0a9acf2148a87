/*
 * Feeds a ViewPager from two parallel lists, fragments and page titles, which can be replaced,
 * appended to, inserted into, removed from or cleared, with notifyDataSetChanged after each
 * change. The page count comes only from the fragment list, and titles may be shorter, in which
 * case missing titles read as null. Every item reports POSITION_NONE and an item id based on the
 * fragment instance. After any change the pager therefore rebuilds its pages, and
 * FragmentPagerAdapter keys each fragment by its own instance rather than by its position.
 */
package com.solrino.common.view;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import app.log.AppLogger;

import com.solrino.base.baseclass.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {
    private static final String TAG = "CommonFragmentPagerAdap";

    // 添加fragment
    private List<BaseFragment> fragments = new ArrayList<>();
    // 添加标题内容
    private List<String> titles = new ArrayList<>();

    public CommonFragmentPagerAdapter(FragmentManager manager, List<BaseFragment> fragments, List<String> titles) {
        super(manager);
        // Null or empty lists are ignored and the adapter keeps its own empty lists. Non-empty
        // lists are stored without copying, so edits made through this adapter act on the caller's
        // lists.
        if (fragments != null && !fragments.isEmpty()) {
            this.fragments = fragments;
        }

        if (titles != null && !titles.isEmpty()) {
            this.titles = titles;
        }
    }

    public void addFragment(String title, BaseFragment fragment) {
        if (fragment != null) {
            titles.add(title);
            fragments.add(fragment);
            notifyDataSetChanged();
        }
    }

    public void addFragmentAt(String title, BaseFragment fragment, int index) {
        if (fragment != null) {
            // Titles are padded with nulls up to index so the title list can accept the insert.
            // For example, index 3 with two titles first adds one null. The fragment list is not
            // padded.
            while (titles.size() < index) {
                titles.add(null);
            }
            titles.add(index, title);
            fragments.add(index, fragment);
            notifyDataSetChanged();
        }
    }

    @Override
    public BaseFragment getItem(int position) {
        if (fragments != null && position >= 0 && position < getCount()) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        AppLogger.common(TAG, "destroyItem position = " + position);
    }

    public void clearFragments() {
        titles.clear();
        fragments.clear();
        notifyDataSetChanged();
    }

    public boolean removeFragment(int index) {
        if (index >= 0 && index < getCount()) {
            // Titles can be shorter than fragments, so a title is removed only when one exists at
            // that index.
            if (index < titles.size()) {
                titles.remove(index);
            }
            fragments.remove(index);
            notifyDataSetChanged();
            return true;
        }

        return false;
    }

    public void setFragmentsAndTitles(List<BaseFragment> l_fragments, List<String> l_titles) {
        // Both lists must be non-empty; otherwise nothing changes.
        if (l_fragments != null && l_fragments.size() > 0 && l_titles != null && l_titles.size() > 0) {
            titles = l_titles;
            fragments = l_fragments;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position >= 0 && position < titles.size()) {
            return titles.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        Fragment f = getItem(position);
        // FragmentPagerAdapter uses this id to name and find each attached fragment. Keying by the
        // instance hash keeps a moved fragment bound to its own page after inserts or removals,
        // and the position is only a fallback when there is no fragment.
        return f != null ? f.hashCode() : position;
    }

    /**
     * PagerAdapter.POSITION_NONE: item已经删除时,viewpager重新绘制
     * PagerAdapter.POSITION_UNCHANGED: 方法的position为我们想要的位置，即存在时显示position,不存在时显示 POSITION_NONE
     *
     * @param object
     * @return
     */
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object makes the pager drop and re-instantiate all
        // current pages on each notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;

    }

    // 保存  Fragment 对象
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof BaseFragment) {
            // The super call may hand back a fragment already attached under this item id. Writing
            // it into the list keeps the list pointing at the live instance.
            fragments.set(position, (BaseFragment) obj);
        }
        return obj;
    }
}
