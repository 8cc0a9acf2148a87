/*
 * Holds typed references to the seven child views of the weekly task item layout, which is rooted
 * in a ConstraintLayout, so callers reach them without repeated lookups. An instance comes either
 * from inflate, which builds R.layout.layout_guardian_host_weekly_task_item and passes the new
 * root to bind, or from bind called on a tree that already exists. bind resolves every child by
 * its R.id before the private constructor runs, so each public field is non-null on any instance.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LayoutGuardianHostWeeklyTaskItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView taskCompletionAmmount;

  @NonNull
  public final TextView taskCompletionAmmountUnit;

  @NonNull
  public final TextView taskCompletionDescription;

  @NonNull
  public final ImageView taskCompletionSmallBackground;

  @NonNull
  public final TextView taskCompletionTitle;

  /**
   * Private so that only bind can build an instance, which means every argument has already been
   * found.
   */
  private LayoutGuardianHostWeeklyTaskItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine, @NonNull ImageView ivArrow,
      @NonNull TextView taskCompletionAmmount, @NonNull TextView taskCompletionAmmountUnit,
      @NonNull TextView taskCompletionDescription, @NonNull ImageView taskCompletionSmallBackground,
      @NonNull TextView taskCompletionTitle) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.ivArrow = ivArrow;
    this.taskCompletionAmmount = taskCompletionAmmount;
    this.taskCompletionAmmountUnit = taskCompletionAmmountUnit;
    this.taskCompletionDescription = taskCompletionDescription;
    this.taskCompletionSmallBackground = taskCompletionSmallBackground;
    this.taskCompletionTitle = taskCompletionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the view is inflated detached, and the caller must add getRoot() to a
   * hierarchy.
   */
  @NonNull
  public static LayoutGuardianHostWeeklyTaskItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuardianHostWeeklyTaskItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and the
    // addView below is the single attach. If attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_guardian_host_weekly_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuardianHostWeeklyTaskItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup jumps straight to the error path with id still holding the ID that failed.
    // Lookups run in declaration order, so a layout missing both iv_arrow and
    // task_completion_title reports iv_arrow.
    missingId: {
      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.task_completion_ammount;
      TextView taskCompletionAmmount = ViewBindings.findChildViewById(rootView, id);
      if (taskCompletionAmmount == null) {
        break missingId;
      }

      id = R.id.task_completion_ammount_unit;
      TextView taskCompletionAmmountUnit = ViewBindings.findChildViewById(rootView, id);
      if (taskCompletionAmmountUnit == null) {
        break missingId;
      }

      id = R.id.task_completion_description;
      TextView taskCompletionDescription = ViewBindings.findChildViewById(rootView, id);
      if (taskCompletionDescription == null) {
        break missingId;
      }

      id = R.id.task_completion_small_background;
      ImageView taskCompletionSmallBackground = ViewBindings.findChildViewById(rootView, id);
      if (taskCompletionSmallBackground == null) {
        break missingId;
      }

      id = R.id.task_completion_title;
      TextView taskCompletionTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskCompletionTitle == null) {
        break missingId;
      }

      // The cast requires the root element to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new LayoutGuardianHostWeeklyTaskItemBinding((ConstraintLayout) rootView, guideLine,
          ivArrow, taskCompletionAmmount, taskCompletionAmmountUnit, taskCompletionDescription,
          taskCompletionSmallBackground, taskCompletionTitle);
    }
    // Converts the numeric ID into its full resource name for the message, of the form
    // package:id/iv_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
