/*
 * Binds a layout whose ConstraintLayout root contains one SkeletonRecyclerView. inflate creates
 * the root without attaching it, optionally adds it to parent, then passes it to bind. bind looks
 * the child up by id and either builds the binding or throws with the missing id's resource name.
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
import com.solrino.common.view.SkeletonRecyclerView;

public final class PublishSearchResultWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRecyclerView tabPublishSkeleton;

  private PublishSearchResultWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRecyclerView tabPublishSkeleton) {
    this.rootView = rootView;
    this.tabPublishSkeleton = tabPublishSkeleton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishSearchResultWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishSearchResultWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.publish_skeleton_publish_search_result_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishSearchResultWorkBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the missing view.
    int id;
    missingId: {
      id = R.id.tab_publish_skeleton;
      SkeletonRecyclerView tabPublishSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (tabPublishSkeleton == null) {
        break missingId;
      }

      // The root is cast only here, so a root that isn't a ConstraintLayout raises
      // ClassCastException rather than the missing-view error.
      return new PublishSearchResultWorkBinding((ConstraintLayout) rootView, tabPublishSkeleton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
