/*
 * Binds a landscape comment skeleton layout whose root is a ConstraintLayout holding a header
 * ConstraintLayout and a SkeletonConstraintLayout list area. inflate builds the root detached and,
 * when asked, adds it to the parent itself. bind then looks up both children by id.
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
import com.solrino.common.view.SkeletonConstraintLayout;

public final class SkeletonCommentLandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final SkeletonConstraintLayout skeletonLayoutCommentList;

  private SkeletonCommentLandscapeBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clHeader,
      @NonNull SkeletonConstraintLayout skeletonLayoutCommentList) {
    this.root = root;
    this.clHeader = clHeader;
    this.skeletonLayoutCommentList = skeletonLayoutCommentList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonCommentLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the result is unattached and built without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonCommentLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_layout_comment_land_scape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonCommentLandscapeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported in the exception.
    int id;
    missingId: {
      // Looked up first, so a layout lacking both children reports cl_header in the exception.
      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.skeleton_layout_comment_list;
      // findChildViewById is generic, so the SkeletonConstraintLayout type is applied by a cast at
      // this assignment. A view of another type under this id fails with ClassCastException.
      SkeletonConstraintLayout skeletonLayoutCommentList = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayoutCommentList == null) {
        break missingId;
      }

      // The root cast also requires a ConstraintLayout root, matching the getRoot return type.
      return new SkeletonCommentLandscapeBinding((ConstraintLayout) rootView, clHeader,
          skeletonLayoutCommentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
