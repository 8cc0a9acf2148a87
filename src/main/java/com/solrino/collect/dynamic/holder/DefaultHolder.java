/*
 * Plain ViewHolder that wraps the given item view and adds no binding of its own.
 */
package com.solrino.collect.dynamic.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DefaultHolder extends RecyclerView.ViewHolder {

    public DefaultHolder(View itemView) {
        super(itemView);
    }
}
