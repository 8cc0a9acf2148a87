/*
 * Wraps an inflated skeleton row: a ConstraintLayout root holding four SkeletonRectView children,
 * one cover, two lines and one round. Both inflate overloads produce the root view and hand it to
 * bind, which is the only place a binding is built. bind resolves each child by id and returns a
 * binding only once every child is found; otherwise it throws before construction.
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

public final class HorizontalRectSkeletonBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SkeletonRectView coverSkeleton;

    @NonNull
    public final SkeletonRectView line1Skeleton;

    @NonNull
    public final SkeletonRectView line2Skeleton;

    @NonNull
    public final SkeletonRectView roundSkeleton;

    private HorizontalRectSkeletonBinding(@NonNull ConstraintLayout rootView, @NonNull SkeletonRectView coverSkeleton, @NonNull SkeletonRectView line1Skeleton, @NonNull SkeletonRectView line2Skeleton, @NonNull SkeletonRectView roundSkeleton) {
        this.rootView = rootView;
        this.coverSkeleton = coverSkeleton;
        this.line1Skeleton = line1Skeleton;
        this.line2Skeleton = line2Skeleton;
        this.roundSkeleton = roundSkeleton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HorizontalRectSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HorizontalRectSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here means the returned view is always the layout's own root, which bind
        // needs. A given parent still supplies layout params. Attaching happens separately below,
        // and needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.skeleton_item_line_horizontal_rect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HorizontalRectSkeletonBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first missing view.
        int id;
        missingId: {
            id = R.id.srv_cover;
            SkeletonRectView coverSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (coverSkeleton == null) {
                break missingId;
            }
            id = R.id.srv_line_1;
            SkeletonRectView line1Skeleton = ViewBindings.findChildViewById(rootView, id);
            if (line1Skeleton == null) {
                break missingId;
            }
            id = R.id.srv_line_2;
            SkeletonRectView line2Skeleton = ViewBindings.findChildViewById(rootView, id);
            if (line2Skeleton == null) {
                break missingId;
            }
            id = R.id.srv_round;
            SkeletonRectView roundSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (roundSkeleton == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root isn't a ConstraintLayout, and it runs
            // only after all four lookups succeed.
            return new HorizontalRectSkeletonBinding((ConstraintLayout) rootView, coverSkeleton, line1Skeleton, line2Skeleton, roundSkeleton);
        }
        // Reached only through a break, so id holds the lookup that failed. For example, if
        // srv_line_2 is absent the message names that id, and srv_round is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
