/*
 * Gives typed access to eleven child views of an inflated dialog_guard_gift_receive tree, with the
 * FrameLayout root kept private behind getRoot. Both inflate overloads end in bind, which can also
 * be handed an existing tree. bind resolves each child by ID in declaration order. At the first
 * one it cannot find, it throws a NullPointerException naming that ID, so no instance exists with
 * a missing view.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * Created only through bind, since the constructor is private.
 */
public final class DialogGuardGiftReceiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Barrier and Layer are ConstraintLayout helpers, yet bind still requires each to be found by ID
   * like any other child.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final ImageFilterView ivGiftImg;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final Layer layerGiftImg;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvGiftName;

  @NonNull
  public final AppCompatTextView tvGiftPrice;

  @NonNull
  public final AppCompatTextView tvGiftType;

  /**
   * Typed only as View, so nothing beyond the View API is available without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Stores the references without checking them; bind has already confirmed every one is non-null.
   */
  private DialogGuardGiftReceiveBinding(@NonNull FrameLayout rootLayout,
      @NonNull Barrier barrierBottom, @NonNull ImageFilterView ivGiftImg,
      @NonNull AppCompatImageView ivTitle, @NonNull Layer layerGiftImg,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvGiftName,
      @NonNull AppCompatTextView tvGiftPrice, @NonNull AppCompatTextView tvGiftType,
      @NonNull View viewLine) {
    this.rootLayout = rootLayout;
    this.barrierBottom = barrierBottom;
    this.ivGiftImg = ivGiftImg;
    this.ivTitle = ivTitle;
    this.layerGiftImg = layerGiftImg;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvGiftName = tvGiftName;
    this.tvGiftPrice = tvGiftPrice;
    this.tvGiftType = tvGiftType;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogGuardGiftReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuardGiftReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the new root, which bind expects.
    // parent is still used for the root's layout params.
    View root = inflater.inflate(R.layout.dialog_guard_gift_receive, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuardGiftReceiveBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared. The first null jumps past the return to
    // the throw, and later IDs are never searched.
    missingId: {
      id = R.id.barrier_bottom;
      // The generic lookup is cast to Barrier on assignment, so a view with this ID but another
      // class throws ClassCastException instead of the missing-view error.
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.iv_gift_img;
      ImageFilterView ivGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftImg == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.layer_gift_img;
      Layer layerGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (layerGiftImg == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      AppCompatTextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_gift_price;
      AppCompatTextView tvGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      id = R.id.tv_gift_type;
      AppCompatTextView tvGiftType = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftType == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout; any other root type makes this cast fail.
      return new DialogGuardGiftReceiveBinding((FrameLayout) rootView, barrierBottom, ivGiftImg,
          ivTitle, layerGiftImg, tvCancel, tvConfirm, tvDesc, tvGiftName, tvGiftPrice, tvGiftType,
          viewLine);
    }
    // If, say, tv_desc were absent, id would still be R.id.tv_desc here and the message would end
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
