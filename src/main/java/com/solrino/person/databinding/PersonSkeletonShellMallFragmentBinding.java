/*
 * Binds the person_skeleton_shell_mall_fragment layout: a ConstraintLayout root holding two
 * SkeletonRectView children and one SkeletonRecyclerView. inflate creates the views from the
 * layout, attaching them to the parent only when asked, and hands the root to bind. bind fetches
 * the three children by ID in field order and builds the binding only when all are found.
 * Otherwise it throws with the resource name of the first missing one.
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
import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

public final class PersonSkeletonShellMallFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SkeletonRectView srvLine1;

    @NonNull
    public final SkeletonRectView srvLine2;

    /**
     * Held only as a reference; nothing in this class configures the list.
     */
    @NonNull
    public final SkeletonRecyclerView srvList;

    private PersonSkeletonShellMallFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull SkeletonRectView srvLine1, @NonNull SkeletonRectView srvLine2,
            @NonNull SkeletonRecyclerView srvList) {
        this.rootView = rootView;
        this.srvLine1 = srvLine1;
        this.srvLine2 = srvLine2;
        this.srvList = srvList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonSkeletonShellMallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not turned into layout
        // parameters until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonSkeletonShellMallFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.person_skeleton_shell_mall_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonSkeletonShellMallFragmentBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID, which is reported below.
        int id;
        missingId: {
            // If srv_line_1 is present but srv_line_2 is not, the second break fires and the
            // message names srv_line_2.
            id = R.id.srv_line_1;
            SkeletonRectView srvLine1 = ViewBindings.findChildViewById(rootView, id);
            if (srvLine1 == null) {
                break missingId;
            }

            id = R.id.srv_line_2;
            SkeletonRectView srvLine2 = ViewBindings.findChildViewById(rootView, id);
            if (srvLine2 == null) {
                break missingId;
            }

            id = R.id.srv_list;
            SkeletonRecyclerView srvList = ViewBindings.findChildViewById(rootView, id);
            if (srvList == null) {
                break missingId;
            }

            return new PersonSkeletonShellMallFragmentBinding((ConstraintLayout) rootView, srvLine1,
                    srvLine2, srvList);
        }
        // The message is the fixed prefix followed by the package:type/entry name from
        // getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
