/*
 * Wraps an item view as a RecyclerView holder with no binding logic.
 */
package com.solrino.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LoadEndHolder extends RecyclerView.ViewHolder {

    public LoadEndHolder(View itemView) {
        super(itemView);
    }
}
