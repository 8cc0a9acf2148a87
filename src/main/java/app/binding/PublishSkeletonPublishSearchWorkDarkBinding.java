/*
 * Binds a skeleton placeholder layout whose root is a SkeletonConstraintLayout holding two
 * SkeletonRecyclerView children. The inflate overloads inflate detached, attach only when asked,
 * and pass the root to bind. bind finds the two children by id, stops at the first one missing and
 * reports its resource name. Otherwise it casts the root and builds the binding.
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

/** @see R.layout#publish_skeleton_publish_search_work_dark */
public final class PublishSkeletonPublishSearchWorkDarkBinding implements ViewBinding {
  /**
   * Stored with its custom type so getRoot returns a SkeletonConstraintLayout directly.
   */
  @NonNull private final SkeletonConstraintLayout rootView;

  @NonNull public final SkeletonRecyclerView childTabSkeleton;

  @NonNull public final SkeletonRecyclerView tabSkeleton;

  private PublishSkeletonPublishSearchWorkDarkBinding(
      @NonNull SkeletonConstraintLayout rootView,
      @NonNull SkeletonRecyclerView childTabSkeleton,
      @NonNull SkeletonRecyclerView tabSkeleton) {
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
  public static PublishSkeletonPublishSearchWorkDarkBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishSkeletonPublishSearchWorkDarkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here regardless of the flag, so the inflater returns the layout's own root
    // and attaching is left to the check below.
    View root = inflater.inflate(R.layout.publish_skeleton_publish_search_work_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishSkeletonPublishSearchWorkDarkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.child_tab_publish_skeleton;
      SkeletonRecyclerView childTabSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (childTabSkeleton == null) {
        break missingId;
      }

      // Checked after the child tab lookup, so when both views are absent only
      // child_tab_publish_skeleton is named in the exception.
      id = R.id.tab_publish_skeleton;
      SkeletonRecyclerView tabSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (tabSkeleton == null) {
        break missingId;
      }

      // ClassCastException arises here if the root is not a SkeletonConstraintLayout.
      return new PublishSkeletonPublishSearchWorkDarkBinding((SkeletonConstraintLayout) rootView,
          childTabSkeleton, tabSkeleton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
