/*
 * Gives typed access to an ad list item that holds a frame container and a divider. Both inflate
 * paths create the layout detached from any parent and then call bind on the new root. bind looks
 * up the container and the divider, fails on the first missing one with its resource name, and
 * casts the root to ConstraintLayout only once both are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.collect.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DynamicCsjAdBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final View divider;

    private DynamicCsjAdBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
            @NonNull View divider) {
        this.rootView = rootView;
        this.container = container;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static @NonNull DynamicCsjAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull DynamicCsjAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so that addView below is the only place the root joins
        // parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_dynamic_csj_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Two lookups in order, container then divider; a null from either breaks out with id still
     * set to the id that failed.
     */
    public static @NonNull DynamicCsjAdBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ad_fl_container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.dynamic_adv_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout happens last, so a root of another type throws
            // ClassCastException only after both children were found.
            return new DynamicCsjAdBinding((ConstraintLayout) rootView, container, divider);
        }
        // id holds the first id that was not found; getResourceName turns it into a
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
