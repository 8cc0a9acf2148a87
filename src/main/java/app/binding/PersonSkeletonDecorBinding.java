/*
 * Gives typed access to the person skeleton decor layout, a ConstraintLayout root that includes
 * one nested layout. Unlike a plain child view, the included layout is exposed as its own
 * SkeletonModuleTabDarkBinding. bind first locates the include root by ID and then delegates to
 * that binding's bind, so its children are resolved in the same pass.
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

public final class PersonSkeletonDecorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonModuleTabDarkBinding decorCenter;

  private PersonSkeletonDecorBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonModuleTabDarkBinding decorCenter) {
    this.rootView = rootView;
    this.decorCenter = decorCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSkeletonDecorBinding bind(@NonNull View rootView) {
    // A missing child is reported by its ID.
    int id;
    // Only one ID is checked here, so any missing-view error raised by this block names
    // skeleton_module_tab_dark.
    missingId: {
      id = R.id.skeleton_module_tab_dark;
      View decorCenter = ViewBindings.findChildViewById(rootView, id);
      if (decorCenter == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children. Anything it throws propagates
      // unchanged, and only the absence of the include root itself is reported through missingId.
      SkeletonModuleTabDarkBinding decorCenterBinding = SkeletonModuleTabDarkBinding.bind(decorCenter);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after the
      // nested binding is already built.
      return new PersonSkeletonDecorBinding((ConstraintLayout) rootView, decorCenterBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PersonSkeletonDecorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonDecorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root, which is what bind
    // searches under. Passing true with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.person_skeleton_layout_decor_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
