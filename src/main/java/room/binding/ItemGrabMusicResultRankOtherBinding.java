/*
 * Gives typed access to the item_grab_music_result_rank_other layout, whose root is a
 * LinearLayout. inflate creates the tree, and bind looks up seven required descendants in order.
 * It returns a holder with all of them or throws a NullPointerException that names the first one
 * absent.
 */
package room.binding;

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

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class ItemGrabMusicResultRankOtherBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AvatarImageView headerInfoAvatar;

    /**
     * badgeRank is the image from iv_badge_rank and badgeRankText is the text from tv_badge_rank;
     * the two share a base name but are separate views.
     */
    @NonNull
    public final ImageView badgeRank;

    /**
     * Bound to R.id.iv_rank_rate, an ImageView, unlike grabSuccessRate, which is a TextView.
     */
    @NonNull
    public final ImageView rankRate;

    @NonNull
    public final TextView badgeRankText;

    @NonNull
    public final TextView grabSuccessRate;

    @NonNull
    public final TextView grabTimes;

    @NonNull
    public final TextView nickname;

    private ItemGrabMusicResultRankOtherBinding(@NonNull LinearLayout rootView,
            @NonNull AvatarImageView headerInfoAvatar, @NonNull ImageView badgeRank,
            @NonNull ImageView rankRate, @NonNull TextView badgeRankText,
            @NonNull TextView grabSuccessRate, @NonNull TextView grabTimes,
            @NonNull TextView nickname) {
        this.rootView = rootView;
        this.headerInfoAvatar = headerInfoAvatar;
        this.badgeRank = badgeRank;
        this.rankRate = rankRate;
        this.badgeRankText = badgeRankText;
        this.grabSuccessRate = grabSuccessRate;
        this.grabTimes = grabTimes;
        this.nickname = nickname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGrabMusicResultRankOtherBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not turned into LayoutParams, so a
        // container adding it later applies its own defaults.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGrabMusicResultRankOtherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent but not attaching keeps the parent's layout params; the
        // attach flag is honored only by the addView below.
        View root = inflater.inflate(R.layout.item_grab_music_result_rank_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGrabMusicResultRankOtherBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before looking up, so on break id names the missing view. Example: if
        // tv_grab_times is absent, six lookups run, the first five succeed, and the message names
        // tv_grab_times.
        missingId: {
            id = R.id.aiv_user_header_info;
            AvatarImageView headerInfoAvatar = ViewBindings.findChildViewById(rootView, id);
            if (headerInfoAvatar == null) {
                break missingId;
            }

            id = R.id.iv_badge_rank;
            ImageView badgeRank = ViewBindings.findChildViewById(rootView, id);
            if (badgeRank == null) {
                break missingId;
            }

            id = R.id.iv_rank_rate;
            ImageView rankRate = ViewBindings.findChildViewById(rootView, id);
            if (rankRate == null) {
                break missingId;
            }

            id = R.id.tv_badge_rank;
            TextView badgeRankText = ViewBindings.findChildViewById(rootView, id);
            if (badgeRankText == null) {
                break missingId;
            }

            id = R.id.tv_grab_success_rate;
            TextView grabSuccessRate = ViewBindings.findChildViewById(rootView, id);
            if (grabSuccessRate == null) {
                break missingId;
            }

            id = R.id.tv_grab_times;
            TextView grabTimes = ViewBindings.findChildViewById(rootView, id);
            if (grabTimes == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView nickname = ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) {
                break missingId;
            }

            // Reached only when all seven views were found; the LinearLayout cast throws
            // ClassCastException for a tree with another root class.
            return new ItemGrabMusicResultRankOtherBinding((LinearLayout) rootView, headerInfoAvatar,
                    badgeRank, rankRate, badgeRankText, grabSuccessRate, grabTimes, nickname);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
