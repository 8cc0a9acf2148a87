package com.solrino.novel.write.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The option list inside a story content row: selecting the row does not select the options, so
 * the options keep their own selected state.
 */
public class NoDispatchSelectRecyclerView extends RecyclerView {

    public NoDispatchSelectRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NoDispatchSelectRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDispatchSelectRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void dispatchSetSelected(boolean selected) {
    }
}
