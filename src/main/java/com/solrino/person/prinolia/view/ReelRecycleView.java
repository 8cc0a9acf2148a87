package com.solrino.person.prinolia.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The arc of classification tabs at the top of the gift catalog (arc_recycler). It is a plain list:
 * CatalogFragment gives it the GalleryLayoutManager that centres and scales the tabs and the
 * PrinoLiaTabAdapter that draws them.
 */
public class ReelRecycleView extends RecyclerView {

    public ReelRecycleView(@NonNull Context context) {
        super(context);
    }

    public ReelRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ReelRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
