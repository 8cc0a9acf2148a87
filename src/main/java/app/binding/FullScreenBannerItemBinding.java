/*
 * Wraps item_layout_full_screen_banner, whose root is itself a ShapeableImageView, so the binding
 * has no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

public final class FullScreenBannerItemBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView root;

  @NonNull
  public final ShapeableImageView image;

  private FullScreenBannerItemBinding(@NonNull ShapeableImageView root,
      @NonNull ShapeableImageView image) {
    this.root = root;
    this.image = image;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return root;
  }

  @NonNull
  public static FullScreenBannerItemBinding bind(@NonNull View rootView) {
    // Binding with children reports failures through the missing-ID path; here the only possible
    // failure is a null view, reported with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // image and root are the same view; a root of another type throws ClassCastException.
    ShapeableImageView image = (ShapeableImageView) rootView;

    return new FullScreenBannerItemBinding((ShapeableImageView) rootView, image);
  }

  @NonNull
  public static FullScreenBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullScreenBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the image itself, which bind casts; a true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_full_screen_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
