/*
 * Binds the comment_activity_common layout, a ConstraintLayout root with a FrameLayout container
 * and a TitleBar, and exposes both as fields. Either inflate overload ends in bind, which checks
 * the two children in order and throws if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;

public final class CommentActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout commentContainer;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Private, so the only way to get an instance is through bind after both lookups succeed.
     */
    private CommentActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout commentContainer, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.commentContainer = commentContainer;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true, so the view is added only
        // once, by the explicit addView below.
        View root = inflater.inflate(R.layout.comment_activity_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentActivityBinding bind(@NonNull View rootView) {
        int id;
        // 任一必需子视图缺失时跳出并报告其 ID
        missingId: {
            // 评论容器
            id = R.id.fl_comment;
            FrameLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
            // A missing container stops the search here and leaves id at fl_comment for the
            // message. The title bar is then never looked up.
            if (commentContainer == null) {
                break missingId;
            }

            // 标题栏
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout.
            return new CommentActivityBinding((ConstraintLayout) rootView, commentContainer, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
