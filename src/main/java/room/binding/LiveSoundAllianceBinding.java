/*
 * Wraps the sound panel layout in a typed binding that exposes a monitor icon and label, two radio
 * buttons inside their radio group, three text views and a pager. bind checks the eight ids in a
 * fixed order and stops at the first one not found below the root, so the exception names only
 * that one even if others are absent too. Both inflate overloads create the view and then rely on
 * bind, so a caller gets either a fully populated binding or an exception.
 */
package room.binding;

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

public final class LiveSoundAllianceBinding implements ViewBinding {
  /**
   * Same object bind received; it is both the view handed back by getRoot and the one the eight
   * child lookups search below.
   */
  @NonNull
  private final RCLinearLayout root;

  @NonNull
  public final ImageView soundMonitorIcon;

  @NonNull
  public final RadioButton effectTab;

  @NonNull
  public final RadioButton musicTab;

  @NonNull
  public final RadioGroup soundTabs;

  @NonNull
  public final TextView soundMonitorText;

  @NonNull
  public final TextView soundSubtitle;

  @NonNull
  public final TextView soundSuggest;

  @NonNull
  public final NoScrollViewPager soundPager;

  private LiveSoundAllianceBinding(@NonNull RCLinearLayout root,
      @NonNull ImageView soundMonitorIcon, @NonNull RadioButton effectTab,
      @NonNull RadioButton musicTab, @NonNull RadioGroup soundTabs,
      @NonNull TextView soundMonitorText, @NonNull TextView soundSubtitle,
      @NonNull TextView soundSuggest, @NonNull NoScrollViewPager soundPager) {
    this.root = root;
    this.soundMonitorIcon = soundMonitorIcon;
    this.effectTab = effectTab;
    this.musicTab = musicTab;
    this.soundTabs = soundTabs;
    this.soundMonitorText = soundMonitorText;
    this.soundSubtitle = soundSubtitle;
    this.soundSuggest = soundSuggest;
    this.soundPager = soundPager;
  }

  @Override
  @NonNull
  public RCLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveSoundAllianceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout parameters from, so the
    // root's layout_ attributes are dropped until a caller sets parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSoundAllianceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_sound_alliance, parent, false);
    // Attaching is a separate step because inflate was told not to attach; attachToParent true
    // needs a non-null parent or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSoundAllianceBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view is reported by name.
    int id;
    // Lookups run in field order, from iv_sound_monitor to vp_sound; for example, if
    // rb_music_tab_title and vp_sound are both absent, the block breaks at rb_music_tab_title and
    // vp_sound is never checked.
    missingId: {
      id = R.id.iv_sound_monitor;
      ImageView soundMonitorIcon = ViewBindings.findChildViewById(rootView, id);
      if (soundMonitorIcon == null) {
        break missingId;
      }

      id = R.id.rb_effect_tab_title;
      RadioButton effectTab = ViewBindings.findChildViewById(rootView, id);
      if (effectTab == null) {
        break missingId;
      }

      id = R.id.rb_music_tab_title;
      RadioButton musicTab = ViewBindings.findChildViewById(rootView, id);
      if (musicTab == null) {
        break missingId;
      }

      id = R.id.rg_sound_tab_title;
      RadioGroup soundTabs = ViewBindings.findChildViewById(rootView, id);
      if (soundTabs == null) {
        break missingId;
      }

      id = R.id.tv_sound_monitor;
      TextView soundMonitorText = ViewBindings.findChildViewById(rootView, id);
      if (soundMonitorText == null) {
        break missingId;
      }

      id = R.id.tv_sound_subtitle;
      TextView soundSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (soundSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_sound_suggest;
      TextView soundSuggest = ViewBindings.findChildViewById(rootView, id);
      if (soundSuggest == null) {
        break missingId;
      }

      id = R.id.vp_sound;
      NoScrollViewPager soundPager = ViewBindings.findChildViewById(rootView, id);
      if (soundPager == null) {
        break missingId;
      }

      return new LiveSoundAllianceBinding((RCLinearLayout) rootView, soundMonitorIcon, effectTab,
          musicTab, soundTabs, soundMonitorText, soundSubtitle, soundSuggest, soundPager);
    }
    // Runs only after a break from the block above; getResourceName turns the recorded id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
