/*
 * Gives typed access to the 24 child views of the live_pk_card_layout layout: four player cards,
 * head, score, kill, MVP, prepare and windmill views, backgrounds, guidelines and a continue-match
 * text. inflate builds the tree and delegates to bind. bind resolves every child by id, throws on
 * the first one that is absent, and otherwise hands all of them in one call to the private
 * constructor. The resulting object does no further lookups: callers drive the views through its
 * public fields and take the container from getRoot.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.pk.part.view.HelpUsTextLayout;
import com.solrino.room.pk.part.view.PKHeadView;
import com.solrino.room.pk.part.view.PKKillView;
import com.solrino.room.pk.part.view.PKLeftStyleItemView;
import com.solrino.room.pk.part.view.PKMVPView;
import com.solrino.room.pk.part.view.PKPrepareView;
import com.solrino.room.pk.part.view.PKRightStyleItemView;
import com.solrino.room.pk.part.view.PKScoreView;
import com.solrino.room.view.WindmillView;
import com.solrino.sharedbox.view.RotatingGradientBorderView;

public final class LivePkCardLayoutBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, so the outer container is never confused with the
   * nested contentArea layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg3;

  @NonNull
  public final View bgBottomBarLeft;

  @NonNull
  public final View bgBottomBarRight;

  /**
   * card1 and card3 share the left-style class and card2 and card4 the right-style one, so code
   * that handles cards by position has to alternate between the two types.
   */
  @NonNull
  public final PKLeftStyleItemView card1;

  @NonNull
  public final PKRightStyleItemView card2;

  @NonNull
  public final PKLeftStyleItemView card3;

  @NonNull
  public final PKRightStyleItemView card4;

  /**
   * A nested ConstraintLayout; views placed inside it are still found by bind, because each lookup
   * descends into every child subtree of the root.
   */
  @NonNull
  public final ConstraintLayout contentArea;

  @NonNull
  public final PKHeadView headView;

  @NonNull
  public final HelpUsTextLayout helpUsView;

  @NonNull
  public final AppCompatImageView ivPkBolt;

  @NonNull
  public final AppCompatImageView ivPkKill;

  @NonNull
  public final RotatingGradientBorderView killFlashBorder;

  @NonNull
  public final PKKillView killView;

  /**
   * Guidelines are zero-size constraint anchors that draw nothing, yet bind treats them like any
   * other child and fails if one is absent.
   */
  @NonNull
  public final Guideline lineHorizontal;

  @NonNull
  public final Guideline lineLeftVertical;

  @NonNull
  public final Guideline lineRightVertical;

  @NonNull
  public final Guideline lineVertical;

  @NonNull
  public final PKMVPView pkMvp;

  @NonNull
  public final PKScoreView pkScoreView;

  @NonNull
  public final WindmillView pkWindmillView;

  @NonNull
  public final PKPrepareView prepareView;

  @NonNull
  public final Guideline topHorizontal;

  @NonNull
  public final AppCompatTextView tvContinueMatch;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before this runs.
   */
  private LivePkCardLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View bg3,
      @NonNull View bgBottomBarLeft, @NonNull View bgBottomBarRight,
      @NonNull PKLeftStyleItemView card1, @NonNull PKRightStyleItemView card2,
      @NonNull PKLeftStyleItemView card3, @NonNull PKRightStyleItemView card4,
      @NonNull ConstraintLayout contentArea, @NonNull PKHeadView headView,
      @NonNull HelpUsTextLayout helpUsView, @NonNull AppCompatImageView ivPkBolt,
      @NonNull AppCompatImageView ivPkKill, @NonNull RotatingGradientBorderView killFlashBorder,
      @NonNull PKKillView killView, @NonNull Guideline lineHorizontal,
      @NonNull Guideline lineLeftVertical, @NonNull Guideline lineRightVertical,
      @NonNull Guideline lineVertical, @NonNull PKMVPView pkMvp,
      @NonNull PKScoreView pkScoreView, @NonNull WindmillView pkWindmillView,
      @NonNull PKPrepareView prepareView, @NonNull Guideline topHorizontal,
      @NonNull AppCompatTextView tvContinueMatch) {
    this.rootView = rootView;
    this.bg3 = bg3;
    this.bgBottomBarLeft = bgBottomBarLeft;
    this.bgBottomBarRight = bgBottomBarRight;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.card4 = card4;
    this.contentArea = contentArea;
    this.headView = headView;
    this.helpUsView = helpUsView;
    this.ivPkBolt = ivPkBolt;
    this.ivPkKill = ivPkKill;
    this.killFlashBorder = killFlashBorder;
    this.killView = killView;
    this.lineHorizontal = lineHorizontal;
    this.lineLeftVertical = lineLeftVertical;
    this.lineRightVertical = lineRightVertical;
    this.lineVertical = lineVertical;
    this.pkMvp = pkMvp;
    this.pkScoreView = pkScoreView;
    this.pkWindmillView = pkWindmillView;
    this.prepareView = prepareView;
    this.topHorizontal = topHorizontal;
    this.tvContinueMatch = tvContinueMatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePkCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no layout params from a container and is left detached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePkCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while passing false lets it build matching layout params
    // without attaching; attaching happens below only on request, and a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.live_pk_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePkCardLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // The labeled block stands in for 24 nested ifs: any break skips the return and lands at the
    // throw, with id still naming the lookup that failed. Order decides the report when several
    // are absent; if both card_2 and kill_view are missing, card_2 is checked first and is the one
    // named.
    missingId: {
      id = R.id.bg_3;
      // findChildViewById searches beneath rootView but never matches rootView itself. If rootView
      // is not a ViewGroup it returns null for every id, so such a root fails right here on bg_3.
      View bg3 = ViewBindings.findChildViewById(rootView, id);
      if (bg3 == null) {
        break missingId;
      }

      id = R.id.bg_bottom_bar_left;
      View bgBottomBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (bgBottomBarLeft == null) {
        break missingId;
      }

      id = R.id.bg_bottom_bar_right;
      View bgBottomBarRight = ViewBindings.findChildViewById(rootView, id);
      if (bgBottomBarRight == null) {
        break missingId;
      }

      id = R.id.card_1;
      // The result type is inferred from the variable, so a view carrying this id that is not a
      // PKLeftStyleItemView throws ClassCastException at this assignment instead of reaching the
      // null check.
      PKLeftStyleItemView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card_2;
      PKRightStyleItemView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card_3;
      PKLeftStyleItemView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.card_4;
      PKRightStyleItemView card4 = ViewBindings.findChildViewById(rootView, id);
      if (card4 == null) {
        break missingId;
      }

      id = R.id.content_area;
      ConstraintLayout contentArea = ViewBindings.findChildViewById(rootView, id);
      if (contentArea == null) {
        break missingId;
      }

      id = R.id.head_view;
      PKHeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.help_us_view;
      HelpUsTextLayout helpUsView = ViewBindings.findChildViewById(rootView, id);
      if (helpUsView == null) {
        break missingId;
      }

      id = R.id.iv_pk_bolt;
      AppCompatImageView ivPkBolt = ViewBindings.findChildViewById(rootView, id);
      if (ivPkBolt == null) {
        break missingId;
      }

      id = R.id.iv_pk_kill;
      AppCompatImageView ivPkKill = ViewBindings.findChildViewById(rootView, id);
      if (ivPkKill == null) {
        break missingId;
      }

      id = R.id.kill_flash_border;
      RotatingGradientBorderView killFlashBorder = ViewBindings.findChildViewById(rootView, id);
      if (killFlashBorder == null) {
        break missingId;
      }

      id = R.id.kill_view;
      PKKillView killView = ViewBindings.findChildViewById(rootView, id);
      if (killView == null) {
        break missingId;
      }

      id = R.id.line_horizontal;
      Guideline lineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (lineHorizontal == null) {
        break missingId;
      }

      id = R.id.line_left_vertical;
      Guideline lineLeftVertical = ViewBindings.findChildViewById(rootView, id);
      if (lineLeftVertical == null) {
        break missingId;
      }

      id = R.id.line_right_vertical;
      Guideline lineRightVertical = ViewBindings.findChildViewById(rootView, id);
      if (lineRightVertical == null) {
        break missingId;
      }

      id = R.id.line_vertical;
      Guideline lineVertical = ViewBindings.findChildViewById(rootView, id);
      if (lineVertical == null) {
        break missingId;
      }

      id = R.id.pk_mvp;
      PKMVPView pkMvp = ViewBindings.findChildViewById(rootView, id);
      if (pkMvp == null) {
        break missingId;
      }

      id = R.id.pk_score_view;
      PKScoreView pkScoreView = ViewBindings.findChildViewById(rootView, id);
      if (pkScoreView == null) {
        break missingId;
      }

      id = R.id.pk_windmill_view;
      WindmillView pkWindmillView = ViewBindings.findChildViewById(rootView, id);
      if (pkWindmillView == null) {
        break missingId;
      }

      id = R.id.prepare_view;
      PKPrepareView prepareView = ViewBindings.findChildViewById(rootView, id);
      if (prepareView == null) {
        break missingId;
      }

      id = R.id.top_horizontal;
      Guideline topHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (topHorizontal == null) {
        break missingId;
      }

      id = R.id.tv_continue_match;
      AppCompatTextView tvContinueMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueMatch == null) {
        break missingId;
      }

      // All 24 lookups have succeeded at this point; the cast still requires the layout root to be
      // a ConstraintLayout and throws ClassCastException otherwise.
      return new LivePkCardLayoutBinding((ConstraintLayout) rootView, bg3, bgBottomBarLeft,
          bgBottomBarRight, card1, card2, card3, card4, contentArea, headView, helpUsView,
          ivPkBolt, ivPkKill, killFlashBorder, killView, lineHorizontal, lineLeftVertical,
          lineRightVertical, lineVertical, pkMvp, pkScoreView, pkWindmillView, prepareView,
          topHorizontal, tvContinueMatch);
    }
    // getResourceName gives the full package:type/entry form of the failed id, so the message
    // names the exact child that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
