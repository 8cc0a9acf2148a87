/*
 * Feeds a ViewPager from a list of BaseFragment instances. The list is held by reference, so
 * getItem and getCount read the caller's list as it currently stands.
 */
package app.pager;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.base.baseclass.BaseFragment;

import java.util.List;

public class PageFragmentAdapter extends FragmentPagerAdapter {

    private List<? extends BaseFragment> fragments;

    public PageFragmentAdapter(FragmentManager fm, List<? extends BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public BaseFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object tells the pager that no page keeps its
        // position. After notifyDataSetChanged, the pager therefore removes and re-instantiates
        // its current pages.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
