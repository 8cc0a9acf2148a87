/*
 * Binds a LinearLayout row holding two banner images, one on the left and one on the right.
 * inflate builds the item layout, optionally adds it to a parent, and hands it to bind. bind
 * requires both image ids and throws an exception naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.collect.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BiserialBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeftBanner;

  @NonNull
  public final ImageView ivRightBanner;

  private BiserialBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeftBanner,
      @NonNull ImageView ivRightBanner) {
    this.rootView = rootView;
    this.ivLeftBanner = ivLeftBanner;
    this.ivRightBanner = ivRightBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiserialBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BiserialBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent's layout parameters apply to the root without attaching it.
    // The addView below attaches only on request, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_biserial_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiserialBannerBinding bind(@NonNull View rootView) {
    int id;
    // The left image is checked before the right, so if both are missing the error names
    // iv_left_banner.
    missingId: {
      id = R.id.iv_left_banner;
      ImageView ivLeftBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBanner == null) {
        break missingId;
      }

      id = R.id.iv_right_banner;
      ImageView ivRightBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBanner == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new BiserialBannerBinding((LinearLayout) rootView, ivLeftBanner, ivRightBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
