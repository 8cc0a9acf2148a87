package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * Example use:
 *
 * <pre>
 * <code>
 * LayoutLevelCenterPrivilegeBinding binding = LayoutLevelCenterPrivilegeBinding.inflate(layoutInflater);
 * // Retrieve the typed root view
 * LinearLayout rootView = binding.getRoot();
 * </code>
 * </pre>
 */
public final class LayoutLevelCenterPrivilegeBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the root to LinearLayout, so any other root type
     * fails there and never reaches this field.
     */
    @NonNull private final LinearLayout rootLayout;

    @NonNull public final ImageView privilegeIcon;

    @NonNull public final TextView privilegeTitle;

    @NonNull public final TextView privilegeText;

    /**
     * Private, so instances come only from bind. bind passes only views it actually found, so
     * every public field is non-null.
     */
    private LayoutLevelCenterPrivilegeBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull ImageView privilegeIcon,
            @NonNull TextView privilegeTitle,
            @NonNull TextView privilegeText) {
        this.rootLayout = rootLayout;
        this.privilegeIcon = privilegeIcon;
        this.privilegeTitle = privilegeTitle;
        this.privilegeText = privilegeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates a new {@link LayoutLevelCenterPrivilegeBinding} instance from
     * the specified {@link LayoutInflater} without attaching it to a
     * view hierarchy. Calls {@link #inflate(LayoutInflater, ViewGroup, boolean)
     * inflate(inflater, null, false)} to inflate the layout resource.
     *
     * @param inflater The LayoutInflater to use when inflating the view binding.
     * @return The new instance of LayoutLevelCenterPrivilegeBinding for the inflated layout
     */
    @NonNull
    public static LayoutLevelCenterPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new {@link LayoutLevelCenterPrivilegeBinding} instance from
     * the specified {@link LayoutInflater} and attaches it to the
     * view hierarchy of the specified {@code parent} if {@code attachToParent}
     * is {@code true}.
     *
     * @param inflater The LayoutInflater to use when inflating the view binding.
     * @param parent The view hierarchy to try to attach the inflated layout to.
     * @param attachToParent Whether to attempt to attach the inflated layout to the
     *     specified {@code parent}.
     * @return The new instance of LayoutLevelCenterPrivilegeBinding for the inflated layout
     */
    @NonNull
    public static LayoutLevelCenterPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets parent supply the layout params without
        // adding the view. The returned root is the layout's own top view, not parent.
        View root = inflater.inflate(R.layout.layout_level_center_privilege, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the specified {@code rootView} into a new instance of
     * the {@link LayoutLevelCenterPrivilegeBinding} class.
     *
     * @param rootView The view hierarchy to bind
     * @return The new instance of LayoutLevelCenterPrivilegeBinding for the provided {@code rootView}
     */
    @NonNull
    public static LayoutLevelCenterPrivilegeBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by resource name.
        int id;
        // Each failed lookup breaks out of this block while id still holds the ID being searched
        // for. The code after the block turns that ID into the error. Lookups run in alphabetical
        // order of ID name, so if several views are missing, only the alphabetically first is
        // reported.
        missingId: {
            id = R.id.iv_privilege;
            ImageView privilegeIcon = ViewBindings.findChildViewById(rootView, id);
            if (privilegeIcon == null) {
                break missingId;
            }

            id = R.id.title_privilege;
            TextView privilegeTitle = ViewBindings.findChildViewById(rootView, id);
            if (privilegeTitle == null) {
                break missingId;
            }

            id = R.id.tv_privilege;
            TextView privilegeText = ViewBindings.findChildViewById(rootView, id);
            if (privilegeText == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Any other type throws ClassCastException here, even
            // after all three children were found.
            return new LayoutLevelCenterPrivilegeBinding((LinearLayout) rootView, privilegeIcon,
                    privilegeTitle, privilegeText);
        }
        // Reached only through a break. Resolves the failed ID to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
