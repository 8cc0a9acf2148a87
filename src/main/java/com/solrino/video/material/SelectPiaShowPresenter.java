/*
 * Loads a paged list of selections for a PiaShowView and keeps every loaded page in one list.
 * refresh resets to page 1, empties the list and calls loadPage. Each successful response appends
 * its items, moves pageNum on, and pushes the whole list to the view together with the load-more
 * and empty-view state. pageNum and dataList are shared by refresh and the asynchronous callbacks,
 * so a later response works on whatever page counter is current when it arrives.
 */
package com.solrino.video.material;

import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.network.ApiCallback;
import com.solrino.video.network.data.DataSelectPia;
import com.solrino.video.network.data.DataSelectPiaWrapper;
import com.solrino.video.network.response.ResponseSelectPia;
import video.network.VideoApi;
import app.log.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 选段列表，按页加载数据
 */
@Deprecated
public class SelectPiaShowPresenter extends BasePresenter<PiaShowView> {

    private final static String TAG = "SelectPiaShowPresenter";

    /**
     * Next page to request; it moves on only after a page comes back with at least one item, so a
     * failed or empty request asks for the same page again next time.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Holds every page loaded since the last refresh; the whole list, not just the new page, goes
     * to the view on each success.
     */
    private List<DataSelectPia> dataList = new ArrayList<>();

    public SelectPiaShowPresenter(){

    }


    public void refresh() {
        pageNum = 1;
        dataList.clear();
        loadPage();
        AppLogger.common(TAG,"home topic refresh data");

    }

    public void loadPage() {
        VideoApi.getInstance().getSelectPia(pageNum, pageSize, "Android_SelectPiaShowActivity", new ApiCallback<ResponseSelectPia>(){
            @Override
            public void onSuccess(ResponseSelectPia data) {

                // The request may finish after the view is gone, so stop here. A null response
                // only ends the refresh and load-more indicators.
                if (getUI() == null || getUI().isDetached()){

                    return;
                }
                getUI().overRefreshAndLoadMore();
                if (data == null) {
                    return;
                }
                DataSelectPiaWrapper selectPiaWrapper = data.getData();

                if (selectPiaWrapper != null) {
                    List<DataSelectPia> themeData = selectPiaWrapper.getThemeData();

                    if (themeData != null) {

                        // A first-page response replaces the list's contents instead of appending
                        // to them.
                        if (pageNum == 1) {
                            dataList.clear();
                        }

                        // For example, a page of 20 items is appended, load-more is enabled and
                        // pageNum goes from 1 to 2; an empty page turns load-more off and leaves
                        // pageNum unchanged.
                        if (themeData.size() > 0) {
                            dataList.addAll(themeData);
                            getUI().setLoadMoreEnable(true);
                            pageNum++;
                        } else {
                            getUI().setLoadMoreEnable(false);
                        }
                    }
                }

                // Reached even when the wrapper or theme data is null, so the view gets the
                // unchanged list and the empty view follows its size.
                getUI().updateData(dataList);
                if (dataList.size() > 0) {
                    getUI().showOrHideEmptyView(false);
                } else {
                    getUI().showOrHideEmptyView(true);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

                if (getUI() == null || getUI().isDetached()){
                    return;
                }

                // A failure only ends the indicators; pageNum and dataList keep their values, so
                // the next call retries the same page.
                getUI().overRefreshAndLoadMore();
            }
        });

    }


}
