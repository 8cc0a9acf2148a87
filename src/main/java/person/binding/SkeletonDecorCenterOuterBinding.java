/*
 * Wraps the person_skeleton_decor_center_outer layout, keeping only its ConstraintLayout root. No
 * child views are looked up, so bind succeeds for any non-null ConstraintLayout.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

public final class SkeletonDecorCenterOuterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SkeletonDecorCenterOuterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonDecorCenterOuterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonDecorCenterOuterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params, while attaching is left to attachToParent, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.person_skeleton_decor_center_outer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonDecorCenterOuterBinding bind(@NonNull View rootView) {
    // With no child IDs to check, this null check is the only failure bind reports by message. A
    // root of another type fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonDecorCenterOuterBinding((ConstraintLayout) rootView);
  }
}
