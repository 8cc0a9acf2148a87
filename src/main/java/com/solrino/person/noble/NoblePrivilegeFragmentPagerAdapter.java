/*
 * Turns a list of DataNoble entries into one pager page each, and builds each fragment only when
 * getItem first asks for its position. setData installs the list, login data and owner id, then
 * notifies the pager. createFragmentAt picks a member page or a noble page and stores it in an
 * index-keyed cache. refreshLogin pushes the stored login to every cached page, and clearCache
 * drops the whole cache. The member listener is attached only when a page is created, so
 * setMemberListener must run before the pager first builds pages.
 */
package com.solrino.person.noble;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.data.noble.DataNoble;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;
import java.util.List;

public class NoblePrivilegeFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Keyed by page position. setData does not touch this map, so a position keeps the fragment it
     * first got until clearCache runs.
     */
    private HashMap<Integer, BaseFragment> fragmentCache;
    List<DataNoble> nobles;
    private DataLogin login;
    private long ownerId;
    private String source;
    private MemberPrivilegeFragment.MemberPrivilegeActions memberListener;

    public NoblePrivilegeFragmentPagerAdapter(
            @NonNull FragmentManager fm,
            String source) {
        super(fm);
        this.source = source;
        fragmentCache = new HashMap<>();
    }

    /**
     * Precondition: nobles is set, index is within it, and fragmentCache is non-null. After
     * clearCache the map is only recreated by getItem.
     */
    public BaseFragment createFragmentAt(int index) {
        DataNoble noble = nobles.get(index);
        BaseMVPFragment fragment = null;
        // Entries whose isNoble() is false get the member page, which also takes the source string
        // and the action callback. All other entries get a noble page built from the entry itself.
        if (!noble.isNoble()) {
            fragment = MemberPrivilegeFragment.newInstance(login, source, ownerId);
            ((MemberPrivilegeFragment) fragment).setActionCallback(memberListener);
        } else {
            fragment = NoblePrivilegeFragment.newInstance(noble, login,  ownerId);
        }
        fragmentCache.put(index, fragment);
        return fragment;
    }

    @NonNull
    @Override
    public BaseFragment getItem(int position) {
        // clearCache sets the map to null, so the first getItem after it rebuilds an empty map
        // before the lookup.
        if (fragmentCache == null) {
            fragmentCache = new HashMap<>();
        }
        BaseFragment fragment = fragmentCache.get(position);
        if (fragment == null) {
            fragment = createFragmentAt(position);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Zero pages until setData supplies a list.
        return nobles == null ? 0 : nobles.size();
    }

    /**
     * Sends the login last passed to setData and takes no new value itself. Only pages already in
     * the cache receive it.
     */
    public void refreshLogin() {
        if (fragmentCache != null) {
            for (BaseFragment fragment : fragmentCache.values()) {
                if (fragment instanceof MemberPrivilegeFragment) {
                    ((MemberPrivilegeFragment) fragment).updateLoginData(login);
                } else if (fragment instanceof NoblePrivilegeFragment) {
                    ((NoblePrivilegeFragment) fragment).updateUserInfo(login);
                }
            }
        }
    }

    /**
     * The map itself is dropped, so refreshLogin and clearCache do nothing until getItem creates a
     * page again.
     */
    public void clearCache() {
        if (fragmentCache != null) {
            fragmentCache.clear();
            fragmentCache = null;
        }
    }

    public void setData(List<DataNoble> list, DataLogin login, long id) {
        this.login = login;
        nobles = list;
        ownerId = id;
        // Called last, so getCount and getItem already see the new list, login and owner id when
        // the pager re-queries.
        notifyDataSetChanged();
    }

    public void setMemberListener(
            MemberPrivilegeFragment.MemberPrivilegeActions listener) {
        this.memberListener = listener;
    }
}
