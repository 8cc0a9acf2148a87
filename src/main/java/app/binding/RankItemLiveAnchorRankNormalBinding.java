/*
 * Holds typed references to the views of the normal live-anchor ranking list item: a
 * ConstraintLayout root with twenty-one required descendants, plus the root exposed again as
 * container. Callers get an instance through inflate, which inflates
 * rank_item_live_anchor_rank_normal and passes the root to bind, or through bind on an existing
 * view. bind resolves the children in a fixed order and stops at the first absent one, so an
 * instance exists only when all of them are present. The fields are final and set once in the
 * private constructor, so pointing at a different view means calling bind again on that view.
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

public final class RankItemLiveAnchorRankNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AvatarImageView. The generic lookup result is cast to this type at the assignment in
   * bind, so a view with this ID but of another type fails there with ClassCastException.
   */
  @NonNull
  public final AvatarImageView aivHomeAnchorHead;

  /**
   * Copper, gold and silver are three separate required children. bind looks them up in the order
   * copper, gold, silver, so when several are missing the copper one is reported.
   */
  @NonNull
  public final ShapeableImageView aivHomeAnchorRankCopper;

  @NonNull
  public final ShapeableImageView aivHomeAnchorRankGold;

  @NonNull
  public final ShapeableImageView aivHomeAnchorRankSilver;

  /**
   * Same object as rootView and getRoot(); it is obtained by casting the root, not by an ID
   * lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * A ConstraintLayout found by ID under the root, and a separate object from container.
   */
  @NonNull
  public final ConstraintLayout clRanking;

  @NonNull
  public final ImageView ivAnchorRank;

  @NonNull
  public final ImageView ivContainerBg;

  @NonNull
  public final ImageView ivContainerRt;

  /**
   * Declared as a plain View, so the lookup accepts any view type carrying this ID.
   */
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

  @NonNull
  public final TextView tvAnchorRank;

  @NonNull
  public final TextView tvAnchorRankNumNormal;

  @NonNull
  public final TextView tvHomeAnchorDiamonds;

  @NonNull
  public final TextView tvHomeAnchorName;

  @NonNull
  public final TextView tvHomeAnchorSignature;

  @NonNull
  public final TextView tvRankLiveReward;

  @NonNull
  public final UserIdentificationInfoLayout userIdentify;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null. rootView and
   * container receive the same object.
   */
  private RankItemLiveAnchorRankNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView aivHomeAnchorHead,
      @NonNull ShapeableImageView aivHomeAnchorRankCopper,
      @NonNull ShapeableImageView aivHomeAnchorRankGold,
      @NonNull ShapeableImageView aivHomeAnchorRankSilver, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout clRanking, @NonNull ImageView ivAnchorRank,
      @NonNull ImageView ivContainerBg, @NonNull ImageView ivContainerRt,
      @NonNull View liveAnchorRankSeperator, @NonNull LinearLayout llHomeAnchorRankFans,
      @NonNull LinearLayout llRank, @NonNull LivingRoomStatusCardView lrStatusCard,
      @NonNull ShapeableImageView sivRankFansRightArrow, @NonNull StarLevelView starLevelView,
      @NonNull TextView tvAnchorRank, @NonNull TextView tvAnchorRankNumNormal,
      @NonNull TextView tvHomeAnchorDiamonds, @NonNull TextView tvHomeAnchorName,
      @NonNull TextView tvHomeAnchorSignature, @NonNull TextView tvRankLiveReward,
      @NonNull UserIdentificationInfoLayout userIdentify) {
    this.rootView = rootView;
    this.aivHomeAnchorHead = aivHomeAnchorHead;
    this.aivHomeAnchorRankCopper = aivHomeAnchorRankCopper;
    this.aivHomeAnchorRankGold = aivHomeAnchorRankGold;
    this.aivHomeAnchorRankSilver = aivHomeAnchorRankSilver;
    this.container = container;
    this.clRanking = clRanking;
    this.ivAnchorRank = ivAnchorRank;
    this.ivContainerBg = ivContainerBg;
    this.ivContainerRt = ivContainerRt;
    this.liveAnchorRankSeperator = liveAnchorRankSeperator;
    this.llHomeAnchorRankFans = llHomeAnchorRankFans;
    this.llRank = llRank;
    this.lrStatusCard = lrStatusCard;
    this.sivRankFansRightArrow = sivRankFansRightArrow;
    this.starLevelView = starLevelView;
    this.tvAnchorRank = tvAnchorRank;
    this.tvAnchorRankNumNormal = tvAnchorRankNumNormal;
    this.tvHomeAnchorDiamonds = tvHomeAnchorDiamonds;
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

  /**
   * Convenience form with no parent: the root is not attached and gets no layout params from a
   * parent during inflation.
   */
  @NonNull
  public static RankItemLiveAnchorRankNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false for the inflater. When attachToParent is true, the root is added
   * with addView afterwards, so parent must then be non-null.
   */
  @NonNull
  public static RankItemLiveAnchorRankNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rank_item_live_anchor_rank_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches under rootView once. The binding keeps the found views, so reading a
   * field later does no further search.
   */
  @NonNull
  public static RankItemLiveAnchorRankNormalBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.aiv_home_anchor_head;
      AvatarImageView aivHomeAnchorHead = ViewBindings.findChildViewById(rootView, id);
      if (aivHomeAnchorHead == null) {
        break missingId;
      }

      id = R.id.aiv_home_anchor_rank_copper;
      ShapeableImageView aivHomeAnchorRankCopper = ViewBindings.findChildViewById(rootView, id);
      if (aivHomeAnchorRankCopper == null) {
        break missingId;
      }

      id = R.id.aiv_home_anchor_rank_gold;
      ShapeableImageView aivHomeAnchorRankGold = ViewBindings.findChildViewById(rootView, id);
      if (aivHomeAnchorRankGold == null) {
        break missingId;
      }

      id = R.id.aiv_home_anchor_rank_silver;
      ShapeableImageView aivHomeAnchorRankSilver = ViewBindings.findChildViewById(rootView, id);
      if (aivHomeAnchorRankSilver == null) {
        break missingId;
      }

      // The cast sits between the silver and cl_ranking lookups. A root that is not a
      // ConstraintLayout passes the first four lookups and then fails here with
      // ClassCastException, unless one of those four is already missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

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
      ImageView ivContainerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivContainerBg == null) {
        break missingId;
      }

      id = R.id.iv_container_rt;
      ImageView ivContainerRt = ViewBindings.findChildViewById(rootView, id);
      if (ivContainerRt == null) {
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
      TextView tvHomeAnchorDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAnchorDiamonds == null) {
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

      id = R.id.user_identify;
      UserIdentificationInfoLayout userIdentify = ViewBindings.findChildViewById(rootView, id);
      if (userIdentify == null) {
        break missingId;
      }

      // rootView is cast again for the first argument; it is the same object as container.
      return new RankItemLiveAnchorRankNormalBinding((ConstraintLayout) rootView, aivHomeAnchorHead,
          aivHomeAnchorRankCopper, aivHomeAnchorRankGold, aivHomeAnchorRankSilver, container,
          clRanking, ivAnchorRank, ivContainerBg, ivContainerRt, liveAnchorRankSeperator,
          llHomeAnchorRankFans, llRank, lrStatusCard, sivRankFansRightArrow, starLevelView,
          tvAnchorRank, tvAnchorRankNumNormal, tvHomeAnchorDiamonds, tvHomeAnchorName,
          tvHomeAnchorSignature, tvRankLiveReward, userIdentify);
    }
    // Example: with every view present except tv_home_anchor_name, the search stops there after
    // tv_home_anchor_diamonds succeeds, id holds R.id.tv_home_anchor_name, and the message names
    // that resource. Later views such as user_identify are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
