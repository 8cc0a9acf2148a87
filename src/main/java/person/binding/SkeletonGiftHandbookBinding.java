/*
 * Binds the person_skeleton_gift_handbook_fragment layout, whose root is a
 * SkeletonConstraintLayout. The layout exposes no child views, so the binding only hands back that
 * root.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonConstraintLayout;
import com.solrino.person.R;

public final class SkeletonGiftHandbookBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  private SkeletonGiftHandbookBinding(@NonNull SkeletonConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonGiftHandbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonGiftHandbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent supplies layout params, and must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.person_skeleton_gift_handbook_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonGiftHandbookBinding bind(@NonNull View rootView) {
    // The null check is the only validation, since there are no children to find. It throws with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a SkeletonConstraintLayout, or this cast throws ClassCastException.
    return new SkeletonGiftHandbookBinding((SkeletonConstraintLayout) rootView);
  }
}
