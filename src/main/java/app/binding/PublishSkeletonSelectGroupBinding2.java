/*
 * Binds the one list view of a skeleton placeholder layout whose root is a
 * SkeletonConstraintLayout. inflate creates the root unattached and optionally adds it to a
 * parent. bind looks up the SkeletonRecyclerView by id and throws NullPointerException with the
 * resource name when it is absent.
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

/**
 * Generated from layout: publish_skeleton_select_group_dark.xml
 */
public final class PublishSkeletonSelectGroupBinding2 implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  /**
   * Looked up under the id tab_select_group_skeleton.
   */
  @NonNull
  public final SkeletonRecyclerView skeletonList;

  private PublishSkeletonSelectGroupBinding2(@NonNull SkeletonConstraintLayout rootView,
      @NonNull SkeletonRecyclerView skeletonList) {
    this.rootView = rootView;
    this.skeletonList = skeletonList;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishSkeletonSelectGroupBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishSkeletonSelectGroupBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.publish_skeleton_select_group_dark, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; null makes this throw
      // NullPointerException.
      parent.addView(rootView);
    }
    return PublishSkeletonSelectGroupBinding2.bind(rootView);
  }

  @NonNull
  public static PublishSkeletonSelectGroupBinding2 bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.tab_select_group_skeleton;
      SkeletonRecyclerView skeletonList = ViewBindings.findChildViewById(rootView, id);
      if (skeletonList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a SkeletonConstraintLayout; it runs only after the
      // list lookup succeeds.
      return new PublishSkeletonSelectGroupBinding2((SkeletonConstraintLayout) rootView, skeletonList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
