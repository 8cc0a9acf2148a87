/*
 * Binds the multi-PK assist card animation layout to two frame-animation views, a background view,
 * an icon and a count text. It matches the absorb card binding plus one extra animation view.
 * inflate attaches the layout's views into the caller's parent and binds that parent, so getRoot
 * returns the container. bind checks the five ids in alphabetical order and throws with the name
 * of the first one it cannot find.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.miniplayer.fox.FrameAnimationView;
import com.solrino.room.R;

public final class ViewMultiPkAssistCardAnimLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * ivOurJet and ivOurParticle share the FrameAnimationView type, so only their order at the
   * constructor call separates them.
   */
  @NonNull
  public final FrameAnimationView ivOurJet;

  @NonNull
  public final FrameAnimationView ivOurParticle;

  @NonNull
  public final View ivOurParticleBg;

  @NonNull
  public final AppCompatImageView ivPkIcon;

  @NonNull
  public final AppCompatTextView tvOurAddNum;

  private ViewMultiPkAssistCardAnimLayoutBinding(@NonNull View rootView,
      @NonNull FrameAnimationView ivOurJet, @NonNull FrameAnimationView ivOurParticle,
      @NonNull View ivOurParticleBg, @NonNull AppCompatImageView ivPkIcon,
      @NonNull AppCompatTextView tvOurAddNum) {
    this.rootView = rootView;
    this.ivOurJet = ivOurJet;
    this.ivOurParticle = ivOurParticle;
    this.ivOurParticleBg = ivOurParticleBg;
    this.ivPkIcon = ivPkIcon;
    this.tvOurAddNum = tvOurAddNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMultiPkAssistCardAnimLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected first, because the content goes into parent and parent is the
    // search root for bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate call attaches the inflated views to it before bind
    // runs.
    inflater.inflate(R.layout.view_multi_pk_assist_card_anim_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMultiPkAssistCardAnimLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // iv_our_jet is checked first, so a layout that lacks it fails here even when the other four
    // views exist, and the error names iv_our_jet. Each lookup stores its id before the null check
    // so that a break reports the right name. Declared types must match the classes the layout
    // creates for each id, or the assignment throws ClassCastException instead.
    missingId: {
      id = R.id.iv_our_jet;
      FrameAnimationView ivOurJet = ViewBindings.findChildViewById(rootView, id);
      if (ivOurJet == null) {
        break missingId;
      }

      id = R.id.iv_our_particle;
      FrameAnimationView ivOurParticle = ViewBindings.findChildViewById(rootView, id);
      if (ivOurParticle == null) {
        break missingId;
      }

      id = R.id.iv_our_particle_bg;
      View ivOurParticleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivOurParticleBg == null) {
        break missingId;
      }

      id = R.id.iv_pk_icon;
      AppCompatImageView ivPkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPkIcon == null) {
        break missingId;
      }

      id = R.id.tv_our_add_num;
      AppCompatTextView tvOurAddNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOurAddNum == null) {
        break missingId;
      }

      // Swapping ivOurJet and ivOurParticle here would still compile, since both are
      // FrameAnimationView, but it would bind each field to the other animation.
      return new ViewMultiPkAssistCardAnimLayoutBinding(rootView, ivOurJet, ivOurParticle,
          ivOurParticleBg, ivPkIcon, tvOurAddNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
