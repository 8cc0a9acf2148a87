/*
 * Dialog fragment that lists draw history for one panel id, with pull-to-refresh and load-more
 * wired to DrawCardRecordPresenter. onCreateViewExecute inflates the layout, sets up the list and
 * swipe layout, then reads the panel id and asks the presenter for page 1. The presenter replaces
 * items through showRecords for page 1, appends later pages through appendRecords, stops the
 * spinners and toggles load-more. The empty state comes from a ViewStub inflated the first time an
 * empty first page arrives. On a phone in landscape the dialog uses half width, 347dp height and a
 * right-to-left animation.
 */
package com.solrino.gift.page.drawcard.record;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.solrino.gift.bean.data.DataBackpackGachaHistory;
import com.solrino.giftmodule.R;

import java.util.ArrayList;

public class DrawCardRecordFragment extends BaseMVPLandDialogFragment<DrawCardRecordPresenter>
        implements DrawCardRecordView, View.OnClickListener, SwipeRefreshListener, OnLoadMoreListener {

    public static final String DIALOG_TAG = "draw_card_record_dialog";
    /**
     * 卡池ID
     */
    public static final String PANEL_ID_KEY = "data_panel_id";
    public static final String FROM_KEY = "DrawCardRecordFragment_from";
    public static final int REQUEST_CODE = 0x01BB;
    private View rootView;
    private ViewStub emptyStub;
    private View emptyView;
    protected SwipeToLoadLayout swipeLayout;

    private GashaponRecordAdapter recordAdapter;

    private int panelId;

    /**
     * panelId stays 0 when there are no arguments or no key. This must run after initViews,
     * because refreshHistory calls setLoadMoreEnable on swipeLayout right away.
     */
    private void initData() {
        Bundle args = getArguments();
        if (args != null) {
            panelId = args.getInt(PANEL_ID_KEY, 0);
        }
        getPresenter().refreshHistory(panelId);
    }

    /**
     * Both spinners start off; this fragment receives both the refresh and the load-more
     * callbacks.
     */
    private void initViews() {
        rootView.findViewById(R.id.iv_left_arrow).setOnClickListener(this);
        RecyclerView recyclerView = rootView.findViewById(R.id.swipe_target);
        emptyStub = rootView.findViewById(R.id.vs_empty_layout);
        swipeLayout = rootView.findViewById(R.id.swipe_to_load_layout);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(recordAdapter = new GashaponRecordAdapter(getActivity()));
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
    }

    /**
     * Stores the id under PANEL_ID_KEY, which is where initData reads it.
     */
    public static DrawCardRecordFragment newInstance(int panelId) {
        Bundle bundle = new Bundle();
        bundle.putInt(PANEL_ID_KEY, panelId);
        DrawCardRecordFragment fragment = new DrawCardRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Does nothing until the stub has been inflated, so hiding before any empty result is
     * harmless.
     */
    private void setEmptyViewVisible(boolean isVisible) {
        if (emptyView == null) {
            return;
        }
        emptyView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void appendRecords(ArrayList<DataBackpackGachaHistory> list) {
        recordAdapter.addItems(list);
    }

    @Override
    public void showRecords(ArrayList<DataBackpackGachaHistory> list) {
        if (list.size() > 0) {
            recordAdapter.setItems(list);
            setEmptyViewVisible(false);
        } else {
            // A ViewStub can be inflated only once, so the result is cached in emptyView and later
            // empty results just show it again.
            if (emptyView == null) {
                emptyView = emptyStub.inflate();
                // The text view lives in the layout that the stub just inflated.
                final TextView emptyHeadIV = rootView.findViewById(R.id.empty_tv);
                emptyHeadIV.setText(R.string.gift_tarot_record_empty_tips);
            }
            setEmptyViewVisible(true);
        }
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .j(swipeLayout)
                .i(R.layout.gift_skeleton_layout_card_record)
                .d();
    }

    public boolean isPhoneLandscape() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        // True only on a non-tablet whose requested orientation is LANDSCAPE or SENSOR_LANDSCAPE.
        // A phone with SENSOR_LANDSCAPE gives true, while a tablet gives false in any orientation.
        return !DeviceUtils.isTabletDevice2(activity) && !((activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) && (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE));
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
            // Converts 347dp in phone landscape and 500dp otherwise into pixels for the current
            // density.
            return DensityUtils.dp2px(getContext(), 347.0f);
        } else {
            return DensityUtils.dp2px(getContext(), 500.0f);
        }
    }

    @Override
    public int getWidth2() {
        if (isPhoneLandscape()) {
            // In phone landscape the dialog takes half of the base width.
            return super.getWidth2() / 2;
        }
        return super.getWidth2();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_left_arrow) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style applies before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_draw_card_record, container, false);
        // initViews must come first, since initData triggers a presenter call that touches
        // swipeLayout.
        initViews();
        initData();
        return rootView;
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadHistory(panelId);
    }

    @Override
    public void onRefresh() {
        getPresenter().refreshHistory(panelId);
    }

    @Override
    public void overRefreshAndLoadMore() {
        // Guard for a presenter callback that arrives before the view exists.
        if (swipeLayout == null) {
            return;
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    protected DrawCardRecordPresenter createPresenter() {
        return new DrawCardRecordPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void setLoadMoreEnable(boolean isEnabled) {
        // Requires swipeLayout to have been set by initViews.
        swipeLayout.setLoadMoreEnabled(isEnabled);
    }
}
