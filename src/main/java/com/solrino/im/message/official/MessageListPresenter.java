/*
 * Loads official messages for one sender page by page and pushes the accumulated list to the
 * MessageListView. Each loadFirstPage call advances pageIndex and requests with the first held
 * message's send time as reference time, or the current time when none is held. Results are
 * prepended to messages, which is cleared only when pageIndex is 1. Both success and failure hide
 * the skeleton and stop the loading indicators.
 */
package com.solrino.im.message.official;

import app.api.ApiRequests;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.im.DataOfficalMessageDetail;
import com.solrino.data.im.DataOfficalMessageDetailList;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseOfficalMessageDetail;

import java.util.ArrayList;
import java.util.List;

public class MessageListPresenter extends BasePresenter2<MessageListView> {

    /**
     * Incremented before each request, so the first load uses 1.
     */
    private int pageIndex = 0;
    private final int pageSize = 20;
    /**
     * Accumulated list in display order. Each new page is inserted at the front, and the same list
     * object is handed to the view.
     */
    private List<DataOfficalMessageDetail> messages = new ArrayList<>();

    private void requestMessages(long sendId) {
        long referTime = System.currentTimeMillis();

        if (messages != null && messages.size() > 0) {
            referTime = messages.get(0).getSendTime();
        }
        ApiRequests.getInstance().getOfficialMessageDetail(sendId, referTime, pageIndex, pageSize,
                MessageListActivity.REQUEST_PAGE, new ApiResponseCallback<ResponseOfficalMessageDetail>() {
                    @Override
                    public void onFailure2(Throwable e) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().hideSkeleton();
                        getUI().finishLoading();
                        getUI().setLoadMoreEnable(false);

                    }

                    @Override
                    public void onSuccess(ResponseOfficalMessageDetail response) {
                        // Callbacks that arrive after the screen is destroyed are dropped.
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().hideSkeleton();
                        getUI().finishLoading();
                        if (response == null || !response.isSuccess() || response.getData() == null) {
                            return;
                        }
                        DataOfficalMessageDetailList dataList = response.getData();
                        DataLogin userLogin = dataList.getSendUserResp();
                        List<DataOfficalMessageDetail> incomingMsgList = dataList.getMessages();
                        if (messages == null || incomingMsgList == null) {
                            return;
                        }
                        if (pageIndex == 1) {
                            messages.clear();
                        }
                        messages.addAll(0, incomingMsgList);
                        getUI().showMessages(userLogin, messages, incomingMsgList.size());
                        // A page shorter than 20 items disables pull-to-refresh, so no further
                        // page is requested.
                        if (incomingMsgList.size() < pageSize) {
                            getUI().setRefreshEnabled(false);
                        }
                        getUI().showOrHideEmptyView(messages.size() > 0 ? false : true);
                    }
                });
    }


    public void loadNextPage(long sendId) {
    }

    public void loadFirstPage(long sendId) {
        pageIndex++;
        requestMessages(sendId);
    }
}
