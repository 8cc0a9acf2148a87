/*
 * Gives a typed handle to a layout that is only a SkeletonRecyclerView with no child views to
 * find, so bind just checks for null and casts the root.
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

public final class SkeletonDanmakuFilterLineDarkBinding implements ViewBinding {
    @NonNull
    private final SkeletonRecyclerView root;

    private SkeletonDanmakuFilterLineDarkBinding(@NonNull SkeletonRecyclerView root) {
        this.root = root;
    }

    @Override
    @NonNull
    public SkeletonRecyclerView getRoot() {
        return root;
    }

    @NonNull
    public static SkeletonDanmakuFilterLineDarkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonDanmakuFilterLineDarkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.radio_skeleton_layout_danmakufilter_line_dark, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonDanmakuFilterLineDarkBinding bind(@NonNull View rootView) {
        // Without this check a null rootView would cast without error and end up in the non-null
        // root field.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout root must be a SkeletonRecyclerView; anything else throws ClassCastException.
        return new SkeletonDanmakuFilterLineDarkBinding((SkeletonRecyclerView) rootView);
    }
}
