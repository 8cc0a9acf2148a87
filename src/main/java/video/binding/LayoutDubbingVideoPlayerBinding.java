/*
 * Binds the video_layout_dubbing_video_player layout: a ConstraintLayout root containing two
 * AppCompatImageViews, a ProgressBar, a SeekBar, a FrameLayout and a TextView. inflate loads the
 * layout detached, adds it to parent only when asked, and hands it to bind. bind resolves the six
 * children in a fixed order and throws, naming the first one it cannot find. All fields are final,
 * so the binding keeps the views it found at bind time.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

/**
 * Use the static methods on {@link LayoutDubbingVideoPlayerBinding} to create a new instance
 * of this class.
 */
public final class LayoutDubbingVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivVideoCover;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final SeekBar seekBarProgress;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final TextView tvSeekText;

  private LayoutDubbingVideoPlayerBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivVideoCover,
      @NonNull ProgressBar loading, @NonNull SeekBar seekBarProgress,
      @NonNull FrameLayout surfaceContainer, @NonNull TextView tvSeekText) {
    this.root = root;
    this.ivPlay = ivPlay;
    this.ivVideoCover = ivVideoCover;
    this.loading = loading;
    this.seekBarProgress = seekBarProgress;
    this.surfaceContainer = surfaceContainer;
    this.tvSeekText = tvSeekText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutDubbingVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a detached inflate with no parent. The caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDubbingVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.video_layout_dubbing_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDubbingVideoPlayerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Each step stores its id before searching, so the message after a break names the exact view
    // that failed. The order here decides which one is reported: loading is named before
    // seek_bar_progress when both are missing.
    missingId: {
      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      AppCompatImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.seek_bar_progress;
      SeekBar seekBarProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekBarProgress == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.tv_seek_text;
      TextView tvSeekText = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekText == null) {
        break missingId;
      }

      // The root cast comes last. A root that is not a ConstraintLayout throws ClassCastException
      // only after all six children were found.
      return new LayoutDubbingVideoPlayerBinding((ConstraintLayout) rootView, ivPlay, ivVideoCover,
          loading, seekBarProgress, surfaceContainer, tvSeekText);
    }
    // Resolves the failing id to its package:type/name resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
