/*
 * Binds the layout_disable_background_optimization layout, a ConstraintLayout with six TextViews,
 * to typed fields. inflate creates the tree and hands it to bind. bind looks up the six ids in a
 * fixed order, from tv_other_1 through tv_other_start. It either returns a binding around the root
 * cast to ConstraintLayout, or throws naming the first id it can't find.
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

public final class LayoutDisableBackgroundOptimizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView otherText1;

  @NonNull
  public final TextView otherText2;

  @NonNull
  public final TextView otherText3;

  @NonNull
  public final TextView lockText;

  @NonNull
  public final TextView powerText;

  @NonNull
  public final TextView startText;

  private LayoutDisableBackgroundOptimizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView otherText1, @NonNull TextView otherText2, @NonNull TextView otherText3,
      @NonNull TextView lockText, @NonNull TextView powerText, @NonNull TextView startText) {
    this.rootView = rootView;
    this.otherText1 = otherText1;
    this.otherText2 = otherText2;
    this.otherText3 = otherText3;
    this.lockText = lockText;
    this.powerText = powerText;
    this.startText = startText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDisableBackgroundOptimizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() and the root gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDisableBackgroundOptimizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take the parent's layout params. The optional
    // attach is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_disable_background_optimization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDisableBackgroundOptimizationBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Each failed lookup breaks out with id still set to that view's id. For example, if
    // tv_other_2 and tv_other_lock are both missing, only tv_other_2 is reported and the later
    // lookups never run.
    missingId: {
      id = R.id.tv_other_1;
      TextView otherText1 = ViewBindings.findChildViewById(rootView, id);
      if (otherText1 == null) {
        break missingId;
      }

      id = R.id.tv_other_2;
      TextView otherText2 = ViewBindings.findChildViewById(rootView, id);
      if (otherText2 == null) {
        break missingId;
      }

      id = R.id.tv_other_3;
      TextView otherText3 = ViewBindings.findChildViewById(rootView, id);
      if (otherText3 == null) {
        break missingId;
      }

      id = R.id.tv_other_lock;
      TextView lockText = ViewBindings.findChildViewById(rootView, id);
      if (lockText == null) {
        break missingId;
      }

      id = R.id.tv_other_power;
      TextView powerText = ViewBindings.findChildViewById(rootView, id);
      if (powerText == null) {
        break missingId;
      }

      id = R.id.tv_other_start;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutDisableBackgroundOptimizationBinding((ConstraintLayout) rootView, otherText1,
          otherText2, otherText3, lockText, powerText, startText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name in package:type/name form rather than the raw integer
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
