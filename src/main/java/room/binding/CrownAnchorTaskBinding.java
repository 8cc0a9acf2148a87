/*
 * Binds six required child views of a layout that is inflated straight into a caller-given parent,
 * so the parent itself serves as the root. inflate adds the layout's views to parent and hands
 * parent to bind. bind looks up each child by ID in a fixed order and builds the binding only when
 * all six are found. The first lookup that returns null ends the search with a
 * NullPointerException naming that ID.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.gift.view.GradientProgressBar;
import com.solrino.room.R;

public final class CrownAnchorTaskBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ShapeableImageView ivAward;

    @NonNull
    public final View line;

    @NonNull
    public final GradientProgressBar progressBar;

    @NonNull
    public final TextView tvAnchorTask;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvSession;

    private CrownAnchorTaskBinding(@NonNull View rootView, @NonNull ShapeableImageView ivAward,
            @NonNull View line, @NonNull GradientProgressBar progressBar,
            @NonNull TextView tvAnchorTask, @NonNull TextView tvProgress,
            @NonNull TextView tvSession) {
        this.rootView = rootView;
        this.ivAward = ivAward;
        this.line = line;
        this.progressBar = progressBar;
        this.tvAnchorTask = tvAnchorTask;
        this.tvProgress = tvProgress;
        this.tvSession = tvSession;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no attachToParent choice: the views always go into parent, so parent must be
     * non-null.
     */
    @NonNull
    public static CrownAnchorTaskBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, the inflater adds the inflated views to parent.
        inflater.inflate(R.layout.view_crown_anchor_task, parent);
        // Binding parent rather than the inflate result keeps the lookups below searching the
        // parent, where the new children now sit.
        return bind(parent);
    }

    @NonNull
    public static CrownAnchorTaskBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up ID so a missing view can be named in the error.
        int id;
        // Each successful step falls through to the next. break skips the return and reaches the
        // error code with id set to the missing view. For example, if iv_award and line are found
        // but progress is not, id holds R.id.progress.
        missingId: {
            id = R.id.iv_award;
            ShapeableImageView ivAward = ViewBindings.findChildViewById(rootView, id);
            if (ivAward == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.progress;
            GradientProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_anchor_task;
            TextView tvAnchorTask = ViewBindings.findChildViewById(rootView, id);
            if (tvAnchorTask == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tv_session;
            TextView tvSession = ViewBindings.findChildViewById(rootView, id);
            if (tvSession == null) {
                break missingId;
            }

            return new CrownAnchorTaskBinding(rootView, ivAward, line, progressBar, tvAnchorTask,
                    tvProgress, tvSession);
        }
        // getResourceName turns the numeric ID into its full package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
