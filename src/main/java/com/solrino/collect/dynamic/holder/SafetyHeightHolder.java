/*
 * Plain ViewHolder with no fields or binding; it only wraps the item view passed to its
 * constructor.
 */
package com.solrino.collect.dynamic.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SafetyHeightHolder extends RecyclerView.ViewHolder {
    public SafetyHeightHolder(@NonNull View itemView) {
        super(itemView);
    }
}
