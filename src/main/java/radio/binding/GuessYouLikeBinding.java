/*
 * Binds the radio_item_guess_you_like layout: a ConstraintLayout root holding two
 * ShapeableImageViews, a plain ImageView and a title TextView. inflate builds the tree, and bind
 * resolves the four children by id in the declared order. A binding is returned only when all four
 * exist. The first absent child stops the search, and its resource name goes into the thrown
 * NullPointerException.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class GuessYouLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ShapeableImageView, so the generic result of findChildViewById is cast to it. A view
   * of another class under this id throws ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ShapeableImageView ivRankBgGuessLike;

  @NonNull
  public final ImageView ivRecordGuessLike;

  @NonNull
  public final ShapeableImageView ivSymbolGuessLike;

  @NonNull
  public final TextView tvItemTitleGuessLike;

  private GuessYouLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivRankBgGuessLike, @NonNull ImageView ivRecordGuessLike,
      @NonNull ShapeableImageView ivSymbolGuessLike, @NonNull TextView tvItemTitleGuessLike) {
    this.rootView = rootView;
    this.ivRankBgGuessLike = ivRankBgGuessLike;
    this.ivRecordGuessLike = ivRecordGuessLike;
    this.ivSymbolGuessLike = ivSymbolGuessLike;
    this.tvItemTitleGuessLike = tvItemTitleGuessLike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuessYouLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root gets no layout params from a container and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuessYouLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply while attachToRoot stays false, so the inflated
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.radio_item_guess_you_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuessYouLikeBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_rank_bg_guess_like;
      ShapeableImageView ivRankBgGuessLike = ViewBindings.findChildViewById(rootView, id);
      if (ivRankBgGuessLike == null) {
        break missingId;
      }

      id = R.id.iv_record_guess_like;
      ImageView ivRecordGuessLike = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordGuessLike == null) {
        break missingId;
      }

      id = R.id.iv_symbol_guess_like;
      ShapeableImageView ivSymbolGuessLike = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbolGuessLike == null) {
        break missingId;
      }

      id = R.id.tv_item_title_guess_like;
      TextView tvItemTitleGuessLike = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitleGuessLike == null) {
        break missingId;
      }

      return new GuessYouLikeBinding((ConstraintLayout) rootView, ivRankBgGuessLike,
          ivRecordGuessLike, ivSymbolGuessLike, tvItemTitleGuessLike);
    }
    // If iv_record_guess_like is absent, id still holds it when the block is left, and the symbol
    // and title lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
