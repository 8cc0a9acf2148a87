/*
 * Binds a ConstraintLayout screen with a title bar, two volume controls, a video preview area and
 * the play controls laid over it, exposing each as a typed field. The inflate overloads create the
 * tree and pass it to bind. bind looks up the 10 children in a fixed order and then either
 * constructs the binding or throws naming the first absent ID. The private constructor only stores
 * what bind found, so any instance has every field set.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.player.UXVideoView;
import com.solrino.video.R;
import com.solrino.video.view.AdjustVolumeControlView;

public final class VolumeAdjustBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * bgMusicVolumeControl and peopleVolumeControl share a type and differ only by ID. Swapping them
   * in the constructor call would compile but bind each field to the other control.
   */
  @NonNull
  public final AdjustVolumeControlView bgMusicVolumeControl;

  @NonNull
  public final AdjustVolumeControlView peopleVolumeControl;

  /**
   * Group is a ConstraintLayout helper that sits in the layout as a child view, so the same child
   * lookup finds it as it does the other views.
   */
  @NonNull
  public final Group playButtonGroup;

  @NonNull
  public final ImageView previewButton;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView playMaskImage;

  @NonNull
  public final UXVideoView previewVideoView;

  /**
   * Typed only as View, so callers get the base View API and nothing specific to a video view.
   */
  @NonNull
  public final View previewVideoClickView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView previewText;

  /**
   * Parameter order must match the call in bind. Besides the two volume controls, three ImageViews
   * share a type, so a mismatch among them would not be caught when compiling.
   */
  private VolumeAdjustBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdjustVolumeControlView bgMusicVolumeControl,
      @NonNull AdjustVolumeControlView peopleVolumeControl, @NonNull Group playButtonGroup,
      @NonNull ImageView previewButton, @NonNull ImageView previewImage,
      @NonNull ImageView playMaskImage, @NonNull UXVideoView previewVideoView,
      @NonNull View previewVideoClickView, @NonNull TitleBar titleBar,
      @NonNull TextView previewText) {
    this.root = rootView;
    this.bgMusicVolumeControl = bgMusicVolumeControl;
    this.peopleVolumeControl = peopleVolumeControl;
    this.playButtonGroup = playButtonGroup;
    this.previewButton = previewButton;
    this.previewImage = previewImage;
    this.playMaskImage = playMaskImage;
    this.previewVideoView = previewVideoView;
    this.previewVideoClickView = previewVideoClickView;
    this.titleBar = titleBar;
    this.previewText = previewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VolumeAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout params derived from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VolumeAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater can use the parent for layout params only. Adding the
    // view to the parent is a separate step, done only when attachToParent is true.
    View root = inflater.inflate(R.layout.video_activity_volume_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VolumeAdjustBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A break leaves this block before construction, so id retains the ID whose lookup returned
    // null.
    missingId: {
      id = R.id.adjust_volume_bg_music_voice;
      AdjustVolumeControlView bgMusicVolumeControl = ViewBindings.findChildViewById(rootView, id);
      if (bgMusicVolumeControl == null) {
        break missingId;
      }

      id = R.id.adjust_volume_people_voice;
      AdjustVolumeControlView peopleVolumeControl = ViewBindings.findChildViewById(rootView, id);
      if (peopleVolumeControl == null) {
        break missingId;
      }

      // The lookups run in this fixed order. A failure on an earlier ID stops the method, so later
      // IDs are never searched or reported.
      id = R.id.group_play_button;
      Group playButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (playButtonGroup == null) {
        break missingId;
      }

      id = R.id.iv_preview_btn;
      ImageView previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.iv_preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.iv_view_play_mask;
      ImageView playMaskImage = ViewBindings.findChildViewById(rootView, id);
      if (playMaskImage == null) {
        break missingId;
      }

      id = R.id.preview_video_view;
      UXVideoView previewVideoView = ViewBindings.findChildViewById(rootView, id);
      if (previewVideoView == null) {
        break missingId;
      }

      id = R.id.preview_video_view_click;
      View previewVideoClickView = ViewBindings.findChildViewById(rootView, id);
      if (previewVideoClickView == null) {
        break missingId;
      }

      // For example, if title_bar is absent, the eight lookups before it succeed. id becomes
      // R.id.title_bar, the break fires, and the exception message ends with that resource's name.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_preview_text;
      TextView previewText = ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
        break missingId;
      }

      // The root cast expects a ConstraintLayout; a root of another class throws
      // ClassCastException rather than the missing-view exception.
      return new VolumeAdjustBinding((ConstraintLayout) rootView, bgMusicVolumeControl,
          peopleVolumeControl, playButtonGroup, previewButton, previewImage, playMaskImage,
          previewVideoView, previewVideoClickView, titleBar, previewText);
    }
    // getResourceName yields the package:type/entry form of the ID, and that string is appended to
    // the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
