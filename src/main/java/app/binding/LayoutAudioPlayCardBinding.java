/*
 * Binds the layout_audio_play_card layout: an ImageView, two TextViews and a VoiceWaveView under a
 * LinearLayout root. inflate creates the tree, adds it to a parent only on request, and passes it
 * to bind. bind resolves the four views by id and throws with the name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.dynamic.view.VoiceWaveView;

public final class LayoutAudioPlayCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAudioPlayCardPlay;

  @NonNull
  public final TextView tvAudioPlayCardCurrentDuration;

  @NonNull
  public final TextView tvAudioPlayCardTotalDuration;

  /**
   * The field name waveView differs from its id vw_audio_play_card_wave, so searching the layout
   * for waveView will not find it.
   */
  @NonNull
  public final VoiceWaveView waveView;

  /**
   * The two TextView parameters are adjacent and share a type, so swapping them still compiles but
   * exchanges the current and total duration views.
   */
  private LayoutAudioPlayCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAudioPlayCardPlay,
      @NonNull TextView tvAudioPlayCardCurrentDuration,
      @NonNull TextView tvAudioPlayCardTotalDuration, @NonNull VoiceWaveView waveView) {
    this.rootView = rootView;
    this.ivAudioPlayCardPlay = ivAudioPlayCardPlay;
    this.tvAudioPlayCardCurrentDuration = tvAudioPlayCardCurrentDuration;
    this.tvAudioPlayCardTotalDuration = tvAudioPlayCardTotalDuration;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioPlayCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioPlayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_audio_play_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioPlayCardBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a miss reports the view that was not found.
    int id;
    // Every break leads to the exception; the return inside is reached only when all four views
    // exist.
    missingId: {
      id = R.id.iv_audio_play_card_play;
      ImageView ivAudioPlayCardPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioPlayCardPlay == null) {
        break missingId;
      }

      id = R.id.tv_audio_play_card_current_duration;
      TextView tvAudioPlayCardCurrentDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioPlayCardCurrentDuration == null) {
        break missingId;
      }

      id = R.id.tv_audio_play_card_total_duration;
      TextView tvAudioPlayCardTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioPlayCardTotalDuration == null) {
        break missingId;
      }

      id = R.id.vw_audio_play_card_wave;
      // The assignment casts to VoiceWaveView, so a view with this id but of another class fails
      // with ClassCastException instead of the missing-view message.
      VoiceWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      return new LayoutAudioPlayCardBinding((LinearLayout) rootView, ivAudioPlayCardPlay,
          tvAudioPlayCardCurrentDuration, tvAudioPlayCardTotalDuration, waveView);
    }
    // A missing wave view yields a message ending in id/vw_audio_play_card_wave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
