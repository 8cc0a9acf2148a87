/*
 * Binds the group gift item layout to typed fields: a portrait image, three text views, a
 * background view, and layoutContent, which is the ConstraintLayout root itself. inflate inflates
 * R.layout.item_room_group_gift_layout and hands the root to bind. bind looks up five children by
 * id in a fixed order and stops at the first one missing, throwing with that id's resource name.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class ItemRoomGroupGiftLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imgHeadPortrait;

  /**
   * Holds the root view rather than a separate child, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvBeSpelling;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvPersonsShort;

  /**
   * Typed as a plain View, so a view of any class in the layout with this id satisfies the lookup.
   */
  @NonNull
  public final View viewBg;

  private ItemRoomGroupGiftLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgHeadPortrait, @NonNull ConstraintLayout layoutContent,
      @NonNull TextView tvBeSpelling, @NonNull TextView tvGiftName,
      @NonNull TextView tvPersonsShort, @NonNull View viewBg) {
    this.rootView = rootView;
    this.imgHeadPortrait = imgHeadPortrait;
    this.layoutContent = layoutContent;
    this.tvBeSpelling = tvBeSpelling;
    this.tvGiftName = tvGiftName;
    this.tvPersonsShort = tvPersonsShort;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomGroupGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomGroupGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_group_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomGroupGiftLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Looked up first, so a missing portrait is the one reported even if the text views are also
      // missing.
      id = R.id.img_head_portrait;
      ShapeableImageView imgHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadPortrait == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by lookup, between the checks; it throws
      // ClassCastException only when the root is not a ConstraintLayout, and the same cast repeats
      // when the binding is built.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.tv_be_spelling;
      TextView tvBeSpelling = ViewBindings.findChildViewById(rootView, id);
      if (tvBeSpelling == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_persons_short;
      TextView tvPersonsShort = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonsShort == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ItemRoomGroupGiftLayoutBinding((ConstraintLayout) rootView, imgHeadPortrait,
          layoutContent, tvBeSpelling, tvGiftName, tvPersonsShort, viewBg);
    }
    // Reached only through a break, with id naming the first view in lookup order that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
