/*
 * Wraps person_skeleton_layout_my_history, whose SkeletonRecyclerView root is the only view kept.
 * bind does no child lookups, only a null check and a cast.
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

public final class SkeletonMyHistoryBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView rootView;

  private SkeletonMyHistoryBinding(@NonNull SkeletonRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonMyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root is created standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonMyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately after inflation means bind receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.person_skeleton_layout_my_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonMyHistoryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the root is a SkeletonRecyclerView, the type that getRoot
    // returns.
    return new SkeletonMyHistoryBinding((SkeletonRecyclerView) rootView);
  }
}
