/*
 * Screen contract for the seal feature: loading and empty states, a login check, and display calls
 * for the seal bean, task, reward and activity data.
 */
package com.solrino.room.melbenix;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.guard.DataGuardSealActivity;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.network.data.DataGuardSealBean;
import com.solrino.room.network.data.DataGuardSealReward;
import com.solrino.room.network.data.DataGuardSealTask;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GuardSealView extends BaseView {
    void hideLoading();

    void showEmptyView();

    boolean isLoggedIn();

    /**
     * Only the bean may be null here; every other display call is marked not null.
     */
    void showSealBean(@Nullable DataGuardSealBean dataBean);

    void showTask(@NotNull DataGuardSealTask dataTask);

    void showReward(@NotNull DataGuardSealReward dataReward);

    /**
     * Both activity calls take the same pair of user data and activity data.
     */
    void showActivityInfo(@NotNull DataLogin userBean, @NotNull DataGuardSealActivity activity);

    void showActivityLogin(@NotNull DataLogin userBean, @NotNull DataGuardSealActivity activity);
}
