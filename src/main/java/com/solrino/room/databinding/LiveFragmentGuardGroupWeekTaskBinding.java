/*
 * Holds references to three views of the live_fragment_guard_group_week_task layout under a
 * NestedScrollView root. Both inflate overloads end in bind, which looks the views up in order and
 * throws, naming the first missing one.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.RoomGuardRankingTaskWeekTaskTopView;
import com.solrino.room.view.RoomGuardRankingTaskWeekTaskView;

public final class LiveFragmentGuardGroupWeekTaskBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Space blankView;

  /**
   * Bound to R.id.roomGuardRankingTaskTopView.
   */
  @NonNull
  public final RoomGuardRankingTaskWeekTaskTopView taskTopView;

  /**
   * Bound to R.id.roomGuardRankingTaskView, which in this layout must be a
   * RoomGuardRankingTaskWeekTaskView; any other type there throws ClassCastException in bind.
   */
  @NonNull
  public final RoomGuardRankingTaskWeekTaskView taskView;

  private LiveFragmentGuardGroupWeekTaskBinding(@NonNull NestedScrollView rootView,
      @NonNull Space blankView, @NonNull RoomGuardRankingTaskWeekTaskTopView taskTopView,
      @NonNull RoomGuardRankingTaskWeekTaskView taskView) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.taskTopView = taskTopView;
    this.taskView = taskView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFragmentGuardGroupWeekTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFragmentGuardGroupWeekTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so bind receives the NestedScrollView root. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.live_fragment_guard_group_week_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFragmentGuardGroupWeekTaskBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.blank_view;
      Space blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.roomGuardRankingTaskTopView;
      RoomGuardRankingTaskWeekTaskTopView taskTopView = ViewBindings.findChildViewById(rootView, id);
      if (taskTopView == null) {
        break missingId;
      }

      // Checked last, so it is reported only when blank_view and the top view were both found.
      id = R.id.roomGuardRankingTaskView;
      RoomGuardRankingTaskWeekTaskView taskView = ViewBindings.findChildViewById(rootView, id);
      if (taskView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless bind gets this layout's NestedScrollView
      // root.
      return new LiveFragmentGuardGroupWeekTaskBinding((NestedScrollView) rootView, blankView,
          taskTopView, taskView);
    }
    // Gives the failed id as package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
