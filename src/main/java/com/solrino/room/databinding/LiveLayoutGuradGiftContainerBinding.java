/*
 * Wraps the root FrameLayout of the live_layout_gurad_gift_container layout and exposes it twice,
 * as getRoot and as flGiftContainer, which are the same object. inflate creates the layout
 * detached and adds it to parent only on request; bind just checks for null and casts, with no
 * child lookups.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;

/**
 * Inflated from live_layout_gurad_gift_container.xml
 */
public final class LiveLayoutGuradGiftContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout flGiftContainer;

    private LiveLayoutGuradGiftContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flGiftContainer) {
        this.rootView = rootView;
        this.flGiftContainer = flGiftContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveLayoutGuradGiftContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveLayoutGuradGiftContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params; attaching happens through
        // addView below, and with attachToParent true and a null parent that call throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.live_layout_gurad_gift_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveLayoutGuradGiftContainerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both arguments are the same view, so a root that is not a FrameLayout fails here with a
        // ClassCastException.
        return new LiveLayoutGuradGiftContainerBinding((FrameLayout) rootView, (FrameLayout) rootView);
    }
}
