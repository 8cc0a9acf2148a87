/*
 * List view contract for the party selection dialog: it shows the accumulated parties and receives
 * the result of submitting the selection.
 */
package com.solrino.group.groupdetail.groupmanager;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.data.party.DataPartyInfo;

import java.util.List;

public interface SelectActivitysView extends ListPageView {

    void onSubmitResult(boolean success);

    void showSelectedParties(List<DataPartyInfo> parties);
}
