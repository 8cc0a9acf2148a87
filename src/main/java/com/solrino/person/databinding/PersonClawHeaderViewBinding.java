/*
 * Binds the head picture, an animated icon and three text views that the person_claw_header_view
 * layout inflates into a caller's parent. inflate attaches the layout to parent and then binds
 * parent, so getRoot returns that parent. bind also works on an existing tree that contains the
 * five ids. Missing views are reported one at a time, the first in lookup order.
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

public final class PersonClawHeaderViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView headPicture;

  /**
   * Resolved from the iv_anim id; the field name does not follow the id.
   */
  @NonNull
  public final ImageView animIcon;

  @NonNull
  public final TextView claw;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView use;

  private PersonClawHeaderViewBinding(@NonNull View rootView, @NonNull ImageView headPicture,
      @NonNull ImageView animIcon, @NonNull TextView claw, @NonNull TextView num,
      @NonNull TextView use) {
    this.rootView = rootView;
    this.headPicture = headPicture;
    this.animIcon = animIcon;
    this.claw = claw;
    this.num = num;
    this.use = use;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonClawHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, so the returned view is dropped and parent is bound
    // instead.
    inflater.inflate(R.layout.person_claw_header_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PersonClawHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, the break skips the return and leaves id at the failing lookup's value for
    // the message below.
    missingId: {
      id = R.id.head_picture;
      ImageView headPicture = ViewBindings.findChildViewById(rootView, id);
      if (headPicture == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      ImageView animIcon = ViewBindings.findChildViewById(rootView, id);
      if (animIcon == null) {
        break missingId;
      }

      id = R.id.tv_claw;
      TextView claw = ViewBindings.findChildViewById(rootView, id);
      if (claw == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView use = ViewBindings.findChildViewById(rootView, id);
      if (use == null) {
        break missingId;
      }

      return new PersonClawHeaderViewBinding(rootView, headPicture, animIcon, claw, num, use);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
