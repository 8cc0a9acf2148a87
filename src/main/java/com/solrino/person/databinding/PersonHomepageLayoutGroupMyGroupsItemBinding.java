/*
 * Wraps one inflated list-item layout so that its six child views can be reached as typed fields
 * instead of repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated root to bind. Both paths end in bind, which finds every
 * child by ID and only then builds the holder, so a constructed binding always has all fields set.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonHomepageLayoutGroupMyGroupsItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to ConstraintLayout after all lookups
   * succeed, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout groupCoverLayout;

  @NonNull
  public final Space guideLine;

  @NonNull
  public final ImageView groupCoverImage;

  @NonNull
  public final View secondColorBg;

  @NonNull
  public final TextView groupNameText;

  @NonNull
  public final TextView messageCountText;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private PersonHomepageLayoutGroupMyGroupsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout groupCoverLayout, @NonNull Space guideLine,
      @NonNull ImageView groupCoverImage, @NonNull View secondColorBg,
      @NonNull TextView groupNameText, @NonNull TextView messageCountText) {
    this.rootView = rootView;
    this.groupCoverLayout = groupCoverLayout;
    this.guideLine = guideLine;
    this.groupCoverImage = groupCoverImage;
    this.secondColorBg = secondColorBg;
    this.groupNameText = groupNameText;
    this.messageCountText = messageCountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching. Layout attributes on the layout's root then get no
   * parent to build layout params against.
   */
  @NonNull
  public static PersonHomepageLayoutGroupMyGroupsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonHomepageLayoutGroupMyGroupsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit parent, while the
    // adding is left to the next step. If attachToParent is true and parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.person_homepage_layout_group_my_groups_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is looked up below rootView with ViewBindings.findChildViewById. On the first null,
   * id still holds that child's ID, so the message names exactly one view. For example, if
   * tv_group_name is absent, tv_message_count is never checked.
   */
  @NonNull
  public static PersonHomepageLayoutGroupMyGroupsItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.fl_group_cover;
      FrameLayout groupCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupCoverLayout == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Space guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_group_cover;
      ImageView groupCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (groupCoverImage == null) {
        break missingId;
      }

      id = R.id.second_color_bg;
      View secondColorBg = ViewBindings.findChildViewById(rootView, id);
      if (secondColorBg == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView groupNameText = ViewBindings.findChildViewById(rootView, id);
      if (groupNameText == null) {
        break missingId;
      }

      id = R.id.tv_message_count;
      TextView messageCountText = ViewBindings.findChildViewById(rootView, id);
      if (messageCountText == null) {
        break missingId;
      }

      return new PersonHomepageLayoutGroupMyGroupsItemBinding((ConstraintLayout) rootView,
          groupCoverLayout, guideLine, groupCoverImage, secondColorBg, groupNameText,
          messageCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
