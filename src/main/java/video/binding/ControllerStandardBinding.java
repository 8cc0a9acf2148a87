/*
 * Wraps the standard controller layout. Its ConstraintLayout root is the only view exposed, and no
 * child views are looked up. bind therefore succeeds for any ConstraintLayout, and inflate can add
 * the root to a parent before binding.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrino.video.R;

public final class ControllerStandardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ControllerStandardBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControllerStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False leaves attaching to the addView below, while a non-null parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.video_controller_standard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerStandardBinding bind(@NonNull View rootView) {
    // This explicit check stands in for the missing-id failure the other bindings use. A null root
    // fails here with the message rootView instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the layout's root is not a ConstraintLayout.
    return new ControllerStandardBinding((ConstraintLayout) rootView);
  }
}
