/*
 * Binds radio_skeleton_layout_rolecontributorrank through its root alone, a SkeletonRecyclerView.
 * The binding has no child fields, so bind does no id lookups.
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

/**
 * View binding for {@code radio_skeleton_layout_rolecontributorrank.xml}.
 */
public final class RoleContributorRankBinding implements ViewBinding {
    @NonNull
    private final SkeletonRecyclerView root;

    private RoleContributorRankBinding(@NonNull SkeletonRecyclerView root) {
        this.root = root;
    }

    @Override
    @NonNull
    public SkeletonRecyclerView getRoot() {
        return root;
    }

    /**
     * The null check names rootView in its message. The cast then throws ClassCastException for
     * any root that is not a SkeletonRecyclerView; that cast is the only other check made on the
     * view.
     */
    @NonNull
    public static RoleContributorRankBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new RoleContributorRankBinding((SkeletonRecyclerView) rootView);
    }

    @NonNull
    public static RoleContributorRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and added by addView only when attachToParent is true, which
     * then requires a non-null parent.
     */
    @NonNull
    public static RoleContributorRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.radio_skeleton_layout_rolecontributorrank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
