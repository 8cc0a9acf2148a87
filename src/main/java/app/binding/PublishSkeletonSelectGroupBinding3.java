/*
 * Wraps the publish skeleton select-group list layout, whose root is a ConstraintLayout, without
 * binding any child view, so the only thing it offers is getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;

public final class PublishSkeletonSelectGroupBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private PublishSkeletonSelectGroupBinding3(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PublishSkeletonSelectGroupBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishSkeletonSelectGroupBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.publish_skeleton_select_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishSkeletonSelectGroupBinding3 bind(@NonNull View rootView) {
    // With no child lookups, nothing else would reject a null root, since casting null does not
    // throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a ConstraintLayout.
    return new PublishSkeletonSelectGroupBinding3((ConstraintLayout) rootView);
  }
}
