/*
 * Binds the drama-rank content views after inflating them into a caller-supplied parent, which
 * then serves as the binding's root. inflate requires a non-null parent and passes that parent to
 * bind. bind finds the rank container, rank icon, background, cover and title below the root, in
 * that order. The root is kept as a plain View with no cast, so any parent type works as long as
 * the five children are present. A missing child ends in a NullPointerException naming its id.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class RadioLayoutRecomRadioDramaRankContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout containerRadioRank;

  @NonNull
  public final ImageView ivDramaRank;

  @NonNull
  public final ShapeableImageView ivRankBg;

  @NonNull
  public final ShapeableImageView ivRankCover;

  @NonNull
  public final TextView tvDramaRankTitle;

  private RadioLayoutRecomRadioDramaRankContentBinding(@NonNull View rootView,
      @NonNull LinearLayout containerRadioRank, @NonNull ImageView ivDramaRank,
      @NonNull ShapeableImageView ivRankBg, @NonNull ShapeableImageView ivRankCover,
      @NonNull TextView tvDramaRankTitle) {
    this.rootView = rootView;
    this.containerRadioRank = containerRadioRank;
    this.ivDramaRank = ivDramaRank;
    this.ivRankBg = ivRankBg;
    this.ivRankCover = ivRankCover;
    this.tvDramaRankTitle = tvDramaRankTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioLayoutRecomRadioDramaRankContentBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast with the message parent, because the annotation does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent, which is why bind is given
    // parent rather than a separate layout root.
    inflater.inflate(R.layout.radio_layout_recom_radio_drama_rank_content, parent);
    return bind(parent);
  }

  @NonNull
  public static RadioLayoutRecomRadioDramaRankContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_radio_rank;
      // findChildViewById looks below rootView, skipping rootView itself, and returns null if the
      // id is absent.
      LinearLayout containerRadioRank = ViewBindings.findChildViewById(rootView, id);
      if (containerRadioRank == null) {
        break missingId;
      }

      id = R.id.iv_drama_rank;
      ImageView ivDramaRank = ViewBindings.findChildViewById(rootView, id);
      if (ivDramaRank == null) {
        break missingId;
      }

      id = R.id.iv_rank_bg;
      // The same R.id.iv_rank_bg is an ImageView in RadioItemRecommendBinding. Here the assignment
      // casts to ShapeableImageView, so a view with this id must be that class in this layout, or
      // it throws ClassCastException.
      ShapeableImageView ivRankBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRankBg == null) {
        break missingId;
      }

      id = R.id.iv_rank_cover;
      ShapeableImageView ivRankCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRankCover == null) {
        break missingId;
      }

      id = R.id.tv_drama_rank_title;
      TextView tvDramaRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDramaRankTitle == null) {
        break missingId;
      }

      // rootView is stored as given; the root type is never checked.
      return new RadioLayoutRecomRadioDramaRankContentBinding(rootView, containerRadioRank,
          ivDramaRank, ivRankBg, ivRankCover, tvDramaRankTitle);
    }
    // The id left by the break picks the name. If only tv_drama_rank_title is missing, the message
    // names tv_drama_rank_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
