/*
 * Package-private view contract that receives the decoration tab list and reports live-room use.
 */
package com.solrino.collect.decor;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.decor.network.data.DataDecorCenterTabList;

interface DecorTabListView extends BaseView {

    void showTabList(DataDecorCenterTabList tabList);

    boolean isLiveRoom();

}
