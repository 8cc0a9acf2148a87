/*
 * View side of IpPartyListPresenter, adding party info, ad pages and no-data callbacks to the list
 * page contract.
 */
package com.solrino.kilaaudio.home.party;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.party.DataParty;

import java.util.List;

public interface IpPartyView extends ListPageView {
    void showPartyInfo(DataParty data);

    void onAdvLoaded(List<DataAdv> data, int page);

    void showNoData();

}
