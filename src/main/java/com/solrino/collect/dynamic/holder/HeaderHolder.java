/*
 * Holder for a header row that exposes its header_container LinearLayout, looked up once in the
 * constructor, as a public field for callers.
 */
package com.solrino.collect.dynamic.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.collect.R;

public class HeaderHolder  extends RecyclerView.ViewHolder{
    public LinearLayout headerContainer;
    public HeaderHolder(View itemView) {
        super(itemView);
        headerContainer = itemView.findViewById(R.id.header_container);
    }
}
