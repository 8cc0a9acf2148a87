/*
 * Holds typed references to a frame, an image and a text view of the pet basics info layout, found
 * by id under a root. Callers either pass an existing hierarchy to bind, or let inflate add the
 * layout's views straight into a parent, which then becomes the binding's root. bind looks the
 * views up in a fixed order and throws on the first one that is absent, so an instance exists only
 * once every field is set.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LayoutPetBasicsInfoBinding implements ViewBinding {
  /**
   * The view the lookups searched under. With inflate this is the parent itself, not a separate
   * child.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flPetNameEdit;

  @NonNull
  public final AppCompatImageView ivPetAptitude;

  @NonNull
  public final AppCompatTextView tvPetInfo;

  private LayoutPetBasicsInfoBinding(@NonNull View rootView, @NonNull FrameLayout flPetNameEdit,
      @NonNull AppCompatImageView ivPetAptitude, @NonNull AppCompatTextView tvPetInfo) {
    this.rootView = rootView;
    this.flPetNameEdit = flPetNameEdit;
    this.ivPetAptitude = ivPetAptitude;
    this.tvPetInfo = tvPetInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPetBasicsInfoBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.fl_pet_name_edit;
      FrameLayout flPetNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (flPetNameEdit == null) {
        break missingId;
      }

      id = R.id.iv_pet_aptitude;
      AppCompatImageView ivPetAptitude = ViewBindings.findChildViewById(rootView, id);
      if (ivPetAptitude == null) {
        break missingId;
      }

      id = R.id.tv_pet_info;
      AppCompatTextView tvPetInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPetInfo == null) {
        break missingId;
      }

      return new LayoutPetBasicsInfoBinding(rootView, flPetNameEdit, ivPetAptitude, tvPetInfo);
    }
    // Reached only through a break. For example, if the image lookup fails, id still holds
    // R.id.iv_pet_aptitude and the text view is never searched. The message then carries that id's
    // resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPetBasicsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root attaches the inflated views to it, so bind then searches the
    // parent and the return value can be ignored.
    inflater.inflate(R.layout.layout_pet_basics_info, parent);
    return bind(parent);
  }
}
