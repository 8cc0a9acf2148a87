/*
 * Builds or wraps the music comment screen layout and holds typed references to the send-comment
 * image and to a pull-to-refresh layout with its header, footer and list. Both inflate overloads
 * route through bind. bind resolves five ids in order and throws naming the first one absent. Here
 * the SwipeToLoadLayout is a descendant found by id, and the root is a separate ConstraintLayout.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.radio.R;

public final class MusicCommentFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView sendComment;

    @NonNull
    public final View loadMoreFooter;

    @NonNull
    public final View refreshHeader;

    @NonNull
    public final UxinRecyclerView swipeTarget;

    /**
     * Found by id, so it must be a descendant of the ConstraintLayout root and is a different
     * object from getRoot().
     */
    @NonNull
    public final SwipeToLoadLayout swipeToLoadLayout;

    private MusicCommentFragmentBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView sendComment, @NonNull View loadMoreFooter,
            @NonNull View refreshHeader, @NonNull UxinRecyclerView swipeTarget,
            @NonNull SwipeToLoadLayout swipeToLoadLayout) {
        this.root = root;
        this.sendComment = sendComment;
        this.loadMoreFooter = loadMoreFooter;
        this.refreshHeader = refreshHeader;
        this.swipeTarget = swipeTarget;
        this.swipeToLoadLayout = swipeToLoadLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MusicCommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MusicCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; parent only shapes the layout params, and the
        // addView below does the attaching.
        View root = inflater.inflate(R.layout.radio_layout_music_comment_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MusicCommentFragmentBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id still set for the error message.
        int id;
        missingId: {
            id = R.id.iv_send_comment;
            // The send button is resolved first, so if it and the list are both missing only
            // iv_send_comment is reported.
            ImageView sendComment = ViewBindings.findChildViewById(rootView, id);
            if (sendComment == null) {
                break missingId;
            }

            id = R.id.swipe_load_more_footer;
            View loadMoreFooter = ViewBindings.findChildViewById(rootView, id);
            if (loadMoreFooter == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_header;
            View refreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (refreshHeader == null) {
                break missingId;
            }

            id = R.id.swipe_target;
            UxinRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
            if (swipeTarget == null) {
                break missingId;
            }

            id = R.id.swipeToLoadLayout;
            // This id must sit inside the root and not on it; the header, footer and target ids
            // above are also searched from the root, not from this layout.
            SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeToLoadLayout == null) {
                break missingId;
            }

            // The root cast comes after all lookups; a root that is not a ConstraintLayout throws
            // ClassCastException instead of the missing-view error.
            return new MusicCommentFragmentBinding((ConstraintLayout) rootView, sendComment,
                    loadMoreFooter, refreshHeader, swipeTarget, swipeToLoadLayout);
        }
        // Reached only via break, with id set to the failing lookup's resource; a missing
        // swipe_target, for example, yields a message ending in its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
