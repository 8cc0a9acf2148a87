/*
 * Callbacks through which the presenter hands join results and loaded group pages back to the list
 * screen.
 */
package com.solrino.group.more;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.group.network.data.DataHomeGroupList;

public interface GroupListView extends ListPageView {

    void onGroupJoinUpdated(int isJoin, int position);

    void onGroupListLoaded(DataHomeGroupList data, int page);
}
