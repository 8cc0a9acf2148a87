/*
 * Binds the dialog_continue_open_member tree: a ConstraintLayout root with two AppCompatTextView
 * buttons, a title and three member views. Inflation and external roots both pass through bind,
 * which checks the six children in a fixed order. It throws on the first missing one, so a
 * returned binding has every field set.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.noble.view.MemberPrivilegeSmallView;
import com.solrino.person.noble.view.MemberScrollBookView;
import com.solrino.person.noble.view.MemberScrollRadioView;

public final class DialogContinueOpenMemberBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

/**
 * Kept as an AppCompatTextView; a view with this id must be of a compatible type, since the lookup
 * result is assigned without an explicit cast.
 */
@NonNull
public final AppCompatTextView continueButton;

@NonNull
public final AppCompatTextView giveUpButton;

@NonNull
public final MemberScrollBookView bookView;

@NonNull
public final MemberPrivilegeSmallView privilegeView;

@NonNull
public final MemberScrollRadioView radioView;

@NonNull
public final AppCompatTextView titleText;

private DialogContinueOpenMemberBinding(@NonNull ConstraintLayout rootView,
    @NonNull AppCompatTextView continueButton, @NonNull AppCompatTextView giveUpButton,
    @NonNull MemberScrollBookView bookView, @NonNull MemberPrivilegeSmallView privilegeView,
    @NonNull MemberScrollRadioView radioView, @NonNull AppCompatTextView titleText) {
  this.rootView = rootView;
  this.continueButton = continueButton;
  this.giveUpButton = giveUpButton;
  this.bookView = bookView;
  this.privilegeView = privilegeView;
  this.radioView = radioView;
  this.titleText = titleText;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogContinueOpenMemberBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static DialogContinueOpenMemberBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // parent is used only to build layout params. attachToRoot false keeps the return value as the
  // layout root, which bind expects.
  View root = inflater.inflate(R.layout.dialog_continue_open_member, parent, false);
  // attachToParent true with a null parent throws from addView.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogContinueOpenMemberBinding bind(@NonNull View rootView) {
  // Each lookup stores its id first, so a missing view can be reported by its resource name.
  int id;
  // The order of lookups sets which id is reported. If btn_give_up and member_radio_view are both
  // absent, the error names btn_give_up because it is checked first.
  missingId: {
    id = R.id.btn_continue;
    AppCompatTextView continueButton = ViewBindings.findChildViewById(rootView, id);
    if (continueButton == null) {
      break missingId;
    }

    id = R.id.btn_give_up;
    AppCompatTextView giveUpButton = ViewBindings.findChildViewById(rootView, id);
    if (giveUpButton == null) {
      break missingId;
    }

    id = R.id.member_book_view;
    MemberScrollBookView bookView = ViewBindings.findChildViewById(rootView, id);
    if (bookView == null) {
      break missingId;
    }

    id = R.id.member_privilege_view;
    MemberPrivilegeSmallView privilegeView = ViewBindings.findChildViewById(rootView, id);
    if (privilegeView == null) {
      break missingId;
    }

    id = R.id.member_radio_view;
    MemberScrollRadioView radioView = ViewBindings.findChildViewById(rootView, id);
    if (radioView == null) {
      break missingId;
    }

    id = R.id.tv_dialog_title;
    AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      break missingId;
    }

    // The root is cast, not looked up; a root that is not a ConstraintLayout throws
    // ClassCastException here.
    return new DialogContinueOpenMemberBinding((ConstraintLayout) rootView, continueButton,
        giveUpButton, bookView, privilegeView, radioView, titleText);
  }
  // Only reached through a break, so id holds the last id tried, the one whose lookup returned
  // null.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
