/*
 * Binds layout_level_center_item, a LinearLayout root with two ImageViews and two TextViews, to
 * typed fields. inflate creates the tree, adds it to parent if attachToParent is set, and passes
 * the root to bind. bind checks the four ids in field order and builds the instance only when
 * every one is present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class LayoutLevelCenterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLevelCenterItem;

  @NonNull
  public final ImageView ivLevelCenterItemArrow;

  @NonNull
  public final TextView tvLevelCenterItem;

  @NonNull
  public final TextView tvLevelCenterItemDes;

  private LayoutLevelCenterItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLevelCenterItem, @NonNull ImageView ivLevelCenterItemArrow,
      @NonNull TextView tvLevelCenterItem, @NonNull TextView tvLevelCenterItemDes) {
    this.rootView = rootView;
    this.ivLevelCenterItem = ivLevelCenterItem;
    this.ivLevelCenterItemArrow = ivLevelCenterItemArrow;
    this.tvLevelCenterItem = tvLevelCenterItem;
    this.tvLevelCenterItemDes = tvLevelCenterItemDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attach false, so the returned root is detached.
   */
  @NonNull
  public static LayoutLevelCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLevelCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false whatever the caller passes; the view joins parent only through
    // addView below, which needs parent to be non-null, and it happens before binding.
    View root = inflater.inflate(R.layout.layout_level_center_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLevelCenterItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Order is iv_level_center_item, iv_level_center_item_arrow, tv_level_center_item,
      // tv_level_center_item_des; for example, if the arrow is missing, the two text views are not
      // looked up and the message names iv_level_center_item_arrow.
      id = R.id.iv_level_center_item;
      ImageView ivLevelCenterItem = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelCenterItem == null) {
        break missingId;
      }

      id = R.id.iv_level_center_item_arrow;
      ImageView ivLevelCenterItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelCenterItemArrow == null) {
        break missingId;
      }

      id = R.id.tv_level_center_item;
      TextView tvLevelCenterItem = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelCenterItem == null) {
        break missingId;
      }

      id = R.id.tv_level_center_item_des;
      TextView tvLevelCenterItemDes = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelCenterItemDes == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout for the cast to succeed.
      return new LayoutLevelCenterItemBinding((LinearLayout) rootView, ivLevelCenterItem,
          ivLevelCenterItemArrow, tvLevelCenterItem, tvLevelCenterItemDes);
    }
    // getResourceName yields the form package:id/entry; if the id itself is unknown to the
    // resources, this call throws Resources.NotFoundException instead of the NullPointerException
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
