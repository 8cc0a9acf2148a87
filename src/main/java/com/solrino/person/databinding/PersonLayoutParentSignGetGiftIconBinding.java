/*
 * Wraps the person_layout_parent_sign_get_gift_icon layout, whose root is a
 * SignGetGiftIconLinearLayout with no child lookups. inflate builds the tree and bind casts its
 * root. bind stores that one object as both the root and the layout field.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;
import com.solrino.person.sign.SignGetGiftIconLinearLayout;

public final class PersonLayoutParentSignGetGiftIconBinding implements ViewBinding {
  @NonNull
  private final SignGetGiftIconLinearLayout rootView;

  @NonNull
  public final SignGetGiftIconLinearLayout layout;

  private PersonLayoutParentSignGetGiftIconBinding(
      @NonNull SignGetGiftIconLinearLayout rootView,
      @NonNull SignGetGiftIconLinearLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public SignGetGiftIconLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonLayoutParentSignGetGiftIconBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonLayoutParentSignGetGiftIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here, because attachToRoot is false. addView below
    // attaches the view and throws NullPointerException if attachToParent is true with a null
    // parent.
    View root = inflater.inflate(R.layout.person_layout_parent_sign_get_gift_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonLayoutParentSignGetGiftIconBinding bind(@NonNull View rootView) {
    // This check replaces the id lookups the other bindings use, and rejects a null root with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here. No child id is read, so this cast
    // is the only check on the layout.
    SignGetGiftIconLinearLayout layout = (SignGetGiftIconLinearLayout) rootView;

    return new PersonLayoutParentSignGetGiftIconBinding((SignGetGiftIconLinearLayout) rootView,
        layout);
  }
}
