/*
 * Binds a skeleton placeholder row rooted in a ConstraintLayout that holds two SkeletonRectView
 * children, an icon shape and a text shape. inflate makes the row detached and optionally attaches
 * it. bind finds both children by ID, returning the binding or throwing with the name of the first
 * ID not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRectView;

public final class SkeletonLeftSmallPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView skeletonIcon;

  @NonNull
  public final SkeletonRectView skeletonText;

  private SkeletonLeftSmallPointBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRectView skeletonIcon, @NonNull SkeletonRectView skeletonText) {
    this.root = root;
    this.skeletonIcon = skeletonIcon;
    this.skeletonText = skeletonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonLeftSmallPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonLeftSmallPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_module_left_small_point_right_one_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonLeftSmallPointBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The icon lookup comes first, so when both shapes are missing the error names srv_icon.
      id = R.id.srv_icon;
      SkeletonRectView skeletonIcon = ViewBindings.findChildViewById(rootView, id);
      if (skeletonIcon == null) {
        break missingId;
      }

      id = R.id.srv_text;
      SkeletonRectView skeletonText = ViewBindings.findChildViewById(rootView, id);
      if (skeletonText == null) {
        break missingId;
      }

      // Both children were found by this point. The root cast is the last step that can fail, with
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new SkeletonLeftSmallPointBinding((ConstraintLayout) rootView, skeletonIcon,
          skeletonText);
    }
    // id still holds the value set just before the failed lookup, which is how the message names
    // the right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
