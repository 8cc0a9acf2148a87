/*
 * Gives typed access to the person_layout_master_header layout: an image, a TitleBar from the base
 * module, and two texts. Both inflate overloads inflate the layout and pass the root to bind. bind
 * finds the four children in a fixed order and returns an immutable holder. If any child is
 * absent, bind throws NullPointerException naming the first missing id.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class PersonLayoutMasterHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTitleMaster;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvLimitMaster;

  @NonNull
  public final TextView tvTitleMaster;

  private PersonLayoutMasterHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTitleMaster, @NonNull TitleBar titleBar,
      @NonNull TextView tvLimitMaster, @NonNull TextView tvTitleMaster) {
    this.rootView = rootView;
    this.ivTitleMaster = ivTitleMaster;
    this.titleBar = titleBar;
    this.tvLimitMaster = tvLimitMaster;
    this.tvTitleMaster = tvTitleMaster;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonLayoutMasterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonLayoutMasterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params. Attaching happens through
    // addView below, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.person_layout_master_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonLayoutMasterHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in declaration order. If title_bar and tv_title_master are both absent, the
    // message names title_bar, and tv_title_master is never examined.
    missingId: {
      id = R.id.iv_title_master;
      AppCompatImageView ivTitleMaster = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleMaster == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // findChildViewById returns the view already cast to TitleBar. A view with this id that is
      // not a TitleBar throws ClassCastException here instead of reaching the missing-id message.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_limit_master;
      TextView tvLimitMaster = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitMaster == null) {
        break missingId;
      }

      id = R.id.tv_title_master;
      TextView tvTitleMaster = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMaster == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed, so a root of
      // another type throws ClassCastException at this point.
      return new PersonLayoutMasterHeaderBinding((ConstraintLayout) rootView, ivTitleMaster,
          titleBar, tvLimitMaster, tvTitleMaster);
    }
    // id still holds the last id tried. getResourceName turns it into a readable
    // package:type/entry string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
