/*
 * Binds a layout that consists of a single ShapeableImageView, so the root and the image field are
 * the same view and no child lookup is needed.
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

public final class ItemLayoutBannerBinding2 implements ViewBinding {
  @NonNull
  private final ShapeableImageView root;

  @NonNull
  public final ShapeableImageView image;

  private ItemLayoutBannerBinding2(@NonNull ShapeableImageView root,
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
  public static ItemLayoutBannerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutBannerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_layout_banner_c9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child to look up, there are only two failures. A null rootView is reported by the
   * explicit check with the message rootView, and a root of another type fails the cast with
   * ClassCastException.
   */
  @NonNull
  public static ItemLayoutBannerBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShapeableImageView image = (ShapeableImageView) rootView;

    return new ItemLayoutBannerBinding2((ShapeableImageView) rootView, image);
  }
}
