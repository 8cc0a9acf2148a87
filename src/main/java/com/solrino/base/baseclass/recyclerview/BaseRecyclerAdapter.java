/*
 * Generic RecyclerView adapter base that owns a mutable list of items and tells the RecyclerView
 * about each change through notify calls. Binding only attaches click and long-click listeners to
 * the row's itemView, and these report the row's layout position to an OnItemClickListener;
 * creating holders returns null here. The item count is the list size alone, with no extra rows
 * for the header or footer flags. Small helpers set TextViews and fall back to a default when the
 * string is empty.
 */
package com.solrino.base.baseclass.recyclerview;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.OnItemClickListener;

import adapter.AdapterDataSource;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        AdapterDataSource<T> {

    protected OnItemClickListener itemClickListener;
    protected List<T> items = new ArrayList<>();

    protected boolean headerShown = false;
    protected boolean footerShown;

    public BaseRecyclerAdapter() {
        items = new ArrayList<>();
    }

    /**
     * 设置item点击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 设置是否显示头部view
     */
    public void setHeaderShown(boolean isShown) {
        headerShown = isShown;
    }

    /**
     * 设置是否显示脚部view
     */
    public void setFooterShown(boolean isShown) {
        footerShown = isShown;
        // Refreshes the last data row, for example position 4 when five items are held.
        this.notifyItemChanged(getItemCount() - 1);
    }

    /**
     * 获取列表所有数据
     */
    @Override
    public List<T> getDataList() {
        return items;
    }

    /**
     * get datas
     *
     * @return items
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * 获取指定位置的item
     */
    public T getItem(int position) {
        // Out-of-range positions return null instead of throwing; for example, with three items,
        // position 3 or -1 gives null.
        return position >= 0 && position < getItemCount() && items != null ? items.get(position) : null;
    }

    /**
     * get item size
     *
     * @return 数据集大小
     */
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * 偏移量
     */
    @Override
    public int getItemOffset() {
        return 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Listeners are attached only when a listener was set before binding; rows bound earlier
        // get them on their next bind.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the layout position at click time, shadowing the bind-time parameter,
                    // so rows moved since binding report where they now sit.
                    int position = holder.getLayoutPosition();
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    itemClickListener.onItemLongClick(holder.itemView, position);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
    }

    /**
     * 设置数据,这里会清除已有的列表然后添加新的item
     *
     * @param items 数据集合
     */
    public void setItems(List<T> items) {
        // The list is copied into the adapter's own list, so later changes to the caller's list
        // are not seen. Null is ignored, while an empty list clears the data.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    /**
     * 添加集合数据
     *
     * @param items 数据集合
     */
    public void addItems(List<T> items) {
        if (items != null && !items.isEmpty()) {
            // Only the new range is announced; for example, four existing items plus three new
            // ones notifies positions 4 to 6.
            int start = this.items.size();
            this.items.addAll(items);
            this.notifyItemRangeInserted(start, items.size());
        }
    }

    /**
     * 添加单个数据
     */
    public void addItem(T item) {
        if (item == null) {
            return;
        }

        this.items.add(item);
        this.notifyDataSetChanged();
    }

    /**
     * 插入一条数据
     *
     * @param item 数据
     */
    public void insertItem(T item, int position) {
        if (item == null) {
            return;
        }

        // ArrayList.add throws IndexOutOfBoundsException unless 0 <= position <= size.
        items.add(position, item);
        this.notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearItems() {
        items.clear();
        this.notifyDataSetChanged();
    }

    public boolean isEmpty3() {
        return items == null || items.size() == 0;
    }

    /**
     * 移除指定位置的item
     */
    public void removeItemAt(int position) {
        // Indexes outside 0..size-1 are ignored. Here the whole list is redrawn, whereas
        // removeItemWithAnimation below notifies only the removed position so RecyclerView can
        // animate it.
        if (position <= items.size() - 1 && position >= 0) {
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * 移除指定位置的item且不刷新全部数据
     */
    public void removeItemWithAnimation(int position) {
        if (items != null && items.size() > position && position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected void bindText(TextView tv, String text) {
        bindTextOrDefault(tv, text, "");
    }

    protected void bindTextOrDefault(TextView tv, String text, String defaultValue) {
        // TextUtils.isEmpty covers both null and "", so either one shows the default; bindText
        // passes "" as that default.
        if (!TextUtils.isEmpty(text)) {
            tv.setText(text);
        } else {
            tv.setText(defaultValue);
        }
    }
}
