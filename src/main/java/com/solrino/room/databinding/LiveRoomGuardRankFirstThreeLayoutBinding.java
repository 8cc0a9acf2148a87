/*
 * Binds the views of live_room_guard_rank_first_three_layout, which are inflated straight into a
 * caller-supplied parent, so the parent becomes the binding's root. inflate rejects a null parent,
 * inflates the layout into it and then runs bind on the parent. bind resolves six children in
 * fixed order: copper, gold and silver avatars, the sofa image, the crown image and the gold
 * container. It throws naming the first missing id, so every binding it returns has all six views
 * set.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class LiveRoomGuardRankFirstThreeLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView civCopper;

  @NonNull
  public final ShapeableImageView civGold;

  @NonNull
  public final ShapeableImageView civSilver;

  @NonNull
  public final ImageView civSofa;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final RelativeLayout rlGold;

  private LiveRoomGuardRankFirstThreeLayoutBinding(@NonNull View rootView,
      @NonNull ShapeableImageView civCopper, @NonNull ShapeableImageView civGold,
      @NonNull ShapeableImageView civSilver, @NonNull ImageView civSofa, @NonNull ImageView ivCrown,
      @NonNull RelativeLayout rlGold) {
    this.rootView = rootView;
    this.civCopper = civCopper;
    this.civGold = civGold;
    this.civSilver = civSilver;
    this.civSofa = civSofa;
    this.ivCrown = ivCrown;
    this.rlGold = rlGold;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomGuardRankFirstThreeLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception.
    int id;
    // Lookups run in field order; if the crown image is absent, id is left as R.id.iv_crown and
    // rl_gold is never searched.
    missingId: {
      id = R.id.civ_copper;
      ShapeableImageView civCopper = ViewBindings.findChildViewById(rootView, id);
      if (civCopper == null) {
        break missingId;
      }

      id = R.id.civ_gold;
      ShapeableImageView civGold = ViewBindings.findChildViewById(rootView, id);
      if (civGold == null) {
        break missingId;
      }

      id = R.id.civ_silver;
      ShapeableImageView civSilver = ViewBindings.findChildViewById(rootView, id);
      if (civSilver == null) {
        break missingId;
      }

      id = R.id.civ_sofa;
      ImageView civSofa = ViewBindings.findChildViewById(rootView, id);
      if (civSofa == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.rl_gold;
      RelativeLayout rlGold = ViewBindings.findChildViewById(rootView, id);
      if (rlGold == null) {
        break missingId;
      }

      // rootView is passed uncast because any view whose subtree holds these six ids can be bound.
      return new LiveRoomGuardRankFirstThreeLayoutBinding(rootView, civCopper, civGold, civSilver,
          civSofa, ivCrown, rlGold);
    }
    // id still holds the lookup that broke out of the block, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LiveRoomGuardRankFirstThreeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A runtime check backs the @NonNull annotation and throws with the message "parent" before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the layout's content to parent.
    inflater.inflate(R.layout.live_room_guard_rank_first_three_layout, parent);
    // bind receives the parent, so getRoot returns it and the new children are found among its
    // descendants.
    return bind(parent);
  }
}
