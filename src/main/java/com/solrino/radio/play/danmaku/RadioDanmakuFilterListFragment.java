/*
 * Shows one page of danmaku filters: blocked words when the page tag is 0, blocked users when it
 * is 1. The tag is passed to newInstance and restored into DanmakuFilterPresenter2 from the
 * fragment arguments. The view's creation sets up the list and asks the presenter to load, and
 * results arrive through showDanmakuFilter. Tapping a row asks the presenter to remove that entry,
 * and onBlockItemRemoved removes the row. The word page also has an add button that opens an
 * AddFilterDialog, whose submitted text goes to the presenter's blockDanmaku.
 */
package com.solrino.radio.play.danmaku;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataRadioDanmakuFilter;
import com.solrino.radio.network.data.DataRadioDanmakuFilterItem;
import com.solrino.radio.view.AddFilterDialog;

import ui.click.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class RadioDanmakuFilterListFragment extends BaseMVPFragment<DanmakuFilterPresenter2> implements DanmakuFilterView2 {
    /**
     * Argument key for the page tag (0 for words, 1 for users).
     */
    public static final String PAGE_TAG_KEY = "page_tag";

    private RecyclerView recyclerView;
    private DanmakuFilterAdapter adapter;
    private ViewStub emptyStub;
    private View emptyView;
    private TextView addFilterView;
    private AddFilterDialog inputDialog;

    public static RadioDanmakuFilterListFragment newInstance(int fragmentType) {
        RadioDanmakuFilterListFragment fragment = new RadioDanmakuFilterListFragment();
        Bundle args = new Bundle();
        args.putInt(PAGE_TAG_KEY, fragmentType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.SkeletonBuilder()
                .target(recyclerView)
                .layout(R.layout.radio_skeleton_layout_danmakufilter_line_dark)
                .build();
    }

    @Override
    protected DanmakuFilterPresenter2 createPresenter() {
        return new DanmakuFilterPresenter2();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.radio_fragment_danmaku_filter_list, container, false);

        // The page tag has to be restored before initView, because initView reads getPageTag() to
        // decide whether to show the add button.
        loadFilters();
        initView(view);
        initData();

        return view;
    }

    private void loadFilters() {
        getPresenter().restorePageTag(getArguments());
    }

    private void initData() {
        getPresenter().loadDanmakuFilter();
    }

    private void initView(View view) {
        emptyStub = view.findViewById(R.id.view_stub_empty);
        recyclerView = view.findViewById(R.id.rv_filter_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new DanmakuFilterAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setListener(new DanmakuFilterAdapter.OnFilterClickListener() {
            @Override
            public void onItemClick(int position) {
                // A null item is ignored. The presenter receives both the position and the item
                // id, and later hands the position back to onBlockItemRemoved.
                DataRadioDanmakuFilterItem item = adapter.getItem(position);
                if (item != null) {
                    getPresenter().removeBlockItem(position, item.getId());
                }
            }
        });
        // Only the word page shows and wires the add button, so addFilterView stays null on the
        // user page.
        if (getPresenter().getPageTag() == 0) {
            addFilterView = view.findViewById(R.id.tv_add_filter);
            addFilterView.setVisibility(View.VISIBLE);
            addFilterView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    showAddFilterDialog();
                }
            });
        }
    }

    private void showAddFilterDialog() {
        // The dialog is created once and reused, and its submit listener is bound only at that
        // moment; onBlockSucceeded later clears its input and leaves it open.
        if (inputDialog == null) {
            inputDialog = new AddFilterDialog(getContext());
            AnimationHelper.setupBottomSheetWindow(inputDialog);
            inputDialog.setCanceledOnTouchOutside(true);
            inputDialog.setFilterListener(new AddFilterDialog.FilterSubmitListener() {
                @Override
                public void onSubmit(String content) {
                    getPresenter().blockDanmaku(content, 0L, 1, null);
                }
            });
        }
        inputDialog.show();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void showDanmakuFilter(DataRadioDanmakuFilter dataRadioDanmakuFilter) {
        // A null payload makes the presenter refresh instead of showing anything.
        if (dataRadioDanmakuFilter == null) {
            if (getPresenter() != null) {
                getPresenter().refreshDanmakuFilter(true);
            }
            return;
        }

        // Data that arrives before initView has created the adapter is dropped.
        if (adapter == null) {
            return;
        }

        hideSkeleton();

        // Falls back to the word page (0) when there is no presenter.
        int pageTag = getPresenter() != null ? getPresenter().getPageTag() : 0;

        boolean empty = true;
        List<DataRadioDanmakuFilterItem> itemList = dataRadioDanmakuFilter.getFilterWordList();
        // Only the list matching this page's tag is applied. When that list is null or empty, the
        // adapter is cleared and the empty view is shown.
        if (itemList != null && itemList.size() > 0 && pageTag == 0) {
            empty = false;
            adapter.setItems(itemList);
        }

        // For example, on the user page (tag 1) with three blocked words and an empty user list,
        // neither branch sets items, so empty stays true, the adapter is given an empty list and
        // the user empty view is shown.
        itemList = dataRadioDanmakuFilter.getFilterUserList();
        if (itemList != null && itemList.size() > 0 && pageTag == 1) {
            empty = false;
            adapter.setItems(itemList);
        }

        if (empty) {
            adapter.setItems(new ArrayList<DataRadioDanmakuFilterItem>());
        }

        updateEmptyView(empty);
    }

    @Override
    public void onBlockSucceeded() {
        if (inputDialog != null) {
            inputDialog.clearInput();
        }
    }

    @Override
    public void onDestroy() {
        // Closes a dialog that is still showing before the fragment's own teardown, since the
        // dialog was built with this fragment's context.
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBlockItemRemoved(int position) {
        if (adapter != null) {
            adapter.removeItem(position);
            // Shows the empty view once the last row is removed; removing any other row leaves the
            // visibility as it is.
            if (adapter.getItemCount() <= 0) {
                updateEmptyView(true);
            }
        }
    }

    private void updateEmptyView(boolean isEmpty) {
        // Inflates the empty view at most once; emptyStub is then cleared because a ViewStub can
        // only be inflated once. The text is picked by page tag at that moment and stays empty for
        // any tag other than 0 or 1.
        if (isEmpty && emptyStub != null && emptyView == null) {
            emptyView = emptyStub.inflate();
            TextView emptyTextView = emptyView.findViewById(R.id.empty_tv);

            String emptyText = "";
            int pageTag = getPresenter().getPageTag();
            if (getContext() != null && getContext().getResources() != null) {
                Resources resources = getContext().getResources();
                if (pageTag == 1) {
                    emptyText = resources.getString(R.string.radio_danmaku_filter_user_empty);
                } else if (pageTag == 0) {
                    emptyText = resources.getString(R.string.radio_danmaku_filter_word_empty);
                }
            }

            emptyTextView.setText(emptyText);
            emptyStub = null;
        }
        // After inflation, every call updates visibility, so a page that is never empty never
        // inflates the stub.
        if (emptyView != null) {
            emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        }
    }
}
