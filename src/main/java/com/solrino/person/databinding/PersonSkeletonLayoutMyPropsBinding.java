/*
 * Binds person_skeleton_layout_my_props, whose root is a ConstraintLayout holding one required
 * SkeletonRectView with id srv_title, exposed as title. bind looks that child up, fails if it is
 * absent, and only then builds the binding. The inflate methods inflate the layout and go through
 * bind.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

public final class PersonSkeletonLayoutMyPropsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final SkeletonRectView title;

    @NonNull
    public static PersonSkeletonLayoutMyPropsBinding bind(@NonNull View view) {
        // findChildViewById searches the views below the root, not the root itself, and returns
        // null when nothing matches. The null case becomes a NullPointerException whose message
        // ends with the full resource name of srv_title, in the package:id/srv_title form. A match
        // of the wrong class fails the cast instead.
        int viewId = R.id.srv_title;
        SkeletonRectView skeletonRectView = (SkeletonRectView) ViewBindings.findChildViewById(view, viewId);
        if (skeletonRectView != null) {
            return new PersonSkeletonLayoutMyPropsBinding((ConstraintLayout) view, skeletonRectView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static PersonSkeletonLayoutMyPropsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static PersonSkeletonLayoutMyPropsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.person_skeleton_layout_my_props, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    private PersonSkeletonLayoutMyPropsBinding(@NonNull ConstraintLayout constraintLayout, @NonNull SkeletonRectView skeletonRectView) {
        this.rootView = constraintLayout;
        this.title = skeletonRectView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
