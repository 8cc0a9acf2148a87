/*
 * Fetches one IP page's party games by passing ipId to getPartyList, together with the inherited
 * pageNum and PAGE_SIZE. Both outcomes go to the inherited onGamesLoaded and onLoadFailed, so
 * paging, the empty view and the UI-alive checks behave exactly as in PartyGamePresenter.
 */
package com.solrino.kilaaudio.home.party.game;

import app.api.ApiRequests;
import com.solrino.base.network.ApiCallback;
import com.solrino.response.ResponseParty;

/**
 * @Description: Ip主页游戏板块的P层
 */
public class IpPartyGamePresenter extends PartyGamePresenter {

    private long ipId;

    public IpPartyGamePresenter(long ipId) {
        this.ipId = ipId;
    }

    @Override
    protected void requestGames() {
        ApiRequests.getInstance().getPartyList(TYPE_PARTY_GAME,
                ipId, IPagePartyGameFragment.TAG15, pageNum,
                PartyGamePresenter.PAGE_SIZE, new ApiCallback<ResponseParty>() {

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
}
