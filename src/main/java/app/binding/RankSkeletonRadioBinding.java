/*
 * Binds a layout whose root is itself a SkeletonRecyclerView with no child views to look up. bind
 * therefore only checks the root for null and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRecyclerView;

public final class RankSkeletonRadioBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView rootView;

  private RankSkeletonRadioBinding(@NonNull SkeletonRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RankSkeletonRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankSkeletonRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rank_skeleton_layout_radio_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankSkeletonRadioBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the inflated root is not a SkeletonRecyclerView.
    return new RankSkeletonRadioBinding((SkeletonRecyclerView) rootView);
  }
}
