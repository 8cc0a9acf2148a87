/*
 * Binds a panel rooted at an RCLinearLayout and exposes eight required children: five image views,
 * a LinearLayout, a RecyclerView and a TextView. Both inflate paths end in bind, which checks the
 * children in a fixed order. It builds the immutable binding only when all eight exist, and
 * otherwise throws with the name of the first missing id.
 */
package room.binding;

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

/**
 * View binding for the fragment_live_pia_sound layout.
 */
public final class LiveSoundPanelBinding implements ViewBinding {
  /**
   * Typed as RCLinearLayout so that getRoot returns that type and call sites need no cast.
   */
  @NonNull
  private final RCLinearLayout rootView;

  @NonNull
  public final ImageView playNextButton;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final ImageView playPreviewButton;

  @NonNull
  public final ImageView soundOprButton;

  @NonNull
  public final ImageView playRuleImage;

  @NonNull
  public final LinearLayout emptyViewLayout;

  @NonNull
  public final RecyclerView soundListView;

  @NonNull
  public final TextView soundTitleText;

  /**
   * Private; only bind calls it, after every argument has passed its null check.
   */
  private LiveSoundPanelBinding(@NonNull RCLinearLayout rootView, @NonNull ImageView playNextButton,
      @NonNull ImageView playPauseButton, @NonNull ImageView playPreviewButton,
      @NonNull ImageView soundOprButton, @NonNull ImageView playRuleImage,
      @NonNull LinearLayout emptyViewLayout, @NonNull RecyclerView soundListView,
      @NonNull TextView soundTitleText) {
    this.rootView = rootView;
    this.playNextButton = playNextButton;
    this.playPauseButton = playPauseButton;
    this.playPreviewButton = playPreviewButton;
    this.soundOprButton = soundOprButton;
    this.playRuleImage = playRuleImage;
    this.emptyViewLayout = emptyViewLayout;
    this.soundListView = soundListView;
    this.soundTitleText = soundTitleText;
  }

  @Override
  @NonNull
  public RCLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSoundPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSoundPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params and attaches manually below, so bind gets the
    // layout root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_live_pia_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSoundPanelBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw below can report which view failed.
    int id;
    missingId: {
      // Lookups run in this order and the first missing one is reported. A layout lacking both the
      // pause view and the title view therefore reports only the pause view.
      id = R.id.iv_music_play_next;
      ImageView playNextButton = ViewBindings.findChildViewById(rootView, id);
      if (playNextButton == null) {
        break missingId;
      }

      id = R.id.iv_music_play_pause;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.iv_music_play_preview;
      ImageView playPreviewButton = ViewBindings.findChildViewById(rootView, id);
      if (playPreviewButton == null) {
        break missingId;
      }

      id = R.id.iv_music_sound_opr;
      ImageView soundOprButton = ViewBindings.findChildViewById(rootView, id);
      if (soundOprButton == null) {
        break missingId;
      }

      id = R.id.iv_play_rule;
      ImageView playRuleImage = ViewBindings.findChildViewById(rootView, id);
      if (playRuleImage == null) {
        break missingId;
      }

      id = R.id.ll_empty_view;
      LinearLayout emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLayout == null) {
        break missingId;
      }

      id = R.id.rv_sound_list;
      RecyclerView soundListView = ViewBindings.findChildViewById(rootView, id);
      if (soundListView == null) {
        break missingId;
      }

      id = R.id.tv_sound_title;
      TextView soundTitleText = ViewBindings.findChildViewById(rootView, id);
      if (soundTitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not an RCLinearLayout.
      return new LiveSoundPanelBinding((RCLinearLayout) rootView, playNextButton, playPauseButton,
          playPreviewButton, soundOprButton, playRuleImage, emptyViewLayout, soundListView,
          soundTitleText);
    }
    // getResourceName converts the numeric id into its package-qualified name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
