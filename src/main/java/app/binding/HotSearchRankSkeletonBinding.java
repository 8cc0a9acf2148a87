/*
 * Gives references to the two placeholder views of a hot-search rank skeleton row, which has a
 * LinearLayout root. inflate builds the row and passes it to bind. bind finds each required child
 * by id and throws with the resource name of the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRectView;

public final class HotSearchRankSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SkeletonRectView secondLine;

  @NonNull
  public final SkeletonRectView rankNum;

  /**
   * Private, so instances come only from bind, after both lookups succeed.
   */
  private HotSearchRankSkeletonBinding(@NonNull LinearLayout root,
      @NonNull SkeletonRectView secondLine, @NonNull SkeletonRectView rankNum) {
    this.root = root;
    this.secondLine = secondLine;
    this.rankNum = rankNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HotSearchRankSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout params to the row. The row is added to parent only when
   * attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static HotSearchRankSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rank_skeleton_item_hot_search_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotSearchRankSkeletonBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run srv_line_2 first and then srv_rank_num, so if both are missing the message names
    // srv_line_2.
    missingId: {
      id = R.id.srv_line_2;
      SkeletonRectView secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.id.srv_rank_num;
      SkeletonRectView rankNum = ViewBindings.findChildViewById(rootView, id);
      if (rankNum == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here, even
      // though both children were found.
      return new HotSearchRankSkeletonBinding((LinearLayout) rootView, secondLine, rankNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
