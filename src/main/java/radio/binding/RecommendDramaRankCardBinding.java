/*
 * Binds the radio_item_recommend_radio_drama_rank_card layout, a ConstraintLayout root with seven
 * required children (one FrameLayout, two ImageViews, a plain View and three TextViews), to typed
 * fields. inflate creates the tree and optionally adds it to a parent, and bind then resolves each
 * child by id before building the binding. Lookup stops at the first absent id, so a binding
 * either holds every view or is never created.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RecommendDramaRankCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any kind of view carrying this id in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View recommendRadioRankCoverBg;

  @NonNull
  public final ImageView recommendRadioRankCoverIv;

  @NonNull
  public final FrameLayout recommendRadioRankCoverRoot;

  @NonNull
  public final ImageView recommendRadioRankCoverSymbolIv;

  @NonNull
  public final TextView recommendRadioRankIntroduction;

  @NonNull
  public final TextView recommendRadioRankSortTv;

  @NonNull
  public final TextView recommendRadioRankTitle;

  /**
   * Three TextViews and two ImageViews sit among the parameters, so arguments must follow this
   * parameter order exactly; swapping two of the same type compiles and binds the wrong view.
   */
  private RecommendDramaRankCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull View recommendRadioRankCoverBg, @NonNull ImageView recommendRadioRankCoverIv,
      @NonNull FrameLayout recommendRadioRankCoverRoot,
      @NonNull ImageView recommendRadioRankCoverSymbolIv,
      @NonNull TextView recommendRadioRankIntroduction,
      @NonNull TextView recommendRadioRankSortTv, @NonNull TextView recommendRadioRankTitle) {
    this.rootView = rootView;
    this.recommendRadioRankCoverBg = recommendRadioRankCoverBg;
    this.recommendRadioRankCoverIv = recommendRadioRankCoverIv;
    this.recommendRadioRankCoverRoot = recommendRadioRankCoverRoot;
    this.recommendRadioRankCoverSymbolIv = recommendRadioRankCoverSymbolIv;
    this.recommendRadioRankIntroduction = recommendRadioRankIntroduction;
    this.recommendRadioRankSortTv = recommendRadioRankSortTv;
    this.recommendRadioRankTitle = recommendRadioRankTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendDramaRankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendDramaRankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout params, which suits list or grid
    // items. Attaching only happens on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.radio_item_recommend_radio_drama_rank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendDramaRankCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // Each lookup's result is cast to its declared type on assignment, so a layout element whose
    // type no longer matches throws ClassCastException here. If recommend_radio_rank_cover_iv is
    // missing, id is R.id.recommend_radio_rank_cover_iv at the break, and the five later lookups
    // are skipped.
    missingId: {
      id = R.id.recommend_radio_rank_cover_bg;
      View recommendRadioRankCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (recommendRadioRankCoverBg == null) {
        break missingId;
      }

      id = R.id.recommend_radio_rank_cover_iv;
      ImageView recommendRadioRankCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (recommendRadioRankCoverIv == null) {
        break missingId;
      }

      id = R.id.recommend_radio_rank_cover_root;
      FrameLayout recommendRadioRankCoverRoot = ViewBindings.findChildViewById(rootView, id);
      if (recommendRadioRankCoverRoot == null) {
        break missingId;
      }

      id = R.id.recommend_radio_rank_cover_symbol_iv;
      ImageView recommendRadioRankCoverSymbolIv = ViewBindings.findChildViewById(rootView, id);
      if (recommendRadioRankCoverSymbolIv == null) {
        break missingId;
      }

      id = R.id.recommend_radio_rank_introduction;
      TextView recommendRadioRankIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (recommendRadioRankIntroduction == null) {
        break missingId;
      }

      id = R.id.recommend_radio_rank_sort_tv;
      TextView recommendRadioRankSortTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendRadioRankSortTv == null) {
        break missingId;
      }

      id = R.id.recommend_radio_rank_title;
      TextView recommendRadioRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendRadioRankTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the card's top element is not a
      // ConstraintLayout.
      return new RecommendDramaRankCardBinding((ConstraintLayout) rootView,
          recommendRadioRankCoverBg, recommendRadioRankCoverIv, recommendRadioRankCoverRoot,
          recommendRadioRankCoverSymbolIv, recommendRadioRankIntroduction, recommendRadioRankSortTv,
          recommendRadioRankTitle);
    }
    // The id here is always one of the ids assigned above, so getResourceName can turn it into a
    // readable full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
