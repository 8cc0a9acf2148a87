/*
 * Fetches a topic's detail by id and passes it to the view, and fetches share data for the same
 * topic and hands it to the share service. Both requests are asynchronous. Each callback that
 * touches the view first checks that the view still exists and is not destroyed. shareTopic reads
 * the id stored by loadTopicDetail, so it does nothing until a load has run with a nonzero id.
 */
package com.solrino.video;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.share.DataVideoShare;
import com.solrino.response.ResponseVideoShare;
import com.solrino.video.network.data.DataTopicDetail;
import com.solrino.video.network.data.DataTopicDetailInfo;
import com.solrino.video.network.response.ResponseTopicDetailInfo;

import account.ServiceHub;
import video.network.VideoApi;

public class TopicDetailPresenter extends BasePresenter2<TopicDetailView> {
    /**
     * Written by loadTopicDetail and read by shareTopic. A value of 0 means no topic, and both
     * methods stop early on it.
     */
    private long topicId;
    /**
     * Holds the last detail received. A later failed or empty response leaves it unchanged.
     */
    private DataTopicDetail topicDetail;

    public void loadTopicDetail(long directoryId) {
        topicId = directoryId;
        // The id is saved before this check, so a call with 0 also turns any later shareTopic into
        // a no-op.
        if (topicId == 0) return;

        VideoApi.getInstance().getTopicDetail(directoryId,
                "Android_TopicDetailActivity",
                new ApiResponseCallback<ResponseTopicDetailInfo>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        // A failed load is not reported to the view.
                        if (getUI() == null || getUI().isDestoryed()) return;
                    }

                    @Override
                    public void onSuccess(ResponseTopicDetailInfo response) {
                        if (getUI() == null || getUI().isDestoryed()) return;
                        if (response != null) {
                            DataTopicDetailInfo data = response.getData();
                            if (data != null) {
                                // Each level of the response is checked for null, and the view is
                                // updated only when the whole chain yields a detail.
                                topicDetail = data.getThemeResp();
                                if (topicDetail != null) {
                                    getUI().showTopicDetail(topicDetail);
                                }
                            }
                        }
                    }
                });
    }


    public void shareTopic() {
        if (topicId == 0) {
            return;
        }
        VideoApi.getInstance().getVideoShareExtra(topicId,
                "Android_TopicDetailActivity",
                new ApiResponseCallback<ResponseVideoShare>() {
                    @Override
                    public void onFailure2(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(ResponseVideoShare response) {
                        if (getUI() == null || getUI().isDestoryed()) return;
                        if (response != null) {
                            DataVideoShare data = response.getData();
                            if (data != null) {
                                // The share is sent with topicId and 0L as the second id.
                                ServiceHub.getInstance().getShareService()
                                        .shareVideoLink(getContext(), topicId, 0L, data, "Android_TopicDetailActivity");
                            }else{
                                getUI().showToast(R.string.video_live_sdk_net_time_out);
                            }
                        }
                    }
                });
    }

}
