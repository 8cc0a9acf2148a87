/*
 * Wraps the person_skeleton_layout_usermedal layout by its ConstraintLayout root alone; no child
 * views are looked up or exposed. The inflate overloads inflate it and call bind, which checks the
 * root for null and casts it.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;

public final class SkeletonUserMedalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SkeletonUserMedalBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonUserMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonUserMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_skeleton_layout_usermedal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the bindings with children, bind has no ID lookups, so it never throws for a missing
   * view. It throws NullPointerException("rootView") on null and ClassCastException if the root is
   * not a ConstraintLayout.
   */
  @NonNull
  public static SkeletonUserMedalBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonUserMedalBinding((ConstraintLayout) rootView);
  }
}
