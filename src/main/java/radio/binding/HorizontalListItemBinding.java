/*
 * Turns one horizontal-list item layout into typed references for a rank background, a symbol
 * image, a quick-play view and a title. bind looks the four children up by id in order. inflate
 * routes its freshly inflated root through the same bind, so both entry points fail the same way:
 * with a NullPointerException naming the first missing id.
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
import com.solrino.radio.recommendv2.view.RadioQuickPlayView;

public final class HorizontalListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivRankBg;

  @NonNull
  public final ShapeableImageView ivSymbol;

  @NonNull
  public final RadioQuickPlayView quickPlayView;

  @NonNull
  public final TextView tvItemTitle;

  private HorizontalListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivRankBg, @NonNull ShapeableImageView ivSymbol,
      @NonNull RadioQuickPlayView quickPlayView, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.ivRankBg = ivRankBg;
    this.ivSymbol = ivSymbol;
    this.quickPlayView = quickPlayView;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the item root, not parent; parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.radio_item_horizontal_list_view, parent, false);
    // Requires a non-null parent when true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalListItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, reported if that view is missing.
    int id;
    // Breaking out jumps past the return to the throw; e.g. with iv_symbol absent, quick_play_view
    // and tv_item_title are never searched.
    missingId: {
      id = R.id.iv_rank_bg;
      ShapeableImageView ivRankBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRankBg == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ShapeableImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbol == null) {
        break missingId;
      }

      id = R.id.quick_play_view;
      // quick_play_view must be a RadioQuickPlayView; another view class there throws
      // ClassCastException at this assignment instead of reaching the missing-id message.
      RadioQuickPlayView quickPlayView = ViewBindings.findChildViewById(rootView, id);
      if (quickPlayView == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      return new HorizontalListItemBinding((ConstraintLayout) rootView, ivRankBg, ivSymbol,
          quickPlayView, tvItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
