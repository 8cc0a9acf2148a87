/*
 * Plain RecyclerView holder that only wraps the item view it is given.
 */
package com.solrino.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VideoViewHolder extends RecyclerView.ViewHolder {

    public VideoViewHolder(View itemView) {
        super(itemView);
    }
}
