/*
 * Binds the person_skeleton_item_radiowork layout: a ConstraintLayout root with seven
 * SkeletonRectView placeholders, one cover and six lines. inflate creates the tree and passes its
 * root to bind. bind resolves each child by ID in a fixed order and builds the binding through the
 * private constructor only when all seven are found. A failed lookup skips construction and throws
 * an exception naming the resource of the missing ID.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

public final class PersonSkeletonItemRadioworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView cover;

  @NonNull
  public final SkeletonRectView line1;

  @NonNull
  public final SkeletonRectView line2;

  @NonNull
  public final SkeletonRectView line3;

  @NonNull
  public final SkeletonRectView line4;

  @NonNull
  public final SkeletonRectView line5;

  @NonNull
  public final SkeletonRectView line6;

  private PersonSkeletonItemRadioworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView cover, @NonNull SkeletonRectView line1,
      @NonNull SkeletonRectView line2, @NonNull SkeletonRectView line3,
      @NonNull SkeletonRectView line4, @NonNull SkeletonRectView line5,
      @NonNull SkeletonRectView line6) {
    this.rootView = rootView;
    this.cover = cover;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSkeletonItemRadioworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonItemRadioworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching stays false, so inflate returns the layout
    // root itself. Attaching afterwards with addView keeps that root as the value passed to bind.
    View root = inflater.inflate(R.layout.person_skeleton_item_radiowork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonItemRadioworkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.srv_cover;
      SkeletonRectView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.srv_line_1;
      SkeletonRectView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      SkeletonRectView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.srv_line_3;
      SkeletonRectView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.srv_line_4;
      SkeletonRectView line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.srv_line_5;
      SkeletonRectView line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.srv_line_6;
      SkeletonRectView line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      return new PersonSkeletonItemRadioworkBinding((ConstraintLayout) rootView, cover, line1,
          line2, line3, line4, line5, line6);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; it
    // throws NotFoundException if the ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
