/*
 * Gives typed access to the dialog_music_sound_opr_layout: a ConstraintLayout root with two
 * SeekBars, one for music and one for voice, each with a label. inflate builds the tree and hands
 * it to bind. bind resolves four ids in order and throws naming the first one absent. The binding
 * itself holds only those final references.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class DialogMusicSoundOprLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding sets no range or listener on these bars; it only holds them.
   */
  @NonNull
  public final SeekBar musicPlayBar;

  @NonNull
  public final SeekBar voicePlayBar;

  @NonNull
  public final TextView musicText;

  @NonNull
  public final TextView voiceText;

  private DialogMusicSoundOprLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar musicPlayBar, @NonNull SeekBar voicePlayBar, @NonNull TextView musicText,
      @NonNull TextView voiceText) {
    this.rootView = rootView;
    this.musicPlayBar = musicPlayBar;
    this.voicePlayBar = voicePlayBar;
    this.musicText = musicText;
    this.voiceText = voiceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicSoundOprLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicSoundOprLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_music_sound_opr_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicSoundOprLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id is updated before each lookup, so the first failed lookup decides the message. If both
    // bars exist but tv_music does not, tv_voice is never looked up.
    missingId: {
      id = R.id.live_music_play_bar;
      SeekBar musicPlayBar = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayBar == null) {
        break missingId;
      }

      id = R.id.live_voice_play_bar;
      SeekBar voicePlayBar = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayBar == null) {
        break missingId;
      }

      id = R.id.tv_music;
      TextView musicText = ViewBindings.findChildViewById(rootView, id);
      if (musicText == null) {
        break missingId;
      }

      id = R.id.tv_voice;
      TextView voiceText = ViewBindings.findChildViewById(rootView, id);
      if (voiceText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogMusicSoundOprLayoutBinding((ConstraintLayout) rootView, musicPlayBar,
          voicePlayBar, musicText, voiceText);
    }
    // The resource name, not the number, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
