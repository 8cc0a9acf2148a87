/*
 * Fetches the script tag lists once per loadTags call and passes them to PiaDramaTagsView. Any
 * failure, or a response whose type list is missing or empty, hides the skeleton and shows the
 * error state. A null response returns without touching the view. Every callback returns early
 * when the view is gone or destroyed.
 */
package com.solrino.room.drama;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.sound.data.DataPiaDramaTagsList;
import com.solrino.room.sound.data.ResponseDataPiaDramaTags;

public class PiaDramaTagsPresenter extends BasePresenter2<PiaDramaTagsView> {

    public void loadTags() {
        // The request is tagged with its own string rather than the list fragment's log tag.
        ApiLiveModel.getDefault().queryPiaDramaTags("Android_PiaDramaFragment", new ApiCallback<ResponseDataPiaDramaTags>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().hideSkeleton();
                getUI().showTagsError();
            }

            @Override
            public void onSuccess(ResponseDataPiaDramaTags responseDataPiaDramaTags) {
                if (getUI() == null || getUI().isDestoryed() || responseDataPiaDramaTags == null) {
                    return;
                }
                getUI().hideSkeleton();
                DataPiaDramaTagsList dataTagList = responseDataPiaDramaTags.getData();
                // An empty type list counts as an error even if other tag lists in the data have
                // entries.
                if (dataTagList == null || dataTagList.getType() == null || dataTagList.getType().size() <= 0) {
                    getUI().showTagsError();
                    return;
                }
                getUI().showTags(dataTagList);
            }
        });
    }

}
