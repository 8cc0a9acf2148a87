/*
 * Binds a card holding a divider, a score text and a nested card whose own binding is built from
 * the view under result_forecast_card. inflate creates the card detached, optionally adds it to a
 * parent, and passes the new root to bind. bind checks the children in order and builds the nested
 * binding as soon as its container is found, so the outer binding exposes the inner one as a typed
 * field instead of a raw view. The root is cast to ConstraintLayout.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LivePkScoreDetailCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  /**
   * Holds a binding, not a view, so callers reach the nested card's children through this field.
   */
  @NonNull
  public final LiveItemPkScoreDetailBinding resultForecastCard;

  @NonNull
  public final TextView tvPkResultScore;

  private LivePkScoreDetailCardBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull LiveItemPkScoreDetailBinding resultForecastCard,
      @NonNull TextView tvPkResultScore) {
    this.rootView = rootView;
    this.line = line;
    this.resultForecastCard = resultForecastCard;
    this.tvPkResultScore = tvPkResultScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePkScoreDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePkScoreDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; attaching happens below, and a null parent with
    // attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.live_pk_score_detail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePkScoreDetailCardBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.result_forecast_card;
      // Looked up as a plain View because it only serves as the container handed to the nested
      // bind; this null check is what reports a missing result_forecast_card with this class's
      // message.
      View resultForecastCard = ViewBindings.findChildViewById(rootView, id);
      if (resultForecastCard == null) {
        break missingId;
      }
      // The nested bind runs before tv_pk_result_score is checked, so any failure it raises
      // surfaces before the score text is searched.
      LiveItemPkScoreDetailBinding binding_resultForecastCard = LiveItemPkScoreDetailBinding.bind(resultForecastCard);

      id = R.id.tv_pk_result_score;
      TextView tvPkResultScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPkResultScore == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws a ClassCastException
      // even though every child was found.
      return new LivePkScoreDetailCardBinding((ConstraintLayout) rootView, line,
          binding_resultForecastCard, tvPkResultScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
