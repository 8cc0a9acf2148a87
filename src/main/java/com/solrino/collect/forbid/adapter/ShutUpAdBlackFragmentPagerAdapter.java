/*
 * Pager adapter that builds one fragment per tab from a list of pairs, where first is the tab's
 * type key and second its title. The two list keys create ShutUpAndAdBlackListFragment with modes
 * 1 and 2, the same target id and source type, and the user card click listener. Any other key,
 * including the shield word key, gives a ShieldWordManagerFragment. The listener should be set
 * before the pager asks for fragments, because getItem reads it only when a fragment is created.
 */
package com.solrino.collect.forbid.adapter;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.collect.forbid.list.ShieldWordManagerFragment;
import com.solrino.collect.forbid.list.ShutUpAndAdBlackListFragment;

import java.util.List;

import usercard.UserCardClickListener;

public class ShutUpAdBlackFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Pair<String, String>> tabs;
    private long targetId;
    private int sourceType;

    private UserCardClickListener clickListener;

    public ShutUpAdBlackFragmentPagerAdapter(@NonNull FragmentManager fm, List<Pair<String, String>> tabs, long targetId, int type) {
        super(fm);
        this.tabs = tabs;
        this.targetId = targetId;
        this.sourceType = type;
    }

    public void setUserCardClickListener(UserCardClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getCount() {
        // A null tab list yields no pages.
        return tabs == null ? 0 : tabs.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        String type = tabs.get(position).first;
        switch (type) {
            case "TYPE_FORBID_USER":
                // Mode 1 is used for this key and mode 2 for the next; both fragments share the
                // target id and source type.
                ShutUpAndAdBlackListFragment fragment = ShutUpAndAdBlackListFragment.newInstance(1,
                        targetId, sourceType);
                fragment.setShowUserCardClickListener(clickListener);
                return fragment;
            case "TYPE_SHUT_DOWN":
                ShutUpAndAdBlackListFragment shutupFragment = ShutUpAndAdBlackListFragment.newInstance(2,
                        targetId, sourceType);
                shutupFragment.setShowUserCardClickListener(clickListener);
                return shutupFragment;
            // The shield word key shares the default branch, so any unrecognised key also shows
            // the shield word page.
            case "TYPE_SHIELD_WORD":
            default:
                return ShieldWordManagerFragment.newInstance(sourceType);

        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the second value of the pair at the same position as the fragment.
        return tabs.get(position).second;
    }
}
