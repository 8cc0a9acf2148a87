/*
 * Binds the task_new_user_item layout, a LinearLayout row with a description, the expIncrease
 * text, an icon, a task button and a title. The inflate overloads inflate the layout and pass its
 * root to bind. bind resolves the five children in a fixed order and builds the holder, or throws
 * naming the first child it did not find.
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

public final class TaskNewUserItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView expIncrease;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView taskButton;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind after all five lookups succeed, so no field is ever null.
   */
  private TaskNewUserItemBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull TextView expIncrease, @NonNull ImageView icon, @NonNull TextView taskButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.expIncrease = expIncrease;
    this.icon = icon;
    this.taskButton = taskButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskNewUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskNewUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned root as the row itself;
    // addView then attaches it only when asked to.
    View root = inflater.inflate(R.layout.task_new_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskNewUserItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // The lookup order is des, exp_increate, icon, task_btn, title. A root that has des and
    // exp_increate but no icon stops at the third lookup, and the exception names icon even if
    // task_btn is absent too.
    missingId: {
      id = R.id.des;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The field name and the id differ here, and the lookup uses the id exactly as declared.
      id = R.id.exp_increate;
      TextView expIncrease = ViewBindings.findChildViewById(rootView, id);
      if (expIncrease == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.task_btn;
      TextView taskButton = ViewBindings.findChildViewById(rootView, id);
      if (taskButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new TaskNewUserItemBinding((LinearLayout) rootView, description, expIncrease, icon,
          taskButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
