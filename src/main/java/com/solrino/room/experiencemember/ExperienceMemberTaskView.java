/*
 * Receives experience-member task data, an exchange result, a daily listen-task report success and
 * a request to close the dialog, in addition to BaseView's calls.
 */
package com.solrino.room.experiencemember;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.network.data.DataExperienceMemberExchange;
import com.solrino.room.network.data.DataExperienceMemberTask;

/**
 * The view of ExperienceMemberPresenter (ExperienceMemberTaskDialog).
 */
public interface ExperienceMemberTaskView extends BaseView {

    void setExperienceMemberTaskData(DataExperienceMemberTask dataTask);

    void exchangeExperienceMemberSuccess(DataExperienceMemberExchange dataExchange);

    void closeDialog();

    void completeDailyListenTaskReportSuccess();
}
