/*
 * Musician ranking list page built on AbstractRankFragment. The factories store flags and, in one
 * case, tab ids in a bundle through setData, and MusicianRankFragmentPresenter reads that bundle
 * in init. The presenter then picks current or history data, and its living-room flag selects the
 * white icon and dark skeleton over the gray icon and light skeleton.
 */
package com.solrino.collect.rank.musician;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.collect.R;
import com.solrino.collect.rank.AbstractRankFragment;

import app.live.listener.LiveUserActionListener;

public class MusicianRankFragment
        extends AbstractRankFragment<MusicianRankFragmentPresenter> {

    public static final String ANALYTICS_PAGE_NAME = "Android_" + MusicianRankFragment.class.getSimpleName();

    private static final String TAG = "MusicianRankFragment";

    public static MusicianRankFragment newFragment(boolean isLivingRoom) {
        return MusicianRankFragment.newFragmentWithListener(isLivingRoom, false, null);
    }

    /**
     * Unlike the other factories, this one also stores the tab and sub tab ids; the others leave
     * them out, so the presenter falls back to 103 and 4.
     */
    public static MusicianRankFragment newTabFragment(boolean isLivingRoom, boolean isHistory, int nRankTabId,
                                                      int rankSubTabId, TitleListener titleListener, LiveUserActionListener clickListener) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_is_living_room", isLivingRoom);
        bundle.putBoolean("key_is_history", isHistory);
        bundle.putInt("key_rank_tab_id", nRankTabId);
        bundle.putInt("key_rank_sub_tab_id", rankSubTabId);
        MusicianRankFragment fragment = new MusicianRankFragment();
        fragment.setData(bundle);
        fragment.setTitleListener(titleListener);
        fragment.setClickListener(clickListener);
        // Set here, but initViews later sets it to true for every instance.
        fragment.setPendingRefresh(isLivingRoom);
        return fragment;
    }

    public static MusicianRankFragment newFragmentWithListener(boolean isLivingRoom, boolean isHistory,
                                                               TitleListener callback) {
        return newFragmentWithCallbacks(isLivingRoom, isHistory, callback, null);
    }

    public static MusicianRankFragment newFragmentWithCallbacks(boolean isLivingRoom, boolean isHistory,
                                                                TitleListener callback, LiveUserActionListener clickListener) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_is_living_room", isLivingRoom);
        bundle.putBoolean("key_is_history", isHistory);
        MusicianRankFragment fragment = new MusicianRankFragment();
        fragment.setData(bundle);
        fragment.setTitleListener(callback);
        fragment.setClickListener(clickListener);
        fragment.setPendingRefresh(isLivingRoom);
        return fragment;
    }

    @Override
    protected boolean canAutoRefresh() {
        return false;
    }

    @Override
    public int getRankType() {
        // isLoadingMore returns the presenter's living-room flag, so lists inside a live room get
        // the white icon and all others the gray one.
        return getPresenter().isLoadingMore() ? R.drawable.rank_icon_musician_value_white : R.drawable.rank_icon_musician_value_gray;
    }

    @Override
    public boolean isLivingRoom() {
        return true;
    }

    @Override
    public boolean isHistory() {
        return getPresenter().isHistoryMode();
    }

    @Override
    protected MusicianRankFragmentPresenter createPresenter() {
        return new MusicianRankFragmentPresenter();
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        // The same flag picks the dark skeleton layout, which goes to the builder together with
        // swipeToLoadLayout.
        int resId = getPresenter().isLoadingMore() ? R.layout.rank_skeleton_layout_pk_rank_dark : R.layout.rank_skeleton_layout_pk_rank;
        return new SkeletonParams.a_2()
                .j(swipeToLoadLayout)
                .i(resId)
                .d();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Marked visible before super so the base class sees the fragment as visible during its
        // own activity-created handling.
        setFragmentVisible(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onBeforeInflate(ViewGroup container, Bundle savedInstanceState) {
        super.onBeforeInflate(container, savedInstanceState);
        // Assigned after super, so the transparent color replaces whatever the base set.
        skeletonId = R.color.transparent;
    }

    @Override
    protected ListPageView createPageView() {
        return this;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Called after super, once the base view setup is done; this leaves a refresh pending
        // whatever the factory passed.
        setPendingRefresh(true);
    }
}
