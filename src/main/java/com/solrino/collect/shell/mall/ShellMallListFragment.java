/*
 * Shows one tab's shell mall items in a three-column grid with a full-width footer. Pages are
 * loaded from MallListPresenter by tab id and panel flag: the first in onPostCreateView, later
 * ones through onLoadMore. Each page reaches showMallList, which adds what ListUtils.subtractList
 * derives from the adapter's items and the new page. Item selection is stored and forwarded to the
 * ShellMallSelectCallback with this tab's id, and on destroy the callback gets null so the host
 * drops that tab's cached item.
 */
package com.solrino.collect.shell.mall;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.collect.prinolia.page.GiftBigCardDialogHelper;
import com.solrino.person.network.data.DataShellMall;
import com.solrino.common.baselist.BaseListMVPFragment;

import decoration.SpaceItemDecoration;
import app.diff.ListUtils;
import refresh.RefreshEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShellMallListFragment extends BaseListMVPFragment<MallListPresenter, MallAdapter>
        implements ShellMallListView, MallItemListener {

    private static final String KEY_TAB_ID = "SHELL_MALL_TAB_ID";
    private static final String KEY_IS_PANEL = "SHELL_MALL_IS_PANEL";

    private long tabId = 0L;
    private boolean isPanel;
    /**
     * Set to 6 dp in pixels in onPreCreateView. It is read for the list's side padding and by
     * createItemDecoration, which would get 0 if called before then.
     */
    private int padding;
    /**
     * Last selected item; the RefreshEvent handler checks it.
     */
    private DataShellMall selectedMall;
    private ShellMallSelectCallback selectCallback;

    public static ShellMallListFragment newInstance(long tabId, boolean isPanel) {
        ShellMallListFragment shellMallListFragment = new ShellMallListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_TAB_ID, tabId);
        bundle.putBoolean(KEY_IS_PANEL, isPanel);
        shellMallListFragment.setArguments(bundle);
        return shellMallListFragment;
    }

    @Override
    protected boolean shouldAutoRefresh() {
        return false;
    }

    @Override
    protected boolean isTopContainerVisible() {
        return false;
    }

    @Override
    protected MallAdapter createAdapter() {
        MallAdapter adapter = new MallAdapter(getContext());
        // Starts with no further pages known.
        adapter.setHasMore(false);
        return adapter;
    }

    @Override
    protected MallListPresenter createPresenter() {
        return new MallListPresenter();
    }

    @Override
    public void onLoadMore() {
        // Uses the same arguments as the first load, so paging position must be kept by the
        // presenter.
        getPresenter().loadMallItems(tabId, isPanel);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The footer spans all 3 columns; every other position takes 1.
                if (getAdapter() != null && getAdapter().isFooterPosition(position)) {
                    return 3;
                }
                return 1;
            }
        });
        return gridLayoutManager;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new SpaceItemDecoration(padding);
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.shell_empty;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onPostCreateView(ViewGroup container, Bundle savedInstanceState) {
        super.onPostCreateView(container, savedInstanceState);
        // Refresh is off, matching the empty onRefresh.
        setRefreshEnable(false);
        recyclerView.setPadding(padding, 0, padding, 0);
        if (recyclerView instanceof UxinRecyclerView) {
            ((UxinRecyclerView) recyclerView).setDealSlide(true);
        }
        getAdapter().setListener(this);
        getAdapter().setLoadingFooter(true);
        // Loads the first page only after the adapter listener and loading footer are in place.
        getPresenter().loadMallItems(tabId, isPanel);
    }

    @Override
    protected void onPreCreateView(ViewGroup container, Bundle savedInstanceState) {
        super.onPreCreateView(container, savedInstanceState);
        backgroundResId = R.color.transparent;
        padding = DensityUtils.dip2px(getContext(), 6.0f);
    }

    @Override
    protected ListPageView createView() {
        return this;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .j(centerContainer)
                .i(R.layout.shell_skeleton_mall_fragment)
                .d();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tabId = getArguments().getLong(KEY_TAB_ID, 0);
            isPanel = getArguments().getBoolean(KEY_IS_PANEL, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports null so the host removes this tab's cached item, then drops the callback so
        // nothing more is reported.
        if (selectCallback != null) {
            selectCallback.onMallSelected(tabId, null);
        }
        selectCallback = null;

        if (getAdapter() != null) {
            getAdapter().setListener(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        if (selectedMall == null) {
            return;
        }
        // Only a selected item of type 8 causes the adapter's selected row to be redrawn.
        if (selectedMall.getItemType() == 8) {
            if (getAdapter() != null) {
                getAdapter().notifyItemChanged(getAdapter().getSelectedPosition());
            }
        }
    }

    @Override
    public void showMallList(List<DataShellMall> items) {
        List<DataShellMall> removeList = ListUtils.subtractList(getAdapter().getItems(), items);
        // A null or empty result adds nothing.
        if (removeList != null && removeList.size() > 0) {
            getAdapter().addAllItems(removeList);
        }
    }

    @Override
    public void overRefreshAndLoadMore() {
        // Ends a running load-more indicator once a page finishes.
        if (swipeToLoadLayout != null && swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onItemSelected(int position, DataShellMall mall) {
        // The position argument is not used; only the item is kept and forwarded.
        selectedMall = mall;
        if (selectCallback != null) {
            selectCallback.onMallSelected(tabId, mall);
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    public void setSelectCallback(ShellMallSelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    @Override
    public void onGiftCardClick(long giftId) {
        // Opens the gift card dialog for the given gift id with fixed other arguments.
        GiftBigCardDialogHelper.show(getActivity(), 0L, giftId, 1, null);
    }

    @Override
    public void onRefresh() {
    }
}
