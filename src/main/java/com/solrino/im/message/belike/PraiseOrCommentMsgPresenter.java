/*
 * Loads praise or comment messages page by page for the activity and keeps the combined list in
 * memory. setMessageType has to be called first: it creates the list and starts a refresh. refresh
 * resets the page to 1, and loadMore then routes to the praise or the comment request. Each
 * success hides the skeleton, ends the indicators, appends the page, advances the page number and
 * pushes the whole list to the view. A failure only ends the loading state.
 */
package com.solrino.im.message.belike;

import app.api.ApiRequests;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.paradise.DataPiaPraiseOrCommentMessage;
import com.solrino.data.paradise.DataPiaPraiseOrCommentMessageList;
import com.solrino.response.ResponsePiaPraiseMessage;

import java.util.ArrayList;
import java.util.List;

public class PraiseOrCommentMsgPresenter extends BasePresenter2<PraiseOrCommentMsgView> {

    private final String messageTag = "pia_message";
    private int messageType;
    private List<DataPiaPraiseOrCommentMessage> messages;
    /**
     * Next page to request, starting at 1. It advances only after a page that has items, so a
     * failed or empty request asks for the same page again next time.
     */
    private int page = 1;
    private int pageSize = 20;

    private void loadCommentList() {
        ApiRequests.getInstance().getPiaPraiseMessages(page, pageSize,
                PraiseOrCommentMsgActivity.EXTRA_TYPE_KEY + '_' + messageType,
                new ApiResponseCallback<ResponsePiaPraiseMessage>() {
                    @Override
                    public void onSuccess(ResponsePiaPraiseMessage data) {
                        // Responses can arrive after the activity is gone, so the view is not
                        // touched then.
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().hideSkeleton();
                        getUI().overRefreshAndLoadMore();
                        if (data != null) {
                            DataPiaPraiseOrCommentMessageList pageInfo = data.getData();
                            if (pageInfo != null) {
                                List<DataPiaPraiseOrCommentMessage> piaMessages = pageInfo.getData();
                                if (piaMessages != null && piaMessages.size() > 0) {
                                    // A first-page result replaces the list and later pages append
                                    // to it. Example with pageSize 20: refresh asks for page 1 and
                                    // gets 20 items, so the list is cleared and filled and page
                                    // becomes 2. loadMore then asks for page 2; if that comes back
                                    // empty, load more is switched off and the list keeps its 20
                                    // items.
                                    if (page == 1) {
                                        messages.clear();
                                    }
                                    page++;
                                    getUI().setLoadMoreEnable(true);
                                    messages.addAll(piaMessages);
                                } else {
                                    // Unlike the praise path, an empty later page here only
                                    // disables load more and shows no toast.
                                    getUI().setLoadMoreEnable(false);
                                }
                            }
                        }

                        // The empty view follows the combined list, not the last page, so an empty
                        // later page keeps the existing items on screen.
                        if (messages != null && messages.size() > 0) {
                            getUI().showOrHideEmptyView(false);
                        } else {
                            getUI().showOrHideEmptyView(true);
                        }

                        getUI().showMessages(messages);

                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().hideSkeleton();
                        getUI().overRefreshAndLoadMore();
                    }
                });

    }

    private void loadPraiseList() {
        ApiRequests.getInstance().getPiaPraiseRecords(page, pageSize,
                PraiseOrCommentMsgActivity.EXTRA_TYPE_KEY + '_' + messageType,
                new ApiResponseCallback<ResponsePiaPraiseMessage>() {
                    @Override
                    public void onSuccess(ResponsePiaPraiseMessage data) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().hideSkeleton();
                        getUI().overRefreshAndLoadMore();
                        if (data != null) {
                            DataPiaPraiseOrCommentMessageList pageInfo = data.getData();
                            if (pageInfo != null) {
                                List<DataPiaPraiseOrCommentMessage> piaMessages = pageInfo.getData();
                                if (piaMessages != null && piaMessages.size() > 0) {
                                    if (page == 1) {
                                        messages.clear();
                                    }
                                    page++;
                                    getUI().setLoadMoreEnable(true);
                                    messages.addAll(piaMessages);
                                } else {
                                    getUI().setLoadMoreEnable(false);
                                    // On page 1 an empty result is shown through the empty view
                                    // rather than the toast.
                                    if (page != 1) {
                                        getUI().showNoMoreMessage();
                                    }
                                }
                            }
                        }

                        if (messages.size() > 0) {
                            getUI().showOrHideEmptyView(false);
                        } else {
                            getUI().showOrHideEmptyView(true);
                        }
                        if (messages == null || (messages.size() == 0 && page != 1)) {
                            getUI().showNoMoreMessage();
                        }
                        getUI().showMessages(messages);

                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().hideSkeleton();
                        getUI().overRefreshAndLoadMore();
                    }
                });
    }

    /**
     * Creating a new list here drops anything loaded for a previous type before the first request
     * is sent.
     */
    public void setMessageType(int messageType) {
        this.messageType = messageType;
        this.messages = new ArrayList<>();
        refresh();
    }

    public void refresh() {
        page = 1;
        loadMore();
    }

    public void loadMore() {
        // Any type other than TYPE_PRAISE uses the comment request.
        if (messageType == PraiseOrCommentMsgActivity.TYPE_PRAISE) {
            loadPraiseList();
        } else {
            loadCommentList();
        }
    }
}
