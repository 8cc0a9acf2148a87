/*
 * List page view that also receives each loaded page of parties with its page number; first-page
 * data may be null.
 */
package com.solrino.group.groupactivity;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.group.network.data.DataGroupPartyManage;

public interface PartyManageView extends ListPageView {

    void showPartyManageList(DataGroupPartyManage data, int page);

}
