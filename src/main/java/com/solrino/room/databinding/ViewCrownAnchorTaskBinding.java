/*
 * Binds the crown anchor task layout into final fields: an award image, a divider, a gradient
 * progress bar and three text views. inflate adds the layout's views straight into the given
 * parent and then binds that parent, so getRoot returns the caller's container. bind searches for
 * the ids in alphabetical order and throws with the name of the first one it cannot find.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.gift.view.GradientProgressBar;
import com.solrino.room.R;

public final class ViewCrownAnchorTaskBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate, this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView ivAward;

  @NonNull
  public final View line;

  @NonNull
  public final GradientProgressBar progress;

  @NonNull
  public final TextView tvAnchorTask;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSession;

  private ViewCrownAnchorTaskBinding(@NonNull View rootView, @NonNull ShapeableImageView ivAward,
      @NonNull View line, @NonNull GradientProgressBar progress, @NonNull TextView tvAnchorTask,
      @NonNull TextView tvProgress, @NonNull TextView tvSession) {
    this.rootView = rootView;
    this.ivAward = ivAward;
    this.line = line;
    this.progress = progress;
    this.tvAnchorTask = tvAnchorTask;
    this.tvProgress = tvProgress;
    this.tvSession = tvSession;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCrownAnchorTaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected first because the inflated views go into parent, and parent is the
    // search root given to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent when parent is not null, so the
    // lookups in bind find it beneath parent.
    inflater.inflate(R.layout.view_crown_anchor_task, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCrownAnchorTaskBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A break leaves id at the lookup that failed and skips the constructor. For example, a layout
    // without progress stops at R.id.progress, and tv_anchor_task is never checked.
    missingId: {
      id = R.id.iv_award;
      ShapeableImageView ivAward = ViewBindings.findChildViewById(rootView, id);
      if (ivAward == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.progress;
      GradientProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_anchor_task;
      TextView tvAnchorTask = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorTask == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_session;
      TextView tvSession = ViewBindings.findChildViewById(rootView, id);
      if (tvSession == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameters. The three TextView arguments
      // share a type, so swapping two of them still compiles but binds the wrong views.
      return new ViewCrownAnchorTaskBinding(rootView, ivAward, line, progress, tvAnchorTask,
          tvProgress, tvSession);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
