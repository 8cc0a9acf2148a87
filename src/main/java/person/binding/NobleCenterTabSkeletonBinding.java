/*
 * Wraps the person_skeleton_layout_noble_center_tablayout layout, whose root is a
 * SkeletonRecyclerView and which exposes no child views. inflate creates the root detached and
 * optionally adds it to the parent; bind only null-checks and casts.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;

public final class NobleCenterTabSkeletonBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView root;

  private NobleCenterTabSkeletonBinding(@NonNull SkeletonRecyclerView rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static NobleCenterTabSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NobleCenterTabSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_skeleton_layout_noble_center_tablayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NobleCenterTabSkeletonBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so without this check a null rootView would produce a binding with
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if rootView is any other view type.
    return new NobleCenterTabSkeletonBinding((SkeletonRecyclerView) rootView);
  }
}
