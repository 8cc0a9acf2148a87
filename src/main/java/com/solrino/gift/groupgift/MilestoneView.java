/*
 * Contract for a milestone display that is separate from BaseView. One call refreshes it; the
 * other passes node data, which may be null, together with a reward id array that must not be
 * null.
 */
package com.solrino.gift.groupgift;

import com.solrino.gift.network.data.DataMilestoneNodeResp;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MilestoneView {

    /**
     * 刷新UI
     */
    void refreshMilestone();

    /**
     * 显示里程碑
     *
     * @param pageBean 里程碑节点信息
     * @param rewardIds 奖励id
     */
    void showMilestoneNode(@Nullable DataMilestoneNodeResp pageBean,@NotNull int[] rewardIds);
}
