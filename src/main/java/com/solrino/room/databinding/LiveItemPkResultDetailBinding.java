/*
 * Gives direct references to the views of the live_item_pk_result_detail layout, including a
 * nested binding for an included score-detail layout. inflate builds the layout and hands its root
 * to bind. bind first finds the included layout's root and binds it through
 * LiveItemPkResultScoreDetailBinding. It then checks the remaining eighteen views in order and
 * throws on the first one missing. A binding therefore exists only when every view, nested ones
 * included, is present. getRoot returns the bound ConstraintLayout.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solrino.room.R;
import com.solrino.sharedbox.identify.pk.StarLevelView;

/**
 * View binding for the live_item_pk_result_detail layout (written from the layout: its root and the views with an id).
 */
public final class LiveItemPkResultDetailBinding implements ViewBinding {
    /**
     * Private root behind getRoot; it is the ConstraintLayout that holds all the views and groups
     * below.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * A whole binding for the included score-detail layout rather than a single view, so its inner
     * views are reached through this field.
     */
    @NonNull
    public final LiveItemPkResultScoreDetailBinding clScoreChangeDetail;
    /**
     * A ConstraintLayout Group sets the visibility of all the views it references together.
     * Changing one of these four groups therefore shows or hides a whole section without touching
     * each view.
     */
    @NonNull
    public final Group groupAnchorAward;
    @NonNull
    public final Group groupLevelChange;
    @NonNull
    public final Group groupMvpAward;
    @NonNull
    public final Group groupWinner;
    @NonNull
    public final ImageView ivAnchorAward;
    @NonNull
    public final ImageView ivMvpAward;
    @NonNull
    public final TextView tvAnchorAward;
    @NonNull
    public final TextView tvAnchorAwardName;
    @NonNull
    public final TextView tvMvpAward;
    @NonNull
    public final TextView tvMvpAwardName;
    @NonNull
    public final StarLevelView tvRankLevelAfter;
    @NonNull
    public final StarLevelView tvRankLevelBefore;
    @NonNull
    public final TextView tvRankLevelName;
    @NonNull
    public final TextView tvRightArrow;
    @NonNull
    public final TextView tvScoreChange;
    @NonNull
    public final TextView tvScoreName;
    @NonNull
    public final TextView tvWinCount;
    @NonNull
    public final TextView tvWinCountName;

    /**
     * Private, so the only way in is through bind, after every view and the nested binding are
     * known to exist.
     */
    private LiveItemPkResultDetailBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LiveItemPkResultScoreDetailBinding clScoreChangeDetail,
        @NonNull Group groupAnchorAward,
        @NonNull Group groupLevelChange,
        @NonNull Group groupMvpAward,
        @NonNull Group groupWinner,
        @NonNull ImageView ivAnchorAward,
        @NonNull ImageView ivMvpAward,
        @NonNull TextView tvAnchorAward,
        @NonNull TextView tvAnchorAwardName,
        @NonNull TextView tvMvpAward,
        @NonNull TextView tvMvpAwardName,
        @NonNull StarLevelView tvRankLevelAfter,
        @NonNull StarLevelView tvRankLevelBefore,
        @NonNull TextView tvRankLevelName,
        @NonNull TextView tvRightArrow,
        @NonNull TextView tvScoreChange,
        @NonNull TextView tvScoreName,
        @NonNull TextView tvWinCount,
        @NonNull TextView tvWinCountName
    ) {
        this.rootView = rootView;
        this.clScoreChangeDetail = clScoreChangeDetail;
        this.groupAnchorAward = groupAnchorAward;
        this.groupLevelChange = groupLevelChange;
        this.groupMvpAward = groupMvpAward;
        this.groupWinner = groupWinner;
        this.ivAnchorAward = ivAnchorAward;
        this.ivMvpAward = ivMvpAward;
        this.tvAnchorAward = tvAnchorAward;
        this.tvAnchorAwardName = tvAnchorAwardName;
        this.tvMvpAward = tvMvpAward;
        this.tvMvpAwardName = tvMvpAwardName;
        this.tvRankLevelAfter = tvRankLevelAfter;
        this.tvRankLevelBefore = tvRankLevelBefore;
        this.tvRankLevelName = tvRankLevelName;
        this.tvRightArrow = tvRightArrow;
        this.tvScoreChange = tvScoreChange;
        this.tvScoreName = tvScoreName;
        this.tvWinCount = tvWinCount;
        this.tvWinCountName = tvWinCountName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveItemPkResultDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveItemPkResultDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout root comes back for bind; when attachToParent is
        // true, addView needs a non-null parent.
        View root = inflater.inflate(R.layout.live_item_pk_result_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveItemPkResultDetailBinding bind(@NonNull View rootView) {
        int id;
        // The included layout comes first, so any failure inside it is reported before the outer
        // views are checked. After that, id is set before each lookup, so a break reports the
        // first missing outer view.
        missingId: {
            id = R.id.cl_score_change_detail;
            // The included layout's root is fetched as a plain View, because the nested binding's
            // own bind decides its type.
            View clScoreChangeDetailView = ViewBindings.findChildViewById(rootView, id);
            if (clScoreChangeDetailView == null) {
                break missingId;
            }
            // The nested bind runs at once and throws its own exception, naming an inner id, if
            // the included layout lacks a view. In that case this method never reaches the later
            // lookups.
            LiveItemPkResultScoreDetailBinding clScoreChangeDetail = LiveItemPkResultScoreDetailBinding.bind(clScoreChangeDetailView);

            id = R.id.group_anchor_award;
            // Group is looked up like any other view; a null here means the layout has no group
            // with this id.
            Group groupAnchorAward = ViewBindings.findChildViewById(rootView, id);
            if (groupAnchorAward == null) {
                break missingId;
            }

            id = R.id.group_level_change;
            Group groupLevelChange = ViewBindings.findChildViewById(rootView, id);
            if (groupLevelChange == null) {
                break missingId;
            }

            id = R.id.group_mvp_award;
            Group groupMvpAward = ViewBindings.findChildViewById(rootView, id);
            if (groupMvpAward == null) {
                break missingId;
            }

            id = R.id.group_winner;
            Group groupWinner = ViewBindings.findChildViewById(rootView, id);
            if (groupWinner == null) {
                break missingId;
            }

            id = R.id.iv_anchor_award;
            ImageView ivAnchorAward = ViewBindings.findChildViewById(rootView, id);
            if (ivAnchorAward == null) {
                break missingId;
            }

            id = R.id.iv_mvp_award;
            ImageView ivMvpAward = ViewBindings.findChildViewById(rootView, id);
            if (ivMvpAward == null) {
                break missingId;
            }

            id = R.id.tv_anchor_award;
            TextView tvAnchorAward = ViewBindings.findChildViewById(rootView, id);
            if (tvAnchorAward == null) {
                break missingId;
            }

            id = R.id.tv_anchor_award_name;
            TextView tvAnchorAwardName = ViewBindings.findChildViewById(rootView, id);
            if (tvAnchorAwardName == null) {
                break missingId;
            }

            id = R.id.tv_mvp_award;
            TextView tvMvpAward = ViewBindings.findChildViewById(rootView, id);
            if (tvMvpAward == null) {
                break missingId;
            }

            id = R.id.tv_mvp_award_name;
            TextView tvMvpAwardName = ViewBindings.findChildViewById(rootView, id);
            if (tvMvpAwardName == null) {
                break missingId;
            }

            id = R.id.tv_rank_level_after;
            StarLevelView tvRankLevelAfter = ViewBindings.findChildViewById(rootView, id);
            if (tvRankLevelAfter == null) {
                break missingId;
            }

            id = R.id.tv_rank_level_before;
            StarLevelView tvRankLevelBefore = ViewBindings.findChildViewById(rootView, id);
            if (tvRankLevelBefore == null) {
                break missingId;
            }

            id = R.id.tv_rank_level_name;
            TextView tvRankLevelName = ViewBindings.findChildViewById(rootView, id);
            if (tvRankLevelName == null) {
                break missingId;
            }

            id = R.id.tv_right_arrow;
            TextView tvRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (tvRightArrow == null) {
                break missingId;
            }

            id = R.id.tv_score_change;
            TextView tvScoreChange = ViewBindings.findChildViewById(rootView, id);
            if (tvScoreChange == null) {
                break missingId;
            }

            id = R.id.tv_score_name;
            TextView tvScoreName = ViewBindings.findChildViewById(rootView, id);
            if (tvScoreName == null) {
                break missingId;
            }

            id = R.id.tv_win_count;
            TextView tvWinCount = ViewBindings.findChildViewById(rootView, id);
            if (tvWinCount == null) {
                break missingId;
            }

            id = R.id.tv_win_count_name;
            TextView tvWinCountName = ViewBindings.findChildViewById(rootView, id);
            if (tvWinCountName == null) {
                break missingId;
            }

            // Requires rootView to be the layout's ConstraintLayout root, or the cast throws
            // ClassCastException.
            return new LiveItemPkResultDetailBinding((ConstraintLayout) rootView, clScoreChangeDetail, groupAnchorAward, groupLevelChange, groupMvpAward, groupWinner, ivAnchorAward, ivMvpAward, tvAnchorAward, tvAnchorAwardName, tvMvpAward, tvMvpAwardName, tvRankLevelAfter, tvRankLevelBefore, tvRankLevelName, tvRightArrow, tvScoreChange, tvScoreName, tvWinCount, tvWinCountName);
        }
        // Example: if tv_right_arrow is absent, every lookup before it succeeds and its lookup
        // breaks, so the exception names tv_right_arrow.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
