/*
 * Wraps an inflated view whose root is itself a SkeletonRectView and exposes no child views;
 * inflate and inflateAttach create the view and hand it to bind, which checks it and casts it into
 * a binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRectView;

/**
 * A view binding for skeleton_item_city_block.xml
 */
public final class CitySkeletonBlockBinding implements ViewBinding {
  @NonNull
  private final SkeletonRectView root;

  private CitySkeletonBlockBinding(@NonNull SkeletonRectView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public SkeletonRectView getRoot() {
    return root;
  }

  @NonNull
  public static CitySkeletonBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttach(inflater, null, false);
  }

  @NonNull
  public static CitySkeletonBlockBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attach) {
    // Passing parent with attachToRoot false lets the parent supply layout params without adding
    // the view, so attach true needs a non-null parent.
    View root = inflater.inflate(R.layout.skeleton_item_city_block, parent, false);
    if (attach) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitySkeletonBlockBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new CitySkeletonBlockBinding((SkeletonRectView) rootView);
  }
}
