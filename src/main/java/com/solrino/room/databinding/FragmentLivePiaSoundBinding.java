/*
 * Binds the fragment_live_pia_sound layout to typed fields: five playback and rule images, an
 * empty-state layout, the sound list and its title. The inflate overloads inflate the layout and
 * pass its root to bind. bind checks eight child ids in a fixed order, then casts the root to
 * RCLinearLayout and calls the private constructor. Any missing view ends bind with a
 * NullPointerException that names the first id not found.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.round.RCLinearLayout;

public final class FragmentLivePiaSoundBinding implements ViewBinding {
  /**
   * getRoot returns this field with its RCLinearLayout type, so callers can use that class's own
   * methods without a cast.
   */
  @NonNull
  private final RCLinearLayout rootView;

  @NonNull
  public final ImageView ivMusicPlayNext;

  @NonNull
  public final ImageView ivMusicPlayPause;

  @NonNull
  public final ImageView ivMusicPlayPreview;

  @NonNull
  public final ImageView ivMusicSoundOpr;

  @NonNull
  public final ImageView ivPlayRule;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final RecyclerView rvSoundList;

  @NonNull
  public final TextView tvSoundTitle;

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private FragmentLivePiaSoundBinding(@NonNull RCLinearLayout rootView,
      @NonNull ImageView ivMusicPlayNext, @NonNull ImageView ivMusicPlayPause,
      @NonNull ImageView ivMusicPlayPreview, @NonNull ImageView ivMusicSoundOpr,
      @NonNull ImageView ivPlayRule, @NonNull LinearLayout llEmptyView,
      @NonNull RecyclerView rvSoundList, @NonNull TextView tvSoundTitle) {
    this.rootView = rootView;
    this.ivMusicPlayNext = ivMusicPlayNext;
    this.ivMusicPlayPause = ivMusicPlayPause;
    this.ivMusicPlayPreview = ivMusicPlayPreview;
    this.ivMusicSoundOpr = ivMusicSoundOpr;
    this.ivPlayRule = ivPlayRule;
    this.llEmptyView = llEmptyView;
    this.rvSoundList = rvSoundList;
    this.tvSoundTitle = tvSoundTitle;
  }

  @Override
  @NonNull
  public RCLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivePiaSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller decides where and when the root is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivePiaSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false applies the parent's layout params while still
    // returning the layout root for bind.
    View root = inflater.inflate(R.layout.fragment_live_pia_sound, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivePiaSoundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so breaking out leaves it on the failed id. For example, if
    // iv_music_play_next and iv_music_play_pause are found but iv_music_play_preview is not, the
    // exception names iv_music_play_preview and the last five lookups never run.
    missingId: {
      id = R.id.iv_music_play_next;
      ImageView ivMusicPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicPlayNext == null) {
        break missingId;
      }

      id = R.id.iv_music_play_pause;
      ImageView ivMusicPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_music_play_preview;
      ImageView ivMusicPlayPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicPlayPreview == null) {
        break missingId;
      }

      id = R.id.iv_music_sound_opr;
      ImageView ivMusicSoundOpr = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicSoundOpr == null) {
        break missingId;
      }

      id = R.id.iv_play_rule;
      ImageView ivPlayRule = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayRule == null) {
        break missingId;
      }

      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.rv_sound_list;
      RecyclerView rvSoundList = ViewBindings.findChildViewById(rootView, id);
      if (rvSoundList == null) {
        break missingId;
      }

      id = R.id.tv_sound_title;
      TextView tvSoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundTitle == null) {
        break missingId;
      }

      // All eight children exist at this point. The cast still requires the layout root to be an
      // RCLinearLayout, and fails with a ClassCastException otherwise.
      return new FragmentLivePiaSoundBinding((RCLinearLayout) rootView, ivMusicPlayNext,
          ivMusicPlayPause, ivMusicPlayPreview, ivMusicSoundOpr, ivPlayRule, llEmptyView,
          rvSoundList, tvSoundTitle);
    }
    // Converts the stored numeric id into its resource name, so the failure message names the view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
