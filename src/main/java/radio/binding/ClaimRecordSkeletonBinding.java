/*
 * Binds a skeleton placeholder row for a claim record list, made of three SkeletonRectView shapes
 * for avatar, name and time under a ConstraintLayout root. inflate delegates to inflateAndAttach,
 * which inflates the layout without attaching it, adds it to the parent only on request, and
 * passes the inflated root to bind. bind requires all three children and throws, naming the first
 * missing id, when any of them is absent.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.radio.R;

/**
 * Provides access to the inflated radio_skeleton_item_claim_record layout.
 */
public final class ClaimRecordSkeletonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final SkeletonRectView avatarSkeleton;

    @NonNull
    public final SkeletonRectView nameSkeleton;

    @NonNull
    public final SkeletonRectView timeSkeleton;

    /**
     * Arguments are stored as given; bind passes them in the same order as this signature.
     */
    private ClaimRecordSkeletonBinding(@NonNull ConstraintLayout root, @NonNull SkeletonRectView avatarSkeleton,
            @NonNull SkeletonRectView nameSkeleton, @NonNull SkeletonRectView timeSkeleton) {
        this.root = root;
        this.avatarSkeleton = avatarSkeleton;
        this.nameSkeleton = nameSkeleton;
        this.timeSkeleton = timeSkeleton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates and binds the layout.
     */
    @NonNull
    public static ClaimRecordSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * Inflates and binds the layout.
     */
    @NonNull
    public static ClaimRecordSkeletonBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself rather than the parent,
        // so bind searches the skeleton row and the parent only supplies LayoutParams.
        View rootView = inflater.inflate(R.layout.radio_skeleton_item_claim_record, parent, false);
        if (attachToParent) {
            // Calling this with attachToParent true and a null parent throws NullPointerException
            // here.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds the views.
     */
    @NonNull
    public static ClaimRecordSkeletonBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Checks run as avatar, then name, then time; id holds the last id tried, so on exit it
        // names the first view that was not found.
        missingId: {
            id = R.id.srv_avatar;
            SkeletonRectView avatarSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (avatarSkeleton == null) {
                break missingId;
            }

            id = R.id.srv_name;
            SkeletonRectView nameSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (nameSkeleton == null) {
                break missingId;
            }

            id = R.id.srv_time;
            SkeletonRectView timeSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (timeSkeleton == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout; that cast runs only after all three children were found.
            return new ClaimRecordSkeletonBinding((ConstraintLayout) rootView, avatarSkeleton, nameSkeleton,
                    timeSkeleton);
        }
        // Converts the id to its qualified resource name for the exception message, so the failing
        // view can be identified by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
