/*
 * Binds the middle setting item layout, a ConstraintLayout holding a title text and a line view.
 * inflate creates the layout, optionally adds it to a parent, and passes the root to bind. bind
 * finds the two children by id or throws naming the first one missing.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonLayoutSettingMiddleItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  private PersonLayoutSettingMiddleItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonLayoutSettingMiddleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonLayoutSettingMiddleItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's top view, and parent, if given, only supplies
    // layout params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.person_layout_setting_middle_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonLayoutSettingMiddleItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    // tv_title is looked up before v_line, so when both are absent the message names tv_title.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout.
      return new PersonLayoutSettingMiddleItemViewBinding((ConstraintLayout) rootView, tvTitle,
          vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
