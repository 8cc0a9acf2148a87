/*
 * Binds the live_item_guard_intimacy_normal layout: a RelativeLayout root with nine required child
 * views, including an avatar, a GuardGroupView, three text views and a
 * UserIdentificationInfoLayout. Callers get an instance from inflate or bind. bind checks each
 * child in the order the fields are declared and stops at the first one missing, so construction
 * happens only when all nine are present. Here the rank number is a TextView, while
 * LiveItemGuardIntimacyRankBinding holds an ImageView for it.
 */
package com.solrino.room.databinding;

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

public final class LiveItemGuardIntimacyNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AvatarImageView avatar;

  /**
   * Bound to R.id.div_guard_ranking and typed as a plain View, so callers need a cast to use any
   * subclass methods.
   */
  @NonNull
  public final View rankingDiv;

  @NonNull
  public final GuardGroupView guardGradeView;

  @NonNull
  public final ImageView ivIconHeart;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvGuardAmount;

  @NonNull
  public final TextView tvGuardName;

  @NonNull
  public final TextView tvGuardRankNum;

  @NonNull
  public final UserIdentificationInfoLayout userIdentify;

  private LiveItemGuardIntimacyNormalBinding(@NonNull RelativeLayout root,
      @NonNull AvatarImageView avatar, @NonNull View rankingDiv,
      @NonNull GuardGroupView guardGradeView, @NonNull ImageView ivIconHeart,
      @NonNull LinearLayout llItem, @NonNull TextView tvGuardAmount, @NonNull TextView tvGuardName,
      @NonNull TextView tvGuardRankNum, @NonNull UserIdentificationInfoLayout userIdentify) {
    this.root = root;
    this.avatar = avatar;
    this.rankingDiv = rankingDiv;
    this.guardGradeView = guardGradeView;
    this.ivIconHeart = ivIconHeart;
    this.llItem = llItem;
    this.tvGuardAmount = tvGuardAmount;
    this.tvGuardName = tvGuardName;
    this.tvGuardRankNum = tvGuardRankNum;
    this.userIdentify = userIdentify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveItemGuardIntimacyNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemGuardIntimacyNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is done by the explicit addView,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.live_item_guard_intimacy_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemGuardIntimacyNormalBinding bind(@NonNull View rootView) {
    // id is rewritten before every lookup, which lets the single throw below report the right
    // resource. For example, if the first eight views exist but user_identify does not, id still
    // equals R.id.user_identify when the block is left.
    int id;
    missingId: {
      id = R.id.aiv_guard_head;
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees, not
      // rootView itself, and returns null when nothing matches.
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.div_guard_ranking;
      View rankingDiv = ViewBindings.findChildViewById(rootView, id);
      if (rankingDiv == null) {
        break missingId;
      }

      id = R.id.guard_grade_view;
      GuardGroupView guardGradeView = ViewBindings.findChildViewById(rootView, id);
      if (guardGradeView == null) {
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

      id = R.id.tv_guard_rank_num;
      TextView tvGuardRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardRankNum == null) {
        break missingId;
      }

      id = R.id.user_identify;
      UserIdentificationInfoLayout userIdentify = ViewBindings.findChildViewById(rootView, id);
      if (userIdentify == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast additionally requires the layout
      // root to be a RelativeLayout.
      return new LiveItemGuardIntimacyNormalBinding((RelativeLayout) rootView, avatar, rankingDiv,
          guardGradeView, ivIconHeart, llItem, tvGuardAmount, tvGuardName, tvGuardRankNum,
          userIdentify);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message shows
    // a readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
