/*
 * Gives typed access to the check box and name label of the live_item_hot_card_confirm_pay_check
 * layout. Inflation goes through bind, which finds both children by id, casts the root to
 * ConstraintLayout and creates the binding. A missing child throws NullPointerException naming its
 * id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveItemHotCardConfirmPayCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The cb_check element must be an AppCompatCheckBox or a subclass, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatTextView name;

  private LiveItemHotCardConfirmPayCheckBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatTextView name) {
    this.root = root;
    this.checkBox = checkBox;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveItemHotCardConfirmPayCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's LayoutParams unless attachToParent is true, in which case it
   * must be non-null for addView.
   */
  @NonNull
  public static LiveItemHotCardConfirmPayCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_item_hot_card_confirm_pay_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * cb_check is checked first, so a layout lacking both children reports cb_check, never tv_name.
   */
  @NonNull
  public static LiveItemHotCardConfirmPayCheckBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cb_check;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new LiveItemHotCardConfirmPayCheckBinding((ConstraintLayout) rootView, checkBox, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
