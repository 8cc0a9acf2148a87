/*
 * Binds a layout that is nothing but a SkeletonRecyclerView root. bind has no children to look up,
 * so it only checks the root for null and casts it. The inflate overloads inflate the layout and
 * hand the tree to bind.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.video.R;

public final class PiaHomeSkeletonBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView root;

  private PiaHomeSkeletonBinding(@NonNull SkeletonRecyclerView rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static PiaHomeSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiaHomeSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach false, so it can still supply layout params, and the view is
    // added only when attachToParent is true.
    View root = inflater.inflate(R.layout.video_skeleton_layout_pia_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiaHomeSkeletonBinding bind(@NonNull View rootView) {
    // The only failure check in bind: with no children to verify, a null root is the one case
    // reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than SkeletonRecyclerView throws ClassCastException here.
    return new PiaHomeSkeletonBinding((SkeletonRecyclerView) rootView);
  }
}
