/*
 * Binds a layout rooted in a ConstraintLayout to two SeekBars and two TextViews held in typed
 * fields. Both inflate overloads end in bind. bind looks up the four children by ID in a fixed
 * order. It then either returns a binding that holds them or throws an exception naming the first
 * ID it could not find. The binding keeps only the references taken at bind time, so later changes
 * to the view tree are not seen through it.
 */
package room.binding;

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

public final class MusicSoundOprBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar musicPlayBar;

  @NonNull
  public final SeekBar voicePlayBar;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvVoice;

  private MusicSoundOprBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar musicPlayBar, @NonNull SeekBar voicePlayBar, @NonNull TextView tvMusic,
      @NonNull TextView tvVoice) {
    this.rootView = rootView;
    this.musicPlayBar = musicPlayBar;
    this.voicePlayBar = voicePlayBar;
    this.tvMusic = tvMusic;
    this.tvVoice = tvVoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicSoundOprBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicSoundOprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent supplies layout parameters but the view is not
    // added to it. Attaching happens separately below, so passing true for attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_music_sound_opr_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicSoundOprBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id on the view that was
    // missing. For example, a missing tv_music leaves id at R.id.tv_music, and the tv_voice lookup
    // never runs.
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
      TextView tvMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tv_voice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new MusicSoundOprBinding((ConstraintLayout) rootView, musicPlayBar, voicePlayBar,
          tvMusic, tvVoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
