/*
 * Callbacks the presenter uses to drive the message screen: stopping loading indicators, toggling
 * refresh and load-more, showing the empty view, and showing the list with its newly prepended
 * count.
 */
package com.solrino.im.message.official;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.im.DataOfficalMessageDetail;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

public interface MessageListView extends BaseView {

    void finishLoading();

    void setRefreshEnabled(boolean enabled);

    void setLoadMoreEnable(boolean enable);

    void showOrHideEmptyView(boolean isShow);

    void showMessages(DataLogin dataLogin, List<DataOfficalMessageDetail> messageDetails, int addedCount);

    void removeItem(int position);

    void notifyDataChanged();
}
