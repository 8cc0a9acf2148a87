/*
 * Wraps one guess-you-like list item, exposing two Material ShapeableImageView children, a
 * background and a symbol, plus a description and a title TextView. inflate creates the view
 * unattached, adds it to the parent only when attachToParent is true, and passes it to bind. bind
 * resolves the four children in order, failing on the first missing id, and casts the root to
 * ConstraintLayout. The fields are final, so one binding always refers to the same inflated item.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class GuessYouLikeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView bgGuessLike;

  @NonNull
  public final ShapeableImageView symbolGuessLike;

  @NonNull
  public final TextView descGuessLike;

  @NonNull
  public final TextView titleGuessLike;

  private GuessYouLikeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bgGuessLike, @NonNull ShapeableImageView symbolGuessLike,
      @NonNull TextView descGuessLike, @NonNull TextView titleGuessLike) {
    this.rootView = rootView;
    this.bgGuessLike = bgGuessLike;
    this.symbolGuessLike = symbolGuessLike;
    this.descGuessLike = descGuessLike;
    this.titleGuessLike = titleGuessLike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuessYouLikeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuessYouLikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params while
    // keeping the inflated item, not the parent, as the value handed to bind.
    View root = inflater.inflate(R.layout.radio_item_home_guess_you_like_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuessYouLikeListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and is reported by id.
    int id;
    missingId: {
      // Images are checked before texts. If iv_symbol_guess_like is missing, the background lookup
      // has already succeeded, the break leaves id at iv_symbol_guess_like, and the message names
      // that id.
      id = R.id.iv_rank_bg_guess_like;
      ShapeableImageView bgGuessLike = ViewBindings.findChildViewById(rootView, id);
      if (bgGuessLike == null) {
        break missingId;
      }

      id = R.id.iv_symbol_guess_like;
      ShapeableImageView symbolGuessLike = ViewBindings.findChildViewById(rootView, id);
      if (symbolGuessLike == null) {
        break missingId;
      }

      id = R.id.tv_item_desc_guess_like;
      TextView descGuessLike = ViewBindings.findChildViewById(rootView, id);
      if (descGuessLike == null) {
        break missingId;
      }

      id = R.id.tv_item_title_guess_like;
      TextView titleGuessLike = ViewBindings.findChildViewById(rootView, id);
      if (titleGuessLike == null) {
        break missingId;
      }

      // The cast is the last step and assumes a ConstraintLayout root; another root type throws
      // ClassCastException after every child was found.
      return new GuessYouLikeListBinding((ConstraintLayout) rootView, bgGuessLike, symbolGuessLike,
          descGuessLike, titleGuessLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
