/*
 * Binds skeleton_item_timeline, a ConstraintLayout whose seven required children are all
 * SkeletonRectView: srv_btn, srv_cover, then srv_line_1 to srv_line_5. bind resolves them in that
 * order and builds the binding only if all seven exist; otherwise it throws with the resource name
 * of the first missing one. The line fields follow srv_line_N in number order, so line1 is
 * srv_line_1 and line5 is srv_line_5.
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

public final class TimelineSkeletonItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SkeletonRectView btn;

    @NonNull
    public final SkeletonRectView cover;

    @NonNull
    public final SkeletonRectView line1;

    @NonNull
    public final SkeletonRectView line2;

    @NonNull
    public final SkeletonRectView line3;

    @NonNull
    public final SkeletonRectView line4;

    @NonNull
    public final SkeletonRectView line5;

    /**
     * Arguments arrive in the order bind resolves them. Because all seven share one type, swapping
     * two would still compile but would bind the wrong views.
     */
    private TimelineSkeletonItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull SkeletonRectView btn, @NonNull SkeletonRectView cover,
            @NonNull SkeletonRectView line1, @NonNull SkeletonRectView line2,
            @NonNull SkeletonRectView line3, @NonNull SkeletonRectView line4,
            @NonNull SkeletonRectView line5) {
        this.rootView = rootView;
        this.btn = btn;
        this.cover = cover;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimelineSkeletonItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root that has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimelineSkeletonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given it supplies layout params. Attaching is left to the addView call
        // so that it happens exactly once.
        View root = inflater.inflate(R.layout.skeleton_item_timeline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimelineSkeletonItemBinding bind(@NonNull View rootView) {
        // Tracks the current lookup so the message after the block names the view that failed.
        int id;
        // 任一必需子视图缺失时跳出并报告其 ID
        missingId: {
            id = R.id.srv_btn;
            // Lookups match by id below rootView; the root itself is never matched.
            SkeletonRectView btn = ViewBindings.findChildViewById(rootView, id);
            if (btn == null) {
                break missingId;
            }

            id = R.id.srv_cover;
            SkeletonRectView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            // From here the five lines are looked up in number order, so a missing srv_line_3 is
            // reported ahead of a missing srv_line_5.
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

            id = R.id.srv_line_4;
            SkeletonRectView line4 = ViewBindings.findChildViewById(rootView, id);
            if (line4 == null) {
                break missingId;
            }

            id = R.id.srv_line_5;
            SkeletonRectView line5 = ViewBindings.findChildViewById(rootView, id);
            if (line5 == null) {
                break missingId;
            }

            // The cast to ConstraintLayout comes last, after all seven children have been found.
            return new TimelineSkeletonItemBinding((ConstraintLayout) rootView, btn, cover, line1,
                    line2, line3, line4, line5);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view raises NullPointerException, with its full resource name appended to the
        // fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
