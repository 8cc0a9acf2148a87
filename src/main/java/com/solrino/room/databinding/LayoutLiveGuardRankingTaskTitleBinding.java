/*
 * Binds a task title header whose views are inflated straight into a container the caller
 * supplies. It exposes typed references to two frame containers, a constraint Group, three images
 * and four text views. inflate adds the layout's views under parent and then binds parent itself,
 * so the binding's root is the caller's container and not a new view. bind also accepts any view
 * that already holds these ids. It resolves all ten in a fixed order and returns only when each
 * one is found, and otherwise throws naming the first absent id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LayoutLiveGuardRankingTaskTitleBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the views were bound from, not a
   * view this layout creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout sayContainer;

  @NonNull
  public final FrameLayout taskContainer;

  @NonNull
  public final Group taskGroup;

  @NonNull
  public final ImageView redPoint;

  @NonNull
  public final ImageView sayIcon;

  @NonNull
  public final ImageView taskIcon;

  @NonNull
  public final TextView dailyProgress;

  @NonNull
  public final TextView taskDetails;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView weekProgress;

  private LayoutLiveGuardRankingTaskTitleBinding(@NonNull View rootView,
      @NonNull FrameLayout sayContainer, @NonNull FrameLayout taskContainer,
      @NonNull Group taskGroup, @NonNull ImageView redPoint, @NonNull ImageView sayIcon,
      @NonNull ImageView taskIcon, @NonNull TextView dailyProgress, @NonNull TextView taskDetails,
      @NonNull TextView title, @NonNull TextView weekProgress) {
    this.rootView = rootView;
    this.sayContainer = sayContainer;
    this.taskContainer = taskContainer;
    this.taskGroup = taskGroup;
    this.redPoint = redPoint;
    this.sayIcon = sayIcon;
    this.taskIcon = taskIcon;
    this.dailyProgress = dailyProgress;
    this.taskDetails = taskDetails;
    this.title = title;
    this.weekProgress = weekProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveGuardRankingTaskTitleBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here with a
    // NullPointerException whose message is "parent", before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the inflated views to parent. bind
    // then searches parent for them.
    inflater.inflate(R.layout.layout_live_guard_ranking_task_title, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLiveGuardRankingTaskTitleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_say;
      FrameLayout sayContainer = ViewBindings.findChildViewById(rootView, id);
      if (sayContainer == null) {
        break missingId;
      }

      id = R.id.group_task_container;
      FrameLayout taskContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskContainer == null) {
        break missingId;
      }

      // The Group is found like any other child. findChildViewById searches beneath rootView, so
      // each of these views must sit under it.
      id = R.id.group_task_Group;
      Group taskGroup = ViewBindings.findChildViewById(rootView, id);
      if (taskGroup == null) {
        break missingId;
      }

      id = R.id.iv_red_point;
      ImageView redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.iv_say;
      ImageView sayIcon = ViewBindings.findChildViewById(rootView, id);
      if (sayIcon == null) {
        break missingId;
      }

      id = R.id.iv_task;
      ImageView taskIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskIcon == null) {
        break missingId;
      }

      id = R.id.tv_daily_tab_task_progress;
      TextView dailyProgress = ViewBindings.findChildViewById(rootView, id);
      if (dailyProgress == null) {
        break missingId;
      }

      id = R.id.tv_task_details;
      TextView taskDetails = ViewBindings.findChildViewById(rootView, id);
      if (taskDetails == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_week_tab_task_progress;
      TextView weekProgress = ViewBindings.findChildViewById(rootView, id);
      if (weekProgress == null) {
        break missingId;
      }

      // The root is stored without a cast, so bind accepts a rootView of any View type as long as
      // it contains all ten ids.
      return new LayoutLiveGuardRankingTaskTitleBinding(rootView, sayContainer, taskContainer,
          taskGroup, redPoint, sayIcon, taskIcon, dailyProgress, taskDetails, title, weekProgress);
    }
    // id names the first lookup that returned null and later ids are never checked. When several
    // views are absent, one failure reports only one of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
