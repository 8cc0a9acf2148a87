/*
 * Loads a paged list of columns for a ColumnInfoListView: the current user's own list, or another
 * user's list by userId, as set by readArguments. refresh resets to page 1 and turns load-more
 * back on, loadColumns requests the page in pageNum, and each successful callback goes through
 * applyColumnResponse. That method adds the items to columnList and moves pageNum forward. Failed
 * requests and unsuccessful responses show the existing list again. readArguments must run before
 * loadColumns so the branch and userId are set.
 */
package com.solrino.kilaaudio.home.column;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiCallback;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.data.column.DataColumnInfoList;
import com.solrino.response.ResponseColumnInfoList;

import app.api.ApiRequests;

import java.util.ArrayList;
import java.util.List;

public class MyOtherColumnPresenter extends BasePresenter2<ColumnInfoListView> {

    /**
     * Next page to request, starting at 1. refresh resets it, and it grows only when a page
     * returns items.
     */
    private int pageNum = 1;
    public static final int PAGE_SIZE = 20;
    private long userId;
    private long lastId = 0;
    private ArrayList<String> tagList = new ArrayList<>();
    private ArrayList<DataColumnInfo> columnList = new ArrayList<>();
    private boolean isMySelf;

    private void applyColumnResponse(ResponseColumnInfoList response) {
        // A failed response shows the current list again and stops loading; a view that is gone is ignored.
        if (response != null && response.isSuccess() && getUI() != null && !getUI().isDestoryed()) {
            DataColumnInfoList dataColumnInfoList = response.getData();
            List<DataColumnInfo> dataColumnInfos = null;
            if(dataColumnInfoList != null){
                dataColumnInfos = dataColumnInfoList.getData();
            }

            getUI().hideLoading();//数据回来就关闭刷新动画
            if (dataColumnInfos != null) {
                // Page 1 clears what was gathered, so refresh replaces the list instead of adding
                // to it. For example, a 20-item first page moves pageNum to 2; an empty page 2
                // turns off load-more and leaves pageNum at 2.
                if (pageNum == 1) {
                    columnList.clear();
                }
                if (dataColumnInfos.size() == 0) {
                    getUI().setLoadMoreEnabled(false);
                } else {
                    pageNum++;
                }
                columnList.addAll(dataColumnInfos);
            }
            // Passes the same columnList instance on every call.
            getUI().showColumns(columnList);
        } else {
            showColumns();
        }

    }

    private void showColumns() {
        if (getUI() != null && !getUI().isDestoryed()) {
            getUI().hideLoading();//数据回来就关闭刷新动画
            getUI().showColumns(columnList);
        }
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        pageNum = 1;
        // getUI() is used without the null check that the response handlers make.
        getUI().setLoadMoreEnabled(true);
        loadColumns();
    }

    public void loadColumns() {
        if(isMySelf){
            // The user's own columns are requested PAGE_SIZE (20) at a time; another user's
            // columns are requested 50 at a time.
            ApiRequests.getInstance().getColumnInfoList(pageNum,PAGE_SIZE,"Android_MyOtherColumnActivity",new ApiCallback<ResponseColumnInfoList>() {
                @Override
                public void onFailure2(Throwable throwable) {

                    MyOtherColumnPresenter.this.showColumns();
                }

                @Override
                public void onSuccess(ResponseColumnInfoList dataApiResp) {
                    MyOtherColumnPresenter.this.applyColumnResponse(dataApiResp);
                }
            });
        }else{
            ApiRequests.getInstance().getColumnInfoPage(userId, pageNum, 50, "Android_MyOtherColumnActivity", new ApiCallback<ResponseColumnInfoList>() {
                @Override
                public void onFailure2(Throwable throwable) {
                    MyOtherColumnPresenter.this.showColumns();
                }

                @Override
                public void onSuccess(ResponseColumnInfoList dataApiResp) {
                    MyOtherColumnPresenter.this.applyColumnResponse(dataApiResp);
                }
            });
        }

    }

    /**
     * Missing keys fall back to Bundle defaults, 0 and false, which selects the other-user request
     * with userId 0.
     */
    public void readArguments(Bundle bundle) {
        userId = bundle.getLong("intent_uid");
        isMySelf = bundle.getBoolean("isMySelf");
    }
}
