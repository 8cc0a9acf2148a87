/*
 * Resolves the views of person_skeleton_layout_noble_privilege, a ConstraintLayout root holding
 * one SkeletonRecyclerView and four SkeletonRectView children. Each inflate path inflates
 * detached, optionally adds the root to a parent and passes it to bind. bind looks up the five IDs
 * in order and builds the instance only when all are present; otherwise it throws with the
 * resource name of the first missing ID. The fields are final and set only by the private
 * constructor, which only bind calls.
 */
package person.binding;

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

// ViewBinding stores view references of the noble-privilege skeleton layout.
public final class NoblePrivilegeSkeletonBinding implements ViewBinding {
    /**
     * Root given to bind; exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * SkeletonRecyclerView with ID srv_noble; the view declared in the layout must be of this
     * type, or the implicit cast on assignment throws ClassCastException.
     */
    @NonNull
    public final SkeletonRecyclerView nobleRecycler;

    @NonNull
    public final SkeletonRectView openSkeleton;

    @NonNull
    public final SkeletonRectView openHintSkeleton;

    @NonNull
    public final SkeletonRectView openTitleSkeleton;

    @NonNull
    public final SkeletonRectView titleSkeleton;

    // Stores the inflated skeleton root view and child views.
    private NoblePrivilegeSkeletonBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull SkeletonRecyclerView nobleRecycler,
            @NonNull SkeletonRectView openSkeleton,
            @NonNull SkeletonRectView openHintSkeleton,
            @NonNull SkeletonRectView openTitleSkeleton,
            @NonNull SkeletonRectView titleSkeleton) {
        this.rootView = rootView;
        this.nobleRecycler = nobleRecycler;
        this.openSkeleton = openSkeleton;
        this.openHintSkeleton = openHintSkeleton;
        this.openTitleSkeleton = openTitleSkeleton;
        this.titleSkeleton = titleSkeleton;
    }

    // Resolves every skeleton view of the noble-privilege layout.
    @NonNull
    public static NoblePrivilegeSkeletonBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup that returns null breaks out of this block, so the constructor is reached
        // only with non-null views.
        missingId:
        {
            // Lookup order is srv_noble, srv_open, srv_open_hint, srv_open_title, srv_title; when
            // several are missing, only the first in this order is reported.
            id = R.id.srv_noble;
            SkeletonRecyclerView nobleRecycler = ViewBindings.findChildViewById(rootView, id);
            if (nobleRecycler == null) {
                break missingId;
            }

            id = R.id.srv_open;
            SkeletonRectView openSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (openSkeleton == null) {
                break missingId;
            }

            id = R.id.srv_open_hint;
            SkeletonRectView openHintSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (openHintSkeleton == null) {
                break missingId;
            }

            id = R.id.srv_open_title;
            SkeletonRectView openTitleSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (openTitleSkeleton == null) {
                break missingId;
            }

            id = R.id.srv_title;
            SkeletonRectView titleSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (titleSkeleton == null) {
                break missingId;
            }

            // The root cast runs last, so a root of another type throws ClassCastException instead
            // of the missing-view error.
            return new NoblePrivilegeSkeletonBinding(
                    (ConstraintLayout) rootView,
                    nobleRecycler,
                    openSkeleton,
                    openHintSkeleton,
                    openTitleSkeleton,
                    titleSkeleton);
        }

        // getResourceName turns the stored int back into a package:type/entry name; for example, a
        // missing srv_open_hint ends the message with that ID's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Inflates the skeleton layout without attaching it to a parent.
    @NonNull
    public static NoblePrivilegeSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Inflates the skeleton and optionally adds it to the supplied parent.
    @NonNull
    public static NoblePrivilegeSkeletonBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root;

        // The parent, if any, supplies layout params; addView does the attaching separately, so
        // the returned binding always wraps the inflated root itself.
        root = inflater.inflate(R.layout.person_skeleton_layout_noble_privilege, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Returns the inflated skeleton root.
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
