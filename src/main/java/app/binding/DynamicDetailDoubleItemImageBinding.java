/*
 * Binds dynamic_detail_double_item_image, a FrameLayout wrapping a single AppCompatImageView,
 * through inflate or bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class DynamicDetailDoubleItemImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivDynamicImage;

  /**
   * Only bind calls this, after confirming that the image view exists.
   */
  private DynamicDetailDoubleItemImageBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivDynamicImage) {
    this.rootView = rootView;
    this.ivDynamicImage = ivDynamicImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicDetailDoubleItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicDetailDoubleItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the layout root, not parent. addView below
    // attaches it when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dynamic_detail_double_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicDetailDoubleItemImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required view, the error path can only report iv_dynamic_image.
      id = R.id.iv_dynamic_image;
      AppCompatImageView ivDynamicImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamicImage == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a FrameLayout.
      return new DynamicDetailDoubleItemImageBinding((FrameLayout) rootView, ivDynamicImage);
    }
    // Resolves the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
