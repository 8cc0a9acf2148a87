/*
 * Holds typed references to the views of the fragment_live_pk_gift_rank_result_header layout, so
 * callers can reach them without looking each one up again. Callers either use one of the inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up eight child views by id in a fixed order and hands them, with the root, to the private
 * constructor only when every one is found. The first id that cannot be found stops the lookup and
 * is named in the thrown exception. The fields point at the live views themselves, so changes made
 * through them show on screen.
 */
package com.solrino.room.databinding;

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

import com.solrino.room.R;

public final class FragmentLivePkGiftRankResultHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so a root of any other
   * type fails with ClassCastException before an instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPkResultLevel;

  /**
   * Bound to the id live_pk_gift_rank_result_level_container; the field name and the id differ, so
   * search by the id when tracing this view in the layout.
   */
  @NonNull
  public final LinearLayout liveGiftRankResultLevelContainer;

  @NonNull
  public final LinearLayout livePkGiftRankResultPointContainer;

  @NonNull
  public final TextView tvPkResultLevel;

  @NonNull
  public final TextView tvPkResultScore;

  @NonNull
  public final TextView tvPkResultSeasonRank;

  @NonNull
  public final TextView tvPkResultSeasonScore;

  @NonNull
  public final TextView tvPkResultWinningStreak;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private FragmentLivePkGiftRankResultHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPkResultLevel, @NonNull LinearLayout liveGiftRankResultLevelContainer,
      @NonNull LinearLayout livePkGiftRankResultPointContainer, @NonNull TextView tvPkResultLevel,
      @NonNull TextView tvPkResultScore, @NonNull TextView tvPkResultSeasonRank,
      @NonNull TextView tvPkResultSeasonScore, @NonNull TextView tvPkResultWinningStreak) {
    this.rootView = rootView;
    this.ivPkResultLevel = ivPkResultLevel;
    this.liveGiftRankResultLevelContainer = liveGiftRankResultLevelContainer;
    this.livePkGiftRankResultPointContainer = livePkGiftRankResultPointContainer;
    this.tvPkResultLevel = tvPkResultLevel;
    this.tvPkResultScore = tvPkResultScore;
    this.tvPkResultSeasonRank = tvPkResultSeasonRank;
    this.tvPkResultSeasonScore = tvPkResultSeasonScore;
    this.tvPkResultWinningStreak = tvPkResultWinningStreak;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivePkGiftRankResultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout params are not built against any container and
    // nothing is attached; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivePkGiftRankResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the inflated root; with true,
    // LayoutInflater would return the parent and bind would search the wrong view. The parent is
    // still passed so the root gets matching layout params.
    View root = inflater.inflate(R.layout.fragment_live_pk_gift_rank_result_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivePkGiftRankResultHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the error path after it, while success
    // returns from inside, so reaching the code below the block always means a view was missing.
    missingId: {
      // id is reassigned before each lookup so that, after a break, it holds the id that failed;
      // for example, if only tv_pk_result_level is absent, the message names that id.
      id = R.id.iv_pk_result_level;
      ImageView ivPkResultLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivPkResultLevel == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_result_level_container;
      LinearLayout liveGiftRankResultLevelContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveGiftRankResultLevelContainer == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_result_point_container;
      LinearLayout livePkGiftRankResultPointContainer = ViewBindings.findChildViewById(rootView, id);
      if (livePkGiftRankResultPointContainer == null) {
        break missingId;
      }

      id = R.id.tv_pk_result_level;
      TextView tvPkResultLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvPkResultLevel == null) {
        break missingId;
      }

      id = R.id.tv_pk_result_score;
      TextView tvPkResultScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPkResultScore == null) {
        break missingId;
      }

      id = R.id.tv_pk_result_season_rank;
      TextView tvPkResultSeasonRank = ViewBindings.findChildViewById(rootView, id);
      if (tvPkResultSeasonRank == null) {
        break missingId;
      }

      id = R.id.tv_pk_result_season_score;
      TextView tvPkResultSeasonScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPkResultSeasonScore == null) {
        break missingId;
      }

      id = R.id.tv_pk_result_winning_streak;
      TextView tvPkResultWinningStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvPkResultWinningStreak == null) {
        break missingId;
      }

      return new FragmentLivePkGiftRankResultHeaderBinding((ConstraintLayout) rootView,
          ivPkResultLevel, liveGiftRankResultLevelContainer, livePkGiftRankResultPointContainer,
          tvPkResultLevel, tvPkResultScore, tvPkResultSeasonRank, tvPkResultSeasonScore,
          tvPkResultWinningStreak);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; the
    // local may reuse the label's name because Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
