/*
 * Loads party games page by page and pushes them to a PartyGameView. refresh resets pageNum to 1,
 * while loadMore reuses the current pageNum. requestGames' callback hands results to onGamesLoaded
 * or onLoadFailed, which subclasses reuse when they override requestGames. pageNum advances only
 * after a non-empty page, so a failed or empty request repeats the same page next time.
 */
package com.solrino.kilaaudio.home.party.game;

import app.api.ApiRequests;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.party.DataParty;
import com.solrino.response.ResponseParty;

import java.util.List;

/**
 * @Description: 通用游戏版块的P层
 */
public class PartyGamePresenter extends BasePresenter2<PartyGameView> {

    /**
     * The next page to request. It starts at 1, becomes 2 after a non-empty first page, and
     * loadMore then requests page 2.
     */
    protected int pageNum = 1;

    protected static final int TYPE_PARTY_GAME = 2;

    public static final int PAGE_SIZE = 20;

    /**
     * Callbacks can arrive after the screen is destroyed, so every UI call below is guarded by
     * this check.
     */
    private boolean isUiAlive() {
        return null != getUI() && !getUI().isDestoryed();
    }

    public void refresh() {
        pageNum = 1;
        requestGames();
    }

    protected void requestGames() {
        ApiRequests.getInstance().getParty(TYPE_PARTY_GAME,
                pageNum, PAGE_SIZE, PartyGameFragment.TAG, new ApiCallback<ResponseParty>() {

                    @Override
                    public void onFailure2(Throwable exception) {
                        onLoadFailed();
                    }

                    @Override
                    public void onSuccess(ResponseParty response) {
                        onGamesLoaded(response);
                    }
                });
    }

    protected void onGamesLoaded(ResponseParty response) {
        if (isUiAlive()) {
            // The indicators are stopped before any other outcome is handled.
            getUI().overRefreshAndLoadMore();
            DataParty dataParty = response.getData();
            if (dataParty != null) {
                List<DataAdv> gameList = dataParty.getGameList();
                // The first page replaces the list and hides the empty view. An empty first page
                // clears the list and shows the empty view. Later pages are appended, and an empty
                // later page changes nothing.
                if (pageNum == 1) {
                    if (null != gameList && gameList.size() > 0) {
                        pageNum++;
                        getUI().showOrHideEmptyView(false);
                        getUI().showGames(gameList);
                    } else {
                        getUI().showGames(null);
                        getUI().showOrHideEmptyView(true);
                    }
                } else {
                    if (null != gameList && gameList.size() > 0) {
                        pageNum++;
                        getUI().appendGames(gameList);
                    }
                }
            } else {
                // A response without data shows the header's message.
                getUI().showToast(response.getBaseHeader().getMsg());
                if (pageNum == 1) {//加载第一页，展示空布局
                    getUI().showGames(null);
                    getUI().showOrHideEmptyView(true);
                }
            }
        }
    }

    protected void onLoadFailed() {
        if (isUiAlive()) {
            getUI().overRefreshAndLoadMore();
        }
        if (pageNum == 1 && isUiAlive()) {//加载第一页，展示空布局
            getUI().showOrHideEmptyView(true);
        }
    }

    public void loadMore() {
        requestGames();
    }
}
