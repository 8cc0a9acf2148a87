/*
 * Binds the views of the person_activity_novel_shelf_range layout to typed final fields under a
 * ConstraintLayout root. The children are a title bar, a background image, a Group, three image
 * and text pairs, and two plain divider-like views. Both inflate overloads inflate the layout and
 * pass the root to bind. bind resolves each child by ID in a fixed order and builds the binding
 * only when all eleven are present. Otherwise it throws NullPointerException naming the first
 * missing ID.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class PersonActivityNovelShelfRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgShelfRange;

  /**
   * A ConstraintLayout Group: setting its visibility applies that visibility to every view it
   * references in the layout XML.
   */
  @NonNull
  public final Group groupAll;

  @NonNull
  public final AppCompatImageView ivAllShelfRange;

  @NonNull
  public final AppCompatImageView ivFansShelfRange;

  @NonNull
  public final AppCompatImageView ivOnlyShelfRange;

  /**
   * Typed as plain View, so the element with this ID may be any widget type. Both line fields
   * accept whatever the layout declares, and only the ID is checked.
   */
  @NonNull
  public final View line1ShelfRange;

  @NonNull
  public final View line2ShelfRange;

  @NonNull
  public final TitleBar shelfRangeTitle;

  @NonNull
  public final AppCompatTextView tvAllShelfRange;

  @NonNull
  public final AppCompatTextView tvFansShelfRange;

  @NonNull
  public final AppCompatTextView tvOnlyShelfRange;

  /**
   * Several parameters share a type: three AppCompatImageView, three AppCompatTextView and two
   * View. Swapping two of the same type compiles without error and binds the wrong view, so keep
   * the order in step with the call in bind.
   */
  private PersonActivityNovelShelfRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgShelfRange, @NonNull Group groupAll,
      @NonNull AppCompatImageView ivAllShelfRange, @NonNull AppCompatImageView ivFansShelfRange,
      @NonNull AppCompatImageView ivOnlyShelfRange, @NonNull View line1ShelfRange,
      @NonNull View line2ShelfRange, @NonNull TitleBar shelfRangeTitle,
      @NonNull AppCompatTextView tvAllShelfRange, @NonNull AppCompatTextView tvFansShelfRange,
      @NonNull AppCompatTextView tvOnlyShelfRange) {
    this.rootView = rootView;
    this.bgShelfRange = bgShelfRange;
    this.groupAll = groupAll;
    this.ivAllShelfRange = ivAllShelfRange;
    this.ivFansShelfRange = ivFansShelfRange;
    this.ivOnlyShelfRange = ivOnlyShelfRange;
    this.line1ShelfRange = line1ShelfRange;
    this.line2ShelfRange = line2ShelfRange;
    this.shelfRangeTitle = shelfRangeTitle;
    this.tvAllShelfRange = tvAllShelfRange;
    this.tvFansShelfRange = tvFansShelfRange;
    this.tvOnlyShelfRange = tvOnlyShelfRange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonActivityNovelShelfRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonActivityNovelShelfRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root while attachToRoot stays false. A true
    // attachToParent with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.person_activity_novel_shelf_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonActivityNovelShelfRangeBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups run in alphabetical ID order, so when several children are missing only the first
      // in that order is reported. For example, with both group_all and tv_only_shelf_range
      // absent, the message names group_all.
      id = R.id.bg_shelf_range;
      AppCompatImageView bgShelfRange = ViewBindings.findChildViewById(rootView, id);
      if (bgShelfRange == null) {
        break missingId;
      }

      id = R.id.group_all;
      Group groupAll = ViewBindings.findChildViewById(rootView, id);
      if (groupAll == null) {
        break missingId;
      }

      id = R.id.iv_all_shelf_range;
      AppCompatImageView ivAllShelfRange = ViewBindings.findChildViewById(rootView, id);
      if (ivAllShelfRange == null) {
        break missingId;
      }

      id = R.id.iv_fans_shelf_range;
      AppCompatImageView ivFansShelfRange = ViewBindings.findChildViewById(rootView, id);
      if (ivFansShelfRange == null) {
        break missingId;
      }

      id = R.id.iv_only_shelf_range;
      AppCompatImageView ivOnlyShelfRange = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlyShelfRange == null) {
        break missingId;
      }

      id = R.id.line1_shelf_range;
      View line1ShelfRange = ViewBindings.findChildViewById(rootView, id);
      if (line1ShelfRange == null) {
        break missingId;
      }

      id = R.id.line2_shelf_range;
      View line2ShelfRange = ViewBindings.findChildViewById(rootView, id);
      if (line2ShelfRange == null) {
        break missingId;
      }

      id = R.id.shelf_range_title;
      TitleBar shelfRangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (shelfRangeTitle == null) {
        break missingId;
      }

      id = R.id.tv_all_shelf_range;
      AppCompatTextView tvAllShelfRange = ViewBindings.findChildViewById(rootView, id);
      if (tvAllShelfRange == null) {
        break missingId;
      }

      id = R.id.tv_fans_shelf_range;
      AppCompatTextView tvFansShelfRange = ViewBindings.findChildViewById(rootView, id);
      if (tvFansShelfRange == null) {
        break missingId;
      }

      id = R.id.tv_only_shelf_range;
      AppCompatTextView tvOnlyShelfRange = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyShelfRange == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. Another root type throws
      // ClassCastException here, after every lookup has passed.
      return new PersonActivityNovelShelfRangeBinding((ConstraintLayout) rootView, bgShelfRange,
          groupAll, ivAllShelfRange, ivFansShelfRange, ivOnlyShelfRange, line1ShelfRange,
          line2ShelfRange, shelfRangeTitle, tvAllShelfRange, tvFansShelfRange, tvOnlyShelfRange);
    }
    // id holds the value set just before the failed lookup. If only line2_shelf_range is missing,
    // the break leaves id at R.id.line2_shelf_range, and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
