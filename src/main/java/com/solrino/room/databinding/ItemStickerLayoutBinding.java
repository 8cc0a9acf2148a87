/*
 * Binds item_sticker_layout: a FrameLayout root with two ImageViews, a LinearLayout, a ProgressBar
 * and a TextView found by ID beneath it. inflate creates the tree and delegates to bind. bind
 * searches for the five IDs in a fixed order and builds the instance only if every one is present,
 * otherwise it throws naming the first absent ID. The LinearLayout is a descendant found by ID,
 * not the root that getRoot returns.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ItemStickerLayoutBinding implements ViewBinding {
  /**
   * The FrameLayout that getRoot returns. bind gets it by casting the view it is given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivStickDownload;

  @NonNull
  public final ImageView ivStickIcon;

  /**
   * Found by the ll_root_view ID below the root. It is a different view from rootView.
   */
  @NonNull
  public final LinearLayout llRootView;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvStickName;

  private ItemStickerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivStickDownload, @NonNull ImageView ivStickIcon,
      @NonNull LinearLayout llRootView, @NonNull ProgressBar pbProgress,
      @NonNull TextView tvStickName) {
    this.rootView = rootView;
    this.ivStickDownload = ivStickDownload;
    this.ivStickIcon = ivStickIcon;
    this.llRootView = llRootView;
    this.pbProgress = pbProgress;
    this.tvStickName = tvStickName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so it returns the layout's root. Attachment is
    // handled by the explicit addView below.
    View root = inflater.inflate(R.layout.item_sticker_layout, parent, false);
    // When true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStickerLayoutBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so the error message names the failing view.
    int id;
    // Every missing view breaks out of this block. Falling through to the return means all five
    // were found.
    missingId: {
      id = R.id.iv_stick_download;
      ImageView ivStickDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivStickDownload == null) {
        break missingId;
      }

      id = R.id.iv_stick_icon;
      ImageView ivStickIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStickIcon == null) {
        break missingId;
      }

      id = R.id.ll_root_view;
      LinearLayout llRootView = ViewBindings.findChildViewById(rootView, id);
      if (llRootView == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_stick_name;
      TextView tvStickName = ViewBindings.findChildViewById(rootView, id);
      if (tvStickName == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all lookups have
      // succeeded.
      return new ItemStickerLayoutBinding((FrameLayout) rootView, ivStickDownload, ivStickIcon,
          llRootView, pbProgress, tvStickName);
    }
    // For example, a missing progress bar leaves id at R.id.pb_progress, so the message ends with
    // that ID's package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
