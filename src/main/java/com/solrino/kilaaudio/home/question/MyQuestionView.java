/*
 * Calls the question presenter makes on one tab's fragment: showing the list, stopping the swipe
 * indicators, toggling refresh and load-more, and showing error toasts.
 */
package com.solrino.kilaaudio.home.question;

import android.content.Context;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.network.data.DataQuestionBean;

import java.util.List;

public interface MyQuestionView extends BaseView {
    void showQuestions(List<DataQuestionBean> data);

    void finishRefreshing();

    void setQuestionType(int questionType);

    void showErrorToast(String msg);

    Context getContext();

    void setRefreshEnabled(boolean enable);

    void setLoadMoreEnable(boolean enable);
}
