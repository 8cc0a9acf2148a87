/*
 * Wraps the video_dialog_playlist layout, whose root FrameLayout is itself the content frame, so
 * the binding exposes one view under two names. inflate creates the layout and passes the root to
 * bind. bind does no child lookups and fails only on a null root or on a root that is not a
 * FrameLayout.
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
 * @Description: 播放列表弹窗
 */
public final class PlaylistDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  private PlaylistDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_dialog_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is made: contentFrame and rootView are the same object, so anything added to
    // contentFrame goes directly into the root.
    FrameLayout contentFrame = (FrameLayout) rootView;

    return new PlaylistDialogBinding((FrameLayout) rootView, contentFrame);
  }
}
