/*
 * Wraps the outer leaderboard skeleton layout, whose only required child is itself bound with
 * LeftTabSkeletonBinding. bind finds that child, binds it as a nested binding and stores the
 * nested binding rather than the raw view.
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

public final class RankSkeletonOuterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LeftTabSkeletonBinding leaderBoard;

  private RankSkeletonOuterBinding(@NonNull ConstraintLayout root,
      @NonNull LeftTabSkeletonBinding leaderBoard) {
    this.root = root;
    this.leaderBoard = leaderBoard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RankSkeletonOuterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankSkeletonOuterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is done by addView, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.rank_skeleton_layout_leader_board_outer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankSkeletonOuterBinding bind(@NonNull View rootView) {
    // A lookup that finds no view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.srv_tab;
      // Only presence is checked here; the view's type and contents are left to
      // LeftTabSkeletonBinding.bind.
      View leaderBoard = ViewBindings.findChildViewById(rootView, id);
      if (leaderBoard == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method unchanged, since no try
      // surrounds it.
      LeftTabSkeletonBinding leaderBoardBinding = LeftTabSkeletonBinding.bind(leaderBoard);

      return new RankSkeletonOuterBinding((ConstraintLayout) rootView, leaderBoardBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
