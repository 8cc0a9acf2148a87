/*
 * Wraps the item_setting_layout, whose root is a LinearLayout with no required children. bind
 * casts the root and stores it both as the root and as contentLayout, so both fields refer to the
 * same view. Inflation creates the root unattached and adds it to a parent only when asked.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

public final class ItemSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root. Views added here become direct children of the root.
   */
  @NonNull
  public final LinearLayout contentLayout;

  private ItemSettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the inflated LinearLayout itself.
    View root = inflater.inflate(R.layout.item_setting_layout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingLayoutBinding bind(@NonNull View rootView) {
    // There are no child lookups to catch a bad argument, so null is rejected explicitly here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with a ClassCastException.
    LinearLayout contentLayout = (LinearLayout) rootView;

    return new ItemSettingLayoutBinding((LinearLayout) rootView, contentLayout);
  }
}
