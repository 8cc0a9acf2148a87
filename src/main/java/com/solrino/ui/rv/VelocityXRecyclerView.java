package com.solrino.ui.rv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView the dynamic feed page's layout names (beside the followed-living entrance card); what the page
 * calls on it is RecyclerView's own API.
 */
public class VelocityXRecyclerView extends RecyclerView {

    public VelocityXRecyclerView(Context context) {
        super(context);
    }

    public VelocityXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VelocityXRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
