/*
 * Shows one shell mall tab as a three-column grid and reports selections to its parent. The tab id
 * comes in through the arguments and is used both for loading pages of items from the presenter
 * and for tagging each selection sent to the ShellMallCallback. Pull-to-refresh is turned off, and
 * more items are requested through onLoadMore with the same tab id. When the fragment is destroyed
 * it reports a null selection for its tab, so a parent that stores selections by tab id can drop
 * that entry.
 */
package com.solrino.person.shell.mall;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.RefreshListener;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.prinolia.page.PrinoLiaNavigator;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.person.R;
import com.solrino.person.network.data.DataShellMall;
import com.solrino.ui.decoration.UxSpaceItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import f7.ListDiffUtils;
import refresh.RefreshEvent;

public class ShellMallListFragment extends BaseListMVPFragment<ShellMallListPresenter, ShellMallListAdapter>
        implements ShellMallListView, ShellMallItemSelectListener {
    private static final String KEY_TAB_ID = "SHELL_MALL_TAB_ID";

    /**
     * Set to 6 dp in onPreCreateView and used as both the list's side padding and the spacing of
     * the item decoration.
     */
    private int itemPadding;
    /**
     * Last item reported by the adapter, or null after a deselect; the refresh handler checks its
     * item type.
     */
    private DataShellMall selectedMall;
    private ShellMallCallback callback;
    /**
     * Read from the arguments in onCreate; 0 when absent, which the mall fragment's onMallSelected
     * rejects.
     */
    private long tabId = 0L;

    public static ShellMallListFragment newInstance(long tabId) {
        ShellMallListFragment fragment = new ShellMallListFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_TAB_ID, tabId);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreateContentView(ViewGroup container, Bundle savedInstanceState) {
        super.onCreateContentView(container, savedInstanceState);
        // Refresh is off here and in isRefreshable, so onRefresh never has work to do.
        setRefreshEnabled(false);
        recyclerView.setPadding(itemPadding, 0, itemPadding, 0);
        if (recyclerView instanceof UxinRecyclerView) {
            ((UxinRecyclerView) recyclerView).setDealSlide(true);
        }

        getAdapter().setSelectListener(this);
        getAdapter().setEmptyEnabled(true);
        // The first page is requested as soon as the content view is created, using the tab id
        // read in onCreate.
        getPresenter().loadMalls(tabId);
    }

    @Override
    protected void onPreCreateView(ViewGroup container, Bundle savedInstanceState) {
        super.onPreCreateView(container, savedInstanceState);
        backgroundColor = R.color.transparent;
        itemPadding = DensityUtils.dpToPx(getContext(), 6.0f);
    }

    @Override
    public void openPrinoLia(long uid) {
        PrinoLiaNavigator.open(getActivity(), 0L, uid, 1, null);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items the adapter marks as full span take all 3 columns; every other item takes
                // 1, giving three items per row.
                return getAdapter() != null && getAdapter().isFullSpanItem(position) ? 3 : 1;
            }
        });
        return manager;
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.person_shell_empty;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new UxSpaceItemDecoration(itemPadding);
    }

    @Override
    public void onMallsLoaded(List<DataShellMall> dataList) {
        // Only the list returned by diffing the new data against the adapter's current data is
        // appended; a null or empty result adds nothing.
        List<DataShellMall> appendList = ListDiffUtils.diff(getAdapter().getData(), dataList);
        if (appendList != null && appendList.size() > 0) {
            getAdapter().addItems(appendList);
        }
    }

    @Override
    protected RefreshListener getRefreshListener() {
        return this;
    }

    /**
     * 删除加载更多进度条
     */
    @Override
    public void hideLoadingMore() {
        if (swipeLayout != null && swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    protected boolean isRefreshable() {
        return false;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .j(skeletonTarget)
                .i(R.layout.person_skeleton_shell_mall_fragment)
                .d();
    }

    @Override
    protected boolean isFooterEnabled() {
        return false;
    }

    @Override
    protected ShellMallListAdapter createAdapter() {
        ShellMallListAdapter adapter = new ShellMallListAdapter(getContext());
        adapter.setSupportLoadMore(false);
        return adapter;
    }

    @Override
    protected ShellMallListPresenter createPresenter() {
        return new ShellMallListPresenter();
    }

    public void setCallback(ShellMallCallback listener) {
        this.callback = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tabId = getArguments().getLong(KEY_TAB_ID, 0L);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callback != null) {
            // Reports a null selection for this tab before the callback is dropped, so the
            // parent's per-tab record of this page's selection is cleared.
            callback.onMallSelected(tabId, null);
        }

        callback = null;
        if (getAdapter() != null) {
            getAdapter().setSelectListener(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        // Only when the selected item has type 8 is its row rebound on a refresh event; other
        // selections are left as drawn.
        if (selectedMall != null && selectedMall.getItemType() == 8) {
            if (getAdapter() != null) {
                getAdapter().notifyItemChanged(getAdapter().getSelectedPosition());
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Load-more asks for the same tab again; the adapter's select state is kept because
        // onMallsLoaded only appends.
        getPresenter().loadMalls(tabId);
    }

    /**
     * 列表中选中item时，会调用这个回调。
     * @param position  index
     * @param mall      data
     */
    @Override
    public void onItemSelected(int position, DataShellMall mall) {
        // Kept before forwarding so the refresh handler can check the selection even when no
        // callback is set.
        selectedMall = mall;
        if (callback != null) {
            callback.onMallSelected(tabId, mall);
        }
    }
}
