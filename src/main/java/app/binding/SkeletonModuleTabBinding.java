/*
 * Wraps the skeleton_module_tab layout, whose root is a SkeletonRecyclerView, with the usual
 * inflate-then-bind pair and no child views to resolve.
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

public final class SkeletonModuleTabBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView rootView;

  private SkeletonModuleTabBinding(@NonNull SkeletonRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonModuleTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonModuleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_module_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonModuleTabBinding bind(@NonNull View rootView) {
    // Needed because a null would pass the cast below and be stored, and getRoot would then return
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast ties this binding to the layout's root type; changing that root element to another
    // class makes bind throw ClassCastException.
    return new SkeletonModuleTabBinding((SkeletonRecyclerView) rootView);
  }
}
