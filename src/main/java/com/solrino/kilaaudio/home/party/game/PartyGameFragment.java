/*
 * Shows party games in a two-column grid built on BaseListMVPFragment, acting as its own list
 * view. Swipe refresh and load-more are forwarded to the presenter. The presenter calls back
 * showGames for a first page and appendGames for later pages. Subclasses supply a different
 * presenter through createPresenter.
 */
package com.solrino.kilaaudio.home.party.game;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.data.adv.DataAdv;
import com.solrino.kilaaudio.R;

import java.util.List;

import decoration.GridSpaceDecoration;

/**
 * @Description: 通用游戏板块
 */
public class PartyGameFragment extends BaseListMVPFragment<PartyGamePresenter, PartyGameAdapter>
        implements PartyGameView {

    public static final String TAG = "Android_PartyGameFragment";

    private GridSpaceDecoration itemDecoration;

    @Override
    protected PartyGameAdapter createAdapter() {
        return new PartyGameAdapter(TAG);
    }

    @Override
    protected ListPageView createView() {
        return this;
    }

    @Override
    protected PartyGamePresenter createPresenter() {
        return new PartyGamePresenter();
    }

    @Override
    public void showGames(List<DataAdv> data) {
        // A null list, which comes from an empty first page, just clears the grid. Otherwise the
        // old items are dropped before the new first page is set.
        if (null == data) {
            getAdapter().clearItems();
        } else {
            getAdapter().clearItems();
            getAdapter().setItems(data);
        }
    }

    @Override
    public void appendGames(List<DataAdv> data) {
        getAdapter().addAllItemsDeprecated(data);
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMore();
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh();
    }

    @Override
    protected void onPostCreateView(ViewGroup parentView, Bundle savedInstanceState) {
        titleBar.setTiteTextView(getContext().getResources().getString(R.string.party_game_title));

        // The decoration is built once with 12 dp spacing and kept in the field. When the view is
        // created again, the kept instance is removed before it is re-added, so the spacing is not
        // applied twice.
        if (null == itemDecoration) {
            int itemSpace = DensityUtils.dip2px(getContext(), 12f);
            itemDecoration = new GridSpaceDecoration(2, itemSpace, itemSpace, true);
        } else {
            recyclerView.removeItemDecoration(itemDecoration);
        }

        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two columns, matching the adapter's half-screen item width.
        return new GridLayoutManager(getContext(), 2);
    }
}
