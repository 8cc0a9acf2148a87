/*
 * Binds one past-day cell of the daily sign-in dialog, whose root is a ConstraintLayout, to typed
 * fields for two image views, the star icon layout and the day label. The inflate overloads create
 * the tree and pass it to bind, which resolves the four children in order and builds the instance
 * only when none is absent. The binding keeps only these final references.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.sign.SignIconRelativeLayout;

public final class DialogSiginEverydayPastItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ctvBgPast;

  @NonNull
  public final SignIconRelativeLayout ctvSignStar7;

  @NonNull
  public final AppCompatImageView ivSignPast;

  @NonNull
  public final CheckedTextView tvDayPast;

  private DialogSiginEverydayPastItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ctvBgPast, @NonNull SignIconRelativeLayout ctvSignStar7,
      @NonNull AppCompatImageView ivSignPast, @NonNull CheckedTextView tvDayPast) {
    this.rootView = rootView;
    this.ctvBgPast = ctvBgPast;
    this.ctvSignStar7 = ctvSignStar7;
    this.ivSignPast = ivSignPast;
    this.tvDayPast = tvDayPast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSiginEverydayPastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSiginEverydayPastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attachment out of the inflater; addView attaches afterwards, so a parent
    // must be given whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sigin_everyday_past_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSiginEverydayPastItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported by name.
    int id;
    missingId: {
      id = R.id.ctv_bg_past;
      AppCompatImageView ctvBgPast = ViewBindings.findChildViewById(rootView, id);
      if (ctvBgPast == null) {
        break missingId;
      }

      // Uses the same id name, ctv_sign_star_7, as the future-day cell layout; each binding
      // searches only its own root, so the shared name does not clash.
      id = R.id.ctv_sign_star_7;
      SignIconRelativeLayout ctvSignStar7 = ViewBindings.findChildViewById(rootView, id);
      if (ctvSignStar7 == null) {
        break missingId;
      }

      id = R.id.iv_sign_past;
      AppCompatImageView ivSignPast = ViewBindings.findChildViewById(rootView, id);
      if (ivSignPast == null) {
        break missingId;
      }

      id = R.id.tv_day_past;
      CheckedTextView tvDayPast = ViewBindings.findChildViewById(rootView, id);
      if (tvDayPast == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all four
      // children were found.
      return new DialogSiginEverydayPastItemBinding((ConstraintLayout) rootView, ctvBgPast,
          ctvSignStar7, ivSignPast, tvDayPast);
    }
    // Example: with ctv_bg_past and ctv_sign_star_7 found but iv_sign_past absent, id holds
    // R.id.iv_sign_past and the tv_day_past lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
