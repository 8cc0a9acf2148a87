/*
 * Lets RewardPresenter pass fetched reward strings to the reward screen.
 */
package com.solrino.person.reward;

import com.solrino.base.baseclass.BaseView;

import java.util.List;

public interface RewardView extends BaseView {
    void showRewardList(List<String> rewardList);
}
