/*
 * Screen listing the parties of one IP, given by the "ipId" argument. It serves as the view for
 * IpPartyListPresenter: refresh and load-more go to the presenter, which calls back with party
 * info and pages of DataAdv. A game header is inflated once and added above the list when games
 * exist. The list is cleared on page 1 and on no data.
 */
package com.solrino.kilaaudio.home.party;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.party.DataParty;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.home.party.game.IPagePartyGameFragment;
import com.solrino.kilaaudio.home.party.game.PartyGameAdapter;

import java.util.List;

import decoration.GridSpaceDecoration;

public class IpPartyListFragment extends BaseListMVPFragment<IpPartyListPresenter, IpPartyAdapter> implements IpPartyView {

    /**
     * Used both as the adapter's page id and as the page tag in IpPartyListPresenter's request.
     */
    public static final String PAGE_ID = "Android_IpPartyListActivity";
    private PartyGameAdapter gameAdapter;
    private View gameHeaderView;
    private long ipId;

    /**
     * Builds the argument bundle read back in onPreCreateView; callers pass it to
     * ContainerActivity.start.
     */
    public static Bundle newArguments(long ipId) {
        Bundle bundle = new Bundle();
        bundle.putLong("ipId", ipId);
        return bundle;
    }


    @Override
    protected ListPageView createView() {
        return this;
    }

    @Override
    protected IpPartyListPresenter createPresenter() {
        return new IpPartyListPresenter();
    }

    @Override
    protected void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onRecyclerScrolled(recyclerView, dx, dy);
        // Fades the title bar background according to the vertical scroll delta.
        titleBar.setTitleBarBgAlphaByDy(dy);
    }

    @Override
    protected IpPartyAdapter createAdapter() {
        IpPartyAdapter adapter = new IpPartyAdapter(PAGE_ID);
        // The full-page list hides row dividers, unlike the embedded PartyListView, which shows
        // them.
        adapter.setShowDivider(false);
        return adapter;
    }

    /**
     * Opens the full game list for the same ipId; PartyFragment overrides this to open a screen
     * that takes no arguments.
     */
    protected void openGameList() {
        Bundle bundle = new Bundle();
        bundle.putLong("ipId", ipId);
        ContainerActivity.start(getContext(), IPagePartyGameFragment.class, bundle);
    }

    @Override
    public void onAdvLoaded(List<DataAdv> data, int page) {
        if (getAdapter() != null) {
            // Page 1 means a refresh, so old rows are dropped before the new ones are appended;
            // later pages only append.
            if (page == 1) {
                getAdapter().clearItems();
            }
            if (data != null && data.size() > 0) {
                getAdapter().addAllItemsDeprecated(data);
            }

        }
    }

    @Override
    public void showNoData() {
        if (getAdapter() != null) {
            // Clears both the game header and the rows, so an empty result leaves no stale content
            // behind.
            getAdapter().removeHeader();
            getAdapter().clearItems();
        }
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMore();
    }

    @Override
    public void onRefresh() {
        // Passes the ipId to the presenter, which resets paging to page 1 before requesting.
        getPresenter().refresh(ipId);
    }

    @Override
    protected void onPreCreateView(ViewGroup rootView, Bundle savedInstanceState) {
        super.onPreCreateView(rootView, savedInstanceState);
        if (getArguments() != null) {
            // Read before the view is built so that it is set before any refresh; without the
            // argument it defaults to 0.
            ipId = getArguments().getLong("ipId", 0);
        }
    }

    @Override
    protected void onPostCreateView(ViewGroup rootView, Bundle savedInstanceState) {
        super.onPostCreateView(rootView, savedInstanceState);
        titleBar.setTiteTextView(getString(R.string.tv_ip_page_party_title));
        titleBar.setBackgroundResource(R.color.color_background);
        titleBar.setShowLeft(View.VISIBLE);
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void showPartyInfo(DataParty data) {
        if (getAdapter() != null) {
            List<DataAdv> gameList = data.getGameList();
            if (gameList != null && gameList.size() > 0) {
                // The header is inflated and wired once and then reused, so the "more" link's
                // visibility is set only from the first data that has games.
                if (gameHeaderView == null) {
                    gameHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.item_party_game_header, recyclerView, false);
                    View moreTv = gameHeaderView.findViewById(R.id.more_tv);
                    moreTv.setVisibility(data.getGameListIsMore() == 1 ? View.VISIBLE : View.GONE);
                    moreTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openGameList();
                        }
                    });

                    RecyclerView rv = gameHeaderView.findViewById(R.id.game_rev);
                    // Games are laid out in a two-column grid with 12dp spacing.
                    rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    float space = DensityUtils.dip2px(getContext(), 12f);
                    rv.addItemDecoration(new GridSpaceDecoration(2, space, space, true));
                    gameAdapter = new PartyGameAdapter(PAGE_ID);
                    rv.setAdapter(gameAdapter);
                }
                // Checked so that a refresh does not add the same header twice.
                if (getAdapter().getHeaderCount() == 0) {
                    getAdapter().addHeader(gameHeaderView);
                }
                gameAdapter.setItems(gameList);

            } else {
                // A page with no games removes the header.
                getAdapter().removeHeader();
            }
        }
    }
}
