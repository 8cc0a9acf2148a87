/*
 * Binds the live_dialog_interact_line_title_r layout to a text view, an image view and its
 * ConstraintLayout root, through the same inflate-then-bind path as the other bindings. bind
 * resolves the icon first and the description second, so when both are absent the exception names
 * iv_line_switch. The container field is the root cast again, not a separate child.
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

public final class LiveDialogInteractLineTitleRBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView desc;

    /**
     * Resolved from the id iv_line_switch, which the line switch hint binding also uses for its
     * lineSwitchIcon.
     */
    @NonNull
    public final AppCompatImageView icon;

    private LiveDialogInteractLineTitleRBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull AppCompatTextView desc,
            @NonNull AppCompatImageView icon) {
        this.rootView = rootView;
        this.container = container;
        this.desc = desc;
        this.icon = icon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveDialogInteractLineTitleRBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveDialogInteractLineTitleRBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_dialog_interact_line_title_r, parent, false);
        // When attachToParent is true, a null parent fails here with a NullPointerException before
        // bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveDialogInteractLineTitleRBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.iv_line_switch;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // container and rootView end up as the same reference, and the constructor stores
            // both.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.tv_desc;
            AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            return new LiveDialogInteractLineTitleRBinding((ConstraintLayout) rootView, container,
                    desc, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Ends every failed lookup: getResourceName turns the saved id into its full resource name
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
