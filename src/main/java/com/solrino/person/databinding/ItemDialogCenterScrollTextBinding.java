/*
 * Wraps a layout whose root is a single TextView, so the binding's root and its one field refer to
 * the same view.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

public final class ItemDialogCenterScrollTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private ItemDialogCenterScrollTextBinding(@NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogCenterScrollTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogCenterScrollTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the TextView itself, not parent.
    View root = inflater.inflate(R.layout.item_dialog_center_scroll_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogCenterScrollTextBinding bind(@NonNull View rootView) {
    // Explicit null check, since there is no child lookup that could fail first with a named ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so no lookup happens. The cast throws ClassCastException if the
    // inflated root is not a TextView.
    TextView textView = (TextView) rootView;

    return new ItemDialogCenterScrollTextBinding((TextView) rootView, textView);
  }
}
