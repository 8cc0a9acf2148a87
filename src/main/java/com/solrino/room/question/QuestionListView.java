/*
 * Adds to the generic list contract for DataQuestionBean rows: whole-list display, single-question
 * updates, load failure, answered or refunded ids and a pending count.
 */
package com.solrino.room.question;

import com.solrino.room.network.data.DataQuestionBean;
import com.solrino.room.network.data.DataQuestionList;

/**
 * 问答列表展示
 */
public interface QuestionListView extends BaseQuestionListView<DataQuestionBean> {

    void showQuestionList(DataQuestionList list);

    void updateQuestion(DataQuestionBean dataQuestionBean, boolean forceRefresh);

    void showLoadFailed();

    void onQuestionAnswered(long questionId);

    void onQuestionRefunded(long questionId);

    int getPendingCount();
}
