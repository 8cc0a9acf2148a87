/*
 * Binds a skeleton title bar layout: three children found by id, in order, under a FrameLayout
 * root. The inflate overloads build the tree, optionally attach it to a parent and then call bind.
 * A missing child stops bind with a NullPointerException that carries the child's resource name.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class SkeletonTitlebarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Looked up under R.id.loading_skeleton, an id that does not follow the field's name.
     */
    @NonNull
    public final ImageView ivLoadingSkeleton;
    @NonNull
    public final TextView tvBackSkeleton;
    @NonNull
    public final TextView tvRightSkeleton;

    private SkeletonTitlebarBinding(@NonNull FrameLayout rootView,
                                   @NonNull ImageView ivLoadingSkeleton,
                                   @NonNull TextView tvBackSkeleton,
                                   @NonNull TextView tvRightSkeleton) {
        this.rootView = rootView;
        this.ivLoadingSkeleton = ivLoadingSkeleton;
        this.tvBackSkeleton = tvBackSkeleton;
        this.tvRightSkeleton = tvRightSkeleton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is unattached and has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonTitlebarBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; with attachToParent true, a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.radio_skeleton_titlebar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonTitlebarBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id kept for the error message.
        int id;
        missingId:
        {
            // Lookup order fixes which id the error names: with tv_back_skeleton and
            // tv_right_skeleton both missing, it names tv_back_skeleton.
            id = R.id.loading_skeleton;
            ImageView ivLoadingSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (ivLoadingSkeleton == null) {
                break missingId;
            }

            id = R.id.tv_back_skeleton;
            TextView tvBackSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (tvBackSkeleton == null) {
                break missingId;
            }

            id = R.id.tv_right_skeleton;
            TextView tvRightSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (tvRightSkeleton == null) {
                break missingId;
            }

            // The FrameLayout cast comes after the lookups, so a missing child is reported before
            // a wrong root class.
            return new SkeletonTitlebarBinding((FrameLayout) rootView, ivLoadingSkeleton, tvBackSkeleton,
                    tvRightSkeleton);
        }
        // Each break leaves id unchanged, so it holds the first id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
