/*
 * Binds a list of items to rows that all inflate from one layout id. Holders come from
 * ViewHolder.createViewHolder, and convert fills each row with its item and position.
 */
package com.solrino.ui.baseadapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.ui.baseadapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with one row layout: subclasses fill a row in convert.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        // The list passed in is kept as it is, so removeItem changes the caller's list, and the
        // caller's own changes show after refresh; null becomes an empty list.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mInflater = LayoutInflater.from(context);
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored: every row gets mLayoutId.
        return ViewHolder.createViewHolder(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<T> getData() {
        return mDatas;
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * Replaces the rows and redraws the list.
     */
    public void setData(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Out-of-range positions are ignored; notifyItemRemoved lets the list animate that one row
        // and shift the rows after it.
        if (position < 0 || position >= mDatas.size()) {
            return;
        }
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
