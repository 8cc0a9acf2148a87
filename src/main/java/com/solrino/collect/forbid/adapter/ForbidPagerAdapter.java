/*
 * Supplies the fragments for a tabbed pager from a list of (type key, title) pairs. getItem maps
 * each key to a black-list fragment created with mode 2 or 1, or to the shield word fragment,
 * passing sourceId and fromType along. getPageTitle returns the pair's second element as the tab
 * title.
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
import hj.UserCardClickListener;

import java.util.List;

public class ForbidPagerAdapter extends FragmentPagerAdapter {

    private List<Pair<String, String>> titlePairs;
    private long sourceId;
    private int fromType;
    /**
     * Read only when getItem creates a black-list fragment, so it must be set before pages are
     * built; fragments created earlier keep the listener they received.
     */
    private UserCardClickListener listener;

    public ForbidPagerAdapter(
            @NonNull FragmentManager fm,
            List<Pair<String, String>> titlePairs,
            long sourceId,
            int fromType) {
        super(fm);
        this.titlePairs = titlePairs;
        this.sourceId = sourceId;
        this.fromType = fromType;
    }

    public void setListener(UserCardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null pair list yields an empty pager.
        return titlePairs == null ? 0 : titlePairs.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The shield word key and any unrecognized key both fall through to the shield word
        // fragment, which receives only fromType and no listener.
        switch (titlePairs.get(position).first) {
            case "TYPE_SHUT_DOWN":
                ShutUpAndAdBlackListFragment shutdown =
                        ShutUpAndAdBlackListFragment.newInstance(2, sourceId, fromType);
                shutdown.setShowUserCardClickListener(listener);
                return shutdown;
            case "TYPE_FORBID_USER":
                ShutUpAndAdBlackListFragment ad =
                        ShutUpAndAdBlackListFragment.newInstance(1, sourceId, fromType);
                ad.setShowUserCardClickListener(listener);
                return ad;
            case "TYPE_SHIELD_WORD":
            default:
                return ShieldWordManagerFragment.newInstance(fromType);
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titlePairs.get(position).second;
    }
}
