/*
 * Binds three views of the PK MVP head layout to typed fields. Callers either bind an existing
 * hierarchy, or inflate the layout into a parent, which then serves as the root. Either way, bind
 * must find every id under that root or it throws a NullPointerException naming the first one
 * missing.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class LayoutPkMvpHeadViewBinding implements ViewBinding {
  /**
   * Stays the plain View type because the root may be any parent passed to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivMvpFrame;

  @NonNull
  public final ShapeableImageView pkMvpHead;

  @NonNull
  public final AppCompatTextView tvMvpInfo;

  private LayoutPkMvpHeadViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivMvpFrame, @NonNull ShapeableImageView pkMvpHead,
      @NonNull AppCompatTextView tvMvpInfo) {
    this.rootView = rootView;
    this.ivMvpFrame = ivMvpFrame;
    this.pkMvpHead = pkMvpHead;
    this.tvMvpInfo = tvMvpInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkMvpHeadViewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.iv_mvp_frame;
      AppCompatImageView ivMvpFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivMvpFrame == null) {
        break missingId;
      }

      id = R.id.pk_mvp_head;
      // The view with this id must be a Material Components ShapeableImageView, or the assignment
      // throws ClassCastException.
      ShapeableImageView pkMvpHead = ViewBindings.findChildViewById(rootView, id);
      if (pkMvpHead == null) {
        break missingId;
      }

      id = R.id.tv_mvp_info;
      AppCompatTextView tvMvpInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMvpInfo == null) {
        break missingId;
      }

      return new LayoutPkMvpHeadViewBinding(rootView, ivMvpFrame, pkMvpHead, tvMvpInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPkMvpHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent during inflation, so calling this twice on the same parent
    // adds a second set of views.
    inflater.inflate(R.layout.layout_pk_mvp_head_view, parent);
    return bind(parent);
  }
}
