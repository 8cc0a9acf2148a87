/*
 * Binds R.layout.rank_skeleton_item_common_leader_board_dark, a placeholder item whose root is a
 * SkeletonConstraintLayout. No child views are exposed, so bind only checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonConstraintLayout;

public final class SkeletonLeaderBoardItemBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  private SkeletonLeaderBoardItemBinding(@NonNull SkeletonConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonLeaderBoardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonLeaderBoardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment happens through addView below, so a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.rank_skeleton_item_common_leader_board_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonLeaderBoardItemBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView. A non-null root of another type throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonLeaderBoardItemBinding((SkeletonConstraintLayout) rootView);
  }
}
