/*
 * Binds the publish_item_select_group_skeleton layout, a ConstraintLayout root with two
 * SkeletonRectView placeholders for a group's cover and name, into typed fields. The inflate
 * overloads build the tree and pass its root to bind. bind finds both placeholders by id and
 * either returns the binding or throws, naming the missing id.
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

public final class PublishItemSelectGroupSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * groupCover comes from iv_group_cover and groupName from tv_group_name; both are typed
   * SkeletonRectView whatever their id prefixes suggest.
   */
  @NonNull
  public final SkeletonRectView groupCover;

  @NonNull
  public final SkeletonRectView groupName;

  private PublishItemSelectGroupSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView groupCover, @NonNull SkeletonRectView groupName) {
    this.rootView = rootView;
    this.groupCover = groupCover;
    this.groupName = groupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishItemSelectGroupSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishItemSelectGroupSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent provide layout params; addView below does the
    // attaching, so a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.publish_item_select_group_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishItemSelectGroupSkeletonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      // id is set before each lookup so the error after a break names the right view; if
      // tv_group_name is absent, id is R.id.tv_group_name.
      id = R.id.iv_group_cover;
      SkeletonRectView groupCover = ViewBindings.findChildViewById(rootView, id);
      if (groupCover == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      SkeletonRectView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      return new PublishItemSelectGroupSkeletonBinding((ConstraintLayout) rootView, groupCover,
          groupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
