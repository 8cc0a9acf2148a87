/*
 * Binds a ConstraintLayout root with three required children: two ShapeableImageViews and an
 * AppCompatTextView. Inflating creates the tree without attaching it, attaches it only when asked,
 * and passes it to bind. bind looks up iv_img, then iv_img_mask, then tv_img_more_count, and stops
 * at the first one missing.
 */
package app.binding;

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
import com.solrino.collect.R;

public final class PublishImgMoreBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final ShapeableImageView imageMask;

  @NonNull
  public final AppCompatTextView moreCountText;

  private PublishImgMoreBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView imageView, @NonNull ShapeableImageView imageMask,
      @NonNull AppCompatTextView moreCountText) {
    this.root = root;
    this.imageView = imageView;
    this.imageMask = imageMask;
    this.moreCountText = moreCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PublishImgMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishImgMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collect_publish_item_img_pick_operate_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishImgMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_img;
      // The image and the mask share a type, so only their ids tell them apart; two swapped ids
      // would still bind without any error.
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_img_mask;
      ShapeableImageView imageMask = ViewBindings.findChildViewById(rootView, id);
      if (imageMask == null) {
        break missingId;
      }

      id = R.id.tv_img_more_count;
      AppCompatTextView moreCountText = ViewBindings.findChildViewById(rootView, id);
      if (moreCountText == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views. The root cast here throws
      // ClassCastException for any other root type.
      return new PublishImgMoreBinding((ConstraintLayout) rootView, imageView, imageMask,
          moreCountText);
    }
    // For example, with iv_img_mask absent, id is R.id.iv_img_mask when the block breaks.
    // tv_img_more_count is then never looked up, and the message names the mask's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
