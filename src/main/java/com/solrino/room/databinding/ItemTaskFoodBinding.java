/*
 * Binds item_task_food: a ConstraintLayout root with a divider view, an AppCompatImageView and
 * three TextViews found by ID. inflate builds the tree and passes it to bind, which searches in a
 * fixed order. bind builds the instance only when all five views exist, otherwise it throws with
 * the resource name of the first one missing.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ItemTaskFoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so a view of any class with the divider ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivTask;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvTask;

  private ItemTaskFoodBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView ivTask, @NonNull TextView tvDetail, @NonNull TextView tvReceive,
      @NonNull TextView tvTask) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivTask = ivTask;
    this.tvDetail = tvDetail;
    this.tvReceive = tvReceive;
    this.tvTask = tvTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskFoodBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The manual addView below does that, so bind always gets this
    // layout's root.
    View root = inflater.inflate(R.layout.item_task_food, parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskFoodBinding bind(@NonNull View rootView) {
    // Set before each search so that a failed search can be named in the exception.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_task;
      // The lookup result is cast on assignment, so a view of another class carrying iv_task
      // throws ClassCastException, not the missing-view error.
      AppCompatImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tv_task;
      TextView tvTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTask == null) {
        break missingId;
      }

      // Casting the root requires a ConstraintLayout at the top of the layout.
      return new ItemTaskFoodBinding((ConstraintLayout) rootView, divider, ivTask, tvDetail,
          tvReceive, tvTask);
    }
    // For example, if only tv_receive is absent, the first three lookups succeed, id is
    // R.id.tv_receive, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
