/*
 * Holds the detail page's section items in a list kept in ascending view-type order, so sections
 * appear in a fixed order no matter when addItem is called. Each item creates and binds its own
 * view holder: createViewHolder finds the item by view type, and binding goes to the item at the
 * given position. Both collections are created on the first addItem.
 */
package com.solrino.novel.read.details;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.novel.read.details.item.NovelDetailItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NovelDetailsAdapter extends BaseRecyclerAdapter<NovelDetailItem> {

    /**
     * Sorted by ascending view type.
     */
    private List<NovelDetailItem> items2;
    /**
     * One entry per view type; adding a second item with the same type replaces the map entry,
     * while both stay in the list.
     */
    private Map<Integer, NovelDetailItem> itemMap;
    /**
     * 负责找到插入的下标
     *
     * @param item
     * @return
     */
    private int findInsertIndex(NovelDetailItem item) {
        // Scans from the end for the last item with a smaller type and inserts after it. For types
        // [1,3,5] and a new 4: 5 is skipped, 3 matches at i=1, so the result is index 2 and the
        // list becomes [1,3,4,5]. An equal type lands before the existing one.
        for (int i = items2.size() - 1; i >= 0; i--) {
            if (items2.get(i).getViewType() < item.getViewType()) {
                return i + 1;
            }
        }
        return 0;
    }

    @Override
    protected int getDataCount() {
        // Zero until the first addItem creates the list.
        return items2 != null ? items2.size() : 0;
    }

    @Override
    protected int getItemType2(int position) {
        return getItem2(position) != null ? getItem2(position).getViewType() : 0;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, final int position) {
        getItem2(position).bindViewHolder(holder, position);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup parent, int viewType) {
        NovelDetailItem item = getItemByType(viewType);
        return item.createViewHolder(parent);
    }

    @Override
    public void setLoadingFooter(boolean isLoading) {
        loadingFooter = isLoading;
        // The footer is the last row, so that row is redrawn.
        notifyItemChanged(getItemCount() - 1);
    }

    public void addItem(NovelDetailItem item) {
        if (items2 == null) {
            items2 = new ArrayList<>();
        }
        if (itemMap == null) {
            itemMap = new HashMap<>(4);
        }
        itemMap.put(item.getViewType(), item);
        if (items2.size() == 0) {
            items2.add(item);
            notifyItemRangeChanged(items2.size(), items2.size());
        } else {
            int index = findInsertIndex(item);
            items2.add(index, item);
            notifyItemRangeChanged(index, items2.size());
        }
    }

    NovelDetailItem getItem2(int position) {
        return items2.get(position);
    }

    NovelDetailItem getItemByType(int type) {
        return itemMap.get(type);
    }

    public void refreshItem(NovelDetailItem novelDetailItem) {
        notifyItemChanged(novelDetailItem.getViewType());
    }

}
