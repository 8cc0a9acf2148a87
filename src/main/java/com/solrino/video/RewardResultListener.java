/*
 * Receives the outcome of the reward dialog and routes it back to the presenter through the
 * RewardTipCallback that created it, which holds the position, source and content fields used
 * here. Success shows the result, broadcasts the new tip totals and records feeding. Failure only
 * dismisses the waiting dialog. Both paths act only while the UI is still alive.
 */
package com.solrino.video;

import com.solrino.data.reward.DataCreateVideoReward;
import com.solrino.sharedbox.reward.RewardAuthorDialog;
import com.solrino.video.util.DynamicActionUtils;

class RewardResultListener implements RewardAuthorDialog.OnRewardListener {
    final RewardTipCallback owner;

    RewardResultListener(RewardTipCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onReward(DataCreateVideoReward response, int rewardDiamondCount) {
        if (response != null && owner.presenter.getUI() != null && !owner.presenter.getUI().isDestoryed()) {
            owner.presenter.getUI().showRewardResult(response, owner.position, owner.sourceType);
            // The broadcast uses the tip level and total diamonds from the response, not the
            // rewardDiamondCount argument.
            DynamicActionUtils.sendVideoReward(owner.presenter.getUI().hashCode(), owner.contentId,
                    owner.contentType, response.getVideoTipLevel(), response.getVideoTotalTipDiamond());
            BlackFeedPresenter.trackFeeding(owner.presenter, owner.content);
        }
    }

    @Override
    public void onRewardFailed() {
        if (owner.presenter.getUI() != null && !owner.presenter.getUI().isDestoryed()) {
            owner.presenter.getUI().dismissWaitingDialogIfShowing();
        }
    }
}
