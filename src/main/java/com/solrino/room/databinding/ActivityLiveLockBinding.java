/*
 * Wraps the activity_live_lock layout, whose root is itself a FrameLayout. bind does no child
 * lookups and exposes that same root twice, as getRoot() and as lockContainer.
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

public final class ActivityLiveLockBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * This is the same object as rootView, so adding children here adds them directly to the root.
     */
    @NonNull
    public final FrameLayout lockContainer;

    private ActivityLiveLockBinding(@NonNull FrameLayout rootView,
                                    @NonNull FrameLayout lockContainer) {
        this.rootView = rootView;
        this.lockContainer = lockContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveLockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_live_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveLockBinding bind(@NonNull View rootView) {
        // A null root is the only failure here apart from the cast. It throws NullPointerException
        // with the message "rootView" rather than a missing-id message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // This cast throws ClassCastException if the layout root is not a FrameLayout.
        FrameLayout lockContainer = (FrameLayout) rootView;

        return new ActivityLiveLockBinding((FrameLayout) rootView, lockContainer);
    }
}
