/*
 * Binds the person_tab_my_medal_item layout, whose ConstraintLayout root holds a medal ImageView
 * and a name TextView, to final fields. Both inflate overloads end in bind. bind can also be used
 * on an existing root, for example when reusing item views. It returns a binding only when both
 * children are found; otherwise it throws with the missing view's resource name.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonTabMyMedalItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final TextView tvMedalName;

  private PersonTabMyMedalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMedal, @NonNull TextView tvMedalName) {
    this.rootView = rootView;
    this.ivMedal = ivMedal;
    this.tvMedalName = tvMedalName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonTabMyMedalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonTabMyMedalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still applies parent's layout params. root is added to parent
    // only below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.person_tab_my_medal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonTabMyMedalItemBinding bind(@NonNull View rootView) {
    int id;
    // iv_medal is looked up first, then tv_medal_name. If both are missing, id still holds
    // iv_medal, so only that one is reported.
    missingId: {
      id = R.id.iv_medal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.tv_medal_name;
      // The lookup type follows the variable, so a view with this ID that is not a TextView throws
      // ClassCastException instead of reaching the null check.
      TextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws, even when both children exist.
      return new PersonTabMyMedalItemBinding((ConstraintLayout) rootView, ivMedal, tvMedalName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
