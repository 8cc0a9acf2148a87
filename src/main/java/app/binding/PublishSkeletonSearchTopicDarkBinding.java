/*
 * Wraps a layout that has no child views to look up. bind only checks the view for null and casts
 * it to SkeletonConstraintLayout, which getRoot then returns.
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

public final class PublishSkeletonSearchTopicDarkBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout root;

  private PublishSkeletonSearchTopicDarkBinding(@NonNull SkeletonConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PublishSkeletonSearchTopicDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishSkeletonSearchTopicDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can use its layout params; attaching
    // is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.publish_skeleton_publish_search_topic_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishSkeletonSearchTopicDarkBinding bind(@NonNull View rootView) {
    // This explicit check is needed because nothing else touches rootView before the cast, and
    // casting null would succeed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SkeletonConstraintLayout fails here with ClassCastException.
    return new PublishSkeletonSearchTopicDarkBinding((SkeletonConstraintLayout) rootView);
  }
}
