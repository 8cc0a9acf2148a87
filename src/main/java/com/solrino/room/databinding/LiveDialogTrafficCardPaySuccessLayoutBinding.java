/*
 * Binds the pay-success dialog layout to typed references to its ConstraintLayout root and six
 * children, including an icon, a background image and a confirm text. Callers use inflate or bind,
 * and inflate always ends in bind. Bind resolves each child by id in a fixed order before the
 * private constructor runs, so no instance is ever built with a missing view. The first absent id
 * aborts binding with a NullPointerException carrying that id's resource name.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

// clang-format off
public final class LiveDialogTrafficCardPaySuccessLayoutBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which returns it typed as ConstraintLayout rather than plain
     * View.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ShapeableImageView ivBackground;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final Space space;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDialogConfirm;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after each argument has passed its null check.
     */
    private LiveDialogTrafficCardPaySuccessLayoutBinding(@NonNull ConstraintLayout root,
            @NonNull ShapeableImageView ivBackground,
            @NonNull ImageView ivIcon,
            @NonNull Space space,
            @NonNull TextView tvContent,
            @NonNull TextView tvDialogConfirm,
            @NonNull TextView tvTitle) {
        this.root = root;
        this.ivBackground = ivBackground;
        this.ivIcon = ivIcon;
        this.space = space;
        this.tvContent = tvContent;
        this.tvDialogConfirm = tvDialogConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveDialogTrafficCardPaySuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent: no container layout parameters and no
        // attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveDialogTrafficCardPaySuccessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; the root is added afterwards only when attachToParent
        // is true, which requires a non-null parent. A given parent still supplies layout
        // parameters for the root.
        View root = inflater.inflate(R.layout.live_dialog_traffic_card_pay_success_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveDialogTrafficCardPaySuccessLayoutBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a failed lookup can name it.
        int id;
        // Each missing view breaks out of this block with id still set to it, so only the first
        // gap in the order below is reported. For example, a layout lacking both iv_icon and
        // tv_title fails on iv_icon.
        missingId: {
            id = R.id.iv_background;
            ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // The field named space is bound to the view with id space_1, not space; renaming
            // either the id or this lookup independently makes binding fail here.
            id = R.id.space_1;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_dialog_confirm;
            TextView tvDialogConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException even
            // though every child lookup succeeded.
            return new LiveDialogTrafficCardPaySuccessLayoutBinding((ConstraintLayout) rootView, ivBackground,
                    ivIcon, space, tvContent, tvDialogConfirm, tvTitle);
        }
        // Converts the failing id to its resource name for the exception text, so the message
        // carries a name rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
