/*
 * Wraps a layout whose root is a single SkeletonRectView with no children to look up. For that
 * reason bind only null-checks and casts the root, and both fields end up holding the same view.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.radio.R;

public final class SkeletonDanmakuFilterLineBinding implements ViewBinding {
    @NonNull
    private final SkeletonRectView rootView;

    /**
     * The same object as rootView, because the layout's root is the skeleton view itself.
     */
    @NonNull
    public final SkeletonRectView skeletonView;

    private SkeletonDanmakuFilterLineBinding(@NonNull SkeletonRectView rootView,
                                            @NonNull SkeletonRectView skeletonView) {
        this.rootView = rootView;
        this.skeletonView = skeletonView;
    }

    @Override
    @NonNull
    public SkeletonRectView getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonDanmakuFilterLineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonDanmakuFilterLineBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params; attaching happens below when requested, and then parent
        // must be non-null.
        View root = inflater.inflate(R.layout.radio_skeleton_item_danmakufilter_line_dark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonDanmakuFilterLineBinding bind(@NonNull View rootView) {
        // There are no child ids to report, so this check names the parameter instead of a
        // resource.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is some other view class; apart from the null
        // check, this is the only way bind can fail.
        SkeletonRectView skeletonView = (SkeletonRectView) rootView;

        return new SkeletonDanmakuFilterLineBinding((SkeletonRectView) rootView, skeletonView);
    }
}
