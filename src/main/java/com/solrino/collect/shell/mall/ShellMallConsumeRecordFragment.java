/*
 * Shows a paged list of consume records in a dialog, with this fragment as the view and
 * ConsumeRecordPresenter doing the loading. showDialog replaces any instance under its tag. When
 * the view is created it sets up the list and the swipe layout and asks for a refresh 200 ms
 * later. The layout's refresh and load-more callbacks go to the presenter's refresh and
 * loadNextPage. The presenter answers through showRecords, appendData, setLoadMoreEnable,
 * showEmptyView and overRefreshAndLoadMore, which update the adapter and stop the spinners. The
 * empty view comes from a ViewStub that is inflated the first time it is needed.
 */
package com.solrino.collect.shell.mall;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.collect.R;
import com.solrino.collect.shell.network.data.DataShellConsumeRecord;
import com.solrino.common.analytics.Analytics;
import ui.click.DebouncedClickListener;

import java.util.List;

/**
 * 贝壳商城消费记录弹窗
 */
public class ShellMallConsumeRecordFragment extends BaseMVPDialogFragment<ConsumeRecordPresenter>
        implements SwipeRefreshListener, OnLoadMoreListener, ShellConsumeRecordView {
    private static final String TAG = "ShellMallConsumeRecordFragment";
    /**
     * Null until ensureEmptyView inflates the stub. After that the same view is reused.
     */
    protected View emptyView;
    private UxinRecyclerView recyclerView;
    private ConsumeRecordAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private SwipeToLoadLayout swipeLayout;

    /**
     * Debounced close handler. It dismisses with state loss allowed, so it still works after state
     * is saved.
     */
    private DebouncedClickListener closeListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.shell_mall_record_close) {
                dismissAllowingStateLoss();
            }
        }
    };

    /**
     * 商城消费记录弹窗
     *
     * @param fm  FragmentManager
     */
    public static void showDialog(FragmentManager fm) {
        if (fm == null) {
            return;
        }
        // An existing instance under the tag is removed before the new one is added, so the
        // dialogs don't stack.
        Fragment shellMallConsumeRecordFragment = fm.findFragmentByTag(TAG);
        if (shellMallConsumeRecordFragment != null){
            fm.beginTransaction().remove(shellMallConsumeRecordFragment).commitAllowingStateLoss();
        }
        ShellMallConsumeRecordFragment fragment = new ShellMallConsumeRecordFragment();
        fm.beginTransaction().add(fragment,TAG).commitAllowingStateLoss();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.shell_layout_mall_consume_record, container, false);
        initView(contentView);
        // The page-show event is sent each time the view is created.
        reportPageShow();
        return contentView;
    }

    private void reportPageShow() {
        Analytics.getInstance().createEventBuilderForPage(getContext(), "consume",
                "alvenor_shellrecord_show").setPageName("alvenor_page").setEventType("3").commit();
    }

    private void initView(View contentView) {
        recyclerView = contentView.findViewById(R.id.swipe_target);
        adapter = new ConsumeRecordAdapter();
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        ImageView closeBtn = contentView.findViewById(R.id.shell_mall_record_close);
        closeBtn.setOnClickListener(closeListener);
        setCancelable(false);

        // rootView is a field of the base class. It must be assigned before setupSwipeLayout and
        // ensureEmptyView, because both look up views from it.
        rootView = contentView;
        setupSwipeLayout();
    }

    private void setupSwipeLayout() {
        swipeLayout = rootView.findViewById(R.id.swipe_to_load_layout);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        // The refreshing state is posted with a 200 ms delay rather than set at once. Load-more
        // starts off.
        swipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
            }
        }, 200);
        swipeLayout.setLoadingMore(false);
    }

    private void applyDialogWindowStyle() {
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.windowAnimations = R.style.dialog_style;
        windowParams.gravity = Gravity.CENTER;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setDimAmount(0.8f);
        window.setAttributes(windowParams);
    }


    /**
     * Window styling runs here, after the dialog has been created. applyDialogWindowStyle still
     * returns early if the dialog or its window is missing.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyDialogWindowStyle();
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadNextPage();
    }

    @Override
    public void onRefresh() {
        getPresenter().refresh();
    }

    /**
     * Called when a request ends. It stops the refresh indicator if it is active or if refresh has
     * been disabled, and stops the load-more indicator if it is active. It does nothing before
     * initView has assigned swipeLayout.
     */
    @Override
    public void overRefreshAndLoadMore() {
        if (swipeLayout == null) {
            return;
        }
        if (swipeLayout.isRefreshing() || !swipeLayout.isRefreshEnabled()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public void showRecords(List<DataShellConsumeRecord> list) {
        // A null or empty list is ignored, so the current items stay. A non-empty list replaces
        // the adapter's items and turns load-more on.
        if (list != null && list.size() != 0) {
            //显示数据
            adapter.setItems(list);
            adapter.setHasMore(true);
            swipeLayout.setLoadMoreEnabled(true);
        }
    }

    @Override
    protected ConsumeRecordPresenter createPresenter() {
        return new ConsumeRecordPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void setHasMore(boolean hasMore) {
        if (hasMore) {
            adapter.setHasMore(false);
        } else {
            adapter.setHasMore(true);
        }
    }

    @Override
    public void appendData(List<DataShellConsumeRecord> list) {
        // Only non-empty pages are appended. A null or empty page leaves the list as it is.
        if (list == null || list.size() == 0) {
            return;
        }
        adapter.addAllItems(list);
    }

    @Override
    public void triggerRefresh() {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(true);
        }
    }

    @Override
    public void setRefreshEnable(boolean state) {
        if (swipeLayout != null) {
            swipeLayout.setRefreshEnabled(state);
        }
    }

    /**
     * Keeps the swipe layout's load-more switch and the adapter's flag the same. Each one is
     * skipped if it has not been created yet.
     */
    @Override
    public void setLoadMoreEnable(boolean enable) {
        if (swipeLayout != null) {
            swipeLayout.setLoadMoreEnabled(enable);
        }
        if (adapter != null) {
            adapter.setHasMore(enable);
        }
    }

    @Override
    public void showEmptyView() {
        // Clears the list before showing the empty view, so no old records stay behind it.
        ensureEmptyView();
        adapter.clearItems();
        showOrHideEmptyView(true);
    }

    @Override
    public void showOrHideEmptyView(boolean show) {
        // The stub is inflated only when the view is to be shown. A hide request before any
        // inflation just returns.
        if (emptyView == null && show) {
            ensureEmptyView();
        }
        if (emptyView == null) {
            return;
        }

        if (show) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void ensureEmptyView() {
        // A ViewStub can be inflated only once and leaves the view tree after inflating. The null
        // guard makes sure the stub is looked up and inflated only on the first call.
        if (emptyView == null) {
            final ViewStub emptyViewStub = rootView.findViewById(R.id.empty_view_sub);
            emptyView = emptyViewStub.inflate();
            ImageView image = emptyView.findViewById(R.id.empty_icon);
            image.setImageResource(R.drawable.base_icon_empty_dynamic);
            TextView tvEmpty = emptyView.findViewById(R.id.empty_tv);
            tvEmpty.setText(R.string.shell_mall_consume_record_empty_desc);
        }
    }
}
