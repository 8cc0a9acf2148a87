/*
 * Binds the person_skeleton_layout_noble_privilege layout, whose ConstraintLayout root holds one
 * SkeletonRecyclerView and four SkeletonRectView placeholders, to typed final fields. Both inflate
 * overloads end in bind. bind can also be called on a root that is already inflated. It looks up
 * each child by ID and builds the instance only when all five are found. The private constructor
 * stores the views once, so a binding keeps the views that existed at bind time.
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
import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

public final class PersonSkeletonLayoutNoblePrivilegeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRecyclerView srvNoble;

  @NonNull
  public final SkeletonRectView srvOpen;

  @NonNull
  public final SkeletonRectView srvOpenHint;

  @NonNull
  public final SkeletonRectView srvOpenTitle;

  @NonNull
  public final SkeletonRectView srvTitle;

  private PersonSkeletonLayoutNoblePrivilegeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRecyclerView srvNoble, @NonNull SkeletonRectView srvOpen,
      @NonNull SkeletonRectView srvOpenHint, @NonNull SkeletonRectView srvOpenTitle,
      @NonNull SkeletonRectView srvTitle) {
    this.rootView = rootView;
    this.srvNoble = srvNoble;
    this.srvOpen = srvOpen;
    this.srvOpenHint = srvOpenHint;
    this.srvOpenTitle = srvOpenTitle;
    this.srvTitle = srvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSkeletonLayoutNoblePrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonLayoutNoblePrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params without adding
    // root yet. Root is added below only on request, so attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.person_skeleton_layout_noble_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonLayoutNoblePrivilegeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path. Because id
    // always holds the ID tried last, the message names the first missing view in this order:
    // srv_noble, srv_open, srv_open_hint, srv_open_title, srv_title.
    missingId: {
      id = R.id.srv_noble;
      SkeletonRecyclerView srvNoble = ViewBindings.findChildViewById(rootView, id);
      if (srvNoble == null) {
        break missingId;
      }

      id = R.id.srv_open;
      SkeletonRectView srvOpen = ViewBindings.findChildViewById(rootView, id);
      if (srvOpen == null) {
        break missingId;
      }

      id = R.id.srv_open_hint;
      SkeletonRectView srvOpenHint = ViewBindings.findChildViewById(rootView, id);
      if (srvOpenHint == null) {
        break missingId;
      }

      id = R.id.srv_open_title;
      SkeletonRectView srvOpenTitle = ViewBindings.findChildViewById(rootView, id);
      if (srvOpenTitle == null) {
        break missingId;
      }

      id = R.id.srv_title;
      SkeletonRectView srvTitle = ViewBindings.findChildViewById(rootView, id);
      if (srvTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here even when all five children exist.
      return new PersonSkeletonLayoutNoblePrivilegeBinding((ConstraintLayout) rootView, srvNoble,
          srvOpen, srvOpenHint, srvOpenTitle, srvTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the error shows a
    // readable view name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
