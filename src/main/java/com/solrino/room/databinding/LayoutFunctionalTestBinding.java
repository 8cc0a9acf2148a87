/*
 * Holds the required views of the functional test layout: a ConstraintLayout root with a
 * background image, a spacer, content and title texts and a confirm text. inflate produces the
 * root, attaches it to a parent only on request, and hands it to bind, which looks the five
 * children up in order and throws on the first one absent.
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

import com.solrino.room.R;

public final class LayoutFunctionalTestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backgroundImage;

    /**
     * The Space is a required view too; if it is removed from the layout, bind fails even though a
     * Space draws nothing.
     */
    @NonNull
    public final Space space;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView titleText;

    private LayoutFunctionalTestBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backgroundImage,
            @NonNull Space space,
            @NonNull TextView contentText,
            @NonNull TextView confirmText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.space = space;
        this.contentText = contentText;
        this.confirmText = confirmText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFunctionalTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFunctionalTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets its layout params; the root is added by
        // addView when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_functional_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Five lookups run in order; e.g. with iv_background and space_1 present but tv_content
     * absent, id still holds tv_content when the block is left, and the exception names it.
     */
    @NonNull
    public static LayoutFunctionalTestBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.iv_background;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.space_1;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_dialog_confirm;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes after all lookups, so a missing child is reported
            // before a wrong root type.
            return new LayoutFunctionalTestBinding((ConstraintLayout) rootView, backgroundImage,
                    space, contentText, confirmText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
