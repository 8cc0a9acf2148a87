/*
 * Shows the gashapon history as a dialog with pull-to-refresh and load-more. The panel id comes
 * from the arguments and goes to the presenter on every request. The presenter calls back through
 * the view methods at the end of the class to clear, append, stop the indicators and turn
 * load-more on or off. On a phone held in landscape the dialog slides in from the right at half
 * width and a shorter height.
 */
package com.solrino.gift.gashpon.record;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPLandDialogFragment;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.gift.bean.data.DataBackpackGachaHistoryList;
import com.solrino.giftmodule.R;

public class GashaponRecordFragment extends BaseMVPLandDialogFragment<GashaponRecordPresenter> implements GashaponRecordView, View.OnClickListener, SwipeRefreshListener, OnLoadMoreListener {
    public static final String ARG_GIFT_PANEL_ID = "gift_panel_id";
    public static final String DIALOG_TAG = "gashapon_record_dialog";
    private View rootView4;
    private RecyclerView recyclerView;
    private GashaponRecordAdapter adapter;
    private int giftPanelId;
    protected SwipeToLoadLayout swipeToLoadLayout;
    private View emptyView;

    /**
     * Missing arguments leave the panel id at 0. The refresh here immediately calls
     * setLoadMoreEnable, so initViews must have run first to set swipeToLoadLayout.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            giftPanelId = bundle.getInt(ARG_GIFT_PANEL_ID, 0);
        }
        getPresenter().refresh(giftPanelId);
    }

    private void initViews(View rootView) {
        rootView.findViewById(R.id.iv_left_arrow).setOnClickListener(this);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        emptyView = rootView.findViewById(R.id.tv_no_data);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipe_to_load_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GashaponRecordAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // Starts with both indicators idle; the first page is requested directly by initData, not
        // through a pull gesture.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * The panel id goes into the arguments, which the fragment system restores when it recreates
     * the dialog.
     */
    public static GashaponRecordFragment newInstance(int giftPanelId) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_GIFT_PANEL_ID, giftPanelId);

        GashaponRecordFragment dialogFragment = new GashaponRecordFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2().j(swipeToLoadLayout).i(R.layout.gift_skeleton_layout_card_record).d();
    }

    /**
     * Uses the orientation the activity requested, not the sensed one; tablets never count, and
     * neither does a missing activity.
     */
    public boolean isPhoneLandscape() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        return !DeviceUtils.isTabletDevice2(activity) && (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    protected int getAnimStyle() {
        if (isPhoneLandscape()) {
            return R.style.LibraryDialogAnimRightToLeft;
        }
        return super.getAnimStyle();
    }

    @Override
    public int getHeight3() {
        if (isPhoneLandscape()) {
            // Landscape phones get 347dp in height; every other case gets 500dp.
            return DensityUtils.dip2px(getContext(), 347f);
        }
        return DensityUtils.dip2px(getContext(), 500f);
    }

    @Override
    public int getWidth2() {
        if (isPhoneLandscape()) {
            return super.getWidth2() / 2;
        }
        return super.getWidth2();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_left_arrow) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the style to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView4 = inflater.inflate(R.layout.fragment_gashapon_record, container, false);
        initViews(rootView4);
        initData();
        return rootView4;
    }

    @Override
    public void onLoadMore() {
        getPresenter().queryHistory(giftPanelId);
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh(giftPanelId);
    }

    /**
     * Returns quietly if the views are not created yet, and only stops an indicator that is
     * actually running.
     */
    @Override
    public void overRefreshAndLoderMore() {
        if (swipeToLoadLayout == null) {
            return;
        }
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    protected GashaponRecordPresenter createPresenter() {
        return new GashaponRecordPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void setLoadMoreEnable(boolean isEnable) {
        swipeToLoadLayout.setLoadMoreEnabled(isEnable);
    }

    @Override
    public void clearRecords() {
        adapter.clearItems();
    }

    @Override
    public void showRecords(DataBackpackGachaHistoryList list, int pageNo) {
        // Rows are only appended; the presenter clears the adapter first when it loads page 1.
        adapter.addItems(list.getDatas());
        // The empty view is judged only on page 1, so an empty later page does not cover the rows
        // already loaded.
        if (pageNo == 1) {
            emptyView.setVisibility(list.getDatas().size() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
