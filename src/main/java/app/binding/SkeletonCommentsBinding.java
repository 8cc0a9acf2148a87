/*
 * Binds a placeholder comment layout: a divider view and eight SkeletonRectView shapes (avatar,
 * three buttons and four lines) under a ConstraintLayout root. The static inflate overloads create
 * the tree and hand it to bind. bind finds each child by id and fails with a NullPointerException
 * naming the first id it cannot find. The binding adds no behavior; callers reach the views
 * through its final public fields and getRoot.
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

public final class SkeletonCommentsBinding implements ViewBinding {
    /**
     * This is the same object bind received, held as a ConstraintLayout after the cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View lineComment;

    @NonNull
    public final SkeletonRectView skeletonAvatar;

    @NonNull
    public final SkeletonRectView skeletonBtn1;

    @NonNull
    public final SkeletonRectView skeletonBtn2;

    @NonNull
    public final SkeletonRectView skeletonBtn3;

    @NonNull
    public final SkeletonRectView skeletonLine1;

    @NonNull
    public final SkeletonRectView skeletonLine2;

    @NonNull
    public final SkeletonRectView skeletonLine3;

    @NonNull
    public final SkeletonRectView skeletonLine4;

    private SkeletonCommentsBinding(@NonNull ConstraintLayout rootView, @NonNull View lineComment,
            @NonNull SkeletonRectView skeletonAvatar, @NonNull SkeletonRectView skeletonBtn1,
            @NonNull SkeletonRectView skeletonBtn2, @NonNull SkeletonRectView skeletonBtn3,
            @NonNull SkeletonRectView skeletonLine1, @NonNull SkeletonRectView skeletonLine2,
            @NonNull SkeletonRectView skeletonLine3, @NonNull SkeletonRectView skeletonLine4) {
        this.rootView = rootView;
        this.lineComment = lineComment;
        this.skeletonAvatar = skeletonAvatar;
        this.skeletonBtn1 = skeletonBtn1;
        this.skeletonBtn2 = skeletonBtn2;
        this.skeletonBtn3 = skeletonBtn3;
        this.skeletonLine1 = skeletonLine1;
        this.skeletonLine2 = skeletonLine2;
        this.skeletonLine3 = skeletonLine3;
        this.skeletonLine4 = skeletonLine4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonCommentsBinding inflate(@NonNull LayoutInflater inflater) {
        // This form uses no parent and no attach, so the caller must place getRoot into a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonCommentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets parent for layout params but never attaches. Attaching is left to
        // addView, so the view is added once, and only when attachToParent is true and parent is
        // non-null.
        View root = inflater.inflate(R.layout.base_item_skeleton_comments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if an id is missing the exception is thrown with the view
        // already added to parent.
        return bind(root);
    }

    @NonNull
    public static SkeletonCommentsBinding bind(@NonNull View rootView) {
        // id is set before each lookup so a missing view can be reported by its resource name.
        int id;
        // The block ends in a return, so it is left only through a break, and the code after it
        // always throws. For example, with srv_btn_2 absent, id is srv_btn_2 when the block exits,
        // and srv_btn_3 onward are never checked.
        missingId: {
            id = R.id.line_comment;
            View lineComment = ViewBindings.findChildViewById(rootView, id);
            if (lineComment == null) {
                break missingId;
            }

            // Each lookup assigns its result straight to a typed local. A view with the id but of
            // a different class raises ClassCastException here instead of the missing-view error.
            id = R.id.srv_avatar;
            SkeletonRectView skeletonAvatar = ViewBindings.findChildViewById(rootView, id);
            if (skeletonAvatar == null) {
                break missingId;
            }

            id = R.id.srv_btn_1;
            SkeletonRectView skeletonBtn1 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonBtn1 == null) {
                break missingId;
            }

            id = R.id.srv_btn_2;
            SkeletonRectView skeletonBtn2 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonBtn2 == null) {
                break missingId;
            }

            id = R.id.srv_btn_3;
            SkeletonRectView skeletonBtn3 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonBtn3 == null) {
                break missingId;
            }

            id = R.id.srv_line_1;
            SkeletonRectView skeletonLine1 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonLine1 == null) {
                break missingId;
            }

            id = R.id.srv_line_2;
            SkeletonRectView skeletonLine2 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonLine2 == null) {
                break missingId;
            }

            id = R.id.srv_line_3;
            SkeletonRectView skeletonLine3 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonLine3 == null) {
                break missingId;
            }

            id = R.id.srv_line_4;
            SkeletonRectView skeletonLine4 = ViewBindings.findChildViewById(rootView, id);
            if (skeletonLine4 == null) {
                break missingId;
            }

            // The root cast happens only after all nine lookups succeed, and it throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new SkeletonCommentsBinding((ConstraintLayout) rootView, lineComment, skeletonAvatar, skeletonBtn1,
                    skeletonBtn2, skeletonBtn3, skeletonLine1, skeletonLine2, skeletonLine3, skeletonLine4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
