/*
 * Inflates view_pk_absorb_card_anim_layout directly into a caller-supplied parent and binds three
 * child views found under that parent. inflate attaches the layout to the parent, then calls bind
 * on the parent itself, so getRoot returns the parent rather than a view from the layout. bind
 * checks the ids in order and throws on the first one missing, naming it by resource name.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.miniplayer.fox.FrameAnimationView;
import com.solrino.room.R;

/**
 * Binding for a layout inflated straight into its parent; that parent serves as the root.
 */
public final class ViewPkAbsorbCardAnimLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootNode;

  @NonNull
  public final FrameAnimationView opponentParticle;

  @NonNull
  public final FrameAnimationView ourParticle;

  @NonNull
  public final AppCompatImageView pkIcon;

  private ViewPkAbsorbCardAnimLayoutBinding(@NonNull View rootNode,
      @NonNull FrameAnimationView opponentParticle, @NonNull FrameAnimationView ourParticle,
      @NonNull AppCompatImageView pkIcon) {
    this.rootNode = rootNode;
    this.opponentParticle = opponentParticle;
    this.ourParticle = ourParticle;
    this.pkIcon = pkIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootNode;
  }

  @NonNull
  public static ViewPkAbsorbCardAnimLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // Despite the annotation, a null parent is rejected here with the message "parent", before
    // anything is inflated.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's contents to root because root is non-null;
    // the returned view is not used.
    inflater.inflate(R.layout.view_pk_absorb_card_anim_layout, root);
    // The parent is bound as the root, so the lookups search everything inside it, not only the
    // views just inflated.
    return bind(root);
  }

  @NonNull
  public static ViewPkAbsorbCardAnimLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_opponent_particle;
      FrameAnimationView opponentParticle = ViewBindings.findChildViewById(rootView, id);
      if (opponentParticle == null) {
        break missingId;
      }

      id = R.id.iv_our_particle;
      FrameAnimationView ourParticle = ViewBindings.findChildViewById(rootView, id);
      if (ourParticle == null) {
        break missingId;
      }

      id = R.id.iv_pk_icon;
      AppCompatImageView pkIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkIcon == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type works as the root here.
      return new ViewPkAbsorbCardAnimLayoutBinding(rootView, opponentParticle, ourParticle, pkIcon);
    }
    // id still holds the last id assigned, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
