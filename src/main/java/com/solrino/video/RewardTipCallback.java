/*
 * Handles the tip-info response for one piece of content. It stores the presenter, ids, position,
 * source, content type and content for later use. On a successful response it builds a reward
 * dialog, stores it on the presenter, attaches a RewardResultListener that reads these fields
 * back, and shows it. Failures are ignored.
 */
package com.solrino.video;

import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.novel.DataNovelFeed;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.response.ResponseGetTipModle;
import com.solrino.sharedbox.reward.RewardAuthorDialog;

class RewardTipCallback extends ApiResponseCallback<ResponseGetTipModle> {
    final BlackFeedPresenter presenter;
    final long contentId;
    final int position;
    final int sourceType;
    final int contentType;
    final DataHomeVideoContent content;

    RewardTipCallback(BlackFeedPresenter presenter, long id, int pos, int source, int contentType,
                      DataHomeVideoContent data) {
        this.presenter = presenter;
        this.contentId = id;
        this.position = pos;
        this.sourceType = source;
        this.contentType = contentType;
        this.content = data;
    }

    @Override
    public void onSuccess(ResponseGetTipModle response) {
        // A missing or destroyed UI stops here, so no dialog is built for a closed screen.
        if (presenter.getUI() == null || presenter.getUI().isDestoryed()) {
            return;
        }
        if (null != response && response.isSuccess()) {
            DataNovelFeed data = response.getData();
           // The dialog is kept on the presenter and read back through it for the next two calls,
           // so the listener is in place before show.
           BlackFeedPresenter.setRewardHelper(presenter, new RewardAuthorDialog(presenter.getContext(), data, contentId, 12));
           BlackFeedPresenter.getRewardHelperOf(presenter).setRewardListener(new RewardResultListener(this));
           BlackFeedPresenter.getRewardHelperOf(presenter).show();
        }
    }

    @Override
    public void onFailure2(Throwable error) {

    }
}
