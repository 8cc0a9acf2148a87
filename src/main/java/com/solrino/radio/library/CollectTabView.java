/*
 * Callbacks that a collection-tab screen implements to receive tab lists, living-room data, an
 * empty state and a refresh state; lists and responses may be null.
 */
package com.solrino.radio.library;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.live.DataLivingRoomResp;
import com.solrino.radio.network.data.DataCollectTab;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface CollectTabView extends BaseView {

    void onRefreshState(boolean isDelete);

    void onCollectTabs(@Nullable List<DataCollectTab> list);

    void onLivingRoom(@Nullable DataLivingRoomResp resp);

    void onEmpty();
}
