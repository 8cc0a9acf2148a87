package com.solrino.person.purchase;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder of a row built in code around one common item view (live room, radio, novel or
 * category); the view itself binds its data.
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    public CommonViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
