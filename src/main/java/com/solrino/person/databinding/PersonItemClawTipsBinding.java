/*
 * Binds a layout consisting of a single ClawTipsView, which is both the root behind getRoot and
 * the tipsView field. Callers obtain a binding by inflating or by passing an existing view to
 * bind. bind performs only a null check and a cast.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;
import com.solrino.person.claw.ClawTipsView;

public final class PersonItemClawTipsBinding implements ViewBinding {
  @NonNull
  private final ClawTipsView rootView;

  @NonNull
  public final ClawTipsView tipsView;

  private PersonItemClawTipsBinding(@NonNull ClawTipsView rootView,
      @NonNull ClawTipsView tipsView) {
    this.rootView = rootView;
    this.tipsView = tipsView;
  }

  @Override
  @NonNull
  public ClawTipsView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemClawTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemClawTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only, and attaching happens afterwards. A true flag with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.person_item_claw_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemClawTipsBinding bind(@NonNull View rootView) {
    // A null root fails with its argument name instead of in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the inflated root is a different type.
    ClawTipsView tipsView = (ClawTipsView) rootView;

    return new PersonItemClawTipsBinding((ClawTipsView) rootView, tipsView);
  }
}
