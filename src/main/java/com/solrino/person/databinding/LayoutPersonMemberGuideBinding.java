/*
 * Exposes the member guide layout's guideline, background image, button image and two text views
 * as typed fields. Callers either bind an existing view or call inflate, which merges the layout
 * into the given parent and binds that parent. In both cases every listed child must be present,
 * or construction stops with an exception.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class LayoutPersonMemberGuideBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ShapeableImageView ivMemberBg;

  @NonNull
  public final ImageView ivMemberBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDescribe;

  private LayoutPersonMemberGuideBinding(@NonNull View rootView, @NonNull Guideline guideline,
      @NonNull ShapeableImageView ivMemberBg, @NonNull ImageView ivMemberBtn,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleDescribe) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivMemberBg = ivMemberBg;
    this.ivMemberBtn = ivMemberBtn;
    this.tvTitle = tvTitle;
    this.tvTitleDescribe = tvTitleDescribe;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonMemberGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump to one shared error path instead of repeating
    // the throw five times.
    missingId: {
      // The lookup id is guide_line; only the id, not the field name guideline, decides which view
      // is found.
      id = R.id.guide_line;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_member_bg;
      ShapeableImageView ivMemberBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberBg == null) {
        break missingId;
      }

      id = R.id.iv_member_btn;
      ImageView ivMemberBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_describe;
      TextView tvTitleDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDescribe == null) {
        break missingId;
      }

      return new LayoutPersonMemberGuideBinding(rootView, guideline, ivMemberBg, ivMemberBtn,
          tvTitle, tvTitleDescribe);
    }
    // Only reached through a break, so id is the first id in lookup order that had no matching
    // view, for example tv_title when the three views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPersonMemberGuideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, because the layout can only be placed into an existing
    // group and bind needs that group as its root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_person_member_guide, parent);
    return bind(parent);
  }
}
