/*
 * Binds the simple cover player layout. Its ConstraintLayout root holds start and cover images, a
 * loading ProgressBar, a SeekBar and a FrameLayout surface container. The inflate overloads create
 * the layout detached and hand its root to bind. bind finds the five children by id in order and
 * builds the binding only if every one exists; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class SimpleCoverPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView startButton;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final FrameLayout surfaceContainer;

  private SimpleCoverPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView startButton, @NonNull AppCompatImageView coverImage,
      @NonNull ProgressBar loadingBar, @NonNull SeekBar seekBar,
      @NonNull FrameLayout surfaceContainer) {
    this.rootView = rootView;
    this.startButton = startButton;
    this.coverImage = coverImage;
    this.loadingBar = loadingBar;
    this.seekBar = seekBar;
    this.surfaceContainer = surfaceContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleCoverPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleCoverPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so parent layout params still apply, then added
    // manually. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.player_layout_simple_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleCoverPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can report the missing view.
    int id;
    // The lookups run from iv_start to surface_container. A null at any step breaks out with id
    // set to that step's id, and the views after it are never searched.
    missingId: {
      id = R.id.iv_start;
      AppCompatImageView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.seek_bar_progress;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view exception.
      return new SimpleCoverPlayerBinding((ConstraintLayout) rootView, startButton, coverImage,
          loadingBar, seekBar, surfaceContainer);
    }
    // getResourceName converts the failed id into its resource name so the message identifies the
    // view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
