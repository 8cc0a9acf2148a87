/*
 * Inflates the live_pk_detail_info_card layout, or wraps a copy that is already inflated, and
 * exposes its ConstraintLayout root and twenty-one required children as typed fields. Several
 * children use custom view classes from shared modules: three StarLevelView instances, an
 * AvatarImageView and a HorizontalProgressBar. Both inflate overloads hand the new root to bind,
 * and bind is the only path to the private constructor. bind resolves each child by id in one
 * fixed order and throws on the first one that is absent, so a returned binding never has a null
 * field.
 */
package room.binding;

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
  /**
   * Held as ConstraintLayout because bind casts the root to that class before storing it; getRoot
   * returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView anchorName;

  /**
   * A ConstraintLayout Barrier is a helper that lines other children up against the edge of a
   * group and draws nothing itself. It is required here like every visible child.
   */
  @NonNull
  public final Barrier barrierAnchorBottom;

  /**
   * currentLevel, nextLevel and pkLevel share the StarLevelView type, so only the id each was
   * found under tells them apart; swapping ids in the layout would swap what these fields point at
   * without any error.
   */
  @NonNull
  public final StarLevelView currentLevel;

  @NonNull
  public final AvatarImageView ivAnchor;

  @NonNull
  public final ImageView ivPkLevel;

  @NonNull
  public final ImageView ivPkResult;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final StarLevelView nextLevel;

  /**
   * Found under the id pk_detail_progressBar, whose mixed case differs from the other ids; the
   * lookup must use that exact resource name.
   */
  @NonNull
  public final HorizontalProgressBar pkDetailProgressBar;

  @NonNull
  public final StarLevelView pkLevel;

  @NonNull
  public final TextView pkLevelName;

  /**
   * A nested ConstraintLayout inside the root, separate from rootView; it is found as a descendant
   * like any other child.
   */
  @NonNull
  public final ConstraintLayout statusLayout;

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
   * Private so that bind is the only caller, which means every argument has already been checked
   * as non-null before it is stored.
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
      @NonNull TextView tvWinCount, @NonNull TextView tvWinRate, @NonNull TextView tvWinRateValue) {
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
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePkDetailInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here because attachToRoot is false. The
    // root is added to parent afterwards and only if attachToParent is true, which therefore needs
    // a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.live_pk_detail_info_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePkDetailInfoCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Each step sets id before its lookup, so id always names the view being checked. For example,
    // if anchor_name through line3 are present and next_level is absent, the break happens with id
    // equal to next_level, and the other eleven ids are never looked up.
    missingId: {
      id = com.solrino.room.R.id.anchor_name;
      TextView anchorName = ViewBindings.findChildViewById(rootView, id);
      if (anchorName == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.barrier_anchor_bottom;
      // The lookup's result type comes from the variable it is assigned to, so a view of some
      // other class under this id fails with ClassCastException here rather than at a later use.
      Barrier barrierAnchorBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierAnchorBottom == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.current_level;
      StarLevelView currentLevel = ViewBindings.findChildViewById(rootView, id);
      if (currentLevel == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.iv_anchor;
      AvatarImageView ivAnchor = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchor == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.iv_pk_level;
      ImageView ivPkLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivPkLevel == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.iv_pk_result;
      ImageView ivPkResult = ViewBindings.findChildViewById(rootView, id);
      if (ivPkResult == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.next_level;
      StarLevelView nextLevel = ViewBindings.findChildViewById(rootView, id);
      if (nextLevel == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.pk_detail_progressBar;
      // The custom progress bar goes through the same required check as the plain views; a layout
      // variant without it makes bind throw.
      HorizontalProgressBar pkDetailProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pkDetailProgressBar == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.pk_level;
      StarLevelView pkLevel = ViewBindings.findChildViewById(rootView, id);
      if (pkLevel == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.pk_level_name;
      TextView pkLevelName = ViewBindings.findChildViewById(rootView, id);
      if (pkLevelName == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.status_layout;
      // statusLayout is looked up beneath rootView like the other children; finding it does not
      // change where the later ids are searched.
      ConstraintLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.tv_current_combat;
      TextView tvCurrentCombat = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCombat == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.tv_current_combat_value;
      TextView tvCurrentCombatValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCombatValue == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.tv_current_rank;
      TextView tvCurrentRank = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentRank == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.tv_current_rank_value;
      TextView tvCurrentRankValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentRankValue == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.tv_win_count;
      TextView tvWinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWinCount == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.tv_win_rate;
      TextView tvWinRate = ViewBindings.findChildViewById(rootView, id);
      if (tvWinRate == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.tv_win_rate_value;
      TextView tvWinRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWinRateValue == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new LivePkDetailInfoCardBinding((ConstraintLayout) rootView, anchorName,
          barrierAnchorBottom, currentLevel, ivAnchor, ivPkLevel, ivPkResult, line1, line2, line3,
          nextLevel, pkDetailProgressBar, pkLevel, pkLevelName, statusLayout, tvCurrentCombat,
          tvCurrentCombatValue, tvCurrentRank, tvCurrentRankValue, tvWinCount, tvWinRate,
          tvWinRateValue);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
