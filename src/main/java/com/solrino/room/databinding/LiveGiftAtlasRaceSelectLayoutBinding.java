/*
 * Binds the race selection layout, whose LinearLayout root holds a content LinearLayout and a
 * RecyclerView. inflate and inflateWithParent both inflate without attaching and then pass the new
 * root to bind. bind resolves the two children by id and throws if either is missing.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * ViewBinding 对应的文件 live_gift_atlas_race_select_layout.xml.
 */
public final class LiveGiftAtlasRaceSelectLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private LiveGiftAtlasRaceSelectLayoutBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull LinearLayout contentLayout,
        @NonNull RecyclerView recyclerView
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static LiveGiftAtlasRaceSelectLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order, ll_content then mRecyclerView, and id keeps the one being tried.
        // When ll_content is absent, the error names it and mRecyclerView is never searched.
        missingId:
        {
            id = R.id.ll_content;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = R.id.mRecyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    // The unchecked cast requires the layout root to be a LinearLayout; otherwise
                    // it throws ClassCastException after both children were found.
                    return new LiveGiftAtlasRaceSelectLayoutBinding((LinearLayout) rootView, contentLayout,
                            recyclerView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LiveGiftAtlasRaceSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static LiveGiftAtlasRaceSelectLayoutBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params here. When attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.live_gift_atlas_race_select_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
