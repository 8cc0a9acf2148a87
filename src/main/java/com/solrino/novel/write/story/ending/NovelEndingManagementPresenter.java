/*
 * Calls the novel API for the ending management screen: fetch the list, submit the whole list as
 * one batch, or delete one ending. Each callback first checks isActivityExist, so results are not
 * pushed to a screen that is gone. For load and save, the waiting dialog is shown before the
 * request and dismissed on both success and failure before the outcome reaches the view.
 */
package com.solrino.novel.write.story.ending;

import app.novel.request.NovelApiClient;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.novel.DataNovelEnding;
import com.solrino.data.novel.DataNovelEndingBatch;
import com.solrino.novel.network.response.ResponseEndingList;

import java.util.List;

class NovelEndingManagementPresenter extends BasePresenter2<NovelEndingManagementView> {

    /**
     * Wraps the novel id and the given list in one batch, so every ending passed in goes in a
     * single request, edited or not.
     */
    public void saveEndingList(long novelId, final List<DataNovelEnding> endingList) {
        if (isActivityExist()) {
            getUI().showWaitingDialog();
        }
        DataNovelEndingBatch batch = new DataNovelEndingBatch();
        batch.setNovelId(novelId);
        batch.setEndingReqs(endingList);

        NovelApiClient.getInstance().submitEndingBatch(getUI().getPageName(), batch, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {
                if(isActivityExist()){
                    getUI().dismissWaitingDialogIfShowing();
                    getUI().onSaveResult(true);
                }
            }

            @Override
            public void onFailure2(Throwable error) {
                if(isActivityExist()){
                    getUI().dismissWaitingDialogIfShowing();
                    getUI().onSaveResult(false);
                }
            }
        });
    }

    public void deleteEnding(long endingId, final int position) {
        // No waiting dialog here. The position is passed back unchanged so the view removes the
        // same row it asked about.
        NovelApiClient.getInstance().submitNoDataByUser(getUI().getPageName(), endingId, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {
                if (isActivityExist()) {
                    getUI().onDeleteResult(true, position);
                }
            }

            @Override
            public void onFailure2(Throwable error) {
                if (isActivityExist()) {
                    getUI().onDeleteResult(false, position);
                }
            }
        });
    }

    /**
     * 获取小说结局列表接口
     *
     * @param novelId 小说ID
     */
    public void loadEndingList(long novelId) {
        if (isActivityExist()) {
            getUI().showWaitingDialog();
        }
        NovelApiClient.getInstance()
                .fetchEndingList(getUI().getPageName(), novelId, 0, new ApiResponseCallback<ResponseEndingList>() {
                    @Override
                    public void onSuccess(ResponseEndingList data) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                            // A response without data only closes the dialog and leaves the view
                            // as it was.
                            if (data != null && data.getData() != null) {
                                List<DataNovelEnding> list = data.getData().getEndingList();
                                // A null or empty list shows the empty view. showEndingList is
                                // still called, and it returns early on null.
                                if (list == null || list.size() == 0) {
                                    getUI().showOrHideEmptyView(true);
                                } else {
                                    getUI().showOrHideEmptyView(false);
                                }
                                getUI().showEndingList(list);
                            }
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().dismissWaitingDialogIfShowing();
                            // Any failure is shown the same way as an empty list.
                            getUI().showOrHideEmptyView(true);
                        }
                    }
                });
    }
}
