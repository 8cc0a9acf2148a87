/*
 * Gives typed access to the item_more_list_footer layout, whose root is a single
 * AppCompatTextView. bind performs no id lookup; it null-checks the root and casts it, then
 * exposes that view both through getRoot and through the text field.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;

public final class ItemMoreListFooterBinding implements ViewBinding {
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final AppCompatTextView text;

  private ItemMoreListFooterBinding(@NonNull androidx.appcompat.widget.AppCompatTextView rootView,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public androidx.appcompat.widget.AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the text view itself is bound; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_more_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreListFooterBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this explicit check is the only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an AppCompatTextView.
    androidx.appcompat.widget.AppCompatTextView text = (androidx.appcompat.widget.AppCompatTextView) rootView;

    return new ItemMoreListFooterBinding((androidx.appcompat.widget.AppCompatTextView) rootView, text);
  }
}
