/*
 * Wraps a layout whose root is a SkinCompatLinearLayout and which exposes no child views, so the
 * binding only gives typed access to that root. inflate creates it unattached and adds it to
 * parent only on request, and bind casts it.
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

public final class SkeletonCenterItemBinding implements ViewBinding {
  @NonNull
  private final SkinCompatLinearLayout rootView;

  private SkeletonCenterItemBinding(@NonNull SkinCompatLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkinCompatLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.search_skeleton_center_horizontal_style1_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonCenterItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not a SkinCompatLinearLayout.
    return new SkeletonCenterItemBinding((SkinCompatLinearLayout) rootView);
  }
}
