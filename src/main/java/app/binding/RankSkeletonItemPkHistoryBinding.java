/*
 * Binds the PK history skeleton list item: a ConstraintLayout root with one required
 * SkeletonRectView child, srv_rank_num. inflate produces the view detached and optionally adds it
 * to parent. bind finds the child and builds the binding, or throws with the absent ID's name.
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

public final class RankSkeletonItemPkHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child looked up; if it is absent, bind throws instead of returning a binding.
   */
  @NonNull
  public final SkeletonRectView srvRankNum;

  private RankSkeletonItemPkHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvRankNum) {
    this.rootView = rootView;
    this.srvRankNum = srvRankNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankSkeletonItemPkHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankSkeletonItemPkHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rank_skeleton_item_pk_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankSkeletonItemPkHistoryBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing it is reported by its ID.
    int id;
    missingId: {
      id = R.id.srv_rank_num;
      SkeletonRectView srvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (srvRankNum == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast comes after the lookup, so a missing child
      // is reported before any type mismatch.
      return new RankSkeletonItemPkHistoryBinding((ConstraintLayout) rootView, srvRankNum);
    }
    // id can only be R.id.srv_rank_num here, since that is the single lookup, and the message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
