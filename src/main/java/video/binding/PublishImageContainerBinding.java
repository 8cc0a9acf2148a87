/*
 * Exposes the root FrameLayout of the video_activity_publish_image_container layout both through
 * getRoot and as contentFrame, which are the same object. The inflate overloads inflate without
 * attaching, optionally add the root to the parent, and call bind. bind needs no child lookups and
 * only checks for null and casts.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.video.R;

/**
 * @Description: 发布容器页面
 */
public final class PublishImageContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  private PublishImageContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishImageContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishImageContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, because passing true would make
    // inflate return the parent instead of the new root.
    View root = inflater.inflate(R.layout.video_activity_publish_image_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishImageContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout contentFrame = (FrameLayout) rootView;

    return new PublishImageContainerBinding((FrameLayout) rootView, contentFrame);
  }
}
