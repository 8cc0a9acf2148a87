/*
 * Binds layout_gift_race_tier_notes, whose root is a ConstraintLayout, to six typed child fields:
 * three image views and three text views. inflate builds the tree, adds it to parent when asked,
 * then hands the root to bind. bind looks up the six ids in field order and builds the instance
 * only if all are found. Otherwise it throws a NullPointerException naming the first one missing.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class LayoutGiftRaceTierNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the Material ShapeableImageView, so shape APIs are available on it, unlike on ivIcon
   * and ivTitle.
   */
  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Held as an AppCompatTextView despite its iv prefix, so it carries text rather than an image.
   */
  @NonNull
  public final AppCompatTextView ivNumber;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvIKnow;

  private LayoutGiftRaceTierNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivBackground, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView ivNumber, @NonNull ImageView ivTitle,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvIKnow) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivIcon = ivIcon;
    this.ivNumber = ivNumber;
    this.ivTitle = ivTitle;
    this.tvContent = tvContent;
    this.tvIKnow = tvIKnow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftRaceTierNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent gives the root layout params from it; attachToRoot stays false and the flag
   * below decides attachment, with a null parent failing when the flag is true.
   */
  @NonNull
  public static LayoutGiftRaceTierNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_gift_race_tier_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftRaceTierNotesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_background;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The lookup result is cast to the declared AppCompatTextView on assignment, so a different
      // view class under iv_number would throw ClassCastException here rather than the
      // missing-view error.
      id = R.id.iv_number;
      AppCompatTextView ivNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivNumber == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_i_know;
      AppCompatTextView tvIKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
        break missingId;
      }

      // Unlike the LinearLayout roots of the other bindings here, this root must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new LayoutGiftRaceTierNotesBinding((ConstraintLayout) rootView, ivBackground, ivIcon,
          ivNumber, ivTitle, tvContent, tvIKnow);
    }
    // Only the first missing id reaches this point; for example, if iv_icon is absent, iv_number
    // through tv_i_know are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
