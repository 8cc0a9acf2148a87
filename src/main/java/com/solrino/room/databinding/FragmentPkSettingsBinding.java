/*
 * Binds the fragment_pk_settings layout by keeping only its RelativeLayout root; it looks up no
 * child views, so bind can never fail for a missing id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;

public final class FragmentPkSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentPkSettingsBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPkSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPkSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pk_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPkSettingsBinding bind(@NonNull View rootView) {
    // A null root is reported as NullPointerException with the message rootView, before the cast
    // below would run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is some view type other than RelativeLayout.
    return new FragmentPkSettingsBinding((RelativeLayout) rootView);
  }
}
