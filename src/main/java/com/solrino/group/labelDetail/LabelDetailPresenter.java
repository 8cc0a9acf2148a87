/*
 * Loads a label's timeline items page by page and pushes the accumulated list to the view.
 * readArguments fills the label, type and group ids from the screen's arguments, and refresh
 * resets to page 1. loadLabels requests the current page, appends results to mItems and advances
 * the page only when a page brings items. Both callbacks stop the refresh and load-more indicators
 * and decide whether the empty view and load-more are shown.
 */
package com.solrino.group.labelDetail;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.group.network.GroupRequestManager;
import com.solrino.response.DataCategoryLabels;
import com.solrino.response.ResponseCategoryLabels;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签详情页presenter
 */
public class LabelDetailPresenter extends BasePresenter2<LabelDetailView> {

    /**
     * Next page to request, starting at 1. It advances only after a non-empty page, so a load
     * after an empty page asks for the same page again.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;
    private int mLabelId = 0;
    private int mLabelType = 0;

    private int mGroupId = 0;
    private boolean mFromLabel;
    /**
     * Every item loaded since the last page-1 response; showLabelsAndItems receives this whole
     * list, not just the new page.
     */
    private List<TimelineItemResp> mItems = new ArrayList<>();

    public void onUiReady() {

    }

    /**
     * A null bundle leaves all fields at their defaults, and missing keys read as 0 or false.
     */
    public void readArguments(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        mLabelId = bundle.getInt("label_id");
        mLabelType = bundle.getInt("label_type");
        mGroupId = bundle.getInt("group_id");
        mFromLabel = bundle.getBoolean("from_label");
    }

    public int getLabelId() {
        return mLabelId;
    }

    public int getGroupId() {
        return mGroupId;
    }

    /**
     * Takes effect on the next loadLabels call.
     */
    public void setLabelType(int labelType) {
        this.mLabelType = labelType;
    }

    public boolean isFromLabel() {
        return mFromLabel;
    }

    /**
     * 下拉刷新
     */
    public void refresh() {
        // Only the page index resets here. mItems is cleared when the page-1 response arrives, so
        // the old list stays until then and is kept if the request fails.
        mPageIndex = 1;
        loadLabels();
    }

    public void loadLabels() {
        // getUI() is used without a null check while the request is built, so this must run while
        // a view is attached. For example, page 1 returns 20 items, so mItems holds 20 and the
        // page becomes 2; if page 2 then returns 0 items, load-more is switched off and the page
        // stays 2.
        GroupRequestManager.getInstance().getCategoryLabels(getUI().getPageName(), mLabelId, mLabelType, mPageIndex, mPageSize, new ApiResponseCallback<ResponseCategoryLabels>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (getUI() == null || getUI().isDetached()) {
                    return;
                }
                getUI().hideSkeleton();
                getUI().overRefreshAndLoadMore();
                // On failure, loaded items stay visible; only an empty list shows the empty view
                // and turns off load-more.
                if (mItems.size() > 0) {
                    getUI().showOrHideEmptyView(false);
                } else {
                    getUI().showOrHideEmptyView(true);
                    getUI().setLoadMoreEnable(false);
                }
            }

            @Override
            public void onSuccess(ResponseCategoryLabels responseCategoryLabels) {
                if (getUI() == null || getUI().isDestoryed()) {
                    return;
                }
                getUI().hideSkeleton();
                getUI().overRefreshAndLoadMore();
                DataCategoryLabels data = responseCategoryLabels.getData();
                if (data != null) {
                    List<TimelineItemResp> list = data.getData();
                    if (list != null) {
                        if (mPageIndex == 1) {
                            mItems.clear();
                        }
                        if (list.size() <= 0) {
                            getUI().setLoadMoreEnable(false);
                        } else {
                            mItems.addAll(list);
                            getUI().setLoadMoreEnable(true);
                            mPageIndex++;
                        }
                        getUI().showLabelsAndItems(mItems, data);
                        if (mItems.size() <= 0) {
                            getUI().showOrHideEmptyView(true);
                        } else {
                            getUI().showOrHideEmptyView(false);
                        }
                    } else if (mPageIndex == 1) {
                        getUI().showOrHideEmptyView(true);
                        getUI().setLoadMoreEnable(false);
                    }
                }
            }
        });
    }
}
