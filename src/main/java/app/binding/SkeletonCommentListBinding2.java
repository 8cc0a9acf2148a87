/*
 * Gives typed access to the comment_skeleton_layout_comment_list layout: a ConstraintLayout root,
 * a SkeletonRectView and a nested SkeletonCommentListBinding built from an included view. inflate
 * leads to bind, which finds the included view, binds it with SkeletonCommentListBinding.bind,
 * then finds srv_line_1. It either returns the three together or throws naming the id it could not
 * find.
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

public final class SkeletonCommentListBinding2 implements ViewBinding {
  @NonNull
    private final ConstraintLayout root;

    /**
     * Holds a nested binding rather than a view; it is created by SkeletonCommentListBinding.bind
     * from the view with id skeleton_module_live_part_rect.
     */
    @NonNull
    public final SkeletonCommentListBinding livePart;

    @NonNull
    public final SkeletonRectView srvLine1;

    private SkeletonCommentListBinding2(@NonNull ConstraintLayout rootView,
                                       @NonNull SkeletonCommentListBinding livePart,
                                       @NonNull SkeletonRectView srvLine1)
    {
        this.root = rootView;
        this.livePart = livePart;
        this.srvLine1 = srvLine1;
    }

    // 返回根布局
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SkeletonCommentListBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // 加载布局并返回对应的 Binding 实例
    @NonNull
    public static SkeletonCommentListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.comment_skeleton_layout_comment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    // 在根视图中查找各个控件并返回 Binding 实例
    @NonNull
    public static SkeletonCommentListBinding2 bind(@NonNull View rootView) {
        // 任一控件缺失时跳出，按其 ID 抛出异常
        int id;
        missingId: {
            id = R.id.skeleton_module_live_part_rect;
            // Looked up as a plain View, since only its presence is checked here; its type and
            // contents are left to the nested bind.
            View livePart = ViewBindings.findChildViewById(rootView, id);
            if (livePart == null) {
                break missingId;
            }
            // Anything thrown by the nested bind propagates straight out of this method without
            // the message built below, and it runs before srv_line_1 is checked.
            SkeletonCommentListBinding binding_livePart = SkeletonCommentListBinding.bind(livePart);

            id = R.id.srv_line_1;
            SkeletonRectView srvLine1 = ViewBindings.findChildViewById(rootView, id);
            if (srvLine1 == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; another root type throws
            // ClassCastException here.
            return new SkeletonCommentListBinding2((ConstraintLayout) rootView, binding_livePart,
                                                srvLine1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
