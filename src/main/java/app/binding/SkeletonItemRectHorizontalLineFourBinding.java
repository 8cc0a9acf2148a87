package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonConstraintLayout;
import com.solrino.common.view.SkeletonRectView;

public final class SkeletonItemRectHorizontalLineFourBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout root;

  @NonNull
  public final SkeletonRectView cover;

  @NonNull
  public final SkeletonRectView line1;

  @NonNull
  public final SkeletonRectView line2;

  @NonNull
  public final SkeletonRectView line3;

  @NonNull
  public final SkeletonRectView line4;

  @NonNull
  public final SkeletonRectView line5;

  @NonNull
  public final SkeletonRectView line6;

  @NonNull
  public final SkeletonRectView line7;

  /**
   * Only bind calls this, so every argument has already passed its null check.
   */
  private SkeletonItemRectHorizontalLineFourBinding(@NonNull SkeletonConstraintLayout root,
      @NonNull SkeletonRectView cover, @NonNull SkeletonRectView line1,
      @NonNull SkeletonRectView line2, @NonNull SkeletonRectView line3,
      @NonNull SkeletonRectView line4, @NonNull SkeletonRectView line5,
      @NonNull SkeletonRectView line6, @NonNull SkeletonRectView line7) {
    this.root = root;
    this.cover = cover;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonItemRectHorizontalLineFourBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonItemRectHorizontalLineFourBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params without attaching; attachment
    // happens only through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.skeleton_item_rect_horizontal_line_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonItemRectHorizontalLineFourBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.srv_cover;
      SkeletonRectView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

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

      id = R.id.srv_line_3;
      SkeletonRectView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.srv_line_4;
      SkeletonRectView line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.srv_line_5;
      SkeletonRectView line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.srv_line_6;
      SkeletonRectView line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.srv_line_7;
      SkeletonRectView line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast then requires the layout's root to
      // be a SkeletonConstraintLayout.
      return new SkeletonItemRectHorizontalLineFourBinding((SkeletonConstraintLayout) rootView,
          cover, line1, line2, line3, line4, line5, line6, line7);
    }
    // Reached only through a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
