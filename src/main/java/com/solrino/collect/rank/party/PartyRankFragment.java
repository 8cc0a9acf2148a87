/*
 * Builds party rank fragments from factory methods that pack mode flags and tab ids into a Bundle,
 * which PartyRankPresenter reads back when it is initialised. newRankInstance and
 * newRankInstanceWithHistory both end in newSubTabRankInstance, which stores no rank tab id;
 * newHistoryRankInstance stores one as well. List display is otherwise left to
 * AbstractRankFragment. The fragment serves as its own list page view and logs a guard-group click
 * event after the base click handler runs.
 */
package com.solrino.collect.rank.party;

import android.os.Bundle;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.collect.R;
import com.solrino.collect.rank.AbstractRankFragment;
import com.solrino.common.analytics.Analytics;

import app.live.listener.LiveUserActionListener;

/**
 * 娱乐榜单-用户端排行榜单 Fragment
 */

public class PartyRankFragment extends AbstractRankFragment<PartyRankPresenter> {

    private final static String TAG3 = "PartyRankFragment";
    public static final String ANALYTICS_SCREEN_NAME = "Android_" + PartyRankFragment.class.getSimpleName();

    /**
     * This always gives a non-history fragment with no title listener and no user action listener.
     */
    public static PartyRankFragment newRankInstance(boolean isLivingRoom, int subTabId) {
        return newRankInstanceWithHistory(isLivingRoom, false, subTabId, null);
    }

    public static PartyRankFragment newHistoryRankInstance(boolean isLivingRoom, boolean isHistoryMode,
                                                           int rankTabId, int rankSubTabId,
                                                           TitleListener titleListener, LiveUserActionListener userActionListener) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_is_living_room", isLivingRoom);
        bundle.putBoolean("key_is_history", isHistoryMode);
        // These keys must match the ones read in PartyRankPresenter.readArguments, where a missing
        // tab id falls back to 104 and a missing sub-tab id to 1.
        bundle.putInt("key_rank_tab_id", rankTabId);
        bundle.putInt("key_rank_sub_tab_id", rankSubTabId);
        PartyRankFragment fragment = new PartyRankFragment();
        fragment.setData(bundle);
        fragment.setTitleListener(titleListener);
        fragment.setClickListener(userActionListener);
        fragment.setPendingRefresh(isLivingRoom);
        return fragment;
    }

    public static PartyRankFragment newRankInstanceWithHistory(boolean isLivingRoom, boolean isHistoryMode, int subTabId, TitleListener titleListener) {
        return newSubTabRankInstance(isLivingRoom, isHistoryMode, subTabId, titleListener, null);
    }

    public static PartyRankFragment newSubTabRankInstance(boolean isLivingRoom, boolean isHistoryMode, int subTabId, TitleListener titleListener, LiveUserActionListener userActionListener) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_is_living_room", isLivingRoom);
        bundle.putBoolean("key_is_history", isHistoryMode);
        bundle.putInt("key_rank_sub_tab_id", subTabId);
        PartyRankFragment fragment = new PartyRankFragment();
        fragment.setData(bundle);
        fragment.setTitleListener(titleListener);
        fragment.setClickListener(userActionListener);
        fragment.setPendingRefresh(isLivingRoom);
        return fragment;
    }

    @Override
    public int getRankType() {
        // The value returned is a drawable resource id.
        return R.drawable.live_icon_kila_rank_value_gray;
    }

    @Override
    public boolean isHistory() {
        // This reads the flag the presenter took from the bundle, so it only reflects the factory
        // arguments after the presenter's init has run.
        return getPresenter().isHistoryMode();
    }

    @Override
    public boolean isLivingRoom() {
        // This is fixed to false; the key_is_living_room flag in the bundle is read only by the
        // presenter.
        return false;
    }

    @Override
    protected PartyRankPresenter createPresenter() {
        return new PartyRankPresenter();
    }

    @Override
    public void onGuardianRankClicked(long[] guardianIds, int clickedPosition, boolean isRankList) {
        // The base handling runs first, and the analytics click is logged afterwards.
        super.onGuardianRankClicked(guardianIds, clickedPosition, isRankList);
        Analytics.getInstance().createEventBuilderForPage(getContext(), "default", "click_guard_group")
                .setEventType("1").send();
    }

    @Override
    protected ListPageView createPageView() {
        // The fragment returns itself, so it must implement ListPageView.
        return this;
    }

}
