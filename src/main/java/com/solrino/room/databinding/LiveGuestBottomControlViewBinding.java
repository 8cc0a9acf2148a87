/*
 * Binds the guest bottom control layout, a ConstraintLayout root holding a single
 * BottomCtrlBarViewer. Both inflate variants inflate unattached, optionally add the root to a
 * parent, and hand it to bind. bind finds the bar by id and throws naming the id if it is absent.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.core.view.BottomCtrlBarViewer;

/**
 * ViewBinding 对应的文件 live_guest_bottom_control_view.xml.
 */
public final class LiveGuestBottomControlViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final BottomCtrlBarViewer bottomCtrlBar;

    private LiveGuestBottomControlViewBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull BottomCtrlBarViewer bottomCtrlBar
    ) {
        this.rootLayout = rootLayout;
        this.bottomCtrlBar = bottomCtrlBar;
    }

    @NonNull
    public static LiveGuestBottomControlViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // With only one lookup, the error path can only ever name live_bottom_ctrl_bar_viewer.
            id = R.id.live_bottom_ctrl_bar_viewer;
            BottomCtrlBarViewer bottomCtrlBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomCtrlBar != null) {
                // The cast requires the layout root to be a ConstraintLayout.
                return new LiveGuestBottomControlViewBinding((ConstraintLayout) rootView, bottomCtrlBar);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LiveGuestBottomControlViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static LiveGuestBottomControlViewBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_guest_bottom_control_view, parent, false);
        // addView is reached only when attachToParent is true, and then parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
