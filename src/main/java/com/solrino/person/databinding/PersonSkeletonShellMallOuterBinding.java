/*
 * Binds the person_skeleton_shell_mall_outer layout, whose ConstraintLayout root has one required
 * SkeletonRecyclerView child, srv_tab. inflate builds the tree and routes it through bind, which
 * finds that child or throws naming its ID.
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

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

public final class PersonSkeletonShellMallOuterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Set once in the constructor and never null once bind returns.
     */
    @NonNull
    public final SkeletonRecyclerView srvTab;

    private PersonSkeletonShellMallOuterBinding(@NonNull ConstraintLayout rootView,
            @NonNull SkeletonRecyclerView srvTab) {
        this.rootView = rootView;
        this.srvTab = srvTab;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonSkeletonShellMallOuterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonSkeletonShellMallOuterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the layout root that bind casts to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.person_skeleton_shell_mall_outer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonSkeletonShellMallOuterBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID, which is reported below.
        int id;
        missingId: {
            id = R.id.srv_tab;
            // A view with this ID but a class other than SkeletonRecyclerView causes
            // ClassCastException on this assignment, rather than the missing-view exception.
            SkeletonRecyclerView srvTab = ViewBindings.findChildViewById(rootView, id);
            if (srvTab == null) {
                break missingId;
            }

            return new PersonSkeletonShellMallOuterBinding((ConstraintLayout) rootView, srvTab);
        }
        // Only srv_tab can be named here, since it is the sole lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
