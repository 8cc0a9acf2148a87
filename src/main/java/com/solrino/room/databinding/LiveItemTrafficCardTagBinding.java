/*
 * Binds live_item_traffic_card_tag: a ConstraintLayout root with a Barrier, an ImageFilterView
 * icon and an AppCompatTextView name. Both inflate overloads end in bind. bind requires all three
 * children in the order barrier, icon, name, and only then calls the private constructor. Because
 * all three are checked, a returned binding never holds a null field.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveItemTrafficCardTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that lays out other views rather than drawing content.
   * It is still a required child, so a layout without barrier_bottom cannot be bound.
   */
  @NonNull
  public final Barrier barrierBottom;

  /**
   * Typed as ImageFilterView, so the view with id iv_icon must be that class for bind's assignment
   * to succeed.
   */
  @NonNull
  public final ImageFilterView iconView;

  @NonNull
  public final AppCompatTextView nameView;

  private LiveItemTrafficCardTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull ImageFilterView iconView,
      @NonNull AppCompatTextView nameView) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.iconView = iconView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemTrafficCardTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemTrafficCardTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate hands back the root for bind. addView below runs only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.live_item_traffic_card_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemTrafficCardTagBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // The barrier is checked first. If it is missing, id stays R.id.barrier_bottom and the icon
      // and name are never searched.
      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageFilterView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // Must be an AppCompatTextView. A view of another class with id tv_name fails here with
      // ClassCastException rather than the missing-view message.
      AppCompatTextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a root of another type throws
      // ClassCastException.
      return new LiveItemTrafficCardTagBinding((ConstraintLayout) rootView, barrierBottom, iconView,
          nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
