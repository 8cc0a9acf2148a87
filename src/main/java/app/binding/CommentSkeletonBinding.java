/*
 * Binds the comment_skeleton_layout_comment_list_no_title layout, whose only required child is an
 * included block that is itself wrapped in a SkeletonCommentListBinding. bind finds that child by
 * id and binds it with the nested class, or throws naming the id if the child is absent.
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

public final class CommentSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonCommentListBinding livePartRect;

  private CommentSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonCommentListBinding livePartRect) {
    this.rootView = rootView;
    this.livePartRect = livePartRect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.comment_skeleton_layout_comment_list_no_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentSkeletonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.skeleton_module_live_part_rect;
      View livePartRect = ViewBindings.findChildViewById(rootView, id);
      if (livePartRect == null) {
        break missingId;
      }
      // The found view is passed as the root of the nested binding, so views of the included
      // layout are reached through livePartRect rather than directly on this class.
      SkeletonCommentListBinding binding_livePartRect = SkeletonCommentListBinding.bind(livePartRect);

      return new CommentSkeletonBinding((ConstraintLayout) rootView, binding_livePartRect);
    }
    // Only the single id set above can reach here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
