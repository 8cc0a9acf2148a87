/*
 * View side of the task progress page, filled by GuardianTaskProcessDetailPresenter.
 */
package com.solrino.room.guard.task;

import com.solrino.base.baseclass.BaseView;

public interface GuardianTaskProcessDetailView extends BaseView {

    void showTaskProgress(long done, long undo);

    void showTaskName(String name);
}
