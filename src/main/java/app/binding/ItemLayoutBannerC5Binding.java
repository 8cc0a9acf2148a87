/*
 * Wraps the item_layout_banner_c5 layout, whose whole tree is one ShapeableImageView. bannerImage
 * and the root are therefore the same object, and bind only casts, with no id lookup.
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

public final class ItemLayoutBannerC5Binding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView bannerImage;

  private ItemLayoutBannerC5Binding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutBannerC5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutBannerC5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, which also supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_layout_banner_c5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutBannerC5Binding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check is what keeps a null view out of the
    // @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ShapeableImageView throws ClassCastException here.
    ShapeableImageView bannerImage = (ShapeableImageView) rootView;

    return new ItemLayoutBannerC5Binding((ShapeableImageView) rootView, bannerImage);
  }
}
