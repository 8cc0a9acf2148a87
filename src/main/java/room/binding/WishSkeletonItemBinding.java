/*
 * Binds a placeholder row of three SkeletonRectView blocks, a cover block and two line blocks,
 * inside a ConstraintLayout root. inflate builds the row and bind resolves srv_cover, srv_line_1
 * and srv_line_2 in that order, throwing a NullPointerException with the first missing id's name.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.room.R;

/**
 * View Binding
 * Layout ID：R.layout.live_skeleton_item_wish_select_list
 */
public final class WishSkeletonItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    /**
     * Typed as SkeletonRectView so callers use its own methods without casting.
     */
    @NonNull
    public final SkeletonRectView coverSkeleton;

    @NonNull
    public final SkeletonRectView line1Skeleton;

    @NonNull
    public final SkeletonRectView line2Skeleton;

    /**
     * Private so that instances come only from bind after all three blocks were found.
     */
    private WishSkeletonItemBinding(@NonNull ConstraintLayout root,
            @NonNull SkeletonRectView coverSkeleton,
            @NonNull SkeletonRectView line1Skeleton,
            @NonNull SkeletonRectView line2Skeleton) {
        this.root = root;
        this.coverSkeleton = coverSkeleton;
        this.line1Skeleton = line1Skeleton;
        this.line2Skeleton = line2Skeleton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
    
    @NonNull
    public static WishSkeletonItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WishSkeletonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only provides layout params; attaching is done below
        // when asked for.
        View root = inflater.inflate(R.layout.live_skeleton_item_wish_select_list, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WishSkeletonItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one jumps to the error below.
        int id;
        // If srv_cover exists but srv_line_1 does not, id equals R.id.srv_line_1 at the break and
        // srv_line_2 is never looked up.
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

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new WishSkeletonItemBinding((ConstraintLayout) rootView, coverSkeleton,
                    line1Skeleton, line2Skeleton);
        }
        // Converts the failing id to its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
