/*
 * Binds a layout whose root is itself a SkeletonRecyclerView, so the binding holds that single
 * view and no child lookups are made.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.room.R;

public final class WishSelectListBinding implements ViewBinding {

    @NonNull
    private final SkeletonRecyclerView rootView;

    private WishSelectListBinding(@NonNull SkeletonRecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public SkeletonRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static WishSelectListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes get no LayoutParams until it
        // is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WishSelectListBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflates without attaching, using parent only for layout params, then adds the root
        // itself when attachToParent is set.
        View root = inflater.inflate(R.layout.live_skeleton_layout_wish_select_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WishSelectListBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires the view to be a SkeletonRecyclerView; any other view throws
        // ClassCastException here.
        return new WishSelectListBinding((SkeletonRecyclerView) rootView);
    }
}
