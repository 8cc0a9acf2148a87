/*
 * Wraps a layout whose root is a SkeletonRecyclerView with nothing else bound, so there are no
 * child fields. inflate builds that root, adds it to a parent only when asked, and passes it to
 * bind. bind rejects null and casts the root.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.video.R;

public final class TopicGroupSkeletonBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView rootView;

  private TopicGroupSkeletonBinding(@NonNull SkeletonRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicGroupSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicGroupSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.video_skeleton_layout_topic_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicGroupSkeletonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not a SkeletonRecyclerView.
    return new TopicGroupSkeletonBinding((SkeletonRecyclerView) rootView);
  }
}
