/*
 * Gives typed fields for the children of the container_play_back_level_5 layout, under a
 * RelativeLayout root. The children include a ZoomSeekBar, two position TextViews, previous and
 * next ImageViews, and a PlayImageView. There are also three FrameLayouts and several
 * RelativeLayout containers. inflate builds the tree and passes it to bind, which finds thirteen
 * required children by id. The binding is built only if all of them are found. A missing child
 * stops bind with a NullPointerException naming its resource, before the root is cast, so bind
 * never returns a partly filled binding.
 */
package room.binding;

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

public final class PlayBackLevelBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view that was handed to bind, cast only after all thirteen
   * lookups succeed.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ConstraintLayout seekBarContainer;

  @NonNull
  public final FrameLayout aboveGiftContainer;

  @NonNull
  public final FrameLayout advancedUnlockDialog;

  @NonNull
  public final FrameLayout giftContainer;

  @NonNull
  public final ImageView playNextButton;

  @NonNull
  public final ImageView playPreviousButton;

  @NonNull
  public final PlayImageView playPauseButton;

  @NonNull
  public final ZoomSeekBar seekBar;

  @NonNull
  public final TextView nowSeekText;

  @NonNull
  public final TextView totalSeekText;

  @NonNull
  public final RelativeLayout controlLayout;

  @NonNull
  public final RelativeLayout playControlContainer;

  @NonNull
  public final RelativeLayout seekbarDot;

  /**
   * Private, so instances only come from bind and every field is known to be non-null.
   */
  private PlayBackLevelBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ConstraintLayout seekBarContainer, @NonNull FrameLayout aboveGiftContainer,
      @NonNull FrameLayout advancedUnlockDialog, @NonNull FrameLayout giftContainer,
      @NonNull ImageView playNextButton, @NonNull ImageView playPreviousButton,
      @NonNull PlayImageView playPauseButton, @NonNull ZoomSeekBar seekBar,
      @NonNull TextView nowSeekText, @NonNull TextView totalSeekText,
      @NonNull RelativeLayout controlLayout, @NonNull RelativeLayout playControlContainer,
      @NonNull RelativeLayout seekbarDot) {
    this.rootLayout = rootLayout;
    this.seekBarContainer = seekBarContainer;
    this.aboveGiftContainer = aboveGiftContainer;
    this.advancedUnlockDialog = advancedUnlockDialog;
    this.giftContainer = giftContainer;
    this.playNextButton = playNextButton;
    this.playPreviousButton = playPreviousButton;
    this.playPauseButton = playPauseButton;
    this.seekBar = seekBar;
    this.nowSeekText = nowSeekText;
    this.totalSeekText = totalSeekText;
    this.controlLayout = controlLayout;
    this.playControlContainer = playControlContainer;
    this.seekbarDot = seekbarDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PlayBackLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayBackLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off in the inflater call and done below by hand. A null parent with
    // attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.container_play_back_level_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayBackLevelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // id is reassigned before each lookup, so a break leaves the failing id in place. For example,
    // if live_playback_seekbar is missing, the seven lookups before it succeed, id is left at that
    // seek bar id, and the five later children are never checked.
    missingId: {
      id = R.id.cl_seekBar;
      ConstraintLayout seekBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekBarContainer == null) {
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
      ImageView playNextButton = ViewBindings.findChildViewById(rootView, id);
      if (playNextButton == null) {
        break missingId;
      }

      // The preview id feeds the field playPreviousButton. When tracing a layout change, search by
      // the id, because it does not match the field name.
      id = R.id.iv_playback_play_preview;
      ImageView playPreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (playPreviousButton == null) {
        break missingId;
      }

      id = R.id.live_playback_play_pause;
      PlayImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      // findChildViewById is generic, so if the layout held a plain SeekBar with this id, the
      // assignment would throw ClassCastException instead of taking the missing-id path.
      id = R.id.live_playback_seekbar;
      ZoomSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.live_playback_seekbar_nowseek;
      TextView nowSeekText = ViewBindings.findChildViewById(rootView, id);
      if (nowSeekText == null) {
        break missingId;
      }

      id = R.id.live_playback_seekbar_totalseek;
      TextView totalSeekText = ViewBindings.findChildViewById(rootView, id);
      if (totalSeekText == null) {
        break missingId;
      }

      id = R.id.rl_control;
      RelativeLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      // The id keeps its own spelling, rl_play_contrl_container. Only the Java field name is
      // spelled out in full.
      id = R.id.rl_play_contrl_container;
      RelativeLayout playControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (playControlContainer == null) {
        break missingId;
      }

      id = R.id.rl_seekbar_dot;
      RelativeLayout seekbarDot = ViewBindings.findChildViewById(rootView, id);
      if (seekbarDot == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root that is not a RelativeLayout fails here with
      // ClassCastException, not with the missing-id message.
      return new PlayBackLevelBinding((RelativeLayout) rootView, seekBarContainer,
          aboveGiftContainer, advancedUnlockDialog, giftContainer, playNextButton,
          playPreviousButton, playPauseButton, seekBar, nowSeekText, totalSeekText, controlLayout,
          playControlContainer, seekbarDot);
    }
    // The resource name is in package:type/entry form, so the message ends with an id entry such
    // as live_playback_seekbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
