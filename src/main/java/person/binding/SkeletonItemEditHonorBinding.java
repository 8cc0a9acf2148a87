/*
 * Binds the skeleton placeholder layout for an honor-edit item and exposes its two
 * SkeletonRectView lines. Each inflate overload builds the layout and passes the root to bind.
 * bind finds srv_line_1 and then srv_line_2, and it throws a NullPointerException naming the first
 * one it cannot find. The root must be a ConstraintLayout.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

public final class SkeletonItemEditHonorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Bound from R.id.srv_line_1. A view of another class under that id fails in bind with a
   * ClassCastException.
   */
  @NonNull
  public final SkeletonRectView line1;

  /**
   * Bound from R.id.srv_line_2.
   */
  @NonNull
  public final SkeletonRectView line2;

  private SkeletonItemEditHonorBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRectView line1, @NonNull SkeletonRectView line2) {
    this.root = root;
    this.line1 = line1;
    this.line2 = line2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonItemEditHonorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonItemEditHonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource name differs from the binding's class name, so searching for the layout
    // by this class name will not find it.
    View root = inflater.inflate(R.layout.person_skeleton_item_edithonor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonItemEditHonorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // The lines are looked up in order, so if both are missing only srv_line_1 is reported.
    missingId: {
      id = R.id.srv_line_1;
      SkeletonRectView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      SkeletonRectView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // Reached only when both lines exist. A root that is not a ConstraintLayout fails this cast.
      return new SkeletonItemEditHonorBinding((ConstraintLayout) rootView, line1, line2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
