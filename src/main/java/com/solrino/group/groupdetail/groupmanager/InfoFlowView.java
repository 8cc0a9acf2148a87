/*
 * View contract for an info-flow screen: it receives info flows with a limit, a count, party
 * lists, an empty state, and updates to the loading and refresh indicators.
 */
package com.solrino.group.groupdetail.groupmanager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.group.network.data.DataInfoFlow;

import java.util.List;

public interface InfoFlowView extends BaseView {

    void showInfoFlows(List<DataInfoFlow> list, int limit);

    void showInfoFlowCount(int count);

    void showParties(List<DataPartyInfo> list);

    void showEmpty();

    void hideLoading();

    void setRefreshing(boolean refresh);
}
