/*
 * Wraps a layout whose root is a SkeletonRecyclerView with no bound children, so bind only checks
 * for null and casts the root. inflate and inflateAttach inflate the layout and delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRecyclerView;

/**
 * A view binding for skeleton_layout_rect_horizontal_line_three.xml
 */
public final class RectHorizontalLineThreeSkeletonBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView root;

  private RectHorizontalLineThreeSkeletonBinding(@NonNull SkeletonRecyclerView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static RectHorizontalLineThreeSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttach(inflater, null, false);
  }

  @NonNull
  public static RectHorizontalLineThreeSkeletonBinding inflateAttach(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
    // The parent builds layout params even when attach is false; addView below attaches the view
    // only on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.skeleton_layout_rect_horizontal_line_three, parent, false);
    if (attach) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RectHorizontalLineThreeSkeletonBinding bind(@NonNull View rootView) {
    // This check gives a named NullPointerException; without it a null root would pass the cast
    // and yield a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RectHorizontalLineThreeSkeletonBinding((SkeletonRecyclerView) rootView);
  }
}
