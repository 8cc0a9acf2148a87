/*
 * Binds one row of the guard intimacy ranking, holding its avatar, divider, guard group view, rank
 * and heart icons, three text views and two identification layouts. Callers either inflate the row
 * layout, usually with a list parent and attachToParent false, or bind a view they already have.
 * Both paths end in bind, which resolves ten ids in a fixed order and fails fast with the missing
 * id's name. The private constructor only stores the checked references, and getRoot returns the
 * row's ConstraintLayout for the caller to attach or recycle.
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

public final class RankItemGuardIntimacyRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView aivGuardUserHeadInfo;

  /**
   * Plain View type, so any view class in the layout under this id is accepted.
   */
  @NonNull
  public final View divGuardRanking;

  @NonNull
  public final GuardGroupView guardGroupView;

  @NonNull
  public final ImageView ivGuardRankNum;

  @NonNull
  public final ImageView ivIconHeart;

  @NonNull
  public final TextView tvGuardAmount;

  @NonNull
  public final TextView tvGuardDays;

  @NonNull
  public final TextView tvGuardName;

  /**
   * userIdentify and userIdentifyHost share a type but are looked up by different ids, so each
   * field always holds the view declared under its own id.
   */
  @NonNull
  public final UserIdentificationInfoLayout userIdentify;

  @NonNull
  public final UserIdentificationInfoLayout userIdentifyHost;

  /**
   * Takes its arguments in the same order bind passes them. Swapping two parameters of the same
   * type would compile but point the fields at the wrong views.
   */
  private RankItemGuardIntimacyRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView aivGuardUserHeadInfo, @NonNull View divGuardRanking,
      @NonNull GuardGroupView guardGroupView, @NonNull ImageView ivGuardRankNum,
      @NonNull ImageView ivIconHeart, @NonNull TextView tvGuardAmount,
      @NonNull TextView tvGuardDays, @NonNull TextView tvGuardName,
      @NonNull UserIdentificationInfoLayout userIdentify,
      @NonNull UserIdentificationInfoLayout userIdentifyHost) {
    this.rootView = rootView;
    this.aivGuardUserHeadInfo = aivGuardUserHeadInfo;
    this.divGuardRanking = divGuardRanking;
    this.guardGroupView = guardGroupView;
    this.ivGuardRankNum = ivGuardRankNum;
    this.ivIconHeart = ivIconHeart;
    this.tvGuardAmount = tvGuardAmount;
    this.tvGuardDays = tvGuardDays;
    this.tvGuardName = tvGuardName;
    this.userIdentify = userIdentify;
    this.userIdentifyHost = userIdentifyHost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankItemGuardIntimacyRankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout params come from a container. This matters for rows that are later
    // added to a list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankItemGuardIntimacyRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the row root. The parent only supplies layout
    // params unless attachToParent asks for an explicit addView.
    View root = inflater.inflate(R.layout.rank_item_guard_intimacy_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankItemGuardIntimacyRankBinding bind(@NonNull View rootView) {
    // Finds each required child view; a missing one breaks out with its id.
    int id;
    // A failed lookup jumps to the throw after this block, and id keeps the last id tried. Falling
    // through to the return means all ten children exist.
    missingId: {
      id = R.id.aiv_guard_user_head_info;
      AvatarImageView aivGuardUserHeadInfo = ViewBindings.findChildViewById(rootView, id);
      if (aivGuardUserHeadInfo == null) {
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

      id = R.id.user_identify;
      UserIdentificationInfoLayout userIdentify = ViewBindings.findChildViewById(rootView, id);
      if (userIdentify == null) {
        break missingId;
      }

      id = R.id.user_identify_host;
      UserIdentificationInfoLayout userIdentifyHost = ViewBindings.findChildViewById(rootView, id);
      if (userIdentifyHost == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a ConstraintLayout.
      return new RankItemGuardIntimacyRankBinding((ConstraintLayout) rootView, aivGuardUserHeadInfo,
          divGuardRanking, guardGroupView, ivGuardRankNum, ivIconHeart, tvGuardAmount, tvGuardDays,
          tvGuardName, userIdentify, userIdentifyHost);
    }
    // Example: when every lookup up to R.id.user_identify passes and R.id.user_identify_host is
    // missing, the message names user_identify_host.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
