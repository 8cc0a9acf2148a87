/*
 * Binds the skeleton_module_horizontal_line_one layout, a ConstraintLayout root with two
 * SkeletonRectView placeholders reached as line1 and line2. The inflate overloads create the tree
 * and pass its root to bind. bind looks up both children by id and throws with the missing id's
 * resource name if either one is absent.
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

/**
 * skeleton_module_horizontal_line_one
 */
public final class SkeletonHorizontalLineModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView line1;

  @NonNull
  public final SkeletonRectView line2;

  private SkeletonHorizontalLineModuleBinding(@NonNull ConstraintLayout root,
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
  public static SkeletonHorizontalLineModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonHorizontalLineModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false so it returns the layout root rather than the parent.
    // Passing attachToParent true needs a non-null parent, because the root is then added by hand
    // and a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.skeleton_module_horizontal_line_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonHorizontalLineModuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // srv_line_1 is checked first, so when both placeholders are absent the error names
      // srv_line_1 and srv_line_2 is never looked up.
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

      // The cast runs only after both lookups pass; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new SkeletonHorizontalLineModuleBinding((ConstraintLayout) rootView, line1, line2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
