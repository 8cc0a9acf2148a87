/*
 * Gives typed access to the views of container_play_back_level_5, including a ZoomSeekBar, a
 * PlayImageView, text views, image views and several frame and relative layouts. inflate creates
 * the root and passes it to bind. bind checks thirteen required children by ID in declaration
 * order. It then either builds the binding through the private constructor or throws a
 * NullPointerException naming the first missing ID. There is no public field for the root, so
 * getRoot is the way to reach it.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.ZoomSeekBar;
import com.solrino.room.R;
import com.solrino.ui.image.PlayImageView;

/**
 * View binding for the layout container_play_back_level_5.
 */
public final class ContainerPlayBackLevel5Binding implements ViewBinding {
  /**
   * The binding's only reference to the root; no public field duplicates it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * View with ID {@code cl_seekBar}.
   */
  @NonNull
  public final ConstraintLayout seekBarLayout;

  /**
   * View with ID {@code fl_above_gift_container}.
   */
  @NonNull
  public final FrameLayout aboveGiftContainer;

  /**
   * View with ID {@code fl_advanced_unlock_dialog}.
   */
  @NonNull
  public final FrameLayout advancedUnlockDialog;

  /**
   * View with ID {@code fl_gift_container}.
   */
  @NonNull
  public final FrameLayout giftContainer;

  /**
   * View with ID {@code iv_playback_play_next}.
   */
  @NonNull
  public final ImageView playbackPlayNextView;

  /**
   * View with ID {@code iv_playback_play_preview}.
   */
  @NonNull
  public final ImageView playbackPreviewView;

  /**
   * View with ID {@code live_playback_play_pause}.
   */
  @NonNull
  public final PlayImageView playPauseView;

  /**
   * View with ID {@code live_playback_seekbar}.
   */
  @NonNull
  public final ZoomSeekBar seekBar;

  /**
   * View with ID {@code live_playback_seekbar_nowseek}.
   */
  @NonNull
  public final TextView nowSeekView;

  /**
   * View with ID {@code live_playback_seekbar_totalseek}.
   */
  @NonNull
  public final TextView totalSeekView;

  /**
   * View with ID {@code rl_control}.
   */
  @NonNull
  public final RelativeLayout controlLayout;

  /**
   * View with ID {@code rl_play_contrl_container}.
   */
  @NonNull
  public final RelativeLayout playControlContainer;

  /**
   * View with ID {@code rl_seekbar_dot}.
   */
  @NonNull
  public final RelativeLayout seekbarDotLayout;

  /**
   * bind has checked all thirteen children and the root for null before this runs. Several
   * parameters of one type sit in a row, such as three FrameLayout, two TextView and three
   * RelativeLayout. The order must therefore match the call in bind, since a swap would still
   * compile.
   */
  private ContainerPlayBackLevel5Binding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout seekBarLayout, @NonNull FrameLayout aboveGiftContainer,
      @NonNull FrameLayout advancedUnlockDialog, @NonNull FrameLayout giftContainer,
      @NonNull ImageView playbackPlayNextView, @NonNull ImageView playbackPreviewView,
      @NonNull PlayImageView playPauseView, @NonNull ZoomSeekBar seekBar,
      @NonNull TextView nowSeekView, @NonNull TextView totalSeekView,
      @NonNull RelativeLayout controlLayout, @NonNull RelativeLayout playControlContainer,
      @NonNull RelativeLayout seekbarDotLayout) {
    this.rootView = rootView;
    this.seekBarLayout = seekBarLayout;
    this.aboveGiftContainer = aboveGiftContainer;
    this.advancedUnlockDialog = advancedUnlockDialog;
    this.giftContainer = giftContainer;
    this.playbackPlayNextView = playbackPlayNextView;
    this.playbackPreviewView = playbackPreviewView;
    this.playPauseView = playPauseView;
    this.seekBar = seekBar;
    this.nowSeekView = nowSeekView;
    this.totalSeekView = totalSeekView;
    this.controlLayout = controlLayout;
    this.playControlContainer = playControlContainer;
    this.seekbarDotLayout = seekbarDotLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerPlayBackLevel5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies only LayoutParams during inflation and attaching is left to the addView below;
   * attachToParent true with a null parent fails there.
   */
  @NonNull
  public static ContainerPlayBackLevel5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.container_play_back_level_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerPlayBackLevel5Binding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID still in "id".
    int id;
    // A failed lookup breaks out with id holding that view's ID, so only the first missing view in
    // this order is named, even if several are missing.
    missingId: {
      // findChildViewById searches only below the root and returns null when the root is not a
      // ViewGroup, so such a root fails at this first step with cl_seekBar in the message.
      id = R.id.cl_seekBar;
      ConstraintLayout seekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLayout == null) {
        break missingId;
      }

      id = R.id.fl_above_gift_container;
      FrameLayout aboveGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboveGiftContainer == null) {
        break missingId;
      }

      id = R.id.fl_advanced_unlock_dialog;
      FrameLayout advancedUnlockDialog = ViewBindings.findChildViewById(rootView, id);
      if (advancedUnlockDialog == null) {
        break missingId;
      }

      id = R.id.fl_gift_container;
      FrameLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftContainer == null) {
        break missingId;
      }

      id = R.id.iv_playback_play_next;
      ImageView playbackPlayNextView = ViewBindings.findChildViewById(rootView, id);
      if (playbackPlayNextView == null) {
        break missingId;
      }

      id = R.id.iv_playback_play_preview;
      ImageView playbackPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (playbackPreviewView == null) {
        break missingId;
      }

      id = R.id.live_playback_play_pause;
      // The result is cast to PlayImageView on assignment, so a view of another class under this
      // ID throws ClassCastException instead of the missing-view exception.
      PlayImageView playPauseView = ViewBindings.findChildViewById(rootView, id);
      if (playPauseView == null) {
        break missingId;
      }

      id = R.id.live_playback_seekbar;
      ZoomSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.live_playback_seekbar_nowseek;
      TextView nowSeekView = ViewBindings.findChildViewById(rootView, id);
      if (nowSeekView == null) {
        break missingId;
      }

      // Example of the order: if both live_playback_seekbar_totalseek and rl_control were absent,
      // the break happens here and the message names only live_playback_seekbar_totalseek.
      id = R.id.live_playback_seekbar_totalseek;
      TextView totalSeekView = ViewBindings.findChildViewById(rootView, id);
      if (totalSeekView == null) {
        break missingId;
      }

      id = R.id.rl_control;
      RelativeLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.rl_play_contrl_container;
      RelativeLayout playControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (playControlContainer == null) {
        break missingId;
      }

      id = R.id.rl_seekbar_dot;
      RelativeLayout seekbarDotLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDotLayout == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a root that is not a
      // RelativeLayout throws ClassCastException at this point rather than earlier.
      return new ContainerPlayBackLevel5Binding((RelativeLayout) rootView, seekBarLayout,
          aboveGiftContainer, advancedUnlockDialog, giftContainer, playbackPlayNextView,
          playbackPreviewView, playPauseView, seekBar, nowSeekView, totalSeekView, controlLayout,
          playControlContainer, seekbarDotLayout);
    }
    // id is the ID of the failed lookup; getResourceName turns it into a readable
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
