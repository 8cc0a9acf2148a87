/*
 * Binds one guard-intimacy ranking row and exposes each of its views as a public final field for
 * callers to fill. The row is a ConstraintLayout root holding an avatar, a divider, a
 * GuardGroupView, a heart ImageView, four TextViews and two UserIdentificationInfoLayout views.
 * Both inflate overloads inflate the row layout and pass its root to bind. bind resolves the ten
 * children in order and stops at the first missing one, throwing with its resource name; otherwise
 * it builds the binding through the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class GuardIntimacyItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AvatarImageView aivGuardHead;
    /**
     * Typed as plain View, so bind accepts any view class for div_guard_ranking, and this field
     * offers only View methods.
     */
    @NonNull
    public final View divGuardRanking;
    @NonNull
    public final GuardGroupView guardGroupView;
    @NonNull
    public final ImageView ivIconHeart;
    @NonNull
    public final TextView tvGuardAmount;
    @NonNull
    public final TextView tvGuardDays;
    @NonNull
    public final TextView tvGuardName;
    @NonNull
    public final TextView tvGuardRankNum;
    /**
     * userIdentify and userIdentifyHost share a type but come from separate IDs, user_identify and
     * user_identify_host, and are stored in that order.
     */
    @NonNull
    public final UserIdentificationInfoLayout userIdentify;
    @NonNull
    public final UserIdentificationInfoLayout userIdentifyHost;
    /**
     * Argument order must match the order bind passes the views. Swapping two same-typed
     * parameters, such as the TextViews, would compile but wire the wrong views.
     */
    private GuardIntimacyItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarImageView aivGuardHead, @NonNull View divGuardRanking,
            @NonNull GuardGroupView guardGroupView, @NonNull ImageView ivIconHeart,
            @NonNull TextView tvGuardAmount, @NonNull TextView tvGuardDays,
            @NonNull TextView tvGuardName, @NonNull TextView tvGuardRankNum,
            @NonNull UserIdentificationInfoLayout userIdentify,
            @NonNull UserIdentificationInfoLayout userIdentifyHost) {
        this.rootView = rootView;
        this.aivGuardHead = aivGuardHead;
        this.divGuardRanking = divGuardRanking;
        this.guardGroupView = guardGroupView;
        this.ivIconHeart = ivIconHeart;
        this.tvGuardAmount = tvGuardAmount;
        this.tvGuardDays = tvGuardDays;
        this.tvGuardName = tvGuardName;
        this.tvGuardRankNum = tvGuardRankNum;
        this.userIdentify = userIdentify;
        this.userIdentifyHost = userIdentifyHost;
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static GuardIntimacyItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached row with no parent; the caller is responsible for adding getRoot() to
        // a container.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static GuardIntimacyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater uses parent only for layout params.
        // When attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.rank_item_guard_intimacy_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static GuardIntimacyItemBinding bind(@NonNull View rootView) {

        int id;
        // The labeled block is a shared failure exit: each lookup stores its ID in id first, so
        // after a break the message names exactly the view that was not found.
        missingId: {
            id = R.id.aiv_guard_head;
            AvatarImageView aivGuardHead = ViewBindings.findChildViewById(rootView, id);
            if (aivGuardHead == null) {
                break missingId;
            }

            id = R.id.div_guard_ranking;
            View divGuardRanking = ViewBindings.findChildViewById(rootView, id);
            if (divGuardRanking == null) {
                break missingId;
            }

            id = R.id.guard_group_view;
            GuardGroupView guardGroupView = ViewBindings.findChildViewById(rootView, id);
            if (guardGroupView == null) {
                break missingId;
            }

            id = R.id.iv_icon_heart;
            ImageView ivIconHeart = ViewBindings.findChildViewById(rootView, id);
            if (ivIconHeart == null) {
                break missingId;
            }

            id = R.id.tv_guard_amount;
            TextView tvGuardAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvGuardAmount == null) {
                break missingId;
            }

            id = R.id.tv_guard_days;
            TextView tvGuardDays = ViewBindings.findChildViewById(rootView, id);
            if (tvGuardDays == null) {
                break missingId;
            }

            id = R.id.tv_guard_name;
            TextView tvGuardName = ViewBindings.findChildViewById(rootView, id);
            if (tvGuardName == null) {
                break missingId;
            }

            id = R.id.tv_guard_rank_num;
            TextView tvGuardRankNum = ViewBindings.findChildViewById(rootView, id);
            if (tvGuardRankNum == null) {
                break missingId;
            }

            id = R.id.user_identify;
            // The two identity layouts are looked up separately; if user_identify is missing,
            // user_identify_host is never searched.
            UserIdentificationInfoLayout userIdentify = ViewBindings.findChildViewById(rootView, id);
            if (userIdentify == null) {
                break missingId;
            }

            id = R.id.user_identify_host;
            UserIdentificationInfoLayout userIdentifyHost = ViewBindings.findChildViewById(rootView, id);
            if (userIdentifyHost == null) {
                break missingId;
            }

            // Only reached with all ten views found; the root cast throws ClassCastException if
            // the row root is not a ConstraintLayout.
            return new GuardIntimacyItemBinding((ConstraintLayout) rootView, aivGuardHead,
                    divGuardRanking, guardGroupView, ivIconHeart, tvGuardAmount, tvGuardDays,
                    tvGuardName, tvGuardRankNum, userIdentify, userIdentifyHost);
        }
        // getResourceName resolves the numeric ID against the root's resources to a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
