/*
 * Fetches the default tags for one category and hands them to the attached view. The request is
 * labelled with the view's page name. A missing or unsuccessful response is dropped without
 * notice. The view is checked again before delivery, and failures are ignored, so the view only
 * ever hears about a successful list.
 */
package com.solrino.video.material.dubbing;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.home.tag.DataTag;
import com.solrino.video.network.response.ResponseDefaultTagList;

import java.util.List;

import video.network.VideoApi;

public class DefaultTagPresenter extends BasePresenter2<DefaultTagView> {
    /**
     * getUI() is read before the request is sent, so a view must already be attached when this is
     * called.
     */
    public void loadDefaultTags(int categoryId) {
        VideoApi.getInstance().getDefaultTags(getUI().getPageName(), categoryId, new ApiResponseCallback<ResponseDefaultTagList>() {
            @Override
            public void onSuccess(ResponseDefaultTagList data) {
                if (null == data || !data.isSuccess() || null == data.getData()) {
                    return;
                }
                List<DataTag> tagList = data.getData().getData();
                // The view is checked after the network round trip because it may have been
                // destroyed while the request was in flight.
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().showDefaultTags(tagList);
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }
}
