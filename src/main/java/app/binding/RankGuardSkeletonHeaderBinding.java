/*
 * Holds typed references to two SkeletonRectView children of a ConstraintLayout header. The
 * inflate methods create the header and pass it to bind. bind resolves srv_line_1, then
 * srv_line_2, and if both exist it casts the root and builds the binding; a missing child raises a
 * NullPointerException that names it.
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
 * A view binding for rank_skeleton_header_guard_rank_dark.xml
 */
public final class RankGuardSkeletonHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView line1;

  @NonNull
  public final SkeletonRectView line2;

  private RankGuardSkeletonHeaderBinding(@NonNull ConstraintLayout root,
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
  public static RankGuardSkeletonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is attached nowhere.
    return inflateAttach(inflater, null, false);
  }

  @NonNull
  public static RankGuardSkeletonHeaderBinding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.rank_skeleton_header_guard_rank_dark, parent, false);
    if (attach) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankGuardSkeletonHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.srv_line_1;
      // The generic lookup casts to SkeletonRectView, so a view of another type under this id
      // throws ClassCastException rather than taking the missing-id path.
      SkeletonRectView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      SkeletonRectView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new RankGuardSkeletonHeaderBinding((ConstraintLayout) rootView, line1, line2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
