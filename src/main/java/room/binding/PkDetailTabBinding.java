/*
 * Binds the live_pk_detail_tab layout, whose root is a NestedScrollView, to seven children: a
 * ConstraintLayout, a plain View, four card views and a TextView. The inflate methods produce the
 * root and delegate to bind. bind resolves each child by ID and returns an instance only when all
 * seven are present.
 */
package room.binding;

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

public final class PkDetailTabBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as NestedScrollView, so callers get the scroll container
   * without casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final View midLine;

  /**
   * This field and victoryForecastCard share the type PkScoreDetailCard. Only their IDs,
   * pk_defeat_forecast_card and pk_victory_forecast_card, tell them apart, so swapping those IDs
   * in the layout would silently swap the fields.
   */
  @NonNull
  public final PkScoreDetailCard defeatForecastCard;

  @NonNull
  public final PkDetailInfoCard detailCard;

  @NonNull
  public final PkScoreDetailCard victoryForecastCard;

  /**
   * Found under the ID pk_win_reword_card, which is spelled differently from the field name.
   */
  @NonNull
  public final PkWinRewordCard winRewardCard;

  /**
   * Found under the ID tv_empty.
   */
  @NonNull
  public final TextView emptyView;

  /**
   * The constructor is private, so instances come only from bind, once all seven children have
   * been found.
   */
  private PkDetailTabBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout detailLayout, @NonNull View midLine,
      @NonNull PkScoreDetailCard defeatForecastCard, @NonNull PkDetailInfoCard detailCard,
      @NonNull PkScoreDetailCard victoryForecastCard, @NonNull PkWinRewordCard winRewardCard,
      @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.detailLayout = detailLayout;
    this.midLine = midLine;
    this.defeatForecastCard = defeatForecastCard;
    this.detailCard = detailCard;
    this.victoryForecastCard = victoryForecastCard;
    this.winRewardCard = winRewardCard;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PkDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only decides the type of layout params the inflater builds. Attaching is done by
    // hand afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.live_pk_detail_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkDetailTabBinding bind(@NonNull View rootView) {
    // The ID of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Each missing view breaks out with id naming it. At the return, the NestedScrollView cast
    // throws ClassCastException if the layout's root element has another type.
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
      PkWinRewordCard winRewardCard = ViewBindings.findChildViewById(rootView, id);
      if (winRewardCard == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new PkDetailTabBinding((NestedScrollView) rootView, detailLayout, midLine,
          defeatForecastCard, detailCard, victoryForecastCard, winRewardCard, emptyView);
    }
    // The numeric ID is turned into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
