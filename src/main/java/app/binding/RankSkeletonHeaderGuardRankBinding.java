/*
 * Binds a skeleton header layout made of a ConstraintLayout root with two SkeletonRectView lines.
 * inflate builds the tree detached, optionally adds it to the given parent, and passes it to bind.
 * bind checks both line ids and either returns the object or throws with the name of the first
 * missing id.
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
 * Both line fields are final and non-null once bind returns.
 */
public final class RankSkeletonHeaderGuardRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvLine1;

  @NonNull
  public final SkeletonRectView srvLine2;

  private RankSkeletonHeaderGuardRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvLine1, @NonNull SkeletonRectView srvLine2) {
    this.rootView = rootView;
    this.srvLine1 = srvLine1;
    this.srvLine2 = srvLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankSkeletonHeaderGuardRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankSkeletonHeaderGuardRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns this layout's root rather than the parent, so bind receives
    // the right view. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rank_skeleton_header_guard_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankSkeletonHeaderGuardRankBinding bind(@NonNull View rootView) {
    // Finds each required child view; a missing one breaks out with its id.
    int id;
    // The break sends a failed lookup to the throw below, with id left at the id that was not
    // found.
    missingId: {
      id = R.id.srv_line_1;
      SkeletonRectView srvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine1 == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      SkeletonRectView srvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new RankSkeletonHeaderGuardRankBinding((ConstraintLayout) rootView, srvLine1, srvLine2);
    }
    // If srv_line_1 is found and srv_line_2 is not, id is R.id.srv_line_2, and that resource name
    // ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
