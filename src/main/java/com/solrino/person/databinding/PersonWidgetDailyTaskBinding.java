/*
 * Binds the daily task widget layout: a FrameLayout root holding a flag image and a
 * UserDailyExpView. The inflate methods create the tree and pass its root to bind. bind finds both
 * children by id and returns them in one binding, or throws naming the first id it could not find.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.view.UserDailyExpView;

public final class PersonWidgetDailyTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView newUserTaskFlag;

  @NonNull
  public final UserDailyExpView dailyExpView;

  private PersonWidgetDailyTaskBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView newUserTaskFlag, @NonNull UserDailyExpView dailyExpView) {
    this.rootView = rootView;
    this.newUserTaskFlag = newUserTaskFlag;
    this.dailyExpView = dailyExpView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonWidgetDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonWidgetDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from
    // parent's layout type without adding the root to it. addView then runs only when requested
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.person_widget_daily_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonWidgetDailyTaskBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.new_user_task_flag;
      ImageView newUserTaskFlag = ViewBindings.findChildViewById(rootView, id);
      if (newUserTaskFlag == null) {
        break missingId;
      }

      // findChildViewById returns the view typed by the variable. If the view at
      // view_user_daily_exp is not a UserDailyExpView, the assignment throws ClassCastException
      // rather than the missing-view error.
      id = R.id.view_user_daily_exp;
      UserDailyExpView dailyExpView = ViewBindings.findChildViewById(rootView, id);
      if (dailyExpView == null) {
        break missingId;
      }

      return new PersonWidgetDailyTaskBinding((FrameLayout) rootView, newUserTaskFlag,
          dailyExpView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
