/*
 * Screen contract that RadioFoxDormPresenter drives: list content and empty states, removal,
 * paging, menus, playback and publish progress; it repeats PublishView's methods without extending
 * it.
 */
package com.solrino.radio.detail.fox;

import com.solrino.base.baseclass.BaseView;
import com.solrino.radio.network.data.DataFoxDormTimeLineResp;

import java.util.List;

public interface RadioFoxDormView extends BaseView {

    /**
     * orderType is 0 for the default sort and 1 otherwise; tagId is 0 for untagged posts.
     */
    public void bindPlayItem(final DataFoxDormTimeLineResp itemData, final int tagId, final int orderType);

    public void showEmptyView();

    public void showContent();

    public void setBindCount(int count);

    public void notifyItemRemoved(int index);

    void overLoadMore();

    void updatePublishProgress(int state, float progress);

    void onPublishSuccess(int state);

    void onPublishError(int state);

    void onItemRemoved();

    void updateData(List<DataFoxDormTimeLineResp> dataList);

    void appendData(List<DataFoxDormTimeLineResp> dataList);

    void refreshItem(DataFoxDormTimeLineResp data);

    /**
     * The presenter removes entries from the returned list directly, then calls notifyItemRemoved.
     */
    List<DataFoxDormTimeLineResp> getDataList();

    void setLoadMoreEnabled(boolean enabled);

    void showItemDialog(DataFoxDormTimeLineResp item);

    void showItemMenu(int iTemType, DataFoxDormTimeLineResp item);

    void resetState();

    void onRadioChanged();
}
