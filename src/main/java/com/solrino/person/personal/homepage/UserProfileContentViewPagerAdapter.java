/*
 * Supplies a list of fragments to ViewPager2 and uses each fragment's hashCode as its item id. A
 * parallel id list answers containsItem, so that after removeFragment the pager can drop the
 * removed page's state. The fragment list is the caller's own list, and removeFragment changes it
 * in place.
 */
package com.solrino.person.personal.homepage;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UserProfileContentViewPagerAdapter extends FragmentStateAdapter {
    private ArrayList<Fragment> fragments;
    /**
     * Hash codes of the non-null fragments, kept in step with the list by removeFragment.
     */
    private List<Integer> fragmentIds;

    public UserProfileContentViewPagerAdapter(@NonNull FragmentActivity fragmentActivity, ArrayList<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
        this.fragmentIds = new ArrayList<>();
        for (Fragment fragment : fragments) {
            if (null != fragment) {
                fragmentIds.add(fragment.hashCode());
            }
        }
    }

    @Override
    public boolean containsItem(long itemId) {
        // item ids are the fragments' int hash codes
        return fragmentIds.contains((int) itemId);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (null == fragments || position < 0 || position >= getItemCount()) {
            return null;
        }
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return null == fragments ? 0 : fragments.size();
    }


    @Override
    public long getItemId(int position) {
        // Objects.hashCode gives 0 for a null entry. The int widens to long here and containsItem
        // casts it back, so the ids round-trip.
        return Objects.hashCode(fragments.get(position));
    }

    public boolean removeFragment(int position) {
        if (position < 0 || position >= getItemCount()) {
            return false;
        }
        // The id is removed through Integer.valueOf so that List.remove(Object) drops the value
        // rather than treating the hash as an index.
        Fragment removed = fragments.remove(position);
        if (null != removed) {
            fragmentIds.remove(Integer.valueOf(removed.hashCode()));
        }
        // A full refresh makes ViewPager2 check containsItem for each held fragment and discard
        // the one whose id is gone.
        notifyDataSetChanged();
        return true;
    }
}
