/*
 * Pager adapter that builds one fragment per noble list entry: a MemberPrivilegeFragment for a
 * non-noble entry and a NoblePrivilegeFragment for a noble. Fragments are cached by position, so
 * getItem returns the same instance and refreshLogin and onPauseFragments can reach those already
 * created. setData supplies the list, login and room id, and getCount is 0 until it is called.
 * destroyFragments clears the cache and sets it to null, after which refreshLogin and
 * onPauseFragments do nothing.
 */
package com.solrino.person.noble;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.data.noble.DataNoble;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;
import java.util.List;

public class NobleFragmentAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private HashMap<Integer, BaseFragment> fragments;
    private long roomId;
    private String pageType;
    List<DataNoble> nobleList;
    private DataLogin login;

    private MemberPrivilegeFragment.MemberPrivilegeActions actionCallback;

    public NobleFragmentAdapter(@NonNull FragmentManager fm, String pageType) {
        super(fm);
        this.pageType = pageType;
        fragments = new HashMap<>();
    }

    /**
     * The action callback is handed over only at creation time, so setListener has to be called
     * before the member page is first built. The fragment is cached before it is returned.
     */
    public BaseFragment createFragment(int position) {
        DataNoble noble = nobleList.get(position);
        BaseFragment baseFragment;
        if (!noble.isNoble()) {
            MemberPrivilegeFragment fragment = MemberPrivilegeFragment.newInstance(login, pageType, roomId);
            baseFragment = fragment;
            fragment.setActionCallback(actionCallback);
        } else {
            baseFragment = NoblePrivilegeFragment.newInstance(noble, login, roomId);
        }
        fragments.put(position, baseFragment);

        return baseFragment;
    }

    @NonNull
    @Override
    public BaseFragment getItem(int position) {
        // The pager asks for a page when it needs a new fragment. Cached positions get back the
        // instance created earlier.
        BaseFragment baseFragment = fragments.get(position);
        if (baseFragment == null) {
            return createFragment(position);
        }
        return baseFragment;
    }


    /**
     * Pushes the login last given to setData into each cached fragment, using the update method of
     * its type.
     */
    public void refreshLogin() {
        if (fragments != null) {
            // Visits every cached fragment, whatever its position.
            for (BaseFragment baseFragment : fragments.values()) {
                if (baseFragment instanceof MemberPrivilegeFragment) {
                    MemberPrivilegeFragment fragment = (MemberPrivilegeFragment) baseFragment;
                    fragment.updateLoginData(login);
                } else if (baseFragment instanceof NoblePrivilegeFragment) {
                    NoblePrivilegeFragment noblePrivilegeFragment = (NoblePrivilegeFragment) baseFragment;
                    noblePrivilegeFragment.updateUserInfo(login);
                }
            }

        }
    }

    /**
     * Each cached member fragment gets claimPrivilegeGold and each noble fragment gets
     * markBeanClaimed. Other fragment types are skipped.
     */
    public void onPauseFragments() {
        if (fragments != null) {
            for (BaseFragment baseFragment : fragments.values()) {
                if (baseFragment instanceof MemberPrivilegeFragment) {
                    ((MemberPrivilegeFragment) baseFragment).claimPrivilegeGold();
                } else if(baseFragment instanceof NoblePrivilegeFragment){
                    ((NoblePrivilegeFragment) baseFragment).markBeanClaimed();
                }
            }
        }
    }

    public void destroyFragments(){
        if(fragments != null){
            fragments.clear();
            fragments = null;
        }
    }


    /**
     * The fragment cache is not cleared here, so a position that was already built keeps the
     * fragment made from the earlier noble and login.
     */
    public void setData(List<DataNoble> dataList, DataLogin login, long roomId) {
        this.login = login;
        this.nobleList = dataList;
        this.roomId = roomId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return nobleList == null ? 0 : nobleList.size();
    }

    public void setListener(MemberPrivilegeFragment.MemberPrivilegeActions actionCallback) {
        this.actionCallback = actionCallback;
    }
}
