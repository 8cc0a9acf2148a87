/*
 * Binds the live_dialog_guarddian_seal_reward_success_layout layout to fourteen typed fields,
 * mostly TextViews and ImageViews plus a ShapeableImageView, three Space views and a plain View.
 * inflate creates the tree without attaching it, adds it to parent on request and calls bind. bind
 * checks each id in a fixed sequence and creates the binding only when every view is present. A
 * missing view, even one of the Space views, stops binding with a NullPointerException that names
 * its id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class LiveDialogGuarddianSealRewardSuccessLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final ImageView ivGoodsCover;

  @NonNull
  public final ImageView ivGoodsCoverBg;

  /**
   * ivLabel is typed as a TextView, so the view with id iv_label must be a TextView or a subclass,
   * and callers set text on it rather than an image.
   */
  @NonNull
  public final TextView ivLabel;

  @NonNull
  public final ImageView ivTitle;

  /**
   * The three Space views are bound like the others. Removing any of them from the layout makes
   * bind throw, even though a Space draws nothing.
   */
  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvGoodsTips;

  @NonNull
  public final TextView tvGoodsType;

  /**
   * A plain View, so only View-level properties are reachable without a cast.
   */
  @NonNull
  public final View viewLine;

  private LiveDialogGuarddianSealRewardSuccessLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull ShapeableImageView ivBackground, @NonNull ImageView ivGoodsCover,
      @NonNull ImageView ivGoodsCoverBg, @NonNull TextView ivLabel, @NonNull ImageView ivTitle,
      @NonNull Space space1, @NonNull Space space2, @NonNull Space space3,
      @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsTips, @NonNull TextView tvGoodsType,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivBackground = ivBackground;
    this.ivGoodsCover = ivGoodsCover;
    this.ivGoodsCoverBg = ivGoodsCoverBg;
    this.ivLabel = ivLabel;
    this.ivTitle = ivTitle;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsTips = tvGoodsTips;
    this.tvGoodsType = tvGoodsType;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDialogGuarddianSealRewardSuccessLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller receives a detached root and adds
    // it to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogGuarddianSealRewardSuccessLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, which bind needs; parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.live_dialog_guarddian_seal_reward_success_layout, parent, false);
    // Requires a non-null parent when true, since addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogGuarddianSealRewardSuccessLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // With fourteen lookups, the order only decides which id the message names. If both space_2
    // and tv_goods_name are missing, space_2 comes first and is the one reported.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_goods_cover;
      ImageView ivGoodsCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsCover == null) {
        break missingId;
      }

      id = R.id.iv_goods_cover_bg;
      ImageView ivGoodsCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsCoverBg == null) {
        break missingId;
      }

      id = R.id.iv_label;
      TextView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.space_1;
      Space space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space_2;
      Space space2 = ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space_3;
      Space space3 = ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_tips;
      TextView tvGoodsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsTips == null) {
        break missingId;
      }

      id = R.id.tv_goods_type;
      TextView tvGoodsType = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsType == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Only reached once all fourteen views were found. The cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new LiveDialogGuarddianSealRewardSuccessLayoutBinding((ConstraintLayout) rootView,
          btnCancel, btnConfirm, ivBackground, ivGoodsCover, ivGoodsCoverBg, ivLabel, ivTitle,
          space1, space2, space3, tvGoodsName, tvGoodsTips, tvGoodsType, viewLine);
    }
    // The message uses the full resource name of the last id assigned, which is always the first
    // lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
