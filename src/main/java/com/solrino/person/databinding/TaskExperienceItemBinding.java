/*
 * Binds the task_experience_item layout, a RelativeLayout row with an icon, a title, a
 * description, a divider, a jump button, two LinearLayouts, and the current and total progress
 * texts. Each inflate overload creates the tree and finishes in bind, which fetches nine children
 * in a fixed order and hands them to the private constructor. The resulting object holds only
 * final references and does no work after bind returns.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class TaskExperienceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView jumpButton;

  @NonNull
  public final LinearLayout expCountLayout;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView progressCurrent;

  @NonNull
  public final TextView progressTotal;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only path that creates an instance, and bind calls it only after all
   * nine lookups return non-null, so every field refers to a found view.
   */
  private TaskExperienceItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView description,
      @NonNull TextView divider, @NonNull ImageView icon, @NonNull TextView jumpButton,
      @NonNull LinearLayout expCountLayout, @NonNull LinearLayout progressLayout,
      @NonNull TextView progressCurrent, @NonNull TextView progressTotal, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.divider = divider;
    this.icon = icon;
    this.jumpButton = jumpButton;
    this.expCountLayout = expCountLayout;
    this.progressLayout = progressLayout;
    this.progressCurrent = progressCurrent;
    this.progressTotal = progressTotal;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskExperienceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskExperienceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, a null parent throws from parent.addView. When it is false, the
    // caller adds the returned root itself.
    View root = inflater.inflate(R.layout.task_experience_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskExperienceItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // The nine lookups run in the order des, divider, icon, jump_btn, ll_exp_count, ll_progress,
    // progress_current_txt, progress_total_txt, title, and the first null breaks out with id still
    // set to that view. Field names differ from the ids: description comes from R.id.des and
    // jumpButton from R.id.jump_btn.
    missingId: {
      id = R.id.des;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.jump_btn;
      TextView jumpButton = ViewBindings.findChildViewById(rootView, id);
      if (jumpButton == null) {
        break missingId;
      }

      id = R.id.ll_exp_count;
      LinearLayout expCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (expCountLayout == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.progress_current_txt;
      TextView progressCurrent = ViewBindings.findChildViewById(rootView, id);
      if (progressCurrent == null) {
        break missingId;
      }

      id = R.id.progress_total_txt;
      TextView progressTotal = ViewBindings.findChildViewById(rootView, id);
      if (progressTotal == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The RelativeLayout cast is reached only after all lookups succeed, so a wrong root type
      // shows up as ClassCastException rather than as a missing-view error.
      return new TaskExperienceItemBinding((RelativeLayout) rootView, description, divider, icon,
          jumpButton, expCountLayout, progressLayout, progressCurrent, progressTotal, title);
    }
    // Only the first missing view is reported. With both ll_progress and title absent, the message
    // names ll_progress and title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
