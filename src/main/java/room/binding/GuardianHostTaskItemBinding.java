/*
 * Binds the guardian host task item layout. It returns the ConstraintLayout root plus a guideline,
 * an arrow image, a background image and four text views for the amount, amount unit, description
 * and title. Inflation goes through the three-argument inflate, which inflates the layout
 * detached, attaches it to the parent only on request, and then hands the root to bind. bind looks
 * up each child by id in a fixed order. It either builds the binding with all seven children or
 * throws, naming the first one that is absent.
 */
package room.binding;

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

public final class GuardianHostTaskItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The guideline is looked up and required like the visible children, so a layout without
   * guide_line fails to bind even though a Guideline draws nothing.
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

  private GuardianHostTaskItemBinding(@NonNull ConstraintLayout root,
      @NonNull Guideline guideLine, @NonNull ImageView ivArrow,
      @NonNull TextView taskCompletionAmmount, @NonNull TextView taskCompletionAmmountUnit,
      @NonNull TextView taskCompletionDescription,
      @NonNull ImageView taskCompletionSmallBackground, @NonNull TextView taskCompletionTitle) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static GuardianHostTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardianHostTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, so the root gets layout params from parent
    // when parent is given. The explicit addView below is what attaches it, and that call requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_guardian_host_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardianHostTaskItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The seven lookups run in the order guide_line, iv_arrow, task_completion_ammount,
    // task_completion_ammount_unit, task_completion_description, task_completion_small_background,
    // task_completion_title. id is reassigned before each one, so a missing description leaves id
    // at task_completion_description, and the views already found are discarded.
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

      // This line is reached only after every lookup succeeded. The cast requires the inflated
      // root to be a ConstraintLayout; any other root type raises ClassCastException here.
      return new GuardianHostTaskItemBinding((ConstraintLayout) rootView, guideLine, ivArrow,
          taskCompletionAmmount, taskCompletionAmmountUnit, taskCompletionDescription,
          taskCompletionSmallBackground, taskCompletionTitle);
    }
    // Resolves the numeric id to its resource name, so the exception message identifies the view
    // by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
