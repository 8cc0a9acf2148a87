/*
 * Binds a skeleton item layout with a ConstraintLayout root, a cover placeholder and three line
 * placeholders, all SkeletonRectView. The inflate overloads produce the root and pass it to bind.
 * bind checks srv_cover, srv_line_1, srv_line_2 and srv_line_3 in that order and builds the
 * binding only when all four are present.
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

public final class RectHorizontalLineSkeletonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final SkeletonRectView cover;
    @NonNull
    public final SkeletonRectView line1;
    @NonNull
    public final SkeletonRectView line2;
    @NonNull
    public final SkeletonRectView line3;
    /**
     * Stores the views bind found, in lookup order; private so only bind constructs it.
     */
    private RectHorizontalLineSkeletonBinding(@NonNull ConstraintLayout rootView,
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
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static RectHorizontalLineSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static RectHorizontalLineSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching even when a parent is given, so the parent only shapes the
        // layout params. The addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.skeleton_item_rect_horizontal_line_three, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static RectHorizontalLineSkeletonBinding bind(@NonNull View rootView) {

        int id;
        // If srv_line_2 is absent, the break there skips srv_line_3 and id still holds srv_line_2,
        // so that is the name in the exception.
        missingId: {
            id = R.id.srv_cover;
            SkeletonRectView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.srv_line_1;
            SkeletonRectView line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.srv_line_2;
            SkeletonRectView line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.srv_line_3;
            SkeletonRectView line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            // The cast to ConstraintLayout throws ClassCastException for a root of another class.
            return new RectHorizontalLineSkeletonBinding((ConstraintLayout) rootView, cover, line1,
                    line2, line3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
