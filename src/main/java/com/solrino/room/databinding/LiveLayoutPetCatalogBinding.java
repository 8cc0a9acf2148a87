/*
 * Binds the root ConstraintLayout of the live_layout_pet_catalog layout together with a ViewStub,
 * a UxinRecyclerView and a TitleBar. inflate creates the layout detached, adds it to parent only
 * when asked, and passes the new root to bind. bind resolves empty_view, rv_content and title_bar
 * in that order and throws an exception naming the first one not found; the root is cast only
 * after all three succeed.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.room.R;

/**
 * Inflated from live_layout_pet_catalog.xml
 */
public final class LiveLayoutPetCatalogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Holds the ViewStub itself; ViewStub.inflate removes the stub from the hierarchy and returns
     * the new view, so this field keeps pointing at the detached stub and the returned view has to
     * be kept separately.
     */
    @NonNull
    public final ViewStub emptyView;
    @NonNull
    public final UxinRecyclerView rvContent;
    @NonNull
    public final TitleBar titleBar;

    private LiveLayoutPetCatalogBinding(@NonNull ConstraintLayout rootView, @NonNull ViewStub emptyView,
            @NonNull UxinRecyclerView rvContent, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.rvContent = rvContent;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveLayoutPetCatalogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveLayoutPetCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params; with attachToParent true
        // and a null parent, addView below throws a NullPointerException.
        View root = inflater.inflate(R.layout.live_layout_pet_catalog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveLayoutPetCatalogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.empty_view;
            // The stub is only found while it is still in the hierarchy, so bind has to run before
            // the stub is inflated.
            ViewStub emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView != null) {
                id = R.id.rv_content;
                UxinRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
                if (rvContent != null) {
                    id = R.id.title_bar;
                    TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
                    if (titleBar != null) {
                        // A root that is not a ConstraintLayout fails here with a
                        // ClassCastException.
                        return new LiveLayoutPetCatalogBinding((ConstraintLayout) rootView, emptyView, rvContent, titleBar);
                    }
                }
            }
            break missingId;
        }
        // For example, if rv_content is absent, id equals R.id.rv_content and the message names
        // it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
