/*
 * Gives typed access to the publish-search skeleton layout, a SkeletonConstraintLayout root
 * holding two SkeletonRecyclerView children: one for child tabs and one for tabs. Inflating builds
 * the layout and passes its root to bind. bind looks up the child-tab list first and the tab list
 * second, then wraps both with the root in one immutable binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonConstraintLayout;
import com.solrino.common.view.SkeletonRecyclerView;

public final class PublishSkeletonBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  /**
   * Both lists share one type, so only the lookup ID distinguishes this field from tabSkeleton.
   */
  @NonNull
  public final SkeletonRecyclerView childTabSkeleton;

  @NonNull
  public final SkeletonRecyclerView tabSkeleton;

  private PublishSkeletonBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull SkeletonRecyclerView childTabSkeleton, @NonNull SkeletonRecyclerView tabSkeleton) {
    this.rootView = rootView;
    this.childTabSkeleton = childTabSkeleton;
    this.tabSkeleton = tabSkeleton;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishSkeletonBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its ID.
    int id;
    // id is set before each search and left unchanged on failure, so the error path always names
    // the lookup that failed. For example, if child_tab_publish_skeleton is found and
    // tab_publish_skeleton is not, id holds tab_publish_skeleton at the break.
    missingId: {
      id = R.id.child_tab_publish_skeleton;
      SkeletonRecyclerView childTabSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (childTabSkeleton == null) {
        break missingId;
      }

      id = R.id.tab_publish_skeleton;
      SkeletonRecyclerView tabSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (tabSkeleton == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Swapping the two
      // SkeletonRecyclerView values would compile but bind each field to the wrong list. The cast
      // also requires the root to be a SkeletonConstraintLayout.
      return new PublishSkeletonBinding((SkeletonConstraintLayout) rootView, childTabSkeleton,
          tabSkeleton);
    }
    // This is reached only through a break out of missingId, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PublishSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind receives its own root. Attaching happens by
    // hand, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.publish_skeleton_publish_search_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
