/*
 * Gives typed access to the views of the fragment_live_sound_alliance layout, whose root is an
 * RCLinearLayout. It exposes a RadioGroup, two RadioButtons, a NoScrollViewPager, an ImageView and
 * three TextViews. Both inflate overloads end in bind, which resolves the eight children by id in
 * a fixed order and builds the object only when all are present, otherwise throwing with the name
 * of the first missing id. Beyond these final view references the class keeps no state.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.round.RCLinearLayout;
import com.solrino.ui.viewpager.NoScrollViewPager;

public final class FragmentLiveSoundAllianceBinding implements ViewBinding {
  /**
   * bind casts the root view to RCLinearLayout, so the layout root must be of that type or binding
   * fails with ClassCastException.
   */
  @NonNull
  private final RCLinearLayout rootView;

  @NonNull
  public final ImageView ivSoundMonitor;

  @NonNull
  public final RadioButton rbEffectTabTitle;

  @NonNull
  public final RadioButton rbMusicTabTitle;

  /**
   * Resolved separately from the two buttons; bind checks both buttons before the group, so a
   * missing button is reported ahead of a missing group.
   */
  @NonNull
  public final RadioGroup rgSoundTabTitle;

  @NonNull
  public final TextView tvSoundMonitor;

  @NonNull
  public final TextView tvSoundSubtitle;

  @NonNull
  public final TextView tvSoundSuggest;

  /**
   * Typed as NoScrollViewPager, so the view with id vp_sound must be of that type or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NoScrollViewPager vpSound;

  private FragmentLiveSoundAllianceBinding(@NonNull RCLinearLayout rootView,
      @NonNull ImageView ivSoundMonitor, @NonNull RadioButton rbEffectTabTitle,
      @NonNull RadioButton rbMusicTabTitle, @NonNull RadioGroup rgSoundTabTitle,
      @NonNull TextView tvSoundMonitor, @NonNull TextView tvSoundSubtitle,
      @NonNull TextView tvSoundSuggest, @NonNull NoScrollViewPager vpSound) {
    this.rootView = rootView;
    this.ivSoundMonitor = ivSoundMonitor;
    this.rbEffectTabTitle = rbEffectTabTitle;
    this.rbMusicTabTitle = rbMusicTabTitle;
    this.rgSoundTabTitle = rgSoundTabTitle;
    this.tvSoundMonitor = tvSoundMonitor;
    this.tvSoundSubtitle = tvSoundSubtitle;
    this.tvSoundSuggest = tvSoundSuggest;
    this.vpSound = vpSound;
  }

  @Override
  @NonNull
  public RCLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveSoundAllianceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveSoundAllianceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the inflated RCLinearLayout that bind needs;
    // attaching to a non-null parent is done separately below.
    View root = inflater.inflate(R.layout.fragment_live_sound_alliance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveSoundAllianceBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup shares this labeled block, and any null result breaks out of it, skipping the
    // constructor call.
    missingId: {
      id = R.id.iv_sound_monitor;
      ImageView ivSoundMonitor = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundMonitor == null) {
        break missingId;
      }

      id = R.id.rb_effect_tab_title;
      RadioButton rbEffectTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (rbEffectTabTitle == null) {
        break missingId;
      }

      id = R.id.rb_music_tab_title;
      RadioButton rbMusicTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (rbMusicTabTitle == null) {
        break missingId;
      }

      id = R.id.rg_sound_tab_title;
      RadioGroup rgSoundTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (rgSoundTabTitle == null) {
        break missingId;
      }

      id = R.id.tv_sound_monitor;
      TextView tvSoundMonitor = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundMonitor == null) {
        break missingId;
      }

      id = R.id.tv_sound_subtitle;
      TextView tvSoundSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_sound_suggest;
      TextView tvSoundSuggest = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundSuggest == null) {
        break missingId;
      }

      id = R.id.vp_sound;
      NoScrollViewPager vpSound = ViewBindings.findChildViewById(rootView, id);
      if (vpSound == null) {
        break missingId;
      }

      return new FragmentLiveSoundAllianceBinding((RCLinearLayout) rootView, ivSoundMonitor,
          rbEffectTabTitle, rbMusicTabTitle, rgSoundTabTitle, tvSoundMonitor, tvSoundSubtitle,
          tvSoundSuggest, vpSound);
    }
    // id holds whichever of the eight ids failed first; for example, if only vp_sound is absent,
    // all seven earlier lookups pass and the message names vp_sound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
