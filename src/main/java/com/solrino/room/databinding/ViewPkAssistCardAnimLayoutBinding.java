/*
 * Inflates view_pk_assist_card_anim_layout straight into a given parent and binds seven views
 * under it: four FrameAnimationView instances, an icon and two ConstraintLayout Group helpers.
 * inflate adds the layout to the parent and then binds the parent, which becomes the root that
 * getRoot returns. bind resolves the ids in a fixed order, stopping at the first missing one and
 * throwing with its resource name. Every instance therefore holds all seven references, none of
 * them null.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.miniplayer.fox.FrameAnimationView;
import com.solrino.room.R;

/**
 * Binding for a layout inflated straight into its parent; that parent serves as the root.
 */
public final class ViewPkAssistCardAnimLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootNode;

  @NonNull
  public final FrameAnimationView opponentJet;

  @NonNull
  public final FrameAnimationView opponentParticle;

  @NonNull
  public final FrameAnimationView ourJet;

  @NonNull
  public final FrameAnimationView ourParticle;

  @NonNull
  public final AppCompatImageView pkIcon;

  @NonNull
  public final Group opponentGroup;

  @NonNull
  public final Group ourGroup;

  /**
   * Only bind calls this, after each of the seven lookups returned a view.
   */
  private ViewPkAssistCardAnimLayoutBinding(@NonNull View rootNode,
      @NonNull FrameAnimationView opponentJet, @NonNull FrameAnimationView opponentParticle,
      @NonNull FrameAnimationView ourJet, @NonNull FrameAnimationView ourParticle,
      @NonNull AppCompatImageView pkIcon, @NonNull Group opponentGroup, @NonNull Group ourGroup) {
    this.rootNode = rootNode;
    this.opponentJet = opponentJet;
    this.opponentParticle = opponentParticle;
    this.ourJet = ourJet;
    this.ourParticle = ourParticle;
    this.pkIcon = pkIcon;
    this.opponentGroup = opponentGroup;
    this.ourGroup = ourGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootNode;
  }

  @NonNull
  public static ViewPkAssistCardAnimLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // A null parent throws here with the message "parent", before the layout is inflated.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes this two-argument call attach the inflated contents to root; its
    // return value is not needed because bind starts from root.
    inflater.inflate(R.layout.view_pk_assist_card_anim_layout, root);
    return bind(root);
  }

  @NonNull
  public static ViewPkAssistCardAnimLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_opponent_jet;
      // The result is cast to FrameAnimationView on assignment, so a different view class under
      // this id throws ClassCastException instead of reaching the missing-view message.
      FrameAnimationView opponentJet = ViewBindings.findChildViewById(rootView, id);
      if (opponentJet == null) {
        break missingId;
      }

      id = R.id.iv_opponent_particle;
      FrameAnimationView opponentParticle = ViewBindings.findChildViewById(rootView, id);
      if (opponentParticle == null) {
        break missingId;
      }

      id = R.id.iv_our_jet;
      FrameAnimationView ourJet = ViewBindings.findChildViewById(rootView, id);
      if (ourJet == null) {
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

      id = R.id.opponent_group;
      // The Group is looked up the same way as the visible views, so it must carry this id inside
      // the parent or binding fails.
      Group opponentGroup = ViewBindings.findChildViewById(rootView, id);
      if (opponentGroup == null) {
        break missingId;
      }

      id = R.id.our_group;
      Group ourGroup = ViewBindings.findChildViewById(rootView, id);
      if (ourGroup == null) {
        break missingId;
      }

      return new ViewPkAssistCardAnimLayoutBinding(rootView, opponentJet, opponentParticle, ourJet,
          ourParticle, pkIcon, opponentGroup, ourGroup);
    }
    // For example, if the jets, particles and icon resolve but opponent_group does not, id is
    // R.id.opponent_group here and our_group is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
