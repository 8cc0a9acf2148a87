/*
 * View contract for PK task info: it shows a task bean and user data, either of which may be null,
 * and toggles an empty view by a boolean flag.
 */
package com.solrino.room.panel.pk;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.pk.DataPKTaskBean;
import com.solrino.live.network.entity.data.DataLogin;

import org.jetbrains.annotations.Nullable;

public interface PKTaskView extends BaseView {

    /**
     * 显示任务信息
     */
    void showTaskInfo(@Nullable DataPKTaskBean taskBean, @Nullable DataLogin userResp);

    /**
     * 显示或隐藏空视图
     */
    void showOrHideEmptyView(boolean hide);
}
