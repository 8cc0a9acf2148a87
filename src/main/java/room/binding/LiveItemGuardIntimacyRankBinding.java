/*
 * Binds one row of the live_item_guard_intimacy_rank layout, whose root is a RelativeLayout, to
 * typed references for nine child views, several of them custom identity and guard widgets. The
 * inflate overloads inflate the layout and pass the root to bind. bind resolves each child by id
 * in a fixed order and either builds the binding or throws naming the first id it could not find.
 * Each call produces a new binding and a new set of lookups, with no state shared between
 * instances.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

/**
 * Use the {@link #bind} static method to create an instance.
 */
public final class LiveItemGuardIntimacyRankBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * Looked up by the id aiv_guard_user_head_info, which does not match the field name. When
     * editing the layout, search for the id rather than the field name.
     */
    @NonNull
    public final AvatarImageView guardUserHeadInfo;

    /**
     * Typed as a plain View, so any widget type with this id satisfies the lookup.
     */
    @NonNull
    public final View divGuardRanking;

    @NonNull
    public final GuardGroupView guardGradeView;

    @NonNull
    public final ImageView ivGuardRankNum;

    @NonNull
    public final ImageView ivIconHeart;

    @NonNull
    public final LinearLayout llItem;

    @NonNull
    public final TextView tvGuardAmount;

    @NonNull
    public final TextView tvGuardName;

    @NonNull
    public final UserIdentificationInfoLayout userIdentify;

    private LiveItemGuardIntimacyRankBinding(@NonNull RelativeLayout root,
            @NonNull AvatarImageView guardUserHeadInfo, @NonNull View divGuardRanking,
            @NonNull GuardGroupView guardGradeView, @NonNull ImageView ivGuardRankNum,
            @NonNull ImageView ivIconHeart, @NonNull LinearLayout llItem,
            @NonNull TextView tvGuardAmount, @NonNull TextView tvGuardName,
            @NonNull UserIdentificationInfoLayout userIdentify) {
        this.root = root;
        this.guardUserHeadInfo = guardUserHeadInfo;
        this.divGuardRanking = divGuardRanking;
        this.guardGradeView = guardGradeView;
        this.ivGuardRankNum = ivGuardRankNum;
        this.ivIconHeart = ivIconHeart;
        this.llItem = llItem;
        this.tvGuardAmount = tvGuardAmount;
        this.tvGuardName = tvGuardName;
        this.userIdentify = userIdentify;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveItemGuardIntimacyRankBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The checks run in the order written here, not in layout order. If both
            // guard_grade_view and ll_item are absent, only guard_grade_view is reported.
            id = R.id.aiv_guard_user_head_info;
            // findChildViewById searches below rootView, so the RelativeLayout root itself is
            // never matched against these ids.
            AvatarImageView guardUserHeadInfo = ViewBindings.findChildViewById(rootView, id);
            if (guardUserHeadInfo == null) {
                break missingId;
            }

            id = R.id.div_guard_ranking;
            View divGuardRanking = ViewBindings.findChildViewById(rootView, id);
            if (divGuardRanking == null) {
                break missingId;
            }

            id = R.id.guard_grade_view;
            // The custom widget classes here must be the actual types in the layout. A mismatch
            // throws ClassCastException at the assignment, not the missing-view exception.
            GuardGroupView guardGradeView = ViewBindings.findChildViewById(rootView, id);
            if (guardGradeView == null) {
                break missingId;
            }

            id = R.id.iv_guard_rank_num;
            ImageView ivGuardRankNum = ViewBindings.findChildViewById(rootView, id);
            if (ivGuardRankNum == null) {
                break missingId;
            }

            id = R.id.iv_icon_heart;
            ImageView ivIconHeart = ViewBindings.findChildViewById(rootView, id);
            if (ivIconHeart == null) {
                break missingId;
            }

            id = R.id.ll_item;
            LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
            if (llItem == null) {
                break missingId;
            }

            id = R.id.tv_guard_amount;
            TextView tvGuardAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvGuardAmount == null) {
                break missingId;
            }

            id = R.id.tv_guard_name;
            TextView tvGuardName = ViewBindings.findChildViewById(rootView, id);
            if (tvGuardName == null) {
                break missingId;
            }

            id = R.id.user_identify;
            UserIdentificationInfoLayout userIdentify = ViewBindings.findChildViewById(rootView, id);
            if (userIdentify == null) {
                break missingId;
            }

            // All nine views were found. The cast requires the root to be a RelativeLayout,
            // otherwise a ClassCastException is thrown after the lookups succeed.
            return new LiveItemGuardIntimacyRankBinding((RelativeLayout) rootView, guardUserHeadInfo, divGuardRanking, guardGradeView, ivGuardRankNum, ivIconHeart, llItem, tvGuardAmount, tvGuardName, userIdentify);
        }
        // Only reached by a break, so id is always the id of a view that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        // The message reports a single id, even when several views are missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LiveItemGuardIntimacyRankBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row root gets no parent layout params and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveItemGuardIntimacyRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params at this point. Attaching happens
        // below, so the row root is what gets returned.
        View root = inflater.inflate(R.layout.live_item_guard_intimacy_rank, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, because addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }
}
