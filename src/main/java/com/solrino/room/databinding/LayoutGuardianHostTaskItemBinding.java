/*
 * Binds the layout_guardian_host_task_item tree, a ConstraintLayout root with a guideline, two
 * images and four text views, to typed fields. inflate creates the views, and bind looks up all
 * seven children in declaration order. The first absent one stops the bind with an exception
 * naming it, so every field of a returned binding is non-null.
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

public final class LayoutGuardianHostTaskItemBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout, so callers can use constraint-specific calls
   * without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions other views and draws nothing, yet it is still a required lookup,
   * so removing it from the layout makes bind throw.
   */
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

  private LayoutGuardianHostTaskItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine, @NonNull ImageView ivArrow,
      @NonNull TextView taskCompletionAmmount, @NonNull TextView taskCompletionAmmountUnit,
      @NonNull TextView taskCompletionDescription,
      @NonNull ImageView taskCompletionSmallBackground, @NonNull TextView taskCompletionTitle) {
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

  @NonNull
  public static LayoutGuardianHostTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuardianHostTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached; the manual addView below
    // runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guardian_host_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuardianHostTaskItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so a break reports the right view; for example, if
    // guide_line and iv_arrow exist but task_completion_ammount does not, the break leaves id at
    // R.id.task_completion_ammount and the remaining four lookups are skipped.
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
      // A view with this id that is not an ImageView fails with ClassCastException at this
      // assignment instead of returning null.
      ImageView taskCompletionSmallBackground = ViewBindings.findChildViewById(rootView, id);
      if (taskCompletionSmallBackground == null) {
        break missingId;
      }

      id = R.id.task_completion_title;
      TextView taskCompletionTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskCompletionTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the layout's root element
      // to be a ConstraintLayout.
      return new LayoutGuardianHostTaskItemBinding((ConstraintLayout) rootView, guideLine, ivArrow,
          taskCompletionAmmount, taskCompletionAmmountUnit, taskCompletionDescription,
          taskCompletionSmallBackground, taskCompletionTitle);
    }
    // getResourceName gives the id's package:id/name form, so the message reads, for example, as
    // ending in id/task_completion_title when only the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
