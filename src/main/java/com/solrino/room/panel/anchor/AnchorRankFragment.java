/*
 * Provides a rank page for one anchor tab. Each factory stores the tab type and the history flag,
 * plus an id in two of them, in a Bundle through setData. The presenter is a data loader set to
 * the page's tab type. newStyledInstance also applies fixed colours and an icon from app resources
 * and wires the item-click and callback listeners itself. Load errors reach rankListener only for
 * rank types 1 to 5.
 */
package com.solrino.room.panel.anchor;

import android.content.res.Resources;
import android.os.Bundle;

import app.appinit.AppResources;
import com.solrino.base.BasePresenter;
import com.solrino.base.StatusProvider;
import com.solrino.base.module.callback.ItemClickListener;
import com.solrino.base.module.callback.RankContainerCallback;
import com.solrino.room.R;

public class AnchorRankFragment extends BaseRankFragment {

    public static final String STAT_TAG         = "Android_HomeAnchorRankFragment";
    public static final String STAT_TAG_HISTORY = "Android_HomeAnchorRankFragment_history";

    /**
     * The presenter is the loader that loadIfVisible builds.
     */
    @Override
    protected BasePresenter createRankPresenter() {
        return loadIfVisible();
    }

    public static AnchorRankFragment newInstance(int tabType, boolean isHistory) {
        Bundle args = new Bundle();
        args.putInt("home_anchor_rank_tab_type", tabType);
        args.putBoolean("home_anchor_rank_is_history", isHistory);
        AnchorRankFragment fragment = new AnchorRankFragment();
        fragment.setData(args);
        return fragment;
    }

    /**
     * style is stored under the same id key that newInstanceWithId uses for rankMode; startPage is
     * handed to setStartPage.
     */
    public static AnchorRankFragment newStyledInstance(int tabType, boolean isHistory, int startPage, int style,
                                                       ItemClickListener itemClickListener, RankContainerCallback userCardClickListener) {
        // Colours come from the app-wide context, so this factory does not need the fragment to be
        // attached.
        Resources resources = AppResources.getInstance().getContext().getResources();
        Bundle args = new Bundle();
        args.putInt("home_anchor_rank_tab_type", tabType);
        args.putBoolean("home_anchor_rank_is_history", isHistory);
        args.putInt("home_anchor_rank_id", style);
        AnchorRankFragment fragment = new AnchorRankFragment();
        fragment.setData(args);
        fragment.setShowRankTitle(true);
        fragment.setTitleColor(resources.getColor(R.color.color_FF000000));
        fragment.setShowRankHeader(true);
        fragment.setRankLabelColor(resources.getColor(R.color.color_FF989A9B));
        fragment.setRankValueColor(resources.getColor(R.color.color_E9E8E8));
        fragment.setRankValueIcon(R.drawable.live_icon_kila_rank_value_gray);
        fragment.setRankScoreColor(resources.getColor(R.color.color_27292B));
        fragment.setFragmentColor(resources.getColor(R.color.color_FF000000));
        fragment.setItemClickListener(itemClickListener);
        fragment.setRankCallback(userCardClickListener);
        fragment.setStartPage(startPage);
        return fragment;
    }

    public static AnchorRankFragment newInstanceWithId(int tabType, boolean isHistory, int rankMode) {
        Bundle args = new Bundle();
        args.putInt("home_anchor_rank_tab_type", tabType);
        args.putBoolean("home_anchor_rank_is_history", isHistory);
        args.putInt("home_anchor_rank_id", rankMode);
        AnchorRankFragment fragment = new AnchorRankFragment();
        fragment.setData(args);
        return fragment;
    }

    /**
     * Reads the inherited tabType field at the moment the presenter is created, so it must already
     * hold this page's type.
     */
    protected RankDataLoader loadIfVisible() {
        AnchorRankDataLoader loader = new AnchorRankDataLoader();
        loader.setTabType(tabType);
        return loader;
    }

    @Override
    void handleLoadError(int errRankType, String errString) {
        // Other rank types are dropped, and so is any error while rankListener is null.
        if (errRankType == 1 || errRankType == 2 || errRankType == 3 || errRankType == 4 || errRankType == 5) {
            if (rankListener != null) {
                rankListener.onRankLoadError(errRankType, errString);
            }
        }
    }

    /**
     * The fragment serves as its own status provider.
     */
    @Override
    protected StatusProvider getStatusProvider() {
        return this;
    }
}
