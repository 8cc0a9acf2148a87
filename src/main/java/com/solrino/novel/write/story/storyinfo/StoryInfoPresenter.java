/*
 * Sends one story-info update through NovelApiClient and reports the outcome to the attached
 * StoryInfoView. The update detail goes to the view on success and null on failure, in both cases
 * only while the activity still exists.
 */
package com.solrino.novel.write.story.storyinfo;

import app.novel.request.NovelApiClient;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.novel.network.response.ResponseNovelInfo;

public class StoryInfoPresenter extends BasePresenter2<StoryInfoView> {

    /**
     * 修改故事信息
     */
    public void requestUpdateStoryInfo(final int category, final long novelId,
                                       int selectId, String selectContentIds,
                                       String title, String introduce, String picUrl) {
        // picUrl receives the cover key from the activity and is null when no new cover was
        // uploaded. The activity's REQUEST_TAG is passed as the request tag.
        NovelApiClient.getInstance().fetchNovelInfoByDetails(category, novelId, selectId,
                selectContentIds, title, introduce, picUrl, StoryInfoActivity.REQUEST_TAG,
                new ApiCallback<ResponseNovelInfo>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        // Any failure is reported as a null detail, which the activity treats as
                        // "update failed".
                        if (isActivityExist()) {
                            getUI().onStoryInfoUpdated(null);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseNovelInfo data) {
                        if (isActivityExist()) {
                            getUI().onStoryInfoUpdated(data.getData());
                        }
                    }

                });
    }

}
