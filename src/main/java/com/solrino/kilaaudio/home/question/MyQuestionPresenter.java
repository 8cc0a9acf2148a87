/*
 * Loads a paged question list for one questionType and keeps every loaded row in questionList.
 * After each non-null result, the whole list is handed to the view. refresh and loadNextPage set
 * pageNum and then call loadQuestions. The callbacks stop the swipe indicators, and both return
 * early once the view is gone.
 */
package com.solrino.kilaaudio.home.question;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.kilaaudio.R;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataQuestionBean;
import com.solrino.room.network.data.DataQuestionList;
import com.solrino.room.network.response.ResponseQuestionList;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionPresenter extends BasePresenter2<MyQuestionView> {
    /**
     * The default of 1 is replaced by the fragment's createPresenter before any request is made.
     */
    private int questionType = 1;
    private int listType = 1;
    private int pageNum = 1;
    private int pageSize = 20;
    private List<DataQuestionBean> questionList = new ArrayList<>();
    private final String pageName = "MyQuestionPresenter";

    private void loadQuestions() {
        ApiLiveModel.getDefault().queryQuestionList(listType, 0L, questionType, pageNum, pageSize,
                MyQuestionFragment.TAG, null, new ApiCallback<ResponseQuestionList>() {
                    @Override
                    public void onFailure2(Throwable exception) {
                        // Example: pageNum is 2, loadNextPage makes it 3, and a failure returns it
                        // to 2, so the next load-more requests 3 again. The value never drops
                        // below 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().finishRefreshing();
                    }

                    @Override
                    public void onSuccess(ResponseQuestionList response) {
                        if (getUI() == null || getUI().isDestoryed()) {
                            return;
                        }
                        getUI().finishRefreshing();
                        if (response != null) {
                            DataQuestionList data = response.getData();
                            if (data != null) {
                                List<DataQuestionBean> result = data.getData();
                                if (result != null) {
                                    // A non-empty first page replaces the accumulated rows, and
                                    // later pages append to them. Either way, load-more stays on.
                                    if (result.size() > 0) {
                                        if (pageNum == 1) {
                                            questionList.clear();
                                        }
                                        questionList.addAll(result);
                                        getUI().setLoadMoreEnable(true);
                                    } else {
                                        getUI().setLoadMoreEnable(false);
                                    }
                                    // The same questionList instance is passed on every call.
                                    getUI().showQuestions(questionList);
                                }
                            }
                        } else {
                            // Only a null response shows the toast. Null data or a null list only
                            // stops the indicators.
                            getUI().showErrorToast(getString(R.string.get_question_list_failed));
                        }
                    }
                });
    }

    public void loadNextPage() {
        // The request is skipped once the view is gone, so pageNum is not advanced.
        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }
        // pageNum is advanced before the request and is rolled back after a failure, but not
        // after an empty page.
        pageNum++;
        loadQuestions();
    }

    public void refresh() {
        pageNum = 1;
        loadQuestions();
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }
}
