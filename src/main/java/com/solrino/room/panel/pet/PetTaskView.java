/*
 * Declares how a pet task screen shows a non-null task list, a completed-task count, a loading
 * state and a message that may be null.
 */
package com.solrino.room.panel.pet;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.panel.pet.data.DataTaskResp;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Pet task view.
 */
public interface PetTaskView extends BaseView {

    void showTaskList(@NotNull List<DataTaskResp> list);

    void setTaskCount(int completeCount);

    void showTaskLoading(boolean displayLoading);

    void showTaskMessage(@Nullable String msg);
}
