/*
 * Binds the layout_person_anchor_center_item layout, a ConstraintLayout root with one
 * ImageFilterView and one AppCompatTextView, to a typed holder. The inflate overloads create the
 * root, add it to a parent only on request, and hand it to bind. bind finds both children by id or
 * throws, naming the first one that is missing.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class LayoutPersonAnchorCenterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView itemImage;

  @NonNull
  public final AppCompatTextView itemText;

  private LayoutPersonAnchorCenterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView itemImage, @NonNull AppCompatTextView itemText) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonAnchorCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no parent layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonAnchorCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater only uses parent for
    // layout parameters, and the addView below attaches exactly once.
    View root = inflater.inflate(R.layout.layout_person_anchor_center_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonAnchorCenterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_anchor_item;
      ImageFilterView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.tv_anchor_item;
      AppCompatTextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after both children were found.
      return new LayoutPersonAnchorCenterItemBinding((ConstraintLayout) rootView, itemImage,
          itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
