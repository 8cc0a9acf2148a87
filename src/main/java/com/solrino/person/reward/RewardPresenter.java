/*
 * Fetches the reward strings for a gift pack type from the person API and hands them to the view
 * through showRewardList.
 */
package com.solrino.person.reward;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.person.network.data.DailyRewardsData;
import com.solrino.person.network.response.DailyRewardsResponse;

import java.util.List;

import api.facade.PersonApiClient;

public class RewardPresenter extends BasePresenter2<RewardView> {

    public void requestReward(int giftPackType) {
        // Tags the request with the reward page id.
        PersonApiClient.getInstance().getDailyRewards(RewardActivity.TAG_PAGE_ID, giftPackType, new ApiResponseCallback<DailyRewardsResponse>() {
            @Override
            public void onFailure2(Throwable e) {

            }

            @Override
            public void onSuccess(DailyRewardsResponse response) {
                // Results are dropped when the view is gone or destroyed, or when the response or
                // its data object is null. A null list inside the data is still passed on, and
                // showRewardList ignores it.
                if (getUI() != null && !getUI().isDestoryed() && response != null) {
                    DailyRewardsData rewardsData = response.getData();
                    if (rewardsData != null) {
                        List<String> dataList = rewardsData.getData();
                        getUI().showRewardList(dataList);
                    }
                }
            }
        });
    }
}
