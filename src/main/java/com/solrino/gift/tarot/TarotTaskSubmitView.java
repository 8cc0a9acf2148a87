/*
 * Contract for the task submit screen: the task type, a reward dialog with its description, and a
 * submit error.
 */
package com.solrino.gift.tarot;

import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.bean.data.DataTarotReward;

import java.util.List;

public interface TarotTaskSubmitView extends BaseView {
    void setTaskType(int type);
    void showRewardDialog(List<DataTarotReward> list, String desc);
    void onSubmitError();
}
