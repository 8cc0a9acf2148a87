/*
 * Wraps the all-star list skeleton layout, whose root is itself a SkeletonRecyclerView, so no
 * child views are looked up. Both inflate overloads inflate the layout and hand the result to
 * bind, which only checks for null and casts.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.room.R;

public final class AllStarListBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView root;

  private AllStarListBinding(@NonNull SkeletonRecyclerView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static AllStarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllStarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the new root gets its layout params. Attaching is left to
    // addView, so root stays the inflated view and never becomes the parent.
    View root = inflater.inflate(R.layout.live_skeleton_layout_all_star_list, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, and the one-argument overload avoids
      // this by passing null and false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllStarListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AllStarListBinding((SkeletonRecyclerView) rootView);
  }
}
