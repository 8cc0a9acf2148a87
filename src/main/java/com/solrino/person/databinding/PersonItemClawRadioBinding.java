/*
 * Wraps a layout that is just a ClawRadioView. The same object is reachable through getRoot and
 * the radioView field. The inflate overloads produce the view and attach it only on request, and
 * bind turns any root view into the binding by a null check and a cast.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;
import com.solrino.person.claw.radio.ClawRadioView;

public final class PersonItemClawRadioBinding implements ViewBinding {
  @NonNull
  private final ClawRadioView rootView;

  @NonNull
  public final ClawRadioView radioView;

  private PersonItemClawRadioBinding(@NonNull ClawRadioView rootView,
      @NonNull ClawRadioView radioView) {
    this.rootView = rootView;
    this.radioView = radioView;
  }

  @Override
  @NonNull
  public ClawRadioView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemClawRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemClawRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields layout params suited to parent. The
    // following addView is the only attach step, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.person_item_claw_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemClawRadioBinding bind(@NonNull View rootView) {
    // A null root fails here with its argument name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException unless the root is a ClawRadioView.
    ClawRadioView radioView = (ClawRadioView) rootView;

    return new PersonItemClawRadioBinding((ClawRadioView) rootView, radioView);
  }
}
