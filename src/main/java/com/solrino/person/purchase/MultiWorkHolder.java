/*
 * Plain RecyclerView view holder that wraps an item view with no fields or binding of its own.
 */
package com.solrino.person.purchase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MultiWorkHolder extends RecyclerView.ViewHolder {

    public MultiWorkHolder(View itemView) {
        super(itemView);
    }
}
