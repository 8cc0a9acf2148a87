/*
 * Connects the skeleton_module_left_middle_point_right_one_line layout to two SkeletonRectView
 * fields. inflate builds the view tree and passes it to bind, which resolves srv_icon and then
 * srv_text, throwing on the first one it cannot find.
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

public final class SkeletonOneLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView skeletonIcon;

  @NonNull
  public final SkeletonRectView skeletonText;

  /**
   * The constructor is private, so it is reached only from bind once both children are found.
   */
  private SkeletonOneLineBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRectView skeletonIcon, @NonNull SkeletonRectView skeletonText) {
    this.root = root;
    this.skeletonIcon = skeletonIcon;
    this.skeletonText = skeletonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonOneLineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root must be added to a hierarchy by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonOneLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. When attachToParent is true, addView needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.skeleton_module_left_middle_point_right_one_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonOneLineBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its ID.
    int id;
    // On the first null result the block exits with id set to that ID, so srv_text is never tried
    // if srv_icon is missing.
    missingId: {
      id = R.id.srv_icon;
      SkeletonRectView skeletonIcon = ViewBindings.findChildViewById(rootView, id);
      if (skeletonIcon == null) {
        break missingId;
      }

      id = R.id.srv_text;
      SkeletonRectView skeletonText = ViewBindings.findChildViewById(rootView, id);
      if (skeletonText == null) {
        break missingId;
      }

      // Any root type other than ConstraintLayout makes this cast throw ClassCastException.
      return new SkeletonOneLineBinding((ConstraintLayout) rootView, skeletonIcon, skeletonText);
    }
    // The message carries the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
