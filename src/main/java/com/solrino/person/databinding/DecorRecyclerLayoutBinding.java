/*
 * Binds the decor list layout. Inflation produces a FrameLayout root, and bind finds the
 * UxinRecyclerView and the empty-state ViewStub inside it, reusing the root itself as the
 * container field. The recycler is looked up first and then the stub. The first lookup that
 * returns null stops binding with a NullPointerException carrying that view's resource name.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.person.R;

/**
 * ViewBinding for decor_recycler_layout. Contains the RecyclerView and empty state container.
 */
public final class DecorRecyclerLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final UxinRecyclerView recyclerView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ViewStub emptyLayoutStub;

    private DecorRecyclerLayoutBinding(@NonNull FrameLayout rootView, @NonNull UxinRecyclerView recyclerView,
            @NonNull FrameLayout container, @NonNull ViewStub emptyLayoutStub) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.container = container;
        this.emptyLayoutStub = emptyLayoutStub;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DecorRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static DecorRecyclerLayoutBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout params for the root; attaching happens
        // through addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.decor_recycler_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DecorRecyclerLayoutBinding bind(@NonNull View rootView) {
        // recyclerId doubles as the id to report: it is replaced by the stub's id only when the
        // recycler was found and the stub was not.
        int recyclerId = R.id.recycler;
        UxinRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, recyclerId);
        if (recyclerView != null) {
            int stubId = R.id.vs_empty_layout;
            ViewStub stub = ViewBindings.findChildViewById(rootView, stubId);
            if (stub != null) {
                // Root and container are the same FrameLayout object cast twice; a root of any
                // other type throws ClassCastException here.
                return new DecorRecyclerLayoutBinding(
                        (FrameLayout) rootView, recyclerView, (FrameLayout) rootView, stub);
            }
            recyclerId = stubId;
        }

        String missingId = rootView.getResources().getResourceName(recyclerId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
