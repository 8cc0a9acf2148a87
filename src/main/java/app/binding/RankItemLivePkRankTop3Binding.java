/*
 * Holds typed references to the views of the rank_item_live_pk_rank_top3 layout, so a list row can
 * set the rank icons, avatar, anchor texts, status card and other widgets without looking up ids
 * again. Callers get an instance from inflate, which creates the view tree from the layout
 * resource and passes its root to bind, or by calling bind on a tree that already exists. bind
 * resolves each child id in a fixed order and stops at the first one that is absent, so a binding
 * that is returned has every field set. getRoot returns the outer ConstraintLayout, which is also
 * exposed as containerLayout.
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

/**
 * Instances do not change after construction: every field is final and is set once by the private
 * constructor, which only bind calls.
 */
public final class RankItemLivePkRankTop3Binding implements ViewBinding {
    /**
     * The layout's top view, kept private and exposed through getRoot; bind casts the view it
     * receives to ConstraintLayout, so the layout's root must be that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView rankCopperIcon;

    @NonNull
    public final ShapeableImageView rankGoldIcon;

    @NonNull
    public final ShapeableImageView rankSilverIcon;

    @NonNull
    public final AvatarImageView userHeaderRankAvatar;

    /**
     * Same object as rootView: bind assigns the cast root here instead of looking up a child, so
     * changing containerLayout's properties changes the root itself.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ConstraintLayout rankingLayout;

    @NonNull
    public final ImageView anchorRankIcon;

    @NonNull
    public final ImageView containerBackground;

    @NonNull
    public final ImageView containerTopRight;

    @NonNull
    public final ImageView rankNumTop3Icon;

    /**
     * Declared as the base View type, so whatever view class the layout uses under this id
     * satisfies the lookup.
     */
    @NonNull
    public final View liveAnchorRankSeparator;

    @NonNull
    public final LinearLayout fansLayout;

    @NonNull
    public final LinearLayout rankLayout;

    @NonNull
    public final LivingRoomStatusCardView livingRoomStatusCard;

    @NonNull
    public final ShapeableImageView rankFansArrow;

    @NonNull
    public final StarLevelView starLevelView;

    @NonNull
    public final TextView anchorRankText;

    @NonNull
    public final TextView anchorDiamondsText;

    @NonNull
    public final TextView anchorNameText;

    @NonNull
    public final TextView anchorSignatureText;

    @NonNull
    public final TextView rankLiveRewardText;

    @NonNull
    public final UserIdentificationInfoLayout userIdentificationLayout;

    /**
     * Private so that instances come only from bind, which has already checked each view argument
     * for null; the constructor stores the references without further checks.
     */
    private RankItemLivePkRankTop3Binding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView rankCopperIcon,
            @NonNull ShapeableImageView rankGoldIcon,
            @NonNull ShapeableImageView rankSilverIcon,
            @NonNull AvatarImageView userHeaderRankAvatar,
            @NonNull ConstraintLayout containerLayout, @NonNull ConstraintLayout rankingLayout,
            @NonNull ImageView anchorRankIcon, @NonNull ImageView containerBackground,
            @NonNull ImageView containerTopRight, @NonNull ImageView rankNumTop3Icon,
            @NonNull View liveAnchorRankSeparator, @NonNull LinearLayout fansLayout,
            @NonNull LinearLayout rankLayout, @NonNull LivingRoomStatusCardView livingRoomStatusCard,
            @NonNull ShapeableImageView rankFansArrow, @NonNull StarLevelView starLevelView,
            @NonNull TextView anchorRankText, @NonNull TextView anchorDiamondsText,
            @NonNull TextView anchorNameText, @NonNull TextView anchorSignatureText,
            @NonNull TextView rankLiveRewardText,
            @NonNull UserIdentificationInfoLayout userIdentificationLayout) {
        this.rootView = rootView;
        this.rankCopperIcon = rankCopperIcon;
        this.rankGoldIcon = rankGoldIcon;
        this.rankSilverIcon = rankSilverIcon;
        this.userHeaderRankAvatar = userHeaderRankAvatar;
        this.containerLayout = containerLayout;
        this.rankingLayout = rankingLayout;
        this.anchorRankIcon = anchorRankIcon;
        this.containerBackground = containerBackground;
        this.containerTopRight = containerTopRight;
        this.rankNumTop3Icon = rankNumTop3Icon;
        this.liveAnchorRankSeparator = liveAnchorRankSeparator;
        this.fansLayout = fansLayout;
        this.rankLayout = rankLayout;
        this.livingRoomStatusCard = livingRoomStatusCard;
        this.rankFansArrow = rankFansArrow;
        this.starLevelView = starLevelView;
        this.anchorRankText = anchorRankText;
        this.anchorDiamondsText = anchorDiamondsText;
        this.anchorNameText = anchorNameText;
        this.anchorSignatureText = anchorSignatureText;
        this.rankLiveRewardText = rankLiveRewardText;
        this.userIdentificationLayout = userIdentificationLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that was passed to bind or created by inflate; nothing is
        // inflated again on each call.
        return rootView;
    }

    /**
     * Form with no parent: the root is created detached, so the root's layout_ attributes do not
     * become LayoutParams and the caller must add the view somewhere itself.
     */
    @NonNull
    public static RankItemLivePkRankTop3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankItemLivePkRankTop3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout_ attributes produce LayoutParams of the
        // parent's type, while attaching is left false here and done below, so bind receives the
        // inflated root itself rather than the parent.
        View root = inflater.inflate(R.layout.rank_item_live_pk_rank_top3, parent, false);
        // When attachToParent is true a parent is needed; the root is added before binding, so the
        // views in the returned binding are already in the hierarchy.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step stores the id in the variable id before searching, so when a lookup returns null
     * and the labelled block is left, id names the view that failed. Example: if the layout lacks
     * cl_ranking, the first four lookups succeed, id is R.id.cl_ranking at the break, and the
     * exception message ends with that resource's full name.
     */
    @NonNull
    public static RankItemLivePkRankTop3Binding bind(@NonNull View rootView) {
        int id;
        // Leaving this labelled block with break skips the return and falls through to the
        // exception; if every lookup succeeds, the block ends with the return inside it.
        missingId: {
            id = R.id.aiv_home_anchor_rank_copper;
            ShapeableImageView rankCopperIcon = ViewBindings.findChildViewById(rootView, id);
            if (rankCopperIcon == null) {
                break missingId;
            }

            id = R.id.aiv_home_anchor_rank_gold;
            ShapeableImageView rankGoldIcon = ViewBindings.findChildViewById(rootView, id);
            if (rankGoldIcon == null) {
                break missingId;
            }

            id = R.id.aiv_home_anchor_rank_silver;
            ShapeableImageView rankSilverIcon = ViewBindings.findChildViewById(rootView, id);
            if (rankSilverIcon == null) {
                break missingId;
            }

            id = R.id.aiv_user_header_info_rank;
            AvatarImageView userHeaderRankAvatar = ViewBindings.findChildViewById(rootView, id);
            if (userHeaderRankAvatar == null) {
                break missingId;
            }

            // The root is reused here with no lookup, so id is not updated and this step cannot
            // take the missing-id path; a root of another type fails with ClassCastException
            // instead.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = R.id.cl_ranking;
            ConstraintLayout rankingLayout = ViewBindings.findChildViewById(rootView, id);
            if (rankingLayout == null) {
                break missingId;
            }

            id = R.id.iv_anchor_rank;
            ImageView anchorRankIcon = ViewBindings.findChildViewById(rootView, id);
            if (anchorRankIcon == null) {
                break missingId;
            }

            id = R.id.iv_container_bg;
            ImageView containerBackground = ViewBindings.findChildViewById(rootView, id);
            if (containerBackground == null) {
                break missingId;
            }

            id = R.id.iv_container_rt;
            ImageView containerTopRight = ViewBindings.findChildViewById(rootView, id);
            if (containerTopRight == null) {
                break missingId;
            }

            id = R.id.iv_home_anchor_rank_num_top3;
            ImageView rankNumTop3Icon = ViewBindings.findChildViewById(rootView, id);
            if (rankNumTop3Icon == null) {
                break missingId;
            }

            id = R.id.live_anchor_rank_seperator;
            View liveAnchorRankSeparator = ViewBindings.findChildViewById(rootView, id);
            if (liveAnchorRankSeparator == null) {
                break missingId;
            }

            id = R.id.ll_home_anchor_rank_fans;
            LinearLayout fansLayout = ViewBindings.findChildViewById(rootView, id);
            if (fansLayout == null) {
                break missingId;
            }

            id = R.id.ll_rank;
            LinearLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
            if (rankLayout == null) {
                break missingId;
            }

            id = R.id.lr_status_card;
            LivingRoomStatusCardView livingRoomStatusCard = ViewBindings.findChildViewById(rootView, id);
            if (livingRoomStatusCard == null) {
                break missingId;
            }

            id = R.id.siv_rank_fans_right_arrow;
            ShapeableImageView rankFansArrow = ViewBindings.findChildViewById(rootView, id);
            if (rankFansArrow == null) {
                break missingId;
            }

            id = R.id.star_level_view;
            StarLevelView starLevelView = ViewBindings.findChildViewById(rootView, id);
            if (starLevelView == null) {
                break missingId;
            }

            id = R.id.tv_anchor_rank;
            TextView anchorRankText = ViewBindings.findChildViewById(rootView, id);
            if (anchorRankText == null) {
                break missingId;
            }

            id = R.id.tv_home_anchor_diamonds;
            TextView anchorDiamondsText = ViewBindings.findChildViewById(rootView, id);
            if (anchorDiamondsText == null) {
                break missingId;
            }

            id = R.id.tv_home_anchor_name;
            TextView anchorNameText = ViewBindings.findChildViewById(rootView, id);
            if (anchorNameText == null) {
                break missingId;
            }

            id = R.id.tv_home_anchor_signature;
            TextView anchorSignatureText = ViewBindings.findChildViewById(rootView, id);
            if (anchorSignatureText == null) {
                break missingId;
            }

            id = R.id.tv_rank_live_reward;
            TextView rankLiveRewardText = ViewBindings.findChildViewById(rootView, id);
            if (rankLiveRewardText == null) {
                break missingId;
            }

            id = R.id.user_identify;
            UserIdentificationInfoLayout userIdentificationLayout = ViewBindings.findChildViewById(rootView, id);
            if (userIdentificationLayout == null) {
                break missingId;
            }

            return new RankItemLivePkRankTop3Binding((ConstraintLayout) rootView, rankCopperIcon,
                    rankGoldIcon, rankSilverIcon, userHeaderRankAvatar, containerLayout,
                    rankingLayout, anchorRankIcon, containerBackground, containerTopRight,
                    rankNumTop3Icon, liveAnchorRankSeparator, fansLayout, rankLayout,
                    livingRoomStatusCard, rankFansArrow, starLevelView, anchorRankText,
                    anchorDiamondsText, anchorNameText, anchorSignatureText, rankLiveRewardText,
                    userIdentificationLayout);
        }
        // getResourceName turns the numeric id into its package:type/entry form for a readable
        // message; this needs id to exist in the resources of rootView's context.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
