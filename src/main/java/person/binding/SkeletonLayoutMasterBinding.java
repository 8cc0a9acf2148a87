package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

/**
 * The SkeletonLayoutMasterBinding class is a view binding class for the "person_skeleton_layout_master" layout.
 * It provides bindings to the views in the layout.
 */
public final class SkeletonLayoutMasterBinding implements ViewBinding {
  /**
   * The layout is this single view, and there are no child views to look up.
   */
  @NonNull
  private final SkeletonRecyclerView rootView;

  private SkeletonLayoutMasterBinding(@NonNull SkeletonRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return rootView;
  }

  /**
   * Creates a SkeletonLayoutMasterBinding instance by binding the provided view.
   *
   * @param rootView The root view to bind.
   * @return The SkeletonLayoutMasterBinding instance.
   */
  @NonNull
  public static SkeletonLayoutMasterBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would reject a null root. The message names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new SkeletonLayoutMasterBinding((SkeletonRecyclerView) rootView);
  }

  /**
   * Inflates the SkeletonLayoutMasterBinding instance from the layout.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return The SkeletonLayoutMasterBinding instance.
   */
  @NonNull
  public static SkeletonLayoutMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonLayoutMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_skeleton_layout_master, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
