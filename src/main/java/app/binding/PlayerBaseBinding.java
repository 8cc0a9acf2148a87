/*
 * Gives typed access to the base player layout: a RelativeLayout root with top and bottom
 * LinearLayouts, a seek bar, current and total time texts, three ImageViews, a ProgressBar and a
 * FrameLayout surface container. inflate creates the layout and hands its root to bind. bind finds
 * the ten children by id in turn and builds the instance only when every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class PlayerBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final SeekBar bottomSeek;

  @NonNull
  public final TextView currentText;

  @NonNull
  public final ImageView fullscreenImage;

  @NonNull
  public final ImageView playNextImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView startImage;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final TextView totalText;

  /**
   * The arguments in bind follow this order; currentText and totalText share a type, as do the
   * three ImageViews, so a swapped pair would compile and bind the wrong view.
   */
  private PlayerBaseBinding(@NonNull RelativeLayout root, @NonNull SeekBar bottomSeek,
      @NonNull TextView currentText, @NonNull ImageView fullscreenImage,
      @NonNull ImageView playNextImage, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout topLayout, @NonNull ProgressBar loading, @NonNull ImageView startImage,
      @NonNull FrameLayout surfaceContainer, @NonNull TextView totalText) {
    this.root = root;
    this.bottomSeek = bottomSeek;
    this.currentText = currentText;
    this.fullscreenImage = fullscreenImage;
    this.playNextImage = playNextImage;
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.loading = loading;
    this.startImage = startImage;
    this.surfaceContainer = surfaceContainer;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlayerBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params of the XML root are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params at this step; adding to it happens next and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.player_layout_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBaseBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run from bottom_seek_progress to total; if several views are absent, only the first
    // in this sequence is reported.
    missingId: {
      id = R.id.bottom_seek_progress;
      SeekBar bottomSeek = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeek == null) {
        break missingId;
      }

      id = R.id.current;
      TextView currentText = ViewBindings.findChildViewById(rootView, id);
      if (currentText == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreenImage = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenImage == null) {
        break missingId;
      }

      id = R.id.iv_play_next;
      ImageView playNextImage = ViewBindings.findChildViewById(rootView, id);
      if (playNextImage == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView startImage = ViewBindings.findChildViewById(rootView, id);
      if (startImage == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.total;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens last, so a root of another type surfaces as
      // ClassCastException only after all ten lookups succeed.
      return new PlayerBaseBinding((RelativeLayout) rootView, bottomSeek, currentText,
          fullscreenImage, playNextImage, bottomLayout, topLayout, loading, startImage,
          surfaceContainer, totalText);
    }
    // id still holds the value set just before the failed lookup, since each break leaves
    // immediately after it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
