/*
 * Binds the views of the activity_live_playback layout into one object whose final fields give
 * typed access to each of them. An instance comes either from one of the inflate methods, which
 * inflate the layout and then call bind, or from calling bind directly on a root that is already
 * inflated. bind looks up every required child by id, casts the root to LiveMainViewsContainer and
 * passes all the references to the private constructor. The binding holds only references, so it
 * shares the view tree with whoever owns the root. If any required child is absent, no binding is
 * built and a NullPointerException names the missing resource.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.basemodule.view.ZoomSeekBar;
import com.solrino.room.R;
import com.solrino.room.playback.view.PlayBackLevelFiveContainer;
import com.solrino.room.playback.view.PlayBackLevelFourContainer;
import com.solrino.room.playback.view.PlayBackLevelOneContainer;
import com.solrino.room.playback.view.PlayBackLevelThreeContainer;
import com.solrino.room.playback.view.PlayBackLevelTwoContainer;
import com.solrino.room.view.FocusView;
import com.solrino.ui.image.PlayImageView;
import com.solrino.ui.layout.LiveMainViewsContainer;

/**
 * Every public field is final and set once in the constructor, so a reference read from this
 * object stays the same view for as long as the inflated tree lives.
 */
public final class ActivityLivePlaybackBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rootContainer below, because bind casts the root
   * once and passes it for both.
   */
  @NonNull private final LiveMainViewsContainer rootView;

  @NonNull public final LiveMainViewsContainer rootContainer;

  @NonNull public final ImageView downloadButton;

  @NonNull public final LinearLayout bottomControlPanel;

  @NonNull public final RelativeLayout landChatContainer;

  @NonNull public final RelativeLayout portraitLayout;

  @NonNull public final PlayImageView playPauseButton;

  @NonNull public final ImageView danmuButton;

  @NonNull public final ImageView shareButton;

  @NonNull public final ImageView giftButton;

  @NonNull public final TextView titleText;

  @NonNull public final FrameLayout progressBar;

  @NonNull public final LinearLayout topControlPanel;

  @NonNull public final LinearLayout rightContainer;

  /**
   * The five level containers each have their own type and field, and bind requires all five, so a
   * layout lacking any one of them cannot be bound.
   */
  @NonNull public final PlayBackLevelFiveContainer levelFiveContainer;

  @NonNull public final LinearLayout giftContainer;

  @NonNull public final PlayBackLevelOneContainer levelOneContainer;

  @NonNull public final PlayBackLevelThreeContainer levelThreeContainer;

  @NonNull public final PlayBackLevelFourContainer levelFourContainer;

  @NonNull public final ShapeableImageView authorHeader;

  @NonNull public final RelativeLayout landscapeLayout;

  @NonNull public final TextView listenerCountText;

  @NonNull public final ImageView screenRecordButton;

  @NonNull public final PlayBackLevelTwoContainer levelTwoContainer;

  @NonNull public final FocusView followStatusView;

  @NonNull public final ImageView titleCloseButton;

  @NonNull public final TextView totalSeekText;

  @NonNull public final ImageView progressDot;

  @NonNull public final TextView nowSeekText;

  @NonNull public final ZoomSeekBar seekBar;

  /**
   * Private, so instances only come from bind, which has already checked each view for null before
   * calling; the constructor itself stores the references without any checks.
   */
  private ActivityLivePlaybackBinding(@NonNull LiveMainViewsContainer rootView,
      @NonNull LiveMainViewsContainer rootContainer, @NonNull ImageView downloadButton,
      @NonNull LinearLayout bottomControlPanel, @NonNull RelativeLayout landChatContainer,
      @NonNull RelativeLayout portraitLayout, @NonNull PlayImageView playPauseButton,
      @NonNull ImageView danmuButton, @NonNull ImageView shareButton,
      @NonNull ImageView giftButton, @NonNull TextView titleText,
      @NonNull FrameLayout progressBar, @NonNull LinearLayout topControlPanel,
      @NonNull LinearLayout rightContainer, @NonNull PlayBackLevelFiveContainer levelFiveContainer,
      @NonNull LinearLayout giftContainer, @NonNull PlayBackLevelOneContainer levelOneContainer,
      @NonNull PlayBackLevelThreeContainer levelThreeContainer,
      @NonNull PlayBackLevelFourContainer levelFourContainer,
      @NonNull ShapeableImageView authorHeader, @NonNull RelativeLayout landscapeLayout,
      @NonNull TextView listenerCountText, @NonNull ImageView screenRecordButton,
      @NonNull PlayBackLevelTwoContainer levelTwoContainer, @NonNull FocusView followStatusView,
      @NonNull ImageView titleCloseButton, @NonNull TextView totalSeekText,
      @NonNull ImageView progressDot, @NonNull TextView nowSeekText,
      @NonNull ZoomSeekBar seekBar) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.downloadButton = downloadButton;
    this.bottomControlPanel = bottomControlPanel;
    this.landChatContainer = landChatContainer;
    this.portraitLayout = portraitLayout;
    this.playPauseButton = playPauseButton;
    this.danmuButton = danmuButton;
    this.shareButton = shareButton;
    this.giftButton = giftButton;
    this.titleText = titleText;
    this.progressBar = progressBar;
    this.topControlPanel = topControlPanel;
    this.rightContainer = rightContainer;
    this.levelFiveContainer = levelFiveContainer;
    this.giftContainer = giftContainer;
    this.levelOneContainer = levelOneContainer;
    this.levelThreeContainer = levelThreeContainer;
    this.levelFourContainer = levelFourContainer;
    this.authorHeader = authorHeader;
    this.landscapeLayout = landscapeLayout;
    this.listenerCountText = listenerCountText;
    this.screenRecordButton = screenRecordButton;
    this.levelTwoContainer = levelTwoContainer;
    this.followStatusView = followStatusView;
    this.titleCloseButton = titleCloseButton;
    this.totalSeekText = totalSeekText;
    this.progressDot = progressDot;
    this.nowSeekText = nowSeekText;
    this.seekBar = seekBar;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to LiveMainViewsContainer, which a
   * covariant override allows, so callers need no cast.
   */
  @Override
  @NonNull
  public LiveMainViewsContainer getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a binding with no parent; with a null parent the inflater has nothing to build
   * layout params from, so the layout root's own layout attributes are not applied until it is
   * added somewhere.
   */
  @NonNull
  public static ActivityLivePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout root
    // itself rather than the parent, while a non-null parent still supplies the layout params; the
    // root is added by hand below.
    View root = inflater.inflate(R.layout.activity_live_playback, parent, false);
    // When attachToParent is true the caller must pass a non-null parent, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a required view is missing the exception is
    // thrown while the root is already attached to parent.
    return bind(root);
  }

  /**
   * The root must be a LiveMainViewsContainer and its subtree must hold every id checked below;
   * each lookup searches within rootView's subtree, and the lookups happen once, so views added
   * later are not picked up.
   */
  @NonNull
  public static ActivityLivePlaybackBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, so when a check leaves the labelled block, id
    // names exactly the view that was not found.
    int id;
    // Required views are looked up in order; the first missing one is reported by its id.
    missingId: {
      // Example: if bottom_control_panel is found but btn_gift_landscape is not, id is left at
      // R.id.btn_gift_landscape, the block is exited at the second check, and the message names
      // that resource; any views after it are never looked up.
      id = R.id.bottom_control_panel;
      LinearLayout bottomControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlPanel == null) {
        break missingId;
      }

      id = R.id.btn_gift_landscape;
      ImageView giftButton = ViewBindings.findChildViewById(rootView, id);
      if (giftButton == null) {
        break missingId;
      }

      id = R.id.iv_landscape_author_header;
      ShapeableImageView authorHeader = ViewBindings.findChildViewById(rootView, id);
      if (authorHeader == null) {
        break missingId;
      }

      id = R.id.landscape_layout;
      RelativeLayout landscapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (landscapeLayout == null) {
        break missingId;
      }

      // From here to level_two_container the five level containers are looked up one after
      // another; if two are missing, only the first one reached appears in the message.
      id = R.id.level_five_container;
      PlayBackLevelFiveContainer levelFiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelFiveContainer == null) {
        break missingId;
      }

      id = R.id.level_four_container;
      PlayBackLevelFourContainer levelFourContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelFourContainer == null) {
        break missingId;
      }

      id = R.id.level_one_container;
      PlayBackLevelOneContainer levelOneContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelOneContainer == null) {
        break missingId;
      }

      id = R.id.level_three_container;
      PlayBackLevelThreeContainer levelThreeContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelThreeContainer == null) {
        break missingId;
      }

      id = R.id.level_two_container;
      PlayBackLevelTwoContainer levelTwoContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelTwoContainer == null) {
        break missingId;
      }

      id = R.id.live_playback_download_landscape;
      ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.live_playback_play_pause_landscape;
      PlayImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.live_playback_progress_danmu_landscape;
      ImageView danmuButton = ViewBindings.findChildViewById(rootView, id);
      if (danmuButton == null) {
        break missingId;
      }

      id = R.id.live_playback_progress_dot_landscape;
      ImageView progressDot = ViewBindings.findChildViewById(rootView, id);
      if (progressDot == null) {
        break missingId;
      }

      id = R.id.live_playback_screen_record_landscape;
      ImageView screenRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (screenRecordButton == null) {
        break missingId;
      }

      id = R.id.live_playback_seekbar_landscape;
      ZoomSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.live_playback_seekbar_nowseek_landscape;
      TextView nowSeekText = ViewBindings.findChildViewById(rootView, id);
      if (nowSeekText == null) {
        break missingId;
      }

      id = R.id.live_playback_seekbar_totalseek_landscape;
      TextView totalSeekText = ViewBindings.findChildViewById(rootView, id);
      if (totalSeekText == null) {
        break missingId;
      }

      id = R.id.live_playback_share_landscape;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.live_playback_title_close_landscape;
      ImageView titleCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (titleCloseButton == null) {
        break missingId;
      }

      id = R.id.live_playback_title_content_landscape;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ll_landscape_right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.llayout_gift_container_landscape;
      LinearLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftContainer == null) {
        break missingId;
      }

      id = R.id.portrait_layout;
      RelativeLayout portraitLayout = ViewBindings.findChildViewById(rootView, id);
      if (portraitLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_land_chat_container;
      RelativeLayout landChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (landChatContainer == null) {
        break missingId;
      }

      // The root needs no lookup: it is cast directly, so this step can never leave the block; a
      // root of another type throws ClassCastException here instead of the NullPointerException at
      // the end.
      LiveMainViewsContainer rootContainer = (LiveMainViewsContainer) rootView;

      id = R.id.top_control_panel;
      LinearLayout topControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (topControlPanel == null) {
        break missingId;
      }

      id = R.id.tv_how_many_people_listening_landscape;
      TextView listenerCountText = ViewBindings.findChildViewById(rootView, id);
      if (listenerCountText == null) {
        break missingId;
      }

      id = R.id.tv_landscape_follow_status;
      FocusView followStatusView = ViewBindings.findChildViewById(rootView, id);
      if (followStatusView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast root is passed twice, once as the
      // private rootView for getRoot and once as the public rootContainer field.
      return new ActivityLivePlaybackBinding((LiveMainViewsContainer) rootView, rootContainer,
          downloadButton, bottomControlPanel, landChatContainer, portraitLayout, playPauseButton,
          danmuButton, shareButton, giftButton, titleText, progressBar, topControlPanel,
          rightContainer, levelFiveContainer, giftContainer, levelOneContainer, levelThreeContainer,
          levelFourContainer, authorHeader, landscapeLayout, listenerCountText, screenRecordButton,
          levelTwoContainer, followStatusView, titleCloseButton, totalSeekText, progressDot,
          nowSeekText, seekBar);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message, and throws Resources.NotFoundException if that id
    // cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: callers either get every field set or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
