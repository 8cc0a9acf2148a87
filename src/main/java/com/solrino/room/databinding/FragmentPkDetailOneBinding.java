/*
 * Holds direct references to the views of the fragment_pk_detail_one layout, so callers can reach
 * them without repeated lookups. Either inflate overload expands the layout and hands its root to
 * bind. bind finds each of the 22 required children by id and passes them, with the root cast to
 * ConstraintLayout, to the private constructor. If a child is absent, bind stops at the first
 * missing id and throws a NullPointerException naming it, so any binding it returns has every
 * field filled. An instance keeps no state beyond these final references.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.identify.pk.StarLevelView;
import com.solrino.ui.progress.HorizontalProgressBar;
import com.solrino.ui.round.RCFrameLayout;

/**
 * The unchecked warning comes from ViewBindings.findChildViewById returning a generic type
 * inferred from each assignment. If the layout has a view of another class under one of these ids,
 * that assignment fails with ClassCastException rather than yielding null.
 */
@SuppressWarnings({
    "unchecked", "deprecation"
})
public final class FragmentPkDetailOneBinding implements ViewBinding {
  // Private and reached only through getRoot; this is the very view passed to bind, not a child
  // found by id.
  @NonNull
  private final ConstraintLayout rootLayout;

  // Each public field is set once in the constructor from a lookup that bind has already checked
  // for null, so the @NonNull markers hold for every instance bind returns.
  @NonNull
  public final AvatarImageView avatarView;

  @NonNull
  public final ImageView ivPkLevel;

  @NonNull
  public final UserIdentificationInfoLayout levelLayout;

  @NonNull
  public final LinearLayout llPkDetailBottom;

  @NonNull
  public final LinearLayout llPkDetailForecast;

  // Typed RCFrameLayout, so the view under ll_pk_detail_progress_container must be that class or a
  // subclass for binding to succeed.
  @NonNull
  public final RCFrameLayout llPkDetailProgressContainer;

  @NonNull
  public final HorizontalProgressBar pkDetailProgressBar;

  @NonNull
  public final FrameLayout pkDetailRankStreakFt;

  @NonNull
  public final LinearLayout pkDetailRankStreakLl;

  // Three StarLevelView fields follow, each bound from its own id (pk_detail_star_level,
  // pk_detail_star_level_lf, pk_detail_star_level_rt), so they are three distinct views.
  @NonNull
  public final StarLevelView pkDetailStarLevel;

  @NonNull
  public final StarLevelView pkDetailStarLevelLf;

  @NonNull
  public final StarLevelView pkDetailStarLevelRt;

  @NonNull
  public final LinearLayout pkDetailStarLl;

  @NonNull
  public final FrameLayout pkDetailStarViewContainer;

  @NonNull
  public final TextView tvCurrentCombatValue;

  @NonNull
  public final TextView tvLosePredictionTips;

  @NonNull
  public final TextView tvPkMaxStreak;

  @NonNull
  public final TextView tvPkRank;

  @NonNull
  public final TextView tvPkWins;

  @NonNull
  public final TextView tvStreak;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWinPredictionTips;

  // Private so that instances come only from bind, after every lookup has succeeded; it just
  // stores each argument.
  private FragmentPkDetailOneBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AvatarImageView avatarView, @NonNull ImageView ivPkLevel,
      @NonNull UserIdentificationInfoLayout levelLayout, @NonNull LinearLayout llPkDetailBottom,
      @NonNull LinearLayout llPkDetailForecast,
      @NonNull RCFrameLayout llPkDetailProgressContainer,
      @NonNull HorizontalProgressBar pkDetailProgressBar,
      @NonNull FrameLayout pkDetailRankStreakFt, @NonNull LinearLayout pkDetailRankStreakLl,
      @NonNull StarLevelView pkDetailStarLevel, @NonNull StarLevelView pkDetailStarLevelLf,
      @NonNull StarLevelView pkDetailStarLevelRt, @NonNull LinearLayout pkDetailStarLl,
      @NonNull FrameLayout pkDetailStarViewContainer, @NonNull TextView tvCurrentCombatValue,
      @NonNull TextView tvLosePredictionTips, @NonNull TextView tvPkMaxStreak,
      @NonNull TextView tvPkRank, @NonNull TextView tvPkWins, @NonNull TextView tvStreak,
      @NonNull TextView tvUserName, @NonNull TextView tvWinPredictionTips) {
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.ivPkLevel = ivPkLevel;
    this.levelLayout = levelLayout;
    this.llPkDetailBottom = llPkDetailBottom;
    this.llPkDetailForecast = llPkDetailForecast;
    this.llPkDetailProgressContainer = llPkDetailProgressContainer;
    this.pkDetailProgressBar = pkDetailProgressBar;
    this.pkDetailRankStreakFt = pkDetailRankStreakFt;
    this.pkDetailRankStreakLl = pkDetailRankStreakLl;
    this.pkDetailStarLevel = pkDetailStarLevel;
    this.pkDetailStarLevelLf = pkDetailStarLevelLf;
    this.pkDetailStarLevelRt = pkDetailStarLevelRt;
    this.pkDetailStarLl = pkDetailStarLl;
    this.pkDetailStarViewContainer = pkDetailStarViewContainer;
    this.tvCurrentCombatValue = tvCurrentCombatValue;
    this.tvLosePredictionTips = tvLosePredictionTips;
    this.tvPkMaxStreak = tvPkMaxStreak;
    this.tvPkRank = tvPkRank;
    this.tvPkWins = tvPkWins;
    this.tvStreak = tvStreak;
    this.tvUserName = tvUserName;
    this.tvWinPredictionTips = tvWinPredictionTips;
  }

  // Returns the root handed to bind; the covariant return type gives callers a ConstraintLayout
  // without a cast.
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  // With no parent, the inflater creates no parent-derived layout params for the root, and the
  // caller must add the returned root to a hierarchy itself.
  @NonNull
  public static FragmentPkDetailOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPkDetailOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params for the root.
    // Attaching is left false here and done by hand below, because inflating with attach set to
    // true would return the parent instead of the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_pk_detail_one, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPkDetailOneBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails it still holds that view's id for the
    // error message after the block.
    int id;
    // Labeled block: any null result breaks out to the throw below, and reaching the end of the
    // block means every lookup succeeded and the method returns from inside it.
    missingId: {
      id = R.id.avatar_view;
      // findChildViewById searches the children of rootView, not rootView itself.
      AvatarImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_pk_level;
      ImageView ivPkLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivPkLevel == null) {
        break missingId;
      }

      id = R.id.level_layout;
      UserIdentificationInfoLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.ll_pk_detail_bottom;
      LinearLayout llPkDetailBottom = ViewBindings.findChildViewById(rootView, id);
      if (llPkDetailBottom == null) {
        break missingId;
      }

      id = R.id.ll_pk_detail_forecast;
      LinearLayout llPkDetailForecast = ViewBindings.findChildViewById(rootView, id);
      if (llPkDetailForecast == null) {
        break missingId;
      }

      id = R.id.ll_pk_detail_progress_container;
      RCFrameLayout llPkDetailProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPkDetailProgressContainer == null) {
        break missingId;
      }

      id = R.id.pk_detail_progressBar;
      HorizontalProgressBar pkDetailProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pkDetailProgressBar == null) {
        break missingId;
      }

      id = R.id.pk_detail_rank_streak_ft;
      FrameLayout pkDetailRankStreakFt = ViewBindings.findChildViewById(rootView, id);
      if (pkDetailRankStreakFt == null) {
        break missingId;
      }

      id = R.id.pk_detail_rank_streak_ll;
      LinearLayout pkDetailRankStreakLl = ViewBindings.findChildViewById(rootView, id);
      if (pkDetailRankStreakLl == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so only the first missing id reached is reported. For
      // example, with both tv_pk_rank and tv_user_name absent, the exception names tv_pk_rank.
      id = R.id.pk_detail_star_level;
      StarLevelView pkDetailStarLevel = ViewBindings.findChildViewById(rootView, id);
      if (pkDetailStarLevel == null) {
        break missingId;
      }

      id = R.id.pk_detail_star_level_lf;
      StarLevelView pkDetailStarLevelLf = ViewBindings.findChildViewById(rootView, id);
      if (pkDetailStarLevelLf == null) {
        break missingId;
      }

      id = R.id.pk_detail_star_level_rt;
      StarLevelView pkDetailStarLevelRt = ViewBindings.findChildViewById(rootView, id);
      if (pkDetailStarLevelRt == null) {
        break missingId;
      }

      id = R.id.pk_detail_star_ll;
      LinearLayout pkDetailStarLl = ViewBindings.findChildViewById(rootView, id);
      if (pkDetailStarLl == null) {
        break missingId;
      }

      id = R.id.pk_detail_star_view_container;
      FrameLayout pkDetailStarViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkDetailStarViewContainer == null) {
        break missingId;
      }

      id = R.id.tv_current_combat_value;
      TextView tvCurrentCombatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCombatValue == null) {
        break missingId;
      }

      id = R.id.tv_lose_prediction_tips;
      TextView tvLosePredictionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLosePredictionTips == null) {
        break missingId;
      }

      id = R.id.tv_pk_max_streak;
      TextView tvPkMaxStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvPkMaxStreak == null) {
        break missingId;
      }

      id = R.id.tv_pk_rank;
      TextView tvPkRank = ViewBindings.findChildViewById(rootView, id);
      if (tvPkRank == null) {
        break missingId;
      }

      id = R.id.tv_pk_wins;
      TextView tvPkWins = ViewBindings.findChildViewById(rootView, id);
      if (tvPkWins == null) {
        break missingId;
      }

      id = R.id.tv_streak;
      TextView tvStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvStreak == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_win_prediction_tips;
      TextView tvWinPredictionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWinPredictionTips == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other class fails
      // here with ClassCastException.
      return new FragmentPkDetailOneBinding((ConstraintLayout) rootView, avatarView, ivPkLevel,
          levelLayout, llPkDetailBottom, llPkDetailForecast, llPkDetailProgressContainer,
          pkDetailProgressBar, pkDetailRankStreakFt, pkDetailRankStreakLl, pkDetailStarLevel,
          pkDetailStarLevelLf, pkDetailStarLevelRt, pkDetailStarLl, pkDetailStarViewContainer,
          tvCurrentCombatValue, tvLosePredictionTips, tvPkMaxStreak, tvPkRank, tvPkWins, tvStreak,
          tvUserName, tvWinPredictionTips);
    }
    // getResourceName returns the full package:type/entry form, so a missing tv_streak is reported
    // as the package name followed by :id/tv_streak.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
