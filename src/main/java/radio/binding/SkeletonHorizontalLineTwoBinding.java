/*
 * Wraps radio_skeleton_layout_horizontal_line_two, whose root is a SkeletonRecyclerView. The
 * binding exposes only that root through getRoot and looks up no child views.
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

public final class SkeletonHorizontalLineTwoBinding implements ViewBinding {
    @NonNull
    private final SkeletonRecyclerView rootView;

    private SkeletonHorizontalLineTwoBinding(@NonNull SkeletonRecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public SkeletonRecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonHorizontalLineTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonHorizontalLineTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only provides layout params; attaching happens below when
        // requested.
        View root = inflater.inflate(R.layout.radio_skeleton_layout_horizontal_line_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonHorizontalLineTwoBinding bind(@NonNull View rootView) {
        // Annotations aren't enforced at run time and casting null succeeds. Without this check, a
        // binding holding a null root could be returned.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is some other view type.
        return new SkeletonHorizontalLineTwoBinding((SkeletonRecyclerView) rootView);
    }
}
