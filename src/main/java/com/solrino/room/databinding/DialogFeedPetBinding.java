/*
 * Binds the dialog_feed_pet layout, a ConstraintLayout root holding eleven required children: a
 * NumberPickerView, a Space, two image views and seven text views. inflate builds the view tree
 * from the layout resource and passes its root to bind. bind can also be called on a root inflated
 * elsewhere. It checks the children one by one in the same order as the constructor's parameters
 * and stops at the first one that is absent, so the exception never names more than one id.
 * Callers read the views from the public final fields, and getRoot returns the root.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.ui.numberpicker.NumberPickerView;

public final class DialogFeedPetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCloseFeedPet;

  @NonNull
  public final AppCompatImageView ivTitleFeedPet;

  @NonNull
  public final NumberPickerView numberFeedPet;

  /**
   * A Space draws nothing, yet bind still requires it: a layout without the placeholder_feed_pet
   * id makes bind throw.
   */
  @NonNull
  public final Space placeholderFeedPet;

  @NonNull
  public final AppCompatTextView tvConfirmFeedPet;

  @NonNull
  public final AppCompatTextView tvFeedPetSetMax;

  @NonNull
  public final AppCompatTextView tvPetGold;

  @NonNull
  public final AppCompatTextView tvRewardGoldFeedPet;

  @NonNull
  public final AppCompatTextView tvRewardLoveFeedPet;

  @NonNull
  public final AppCompatTextView tvRewardRationFeedPet;

  @NonNull
  public final AppCompatTextView tvRewardTitleFeedPet;

  private DialogFeedPetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCloseFeedPet, @NonNull AppCompatImageView ivTitleFeedPet,
      @NonNull NumberPickerView numberFeedPet, @NonNull Space placeholderFeedPet,
      @NonNull AppCompatTextView tvConfirmFeedPet, @NonNull AppCompatTextView tvFeedPetSetMax,
      @NonNull AppCompatTextView tvPetGold, @NonNull AppCompatTextView tvRewardGoldFeedPet,
      @NonNull AppCompatTextView tvRewardLoveFeedPet,
      @NonNull AppCompatTextView tvRewardRationFeedPet,
      @NonNull AppCompatTextView tvRewardTitleFeedPet) {
    this.rootView = rootView;
    this.ivCloseFeedPet = ivCloseFeedPet;
    this.ivTitleFeedPet = ivTitleFeedPet;
    this.numberFeedPet = numberFeedPet;
    this.placeholderFeedPet = placeholderFeedPet;
    this.tvConfirmFeedPet = tvConfirmFeedPet;
    this.tvFeedPetSetMax = tvFeedPetSetMax;
    this.tvPetGold = tvPetGold;
    this.tvRewardGoldFeedPet = tvRewardGoldFeedPet;
    this.tvRewardLoveFeedPet = tvRewardLoveFeedPet;
    this.tvRewardRationFeedPet = tvRewardRationFeedPet;
    this.tvRewardTitleFeedPet = tvRewardTitleFeedPet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedPetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params from, so the root's
    // layout attributes are not applied until a container supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_feed_pet, parent, false);
    // addView runs before bind, so with attachToParent true the root is already in parent even if
    // bind then throws; attachToParent true also requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedPetBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Each break leaves this block with id holding the lookup that failed; the return inside is
    // reached only when all eleven views were found.
    missingId: {
      id = R.id.iv_close_feed_pet;
      ShapeableImageView ivCloseFeedPet = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFeedPet == null) {
        break missingId;
      }

      id = R.id.iv_title_feed_pet;
      AppCompatImageView ivTitleFeedPet = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleFeedPet == null) {
        break missingId;
      }

      id = R.id.number_feed_pet;
      // findChildViewById is generic, so its result is cast to NumberPickerView at this
      // assignment; a view of another class under number_feed_pet throws ClassCastException here
      // rather than yielding null.
      NumberPickerView numberFeedPet = ViewBindings.findChildViewById(rootView, id);
      if (numberFeedPet == null) {
        break missingId;
      }

      id = R.id.placeholder_feed_pet;
      Space placeholderFeedPet = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFeedPet == null) {
        break missingId;
      }

      id = R.id.tv_confirm_feed_pet;
      AppCompatTextView tvConfirmFeedPet = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmFeedPet == null) {
        break missingId;
      }

      // The lookups run in field order, so if both tv_feed_pet_set_max and tv_pet_gold are absent,
      // only tv_feed_pet_set_max is named in the message.
      id = R.id.tv_feed_pet_set_max;
      AppCompatTextView tvFeedPetSetMax = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedPetSetMax == null) {
        break missingId;
      }

      id = R.id.tv_pet_gold;
      AppCompatTextView tvPetGold = ViewBindings.findChildViewById(rootView, id);
      if (tvPetGold == null) {
        break missingId;
      }

      id = R.id.tv_reward_gold_feed_pet;
      AppCompatTextView tvRewardGoldFeedPet = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardGoldFeedPet == null) {
        break missingId;
      }

      id = R.id.tv_reward_love_feed_pet;
      AppCompatTextView tvRewardLoveFeedPet = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardLoveFeedPet == null) {
        break missingId;
      }

      id = R.id.tv_reward_ration_feed_pet;
      AppCompatTextView tvRewardRationFeedPet = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardRationFeedPet == null) {
        break missingId;
      }

      id = R.id.tv_reward_title_feed_pet;
      AppCompatTextView tvRewardTitleFeedPet = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTitleFeedPet == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogFeedPetBinding((ConstraintLayout) rootView, ivCloseFeedPet, ivTitleFeedPet,
          numberFeedPet, placeholderFeedPet, tvConfirmFeedPet, tvFeedPetSetMax, tvPetGold,
          tvRewardGoldFeedPet, tvRewardLoveFeedPet, tvRewardRationFeedPet, tvRewardTitleFeedPet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
