/*
 * Gives typed access to a placeholder screen made of a cover rectangle, five line rectangles and a
 * placeholder list. Inflation produces the root, and bind fills all seven child fields or throws
 * on the first missing one. Callers reach the children through the public fields and the whole
 * tree through getRoot.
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
import com.solrino.common.view.SkeletonRecyclerView;

public final class MallFragmentSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView coverRect;

  @NonNull
  public final SkeletonRectView lineOneRect;

  @NonNull
  public final SkeletonRectView lineTwoRect;

  @NonNull
  public final SkeletonRectView lineThreeRect;

  @NonNull
  public final SkeletonRectView lineFourRect;

  @NonNull
  public final SkeletonRectView lineFiveRect;

  /**
   * The only child whose type is SkeletonRecyclerView rather than SkeletonRectView; its lookup in
   * bind must use that type too, or the assignment there throws ClassCastException.
   */
  @NonNull
  public final SkeletonRecyclerView list;

  /**
   * Every argument is positional and the five line rectangles share one type, so swapping two of
   * them here or in the call from bind still compiles but wires the wrong views to the fields.
   */
  private MallFragmentSkeletonBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRectView coverRect, @NonNull SkeletonRectView lineOneRect,
      @NonNull SkeletonRectView lineTwoRect, @NonNull SkeletonRectView lineThreeRect,
      @NonNull SkeletonRectView lineFourRect, @NonNull SkeletonRectView lineFiveRect,
      @NonNull SkeletonRecyclerView list) {
    this.root = root;
    this.coverRect = coverRect;
    this.lineOneRect = lineOneRect;
    this.lineTwoRect = lineTwoRect;
    this.lineThreeRect = lineThreeRect;
    this.lineFourRect = lineFourRect;
    this.lineFiveRect = lineFiveRect;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MallFragmentSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallFragmentSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; bind always gets the new root, and
    // attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.suit_skeleton_mall_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallFragmentSkeletonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids such as srv_line_1 also appear in other bindings; that is harmless because each lookup
      // searches only beneath the rootView passed in.
      id = R.id.srv_cover;
      SkeletonRectView coverRect = ViewBindings.findChildViewById(rootView, id);
      if (coverRect == null) {
        break missingId;
      }

      id = R.id.srv_line_1;
      SkeletonRectView lineOneRect = ViewBindings.findChildViewById(rootView, id);
      if (lineOneRect == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      SkeletonRectView lineTwoRect = ViewBindings.findChildViewById(rootView, id);
      if (lineTwoRect == null) {
        break missingId;
      }

      id = R.id.srv_line_3;
      SkeletonRectView lineThreeRect = ViewBindings.findChildViewById(rootView, id);
      if (lineThreeRect == null) {
        break missingId;
      }

      id = R.id.srv_line_4;
      SkeletonRectView lineFourRect = ViewBindings.findChildViewById(rootView, id);
      if (lineFourRect == null) {
        break missingId;
      }

      id = R.id.srv_line_5;
      SkeletonRectView lineFiveRect = ViewBindings.findChildViewById(rootView, id);
      if (lineFiveRect == null) {
        break missingId;
      }

      id = R.id.srv_list;
      SkeletonRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a ConstraintLayout or this
      // cast throws.
      return new MallFragmentSkeletonBinding((ConstraintLayout) rootView, coverRect, lineOneRect,
          lineTwoRect, lineThreeRect, lineFourRect, lineFiveRect, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
