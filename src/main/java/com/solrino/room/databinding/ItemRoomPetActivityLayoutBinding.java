/*
 * Wraps the root of the item_room_pet_activity_layout layout and exposes five of its descendant
 * views as typed final fields, so callers never need their own findViewById calls. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up every view by ID in a fixed
 * order and builds an instance only when all five are found. Otherwise it fails at once, naming
 * the first ID it could not find.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ItemRoomPetActivityLayoutBinding implements ViewBinding {
  /**
   * Private. Callers reach it through getRoot, which returns it as a ConstraintLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgLevelPetActivity;

  @NonNull
  public final AppCompatImageView ivPetActivity;

  @NonNull
  public final View linePetActivity;

  @NonNull
  public final AppCompatTextView tvLevelPetActivity;

  @NonNull
  public final AppCompatTextView tvVitalityPetActivity;

  private ItemRoomPetActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgLevelPetActivity, @NonNull AppCompatImageView ivPetActivity,
      @NonNull View linePetActivity, @NonNull AppCompatTextView tvLevelPetActivity,
      @NonNull AppCompatTextView tvVitalityPetActivity) {
    this.rootView = rootView;
    this.bgLevelPetActivity = bgLevelPetActivity;
    this.ivPetActivity = ivPetActivity;
    this.linePetActivity = linePetActivity;
    this.tvLevelPetActivity = tvLevelPetActivity;
    this.tvVitalityPetActivity = tvVitalityPetActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomPetActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is inflated without layout params from any
    // parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomPetActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Attaching is
    // done separately below, so bind always gets the layout's own root and not the parent. A
    // non-null parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.item_room_pet_activity_layout, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomPetActivityLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last ID tried, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below. Reaching the return
    // means all five views exist.
    missingId: {
      id = R.id.bg_level_pet_activity;
      View bgLevelPetActivity = ViewBindings.findChildViewById(rootView, id);
      if (bgLevelPetActivity == null) {
        break missingId;
      }

      id = R.id.iv_pet_activity;
      AppCompatImageView ivPetActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivPetActivity == null) {
        break missingId;
      }

      id = R.id.line_pet_activity;
      View linePetActivity = ViewBindings.findChildViewById(rootView, id);
      if (linePetActivity == null) {
        break missingId;
      }

      id = R.id.tv_level_pet_activity;
      AppCompatTextView tvLevelPetActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelPetActivity == null) {
        break missingId;
      }

      id = R.id.tv_vitality_pet_activity;
      AppCompatTextView tvVitalityPetActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvVitalityPetActivity == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. A root of any other type throws
      // ClassCastException here instead of the missing-view error.
      return new ItemRoomPetActivityLayoutBinding((ConstraintLayout) rootView, bgLevelPetActivity,
          ivPetActivity, linePetActivity, tvLevelPetActivity, tvVitalityPetActivity);
    }
    // getResourceName turns the numeric ID into package:id/name form. For example, a missing icon
    // view leaves id at R.id.iv_pet_activity, and the message ends with that entry's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
