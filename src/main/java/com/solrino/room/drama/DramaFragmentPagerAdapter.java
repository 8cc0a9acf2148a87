/*
 * Feeds a ViewPager with fragments and tab titles kept in two parallel lists, where the fragment
 * and the tag info at the same index form one page. addPage, removePage and setPages change both
 * lists together and then call notifyDataSetChanged. Because getItemPosition always returns
 * POSITION_NONE, each of those notifications makes the pager drop its current pages and
 * instantiate them again. getCount follows the fragment list only, so getPageTitle checks its
 * index against the tag list separately.
 */
package com.solrino.room.drama;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.room.sound.data.DataPiaDramaTagInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * tag对应的fragment的ViewPager适配器
 */
public class DramaFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Starts as empty lists; the constructor replaces them only with non-empty arguments, storing
     * the caller's list objects themselves rather than copies.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<DataPiaDramaTagInfo> tagInfos = new ArrayList<>();

    public DramaFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> newFragments, List<DataPiaDramaTagInfo> newTagInfos) {
        super(fm);
        if (newFragments != null && !newFragments.isEmpty()) {
            fragments = newFragments;
        }
        if (newTagInfos != null && !newTagInfos.isEmpty()) {
            tagInfos = newTagInfos;
        }
    }
    /**
     * 新增页
     * @param item tab 标题
     * @param fragment 内容
     */
    public void addPage(DataPiaDramaTagInfo item, BaseFragment fragment) {
        // Only the fragment is checked for null; both lists grow together so an index still pairs
        // a title with its page.
        if (fragment != null) {
            tagInfos.add(item);
            fragments.add(fragment);
            notifyDataSetChanged();
        }
    }

    @Override
    public BaseFragment getItem(int position) {
        // Returns null for an out-of-range position instead of letting List.get throw.
        if (null == fragments || position < 0 || position >= getCount())
            return null;
        return fragments.get(position);
    }

    /**
     * 移除某个位置的page
     * @param position 位置
     * @return 是否移除成功
     */
    public boolean removePage(int position) {
        // Removes the same index from both lists to keep them paired; an out-of-range position
        // changes nothing and returns false.
        if (position >= 0 && position < getCount()) {
            tagInfos.remove(position);
            fragments.remove(position);
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    public void setPages(List<BaseFragment> newFragments, List<DataPiaDramaTagInfo> newTagInfos) {
        // Both lists must be non-null and non-empty or the call does nothing, so setPages cannot
        // be used to clear the pager.
        if (null != newTagInfos && newTagInfos.size() > 0
                && null != newFragments && newFragments.size() > 0) {
            tagInfos = newTagInfos;
            fragments = newFragments;
            notifyDataSetChanged();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        Fragment f = getItem(position);
        if (f != null) {
            // FragmentPagerAdapter builds each fragment's tag from this id, so using the
            // fragment's hashCode gives a different fragment at the same position a new tag
            // instead of reusing the one cached under the old tag.
            return f.hashCode();
        } else {
            return position;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position >= 0 && position < tagInfos.size()) {
            return tagInfos.get(position).getName();
        }
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may return a fragment that the FragmentManager already holds rather than the one
        // in the list; writing it back keeps getItem pointing at the fragment actually shown.
        Object o = super.instantiateItem(container, position);
        if (o instanceof BaseFragment)
            fragments.set(position, (BaseFragment) o);
        return o;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
