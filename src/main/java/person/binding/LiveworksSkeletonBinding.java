/*
 * Wraps the person_skeleton_layout_liveworks layout, whose root is itself a SkeletonRecyclerView
 * with no children bound. inflate builds the tree, and bind only checks for null and casts, so the
 * binding exposes nothing but getRoot.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

public final class LiveworksSkeletonBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView root;

  private LiveworksSkeletonBinding(@NonNull SkeletonRecyclerView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static LiveworksSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveworksSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_skeleton_layout_liveworks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null rootView fails here at once with the message "rootView". A root of any other type
   * throws ClassCastException at the cast.
   */
  @NonNull
  public static LiveworksSkeletonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LiveworksSkeletonBinding((SkeletonRecyclerView) rootView);
  }
}
