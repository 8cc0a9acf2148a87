/*
 * Binds a layout made of a single ShapeableImageView that is both the root and the image. inflate
 * produces it detached and attaches it on request. bind then checks the view for null and casts
 * it.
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

/** @see R.layout#search_item_banner */
public final class SearchItemBannerBinding implements ViewBinding {
  @NonNull private final ShapeableImageView rootView;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull public final ShapeableImageView image;

  private SearchItemBannerBinding(
      @NonNull ShapeableImageView rootView, @NonNull ShapeableImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach step above needs a non-null parent whenever the flag is true.
    return bind(root);
  }

  @NonNull
  public static SearchItemBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast once for each argument, so root and image share one view; a root of any
    // other type throws ClassCastException.
    return new SearchItemBannerBinding((ShapeableImageView) rootView,
        (ShapeableImageView) rootView);
  }
}
