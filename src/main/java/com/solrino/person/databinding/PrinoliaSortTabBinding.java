/*
 * Binds one sort tab item, a ConstraintLayout root with an indicator view, an icon and a title.
 * inflate builds the tab from its layout and passes it to bind. bind resolves the three children
 * by id and throws an exception naming the first one that is missing.
 */
package com.solrino.person.databinding;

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

import com.solrino.person.R;

public final class PrinoliaSortTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so only View methods such as visibility or background are available
     * on it without a cast.
     */
    @NonNull
    public final View indicatorView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;

    private PrinoliaSortTabBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View indicatorView,
            @NonNull ImageView iconImage,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.indicatorView = indicatorView;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Creates a detached tab with no parent layout params. The caller adds it to a container
     * afterwards.
     */
    @NonNull
    public static PrinoliaSortTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrinoliaSortTabBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // When parent is given, it provides layout params here even if attachToParent is false.
        View root = inflater.inflate(R.layout.prinolia_sort_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrinoliaSortTabBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run in the order indicator, icon, title. If several are missing, only the
            // first one in that order is reported.
            id = R.id.indicator;
            View indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast only after all three children have been found. A root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new PrinoliaSortTabBinding((ConstraintLayout) rootView, indicatorView, iconImage, titleText);
        }
        // id still holds the lookup that broke out of the block, so the message names exactly that
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
