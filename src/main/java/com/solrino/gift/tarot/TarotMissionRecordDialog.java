/*
 * Shows a fixed-size, centered dialog that lists tarot task reward history records for one catalog
 * id, with loading driven by a presenter that reports back through the view callbacks. newInstance
 * stores the catalog id in the arguments. onCreateViewExecute then binds the views and listeners,
 * and initData hands the arguments to the presenter, logs a show event and starts the first
 * refresh. The presenter can replace the list with setRecords, add to it with appendRecords,
 * switch load more with setLoadMoreState and toggle the empty view with setEmptyViewShown.
 * overRefreshAndLoadMore stops whichever spinner is running.
 */
package com.solrino.gift.tarot;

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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.diff.ListUtils;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.gift.bean.data.DataTarotTaskRewardHistory;
import com.solrino.giftmodule.R;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TarotMissionRecordDialog extends BaseMVPDialogFragment<TarotTaskRecordPresenter>
        implements TarotTaskRecordView, SwipeRefreshListener, OnLoadMoreListener {

    public final String logTag = TarotMissionRecordDialog.class.getSimpleName();

    /**
     * Bundle key under which newInstance stores the catalog id; the whole bundle is passed to the
     * presenter in initData.
     */
    public static final String KEY_CATALOG_ID = "key_catalog_id";

    private SwipeToLoadLayout swipeLayout;
    private TarotRecordAdapter adapter;
    /**
     * A ViewStub can be inflated only once, so the stub is used on the first show and the inflated
     * emptyView, null until then, is toggled afterwards.
     */
    private ViewStub emptyViewStub;
    private View emptyView;
    private AppCompatImageView closeIcon;

    @Override
    protected TarotTaskRecordPresenter createPresenter() {
        return new TarotTaskRecordPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * Does nothing when fm is null or its state is already saved. The tag is the class's simple name.
     */
    public void showDialog(FragmentManager fm) {
        if (fm == null || fm.isStateSaved()) {
            return;
        }
        // If this instance is already added, it is first removed in a separate transaction that
        // runs immediately, so the add below does not hit an already-added fragment.
        FragmentTransaction ft = fm.beginTransaction();
        if (this.isAdded()) {
            fm.beginTransaction().remove(this).commitNowAllowingStateLoss();
        }
        String tag = TarotMissionRecordDialog.class.getSimpleName();
        ft.add(this, tag);
        ft.commitNowAllowingStateLoss();
    }

    private void dismissDialog() {
        // Dismisses only while the dialog exists and is showing, so a repeated close tap or a tap
        // after teardown does nothing.
        if (getDialog() != null && getDialog().isShowing()) {
            dismissAllowingStateLoss();
        }
    }

    private void initData() {
        if (presenter != null) {
            // Arguments reach the presenter before onRefresh, so they are in place when the first
            // load starts; with no presenter, onRefresh also does nothing.
            presenter.readArguments(getArguments());
            trackShow(presenter.getCatalogId());
        }
        onRefresh();
    }

    private void initView(View rootView) {
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipe_to_load_layout);
        // Both swipe gestures start disabled; load more is switched on later only through
        // setLoadMoreState.
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setLoadMoreEnabled(false);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TarotRecordAdapter(getContext());
        recyclerView.setAdapter(adapter);
        emptyViewStub = (ViewStub) rootView.findViewById(R.id.view_stub_empty);
        closeIcon = (AppCompatImageView) rootView.findViewById(R.id.iv_close_record);
    }

    private void setListeners() {
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        closeIcon.setOnClickListener(v -> onCloseClick(v));
    }

    private void onCloseClick(View v) {
        dismissDialog();
    }

    @Override
    protected boolean shouldApplyLayout() {
        return false;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before setListeners, which uses the fields it assigns, and initData
        // runs last because it starts loading into the adapter and swipe layout.
        View rootView = inflater.inflate(R.layout.gift_dialog_tarot_misssion_record, container, false);
        initView(rootView);
        setListeners();
        initData();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog style is set in onCreate, before the dialog is built from it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window exists only after the dialog is created, so here it is set to 295 by 442
            // dp, centered, dimmed to 0.4, and not closed by touches outside.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setDimAmount(0.4f);
                window.setGravity(Gravity.CENTER);
                window.setWindowAnimations(R.style.LibraryAnimaAlpha);
                window.setLayout(DisplayUtils.dpToPxInt(295), DisplayUtils.dpToPxInt(442));
            }
        }
    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override
    public void onLoadMore() {
        if (presenter != null) {
            presenter.loadRecords();
        }
    }

    @Override
    public void overRefreshAndLoadMore() {
        // Returns quietly if called before initView has set swipeLayout.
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
    public void setRecords(List<DataTarotTaskRewardHistory> list) {
        // A null list leaves the current items untouched.
        if (adapter != null && list != null) {
            adapter.setItems(ListUtils.copyList(list));
        }
    }

    @Override
    public void setLoadMoreState(Boolean state, Boolean hasMore) {
        if (swipeLayout != null) {
            swipeLayout.setLoadMoreEnabled(state);
        }
        if (!hasMore && !state) {
            if (adapter != null) {
                adapter.setHasMore(false);
            }
        }
    }

    @Override
    public void appendRecords(List<DataTarotTaskRewardHistory> list) {
        if (adapter == null) {
            return;
        }
        // The incoming page is passed through ListUtils.subtractList against the items already
        // shown, and only a non-empty result is added.
        List<DataTarotTaskRewardHistory> dataList = ListUtils.subtractList(adapter.getItems(), list);
        if (dataList != null && dataList.size() > 0) {
            adapter.addAllItems(dataList);
        }
    }

    @Override
    public void setEmptyViewShown(Boolean display) {
        // The first request to show inflates the stub, sets the footer text and shows it; later
        // calls only toggle visibility; a hide request before any inflation does nothing.
        if (display && emptyViewStub != null && emptyView == null) {
            emptyView = emptyViewStub.inflate();
            TextView tvEmpty = emptyView.findViewById(R.id.empty_tv);
            if (getContext() != null && getContext().getResources() != null) {
                tvEmpty.setText(getContext().getResources().getString(R.string.gift_tarot_record_footer));
            }
            emptyView.setVisibility(View.VISIBLE);
        } else if (emptyView != null) {
            emptyView.setVisibility(display ? View.VISIBLE : View.GONE);
        }
    }

    public static TarotMissionRecordDialog newInstance(long catalogId) {
        TarotMissionRecordDialog missionRecordDialog = new TarotMissionRecordDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_CATALOG_ID, catalogId);
        missionRecordDialog.setArguments(bundle);
        return missionRecordDialog;
    }

    private void trackShow(long catalogId) {
        // Logs a page-show event that carries the catalog id as its tab parameter.
        Map<String, String> map = new HashMap<>(2);
        map.put("illustratedtabid", String.valueOf(catalogId));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "default",
                        "cardillustrated_missionrecord_show")
                .setSourcePage(getPageName()).setCurrentPage("cardillustrated_page").setType("3")
                .setParams(map)
                .commit();
    }
}
