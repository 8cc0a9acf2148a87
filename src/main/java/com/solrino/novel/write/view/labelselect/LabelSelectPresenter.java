/*
 * Loads the label lists for a novel type through NovelApiClient and passes them to the attached
 * LabelSelectView.
 */
package com.solrino.novel.write.view.labelselect;

import app.novel.request.NovelApiClient;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.novel.network.response.ResponseNovelCategoryLabelList;

public class LabelSelectPresenter extends BasePresenter2<LabelSelectView> {

    public void fetchLabels(int novelType) {
        // Forwards the data only when the response is non-null, reports success, carries data and
        // isActivityExist() returns true; the requested novelType goes back with it.
        NovelApiClient.getInstance().fetchNovelCategoryLabels(novelType,
                "Android_StoryInfoActivity",
                new ApiResponseCallback<ResponseNovelCategoryLabelList>() {
                    @Override
                    public void onSuccess(ResponseNovelCategoryLabelList Response) {
                        if (Response != null
                                && Response.isSuccess()
                                && Response.getData() != null
                                && isActivityExist()) {
                            getUI().onLabelsLoaded(Response.getData(), novelType);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {

                    }
                });
    }

}
