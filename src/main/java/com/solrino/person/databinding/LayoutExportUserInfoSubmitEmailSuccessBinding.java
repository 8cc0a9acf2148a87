/*
 * Binds layout_export_user_info_submit_email_success, a LinearLayout root with one Button and one
 * TextView, to the fields btnKnow and tvSubmitEmailSuccess. Callers either inflate through one of
 * the inflate overloads or pass an existing view to bind. Both routes produce an instance only
 * once both children are found; otherwise bind throws a NullPointerException carrying the missing
 * view's resource name.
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

public final class LayoutExportUserInfoSubmitEmailSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnKnow;

  @NonNull
  public final TextView tvSubmitEmailSuccess;

  private LayoutExportUserInfoSubmitEmailSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnKnow, @NonNull TextView tvSubmitEmailSuccess) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.tvSubmitEmailSuccess = tvSubmitEmailSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate with no parent, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static LayoutExportUserInfoSubmitEmailSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExportUserInfoSubmitEmailSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the view is added to it below, before binding, so if
    // bind throws the view is already in parent.
    View root = inflater.inflate(R.layout.layout_export_user_info_submit_email_success, parent, false);
    // A true flag requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExportUserInfoSubmitEmailSuccessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // btn_know is checked first, so if both children are missing only btn_know appears in the
      // error.
      id = R.id.btn_know;
      Button btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.tv_submit_email_success;
      TextView tvSubmitEmailSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitEmailSuccess == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutExportUserInfoSubmitEmailSuccessBinding((LinearLayout) rootView, btnKnow,
          tvSubmitEmailSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
