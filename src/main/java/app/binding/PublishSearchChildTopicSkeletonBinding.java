/*
 * Binds the child-topic search skeleton layout, whose root is a SkeletonConstraintLayout, and
 * exposes only that root; no child views are looked up. inflate creates the view detached,
 * optionally adds it to parent, then passes it to bind.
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

public final class PublishSearchChildTopicSkeletonBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  private PublishSearchChildTopicSkeletonBinding(@NonNull SkeletonConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishSearchChildTopicSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. Inflation still uses attachToRoot false, so
   * addView is the only attach step.
   */
  @NonNull
  public static PublishSearchChildTopicSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.publish_layout_search_child_topic_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishSearchChildTopicSkeletonBinding bind(@NonNull View rootView) {
    // Null yields a NullPointerException with the message rootView; a root of another type fails
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PublishSearchChildTopicSkeletonBinding((SkeletonConstraintLayout) rootView);
  }
}
