/*
 * Binds the layout_export_user_info_confirm_email tree, a LinearLayout root with two Buttons and
 * one TextView, to typed public fields. inflate builds the layout, attaches it to parent if asked,
 * and hands the root to bind. bind finds all three children or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class LayoutExportUserInfoConfirmEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRefill;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView tvConfirmEmail;

  private LayoutExportUserInfoConfirmEmailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRefill, @NonNull Button btnSubmit, @NonNull TextView tvConfirmEmail) {
    this.rootView = rootView;
    this.btnRefill = btnRefill;
    this.btnSubmit = btnSubmit;
    this.tvConfirmEmail = tvConfirmEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with no parent and no attach, so the returned root
   * is detached.
   */
  @NonNull
  public static LayoutExportUserInfoConfirmEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExportUserInfoConfirmEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, if given, only supplies layout params, and
    // the attachToParent flag decides whether addView runs.
    View root = inflater.inflate(R.layout.layout_export_user_info_confirm_email, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExportUserInfoConfirmEmailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookup order is btn_refill, btn_submit, tv_confirm_email; if btn_submit is missing,
      // tv_confirm_email is never checked and the error reports btn_submit.
      id = R.id.btn_refill;
      Button btnRefill = ViewBindings.findChildViewById(rootView, id);
      if (btnRefill == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.tv_confirm_email;
      TextView tvConfirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmEmail == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
      return new LayoutExportUserInfoConfirmEmailBinding((LinearLayout) rootView, btnRefill,
          btnSubmit, tvConfirmEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
