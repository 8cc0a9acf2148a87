/*
 * Gives typed access to the guard group skeleton layout, whose root is a single
 * SkeletonRecyclerView with no child lookups. Inflating builds the layout and bind simply wraps
 * its root, so the binding only exposes that list through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRecyclerView;

public final class RankSkeletonGuardGroupBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView rootView;

  private RankSkeletonGuardGroupBinding(@NonNull SkeletonRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RankSkeletonGuardGroupBinding bind(@NonNull View rootView) {
    // With no child IDs to check, a null root is the only input rejected here, and it is reported
    // by parameter name rather than by resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a SkeletonRecyclerView; any other view type throws ClassCastException.
    return new RankSkeletonGuardGroupBinding((SkeletonRecyclerView) rootView);
  }

  @NonNull
  public static RankSkeletonGuardGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankSkeletonGuardGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the list itself, which bind needs. attachToParent
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.rank_skeleton_layout_guard_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
