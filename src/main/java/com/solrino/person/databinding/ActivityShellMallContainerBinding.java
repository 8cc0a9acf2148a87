/*
 * Wraps the shell-mall container layout, whose root is the only view it binds. inflate and
 * inflateAndAttach build R.layout.activity_shell_mall_container and pass the root to bind, which
 * does no child lookups.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

/**
 * Binding for {@code R.layout.activity_shell_mall_container}.
 */
public final class ActivityShellMallContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    private ActivityShellMallContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShellMallContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ActivityShellMallContainerBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the other bindings, the parent only provides layout params, and attaching is done
        // by addView, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_shell_mall_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShellMallContainerBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null root would pass both casts
        // and yield a binding whose root and container are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the inflated root is not a FrameLayout.
        FrameLayout container = (FrameLayout) rootView;
        return new ActivityShellMallContainerBinding((FrameLayout) rootView, container);
    }
}
