/*
 * Inflates live_item_experience_member_task_daily and binds its ConstraintLayout root to four
 * AppCompatTextView children. The inflate overloads create the tree unattached, optionally add it
 * to the parent, then call bind. bind resolves the text views in the order content, day icon,
 * state, title. It throws NullPointerException naming the first ID that is missing, so a returned
 * binding always has all four views.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveItemExperienceMemberTaskDailyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView taskContent;

  @NonNull
  public final AppCompatTextView taskDayIcon;

  @NonNull
  public final AppCompatTextView taskState;

  @NonNull
  public final AppCompatTextView taskTitle;

  private LiveItemExperienceMemberTaskDailyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView taskContent, @NonNull AppCompatTextView taskDayIcon,
      @NonNull AppCompatTextView taskState, @NonNull AppCompatTextView taskTitle) {
    this.rootView = rootView;
    this.taskContent = taskContent;
    this.taskDayIcon = taskDayIcon;
    this.taskState = taskState;
    this.taskTitle = taskTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemExperienceMemberTaskDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemExperienceMemberTaskDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root instead of the parent, which
    // bind relies on.
    View root = inflater.inflate(R.layout.live_item_experience_member_task_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemExperienceMemberTaskDailyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break carries the failing ID out of
    // the block. If tv_task_state is missing, the content and day-icon views have already been
    // found, and the message names tv_task_state.
    missingId: {
      id = R.id.tv_task_content;
      AppCompatTextView taskContent = ViewBindings.findChildViewById(rootView, id);
      if (taskContent == null) {
        break missingId;
      }

      id = R.id.tv_task_day_icon;
      AppCompatTextView taskDayIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskDayIcon == null) {
        break missingId;
      }

      id = R.id.tv_task_state;
      AppCompatTextView taskState = ViewBindings.findChildViewById(rootView, id);
      if (taskState == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      // The declared type only has to match the view in the layout. A different class under
      // tv_task_title would throw ClassCastException when it is assigned, not
      // NullPointerException.
      AppCompatTextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      // This is reached only when all four views are non-null. The cast requires the root to be a
      // ConstraintLayout.
      return new LiveItemExperienceMemberTaskDailyBinding((ConstraintLayout) rootView, taskContent,
          taskDayIcon, taskState, taskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
