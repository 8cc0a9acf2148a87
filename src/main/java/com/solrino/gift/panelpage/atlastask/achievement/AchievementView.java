/*
 * Declares the view contract for an achievement screen: it receives a non-null list of achievement
 * items and a separate count value.
 */
package com.solrino.gift.panelpage.atlastask.achievement;

import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.panelpage.network.data.DataAchievementItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface AchievementView extends BaseView {

    void showAchievementList(@NotNull List<DataAchievementItem> list);

    void showAchievementCount(int count);
}
