package com.solrino.base.baseclass.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A plain holder around a row view that binds itself (the adapters wrap a custom view in it).
 */
public class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
    }
}
