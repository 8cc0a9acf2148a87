/*
 * Binds the live_dialog_interact_pk_title_r layout to a description text view, a setting icon and
 * its ConstraintLayout root. inflate builds the tree and passes it to bind. bind looks up
 * iv_pk_setting before tv_pk_desc, although the constructor takes them in the other order; only
 * the lookup order decides which id a failure names. The root also serves as the container field.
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

public final class LiveDialogInteractPkTitleRBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView desc;

    /**
     * Comes from iv_pk_setting inside the root; binding a layout that lacks that child throws
     * instead of leaving this field null.
     */
    @NonNull
    public final AppCompatImageView settingIcon;

    private LiveDialogInteractPkTitleRBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull AppCompatTextView desc,
            @NonNull AppCompatImageView settingIcon) {
        this.rootView = rootView;
        this.container = container;
        this.desc = desc;
        this.settingIcon = settingIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveDialogInteractPkTitleRBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveDialogInteractPkTitleRBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params during inflation; the view is added afterwards, and only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.live_dialog_interact_pk_title_r, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveDialogInteractPkTitleRBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.iv_pk_setting;
            AppCompatImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
            if (settingIcon == null) {
                break missingId;
            }

            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.tv_pk_desc;
            AppCompatTextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            // Reached only after both lookups succeed, so no field is null.
            return new LiveDialogInteractPkTitleRBinding((ConstraintLayout) rootView, container,
                    desc, settingIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
