/*
 * Binds the group list of the skeleton select-group layout, whose root is a
 * SkeletonConstraintLayout and whose one required child is a SkeletonRecyclerView. inflate builds
 * the layout and passes its root to bind, which either returns the binding or throws naming the
 * missing id.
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

public final class PublishSkeletonSelectGroupBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout root;

  @NonNull
  public final SkeletonRecyclerView groupList;

  private PublishSkeletonSelectGroupBinding(@NonNull SkeletonConstraintLayout root,
      @NonNull SkeletonRecyclerView groupList) {
    this.root = root;
    this.groupList = groupList;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PublishSkeletonSelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishSkeletonSelectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. addView
    // below then attaches it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.publish_skeleton_select_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishSkeletonSelectGroupBinding bind(@NonNull View rootView) {
    // A lookup that finds no view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.tab_select_group_skeleton;
      // The lookup result is assigned directly to SkeletonRecyclerView, so a view of another type
      // under this id fails here with ClassCastException rather than the missing-view error.
      SkeletonRecyclerView groupList = ViewBindings.findChildViewById(rootView, id);
      if (groupList == null) {
        break missingId;
      }

      return new PublishSkeletonSelectGroupBinding((SkeletonConstraintLayout) rootView, groupList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
