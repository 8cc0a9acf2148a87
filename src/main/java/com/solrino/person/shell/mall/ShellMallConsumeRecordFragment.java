/*
 * A non-cancelable dialog fragment that lists shell consume records in a swipe layout supporting
 * pull-to-refresh and load-more. A pull triggers the presenter's refreshRecords, and reaching the
 * end triggers its loadMoreRecords. The presenter answers through the view callbacks: showRecords
 * replaces the list, appendRecords extends it, and showEmptyState clears it. The callbacks also
 * toggle load-more and stop the indicators. The root view must be assigned before the swipe layout
 * and the empty stub are looked up, because both are found through it.
 */
package com.solrino.person.shell.mall;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseUi;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.common.analytics.Analytics;
import com.solrino.person.R;
import com.solrino.person.network.data.DataShellConsumeRecord;

import java.util.List;

public class ShellMallConsumeRecordFragment extends BaseMVPDialogFragment<ShellMallConsumeRecordPresenter> implements SwipeRefreshListener, OnLoadMoreListener, ShellMallConsumeRecordView {

    private static final String TAG = "ShellMallConsumeRecordFragment";


    private SwipeToLoadLayout swipeLayout;
    protected View emptyView;

    private ShellMallConsumeRecordAdapter adapter;
    private UxinRecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;

    private click.ViewClickListener closeClickListener = new click.ViewClickListener() {

        @Override
        public void onViewClick(View v) {
            if (v.getId() == R.id.shell_mall_record_close) {
                ShellMallConsumeRecordFragment.this.dismissAllowingStateLoss();
            }
        }
    };

    /**
     * The empty view is inflated from its ViewStub once and then reused. The null check matters
     * because inflating a stub a second time throws, since the stub has already left its parent.
     */
    private void showEmptyView() {
        if (emptyView == null) {
            ViewStub viewStub = rootView.findViewById(R.id.empty_view_sub);
            emptyView = viewStub.inflate();
            ImageView icon = emptyView.findViewById(R.id.empty_icon);
            icon.setImageResource(R.drawable.base_icon_empty_dynamic);
            TextView textView = emptyView.findViewById(R.id.empty_tv);
            textView.setText(R.string.shell_mall_consume_record_empty_desc);
        }
    }

    private void initSwipeLayout() {
        swipeLayout = rootView.findViewById(R.id.swipe_to_load_layout);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        // The refreshing indicator is turned on 200 ms after setup instead of right away.
        swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        }, 200);
        swipeLayout.setLoadingMore(false);
    }

    private void reportPageShow() {
        // Sends a page-show event each time the view is created.
        Analytics.getInstance().event(getContext(), "consume", "alvenor_shellrecord_show").page("alvenor_page").position("3").report();
    }

    /**
     * Runs from onActivityCreated, when the dialog window exists. If the dialog or window is
     * missing, it returns without changes. Otherwise it applies a transparent background, full
     * width, content height and a 0.8 dim.
     */
    private void applyWindowStyle() {
        if (getDialog() == null) {
            return;
        }

        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }

        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.windowAnimations = R.style.dialog_style;
        attr.gravity = Gravity.CENTER;
        attr.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        attr.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        window.setDimAmount(0.8F);
        window.setAttributes(attr);
    }

    public static void show(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }

        // Any fragment already added under this tag is removed before the new dialog is added.
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        ShellMallConsumeRecordFragment dialog = new ShellMallConsumeRecordFragment();
        fragmentManager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
    }

    @Override
    protected ShellMallConsumeRecordPresenter createPresenter() {
        return new ShellMallConsumeRecordPresenter();
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.swipe_target);
        adapter = new ShellMallConsumeRecordAdapter();
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager((LinearLayoutManager)layoutManager);
        ((ImageView) view.findViewById(R.id.shell_mall_record_close)).setOnClickListener(closeClickListener);
        this.setCancelable(false);
        // rootView must be set before initSwipeLayout runs, because that method and showEmptyView
        // both look up views through it.
        rootView = view;
        initSwipeLayout();
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        // Asking to hide the empty view before it was ever inflated does nothing, since inflation
        // only happens when it is to be shown.
        if (emptyView == null && visible) {
            showEmptyView();
        }

        if (emptyView == null) {
            return;
        }

        if (visible) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void stopRefreshingAndLoading() {
        if (swipeLayout == null) {
            return;
        }

        // The refreshing state is also cleared when refresh is disabled. For example, if refresh
        // is disabled while isRefreshing returns false, setRefreshing(false) is still called.
        if (swipeLayout.isRefreshing() || !swipeLayout.isRefreshEnabled()) {
            swipeLayout.setRefreshing(false);
        }

        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public void showEmptyState() {
        // showEmptyView inflates the empty view if needed, and setEmptyVisible then makes it
        // visible. The list is cleared in between.
        showEmptyView();
        adapter.clearItems();
        setEmptyVisible(true);
    }

    @Override
    public void appendRecords(List<DataShellConsumeRecord> list) {
        // A null or empty page is ignored, so the rows already loaded stay as they are.
        if (list == null
                || list.size() == 0) {
            return;
        }

        adapter.addItems(list);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyWindowStyle();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_shell_mall_consume_record, container, false);
        initView(view);
        reportPageShow();
        return view;
    }

    @Override
    public void onRefresh() {
        getPresenter().refreshRecords();
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshEnabled(enable);
        }
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        // Both the swipe layout and the adapter are updated, and each update is guarded against
        // null.
        if (swipeLayout != null) {
            swipeLayout.setLoadMoreEnabled(enable);
        }

        if (adapter != null) {
            adapter.setLoadMoreEnabled(enable);
        }
    }

    @Override
    public void startRefreshing() {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(true);
        }
    }

    @Override
    public void setNoMoreData(boolean noMore) {
        // Only the adapter's load-more flag changes here, and the swipe layout's own flag is left
        // as it was.
        if (noMore) {
            adapter.setLoadMoreEnabled(false);
        } else {
            adapter.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadMoreRecords();
    }

    @Override
    public void showRecords(List<DataShellConsumeRecord> list) {
        // A null or empty list returns without clearing the current rows and without touching the
        // empty view. A non-empty list replaces all rows and turns load-more back on in both the
        // adapter and the layout.
        if (list == null
                || list.size() == 0) {
            return;
        }

        adapter.setItems(list);
        adapter.setLoadMoreEnabled(true);
        swipeLayout.setLoadMoreEnabled(true);
    }

    @Override
    protected BaseUi getUI() {
        return this;
    }
}
