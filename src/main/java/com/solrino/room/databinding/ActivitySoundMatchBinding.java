/*
 * Wraps a view tree inflated from the activity_sound_match layout and holds typed references to
 * its FrameLayout root and eight named descendants. Callers either use one of the two inflate
 * methods, which both end in bind, or call bind directly on a tree they already have. bind looks
 * up every required view once, in a fixed order. It then either builds the object or throws,
 * naming the first ID it could not find. All references are final and set only in the private
 * constructor, so an instance keeps the views found at bind time.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.soundmatch.SoundMatchView;

public final class ActivitySoundMatchBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as FrameLayout because bind casts the supplied root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancelMatch;

  @NonNull
  public final ImageView ivCountdown;

  @NonNull
  public final SoundMatchView matchView;

  @NonNull
  public final TextView tvJoiningSeat;

  @NonNull
  public final TextView tvMatchSuccess;

  @NonNull
  public final LinearLayout viewMatching;

  @NonNull
  public final ImageView waitingPointIv;

  @NonNull
  public final TextSwitcher waitingTs;

  private ActivitySoundMatchBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancelMatch,
      @NonNull ImageView ivCountdown, @NonNull SoundMatchView matchView,
      @NonNull TextView tvJoiningSeat, @NonNull TextView tvMatchSuccess,
      @NonNull LinearLayout viewMatching, @NonNull ImageView waitingPointIv,
      @NonNull TextSwitcher waitingTs) {
    this.rootView = rootView;
    this.btnCancelMatch = btnCancelMatch;
    this.ivCountdown = ivCountdown;
    this.matchView = matchView;
    this.tvJoiningSeat = tvJoiningSeat;
    this.tvMatchSuccess = tvMatchSuccess;
    this.viewMatching = viewMatching;
    this.waitingPointIv = waitingPointIv;
    this.waitingTs = waitingTs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater is always called with attach set to false, so parent only supplies layout
   * parameters; the root is added by hand when requested and then passed to bind, so a layout
   * missing any required view fails here.
   */
  @NonNull
  public static ActivitySoundMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sound_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundMatchBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the block below, it still holds the ID
    // of the view that was missing.
    int id;
    missingId: {
      id = R.id.btn_cancel_match;
      Button btnCancelMatch = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelMatch == null) {
        break missingId;
      }

      id = R.id.iv_countdown;
      ImageView ivCountdown = ViewBindings.findChildViewById(rootView, id);
      if (ivCountdown == null) {
        break missingId;
      }

      id = R.id.match_view;
      SoundMatchView matchView = ViewBindings.findChildViewById(rootView, id);
      if (matchView == null) {
        break missingId;
      }

      id = R.id.tv_joining_seat;
      TextView tvJoiningSeat = ViewBindings.findChildViewById(rootView, id);
      if (tvJoiningSeat == null) {
        break missingId;
      }

      id = R.id.tv_match_success;
      TextView tvMatchSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchSuccess == null) {
        break missingId;
      }

      id = R.id.view_matching;
      LinearLayout viewMatching = ViewBindings.findChildViewById(rootView, id);
      if (viewMatching == null) {
        break missingId;
      }

      id = R.id.waiting_point_iv;
      ImageView waitingPointIv = ViewBindings.findChildViewById(rootView, id);
      if (waitingPointIv == null) {
        break missingId;
      }

      id = R.id.wating_ts;
      TextSwitcher waitingTs = ViewBindings.findChildViewById(rootView, id);
      if (waitingTs == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast to FrameLayout throws
      // ClassCastException if the root is another type.
      return new ActivitySoundMatchBinding((FrameLayout) rootView, btnCancelMatch, ivCountdown,
          matchView, tvJoiningSeat, tvMatchSuccess, viewMatching, waitingPointIv, waitingTs);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; only the
    // first missing ID in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
