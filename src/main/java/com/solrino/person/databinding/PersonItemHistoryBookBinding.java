/*
 * Gives typed access to the seven required child views of the person_item_history_book layout,
 * which has a ConstraintLayout root. The children are an AppointmentButton, a plain ImageView, two
 * ShapeableImageViews and three TextViews. inflate builds the view tree and passes it to bind.
 * bind looks up the children in a fixed order and either returns a complete holder or throws,
 * naming the first id it could not find.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;
import com.solrino.sharedbox.attention.AppointmentButton;

public final class PersonItemHistoryBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppointmentButton addBookButton;

  @NonNull
  public final ImageView chooseIcon;

  @NonNull
  public final ShapeableImageView symbol;

  @NonNull
  public final ShapeableImageView workCover;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so a binding exists only after bind has found all seven views.
   */
  private PersonItemHistoryBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppointmentButton addBookButton, @NonNull ImageView chooseIcon,
      @NonNull ShapeableImageView symbol, @NonNull ShapeableImageView workCover,
      @NonNull TextView desc, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.addBookButton = addBookButton;
    this.chooseIcon = chooseIcon;
    this.symbol = symbol;
    this.workCover = workCover;
    this.desc = desc;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemHistoryBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemHistoryBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout params without attaching it. Attaching is
    // done below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.person_item_history_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemHistoryBookBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. If iv_choose and tv_title are both
    // absent, only iv_choose is reported.
    missingId: {
      id = R.id.iv_add_book;
      // The result is cast to the declared type at this assignment. A view with this id that is
      // not an AppointmentButton throws ClassCastException here instead of taking the missing-id
      // path.
      AppointmentButton addBookButton = ViewBindings.findChildViewById(rootView, id);
      if (addBookButton == null) {
        break missingId;
      }

      id = R.id.iv_choose;
      ImageView chooseIcon = ViewBindings.findChildViewById(rootView, id);
      if (chooseIcon == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      // Both symbol and workCover must be ShapeableImageView instances, for the same reason.
      ShapeableImageView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.iv_work_cover;
      ShapeableImageView workCover = ViewBindings.findChildViewById(rootView, id);
      if (workCover == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless bind was given a ConstraintLayout.
      return new PersonItemHistoryBookBinding((ConstraintLayout) rootView, addBookButton, chooseIcon,
          symbol, workCover, desc, subTitle, title);
    }
    // id still holds the failed lookup's id, so the exception names that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
