/*
 * View contract for a paged list screen that receives a DataLiveAssembleList and hides its
 * skeleton.
 */
package com.solrino.room.recommendation;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.room.network.data.DataLiveAssembleList;

public interface LiveRoomUnionView extends ListPageView {
    void showRoomList(DataLiveAssembleList list);

    @Override
    void hideSkeleton();
}
