/*
 * Wraps the decor center skeleton layout, exposing only its ConstraintLayout root with no child
 * fields. inflate creates the root, optionally adds it to parent, and passes it to bind, which
 * checks for null and casts.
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

public final class SkeletonDecorCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SkeletonDecorCenterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonDecorCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonDecorCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_skeleton_decor_center_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonDecorCenterBinding bind(@NonNull View rootView) {
    // The explicit check makes a null rootView fail with a NullPointerException naming rootView.
    // Otherwise null would pass through the cast into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonDecorCenterBinding((ConstraintLayout) rootView);
  }
}
