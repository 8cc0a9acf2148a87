/*
 * Loads the paged drama list for one category, applying four filters: sort, label, pay type and
 * update status. The constructor turns the category bean's default ids into list indexes and
 * current filter ids, and the view reads those indexes and condition lists to build its tag rows.
 * Each setter changes one filter and calls reloadData, which restarts at page 1, posts the filters
 * as a sticky Bounds event for the pager adapter and sends a request. loadMore requests the next
 * page. Replies are applied only if the filters they were sent with still match the current ones,
 * so a reply for an older filter set is dropped.
 */
package com.solrino.radio.category;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.radio.network.RadioRequests;
import com.solrino.radio.network.data.DataRadioCategoryBean;
import com.solrino.radio.network.data.DataRadioCategoryConditionBean;
import com.solrino.radio.network.data.DataRadioCategoryDataList;
import com.solrino.radio.network.response.ResponseRadioCategoryDataList;

import java.util.List;

import app.layout.bounds.Bounds;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;

public class RadioCategoryListPresenter extends BasePresenter2<RadioCategoryListView> {

    private static final String TAG = "RadioCategoryListPresenter";

    /**
     * Items requested per page; mPageNo advances only when a page comes back non-empty.
     */
    private final int PAGE_SIZE = 20;
    /**
     * 当前页码
     */
    private int mPageNo = 1;
    /**
     * 排序类型ID
     */
    private int mSortId = -1;
    /**
     * 标签ID
     */
    private int mLabelId = -1;
    /**
     * 付费类型ID
     */
    private int mPayTypeId = -1;
    /**
     * 是否完结ID
     */
    private int mUpdateId = -1;
    /**
     * 一级标签ID
     */
    private int mCategoryId;
    private DataRadioCategoryBean mCategoryBean;
    /**
     * 数据来源ID
     */
    private long mSourceId;
    /**
     * Set by reloadData and loadMore and cleared when a reply or failure arrives; only loadMore
     * checks it.
     */
    private boolean isLoading;

    /**
     * 排序类型的默认选项
     */
    private int sortIndex;
    /**
     * 标签
     */
    private int labelIndex;
    /**
     * 付费类型的默认选项
     */
    private int payIndex;
    /**
     * 是否连载的默认选项
     */
    private int updateIndex;

    /**
     * A null bean leaves the category id at 0 and every filter at -1.
     */
    public RadioCategoryListPresenter(DataRadioCategoryBean categoryBean, long radioId) {
        mCategoryBean = categoryBean;
        mSourceId = radioId;
        if (null != mCategoryBean) {
            mCategoryId = categoryBean.getCategoryId();
        }
        setupDefaultSelectTags();
    }

    private void queryCategoryData(final boolean isRefresh,
                                   final int categoryId, final int sortId, final int labelId,
                                   final int payTypeId, final int updateId) {

        AppLogger.radioInfo(TAG, "queryCategoryData: mPageNo = " + mPageNo + "," +
                "isRefresh = " + isRefresh + ", categoryId = " + categoryId + "," +
                "sortId = " + sortId + "," + "labelId = " + labelId + "," +
                "payTypeId = " + payTypeId + ",updateId = " + updateId);

        // Each -1 becomes null, so that filter is sent as absent.
        Integer sortType = sortId == -1 ? null : sortId;
        Integer labelType = labelId == -1 ? null : labelId;
        Integer payType = payTypeId == -1 ? null : payTypeId;
        Integer updateType = updateId == -1 ? null : updateId;
        // The filter ids reach the callbacks as they were when the request was sent, so the
        // handlers can compare them with the fields once the reply arrives.
        RadioRequests.getInstance().fetchRadioCategoryData(getUI().getPageName(),
                PAGE_SIZE,
                mPageNo,
                categoryId,
                sortType,
                labelType,
                payType,
                updateType,
                new ApiResponseCallback<ResponseRadioCategoryDataList>() {
                    @Override
                    public void onSuccess(ResponseRadioCategoryDataList data) {
                        // A reply that arrives after the screen is gone is dropped, and isLoading
                        // is left as it was.
                        if (!isActivityExist()) {
                            return;
                        }
                        isLoading = false;
                        if (null != data && data.isSuccess()) {
                            applyQueryData(isRefresh, data.getData(), sortId, labelId, payTypeId, updateId);
                        } else {
                            finishLoadingIfCurrent(isRefresh, sortId, labelId, payTypeId, updateId);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (!isActivityExist()) {
                            return;
                        }
                        isLoading = false;
                        finishLoadingIfCurrent(isRefresh, sortId, labelId, payTypeId, updateId);
                    }
                });
    }

    /**
     * 设置各个分类的默认选中下标
     */
    private void setupDefaultSelectTags() {
        if (null == mCategoryBean) {
            return;
        }

        List<DataRadioCategoryConditionBean> sortTypeList = mCategoryBean.getSortTypeList();
        List<DataRadioCategoryConditionBean> categoryLabelList = mCategoryBean.getCategoryLabelList();
        List<DataRadioCategoryConditionBean> payTypeList = mCategoryBean.getPayTypeList();
        List<DataRadioCategoryConditionBean> updateTypeList = mCategoryBean.getUpdateTypeList();
        // Example: with ids [5, 8, 12], a default of 8 gives index 1 and id 8. A default of -1 or
        // 99 gives index 0, so the first entry's id, 5, becomes the filter.
        sortIndex = findConditionIndex(sortTypeList, mCategoryBean.getDefaultSortId());
        labelIndex = findConditionIndex(categoryLabelList, mCategoryBean.getDefaultLabelId());
        payIndex = findConditionIndex(payTypeList, mCategoryBean.getDefaultPayTypeId());
        updateIndex = findConditionIndex(updateTypeList, mCategoryBean.getDefaultUpdateId());

        // A non-empty list replaces -1 with the chosen entry's id unless that entry is null.
        if (null != sortTypeList && !sortTypeList.isEmpty()) {
            DataRadioCategoryConditionBean sortCondition = sortTypeList.get(sortIndex);
            if (null != sortCondition) {
                mSortId = sortCondition.getId();
            }
        }
        if (null != categoryLabelList && !categoryLabelList.isEmpty()) {
            DataRadioCategoryConditionBean conditionBean = categoryLabelList.get(labelIndex);
            if (null != conditionBean) {
                mLabelId = conditionBean.getId();
            }
        }
        if (null != payTypeList && !payTypeList.isEmpty()) {
            DataRadioCategoryConditionBean payCondition = payTypeList.get(payIndex);
            if (null != payCondition) {
                mPayTypeId = payCondition.getId();
            }
        }
        if (null != updateTypeList && !updateTypeList.isEmpty()) {
            DataRadioCategoryConditionBean updateCondition = updateTypeList.get(updateIndex);
            if (null != updateCondition) {
                mUpdateId = updateCondition.getId();
            }
        }

        AppLogger.radioInfo(TAG, "setupDefaultSelectTag: " +
                "mCategoryId = " + mCategoryId + ",mSortId = " + mSortId +
                ",mLabelId = " + mLabelId + ",mPayTypeId = " + mPayTypeId + ",mUpdateId = " + mUpdateId);
    }

    private int findConditionIndex(List<DataRadioCategoryConditionBean> list, int conditionId) {
        // Null, empty, -1 and not-found all fall back to 0, which the caller then uses to pick the
        // first entry.
        if (null == list || list.isEmpty() || conditionId == -1) {
            return 0;
        }
        for (int i = 0, size = list.size(); i < size; i++) {
            DataRadioCategoryConditionBean radioCategoryConditionBean = list.get(i);
            if (null != radioCategoryConditionBean && radioCategoryConditionBean.getId() == conditionId) {
                return i;
            }
        }
        return 0;
    }

    private void finishLoadingIfCurrent(boolean isRefresh, int sortId, int labelId, int payTypeId, int updateId) {
        // Only a reply whose filters equal the current ones ends the loading state; for a stale
        // reply, the newer request's reply does that.
        if (sortId == this.mSortId
                && labelId == this.mLabelId
                && payTypeId == this.mPayTypeId
                && updateId == this.mUpdateId) {
            getUI().overRefreshAndLoadMore();
            // Load-more is turned back on after a failure so a later load-more can retry, and a
            // failed refresh clears the shown list.
            getUI().setLoadMoreEnable(true);
            if (isRefresh) {
                getUI().clearDramas();
            }
        }
    }

    private void applyQueryData(boolean isRefresh, DataRadioCategoryDataList resultData, int sortId, int labelId, int payTypeId, int updateId) {
        if (sortId == this.mSortId
                && labelId == this.mLabelId
                && payTypeId == this.mPayTypeId
                && updateId == this.mUpdateId) {
            getUI().overRefreshAndLoadMore();
            // A non-empty page re-enables load-more and advances the page number; an empty page
            // turns load-more off and keeps the page number.
            if (null != resultData && resultData.getRadioDramaRespList() != null && !resultData.getRadioDramaRespList().isEmpty()) {
                getUI().setLoadMoreEnable(true);
                if (isRefresh) {
                    getUI().appendDramas(resultData.getRadioDramaRespList());
                } else {
                    getUI().setDramas(resultData.getRadioDramaRespList());
                }
                mPageNo++;
            } else {
                // 如果是下拉刷新请求到空数据，则清除掉现有数据。
                if (isRefresh) {
                    getUI().clearDramas();
                }
                getUI().setLoadMoreEnable(false);
            }
        }
    }

    /**
     * 重新加载数据
     */
    public void reloadData() {
        // Setting isLoading and disabling load-more keep loadMore from sending a page request
        // while this refresh is out.
        mPageNo = 1;
        isLoading = true;
        getUI().setLoadMoreEnable(false);
        // Posted sticky so the pager adapter caches the current filters for this source and
        // category and applies them when it builds this page again. The event is sent even if the
        // request later fails.
        EventBusHelper.postSticky(new Bounds(mSourceId, mCategoryId, mSortId, mLabelId, mPayTypeId, mUpdateId));
        queryCategoryData(true, mCategoryId, mSortId, mLabelId, mPayTypeId, mUpdateId);
    }

    /**
     * 切换为指定标签筛选数据
     */
    public void setLabelId(int labelId) {
        // Like the other three setters, this replaces one filter and restarts from page 1 with the
        // rest unchanged.
        mLabelId = labelId;
        reloadData();
    }

    /**
     * 切换为指定付费类型数据
     */
    public void setPayTypeId(int payTypeId) {
        mPayTypeId = payTypeId;
        reloadData();
    }

    /**
     * 切换为指定排序类型数据
     */
    public void setSortId(int sortId) {
        this.mSortId = sortId;
        reloadData();
    }

    /**
     * 切换为是否完结类型数据
     */
    public void setUpdateId(int updateId) {
        mUpdateId = updateId;
        reloadData();
    }

    /**
     * 获取标签
     */
    public List<DataRadioCategoryConditionBean> getLabelTypes() {
        if (null != mCategoryBean) {
            return mCategoryBean.getCategoryLabelList();
        }
        return null;
    }

    public int getLabelIndex() {
        return labelIndex;
    }

    public int getPayIndex() {
        return payIndex;
    }

    public int getSortIndex() {
        return this.sortIndex;
    }

    public int getUpdateIndex() {
        return this.updateIndex;
    }

    /**
     * 获取付费类型
     */
    public List<DataRadioCategoryConditionBean> getPayTypes() {
        if (null != mCategoryBean) {
            return mCategoryBean.getPayTypeList();
        }
        return null;
    }

    /**
     * 获取字段排序类型
     */
    public List<DataRadioCategoryConditionBean> getSortTypes() {
        if (null != mCategoryBean) {
            return mCategoryBean.getSortTypeList();
        }
        return null;
    }

    /**
     * 获取当前页面的UI样式
     */
    public int getStyle() {
        // Returns 0 when there is no bean; the list adapter treats 1 as the styled layout.
        if (null != mCategoryBean) {
            return mCategoryBean.getStyle();
        }
        return 0;
    }

    /**
     * 获取是否完结类型
     */
    public List<DataRadioCategoryConditionBean> getUpdateTypes() {
        if (null != mCategoryBean) {
            return mCategoryBean.getUpdateTypeList();
        }
        return null;
    }

    public void loadMore() {
        // Skipped while any request is out, including a refresh started by reloadData.
        if (isLoading) {
            return;
        }
        isLoading = true;
        queryCategoryData(false, mCategoryId, mSortId, mLabelId, mPayTypeId, mUpdateId);
    }

}
