/*
 * Wraps the person_skeleton_item_gifts_collection layout, whose root is a single SkeletonRectView
 * with no children to look up. The inflate overloads build it and pass the root to bind, which
 * only checks for null and casts.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;

public final class SkeletonItemGiftsCollectionBinding implements ViewBinding {
  @NonNull
  private final SkeletonRectView rootView;

  private SkeletonItemGiftsCollectionBinding(@NonNull SkeletonRectView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRectView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonItemGiftsCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonItemGiftsCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_skeleton_item_gifts_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * There are no children to find, so the only failures are a null root, with the message
   * "rootView", or a root that is not a SkeletonRectView, which the cast rejects.
   */
  @NonNull
  public static SkeletonItemGiftsCollectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonItemGiftsCollectionBinding((SkeletonRectView) rootView);
  }
}
