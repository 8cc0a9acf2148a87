/*
 * Presenter for PartyFragment that keeps the inherited paging and response handling. It replaces
 * only the request with a call that is not tied to an IP.
 */
package com.solrino.kilaaudio.home.party;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.response.ResponseParty;

import app.api.ApiRequests;

public class PartyPresenter extends IpPartyListPresenter {
    @Override
    protected void requestParty() {
        // Asks for page pageNum of PAGE_SIZE items under the PartyFragment page tag; ipId is not
        // sent.
        ApiRequests.getInstance().getParty(1, pageNum, PAGE_SIZE, PartyFragment.PAGE_ID2, new ApiResponseCallback<ResponseParty>() {

            @Override
            public void onSuccess(ResponseParty responsePartyInfo) {
                handleResponse(responsePartyInfo);
            }

            @Override
            public void onFailure2(Throwable throwable) {
                handleError();
            }
        });
    }
}
