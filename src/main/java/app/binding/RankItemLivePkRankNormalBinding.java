/*
 * Binds rank_item_live_pk_rank_normal, a ranking row whose ConstraintLayout root holds an avatar,
 * three medal images, rank, name, signature and reward texts, fan and live-status widgets, a star
 * level view and an identification layout. inflate builds the row detached, adds it to the parent
 * only when asked, and passes it to bind. bind resolves 21 children by id in a fixed order, then
 * calls the constructor; the first missing id is reported by resource name in a
 * NullPointerException. The root itself is exposed twice, through getRoot() and through
 * clHomeAnchorRank.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.identify.live.LivingRoomStatusCardView;
import com.solrino.sharedbox.identify.pk.StarLevelView;

public final class RankItemLivePkRankNormalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AvatarImageView aivHomeAnchorHead;

    /**
     * The same object as rootView: bind assigns the root here instead of looking up a child.
     */
    @NonNull
    public final ConstraintLayout clHomeAnchorRank;

    @NonNull
    public final ConstraintLayout clRanking;

    @NonNull
    public final ImageView ivAnchorRank;

    /**
     * Resolved from id iv_container_bg, not an id matching this field name, so search the layout
     * by that id.
     */
    @NonNull
    public final ImageView ivHomeAnchorRankBg;

    /**
     * Resolved from id iv_container_rt.
     */
    @NonNull
    public final ImageView ivHomeAnchorRankRt;

    @NonNull
    public final View liveAnchorRankSeperator;

    @NonNull
    public final LinearLayout llHomeAnchorRankFans;

    @NonNull
    public final LinearLayout llRank;

    @NonNull
    public final LivingRoomStatusCardView lrStatusCard;

    @NonNull
    public final ShapeableImageView sivRankFansRightArrow;

    @NonNull
    public final StarLevelView starLevelView;

    /**
     * This and the gold and silver fields are ShapeableImageView, yet they are found under ids
     * starting aiv_home_anchor_rank_, so search the layout by those ids, not the field names.
     */
    @NonNull
    public final ShapeableImageView sivHomeAnchorRankCopper;

    @NonNull
    public final ShapeableImageView sivHomeAnchorRankGold;

    @NonNull
    public final ShapeableImageView sivHomeAnchorRankSilver;

    @NonNull
    public final TextView tvAnchorRank;

    @NonNull
    public final TextView tvAnchorRankNumNormal;

    /**
     * Resolved from id tv_home_anchor_diamonds, plural unlike the field.
     */
    @NonNull
    public final TextView tvHomeAnchorDiamond;

    @NonNull
    public final TextView tvHomeAnchorName;

    @NonNull
    public final TextView tvHomeAnchorSignature;

    @NonNull
    public final TextView tvRankLiveReward;

    @NonNull
    public final UserIdentificationInfoLayout userIdentify;

    /**
     * The parameter order differs from the field declaration order: the three medal views come
     * right after the avatar. Many neighbouring parameters share a type, so a swapped argument
     * would compile and silently bind the wrong view.
     */
    private RankItemLivePkRankNormalBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarImageView aivHomeAnchorHead, @NonNull ShapeableImageView sivHomeAnchorRankCopper,
            @NonNull ShapeableImageView sivHomeAnchorRankGold, @NonNull ShapeableImageView sivHomeAnchorRankSilver,
            @NonNull ConstraintLayout clHomeAnchorRank, @NonNull ConstraintLayout clRanking,
            @NonNull ImageView ivAnchorRank, @NonNull ImageView ivHomeAnchorRankBg,
            @NonNull ImageView ivHomeAnchorRankRt, @NonNull View liveAnchorRankSeperator,
            @NonNull LinearLayout llHomeAnchorRankFans, @NonNull LinearLayout llRank,
            @NonNull LivingRoomStatusCardView lrStatusCard, @NonNull ShapeableImageView sivRankFansRightArrow,
            @NonNull StarLevelView starLevelView, @NonNull TextView tvAnchorRank,
            @NonNull TextView tvAnchorRankNumNormal, @NonNull TextView tvHomeAnchorDiamond,
            @NonNull TextView tvHomeAnchorName, @NonNull TextView tvHomeAnchorSignature,
            @NonNull TextView tvRankLiveReward, @NonNull UserIdentificationInfoLayout userIdentify) {
        this.rootView = rootView;
        this.aivHomeAnchorHead = aivHomeAnchorHead;
        this.sivHomeAnchorRankCopper = sivHomeAnchorRankCopper;
        this.sivHomeAnchorRankGold = sivHomeAnchorRankGold;
        this.sivHomeAnchorRankSilver = sivHomeAnchorRankSilver;
        this.clHomeAnchorRank = clHomeAnchorRank;
        this.clRanking = clRanking;
        this.ivAnchorRank = ivAnchorRank;
        this.ivHomeAnchorRankBg = ivHomeAnchorRankBg;
        this.ivHomeAnchorRankRt = ivHomeAnchorRankRt;
        this.liveAnchorRankSeperator = liveAnchorRankSeperator;
        this.llHomeAnchorRankFans = llHomeAnchorRankFans;
        this.llRank = llRank;
        this.lrStatusCard = lrStatusCard;
        this.sivRankFansRightArrow = sivRankFansRightArrow;
        this.starLevelView = starLevelView;
        this.tvAnchorRank = tvAnchorRank;
        this.tvAnchorRankNumNormal = tvAnchorRankNumNormal;
        this.tvHomeAnchorDiamond = tvHomeAnchorDiamond;
        this.tvHomeAnchorName = tvHomeAnchorName;
        this.tvHomeAnchorSignature = tvHomeAnchorSignature;
        this.tvRankLiveReward = tvRankLiveReward;
        this.userIdentify = userIdentify;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankItemLivePkRankNormalBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no layout parameters from one and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankItemLivePkRankNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach set to false so the call returns the row's own root, which bind
        // needs; attaching happens separately below.
        View root = inflater.inflate(R.layout.rank_item_live_pk_rank_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankItemLivePkRankNormalBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each failed lookup breaks out past the return with id still naming that view, so
        // reaching the constructor means all 21 lookups succeeded.
        missingId: {
            id = R.id.aiv_home_anchor_head;
            AvatarImageView aivHomeAnchorHead = ViewBindings.findChildViewById(rootView, id);
            if (aivHomeAnchorHead == null) {
                break missingId;
            }

            // findChildViewById is generic, so the declared type is only checked on assignment: a
            // view of another class at this id throws ClassCastException here rather than reaching
            // the missing-view message.
            id = R.id.aiv_home_anchor_rank_copper;
            ShapeableImageView sivHomeAnchorRankCopper = ViewBindings.findChildViewById(rootView, id);
            if (sivHomeAnchorRankCopper == null) {
                break missingId;
            }

            id = R.id.aiv_home_anchor_rank_gold;
            ShapeableImageView sivHomeAnchorRankGold = ViewBindings.findChildViewById(rootView, id);
            if (sivHomeAnchorRankGold == null) {
                break missingId;
            }

            id = R.id.aiv_home_anchor_rank_silver;
            ShapeableImageView sivHomeAnchorRankSilver = ViewBindings.findChildViewById(rootView, id);
            if (sivHomeAnchorRankSilver == null) {
                break missingId;
            }

            // No lookup for this one, so id keeps its last value and this step never breaks out; a
            // root that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout clHomeAnchorRank = (ConstraintLayout) rootView;

            // cl_ranking is a separate ConstraintLayout child, not the root assigned just above.
            id = R.id.cl_ranking;
            ConstraintLayout clRanking = ViewBindings.findChildViewById(rootView, id);
            if (clRanking == null) {
                break missingId;
            }

            id = R.id.iv_anchor_rank;
            ImageView ivAnchorRank = ViewBindings.findChildViewById(rootView, id);
            if (ivAnchorRank == null) {
                break missingId;
            }

            id = R.id.iv_container_bg;
            ImageView ivHomeAnchorRankBg = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeAnchorRankBg == null) {
                break missingId;
            }

            id = R.id.iv_container_rt;
            ImageView ivHomeAnchorRankRt = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeAnchorRankRt == null) {
                break missingId;
            }

            id = R.id.live_anchor_rank_seperator;
            View liveAnchorRankSeperator = ViewBindings.findChildViewById(rootView, id);
            if (liveAnchorRankSeperator == null) {
                break missingId;
            }

            id = R.id.ll_home_anchor_rank_fans;
            LinearLayout llHomeAnchorRankFans = ViewBindings.findChildViewById(rootView, id);
            if (llHomeAnchorRankFans == null) {
                break missingId;
            }

            id = R.id.ll_rank;
            LinearLayout llRank = ViewBindings.findChildViewById(rootView, id);
            if (llRank == null) {
                break missingId;
            }

            id = R.id.lr_status_card;
            LivingRoomStatusCardView lrStatusCard = ViewBindings.findChildViewById(rootView, id);
            if (lrStatusCard == null) {
                break missingId;
            }

            id = R.id.siv_rank_fans_right_arrow;
            ShapeableImageView sivRankFansRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (sivRankFansRightArrow == null) {
                break missingId;
            }

            id = R.id.star_level_view;
            StarLevelView starLevelView = ViewBindings.findChildViewById(rootView, id);
            if (starLevelView == null) {
                break missingId;
            }

            id = R.id.tv_anchor_rank;
            TextView tvAnchorRank = ViewBindings.findChildViewById(rootView, id);
            if (tvAnchorRank == null) {
                break missingId;
            }

            id = R.id.tv_anchor_rank_num_normal;
            TextView tvAnchorRankNumNormal = ViewBindings.findChildViewById(rootView, id);
            if (tvAnchorRankNumNormal == null) {
                break missingId;
            }

            id = R.id.tv_home_anchor_diamonds;
            TextView tvHomeAnchorDiamond = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeAnchorDiamond == null) {
                break missingId;
            }

            id = R.id.tv_home_anchor_name;
            TextView tvHomeAnchorName = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeAnchorName == null) {
                break missingId;
            }

            id = R.id.tv_home_anchor_signature;
            TextView tvHomeAnchorSignature = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeAnchorSignature == null) {
                break missingId;
            }

            id = R.id.tv_rank_live_reward;
            TextView tvRankLiveReward = ViewBindings.findChildViewById(rootView, id);
            if (tvRankLiveReward == null) {
                break missingId;
            }

            // Last lookup; if it fails, the message names user_identify even though the 20 lookups
            // before it succeeded.
            id = R.id.user_identify;
            UserIdentificationInfoLayout userIdentify = ViewBindings.findChildViewById(rootView, id);
            if (userIdentify == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, not the field order; keep both
            // in step when adding or removing a view.
            return new RankItemLivePkRankNormalBinding((ConstraintLayout) rootView, aivHomeAnchorHead,
                    sivHomeAnchorRankCopper, sivHomeAnchorRankGold, sivHomeAnchorRankSilver, clHomeAnchorRank,
                    clRanking, ivAnchorRank, ivHomeAnchorRankBg, ivHomeAnchorRankRt, liveAnchorRankSeperator,
                    llHomeAnchorRankFans, llRank, lrStatusCard, sivRankFansRightArrow, starLevelView,
                    tvAnchorRank, tvAnchorRankNumNormal, tvHomeAnchorDiamond, tvHomeAnchorName, tvHomeAnchorSignature,
                    tvRankLiveReward, userIdentify);
        }
        // Only reached through a break. For example, if tv_anchor_rank is absent, the 14 lookups
        // before it succeed, the 15th breaks out, and the exception message ends with
        // id/tv_anchor_rank.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
