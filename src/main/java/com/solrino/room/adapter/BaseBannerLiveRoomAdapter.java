/*
 * Feeds a RecyclerView banner from an internal item list, and when looping is on with two or more
 * items it reports a fixed count of loopCount so the user can keep scrolling. Each adapter
 * position is folded back onto the list with a modulo. Subclasses supply the layout and bind each
 * item through onBindItem, receiving both the folded and the raw position. A click listener, if
 * set before holders are created, receives the folded position and its item.
 */
package com.solrino.room.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.ui.banner.BannerItemBinder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerLiveRoomAdapter<T>
        extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Virtual page count used while looping; every position from 0 to 999 folds onto one of the
     * real items.
     */
    public static final int loopCount = 1000;
    /**
     * Read only when a holder is created, so holders created before it is set get no click
     * handler.
     */
    private BannerItemBinder<T> onItemClickListener;
    /**
     * Held only between attach and detach, so setNestedScrollEnabled does nothing while the
     * adapter is detached.
     */
    private RecyclerView recyclerView;
    private boolean loopEnabled = true;
    private final List<T> items = new ArrayList<>();
    protected Context context;

    public BaseBannerLiveRoomAdapter(Context context) {
        this.context = context;
    }
    public void setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
    }
    /**
     * A null list is ignored and keeps the current items; otherwise the whole list is swapped and
     * every row is rebound.
     */
    public void replaceItems(List<T> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }
    public void setNestedScrollEnabled(boolean enabled) {
        if (recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(enabled);
        }
    }
    public Context getContext() {
        return context;
    }
    /**
     * Returns null for any position outside the list, including the -1 that getRealPosition gives
     * for an empty list.
     */
    public T getItem(int position) {
        if (items == null) return null;
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }
    // With looping on and more than one item, a fixed large count lets the banner scroll endlessly.
    @Override
    public int getItemCount() {
        final int realItemCount = getRealItemCount();
        return loopEnabled && realItemCount > 1 ? loopCount : realItemCount;
    }
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }
    public void appendItems(List<T> items) {
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }
    /**
     * Returns the backing list itself, so changes made through it need a notify call afterwards.
     */
    public List<T> getItems() {
        return items;
    }
    public int getRealItemCount() {
        return items == null ? 0 : items.size();
    }
    // Adapter position near the middle of the loop that maps to the first real item.
    public int getMiddlePosition(int realItemCount) {
        // Rounds half the loop down to a multiple of the count. For 3 items, 500 - 500 % 3 = 498,
        // and 498 % 3 = 0. The count must be positive because it is used as a divisor.
        final int halfLoopCount = loopCount / 2;
        return halfLoopCount - halfLoopCount % realItemCount;
    }
    // Maps an adapter position onto the real item list; -1 when there are no items.
    public int getRealPosition(int position) {
        int realItemCount = getRealItemCount();
        if (realItemCount == 0) return -1;
        // Adding the count first keeps the result non-negative for positions down to -count; for 3
        // items, position 7 gives (7 + 3) % 3 = 1.
        return (position + realItemCount) % realItemCount;
    }
    public boolean isLoopEnabled() {
        return loopEnabled;
    }
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // With an empty list realPosition is -1 and the item passed on is null.
        final int realPosition = getRealPosition(position);
        onBindItem(holder, realPosition,  position, getItem(realPosition));
    }
    protected abstract void onBindItem(BaseViewHolder holder, int realPosition,int position, T item);
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
        // Forces each page to fill the RecyclerView, replacing the params set during inflation.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final BaseViewHolder holder = new BaseViewHolder(itemView);
        if (onItemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Skips clicks that arrive while the holder has no adapter position.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    final int position = getRealPosition(holder.getAdapterPosition());
                    onItemClickListener.onItemClick(v, position, getItem(position));
                }
            });
        }
        return holder;
    }
    public void setOnItemClickListener(BannerItemBinder<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    @LayoutRes
    public abstract int getLayoutId(int viewType);
}
