/*
 * Binds the item_radio_func layout's six required children, an image, three texts and two plain
 * views, to public final fields. The views are added straight into the caller's parent, and that
 * parent becomes the binding's root. bind resolves the ids one after another in declaration order
 * and fails on the first one it cannot find. Because of this, a layout missing several views
 * reports only the earliest missing one in that order.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class ItemRadioFuncBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView roleImage;

  @NonNull
  public final TextView hotNumText;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final TextView workListText;

  @NonNull
  public final View divider;

  @NonNull
  public final View background;

  private ItemRadioFuncBinding(@NonNull View rootView, @NonNull ShapeableImageView roleImage,
      @NonNull TextView hotNumText, @NonNull TextView roleText, @NonNull TextView workListText,
      @NonNull View divider, @NonNull View background) {
    this.rootView = rootView;
    this.roleImage = roleImage;
    this.hotNumText = hotNumText;
    this.roleText = roleText;
    this.workListText = workListText;
    this.divider = divider;
    this.background = background;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioFuncBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is only a hint. A null parent here would otherwise fail
    // inside the inflater with a less direct error.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is ignored. The two-argument inflate attaches to parent, and bind searches
    // parent, so the children must already be attached at this point.
    inflater.inflate(R.layout.item_radio_func, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemRadioFuncBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // If, say, both tv_role and view_bg are missing, the break happens at tv_role first, so the
    // exception names tv_role and view_bg is never looked up.
    missingId: {
      id = R.id.iv_role;
      ShapeableImageView roleImage = ViewBindings.findChildViewById(rootView, id);
      if (roleImage == null) {
        break missingId;
      }

      id = R.id.tv_hot_num;
      TextView hotNumText = ViewBindings.findChildViewById(rootView, id);
      if (hotNumText == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      id = R.id.tv_work_lsit;
      TextView workListText = ViewBindings.findChildViewById(rootView, id);
      if (workListText == null) {
        break missingId;
      }

      // divider and background are kept as plain View, so only View methods are available on them
      // without a cast.
      id = R.id.v_divide;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, which is what makes the @NonNull
      // field annotations hold.
      return new ItemRadioFuncBinding(rootView, roleImage, hotNumText, roleText, workListText,
          divider, background);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
