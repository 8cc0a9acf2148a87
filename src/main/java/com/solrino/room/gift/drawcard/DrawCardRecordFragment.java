/*
 * Shows the draw-card history as a bottom-anchored dialog with a RecyclerView list,
 * pull-to-refresh and load-more. onCreateViewExecute inflates the layout, wires the list, adapter
 * and swipe layout, then asks the presenter for the first page. Results come back through the
 * DrawCardRecordView methods: showList replaces the list or reveals an empty placeholder,
 * showRecords appends a page, stopRefreshing clears both spinners and setLoadMoreEnabled switches
 * paging. Window gravity, size and dim are applied in onActivityCreated, once the dialog exists.
 */
package com.solrino.room.gift.drawcard;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils2;
import com.solrino.base.BaseUI;
import com.solrino.gift.bean.data.DataBackpackGachaHistory;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.room.R;

import java.util.ArrayList;

import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;

/**
 * @Description: 抽卡记录弹窗
 */
public class DrawCardRecordFragment extends BaseMVPDialogFragment<DrawCardRecordPresenter> implements View.OnClickListener
        , DrawCardRecordView, OnLoadMoreListener, SwipeRefreshListener {

    public static final String FROM_KEY = "DrawCardRecordFragment_from";
    private View rootView;
    /**
     * Height in dp; it is converted with DensityUtils2.dp2px before being set as the window
     * height, while the width stays MATCH_PARENT.
     */
    public static final int DIALOG_HEIGHT = 443;
    private DrawCardRecordAdapter adapter;
    protected SwipeToLoadLayout swipeLayout;
    /**
     * Stays null until the first empty result inflates emptyStub. A ViewStub can be inflated only
     * once, so this cached reference is what later calls show or hide.
     */
    private View emptyView;
    private ViewStub emptyStub;

    @Override
    protected DrawCardRecordPresenter createPresenter() {return newPresenter();}

    public static DrawCardRecordFragment newInstance() {
        DrawCardRecordFragment fragment = new DrawCardRecordFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is built. Calling it after the dialog
        // exists would not affect that dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_draw_card_record, container, false);
        // initView must run before loadData, because the view callbacks triggered by the load use
        // adapter and swipeLayout.
        initView();
        loadData();
        return rootView;
    }

    /**
     * 创建Presenter
     *
     * @return DrawCardRecordPresenter
     */
    protected DrawCardRecordPresenter newPresenter() {
        return new DrawCardRecordPresenter();
    }

    private void loadData() {
        getPresenter().refreshData();
    }

    private void initView() {
        rootView.findViewById(R.id.iv_left_arrow).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        emptyStub = (ViewStub) rootView.findViewById(R.id.vs_empty_layout);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipe_to_load_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DrawCardRecordAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        // Both spinners start cleared. The listeners are attached after this, so these calls
        // happen before any refresh or load-more callback is wired.
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable  Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        Dialog dialog = getDialog();
        // Without a dialog, for example when the fragment is not shown as one, there is no window
        // to size, so nothing is applied.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null || activity == null) {
            return;
        }
        int dialogHeight = DensityUtils2.dp2px(DIALOG_HEIGHT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.LibraryAnimFade);
        // Full screen width and a fixed height; combined with BOTTOM gravity, this makes the sheet
        // sit at the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
        window.setDimAmount(0.5f);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left_arrow) {
            dismiss();
        }
    }

    @Override
    public void showRecords(ArrayList<DataBackpackGachaHistory> data) {
        // Appends a further page to the adapter, whereas showList replaces the adapter contents.
        adapter.addData(data);
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMoreData();
    }

    @Override
    public void onRefresh() {
        getPresenter().refreshData();
    }

    @Override
    public void stopRefreshing() {
        // Guards against the call arriving before initView has assigned swipeLayout. Each spinner
        // is cleared only if it is running, so one call ends a refresh or a load-more.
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
    public void showList(ArrayList<DataBackpackGachaHistory> data) {
        // A non-empty list replaces the adapter data and hides the placeholder. An empty list
        // leaves the adapter untouched and shows the placeholder instead.
        if(data.size() > 0) {
            adapter.setData(data);
            setEmptyVisible(false);
        } else {
            if (emptyView == null) {
                // The stub is inflated on the first empty result only. The tip text is looked up
                // after inflation because empty_tv lives inside the stub's layout.
                emptyView = emptyStub.inflate();
                TextView emptyTips = (TextView) rootView.findViewById(R.id.empty_tv);
                emptyTips.setText(R.string.live_tarot_record_empty_tips);
            }
            setEmptyVisible(true);
        }
    }

    private void setEmptyVisible(boolean show) {
        // Before any empty result, no placeholder exists, so there is nothing to hide.
        if (emptyView == null) {
            return;
        }
        emptyView.setVisibility(show ? View.VISIBLE
                : View.GONE);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        // Relies on swipeLayout having been assigned in initView, so it must not be called before
        // the view is created.
        swipeLayout.setLoadMoreEnabled(enabled);
    }

    @Override
    protected BaseUI getUI() {
        // The fragment itself serves as the BaseUI handed to the MVP base class.
        return this;
    }
}
