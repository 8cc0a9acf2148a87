/*
 * Binds the teenager_radio_play_activity_layout screen. Its ConstraintLayout root holds a disc
 * area, a seek bar row with current and total time texts, a title, back, previous, play and next
 * controls, a background image, a water mark and a mask view. inflate builds the tree and
 * delegates to bind. bind resolves all fourteen children in a fixed order, casting each to its
 * declared type, and passes them to the private constructor. The result holds final references and
 * no state of its own.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.basemodule.view.ZoomSeekBar;
import com.solrino.person.R;
import com.solrino.ui.image.PlayImageView;

public final class TeenagerRadioPlayActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout seekBarLayout;

  @NonNull
  public final FrameLayout discLayout;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ShapeableImageView discImage;

  @NonNull
  public final AppCompatImageView nextButton;

  @NonNull
  public final PlayImageView playButton;

  @NonNull
  public final AppCompatImageView previousButton;

  @NonNull
  public final AppCompatImageView radioBackground;

  @NonNull
  public final AppCompatImageView waterMark;

  @NonNull
  public final ZoomSeekBar seekBar;

  @NonNull
  public final AppCompatTextView currentTimeText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView totalTimeText;

  @NonNull
  public final View discMask;

  /**
   * Private and invoked only by bind once every lookup has returned non-null, so all fourteen
   * fields hold found views.
   */
  private TeenagerRadioPlayActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout seekBarLayout, @NonNull FrameLayout discLayout,
      @NonNull AppCompatImageView backButton, @NonNull ShapeableImageView discImage,
      @NonNull AppCompatImageView nextButton, @NonNull PlayImageView playButton,
      @NonNull AppCompatImageView previousButton, @NonNull AppCompatImageView radioBackground,
      @NonNull AppCompatImageView waterMark, @NonNull ZoomSeekBar seekBar,
      @NonNull AppCompatTextView currentTimeText, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView totalTimeText, @NonNull View discMask) {
    this.rootView = rootView;
    this.seekBarLayout = seekBarLayout;
    this.discLayout = discLayout;
    this.backButton = backButton;
    this.discImage = discImage;
    this.nextButton = nextButton;
    this.playButton = playButton;
    this.previousButton = previousButton;
    this.radioBackground = radioBackground;
    this.waterMark = waterMark;
    this.seekBar = seekBar;
    this.currentTimeText = currentTimeText;
    this.titleText = titleText;
    this.totalTimeText = totalTimeText;
    this.discMask = discMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeenagerRadioPlayActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeenagerRadioPlayActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching returns the ConstraintLayout root itself, which
    // bind needs. A true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.teenager_radio_play_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenagerRadioPlayActivityLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical id-name order from cl_seekBar to v_disc_mask. Each assignment to
    // id comes before its lookup, so a break always leaves id on the view that failed.
    missingId: {
      id = R.id.cl_seekBar;
      // Assigning the result of the generic lookup casts it implicitly, so a view of another class
      // at cl_seekBar throws ClassCastException rather than reaching the missing-view path.
      ConstraintLayout seekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLayout == null) {
        break missingId;
      }

      id = R.id.fl_disc;
      FrameLayout discLayout = ViewBindings.findChildViewById(rootView, id);
      if (discLayout == null) {
        break missingId;
      }

      // backButton, nextButton, previousButton, radioBackground and waterMark share the
      // AppCompatImageView type, so swapping their ids in the layout would still bind, only to
      // different views.
      id = R.id.iv_back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_disc;
      ShapeableImageView discImage = ViewBindings.findChildViewById(rootView, id);
      if (discImage == null) {
        break missingId;
      }

      id = R.id.iv_next;
      AppCompatImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.iv_play;
      // This lookup casts to PlayImageView, so the view at iv_play must be of that class or bind
      // throws ClassCastException.
      PlayImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      AppCompatImageView previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.iv_radio_bg;
      AppCompatImageView radioBackground = ViewBindings.findChildViewById(rootView, id);
      if (radioBackground == null) {
        break missingId;
      }

      id = R.id.iv_water_mark;
      AppCompatImageView waterMark = ViewBindings.findChildViewById(rootView, id);
      if (waterMark == null) {
        break missingId;
      }

      id = R.id.seekBar;
      ZoomSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_current_play_time;
      AppCompatTextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.tv_radio_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      AppCompatTextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      id = R.id.v_disc_mask;
      // Typed as plain View, so this lookup succeeds for any view class that carries v_disc_mask.
      View discMask = ViewBindings.findChildViewById(rootView, id);
      if (discMask == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout happens last. seekBarLayout, also a ConstraintLayout,
      // is a separate child and not the root.
      return new TeenagerRadioPlayActivityLayoutBinding((ConstraintLayout) rootView, seekBarLayout,
          discLayout, backButton, discImage, nextButton, playButton, previousButton,
          radioBackground, waterMark, seekBar, currentTimeText, titleText, totalTimeText, discMask);
    }
    // Example: a layout with everything except tv_total_time passes twelve lookups and fails the
    // thirteenth, so the message ends in id/tv_total_time and v_disc_mask is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
