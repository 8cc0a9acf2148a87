/*
 * Binds the views of the include_column_info_layout resource so callers reach a rooms container
 * and four text views as typed final fields instead of repeating id lookups. Callers either call
 * inflate, which builds the view tree and passes it to bind, or call bind directly on a tree that
 * already exists. The container field holds the root view itself, the same object getRoot returns.
 * Binding stops at the first required id it cannot find and throws a NullPointerException naming
 * that id, so a layout edit that drops or renames an id fails at bind time rather than later.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class IncludeColumnInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root into this field instead of looking up a child, so
   * it is not a separate nested layout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout llColumnRoomsContainer;

  @NonNull
  public final TextView tvCheckAllColumn;

  @NonNull
  public final TextView tvCheckColumn;

  @NonNull
  public final TextView tvColumnIntro;

  @NonNull
  public final TextView tvColumnTitle;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * returned a non-null view.
   */
  private IncludeColumnInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout llColumnRoomsContainer,
      @NonNull TextView tvCheckAllColumn, @NonNull TextView tvCheckColumn,
      @NonNull TextView tvColumnIntro, @NonNull TextView tvColumnTitle) {
    this.rootView = rootView;
    this.container = container;
    this.llColumnRoomsContainer = llColumnRoomsContainer;
    this.tvCheckAllColumn = tvCheckAllColumn;
    this.tvCheckColumn = tvCheckColumn;
    this.tvColumnIntro = tvColumnIntro;
    this.tvColumnTitle = tvColumnTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeColumnInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout params from a parent and is not attached; the
    // caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeColumnInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // done in the next step. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_column_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeColumnInfoLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The lookups run in a fixed order, so when several ids are missing only the first in this
    // order is reported.
    missingId: {
      // An unchecked cast: a root that is not a LinearLayout throws ClassCastException here
      // instead of reaching the missing-id message.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ll_column_rooms_container;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view has the id.
      LinearLayout llColumnRoomsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llColumnRoomsContainer == null) {
        break missingId;
      }

      id = R.id.tv_check_all_column;
      TextView tvCheckAllColumn = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAllColumn == null) {
        break missingId;
      }

      id = R.id.tv_check_cloume;
      TextView tvCheckColumn = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckColumn == null) {
        break missingId;
      }

      id = R.id.tv_column_intro;
      TextView tvColumnIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvColumnIntro == null) {
        break missingId;
      }

      id = R.id.tv_column_title;
      TextView tvColumnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvColumnTitle == null) {
        break missingId;
      }

      return new IncludeColumnInfoLayoutBinding((LinearLayout) rootView, container,
          llColumnRoomsContainer, tvCheckAllColumn, tvCheckColumn, tvColumnIntro, tvColumnTitle);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
