/*
 * Binds the five SkeletonRectView placeholders of R.layout.rank_skeleton_item_common_leader_board,
 * under a ConstraintLayout root: an avatar, three lines and a rank number. Inflation follows the
 * detached-then-optionally-attached pattern and always ends in bind. bind looks up the
 * placeholders in order and throws on the first one missing.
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

public final class RankSkeletonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvAvatar;

  @NonNull
  public final SkeletonRectView srvLine1;

  @NonNull
  public final SkeletonRectView srvLine2;

  @NonNull
  public final SkeletonRectView srvLine3;

  @NonNull
  public final SkeletonRectView srvRankNum;

  /**
   * Private so that every instance comes from bind with all five placeholders already found.
   */
  private RankSkeletonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvAvatar, @NonNull SkeletonRectView srvLine1,
      @NonNull SkeletonRectView srvLine2, @NonNull SkeletonRectView srvLine3,
      @NonNull SkeletonRectView srvRankNum) {
    this.rootView = rootView;
    this.srvAvatar = srvAvatar;
    this.srvLine1 = srvLine1;
    this.srvLine2 = srvLine2;
    this.srvLine3 = srvLine3;
    this.srvRankNum = srvRankNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankSkeletonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankSkeletonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the method returns the layout's own root; the parent, if any,
    // only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.rank_skeleton_item_common_leader_board, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankSkeletonItemBinding bind(@NonNull View rootView) {
    // Carries the id under lookup, so a break leaves it at the first missing placeholder. For
    // example, when srv_line_2 is absent, id stays R.id.srv_line_2 and srv_line_3 and srv_rank_num
    // are skipped.
    int id;
    missingId: {
      id = R.id.srv_avatar;
      SkeletonRectView srvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (srvAvatar == null) {
        break missingId;
      }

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

      id = R.id.srv_line_3;
      SkeletonRectView srvLine3 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine3 == null) {
        break missingId;
      }

      id = R.id.srv_rank_num;
      SkeletonRectView srvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (srvRankNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new RankSkeletonItemBinding((ConstraintLayout) rootView, srvAvatar, srvLine1, srvLine2,
          srvLine3, srvRankNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
