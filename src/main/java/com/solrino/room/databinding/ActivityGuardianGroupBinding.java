/*
 * Gives typed access to the views of the activity_guardian_group layout, whose top view is a
 * RelativeLayout. Both inflate overloads build the view tree and hand it to bind, which looks up
 * four required child views by id and throws a NullPointerException naming the first one that is
 * absent. bind can also be called directly on a tree inflated elsewhere. The binding only holds
 * references into that tree, so its fields stay meaningful for as long as the tree is in use.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.room.R;

public final class ActivityGuardianGroupBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A ViewStub is a placeholder until it is inflated, so this field refers to the stub itself
     * and not to any view it is later replaced by.
     */
    @NonNull
    public final ViewStub emptyViewForAll;

    @NonNull
    public final TitleBar guardGroupTitle;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final FrameLayout rl;

    private ActivityGuardianGroupBinding(@NonNull RelativeLayout rootView,
                                         @NonNull ViewStub emptyViewForAll,
                                         @NonNull TitleBar guardGroupTitle,
                                         @NonNull LinearLayout llContainer,
                                         @NonNull FrameLayout rl) {
        this.rootView = rootView;
        this.emptyViewForAll = emptyViewForAll;
        this.guardGroupTitle = guardGroupTitle;
        this.llContainer = llContainer;
        this.rl = rl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuardianGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuardianGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root rather than the
        // parent, while passing parent still lets its LayoutParams be built. When attachToParent
        // is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_guardian_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuardianGroupBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still set to the failing
        // resource, so the code after the block can report exactly which view is missing. Lookups
        // run in the listed order, so only the first absent view is named.
        missingId:
        {
            id = R.id.empty_view_for_all;
            ViewStub emptyViewForAll = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewForAll == null) {
                break missingId;
            }

            id = R.id.guard_group_title;
            TitleBar guardGroupTitle = ViewBindings.findChildViewById(rootView, id);
            if (guardGroupTitle == null) {
                break missingId;
            }

            id = R.id.ll_container;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.rl;
            FrameLayout rl = ViewBindings.findChildViewById(rootView, id);
            if (rl == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new ActivityGuardianGroupBinding((RelativeLayout) rootView, emptyViewForAll,
                    guardGroupTitle, llContainer, rl);
        }
        // getResourceName turns the int id into its full package:type/entry name. For example, if
        // the title bar is missing, the message ends in id/guard_group_title with the app package
        // in front.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
