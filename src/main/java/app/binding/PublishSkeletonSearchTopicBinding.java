/*
 * Wraps the root of the publish skeleton search topic layout; it has no child views, so the
 * binding holds only the root, typed as SkeletonConstraintLayout. The inflate methods build the
 * tree, attach it when asked and pass the root to bind, which only checks for null and casts.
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
 * {@link androidx.viewbinding.ViewBinding} for {@code layout/publish_skeleton_publish_search_topic.xml}
 */
public final class PublishSkeletonSearchTopicBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  private PublishSkeletonSearchTopicBinding(@NonNull SkeletonConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishSkeletonSearchTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishSkeletonSearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent just supplies layout params; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.publish_skeleton_publish_search_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishSkeletonSearchTopicBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only guard against a null root,
    // since the annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new PublishSkeletonSearchTopicBinding((SkeletonConstraintLayout) rootView);
  }
}
