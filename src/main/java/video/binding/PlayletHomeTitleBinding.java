/*
 * Binds the playlet home title layout: an end barrier, two images and two texts. inflate creates
 * the layout and passes its root to bind. bind requires all five IDs, checked in order, and wraps
 * the views with the ConstraintLayout root.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

public final class PlayletHomeTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Barrier is a ConstraintLayout helper that is also a View, which is why it can be found by
     * ID like the others.
     */
    @NonNull
    public final Barrier barrierEnd;

    @NonNull
    public final AppCompatImageView ivRound;

    @NonNull
    public final AppCompatImageView ivStart;

    @NonNull
    public final AppCompatTextView tvMore;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private. Every field it sets has already been checked non-null by bind.
     */
    private PlayletHomeTitleBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierEnd,
            @NonNull AppCompatImageView ivRound, @NonNull AppCompatImageView ivStart,
            @NonNull AppCompatTextView tvMore, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.barrierEnd = barrierEnd;
        this.ivRound = ivRound;
        this.ivStart = ivStart;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayletHomeTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached and its layout parameters unresolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayletHomeTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here even when attachToParent is true. The single addView below is what
        // attaches the view, if anything does.
        View root = inflater.inflate(R.layout.video_item_playlet_home_title, parent, false);
        // parent must be non-null on this path, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first ID not found, in the order barrier_end, iv_round, iv_start, tv_more, tv_title, is
     * the one reported.
     */
    @NonNull
    public static PlayletHomeTitleBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = R.id.barrier_end;
            // Searches descendants of rootView only, and returns null if rootView is not a
            // ViewGroup.
            Barrier barrierEnd = ViewBindings.findChildViewById(rootView, id);
            if (barrierEnd == null) {
                break missingId;
            }

            id = R.id.iv_round;
            AppCompatImageView ivRound = ViewBindings.findChildViewById(rootView, id);
            if (ivRound == null) {
                break missingId;
            }

            id = R.id.iv_start;
            AppCompatImageView ivStart = ViewBindings.findChildViewById(rootView, id);
            if (ivStart == null) {
                break missingId;
            }

            id = R.id.tv_more;
            AppCompatTextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast of rootView throws ClassCastException if the root is not a
            // ConstraintLayout.
            return new PlayletHomeTitleBinding((ConstraintLayout) rootView, barrierEnd, ivRound,
                    ivStart, tvMore, tvTitle);
        }
        // Example: if barrier_end is present but iv_round is not, the block is left with id set to
        // R.id.iv_round, and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
