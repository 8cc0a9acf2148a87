/*
 * Binds three views, a linear container and two text views, that a layout inflates directly into a
 * caller-supplied parent. inflate attaches the layout's children to the parent and then calls bind
 * on the parent, so getRoot returns that same parent. bind resolves the children in a fixed order
 * and stops at the first absent one, turning its id into the exception message.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * Example use:
 *
 * <pre>
 * <code>
 * LayoutMemberPrivilegeSmallViewBinding binding = LayoutMemberPrivilegeSmallViewBinding.inflate(layoutInflater, parent);
 * // Retrieve the typed root view
 * View rootView = binding.getRoot();
 * </code>
 * </pre>
 */
public final class LayoutMemberPrivilegeSmallViewBinding implements ViewBinding {
    /**
     * Points at the caller's parent, or whatever view bind received, which this class neither
     * creates nor owns.
     */
    @NonNull private final View rootView;

    @NonNull public final LinearLayout privilegeContainer;

    @NonNull public final TextView privilegeMoreText;

    @NonNull public final TextView privilegeTitleText;

    private LayoutMemberPrivilegeSmallViewBinding(@NonNull View rootView,
            @NonNull LinearLayout privilegeContainer, @NonNull TextView privilegeMoreText,
            @NonNull TextView privilegeTitleText) {
        this.rootView = rootView;
        this.privilegeContainer = privilegeContainer;
        this.privilegeMoreText = privilegeMoreText;
        this.privilegeTitleText = privilegeTitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMemberPrivilegeSmallViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Catches a null parent despite the annotation, throwing before the inflater runs.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This overload attaches to parent, so afterwards parent holds both its earlier children
        // and the new ones.
        inflater.inflate(R.layout.layout_member_privilege_small_view, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutMemberPrivilegeSmallViewBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by resource name.
        int id;
        // The labeled block lets any failed lookup jump past the constructor call to the shared
        // error path below, with id left at the failing id.
        missingId: {
            id = R.id.ll_privilege_container;
            LinearLayout privilegeContainer = ViewBindings.findChildViewById(rootView, id);
            if (privilegeContainer == null) {
                break missingId;
            }

            id = R.id.tv_privilege_more;
            TextView privilegeMoreText = ViewBindings.findChildViewById(rootView, id);
            if (privilegeMoreText == null) {
                break missingId;
            }

            id = R.id.tv_privilege_title;
            TextView privilegeTitleText = ViewBindings.findChildViewById(rootView, id);
            if (privilegeTitleText == null) {
                break missingId;
            }

            return new LayoutMemberPrivilegeSmallViewBinding(rootView, privilegeContainer,
                    privilegeMoreText, privilegeTitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
