/*
 * Runs a paged keyword search for radio dramas and pushes results to a RadioSearchView. search
 * starts a new query at page 1, while calling requestSearch again with the same keyword fetches
 * the next page. Each request captures the current generation, so replies from an older search are
 * dropped. The first page replaces the list, toggles the empty view and uses a waiting dialog;
 * later pages append or turn load-more off.
 */
package com.solrino.video.publish.tag;

import android.text.TextUtils;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioProduction;
import com.solrino.video.network.response.ResponseDynamicBindDramaList;

import java.util.List;

import video.network.VideoApi;

public class RadioSearchPresenter extends BasePresenter2<RadioSearchView> {

    /**
     * The 1-based page to request next. It advances only after a page arrives with at least one
     * item.
     */
    private int pageNum = 1;

    /**
     * Items requested per page.
     */
    private int pageSize = 20;

    /**
     * Bumped by each new search so that replies to requests sent before it are ignored.
     */
    private int searchGeneration = 0;

    public void search(String keyword) {
        // The page is reset before the generation bump so the new query starts from its first
        // page.
        pageNum = 1;
        searchGeneration++;
        requestSearch(keyword);
    }

    public void requestSearch(final String keyword) {
        // An empty keyword sends nothing and leaves the UI unchanged.
        if (TextUtils.isEmpty(keyword)) return;
        // Captured per request. For example, if search runs while a generation-3 request is still
        // in flight, the counter becomes 4 and the late reply is ignored.
        final int generation = searchGeneration;
        // The waiting dialog appears only for a first page and only while the activity exists.
        if (pageNum == 1 && isActivityExist()) {
            getUI().showWaitingDialog();
        }
        VideoApi.getInstance().getDynamicBindDramaListPage(getUI().getPageName(), pageNum, pageSize, keyword,
                new ApiResponseCallback<ResponseDynamicBindDramaList>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (getUI() == null || getUI().isDestoryed()) return;
                        // Stale failures are ignored so they cannot show the empty view over newer
                        // results.
                        if (generation != searchGeneration) return;
                        getUI().overRefreshAndLoadMore();
                        if (pageNum == 1) {
                            getUI().dismissWaitingDialogIfShowing();
                            getUI().showOrHideEmptyView(true);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseDynamicBindDramaList response) {
                        if (!isActivityExist()) return;
                        if (generation != searchGeneration) return;
                        if (pageNum == 1) {
                            getUI().dismissWaitingDialogIfShowing();
                        }
                        getUI().overRefreshAndLoadMore();
                        // A missing or unsuccessful reply shows the empty view on page 1. On later
                        // pages it only disables load-more, keeping the rows already shown.
                        if (response == null || !response.isSuccess() || response.getData() == null) {
                            if (pageNum == 1) {
                                getUI().showOrHideEmptyView(true);
                            } else {
                                getUI().setLoadMoreEnable(false);
                            }
                            return;
                        }
                        DataRadioProduction data = response.getData();

                        List<DataRadioDrama> list = data.getRadioDramaRespList();
                        // An empty page ends paging. On page 1 it also shows the empty view.
                        if (list == null || list.size() <= 0) {
                            if (pageNum == 1) {
                                getUI().showOrHideEmptyView(true);
                            }
                            getUI().setLoadMoreEnable(false);
                            return;
                        }

                        if (pageNum == 1) {
                            getUI().showRadioDramas(list);
                            getUI().showOrHideEmptyView(false);
                        } else {
                            getUI().appendRadioDramas(list);
                        }
                        // pageNum is advanced only here, so a failed or empty page is requested
                        // again on the next call.
                        pageNum++;

                    }
                });
    }

}
