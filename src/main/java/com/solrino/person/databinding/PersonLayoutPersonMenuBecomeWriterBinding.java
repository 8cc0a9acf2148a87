/*
 * Inflates person_layout_person_menu_become_writer into a caller's parent and exposes its arrow
 * image, icon image and title text. inflate attaches the content to parent and binds parent
 * itself, so the binding's root is the caller's container. bind finds the three children in order
 * and throws NullPointerException naming the first missing id.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonLayoutPersonMenuBecomeWriterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconArrowRight;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private PersonLayoutPersonMenuBecomeWriterBinding(@NonNull View rootView,
      @NonNull ImageView iconArrowRight, @NonNull ImageView ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconArrowRight = iconArrowRight;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonLayoutPersonMenuBecomeWriterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check rejects a null parent with the message "parent" before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root attaches the inflated views to parent. bind then scans parent's
    // children in order, so a view with a matching id already in parent would be returned instead
    // of the new one.
    inflater.inflate(R.layout.person_layout_person_menu_become_writer, parent);
    return bind(parent);
  }

  @NonNull
  public static PersonLayoutPersonMenuBecomeWriterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // icon_arrow_right is tried first, then iv_icon, then tv_title. With iv_icon and tv_title both
    // absent, the message names iv_icon.
    missingId: {
      id = R.id.icon_arrow_right;
      ImageView iconArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (iconArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PersonLayoutPersonMenuBecomeWriterBinding(rootView, iconArrowRight, ivIcon,
          tvTitle);
    }
    // getResourceName converts the failing id to its package:type/entry form, so a missing title
    // yields a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
