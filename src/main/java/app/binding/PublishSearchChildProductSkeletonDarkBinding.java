/*
 * Wraps a dark skeleton placeholder layout whose root is a SkeletonConstraintLayout and which
 * exposes no child views. inflate() builds the view and passes it to bind(), which only checks for
 * null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonConstraintLayout;

public final class PublishSearchChildProductSkeletonDarkBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  private PublishSearchChildProductSkeletonDarkBinding(
      @NonNull SkeletonConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static PublishSearchChildProductSkeletonDarkBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent without attaching lets it supply layout params; addView runs only when
   * attachToParent is true and then needs a non-null parent.
   */
  @NonNull
  public static PublishSearchChildProductSkeletonDarkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.publish_layout_search_child_product_skeleton_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishSearchChildProductSkeletonDarkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new PublishSearchChildProductSkeletonDarkBinding((SkeletonConstraintLayout) rootView);
  }
}
