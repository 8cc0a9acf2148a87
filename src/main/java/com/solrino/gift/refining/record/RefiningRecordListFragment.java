/*
 * Shows one page of the record dialog: a paged list of refining or dissect records, chosen by the
 * type in its arguments. The presenter drives loading. The first request starts while the view is
 * being created, and later pages come through onLoadMore. The presenter calls showRecords for page
 * one and appendRecords for every later page. Pull-to-refresh and auto refresh are both off.
 */
package com.solrino.gift.refining.record;

import android.os.Bundle;
import android.view.ViewGroup;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.gift.network.data.DataRefineRecord;
import com.solrino.gift.network.data.DataRefineRecordList;
import com.solrino.gift.refining.record.adapter.RefiningRecordAdapter;
import com.solrino.giftmodule.R;

import java.util.List;

import app.diff.ListUtils;

public class RefiningRecordListFragment extends BaseListMVPFragment<RefiningRecordListPresenter, RefiningRecordAdapter> implements RefiningRecordView {

    private static final String TAG = "RefiningRecordListFragment";

    public static RefiningRecordListFragment newInstance(int dissectType) {
        RefiningRecordListFragment fragment = new RefiningRecordListFragment();
        Bundle args = new Bundle();
        args.putInt(GiftRefineDissectRecordFragment.ARG_DISSECT_TYPE, dissectType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean shouldAutoRefresh() {
        return false;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        // A skeleton is laid over swipeToLoadLayout using the record skeleton layout; the
        // presenter hides it once the first response or failure arrives.
        return new SkeletonParams.a_2()
                .j(swipeToLoadLayout)
                .i(R.layout.gift_skeleton_layout_refining_record)
                .d();
    }

    /**
     * Refresh does nothing, so the onRefresh call in onPostCreateView has no effect and records
     * load only through the presenter.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The presenter drops this call if a request is still in flight.
        getPresenter().onLoadMore();
    }

    @Override
    protected void onPostCreateView(ViewGroup container, Bundle savedInstanceState) {
        super.onPostCreateView(container, savedInstanceState);
        setRefreshEnable(false);
        onRefresh();
    }

    @Override
    protected void onPreCreateView(ViewGroup container, Bundle savedInstanceState) {
        super.onPreCreateView(container, savedInstanceState);
        // The presenter learns its type and starts the first request here, during view creation,
        // rather than waiting for a refresh.
        initData();
        backgroundResId = R.color.transparent;
    }

    private void initData() {
        Bundle arguments = getArguments();
        getPresenter().initArguments(arguments);
        getPresenter().requestRecords();
    }

    @Override
    protected int getEmptyTextResId() {
        int emptyTextId =  R.string.gift_refining_record_no_data;
        // Any type other than TYPE_REFINING shows the dissect empty text.
        if (getPresenter().getDissectType() != GiftRefineDissectRecordFragment.TYPE_REFINING) {
            emptyTextId = R.string.gift_dissect_record_no_data;
        }
        return emptyTextId;
    }

    @Override
    protected int getEmptyIconResId() {
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    protected RefiningRecordListPresenter createPresenter() {
        return new RefiningRecordListPresenter();
    }

    @Override
    protected ListPageView createView() {
        return this;
    }

    @Override
    protected boolean isTopContainerVisible() {
        return false;
    }

    private RefiningRecordAdapter recordAdapter;

    @Override
    protected RefiningRecordAdapter createAdapter() {
        // The adapter is kept in a field because showRecords and appendRecords work on it
        // directly.
        recordAdapter = new RefiningRecordAdapter(getPresenter().getDissectType());
        return recordAdapter;
    }

    @Override
    public void appendRecords(DataRefineRecordList responseRefiningRecordList) {
        // Ignores responses with no record list, and calls that arrive before the adapter exists.
        if (responseRefiningRecordList == null || responseRefiningRecordList.recordResps == null || recordAdapter == null) {
            return;
        }
        // Appends what ListUtils.subtractList returns for the held items and the new page, and
        // only when that result is non-null and non-empty.
        List<DataRefineRecord> diffNodes = ListUtils.subtractList(recordAdapter.getItems(), responseRefiningRecordList.recordResps);
        if (diffNodes != null && !diffNodes.isEmpty()) {
            recordAdapter.addAllItems(diffNodes);
        }
    }

    @Override
    public void showRecords(DataRefineRecordList responseRefiningRecordList) {
        if (responseRefiningRecordList != null && responseRefiningRecordList.recordResps != null) {
            // Page one replaces every row with the ListUtils.copyList result of the response
            // records.
            List<DataRefineRecord> copyList = ListUtils.copyList(responseRefiningRecordList.recordResps);
            recordAdapter.setItems(copyList);
        }
    }
}
