/*
 * Binds the pet wash result dialog layout to four typed child views under a ConstraintLayout root.
 * inflate builds live_dialog_pet_wash_pulp_result and passes the root to bind, which can also take
 * a root inflated elsewhere. bind checks the ids in order and throws a NullPointerException naming
 * the first id with no view. A returned binding therefore has every field set.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

/**
 * 洗漱结果
 */
public final class LiveDialogPetWashPulpResultBinding implements ViewBinding {
    /**
     * Returned unchanged by getRoot. It is the view to place in a dialog or container.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ShapeableImageView ivBackground;
    @NonNull
    public final ImageView ivTitle;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvOk;

    /**
     * Private, and called only from bind once all four views are found.
     */
    private LiveDialogPetWashPulpResultBinding(
        @NonNull ConstraintLayout root,
        @NonNull ShapeableImageView ivBackground,
        @NonNull ImageView ivTitle,
        @NonNull TextView tvInfo,
        @NonNull TextView tvOk
    ) {
        this.rootView = root;
        this.ivBackground = ivBackground;
        this.ivTitle = ivTitle;
        this.tvInfo = tvInfo;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveDialogPetWashPulpResultBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout_ attributes on the root are not applied at inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveDialogPetWashPulpResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams without the view being added. addView attaches it only
        // when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.live_dialog_pet_wash_pulp_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveDialogPetWashPulpResultBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Lookups search descendants of rootView and cast to the local's type, so a view of a
            // different class under this id throws ClassCastException.
            id = R.id.iv_background;
            ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            // tv_ok is checked last, so it is named in the exception only when the three earlier
            // views were all found.
            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            // The ConstraintLayout cast of rootView happens only here, after every lookup has
            // succeeded.
            return new LiveDialogPetWashPulpResultBinding((ConstraintLayout) rootView, ivBackground,
                ivTitle, tvInfo, tvOk);
        }
        // Reached only through a break, with id set to the failed lookup's id. getResourceName
        // turns it into its full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
