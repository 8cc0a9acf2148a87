/*
 * Sends the activity's item to the novel API and reports the outcome back through the view.
 * updateContent serves inserts and marks the request with opt 1 when isNext is true and 2
 * otherwise; addContent sends the same kind of request bean through a different client call. Both
 * show the waiting dialog first. Each callback reaches the view only while the activity still
 * exists and passes data only on success.
 */
package com.solrino.novel.write.story.contentedit;

import app.novel.request.NovelApiClient;
import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.novel.DataRequestStoryContentBean;
import com.solrino.data.novel.DataStoryContentItemBean;
import com.solrino.response.ResponseStoryContentItemInfo;

/**
 * 新增内容 和 编辑内容
 */

public class StoryContentEditPresenter extends BasePresenter<StoryContentEditView> {


    /**
     * Builds the request from the ids and the item, tags it with the insert direction, and reports
     * through onUpdateResult.
     */
    public void updateContent(long novelId, long chapterId, boolean isNext, DataStoryContentItemBean itemBean) {
        getUI().showWaitingDialog();
        DataRequestStoryContentBean dataRequestStoryContentBean = DataRequestStoryContentBean.buildRequestBean(novelId, chapterId, itemBean);
        dataRequestStoryContentBean.setOpt(isNext ? 1 : 2);
        NovelApiClient.getInstance().fetchStoryContentItemInfo(StoryContentEditActivity.TAG, dataRequestStoryContentBean, new ApiResponseCallback<ResponseStoryContentItemInfo>() {
            @Override
            public void onFailure2(Throwable throwable) {

                // Skipped when the screen is gone, so a late callback never touches a dead view.
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                    getUI().onUpdateResult(false, null);
                }
            }

            @Override
            public void onSuccess(ResponseStoryContentItemInfo response) {
                // A response whose isSuccess() is false is reported as a failure.
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                    getUI().onUpdateResult(response.isSuccess(), response.isSuccess() ? response.getData() : null);
                }
            }
        });
    }

    /**
     * Reports through onAddResult; the request carries no opt value.
     */
    public void addContent(long novelId, long chapterId, DataStoryContentItemBean itemBean) {
        getUI().showWaitingDialog();
        DataRequestStoryContentBean dataRequestStoryContentBean = DataRequestStoryContentBean.buildRequestBean(novelId, chapterId, itemBean);
        NovelApiClient.getInstance().fetchStoryContentItemInfoByBean(StoryContentEditActivity.TAG, dataRequestStoryContentBean, new ApiResponseCallback<ResponseStoryContentItemInfo>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                    getUI().onAddResult(false, null);
                }
            }

            @Override
            public void onSuccess(ResponseStoryContentItemInfo response) {
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                    getUI().onAddResult(response.isSuccess(), response.isSuccess() ? response.getData() : null);
                }
            }
        });
    }
}
