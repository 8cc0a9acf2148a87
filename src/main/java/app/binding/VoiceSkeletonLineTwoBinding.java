/*
 * Binds voice_skeleton_item_line_two, a ConstraintLayout containing three SkeletonRectView
 * children: srv_cover, srv_line_1 and srv_line_2. bind looks them up in that order and throws with
 * the resource name of the first missing ID, so every binding it returns holds all three views.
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

public final class VoiceSkeletonLineTwoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SkeletonRectView cover;

    @NonNull
    public final SkeletonRectView line1;

    @NonNull
    public final SkeletonRectView line2;

    /**
     * Takes three parameters of the same SkeletonRectView type. Passing them out of order would
     * still compile and would silently swap views.
     */
    private VoiceSkeletonLineTwoBinding(@NonNull ConstraintLayout rootView,
            @NonNull SkeletonRectView cover, @NonNull SkeletonRectView line1,
            @NonNull SkeletonRectView line2) {
        this.rootView = rootView;
        this.cover = cover;
        this.line1 = line1;
        this.line2 = line2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoiceSkeletonLineTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root: there is no parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoiceSkeletonLineTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only contributes layout params here. The view joins parent solely through the
        // addView call below.
        View root = inflater.inflate(R.layout.voice_skeleton_item_line_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoiceSkeletonLineTwoBinding bind(@NonNull View rootView) {
        // Records which lookup is running so the exception can name that view.
        int id;
        // 任一必需子视图缺失时跳出并报告其 ID
        missingId: {
            id = R.id.srv_cover;
            // Searches only the descendants of rootView. If rootView has no children or is not a
            // ViewGroup, this returns null and srv_cover is reported as missing.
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

            // rootView is cast to ConstraintLayout only after all three children have been found.
            return new VoiceSkeletonLineTwoBinding((ConstraintLayout) rootView, cover, line1,
                    line2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
