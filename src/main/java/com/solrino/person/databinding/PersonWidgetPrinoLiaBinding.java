/*
 * Binds the layout person_widget_gift_wall, whose ConstraintLayout root holds two images, a plain
 * View and four text views. inflate builds the tree and defers to bind, which resolves the seven
 * children one at a time in a fixed order. The first missing child stops the search and its
 * resource name goes into a NullPointerException. Finding all seven yields one binding with every
 * reference filled.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonWidgetPrinoLiaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final View line;

  @NonNull
  public final TextView exceedUserPercent;

  @NonNull
  public final TextView lightText;

  @NonNull
  public final TextView lightProgress;

  @NonNull
  public final TextView totalProgress;

  private PersonWidgetPrinoLiaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackground, @NonNull ImageView ivTitle, @NonNull View line,
      @NonNull TextView exceedUserPercent, @NonNull TextView lightText,
      @NonNull TextView lightProgress, @NonNull TextView totalProgress) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivTitle = ivTitle;
    this.line = line;
    this.exceedUserPercent = exceedUserPercent;
    this.lightText = lightText;
    this.lightProgress = lightProgress;
    this.totalProgress = totalProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonWidgetPrinoLiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonWidgetPrinoLiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated resource is person_widget_gift_wall rather than a layout named after this
    // class. Edits to that layout file therefore change which ids bind must find.
    View root = inflater.inflate(R.layout.person_widget_gift_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is added to parent before bind runs. A missing child
    // then throws after the view is already in the hierarchy, and parent must be non-null in that
    // case.
    return bind(root);
  }

  @NonNull
  public static PersonWidgetPrinoLiaBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.line;
      // line is typed as a plain View, so any view class under this id satisfies the lookup,
      // unlike the typed children around it.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_exceed_user_percent;
      TextView exceedUserPercent = ViewBindings.findChildViewById(rootView, id);
      if (exceedUserPercent == null) {
        break missingId;
      }

      id = R.id.tv_light;
      TextView lightText = ViewBindings.findChildViewById(rootView, id);
      if (lightText == null) {
        break missingId;
      }

      id = R.id.tv_light_progress;
      TextView lightProgress = ViewBindings.findChildViewById(rootView, id);
      if (lightProgress == null) {
        break missingId;
      }

      // Because checks run top to bottom, the exception names the earliest of several absent ids.
      // For example, missing both tv_light and tv_total_progress reports tv_light.
      id = R.id.tv_total_progress;
      TextView totalProgress = ViewBindings.findChildViewById(rootView, id);
      if (totalProgress == null) {
        break missingId;
      }

      // Reaching this return means all seven lookups succeeded; the cast then requires the root to
      // be a ConstraintLayout.
      return new PersonWidgetPrinoLiaBinding((ConstraintLayout) rootView, ivBackground, ivTitle,
          line, exceedUserPercent, lightText, lightProgress, totalProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
