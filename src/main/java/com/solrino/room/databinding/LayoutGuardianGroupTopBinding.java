/*
 * Resolves the views of layout_guardian_group_top, a RelativeLayout root, into typed final fields.
 * It covers twelve required children of mixed platform and app-specific types. inflate creates the
 * tree and passes its root to bind, which checks every child in a fixed order. The first missing
 * child aborts the whole bind with an exception naming it, so a caller either gets a binding with
 * all twelve references set or none at all.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.GuardTimeView;
import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class LayoutGuardianGroupTopBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout so callers
   * need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarImageView anchorAvatar;

  @NonNull
  public final UserIdentificationInfoLayout anchorLevelLayout;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final FrameLayout flLivingContainer;

  @NonNull
  public final GuardTimeView guardianGroupJoinTime;

  @NonNull
  public final ImageView ivLivingCover;

  @NonNull
  public final ImageView ivNoble;

  @NonNull
  public final LinearLayout llLayoutRight;

  @NonNull
  public final LinearLayout llRankHost;

  @NonNull
  public final TextView tvReforceNumber;

  @NonNull
  public final TextView tvReinforceList;

  @NonNull
  public final TextView tvTotalIntimacy;

  /**
   * Private, so instances come only from bind, which passes the constructor only non-null views it
   * has already checked.
   */
  private LayoutGuardianGroupTopBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarImageView anchorAvatar,
      @NonNull UserIdentificationInfoLayout anchorLevelLayout, @NonNull TextView anchorName,
      @NonNull FrameLayout flLivingContainer, @NonNull GuardTimeView guardianGroupJoinTime,
      @NonNull ImageView ivLivingCover, @NonNull ImageView ivNoble,
      @NonNull LinearLayout llLayoutRight, @NonNull LinearLayout llRankHost,
      @NonNull TextView tvReforceNumber, @NonNull TextView tvReinforceList,
      @NonNull TextView tvTotalIntimacy) {
    this.rootView = rootView;
    this.anchorAvatar = anchorAvatar;
    this.anchorLevelLayout = anchorLevelLayout;
    this.anchorName = anchorName;
    this.flLivingContainer = flLivingContainer;
    this.guardianGroupJoinTime = guardianGroupJoinTime;
    this.ivLivingCover = ivLivingCover;
    this.ivNoble = ivNoble;
    this.llLayoutRight = llLayoutRight;
    this.llRankHost = llRankHost;
    this.tvReforceNumber = tvReforceNumber;
    this.tvReinforceList = tvReinforceList;
    this.tvTotalIntimacy = tvTotalIntimacy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuardianGroupTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuardianGroupTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params here; the view is attached below only when
    // attachToParent is true, and then a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_guardian_group_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuardianGroupTopBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so when a break jumps out, id still holds the id that
    // failed. If several views are missing, only the first in this order, from anchor_avatar
    // through tv_total_intimacy, is reported.
    missingId: {
      id = R.id.anchor_avatar;
      AvatarImageView anchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (anchorAvatar == null) {
        break missingId;
      }

      id = R.id.anchor_level_layout;
      // findChildViewById returns its result through an unchecked generic cast, so a view with
      // this id but a class other than UserIdentificationInfoLayout fails with ClassCastException
      // at this assignment rather than returning null.
      UserIdentificationInfoLayout anchorLevelLayout = ViewBindings.findChildViewById(rootView, id);
      if (anchorLevelLayout == null) {
        break missingId;
      }

      id = R.id.anchor_name;
      TextView anchorName = ViewBindings.findChildViewById(rootView, id);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.fl_living_container;
      FrameLayout flLivingContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLivingContainer == null) {
        break missingId;
      }

      id = R.id.guardian_group_join_time;
      GuardTimeView guardianGroupJoinTime = ViewBindings.findChildViewById(rootView, id);
      if (guardianGroupJoinTime == null) {
        break missingId;
      }

      id = R.id.iv_living_cover;
      ImageView ivLivingCover = ViewBindings.findChildViewById(rootView, id);
      if (ivLivingCover == null) {
        break missingId;
      }

      id = R.id.iv_noble;
      ImageView ivNoble = ViewBindings.findChildViewById(rootView, id);
      if (ivNoble == null) {
        break missingId;
      }

      id = R.id.ll_layout_right;
      LinearLayout llLayoutRight = ViewBindings.findChildViewById(rootView, id);
      if (llLayoutRight == null) {
        break missingId;
      }

      id = R.id.ll_rank_host;
      LinearLayout llRankHost = ViewBindings.findChildViewById(rootView, id);
      if (llRankHost == null) {
        break missingId;
      }

      id = R.id.tv_reforce_number;
      TextView tvReforceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReforceNumber == null) {
        break missingId;
      }

      id = R.id.tv_reinforce_list;
      TextView tvReinforceList = ViewBindings.findChildViewById(rootView, id);
      if (tvReinforceList == null) {
        break missingId;
      }

      id = R.id.tv_total_intimacy;
      TextView tvTotalIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIntimacy == null) {
        break missingId;
      }

      // Reached only after all twelve checks pass; the cast requires the layout's root element to
      // be a RelativeLayout.
      return new LayoutGuardianGroupTopBinding((RelativeLayout) rootView, anchorAvatar,
          anchorLevelLayout, anchorName, flLivingContainer, guardianGroupJoinTime, ivLivingCover,
          ivNoble, llLayoutRight, llRankHost, tvReforceNumber, tvReinforceList, tvTotalIntimacy);
    }
    // Converts the failing numeric id into its package:id/name form; for example, if only the last
    // lookup fails, the message ends with id/tv_total_intimacy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
