/*
 * Callbacks the black-list presenter uses to replace, extend and shrink the shown user list, on
 * top of the ListPageView page controls.
 */
package com.solrino.collect.forbid.list;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.collect.network.data.DataBlackUserInfo;

import java.util.ArrayList;

public interface BlackListView extends ListPageView {
    void onBlackUserRemoved(DataBlackUserInfo item);

    void appendBlackUsers(ArrayList<DataBlackUserInfo> blackList);

    void showBlackUsers(ArrayList<DataBlackUserInfo> blackList);
}
