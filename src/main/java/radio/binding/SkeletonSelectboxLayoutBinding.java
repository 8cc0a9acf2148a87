/*
 * Binds the radio_skeleton_layout_selectbox_circle_horizontal_lin_one layout, whose root is a
 * SkeletonRecyclerView. The binding has no child fields and only exposes that root through
 * getRoot.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.radio.R;

public final class SkeletonSelectboxLayoutBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView root;

  private SkeletonSelectboxLayoutBinding(@NonNull SkeletonRecyclerView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonSelectboxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonSelectboxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the SkeletonRecyclerView root instead of parent. Parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.radio_skeleton_layout_selectbox_circle_horizontal_lin_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonSelectboxLayoutBinding bind(@NonNull View rootView) {
    // Rejects null explicitly, since the cast below would let a null root through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new SkeletonSelectboxLayoutBinding((SkeletonRecyclerView) rootView);
  }
}
