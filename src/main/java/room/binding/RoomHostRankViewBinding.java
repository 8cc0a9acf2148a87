/*
 * Holds typed references to the host rank bar: a feeds view, a divider line, a rolling number view
 * and two text views, all inside a root LinearLayout. The inflate overloads create the layout and
 * pass its root to bind. Bind looks up the five children in order, with the root also serving as
 * hostContainer, and constructs the holder only when every lookup succeeds. The first missing
 * child produces a NullPointerException naming its id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.NumberRollView;
import com.solrino.room.view.RoomFeedsView;

/**
 * A view binding class for the layout "layout_room_host_rank_view".
 */
public final class RoomHostRankViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoomFeedsView feedsView;

    @NonNull
    public final View line;

    /**
     * Always the same object as the root, so it is also what getRoot returns; the two names are
     * interchangeable for callers.
     */
    @NonNull
    public final LinearLayout hostContainer;

    /**
     * Despite its name this is a NumberRollView, not a TextView, so TextView methods are not
     * available on it.
     */
    @NonNull
    public final NumberRollView tvFeed;

    @NonNull
    public final TextView tvHostDiamonds;

    @NonNull
    public final TextView tvLiveAnchorRank;

    private RoomHostRankViewBinding(@NonNull LinearLayout rootView, @NonNull RoomFeedsView feedsView,
            @NonNull View line, @NonNull LinearLayout hostContainer, @NonNull NumberRollView tvFeed,
            @NonNull TextView tvHostDiamonds, @NonNull TextView tvLiveAnchorRank) {
        this.rootView = rootView;
        this.feedsView = feedsView;
        this.line = line;
        this.hostContainer = hostContainer;
        this.tvFeed = tvFeed;
        this.tvHostDiamonds = tvHostDiamonds;
        this.tvLiveAnchorRank = tvLiveAnchorRank;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root has no layout parameters until the caller adds it somewhere.
     */
    @NonNull
    public static RoomHostRankViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomHostRankViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters here; adding to it depends on attachToParent,
        // which then needs parent to be non-null.
        View root = inflater.inflate(R.layout.layout_room_host_rank_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomHostRankViewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view, so the error can name the missing one.
        int id;
        // A break from any failed lookup skips the return and falls through to the error path
        // after this block.
        missingId: {
            id = R.id.feeds_view;
            RoomFeedsView feedsView = ViewBindings.findChildViewById(rootView, id);
            if (feedsView == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // The root is used directly instead of being looked up, because the child lookup
            // searches only below the root; this step cannot fail, so it leaves id unchanged.
            LinearLayout hostContainer = (LinearLayout) rootView;

            // If this lookup fails, id already points at tv_feed, so the message names it and not
            // the root assignment above.
            id = R.id.tv_feed;
            NumberRollView tvFeed = ViewBindings.findChildViewById(rootView, id);
            if (tvFeed == null) {
                break missingId;
            }

            id = R.id.tv_host_diamonds;
            TextView tvHostDiamonds = ViewBindings.findChildViewById(rootView, id);
            if (tvHostDiamonds == null) {
                break missingId;
            }

            id = R.id.tv_live_anchor_rank;
            TextView tvLiveAnchorRank = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveAnchorRank == null) {
                break missingId;
            }

            // The root is cast to LinearLayout again for the root field; a root of another type
            // already throws ClassCastException at the hostContainer step.
            return new RoomHostRankViewBinding((LinearLayout) rootView, feedsView, line, hostContainer, tvFeed,
                    tvHostDiamonds, tvLiveAnchorRank);
        }
        // id holds the lookup that returned null, so the exception names exactly that child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
