/*
 * Binds the lock screen layout, whose root is a SlipFinishLayout, to typed fields for its cover,
 * playback buttons, seek bar and seek texts, date and time texts, and video and control
 * containers. inflate creates the view tree and passes its root to bind. bind fetches sixteen
 * child views by id, stopping at the first absent one with a NullPointerException that names it,
 * and builds the instance through the private constructor. The root is held twice: as the private
 * root returned by getRoot and as the public slipLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;
import com.solrino.ui.layout.SlipFinishLayout;

public final class LockScreenBinding implements ViewBinding {
  @NonNull
  private final SlipFinishLayout root;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final ImageView playNext;

  @NonNull
  public final ImageView playPause;

  @NonNull
  public final ImageView playPreview;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final LinearLayout bottomGroup;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final RelativeLayout videoContainer;

  @NonNull
  public final RelativeLayout controlContainer;

  /**
   * Same object as root; it comes from casting rootView, not from an id lookup, so it can never be
   * reported missing.
   */
  @NonNull
  public final SlipFinishLayout slipLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nickNameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView weekText;

  @NonNull
  public final TextView nowSeekText;

  @NonNull
  public final TextView totalSeekText;

  /**
   * bind must pass arguments in this exact order; the seven TextView parameters are
   * interchangeable to the compiler, so swapping two would compile and bind the wrong texts.
   */
  private LockScreenBinding(@NonNull SlipFinishLayout root, @NonNull ShapeableImageView cover,
      @NonNull ImageView playNext, @NonNull ImageView playPause, @NonNull ImageView playPreview,
      @NonNull LinearLayout dateLayout, @NonNull LinearLayout bottomGroup,
      @NonNull SeekBar seekBar, @NonNull RelativeLayout videoContainer,
      @NonNull RelativeLayout controlContainer, @NonNull SlipFinishLayout slipLayout,
      @NonNull TextView dateText, @NonNull TextView nickNameText, @NonNull TextView timeText,
      @NonNull TextView titleText, @NonNull TextView weekText, @NonNull TextView nowSeekText,
      @NonNull TextView totalSeekText) {
    this.root = root;
    this.cover = cover;
    this.playNext = playNext;
    this.playPause = playPause;
    this.playPreview = playPreview;
    this.dateLayout = dateLayout;
    this.bottomGroup = bottomGroup;
    this.seekBar = seekBar;
    this.videoContainer = videoContainer;
    this.controlContainer = controlContainer;
    this.slipLayout = slipLayout;
    this.dateText = dateText;
    this.nickNameText = nickNameText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.weekText = weekText;
    this.nowSeekText = nowSeekText;
    this.totalSeekText = totalSeekText;
  }

  @Override
  @NonNull
  public SlipFinishLayout getRoot() {
    return root;
  }

  @NonNull
  public static LockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout params of the XML root are not applied and the view is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses parent for layout params; the view is added
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lock_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockScreenBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Each lookup sets id before searching, so at any break id names exactly the view that was not
    // found, and views already found are discarded.
    missingId: {
      id = R.id.iv_activity_lock_screen_at_back_cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_lock_screen_play_next;
      ImageView playNext = ViewBindings.findChildViewById(rootView, id);
      if (playNext == null) {
        break missingId;
      }

      id = R.id.iv_lock_screen_play_pause;
      ImageView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.iv_lock_screen_play_preview;
      ImageView playPreview = ViewBindings.findChildViewById(rootView, id);
      if (playPreview == null) {
        break missingId;
      }

      id = R.id.ll_activity_lock_screen_at_back_date;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.lock_screen_bottom_group;
      LinearLayout bottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.lock_screen_seekbar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.rl_lock_screen_UXVideoView_container;
      RelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.rl_play_contrl_container;
      RelativeLayout controlContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlContainer == null) {
        break missingId;
      }

      // The cast runs between lookups: a root of another type throws ClassCastException here,
      // before the seven text views are searched, so their absence would then go unreported.
      SlipFinishLayout slipLayout = (SlipFinishLayout) rootView;

      id = R.id.tv_activity_lock_screen_at_back_date;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_activity_lock_screen_at_back_nickName;
      TextView nickNameText = ViewBindings.findChildViewById(rootView, id);
      if (nickNameText == null) {
        break missingId;
      }

      id = R.id.tv_activity_lock_screen_at_back_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_activity_lock_screen_at_back_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_activity_lock_screen_at_back_week;
      TextView weekText = ViewBindings.findChildViewById(rootView, id);
      if (weekText == null) {
        break missingId;
      }

      id = R.id.tv_lock_screen_seekbar_nowseek;
      TextView nowSeekText = ViewBindings.findChildViewById(rootView, id);
      if (nowSeekText == null) {
        break missingId;
      }

      id = R.id.tv_lock_screen_seekbar_totalseek;
      TextView totalSeekText = ViewBindings.findChildViewById(rootView, id);
      if (totalSeekText == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; both casts yield the same object, so
      // getRoot() and slipLayout always refer to one view.
      return new LockScreenBinding((SlipFinishLayout) rootView, cover, playNext, playPause,
          playPreview, dateLayout, bottomGroup, seekBar, videoContainer, controlContainer,
          slipLayout, dateText, nickNameText, timeText, titleText, weekText, nowSeekText,
          totalSeekText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
