/*
 * Binds the skeleton_module_pia_part layout, a ConstraintLayout root with one SkeletonRectView
 * child. Both inflate paths create the tree without attaching, optionally add it to the parent,
 * then call bind, which finds srv_part_title and casts the root.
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

public final class SkeletonModulePiaPartBinding implements ViewBinding {
    /**
     * Holds the root already cast to ConstraintLayout in bind, so getRoot needs no cast.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final SkeletonRectView srvPartTitle;

    private SkeletonModulePiaPartBinding(@NonNull ConstraintLayout root,
            @NonNull SkeletonRectView srvPartTitle) {
        this.root = root;
        this.srvPartTitle = srvPartTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SkeletonModulePiaPartBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent the root is built without layout parameters from a container and is not
        // attached.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static SkeletonModulePiaPartBinding inflateAttached(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.skeleton_module_pia_part, parent, false);
        // attachToParent true with a null parent throws from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonModulePiaPartBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, id can only name srv_part_title when the error below is thrown.
        missingId:
        {
            id = R.id.srv_part_title;
            SkeletonRectView srvPartTitle = ViewBindings.findChildViewById(rootView, id);
            if (srvPartTitle == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs after the lookup, so a wrong root type fails with
            // ClassCastException rather than the missing-id message.
            return new SkeletonModulePiaPartBinding((ConstraintLayout) rootView, srvPartTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
