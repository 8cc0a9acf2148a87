/*
 * Binds the live_item_guard_intimacy_rank layout: a RelativeLayout root with nine required child
 * views. It matches the normal intimacy binding except that the rank number is shown by an
 * ImageView and the avatar comes from a different ID. inflate creates the tree and bind resolves
 * every child in order. The private constructor receives them only when none is missing; otherwise
 * bind throws naming the first absent ID.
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

public final class LiveItemGuardIntimacyRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final View rankingDiv;

  @NonNull
  public final GuardGroupView guardGradeView;

  /**
   * This class has an image here and no tvGuardRankNum field. Code written against the normal
   * binding's text field will not compile against this class.
   */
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
      @NonNull AvatarImageView avatar, @NonNull View rankingDiv,
      @NonNull GuardGroupView guardGradeView, @NonNull ImageView ivGuardRankNum,
      @NonNull ImageView ivIconHeart, @NonNull LinearLayout llItem, @NonNull TextView tvGuardAmount,
      @NonNull TextView tvGuardName, @NonNull UserIdentificationInfoLayout userIdentify) {
    this.root = root;
    this.avatar = avatar;
    this.rankingDiv = rankingDiv;
    this.guardGradeView = guardGradeView;
    this.ivGuardRankNum = ivGuardRankNum;
    this.ivIconHeart = ivIconHeart;
    this.llItem = llItem;
    this.tvGuardAmount = tvGuardAmount;
    this.tvGuardName = tvGuardName;
    this.userIdentify = userIdentify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveItemGuardIntimacyRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout attributes on the root that depend on a parent are not
    // applied. The three-argument overload with a real container is the one that supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemGuardIntimacyRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps the return value the
    // inflated root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.live_item_guard_intimacy_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemGuardIntimacyRankBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a single exit for every failed lookup. Each break skips the
    // return and falls through to the exception, with id still set to the view that was not found.
    missingId: {
      id = R.id.aiv_guard_user_head_info;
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

      // All nine references are non-null at this point. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new LiveItemGuardIntimacyRankBinding((RelativeLayout) rootView, avatar, rankingDiv,
          guardGradeView, ivGuardRankNum, ivIconHeart, llItem, tvGuardAmount, tvGuardName,
          userIdentify);
    }
    // The exception type is NullPointerException even though nothing was dereferenced. Callers
    // catching a missing-view failure must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
