/*
 * Pages a caller-supplied list of fragments, with optional titles, through a FragmentPagerAdapter.
 * Each fragment's id is derived from its identity and every page is reported as changed. The
 * fragment instances the FragmentManager hands back are written into the same list, so the list
 * stays in step with the live pages.
 */
package com.solrino.group.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.solrino.base.baseclass.BaseFragment;

import java.util.List;

/**
 * IP 与标签列表的 ViewPager adapter
 */

public class IpAndTagListPagerAdapter extends FragmentPagerAdapter {


    /**
     * Not copied: the caller's list is both read and written by this adapter, so it must support
     * set().
     */
    private final List<BaseFragment> fragments;

    private List<String> pageTitles;

    public IpAndTagListPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public IpAndTagListPagerAdapter(FragmentManager fm, List<BaseFragment> fragments,
                                    List<String> pageTitles) {
        this(fm, fragments);
        this.pageTitles = pageTitles;
    }


    @Override
    public BaseFragment getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        if (fragments != null && position >= 0 && position < getCount()) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        //获取当前id
        Fragment fragment = getItem(position);
        // Derived from the fragment instance, so putting a new fragment at a position gives it a
        // new id and tag; position is the fallback when getItem returns null.
        return fragment != null ? fragment.hashCode() : position;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        // Missing or too-short title lists fall back to the base class title.
        if (pageTitles != null) {
            int size = pageTitles.size();
            if (position >= 0 && position < size) {
                return pageTitles.get(position);
            }
        }

        return super.getPageTitle(position);
    }

    // 返回 POSITION_NONE，刷新时重新创建页面
    @Override
    public int getItemPosition(@NonNull Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The base class may return an already-existing fragment instead of the list entry.
        Object itemObj = super.instantiateItem(container, position);
        if (itemObj instanceof BaseFragment) {
            // Keeps the list pointing at the fragment actually shown at this position.
            fragments.set(position, (BaseFragment) itemObj);
        }
        return itemObj;
    }
}
