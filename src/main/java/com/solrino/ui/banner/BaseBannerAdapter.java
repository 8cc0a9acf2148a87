/*
 * Base RecyclerView adapter for a banner carousel that fakes endless looping. When looping is on
 * and there are at least two items, it reports 1000 rows and folds every adapter position back
 * onto the real item list with a modulus before binding or handling a click. Subclasses supply the
 * layout for each view type and fill each row in bindView, which receives both the real index and
 * the raw adapter position.
 */
package com.solrino.ui.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder>
{

    /**
     * Row count reported in loop mode; scrolling stops at either end after this many rows.
     */
    public static final int MAX_COUNT = 1000;

    // 是否支持循环轮播
    private boolean loop = true;
    private BannerItemBinder<T> itemBinder;
    private final List<T>       items  = new ArrayList<>();
    protected Context           context;
    private RecyclerView        recyclerView;

    public BaseBannerAdapter(Context context) {
        this.context = context;
    }

    public void setLoop(boolean loop)
    {
        this.loop = loop;
    }

    protected void setItems(List<T> datas) {
        if (datas != null)
        {
            items.clear();
            items.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public void setNestedScrollingEnabled(boolean enabled) {
        if (recyclerView != null)
            recyclerView.setNestedScrollingEnabled(enabled);
    }

    public Context getContext()
    {
        return context;
    }

    public T getItem(int position)
    {
        if (items == null)
            return null;

        if (position >= 0 && position < items.size())
        {
            return items.get(position);
        }

        return null;
    }

    @Override
    public int getItemCount()
    {
        int count = getRealItemCount();

        // A single item is never looped, so a one-image banner cannot be swiped onto copies of
        // itself.
        return loop && count > 1 ? MAX_COUNT : count;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView)
    {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView)
    {
        this.recyclerView = null;
    }

    protected void addItems(List<T> datas) {
        if (datas != null)
        {
            items.addAll(datas);
            notifyDataSetChanged();
        }
    }

    public List<T> getItems() {
        return items;
    }

    public int getRealItemCount()
    {
        return items != null ? items.size() : 0;
    }

    /**
     * Picks the middle of the 1000 fake rows, rounded down to a multiple of realCount, so the
     * start maps to real item 0 with room to scroll both ways. With 3 items this gives 500 - 500 %
     * 3 = 498, and 498 % 3 = 0. realCount must be non-zero because it is the divisor.
     */
    public int getInitialPosition(int realCount)
    {
        int middle = MAX_COUNT / 2;
        return middle - middle % realCount;
    }

    public int getRealPosition(int position)
    {
        int realCount = getRealItemCount();
        if (realCount == 0)
            return -1;

        // Adding realCount before the modulus keeps small negatives in range: with 3 items,
        // position 7 gives 10 % 3 = 1 and position -1 gives 2.
        return (position + realCount) % realCount;
    }

    public boolean isLoop()
    {
        return loop;
    }

    @LayoutRes
    public abstract int getLayoutId(int viewType);

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position)
    {
        final int realPosition = getRealPosition(position);
        bindView(holder, realPosition, position, getItem(realPosition));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
        final BaseViewHolder holder = new BaseViewHolder(itemView);
        // The click listener is attached only to holders created while a binder is set, but the
        // binder field itself is read when the click happens.
        if (itemBinder != null)
        {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Ignores clicks on a holder that is no longer bound to an adapter position,
                    // e.g. while its row is being removed.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    int position = getRealPosition(holder.getAdapterPosition());
                    itemBinder.onItemClick(v, position, getItem(position));
                }
            });
        }
        return holder;
    }

    public void setItemBinder(BannerItemBinder<T> binder)
    {
        itemBinder = binder;
    }

    protected abstract void bindView(BaseViewHolder holder, int realPosition, int position, T data);
}
