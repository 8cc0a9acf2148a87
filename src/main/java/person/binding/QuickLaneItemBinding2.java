/*
 * Binds the layout_personl_quick_lane_item layout: a ConstraintLayout root with three
 * ShapeableImageViews, two TextViews and a plain View. inflate creates the tree and passes its
 * root to bind. bind looks up the six children by ID in a fixed order and wraps them in an
 * immutable holder, throwing if any is absent.
 */
package person.binding;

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
import com.solrino.person.R;

public final class QuickLaneItemBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView laneBgImage;

  @NonNull
  public final ShapeableImageView laneCoverBgImage;

  @NonNull
  public final ShapeableImageView laneCoverLabelImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView titleText;

  /**
   * This field is typed as a plain View, so its lookup accepts any view class carrying v_item and
   * cannot fail with a ClassCastException.
   */
  @NonNull
  public final View itemView;

  private QuickLaneItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView laneBgImage, @NonNull ShapeableImageView laneCoverBgImage,
      @NonNull ShapeableImageView laneCoverLabelImage, @NonNull TextView countText,
      @NonNull TextView titleText, @NonNull View itemView) {
    this.rootView = rootView;
    this.laneBgImage = laneBgImage;
    this.laneCoverBgImage = laneCoverBgImage;
    this.laneCoverLabelImage = laneCoverLabelImage;
    this.countText = countText;
    this.titleText = titleText;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickLaneItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no container-specific layout params are applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickLaneItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; the optional addView below
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_personl_quick_lane_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickLaneItemBinding2 bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress, and a break leaves it on the first ID not found.
    // For example, if iv_lane_bg exists but iv_lane_cover_bg does not, the message names
    // iv_lane_cover_bg and the later IDs are never checked.
    int id;
    missingId: {
      id = R.id.iv_lane_bg;
      // findChildViewById is generic, so its result is cast to ShapeableImageView at this
      // assignment; a view of another class under this ID throws ClassCastException rather than
      // taking the missing-ID path.
      ShapeableImageView laneBgImage = ViewBindings.findChildViewById(rootView, id);
      if (laneBgImage == null) {
        break missingId;
      }

      id = R.id.iv_lane_cover_bg;
      ShapeableImageView laneCoverBgImage = ViewBindings.findChildViewById(rootView, id);
      if (laneCoverBgImage == null) {
        break missingId;
      }

      id = R.id.iv_lane_cover_label;
      ShapeableImageView laneCoverLabelImage = ViewBindings.findChildViewById(rootView, id);
      if (laneCoverLabelImage == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_item;
      View itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      return new QuickLaneItemBinding2((ConstraintLayout) rootView, laneBgImage, laneCoverBgImage,
          laneCoverLabelImage, countText, titleText, itemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
