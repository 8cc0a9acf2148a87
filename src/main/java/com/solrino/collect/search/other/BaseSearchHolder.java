/*
 * Row holder for search result lists: when created, it paints its item view with the skinned
 * background color, unless the transparent-style experiment is on.
 */
package com.solrino.collect.search.other;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.collect.R;
import com.solrino.sharedbox.utils.ExperimentUtils;

import skin.support.SkinCompat;

/**
 *   RecyclerView的ViewHolder
 */
public class BaseSearchHolder extends RecyclerView.ViewHolder {

    public BaseSearchHolder(@NonNull View itemView) {
        super(itemView);
        if (!ExperimentUtils.getInstance().isTransparentStyle()) {
            SkinCompat.setBackgroundColor(itemView, R.color.color_background);
        }
    }
}
