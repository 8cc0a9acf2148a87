/*
 * Binds the personal center toolbar: an avatar image, a nickname text, a LinearLayout and scan,
 * search, service and setting icons. inflate attaches the layout to a required parent and binds
 * the parent, so that parent is what getRoot returns. bind resolves seven required ids one by one
 * and throws on the first one that is missing, naming it by resource name.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

/**
 * Field types must match the view classes in the layout; each found view is assigned to its
 * declared type in bind, so a mismatch fails there with a ClassCastException.
 */
public final class LayoutPersonalCenterToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivPersonalAvatar;

  @NonNull
  public final AppCompatImageView ivScanPersonalCenter;

  @NonNull
  public final AppCompatImageView ivSearchPersonalCenter;

  @NonNull
  public final AppCompatImageView ivServicePersonalCenter;

  @NonNull
  public final AppCompatImageView ivSettingPersonalCenter;

  @NonNull
  public final LinearLayout llPersonalTopAvatar;

  @NonNull
  public final AppCompatTextView tvPersonalNickname;

  private LayoutPersonalCenterToolbarBinding(@NonNull View rootView,
      @NonNull ShapeableImageView ivPersonalAvatar,
      @NonNull AppCompatImageView ivScanPersonalCenter,
      @NonNull AppCompatImageView ivSearchPersonalCenter,
      @NonNull AppCompatImageView ivServicePersonalCenter,
      @NonNull AppCompatImageView ivSettingPersonalCenter,
      @NonNull LinearLayout llPersonalTopAvatar,
      @NonNull AppCompatTextView tvPersonalNickname) {
    this.rootView = rootView;
    this.ivPersonalAvatar = ivPersonalAvatar;
    this.ivScanPersonalCenter = ivScanPersonalCenter;
    this.ivSearchPersonalCenter = ivSearchPersonalCenter;
    this.ivServicePersonalCenter = ivServicePersonalCenter;
    this.ivSettingPersonalCenter = ivSettingPersonalCenter;
    this.llPersonalTopAvatar = llPersonalTopAvatar;
    this.tvPersonalNickname = tvPersonalNickname;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalCenterToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is avatar, scan, search, service, setting, avatar row, nickname; for example,
    // if only tv_personal_nickname is absent, the six earlier views are found and discarded before
    // the throw.
    missingId: {
      id = R.id.iv_personal_avatar;
      ShapeableImageView ivPersonalAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalAvatar == null) {
        break missingId;
      }

      id = R.id.iv_scan_personal_center;
      AppCompatImageView ivScanPersonalCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivScanPersonalCenter == null) {
        break missingId;
      }

      id = R.id.iv_search_personal_center;
      AppCompatImageView ivSearchPersonalCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchPersonalCenter == null) {
        break missingId;
      }

      id = R.id.iv_service_personal_center;
      AppCompatImageView ivServicePersonalCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivServicePersonalCenter == null) {
        break missingId;
      }

      id = R.id.iv_setting_personal_center;
      AppCompatImageView ivSettingPersonalCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingPersonalCenter == null) {
        break missingId;
      }

      id = R.id.ll_personal_top_avatar;
      LinearLayout llPersonalTopAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalTopAvatar == null) {
        break missingId;
      }

      id = R.id.tv_personal_nickname;
      AppCompatTextView tvPersonalNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalNickname == null) {
        break missingId;
      }

      // The constructor is private, so a binding exists only after all seven views were found.
      return new LayoutPersonalCenterToolbarBinding(rootView, ivPersonalAvatar,
          ivScanPersonalCenter, ivSearchPersonalCenter, ivServicePersonalCenter,
          ivSettingPersonalCenter, llPersonalTopAvatar, tvPersonalNickname);
    }
    // getResourceName needs id to be a real resource; here it always is, since id is only set from
    // R.id constants.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPersonalCenterToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly so a null parent fails here with the message parent, before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the toolbar views into parent; bind then searches parent, so the toolbar's ids must be
    // unique within it for the right views to be picked.
    inflater.inflate(R.layout.layout_personal_center_toolbar, parent);
    return bind(parent);
  }
}
