/*
 * Binds a skeleton placeholder item built from a cover block and three line blocks inside a
 * SkeletonConstraintLayout root, exposing them as typed fields. inflate inflates detached,
 * attaches to the parent only on request, and calls bind, which resolves the four required
 * children by id in order and throws with the resource name of the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonConstraintLayout;
import com.solrino.common.view.SkeletonRectView;

public final class  SkeletonRectHorizontalLineFiveBinding implements ViewBinding {
    @NonNull
    private final SkeletonConstraintLayout rootView;

    @NonNull
    public final SkeletonRectView cover;

    @NonNull
    public final SkeletonRectView line1;

    @NonNull
    public final SkeletonRectView line2;

    @NonNull
    public final SkeletonRectView line3;

    /**
     * All four child arguments share the SkeletonRectView type, so only their order in the call
     * from bind keeps cover and the lines on the right fields.
     */
    private SkeletonRectHorizontalLineFiveBinding(@NonNull SkeletonConstraintLayout rootView,
            @NonNull SkeletonRectView cover, @NonNull SkeletonRectView line1,
            @NonNull SkeletonRectView line2, @NonNull SkeletonRectView line3) {
        this.rootView = rootView;
        this.cover = cover;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
    }

    @Override
    @NonNull
    public SkeletonConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonRectHorizontalLineFiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonRectHorizontalLineFiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.skeleton_item_rect_horizontal_line_five, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonRectHorizontalLineFiveBinding bind(@NonNull View rootView) {
        // After a break, id holds the failing lookup; e.g. if srv_cover resolves but srv_line_1
        // does not, the message names srv_line_1 and srv_line_2 and srv_line_3 are never looked
        // up.
        int id;
        missingId: {
            id = R.id.srv_cover;
            SkeletonRectView srvCover = ViewBindings.findChildViewById(rootView, id);
            if (srvCover == null) {
                break missingId;
            }

            id = R.id.srv_line_1;
            SkeletonRectView srvLine1 = ViewBindings.findChildViewById(rootView, id);
            if (srvLine1 == null) {
                break missingId;
            }

            id = R.id.srv_line_2;
            SkeletonRectView srvLine2 = ViewBindings.findChildViewById(rootView, id);
            if (srvLine2 == null) {
                break missingId;
            }

            id = R.id.srv_line_3;
            SkeletonRectView srvLine3 = ViewBindings.findChildViewById(rootView, id);
            if (srvLine3 == null) {
                break missingId;
            }

            // Requires a SkeletonConstraintLayout root; the cast runs only after all four children
            // were found.
            return new SkeletonRectHorizontalLineFiveBinding((SkeletonConstraintLayout) rootView,
                    srvCover, srvLine1, srvLine2, srvLine3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
