/*
 * Implements the list view side of a paged list, with a presenter on the other side. The presenter
 * pushes pages through replaceItems, appendItems or clearItems and then calls updateEmptyState.
 * Pull-to-refresh and load-more go back to the presenter as refreshData and loadNextPage. Every
 * adapter call is guarded, so anything that arrives before the adapter exists is dropped.
 * createView hands the fragment itself to the base class as its ListPageView.
 */
package com.solrino.collect.search.com;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.common.baselist.BaseListMVPFragment;

import java.util.List;

public abstract class CommonListFragment extends BaseListMVPFragment<CommonListPresenter<? extends CommonListView>, BaseRecyclerAdapter> implements CommonListView {

    /**
     * 设置数据，替换已有的数据
     *
     * @param list 数据集合
     */
    @Override
    public void replaceItems(List list) {
        if (getAdapter() == null) {
            return;
        }
        // A null or empty list only clears the adapter. A non-empty list clears it first so that
        // no rows from the previous page set remain.
        if (list != null && !list.isEmpty()) {
            getAdapter().clearItems();
            getAdapter().setItems(list);
        } else {
            getAdapter().clearItems();
        }
    }

    /**
     * 更新空数据状态
     */
    @Override
    public void updateEmptyState() {
        // The empty view shows when there is no adapter, when its item list is null or when it has
        // zero items. Otherwise it is hidden.
        if (getAdapter() == null || getAdapter().getItemList() == null || getAdapter().getItemList().size() <= 0) {
            showOrHideEmptyView(true);
        } else {
            showOrHideEmptyView(false);
        }
    }

    /**
     * 在已有的数据列表中追加数据
     *
     * @param list 数据集合
     */
    @Override
    public void appendItems(List list) {
        if (getAdapter() != null) {
            getAdapter().addAllItemsDeprecated(list);
        }
    }

    @Override
    public void clearItems() {
        if (getAdapter() != null) {
            getAdapter().clearItems();
        }
    }

    /**
     * 判断View是否被销毁
     *
     * @return true存活
     */
    @Override
    public boolean isViewAlive() {
        return isAdded() || !super.isFragmentDetached();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // The presenter is not null-checked here, unlike in onRefresh.
        getPresenter().loadNextPage();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        if (getPresenter() != null) {
            getPresenter().refreshData();
        }
    }

    /**
     * 滚动列表到顶部
     */
    @Override
    public void scrollToTop() {
        if (recyclerView != null){
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    protected ListPageView createView() {
        return this;
    }
}
