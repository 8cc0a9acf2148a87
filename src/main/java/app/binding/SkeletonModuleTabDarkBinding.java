/*
 * Wraps a dark module tab skeleton layout whose root is a single SkeletonRecyclerView. The binding
 * keeps just that root, so bind only checks for null and casts, and nothing is searched by id.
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

public final class SkeletonModuleTabDarkBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView root;

  private SkeletonModuleTabDarkBinding(@NonNull SkeletonRecyclerView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonModuleTabDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonModuleTabDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent affects only layout params when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.skeleton_module_tab_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonModuleTabDarkBinding bind(@NonNull View rootView) {
    // The check is needed because casting null to SkeletonRecyclerView succeeds and would leave
    // root null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the single type check. A differently typed root throws ClassCastException.
    return new SkeletonModuleTabDarkBinding((SkeletonRecyclerView) rootView);
  }
}
