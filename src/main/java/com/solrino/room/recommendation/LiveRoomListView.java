/*
 * Callback through which a list of live room beans is delivered to the view that shows them.
 */
package com.solrino.room.recommendation;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.network.data.DataLiveAssembleBean;

import java.util.ArrayList;

public interface LiveRoomListView extends BaseView {
    void showLiveList(ArrayList<DataLiveAssembleBean> list);
}
