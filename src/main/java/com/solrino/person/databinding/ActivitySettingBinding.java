/*
 * Binds the setting screen's layout to typed fields: a LinearLayout root holding a RecyclerView
 * and a TitleBar. Both inflate overloads inflate the layout and pass the root to bind. bind looks
 * up each required child by id, throws if one is absent, and otherwise builds the binding whose
 * getRoot the caller shows.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView settingRecycler;

  @NonNull
  public final TitleBar titleBar;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView settingRecycler, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.settingRecycler = settingRecycler;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the parent supply layout params without adding the
    // view. The view is added by hand next, so attachToParent true needs a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first child not
    // found; a layout lacking the title bar reports R.id.title_bar.
    missingId: {
      id = R.id.rv_setting;
      RecyclerView settingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (settingRecycler == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, settingRecycler, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
