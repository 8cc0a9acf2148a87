/*
 * Inflates or wraps the person_item_claw_used layout and holds its root ConstraintLayout and three
 * TextViews, for the ids tv_used_number, tv_used_time and tv_used_type. Both inflate overloads end
 * in bind, which checks the three ids in that order. It either returns a holder with every
 * reference filled or throws NullPointerException naming the first absent id.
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

public final class PersonItemClawUsedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView usedNumber;

  @NonNull
  public final TextView usedTime;

  @NonNull
  public final TextView usedType;

  private PersonItemClawUsedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView usedNumber, @NonNull TextView usedTime, @NonNull TextView usedType) {
    this.rootView = rootView;
    this.usedNumber = usedNumber;
    this.usedTime = usedTime;
    this.usedType = usedType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemClawUsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemClawUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root, not the parent; the parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.person_item_claw_used, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemClawUsedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss: if tv_used_time is absent, the
      // message names it and tv_used_type is never searched.
      id = R.id.tv_used_number;
      TextView usedNumber = ViewBindings.findChildViewById(rootView, id);
      if (usedNumber == null) {
        break missingId;
      }

      id = R.id.tv_used_time;
      TextView usedTime = ViewBindings.findChildViewById(rootView, id);
      if (usedTime == null) {
        break missingId;
      }

      id = R.id.tv_used_type;
      TextView usedType = ViewBindings.findChildViewById(rootView, id);
      if (usedType == null) {
        break missingId;
      }

      return new PersonItemClawUsedBinding((ConstraintLayout) rootView, usedNumber, usedTime,
          usedType);
    }
    // id still holds the value assigned just before the failed lookup; getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
