/*
 * Binds a music item skeleton layout, a ConstraintLayout with a cover and two lines as
 * SkeletonRectViews, to typed fields. The inflate overloads create it detached, optionally attach
 * it, and call bind. bind finds the three children in order and throws, naming the first one
 * absent.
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

/**
 * Classname: SkeletonItemMusicBinding
 */
public final class SkeletonItemMusicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SkeletonRectView coverView;

    @NonNull
    public final SkeletonRectView line1View;

    @NonNull
    public final SkeletonRectView line2View;

    private SkeletonItemMusicBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull SkeletonRectView coverView,
                                     @NonNull SkeletonRectView line1View,
                                     @NonNull SkeletonRectView line2View) {
        this.rootView = rootView;
        this.coverView = coverView;
        this.line1View = line1View;
        this.line2View = line2View;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonItemMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout parameters here, and the explicit addView does the
        // attaching. Passing attachToParent true with a null parent therefore throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.skeleton_item_muisc_part, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonItemMusicBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // The ids srv_line_1 and srv_line_2 are also looked up by the mall skeleton binding, but
        // they cannot clash because each lookup searches only under this rootView. If srv_cover is
        // missing, id keeps R.id.srv_cover and neither line is searched.
        missingId: {
            id = R.id.srv_cover;
            SkeletonRectView coverView = ViewBindings.findChildViewById(rootView, id);
            if (coverView == null) {
                break missingId;
            }

            id = R.id.srv_line_1;
            SkeletonRectView line1View = ViewBindings.findChildViewById(rootView, id);
            if (line1View == null) {
                break missingId;
            }

            id = R.id.srv_line_2;
            SkeletonRectView line2View = ViewBindings.findChildViewById(rootView, id);
            if (line2View == null) {
                break missingId;
            }

            // The cast follows all three lookups, so a root of another type throws
            // ClassCastException instead of the missing-view message.
            return new SkeletonItemMusicBinding((ConstraintLayout) rootView, coverView, line1View,
                    line2View);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
