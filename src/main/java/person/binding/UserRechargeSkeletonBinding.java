/*
 * Wraps a layout whose root is itself a SkeletonRectView with no child views, so the binding holds
 * only the root.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

public final class UserRechargeSkeletonBinding implements ViewBinding {
  @NonNull
  private final SkeletonRectView rootView;

  private UserRechargeSkeletonBinding(@NonNull SkeletonRectView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRectView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRechargeSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRechargeSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the SkeletonRectView root rather than the parent.
    View root = inflater.inflate(R.layout.person_skeleton_item_user_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRechargeSkeletonBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is an explicit null guard on rootView, which
    // throws a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the view is not a SkeletonRectView.
    return new UserRechargeSkeletonBinding((SkeletonRectView) rootView);
  }
}
