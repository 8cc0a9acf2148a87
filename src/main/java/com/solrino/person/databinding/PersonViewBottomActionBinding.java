/*
 * Binds the bottom action layout to typed references. The inflate methods build the view tree from
 * the layout resource and hand its root to bind, which looks up the two text views by id and
 * stores them with the root in final fields. Callers place the tree with getRoot and reach the
 * text views through the public fields.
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

public final class PersonViewBottomActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView basicBottomTitle;

  @NonNull
  public final AppCompatTextView basicEnterComplete;

  private PersonViewBottomActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView basicBottomTitle,
      @NonNull AppCompatTextView basicEnterComplete) {
    this.rootView = rootView;
    this.basicBottomTitle = basicBottomTitle;
    this.basicEnterComplete = basicEnterComplete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonViewBottomActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonViewBottomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters and
    // attaching happens separately below. If attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.person_view_bottom_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonViewBottomActionBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    // Each lookup sets id before searching. Breaking out of this block therefore leaves id naming
    // the first child that was not found, and the code after the block puts that name in the
    // exception message.
    missingId: {
      id = R.id.basic_bottom_title;
      AppCompatTextView basicBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (basicBottomTitle == null) {
        break missingId;
      }

      id = R.id.basic_enter_complete;
      AppCompatTextView basicEnterComplete = ViewBindings.findChildViewById(rootView, id);
      if (basicEnterComplete == null) {
        break missingId;
      }

      return new PersonViewBottomActionBinding((ConstraintLayout) rootView, basicBottomTitle,
          basicEnterComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
