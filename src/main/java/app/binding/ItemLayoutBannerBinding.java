/*
 * Binds a layout whose only view is a shaped image. The root itself is the banner image, so there
 * is no child lookup and no missing-view error path.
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

/**
 * View binding for the item_layout_banner layout.
 */
public final class ItemLayoutBannerBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView bannerImage;

  private ItemLayoutBannerBinding(@NonNull ShapeableImageView rootView,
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
  public static ItemLayoutBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_layout_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutBannerBinding bind(@NonNull View rootView) {
    // Casting null never throws, so without this guard a null root would be stored and leave both
    // fields null; the check keeps the non-null contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bannerImage and the root are the same object; the cast throws ClassCastException if the
    // inflated root is not a ShapeableImageView.
    ShapeableImageView bannerImage = (ShapeableImageView) rootView;

    return new ItemLayoutBannerBinding((ShapeableImageView) rootView, bannerImage);
  }
}
