/*
 * Gives typed access to the close icon, image and text views of the
 * person_race_map_task_guide_layout layout. inflate adds the layout's views straight into the
 * caller's parent and binds that parent, which then serves as the root. bind looks up each child
 * by id and stops with a NullPointerException naming the first id it cannot find.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class PersonRaceMapTaskGuideLayoutBinding implements ViewBinding {
  /**
   * Through inflate this is the caller's parent, not a view the layout created, so getRoot hands
   * back that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final ShapeableImageView taskGoods;

  @NonNull
  public final AppCompatTextView taskFeat;

  @NonNull
  public final AppCompatTextView taskMore;

  @NonNull
  public final AppCompatTextView taskName;

  @NonNull
  public final AppCompatTextView taskProgress;

  /**
   * Private, so bind is the only caller, and only after each lookup returned a view.
   */
  private PersonRaceMapTaskGuideLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView closeIcon, @NonNull ShapeableImageView taskGoods,
      @NonNull AppCompatTextView taskFeat, @NonNull AppCompatTextView taskMore,
      @NonNull AppCompatTextView taskName, @NonNull AppCompatTextView taskProgress) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.taskGoods = taskGoods;
    this.taskFeat = taskFeat;
    this.taskMore = taskMore;
    this.taskName = taskName;
    this.taskProgress = taskProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonRaceMapTaskGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here, with the message
    // parent, before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this inflate attaches the new views to parent and returns parent, so
    // the result is dropped; another call adds a second set of children.
    inflater.inflate(R.layout.person_race_map_task_guide_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PersonRaceMapTaskGuideLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view, leaving its id for the error below.
    int id;
    // iv_close is checked first, so a root that is not a ViewGroup is reported as missing
    // iv_close.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_task_goods;
      ShapeableImageView taskGoods = ViewBindings.findChildViewById(rootView, id);
      if (taskGoods == null) {
        break missingId;
      }

      id = R.id.tv_task_feat;
      AppCompatTextView taskFeat = ViewBindings.findChildViewById(rootView, id);
      if (taskFeat == null) {
        break missingId;
      }

      id = R.id.tv_task_more;
      AppCompatTextView taskMore = ViewBindings.findChildViewById(rootView, id);
      if (taskMore == null) {
        break missingId;
      }

      id = R.id.tv_task_name;
      AppCompatTextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.tv_task_progress;
      AppCompatTextView taskProgress = ViewBindings.findChildViewById(rootView, id);
      if (taskProgress == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; four arguments are AppCompatTextView, so
      // their order must match the constructor's.
      return new PersonRaceMapTaskGuideLayoutBinding(rootView, closeIcon, taskGoods, taskFeat,
          taskMore, taskName, taskProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
