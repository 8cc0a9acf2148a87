/*
 * Wraps the skeleton placeholder for a head item: a FrameLayout root holding two SkeletonRectView
 * lines. inflate builds the view, attaches it only on request, and passes it to bind. bind
 * requires srv_line_1 and then srv_line_2, reporting the first one absent. The two lines are
 * exposed as separate fields so callers can reach each one.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class SkeletonFoxdormHeadBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final com.solrino.common.view.SkeletonRectView lineOne;

  @NonNull
  public final com.solrino.common.view.SkeletonRectView lineTwo;

  private SkeletonFoxdormHeadBinding(@NonNull FrameLayout root,
      @NonNull com.solrino.common.view.SkeletonRectView lineOne,
      @NonNull com.solrino.common.view.SkeletonRectView lineTwo) {
    this.root = root;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonFoxdormHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonFoxdormHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment happens, if at all, through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.radio_skeleton_item_foxdorm_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonFoxdormHeadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and is reported by id.
    int id;
    missingId: {
      // The first line is checked before the second. A root missing both reports srv_line_1. A
      // root with only the first reports srv_line_2.
      id = R.id.srv_line_1;
      com.solrino.common.view.SkeletonRectView lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      com.solrino.common.view.SkeletonRectView lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      // The root cast assumes a FrameLayout; another root type ends in ClassCastException instead
      // of the missing-view message.
      return new SkeletonFoxdormHeadBinding((FrameLayout) rootView, lineOne, lineTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
