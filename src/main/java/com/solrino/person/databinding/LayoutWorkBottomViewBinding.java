/*
 * Binds the work bottom bar layout. inflate creates the tree from
 * R.layout.layout_work_bottom_view, and bind checks a LinearLayout root for two TextView children
 * before building the binding. The root doubles as the public contentView.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class LayoutWorkBottomViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same LinearLayout instance as rootView.
     */
    @NonNull
    public final LinearLayout contentView;

    @NonNull
    public final TextView tvSelectAll;

    @NonNull
    public final TextView tvWaitToDeletes;

    private LayoutWorkBottomViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentView,
        @NonNull TextView tvSelectAll, @NonNull TextView tvWaitToDeletes) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.tvSelectAll = tvSelectAll;
        this.tvWaitToDeletes = tvWaitToDeletes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWorkBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is left detached with no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWorkBottomViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Parent is used only for layout parameters during inflation. Attaching happens in the
        // addView below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_work_bottom_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWorkBottomViewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to the error below.
        int id;
        missingId: {
            // This cast runs before any child lookup, so a root that is not a LinearLayout throws
            // ClassCastException before missing children are checked.
            LinearLayout contentView = (LinearLayout) rootView;

            id = R.id.tv_select_all;
            TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAll == null) {
                break missingId;
            }

            id = R.id.tv_wait_to_deletes;
            TextView tvWaitToDeletes = ViewBindings.findChildViewById(rootView, id);
            if (tvWaitToDeletes == null) {
                break missingId;
            }

            return new LayoutWorkBottomViewBinding((LinearLayout) rootView, contentView, tvSelectAll, tvWaitToDeletes
            );
        }
        // By here id was assigned by one of the two lookups. For example, it holds
        // tv_wait_to_deletes when tv_select_all was found but tv_wait_to_deletes was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
