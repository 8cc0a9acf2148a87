package com.solrino.base.baseclass.mvp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link BaseRecyclerAdapter} whose subclasses choose the row type in {@link #getItemType},
 * build rows in {@link #onCreateHolder} and fill them in {@link #onBindHolder}. Positions are
 * adapter positions, the same that {@link #getItem(int)} takes. Child views registered with
 * {@link BaseViewHolder#addOnClickListener(int)} report to the {@link OnItemChildClickListener}.
 */
public abstract class BaseMvpAdapter<T> extends BaseRecyclerAdapter<T> {

    private OnItemChildClickListener onItemChildClickListener;

    protected int getItemType(int position) {
        return 0;
    }

    protected abstract RecyclerView.ViewHolder onCreateHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType);

    protected void onBindHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
    }

    @Override
    protected int getItemType2(int position) {
        return getItemType(position);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return onCreateHolder(inflater, parent, viewType);
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int realPos) {
        super.bindItemClick(holder, position, realPos);
        // realPos is -1 for the header row, which has no item to bind.
        if (realPos >= 0) {
            onBindHolder(holder, position, holder.getItemViewType());
        }
    }

    /**
     * The holders send child clicks through the footer listener slot of {@link BaseRecyclerAdapter},
     * so this takes that slot.
     */
    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
        setFooterListener(listener == null ? null : new OnAdapterItemClickListener() {
            @Override
            public void onItemClick2(BaseRecyclerAdapter adapter, View view, int position) {
                onItemChildClickListener.onItemChildClick(BaseMvpAdapter.this, view, position);
            }
        });
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }
}
