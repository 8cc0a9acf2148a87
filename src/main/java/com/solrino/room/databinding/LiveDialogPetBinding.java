/*
 * Holds typed references to the six child views of the live_dialog_pet layout, whose root is a
 * ConstraintLayout. As with the other binding, inflate builds the tree and hands it to bind, which
 * looks up each id in order. bind builds the instance only when all six are found, and otherwise
 * throws a NullPointerException naming the first missing id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class LiveDialogPetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * 分割线
   */
  @NonNull
  public final Guideline divideGuideLine;

  /**
   * A FrameLayout reference; bind only checks that it exists, and callers decide what it hosts.
   */
  @NonNull
  public final FrameLayout flChildContainer;

  /**
   * 问号
   */
  @NonNull
  public final AppCompatImageView ivQuestion;

  /**
   * 头部文本
   */
  @NonNull
  public final AppCompatImageView livePetHeaderText;

  @NonNull
  public final ShapeableImageView petBgIv;

  /**
   * 点击关闭
   */
  @NonNull
  public final View tapToDismiss;

  /**
   * The argument order must match the call in bind. ivQuestion and livePetHeaderText are both
   * AppCompatImageView, so swapping them would compile but bind each field to the other's view.
   */
  private LiveDialogPetBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Guideline divideGuideLine, @NonNull FrameLayout flChildContainer,
      @NonNull AppCompatImageView ivQuestion, @NonNull AppCompatImageView livePetHeaderText,
      @NonNull ShapeableImageView petBgIv, @NonNull View tapToDismiss) {
    this.rootLayout = rootLayout;
    this.divideGuideLine = divideGuideLine;
    this.flChildContainer = flChildContainer;
    this.ivQuestion = ivQuestion;
    this.livePetHeaderText = livePetHeaderText;
    this.petBgIv = petBgIv;
    this.tapToDismiss = tapToDismiss;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LiveDialogPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here, so bind receives the layout's own root rather than the parent; any
    // attaching happens just below.
    View root = inflater.inflate(R.layout.live_dialog_pet, parent, false);
    // A true attachToParent with a null parent fails at addView, because parent is not checked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogPetBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported below.
    int id;
    // A failed lookup leaves the block with id still set to the id just tried. Example: if
    // iv_question is missing, the first two lookups succeed and the message names iv_question.
    missingId: {
      id = R.id.divide_guide_line;
      Guideline divideGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideGuideLine == null) {
        break missingId;
      }

      id = R.id.fl_child_container;
      FrameLayout flChildContainer = ViewBindings.findChildViewById(rootView, id);
      if (flChildContainer == null) {
        break missingId;
      }

      id = R.id.iv_question;
      AppCompatImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.live_pet_header_text;
      AppCompatImageView livePetHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (livePetHeaderText == null) {
        break missingId;
      }

      id = R.id.pet_bg_iv;
      ShapeableImageView petBgIv = ViewBindings.findChildViewById(rootView, id);
      if (petBgIv == null) {
        break missingId;
      }

      id = R.id.tap_to_dismiss;
      View tapToDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tapToDismiss == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new LiveDialogPetBinding((ConstraintLayout) rootView, divideGuideLine,
          flChildContainer, ivQuestion, livePetHeaderText, petBgIv, tapToDismiss);
    }
    // getResourceName resolves the id to its package:type/name text and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
