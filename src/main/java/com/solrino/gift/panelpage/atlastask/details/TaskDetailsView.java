/*
 * Declares the view contract for the task details page: it receives page data with a non-null item
 * list, an empty-state signal, or login info that may be null.
 */
package com.solrino.gift.panelpage.atlastask.details;

import com.solrino.base.baseclass.BaseView;
import com.solrino.gift.panelpage.network.data.DataAtlasTaskDetailPage;
import com.solrino.gift.panelpage.network.data.DataAtlasTaskDetailsItem;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 大图任务-单册任务-任务详情页
 */
public interface TaskDetailsView extends BaseView {

    void showTaskDetails(@NotNull DataAtlasTaskDetailPage data, @NotNull List<DataAtlasTaskDetailsItem> list);

    void showEmptyState();

    /**
     * The user may be null, so implementations must handle the case where no login data is
     * present.
     */
    void showLoginInfo(@Nullable DataLogin user);
}
