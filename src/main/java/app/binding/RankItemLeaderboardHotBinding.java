/*
 * Binds the views of a hot-leaderboard row whose root is a LinearLayout. inflate() builds the row
 * and passes it to bind(), which treats the root itself as the container and then finds four
 * children by ID. A missing child stops bind() at that lookup and raises a NullPointerException
 * naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class RankItemLeaderboardHotBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object that getRoot() returns; bind() fills both from the one rootView.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView rankIcon;

    @NonNull
    public final TextView rankTextView;

    @NonNull
    public final ImageView hotTag;

    @NonNull
    public final TextView hotTitle;

    private RankItemLeaderboardHotBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull ImageView rankIcon,
            @NonNull TextView rankTextView, @NonNull ImageView hotTag,
            @NonNull TextView hotTitle) {
        this.rootView = rootView;
        this.container = container;
        this.rankIcon = rankIcon;
        this.rankTextView = rankTextView;
        this.hotTag = hotTag;
        this.hotTitle = hotTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankItemLeaderboardHotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent only for layout params; addView runs only when attachToParent is
     * true and then needs a non-null parent.
     */
    @NonNull
    public static RankItemLeaderboardHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rank_item_leaderboard_hot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankItemLeaderboardHotBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException rather than the missing-ID error.
            LinearLayout container = (LinearLayout) rootView;
            // Lookups go icon, rank text, tag, title; if only the tag is absent, the first two
            // succeed and the exception names radio_item_leaderboard_hot_tag.
            id = R.id.radio_item_leaderboard_hot_rank_icon;
            ImageView rankIcon = ViewBindings.findChildViewById(rootView, id);
            if (rankIcon == null) {
                break missingId;
            }

            id = R.id.radio_item_leaderboard_hot_rank_textview;
            TextView rankTextView = ViewBindings.findChildViewById(rootView, id);
            if (rankTextView == null) {
                break missingId;
            }

            id = R.id.radio_item_leaderboard_hot_tag;
            ImageView hotTag = ViewBindings.findChildViewById(rootView, id);
            if (hotTag == null) {
                break missingId;
            }

            id = R.id.radio_item_leaderboard_hot_title;
            TextView hotTitle = ViewBindings.findChildViewById(rootView, id);
            if (hotTitle == null) {
                break missingId;
            }

            return new RankItemLeaderboardHotBinding((LinearLayout) rootView, container, rankIcon,
                    rankTextView, hotTag, hotTitle);
        }
        // Reached only through a break, so id holds the ID of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
