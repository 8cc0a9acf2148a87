/*
 * Gives typed access to the three skeleton rectangles of a search result placeholder, whose root
 * must be a ConstraintLayout. inflate builds the tree and passes it to bind, which finds cover,
 * description and title by id before calling the private constructor. A missing id makes bind
 * throw, naming the first absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRectView;

public final class SearchChildWorkSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView coverSkeleton;

  @NonNull
  public final SkeletonRectView descriptionSkeleton;

  @NonNull
  public final SkeletonRectView titleSkeleton;

  private SearchChildWorkSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView coverSkeleton, @NonNull SkeletonRectView descriptionSkeleton,
      @NonNull SkeletonRectView titleSkeleton) {
    this.rootView = rootView;
    this.coverSkeleton = coverSkeleton;
    this.descriptionSkeleton = descriptionSkeleton;
    this.titleSkeleton = titleSkeleton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchChildWorkSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchChildWorkSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; addView below attaches it and needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.publish_item_search_child_work_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchChildWorkSkeletonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Checked in the order cover, description, title; if description and title are both missing,
    // the error names description because title is never searched.
    missingId: {
      id = R.id.cover;
      SkeletonRectView coverSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (coverSkeleton == null) {
        break missingId;
      }

      id = R.id.description;
      SkeletonRectView descriptionSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSkeleton == null) {
        break missingId;
      }

      id = R.id.title;
      SkeletonRectView titleSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (titleSkeleton == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new SearchChildWorkSkeletonBinding((ConstraintLayout) rootView, coverSkeleton,
          descriptionSkeleton, titleSkeleton);
    }
    // getResourceName maps the failing id to its qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
