/*
 * Wraps a layout whose root is a single SkeletonRecyclerView with no child views bound, so the
 * binding holds only that root. inflate builds the layout, and bind performs a null check and one
 * cast.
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

public final class SkeletonGroupDarkBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView root;

  private SkeletonGroupDarkBinding(@NonNull SkeletonRecyclerView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonGroupDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonGroupDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and addView below attaches the view when requested.
    View root = inflater.inflate(R.layout.skeleton_layout_group_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonGroupDarkBinding bind(@NonNull View rootView) {
    // Null would pass the cast unchanged, so it is rejected here with an exception naming the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only validation. Another root type throws ClassCastException, and nothing
    // inside the root is checked.
    return new SkeletonGroupDarkBinding((SkeletonRecyclerView) rootView);
  }
}
