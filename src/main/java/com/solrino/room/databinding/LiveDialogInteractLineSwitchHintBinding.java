/*
 * Binds the live_dialog_interact_line_switch_hint layout to an image view, a text view and its
 * root ConstraintLayout. inflate creates the tree and passes its root to bind. bind finds the two
 * children, stops at the first one that is absent and reports its id in a NullPointerException.
 * The container field and the root are the same object, so changes made through either one act on
 * a single view.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveDialogInteractLineSwitchHintBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the root itself, not to a child with an id of its own.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView lineSwitchIcon;

    @NonNull
    public final AppCompatTextView tipText;

    private LiveDialogInteractLineSwitchHintBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull AppCompatImageView lineSwitchIcon,
            @NonNull AppCompatTextView tipText) {
        this.rootView = rootView;
        this.container = container;
        this.lineSwitchIcon = lineSwitchIcon;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveDialogInteractLineSwitchHintBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveDialogInteractLineSwitchHintBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_dialog_interact_line_switch_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveDialogInteractLineSwitchHintBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.iv_line_switch;
            // ViewBindings.findChildViewById searches the root's descendants and never returns the
            // root itself, and the result is cast to the declared type, so a view of another class
            // under this id throws ClassCastException.
            AppCompatImageView lineSwitchIcon = ViewBindings.findChildViewById(rootView, id);
            if (lineSwitchIcon == null) {
                break missingId;
            }

            // The root has no id to look up, so it is cast directly; a root that is not a
            // ConstraintLayout throws ClassCastException here, before tv_ls_tip_text is checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.tv_ls_tip_text;
            AppCompatTextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            return new LiveDialogInteractLineSwitchHintBinding((ConstraintLayout) rootView,
                    container, lineSwitchIcon, tipText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
