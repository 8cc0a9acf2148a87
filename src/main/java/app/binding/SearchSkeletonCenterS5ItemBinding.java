/*
 * Binds a skeleton item layout that exposes only its LinearLayout root and has no child
 * references. inflate creates and optionally attaches the tree, and bind wraps the root after a
 * null check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;

public final class SearchSkeletonCenterS5ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SearchSkeletonCenterS5ItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSkeletonCenterS5ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSkeletonCenterS5ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the root itself. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.search_skeleton_center_s5_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSkeletonCenterS5ItemBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass through the cast and end up stored in the
    // non-null field.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups happen, so the only way binding can fail is a ClassCastException when the
    // root is not a LinearLayout.
    return new SearchSkeletonCenterS5ItemBinding((LinearLayout) rootView);
  }
}
