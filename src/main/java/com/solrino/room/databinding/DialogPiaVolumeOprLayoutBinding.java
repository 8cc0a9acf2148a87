/*
 * Binds a layout holding a seek bar and a text label to typed fields. The inflate overloads build
 * the view tree, can add it to a parent, and hand it to bind. bind looks up both children by id,
 * then either returns a binding or throws an exception naming the first id it could not find. An
 * instance holds nothing beyond the root and the two views it was built from.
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

public final class DialogPiaVolumeOprLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar liveMusicPlayBar;

  @NonNull
  public final TextView tvMusic;

  private DialogPiaVolumeOprLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar liveMusicPlayBar, @NonNull TextView tvMusic) {
    this.rootView = rootView;
    this.liveMusicPlayBar = liveMusicPlayBar;
    this.tvMusic = tvMusic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPiaVolumeOprLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPiaVolumeOprLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters.
    // Attaching happens separately below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_pia_volume_opr_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPiaVolumeOprLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.live_music_play_bar;
      SeekBar liveMusicPlayBar = ViewBindings.findChildViewById(rootView, id);
      if (liveMusicPlayBar == null) {
        break missingId;
      }

      id = R.id.tv_music;
      TextView tvMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvMusic == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; another root type
      // fails here with ClassCastException.
      return new DialogPiaVolumeOprLayoutBinding((ConstraintLayout) rootView, liveMusicPlayBar,
          tvMusic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
