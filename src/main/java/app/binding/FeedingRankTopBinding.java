/*
 * Binds the feeding rank top layout, exposing its arrow, cover, symbol, rank row and three text
 * views as typed fields. inflate builds the tree, attaching it to a parent only when asked, then
 * hands the root to bind. bind checks seven child ids in a fixed order and throws on the first
 * that is absent, naming it in the message. The root is held twice, privately for getRoot and
 * publicly as root, and both refer to the same ConstraintLayout instance.
 */
package app.binding;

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

import com.solrino.collect.R;
import com.solrino.ui.round.RCImageView;

/**
 * {@link androidx.viewbinding.ViewBinding} for {@code layout/rank_layout_feeding_rank_top.xml}
 */
public final class FeedingRankTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed as a public field so callers can reach the root without
   * calling getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final RCImageView topCover;

  @NonNull
  public final ImageView topSymbol;

  @NonNull
  public final LinearLayout topRankLayout;

  @NonNull
  public final TextView topCount;

  @NonNull
  public final TextView topRank;

  @NonNull
  public final TextView topTitle;

  /**
   * Parameters are in a different order from the fields, with root last; several share a type, so
   * swapped arguments in bind would still compile and silently bind the wrong views.
   */
  private FeedingRankTopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView rightArrow,
      @NonNull RCImageView topCover, @NonNull ImageView topSymbol,
      @NonNull LinearLayout topRankLayout, @NonNull TextView topCount, @NonNull TextView topRank,
      @NonNull TextView topTitle, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.rightArrow = rightArrow;
    this.topCover = topCover;
    this.topSymbol = topSymbol;
    this.topRankLayout = topRankLayout;
    this.topCount = topCount;
    this.topRank = topRank;
    this.topTitle = topTitle;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedingRankTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedingRankTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching happens
    // separately below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rank_layout_feeding_rank_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedingRankTopBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so that a break reports the view that failed, and later
    // lookups are skipped.
    missingId: {
      id = R.id.iv_right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.iv_top_cover;
      // findChildViewById returns its result through a generic cast, so a view of another type
      // under this id fails here with ClassCastException rather than yielding null.
      RCImageView topCover = ViewBindings.findChildViewById(rootView, id);
      if (topCover == null) {
        break missingId;
      }

      id = R.id.iv_top_symbol;
      ImageView topSymbol = ViewBindings.findChildViewById(rootView, id);
      if (topSymbol == null) {
        break missingId;
      }

      id = R.id.ll_top_rank;
      LinearLayout topRankLayout = ViewBindings.findChildViewById(rootView, id);
      if (topRankLayout == null) {
        break missingId;
      }

      id = R.id.tv_top_count;
      TextView topCount = ViewBindings.findChildViewById(rootView, id);
      if (topCount == null) {
        break missingId;
      }

      id = R.id.tv_top_rank;
      TextView topRank = ViewBindings.findChildViewById(rootView, id);
      if (topRank == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      // The root needs no lookup because it is the view passed in; this and the constructor's
      // first argument are the same object cast twice.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new FeedingRankTopBinding((ConstraintLayout) rootView, rightArrow, topCover, topSymbol,
          topRankLayout, topCount, topRank, topTitle, root);
    }
    // Resolves the failed id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
