/*
 * Binds the live-part circle skeleton item, a ConstraintLayout root with two SkeletonRectView
 * children, srv_icon and srv_line. inflate inflates the item and delegates to bind. bind finds
 * both children by id and builds the binding, or throws a NullPointerException naming the first id
 * it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRectView;

public final class LiveCircleSkeletonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Both skeleton views are required; a layout holding only one of them makes bind throw.
     */
    @NonNull
    public final SkeletonRectView iconSkeleton;

    @NonNull
    public final SkeletonRectView lineSkeleton;

    private LiveCircleSkeletonBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull SkeletonRectView iconSkeleton, @NonNull SkeletonRectView lineSkeleton) {

        this.rootView = rootView;
        this.iconSkeleton = iconSkeleton;
        this.lineSkeleton = lineSkeleton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveCircleSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveCircleSkeletonBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached with the parent supplied for layout params; passing
        // true for attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.skeleton_item_live_part_circle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveCircleSkeletonBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that a break carries the id that failed; with
        // srv_icon present and srv_line absent, the message names srv_line.
        missingId: {
            id = R.id.srv_icon;
            // Matches on descendants of the root only, never the root view itself.
            SkeletonRectView iconSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (iconSkeleton == null) {
                break missingId;
            }

            id = R.id.srv_line;
            SkeletonRectView lineSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (lineSkeleton == null) {
                break missingId;
            }


            // The cast requires a ConstraintLayout root, or it throws ClassCastException after
            // both lookups succeeded.
            return new LiveCircleSkeletonBinding((ConstraintLayout) rootView, iconSkeleton, lineSkeleton);
        }
        // The numeric id is turned into a package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
