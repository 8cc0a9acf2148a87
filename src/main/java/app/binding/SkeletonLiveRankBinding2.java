/*
 * Gives typed access to the root of the rank_skeleton_layout_live_rank_dark layout, a
 * SkeletonConstraintLayout, with no child views bound. The inflate overloads create the view
 * without attaching it, add it to parent only on request, and pass it to bind for the cast.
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

public final class SkeletonLiveRankBinding2 implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  private SkeletonLiveRankBinding2(@NonNull SkeletonConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonLiveRankBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonLiveRankBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rank_skeleton_layout_live_rank_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonLiveRankBinding2 bind(@NonNull View rootView) {
    // A null argument is rejected by name here; otherwise it would pass the cast and be stored as
    // the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonLiveRankBinding2((SkeletonConstraintLayout) rootView);
  }
}
