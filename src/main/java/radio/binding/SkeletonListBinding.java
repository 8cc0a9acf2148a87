/*
 * Wraps a layout whose root is a SkeletonRecyclerView and exposes nothing beyond that root. The
 * inflate overloads create the view detached, add it to a parent only on request, and pass it to
 * bind, which checks for null and casts.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.radio.R;

public final class SkeletonListBinding implements ViewBinding {
    @NonNull
    private final SkeletonRecyclerView rootView;

    private SkeletonListBinding(@NonNull SkeletonRecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public SkeletonRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.radio_skeleton_layout_foxdorm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonListBinding bind(@NonNull View rootView) {
        // This check is needed because casting null would succeed and leave getRoot returning null
        // despite its annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the view is not a SkeletonRecyclerView; no child
        // ids are checked.
        return new SkeletonListBinding((SkeletonRecyclerView) rootView);
    }
}
