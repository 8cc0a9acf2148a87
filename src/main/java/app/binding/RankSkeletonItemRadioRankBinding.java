/*
 * Binds a skeleton placeholder for a radio rank item: a ConstraintLayout root holding a cover
 * rectangle and four line rectangles, all SkeletonRectView. Both inflate overloads build the root
 * from the skeleton layout and pass it to bind. bind resolves the five views in order and either
 * returns a binding with all of them set or throws on the first absent one.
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
 * A view binding implementation.
 */
public final class RankSkeletonItemRadioRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView coverView;

  @NonNull
  public final SkeletonRectView line1;

  @NonNull
  public final SkeletonRectView line2;

  @NonNull
  public final SkeletonRectView line3;

  @NonNull
  public final SkeletonRectView line4;

  /**
   * Private, so bind is the only path to an instance, and every argument has already been
   * null-checked there.
   */
  private RankSkeletonItemRadioRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView coverView, @NonNull SkeletonRectView line1,
      @NonNull SkeletonRectView line2, @NonNull SkeletonRectView line3,
      @NonNull SkeletonRectView line4) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root has no layout parameters from a container and is not attached.
   */
  @NonNull
  public static RankSkeletonItemRadioRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankSkeletonItemRadioRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    
    // The parent only provides layout parameters here. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.rank_skeleton_item_radio_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankSkeletonItemRadioRankBinding bind(@NonNull View rootView) {
    // The label block lets each failed lookup break out to one shared error path, with id still
    // holding the ID that failed.
    int id;
    missingId:
    {
      // The cover is checked first, then lines one to four. When several views are absent, only
      // the first in this order is reported.
      id = R.id.srv_cover;
      SkeletonRectView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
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

      // The cast throws ClassCastException if the skeleton layout root is not a ConstraintLayout.
      return new RankSkeletonItemRadioRankBinding((ConstraintLayout) rootView, coverView, line1,
          line2, line3, line4);
    }
    // For example, if the third line is absent, the resource name ends in id/srv_line_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
