/*
 * Loads the radio category list and tells the attached view either to show the categories with a
 * starting tab or to show its empty state. The constructor stores the requested category id.
 * loadCategories sends the request with the view's page name and routes the reply to the inner
 * callback. On success, findCategoryPosition works out which tab to start on. Both callback paths
 * return early once isActivityExist() is false, so a late response never reaches a torn-down view.
 */
package com.solrino.radio.category;

import android.util.LongSparseArray;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.radio.network.RadioRequests;
import com.solrino.radio.network.data.DataRadioCategoryBean;
import com.solrino.radio.network.data.DataRadioCategoryList;
import com.solrino.radio.network.response.ResponseRadioCategoryList;

import java.util.List;

public class RadioCategoryPresenter extends BasePresenter2<RadioCategoryTabView> {
    private int categoryId;
    /**
     * Keyed by category id and seeded only with the constructor's id and default position; the
     * presenter itself never reads it again and only hands it out through the getter.
     */
    private LongSparseArray<Integer> categoryPositions;

    public RadioCategoryPresenter(int categoryId, int defaultPosition) {
        this.categoryId = categoryId;
        this.categoryPositions = new LongSparseArray<>();
        categoryPositions.put(categoryId, defaultPosition);
    }

    /**
     * Linear scan that returns the index of the first non-null entry whose id equals categoryId.
     * It falls back to 0 when categoryId is not positive or nothing matches. For example, ids [3,
     * 7, 9] with categoryId 7 give 1, and categoryId 5 gives 0.
     */
    private int findCategoryPosition(List<DataRadioCategoryBean> categories) {
        int position = 0;
        if (categoryId > 0) {
            int size = categories.size();
            for (int i = 0; i < size; i++) {
                DataRadioCategoryBean category = categories.get(i);
                if (category != null && category.getCategoryId() == categoryId) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }


    private class CategoryRequestCallback extends ApiResponseCallback<ResponseRadioCategoryList> {

        @Override
        public void onFailure2(Throwable error) {
            if (!isActivityExist()) {
                return;
            }
            getUI().showEmpty();
        }

        @Override
        public void onSuccess(ResponseRadioCategoryList result) {
            if (!isActivityExist()) {
                return;
            }
            // A failed flag, null data, and a null or empty list all end in showEmpty, so the view
            // always gets exactly one of the two outcomes.
            if (result.isSuccess() && result.getData() != null) {
                DataRadioCategoryList categoryList = result.getData();
                List<DataRadioCategoryBean> categories = categoryList.getData();
                if (categories == null || categories.isEmpty()) {
                    getUI().showEmpty();
                    return;
                }
                int defaultPosition = findCategoryPosition(categories);
                getUI().showCategories(categoryList, defaultPosition);
            } else {
                getUI().showEmpty();
            }
        }
    }

    public LongSparseArray<Integer> getCategoryPositions() {
        return categoryPositions;
    }

    /**
     * getUI() is dereferenced here for the page name, so this must only be called while a view is
     * attached.
     */
    public void loadCategories() {
        RadioRequests.getInstance().fetchRadioCategoryList(getUI().getPageName(),
                new CategoryRequestCallback());
    }
}
