/*
 * Wraps a layout whose root view is itself the video player. bind casts the root once and stores
 * it as both root and videoPlayer, so the two fields hold the same object and there are no child
 * views that could be missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.collect.ad.view.AdvVideoPlayerView;

public final class AdLevelOneVideoBinding implements ViewBinding {
  @NonNull
  private final AdvVideoPlayerView root;

  @NonNull
  public final AdvVideoPlayerView videoPlayer;

  private AdLevelOneVideoBinding(@NonNull AdvVideoPlayerView root,
      @NonNull AdvVideoPlayerView videoPlayer) {
    this.root = root;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public AdvVideoPlayerView getRoot() {
    return root;
  }

  @NonNull
  public static AdLevelOneVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLevelOneVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is attached in the next step, only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_layout_container_level_one_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLevelOneVideoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other class throws ClassCastException here.
    AdvVideoPlayerView videoPlayer = (AdvVideoPlayerView) rootView;
    return new AdLevelOneVideoBinding((AdvVideoPlayerView) rootView, videoPlayer);
  }
}
