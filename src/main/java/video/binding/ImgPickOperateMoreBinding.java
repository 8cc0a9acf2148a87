/*
 * Binds a ConstraintLayout item that holds two ShapeableImageView children, one an image and one a
 * mask, plus a count text. Both inflate overloads inflate the layout and pass the tree to bind.
 * bind finds the three children in order and either builds the binding or throws with the first
 * absent ID's name. All fields are final, so a binding keeps pointing at the same views for its
 * whole life.
 */
package video.binding;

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
import com.solrino.video.R;

public final class ImgPickOperateMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ShapeableImageView imageMask;

  @NonNull
  public final AppCompatTextView moreCountText;

  private ImgPickOperateMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView image, @NonNull ShapeableImageView imageMask,
      @NonNull AppCompatTextView moreCountText) {
    this.root = rootView;
    this.image = image;
    this.imageMask = imageMask;
    this.moreCountText = moreCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImgPickOperateMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root stays detached and gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImgPickOperateMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater derive layout params from it. The
    // view is added to the parent separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.video_item_img_pick_operate_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImgPickOperateMoreBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break from here skips the constructor, leaving id set to the ID that was not found.
    missingId: {
      id = R.id.iv_img;
      // image and imageMask share a type and are told apart only by their IDs, iv_img and
      // iv_img_mask.
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      // The root cast expects a ConstraintLayout; a different root class throws ClassCastException
      // here.
      return new ImgPickOperateMoreBinding((ConstraintLayout) rootView, image, imageMask,
          moreCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
