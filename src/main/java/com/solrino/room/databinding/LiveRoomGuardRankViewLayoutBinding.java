/*
 * Binds the views of live_room_guard_rank_view_layout, which are merged straight into a
 * caller-supplied parent, so that parent is the binding's root. inflate rejects a null parent,
 * inflates the layout into it and binds the parent. bind looks up eight children in fixed order:
 * four ShapeableImageView avatars, a crown image and the copper, gold and silver containers. It
 * throws naming the first missing one, so a returned binding has every field set. The layout
 * shares the avatar, crown and gold ids with live_room_guard_rank_first_three_layout, and here
 * civSofa is a ShapeableImageView.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class LiveRoomGuardRankViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView civCopper;

  @NonNull
  public final ShapeableImageView civGold;

  @NonNull
  public final ShapeableImageView civSilver;

  @NonNull
  public final ShapeableImageView civSofa;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final FrameLayout rlCopper;

  @NonNull
  public final RelativeLayout rlGold;

  @NonNull
  public final FrameLayout rlSilver;

  private LiveRoomGuardRankViewLayoutBinding(@NonNull View rootView,
      @NonNull ShapeableImageView civCopper, @NonNull ShapeableImageView civGold,
      @NonNull ShapeableImageView civSilver, @NonNull ShapeableImageView civSofa,
      @NonNull ImageView ivCrown, @NonNull FrameLayout rlCopper, @NonNull RelativeLayout rlGold,
      @NonNull FrameLayout rlSilver) {
    this.rootView = rootView;
    this.civCopper = civCopper;
    this.civGold = civGold;
    this.civSilver = civSilver;
    this.civSofa = civSofa;
    this.ivCrown = ivCrown;
    this.rlCopper = rlCopper;
    this.rlGold = rlGold;
    this.rlSilver = rlSilver;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomGuardRankViewLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception.
    int id;
    // Eight lookups in field order; the first null breaks out with id set to that child, for
    // example R.id.rl_copper if only the copper container is absent.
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
      ShapeableImageView civSofa = ViewBindings.findChildViewById(rootView, id);
      if (civSofa == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.rl_copper;
      FrameLayout rlCopper = ViewBindings.findChildViewById(rootView, id);
      if (rlCopper == null) {
        break missingId;
      }

      id = R.id.rl_gold;
      RelativeLayout rlGold = ViewBindings.findChildViewById(rootView, id);
      if (rlGold == null) {
        break missingId;
      }

      id = R.id.rl_silver;
      FrameLayout rlSilver = ViewBindings.findChildViewById(rootView, id);
      if (rlSilver == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded, which the @NonNull constructor parameters
      // rely on.
      return new LiveRoomGuardRankViewLayoutBinding(rootView, civCopper, civGold, civSilver, civSofa,
          ivCrown, rlCopper, rlGold, rlSilver);
    }
    // Names the resource of the failed lookup so the exception identifies which view the layout is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LiveRoomGuardRankViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent throw with the message "parent" before the layout is
    // inflated, since the annotation alone does not stop it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root with the two-argument inflate attaches the layout's content to parent.
    inflater.inflate(R.layout.live_room_guard_rank_view_layout, parent);
    // Binding the parent gives bind a tree that now contains the new children, and makes the
    // parent the binding's root.
    return bind(parent);
  }
}
