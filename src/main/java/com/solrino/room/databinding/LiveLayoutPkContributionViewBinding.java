/*
 * Gives typed access to the live_layout_pk_contribution_view layout: three ShapeableImageView
 * slots, two crown images and three border views, plus the root itself exposed as containerLayout.
 * Both inflate overloads end in bind, which looks up each child by id in order and throws naming
 * the first one missing. Only when all eight lookups succeed does bind build the binding through
 * the private constructor.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class LiveLayoutPkContributionViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * civ_1 to civ_3 and view_border_1 to view_border_3 are separate fields; the binding itself
     * ties no civ field to any border field.
     */
    @NonNull
    public final ShapeableImageView civ1;

    @NonNull
    public final ShapeableImageView civ2;

    @NonNull
    public final ShapeableImageView civ3;

    /**
     * The same object as rootView: bind casts the root instead of looking up a child, so getRoot()
     * and containerLayout return one instance.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ImageView ivCrownLeft;

    @NonNull
    public final ImageView ivCrownRight;

    @NonNull
    public final View viewBorder1;

    @NonNull
    public final View viewBorder2;

    @NonNull
    public final View viewBorder3;

    private LiveLayoutPkContributionViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView civ1, @NonNull ShapeableImageView civ2,
            @NonNull ShapeableImageView civ3, @NonNull ConstraintLayout containerLayout,
            @NonNull ImageView ivCrownLeft, @NonNull ImageView ivCrownRight, @NonNull View viewBorder1,
            @NonNull View viewBorder2, @NonNull View viewBorder3) {
        this.rootView = rootView;
        this.civ1 = civ1;
        this.civ2 = civ2;
        this.civ3 = civ3;
        this.containerLayout = containerLayout;
        this.ivCrownLeft = ivCrownLeft;
        this.ivCrownRight = ivCrownRight;
        this.viewBorder1 = viewBorder1;
        this.viewBorder2 = viewBorder2;
        this.viewBorder3 = viewBorder3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveLayoutPkContributionViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater so it returns the layout root, then attaches by hand;
     * attachToParent true with a null parent throws NullPointerException at addView.
     */
    @NonNull
    public static LiveLayoutPkContributionViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_layout_pk_contribution_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveLayoutPkContributionViewBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id still set for the error message.
        int id;
        missingId: {
            id = R.id.civ_1;
            ShapeableImageView civ1 = ViewBindings.findChildViewById(rootView, id);
            if (civ1 == null) {
                break missingId;
            }

            id = R.id.civ_2;
            ShapeableImageView civ2 = ViewBindings.findChildViewById(rootView, id);
            if (civ2 == null) {
                break missingId;
            }

            id = R.id.civ_3;
            ShapeableImageView civ3 = ViewBindings.findChildViewById(rootView, id);
            if (civ3 == null) {
                break missingId;
            }

            // No lookup or null check for this field. The cast sits between the civ and crown
            // lookups, so a root that is not a ConstraintLayout throws ClassCastException here,
            // before any later missing crown or border id can be reported.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = R.id.iv_crown_left;
            ImageView ivCrownLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivCrownLeft == null) {
                break missingId;
            }

            id = R.id.iv_crown_right;
            ImageView ivCrownRight = ViewBindings.findChildViewById(rootView, id);
            if (ivCrownRight == null) {
                break missingId;
            }

            id = R.id.view_border_1;
            View viewBorder1 = ViewBindings.findChildViewById(rootView, id);
            if (viewBorder1 == null) {
                break missingId;
            }

            id = R.id.view_border_2;
            View viewBorder2 = ViewBindings.findChildViewById(rootView, id);
            if (viewBorder2 == null) {
                break missingId;
            }

            id = R.id.view_border_3;
            View viewBorder3 = ViewBindings.findChildViewById(rootView, id);
            if (viewBorder3 == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the root object is passed twice, once
            // as rootView and once as containerLayout.
            return new LiveLayoutPkContributionViewBinding((ConstraintLayout) rootView, civ1, civ2, civ3, containerLayout,
                    ivCrownLeft, ivCrownRight, viewBorder1, viewBorder2, viewBorder3);
        }
        // id still holds the failed lookup's id, and getResourceName gives its readable name for
        // the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
