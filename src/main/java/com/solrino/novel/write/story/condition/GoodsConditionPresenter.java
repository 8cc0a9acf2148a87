/*
 * Fetches the goods store of one novel and passes its data to the view only when the activity
 * still exists, the response reports success and its data is non-null. A failure is ignored, and
 * so is each of those unmet conditions: in those cases the view gets no callback at all.
 */
package com.solrino.novel.write.story.condition;

import app.novel.request.NovelApiClient;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.bean.response.ResponseNovelStore;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.novel.DataNovelStore;

class GoodsConditionPresenter extends BasePresenter2<GoodsConditionView> {
    public void loadGoodsList(long novelId) {
        NovelApiClient.getInstance()
                .fetchNovelStore(getUI().getPageName(), novelId, 0, new ApiResponseCallback<ResponseNovelStore>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                    }

                    @Override
                    public void onSuccess(ResponseNovelStore responseNovelStore) {
                        // The response can arrive after the screen is gone, so getUI is not called
                        // unless the activity still exists.
                        if (!isActivityExist()) {
                            return;
                        }
                        if (responseNovelStore != null && responseNovelStore.isSuccess()) {
                            DataNovelStore data = responseNovelStore.getData();
                            if (data != null) {
                                getUI().onGoodsLoaded(data);
                            }
                        }
                    }
                });
    }
}
