/*
 * Fetches the recommend page's tab list for a trace value and shows either the tabs or an empty
 * view on the attached RecommendTabView. A waiting dialog covers the request. findTabIndexById
 * maps a tab id back to its list position.
 */
package com.solrino.radio.recommend.presenter;

import app.recommend.view.RecommendTabView;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.data.recommend.DataRecommendTab;
import com.solrino.data.recommend.DataRecommendTabList;
import com.solrino.radio.network.RadioRequests;
import com.solrino.response.ResponseRecommendTab;

import java.util.List;

/**
 * 推荐页Tab
 */
public class RecommendTabPresenter extends BasePresenter2<RecommendTabView> {

    /**
     * 根据tab id查找所在的位置
     */
    public int findTabIndexById(long tabId, List<DataRecommendTab> tabList) {
        // A zero id, a null or empty list and an unmatched id all yield 0, so the first tab is the
        // default. For tab ids [5, 8] and id 8 the result is 1.
        if (tabId == 0 || tabList == null || tabList.size() == 0) {
            return 0;
        }
        for (int i = 0; i < tabList.size(); i++) {
            DataRecommendTab tab = tabList.get(i);
            if (tab != null && tabId == tab.getId()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 获取tab列表
     */
    public void loadRecommendTabs(String trace) {
        // Shown synchronously before the request is queued. Each callback dismisses it, but only
        // while the activity exists.
        getUI().showWaitingDialog();
        RadioRequests.getInstance().fetchRecommendTab(trace, new ApiCallback<ResponseRecommendTab>() {
            @Override
            public void onFailure2(Throwable throwable) {
                // Results that arrive after the activity is gone are ignored, so the view is never
                // touched then.
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                    getUI().showEmptyView();
                }
            }

            @Override
            public void onSuccess(ResponseRecommendTab response) {
                if (isActivityExist()) {
                    getUI().dismissWaitingDialogIfShowing();
                    // An unsuccessful response, null data and an empty tab list end in the same
                    // empty view as a failed request.
                    if (response != null && response.isSuccess()) {
                        DataRecommendTabList data = response.getData();
                        if (data == null) {
                            getUI().showEmptyView();
                            return;
                        }
                        List<DataRecommendTab> indexItemList = data.getIndexItemList();
                        if (indexItemList != null && indexItemList.size() > 0) {
                            getUI().showRecommendTabs(indexItemList);
                        } else {
                            getUI().showEmptyView();
                        }
                    } else {
                        getUI().showEmptyView();
                    }
                }
            }
        });
    }
}
