/*
 * Binds the skeleton_layout_radio_big_card layout, whose root is a SkeletonRecyclerView and which
 * has no bound children. inflate builds the view and optionally attaches it, then bind checks it
 * for null and casts it.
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

public final class SkeletonLayoutRadioBigCardBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView root;

  private SkeletonLayoutRadioBigCardBinding(@NonNull SkeletonRecyclerView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonLayoutRadioBigCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonLayoutRadioBigCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only shapes the layout params; attaching happens below, and only when requested.
    View root = inflater.inflate(R.layout.skeleton_layout_radio_big_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonLayoutRadioBigCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root element is not a SkeletonRecyclerView.
    return new SkeletonLayoutRadioBigCardBinding((SkeletonRecyclerView) rootView);
  }
}
