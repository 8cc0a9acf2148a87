/*
 * Inflates or binds the radio_item_home_guess_you_like layout, exposing its ConstraintLayout root
 * with two ShapeableImageViews and an AppCompatTextView. The inflate overloads end in bind, which
 * finds the three children by id in a fixed order and builds the binding only if all exist.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class GuessYouLikeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivRankBgGuessLike;

  @NonNull
  public final ShapeableImageView ivSymbolGuessLike;

  @NonNull
  public final AppCompatTextView tvItemTitleGuessLike;

  private GuessYouLikeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivRankBgGuessLike, @NonNull ShapeableImageView ivSymbolGuessLike,
      @NonNull AppCompatTextView tvItemTitleGuessLike) {
    this.rootView = rootView;
    this.ivRankBgGuessLike = ivRankBgGuessLike;
    this.ivSymbolGuessLike = ivSymbolGuessLike;
    this.tvItemTitleGuessLike = tvItemTitleGuessLike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuessYouLikeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuessYouLikeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still gives the root layout params of the parent's kind;
    // addView below attaches on request.
    View root = inflater.inflate(R.layout.radio_item_home_guess_you_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuessYouLikeItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // If iv_rank_bg_guess_like is absent, the block breaks at once with this id and the later
      // two views are not looked up.
      id = R.id.iv_rank_bg_guess_like;
      ShapeableImageView ivRankBgGuessLike = ViewBindings.findChildViewById(rootView, id);
      if (ivRankBgGuessLike == null) {
        break missingId;
      }

      id = R.id.iv_symbol_guess_like;
      // The two image fields share the type ShapeableImageView, so a view with the wrong id but
      // the right class would still satisfy the lookup.
      ShapeableImageView ivSymbolGuessLike = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbolGuessLike == null) {
        break missingId;
      }

      id = R.id.tv_item_title_guess_like;
      // The found view is cast to AppCompatTextView on assignment; a plain TextView in the layout
      // at this id throws ClassCastException rather than the missing-view error.
      AppCompatTextView tvItemTitleGuessLike = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitleGuessLike == null) {
        break missingId;
      }

      // The constructor takes the two same-typed image views positionally, so their order must
      // match its parameters; swapping them would compile but cross the fields.
      return new GuessYouLikeItemBinding((ConstraintLayout) rootView, ivRankBgGuessLike,
          ivSymbolGuessLike, tvItemTitleGuessLike);
    }
    // Example: with only tv_item_title_guess_like missing, id ends as
    // R.id.tv_item_title_guess_like and the message names that entry in full package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
