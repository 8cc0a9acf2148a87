/*
 * Binds the video_item_material layout's ConstraintLayout root, two ShapeableImageViews and two
 * TextViews to typed final fields. inflate creates the tree without attaching it, adds it to a
 * parent on request, and hands it to bind. bind finds the four children by id and builds the
 * binding only once all are present.
 */
package video.binding;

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
import com.solrino.video.R;

public final class ItemMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ShapeableImageView ivCoverShade;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMaterialTitle;

  private ItemMaterialBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView ivCover,
      @NonNull ShapeableImageView ivCoverShade, @NonNull TextView tvCount,
      @NonNull TextView tvMaterialTitle) {
    this.root = root;
    this.ivCover = ivCover;
    this.ivCoverShade = ivCoverShade;
    this.tvCount = tvCount;
    this.tvMaterialTitle = tvMaterialTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false. When attachToParent is true the view is added to parent by hand,
   * so parent must then be non-null.
   */
  @NonNull
  public static ItemMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_item_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaterialBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break carries id, still set to the failed lookup, past the constructor to the throw. If
    // iv_cover_shade and tv_count are both missing, iv_cover_shade is named because it is checked
    // first.
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_shade;
      ShapeableImageView ivCoverShade = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverShade == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_material_title;
      TextView tvMaterialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not a ConstraintLayout.
      return new ItemMaterialBinding((ConstraintLayout) rootView, ivCover, ivCoverShade, tvCount,
          tvMaterialTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
