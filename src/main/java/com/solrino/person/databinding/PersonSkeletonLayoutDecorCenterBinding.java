/*
 * Binds the person_skeleton_layout_decor_center layout, a ConstraintLayout root with one required
 * child, skeleton_module_tab_dark, exposed as a plain View. inflate creates the tree and passes
 * its root to bind. bind looks up that single child and returns the binding, or throws naming the
 * ID when the child is absent.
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

import com.solrino.person.R;

public final class PersonSkeletonLayoutDecorCenterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as View, so any view class with this ID is accepted.
     */
    @NonNull
    public final View skeletonModuleTabDark;

    private PersonSkeletonLayoutDecorCenterBinding(@NonNull ConstraintLayout rootView,
            @NonNull View skeletonModuleTabDark) {
        this.rootView = rootView;
        this.skeletonModuleTabDark = skeletonModuleTabDark;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonSkeletonLayoutDecorCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonSkeletonLayoutDecorCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the parent supply layout parameters,
        // while still returning the layout root for bind.
        View root = inflater.inflate(R.layout.person_skeleton_layout_decor_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonSkeletonLayoutDecorCenterBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID, which is reported below.
        int id;
        missingId: {
            id = R.id.skeleton_module_tab_dark;
            // The search covers the root's descendants but not the root itself, so a root carrying
            // this ID would not satisfy the lookup.
            View skeletonModuleTabDark = ViewBindings.findChildViewById(rootView, id);
            if (skeletonModuleTabDark == null) {
                break missingId;
            }

            return new PersonSkeletonLayoutDecorCenterBinding((ConstraintLayout) rootView,
                    skeletonModuleTabDark);
        }
        // With a single lookup, id here is always skeleton_module_tab_dark.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
