/*
 * Binds the order-cancel dialog layout to typed view references: a ConstraintLayout root and six
 * child views found by id. Both inflate methods create the view tree and hand it to bind, and bind
 * is also the entry point for a view that is already inflated. Bind checks every child before it
 * calls the private constructor, so an instance only exists when all six views are present. If any
 * child is absent, the lookup stops at the first gap and throws a NullPointerException that names
 * that id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

// clang-format off
public final class LiveDialogTrafficCardOrderCancelLayoutBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot, whose return type narrows the ViewBinding
     * contract from View to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final ShapeableImageView ivBackground;

    @NonNull
    public final Space space;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Called only from bind, which passes views it has already checked for null, so the NonNull
     * fields hold at construction.
     */
    private LiveDialogTrafficCardOrderCancelLayoutBinding(@NonNull ConstraintLayout root,
            @NonNull TextView btnCancel,
            @NonNull TextView btnConfirm,
            @NonNull ShapeableImageView ivBackground,
            @NonNull Space space,
            @NonNull TextView tvContent,
            @NonNull TextView tvTitle) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.ivBackground = ivBackground;
        this.space = space;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveDialogTrafficCardOrderCancelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveDialogTrafficCardOrderCancelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached and then added by hand. Passing parent still lets
        // the inflater build layout parameters for the root. When attachToParent is true, parent
        // must be non-null or addView throws.
        View root = inflater.inflate(R.layout.live_dialog_traffic_card_order_cancel_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveDialogTrafficCardOrderCancelLayoutBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a failed lookup can name it.
        int id;
        // Lookups run in field order, and the first missing view leaves the block. For example, if
        // btn_cancel is found but btn_confirm is not, the exception names btn_confirm even when
        // tv_title is also absent.
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.iv_background;
            ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the root view is a ConstraintLayout; a root of any other type
            // throws ClassCastException here, after all children were found.
            return new LiveDialogTrafficCardOrderCancelLayoutBinding((ConstraintLayout) rootView, btnCancel,
                    btnConfirm, ivBackground, space, tvContent, tvTitle);
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows
        // the readable id rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
