/*
 * Wraps the inflated live_pk_detail_tab tree and gives typed, final references to its scroll root
 * and seven children. Both inflate overloads end in bind. bind resolves each child by id once and
 * passes the views to the private constructor, so later field reads need no lookups. If a required
 * child is absent, bind throws with that child's id and no binding is made.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.pk.view.PkDetailInfoCard;
import com.solrino.room.pk.view.PkScoreDetailCard;
import com.solrino.room.pk.view.PkWinRewordCard;

public final class LivePkDetailTabBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final View midLine;

  /**
   * The defeat and victory forecast cards share the PkScoreDetailCard type. Only their ids,
   * pk_defeat_forecast_card and pk_victory_forecast_card, tell them apart in bind.
   */
  @NonNull
  public final PkScoreDetailCard defeatForecastCard;

  @NonNull
  public final PkDetailInfoCard detailCard;

  @NonNull
  public final PkScoreDetailCard victoryForecastCard;

  @NonNull
  public final PkWinRewordCard winRewordCard;

  @NonNull
  public final TextView emptyText;

  /**
   * Private, so only bind calls it, and only after every lookup succeeded. That keeps each NonNull
   * field true.
   */
  private LivePkDetailTabBinding(@NonNull NestedScrollView root,
      @NonNull ConstraintLayout detailLayout, @NonNull View midLine,
      @NonNull PkScoreDetailCard defeatForecastCard, @NonNull PkDetailInfoCard detailCard,
      @NonNull PkScoreDetailCard victoryForecastCard, @NonNull PkWinRewordCard winRewordCard,
      @NonNull TextView emptyText) {
    this.root = root;
    this.detailLayout = detailLayout;
    this.midLine = midLine;
    this.defeatForecastCard = defeatForecastCard;
    this.detailCard = detailCard;
    this.victoryForecastCard = victoryForecastCard;
    this.winRewordCard = winRewordCard;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static LivePkDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePkDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding the root to it.
    View root = inflater.inflate(R.layout.live_pk_detail_tab, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePkDetailTabBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a null result breaks out with id still naming the
    // absent child. Lookups run in field order and the first miss wins. For example, if mid_line
    // is absent, id is R.id.mid_line and the five later ids are never checked.
    missingId: {
      id = R.id.detail_layout;
      ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.mid_line;
      View midLine = ViewBindings.findChildViewById(rootView, id);
      if (midLine == null) {
        break missingId;
      }

      id = R.id.pk_defeat_forecast_card;
      PkScoreDetailCard defeatForecastCard = ViewBindings.findChildViewById(rootView, id);
      if (defeatForecastCard == null) {
        break missingId;
      }

      id = R.id.pk_detail_card;
      PkDetailInfoCard detailCard = ViewBindings.findChildViewById(rootView, id);
      if (detailCard == null) {
        break missingId;
      }

      id = R.id.pk_victory_forecast_card;
      PkScoreDetailCard victoryForecastCard = ViewBindings.findChildViewById(rootView, id);
      if (victoryForecastCard == null) {
        break missingId;
      }

      id = R.id.pk_win_reword_card;
      PkWinRewordCard winRewordCard = ViewBindings.findChildViewById(rootView, id);
      if (winRewordCard == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Any root other than a NestedScrollView fails this cast with a ClassCastException, even if
      // all seven children were found.
      return new LivePkDetailTabBinding((NestedScrollView) rootView, detailLayout, midLine,
          defeatForecastCard, detailCard, victoryForecastCard, winRewordCard, emptyText);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
