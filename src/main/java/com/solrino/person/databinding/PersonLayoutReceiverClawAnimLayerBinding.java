/*
 * Binds the receiver claw animation layer layout, whose root is a RelativeLayout. The inflate
 * overloads build the layout from its resource, optionally add it to a parent, and hand the new
 * root to bind. bind looks up five child views by id and fails with an exception naming the first
 * one not found. The root is kept twice, as rootView for getRoot and as the public rootContainer
 * field, and both refer to the same object.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonLayoutReceiverClawAnimLayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clAnim;

  @NonNull
  public final AppCompatImageView ivCloseAnimLayer;

  @NonNull
  public final AppCompatImageView ivReceiverClawAnchor;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView tvReceiverClawNumber;

  @NonNull
  public final TextView tvReceiverClawNumberTips;

  private PersonLayoutReceiverClawAnimLayerBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clAnim, @NonNull AppCompatImageView ivCloseAnimLayer,
      @NonNull AppCompatImageView ivReceiverClawAnchor, @NonNull RelativeLayout rootContainer,
      @NonNull TextView tvReceiverClawNumber, @NonNull TextView tvReceiverClawNumberTips) {
    this.rootView = rootView;
    this.clAnim = clAnim;
    this.ivCloseAnimLayer = ivCloseAnimLayer;
    this.ivReceiverClawAnchor = ivReceiverClawAnchor;
    this.rootContainer = rootContainer;
    this.tvReceiverClawNumber = tvReceiverClawNumber;
    this.tvReceiverClawNumberTips = tvReceiverClawNumberTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonLayoutReceiverClawAnimLayerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonLayoutReceiverClawAnimLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent, when given, only supplies layout params.
    // Attaching is done below by addView, so root is still the layout's own top view.
    View root = inflater.inflate(R.layout.person_layout_receiver_claw_anim_layer, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonLayoutReceiverClawAnimLayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    // Lookups run in field order, and the id set just before each one is what the message reports.
    // Only the first missing view is named.
    missingId: {
      id = R.id.cl_anim;
      ConstraintLayout clAnim = ViewBindings.findChildViewById(rootView, id);
      if (clAnim == null) {
        break missingId;
      }

      id = R.id.iv_close_anim_layer;
      AppCompatImageView ivCloseAnimLayer = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseAnimLayer == null) {
        break missingId;
      }

      id = R.id.iv_receiver_claw_anchor;
      AppCompatImageView ivReceiverClawAnchor = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiverClawAnchor == null) {
        break missingId;
      }

      // rootContainer needs no lookup because it is the root itself. The cast throws
      // ClassCastException if bind receives a view that is not a RelativeLayout.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.tv_receiver_claw_number;
      TextView tvReceiverClawNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverClawNumber == null) {
        break missingId;
      }

      id = R.id.tv_receiver_claw_number_tips;
      TextView tvReceiverClawNumberTips = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverClawNumberTips == null) {
        break missingId;
      }

      return new PersonLayoutReceiverClawAnimLayerBinding((RelativeLayout) rootView, clAnim,
          ivCloseAnimLayer, ivReceiverClawAnchor, rootContainer, tvReceiverClawNumber,
          tvReceiverClawNumberTips);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
