/*
 * Gives typed access to the skeleton layout's five SkeletonRectViews, one line and four
 * rectangles, under a ConstraintLayout root. inflate builds the tree and passes its root to bind.
 * bind looks them up in order and either returns a binding holding all five or throws, naming the
 * first missing ID.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.radio.R;

public final class SkeletonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView line1;

  @NonNull
  public final SkeletonRectView rect1;

  @NonNull
  public final SkeletonRectView rect2;

  @NonNull
  public final SkeletonRectView rect3;

  @NonNull
  public final SkeletonRectView rect4;

  private SkeletonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView line1, @NonNull SkeletonRectView rect1,
      @NonNull SkeletonRectView rect2, @NonNull SkeletonRectView rect3,
      @NonNull SkeletonRectView rect4) {
    this.rootView = rootView;
    this.line1 = line1;
    this.rect1 = rect1;
    this.rect2 = rect2;
    this.rect3 = rect3;
    this.rect4 = rect4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below with addView rather than by the inflater, so parent must be
    // non-null whenever it is true.
    View root = inflater.inflate(R.layout.radio_skeleton_layout_activetab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null lookup breaks to the error path, so reaching the return means the line and every
    // rectangle were found.
    missingId: {
      id = R.id.srv_line_1;
      SkeletonRectView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.srva_rec_1;
      SkeletonRectView rect1 = ViewBindings.findChildViewById(rootView, id);
      if (rect1 == null) {
        break missingId;
      }

      id = R.id.srva_rec_2;
      SkeletonRectView rect2 = ViewBindings.findChildViewById(rootView, id);
      if (rect2 == null) {
        break missingId;
      }

      id = R.id.srva_rec_3;
      SkeletonRectView rect3 = ViewBindings.findChildViewById(rootView, id);
      if (rect3 == null) {
        break missingId;
      }

      id = R.id.srva_rec_4;
      SkeletonRectView rect4 = ViewBindings.findChildViewById(rootView, id);
      if (rect4 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new SkeletonLayoutBinding((ConstraintLayout) rootView, line1, rect1, rect2, rect3,
          rect4);
    }
    // If srva_rec_3 is the first absent view, the line and first two rectangles have passed, id
    // holds srva_rec_3, and srva_rec_4 is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
