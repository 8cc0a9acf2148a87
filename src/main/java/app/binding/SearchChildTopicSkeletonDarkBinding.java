/*
 * Inflates a dark topic-search skeleton layout whose root is a SkeletonConstraintLayout and binds
 * only that root, with no child fields. Either inflate overload ends in bind, which just checks
 * the view and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonConstraintLayout;

/**
 * A view binding implementation.
 */
public final class SearchChildTopicSkeletonDarkBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  private SearchChildTopicSkeletonDarkBinding(@NonNull SkeletonConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchChildTopicSkeletonDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchChildTopicSkeletonDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    
    // Passing parent without attaching gives the root its layout parameters. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.publish_layout_search_child_topic_skeleton_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchChildTopicSkeletonDarkBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only place a null root is reported.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a SkeletonConstraintLayout.
    return new SearchChildTopicSkeletonDarkBinding((SkeletonConstraintLayout) rootView);
  }
}
