/*
 * Binds the search_skeleton_center_horizontal_style3_item layout, whose root is a
 * SkinCompatLinearLayout and which exposes no child views. Callers inflate it, optionally
 * attaching it to a parent, and use getRoot as the item view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;

import skin.support.widget.SkinCompatLinearLayout;

public final class SearchSkeletonCenterHorizontalStyle3ItemBinding implements ViewBinding {
  @NonNull
  private final SkinCompatLinearLayout root;

  private SearchSkeletonCenterHorizontalStyle3ItemBinding(@NonNull SkinCompatLinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public SkinCompatLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchSkeletonCenterHorizontalStyle3ItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSkeletonCenterHorizontalStyle3ItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent still supplies layout params, and addView
    // below attaches only on request.
    View root = inflater.inflate(R.layout.search_skeleton_center_horizontal_style3_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSkeletonCenterHorizontalStyle3ItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root element to be a SkinCompatLinearLayout, or it throws
    // ClassCastException.
    return new SearchSkeletonCenterHorizontalStyle3ItemBinding((SkinCompatLinearLayout) rootView);
  }
}
