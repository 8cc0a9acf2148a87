/*
 * Callbacks from the question list for answering a question and for querying a mic lock report
 * status with a task.
 */
package com.solrino.room.question;

import com.solrino.room.network.data.DataQuestionBean;

import app.liveroom.listener.BaseTask;

/**
 * 问答列表的回调
 */
public interface QuestionActionCallback {
    public void onAnswerQuestion(DataQuestionBean dataQuestionBean);

    public void queryMicLockReportStatus(int code, BaseTask baseTask);
}
