/*
 * Loads dubbing materials for one theme page by page and collects them into a list that is pushed
 * to the view after each success. setThemeId must be given a positive id first, or
 * requestMaterials returns without sending anything. refreshData goes back to page 1 and empties
 * the list. Each non-empty page is appended and advances pageNum, while an empty page turns
 * load-more off.
 */
package com.solrino.video.material.dubbing;

import android.util.Log;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.video.network.data.DataMaterialDetail;
import com.solrino.video.network.response.ResponseMaterialList;

import java.util.ArrayList;
import java.util.List;

import video.network.VideoApi;

public class MaterialListPresenter extends BasePresenter2<MaterialListView> {
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Grows across pages; the same list object is handed to the view on every success.
     */
    private List<DataMaterialDetail> materials;
    private long themeId;

    public MaterialListPresenter() {
        this.materials = new ArrayList<>();
    }

    public void refreshData() {
        Log.i("db", "getNewData");
        pageNum = 1;
        materials.clear();
        requestMaterials();
    }

    /**
     * 请求配音内容
     */
    public void requestMaterials() {
        // With a theme id of zero or less there is no request, so the view's refresh and load-more
        // indicators are not stopped either.
        if (themeId <= 0) {
            return;
        }
        VideoApi.getInstance().getMaterialList(themeId, pageNum, pageSize, "Android_MaterialListFragment", new ApiResponseCallback<ResponseMaterialList>() {
            @Override
            public void onSuccess(ResponseMaterialList data) {
                if (getUI() == null || getUI().isDetached()) {
                    return;
                }
                // Indicators are stopped before the response is checked, so an unsuccessful
                // response still ends them.
                getUI().overRefreshAndLoadMore();
                if (data == null || !data.isSuccess() || null == data.getData()) {
                    return;
                }
                Log.i("db", "getNewData completed");
                List<DataMaterialDetail> materialList = data.getData().getData();
                if (materialList != null) {
                    // Example: page 1 returns 20 items, so the list holds 20 and pageNum becomes
                    // 2; a later empty page leaves pageNum at 2 and disables load-more. A null
                    // list changes neither.
                    if (materialList.size() > 0) {
                        materials.addAll(materialList);
                        getUI().setLoadMoreEnable(true);
                        pageNum++;
                    } else {
                        getUI().setLoadMoreEnable(false);
                    }
                }
                getUI().showMaterialList(materials);
                // The empty view depends on the whole collected list, so an empty later page still
                // leaves the earlier items shown.
                if (materials.size() > 0) {
                    getUI().showOrHideEmptyView(false);
                } else {
                    getUI().showOrHideEmptyView(true);
                }

            }

            @Override
            public void onFailure2(Throwable throwable) {
                Log.i("db", "failure MaterialListPresenter");
                if (getUI() != null && !getUI().isDetached()) {
                    getUI().overRefreshAndLoadMore();
                }
            }
        });
    }

    public void setThemeId(long themeId) {
        this.themeId = themeId;
    }
}
