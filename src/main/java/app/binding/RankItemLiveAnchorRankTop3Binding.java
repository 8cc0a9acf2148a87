/*
 * Binds the layout of a top-three anchor rank item: a ConstraintLayout root holding medal images,
 * an avatar, a status card, a star level view, several labels and an identification layout. Both
 * inflate overloads create the root from the item layout and pass it to bind. bind resolves
 * twenty-one views by ID in a fixed order and takes the root itself as one more field. The result
 * is either a binding whose every field is non-null or a NullPointerException that names the first
 * ID it could not find.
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
 * A view binding implementation.
 */
public final class RankItemLiveAnchorRankTop3Binding implements ViewBinding {
  /**
   * Same object as rootLayout. Both come from the single root view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView rankCopper;

  @NonNull
  public final ShapeableImageView rankGold;

  @NonNull
  public final ShapeableImageView rankSilver;

  @NonNull
  public final AvatarImageView headerRank;

  /**
   * Never looked up by ID. bind casts the root itself into this field, so it always references the
   * same ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout rankingLayout;

  @NonNull
  public final ImageView anchorRankIcon;

  @NonNull
  public final ImageView containerBg;

  @NonNull
  public final ImageView containerRt;

  @NonNull
  public final ImageView rankNumTop3;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View rankSeparator;

  @NonNull
  public final LinearLayout fansLayout;

  @NonNull
  public final LinearLayout rankLayout;

  @NonNull
  public final LivingRoomStatusCardView statusCard;

  @NonNull
  public final ShapeableImageView fansArrow;

  @NonNull
  public final StarLevelView starLevel;

  @NonNull
  public final TextView anchorRankText;

  @NonNull
  public final TextView diamondsText;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final TextView signatureText;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final UserIdentificationInfoLayout userIdentify;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The parameter order follows the order of the lookups in bind.
   */
  private RankItemLiveAnchorRankTop3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView rankCopper, @NonNull ShapeableImageView rankGold,
      @NonNull ShapeableImageView rankSilver, @NonNull AvatarImageView headerRank,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout rankingLayout,
      @NonNull ImageView anchorRankIcon, @NonNull ImageView containerBg,
      @NonNull ImageView containerRt, @NonNull ImageView rankNumTop3, @NonNull View rankSeparator,
      @NonNull LinearLayout fansLayout, @NonNull LinearLayout rankLayout,
      @NonNull LivingRoomStatusCardView statusCard, @NonNull ShapeableImageView fansArrow,
      @NonNull StarLevelView starLevel, @NonNull TextView anchorRankText,
      @NonNull TextView diamondsText, @NonNull TextView anchorName,
      @NonNull TextView signatureText, @NonNull TextView rewardText,
      @NonNull UserIdentificationInfoLayout userIdentify) {
    this.rootView = rootView;
    this.rankCopper = rankCopper;
    this.rankGold = rankGold;
    this.rankSilver = rankSilver;
    this.headerRank = headerRank;
    this.rootLayout = rootLayout;
    this.rankingLayout = rankingLayout;
    this.anchorRankIcon = anchorRankIcon;
    this.containerBg = containerBg;
    this.containerRt = containerRt;
    this.rankNumTop3 = rankNumTop3;
    this.rankSeparator = rankSeparator;
    this.fansLayout = fansLayout;
    this.rankLayout = rankLayout;
    this.statusCard = statusCard;
    this.fansArrow = fansArrow;
    this.starLevel = starLevel;
    this.anchorRankText = anchorRankText;
    this.diamondsText = diamondsText;
    this.anchorName = anchorName;
    this.signatureText = signatureText;
    this.rewardText = rewardText;
    this.userIdentify = userIdentify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankItemLiveAnchorRankTop3Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is built without layout parameters from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankItemLiveAnchorRankTop3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    
    // The parent, when given, only supplies layout parameters here. Attaching is done below, and
    // attachToParent true requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.rank_item_live_anchor_rank_top3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankItemLiveAnchorRankTop3Binding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves the ID that failed, and the message names
    // exactly that view.
    int id;
    missingId:
    {
      // findChildViewById returns the type of the variable it is assigned to. If the layout has a
      // view of a different class under this ID, the assignment throws ClassCastException instead
      // of NullPointerException.
      id = R.id.aiv_home_anchor_rank_copper;
      ShapeableImageView rankCopper = ViewBindings.findChildViewById(rootView, id);
      if (rankCopper == null) {
        break missingId;
      }

      id = R.id.aiv_home_anchor_rank_gold;
      ShapeableImageView rankGold = ViewBindings.findChildViewById(rootView, id);
      if (rankGold == null) {
        break missingId;
      }

      id = R.id.aiv_home_anchor_rank_silver;
      ShapeableImageView rankSilver = ViewBindings.findChildViewById(rootView, id);
      if (rankSilver == null) {
        break missingId;
      }

      id = R.id.aiv_user_header_info_rank;
      AvatarImageView headerRank = ViewBindings.findChildViewById(rootView, id);
      if (headerRank == null) {
        break missingId;
      }

      // The root needs no lookup and no null check. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout, and that happens before the remaining lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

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
      ImageView containerBg = ViewBindings.findChildViewById(rootView, id);
      if (containerBg == null) {
        break missingId;
      }

      id = R.id.iv_container_rt;
      ImageView containerRt = ViewBindings.findChildViewById(rootView, id);
      if (containerRt == null) {
        break missingId;
      }

      id = R.id.iv_home_anchor_rank_num_top3;
      ImageView rankNumTop3 = ViewBindings.findChildViewById(rootView, id);
      if (rankNumTop3 == null) {
        break missingId;
      }

      // The ID is used exactly as live_anchor_rank_seperator. Renaming it in the layout means
      // changing it here as well, or bind will throw for this view.
      id = R.id.live_anchor_rank_seperator;
      View rankSeparator = ViewBindings.findChildViewById(rootView, id);
      if (rankSeparator == null) {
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
      // The custom status card, star level and identification views are found the same way as
      // platform views. Only their ID and declared class must match the layout.
      LivingRoomStatusCardView statusCard = ViewBindings.findChildViewById(rootView, id);
      if (statusCard == null) {
        break missingId;
      }

      id = R.id.siv_rank_fans_right_arrow;
      ShapeableImageView fansArrow = ViewBindings.findChildViewById(rootView, id);
      if (fansArrow == null) {
        break missingId;
      }

      id = R.id.star_level_view;
      StarLevelView starLevel = ViewBindings.findChildViewById(rootView, id);
      if (starLevel == null) {
        break missingId;
      }

      id = R.id.tv_anchor_rank;
      TextView anchorRankText = ViewBindings.findChildViewById(rootView, id);
      if (anchorRankText == null) {
        break missingId;
      }

      id = R.id.tv_home_anchor_diamonds;
      TextView diamondsText = ViewBindings.findChildViewById(rootView, id);
      if (diamondsText == null) {
        break missingId;
      }

      id = R.id.tv_home_anchor_name;
      TextView anchorName = ViewBindings.findChildViewById(rootView, id);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.tv_home_anchor_signature;
      TextView signatureText = ViewBindings.findChildViewById(rootView, id);
      if (signatureText == null) {
        break missingId;
      }

      id = R.id.tv_rank_live_reward;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.user_identify;
      UserIdentificationInfoLayout userIdentify = ViewBindings.findChildViewById(rootView, id);
      if (userIdentify == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding root and once as rootLayout. Both arguments
      // are the same object.
      return new RankItemLiveAnchorRankTop3Binding((ConstraintLayout) rootView, rankCopper,
          rankGold, rankSilver, headerRank, rootLayout, rankingLayout, anchorRankIcon, containerBg,
          containerRt, rankNumTop3, rankSeparator, fansLayout, rankLayout, statusCard, fansArrow,
          starLevel, anchorRankText, diamondsText, anchorName, signatureText, rewardText,
          userIdentify);
    }
    // The name comes from the resources of the root being bound, so it resolves the ID that was
    // last assigned above. For example, if the reward text is absent, the name ends in
    // id/tv_rank_live_reward.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
