/*
 * Binds the multi-PK absorb card animation layout to a frame-animation view, its background, an
 * icon and a count text. inflate attaches the layout's views to the caller's parent and binds that
 * parent, so getRoot returns the container. bind checks the four ids in alphabetical order and
 * either builds the binding or throws with the name of the first missing id.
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

public final class ViewMultiPkAbsorbCardAnimLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameAnimationView ivOurParticle;

  /**
   * Declared as a plain View, so any view class under iv_our_particle_bg satisfies the lookup.
   */
  @NonNull
  public final View ivOurParticleBg;

  @NonNull
  public final AppCompatImageView ivPkIcon;

  @NonNull
  public final AppCompatTextView tvOurAddNum;

  private ViewMultiPkAbsorbCardAnimLayoutBinding(@NonNull View rootView,
      @NonNull FrameAnimationView ivOurParticle, @NonNull View ivOurParticleBg,
      @NonNull AppCompatImageView ivPkIcon, @NonNull AppCompatTextView tvOurAddNum) {
    this.rootView = rootView;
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
  public static ViewMultiPkAbsorbCardAnimLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, since the content is attached into parent and
    // parent becomes the root for bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent puts the children where bind searches for them.
    inflater.inflate(R.layout.view_multi_pk_absorb_card_anim_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMultiPkAbsorbCardAnimLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each id is stored before its null check, so a break reports the first gap. A layout lacking
    // iv_pk_icon stops there, and tv_our_add_num is not checked. The declared types must match the
    // classes the layout creates, or the assignment throws ClassCastException instead.
    missingId: {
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

      // The constructor takes its arguments by position, so this order must stay aligned with its
      // parameter list.
      return new ViewMultiPkAbsorbCardAnimLayoutBinding(rootView, ivOurParticle, ivOurParticleBg,
          ivPkIcon, tvOurAddNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
