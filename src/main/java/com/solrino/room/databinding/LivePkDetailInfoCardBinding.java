/*
 * Binds the 21 children of the live_pk_detail_info_card layout to typed public fields. These are
 * an anchor avatar and name, three star-level views, a progress bar, result and level images,
 * three divider views, and label/value text pairs for combat, rank and win rate. inflate creates
 * the tree and passes it to bind, which checks each id in a fixed order and throws on the first
 * one that is absent. Only a fully resolved set reaches the private constructor, so every field of
 * a returned binding is non-null.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.pk.StarLevelView;
import com.solrino.ui.progress.HorizontalProgressBar;

public final class LivePkDetailInfoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView anchorName;

  /**
   * A Barrier places other views by the extent of the views it references and draws nothing, but
   * bind still requires it to be present.
   */
  @NonNull
  public final Barrier barrierAnchorBottom;

  /**
   * currentLevel, nextLevel and pkLevel are three separate StarLevelView instances with their own
   * ids, so the chosen field decides which one a caller updates.
   */
  @NonNull
  public final StarLevelView currentLevel;

  @NonNull
  public final AvatarImageView ivAnchor;

  @NonNull
  public final ImageView ivPkLevel;

  @NonNull
  public final ImageView ivPkResult;

  /**
   * The three lines are bound as plain View, so only base View operations are available on them
   * without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final StarLevelView nextLevel;

  /**
   * Its id keeps the mixed-case spelling pk_detail_progressBar, and the camel-case field name is
   * derived from that spelling.
   */
  @NonNull
  public final HorizontalProgressBar pkDetailProgressBar;

  @NonNull
  public final StarLevelView pkLevel;

  @NonNull
  public final TextView pkLevelName;

  @NonNull
  public final ConstraintLayout statusLayout;

  /**
   * Label and value are separate TextViews, so setting a value leaves its label text untouched.
   */
  @NonNull
  public final TextView tvCurrentCombat;

  @NonNull
  public final TextView tvCurrentCombatValue;

  @NonNull
  public final TextView tvCurrentRank;

  @NonNull
  public final TextView tvCurrentRankValue;

  @NonNull
  public final TextView tvWinCount;

  @NonNull
  public final TextView tvWinRate;

  @NonNull
  public final TextView tvWinRateValue;

  /**
   * Private, so callers can only obtain an instance through bind, after every view has been found.
   */
  private LivePkDetailInfoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView anchorName, @NonNull Barrier barrierAnchorBottom,
      @NonNull StarLevelView currentLevel, @NonNull AvatarImageView ivAnchor,
      @NonNull ImageView ivPkLevel, @NonNull ImageView ivPkResult, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull StarLevelView nextLevel,
      @NonNull HorizontalProgressBar pkDetailProgressBar, @NonNull StarLevelView pkLevel,
      @NonNull TextView pkLevelName, @NonNull ConstraintLayout statusLayout,
      @NonNull TextView tvCurrentCombat, @NonNull TextView tvCurrentCombatValue,
      @NonNull TextView tvCurrentRank, @NonNull TextView tvCurrentRankValue,
      @NonNull TextView tvWinCount, @NonNull TextView tvWinRate,
      @NonNull TextView tvWinRateValue) {
    this.rootView = rootView;
    this.anchorName = anchorName;
    this.barrierAnchorBottom = barrierAnchorBottom;
    this.currentLevel = currentLevel;
    this.ivAnchor = ivAnchor;
    this.ivPkLevel = ivPkLevel;
    this.ivPkResult = ivPkResult;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.nextLevel = nextLevel;
    this.pkDetailProgressBar = pkDetailProgressBar;
    this.pkLevel = pkLevel;
    this.pkLevelName = pkLevelName;
    this.statusLayout = statusLayout;
    this.tvCurrentCombat = tvCurrentCombat;
    this.tvCurrentCombatValue = tvCurrentCombatValue;
    this.tvCurrentRank = tvCurrentRank;
    this.tvCurrentRankValue = tvCurrentRankValue;
    this.tvWinCount = tvWinCount;
    this.tvWinRate = tvWinRate;
    this.tvWinRateValue = tvWinRateValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePkDetailInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form gives the root no container layout params; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePkDetailInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create fitting layout params while attach stays false; the
    // addView below runs only when attachToParent is true, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.live_pk_detail_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePkDetailInfoCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Each break leaves this block with id set to the failed lookup. If line2 and tv_win_rate were
    // both missing, line2 would be reported, because it is checked first.
    missingId: {
      id = R.id.anchor_name;
      // The lookup never matches rootView itself. A rootView that is not a ViewGroup yields null
      // for every id, so it fails on anchor_name.
      TextView anchorName = ViewBindings.findChildViewById(rootView, id);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.barrier_anchor_bottom;
      Barrier barrierAnchorBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierAnchorBottom == null) {
        break missingId;
      }

      id = R.id.current_level;
      StarLevelView currentLevel = ViewBindings.findChildViewById(rootView, id);
      if (currentLevel == null) {
        break missingId;
      }

      id = R.id.iv_anchor;
      AvatarImageView ivAnchor = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchor == null) {
        break missingId;
      }

      id = R.id.iv_pk_level;
      ImageView ivPkLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivPkLevel == null) {
        break missingId;
      }

      id = R.id.iv_pk_result;
      ImageView ivPkResult = ViewBindings.findChildViewById(rootView, id);
      if (ivPkResult == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.next_level;
      StarLevelView nextLevel = ViewBindings.findChildViewById(rootView, id);
      if (nextLevel == null) {
        break missingId;
      }

      id = R.id.pk_detail_progressBar;
      // The generic return type is inferred from the variable, so a view with this id of another
      // class throws ClassCastException here rather than being reported as missing.
      HorizontalProgressBar pkDetailProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pkDetailProgressBar == null) {
        break missingId;
      }

      id = R.id.pk_level;
      StarLevelView pkLevel = ViewBindings.findChildViewById(rootView, id);
      if (pkLevel == null) {
        break missingId;
      }

      id = R.id.pk_level_name;
      TextView pkLevelName = ViewBindings.findChildViewById(rootView, id);
      if (pkLevelName == null) {
        break missingId;
      }

      id = R.id.status_layout;
      ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tv_current_combat;
      TextView tvCurrentCombat = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCombat == null) {
        break missingId;
      }

      id = R.id.tv_current_combat_value;
      TextView tvCurrentCombatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCombatValue == null) {
        break missingId;
      }

      id = R.id.tv_current_rank;
      TextView tvCurrentRank = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentRank == null) {
        break missingId;
      }

      id = R.id.tv_current_rank_value;
      TextView tvCurrentRankValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentRankValue == null) {
        break missingId;
      }

      id = R.id.tv_win_count;
      TextView tvWinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWinCount == null) {
        break missingId;
      }

      id = R.id.tv_win_rate;
      TextView tvWinRate = ViewBindings.findChildViewById(rootView, id);
      if (tvWinRate == null) {
        break missingId;
      }

      id = R.id.tv_win_rate_value;
      TextView tvWinRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWinRateValue == null) {
        break missingId;
      }

      // Every lookup has passed; the cast still needs the layout root to be a ConstraintLayout.
      return new LivePkDetailInfoCardBinding((ConstraintLayout) rootView, anchorName,
          barrierAnchorBottom, currentLevel, ivAnchor, ivPkLevel, ivPkResult, line1, line2, line3,
          nextLevel, pkDetailProgressBar, pkLevel, pkLevelName, statusLayout, tvCurrentCombat,
          tvCurrentCombatValue, tvCurrentRank, tvCurrentRankValue, tvWinCount, tvWinRate,
          tvWinRateValue);
    }
    // getResourceName turns the failed id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
