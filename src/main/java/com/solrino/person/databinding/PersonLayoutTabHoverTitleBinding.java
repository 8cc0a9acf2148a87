/*
 * Binds the tab hover title layout: a ConstraintLayout root with a constraint Group, an arrow
 * image and three text views. inflate creates the layout, optionally adds it to a parent, and
 * hands the new root to bind. bind looks up the five children by id in declaration order and
 * throws naming the first one missing.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonLayoutTabHoverTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraint Group is itself a View with an id, so it is found by the same lookup as the
   * visible views.
   */
  @NonNull
  public final Group groupAll;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvAll;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTabName;

  private PersonLayoutTabHoverTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupAll, @NonNull AppCompatImageView ivArrow, @NonNull AppCompatTextView tvAll,
      @NonNull TextView tvCount, @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.groupAll = groupAll;
    this.ivArrow = ivArrow;
    this.tvAll = tvAll;
    this.tvCount = tvCount;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonLayoutTabHoverTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonLayoutTabHoverTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root stays the layout's top view, and parent, if any, only provides
    // layout params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.person_layout_tab_hover_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonLayoutTabHoverTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    // Checks run group_all, iv_arrow, tv_all, tv_count, tv_tab_name. For example, a root holding
    // everything except tv_count breaks there with id equal to R.id.tv_count, and tv_tab_name is
    // never looked up.
    missingId: {
      id = R.id.group_all;
      Group groupAll = ViewBindings.findChildViewById(rootView, id);
      if (groupAll == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_all;
      AppCompatTextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout.
      return new PersonLayoutTabHoverTitleBinding((ConstraintLayout) rootView, groupAll, ivArrow,
          tvAll, tvCount, tvTabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
